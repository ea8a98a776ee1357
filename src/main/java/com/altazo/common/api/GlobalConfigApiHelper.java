package com.altazo.common.api;

/**
 * Builds global config requests on the shared AltazoApiHelper.
 * It shares the request state of the AltazoApiHelper it was made from; the app makes no calls
 * of this area through the helper yet.
 */
public class GlobalConfigApiHelper extends BaseApiHelper {

    public GlobalConfigApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }
}
