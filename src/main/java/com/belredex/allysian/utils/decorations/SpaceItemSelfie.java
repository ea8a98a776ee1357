/*
 * Computes grid offsets. Adapter position 0 and any item spanning all columns get none. Other
 * cells get the top and bottom space plus a share of the horizontal gap chosen by column, so every
 * column loses the same width. The column comes from the grid's span index, or is derived from the
 * position when the layout params are not grid ones.
 */
package com.belredex.allysian.utils.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the two-column selfie photo grid behind a full-width header (adapter position 0):
 * the header gets no space, the photos share the horizontal space and get the vertical space
 * below them.
 */
public class SpaceItemSelfie extends RecyclerView.ItemDecoration {

    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    public SpaceItemSelfie(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position == 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // A layout manager other than a grid counts as one column.
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        GridLayoutManager.LayoutParams params = view.getLayoutParams() instanceof GridLayoutManager.LayoutParams
                ? (GridLayoutManager.LayoutParams) view.getLayoutParams() : null;
        if (params != null && params.getSpanSize() == spanCount) {
            // a full-width row (footer)
            return;
        }
        // The fallback subtracts one for the header at position 0, so position 1 is column 0.
        int column = params != null ? params.getSpanIndex() : (position - 1) % spanCount;
        // Only the larger of left and right is used, as the gap between neighbouring cells.
        int space = Math.max(left, right);
        // Example with spanCount 2 and space 20: column 0 gets left 0 and right 10, and column 1
        // gets left 10 and right 0. Each cell loses 10 px and the gap between them is 20.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.top = top;
        outRect.bottom = bottom;
    }
}
