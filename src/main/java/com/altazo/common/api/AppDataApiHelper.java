package com.altazo.common.api;

/**
 * Builds app data requests on the shared AltazoApiHelper.
 * It shares the request state of the AltazoApiHelper it was made from; the app makes no calls
 * of this area through the helper yet.
 */
public class AppDataApiHelper extends BaseApiHelper {

    public AppDataApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }
}
