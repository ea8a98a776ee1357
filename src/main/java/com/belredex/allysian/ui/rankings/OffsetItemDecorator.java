package com.belredex.allysian.ui.rankings;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a vertical list of ranking cards: a gap between cards, and an extra offset after
 * the last card (for example room for a button over the list).
 */
public class OffsetItemDecorator extends RecyclerView.ItemDecoration {

    private final int verticalOffset;
    private final int bottomOffset;

    /**
     * verticalOffset: pixels between two cards; bottomOffset: pixels after the last card.
     */
    public OffsetItemDecorator(int verticalOffset, int bottomOffset) {
        this.verticalOffset = verticalOffset;
        this.bottomOffset = bottomOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.top = position == 0 ? verticalOffset : 0;
        outRect.bottom = verticalOffset;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null && position == adapter.getItemCount() - 1) {
            outRect.bottom += bottomOffset;
        }
    }
}
