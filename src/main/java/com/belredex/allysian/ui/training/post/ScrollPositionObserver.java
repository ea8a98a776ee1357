/*
 * Shrinks and fades a header image while a NestedScrollView, a ListViewWithPosition or a
 * RecyclerView scrolls, and reports when the content reaches its bottom. Each constructor sets one
 * scroll source, leaving the others null, and reads header heights from dimension resources. On
 * every scroll event _onScrollChanged resizes the header and returns the gap between the last
 * child's bottom and the visible bottom, and onScrollChanged calls the listener only when that gap
 * is exactly zero. setHideHeader collapses or restores the header at once without calling the
 * listener.
 */
package com.belredex.allysian.ui.training.post;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.R;

import ul.ui.ListViewWithPosition;

public class ScrollPositionObserver implements ViewTreeObserver.OnScrollChangedListener {

    /**
     * When true, the header height is forced to zero whatever the scroll offset.
     */
    private boolean hideHeader;
    private FrameLayout layoutImage, layoutImageAndAuthorAvatar;
    private ImageView coverImage;
    private TextView tvTitle;
    private OnScrolledToEndListener listener;
    private ListViewWithPosition listView;
    private NestedScrollView scrollView;
    private View viewMidLayer;
    private RecyclerView recyclerView;
    /**
     * Post-detail mode only shows or collapses the header instead of resizing it with scrolling;
     * only the NestedScrollView constructor can set it.
     */
    private boolean isPostDetail;
    private int mMinImageHeight;
    private int mImageViewHeight;
    private int mImageAndAuthorLayoutHeight;


    public ScrollPositionObserver(Context ctx, ListViewWithPosition listView, FrameLayout layoutImage,
                                  ImageView coverImage, TextView tvTitle, View viewMidLayer) {
        this.mImageViewHeight = ctx.getResources().getDimensionPixelSize(R.dimen.imageChannelPostDetail);
        this.mMinImageHeight = ctx.getResources().getDimensionPixelSize(R.dimen.height_min_post_details_image);
        this.listView = listView;
        this.layoutImage = layoutImage;
        this.coverImage = coverImage;
        this.tvTitle = tvTitle;
        this.viewMidLayer = viewMidLayer;
    }


    public ScrollPositionObserver(Context ctx, RecyclerView recyclerView, FrameLayout layoutImage,
                                  ImageView coverImage, TextView tvTitle, View viewMidLayer) {
        this.mImageViewHeight = ctx.getResources().getDimensionPixelSize(R.dimen.imageChannelPostDetail);
        this.mMinImageHeight = ctx.getResources().getDimensionPixelSize(R.dimen.height_min_post_details_image);
        this.recyclerView = recyclerView;
        this.layoutImage = layoutImage;
        this.coverImage = coverImage;
        this.tvTitle = tvTitle;
        this.viewMidLayer = viewMidLayer;
    }

    public ScrollPositionObserver(Context ctx, NestedScrollView scrollView, FrameLayout layoutImage, FrameLayout layoutImageAndAuthorAvatar,
                                  ImageView coverImage, TextView tvTitle, OnScrolledToEndListener listener, boolean isPostDetail) {
        // Post-detail mode uses its own image height and the image-plus-avatar height; the other
        // mode leaves mImageAndAuthorLayoutHeight at 0.
        if (isPostDetail) {
            this.mImageViewHeight = ctx.getResources().getDimensionPixelSize(R.dimen.height_post_details_image);
            this.mImageAndAuthorLayoutHeight = ctx.getResources().getDimensionPixelSize(R.dimen.height_post_details_layout_image);
        } else {
            this.mImageViewHeight = ctx.getResources().getDimensionPixelSize(R.dimen.imageChannelPostDetail);
        }
        this.mMinImageHeight = ctx.getResources().getDimensionPixelSize(R.dimen.height_min_post_details_image);
        this.layoutImageAndAuthorAvatar = layoutImageAndAuthorAvatar;
        this.isPostDetail = isPostDetail;
        this.scrollView = scrollView;
        this.layoutImage = layoutImage;
        this.coverImage = coverImage;
        this.tvTitle = tvTitle;
        this.listener = listener;
    }

    @Override
    public void onScrollChanged() {
        int scrollY = _onScrollChanged();
        // Zero means the last child's bottom lines up exactly with the visible bottom; any other
        // value, including the 1 returned when there is nothing to measure, does not notify.
        if (scrollY == 0 && listener != null) {
            listener.onScrolledToEnd();
        }
    }

