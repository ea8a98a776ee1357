package com.altazo.common.api;

/**
 * Builds media offer requests on the shared AltazoApiHelper.
 * It shares the request state of the AltazoApiHelper it was made from; the app makes no calls
 * of this area through the helper yet.
 */
public class MediaApiHelper extends BaseApiHelper {

    public MediaApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }
}
