/*
 * Creates grid card rows for GroupsEventGridAdapterModel items by inflating
 * item_groups_events_card. Its holder adds nothing beyond BaseHolder and declares no views or
 * binding code of its own.
 */
package com.belredex.allysian.ui.groups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

class GroupsEventGridAdapter extends BaseAdapter<GroupsEventGridAdapterModel, GroupsEventGridAdapter.ViewHolder> {

    protected GroupsEventGridAdapter(@NonNull LayoutInflater inflater) {
        super(inflater);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent supplies layout params, while false leaves attaching the row to the
        // RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.item_groups_events_card, parent, false));
    }

    public static class ViewHolder extends BaseHolder<GroupsEventGridAdapterModel> {

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
