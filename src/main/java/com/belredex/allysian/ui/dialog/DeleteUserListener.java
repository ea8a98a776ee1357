package com.belredex.allysian.ui.dialog;

/**
 * Told when the user confirms deleting the user in its confirmation dialog.
 */
public interface DeleteUserListener {

    void onClick();
}
