// Stands in for AndroidSwipeLayout (com.daimajia.swipe:library, not served): a layout whose top child (the
// surface) is dragged sideways to show the view added for that edge behind or beside it (ViewDragHelper).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    /**
     * Only the sideways edges exist here; AndroidSwipeLayout also has Top and Bottom.
     */
    public enum DragEdge {
        Left, Right
    }

    public enum ShowMode {
        LayDown, PullOut
    }

    public interface SwipeListener {

        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public enum Status {
        Close, Middle, Open
    }

    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private DragEdge currentEdge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private Status lastStatus = Status.Close;
    /** Offset of the surface from its closed place, kept across layouts. */
    private int surfaceOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to FrameLayout here, so drag edge and show mode can't be set from XML
     * as in AndroidSwipeLayout; the edge comes from addDrag and the mode from setShowMode or the
     * PullOut default.
     */
    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void addDrag(DragEdge edge, View child) {
        dragViews.put(edge, child);
        if (child.getParent() == null) {
            addView(child, 0);
        }
        currentEdge = edge;
        requestLayout();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void open(boolean smooth) {
        moveTo(openOffset(), smooth);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        moveTo(0, smooth);
    }

    private View surface() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (!dragViews.containsValue(child)) {
                return child;
            }
        }
        return null;
    }

    private View currentDragView() {
        return dragViews.get(currentEdge);
    }

    private int dragDistance() {
        View drag = currentDragView();
        return drag == null ? 0 : drag.getMeasuredWidth();
    }

    private int openOffset() {
        return currentEdge == DragEdge.Right ? -dragDistance() : dragDistance();
    }

    private int clamp(int offset) {
        int open = openOffset();
        return Math.max(Math.min(0, open), Math.min(Math.max(0, open), offset));
    }

    private void moveTo(int offset, boolean smooth) {
        View surface = surface();
        if (surface == null) {
            return;
        }
        offset = clamp(offset);
        if (offset != surfaceOffset) {
            notifyStart(offset != 0);
        }
        int left = getPaddingLeft() + offset;
        if (smooth && isLaidOut()) {
            if (dragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                onSurfaceMoved(surface.getLeft());
            }
        } else {
            surfaceOffset = offset;
            requestLayout();
            layoutChildren();
            onSurfaceMoved(left);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutChildren();
    }

    private void layoutChildren() {
        View surface = surface();
        if (surface == null) {
            return;
        }
        surfaceOffset = clamp(surfaceOffset);
        int left = getPaddingLeft() + surfaceOffset;
        surface.layout(left, surface.getTop(), left + surface.getMeasuredWidth(), surface.getTop() + surface.getMeasuredHeight());
        placeDragViews(surface);
    }

    private void placeDragViews(View surface) {
        for (Map.Entry<DragEdge, View> entry : dragViews.entrySet()) {
            View drag = entry.getValue();
            int width = drag.getMeasuredWidth();
            int top = drag.getTop();
            int left;
            if (entry.getKey() == DragEdge.Right) {
                left = showMode == ShowMode.PullOut ? surface.getRight() : getWidth() - getPaddingRight() - width;
            } else {
                left = showMode == ShowMode.PullOut ? surface.getLeft() - width : getPaddingLeft();
            }
            drag.layout(left, top, left + width, top + drag.getMeasuredHeight());
            drag.setVisibility(entry.getKey() == currentEdge ? VISIBLE : INVISIBLE);
        }
    }

    private void notifyStart(boolean opening) {
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            if (opening) {
                listener.onStartOpen(this);
            } else {
                listener.onStartClose(this);
            }
        }
    }

    private void onSurfaceMoved(int surfaceLeft) {
        surfaceOffset = surfaceLeft - getPaddingLeft();
        View surface = surface();
        if (surface != null) {
            placeDragViews(surface);
        }
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onUpdate(this, surfaceOffset, 0);
        }
        Status status = getOpenStatus();
        if (status != lastStatus && status != Status.Middle) {
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                if (status == Status.Open) {
                    listener.onOpen(this);
                } else {
                    listener.onClose(this);
                }
            }
        }
        lastStatus = status;
    }

    public Status getOpenStatus() {
        return surfaceOffset == 0 ? Status.Close
                : Math.abs(surfaceOffset) >= dragDistance() ? Status.Open : Status.Middle;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return swipeEnabled && child == surface() && currentDragView() != null;
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            notifyStart(lastStatus == Status.Close);
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return dragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return getPaddingLeft() + clamp(left - getPaddingLeft());
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            onSurfaceMoved(left);
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            int open = openOffset();
            boolean toOpen;
            if (Math.abs(xvel) > dragHelper.getMinVelocity()) {
                toOpen = currentEdge == DragEdge.Right ? xvel < 0 : xvel > 0;
            } else {
                // A slow release settles open once the surface has passed half the drag distance,
                // whatever the starting state; AndroidSwipeLayout uses a quarter when the drag
                // began closed and three quarters when it began open. Example: with a 200-pixel
                // drag view, a slow release at 80 pixels after starting closed closes here but
                // would open there.
                toOpen = Math.abs(surfaceOffset) > Math.abs(open) / 2;
            }
            int target = getPaddingLeft() + (toOpen ? open : 0);
            if (dragHelper.settleCapturedViewAt(target, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        }
    }
}
