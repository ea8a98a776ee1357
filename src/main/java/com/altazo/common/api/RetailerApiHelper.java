package com.altazo.common.api;

/**
 * Builds retailer requests on the shared AltazoApiHelper.
 * It shares the request state of the AltazoApiHelper it was made from; the app makes no calls
 * of this area through the helper yet.
 */
public class RetailerApiHelper extends BaseApiHelper {

    public RetailerApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }
}
