/*
 * Shows each AlbumFullResponse as a row with its title and a selection checkbox, inside a list run
 * by an AltazoRecyclerAdapter. Holders come from createViewHolder with the item_challenge_category
 * layout, and bindViewHolder fills one for each position. Both the checkbox's tick and its clicks
 * go back to the same adapter, which owns the selection and the item click listener.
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
import com.altazo.sdk.responses.AlbumFullResponse;

public class ChallengeItemPresenter extends AltazoRecyclerPresenter<AlbumFullResponse,
        ChallengeItemPresenter.ViewHolder> {

    public ChallengeItemPresenter(AltazoRecyclerAdapter<AlbumFullResponse> adapter) {
        super(adapter);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, AlbumFullResponse item, int position) {
        holder.tvTitle.setText(item.getTitle());
        // The item and position are captured when the row is bound, and the listener is replaced
        // on every bind, so a recycled holder reports only its latest item.
        holder.cbSelected.setOnClickListener(v -> {
            mAdapter.getOnItemClickListener().onItemClick(item, v, position);
        });
        // The tick is set from the adapter on every bind, so a reused holder doesn't keep the
        // previous row's state.
        holder.cbSelected.setChecked(mAdapter.isSelected(position));
    }

    @Override
    protected ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(viewType, parent);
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
