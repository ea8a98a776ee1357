package com.belredex.allysian.ui.home.contests.badges.seeall.group;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.home.contests.badges.BadgeAdapter;
import com.belredex.allysian.ui.home.contests.badges.BadgeViewHolder;

/**
 * Badges of one group in a three-column grid. Cells are one column wide; the cells of a last,
 * incomplete row take the width given for it, so that row is filled.
 */
class BadgeGroupAdapter extends BaseAdapter<BadgeEntity, BadgeViewHolder> {

    private final boolean span;
    private final BadgeAdapter.BadgeListener listener;
    private int defaultWidth;
    private int lastRowWidth;
    private int lastRowColumns = 3;

    BadgeGroupAdapter(LayoutInflater inflater, boolean span, BadgeAdapter.BadgeListener listener) {
        super(inflater);
        this.span = span;
        this.listener = listener;
    }

    /**
     * defaultWidth: width of a cell in a full row; width and columns: width and number of the
     * cells in the last row.
     */
    void setWidth(int defaultWidth, int width, int columns) {
        this.defaultWidth = defaultWidth;
        this.lastRowWidth = width;
        this.lastRowColumns = columns;
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_badge_view_holder, parent, false);
        BadgeViewHolder holder = new BadgeViewHolder(view, span);
        holder.setListener(listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BadgeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (defaultWidth <= 0) {
            return;
        }
        int count = getItemCount();
        boolean lastRowIncomplete = lastRowColumns < 3 && count % 3 != 0;
        boolean inLastRow = position >= count - (count % 3);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = lastRowIncomplete && inLastRow && lastRowWidth > 0 ? lastRowWidth / lastRowColumns : defaultWidth;
        holder.itemView.setLayoutParams(params);
    }
}
