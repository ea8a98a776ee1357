/*
 * Sign-up screen that collects name, email, password and confirmation, checks them locally, and
 * passes valid input to SignUpPresenter. The presenter answers through the View methods here to
 * show loading, errors, white-label styling and the next screen. The THIRD_PARTY_KEY extra, set by
 * start, switches submission from creating an account to change3dpartyPassword. new_email is
 * stored on submission and used again when an email-verification result returns. onDestroy
 * dismisses the loading dialog and unbinds the presenter.
 */
package com.belredex.allysian.presentation.auth.signup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Constants;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.client.ProductFactory;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.setting.setting_email.ChangeEmailActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.squareup.picasso.Picasso;

import ul.helpers.GeneralHelper;
import ul.helpers.Validations;

public class SignUpActivity extends BaseActivity implements SignUpPresenter.View {
    /**
     * Intent extra key that start writes and onCreate reads.
     */
    private final static String THIRD_PARTY_KEY = "THIRD_PARTY_KEY";

    @BindView(R.id.sign_up_name) AppCompatEditText edtName;
    @BindView(R.id.sign_up_email) AppCompatEditText edtEmail;
    @BindView(R.id.sign_up_password) AppCompatEditText edtPassword;
    @BindView(R.id.sign_up_confirm_password) AppCompatEditText edtConfirmPassword;

    @BindView(R.id.ivBackground) ImageView ivBackground;
    @BindView(R.id.tvTerm) AppCompatTextView tvTerm;

