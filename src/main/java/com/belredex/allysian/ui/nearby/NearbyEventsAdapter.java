/*
 * RecyclerView adapter for event results. It inflates the event row layout, lets the base holder
 * bind each model, and reports a tap on a whole row to one optional listener as the row position.
 */
package com.belredex.allysian.ui.nearby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;

class NearbyEventsAdapter extends BaseAdapter<NearbyEventsAdapterModel, NearbyEventsAdapter.ViewHolder> implements INearbyAdapterItemClickManager {

    /**
     * Null until set, and taps are ignored while it is null. It is read at tap time, so a listener
     * set after binding still receives taps.
     */
    private INearbyAdapterItemClickManager.OnItemClickListener onItemClickListener;

    NearbyEventsAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_nearby_result_events, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void setOnItemClickListener(INearbyAdapterItemClickManager.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // A new click handler is set on each bind, replacing the one left from the row's earlier
        // use. The position is the one captured at this bind.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public class ViewHolder extends BaseHolder<NearbyEventsAdapterModel> {

        @BindView(R.id.ivContent)
        ImageView ivContent;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(NearbyEventsAdapterModel data) {
            // The base class binds first. The image then loads the same fixed address for every
            // row, whatever the model holds.
            super.bindData(data);
            //mock data
            AWSUtils.displayImage(itemView.getContext(), ivContent, "https://i.vimeocdn.com/portrait/7301845_300x300");
        }
    }
}
