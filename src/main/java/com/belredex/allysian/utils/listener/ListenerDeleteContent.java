package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

/**
 * Buttons of the delete-content dialog; the content id is passed on delete.
 */
public interface ListenerDeleteContent {

    void onDeleteButtonListener(DialogInterface dialog, String contentId);

    void onCancelButtonListener(DialogInterface dialog);
}
