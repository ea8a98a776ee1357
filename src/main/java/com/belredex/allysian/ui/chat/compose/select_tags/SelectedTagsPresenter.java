/*
 * Builds a comma-separated list of the checked tag ids and sends it, with the match mode and
 * profile level, to the server's target-users call on the io scheduler, handing the result to the
 * view on the main thread. The loading UI is shown first; success hides it and shows the count,
 * while failure shows the error state. Each request is added to the base presenter's subscriptions
 * collection.
 */
package com.belredex.allysian.ui.chat.compose.select_tags;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.Presenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Asks the server which users the checked tags reach (their count and the users themselves).
 */
class SelectedTagsPresenter extends Presenter<SelectedTagsView> {

    private final ServerAPI serverAPI;

    SelectedTagsPresenter() {
        serverAPI = Dependencies.getServerAPI();
    }

    /**
     * Sends the checked tags as comma-separated ids; isAll joins them with "AND" (else "OR"), and
     * isPrivate is sent as profile level 1 (else 0).
     */
    void getTargetUsers(List<Tags> tagsList, boolean isAll, boolean isPrivate) {
        SelectedTagsView view = view();
        if (view != null) {
            view.showLoadingTagsUI();
        }
        // Only checked tags count: checked ids 4 and 9 with 7 unchecked give "4,9". With none
        // checked the string is empty and is still sent.
        StringBuilder idTags = new StringBuilder();
        for (Tags entity : tagsList) {
            if (entity.isChecked) {
                if (idTags.length() == 0) {
                    idTags.append(entity.tagId);
                } else {
                    idTags.append(",").append(entity.tagId);
                }
            }
        }
        Timber.d("tag Ids: %s", idTags.toString());
        UserDBEntity user = UserDBEntity.get();
        // Without a stored user no request is made, and the loading UI shown above stays visible.
        if (user == null) return;

        subscriptions.add(serverAPI.getTargetUsers(user.user_id, idTags.toString(), isAll ? "AND" : "OR", 0, isPrivate ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    SelectedTagsView v = view();
                    if (v != null) {
                        v.hideLoadingTagsUI();
                        v.showUserCount(response);
                    }
                }, throwable -> {
                    Timber.e(throwable);
                    SelectedTagsView v = view();
                    if (v != null) {
                        v.showErrorLoadingUI(throwable);
                    }
                }));
    }
}
