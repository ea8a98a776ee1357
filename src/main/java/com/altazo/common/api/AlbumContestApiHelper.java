package com.altazo.common.api;

/**
 * Builds album contest requests on the shared AltazoApiHelper.
 * It shares the request state of the AltazoApiHelper it was made from; the app makes no calls
 * of this area through the helper yet.
 */
public class AlbumContestApiHelper extends BaseApiHelper {

    public AlbumContestApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }
}