    private ProgressDialog loadingDialog;
    private SignUpPresenter signUpPresenter;
    private boolean thirdParty;
    /**
     * Lower-cased email from the last valid submission, which onActivityResult saves; it is null
     * if no submission has passed the checks yet.
     */
    private String new_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_signup);

        // Without the extra, thirdParty stays false, the same as getBooleanExtra's default.
        if (getIntent().hasExtra(THIRD_PARTY_KEY)) {
            thirdParty = getIntent().getBooleanExtra(THIRD_PARTY_KEY, false);
        }

        AltazoManager.getInstance().sendAnalytics("Usage", "Signup", "Loaded");

        setupUI();

        // This is created before the presenter, because showLoadingSignUpUi calls show on it
        // without a null check.
        loadingDialog = DialogFactory.createLoadingDialog(this, getString(R.string.message_wait_signing));

        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetSignUpScreen getSignUpScreen = new GetSignUpScreen(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        signUpPresenter = new SignUpPresenter(getSignUpScreen);
        // bindView must come before executeSignUpScreen so that the presenter has a view to send
        // setupWhiteLabel to.
        signUpPresenter.bindView(this);
        signUpPresenter.executeSignUpScreen();

        // Keeps the keyboard hidden when the screen opens, even though setupUI gives edtName
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void setupWhiteLabel(SignUpScreen signUpScreen) {
        // The background shows white while it loads and gray if it fails, and it is scaled to fill
        // ivBackground after layout.
        Uri uriBg = AWSUtils.getUri(signUpScreen.getPathBackground(), signUpScreen.getNameBackground());
        Picasso.with(this).load(uriBg).placeholder(R.color.white).error(R.color.place_holder_gray)
                .fit().centerCrop().into(ivBackground);

        ImageView ivLogo = findViewById(R.id.ivLogoSignUp);
        AWSUtils.displayImage(this, ivLogo, null, signUpScreen.getPathSpecificLogo(), signUpScreen.getNameSpecificLogo());

        ImageView imageViewClose = findViewById(R.id.ivClose);
        // parseColor throws IllegalArgumentException for a string it cannot parse as a color.
        imageViewClose.setColorFilter(Color.parseColor(signUpScreen.getCloseButtonColor()));

        Button signUpButton = findViewById(R.id.sign_up_btn_sign_up);
        // With no color configured, the sign-up button keeps the background set in its layout.
        if (signUpScreen.getLoginButtonColor() != null)
            signUpButton.setBackgroundColor(Color.parseColor(signUpScreen.getLoginButtonColor()));
    }

    @Override
    public void openVerificationScreen(String email) {
        Navigator.navigateToVerificationChangeEmailActivity(this, email);
    }

    private void setupUI() {
        edtName.requestFocus();
        tvTerm.setText(Html.fromHtml(getString(R.string.setting_term)));

        // Done on the keyboard, or a key-down of a hardware Enter key, submits the form like the
        // button does; only key-down counts, so one press submits once. Returning true consumes
        // the action.
        edtConfirmPassword.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            boolean touchedEnter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_DONE || touchedEnter) {
                onSignUpButtonClick();
                handled = true;
            }

            return handled;
        });
    }

    @Override
    public void navigateToSignUpCompleteStep() {
        Navigator.navigateToLocationActivity(this, true);
    }

    @Override
    public void showContentLoginUi(UserDBEntity user) {
        // Loads the user's white-label environment; s3BucketWLSetting runs in both cases. On
        // success the main or profile-setting screen opens and this one finishes; on failure a
        // toast is shown and the user stays here.
        whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
        whiteLabelSettingPresenter.bindView(this);
        whiteLabelSettingPresenter.callWhiteLabelUserEnv(new WhiteLabelSettingPresenter.WhiteLabelUserEnvCallback() {
            @Override
            public void onWhiteLabelUserEnvCallback(boolean isSuccess) {
                whiteLabelSettingPresenter.s3BucketWLSetting();

                if (isSuccess){
                    Intent intent = new Intent();
                    Navigator.openMainOrSettingProfile(SignUpActivity.this, intent);
                    finish();
                } else {
                    Toast.makeText(SignUpActivity.this, R.string.toast_show_error_login, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful email-verification result is handled. new_email is saved as the login
        // email, then passed with the stored login password, decrypted, to the menu-setting
        // screen.
        if(resultCode == RESULT_OK && (requestCode == ChangeEmailActivity.VERIFY_EMAIL_CODE)){

            SharedPreferences.Editor editor = getSharedPreferences("ENVIRONMENT", MODE_PRIVATE).edit();
            editor.putString("email_login", new_email);
            editor.apply();
            String pass = GeneralHelper.getInstance().decrypt(getSharedPreferences("ENVIRONMENT", MODE_PRIVATE).getString("password_login", null));
            Navigator.openBackForMenuSetting(SignUpActivity.this, new_email, pass);
        }
    }

    @OnClick(R.id.tvTerm)
    public void onTermClick() {
        createOptionsDialog().show();
    }

    /**
     * Items are matched by their shown text, so the switch labels must equal the adapter strings
     * exactly; any other item, such as the third, only cancels the dialog.
     */
    private AlertDialog createOptionsDialog() {
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        arrayAdapter.add("Terms of Service");
        arrayAdapter.add("Privacy Policy");
        arrayAdapter.add(getString(R.string.dialog_options_items_3));

        final AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setAdapter(arrayAdapter, (dialog, which) -> {
            ProductFactory factory = ProductFactory.getInstance(getApplicationContext());
            String serverAddress = factory.getServerAddress();

            String termAndCondition = getString(R.string.setting_term_conditions);
            String privacyPolicy = getString(R.string.setting_privacy_Policy);

            String strName = arrayAdapter.getItem(which);
            switch (strName) {
                case "Terms of Service":
                    // The path is appended directly to the server address, with no separator
                    // added.
                    String termsAndConditionUrl = serverAddress + "v3/terms/";
                    Navigator.openSkyLabWebView(getContext(), termsAndConditionUrl, termAndCondition);
                    break;
                case "Privacy Policy":
                    String privacyPolicyUrl = serverAddress + "v3/privacy/";
                    Navigator.openSkyLabWebView(getContext(), privacyPolicyUrl, privacyPolicy);
                    break;

                default:
                    dialog.cancel();
            }
        });

        return builderSingle.create();
    }

    @OnClick(R.id.ivClose)
    public void onClickClose() {
        onBackPressed();
    }

    @OnClick(R.id.sign_up_btn_sign_up)
    void onSignUpButtonClick() {
        AltazoManager.getInstance().sendAnalytics("Usage", "Signup_Signup", "Clicked");
        // Without a connection, no field is read or checked; only the network dialog is shown.
        if (UIUtils.isOnline(this)) {
            final String name = edtName.getText().toString();
            final String email = edtEmail.getText().toString();
            final String password = edtPassword.getText().toString();
            final String confirmPassword = edtConfirmPassword.getText().toString();

            // The name must be 1 to 255 characters and returns early. The checks below form a
            // chain in which only the first failing rule shows a dialog.
            if (name.length() == 0 || name.length() > 255) {
                AlertDialog alertDialog = DialogFactory.getSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_limit_name));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.got_it), (DialogInterface.OnClickListener) null);
                alertDialog.show();
                return;
            }

            // The checks run in this order: length, email format, empty, match, spaces. For
            // example, a password of valid length that contains a space and also differs from the
            // confirmation shows the mismatch message, not the spaces message.
            if ((password.length() < Constants.MIN_PASSWORD_LENGTH) || (password.length() > Constants.MAX_PASSWORD_LENGTH)) {
                DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_limit_password));
            } else if (!Validations.isValidEmail(email)) {
                AlertDialog alertDialog = DialogFactory.getSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_error_valid_email_login));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.got_it), (DialogInterface.OnClickListener) null);
                alertDialog.show();
            } else if (Validations.isEmpty(password)) {
                DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_error_valid_password_login));
            } else if (!Validations.compare(password, confirmPassword)) {
                DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_password_not_match));
            } else if (password.contains(" ")) {
                DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_password_not_spaces));
            } else {
                // The email is lower-cased both for new_email and for the presenter call, so
                // verification and sign-up use the same form; the name is sent as typed.
                new_email = email.toLowerCase();
                if (thirdParty) {
                    // On the third-party path a password is set instead of creating an account;
                    // the name is checked but not sent.
                    signUpPresenter.change3dpartyPassword(email.toLowerCase(), password);
                } else {
                    signUpPresenter.callSignUp(email.toLowerCase(), password, name, this);
                }
            }
        } else {
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error_network), getString(R.string.message_please_connect_netword));
        }
    }

    @Override
    public void hideLoadingSignUpUi() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingSignUpUi() {
        // There is no null check, so this is valid only between onCreate and onDestroy, which sets
        // loadingDialog to null.
        loadingDialog.show();
    }

    @Override
    public void showErrorSignUpUi(Throwable e) {
        // Only errors whose message contains "401" or "400" show a dialog; any other error just
        // closes the loading dialog.
        if (e != null && e.getMessage() != null && (e.getMessage().contains("401") || e.getMessage().contains("400"))) {
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_error_signup));
        }
        hideLoadingSignUpUi();
    }

    @Override
    public void showContentSignUpUi() {
        hideLoadingSignUpUi();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before its reference is dropped, so it does not stay attached to
        // a window that is being destroyed.
        hideLoadingSignUpUi();
        loadingDialog = null;

        if (signUpPresenter != null) {
            signUpPresenter.unbindView(this);
            signUpPresenter = null;
        }

        super.onDestroy();
    }

    /**
     * Opens the screen with the thirdParty flag that onCreate reads back.
     */
    public static void start(Context context, boolean thirdParty) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra(THIRD_PARTY_KEY, thirdParty);
        context.startActivity(intent);
    }
}
