/*
 * Callbacks for the four buttons of the profile options dialog (status, delete, unblock, cancel),
 * each given the clicked dialog.
 */
package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

/**
 * Buttons of the profile options dialog.
 */
public interface ListenerProfile {

    void onStatusButtonListener(DialogInterface dialog);

    void onDeleteButtonListener(DialogInterface dialog);

    void onUnblockButtonListener(DialogInterface dialog);

    void onCancelButtonListener(DialogInterface dialog);
}
