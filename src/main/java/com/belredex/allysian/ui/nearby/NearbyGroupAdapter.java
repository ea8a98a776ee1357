/*
 * Adapter for the nearby-groups list: it inflates one item_group row per entry, and each
 * ViewHolder shows the group's icon, name and member count. The holder also shows a checkbox when
 * the adapter was built with isSelected true. Two listeners are kept: the one from setListener
 * goes into each holder when it is created, and the one from setOnItemClickListener is attached to
 * the row in onBindViewHolder. The hosting fragment uses the latter to react to taps by row
 * position.
 */
package com.belredex.allysian.ui.nearby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;

import java.util.Locale;

class NearbyGroupAdapter extends BaseAdapter<NearbyGroupAdapterModel, NearbyGroupAdapter.ViewHolder> implements INearbyAdapterItemClickManager {
    private boolean isSelected;
    private OnItemClickListener listener;
    private OnItemClickListener onItemClickListener;


    protected NearbyGroupAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // A View keeps only one click listener, so this one, set after super.onBindViewHolder,
        // replaces any click listener set on the row during that call.
        holder.itemView.setOnClickListener(view -> {
            if(onItemClickListener != null){
                onItemClickListener.onItemClick(position);
            }
        });
    }

    // The third flag is not used.
    public NearbyGroupAdapter(LayoutInflater inflater, boolean isSelected, boolean unused) {
        super(inflater);
        this.isSelected = isSelected;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener field is read when each holder is created, so setListener only reaches
        // holders created after it is called.
        return new ViewHolder(inflater.inflate(R.layout.item_group, parent, false), listener, isSelected);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends BaseHolder<NearbyGroupAdapterModel> {
        @BindView(R.id.ivGroupImage)
        ImageView ivGroupImage;
        @BindView(R.id.tvGroupName)
        AppCompatTextView tvGroupName;
        @BindView(R.id.tvGroupMembers)
        AppCompatTextView tvGroupMembers;
        @BindView(R.id.cbGroup)
        CheckBox cbGroup;
        private OnItemClickListener listener;
        private boolean isSelected;

        public ViewHolder(View view, OnItemClickListener listener, boolean isSelected) {
            super(view);
            this.listener = listener;
            this.isSelected = isSelected;
        }

        @Override
        public void bind(NearbyGroupAdapterModel data, final int position) {
            super.bind(data, position);
            // GONE rather than INVISIBLE, so the checkbox takes no space in adapters built without
            // selection.
            cbGroup.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            tvGroupName.setText(data.getGroupName());
            // A count of 3 gives "3 members"; the model returns 0 when it wraps no album.
            tvGroupMembers.setText(String.format(Locale.getDefault(), "%d members", data.getMemberCount()));

            AWSUtils.displayCircularImage(itemView.getContext(),ivGroupImage, data.getGroupIconUrl());

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });

            cbGroup.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked && listener != null) {
                }
            });

        }
    }
}
