package com.altazo.common.api;

/**
 * Builds ticket requests on the shared AltazoApiHelper.
 * It shares the request state of the AltazoApiHelper it was made from; the app makes no calls
 * of this area through the helper yet.
 */
public class TicketApiHelper extends BaseApiHelper {

    public TicketApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }
}
