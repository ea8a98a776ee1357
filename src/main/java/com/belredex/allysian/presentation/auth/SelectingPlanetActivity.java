/*
 * Lets the user type a planet name, has SelectingPlanetPresenter check it, and on a match loads
 * the tenant's white-label settings before opening SplashActivity. Pressing done or enter runs a
 * non-blank check, calls verifyPlanet with the trimmed text and hides the keyboard. The presenter
 * answers through verifyPlanetFinished and the progress-dialog methods. A success triggers a
 * user-env white-label request: if it passes, the tenant is recorded and the splash opens; if it
 * fails, the Altazo settings are wiped and an error dialog shows. The no-access-code link skips
 * the check and goes straight to the success path.
 */
package com.belredex.allysian.presentation.auth;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.client.PortalProduct;
import com.belredex.allysian.altazo.AltazoSettings;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.welcome.SplashActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.FileUtils;

public class SelectingPlanetActivity extends BaseActivity implements SelectingPlanetPresenter.View {
    @BindView(R.id.edtPlanet)
    EditText edtPlanet;
    @BindView(R.id.tv_explore_sky)
    AppCompatTextView tv_explore_sky;

    private SelectingPlanetPresenter presenter;
    private ProgressDialog progressDialog;
    private String nameTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecting_planet);
        /**
         * save to name of to sign up
         */
        nameTo = getIntent().getExtras().getString("to_sign_up");

        // Removes any stored server_address_planet value before a new planet is chosen.
        FileUtils.deleteKeyPreference(this, "server_address_planet");
        // Must run before the presenter is built, because its constructor calls
        // Dependencies.getServerAPI().
        Dependencies.init(getApplication());
        presenter = new SelectingPlanetPresenter();
        presenter.bindView(this);
        // OR-ing adds underlining while keeping the flags the view already has.
        tv_explore_sky.setPaintFlags(tv_explore_sky.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        edtPlanet.requestFocus();
        edtPlanet.setOnEditorActionListener((v, actionId, event) -> {
            // Covers both the keyboard's done action and a hardware enter key. The ACTION_DOWN
            // check means one enter press is handled once, not again on key-up.
            if (EditorInfo.IME_ACTION_DONE == actionId || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (isValid()) {
                    // verify planet name
                    presenter.verifyPlanet(edtPlanet.getText().toString().trim());

                    // hide keyboard
                    android.view.View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                } else {
                    // show toast alert
                    Toast.makeText(this, getString(R.string.msg_empty_planet), Toast.LENGTH_SHORT).show();
                }

                // Returning true consumes the action, so the editor runs no default handling for
                // it.
                return true;
            }

            return false;
        });
    }

    @OnClick(R.id.no_access_code_wrapper)
    public void getSkylabEnv() {
        // Shows the dialog that verifyPlanetFinished later dismisses, then takes the success path
        // without calling the presenter. Whatever Altazo settings are current at that moment are
        // used.
        showProgressDialog();
        verifyPlanetFinished(true);
    }

    @Override
    public void verifyPlanetFinished(boolean success) {
        if (success) {
            // Runs again so initialisation sees any tenant and Altazo keys the presenter has just
            // set.
            Dependencies.init(getApplication());

            // Update White label setting of user env
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
            whiteLabelSettingPresenter.s3BucketWLSetting();
            // The callback gets a boolean. True records the planet and opens the splash. False
            // undoes the tenant switch.
            whiteLabelSettingPresenter.callWhiteLabelUserEnv(result -> {
                if (result) {
                    whiteLabelSettingPresenter.s3BucketWLSetting();
                    SharedPreferences preferences = getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
                    // apply writes in the background, so the value is already in memory when
                    // SplashActivity starts.
                    preferences.edit().putString("planet_logged", PortalProduct.TENANT_NAME).apply();

                    Intent intent = new Intent(this, SplashActivity.class);
                    startActivity(intent);
                } else {
                    // Set normal
                    edtPlanet.setText("");
                    edtPlanet.requestFocus();
                    // On failure the Altazo keys and host are cleared and re-initialised, so the
                    // rejected tenant's settings are not kept.
                    AltazoSettings.setPublicApiKey(null);
                    AltazoSettings.setPrivateApiKey(null);
                    AltazoSettings.setRestKey(null);
                    AltazoSettings.setServerHost(null);
                    AltazoSettings.setPasswordResetReferrer(null);
                    // Re-initialises after every key and the host have been nulled, so Altazo runs
                    // without the rejected tenant's values.
                    AltazoSettings.initAltazo();
                    Dialog dialog = DialogFactory.showConfirmDialog(this,
                            getString(R.string.errors_unexpected),
                            getString(R.string.error_white_label), false);
                    dialog.show();
                }

                // Runs after either branch, so the dialog closes whatever the user-env result.
                dismissProgressDialog();
            });
        } else {
            // A name with no match clears the field and refocuses it for another try.
            edtPlanet.setText("");
            edtPlanet.requestFocus();
            Dialog dialog = DialogFactory.showConfirmDialog(this,
                    getString(R.string.portal_error_title),
                    getString(R.string.portal_error_message),
                    false);
            dialog.show();

            dismissProgressDialog();
        }
    }

    @Override
    public void dismissProgressDialog() {
        try {
            // The catch covers a progressDialog still null because showProgressDialog never ran,
            // or a dismiss that throws. Any path can call this without checking.
            progressDialog.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void showProgressDialog() {
        // Closing any earlier dialog first keeps repeated calls from stacking dialogs.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot back out while verification is pending.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.message_loading));
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding drops the presenter's reference to this activity once it is destroyed.
        if (presenter != null) {
            presenter.unbindView(this);
            presenter = null;
        }
    }

    private boolean isValid() {
        String planetInput = edtPlanet.getText().toString().trim();
        // Input made only of spaces fails, since for example "   " trims to an empty string.
        return planetInput != null && !planetInput.isEmpty();
    }
}
