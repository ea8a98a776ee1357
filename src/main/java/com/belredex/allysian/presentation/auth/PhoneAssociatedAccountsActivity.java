/*
 * Lets a user who signed in with a phone number pick one of the accounts linked to that number, or
 * create a new one, and then completes the login. onCreate reads the third-party profile, the
 * secret and an optional display name from the launch extras, and fills the list with the
 * profile's associated accounts. The checked row is kept in selectedAccount and selectedPosition.
 * Both buttons call performCredentialGet, whose success path goes to afterLogIn, through
 * performUpdateAccount when a new account needs a name. afterLogIn stores the session and then
 * calls getConfiguration, which hides the progress dialog and navigates onward; failure branches
 * hide the dialog themselves.
 */
package com.belredex.allysian.presentation.auth;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.services.RegistrationIntentService;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AccountHelp;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.common.view.presenters.AccountShortPresenter;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AccountShortResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.ThirdPartyProfileResponse;
import com.altazo.utils.AutoAddFriendsUtil.AutoAddFriendsUtil;

import timber.log.Timber;

public class PhoneAssociatedAccountsActivity extends BaseActivity implements
        AltazoRecyclerAdapter.OnItemClickListener<AccountShortResponse>,
        AltazoRecyclerAdapter.OnItemCheckedChangeListener<AccountShortResponse> {

    private static final String TAG = "PhoneAssociatedAccountsActivity";

    /**
     * Keys the caller must put in the launching Intent; the profile extra must carry the
     * associated account list, because onCreate reads it with no null check.
     */
    public static final String ARG_THIRD_PARTY_PROFILE_RESPONSE = "third_party_profile_response";
    public static final String ARG_THIRD_PARTY_SECRET = "third_party_secret";
    public static final String ARG_DISPLAY_NAME = "display_name";

    @BindView(R.id.user_list)
    RecyclerView userList;

    private AltazoRecyclerAdapter<AccountShortResponse> mAdapter;

    private ThirdPartyProfileResponse thirdPartyProfileResponse;
    private String thirdPartySecret, displayName;


    private Dialog progressDialog;
    private LinearLayoutManager layoutManager;

    /**
     * Row currently checked in the list; selectedPosition only means something while
     * selectedAccount is non-null.
     */
    private AccountShortResponse selectedAccount;
    private int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_associated_accounts);
        ButterKnife.bind(this);
        thirdPartyProfileResponse =
                BundleHelp.getParcelable(getIntent().getExtras(), ARG_THIRD_PARTY_PROFILE_RESPONSE);
        thirdPartySecret = BundleHelp.getString(getIntent().getExtras(), ARG_THIRD_PARTY_SECRET);
        // Defaults to null when the extra is absent, so the sign-up path skips the rename step
        // (TextUtils.isEmpty(null) is true).
        displayName = BundleHelp.getString(getIntent().getExtras(), ARG_DISPLAY_NAME, null);

        layoutManager = new LinearLayoutManager(getContext());
        userList.setLayoutManager(layoutManager);

        mAdapter = new AltazoRecyclerAdapter<>(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemCheckedChangeListener(this);
        userList.setAdapter(mAdapter);

        // Each associated account becomes one row drawn by AccountShortPresenter.
        mAdapter.addAll(thirdPartyProfileResponse.getAssociatedAccounts(), AccountShortPresenter.class);

    }

    @OnClick(R.id.continueButton)
    public void onClickContinue() {
        // Continue needs a checked row; without one the user gets an error toast and no request is
        // sent.
        if (selectedAccount == null) {
            ToastHelp.textError("Must select an account first. Please try again.");
            return;
        }
        performCredentialGet(selectedAccount.getAccountId(), false);
    }

    @OnClick(R.id.switchText)
    public void onClickSignUp() {
        // Passes no account id and asks the server to create a new account instead of logging into
        // an existing one.
        performCredentialGet(null, true);
    }

    /**
     * The dialog is created once on first use and reused on later calls.
     */
    protected void onShowProgress() {
        if (null == progressDialog)
            progressDialog = DialogFactory.createSimpleLoadingDialog(getContext());

        progressDialog.show();
    }

    protected void onHideProgress() {
        if (null != progressDialog)
            progressDialog.dismiss();
    }

    /**
     * Requests credentials for the "PHONE_V2" third-party login, using the token and credential id
     * from the profile passed in plus the secret extra; accountId picks an existing account and is
     * null when createNewAccount is true.
     */
    private void performCredentialGet(Long accountId, boolean createNewAccount) {
        onShowProgress();

        AltazoApiHelper.set(this)
                .accountId(accountId)
                .thirdPartyApi()
                .performGetCredential(thirdPartyProfileResponse.getThirdPartyCredential().getThirdPartyToken(),
                        thirdPartyProfileResponse.getThirdPartyCredential().getThirdPartyCredentialId(),
                        thirdPartySecret,
                        "PHONE_V2",
                        createNewAccount,
                        new IOnFinished<ThirdPartyProfileResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, @Nullable ThirdPartyProfileResponse result, @Nullable AltazoException error, Object... lParams) {
                                switch (status) {
                                    case Valid:
                                        // An account id above zero counts as a login; zero or
                                        // below means no account came back, and the user only sees
                                        // how many accounts are linked to the number.
                                        if (result.getProfileInfo().getAccountId() > 0) {
                                            // Only a new account with a non-empty name gets
                                            // renamed: sign-up with displayName "Ann" goes through
                                            // performUpdateAccount, while Continue on an existing
                                            // account goes straight to afterLogIn. The progress
                                            // dialog stays open on both paths.
                                            if (createNewAccount && !TextUtils.isEmpty(displayName))
                                                performUpdateAccount(result, displayName);
                                            else
                                                afterLogIn(result);
                                        } else {
                                            onHideProgress();
                                            ToastHelp.textShort("Didn't receive account, number of associated accounts with number: " + result.getAssociatedAccounts().size());
                                            LogCat.d(TAG, "Didn't receive account, number of associated accounts with number: " + result.getAssociatedAccounts().size());
                                        }
                                        break;
                                    // Any status other than Valid hides the progress dialog and
                                    // shows a generic error.
                                    default:
                                        onHideProgress();
                                        ToastHelp.textError("Error logging in");
                                }
                            }
                        });
    }

    private void afterLogIn(ProfileResponse profileResponse) {
        AltazoManager.getInstance().sendAnalytics("Login", "", "");

        // The rest runs in this callback, once the owner-or-employee flag is known, because the
        // stored user entity is built with that flag.
        AltazoManager.getInstance().isAppOwnerOrEmployee(this, profileResponse.getProfileInfo().getAccountId(), isAuthorOrEmployee -> {
            UserDBEntity userLoggedIn = AltazoProxy.toUserDBEntity(profileResponse, isAuthorOrEmployee);
            DataMapper.parseLoginAndSignUp(userLoggedIn);

            AccountHelp.setSignedInStatus(true, profileResponse.getProfileInfo().getAccountId());
            AccountHelp.updateProfile(profileResponse, true);

            // Queues background registration work as part of the login.
            RegistrationIntentService.enqueueWork(this, new Intent(this, RegistrationIntentService.class));

            // Removes the saved email, password and phone login values from the "ENVIRONMENT"
            // preferences and sets IS_SHOW_AUTHOR; apply() writes the change asynchronously.
            SharedPreferences preferences = this.getContext().getSharedPreferences("ENVIRONMENT", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove("email_login");
            editor.remove("password_login");
            editor.remove("phone_login");
            editor.putBoolean("IS_SHOW_AUTHOR", true);
            editor.apply();

            PreferencesManager.setPreferenceByKey(this.getContext(), "user_is_verified", String.valueOf(true));

            // Called only after the session state above is stored, so the screen opened from
            // getConfiguration sees the signed-in user.
            getConfiguration();

            // Adding the onboarding users as friends runs apart from navigation, and its errors
            // are only logged.
            new WhiteLabelDataRepository(getContext()).getOnboardingUsersAddedAsFriends()
                    .subscribe(users -> AutoAddFriendsUtil.autoAddUsersAsFriends(UserDBEntity.loggedInId(), users), throwable -> Timber.e(throwable));
        });
    }

    /**
     * Fetches the white-label configuration. Only a Valid result with a stored user navigates away
     * and closes this screen; on every other outcome the progress dialog is hidden and the user
     * stays here.
     */
    private void getConfiguration() {
        AltazoManager.getInstance().getWhiteLabel(true,
                (status, result, exception, lParams) -> {
                    onHideProgress();
                    switch (status) {
                        case Exception:
                            Timber.d(exception, "Cannot get configurations");
                            break;
                        case Null:
                        case Invalid:
                            Timber.d("Failed to get configurations");
                            break;
                        case Valid:
                            UserDBEntity user = UserDBEntity.get();
                            if (user != null) {
                                // Users who still need onboarding go to the location screen first;
                                // the others go to the main or profile settings screen, which
                                // receives this activity's launch intent.
                                if (user.requiresOnboarding()) {
                                    Navigator.navigateToLocationActivity(PhoneAssociatedAccountsActivity.this, true);
                                } else
                                    Navigator.openMainOrSettingProfile(PhoneAssociatedAccountsActivity.this, getIntent());

                                // Closing the activity keeps the back button from returning to the
                                // account picker after login.
                                finish();

                            }
                            break;
                    }
                });
    }

    /**
     * Sets the name and accepted terms on the freshly created account. The library's UI is shown
     * but its error UI is turned off, because failures are handled in the callback below.
     */
    private void performUpdateAccount(ProfileResponse result, String displayName) {
        AltazoApiHelper.set(this)
                .displayUi(true)
                .displayErrorUi(false)
                .accountId(result.getProfileInfo().getAccountId())
                .accountApi()
                .performUpdateAccount(result)
                .setName(displayName)
                .setAcceptedTerms(true)
                .execute(new IOnFinished<ProfileResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, @Nullable ProfileResponse profileResponse, @Nullable AltazoException error, Object... lParams) {
                        switch (status) {
                            case Valid:
                                afterLogIn(profileResponse);
                                break;
                            // Every status other than Valid falls through to default. Login still
                            // continues with the unrenamed profile from the credential call, and a
                            // short toast says the name was not applied.
                            case Exception:

                            case Null:

                            case Invalid:

                            default:
                                ToastHelp.textShort("Failed to apply new name to account.");
                                afterLogIn(result);
                                break;
                        }
                    }
                });
    }

    /**
     * Row clicks do nothing; selection changes only through checked-change events.
     */
    @Override
    public void onItemClick(AccountShortResponse item, View view, int position) {

    }

    @Override
    public void onItemCheckedChange(AccountShortResponse item, View view, int position, boolean isChecked) {
        // Only one row stays selected: the previously selected row is cleared before the new one
        // is recorded. Unchecking the selected row clears the selection.
        if (!isChecked) {
            // Unchecking a row other than the selected one leaves the selection as it is.
            if (selectedAccount != null && position == selectedPosition)
                selectedAccount = null;
            return;
        }

        if (selectedAccount != null) {
            // Example: with row 0 checked, checking row 2 unchecks row 0 through the adapter, then
            // selectedPosition becomes 2 and selectedAccount becomes row 2's account.
            mAdapter.setSelected(selectedPosition, false, true);
        }

        selectedPosition = position;
        selectedAccount = item;
    }
}
