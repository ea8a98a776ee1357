package com.altazo.common.api;

import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.InviteResponse;

/**
 * Builds invite requests on the shared AltazoApiHelper.
 */
public class InviteApiHelper extends BaseApiHelper {

    public InviteApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    /** Gets the share URL of an album; albumContestId ties the invite to a contest, or null. */
    public void performGetInviteUrlForAlbum(Long albumId, Long albumContestId, IOnFinished<InviteResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("appKey", altazo().getAppKey());
        add("albumId", albumId);
        add("albumContestId", albumContestId);

        processApiCall(altazo().api().inviteApi().getInviteUrlForAlbum(params()), finished);
    }
}
