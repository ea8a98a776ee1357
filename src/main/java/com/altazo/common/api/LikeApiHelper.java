package com.altazo.common.api;

import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.LikableResponse;

/**
 * Builds like requests on the shared AltazoApiHelper. Following a channel is a like on its album.
 */
public class LikeApiHelper extends BaseApiHelper {

    public LikeApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    /**
     * Likes (like true) or dislikes (like false) an object. permissionableType and
     * permissionableId name the object whose rights allow the like, when it is not the liked one.
     */
    public void performAddLike(ClassNameApiMap likableType, Long likableId, PermissionableType permissionableType, Long permissionableId,
                               Boolean like, IOnFinished<LikableResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("appKey", altazo().getAppKey());
        add("likableType", likableType);
        add("likableId", likableId);
        add("permissionableType", permissionableType);
        add("permissionableId", permissionableId);
        add("like", like);
        add("location", getLocation());

        processApiCall(altazo().api().likeApi().addLike(params()), finished);
    }

    public void performRemoveLike(ClassNameApiMap likableType, Long likableId, IOnFinished<LikableResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("appKey", altazo().getAppKey());
        add("likableType", likableType);
        add("likableId", likableId);

        processApiCall(altazo().api().likeApi().removeLike(params()), finished);
    }
}
