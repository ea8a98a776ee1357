/*
 * Welcome screen that offers sign up or log in by email, SMS or Facebook, plus an optional guest
 * entry, and styles itself from white-label settings. onCreate reads the mode extra, with sign up
 * as the default, sets the texts and starts the white-label screen request, registers the Facebook
 * callback and decides whether the guest link is shown. A successful Facebook login is exchanged
 * through AltazoApiHelper for a profile, which is stored locally; push registration is queued and
 * saved credential preferences are cleared. Then getConfigurationAndOpenNextStep fetches
 * configuration and routes to onboarding or the main screen. The email and SMS buttons go to terms
 * screens in sign-up mode and to login screens in log-in mode.
 */
package com.belredex.allysian.ui.welcome;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.CDNRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.presentation.auth.signup.GetSignUpScreen;
import com.belredex.allysian.presentation.auth.signup.SignUpScreen;
import com.belredex.allysian.services.RegistrationIntentService;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.view.ScaleImageView;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AccountHelp;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.utils.AutoAddFriendsUtil.AutoAddFriendsUtil;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

public class SignUpSignInActivity extends BaseActivity
{
    
    @BindView(R.id.ivBackgroundWelcome) ScaleImageView ivBackground;
    @BindView(R.id.btEmail) AppCompatButton btEmail;
    @BindView(R.id.btSms) AppCompatButton btSms;
    @BindView(R.id.titleText) TextView titleText;
    @BindView(R.id.switchText) TextView switchText;
    @BindView(R.id.ivClose) ImageView ivClose;
    @BindView(R.id.ivLogoSignUp) ImageView ivLogoSignUp;
    @BindView(R.id.login_button)
    LoginButton facebookLogin;
    /**
     * Created on first use by onShowProgress and reused afterwards; onHideProgress copes with it
     * never having been created.
     */
    private Dialog progressDialog;
    
    // Default is sign up
    public static String ARG_TYPE = "type";
    /**
     * mType is only ever compared with TYPE_SIGN_UP, so any other value, TYPE_LOG_IN included,
     * takes the log-in branches.
     */
    public static String TYPE_SIGN_UP = "sign_up";
    public static String TYPE_LOG_IN = "log_in";
    
