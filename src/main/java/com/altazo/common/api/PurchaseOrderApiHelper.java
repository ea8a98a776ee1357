package com.altazo.common.api;

/**
 * Builds purchase order requests on the shared AltazoApiHelper.
 * It shares the request state of the AltazoApiHelper it was made from; the app makes no calls
 * of this area through the helper yet.
 */
public class PurchaseOrderApiHelper extends BaseApiHelper {

    public PurchaseOrderApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }
}
