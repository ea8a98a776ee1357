package com.belredex.allysian.ui.dialog;

/**
 * Told when the user confirms deleting the comment in its confirmation dialog.
 */
public interface DeleteCommentListener {

    void onClick();
}
