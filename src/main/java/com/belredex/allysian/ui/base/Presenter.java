package com.belredex.allysian.ui.base;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the screen presenters. A view is bound with {@link #bindView(Object)} and released with
 * {@link #unbindView(Object)} or {@link #unbindView()}; {@link #view()} returns null while no view
 * is bound. Work added to {@link #subscriptions} is cancelled when the view is released, and the
 * presenter can be bound again afterwards.
 */
public abstract class Presenter<V> {

    protected CompositeSubscription subscriptions = new CompositeSubscription();

    @Nullable
    private volatile V view;

    @CallSuper
    public void bindView(V view) {
        this.view = view;
    }

    /**
     * Releases the view only when it is the one bound, so a late call from an older screen
     * leaves a newer one bound.
     */
    @CallSuper
    public void unbindView(V view) {
        if (this.view == view) {
            unbindView();
        }
    }

    @CallSuper
    public void unbindView() {
        this.view = null;
        subscriptions.clear();
    }

    @Nullable
    protected V view() {
        return view;
    }
}
