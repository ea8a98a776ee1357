package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

/**
 * Button of the required-update dialog.
 */
public interface ListenerUpdateRequireAccept {

    void onSuccessButtonListener(DialogInterface dialog);
}
