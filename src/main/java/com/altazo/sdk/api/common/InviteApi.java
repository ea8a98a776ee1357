/*
 * Wraps one endpoint that returns an album's invite URL. The executor registers the parameters on
 * first use, validates them and then posts to /invite/album, returning an InviteResponse.
 */
package com.altazo.sdk.api.common;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.InviteResponse;

import java.util.Map;

/**
 * Invite calls: share links that bring other people to an album.
 */
public class InviteApi extends AltazoApi {

    public InviteApi(Altazo altazo) {
        super(altazo);
        TAG = InviteApi.class.getSimpleName();
    }

    /**
     * Get the invite (share) URL of an album
     * @param params [required accountId, albumId; optional deviceId, appKey, albumContestId]
     * @return InviteResponse from /invite/album
     */
    public AltazoApiCall<InviteResponse> getInviteUrlForAlbum(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<InviteResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<InviteResponse>() {
            @Override
            public InviteResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    // Both accountId and albumId are required; the call does not pass validation
                    // without them.
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, true, "albumId", Long.class);
                    // albumContestId is optional, so the same call also serves an album with no
                    // contest id.
                    addParam(objects, false, "albumContestId", Long.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/invite/album", params, RequestType.REQUEST_TYPE_POST, InviteResponse.class);
                }
                else {
                    // Null here means validation failed before any request was made.
                    return null;
                }
            }
        }, inputObjects);
    }
}
