/*
 * Loads the current user's contacts for one tag page by page, tracks which ones are ticked, and on
 * submit sends assign and unassign calls to the tags repository. getIntentData must run first. It
 * supplies the preselected users, whose copy initialSelected is the baseline, and the tag whose id
 * every request carries. Each page goes through collectionData, which ticks rows found in
 * userSelected and records in selectedUserIds which loaded users were in the baseline.
 * callEditTagUser compares that record with each row's isSelected flag, assigns the new ticks in
 * one call, unassigns the removed ones one call each, and reports back through View.
 */
package com.belredex.allysian.ui.tags.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.AssignTagRequest;
import com.belredex.allysian.data.api.models.UnassignTagRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.belredex.allysian.utils.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class EditContactPresenter extends Presenter<EditContactPresenter.View> {

    /**
     * Besides rendering, the view also takes row clicks and load-more requests, so the activity
     * can act as listener for both adapters.
     */
    interface View extends MvpView, EditContactsAdapter.Listener, EndlessRecyclerAdapterContacts.RequestToLoadMoreListener {
        void showContentUsersUi(List<UserEntity> users);
        void showContentSearchUsersUi(List<UserEntity> users, boolean isNext);

        void showLoadingUserUi();
        void showHideProgressUserUi();
        void showLoadingEditTagName();
        void showErrorUsersUi(Throwable error);
        void showDoneEditTag();
        void hiddeLoadingEditTagName();
    }

    /**
     * Page size for each contact search.
     */
    private static final int limit_user = 10;
    private TagsRepository tagsRepository;
    /**
     * Set from each search response: true while response.next is non-null.
     */
    private boolean isNext;
    /**
     * Rows loaded so far across pages; page 1 replaces it with the response list itself and later
     * pages are appended.
     */
    private List<UserEntity> userList = new ArrayList<>();
    /**
     * Users ticked now; it starts as the intent's list, changes with each click, and tests
     * membership by UserEntity equality.
     */
    private List<UserEntity> userSelected = new ArrayList<>();
    /**
     * Ids of loaded users that are in the selection from the intent. This is the baseline
     * for the diff in callEditTagUser.
     */
    private List<String> selectedUserIds = new ArrayList<>();
    /**
     * Copy of the selection from the intent, before any clicks.
     */
    private List<UserEntity> initialSelected = new ArrayList<>();

    /**
     * Tag being edited, taken from the intent; every search and tag request reads its tagId, so it
     * must be set before them.
     */
    private Tags tags;

    public EditContactPresenter(TagsRepository tagsRepository) {
        this.tagsRepository = tagsRepository;
    }

    public void callEditTagUser() {
        View view = view();
        if (view != null){
            // Progress is shown before the network check, so the offline path below has to hide it
            // again.
            view.showLoadingEditTagName();
        }

        if (view != null && !CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
            view.hiddeLoadingEditTagName();
            return;
        }
        
        List<String> assignUserIds = new ArrayList<>();
        List<String> unassignUserIds = new ArrayList<>();
        // Only loaded rows are compared, so users never loaded by a search take no part in the
        // diff; for example selectedUserIds [u1] with u1 now unticked and u2 newly ticked gives
        // unassign [u1] and assign [u2].
        for (UserEntity user : userList) {
            // Check if user was originally selected (in selectedUserIds)
            boolean wasOriginallySelected = selectedUserIds.contains(user.user_id);
            
            if (wasOriginallySelected) {
                // User was originally selected
                if (!user.isSelected) {
                    // User is now unselected - needs to be unassigned
                    unassignUserIds.add(user.user_id);
                }
                // If user is still selected, no action needed
            } else {
                // User was originally unselected
                if (user.isSelected) {
                    // User is now selected - needs to be assigned
                    assignUserIds.add(user.user_id);
                }
                // If user is still unselected, no action needed
            }
        }

        // The default first stage emits a single null so the unassign stage still runs when
        // nothing needs assigning.
        Observable assignObservable = Observable.create(subscriber -> {
            subscriber.onNext(null);
        });

        if (!assignUserIds.isEmpty()) {
            ArrayList<Long> tagIds = new ArrayList<>();
            // One tag id for all newly ticked users, sent in a single request.
            tagIds.add(this.tags.tagId);
            AssignTagRequest tagRequest = new AssignTagRequest(assignUserIds, tagIds);
            Timber.d(tagRequest.toFormRequest());
            assignObservable = tagsRepository.callAssignTag(tagRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // Counts emissions reaching the subscriber; it is an array so the lambda can change it.
        final int[] count = {0};
        assignObservable.flatMap(result -> {
            // With nothing to unassign, one null is emitted; count becomes 1, which is at least 0,
            // so done is reported right after the assign stage.
            if (unassignUserIds.isEmpty()) {
                return Observable.create(subscriber -> {
                    subscriber.onNext(null);
                });
            }
            
            // One unassign request per user id, flattened so each response reaches the subscriber
            // separately.
            return Observable.from(unassignUserIds)
                    .flatMap(user -> {
                        UnassignTagRequest unassignRequest = new UnassignTagRequest(user, this.tags.tagId);
                        Timber.d(unassignRequest.toFormRequest());
                        return tagsRepository.callUnassignTag(unassignRequest)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    });
        }).subscribe(done -> {
            count[0]++;
            // Done fires once count reaches the number of unassign calls; for example three ids
            // need three responses.
            if (count[0] >= unassignUserIds.size()) {
                if (view != null) {
                    view.hiddeLoadingEditTagName();
                    view.showDoneEditTag();
                }
            }
        }, throwable -> {
            if (view != null) {
                view.hiddeLoadingEditTagName();
                // Only HTTP errors show a message, read from the error field of the JSON error
                // body; other errors just hide the progress, and a body that cannot be read or
                // parsed is only printed.
                if (throwable instanceof HttpException) {
                    ResponseBody responseBody = ((HttpException) throwable).response().errorBody();
                    try {
                        JSONObject jsonObj = new JSONObject(responseBody.string());
                        String message = jsonObj.getString("error");
                        if (message != null) {
                            Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void searchTabs(int currentPage, String key_search) {
        final View view = view();
        // No search runs without a signed-in user in the local database.
        String userId = getUserId();
        if (userId == null)
            return;

        tagsRepository.searchUserInContacts(getUserId(), String.valueOf(this.tags.tagId), limit_user,currentPage, key_search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view == null || response == null || response.results == null)
                        return;

                    // Another page exists while the response carries a next value.
                    isNext = (response.next) != null;
                    for (UserEntity userEntity : response.results) {
                        // Flags from the server are cleared; collectionData sets them again from
                        // userSelected.
                        userEntity.isSelected = false;
                    }

                    collectionData(response.results, currentPage);

                    // The whole accumulated list is passed, not only this page.
                    view.showContentSearchUsersUi(userList, isNext);
                }, throwable -> {
                    // Errors show a toast and let the view hide its progress.
                    showDefaultError(throwable, R.string.message_error_load_user);
                });
    }

    private void showDefaultError(Throwable throwable, int resId) {
        View view = view();
        if (view != null) {
            Context context = view.getContext();
            Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
            view.showErrorUsersUi(throwable);
        }
    }

    public void getIntentData(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("arg_user_obj")) {
                // initialSelected becomes a separate copy, or an empty list when the unwrapped
                // list is null, so later clicks leave the baseline unchanged.
                userSelected = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
                initialSelected = userSelected != null ? new ArrayList<>(userSelected) : new ArrayList<>();
            }

            if(bundle.containsKey("arg_tag_obj")){
                tags = Parcels.unwrap(bundle.getParcelable("arg_tag_obj"));
            }
        }
    }

    public void getIntentUsers(Intent intent) {
        View view = view();
        if (view != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("arg_user_obj")) {
                    List<UserEntity> userEntities = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
                    if (userList != null && userEntities != null) {
                        for (UserEntity user : userEntities) {
                            // Each returned user leaves the selection, and a matching loaded row
                            // is replaced by the returned object, so its own isSelected flag shows
                            // when the row is rebound.
                            userSelected.remove(user);
                            int index = userList.indexOf(user);
                            if (index != -1) {
                                userList.set(index, user);
                            }
                        }
                        // Rebinds all rows and refreshes the counter's visibility.
                        view.showContentUsersUi(userList);
                    }
                }
            }
        }
    }

    private void collectionData(List<UserEntity> response, int currentPage) {
        for (UserEntity user : response) {
            user.isSelected = false;
            // A row is ticked when an equal user is in userSelected, so ticks survive new searches
            // and later pages.
            if (userSelected != null && userSelected.size() > 0
                    && userSelected.contains(user)) {
                user.isSelected = true;
            }
        }
        
        // Page 1 starts a new list and rebuilds selectedUserIds from it; later pages append to
        // both.
        if (currentPage == 1) {
            userList = response;
            // Reset selectedUserIds when starting a new search
            selectedUserIds.clear();
            // Collect selected user IDs from the response
            for (UserEntity user : userList) {
                // Compared against initialSelected, not userSelected, so the baseline reflects the
                // tag before any clicks.
                if (initialSelected.contains(user)) {
                    selectedUserIds.add(user.user_id);
                }
            }
        } else {
            this.userList.addAll(response);
            // Collect selected user IDs from the new page
            for (UserEntity user : response) {
                if (initialSelected.contains(user)) {
                    selectedUserIds.add(user.user_id);
                }
            }
        }
    }

    public List<UserEntity> getUserList() {
        return this.userList;
    }

    public void setUserListSelected(UserEntity user){
        // A user already present is not added again, so the list holds no duplicates.
        if (!userSelected.contains(user)){
            userSelected.add(user);
        }
    }

    public void unUserSelect(UserEntity user){
        if (userSelected.size() > 0 && userSelected.contains(user)){
            userSelected.remove(user);
        }
    }

    /**
     * Returns the live list, so callers see later changes and the activity's count stays in step.
     */
    public List<UserEntity> getUserSelected(){
        return this.userSelected;
    }

    private String getUserId() {
        // Null when no user is stored locally, which makes searchTabs return without a request.
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null)
            return null;
        return userDBEntity.user_id;
    }
}
