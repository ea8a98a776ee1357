/*
 * Keeps the chosen rows as a set of adapter positions, separate from the String items, and applies
 * it to each CreditBuyLayout when a row is bound. A tap adds or removes that row's position and
 * redraws only that row. selectAll rebuilds the whole set and redraws every row.
 */
package com.belredex.allysian.ui.wallet;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

import java.util.HashSet;
import java.util.Set;

/**
 * Rows of one wallet tab (contentType 1111, 1112 or 1113), each a CreditBuyLayout. A tap selects
 * or deselects a row; selectAll sets every row.
 */
class WalletAdapter extends BaseAdapter<String, WalletAdapter.CreditHolder> {

    private final int contentType;
    /**
     * Holds positions, not items, so a selection stays with the index.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();

    WalletAdapter(LayoutInflater inflater, int contentType) {
        super(inflater);
        this.contentType = contentType;
    }

    /**
     * The set is cleared first, so false leaves nothing selected. True adds each index from 0 to
     * getItemCount() - 1; for example, 3 rows give {0, 1, 2}. Rows added afterwards start
     * unselected.
     */
    void selectAll(boolean isSelectAll) {
        selectedPositions.clear();
        if (isSelectAll) {
            for (int i = 0; i < getItemCount(); i++) {
                selectedPositions.add(i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public CreditHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreditHolder((CreditBuyLayout) inflater.inflate(R.layout.item_credit_buy, parent, false));
    }

    @Override
    public void onBindViewHolder(CreditHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Holders are reused, so the state must come from the set each time, not from the position
        // the row showed before.
        holder.layout.setItemSelected(selectedPositions.contains(position));
    }

    class CreditHolder extends BaseHolder<String> {
        final CreditBuyLayout layout;

        CreditHolder(CreditBuyLayout layout) {
            super(layout);
            this.layout = layout;
        }

        @Override
        public void bindData(String data) {
            // A null cost leaves the layout's placeholder price, because showCredits skips empty
            // texts.
            layout.showCredits(data, null);
        }

        @Override
        public void bindEvent() {
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // RecyclerView returns -1 (NO_POSITION) while a row is removed or not yet laid
                // out; storing it would select no real row.
                if (position == -1) return;
                // remove returns false when the position is absent, so this one step toggles: a
                // selected row is removed and an unselected one is added.
                if (!selectedPositions.remove(position)) {
                    selectedPositions.add(position);
                }
                notifyItemChanged(position);
            });
        }
    }
}
