/*
 * Runs the login screen. Credential and third-party logins go to the injected LoginPresenter,
 * which reports back through the View callbacks here to show loading or errors, or to open the
 * next screen. White-label settings, read in onCreate and initWL, decide which of the credential
 * fields, the third-party button and the forgot-password link are visible, and renderWL applies
 * the background, logo and button colors. Tapping the logo five times in quick succession switches
 * the form into secret-code mode: the email field then holds a code that fetches a server list,
 * and picking a server applies it and leaves that mode. Credential logins pass through
 * LoginActivityPermissionsDispatcher before reaching processLogin.
 */
package com.belredex.allysian.presentation.auth.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ServerEnv;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.presentation.auth.SyncAddressBookPresenter;
import com.belredex.allysian.presentation.auth.signup.SignUpActivity;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.store.SkylabWebViewActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.ListenerForgotPassword;
import com.altazo.sdk.helpers.LogCat;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

import ul.helpers.Validations;

@ActivityScope
public class LoginActivity extends BaseActivity implements LoginPresenter.View, SyncAddressBookPresenter.View {

    /**
     * showSystemAreaIcon cancels whatever notification is posted under this id.
     */
    private static final int SERVER_NOTIFICATION_ID = 1;

    // Request code for the third-party login web view
    private static final int OAUTH_REQUEST_CODE = 228;

    @Inject
    protected LoginPresenter loginPresenter;

    @BindView(R.id.email)
    EditText edtEmail;

    @BindView(R.id.password)
    EditText edtPassword;

    @BindView(R.id.btnLogin)
    AppCompatButton btnLogin;

    @BindView(R.id.btnLoginOauth)
    AppCompatButton btnLoginOauth;

    @BindView(R.id.tvForgotPassword)
    AppCompatTextView tvForgotPassword;

    @BindView(R.id.ivClose)
    ImageView ivClose;

    @BindView(R.id.backgroundLogin)
    ImageView ivBackground;

    @BindView(R.id.llCredentional)
    LinearLayout llCredentional;

    /**
     * Created once in onCreate and reused for every attempt, then set to null in onDestroy.
     */
    private ProgressDialog loadingDialog;

    private NotificationManager mNotificationManager;

    private SyncAddressBookPresenter syncAddressBookPresenter;
    private LogoClickHandler logoClickHandler;

