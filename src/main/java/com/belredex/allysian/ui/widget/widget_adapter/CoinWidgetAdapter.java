/*
 * Each holder finds its icon and name views once, when it is created. It keeps the last bound
 * CoinWidgetModel.Item, and its click listener reads that stored item. A reused row therefore
 * opens the entry it was bound to most recently. An empty image URL hides the icon, and an empty
 * page URL makes taps do nothing.
 */
package com.belredex.allysian.ui.widget.widget_adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.widget.model.CoinWidgetModel;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

/**
 * Rows of the home widget: icon and name of each entry; a tap opens the entry's page outside the
 * app.
 */
public class CoinWidgetAdapter extends BaseAdapter<CoinWidgetModel.Item, CoinWidgetAdapter.CoinHolder> {

    public CoinWidgetAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public CoinHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoinHolder(inflater.inflate(R.layout.item_coin_widget, parent, false));
    }

    static class CoinHolder extends BaseHolder<CoinWidgetModel.Item> {

        private final ImageView ivIcon;
        private final TextView txtName;
        /**
         * Set by bindData and null until the first bind, which is why the click listener checks
         * it.
         */
        private CoinWidgetModel.Item item;

        CoinHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivCoinIcon);
            txtName = itemView.findViewById(R.id.txtCoinName);
        }

        @Override
        public void bindData(CoinWidgetModel.Item data) {
            item = data;
            txtName.setText(data.getTitle());
            // The else branch is needed because a reused row may still show the icon of an earlier
            // item; without it, an entry with no image would show someone else's icon.
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                ivIcon.setVisibility(View.VISIBLE);
                AWSUtils.displayImage(itemView.getContext(), ivIcon, data.getImageUrl());
            } else {
                ivIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindEvent() {
            // The listener reads the item field when the tap happens, not the data of one bind, so
            // it follows rebinding. A null item or an empty URL ignores the tap.
            itemView.setOnClickListener(v -> {
                if (item != null && !TextUtils.isEmpty(item.getUrl())) {
                    Navigator.openWebExternalURL(itemView.getContext(), item.getUrl());
                }
            });
        }
    }
}
