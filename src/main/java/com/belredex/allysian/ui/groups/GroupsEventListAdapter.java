/*
 * Creates list rows for GroupsEventListAdapterModel items by inflating item_approved_group_event.
 * Its holder adds nothing beyond BaseHolder and declares no views or binding code of its own.
 */
package com.belredex.allysian.ui.groups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

class GroupsEventListAdapter extends BaseAdapter<GroupsEventListAdapterModel, GroupsEventListAdapter.ViewHolder> {

    protected GroupsEventListAdapter(@NonNull LayoutInflater inflater) {
        super(inflater);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent supplies layout params, while false leaves attaching the row to the
        // RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.item_approved_group_event, parent, false));
    }

    public static class ViewHolder extends BaseHolder<GroupsEventListAdapterModel> {

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
