package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.GetProfileTagListResponse;
import com.belredex.allysian.data.api.models.VirtualOfficeResponse;
import com.belredex.allysian.domain.repository.user.UserProfileRepository;

import rx.Observable;

/**
 * Profile data of another user or group through ServerAPI.
 */
public class UserProfileDataRepository implements UserProfileRepository {

    private final ServerAPI serverAPI;

    public UserProfileDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    /** The tags the signed-in user gave the other user. */
    @Override
    public Observable<GetProfileTagListResponse> getTagsWithMe(String userId, String otherUserId) {
        return serverAPI.getTagsWithMe(userId, otherUserId);
    }

    /** The tags the other user has that the signed-in user did not give. */
    @Override
    public Observable<GetProfileTagListResponse> getTagsNotMe(String userId, String otherUserId) {
        return serverAPI.getTagsNotMe(userId, otherUserId);
    }

    @Override
    public Observable<VirtualOfficeResponse> getVirtualOffice(String id) {
        return serverAPI.getVirtualOffice(id);
    }
}
