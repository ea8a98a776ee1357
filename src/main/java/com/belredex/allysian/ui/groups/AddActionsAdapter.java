/*
 * Shows each dashboard action as a row with a single title and reports taps through an OnItemClick
 * callback. The listener is passed to each holder when the holder is created, so it should be set
 * before the RecyclerView creates rows. Each bind sets the title and colors the "Remove" entry
 * (linkto_data value -1) red. Other rows get their original text color back, and every row gets a
 * click listener for the item it now shows.
 */
package com.belredex.allysian.ui.groups;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

public class AddActionsAdapter extends BaseAdapter<WhiteLabelSettingResponse.ActionsDashboardButtons, AddActionsAdapter.ViewHolder> {

    public interface OnItemClick {
        void onItemClick(WhiteLabelSettingResponse.ActionsDashboardButtons buttons);
    }

    private OnItemClick onItemClickListener;

    protected AddActionsAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    public void setOnItemClickListener(OnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder keeps the listener current at its creation; replacing the listener later
        // does not reach holders that already exist.
        return new ViewHolder(inflater.inflate(R.layout.item_simple_list, parent, false), onItemClickListener);
    }

    public class ViewHolder extends BaseHolder<WhiteLabelSettingResponse.ActionsDashboardButtons> {

        @BindView(R.id.tvItemTitle)
        AppCompatTextView tvItemTitle;

        private OnItemClick onItemClickListener;

        /**
         * Lets a recycled row that was painted red be reset to the layout's own color.
         */
        private ColorStateList defaultTextColors;

        public ViewHolder(View itemView, OnItemClick listener) {
            super(itemView);

            onItemClickListener = listener;
        }

        @Override
        public void bindData(WhiteLabelSettingResponse.ActionsDashboardButtons buttons) {
            super.bindData(buttons);

            tvItemTitle.setText(buttons.title);
            // Recorded only on the holder's first bind, before any red is applied, so the saved
            // default is never the highlight color.
            if (defaultTextColors == null) {
                defaultTextColors = tvItemTitle.getTextColors();
            }

            // Highlight the "Remove" entry
            if (buttons.linkto_data != null && buttons.linkto_data.value == -1) {
                tvItemTitle.setTextColor(SkylabApplication.getInstance().getResources().getColor(R.color.red_color));
            } else {
                tvItemTitle.setTextColor(defaultTextColors);
            }

            // Set again on every bind so a recycled row reports the item it shows now, not an
            // earlier one.
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(buttons);
                }
            });
        }
    }
}
