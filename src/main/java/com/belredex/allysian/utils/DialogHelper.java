/*
 * Builds AlertDialogs without showing them, so the caller still has to call show(). The OK variant
 * passes its listener straight to the positive button. The yes/no variant reads the platform's yes
 * and no strings and hands off to the two-button builder, which forwards each click to an
 * OnDialogYesNoButtonClickedListener.
 */
package com.belredex.allysian.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Plain alert dialogs.
 */
public class DialogHelper {

    /**
     * Private, because the class holds only static builders and is never meant to be instantiated.
     */
    private DialogHelper() {
    }

    public static AlertDialog constructAlertDialogWithOkButton(Context context, String title, String message,
                                                               DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .create();
    }

    public static AlertDialog constructAlertDialogWithYesNoButton(Context context, String title, String message,
                                                                  OnDialogYesNoButtonClickedListener listener) {
        // The captions come from the given context's resources, so they follow that context's
        // locale.
        return constructAlertDialogWithTwoButtons(context, title, message, context.getString(android.R.string.yes),
                context.getString(android.R.string.no), listener);
    }

    public static AlertDialog constructAlertDialogWithTwoButtons(Context context, String title, String message,
                                                                 String positiveButtonText, String negativeButtonText,
                                                                 OnDialogYesNoButtonClickedListener listener) {
        // The dialog is not cancelable, so Back or a tap outside cannot close it; only the two
        // buttons end it.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveButtonText, (dialog, which) -> {
                    // A null listener is accepted; the button then just dismisses the dialog
                    // without any callback.
                    if (listener != null) {
                        listener.onYesClick();
                    }
                })
                .setNegativeButton(negativeButtonText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onNoClick();
                    }
                })
                .create();
    }

    /**
     * onYesClick belongs to the positive button and onNoClick to the negative one, whatever
     * captions the caller gave them.
     */
    public interface OnDialogYesNoButtonClickedListener {
        void onYesClick();

        void onNoClick();
    }
}
