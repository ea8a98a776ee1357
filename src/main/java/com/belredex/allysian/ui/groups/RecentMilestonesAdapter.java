/*
 * Public adapter that turns RecentMilestonesAdapterModel items into rows inflated from
 * item_approved_group_impact.
 */
package com.belredex.allysian.ui.groups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

public class RecentMilestonesAdapter extends BaseAdapter<RecentMilestonesAdapterModel, RecentMilestonesAdapter.ViewHolder> {
    public RecentMilestonesAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, because RecyclerView adds the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_approved_group_impact, parent, false));
    }

    public static class ViewHolder extends BaseHolder<RecentMilestonesAdapterModel> {

        /**
         * Package-private constructor, so only code in this package can build holders directly.
         */
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
