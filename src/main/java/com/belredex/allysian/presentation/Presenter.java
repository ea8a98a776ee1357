package com.belredex.allysian.presentation;

/**
 * Presenter tied to its view's lifecycle: the view calls {@link #resume()} and {@link #pause()}
 * from its own onResume/onPause and {@link #destroy()} when it goes away.
 */
public interface Presenter {

    void resume();

    void pause();

    void destroy();
}
