/*
 * Recycler adapter for AdminGroupsLandingAdapterModel items. Every row is inflated from
 * item_nerby_group and wrapped in a ViewHolder that adds nothing to BaseHolder, so the binding
 * behaviour comes from the base classes.
 */
package com.belredex.allysian.ui.groups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

class AdminGroupsLandingAdapter extends BaseAdapter<AdminGroupsLandingAdapterModel, AdminGroupsLandingAdapter.ViewHolder> {
    protected AdminGroupsLandingAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @NonNull
    @Override
    public AdminGroupsLandingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one layout; attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_nerby_group, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseHolder<AdminGroupsLandingAdapterModel> {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
