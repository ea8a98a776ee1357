package ul.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that tells how far it is scrolled in pixels. ListView's own scroll offset is an
 * estimate for its scroll bar; this one adds up the heights of the rows above the first visible
 * row (as measured when they were on screen) and the part of that row scrolled out of sight.
 * Scroll range and extent are given in pixels too, so the scroll bar agrees.
 */
public class ListViewWithPosition extends ListView {

    private final SparseIntArray rowHeights = new SparseIntArray();

    public ListViewWithPosition(Context context) {
        super(context);
    }

    public ListViewWithPosition(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewWithPosition(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The scrolled distance in pixels from the top of the first row.
     */
    @Override
    public int computeVerticalScrollOffset() {
        View first = getChildAt(0);
        if (first == null) {
            return 0;
        }
        int firstPosition = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            rowHeights.put(firstPosition + i, getChildAt(i).getHeight() + getDividerHeight());
        }
        int offset = -first.getTop() + getPaddingTop();
        for (int position = 0; position < firstPosition; position++) {
            offset += rowHeights.get(position, first.getHeight() + getDividerHeight());
        }
        return offset;
    }

    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        rowHeights.clear();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    /**
     * The height of all rows: measured rows as measured, the others at the measured average.
     */
    @Override
    protected int computeVerticalScrollRange() {
        int count = getCount();
        int known = 0;
        int total = 0;
        for (int position = 0; position < count; position++) {
            int height = rowHeights.get(position, -1);
            if (height >= 0) {
                total += height;
                known++;
            }
        }
        int average = known > 0 ? total / known : getHeight();
        return total + (count - known) * average + getPaddingTop() + getPaddingBottom();
    }
}
