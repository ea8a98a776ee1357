/*
 * Runs phone-number sign up, log in, or a phone change started from settings, as a two-page pager:
 * a phone entry page and a code entry page. Next on the phone page builds the full number into
 * tempPhoneNumber and creates a third-party credential, whose id is kept in
 * thirdPartyCredentialId. In settings mode it first writes the new number to the account and
 * remembers the previous one in oldPhoneNumber. Done on the code page exchanges phone, credential
 * id and code for a profile, saves the session and credential data, then navigates or finishes. If
 * the code step fails or the user backs out, the previous number is written back from
 * oldPhoneNumber. Sign-up screen styling loads asynchronously and is applied when it arrives.
 */
package com.belredex.allysian.presentation.auth;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.CDNRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.presentation.auth.newsignup.CustomSpinnerAdapter;
import com.belredex.allysian.presentation.auth.signup.GetSignUpScreen;
import com.belredex.allysian.presentation.auth.signup.SignUpScreen;
import com.belredex.allysian.services.RegistrationIntentService;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.PhoneUtils;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;
import com.altazo.activities.PagerActivity;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AccountHelp;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.common.help.WidgetHelp;
import com.altazo.controls.FormattedTextInput;
import com.altazo.controls.PhoneFormatTextWatcher;
import com.altazo.controls.PlaceholderFormatTextWatcher;
import com.altazo.sdk.enums.ErrorCode;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.ThirdPartyProfileResponse;
import com.altazo.utils.AutoAddFriendsUtil.AutoAddFriendsUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.UUID;

import timber.log.Timber;

/**
 * Also registered as the country-code spinner's selection listener, though selection is read
 * directly from the spinner when the action button is tapped.
 */
public class PhoneTwoFactorAuthActivity extends PagerActivity implements AdapterView.OnItemSelectedListener {
    private static final String TAG = PhoneTwoFactorAuthActivity.class.getSimpleName();

    /**
     * Intent extra key selecting the mode; its value is compared against the three TYPE_ constants
     * in onCreate.
     */
    public static final String ARG_TYPE = "type";
    public static final String TYPE_SIGN_UP = "sign_up";
    public static final String TYPE_LOG_IN = "log_in";
    public static final String TYPE_FROM_SETTINGS = "from_settings";

    @BindView(R.id.backgroundLogin) ImageView ivBackground;
    @BindView(R.id.ivClose) ImageView ivClose;
    @BindView(R.id.ivLogo) ImageView ivLogo;
    @BindView(R.id.sign_up_name) AppCompatEditText inputName;
    /**
     * Not bound by ButterKnife; looked up inside the phone page view in initPagePhone.
     */
    FormattedTextInput inputPhone;
    /**
     * Looked up inside the verification page view in initPageVerification.
     */
    FormattedTextInput inputVerification;
    @BindView(R.id.page_verification) View viewPageVerification;
    @BindView(R.id.page_phone) View viewPagePhone;
    @BindView(R.id.separator) LinearLayout separator;
    @BindView(R.id.tvTerm) AppCompatTextView tvTerm;
    @BindView(R.id.btnNext) Button btnAction;
    @BindView(R.id.countryCodeSpinner) Spinner countryCodeSpinner;

    /**
     * Supplies the digits without formatting characters that are appended to the country code to
     * build the phone number.
     */
    private PhoneFormatTextWatcher phoneFormatter;

    /**
     * pageCreateProfile is the phone entry page at pager index 0; pageVerification is the code
     * page at index 1.
     */
    PageData pageCreateProfile, pageVerification;

    /**
     * Created on first onShowProgress and reused, so repeated show and hide calls across chained
     * requests share one dialog.
     */
    private Dialog progressDialog;

    /**
     * Set only by a successful performCreateTPC; performSignIn and performResendMFACode send it,
     * so before the first success they send 0.
     */
    private long thirdPartyCredentialId;

