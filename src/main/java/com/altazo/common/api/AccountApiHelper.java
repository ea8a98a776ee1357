package com.altazo.common.api;

import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AccountLoginResponse;
import com.altazo.sdk.responses.AccountReferralResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.UserLocationSearchResponse;

/**
 * Builds account requests on the shared AltazoApiHelper: sign up, log in, log out, profile,
 * password reset, referrals and the account search. Sign up and profile updates are built with a
 * request object whose setters name the fields to send, then started with execute.
 */
public class AccountApiHelper extends BaseApiHelper {

    public AccountApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    /** Starts a sign-up request. Nothing is sent until execute is called on it. */
    public CreateAccountRequest performCreateAccount() {
        return new CreateAccountRequest();
    }

    /**
     * Starts an update of the given profile. Only the fields set on the request are sent, so the
     * others keep their stored values. The account is the helper's account, else the profile's.
     */
    public UpdateAccountRequest performUpdateAccount(ProfileResponse profile) {
        return new UpdateAccountRequest(profile);
    }

    /** Logs in with username and password. A Valid answer is the full ProfileResponse. */
    public void performLogin(String username, String password, IOnFinished<AltazoResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("deviceId", altazo().getDeviceId());
        add("appKey", altazo().getAppKey());
        add("username", username);
        add("password", password);
        add("returnProfile", true);
        add("responseFilters", ProfileFilters.getAllValues());
        add("location", getLocation());

        processApiCall(altazo().api().accountApi().login(params()), finished);
    }

    /**
     * Logs in as a guest under the given email address; the server makes the account on first use.
     * A Valid answer is the full ProfileResponse.
     */
    public void performLoginAsGuest(String name, String emailAddress, AccountType accountType, IOnFinished<AltazoResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("deviceId", altazo().getDeviceId());
        add("appKey", altazo().getAppKey());
        add("name", name);
        add("emailAddress", emailAddress);
        add("accountType", accountType);
        add("returnProfile", true);
        add("responseFilters", ProfileFilters.getAllValues());
        add("location", getLocation());

        processApiCall(altazo().api().accountApi().loginAsGuest(params()), finished);
    }

    public void performLogout(IOnFinished<AltazoResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("deviceId", altazo().getDeviceId());
        add("appKey", altazo().getAppKey());

        processApiCall(altazo().api().accountApi().logout(params()), finished);
    }

    /**
     * Gets the profile of the helper's account. With addParam("connectionAccountId", id) it gets
     * that account's profile as seen by the helper's account.
     */
    public void performGetProfile(IOnFinished<ProfileResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("deviceId", altazo().getDeviceId());
        add("appKey", altazo().getAppKey());
        // An explicit responseFilters from addParam is kept; otherwise the whole profile is asked for.
        if (!params().containsKey("responseFilters")) {
            add("responseFilters", ProfileFilters.getAllValues());
        }
        add("location", getLocation());

        processApiCall(altazo().api().accountApi().getProfile(params()), finished);
    }

    /** Sends a password reset mail to email. referer is the page the mail links to, or null. */
    public void performPasswordResetRequest(String email, String referer, IOnFinished<AltazoResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("email", email);
        add("referer", referer);
        add("appKey", altazo().getAppKey());

        processApiCall(altazo().api().accountApi().passwordResetRequest(params()), finished);
    }

    /**
     * Gets the referral tree of accountId. retrieveType says which side is read (the
     * RetrieveType names, e.g. GET_CHILDREN or GET_ANCESTOR); the limits and list windows bound the
     * levels and the entries of each side.
     */
    public void performReferralList(Long accountId, String retrieveType, Integer levelLimit, Integer ancestorLevelLimit,
                                    Integer childrenLevelLimit, Integer ancestorListStart, Integer ancestorListLimit,
                                    Integer childrenListStart, Integer childrenListLimit, Boolean childrenChildren,
                                    IOnFinished<AccountReferralResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        // The account whose tree is read replaces the helper's account.
        add("accountId", accountId);
        add("appKey", altazo().getAppKey());
        add("retrieveType", retrieveType);
        add("levelLimit", levelLimit);
        add("ancestorLevelLimit", ancestorLevelLimit);
        add("childrenLevelLimit", childrenLevelLimit);
        add("ancestorListStart", ancestorListStart);
        add("ancestorListLimit", ancestorListLimit);
        add("childrenListStart", childrenListStart);
        add("childrenListLimit", childrenListLimit);
        add("childrenChildren", childrenChildren);

        processApiCall(altazo().api().accountApi().referralList(params()), finished);
    }

    /**
     * Searches accounts by keyword within range of the search location. The location, search mode
     * and display flags come from addParam; without a location the device's last one is used.
     */
    public void performUserSearchByRange(String keyword, Double range, Integer start, Integer limit,
                                         IOnFinished<UserLocationSearchResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("deviceId", altazo().getDeviceId());
        add("appKey", altazo().getAppKey());
        add("keyword", keyword);
        add("range", range);
        add("start", start);
        add("limit", limit);
        if (!params().containsKey("location")) {
            add("location", getLocation());
        }

        processApiCall(altazo().api().accountApi().userSearchByRange(params()), finished);
    }

