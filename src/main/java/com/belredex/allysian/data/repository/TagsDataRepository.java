/*
 * Implements the tag repository by combining server calls with a process-wide TagsStorage cache.
 * The four tag-list getters build their response locally from a list created at call time. The
 * write calls (create, assign, unassign, delete, rename, edit user) go through ServerAPI and set
 * the general temp list in TagsStorage to null when the server emits a result. Onboarding and
 * contact-search calls are passed straight to ServerAPI, some with stack-trace printing on error.
 * Tag lists are copied element by element through cloneTagList before they are stored or returned,
 * and resetAllData clears the three typed temp lists.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.RetrofitException;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AssignTagRequest;
import com.belredex.allysian.data.api.models.DeleteTagRequest;
import com.belredex.allysian.data.api.models.EditTagNameRequest;
import com.belredex.allysian.data.api.models.EditTagNameResponse;
import com.belredex.allysian.data.api.models.EditTagUserRequest;
import com.belredex.allysian.data.api.models.GetProfileTagListResponse;
import com.belredex.allysian.data.api.models.GetProfileTagListResponseForSignUp;
import com.belredex.allysian.data.api.models.NewTagRequest;
import com.belredex.allysian.data.api.models.NewTagResponse;
import com.belredex.allysian.data.api.models.SearchUserInContactsResponse;
import com.belredex.allysian.data.api.models.UnassignTagRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.tags.TagsStorage;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import timber.log.Timber;

public class TagsDataRepository implements TagsRepository {

    /**
     * Set once in the constructor; every server-backed method delegates to it, while the four list
     * getters never use it.
     */
    private ServerAPI serverAPI;

    public TagsDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<GetProfileTagListResponse> getTags(String tagType) {
        // The list is created once per call and nothing is added to it, so every subscriber
        // receives a response whose results is an empty list and whose count is 0, whatever
        // tagType is.
        List<Tags> tags = new ArrayList<>();
        // Observable.create runs this body on each subscription and emits exactly one value before
        // completing, on whatever thread subscribes unless the caller adds a scheduler.
        return Observable.create(subscriber -> {
            GetProfileTagListResponse getProfileTagListResponse = new GetProfileTagListResponse();
            // results gets a fresh list from cloneTagList rather than the captured list, so a
            // consumer that alters results does not change the list held by the lambda.
            getProfileTagListResponse.results = cloneTagList(tags);
            getProfileTagListResponse.count = tags.size();
            subscriber.onNext(getProfileTagListResponse);
            subscriber.onCompleted();
        });
    }

    /**
     * Stores an element-wise clone of the response's results as the general temp list, so later
     * edits to response.results do not alter the stored list; response.results must be non-null
     * because cloneTagList iterates it.
     */
    private void storeTempList(GetProfileTagListResponse response) {
        TagsStorage.getsInstance().setTempList(cloneTagList(response.results));
    }

    @Override
    public Observable<GetProfileTagListResponse> getIdentityTags(String function) {
        // Builds its response the same way as getTags: a call-local empty list gives results empty
        // and count 0, whatever function is.
        List<Tags> tags = new ArrayList<>();
        return Observable.create(subscriber -> {
            GetProfileTagListResponse getProfileTagListResponse = new GetProfileTagListResponse();
            getProfileTagListResponse.results = cloneTagList(tags);
            getProfileTagListResponse.count = tags.size();
            subscriber.onNext(getProfileTagListResponse);
            subscriber.onCompleted();
        });
    }

    /**
     * Same copying as storeTempList, but into the identity temp list, which resetAllData also
     * clears.
     */
    private void storeTempIdentityList(GetProfileTagListResponse response) {
        TagsStorage.getsInstance().setTempIdentityList(cloneTagList(response.results));
    }

    @Override
    public Observable<GetProfileTagListResponse> getLocalTags(String function) {
        List<Tags> tags = new ArrayList<>();
        return Observable.create(subscriber -> {
            GetProfileTagListResponse getProfileTagListResponse = new GetProfileTagListResponse();
            getProfileTagListResponse.results = cloneTagList(tags);
            getProfileTagListResponse.count = tags.size();
            subscriber.onNext(getProfileTagListResponse);
            subscriber.onCompleted();
        });
    }

    private void storeTempLocalList(GetProfileTagListResponse response) {
        TagsStorage.getsInstance().setTempLocalList(cloneTagList(response.results));
    }

    @Override
    public Observable<GetProfileTagListResponse> getBehaviorTags(String function) {
        List<Tags> tags = new ArrayList<>();
        return Observable.create(subscriber -> {
            GetProfileTagListResponse getProfileTagListResponse = new GetProfileTagListResponse();
            getProfileTagListResponse.results = cloneTagList(tags);
            getProfileTagListResponse.count = tags.size();
            subscriber.onNext(getProfileTagListResponse);
            subscriber.onCompleted();
        });
    }

    private void storeTempBehaviorList(GetProfileTagListResponse response) {
        TagsStorage.getsInstance().setTempBehaviorList(cloneTagList(response.results));
    }

    /**
     * Sets the behavior, identity and local temp lists to null; the general temp list, which the
     * write calls clear, is not touched here.
     */
    public void resetAllData() {
        TagsStorage.getsInstance().setTempBehaviorList(null);
        TagsStorage.getsInstance().setTempIdentityList(null);
        TagsStorage.getsInstance().setTempLocalList(null);
    }

    /**
     * Returns a new ArrayList holding getClone() of each element in order, e.g. three tags give a
     * new list of three clones; an empty input gives an empty list, while a null input or a null
     * element throws NullPointerException.
     */
    private ArrayList<Tags> cloneTagList(List<Tags> datas) {
        ArrayList<Tags> clonedList = new ArrayList<>();
        for (Tags tag : datas) {
            clonedList.add(tag.getClone());
        }
        return clonedList;
    }

    @Override
    public Observable<NewTagResponse> createNewTag(String user, NewTagRequest newTagRequest) {
        // doOnNext runs the side effect only when the server emits a response, so a failed request
        // leaves the cached general list in place; the response itself passes through unchanged.
        return serverAPI.createNewTag(user, newTagRequest).doOnNext(newTagResponse -> TagsStorage.getsInstance().setTempList(null));
    }

    @Override
    public Observable<Void> callAssignTag(AssignTagRequest assignTagRequest) {
        // On a Void stream the cache is cleared only if the API actually emits onNext; a call that
        // completes without emitting leaves the list set.
        return serverAPI.callAssignTag(assignTagRequest).doOnNext(aVoid -> TagsStorage.getsInstance().setTempList(null));
    }

    @Override
    public Observable<Void> callUnassignTag(UnassignTagRequest unassignTagRequest) {
        // Besides clearing the cached list on success, errors are printed via printStackTrace and
        // still propagate to the subscriber.
        return serverAPI.callUnassignTag(unassignTagRequest)
                .doOnNext(aVoid -> TagsStorage.getsInstance().setTempList(null))
                .doOnError(Throwable::printStackTrace);
    }

    @Override
    public Observable<Void> callDeleteTag(String user, DeleteTagRequest deleteTagRequest) {
        return serverAPI.callDeleteTag(user, deleteTagRequest).doOnNext(aVoid -> TagsStorage.getsInstance().setTempList(null));
    }

    @Override
    public Observable<GetProfileTagListResponseForSignUp> getOnboardingSelfTagging() {
        // Passed through without touching TagsStorage; errors are printed and then delivered to
        // the subscriber unchanged.
        return serverAPI.getOnboardingSelfTagging().doOnError(Throwable::printStackTrace);
    }

    @Override
    public Observable<GetProfileTagListResponseForSignUp> getOnboardingSelfTaggingForEditProfile() {
        return serverAPI.getOnboardingSelfTaggingForEditProfile().doOnError(Throwable::printStackTrace);
    }

    @Override
    public Observable<SearchUserInContactsResponse> searchUserInContacts(String userId,
                                                                         String searchText,
                                                                         int count,
                                                                         int limit,
                                                                         String includeActive) {
        // All five arguments are forwarded unchanged and no cache is read or cleared.
        return serverAPI.searchUserInContacts(userId, searchText, count, limit, includeActive);
    }

    @Override
    public Observable<EditTagNameResponse> editTagName(String user_id, long tag_id, String title) {
        // Builds a title-only edit: title_only is 1, with the new title, tag id and user id; the
        // tag id is also sent as a string path argument, e.g. tag_id 42 becomes "42".
        EditTagNameRequest request = new EditTagNameRequest();
        request.title_only = 1;
        request.title = title;
        request.tag_id = tag_id;
        request.user_id = user_id;
        // Logs the form encoding at debug level when the method is called, before any
        // subscription, so it appears even if the request later fails.
        Timber.d(request.toFormRequest());
        return serverAPI.editTagName(user_id, String.valueOf(tag_id), request)
                .doOnNext(editTagNameResponse -> TagsStorage.getsInstance().setTempList(null));
    }

    @Override
    public Observable<EditTagNameResponse> editTagUser(String user_id, String desc, EditTagUserRequest editTagUserRequest) {
        // Clears the cached general list both on success and when the server rejects the edit with
        // HTTP 400; other status codes and other exception types leave it in place, and every
        // error still reaches the subscriber.
        return serverAPI.editTagUser(user_id, desc, editTagUserRequest)
                .doOnError(throwable -> {
                    if (throwable instanceof RetrofitException) {
                        RetrofitException exception = (RetrofitException) throwable;
                        // Both null checks must pass before the status code is read, because an
                        // exception may carry no response.
                        if (exception.getResponse() != null && exception.getResponse().raw() != null) {
                            if (exception.getResponse().raw().code() == 400) {
                                TagsStorage.getsInstance().setTempList(null);
                            }
                        }
                    }
                })
                .doOnNext(editTagNameResponse -> TagsStorage.getsInstance().setTempList(null));
    }
}