    /**
     * Non-null only in settings mode after the account's phone has been changed on the server to
     * tempPhoneNumber; holds the previous number, or an empty string if the user had none, so back
     * press and sign-in failure can restore it.
     */
    private String oldPhoneNumber = null;

    private boolean isSignUp;
    private boolean isLogIn;
    /**
     * Set only in sign-up mode and forwarded to the associated accounts screen.
     */
    private String displayName;

    private boolean isFromSettings;
    /**
     * Country code plus phone digits captured when Next is tapped; reused for sign-in, resend and
     * the settings credential step.
     */
    private String tempPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_phone_two_factor_auth);
        ButterKnife.bind(this);

        // Resolves exactly one mode, each check using its own default. With no extra the default
        // makes isSignUp true; with "log_in" isSignUp is false and the second check matches; with
        // "from_settings" the first two checks fail and the third matches.
        isSignUp = BundleHelp.getString(getIntent().getExtras(), ARG_TYPE, TYPE_SIGN_UP).equals(TYPE_SIGN_UP);
        if(!isSignUp){
            isLogIn = BundleHelp.getString(getIntent().getExtras(), ARG_TYPE, TYPE_LOG_IN).equals(TYPE_LOG_IN);
            if(!isLogIn){
                isFromSettings = BundleHelp.getString(getIntent().getExtras(), ARG_TYPE, TYPE_SIGN_UP).equals(TYPE_FROM_SETTINGS);
            }
        }

        // Pages are added before initPager, so the phone page is index 0 and the verification page
        // index 1.
        initPagePhone();
        pages.add(pageCreateProfile);

        initPageVerification();
        pages.add(pageVerification);

        // With swiping disabled, the pager moves only through next() and back() calls made by the
        // request callbacks.
        initPager(savedInstanceState);
        //disable swipe pager
        pager.setPagingEnabled(false);

        setupWhiteLabel();
    }

    /**
     * Builds the sign-up screen use case on a job executor with results on the UI thread;
     * WLSubscriber receives the result and calls this method again on error. The second
     * subscription stores the CDN URL in the CDNRepository singleton and only prints failures.
     */
    private void setupWhiteLabel() {

        WhiteLabelRepository dataRepository = new WhiteLabelDataRepository(getContext());
        GetSignUpScreen getSignUpScreen = new GetSignUpScreen(dataRepository, new JobExecutor(), new UIThread());
        getSignUpScreen.execute(new WLSubscriber());
        dataRepository.getTechnicalOtherCDNUrl()
                .subscribe(otherCDNUrl -> {
                    CDNRepository.getInstance().setCDNurl(otherCDNUrl);
                }, Throwable::printStackTrace);
    }

    /**
     * Builds a rounded background whose colour depends on enabled state: enabled uses the
     * configured colour, disabled uses gray. The button background is replaced only when a colour
     * is configured; otherwise the layout's own background stays.
     */
    private void renderWL (SignUpScreen signUpScreen) {

        String buttonColor = signUpScreen.getLoginButtonColor();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(20f);
        // A ColorStateList picks the first matching state set, so the enabled entry must come
        // before the not-enabled one.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_enabled},
                new int[] {-android.R.attr.state_enabled}
        };
        int[] colors = new int[] {
                buttonColor != null ? Color.parseColor(buttonColor) : ContextCompat.getColor(this, R.color.gray),
                ContextCompat.getColor(this, R.color.gray)
        };
        // The colours array is index-aligned with states: index 0 for enabled, index 1 for
        // disabled.
        gradientDrawable.setColor(new ColorStateList(states, colors));
        if (btnAction != null && buttonColor != null)
            btnAction.setBackground(gradientDrawable);

        AWSUtils.displayImage(this, ivLogo, null, signUpScreen.getPathSpecificLogo(), signUpScreen.getNameSpecificLogo());

        ivClose.setColorFilter(Color.parseColor(signUpScreen.getCloseButtonColor()));

        Uri uriBackground = AWSUtils.getUri(signUpScreen.getPathBackground(), signUpScreen.getNameBackground());
        // White shows while the background image loads and place-holder gray if loading fails; fit
        // and centerCrop scale the image to fill the view.
        Picasso.with(this)
                .load(uriBackground)
                .placeholder(R.color.white)
                .error(R.color.place_holder_gray)
                .fit()
                .centerCrop()
                .into(ivBackground);
    }

    @OnClick(R.id.ivClose)
    public void onClickClose() {
        onBackPressed();
    }

    /**
     * While a changed number is pending, back press does not leave at once: it writes the old
     * number back, and the activity finishes only when that update succeeds.
     */
    @Override
    public void onBackPressed() {
        if (oldPhoneNumber != null) {
            revertToOldPhoneNumber(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Requests a new code for the number and credential already in use; passing false keeps the
     * pager on the verification page.
     */
    @OnClick(R.id.resendCode)
    public void onClickResend() {
        performResendMFACode(tempPhoneNumber, false);
    }

    @OnClick(R.id.btnNext)
    public void onClickActionButton() {
        // Any item before the pager's last child index is treated as the phone page; the last one
        // is the verification page.
        if (pager.getCurrentItem() < pager.getChildCount() - 1) {
            if(isSignUp){
                String name = WidgetHelp.getString(inputName);
                // A name must be 1 to 255 characters; otherwise an error dialog is shown and no
                // request is made.
                if(name.length() == 0 || name.length() > 255) {
                    AlertDialog dialog = DialogFactory.getSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_limit_name));
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.got_it), (DialogInterface.OnClickListener) null);
                    dialog.show();
                    return;
                }
                String countryCode = countryCodeSpinner.getSelectedItem() != null ? countryCodeSpinner.getSelectedItem().toString() : "";
                // Country code and digits are joined directly, for example "+1" and "5550100" give
                // "+15550100"; with no spinner item the code part is empty.
                String phone = countryCode + phoneFormatter.getUnformattedResult();
                tempPhoneNumber = phone;
                displayName = name;
                performCreateTPC(null,name, phone);
            } else if (isLogIn) {
                String phone = countryCodeSpinner.getSelectedItem() != null ? countryCodeSpinner.getSelectedItem().toString() : "";
                phone += phoneFormatter.getUnformattedResult();
                tempPhoneNumber = phone;
                // In log-in mode the phone number is sent both as the credential name and as the
                // phone.
                performCreateTPC(null,phone, phone);
            } else if (isFromSettings) {
                String countryCode = countryCodeSpinner.getSelectedItem() != null ? countryCodeSpinner.getSelectedItem().toString() : "";
                String phone = countryCode + phoneFormatter.getUnformattedResult();

                tempPhoneNumber = phone;

                // In settings mode the account is updated first with fromUIAction true;
                // performUpdateAccount then creates the credential on success. With no stored
                // user, nothing is sent.
                UserDBEntity user = UserDBEntity.get();
                if (user != null) {
                    String oldNumber = !TextUtils.isEmpty(user.phone) ? user.phone : "";
                    oldPhoneNumber = oldNumber;

                    ProfileResponse profileResponse = AltazoProxy.toProfileResponse(user);
                    performUpdateAccount(profileResponse, phone, true, false);
                }
            }
        } else {
            // Only the settings flow scopes sign-in to the logged-in account; sign up and log in
            // pass null and let the server resolve the account.
            Long accountId = null;
            if (isFromSettings) {
                accountId = UserDBEntity.loggedInId();
            }
            performSignIn(accountId, tempPhoneNumber, inputVerification.getUnformattedInput());
        }
    }

    /**
     * Preselects the stored user's country code, or "+1" when none is stored, falling back to
     * position 0 if that code is not in the supported list. If the list is null or empty the
     * spinner stays unfilled, so isPhoneNumberFilled stays false and the action button stays
     * disabled.
     */
    private void initPagePhone() {

        String countryCodeStr = null;
        UserDBEntity userDBEntity = UserDBEntity.get();
        if(userDBEntity != null)
            countryCodeStr = userDBEntity.country_code;
        String countryCode = StringUtil.isEmptyString(countryCodeStr)? "+1" : countryCodeStr;

        ArrayList<String> countryCodes = PhoneUtils.getSupportCountryCodes();
        if (countryCodes != null && countryCodes.size() > 0){
            int selectedPosition = 0;
            String[] items = new String[countryCodes.size()];
            for (int i = 0; i < countryCodes.size(); i++){
                items[i] = countryCodes.get(i);
                if (countryCodes.get(i).equals(countryCode)){ selectedPosition = i; }
            }
            countryCodeSpinner.setOnItemSelectedListener(this);
            CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(getContext(),
                    R.layout.spinner_item, items);
            countryCodeSpinner.setAdapter(customSpinnerAdapter);
            countryCodeSpinner.setSelection(selectedPosition);
        }

        inputPhone = (FormattedTextInput) viewPagePhone.findViewById(R.id.inputPhone);
        phoneFormatter = new PhoneFormatTextWatcher(inputPhone, true, false);
        inputPhone.setFormatTextWatcher(phoneFormatter);
        inputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit, so the button tracks the phone length as the user
                // types.
                btnAction.setEnabled(isPhoneNumberFilled());
            }
        });
        // onEnter runs each time the page is shown, including after back() from a failed sign-in,
        // and resets the name field visibility, button label and enabled state.
        pageCreateProfile = new PageData(viewPagePhone, new PageDelegate() {
            @Override
            public void onEnter() {
                inputName.setVisibility(isSignUp ? View.VISIBLE : View.GONE);
                separator.setVisibility(isSignUp ? View.VISIBLE : View.GONE);
                btnAction.setText("Send Confirmation Code");
                btnAction.setEnabled(isPhoneNumberFilled());
                btnAction.setVisibility(View.VISIBLE);
            }

            @Override
            public void onExit() {

            }
        });
        // The terms string is parsed as HTML so its markup renders in the text view.
        tvTerm.setText(Html.fromHtml(getString(R.string.setting_term)));
    }

    /**
     * Requires a selected country code and at least 6 unformatted characters, so "12345" keeps the
     * button disabled and "123456" enables it.
     */
    private boolean isPhoneNumberFilled(){
        return countryCodeSpinner.getSelectedItem() != null && inputPhone.getUnformattedInput().length() >= 6;
    }

    /**
     * The code field shows a 5-character placeholder mask of underscores; the Done button is
     * enabled only when exactly 5 characters are entered.
     */
    private void initPageVerification(){
        inputVerification = (FormattedTextInput) viewPageVerification.findViewById(R.id.inputVerificaiton);
        PlaceholderFormatTextWatcher formatTextWatcher = new PlaceholderFormatTextWatcher(inputVerification, "_", 5);
        inputVerification.setFormatTextWatcher(formatTextWatcher);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnAction.setEnabled(inputVerification.getUnformattedInput().length() == 5);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        inputVerification.addTextChangedListener(textWatcher);
        pageVerification = new PageData(viewPageVerification, new PageDelegate() {
            @Override
            public void onEnter() {
                // Clearing the field drops any code from an earlier attempt, and the watcher
                // disables the button until 5 new characters are entered.
                inputVerification.setText("");
                inputVerification.setSelection(0);
                btnAction.setText("Done");
                btnAction.setEnabled(inputVerification.getUnformattedInput().length() == 5);
                btnAction.setVisibility(View.VISIBLE);
            }

            @Override
            public void onExit() {
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Lazily creates the loading dialog; onHideProgress does nothing if it was never created.
     */
    protected void onShowProgress() {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createSimpleLoadingDialog(getContext());
        }
        progressDialog.show();
    }

    protected void onHideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates a phone credential with a fresh random UUID each call, in sign-in-only mode, and
     * hides progress before handling any status. Valid stores the credential id and moves to the
     * verification page. The _1063 error code shows a dialog whose cancel returns to the welcome
     * screen and closes this activity; any other result only shows a toast and stays on the phone
     * page.
     */
    private void performCreateTPC(Long accountId,  String name,  String phone) {
        onShowProgress();

        AltazoApiHelper.set(this)
                .displayUi(true)
                .displayErrorUi(false)
                .accountId(null)
                .addParam("signinOnlyMode", true)
                .thirdPartyApi()
                .performCreateCredential(UUID.randomUUID().toString(), name, phone, "PHONE_V2", (status, result, rawResponse, e) -> {
                    onHideProgress();
                    switch (status) {
                        case Valid:
                            thirdPartyCredentialId = result.getThirdPartyCredential().getThirdPartyCredentialId();
                            next();
                            break;

                        case Invalid:
                            if (result.getErrorCode().equals(ErrorCode._1063.getCode())) {
                                Dialog dialog = DialogFactory.createSignUpViaEmailDialog(PhoneTwoFactorAuthActivity.this);
                                dialog.setOnCancelListener(dialogInterface -> {
                                    Navigator.openWelcome(PhoneTwoFactorAuthActivity.this);
                                    finish();
                                });
                                dialog.show();
                            } else {
                                ToastHelp.textError("Error creating TPC");
                            }
                            break;
                        default:
                            ToastHelp.textError("Error creating TPC");
                            break;
                    }
                });
    }

    /**
     * Exchanges phone, credential id and code for a profile. Progress stays visible on the success
     * path until getConfiguration or the settings branch hides it. A profile with a positive
     * account id is stored and the session saved. With no account id, a log-in with exactly one
     * associated account retries scoped to that account; otherwise the associated accounts screen
     * is opened. Any non-Valid status restores the old number and returns to the phone page.
     */
    private void performSignIn(Long accountId, String phone, String code) {
        onShowProgress();

        AltazoApiHelper.set(this)
                .displayUi(true)
                .displayErrorUi(false)
                .accountId(accountId)
                .thirdPartyApi()
                .performGetCredential(phone, thirdPartyCredentialId, code, "PHONE_V2", false, (status, result, rawResponse, e) -> {
                    switch (status) {
                        case Valid:
                            ThirdPartyProfileResponse profileAccountResponse = result;
                            // The owner or employee check must finish before the user entity is
                            // built, since its result is passed into the mapping.
                            if (profileAccountResponse.getProfileInfo().getAccountId() > 0L) {
                                AltazoManager.getInstance().isAppOwnerOrEmployee(PhoneTwoFactorAuthActivity.this, profileAccountResponse.getProfileInfo().getAccountId(), isAdminOrOwner -> {
                                    DataMapper.parseLoginAndSignUp(AltazoProxy.toUserDBEntity(profileAccountResponse, isAdminOrOwner));

                                    AccountHelp.setSignedInStatus(true, profileAccountResponse.getProfileInfo().getAccountId());
                                    AccountHelp.updateProfile(profileAccountResponse, true);

                                    // Queues device token registration for the newly signed-in
                                    // account.
                                    Intent deviceTokenIntent = new Intent(PhoneTwoFactorAuthActivity.this, RegistrationIntentService.class);
                                    RegistrationIntentService.enqueueWork(PhoneTwoFactorAuthActivity.this, deviceTokenIntent);

                                    // Credential fields and the phone are saved in the
                                    // "ENVIRONMENT" preferences; apply() writes them
                                    // asynchronously.
                                    SharedPreferences sharedPref = getContext().getSharedPreferences(
                                            "ENVIRONMENT", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    editor.putString("phone_login", phone)
                                            .putString("third_party_token", profileAccountResponse.getThirdPartyCredential().getThirdPartyToken())
                                            .putString("third_party_id", profileAccountResponse.getThirdPartyCredential().getThirdPartyId())
                                            .putString("third_party_name", profileAccountResponse.getThirdPartyCredential().getThirdPartyName())
                                            .putLong("third_party_credential_id", profileAccountResponse.getThirdPartyCredential().getThirdPartyCredentialId())
                                            .putLong("third_party_token_expires", profileAccountResponse.getThirdPartyCredential().getTokenExpires())
                                            .putLong("third_party_secret_expires", profileAccountResponse.getThirdPartyCredential().getSecretExpires())
                                            .putString("third_party_session_id", profileAccountResponse.getThirdPartyCredential().getSessionId())
                                            .putString("third_party_network_uid", profileAccountResponse.getThirdPartyCredential().getNetwork().getNetworkUID());

                                    // A phone sign up or log in removes any stored email and
                                    // password login, while a settings phone change keeps them.
                                    if(isSignUp || isLogIn)
                                        editor.remove("email_login")
                                                .remove("password_login");
                                    editor.apply();
                                    if (isSignUp || isLogIn) {
                                        AltazoManager.getInstance().sendAnalytics("Login", "", "");
                                        PreferencesManager.setPreferenceByKey(getContext(), "user_is_verified", String.valueOf(true));
                                        // getConfiguration hides the still-visible progress dialog
                                        // and decides where to navigate.
                                        getConfiguration();
                                        //update auto add friends List
                                        WhiteLabelRepository repository = new WhiteLabelDataRepository(getContext());
                                        repository.getOnboardingUsersAddedAsFriends()
                                                .subscribe(bmUsers -> AutoAddFriendsUtil.autoAddUsersAsFriends(UserDBEntity.loggedInId(), bmUsers), Throwable::printStackTrace);
                                    }else if(isFromSettings){
                                        // Settings mode ends here: the new number is confirmed, so
                                        // the activity finishes without running getConfiguration.
                                        onHideProgress();
                                        //update auto add friends List
                                        WhiteLabelRepository repository = new WhiteLabelDataRepository(getContext());
                                        repository.getOnboardingUsersAddedAsFriends()
                                                .subscribe(bmUsers -> AutoAddFriendsUtil.autoAddUsersAsFriends(UserDBEntity.loggedInId(), bmUsers), Throwable::printStackTrace);
                                        ToastHelp.textSuccess();
                                        finish();
                                    }
                                });
                            } else if (isLogIn && profileAccountResponse.getAssociatedAccounts().size() == 1) {
                                LogCat.d(TAG, "Received only one associated account on login, auto-selecting account and logging in.");

                                // For example, a log-in returning account id 0 and one associated
                                // account with id 42 repeats this call with accountId 42, the same
                                // phone and the same code.
                                performSignIn(profileAccountResponse.getAssociatedAccounts().get(0).getAccountId(), phone, code);
                            } else {
                                onHideProgress();
                                LogCat.d(TAG, "Didn't receive account, number of associated accounts with number: " + profileAccountResponse.getAssociatedAccounts().size());
                                // The entered code is passed on as "third_party_secret" with the
                                // full response so the next screen can finish sign-in for the
                                // chosen account; this activity is not finished.
                                Bundle bundle = BundleHelp.build()
                                        .putParcelable("third_party_profile_response", profileAccountResponse)
                                        .putString("third_party_secret", code)
                                        .putString("display_name", displayName)
                                        .getBundle();
                                IntentHelp.build(this, PhoneAssociatedAccountsActivity.class)
                                        .setExtras(bundle)
                                        .startActivity();
                            }
                            break;

                        case Exception:
                        case Pending:
                        case Invalid:
                        case Null:
                        default:
                            onHideProgress();
                            ToastHelp.textError("Error logging in");
                            // Runs before back(), so in settings mode the server number is
                            // restored while the pager returns to the phone page; false keeps the
                            // activity open after the restore.
                            revertToOldPhoneNumber(false);
                            back();
                            break;
                    }
                });
    }

    /**
     * Writes oldPhoneNumber back with fromUIAction false, so success clears oldPhoneNumber and,
     * when started by back press, finishes the activity; it does nothing when no change is
     * pending.
     */
    private void revertToOldPhoneNumber(boolean isFromBackpress){
        if (oldPhoneNumber != null) {
            ProfileResponse profileResponse = AltazoProxy.toProfileResponse(UserDBEntity.get());
            performUpdateAccount(profileResponse, oldPhoneNumber, false, isFromBackpress);
        }
    }

    /**
     * Sends the profile with a new cell phone and accepted terms set. On Valid in settings mode
     * from the Next button it continues to performCreateTPC, leaving oldPhoneNumber set so a later
     * failure or back press can restore it. Other Valid cases end the pending change.
     */
    private void performUpdateAccount(ProfileResponse accountResponse, String newPhone, boolean fromUIAction, boolean isFromBackpress) {
        onShowProgress();
        AltazoApiHelper.set(this)
                .displayUi(true)
                .displayErrorUi(false)
                .accountId(accountResponse.getProfileInfo().getAccountId())
                .accountApi().performUpdateAccount(accountResponse)
                .setCellPhone(newPhone)
                .setAcceptedTerms(true)
                .execute((status, result, error, rawResponse) -> {
                    switch (status) {
                        case Valid:
                            if (isFromSettings && fromUIAction) {
                                performCreateTPC(result.getProfileInfo().getAccountId(), result.getProfileInfo().getDisplay(), tempPhoneNumber);
                            } else {
                                onHideProgress();
                                oldPhoneNumber = null;
                                if (isFromBackpress) {
                                    finish();
                                }
                            }
                            break;

                        // Failed updates only show a toast and keep oldPhoneNumber, so a later
                        // back press tries the restore again.
                        case Exception:
                        case Pending:
                        case Invalid:
                        case Null:
                            onHideProgress();
                            ToastHelp.textError("Error updating account");
                            break;
                    }
                });
    }

    /**
     * Sends a new challenge for the existing credential; on success it moves to the next page only
     * when fromUIAction is true, which the resend button does not pass.
     */
    private void performResendMFACode(String phone, boolean fromUIAction) {
        onShowProgress();
        AltazoApiHelper.set(this)
                .displayUi(true)
                .displayErrorUi(false)
                .thirdPartyApi()
                .performSendMFAChallenge(phone, thirdPartyCredentialId, "PHONE_V2", (status, result, rawResponse, e) -> {
                    onHideProgress();
                    switch (status) {
                        case Valid:
                            ToastHelp.textSuccess();
                            if (fromUIAction) {
                                next();
                            }
                            break;

                        case Exception:
                        case Pending:
                        case Invalid:
                        case Null:
                        default:
                            ToastHelp.textError("Error resending code");
                            break;
                    }
                });
    }

    /**
     * Loads the white-label configuration and hides progress before checking the result. On
     * success with a stored user it opens location setup for sign-ups or users that still need
     * onboarding, otherwise the main or profile screen with this activity's intent, then finishes.
     * Failures are only logged and leave the user on the verification page.
     */
    private void getConfiguration() {
        onShowProgress();
        AltazoManager.getInstance().getWhiteLabel(true, (status, result, rawResponse, e) -> {
            onHideProgress();
            switch (status) {
                case Valid:
                    UserDBEntity user = UserDBEntity.get();
                    if (user != null) {
                        if (isSignUp || user.requiresOnboarding()) {
                            Navigator.navigateToLocationActivity(PhoneTwoFactorAuthActivity.this, true);
                        } else {
                            Navigator.openMainOrSettingProfile(PhoneTwoFactorAuthActivity.this, getIntent());
                        }
                        finish();
                    }
                    break;
                case Exception:
                    Timber.d(rawResponse, "Cannot get configurations");
                    break;
                case Invalid:
                case Null:
                    Timber.d("Failed to get configurations");
                    break;
            }
        });
    }

    /**
     * Delivers the sign-up screen styling to renderWL; on error it calls setupWhiteLabel again,
     * which repeats both requests with no retry limit in this code.
     */
    private class WLSubscriber extends DefaultSubscriber<SignUpScreen> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            setupWhiteLabel();
        }

        @Override
        public void onNext(SignUpScreen SignUpScreen) {
            super.onNext(SignUpScreen);
            renderWL(SignUpScreen);
        }
    }
}
