/*
 * Shows group albums in a list, one row per AlbumFullResponse, each with the group's cover image,
 * title and member count. The adapter hands its click listener and its checkbox-visibility flag to
 * every ViewHolder it creates. Each ViewHolder then sends a click on its row to
 * GroupsItemClick.itemClick, along with that row's response.
 */
package com.belredex.allysian.ui.groups.grouplist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.altazo.sdk.responses.AlbumFullResponse;

import java.util.Locale;

public class GroupActivityAdapter extends BaseAdapter<AlbumFullResponse, GroupActivityAdapter.ViewHolder> {

    private GroupsItemClick listener;
    /**
     * When true, every row shows its checkbox. When false, the checkbox is set to GONE, so it
     * takes no space.
     */
    private boolean isSelected;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener and flag are copied into the holder here, so setListener must be called
        // before rows are created if they are to report clicks.
        return new ViewHolder(inflater.inflate(R.layout.item_group, parent, false), listener, isSelected);
    }

    public GroupActivityAdapter(LayoutInflater inflater, boolean isSelected, boolean mIsMap) {
        super(inflater);
        this.isSelected = isSelected;
    }

    public void setListener(GroupsItemClick listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends BaseHolder<AlbumFullResponse> {

        @BindView(R.id.ivGroupImage)
        ImageView ivGroupImage;

        @BindView(R.id.tvGroupName)
        AppCompatTextView tvGroupName;

        @BindView(R.id.tvGroupMembers)
        AppCompatTextView tvGroupMembers;

        @BindView(R.id.cbGroup)
        CheckBox cbGroup;

        private GroupsItemClick listener;
        private boolean isSelected;

        public ViewHolder(View itemView, GroupsItemClick listener, boolean isSelected) {
            super(itemView);
            this.listener = listener;
            this.isSelected = isSelected;
        }

        @Override
        public void bind(AlbumFullResponse response, int position) {
            super.bind(response, position);

            cbGroup.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            // Rows are reused, so the checked state is cleared on each bind instead of carrying
            // over from the group shown before.
            cbGroup.setChecked(false);

            tvGroupName.setText(response.getTitle());
            // A user count of 5 gives the text "5 members".
            tvGroupMembers.setText(String.format(Locale.getDefault(), "%d members", response.getUserCount()));
            AWSUtils.displayCircularImage(itemView.getContext(),
                    ivGroupImage,
                    response.getCoverAsset().getCoverURL());
            // The click listener is set again on every bind so that it captures the response now
            // shown in this row.
            itemView.setOnClickListener(view -> {
                if (this.listener != null) {
                    this.listener.itemClick(response);
                }
            });
            // Checking a group has no effect yet
            cbGroup.setOnCheckedChangeListener((buttonView, isChecked) -> {
            });
        }
    }

    public interface GroupsItemClick {
        void itemClick(AlbumFullResponse response);

        void onItemSelected(UserEntity response);

        void onItemUnselected(UserEntity response);
    }
}
