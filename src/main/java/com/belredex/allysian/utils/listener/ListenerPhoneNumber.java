package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

/**
 * Buttons of the phone number dialog.
 */
public interface ListenerPhoneNumber {

    void onAgreeButtonListener(DialogInterface dialog);

    void onCancelButtonListener(DialogInterface dialog);
}
