/*
 * onCreate finds the three password fields and the progress bar, sends Done to changePassword and
 * Cancel to back. changePassword runs its checks in order and stops at the first failure with an
 * error dialog; only when all pass does it send the new password and keep the request's
 * subscription, which onDestroy cancels. The ENVIRONMENT preferences hold the stored password, the
 * third-party token and the email used here.
 */
package com.belredex.allysian.ui.setting.setting_password;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belredex.allysian.Constants;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.UserChange3dpartyPasswordRequest;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ul.helpers.GeneralHelper;

/**
 * Settings screen that changes the password: the current one must match the stored login
 * password, the new one must be valid and typed twice. On success the stored password is replaced
 * and Settings gets the email and new password back (Navigator.openBackForMenuSetting).
 */
public class ChangePasswordActivity extends BaseActivity {

    private EditText edtCurrentPassword;
    private EditText edtNewPassword;
    private EditText edtConfirmPassword;
    private ProgressBar progressBar;
    /**
     * The running change request, if any, kept so onDestroy can cancel it.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        edtCurrentPassword = findViewById(R.id.edtCurrentPassword);
        edtNewPassword = findViewById(R.id.edtNewPassword);
        edtConfirmPassword = findViewById(R.id.edtConfirmPassword);
        progressBar = findViewById(R.id.progressBar);
        TextView txtDone = findViewById(R.id.txtDone);
        TextView txtCancel = findViewById(R.id.txtCancel);
        txtCancel.setOnClickListener(v -> onBackPressed());
        txtDone.setOnClickListener(v -> changePassword());
        setColorFilterWhiteLabel(txtDone);
    }

    private void changePassword() {
        String current = edtCurrentPassword.getText().toString();
        String newPassword = edtNewPassword.getText().toString();
        String confirm = edtConfirmPassword.getText().toString();
        SharedPreferences preferences = getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        // The stored login password is kept encrypted and is decrypted here for the comparison.
        String storedPassword = GeneralHelper.getInstance().decrypt(preferences.getString("password_login", null));

        // The current password is compared only when a stored one could be read; otherwise this
        // check is skipped.
        if (storedPassword != null && !storedPassword.equals(current)) {
            showError(getString(R.string.message_enter_password_not_match_current_password));
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            showError(getString(R.string.message_error_valid_password_login));
            return;
        }
        // Length bounds are inclusive: a password of exactly MIN_PASSWORD_LENGTH or
        // MAX_PASSWORD_LENGTH characters passes.
        if (newPassword.length() < Constants.MIN_PASSWORD_LENGTH || newPassword.length() > Constants.MAX_PASSWORD_LENGTH) {
            showError(getString(R.string.message_limit_password));
            return;
        }
        // Only the space character is refused here; other whitespace such as tabs passes this
        // check.
        if (newPassword.contains(" ")) {
            showError(getString(R.string.message_password_not_spaces));
            return;
        }
        if (!newPassword.equals(confirm)) {
            showError(getString(R.string.message_password_not_match));
            return;
        }

        UIUtils.hideSoftKeyboard(this);
        progressBar.setVisibility(View.VISIBLE);
        // The request's flag is true when a third-party token is stored.
        boolean thirdPartyLogin = !TextUtils.isEmpty(preferences.getString("third_party_token", null));
        ServerAPI serverAPI = Dependencies.getServerAPI();
        // Emitted items are ignored: success is the stream completing, failure is its error.
        subscription = serverAPI.change3dpartyPassword(new UserChange3dpartyPasswordRequest(newPassword, confirm, thirdPartyLogin))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                }, throwable -> {
                    // On failure nothing is stored and the form stays filled for another try.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(this, R.string.ui_signin_change_password_failed, Toast.LENGTH_SHORT).show();
                }, () -> {
                    progressBar.setVisibility(View.GONE);
                    // The new password is stored encrypted only after the server accepted it, then
                    // Settings is opened with the stored email and the new password.
                    preferences.edit().putString("password_login", GeneralHelper.getInstance().encrypt(newPassword)).apply();
                    Toast.makeText(this, R.string.ui_signin_change_password_done, Toast.LENGTH_SHORT).show();
                    Navigator.openBackForMenuSetting(this, preferences.getString("email_login", null), newPassword);
                });
    }

    private void showError(String message) {
        DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), message);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the result callbacks, so the toast and navigation never run after the
        // activity is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