    /**
     * When true, the login button fetches a server list using the email field's text instead of
     * logging in; only setSecretMode changes it.
     */
    private boolean inSecretMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bindView below, which dereferences loginPresenter.
        SkylabApplication.getAppComponent().getLoginComponent().inject(this);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_login);

        // Runs after setContentView because it configures the password view from the layout.
        setupEventKeyBoard();
        AltazoManager.getInstance().sendAnalytics("Usage", "Login", "Loaded");

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        loadingDialog = DialogFactory.createLoadingDialog(this, getString(R.string.message_wait_login));
        loginPresenter.bindView(this);
        loginPresenter.loadWLLoginScreen();

        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContactsDataRepository contactsDataRepository = new ContactsDataRepository(serverAPI);

        syncAddressBookPresenter = new SyncAddressBookPresenter(contactsDataRepository);
        syncAddressBookPresenter.bindView(this);

        syncAddressBookPresenter.getIntentUsers(getIntent());

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        logoClickHandler = new LogoClickHandler(this);
        inSecretMode = false;

        // initWL leaves whiteLabelSettingPresenter non-null, so the visibility block below always
        // runs.
        initWL();

        if(whiteLabelSettingPresenter != null){
            // Third-party login shows the OAuth button, and third-party-only also hides the
            // credential block, login button, forgot link and close icon; otherwise the screen is
            // reset to credentials only.
            if (whiteLabelSettingPresenter.getThirdPartyLogin()) {

                btnLoginOauth.setVisibility(View.VISIBLE);

                if (whiteLabelSettingPresenter.getThirdPartyLoginOnly()) {
                    llCredentional.setVisibility(View.GONE);
                    btnLogin.setVisibility(View.GONE);
                    tvForgotPassword.setVisibility(View.GONE);
                    ivClose.setVisibility(View.GONE);
                }
            } else {
                btnLoginOauth.setVisibility(View.GONE);
                llCredentional.setVisibility(View.VISIBLE);
                btnLogin.setVisibility(View.VISIBLE);
                tvForgotPassword.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
            }
        }

        showCurrentServerEnvIcon();
    }

    /**
     * A new presenter sets the forgot-link visibility twice: at once from the third-party-only
     * flag, then again when the user-env callback arrives, this time also honoring the
     * disable-change setting. An existing presenter only has the disable-change setting checked.
     */
    private void initWL() {
        if(whiteLabelSettingPresenter == null){
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
            whiteLabelSettingPresenter.callWhiteLabelUserEnv(success -> {
                // The setting counts as enabled only when it exists and its value is exactly "on";
                // a missing setting or any other value leaves the link visible.
                boolean isDisableAbilty = whiteLabelSettingPresenter.disableAbilityToChangeEmailAndPassword() != null && "on".equals(whiteLabelSettingPresenter.disableAbilityToChangeEmailAndPassword().value);

                tvForgotPassword.setVisibility(isDisableAbilty || whiteLabelSettingPresenter.getThirdPartyLoginOnly() ? View.GONE : View.VISIBLE);
            });
            if(whiteLabelSettingPresenter.getThirdPartyLoginOnly()){
                tvForgotPassword.setVisibility(View.GONE);
            }
        } else {
            boolean isDisableAbilty = whiteLabelSettingPresenter.disableAbilityToChangeEmailAndPassword() != null && "on".equals(whiteLabelSettingPresenter.disableAbilityToChangeEmailAndPassword().value);
            tvForgotPassword.setVisibility(isDisableAbilty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Prefixes are tested in order and the first match wins; a URL matching none becomes an
     * "UNKNOWN" ServerEnv with id -1 that carries the base URL.
     */
    private void showCurrentServerEnvIcon() {
        String baseUrl = Dependencies.getBaseUrl();

        Timber.e("--------> showCurrentServerEnvIcon ------> " + baseUrl);

        if (baseUrl.startsWith("http://stage-api.example/")) {
            showSystemAreaIcon(ServerEnv.STAGE);
        } else if (baseUrl.startsWith("https://dev-api.example/")) {
            showSystemAreaIcon(ServerEnv.DEV);
        } else if (baseUrl.startsWith("http://stage-api.example/")) {
            showSystemAreaIcon(ServerEnv.PROD);
        } else if (baseUrl.startsWith("https://partner-stage.example/")) {
            showSystemAreaIcon(ServerEnv.LERPAL_STAGE);
        } else {
            showSystemAreaIcon(new ServerEnv("UNKNOWN", "Unknown", baseUrl, -1, R.drawable.ic_notification_unknown));
        }
    }

    private void setupEventKeyBoard() {
        edtPassword.setImeActionLabel(getString(R.string.title_activity_login), EditorInfo.IME_ACTION_DONE);
        // Triggers login on the IME done action or on a hardware Enter key-down; the key-up
        // returns false, so one Enter press logs in once.
        edtPassword.setOnEditorActionListener((v, actionId, event) -> {
            boolean handle = (actionId == EditorInfo.IME_ACTION_DONE);
            handle |= (event != null
                    && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    && (event.getAction() == KeyEvent.ACTION_DOWN));
            if (handle) {
                onLoginButtonClick();
            }
            return handle;
        });
    }

    @OnClick(R.id.btnLogin)
    void onLoginButtonClick() {
        AltazoManager.getInstance().sendAnalytics("Usage", "Login_Login", "Clicked");
        if (UIUtils.isOnline(this)) {
            String email = edtEmail.getText().toString().toLowerCase();
            String password = edtPassword.getText().toString();

            if (inSecretMode) {
                // A code made only of whitespace is rejected, but a non-blank code is sent
                // untrimmed.
                if (email.trim().isEmpty()) {
                    edtEmail.setError(getString(R.string.message_error_empty_secret_code));
                } else {
                    loginPresenter.getServerList(email);
                }
            } else {
                // Check Password not contain spaces
                if (password.contains(" ")){
                    // Only the plain space character is rejected here, so a tab inside the
                    // password reaches validation.
                    DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_password_not_spaces));
                    return;
                }

                // isValid flags each bad field on its own, so both errors can appear at once.
                if (isValid(email, password)) {
                    // The dispatcher calls processLogin at once if the permissions are already
                    // held; otherwise it calls it after the permission result.
                    LoginActivityPermissionsDispatcher.processLoginWithPermissionCheck(this, email, password);
                }
            }
        } else {
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error_network), getString(R.string.message_please_connect_netword));
        }
    }

    @OnClick(R.id.btnLoginOauth)
    void onLoginButtonOauthClick() {
        AltazoManager.getInstance().sendAnalytics("Usage", "Login_Login", "Clicked");

        if (UIUtils.isOnline(this)) {
            // The URL comes from the white-label settings, fetched through the lazy getter.
            loginPresenter.oAuthLogin(whiteLabelSettingPresenter().getThirdPartyLoginUrl());
        } else {
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error_network), getString(R.string.message_please_connect_netword));
        }
    }

    /**
     * Lazily creates and binds the presenter; unlike initWL it does not request the user
     * environment.
     */
    private WhiteLabelSettingPresenter whiteLabelSettingPresenter(){
        if(whiteLabelSettingPresenter == null) {
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
        }

        return whiteLabelSettingPresenter;
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; Cancel dismisses it, while Accept
     * only runs the caller's listener.
     */
    private Dialog getTermOfConditionDialog(View.OnClickListener btnAcceptListener) {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_toc_screen);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        Button btnAccept = dialog.findViewById(R.id.btnSubscribe);
        btnAccept.setOnClickListener(btnAcceptListener);

        WebView wvTermOfCondition = dialog.findViewById(R.id.webView);
        wvTermOfCondition.loadUrl("https://portal.example/#/terms");

        // Set after setContentView so the window spans the full width and wraps its content
        // height.
        dialog.getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    /**
     * Package-private so the dispatcher and its pending request can call it.
     */
    void processLogin(String email, String password) {
        loginPresenter.callLogin(email, password, this);
    }

    /**
     * Offers a shortcut to the app's system settings page, where permissions can be granted by
     * hand.
     */
    protected void onNeverAskStoragePermission() {
        new AlertDialog.Builder(this.getContext())
                .setMessage(this.getString(R.string.storage_permission_details))
                .setPositiveButton(this.getString(R.string.dialog_allow_button_title), (dialog, which) -> Navigator.openDeviceAppSetting(this))
                .setNegativeButton(this.getString(R.string.dialog_dont_allow_button_title), (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * A denial still logs in, with the fields re-read as they are now rather than the values
     * captured when permission was requested.
     */
    protected void onDeniedStoragePermission() {
        String email = edtEmail.getText().toString().toLowerCase();
        String password = edtPassword.getText().toString();

        loginPresenter.callLogin(email, password, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher acts only on its own request code and ignores the rest.
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(LoginActivity.this, requestCode, grantResults);
    }

    @OnClick(R.id.ivClose)
    public void onClickClose() {
        onBackPressed();
    }

    @OnClick(R.id.tvForgotPassword)
    public void onClickForgotPassword() {
        AltazoManager.getInstance().sendAnalytics("Usage", "Login_Forgot Password", "Clicked");
        // The cast works because getContext returns this activity; cancel does nothing further.
        DialogFactory.createRecoverPasswordWithEmailDialog((Activity) getContext(), new ListenerForgotPassword() {
            @Override
            public void onRecoverPasswordButtonListener(DialogInterface dialog, String email) {
                loginPresenter.recoverPassword(email);
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {
            }
        }).show();
    }

    /**
     * Example: a valid email with an empty password returns false, and only the password field
     * shows an error.
     */
    public boolean isValid(String email, String password) {
        boolean isValid = true;

        if (!Validations.isValidEmail(email)) {
            isValid = false;
            edtEmail.setError(getString(R.string.message_error_valid_email_login));
        }

        if (TextUtils.isEmpty(password)) {
            isValid = false;
            edtPassword.setError(getString(R.string.message_error_valid_password_login));
        }

        return isValid;
    }

    @Override
    public void hideLoadingDialog() {
        // The checks make repeat calls, and calls after onDestroy has nulled the dialog, do
        // nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {

        // Unbinding and nulling the presenters means they no longer hold this View once it is
        // destroyed.
        if (loginPresenter != null) {
            loginPresenter.unbindView(this);
            loginPresenter = null;
        }

        if (syncAddressBookPresenter != null) {
            syncAddressBookPresenter.unbindView(this);
            syncAddressBookPresenter = null;
        }

        // The dialog is dismissed before being dropped, so its window is not left attached to a
        // destroyed activity.
        hideLoadingDialog();
        loadingDialog = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationLoaded() {
        // Leaves only when a stored user exists: onboarding goes to the location screen, any other
        // user goes to main or profile setup. With no user the screen stays open.
        UserDBEntity user = UserDBEntity.get();

        if (user != null) {
            if (user.requiresOnboarding()) {
                Navigator.navigateToLocationActivity(this, true);
            } else {
                // Passes the launching intent on, so whatever it carries reaches the next screen.
                Navigator.openMainOrSettingProfile(this, getIntent());
            }

            finish();
        }
    }

    @Override
    public void showLoadingLoginUi() {
        // Assumes loadingDialog is set, which holds between onCreate and onDestroy.
        loadingDialog.show();
        UIUtils.hideSoftKeyboard(this);
    }

    @Override
    public void showErrorLoginUi(Throwable throwable) {
        hideLoadingDialog();
        Toast.makeText(this, R.string.toast_show_error_login, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showContentLoginUi(UserDBEntity userDBEntity) {
        // After the server accepts the credentials, the white-label user environment is loaded.
        // Only when that succeeds does chat login and navigation happen; on failure the user stays
        // here and sees the login error toast.
        whiteLabelSettingPresenter = whiteLabelSettingPresenter();

        whiteLabelSettingPresenter.callWhiteLabelUserEnv(isSuccess -> {
            hideLoadingDialog();
            // Runs whether or not the environment loaded.
            whiteLabelSettingPresenter.s3BucketWLSetting();

            if (isSuccess) {
                loginPresenter.loginChat(userDBEntity);
                // Starts from a fresh empty Intent, unlike onConfigurationLoaded, which forwards
                // the launching intent.
                Navigator.openMainOrSettingProfile(this, new Intent());
                finish();
            } else {
                Toast.makeText(this, R.string.toast_show_error_login, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showInvalidLogin(String message) {
        hideLoadingDialog();
        DialogFactory.showBottomPopup(this, message);
    }

    @Override
    public void showInvalidSecretCode(String message) {
        hideLoadingDialog();
        DialogFactory.showBottomPopup(this, message);
    }

    @Override
    public void showServerList(ArrayList<ServerEnv> servers) {
        hideLoadingDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ArrayAdapter<ServerEnv> arrayAdapter = new ArrayAdapter<ServerEnv>(this, android.R.layout.simple_list_item_1, servers) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                // The size is in scale-independent pixels, the default unit of setTextSize.
                tv.setTextSize(20);
                return view;
            }
        };

        builder.setAdapter(arrayAdapter, (dialog, position) -> {
            ServerEnv serverEnv = servers.get(position);

            // Apply for new instance
            applyServerEnvironment(serverEnv);

            dialog.dismiss();

            showSystemAreaIcon(serverEnv);
        });

        builder.show();
    }

    @Override
    public void navigateToSignUpCompleteStep() {
        hideLoadingDialog();
        UserDBEntity user = UserDBEntity.get();

        if (user != null) {
            if (user.requiresOnboarding()) {
                Navigator.navigateToLocationActivity(this, true);
            } else {
                Navigator.openMainOrSettingProfile(this, getIntent());
            }

            finish();
        }
    }

    @Override
    public void navigateToVerificationScreen(String email) {
        Navigator.navigateToVerificationEmailActivity(this, email);
    }

    @Override
    public void navigateToPhoneTwoFactorAuth() {
        // Only hides the loading dialog; this callback opens no screen.
        hideLoadingDialog();
    }

    @Override
    public void open3dpartyLogin(String url) {
        // The web view's result comes back to onActivityResult under OAUTH_REQUEST_CODE.
        startActivityForResult(SkylabWebViewActivity.getCallingIntent(this, url, ""), OAUTH_REQUEST_CODE);
    }

    @Override
    public void open3dpartyRegistration() {
        SignUpActivity.start(this, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for the OAuth request fetches the third-party user; any other code or
        // result, including a cancelled web view, calls logout.
        if (requestCode == OAUTH_REQUEST_CODE && resultCode == RESULT_OK) {
            LogCat.i(LoginActivity.class.getSimpleName(), "Received 228 onActivityResult");
            loginPresenter.getUser3dparty();
        } else {
            loginPresenter.logout();
        }
    }

    /**
     * Cancels the notification under SERVER_NOTIFICATION_ID.
     */
    private void showSystemAreaIcon(ServerEnv serverEnv) {
        // Remove notification when change server
        mNotificationManager.cancel(SERVER_NOTIFICATION_ID);
    }

    private void applyServerEnvironment(ServerEnv serverEnv) {
        // Hands the chosen server's url to the presenter along with the Application, then leaves
        // secret mode, which clears both fields.
        loginPresenter.setServerEnvironment(getApplication(), serverEnv.url);
        setSecretMode(false);
    }

    @Override
    public void showSentMailSuccessful() {
        DialogFactory.createResetPasswordSuccess(this, null).show();
    }

    @Override
    public void showErrorSentMail() {
        DialogFactory.createResetPasswordFail(this, null).show();
    }

    @Override
    public void hideSoftKeyboard() {
        UIUtils.hideSoftKeyboard(this);
    }

    @Override
    public void renderWL(LoginScreenModel model) {

        // Picasso shows white while loading and gray on failure; fit() waits for the view to be
        // measured before resizing.
        Uri bgUri = AWSUtils.getUri(model.getPathBackgroundImage(), model.getNameBackgroundImage());
        Picasso.with(this)
                .load(bgUri)
                .placeholder(R.color.white)
                .error(R.color.place_holder_gray)
                .fit()
                .centerCrop()
                .into(ivBackground);

        ImageView ivLogo = findViewById(R.id.ivLogoLogin);

        AWSUtils.displayImage(this, ivLogo, null, model.getPathLogoImage(), model.getNameLogoImage());

        String colorCloseButton = model.getColorCloseButton();
        ImageView ivClose = findViewById(R.id.ivClose);
        // Color.parseColor throws IllegalArgumentException on a malformed string, so each model
        // color must be a form it accepts, such as "#RRGGBB".
        ivClose.setColorFilter(Color.parseColor(colorCloseButton));

        String colorLoginButton = model.getColorLoginButton();
        // Looked up again by id, which gives the same view as the bound btnLogin field.
        Button btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setBackgroundColor(Color.parseColor(colorLoginButton));

        btnLoginOauth.setBackgroundColor(Color.parseColor(colorLoginButton));
        // The label is fixed and does not come from the model.
        btnLoginOauth.setText("Login with Contoso");
    }

    @OnClick(R.id.logo)
    void onLogoClick() {
        logoClickHandler.onLogoClick();
    }

    private void onActivateSecret() {
        setSecretMode(true);
    }

    /**
     * Every switch clears both fields. Secret mode turns the email field into a code field,
     * disables the password and relabels the button; leaving it restores the login hints and text.
     */
    private void setSecretMode(boolean value) {
        inSecretMode = value;

        edtEmail.getText().clear();
        edtPassword.getText().clear();

        if (inSecretMode) {
            edtEmail.setHint(R.string.hint_secret_code);
            edtPassword.setHint("");
            btnLogin.setText(R.string.txt_get_servers);
            edtPassword.setEnabled(false);
        } else {
            edtEmail.setHint(R.string.hint_email_login);
            edtPassword.setHint(R.string.hint_password_login);
            btnLogin.setText(R.string.txt_login);
            edtPassword.setEnabled(true);
        }
    }

    /**
     * These empty overrides satisfy the view interfaces; on this screen their callbacks do
     * nothing.
     */
    @Override
    public void goToGooglePlay() {}

    @Override
    public void close() {}

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void ignore() {}

    @Override
    public void updateChecked(String phoneNumber, boolean findWith, boolean unknow) {}

    @Override
    public void showContentSyncUi() {}

    @Override
    public void showErrorSyncUi(Throwable throwable) {}

    @Override
    public void showLoadingSyncUi() {}

    /**
     * Counts logo taps, and each pending one-second timer removes one tap when it fires. Example:
     * taps at 0, 0.5, 1.0 and 1.5 s push the count to 4, each restarting the timer, and a fifth
     * tap at 2.0 s reaches 5 and activates secret mode. After three taps and a 2.5 s pause, the
     * count has decayed to 1, so the next tap gives 2.
     */
    private static class LogoClickHandler extends Handler implements Runnable {

        private static final long DELAY_MS = 1000;
        /**
         * A double, but the comparison with the int count widens exactly, so it matches the fifth
         * tap.
         */
        private static final double MAX_LOGO_CLICK_COUNT = 5;
        private LoginActivity activity;
        private int logoClickCount;

        public LogoClickHandler(LoginActivity activity) {
            this.activity = activity;
        }

        public void onLogoClick() {
            logoClickCount++;

            // The first tap only starts the decay timer.
            if (logoClickCount == 1) {
                postDelayed(this, DELAY_MS);
                return;
            } else if (logoClickCount == MAX_LOGO_CLICK_COUNT) {
                // Resetting the count and removing the pending timer lets the next series start
                // from zero.
                logoClickCount = 0;

                removeCallbacks(this);
                activity.onActivateSecret();

            } else {
                // Restarting the timer delays the next decay until a full second after the latest
                // tap.
                removeCallbacks(this);
                postDelayed(this, DELAY_MS);
            }
        }

        @Override
        public void run() {
            // Math.max keeps the count from going below zero.
            logoClickCount = Math.max(0, logoClickCount - 1);

            if (logoClickCount > 0) {
                // Keeps decaying once a second until no taps remain.
                postDelayed(this, DELAY_MS);
            }
        }
    }
}
