/*
 * Runs the settings screen, showing the user's email, decrypted password and phone from the
 * "ENVIRONMENT" preferences and the current language, with rows that open the language, email,
 * password, phone and terms screens. Two admin-only buttons send logs or open debug info, and a
 * white-label setting can replace the account block with a message. Password recovery goes through
 * a RecoverPasswordPresenter bound to this activity, which answers through the two
 * RecoverPasswordView callbacks. Account text is reloaded from preferences in onCreate and on each
 * onResume, and can also be set from extras returned to onActivityResult.
 */
package com.belredex.allysian.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.client.ProductFactory;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.setting.setting_recover.RecoverPasswordPresenter;
import com.belredex.allysian.ui.setting.setting_recover.RecoverPasswordView;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.listener.ListenerForgotPassword;

import ul.helpers.GeneralHelper;

public class SettingActivity extends BaseActivity implements RecoverPasswordView {

    /**
     * These extra keys and this request code are shared with SignInProfileActivity, which uses
     * them to pass a changed email and password back to this screen.
     */
    public static final String SETTING_EMAIL = "setting_email";
    public static final String SETTING_PASSWORD = "setting_password";
    public static final int SETTING_OPEN_FROM_ACTIVITY = 1;
    @BindView(R.id.tvCurrentLanguage)
    AppCompatTextView tvCurrentLanguage;
    @BindView(R.id.tvEmailSetting)
    AppCompatTextView tvEmail;
    @BindView(R.id.tvPasswordSetting)
    AppCompatTextView tvPassword;
    @BindView(R.id.tvPhoneSetting)
    AppCompatTextView tvPhone;
    @BindView(R.id.ivBackSetting)
    ImageView ivBackSetting;

