package com.belredex.allysian.ui.dialog;

/**
 * Told when the user confirms deactivating the user in its confirmation dialog.
 */
public interface DeactivateUserListener {

    void onClick();
}
