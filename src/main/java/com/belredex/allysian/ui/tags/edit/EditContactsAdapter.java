/*
 * Shows contacts as rows with a checkbox and reports each tick or untick to a Listener. Every
 * checked change goes through onCheckedUser, which writes isSelected on the row's user and then
 * calls the listener. A checked change can come from a tap on the box, a tap on the row, or
 * setChecked while binding.
 */
package com.belredex.allysian.ui.tags.edit;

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

public class EditContactsAdapter extends BaseAdapter<UserEntity, BaseHolder> {
    private Listener listener;

    public EditContactsAdapter(LayoutInflater inflater, Listener listener) {
        super(inflater);
        this.listener = listener;
    }

    public interface Listener{
        void onUserClick(UserEntity user, boolean isSelected);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(inflater.inflate(R.layout.item_edit_contact, parent, false));
    }

    public class UserHolder extends BaseHolder<UserEntity>{
        @BindView(R.id.cbUser)
        CheckBox cbUser;
        @BindView(R.id.ivUser)
        ImageView ivUser;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCountry)
        TextView tvCountry;

        UserEntity user;

        public UserHolder(View itemView) {
            super(itemView);
            setColorIconSettings();
        }

        @Override
        public void bindData(UserEntity data) {
            this.user = data;
            AWSUtils.displayUserThumbnail(itemView.getContext(), ivUser, data);
            tvName.setText(String.format("%s %s", data.first_name, data.last_name));

            if (!TextUtils.isEmpty(data.location)){
                tvCountry.setText(data.location);
            }else
                tvCountry.setText("");

            // setChecked runs onCheckedUser when the state actually changes, so binding a recycled
            // row can report the bound user's own flag to the listener.
            cbUser.setChecked(data.isSelected);
        }

        @Override
        public void bindEvent() {
            itemView.setOnClickListener(view -> {
                // A tap anywhere on the row toggles the box, which then takes the same path as a
                // direct tap.
                cbUser.setChecked(!cbUser.isChecked());
            });
        }

        @OnCheckedChanged(R.id.cbUser)
        public void onCheckedUser(boolean user_selected){
            // The user's flag is updated before the listener runs, so the presenter's later diff
            // sees the new state.
            this.user.isSelected = user_selected;
            listener.onUserClick(this.user, user_selected);
        }

        /**
         * Tints the checkbox background with the main colour from the white-label settings
         * presenter, only when that presenter exists and returns a non-null colour.
         */
        public void setColorIconSettings() {
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
                // Color.parseColor throws on a string it cannot parse.
                if(color != null)
                    cbUser.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
