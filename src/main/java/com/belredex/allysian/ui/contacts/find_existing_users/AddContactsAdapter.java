/*
 * Renders a list of UserEntity items as checkable rows, keeping each row's checkbox and the item's
 * isSelected flag in step. onCreateViewHolder inflates a row without attaching it to the parent,
 * since RecyclerView attaches it itself. UserHolder fills the row in bindData and writes checkbox
 * changes back into the bound item.
 */
package com.belredex.allysian.ui.contacts.find_existing_users;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;

public class AddContactsAdapter extends BaseAdapter<UserEntity, BaseHolder> {
    public AddContactsAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(inflater.inflate(R.layout.item_add_contacts, parent, false));
    }

    public class UserHolder extends BaseHolder<UserEntity> {

        @BindView(R.id.cbUser)
        CheckBox cbUser;
        @BindView(R.id.ivUser)
        ImageView ivUser;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCountry)
        TextView tvCountry;

        /**
         * The item this holder currently shows; the checkbox listener writes into it, so it
         * changes whenever the holder is recycled.
         */
        UserEntity user;

        public UserHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(UserEntity userEntity) {
            // Assigned before setChecked below, because setChecked can fire onCheckedUser. In the
            // other order, a recycled holder would write the new row's state into the previous
            // user.
            user = userEntity;
            AWSUtils.displayUserThumbnail(itemView.getContext(), ivUser, userEntity);
            tvName.setText(String.format("%s %s", userEntity.first_name, userEntity.last_name));
            if (!TextUtils.isEmpty(userEntity.location)) {
                tvCountry.setText(userEntity.location);
            } else {
                // Cleared explicitly so a recycled row does not keep the location of the user it
                // showed before.
                tvCountry.setText("");
            }
            cbUser.setChecked(user.isSelected);
        }

        @OnCheckedChanged(R.id.cbUser)
        public void onCheckedUser(boolean isCheck) {
            user.isSelected = isCheck;
        }

        @Override
        public void bindEvent() {
            // Tapping the row toggles the checkbox
            itemView.setOnClickListener((v) -> {
                cbUser.setChecked(!cbUser.isChecked());
            });
        }
    }
}
