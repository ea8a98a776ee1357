/*
 * changeEmail sends the signed-in user's session token and the new address in one request and
 * turns the answer into either the verification screen or an error; recoverPassword asks the
 * account API to send a reset for an address. Both start only while a view is attached and check
 * for it again when the answer comes.
 */
package com.belredex.allysian.ui.setting.setting_email;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.UserChangeEmailRequest;
import com.belredex.allysian.data.database.auth.Auth;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.altazo.AltazoSettings;
import com.belredex.allysian.ui.base.Presenter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Changes the account's email address (the new one must then be verified) and sends password
 * reset requests from the change-email screen.
 */
class ChangeEmailPresenter extends Presenter<ChangeEmailView> {

    private final ServerAPI serverAPI;

    ChangeEmailPresenter() {
        serverAPI = Dependencies.getServerAPI();
    }

    /**
     * The screen has already checked the password against the stored one. A "success" answer
     * opens the verification screen for the new address; any other answer is an error.
     */
    void changeEmail(String password, String email) {
        ChangeEmailView view = view();
        if (view == null) {
            return;
        }
        view.showLoadingUI();
        // The token may be null when neither the auth record nor the stored third-party token has
        // one; the request is sent anyway.
        UserChangeEmailRequest request = new UserChangeEmailRequest(token(view.getContext()), email);
        subscriptions.add(serverAPI.changeNewEmail(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ChangeEmailView v = view();
                    if (v == null) {
                        return;
                    }
                    // Only the exact status "success" counts; any other status or a null response
                    // is an error.
                    if (response != null && "success".equals(response.getStatus())) {
                        v.openVerificationScreen(email);
                    } else {
                        String message = response == null ? null : response.getError_message();
                        // An empty or missing error message gives showErrorLoadingUI a null
                        // reason.
                        v.showErrorLoadingUI(TextUtils.isEmpty(message) ? null : new Exception(message));
                    }
                }, throwable -> {
                    ChangeEmailView v = view();
                    if (v != null) {
                        // A failed request passes its throwable on unchanged.
                        v.showErrorLoadingUI(throwable);
                    }
                }));
    }

    void recoverPassword(String email) {
        ChangeEmailView view = view();
        if (view == null) {
            return;
        }
        // No loading UI is shown and the call is not added to subscriptions; the reset request is
        // tied to the signed-in account id and uses the configured reset referrer.
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .accountApi()
                .performPasswordResetRequest(email, AltazoSettings.passwordResetReferrer(), (status, response, exception, objects) -> {
                    ChangeEmailView v = view();
                    if (v == null) {
                        return;
                    }
                    // Any status other than Valid is reported with the call's exception, passed to
                    // the view as is.
                    if (status == AltazoApiCall.Status.Valid) {
                        v.showSuccessfulPasswordReset();
                    } else {
                        v.showErrorPasswordReset(exception);
                    }
                });
    }

    /** The session token of the signed-in user: the stored auth token, else the third-party one. */
    private static String token(Context context) {
        Auth auth = Auth.get();
        if (auth != null && !TextUtils.isEmpty(auth.access_token)) {
            return auth.access_token;
        }
        // The third-party token lives in the same ENVIRONMENT preferences that
        // ChangePasswordActivity reads.
        SharedPreferences preferences = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        return preferences.getString("third_party_token", null);
    }
}
