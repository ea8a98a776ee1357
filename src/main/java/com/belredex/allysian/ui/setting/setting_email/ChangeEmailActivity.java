/*
 * Changes the signed-in user's email after checking a new address and the current password. Done
 * is enabled only while both fields hold text; Done, or Enter/Done on the password keyboard, runs
 * changeEmail. changeEmail reloads the stored email and password from the "ENVIRONMENT"
 * preferences, runs isValid against them and then asks the presenter to change the email. The
 * presenter opens the verification screen through openVerificationScreen. A RESULT_OK for
 * VERIFY_EMAIL_CODE saves new_email as the login email and returns to settings. A forgot-password
 * dialog sends recovery requests through the same presenter.
 */
package com.belredex.allysian.ui.setting.setting_email;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.Constants;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.listener.ListenerForgotPassword;

import ul.helpers.GeneralHelper;
import ul.helpers.Validations;

public class ChangeEmailActivity extends BaseActivity implements ChangeEmailView {

    /**
     * Request code that onActivityResult matches when the verification screen returns.
     */
    public static final int VERIFY_EMAIL_CODE = 1467;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.edt_change_email)
    AppCompatEditText edtEmail;
    @BindView(R.id.change_email_fill_password)
    AppCompatEditText edtPassword;
    @BindView(R.id.txtDone)
    TextView txtDone;
    @BindView(R.id.txtCancel)
    TextView txtCancel;
    private ChangeEmailPresenter presenter;
    /**
     * Refreshed from preferences on each changeEmail call, so isValid always compares with the
     * currently stored values.
     */
    private String password_login;
    private String old_email;
    /**
     * Set only after validation passes. It is read later in onActivityResult and showSuccessfulUI,
     * so it must be assigned before the presenter call.
     */
    private String new_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);
        presenter = new ChangeEmailPresenter();
        presenter.bindView(this);
        setupEventKeyBoard();
        txtDone.setTextColor(ContextCompat.getColor(this, R.color.gray));
        // Done starts disabled; the two text-change handlers enable it only when both fields are
        // non-empty.
        txtDone.setEnabled(false);
    }

    @OnTextChanged(value = R.id.edt_change_email, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onEmailChanged(Editable s) {
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(edtPassword.getText())) {
            txtDone.setTextColor(ContextCompat.getColor(this, R.color.gray));
            txtDone.setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edtPassword.getText())) {
                setColorFilterWhiteLabel(txtDone);
                txtDone.setEnabled(true);
            }
        }
    }

    @OnTextChanged(value = R.id.change_email_fill_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPasswordFocusChanged(Editable s) {
        // Mirrors onEmailChanged with the roles swapped, so editing either field re-checks both.
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(edtEmail.getText())) {
            txtDone.setTextColor(ContextCompat.getColor(this, R.color.gray));
            txtDone.setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edtEmail.getText())) {
                setColorFilterWhiteLabel(txtDone);
                txtDone.setEnabled(true);
            }
        }
    }

    private void setupEventKeyBoard() {
        edtPassword.setOnEditorActionListener((v, actionId, event) -> {
            // IME actions can arrive with a null event, hence the null check. Requiring
            // ACTION_DOWN stops Enter from running changeEmail a second time on key-up. This path
            // ignores Done's enabled state, so empty fields are caught by isValid instead.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                changeEmail();
                // Returning true consumes the action so the keyboard does not run its default
                // handling as well.
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the verification result is handled. On success the new email replaces the stored
        // login email before the success flow navigates away; on cancel only the progress bar is
        // hidden.
        if (resultCode == RESULT_OK && requestCode == VERIFY_EMAIL_CODE) {
            SharedPreferences preferences = getSharedPreferences("ENVIRONMENT", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("email_login", new_email);
            editor.apply();
            hideLoadingUI();
            showSuccessfulUI();
        } else if (resultCode == RESULT_CANCELED && requestCode == VERIFY_EMAIL_CODE) {
            hideLoadingUI();
        }
    }

    @OnClick(R.id.txtDone)
    void changeEmail() {
        String email = edtEmail.getText().toString();
        String password = edtPassword.getText().toString();
        SharedPreferences preferences = getSharedPreferences("ENVIRONMENT", MODE_PRIVATE);
        old_email = preferences.getString("email_login", null);
        // The stored password goes through decrypt before being compared with what the user typed
        // in isValid.
        password_login = GeneralHelper.getInstance().decrypt(preferences.getString("password_login", null));
        if (isValid(email, password)) {
            new_email = email;
            presenter.changeEmail(password, email);
        }
    }

    @OnClick(R.id.txtCancel)
    public void cancel() {
        onBackPressed();
    }

    @OnClick(R.id.tvForgotPassword)
    public void onForgotPassword() {
        SharedPreferences preferences = getSharedPreferences("ENVIRONMENT", MODE_PRIVATE);
        String old_email = preferences.getString("email_login", null);
        DialogFactory.createRecoverPassworDialog(this, old_email, new ListenerForgotPassword() {
            @Override
            public void onRecoverPasswordButtonListener(DialogInterface dialog, String typedEmail) {
                presenter.recoverPassword(typedEmail);
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {

            }
        }).show();
    }

    @Override
    public void showSuccessfulPasswordReset() {
        DialogFactory.createResetPasswordSuccess(this, null).show();
    }

    @Override
    public void showErrorPasswordReset(Throwable reason) {
        DialogFactory.createResetPasswordFail(this, null).show();
    }

    @Override
    public void openVerificationScreen(String new_email) {
        Navigator.navigateToVerificationChangeEmailActivity(this, new_email);
    }

    /**
     * Checks run in order, and the first failure shows its error dialog and returns false. The
     * length check is inclusive at both ends of the MIN/MAX range. For example, "abc def" of valid
     * length fails at the spaces check. The email must differ from the stored one by exact,
     * case-sensitive equality. The last two checks are skipped when nothing is stored.
     */
    private boolean isValid(String email, String password) {
        if (Validations.isEmpty(email)) {
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_error_email_blank));
            return false;
        }
        if (!Validations.isValidEmail(email)) {
            AlertDialog alertDialog = DialogFactory.getSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.invalided_email_address_text));
            // The positive button has a null listener, so tapping it only dismisses the dialog.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.got_it), (DialogInterface.OnClickListener) null);
            alertDialog.show();
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_error_valid_password_login));
            return false;
        }
        if (password.length() < Constants.MIN_PASSWORD_LENGTH || password.length() > Constants.MAX_PASSWORD_LENGTH) {
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.pls_update_password_email_error));
            return false;
        }
        if (password.contains(" ")) {
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_password_not_spaces));
            return false;
        }
        if (old_email != null && old_email.equals(email)) {
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_enter_email_must_different_current_email));
            return false;
        }
        if (password_login != null && !password_login.equals(password)) {
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.invalid_password_try_again_text));
            return false;
        }
        return true;
    }

    @Override
    public void showSuccessfulUI() {
        Toast.makeText(this, R.string.toast_change_email_successful, Toast.LENGTH_SHORT).show();
        SharedPreferences preferences = getSharedPreferences("ENVIRONMENT", MODE_PRIVATE);
        // The stored password is decrypted again and passed, together with new_email, to the
        // settings navigation.
        String password = GeneralHelper.getInstance().decrypt(preferences.getString("password_login", null));
        Navigator.openBackForMenuSetting(this, new_email, password);
    }

    @Override
    public void showLoadingUI() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingUI() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorLoadingUI(Throwable reason) {
        // After unbind progressBar is null, so a late error neither touches the view nor shows the
        // toast.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, R.string.toast_change_email_unsuccessful, Toast.LENGTH_SHORT).show();
        }
    }
}
