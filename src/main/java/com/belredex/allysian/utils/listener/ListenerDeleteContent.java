package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

/**
 * Buttons of the content options dialog: delete (with the content id), save the image, cancel.
 */
public interface ListenerDeleteContent {

    void onDeleteButtonListener(DialogInterface dialog, String contentId);

    void onCancelButtonListener(DialogInterface dialog);

    void onSaveImageToLocal(DialogInterface dialog);
}
