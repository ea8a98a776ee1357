package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

/**
 * Button of the content-deleted dialog.
 */
public interface ListenerDeleteContentSuccess {

    void onSuccessButtonListener(DialogInterface dialog);
}
