package com.altazo.common.api;

/**
 * Builds mission invite requests on the shared AltazoApiHelper.
 * It shares the request state of the AltazoApiHelper it was made from; the app makes no calls
 * of this area through the helper yet.
 */
public class MissionInviteApiHelper extends BaseApiHelper {

    public MissionInviteApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }
}
