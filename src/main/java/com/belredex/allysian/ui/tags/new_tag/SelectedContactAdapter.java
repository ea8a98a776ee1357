/*
 * Adapter for a list of users with a checkbox on each row, where checking a row writes straight
 * into that UserEntity's isSelected flag. Rows show a thumbnail, the full name and the location.
 * Tapping anywhere on a row toggles its checkbox, and the checkbox listener then updates the flag,
 * so callers read selections from the entities themselves.
 */
package com.belredex.allysian.ui.tags.new_tag;

import android.graphics.Color;
import android.graphics.PorterDuff;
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
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;

public class SelectedContactAdapter extends BaseAdapter<UserEntity, BaseHolder> {


    public SelectedContactAdapter(LayoutInflater inflater) {
        super(inflater);

    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same item_new_tag row.
        return new UserHolder(inflater.inflate(R.layout.item_new_tag, parent, false));
    }

    public class UserHolder extends BaseHolder<UserEntity> {

        @BindView(R.id.ivUser)
        ImageView ivUser;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvCountry)
        TextView tvCountry;

        @BindView(R.id.cbUser)
        CheckBox cbUser;

        /**
         * The entity currently bound to this row; onCheckedUser writes its selection here.
         */
        UserEntity user;

        public UserHolder(View itemView) {
            super(itemView);
            // The checkbox tint is applied once per holder when it is created, not on each bind.
            setColorIconSettings();
        }

        @Override
        public void bindData(UserEntity item) {
            // user must be set before setChecked below, because setChecked triggers onCheckedUser.
            // Otherwise a recycled row would write the new item's flag into the previously bound
            // entity.
            user = item;
            AWSUtils.displayUserThumbnail(itemView.getContext(), ivUser, item);
            tvName.setText(String.format("%s %s", item.first_name, item.last_name));
            // An empty or null location clears the text, so a recycled row does not keep another
            // user's location.
            if (!TextUtils.isEmpty(item.location)) {
                tvCountry.setText(item.location);
            } else
                tvCountry.setText("");
            cbUser.setChecked(item.isSelected);
        }

        @OnCheckedChanged(R.id.cbUser)
        public void onCheckedUser(boolean b) {
            user.isSelected = b;
        }

        @Override
        public void bindEvent() {
            itemView.setOnClickListener(v -> {
                // Toggling through the checkbox rather than the entity keeps a single path,
                // onCheckedUser, for updating isSelected.
                cbUser.setChecked(!cbUser.isChecked());
            });
        }

        public void setColorIconSettings() {
            // Tints the checkbox background with colorMain using SRC_ATOP, but only when
            // white-label settings exist and the colour is set.
            if(WhiteLabelSettingActivity.whiteLabelSettingPresenter!=null){

                String mColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
                if(mColor !=null)
                    cbUser.getBackground().setColorFilter(Color.parseColor(mColor), PorterDuff.Mode.SRC_ATOP);

            }
        }
    }
}
