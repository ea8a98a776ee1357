/*
 * Wraps the account endpoints as deferred calls: every public method returns an AltazoApiCall
 * whose executor declares its parameters once through addParam, validates the incoming map with
 * validateMethod and then posts to one fixed path with processRequest. Each request here is a
 * POST, and each executor returns null when validation fails. Most methods bind a single response
 * class, but login and loginAsGuest choose between ProfileResponse and AccountLoginResponse at run
 * time from the returnProfile entry of the map. The second argument of addParam is true exactly
 * for the parameters each javadoc lists as required, so the two must be kept in step when a field
 * is added or made mandatory.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.AccountLoginResponse;
import com.altazo.sdk.responses.AccountReferralResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.UserLocationSearchResponse;

import java.util.Map;

/**
 * Account calls: sign up, log in (with a password or as a guest), log out, read and update the
 * profile, password reset, referral tree and the account search by distance.
 */
public class AccountApi extends AltazoApi {

    /**
     * The subclass name is stored in the inherited TAG only after the parent constructor has
     * finished, so the parent constructor never sees this class's TAG value.
     */
    public AccountApi(Altazo altazo) {
        super(altazo);
        TAG = AccountApi.class.getSimpleName();
    }

    /**
     * Create a new account for the app
     * @param params [required username, password; optional deviceId, appKey, name, emailAddress, sendValidation, acceptedTerms, location]
     * @return AccountLoginResponse from /account/create
     */
    public AltazoApiCall<AccountLoginResponse> createAccount(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AccountLoginResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<AccountLoginResponse>() {
            @Override
            public AccountLoginResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                // Declarations run only when builtApiParams(objects) is false; adding a new field
                // means adding one addParam line inside this guard, with true as the second
                // argument only if the server needs it.
                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "appKey", String.class);
                    // username and password are the only entries passed true here, matching the
                    // javadoc's required list; everything else, including the acceptedTerms and
                    // sendValidation flags, may be left out of the map.
                    addParam(objects, true, "username", String.class);
                    addParam(objects, true, "password", String.class);
                    addParam(objects, false, "name", String.class);
                    addParam(objects, false, "emailAddress", String.class);
                    addParam(objects, false, "sendValidation", Boolean.class);
                    addParam(objects, false, "acceptedTerms", Boolean.class);
                    addParam(objects, false, "location", Location.class);
                }

