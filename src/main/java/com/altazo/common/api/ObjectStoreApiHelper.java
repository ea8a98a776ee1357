package com.altazo.common.api;

/**
 * Builds object store requests on the shared AltazoApiHelper.
 * It shares the request state of the AltazoApiHelper it was made from; the app makes no calls
 * of this area through the helper yet.
 */
public class ObjectStoreApiHelper extends BaseApiHelper {

    public ObjectStoreApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }
}
