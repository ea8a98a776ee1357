package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

/**
 * Buttons of the group-code dialog; the typed code is passed on.
 */
public interface ListenerGroupCode {

    void onApplyButtonListener(DialogInterface dialog, String groupCode);

    void onCancelButtonListener(DialogInterface dialog);
}
