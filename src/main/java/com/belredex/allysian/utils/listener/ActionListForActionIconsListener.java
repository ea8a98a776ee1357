/*
 * Callbacks for the three action-icon dialog buttons, each receiving the dialog that was shown.
 */
package com.belredex.allysian.utils.listener;

import android.app.Dialog;

/**
 * Buttons of the action-icon dialog.
 */
public interface ActionListForActionIconsListener {

    void onLearnMoreButtonListener(Dialog dialog);

    void onBuyNowButtonListener(Dialog dialog);

    void onAnalyticsButtonListener(Dialog dialog);
}
