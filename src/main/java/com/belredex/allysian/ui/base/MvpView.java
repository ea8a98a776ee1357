package com.belredex.allysian.ui.base;

import android.content.Context;

/**
 * The screen side of a {@link Presenter}: whatever a presenter is bound to can give it a context.
 */
public interface MvpView {

    Context getContext();
}
