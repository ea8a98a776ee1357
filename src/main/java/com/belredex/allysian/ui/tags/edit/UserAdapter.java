/*
 * Shows UserEntity rows in a list where each row has a checkbox for picking the user, writes the
 * pick onto the entity and reports it to the adapter's Listener. Tapping a clickable row flips the
 * checkbox, and the checkbox's change handler does the update, so row clicks and checkbox clicks
 * take one path. Friends show a friend icon and blocked users show a blocked icon, and both lose
 * the checkbox and the row click. The white-label main colour tints the friend icon and checkbox
 * backgrounds as each holder is created.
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
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;

public class UserAdapter extends BaseAdapter<UserEntity, BaseHolder> {

    private Listener listener;
    private WhiteLabelSettingPresenter whiteLabelSettingPresenter;

    public interface Listener {
        void onUserClick(UserEntity user, boolean isChecked);
    }

    public UserAdapter(LayoutInflater inflater, Listener listener) {
        super(inflater);
        this.listener = listener;
        // Read once from the static field; a presenter set there later is not picked up by this
        // adapter.
        this.whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(inflater.inflate(R.layout.item_new_tag, parent, false), listener);
    }

    public class UserHolder extends BaseHolder<UserEntity> {

        @BindView(R.id.cbUser)
        CheckBox cbUser;

        @BindView(R.id.ivUser)
        ImageView ivUser;

        @BindView(R.id.ivBlocked)
        ImageView ivBlocked;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvCountry)
        TextView tvCountry;

        @BindView(R.id.ivUserfriend)
        ImageView ivUserfriend;

        UserEntity user;

        public UserHolder(View itemView, Listener listener) {
            super(itemView);
            setColorIconSettings();
        }

        @Override
        public void bindData(UserEntity user) {
            // Assigned before the checkbox is updated, because setChecked below calls the change
            // listener whenever the state differs, and that callback must see this row's user.
            this.user = user;
            AWSUtils.displayUserThumbnail(itemView.getContext(), ivUser, user);
            tvName.setText(String.format("%s %s", user.first_name, user.last_name));
            if (!TextUtils.isEmpty(user.location)) {
                tvCountry.setText(user.location);
            } else {
                tvCountry.setText("");
            }
            // Reset on every bind because holders are reused, and a previously bound blocked user
            // may have shown it.
            ivBlocked.setVisibility(View.GONE);
            cbUser.setChecked(user.isSelected);
            if (user.is_friend) {
                cbUser.setVisibility(View.GONE);
                itemView.setClickable(false);
                ivUserfriend.setVisibility(View.VISIBLE);
            } else {
                cbUser.setVisibility(View.VISIBLE);
                itemView.setClickable(true);
                ivUserfriend.setVisibility(View.GONE);

            }
            // Checked after the friend branch so it wins: a user who is both a friend and blocked
            // ends with no checkbox, no friend icon and the blocked icon.
            if (user.is_blocked) {
                cbUser.setVisibility(View.GONE);
                itemView.setClickable(false);
                ivBlocked.setVisibility(View.VISIBLE);
                ivUserfriend.setVisibility(View.GONE);
            }
        }

        @OnCheckedChanged(R.id.cbUser)
        public void onCheckedUser(boolean isChecked) {
            // The selection is stored and reported only when isFriend is false.
            if (!user.isFriend) {
                user.isSelected = isChecked;
                listener.onUserClick(user, isChecked);
            }
        }

        @Override
        public void bindEvent() {
            itemView.setOnClickListener(view -> cbUser.setChecked(!cbUser.isChecked()));
        }

        /**
         * Runs from the constructor, so the view fields must already be bound. Color.parseColor
         * throws IllegalArgumentException if the colour string is not in a form it accepts.
         */
        public void setColorIconSettings() {
            if (whiteLabelSettingPresenter != null) {
                String colorMain = whiteLabelSettingPresenter.colorMain();
                if (colorMain != null) {
                    this.ivUserfriend.getBackground().setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                    this.cbUser.getBackground().setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }
}
