/*
 * RecyclerView adapter that inflates item_group_scheduler_event for each row and wraps it in a
 * ViewHolder with no fields of its own.
 */
package com.belredex.allysian.ui.groups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

class GroupsScheduleAdapter extends BaseAdapter<GroupsScheduleAdapterModel, GroupsScheduleAdapter.ViewHolder> {
    protected GroupsScheduleAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        return new ViewHolder(inflater.inflate(R.layout.item_group_scheduler_event, parent, false));
    }

    /**
     * Static nested holder, so it keeps no reference to the adapter.
     */
    public static class ViewHolder extends BaseHolder<GroupsScheduleAdapterModel> {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