    @BindView(R.id.tvTerm)
    AppCompatTextView tvTerm;
    @BindView(R.id.log_send)
    AppCompatButton logSend;
    @BindView(R.id.debug_info)
    AppCompatButton debugInfo;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvMessage1)
    AppCompatTextView tvMessage1;
    private RecoverPasswordPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_setting);
        AltazoManager.getInstance().sendAnalytics("Usage","Settings","Loaded");

        UserDBEntity user = UserDBEntity.get();
        // Both debug buttons appear only for a non-null user flagged as admin or BE admin.
        // INVISIBLE, rather than GONE, keeps their layout space for everyone else.
        if(user != null && (user.isAdmin() || user.isBEadmin) ){
            logSend.setVisibility(View.VISIBLE);
            debugInfo.setVisibility(View.VISIBLE);
        }else{
            logSend.setVisibility(View.INVISIBLE);
            debugInfo.setVisibility(View.INVISIBLE);
        }
        updateUI();

        // The presenter must be bound here before any click reaches logSendClick or
        // onForgotPassword, because both call it.
        presenter = new RecoverPasswordPresenter();
        presenter.bindView(this);
        String termCondition = getString(R.string.setting_term_conditions);
        String privacy = getString(R.string.setting_privacy_Policy);
        String and = getString(R.string.setting_and);
        // The terms and privacy labels are joined into one underlined block broken over two lines.
        // Tapping it opens the dialog built by createOptionsDialog.
        tvTerm.setText(Html.fromHtml("<u>" + termCondition + " " + and + " <br/> " + privacy + "</u>"));

        setColorFilterWhiteLabel(ivBackSetting);

        // The account block is hidden only when the presenter exists, the setting is present and
        // its value is exactly "on". In that case the setting's description is shown in the
        // block's place.
        if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.disableAbilityToChangeEmailAndPassword() != null && "on".equals(whiteLabelSettingPresenter.disableAbilityToChangeEmailAndPassword().value)) {
            llContent.setVisibility(View.GONE);
            tvMessage1.setVisibility(View.VISIBLE);
            tvMessage1.setText(whiteLabelSettingPresenter.disableAbilityToChangeEmailAndPassword().description);
        }
    }

    /**
     * Reads the stored login values, each defaulting to null when absent, and writes them to the
     * three account views. The password passes through GeneralHelper decrypt before it is shown.
     */
    private void updateUI() {
        SharedPreferences sharedPref = getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        String valueDefault = null;
        String email = sharedPref.getString("email_login", valueDefault);
        String password = GeneralHelper.getInstance().decrypt(sharedPref.getString("password_login", valueDefault));
        String phone = sharedPref.getString("phone_login", valueDefault);
        tvPassword.setText(password);
        tvEmail.setText(email);
        tvPhone.setText(phone);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here shows values changed by the email, password or phone screens once this
        // screen returns to the foreground.
        updateUI();


    }

    @Override
    protected void onStart() {
        super.onStart();
        // The language name is refreshed on every start, so a choice made in the language selector
        // shows on return.
        tvCurrentLanguage.setText(FileUtils.getCurrentLanguagName(this));
    }

    /**
     * Shows a coming-soon message. The view argument is not used.
     */
    public void comingsoonDialog(final View view) {
        DialogFactory.showSimpleDialog(this, getString(R.string.message_coming_soon));
    }

    @OnClick(R.id.ivBackSetting)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.llChangeLanguage)
    public void onForwardChangeLanguage() {
        Navigator.openLanguageSelectorActivity(this);
    }

    @OnClick(R.id.log_send)
    public void logSendClick() {
        presenter.sendLogcatMail();
    }
    @OnClick(R.id.debug_info)
    public void infoClick(){
      Navigator.openDebugInfo(this);
    }

    @OnClick(R.id.layoutSettingEmail)
    public void onForwardChangeEmail() {
        Navigator.openChangeEmailActivity(this);
    }

    @OnClick(R.id.tvForgotPassword)
    public void onForgotPassword() {
        // The stored login email pre-fills the recovery dialog. The address the listener receives,
        // and passes to the presenter, may differ from it.
        SharedPreferences sharedPref = getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        String valueDefault = null;
        String email = sharedPref.getString("email_login", valueDefault);
        DialogFactory.createRecoverPassworDialog(getContext(), email, new ListenerForgotPassword() {
            @Override
            public void onRecoverPasswordButtonListener(final DialogInterface dialog,String email) {
                presenter.recoverPassword(email);

            }

            @Override
            public void onCancelButtonListener(final DialogInterface dialog) {

            }
        }).show();
    }

    @OnClick(R.id.layoutSettingPassword)
    public void onChangePassword() {
        Navigator.openChangePasswordActivity(this);
    }

    @OnClick(R.id.layoutSettingPhone)
    public void onChangePhone() {
        Navigator.navigateToPhoneTwoFactorAuthActivity(SettingActivity.this, "from_settings");
    }

    @OnClick(R.id.tvTerm)
    public void onTermClick() {
        final AlertDialog alertDialog = createOptionsDialog();
        alertDialog.show();
    }

    /**
     * Builds a three-entry list dialog. The server address is read once here, so both links use
     * the value that was current when the dialog was built.
     */
    private AlertDialog createOptionsDialog() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        String term = getString(R.string.setting_term_conditions);
        String Privacy = getString(R.string.setting_privacy_Policy);
        String host = ProductFactory.getInstance(getApplicationContext()).getServerAddress();
        adapter.add(term);
        adapter.add(Privacy);
        adapter.add(getString(R.string.dialog_options_items_3));

        return new AlertDialog.Builder(this)
                .setAdapter(adapter, (dialog, which) -> {
                    String option = adapter.getItem(which);
                    // The tapped entry is matched by its text, so terms is checked before privacy,
                    // and any other entry, such as the third, cancels the dialog. Each path is
                    // appended directly to the server address with no separator added.
                    if (option.equals(term)) {
                        Navigator.openSkyLabWebView(getContext(), host + "v3/terms/", term);
                    } else if (option.equals(Privacy)) {
                        Navigator.openSkyLabWebView(getContext(), host + "v3/privacy/", Privacy);
                    } else {
                        dialog.cancel();
                    }
                }).create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies an email and password returned by a screen launched with request code 1, and
        // only when both extras are present. onResume runs after this call, and its updateUI sets
        // the same views again from preferences.
        if (resultCode == Activity.RESULT_OK && requestCode == SETTING_OPEN_FROM_ACTIVITY && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey(SETTING_EMAIL) && bundle.containsKey(SETTING_PASSWORD)) {
                String email = bundle.getString(SETTING_EMAIL);
                String pass = bundle.getString(SETTING_PASSWORD);
                tvEmail.setText(email);
                tvPassword.setText(pass);
            }
        }
    }

    @Override
    public void showSuccessfulPasswordReset() {
        DialogFactory.createResetPasswordSuccess(this, null).show();
    }

    @Override
    public void showErrorPasswordReset(final Throwable e) {
        DialogFactory.createResetPasswordFail(this, null).show();
    }
}
