/*
 * Shows pending friend requests as checkable rows and keeps each row's checked state on its
 * PendingFriendsModel, so the state survives view recycling. Every user action in a row goes to
 * one FriendAcceptClickListener, which the fragment implements. Toggling a checkbox writes to the
 * model and asks the listener to recompute the select-all state through isItemsSelected. selectAll
 * rewrites every model and redraws the list.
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

/**
 * Adapter class to show each pending friend request as a selectable item
 */
public class PendingFriendsAdapter extends BaseAdapter<PendingFriendsModel, PendingFriendsAdapter.ViewHolder> {

    public FriendAcceptClickListener listener;
    /**
     * Cached result of the last isItemsSelected call; selectAll does not change it, so it is only
     * current once a checkbox change has triggered a recount.
     */
    private boolean isSelectedAll = false;

    public PendingFriendsAdapter(LayoutInflater inflater, FriendAcceptClickListener listener) {
        super(inflater);
        this.listener = listener;
    }

    public boolean isSelectedAll() {
        return isSelectedAll;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_pending_select_friends, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The checkbox is driven from the model, not from the recycled view, so a reused row never
        // shows the previous item's tick.
        boolean selected = getDataSource().get(position).isChecked;

        holder.cbUser.setChecked(selected);
    }

    /**
     * Select or deselect all users
     */
    public void selectAll(boolean selectAll) {

        // Only the models are changed here; notifyDataSetChanged then rebinds every visible row,
        // and onBindViewHolder copies the new flags onto the checkboxes.
        for (PendingFriendsModel model : getDataSource()) {
            model.isChecked = selectAll;
        }

        notifyDataSetChanged();
    }

    /**
     * Counts the checked models and reports true only when every one is checked; for example, 2
     * checked out of 3 gives false. An empty list gives 0 equal to 0, so it counts as all
     * selected.
     */
    public boolean isItemsSelected() {
        int i = 0;
        boolean allSelectedCheck;

        for (PendingFriendsModel model : getDataSource()) {
            if (model.isChecked) {
                i++;
            }
        }

        if (i == getDataSource().size()) {
            allSelectedCheck = true;
        } else {
            allSelectedCheck = false;
        }

        isSelectedAll = allSelectedCheck;

        return isSelectedAll;
    }

    /**
     * ViewHolder class that binds one pending friend item
     */
    public static class ViewHolder extends BaseHolder<PendingFriendsModel> {
        @BindView(R.id.cbUser)
        CheckBox cbUser;
        @BindView(R.id.imvAvatar)
        ImageView imvAvatar;
        @BindView(R.id.tvName)
        AppCompatTextView tvName;
        @BindView(R.id.tvLocation)
        AppCompatTextView tvLocation;
        @BindView(R.id.tvAccept)
        AppCompatTextView tvAccept;

        private FriendAcceptClickListener listener;

        public ViewHolder(View itemView, FriendAcceptClickListener listener) {
            super(itemView);

            this.listener = listener;
        }

        @Override
        public void bind(PendingFriendsModel model, int position) {
            // Listeners are set again on every bind, which replaces those from the row's earlier
            // item, and each lambda captures this call's model and position.
            super.bind(model, position);
            tvName.setText(model.name);
            tvLocation.setText(model.location);

            // The avatar loads only when GlideHelp accepts the context; otherwise the image view
            // keeps whatever it last showed. The placeholder and the error image are the same
            // default picture, cropped to a circle.
            if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                Glide.with(itemView.getContext())
                        .load(model.imageUrl)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.user_image)
                                .error(R.drawable.user_image)
                                .centerCrop()
                                .apply(RequestOptions.circleCropTransform()))
                        .into(imvAvatar);
            }

            // The new state is written back to the model first, so the recount triggered through
            // isAllItemsSelected already includes this row.
            cbUser.setOnCheckedChangeListener((buttonView, isChecked) -> {
                model.isChecked = isChecked;

                if (listener != null) {
                    listener.isAllItemsSelected();
                }
            });

            // The position passed on is the one from bind time and is not refreshed if items shift
            // later.
            tvAccept.setOnClickListener(v -> {

                if (this.listener != null) {
                    this.listener.onAcceptClick(model, position);
                }
            });

            // The avatar and the name both open the same user profile.
            imvAvatar.setOnClickListener(view -> {

                if (this.listener != null) {
                    this.listener.onUserClick(model);
                }
            });

            tvName.setOnClickListener(view -> {

                if (this.listener != null) {
                    this.listener.onUserClick(model);
                }
            });
        }
    }

    /**
     * Callbacks from rows to the screen that hosts the list.
     */
    public interface FriendAcceptClickListener {
        void isAllItemsSelected();

        void onAcceptClick(PendingFriendsModel model, int position);

        void onUserClick(PendingFriendsModel model);
    }
}
