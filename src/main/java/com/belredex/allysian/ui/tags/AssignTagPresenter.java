/*
 * Drives the assign-tag screen. It loads contacts and posts tag assignments through the
 * repositories, with work on the io scheduler and results on the main thread. userList holds the
 * loaded contacts, and the activity reads selection straight from their isSelected flags. tags
 * comes only from the launching intent through getIntentData, and callAssignTags reads it. Search
 * builds filtered copies for display and never replaces userList.
 */
package com.belredex.allysian.ui.tags;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.AssignTagRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.tags.edit.UserAdapter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class AssignTagPresenter extends Presenter<AssignTagPresenter.View> {
    private ContactsRepository contactsRepository;
    private TagsRepository tagsRepository;

    /**
     * Stays null until a contacts response with at least one result arrives; an empty response
     * leaves the previous value.
     */
    private List<UserEntity> userList;
    private List<Tags> tags;

    AssignTagPresenter(TagsRepository tagsRepository, ContactsRepository contactsRepository) {
        this.tagsRepository = tagsRepository;
        this.contactsRepository = contactsRepository;
    }

    void callContacts() {
        // The view is read once here, and both lambdas use this captured value.
        final View view = view();
        if (view != null) {
            view.showLoadingUserUi();
        }
        contactsRepository.getContacts(getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contactsResponse -> {
                    // On a null or empty result, userList is kept and still shown, which on first
                    // load means passing null to the view.
                    if (contactsResponse.results != null && contactsResponse.results.size() > 0) {
                        userList = contactsResponse.results;
                        // Clears every flag so freshly loaded contacts start unselected.
                        for (UserEntity user : userList) {
                            user.isSelected = false;
                        }
                    }
                    if (view != null) {
                        view.showContentUsersUi(userList);
                    }
                }, throwable -> {
                    if (view != null) {
                        // Safe to toast here because observeOn delivers errors on the main thread.
                        Toast.makeText(view.getContext(), R.string.message_error_load_user, Toast.LENGTH_SHORT).show();
                        view.showErrorUsersUi(throwable);
                    }
                });
    }

    /**
     * Request ids and result users are collected in the same order. For example, 5 users with 2
     * selected and 3 tags give a request with 2 user ids and 3 tag ids.
     */
    void callAssignTags(List<UserEntity> userList) {
        List<String> userListRequest = new ArrayList<>();
        List<UserEntity> userListResult = new ArrayList<>();
        for (UserEntity user : userList) {
            if (user.isSelected) {
                userListRequest.add(user.user_id);
                userListResult.add(user);
            }
        }

        List<Long> tagsRequest = new ArrayList<>();
        for (Tags tag : tags) {
            tagsRequest.add(tag.tagId);
        }

        final View view = view();

        if (view != null) {
            view.showLoadingUserUi();
        }
        // flatMap runs the tag refresh only after the assignment emits; a failure in either call
        // goes to the single error handler.
        tagsRepository.callAssignTag(new AssignTagRequest(userListRequest, tagsRequest))
                .flatMap(aVoid -> tagsRepository.getTags(getUserId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagsResponse -> {
                    if (view != null) {
                        view.showAssignTagUi(userListResult, tagsResponse.results);
                    }
                }, throwable -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), R.string.assign_tag_error_add_assign_tags, Toast.LENGTH_SHORT).show();
                        view.showErrorUsersUi(throwable);
                    }
                });
    }

    /**
     * The tag list arrives Parceler-wrapped under "arg_tag_obj"; without those extras, tags stays
     * unchanged.
     */
    public void getIntentData(Intent intent) {
        final View view = view();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("arg_tag_obj")) {
                tags = (List<Tags>) Parcels.unwrap(bundle.getParcelable("arg_tag_obj"));
                if (view != null && tags != null) {
                    view.showTagIntentUi(tags);
                }
            }
        }
    }

    /**
     * Does nothing unless a view is bound and contacts have loaded.
     */
    public void getIntentUsers(Intent intent) {
        final View view = view();
        if (view != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("arg_user_obj") && this.userList != null) {
                    List<UserEntity> userList = (List<UserEntity>) Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
                    for (UserEntity user : userList) {
                        // indexOf matches through UserEntity.equals; returned users not found in
                        // the list are ignored.
                        int indexRemove = this.userList.indexOf(user);
                        if (indexRemove != -1) {
                            this.userList.set(indexRemove, user);
                        }
                    }
                    if (this.userList != null && view != null) {
                        view.showContentUsersUi(this.userList);
                    }
                }
            }
        }
    }

    public void searchTabs(CharSequence text) {
        List<UserEntity> userListSearch = new ArrayList<>();
        if (userList != null && userList.size() > 0) {
            for (UserEntity user : userList) {
                // Matching is case-insensitive on "first last". "a lo" matches a user first-named
                // Ana with last name Lopez, and empty text matches everyone.
                if (String.format("%s %s", user.first_name, user.last_name).toLowerCase().contains(text.toString().toLowerCase())) {
                    userListSearch.add(user);
                }
            }
        }
        final View view = view();
        if (view != null) {
            view.showContentUsersUi(userListSearch);
        }
    }

    public List<UserEntity> getUserList() {
        return userList;
    }

    /**
     * Builds a new list on every call, keeping the order of userList.
     */
    public List<UserEntity> getUserListSelected() {
        List<UserEntity> userListSelected = new ArrayList<>();
        for (UserEntity user : userList) {
            if (user.isSelected) {
                userListSelected.add(user);
            }
        }
        return userListSelected;
    }

    private String getUserId() {
        UserDBEntity userDBEntity = UserDBEntity.get();
        // Yields null when no stored user exists, and that null is passed on to the repository
        // calls.
        return userDBEntity != null ? userDBEntity.user_id : null;
    }

    /**
     * Extends UserAdapter.Listener so the implementing screen also receives the adapter's row
     * clicks.
     */
    interface View extends MvpView, UserAdapter.Listener {
        void showLoadingUserUi();

        void showErrorUsersUi(Throwable throwable);

        void showContentUsersUi(List<UserEntity> userList);

        void showAssignTagUi(List<UserEntity> userList, List<Tags> tags);

        void showTagIntentUi(List<Tags> tags);
    }
}
