package com.belredex.allysian.domain.repository.user;

import com.belredex.allysian.data.api.models.GetProfileTagListResponse;
import com.belredex.allysian.data.api.models.VirtualOfficeResponse;

import rx.Observable;

/**
 * A user's (or group's) profile: the tags it shares with the signed-in user and its virtual
 * office.
 */
public interface UserProfileRepository {

    Observable<GetProfileTagListResponse> getTagsWithMe(String userId, String otherUserId);

    Observable<GetProfileTagListResponse> getTagsNotMe(String userId, String otherUserId);

    Observable<VirtualOfficeResponse> getVirtualOffice(String id);
}
