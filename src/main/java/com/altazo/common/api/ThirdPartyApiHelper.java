/*
 * Builds requests that create, update, delete, search and fetch third-party credentials, and one
 * that sends an MFA challenge. Each request identifies the credential by a network UID together
 * with a third-party id, token or credential id. Every method returns at once while isRunning() is
 * true, then calls processCommonParams() before adding its fields and passing params() to the
 * matching thirdPartyApi call through processApiCall. The create, update and get calls request
 * every ProfileFilters value as responseFilters.
 */
package com.altazo.common.api;

import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.ThirdPartyCredentialSearchResponse;
import com.altazo.sdk.responses.ThirdPartyProfileResponse;

public class ThirdPartyApiHelper extends BaseApiHelper {


    public ThirdPartyApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }


    public void performCreateCredential(String tpId, String tpName, String tpToken, String tpNetwork, IOnFinished<ThirdPartyProfileResponse> onFinished) {
        if(isRunning())
            return;

        processCommonParams();

        add("thirdPartyId", tpId);
        add("thirdPartyName", tpName);
        add("thirdPartyToken", tpToken);
        add("networkUID", tpNetwork);
        add("appKey", altazo().getAppKey());
        add("responseFilters", ProfileFilters.getAllValues());

        processApiCall(altazo().api().thirdPartyApi().createCredential(params()), onFinished);
    }

    /**
     * Parameter order differs from performCreateCredential: here the network comes first and the
     * third-party id second, so arguments cannot be passed in the same positions as the create
     * call.
     */
    public void performDeleteCredential(String tpNetwork, String tpId, IOnFinished<AltazoResponse> onFinished) {
        if(isRunning())
            return;

        processCommonParams();

        add("networkUID", tpNetwork);
        add("thirdPartyId", tpId);
        add("appKey", altazo().getAppKey());

        processApiCall(altazo().api().thirdPartyApi().deleteCredential(params()), onFinished);
    }

    public void performUpdateCredential(String tpNetwork, String tpId, String tpName, String tpToken, IOnFinished<ProfileResponse> onFinished) {

        if(isRunning())
            return;

        processCommonParams();

        add("networkUID", tpNetwork);
        add("thirdPartyId", tpId);
        add("thirdPartyName", tpName);
        add("thirdPartyToken", tpToken);
        add("appKey", altazo().getAppKey());
        add("responseFilters", ProfileFilters.getAllValues());

        processApiCall(altazo().api().thirdPartyApi().updateCredential(params()), onFinished);
    }

    /**
     * Unlike the other calls, the search sends no appKey. The keyword, sort direction and the
     * start/limit paging window are passed through as given.
     */
    public void performSearchCredentials(String keyword, String tpNetwork, Boolean descending, Integer start, Integer limit, IOnFinished<ThirdPartyCredentialSearchResponse> onFinished) {
        if(isRunning())
            return;

        processCommonParams();

        add("keyword", keyword);
        add("networkUID", tpNetwork);
        add("descending", descending);
        add("start", start);
        add("limit", limit);

        processApiCall(altazo().api().thirdPartyApi().searchCredentials(params()), onFinished);
    }

    /**
     * Sends both the token and the credential id as given, plus the secret. The createNew flag
     * goes out as createNewAccount.
     */
    public void performGetCredential(String tpToken,Long tpCredId, String tpSecret, String tpNetwork, Boolean createNew, IOnFinished<ThirdPartyProfileResponse> onFinished) {
        if(isRunning())
            return;

        processCommonParams();

        add("thirdPartyToken", tpToken);
        add("thirdPartyCredentialId", tpCredId);
        add("thirdPartySecret", tpSecret);
        add("networkUID", tpNetwork);
        add("appKey", altazo().getAppKey());
        add("responseFilters", ProfileFilters.getAllValues());
        add("createNewAccount", createNew, true);

        processApiCall(altazo().api().thirdPartyApi().getCredential(params()), onFinished);
    }

    /**
     * Uses the same identifiers as performGetCredential, minus the secret, the filters and the
     * account-creation flag, and sends them to the MFA challenge endpoint.
     */
    public void performSendMFAChallenge(String tpToken,Long tpCredId, String tpNetwork, IOnFinished<ThirdPartyProfileResponse> onFinished) {
        if(isRunning())
            return;

        processCommonParams();

        add("thirdPartyToken", tpToken);
        add("thirdPartyCredentialId", tpCredId);
        add("networkUID", tpNetwork);
        add("appKey", altazo().getAppKey());

        processApiCall(altazo().api().thirdPartyApi().sendMFAChallenge(params()), onFinished);
    }
}
