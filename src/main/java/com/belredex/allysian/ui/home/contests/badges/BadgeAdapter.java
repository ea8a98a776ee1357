package com.belredex.allysian.ui.home.contests.badges;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.ui.base.BaseAdapter;

/**
 * Badges of the user as cells (image, title, progress or days left); a tap on a cell goes to the
 * listener.
 */
public class BadgeAdapter extends BaseAdapter<BadgeEntity, BadgeViewHolder> {

    private BadgeListener badgeListener;

    public BadgeAdapter(LayoutInflater inflater, BadgeListener badgeListener) {
        super(inflater);
        this.badgeListener = badgeListener;
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_badge_view_holder, parent, false);
        BadgeViewHolder holder = new BadgeViewHolder(view, false);
        holder.setListener(badgeListener);
        return holder;
    }

    /**
     * Empties the list and drops the listener, so the adapter keeps no reference to its screen.
     */
    public void clear() {
        dataSource.clear();
        notifyDataSetChanged();
        badgeListener = null;
    }

    /**
     * Receives the taps on badge cells.
     */
    public interface BadgeListener {

        void onBadgeClicked(BadgeEntity badge);
    }
}
