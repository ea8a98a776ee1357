package com.belredex.allysian.ui.training;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.belredex.allysian.R;

/**
 * Collapses the training screen's header image as a tab's list scrolls: the header shrinks by the
 * list's scroll offset down to nothing and its image fades, and the tab bar gets a shadow once the
 * header is gone. A hidden header (level with hide_header) is left alone.
 */
public class ScrollPositionObserver implements ViewTreeObserver.OnScrollChangedListener {

    private final RecyclerView recyclerView;
    private final TabLayout tabLayout;
    private final FrameLayout layoutHeader;
    private final ImageView headerImage;
    private final int headerHeight;
    private final float tabElevation;

    public ScrollPositionObserver(Context ctx, RecyclerView recyclerView, TabLayout tabLayout,
                                  FrameLayout layoutHeader, ImageView headerImage) {
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.layoutHeader = layoutHeader;
        this.headerImage = headerImage;
        this.headerHeight = ctx.getResources().getDimensionPixelSize(R.dimen.imageChannelPostDetail);
        this.tabElevation = 4 * ctx.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onScrollChanged() {
        if (recyclerView == null || layoutHeader == null || layoutHeader.getVisibility() != View.VISIBLE) {
            return;
        }
        int offset = Math.max(recyclerView.computeVerticalScrollOffset(), 0);
        int height = Math.max(headerHeight - offset, 0);

        ViewGroup.LayoutParams params = layoutHeader.getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            layoutHeader.setLayoutParams(params);
        }
        if (headerImage != null && headerHeight > 0) {
            // Fully opaque when the header is open, fading to half as it closes.
            headerImage.setImageAlpha((int) (255 * (0.5f + 0.5f * height / headerHeight)));
        }
        if (tabLayout != null) {
            ViewCompat.setElevation(tabLayout, height == 0 ? tabElevation : 0f);
        }
    }
}
