/*
 * Adapter for the offers at one place. Each row shows the offer title, the location name and the
 * distance, and a tap reports the row's position to an optional listener. BaseAdapter holds the
 * data and calls bindData through onBindViewHolder. The row views are filled by the generated
 * $ViewHolder_ViewBinding class.
 */
package com.belredex.allysian.ui.nearby;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

class NearbyPlacesLocationOffersAdapter
        extends BaseAdapter<NearbyPlacesLocationOffersAdapterModel, NearbyPlacesLocationOffersAdapter.ViewHolder>
        implements INearbyAdapterItemClickManager {

    /**
     * Stays null until setOnItemClickListener is called, and until then taps are ignored.
     */
    private INearbyAdapterItemClickManager.OnItemClickListener onItemClickListener;

    protected NearbyPlacesLocationOffersAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_nearby_places_location_offers, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void setOnItemClickListener(INearbyAdapterItemClickManager.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // A new click listener is set on every bind. The listener field is read at click time, so
        // setting it later still applies to rows that were already bound.
        holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
        });
    }

    /**
     * An inner class, so each holder keeps a reference to the adapter.
     */
    public class ViewHolder extends BaseHolder<NearbyPlacesLocationOffersAdapterModel> {

        @BindView(R.id.tvTitle) TextView tvTitle;
        @BindView(R.id.tvLocation) TextView tvLocationName;
        @BindView(R.id.tvDistance) TextView tvDistance;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(NearbyPlacesLocationOffersAdapterModel model) {
            super.bindData(model);
            // Each text is set when non-empty and cleared otherwise, so a recycled row does not
            // keep the text of the row it showed before.
            if(!TextUtils.isEmpty(model.getOfferTitle())) {
                tvTitle.setText(model.getOfferTitle());
            } else {
                tvTitle.setText("");
            }
            if(!TextUtils.isEmpty(model.getOfferLocationName())) {
                tvLocationName.setText(model.getOfferLocationName());
            } else {
                tvLocationName.setText("");
            }
            // The distance text already carries the " mi" suffix added by the model.
            if(!TextUtils.isEmpty(model.getOfferLocationDistance())) {
                tvDistance.setText(model.getOfferLocationDistance().toString());
            } else {
                tvDistance.setText("");
            }
        }
    }
}
