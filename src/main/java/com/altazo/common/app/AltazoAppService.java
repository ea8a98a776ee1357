package com.altazo.common.app;

import android.app.Service;

public abstract class AltazoAppService extends Service {
    protected String TAG = AltazoAppService.class.getSimpleName();

    public void onCreate() {
        // Subclasses must set a TAG other than the base class name before onCreate runs, or
        // tagCheck throws.
        tagCheck();

        super.onCreate();
    }

    /**
     * tests to make sure TAG is set to something unique, if not throws an exception.
     */
    public void tagCheck()
    {
        if(TAG.equals(AltazoAppService.class.getSimpleName()))
            throw new IllegalArgumentException(getClass().getSimpleName() + " must set TAG to something unique in constructor.");
    }
}