                // A rejected map yields null rather than a thrown exception, so createAccount
                // callers have to check for null before reading the AccountLoginResponse.
                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/account/create", params, RequestType.REQUEST_TYPE_POST, AccountLoginResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Log in with a username and password.
     * With returnProfile set the answer is a ProfileResponse, otherwise an AccountLoginResponse.
     * @param params [required username, password; optional deviceId, appKey, returnProfile, responseFilters, location]
     * @return AltazoResponse from /account/login
     */
    public AltazoApiCall<AltazoResponse> login(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, true, "username", String.class);
                    addParam(objects, true, "password", String.class);
                    addParam(objects, false, "returnProfile", Boolean.class);
                    // responseFilters takes an extra true flag, as the list-like parameters in
                    // this document do, which lets a caller narrow what the returned profile
                    // includes.
                    addParam(objects, false, "responseFilters", ProfileFilters.class, true);
                    addParam(objects, false, "location", Location.class);
                }

                // Validation runs before the response type is chosen, so an invalid map returns
                // null whatever returnProfile says.
                if (validateMethod(altazo, objects, params)) {
                    // Only an actual Boolean.TRUE picks the profile reply: with returnProfile true
                    // the answer is a ProfileResponse, while a missing key, a null value,
                    // Boolean.FALSE or the string "true" all fall through to AccountLoginResponse,
                    // because Boolean.TRUE.equals is false for each of them.
                    if (params.containsKey("returnProfile") && Boolean.TRUE.equals(params.get("returnProfile"))) {
                        return processRequest(altazo, objects, "/account/login", params, RequestType.REQUEST_TYPE_POST, ProfileResponse.class);
                    }
                    // Both branches post the same map to the same path; only the class used to
                    // parse the reply differs, so the server is expected to shape its answer from
                    // the same returnProfile flag.
                    return processRequest(altazo, objects, "/account/login", params, RequestType.REQUEST_TYPE_POST, AccountLoginResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Log in as a guest. The server makes the guest account for the given email address on first use.
     * With returnProfile set the answer is a ProfileResponse, otherwise an AccountLoginResponse.
     * @param params [required emailAddress; optional deviceId, appKey, name, accountType, returnProfile, responseFilters, location]
     * @return AltazoResponse from /account/guest/login
     */
    public AltazoApiCall<AltazoResponse> loginAsGuest(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, false, "name", String.class);
                    // emailAddress is the only required field for a guest login, so a guest can be
                    // signed in without a username or password; name and accountType are optional.
                    addParam(objects, true, "emailAddress", String.class);
                    addParam(objects, false, "accountType", AccountType.class);
                    addParam(objects, false, "returnProfile", Boolean.class);
                    addParam(objects, false, "responseFilters", ProfileFilters.class, true);
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // The same Boolean.TRUE test as in login: for example returnProfile =
                    // Boolean.TRUE parses the reply as ProfileResponse, while returnProfile =
                    // Boolean.FALSE or an absent key gives AccountLoginResponse.
                    if (params.containsKey("returnProfile") && Boolean.TRUE.equals(params.get("returnProfile"))) {
                        return processRequest(altazo, objects, "/account/guest/login", params, RequestType.REQUEST_TYPE_POST, ProfileResponse.class);
                    }
                    return processRequest(altazo, objects, "/account/guest/login", params, RequestType.REQUEST_TYPE_POST, AccountLoginResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Log the account out of the app
     * @param params [required accountId; optional deviceId, appKey]
     * @return AltazoResponse from /account/logout
     */
    public AltazoApiCall<AltazoResponse> logout(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, ApiManager.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    // accountId is the one required field, so a logout map without it stops at
                    // validateMethod and returns null.
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/account/logout", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Get the profile of the account, or of connectionAccountId as seen by the account
     * @param params [required accountId; optional deviceId, connectionAccountId, appKey, responseFilters, updateViewedDate, location]
     * @return ProfileResponse from /account/profile/get
     */
    public AltazoApiCall<ProfileResponse> getProfile(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<ProfileResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<ProfileResponse>() {
            @Override
            public ProfileResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, true, "accountId", Long.class);
                    // connectionAccountId is optional; when it is given, the javadoc reads the
                    // profile of that account as seen by accountId, otherwise accountId's own
                    // profile.
                    addParam(objects, false, "connectionAccountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, false, "responseFilters", ProfileFilters.class, true);
                    addParam(objects, false, "updateViewedDate", Boolean.class);
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // The reply is always parsed as ProfileResponse here, with no returnProfile
                    // branch as in login.
                    return processRequest(altazo, objects, "/account/profile/get", params, RequestType.REQUEST_TYPE_POST, ProfileResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Update the account. Only the fields that are passed change.
     * audienceIdsToAdd and audienceIdsToRemove change the audiences the account belongs to.
     * @param params [required accountId; optional deviceId, appKey, assetId, name, firstName, lastName, homePhone, businessPhone, cellPhone, city, state, country, aboutUs, acceptedTerms, friendInfoPublic, profileInfoPublic, showExactLocation, audienceIdsToAdd, audienceIdsToRemove, returnProfile, responseFilters, location]
     * @return ProfileResponse from /account/update
     */
    public AltazoApiCall<ProfileResponse> updateAccount(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<ProfileResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<ProfileResponse>() {
            @Override
            public ProfileResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    // Only accountId is required; every other field in this list is registered as
                    // optional, so a map can carry just the fields to change and the rest are
                    // simply absent from the request.
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, false, "assetId", Long.class);
                    addParam(objects, false, "name", String.class);
                    addParam(objects, false, "firstName", String.class);
                    addParam(objects, false, "lastName", String.class);
                    addParam(objects, false, "homePhone", String.class);
                    addParam(objects, false, "businessPhone", String.class);
                    addParam(objects, false, "cellPhone", String.class);
                    addParam(objects, false, "city", String.class);
                    addParam(objects, false, "state", String.class);
                    addParam(objects, false, "country", String.class);
                    addParam(objects, false, "aboutUs", String.class);
                    addParam(objects, false, "acceptedTerms", Boolean.class);
                    addParam(objects, false, "friendInfoPublic", Boolean.class);
                    addParam(objects, false, "profileInfoPublic", Boolean.class);
                    addParam(objects, false, "showExactLocation", Boolean.class);
                    // The two audience lists carry an extra true flag, like the other multi-entry
                    // parameters in this document, so several audience ids can be added or removed
                    // in one update.
                    addParam(objects, false, "audienceIdsToAdd", Long.class, true);
                    addParam(objects, false, "audienceIdsToRemove", Long.class, true);
                    addParam(objects, false, "returnProfile", Boolean.class);
                    addParam(objects, false, "responseFilters", ProfileFilters.class, true);
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // Although returnProfile is declared above, the reply is always parsed as
                    // ProfileResponse; unlike login there is no branch on that flag.
                    return processRequest(altazo, objects, "/account/update", params, RequestType.REQUEST_TYPE_POST, ProfileResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Ask for a password reset mail. referer is the page the mail links to
     * @param params [required email; optional referer, appKey]
     * @return AltazoResponse from /account/passwordreset/request
     */
    public AltazoApiCall<AltazoResponse> passwordResetRequest(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, ApiManager.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    // This endpoint uses the key email, not the emailAddress key used by the other
                    // account calls, and it declares neither accountId nor deviceId; a map built
                    // for another call must be renamed before it is reused here.
                    addParam(objects, true, "email", String.class);
                    addParam(objects, false, "referer", String.class);
                    addParam(objects, false, "appKey", String.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // A valid map is posted and the plain AltazoResponse is returned; its only
                    // outcome is success or failure, with no account data.
                    return processRequest(altazo, objects, "/account/passwordreset/request", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Send the account's email address a new validation link
     * @param params [required accountId; optional deviceId, appKey, emailAddress]
     * @return AltazoResponse from /account/validate/request
     */
    public AltazoApiCall<AltazoResponse> requestValidateAccount(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, ApiManager.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    // accountId is required; emailAddress is optional, so the link is sent without
                    // a new address unless one is passed.
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, false, "emailAddress", String.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/account/validate/request", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Get the referral tree of the account: its ancestors and/or its children, by retrieveType
     * @param params [required accountId; optional appKey, retrieveType, levelLimit, ancestorLevelLimit, childrenLevelLimit, ancestorListStart, ancestorListLimit, childrenListStart, childrenListLimit, childrenChildren]
     * @return AccountReferralResponse from /account/referral/list
     */
    public AltazoApiCall<AccountReferralResponse> referralList(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AccountReferralResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<AccountReferralResponse>() {
            @Override
            public AccountReferralResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    // accountId is the only required field; all the level and paging limits are
                    // optional Integers, and retrieveType is a free String rather than an enum.
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, false, "retrieveType", String.class);
                    addParam(objects, false, "levelLimit", Integer.class);
                    addParam(objects, false, "ancestorLevelLimit", Integer.class);
                    addParam(objects, false, "childrenLevelLimit", Integer.class);
                    // Ancestors and children are paged separately, each with its own start and
                    // limit pair, so one request can ask for, say, ancestors 0 to 10 and children
                    // 20 to 40.
                    addParam(objects, false, "ancestorListStart", Integer.class);
                    addParam(objects, false, "ancestorListLimit", Integer.class);
                    addParam(objects, false, "childrenListStart", Integer.class);
                    addParam(objects, false, "childrenListLimit", Integer.class);
                    addParam(objects, false, "childrenChildren", Boolean.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // The reply is parsed as AccountReferralResponse, which holds the ancestor and
                    // child lists requested above.
                    return processRequest(altazo, objects, "/account/referral/list", params, RequestType.REQUEST_TYPE_POST, AccountReferralResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Search accounts by keyword within range of a location
     * @param params [optional deviceId, accountId, appKey, keyword, range, location, searchMode, showConnectionToSearcher, showExactLocations, start, limit]
     * @return UserLocationSearchResponse from /account/search/range
     */
    public AltazoApiCall<UserLocationSearchResponse> userSearchByRange(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<UserLocationSearchResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<UserLocationSearchResponse>() {
            @Override
            public UserLocationSearchResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    // No parameter in this search is registered as required, so even an empty map
                    // can pass to validateMethod and reach the endpoint.
                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, false, "keyword", String.class);
                    // range is a Double and location an android Location; both are optional, so
                    // the distance filter applies only as far as the caller supplies them.
                    addParam(objects, false, "range", Double.class);
                    addParam(objects, false, "location", Location.class);
                    // searchMode takes the SearchIndexMode enum rather than a String, so only its
                    // defined values can be passed for this key.
                    addParam(objects, false, "searchMode", SearchIndexMode.class);
                    addParam(objects, false, "showConnectionToSearcher", Boolean.class);
                    addParam(objects, false, "showExactLocations", Boolean.class);
                    // start and limit page the result list; both are optional Integers and no
                    // default is set here.
                    addParam(objects, false, "start", Integer.class);
                    addParam(objects, false, "limit", Integer.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // A valid map yields a UserLocationSearchResponse; a rejected one yields null,
                    // as with every call in this class.
                    return processRequest(altazo, objects, "/account/search/range", params, RequestType.REQUEST_TYPE_POST, UserLocationSearchResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }
}
