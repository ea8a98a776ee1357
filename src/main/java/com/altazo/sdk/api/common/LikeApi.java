/*
 * Wraps like-create and like-delete as AltazoApiCall objects. Each executor registers its
 * parameter list once, validates the caller's params against it and posts to its endpoint. Both
 * return a LikableResponse. Both calls name their target the same way, with likableType plus
 * likableId, so one target can be passed to either.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.LikableResponse;

import java.util.Map;

/**
 * Like calls on likable objects (albums, notes, assets, ...). A like with like set to false is a dislike.
 */
public class LikeApi extends AltazoApi {

    public LikeApi(Altazo altazo) {
        super(altazo);
        TAG = LikeApi.class.getSimpleName();
    }

    /**
     * Like (or dislike) a likable object
     * @param params [required accountId, likableType, likableId; optional deviceId, appKey, permissionableType, permissionableId, like, location]
     * @return LikableResponse from /like/create
     */
    public AltazoApiCall<LikableResponse> addLike(Map<String, Object> params, Object... inputObjects) {

        // Each invocation gets a new executor. Only the task objects passed to execute carry the
        // built parameter list.
        return new AltazoApiCall<LikableResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<LikableResponse>() {
            @Override
            public LikableResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, true, "likableType", ClassNameApiMap.class);
                    addParam(objects, true, "likableId", Long.class);
                    // permissionableType and permissionableId are both optional and registered as
                    // a pair. addLike and createNote register them; the other calls in these files
                    // do not.
                    addParam(objects, false, "permissionableType", PermissionableType.class);
                    addParam(objects, false, "permissionableId", Long.class);
                    // The like flag is an optional Boolean. A false value turns this call into a
                    // dislike, as the class comment says.
                    addParam(objects, false, "like", Boolean.class);
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/like/create", params, RequestType.REQUEST_TYPE_POST, LikableResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Remove the like of the account from a likable object
     * @param params [required accountId, likableType, likableId; optional deviceId, appKey]
     * @return LikableResponse from /like/delete
     */
    public AltazoApiCall<LikableResponse> removeLike(Map<String, Object> params, Object... inputObjects) {

        // removeLike registers only the identity parameters and has no like flag. The endpoint
        // needs only the target and the account.
        return new AltazoApiCall<LikableResponse>(altazo, TAG, params, ApiManager.decode(""), new IAltazoExecutor<LikableResponse>() {
            @Override
            public LikableResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, true, "likableType", ClassNameApiMap.class);
                    // This is the same required triple as addLike: accountId, likableType and
                    // likableId.
                    addParam(objects, true, "likableId", Long.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/like/delete", params, RequestType.REQUEST_TYPE_POST, LikableResponse.class);
                }
                else {
                    // Null means validation failed, and no request was sent.
                    return null;
                }
            }
        }, inputObjects);
    }
}
