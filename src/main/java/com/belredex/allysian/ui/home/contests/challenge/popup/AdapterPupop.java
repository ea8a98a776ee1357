/*
 * Binds the sections of the challenge popup into rows: the adapter inflates the same row layout
 * for every item, and each holder finds its three views once, then fills them from a DataPupopStep
 * on every bind.
 */
package com.belredex.allysian.ui.home.contests.challenge.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.challenges.DataPupopStep;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

/**
 * Sections of the challenge info popup (how to win, rewards): an icon, a title and the text.
 */
class AdapterPupop extends BaseAdapter<DataPupopStep, BaseHolder> {

    /**
     * The inflater is kept by the base adapter and used for every row.
     */
    AdapterPupop(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row; false leaves attaching to the caller, with parent
        // supplying only the layout params.
        return new SectionHolder(inflater.inflate(R.layout.item_step_popup, parent, false));
    }

    static class SectionHolder extends BaseHolder<DataPupopStep> {

        private final ImageView ivIcon;
        private final TextView txtTitle;
        private final TextView txtContent;

        SectionHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.step_popup_icon);
            txtTitle = itemView.findViewById(R.id.step_popup_title);
            txtContent = itemView.findViewById(R.id.step_popup_content);
        }

        @Override
        public void bindData(DataPupopStep item) {
            // Zero means no icon: only a nonzero resource id is set on the image view.
            if (item.image != 0) {
                ivIcon.setImageResource(item.image);
            }
            txtTitle.setText(item.title);
            txtContent.setText(item.content);
        }
    }
}
