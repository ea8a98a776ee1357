/*
 * Lists subgroup albums, each row showing a circular cover, the title and a member count. Rows
 * inflate the shared item_group layout with its checkbox hidden. Each holder finds its views once
 * when created and fills them in bindData every time the row is bound or recycled.
 */
package com.belredex.allysian.ui.groups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.altazo.sdk.responses.AlbumFullResponse;

import java.util.Locale;

/**
 * Subgroups of a group, one row per group album (image, name and member count); rows reuse
 * item_group with its checkbox hidden.
 */
public class SubGroupsAdapter extends BaseAdapter<AlbumFullResponse, SubGroupsAdapter.ViewHolder> {

    public SubGroupsAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_group, parent, false));
    }

    static class ViewHolder extends BaseHolder<AlbumFullResponse> {

        /**
         * Found once in the constructor so bindData does no view lookups.
         */
        private final ImageView ivGroupImage;
        private final TextView tvGroupName;
        private final TextView tvGroupMembers;

        ViewHolder(View itemView) {
            super(itemView);
            ivGroupImage = itemView.findViewById(R.id.ivGroupImage);
            tvGroupName = itemView.findViewById(R.id.tvGroupName);
            tvGroupMembers = itemView.findViewById(R.id.tvGroupMembers);
            // Hidden only here at creation; bindData never shows it again, so recycled rows stay
            // without it.
            itemView.findViewById(R.id.cbGroup).setVisibility(View.GONE);
        }

        @Override
        public void bindData(AlbumFullResponse group) {
            tvGroupName.setText(group.getTitle());
            // Formatted with the device locale, e.g. a count of 12 gives "12 members".
            tvGroupMembers.setText(String.format(Locale.getDefault(), "%d members", group.getUserCount()));
            if (group.getCoverAsset() != null) {
                AWSUtils.displayCircularImage(itemView.getContext(), ivGroupImage, group.getCoverAsset().getCoverURL());
            } else {
                // Cleared when there is no cover, so a recycled row does not keep the previous
                // group's picture.
                ivGroupImage.setImageDrawable(null);
            }
        }
    }
}
