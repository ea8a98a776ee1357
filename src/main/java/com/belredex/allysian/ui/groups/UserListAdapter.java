package com.belredex.allysian.ui.groups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Lists users (group admins, members, or people to add) with their avatar and name. In selection
 * mode each row shows a checkbox that reports its changes to the listener.
 */
class UserListAdapter extends BaseAdapter<UserEntity, UserListAdapter.ViewHolder> {

    /**
     * Row callbacks: a tap on the row, and the checkbox being checked or unchecked.
     */
    public interface UserListListener {
        void onItemClick(UserEntity userEntity);

        void onItemSelected(UserEntity userEntity);

        void onItemUnselected(UserEntity userEntity);
    }

    private final boolean isSelectable;
    private final boolean isEditable;
    private UserListListener listener;
    private final Set<UserEntity> selectedUsers = new HashSet<>();

    /**
     * @param isSelectable rows show a checkbox
     * @param isEditable   the list belongs to a group being edited; the checkbox can be changed
     *                     only then or when the group is new (selection mode of the add screen)
     */
    UserListAdapter(LayoutInflater inflater, boolean isSelectable, boolean isEditable) {
        super(inflater);
        this.isSelectable = isSelectable;
        this.isEditable = isEditable;
    }

    public void setListener(UserListListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_groups_user, parent, false));
    }

    class ViewHolder extends BaseHolder<UserEntity> {

        private final ImageView ivUserAvatar;
        private final TextView tvUserName;
        private final CheckBox cbUser;

        ViewHolder(View itemView) {
            super(itemView);
            ivUserAvatar = itemView.findViewById(R.id.ivUserAvatar);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            cbUser = itemView.findViewById(R.id.cbUser);
        }

        @Override
        public void bindData(UserEntity user) {
            tvUserName.setText(user.completeName());
            AWSUtils.displayUserThumbnail(itemView.getContext(), ivUserAvatar, user);

            cbUser.setVisibility(isSelectable ? View.VISIBLE : View.GONE);
            // The listener is cleared first, so restoring a recycled row's state reports nothing.
            cbUser.setOnCheckedChangeListener(null);
            cbUser.setChecked(selectedUsers.contains(user));
            cbUser.setEnabled(isSelectable || isEditable);
            cbUser.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedUsers.add(user);
                } else {
                    selectedUsers.remove(user);
                }
                if (listener == null) return;
                if (isChecked) {
                    listener.onItemSelected(user);
                } else {
                    listener.onItemUnselected(user);
                }
            });
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(user);
                }
            });
        }
    }
}
