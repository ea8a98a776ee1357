/*
 * Lists blocked users in a RecyclerView; each row shows an avatar, name, location, a selection
 * checkbox and an unblock action. Row events go to the single FriendBlockClickListener given at
 * construction, which is handed to every ViewHolder. Checked state lives in each model's
 * isChecked, not in the views. The checkbox listener writes it, onBindViewHolder reads it back,
 * and selectAll rewrites it across the data source before a full rebind. isItemsSelected recounts
 * the checked models and caches the answer that isSelectedAll returns.
 */
package com.belredex.allysian.ui.user.profile.friends;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.altazo.common.help.GlideHelp;

public class BlockedFriendsAdapter extends BaseAdapter<BlockedFriendModel, BlockedFriendsAdapter.ViewHolder> {

    public FriendBlockClickListener listener;
    /**
     * Holds the result of the last isItemsSelected call; selectAll does not update it.
     */
    private boolean isSelectedAll = false;

    public BlockedFriendsAdapter(LayoutInflater inflater, FriendBlockClickListener listener) {
        super(inflater);
        this.listener = listener;
    }

    @Override
    public BlockedFriendsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_blocked_select_friends, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(final BlockedFriendsAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Restoring the box from the model after bind keeps a recycled row from showing the
        // previous item's tick.
        holder.cbUser.setChecked(getDataSource().get(position).isChecked);
    }

    public void selectAll(boolean isSelected) {
        for (BlockedFriendModel model : getDataSource()) {
            model.isChecked = isSelected;
        }
        // Every row is rebound so that each checkbox picks up its model's new value.
        notifyDataSetChanged();
    }

    public boolean isSelectedAll() {
        return isSelectedAll;
    }

    public boolean isItemsSelected() {
        int selectedCount = 0;
        for (BlockedFriendModel model : getDataSource()) {
            if (model.isChecked) selectedCount++;
        }
        // On an empty list the count 0 equals size 0, so this reports true.
        isSelectedAll = selectedCount == getDataSource().size();
        return selectedCount == getDataSource().size();
    }

    public interface FriendBlockClickListener {
        void onUnBlockClick(BlockedFriendModel model, int position);

        void isAllItemsSelected();

        void onUserClick(BlockedFriendModel model);
    }

    public static class ViewHolder extends BaseHolder<BlockedFriendModel> {

        @BindView(R.id.cbUser)
        CheckBox cbUser;

        @BindView(R.id.imvAvatar)
        ImageView imvAvatar;

        @BindView(R.id.tvName)
        AppCompatTextView tvName;

        @BindView(R.id.tvLocation)
        AppCompatTextView tvLocation;

        @BindView(R.id.tvUnblock)
        AppCompatTextView tvUnblock;

        private FriendBlockClickListener listener;

        public ViewHolder(View itemView, FriendBlockClickListener listener) {
            super(itemView);
            this.listener = listener;
        }

        @Override
        public void bind(BlockedFriendModel item, int position) {
            super.bind(item, position);
            tvName.setText(item.name);
            tvLocation.setText(item.location);
            // When GlideHelp rejects the context, no load is started and the avatar keeps whatever
            // image it already had.
            if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                Glide.with(itemView.getContext())
                        .load(item.imageUrl)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.user_image)
                                .error(R.drawable.user_image)
                                .centerCrop()
                                .apply(RequestOptions.circleCropTransform())
                        )
                        .into(imvAvatar);

            }

            // The listener is replaced on each bind, so it writes to the item currently shown.
            // Each toggle asks the listener to recount, which keeps the select-all label in step.
            cbUser.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.isChecked = isChecked;
                if (listener != null) {
                    listener.isAllItemsSelected();
                }
            });

            tvUnblock.setOnClickListener(view -> {
                if (listener != null) {
                    // position is the value captured at bind time.
                    listener.onUnBlockClick(item, position);
                }
            });

            // The avatar and the name both open the user's profile.
            imvAvatar.setOnClickListener(v -> {
                if (listener != null)
                    listener.onUserClick(item);
            });

            tvName.setOnClickListener(v -> {
                if (listener != null)
                    listener.onUserClick(item);
            });
        }
    }
}
