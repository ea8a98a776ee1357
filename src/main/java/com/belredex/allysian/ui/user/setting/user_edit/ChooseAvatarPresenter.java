/*
 * Builds the list of avatar image URLs for ChooseAvatarActivity. getCDNUrl asks the repository for
 * the avatar pack. If the pack says to use defaults, oldWay fetches a CDN base URL and
 * loadListAvatar joins it with "users/" and each name in a string-array resource. Otherwise newWay
 * reads the full URLs of the assets in an album. Both paths append to listData, the same list the
 * activity's adapter starts with, and push it through showUI. Every subscription goes into the
 * inherited subscriptions.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.responses.AssetResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ChooseAvatarPresenter extends Presenter<ChooseAvatarPresenter.View> {

    private WhiteLabelRepository whiteLabelRepository;
    /**
     * Package-private so the activity can hand it to its adapter. It is appended to and never
     * cleared here.
     */
    List<String> listData = new ArrayList<>();
    /**
     * Initially comes from the intent; loadListAvatar overwrites it with "users/" before building
     * paths.
     */
    private String avatarPath;

    public interface View extends MvpView, AvatartAdapter.Callback {
        void showUI(List<String> listImageOfProduct);

        void showErrorLoadingUI(Throwable t);

        void showLoadingUI();

        void hideLoadingUI();
    }


    public ChooseAvatarPresenter(WhiteLabelRepository whiteLabelRepository, String avatarPath) {
        this.avatarPath = avatarPath;
        this.whiteLabelRepository = whiteLabelRepository;
    }

    void getCDNUrl() {
        subscriptions.add(whiteLabelRepository
                .getAvatarPack()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<WhiteLabelSettingResponse.AvatarPack>() {
                    @Override
                    public void onNext(WhiteLabelSettingResponse.AvatarPack data) {
                        super.onNext(data);
                        // The avatar pack decides the source: default avatars from the CDN, or the
                        // pack's album.
                        if (data.useDefaultAvatars()) {
                            oldWay();
                        } else {
                            newWay(data.getAlbumId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is only passed to DefaultSubscriber; the view gets no message
                        // on this path.
                        super.onError(e);
                    }
                }));
    }

    /**
     * Does nothing when no view is bound. A null album id shows an error toast and stops before
     * any request.
     */
    void newWay(Long albumId) {
        View view = view();
        if (view == null) {
            return;
        }
        if (albumId == null) {
            ToastHelp.textError("Error: avatar album id is null");
            return;
        }
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performGetAlbum(albumId, (status, s, e, o) -> {
                    // Only the Valid status is handled; any other status leaves the list and the
                    // loading state untouched.
                    if (status == AltazoApiCall.Status.Valid) {
                        View current = view();
                        if (current == null) {
                            return;
                        }
                        // Each asset's full URL is appended, and the view is refreshed after every
                        // append.
                        for (AssetResponse assetResponse : s.getAssets()) {
                            listData.add(assetResponse.getFullURL());
                            current.hideLoadingUI();
                            current.showUI(listData);
                        }
                    }
                });
    }

    void oldWay() {
        subscriptions.add(whiteLabelRepository
                .getTechnicalOtherCDNUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>() {

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        loadListAvatar(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(view().getContext(), view().getContext().getString(R.string.message_cannot_load_list_image_avatar), Toast.LENGTH_SHORT).show();
                    }
                }));

    }

    /**
     * Builds the default avatar URLs as cdnUrl + "users/" + name. For example, base "B/" and name
     * "a.png" give "B/users/a.png". No separator is added after cdnUrl, so it must already end
     * with one.
     */
    private void loadListAvatar(String cdnUrl) {
        View view = view();
        if (view == null) {
            return;
        }
        // The body runs on the io thread because of subscribeOn, so the resource read happens off
        // the main thread.
        Observable<String[]> observable = Observable.create(subscriber -> {
            // Paths are built only while the list is still empty. An empty cdnUrl, or a list that
            // already holds entries, emits nothing.
            if (listData == null || listData.size() <= 0) {
                avatarPath = "users/";
                if (!TextUtils.isEmpty(cdnUrl)) {
                    List<String> paths = new ArrayList<>();
                    Resources resources = view.getContext().getResources();
                    String[] arrayFileSound = resources.getStringArray(R.array.avatar_photo_default_list);
                    if (arrayFileSound.length > 0) {
                        for (String nameFileRes : arrayFileSound) {
                            String path = cdnUrl + avatarPath + nameFileRes;
                            if (!TextUtils.isEmpty(path))
                                paths.add(path);
                        }
                    }
                    subscriber.onNext(paths.toArray(new String[0]));
                }
            }
        });
        subscriptions.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String[]>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_cannot_load_list_image_avatar), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String[] avatars) {
                        // Runs on the main thread because of observeOn, so appending here does not
                        // race with the adapter reading the list.
                        listData.addAll(Arrays.asList(avatars));
                        if (view != null) {
                            view.hideLoadingUI();
                            view.showUI(listData);
                        }
                    }
                }));
    }

}
