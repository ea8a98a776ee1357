package com.altazo.common.api;

/**
 * Builds billing info requests on the shared AltazoApiHelper.
 * It shares the request state of the AltazoApiHelper it was made from; the app makes no calls
 * of this area through the helper yet.
 */
public class BillingInfoApiHelper extends BaseApiHelper {

    public BillingInfoApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }
}
