/*
 * Loads the tags available to a chosen user, tracks which of them are selected, filters them by
 * tab or search text, and sends the selection to the server. getIntentData must run after a view
 * is bound and before callTags or callTagged, because both read user.user_id. callTags chains two
 * requests: it fetches the account's tags, then fetches the tags already assigned to the user, and
 * marks the matches as checked and selected. tagsList and tagsSelected are shared by filterTags
 * and searchTabs for display. unbindView cancels whichever of the two requests is still running.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AssignTagsRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SelectPrivateTagsPresenter extends Presenter<SelectPrivateTagsPresenter.View> {

    /**
     * The server API is taken from Dependencies when the presenter is created; the two
     * repositories are passed in through the constructor instead.
     */
    private ServerAPI serverAPI = Dependencies.getServerAPI();
    /**
     * Starts empty, and each successful callTags replaces the whole list.
     */
    private List<Tags> tagsList = new ArrayList<>();
    /**
     * Created lazily, so it stays null until addTagsSelected or getTagsSelected runs; filterTags
     * and searchTabs read the field directly and can see null.
     */
    private List<Tags> tagsSelected;
    private UserEntity user;

    private Subscription tagsSubscription, applyTagsSubscription;
    private TagsRepository tagsRepository;
    private ContactsRepository contactsRepository;

    public SelectPrivateTagsPresenter(ContactsRepository contactsRepository, TagsRepository tagsRepository) {
        this.tagsRepository = tagsRepository;
        this.contactsRepository = contactsRepository;

    }

    /**
     * Sets user only when a view is bound and the extras contain the Parceler-wrapped
     * "arg_user_obj"; otherwise user keeps its previous value.
     */
    public void getIntentData(Intent intent) {
        View view = view();
        if (view != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("arg_user_obj")) {
                    user = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
                }
            }
        }
    }

    @Override
    public void unbindView() {
        // Unsubscribing drops results that would otherwise reach a view that is no longer bound.
        super.unbindView();
        if (tagsSubscription != null && !tagsSubscription.isUnsubscribed()) {
            tagsSubscription.unsubscribe();
        }
        if (applyTagsSubscription != null && !applyTagsSubscription.isUnsubscribed()) {
            applyTagsSubscription.unsubscribe();
        }
    }

    public void callTags() {
        View view = view();
        if (view != null) {
            view.showLoadingTagsUi();
        }
        // Cancelling any earlier load keeps a slower old response from overwriting the result of
        // this one.
        if (tagsSubscription != null && !tagsSubscription.isUnsubscribed()) {
            tagsSubscription.unsubscribe();
        }

        tagsSubscription = tagsRepository.getTags(getUserId())
                .flatMap(tagsResponse -> {
                    List<Tags> loadedTags = new ArrayList<>();
                    for (Tags tag : tagsResponse.results) {
                        // Only type "tag" entries with userCount of at least 0 are kept. For
                        // example, a "tag" with userCount 0 stays, while one with userCount -1, or
                        // any other type, is dropped.
                        if (tag.userCount > -1 && tag.type.equals("tag")) {
                            loadedTags.add(tag);
                        }
                    }
                    // The assigned-tags request starts only after the first response arrives.
                    // Pairing the two lets the subscriber see both results together.
                    return contactsRepository.getTagsAssigned(getUserId(), user.user_id, "tag")
                            .map(assignedResponse -> Pair.create(loadedTags, assignedResponse));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    tagsList = pair.first;
                    // Clearing first stops repeated loads from adding the same assigned tag to the
                    // selection twice.
                    getTagsSelected().clear();
                    for (Tags tags : pair.second.results) {
                        // The match uses Tags equality. The matched entry in tagsList is then
                        // replaced by the assigned instance, so the displayed list and the
                        // selection share one object with isChecked set.
                        int result = tagsList.indexOf(tags);
                        if (result != -1) {
                            addTagsSelected(tags);
                            tags.isChecked = true;
                            tagsList.set(result, tags);
                        }
                    }
                    // This view is the one captured when callTags began.
                    if (view != null) {
                        view.showContentTagsUi(tagsList);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (view != null) {
                        view.showErrorLoadingUi(throwable);
                    }
                });
    }

    public void callTagged() {
        View view = view();
        if (view != null) {
            view.showLoadingTagsUi();
        }

        // Tag ids are sent as strings. For example, selected ids 5 and 12 become "5" and "12", all
        // assigned to the single user in userList.
        List<String> tagsIdList = new ArrayList<>();
        for (Tags tags : getTagsSelected()) {
            tagsIdList.add(String.valueOf(tags.tagId));
        }
        List<String> userList = new ArrayList<>();
        userList.add(user.user_id);

        if (applyTagsSubscription != null && !applyTagsSubscription.isUnsubscribed()) {
            applyTagsSubscription.unsubscribe();
        }

        // On success the view receives the user and the current selection; on failure a toast is
        // shown before the error UI.
        applyTagsSubscription = serverAPI.callTagged(new AssignTagsRequest(userList, tagsIdList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagsResponse -> {
                    if (view != null) {
                        view.showBackIntentTagsUi(user, getTagsSelected());
                    }
                }, throwable -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), R.string.error_get_tags, Toast.LENGTH_SHORT).show();
                        view.showErrorLoadingUi(throwable);
                    }
                });
    }

    /**
     * "tag" shows only the selected tags and "both" shows every loaded tag; any other value leaves
     * the display unchanged.
     */
    public void filterTags(String tabs) {
        View view = view();
        if (view != null) {
            switch (tabs) {
                case "tag":
                    view.showContentTagsUi(tagsSelected);
                    break;
                case "both":
                    view.showContentTagsUi(tagsList);
                    break;
            }
        }
    }

    /**
     * Matches are case-insensitive substrings of the title. For example, "fam" matches "Family".
     * Empty text matches every tag, and a null or empty source list shows an empty result.
     */
    public void searchTabs(CharSequence charSequence, int checkedId) {
        List<Tags> list = new ArrayList<>();

        List<Tags> tempTagList;
        // The rbAll radio searches all loaded tags; any other checked id searches only the
        // selection.
        if (checkedId == R.id.rbAll) {
            tempTagList = tagsList;
        } else {
            tempTagList = tagsSelected;
        }

        if (tempTagList != null && tempTagList.size() > 0) {
            for (Tags tags : tempTagList) {
                if (tags.title.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                    list.add(tags);
                }
            }
        }

        View view = view();
        if (view != null) {
            view.showContentTagsUi(list);
        }
    }

    /**
     * No duplicate check is made, so adding the same tag twice stores it twice.
     */
    public void addTagsSelected(Tags tags) {
        if (tagsSelected == null) {
            tagsSelected = new ArrayList<>();
        }
        tagsSelected.add(tags);
    }

    public void removeTagsSelected(Tags tags) {
        if (tagsSelected != null) {
            // Removes only the first element equal to the given tag.
            tagsSelected.remove(tags);
        }
    }

    public List<Tags> getTagsSelected() {
        if (tagsSelected == null) {
            tagsSelected = new ArrayList<>();
        }
        return tagsSelected;
    }

    /**
     * Returns null when no stored user entity exists; that null is then passed to the repository
     * calls.
     */
    private String getUserId() {
        UserDBEntity userDBEntity = UserDBEntity.get();
        return userDBEntity != null ? userDBEntity.user_id : null;
    }

    // --------------------------------------------------------------------------------------------
    // IFaces
    // --------------------------------------------------------------------------------------------

    interface View extends MvpView {
        /**
         * Called at the start of both callTags and callTagged, before any request is made.
         */
        void showLoadingTagsUi();

        /**
         * Receives the full, selected or filtered list; from filterTags this can be null.
         */
        void showContentTagsUi(List<Tags> contacts);

        void showBackIntentTagsUi(UserEntity user, List<Tags> tagsSelected);

        void showErrorLoadingUi(Throwable throwable);
    }

}
