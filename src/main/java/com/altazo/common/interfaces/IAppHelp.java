package com.altazo.common.interfaces;

import android.os.Handler;

import com.altazo.shared.IBackgroundHandler;

/**
 * Supplied by the application to {@link com.altazo.common.help.AppHelp}: the shared main-thread
 * handler, the background handler and the toolbar height.
 */
public interface IAppHelp {
    Handler getHandler();

    Handler getBackgroundHandler(IBackgroundHandler backgroundHandler);

    int getToolbarHeight();

    boolean isDebuggable();
}
