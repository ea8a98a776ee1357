package com.belredex.allysian.ui.dialog;

/**
 * Told when the user confirms removing the user's admin access in its confirmation dialog.
 */
public interface RemoveAccessListener {

    void onClick();
}
