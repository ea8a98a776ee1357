/*
 * One callback per choice in the chat attachment dialog (files, location, contact, cancel), each
 * given the dialog.
 */
package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

/**
 * Choices of the chat attachment dialog.
 */
public interface PickContentListener {

    void onFiles(DialogInterface dialog);

    void onLocation(DialogInterface dialog);

    void onContact(DialogInterface dialog);

    void onCancel(DialogInterface dialog);
}