    /**
     * Read once in onCreate, with TYPE_SIGN_UP passed as the default, and used by setupWhiteLabel
     * and both button handlers.
     */
    private String mType;
    /**
     * Set from the white-label presenter at the end of onCreate and used only to decide whether
     * switchText is visible.
     */
    boolean showGuestUserLoginButton = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_signup_or_signin);
        // Must be read before setupWhiteLabel, which picks the button and title texts from it.
        mType = BundleHelp.getString(getIntent().getExtras(), ARG_TYPE, TYPE_SIGN_UP);
        setupWhiteLabel();
        callbackManager = CallbackManager.Factory.create();
        facebookLogin.registerCallback(callbackManager, new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(LoginResult loginResult)
            {
                onShowProgress();
                AltazoApiHelper.set(SignUpSignInActivity.this)
                                .displayUi(true)
                                .displayErrorUi(false)
                                .facebookApi()
                                .performLoginWithFacebook(loginResult.getAccessToken().getToken(), ProfileFilters.getAllValues(), (status, response, e, extra) ->
                                {
                        // Only Valid continues the login; any other status hides the progress
                        // dialog and shows the server message.
                        switch (status)
                        {
                          case Valid:
                              ProfileResponse profile = (ProfileResponse) response;

                              // Sending analytics
                              AltazoManager.getInstance()
                                      .sendAnalytics("Login",
                                              "", "");

                              // The owner/employee check is asynchronous, so saving the user and
                              // navigating happen only in its callback, and the progress dialog
                              // stays up until then.
                              AltazoManager.getInstance()
                                      .isAppOwnerOrEmployee(SignUpSignInActivity.this, profile.getProfileInfo().getAccountId(),
                                          (isAppOwnerOrEmployee) ->
                              {
                                  // Combines the profile with the owner/employee flag into the
                                  // local user record, which is then parsed and the account marked
                                  // as signed in.
                                  UserDBEntity user = AltazoProxy.toUserDBEntity(profile, isAppOwnerOrEmployee);
                                  DataMapper.parseLoginAndSignUp(user);
                                  AccountHelp.setSignedInStatus(true, profile.getProfileInfo().getAccountId());
                                  AccountHelp.updateProfile(profile, true);
                                  Intent intent = new Intent(SignUpSignInActivity.this, RegistrationIntentService.class);
                                  // Queues RegistrationIntentService work for the newly signed-in
                                  // account.
                                  RegistrationIntentService.enqueueWork(SignUpSignInActivity.this, intent);
                                  // Removes the stored email, password, phone and third-party
                                  // login keys listed below from the ENVIRONMENT preferences;
                                  // apply writes the change in the background.
                                  SharedPreferences sharedPreferences = getContext().getSharedPreferences("ENVIRONMENT",
                                      MODE_PRIVATE);
                                  android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
                                  editor.remove("email_login");
                                  editor.remove("password_login");
                                  editor.remove("phone_login").remove("third_party_token")
                                      .remove("third_party_id").remove("third_party_name")
                                      .remove("third_party_credential_id").remove("third_party_token_expires")
                                      .remove("third_party_secret_expires").remove("third_party_session_id")
                                      .remove("third_party_network_uid");
                                  editor.apply();
                                  // Starts before the friends request below, and the two run
                                  // independently, so navigation does not wait for friends to be
                                  // added.
                                  getConfigurationAndOpenNextStep();
          
                                  new WhiteLabelDataRepository(SignUpSignInActivity.this.getContext()).getOnboardingUsersAddedAsFriends()
                                          .subscribe(strings ->
                                          {
                              
                                              // Read when the list arrives, so it uses the user id
                                              // stored at that moment.
                                              Long loggedInId = UserDBEntity.loggedInId();
                              
                                              AutoAddFriendsUtil.autoAddUsersAsFriends(loggedInId, strings);
                              
                                          }, Throwable::printStackTrace);
                              });
                              
                              break;
                            
                          default:
                            // The Valid path hides the dialog later in
                            // getConfigurationAndOpenNextStep; this path has no later callback, so
                            // it hides the dialog here.
                            onHideProgress();
                            ToastHelp.showServerMessage(response.getMessage());
                            break;
                        }
                    });
            }

            @Override
            public void onCancel() {
                ToastHelp.textError("Login via Facebook canceled.");
            }

            @Override
            public void onError(FacebookException exception) {
                ToastHelp.textError("Login via Facebook error: " + exception.getMessage());
            }
        });
        // Overrides the text set by setupWhiteLabel, so in both modes the link reads Guest User
        // and onSwitchTextClicked leads to the guest flow.
        switchText.setText("Guest User");
        // The presenter is created and bound only when absent, the same pattern onEmailClicked
        // uses.
        if (whiteLabelSettingPresenter == null)
        {
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
            
        }
        showGuestUserLoginButton = whiteLabelSettingPresenter.shouldGuestUserLoginButtonBeShown();
        // INVISIBLE rather than GONE, so the hidden link still takes up its space in the layout.
        switchText.setVisibility(showGuestUserLoginButton?View.VISIBLE:View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @OnClick(R.id.ivClose)
    public void onClickClose()
    {
        onBackPressed();
    }

    protected void onShowProgress()
    {
        if (progressDialog == null)
        {
            progressDialog = DialogFactory.createSimpleLoadingDialog(getContext());
        }
        progressDialog.show();
    }

    protected void onHideProgress()
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    @OnClick(R.id.btEmail)
    public void onEmailClicked()
    {
        // In log-in mode, the presenter's third-party flag chooses between the third-party login
        // screen and the regular login screen.
        if (mType.equals(TYPE_SIGN_UP))
        {// NAV to Signup
            Navigator.navigateToTermsOfServiceGDPRActivity(this, "target_sign_up_email");
        }
        else
        {
            if (whiteLabelSettingPresenter == null)
            {
                whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
                whiteLabelSettingPresenter.bindView(this);
            }
            if (whiteLabelSettingPresenter.getThirdPartyLogin())
                Navigator.navigateTo3rdPartyLoginActivity(this, false);
            else
                Navigator.navigateToLoginActivity(this);
        }
    }

    @OnClick(R.id.switchText)
    public void onSwitchTextClicked()
    {
        Navigator.navigateToTermsOfServiceGDPRActivity(this, "target_guest_user");
    }

    @OnClick(R.id.btSms)
    public void onSmsClicked()
    {
        if (mType.equals(TYPE_SIGN_UP))
        {
            Navigator.navigateToTermsOfServiceGDPRActivity(this, "target_sign_up_sms");

        }
        else
        {
            // SMS log-in goes straight to the phone two-factor screen, with no terms step.
            Navigator.navigateToPhoneTwoFactorAuthActivity(this, "log_in");
        }
    }

    private void setupWhiteLabel() {

        if (mType.equals(TYPE_SIGN_UP))
        {
            btEmail.setText("Email Sign Up");
            btSms.setText("SMS Sign Up");
            titleText.setText("Sign Up");
            switchText.setText("Log In");

        } else {
            btEmail.setText("Email Log In");
            btSms.setText("SMS Log In");
            titleText.setText("Log In");
            switchText.setText("Sign Up");
        }

        // Builds a new repository and executors on each call, then runs GetSignUpScreen with
        // WLSubscriber; the result arrives later in renderWL.
        WhiteLabelRepository whiteLabelRepository = new WhiteLabelDataRepository(getContext());
        ThreadExecutor jobExecutor = new JobExecutor();
        UIThread uiThread = new UIThread();
        GetSignUpScreen getSignUpScreen = new GetSignUpScreen(whiteLabelRepository, jobExecutor, uiThread);
        getSignUpScreen.execute(new WLSubscriber());
        // The CDN URL request runs separately from the sign-up screen request; its errors are only
        // printed.
        whiteLabelRepository.getTechnicalOtherCDNUrl()
            .subscribe(url -> {
                CDNRepository.getInstance().setCDNurl(url);
            }, Throwable::printStackTrace);
    }

    private void getConfigurationAndOpenNextStep()
    {
        AltazoManager.getInstance()
            .getWhiteLabel(true, (status, response, e, isResponse) -> {
            switch (status)
            {
                case Valid:
                    // Reached only after a Valid configuration; when no user is stored, the screen
                    // stays open and only the dialog is hidden.
                    UserDBEntity user = UserDBEntity.get();
                    if (user != null)
                    {
                        if (user.requiresOnboarding())
                        {
                            openFirstOnboardingStep();
                        }
                        else
                        {
                            Navigator.openMainOrSettingProfile(this, getIntent());
                        }
                        // finish follows either navigation, so this screen leaves the back stack.
                        finish();
                    }
                    break;
                case Invalid:
                case Null:
                    Timber.d("Failed to get configurations");
                    break;
                case Exception:
                    Timber.d(e, "Cannot get configurations");
                    break;
            }
            // Runs for every status, so the dialog shown at Facebook login is hidden whether or
            // not navigation happened.
            onHideProgress();
        });
    }

    private void openFirstOnboardingStep()
    {
        Navigator.navigateToLocationActivity(this, false);
    }

    /**
     * Receives the GetSignUpScreen result; onError calls setupWhiteLabel again, which resets the
     * texts and starts a new request.
     */
    private class WLSubscriber extends DefaultSubscriber<SignUpScreen>
    {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            setupWhiteLabel();
        }

        @Override
        public void onNext(SignUpScreen signUpScreen)
        {
            super.onNext(signUpScreen);
            renderWL(signUpScreen);
        }
    }

    private void renderWL(SignUpScreen signUpScreen)
    {
        String colorLoginButton = signUpScreen.getLoginButtonColor();

        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(20f);
        // Both buttons share one drawable with a 20 pixel corner radius; when no colour is given
        // they keep the background from the layout.
        if (btEmail != null && btSms != null && colorLoginButton != null)
        {
            // parseColor takes forms such as "#RRGGBB", so "#FF0000" gives opaque red; a string it
            // cannot read throws IllegalArgumentException.
            gd.setColor(Color.parseColor(colorLoginButton));
            btEmail.setBackground(gd);
            btSms.setBackground(gd);
        }
        AWSUtils.displayImage(this, ivLogoSignUp, null, signUpScreen.getPathSpecificLogo(), signUpScreen.getNameSpecificLogo());
        ivClose.setColorFilter(Color.parseColor(signUpScreen.getCloseButtonColor()));
        Uri url = AWSUtils.getUri(signUpScreen.getPathBackground(), signUpScreen.getNameBackground());

        // White shows while loading and gray on failure; fit waits for the view's measured size
        // and centerCrop fills it, cropping the overflow.
        Picasso.with(this).load(url).placeholder(R.color.white).error(R.color.place_holder_gray).fit().centerCrop().into(ivBackground);
    }

}
