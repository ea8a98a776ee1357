/*
 * Implements ContactsRepository by forwarding each call, with its arguments in the same order, to
 * the matching ServerAPI method and returning that Observable as is. No mapping, caching or error
 * handling is added here.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.GetProfileTagListResponse;
import com.belredex.allysian.data.api.models.LockContactRequest;
import com.belredex.allysian.data.api.models.SearchUserInContactsResponse;
import com.belredex.allysian.domain.repository.ContactsRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * The user's contacts through ServerAPI. The subscriber chooses the threads.
 */
public class ContactsDataRepository implements ContactsRepository {

    /**
     * The only state; it is final and set once, so every call goes to the ServerAPI instance given
     * at construction.
     */
    private final ServerAPI serverAPI;

    @Inject
    public ContactsDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<SearchUserInContactsResponse> getContacts(String userId) {
        return serverAPI.getContacts(userId);
    }

    @Override
    public Observable<GetProfileTagListResponse> getTagsAssigned(String userId, String contactId, String tagType) {
        return serverAPI.getTagsAssigned(userId, contactId, tagType);
    }

    /** Removes the contacts (ends the connections) with these users. */
    @Override
    public Observable<Void> callDeleteTag(String userId, List<String> contactIds) {
        // Forwards to deleteContacts, not to a tag call, passing the whole id list at once.
        return serverAPI.deleteContacts(userId, contactIds);
    }

    @Override
    public Observable<Void> blockUserContact(String userId, LockContactRequest request) {
        return serverAPI.blockUserContact(userId, request);
    }

    @Override
    public Observable<Void> unblockUserContact(String userId, String contactId) {
        return serverAPI.unblockUserContact(userId, contactId);
    }
}
