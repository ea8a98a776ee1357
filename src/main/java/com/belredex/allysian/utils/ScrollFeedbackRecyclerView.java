/*
 * At attach time it walks the context chain to find a Callbacks host and holds it weakly. On each
 * touch move it compares the finger's y with the previous event. When the finger moves down, the
 * list cannot scroll further up and the host reports a collapsed app bar, it asks the host to
 * expand the bar. Every touch is still passed on to RecyclerView.
 */
package com.belredex.allysian.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * RecyclerView under a collapsing app bar: when the list is at its top and the user keeps
 * scrolling up, it expands the app bar of its screen (the screen implements {@link Callbacks}).
 */
public class ScrollFeedbackRecyclerView extends RecyclerView {

    private WeakReference<Callbacks> callbacksRef;
    private float lastY;

    public ScrollFeedbackRecyclerView(Context context) {
        super(context);
    }

    public ScrollFeedbackRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollFeedbackRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        // The view's context can be a wrapper, such as a theme wrapper, around the activity that
        // implements Callbacks, so base contexts are unwrapped until one matches.
        while (context instanceof ContextWrapper && !(context instanceof Callbacks)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Callbacks) {
            callbacksRef = new WeakReference<>((Callbacks) context);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A larger y means the finger moves down the screen, pulling content toward its top.
            boolean scrollingUp = e.getY() > lastY;
            lastY = e.getY();
            Callbacks callbacks = callbacksRef == null ? null : callbacksRef.get();
            // canScrollVertically(-1) is false once the list is already at its top.
            if (scrollingUp && callbacks != null && !canScrollVertically(-1) && callbacks.isAppBarCollapsed()) {
                callbacks.setExpanded(true);
            }
        }
        return super.onTouchEvent(e);
    }

    public interface Callbacks {
        boolean isAppBarCollapsed();

        void setExpanded(boolean expanded);
    }
}
