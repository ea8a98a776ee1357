package com.altazo.common.api;

import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AltazoResponse;

/**
 * Builds flag (report) requests on the shared AltazoApiHelper.
 */
public class FlagApiHelper extends BaseApiHelper {

    public FlagApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    /** Reports an album, note, account, ... as inappropriate, with an optional description. */
    public void performCreateFlag(ClassNameApiMap flagableType, long flagableId, String flagDescription, IOnFinished<AltazoResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("appKey", altazo().getAppKey());
        add("flagableType", flagableType);
        add("flagableId", flagableId);
        add("flagDescription", flagDescription);
        add("location", getLocation());

        processApiCall(altazo().api().flagApi().createFlag(params()), finished);
    }
}
