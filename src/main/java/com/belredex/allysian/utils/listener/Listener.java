/*
 * Two callbacks a two-button dialog calls, positive or negative, each handed the dialog itself.
 */
package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

/**
 * Buttons of a two-button dialog.
 */
public interface Listener {

    void onPositiveButtonListener(DialogInterface dialog);

    void onNegativeButtonListener(DialogInterface dialog);
}