    // Resizes the header for the current scroll offset and returns the distance left to the bottom
    private int _onScrollChanged() {
        // Only the RecyclerView branch uses this start value, capping its offset at 330 pixels;
        // the other branches overwrite it. That branch expects recyclerView to be set whenever the
        // other two sources are null.
        int y = 330;
        if (scrollView != null) {
            y = scrollView.getScrollY();
        } else if (listView != null) {
            y = listView.computeVerticalScrollOffset();
        } else {
            int scrollY = recyclerView.computeVerticalScrollOffset();
            y = scrollY > y ? y : scrollY;
        }
        if (!isPostDetail) {
            ViewGroup.LayoutParams layoutParams = layoutImage.getLayoutParams();
            // max is computed in integer arithmetic before widening to double, and the offset is
            // then clamped into 0..max.
            double max = mImageViewHeight * 3 / 2, min = Math.min(Math.max(y, 0), max);

            if (hideHeader) {
                layoutParams.height = 0;
                layoutImage.setLayoutParams(layoutParams);
            } else {
                // The header loses 2 px per 3 px of scroll but never drops below mMinImageHeight.
                // With an image height of 300 and a minimum of 100: y 150 gives 300 - 100 = 200,
                // and y 450 gives 0, raised to 100.
                int height = (int) Math.max(mImageViewHeight - (2 * min / 3), mMinImageHeight);
                layoutParams.height = height;
                layoutImage.setLayoutParams(layoutParams);
            }
            if (isPostDetail && layoutImageAndAuthorAvatar != null) {
                if (hideHeader) {
                    ViewGroup.LayoutParams layoutParamsAvatar = layoutImageAndAuthorAvatar.getLayoutParams();
                    layoutParamsAvatar.height = 0;
                    layoutImageAndAuthorAvatar.setLayoutParams(layoutParamsAvatar);
                } else {
                    ViewGroup.LayoutParams layoutParamsAvatar = layoutImageAndAuthorAvatar.getLayoutParams();
                    layoutParamsAvatar.height = layoutParams.height + (mImageAndAuthorLayoutHeight - mImageViewHeight);
                    layoutImageAndAuthorAvatar.setLayoutParams(layoutParamsAvatar);
                }
            }
            // Alpha follows (H - 2y) / H but is floored at 0.9, so the cover never drops below 229
            // of 255; for example H 300 and y 150 give 0, raised to 0.9.
            double alpha = Math.min((double) (mImageViewHeight - 2 * y) / (double) mImageViewHeight, 1);
            int newAlpha = (int) (Math.max(alpha, 0.9d) * 255);
            coverImage.setImageAlpha(newAlpha);
            layoutImage.requestLayout();
            // The title stays hidden until the clamped offset reaches half the image height, 150
            // for a 300 px image.
            if (min < mImageViewHeight / 2) {
                tvTitle.setVisibility(View.GONE);
                if (viewMidLayer != null)
                    viewMidLayer.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.requestLayout();
                if (viewMidLayer != null)
                    viewMidLayer.setVisibility(View.VISIBLE);
                // Title opacity grows with scroll: offset 225 on a 300 px image gives 0.75, so
                // alpha 191, while the middle layer's alpha stops at 0.3.
                double percent = Math.max(Math.min(min / mImageViewHeight, 1), 0);
                long alphaLong = Math.round(255 * percent);
                alpha = (float) alphaLong;
                tvTitle.setTextColor(Color.argb((int) alpha, 255, 255, 255));
                if (viewMidLayer != null)
                    viewMidLayer.setAlpha((float) Math.min(percent, 0.3));
            }
        } else {
            // Collapses the image-and-avatar layout while hidden, and restores its full height
            // only if it is at 0, so ordinary scrolling leaves it untouched.
            if (isPostDetail && layoutImageAndAuthorAvatar != null && hideHeader) {
                ViewGroup.LayoutParams layoutParams = layoutImageAndAuthorAvatar.getLayoutParams();
                layoutParams.height = 0;
                layoutImageAndAuthorAvatar.setLayoutParams(layoutParams);

            } else if (isPostDetail && layoutImageAndAuthorAvatar != null
                    && layoutImageAndAuthorAvatar.getLayoutParams().height == 0) {
                ViewGroup.LayoutParams layoutParams = layoutImageAndAuthorAvatar.getLayoutParams();
                layoutParams.height = mImageAndAuthorLayoutHeight;
                layoutImageAndAuthorAvatar.setLayoutParams(layoutParams);
            }
        }
        // Gap is the last child's bottom minus the visible bottom, that is height plus scroll
        // offset; a positive value means more content below.
        if (scrollView != null) {
            View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
            if (view == null) return 1;
            int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
            return diff;
        } else if (listView != null && listView.getChildCount() > 0) {
            View view = listView.getChildAt(listView.getChildCount() - 1);
            if (view == null) return 1;
            int diff = (view.getBottom() - (listView.getHeight() + listView.getScrollY()));
            return diff;
        } else if (recyclerView != null && recyclerView.getChildCount() > 0) {
            View view = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            if (view == null) return 1;
            int diff = (view.getBottom() - (recyclerView.getHeight() + recyclerView.getScrollY()));
            return diff;
        }

        return 1;

    }

    /**
     * Applies the new state at once by rerunning the resize; its return value is dropped, so
     * toggling never triggers onScrolledToEnd.
     */
    public void setHideHeader(boolean hideHeader) {
        this.hideHeader = hideHeader;
        _onScrollChanged();
    }

    public interface OnScrolledToEndListener {
        void onScrolledToEnd();
    }
}
