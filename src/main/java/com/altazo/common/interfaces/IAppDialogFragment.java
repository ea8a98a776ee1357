package com.altazo.common.interfaces;

import com.altazo.common.app.SupportAppActivity;

/**
 * A dialog fragment hosted by a {@link SupportAppActivity} that gets the back press.
 */
public interface IAppDialogFragment {
    SupportAppActivity getAppActivity();

    /**
     * @return true when the press was handled.
     */
    boolean onBackPressed();
}
