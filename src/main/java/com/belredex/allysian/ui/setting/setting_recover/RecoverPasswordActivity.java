/*
 * Shows a confirmation screen that names the login email stored in preferences and, when the user
 * taps OK, asks RecoverPasswordPresenter to send a password-reset request for it. The presenter
 * calls back with success or error, and each shows a toast and closes the screen.
 */
package com.belredex.allysian.ui.setting.setting_recover;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class RecoverPasswordActivity extends BaseActivity implements RecoverPasswordView {

    private RecoverPasswordPresenter presenter;

    @BindView(R.id.tv_change_email_show_alert_recover_content) TextView tvContent;

    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_email_alert_recover);

        presenter = new RecoverPasswordPresenter();
        presenter.bindView(this);

        // If the preferences hold no email_login entry, email stays null; concatenation then
        // prints it as the text null, and onClickOK passes null on to the presenter.
        SharedPreferences preferences = getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        email = preferences.getString("email_login", null);

        String message = getResources().getString(R.string.change_email_show_alert_recover_content_01)+" "+email+" "+getResources().getString(R.string.change_email_show_alert_recover_content_02);
        tvContent.setText(message);
    }

    @OnClick(R.id.tv_recover_cancel)
    public void onClickCancel(){
        onBackPressed();
    }

    @OnClick(R.id.tv_recover_ok)
    public void onClickOK() {
        // Reuses the email read in onCreate; the outcome arrives later through
        // showSuccessfulPasswordReset or showErrorPasswordReset.
        presenter.recoverPassword(email);
    }

    @Override
    public void showSuccessfulPasswordReset() {
        Toast.makeText(this, R.string.toast_email_sent_successful, Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    @Override
    public void showErrorPasswordReset(Throwable e) {
        // The throwable is not shown; the user only sees the generic failure toast.
        Toast.makeText(this, R.string.toast_email_sent_unsuccessful, Toast.LENGTH_SHORT).show();
        onBackPressed();
    }
}
