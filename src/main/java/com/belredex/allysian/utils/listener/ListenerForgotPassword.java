package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

/**
 * Buttons of the forgot-password dialog; the typed email is passed on.
 */
public interface ListenerForgotPassword {

    void onRecoverPasswordButtonListener(DialogInterface dialog, String email);

    void onCancelButtonListener(DialogInterface dialog);
}
