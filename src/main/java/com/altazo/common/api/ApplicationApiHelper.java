package com.altazo.common.api;

import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.ApplicationResponse;

/**
 * Builds application requests on the shared AltazoApiHelper.
 */
public class ApplicationApiHelper extends BaseApiHelper {

    public ApplicationApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    /** Gets the record of the app this SDK instance runs as (its appKey). */
    public void performGetApp(IOnFinished<ApplicationResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("appKey", altazo().getAppKey());

        processApiCall(altazo().api().applicationApi().getApplication(params()), finished);
    }
}