    /** Sign-up fields; execute sends them. */
    public class CreateAccountRequest {
        private String username;
        private String password;
        private String name;
        private String emailAddress;
        private Boolean sendValidation;
        private Boolean acceptedTerms;

        public CreateAccountRequest setUsername(String username) {
            this.username = username;
            return this;
        }

        public CreateAccountRequest setPassword(String password) {
            this.password = password;
            return this;
        }

        public CreateAccountRequest setName(String name) {
            this.name = name;
            return this;
        }

        public CreateAccountRequest setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
            return this;
        }

        /** True asks the server to mail a validation link to the new account. */
        public CreateAccountRequest setSendValidation(Boolean sendValidation) {
            this.sendValidation = sendValidation;
            return this;
        }

        public CreateAccountRequest setAcceptedTerms(Boolean acceptedTerms) {
            this.acceptedTerms = acceptedTerms;
            return this;
        }

        public void execute(IOnFinished<AccountLoginResponse> finished) {
            if (isRunning()) return;
            processCommonParams();

            add("deviceId", altazo().getDeviceId());
            add("appKey", altazo().getAppKey());
            add("username", username);
            add("password", password);
            add("name", name);
            add("emailAddress", emailAddress);
            add("sendValidation", sendValidation);
            add("acceptedTerms", acceptedTerms);
            add("location", getLocation());

            processApiCall(altazo().api().accountApi().createAccount(params()), finished);
        }
    }

    /** Profile fields to change; unset ones are not sent. execute sends them. */
    public class UpdateAccountRequest {
        private final ProfileResponse profile;
        private Long accountId;
        private Long assetId;
        private String name;
        private String firstName;
        private String lastName;
        private String homePhone;
        private String businessPhone;
        private String cellPhone;
        private String city;
        private String state;
        private String country;
        private String aboutUs;
        private Boolean acceptedTerms;
        private Boolean friendInfoPublic;
        private Boolean profileInfoPublic;
        private Boolean showExactLocation;

        UpdateAccountRequest(ProfileResponse profile) {
            this.profile = profile;
        }

        public UpdateAccountRequest setAccountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        /** The asset shown as the account's picture. */
        public UpdateAccountRequest setAssetId(Long assetId) {
            this.assetId = assetId;
            return this;
        }

        public UpdateAccountRequest setName(String name) {
            this.name = name;
            return this;
        }

        public UpdateAccountRequest setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public UpdateAccountRequest setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public UpdateAccountRequest setHomePhone(String homePhone) {
            this.homePhone = homePhone;
            return this;
        }

        public UpdateAccountRequest setBusinessPhone(String businessPhone) {
            this.businessPhone = businessPhone;
            return this;
        }

        public UpdateAccountRequest setCellPhone(String cellPhone) {
            this.cellPhone = cellPhone;
            return this;
        }

        public UpdateAccountRequest setCity(String city) {
            this.city = city;
            return this;
        }

        public UpdateAccountRequest setState(String state) {
            this.state = state;
            return this;
        }

        public UpdateAccountRequest setCountry(String country) {
            this.country = country;
            return this;
        }

        public UpdateAccountRequest setAboutUs(String aboutUs) {
            this.aboutUs = aboutUs;
            return this;
        }

        public UpdateAccountRequest setAcceptedTerms(Boolean acceptedTerms) {
            this.acceptedTerms = acceptedTerms;
            return this;
        }

        /** Whether friends-only details are shown to everyone. */
        public UpdateAccountRequest makeFriendsInfoPublic(Boolean friendInfoPublic) {
            this.friendInfoPublic = friendInfoPublic;
            return this;
        }

        /** Whether the profile details are shown to everyone. */
        public UpdateAccountRequest makeProfileInfoPublic(Boolean profileInfoPublic) {
            this.profileInfoPublic = profileInfoPublic;
            return this;
        }

        /** Whether others see the exact location rather than an approximate one. */
        public UpdateAccountRequest showExactLocation(Boolean showExactLocation) {
            this.showExactLocation = showExactLocation;
            return this;
        }

        public void execute(IOnFinished<ProfileResponse> finished) {
            if (isRunning()) return;
            processCommonParams();

            // An explicit account wins, then the helper's account (set by processCommonParams),
            // then the account of the profile being updated.
            if (accountId != null) {
                add("accountId", accountId);
            } else if (!params().containsKey("accountId") && profile != null && profile.getProfileInfo() != null) {
                add("accountId", profile.getProfileInfo().getAccountId());
            }
            add("deviceId", altazo().getDeviceId());
            add("appKey", altazo().getAppKey());
            add("assetId", assetId);
            add("name", name);
            add("firstName", firstName);
            add("lastName", lastName);
            add("homePhone", homePhone);
            add("businessPhone", businessPhone);
            add("cellPhone", cellPhone);
            add("city", city);
            add("state", state);
            add("country", country);
            add("aboutUs", aboutUs);
            add("acceptedTerms", acceptedTerms);
            add("friendInfoPublic", friendInfoPublic);
            add("profileInfoPublic", profileInfoPublic);
            add("showExactLocation", showExactLocation);
            add("returnProfile", true);
            add("responseFilters", ProfileFilters.getAllValues());

            processApiCall(altazo().api().accountApi().updateAccount(params()), finished);
        }
    }
}
