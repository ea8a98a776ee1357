package com.belredex.allysian.ui.home.contests.badges.seeall.group;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that lays out extra space beyond the visible area, so rows just off screen
 * are made before they scroll in. With no extra space set, the default of GridLayoutManager
 * applies.
 */
class PreCachingGridLayoutManager extends GridLayoutManager {

    private int extraLayoutSpace = -1;

    PreCachingGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }

    @Override
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        if (this.extraLayoutSpace > 0) {
            extraLayoutSpace[0] = this.extraLayoutSpace;
            extraLayoutSpace[1] = this.extraLayoutSpace;
        } else {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        }
    }
}
