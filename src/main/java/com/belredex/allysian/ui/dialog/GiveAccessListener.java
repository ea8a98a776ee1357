package com.belredex.allysian.ui.dialog;

/**
 * Told when the user confirms giving the user admin access in its confirmation dialog.
 */
public interface GiveAccessListener {

    void onClick();
}
