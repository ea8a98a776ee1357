/*
 * Turns a list of NearbyPlacesLocationEventsAdapterModel items into RecyclerView rows, using the
 * inflater kept by BaseAdapter to build each row. Filling a row is left to BaseAdapter. Each bound
 * row also gets a click handler that reports its position to whatever OnItemClickListener is
 * registered at the time of the click.
 */
package com.belredex.allysian.ui.nearby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

public class NearbyPlacesLocationEventsAdapter extends BaseAdapter<NearbyPlacesLocationEventsAdapterModel, NearbyPlacesLocationEventsAdapter.ViewHolder> implements INearbyAdapterItemClickManager {

    /**
     * May stay null, in which case clicks are ignored. It is read when a click happens, not when a
     * row is bound, so a listener set after binding still receives clicks.
     */
    private OnItemClickListener onItemClickListener;

    protected NearbyPlacesLocationEventsAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_nearby_places_location_filter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The listener is replaced on every bind, so a recycled row reports the position from its
        // latest bind, not from an earlier one.
        holder.itemView.setOnClickListener(ignored -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public class ViewHolder
        extends BaseHolder<NearbyPlacesLocationEventsAdapterModel> {
        @BindView(R.id.ivContent)
        ImageView ivContent;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvLocation)
        TextView tvLocationName;
        @BindView(R.id.tvDistance)
        TextView tvDistance;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(NearbyPlacesLocationEventsAdapterModel data) {
            super.bindData(data);
        }
    }
}
