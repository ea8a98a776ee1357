package com.altazo.common.api;

/**
 * Builds pathing requests on the shared AltazoApiHelper.
 * It shares the request state of the AltazoApiHelper it was made from; the app makes no calls
 * of this area through the helper yet.
 */
public class PathingApiHelper extends BaseApiHelper {

    public PathingApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }
}
