/*
 * Declares the tag operations as RxJava Observables. The list lookups emit
 * GetProfileTagListResponse, the onboarding variants emit a separate sign-up response type, and
 * assign, unassign and delete emit Void, so callers learn only that the call completed or failed.
 * Ids arrive in differing shapes: some calls take a user string plus a request body, assign and
 * unassign take only the body, and the name edit takes a long tag id.
 */
package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.AssignTagRequest;
import com.belredex.allysian.data.api.models.DeleteTagRequest;
import com.belredex.allysian.data.api.models.EditTagNameResponse;
import com.belredex.allysian.data.api.models.EditTagUserRequest;
import com.belredex.allysian.data.api.models.GetProfileTagListResponse;
import com.belredex.allysian.data.api.models.GetProfileTagListResponseForSignUp;
import com.belredex.allysian.data.api.models.NewTagRequest;
import com.belredex.allysian.data.api.models.NewTagResponse;
import com.belredex.allysian.data.api.models.SearchUserInContactsResponse;
import com.belredex.allysian.data.api.models.UnassignTagRequest;

import rx.Observable;

/**
 * Tags: the lists by type, creating, editing, assigning and deleting tags, and the onboarding
 * self-tagging.
 */
public interface TagsRepository {

    Observable<GetProfileTagListResponse> getTags(String tagType);

    /**
     * The identity, local and behavior lookups each take a function string, while getTags takes a
     * tagType.
     */
    Observable<GetProfileTagListResponse> getIdentityTags(String function);

    Observable<GetProfileTagListResponse> getLocalTags(String function);

    Observable<GetProfileTagListResponse> getBehaviorTags(String function);

    Observable<NewTagResponse> createNewTag(String user, NewTagRequest newTagRequest);

    Observable<Void> callAssignTag(AssignTagRequest assignTagRequest);

    Observable<Void> callUnassignTag(UnassignTagRequest unassignTagRequest);

    Observable<Void> callDeleteTag(String user, DeleteTagRequest deleteTagRequest);

    Observable<GetProfileTagListResponseForSignUp> getOnboardingSelfTagging();

    Observable<GetProfileTagListResponseForSignUp> getOnboardingSelfTaggingForEditProfile();

    /**
     * count and limit are two separate ints, and includeActive is a String, not a boolean.
     */
    Observable<SearchUserInContactsResponse> searchUserInContacts(String userId, String searchText, int count,
                                                                  int limit, String includeActive);

    Observable<EditTagNameResponse> editTagName(String user_id, long tag_id, String title);

    Observable<EditTagNameResponse> editTagUser(String user_id, String desc, EditTagUserRequest editTagUserRequest);
}
