package com.altazo.common.api;

/**
 * Builds analytics requests on the shared AltazoApiHelper. Events themselves go through Altazo.quickAnalytic and the batch analytics service.
 * It shares the request state of the AltazoApiHelper it was made from; the app makes no calls
 * of this area through the helper yet.
 */
public class AnalyticsApiHelper extends BaseApiHelper {

    public AnalyticsApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }
}
