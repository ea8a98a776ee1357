/*
 * Builds ConfirmationDialogFragment error dialogs and passes them through one show step that drops
 * the dialog once the FragmentManager has saved its state or been destroyed. Texts come from
 * AppHelp.get(), with title left null and the button set to the literal "OK" when there is no
 * context. Each kind of dialog is shown under its own fixed tag, so a caller can look it up with
 * findFragmentByTag.
 */
package com.altazo.common.help;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.altazo.common.R;
import com.altazo.common.dialogs.ConfirmationDialogFragment;
import com.altazo.sdk.helpers.LogCat;

/**
 * Shows error dialogs through {@link ConfirmationDialogFragment}.
 */
public class DialogHelp {
    private static final String TAG = DialogHelp.class.getSimpleName();
    public static final String TAG_EXCEPTION_DIALOG = "DialogHelp.Exception";
    public static final String TAG_SERVER_ERROR_DIALOG = "DialogHelp.ServerError";

    private DialogHelp() {
    }

    /**
     * Shows the exception's message (or its class name) with an OK button.
     */
    public static void showException(Exception ex, FragmentManager manager) {
        if (manager == null) {
            return;
        }
        Context context = AppHelp.get();
        String title = context != null ? context.getString(R.string.common_dialog_error_title) : null;
        String ok = context != null ? context.getString(android.R.string.ok) : "OK";
        // A null exception gives a null message, and an IOException with an empty message shows
        // "IOException".
        String message = ex == null ? null
                : (TextUtils.isEmpty(ex.getMessage()) ? ex.getClass().getSimpleName() : ex.getMessage());
        show(ConfirmationDialogFragment.newInstance(title, message, ok, null, null, 0), manager, TAG_EXCEPTION_DIALOG, null);
    }

    /**
     * Shows a server error with up to three buttons; a null positive text becomes OK. The listener
     * gets the button pressed.
     */
    public static void showServerError(String title, String message, String positive, String neutral, String negative,
                                       FragmentManager manager, ConfirmationDialogFragment.OnConfirmationListener listener) {
        if (manager == null) {
            return;
        }
        // The OK text is filled in only when all three button texts are empty, so a dialog with
        // just a neutral button keeps an empty positive.
        if (TextUtils.isEmpty(positive) && TextUtils.isEmpty(neutral) && TextUtils.isEmpty(negative)) {
            Context context = AppHelp.get();
            positive = context != null ? context.getString(android.R.string.ok) : "OK";
        }
        show(ConfirmationDialogFragment.newInstance(title, message, positive, negative, neutral, 0), manager, TAG_SERVER_ERROR_DIALOG, listener);
    }

    private static void show(ConfirmationDialogFragment dialog, FragmentManager manager, String tag,
                             ConfirmationDialogFragment.OnConfirmationListener listener) {
        // DialogFragment.show commits a transaction, and committing after state is saved throws
        // IllegalStateException, so the dialog is dropped and not queued for later.
        if (manager.isStateSaved() || manager.isDestroyed()) {
            LogCat.w(TAG, "Dialog not shown, the fragment manager's state is already saved.");
            return;
        }
        // The listener is set before showing, and showException passes null here, so its OK button
        // reports to no one.
        dialog.setListener(listener);
        dialog.show(manager, tag);
    }
}
