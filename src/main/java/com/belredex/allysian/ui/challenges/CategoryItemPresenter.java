/*
 * Shows each CategoryResponse as a row with its name and a checkbox, using the
 * item_challenge_category layout. Selection state lives in the owning AltazoRecyclerAdapter. The
 * checkbox reflects isSelected for the row's position, and tapping it forwards the item, view and
 * position to that adapter's item click listener.
 */
package com.belredex.allysian.ui.challenges;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.altazo.common.adapters.BaseViewHolder;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.adapters.AltazoRecyclerPresenter;
import com.altazo.sdk.responses.CategoryResponse;

public class CategoryItemPresenter extends AltazoRecyclerPresenter<CategoryResponse, CategoryItemPresenter.ViewHolder> {

    public CategoryItemPresenter(AltazoRecyclerAdapter<CategoryResponse> adapter) {
        super(adapter);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, CategoryResponse item, int position) {
        holder.tvTitle.setText(item.getName());
        // The lambda captures the position given at bind time, so a click reports that position
        // until the row is bound again.
        holder.cbSelected.setOnClickListener(v -> mAdapter.getOnItemClickListener().onItemClick(item, v, position));
        // The checked state is set from the adapter on every bind, so a recycled holder does not
        // keep the previous row's tick.
        holder.cbSelected.setChecked(mAdapter.isSelected(position));
    }

    @Override
    protected CategoryItemPresenter.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new CategoryItemPresenter.ViewHolder(viewType, parent);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_challenge_category;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @BindView(R.id.cbSelected)
        AppCompatCheckBox cbSelected;

        public ViewHolder(int viewType, ViewGroup parent) {
            super(viewType, parent);
        }
    }
}
