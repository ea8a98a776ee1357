package com.altazo.common.api;

/**
 * Builds tracking requests on the shared AltazoApiHelper.
 * It shares the request state of the AltazoApiHelper it was made from; the app makes no calls
 * of this area through the helper yet.
 */
public class TrackingApiHelper extends BaseApiHelper {

    public TrackingApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }
}
