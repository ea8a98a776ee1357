/*
 * Logs in with a Facebook access token: after the isRunning() guard and processCommonParams(), it
 * sends the token, the SDK's app key and the caller's response filters, and sets returnProfile to
 * true on every call.
 */
package com.altazo.common.api;

import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.List;

public class FacebookApiHelper extends BaseApiHelper {

    public FacebookApiHelper(AltazoApiHelper apiHelper) {
        super(apiHelper);
    }

    //region Api methods

    public void performLoginWithFacebook(String token, List<ProfileFilters> responseFilters, IOnFinished<AltazoResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("token", token);
        add("appKey", altazo().getAppKey());
        add("returnProfile", true);
        add("responseFilters", responseFilters);

        processApiCall(altazo().api().facebookApi().loginWithFacebook(params()), finishedListener);
    }

    //endregion

}
