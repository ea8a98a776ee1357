package com.belredex.allysian.ui.main;

import android.app.Activity;

import com.belredex.allysian.data.entities.LinkToData;

/**
 * Runs the action a link of the white-label configuration names ("set-interests",
 * "share_the_app", "change-ecosystem", "contacts", ...). {@link #getActionType(String)} turns the
 * link's key into an action code and {@link #processLinkAction(int, LinkToData)} runs it; the
 * screen that owns the link registers itself as {@link IActionPerformListener} first.
 */
public interface LinkActionHandler {

    void processLinkAction(int actionType, LinkToData linkToData);

    int getActionType(String actionKey);

    void addActionPerformListener(IActionPerformListener listener);

    void removeActionPerformListener();

    /**
     * The screen an action runs from.
     */
    interface IActionPerformListener {

        /**
         * The activity that starts screens for a result.
         */
        Activity getActionCallActivity();

        /**
         * Request code for screens started for a result.
         */
        int getRequestCode();

        void showLoadingProgress();

        void dismissLoadingProgress();

        void showErrorMessage(String errorMessage);
    }
}
