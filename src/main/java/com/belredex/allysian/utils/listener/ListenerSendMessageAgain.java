/*
 * Two callbacks of the failed-message dialog, retry or delete, each receiving the dialog it came
 * from.
 */
package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

/**
 * Buttons of the failed-message dialog.
 */
public interface ListenerSendMessageAgain {

    void onTryAgainButtonListener(DialogInterface dialog);

    void onDeleteButtonListener(DialogInterface dialog);
}
