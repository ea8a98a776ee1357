/*
 * Asks for the current password before opening the change-email screen. The typed text is compared
 * with the decrypted stored login password: a match opens the email screen and a mismatch shows an
 * error. A result from that screen that carries both the email and password extras is passed on to
 * the settings screen through Navigator.
 */
package com.belredex.allysian.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.Navigator;

import ul.helpers.GeneralHelper;

public class SignInProfileActivity extends BaseActivity {

    @BindView(R.id.edtPasswordForSignIn)
    AppCompatEditText edtPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email_alert_sign_in_profile);
    }

    @OnClick(R.id.tv_cancel_alert_sign_in)
    public void onClickCancel() {
        this.onBackPressed();
    }

    @OnClick(R.id.tv_ok_alert_sign_in)
    public void onClickOK() {
        // For example, if the stored password decrypts to "abc", typing "abc" opens the email
        // screen and typing "abd" shows the error. If decrypt gives null, neither branch runs and
        // the tap does nothing.
        String password = edtPassword.getText().toString();
        SharedPreferences sharedPreferences = getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        String curTruePassword = GeneralHelper.getInstance().decrypt(sharedPreferences.getString("password_login", null));
        if (curTruePassword != null && !curTruePassword.equals(password)) {
            DialogFactory.showSimpleDialog(SignInProfileActivity.this, getString(R.string.title_popup_error), getString(R.string.message_enter_password_not_match_current_password));
        } else if (curTruePassword != null && curTruePassword.equals(password)) {
            Navigator.openChangeEmailActivity(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code and extra keys are the ones SettingActivity defines, so both screens
        // read the same result contract.
        if (resultCode == Activity.RESULT_OK && requestCode == SettingActivity.SETTING_OPEN_FROM_ACTIVITY && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey(SettingActivity.SETTING_EMAIL) && bundle.containsKey(SettingActivity.SETTING_PASSWORD)) {
                String email = bundle.getString(SettingActivity.SETTING_EMAIL);
                String pass = bundle.getString(SettingActivity.SETTING_PASSWORD);
                Navigator.openBackForMenuSetting(this, email, pass);
            }
        }
    }
}
