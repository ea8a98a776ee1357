package com.altazo.common.api;

import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.ServerTimeResponse;

/**
 * Builds utility requests on the shared AltazoApiHelper.
 */
public class UtilApiHelper extends BaseApiHelper {

    public UtilApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    /** Gets the server's current time, so dates are set against the server clock. */
    public void performGetServerTime(IOnFinished<ServerTimeResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        processApiCall(altazo().api().utilApi().getServerTime(params()), finished);
    }
}
