package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

/**
 * Buttons of the verification code dialog; the typed code is passed on.
 */
public interface ListenerVerificationCode {

    void onApplyButtonListener(DialogInterface dialog, String verificationCode);

    void onCancelButtonListener(DialogInterface dialog);
}
