/*
 * Gives every adapter item the same fixed offsets from the constructor. The first headerSize
 * positions and views without an adapter position keep zero offsets.
 */
package com.belredex.allysian.utils.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around each item of a list (in pixels: left, right, top, bottom), leaving the first
 * headerSize items (the list headers) without it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int right;
    private final int top;
    private final int bottom;
    private final int headerSize;

    public SpaceItemDecoration(int left, int right, int top, int bottom) {
        // headerSize 0 means no position is skipped.
        this(left, right, top, bottom, 0);
    }

    public SpaceItemDecoration(int left, int right, int top, int bottom, int headerSize) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.headerSize = headerSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: headerSize 2 leaves positions 0 and 1 flush and gives position 2 the full
        // space; views with no current adapter position are skipped too.
        if (position == RecyclerView.NO_POSITION || position < headerSize) {
            return;
        }
        outRect.set(left, top, right, bottom);
    }
}
