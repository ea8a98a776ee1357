/*
 * Declares the contacts operations as RxJava Observables, and each one takes a userId as its first
 * argument. Lookups emit response models, while tag removal, blocking and unblocking emit Void, so
 * callers learn only that the call completed or failed.
 */
package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.GetProfileTagListResponse;
import com.belredex.allysian.data.api.models.LockContactRequest;
import com.belredex.allysian.data.api.models.SearchUserInContactsResponse;

import java.util.List;

import rx.Observable;

/**
 * The user's contacts (friends): listing, blocking, removing, and the tags given to a contact.
 */
public interface ContactsRepository {

    Observable<SearchUserInContactsResponse> getContacts(String userId);

    Observable<GetProfileTagListResponse> getTagsAssigned(String userId, String contactId, String tagType);

    Observable<Void> callDeleteTag(String userId, List<String> contactIds);

    /**
     * Blocking sends a request body, while unblocking needs only the contact id.
     */
    Observable<Void> blockUserContact(String userId, LockContactRequest request);

    Observable<Void> unblockUserContact(String userId, String contactId);
}
