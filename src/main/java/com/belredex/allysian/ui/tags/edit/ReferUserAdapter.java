/*
 * Single-select version of the user list. Rows look like EditTagsAdapter rows plus a friend icon,
 * but checking one user clears isSelected on every item in dataSource before marking that user.
 * Each change reports the user and its new state to the Listener and then calls
 * onUserClickRefresh. Tint colors come from the white-label presenter captured when the adapter is
 * built.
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

public class ReferUserAdapter extends BaseAdapter<UserEntity, BaseHolder> {

	private  Listener listener;
	/**
	 * Read once in the constructor from WhiteLabelSettingActivity's static field; later changes to
	 * that field do not reach this adapter.
	 */
	private WhiteLabelSettingPresenter whiteLabelSettingPresenter;

	public ReferUserAdapter(LayoutInflater inflater, Listener listener) {
		super(inflater);
		this.listener = listener;
		whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
	}

	@Override
	public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Uses the item_new_tag layout, which also has the ivUserfriend icon.
		return new UserHolder(inflater.inflate(R.layout.item_new_tag, parent, false), listener);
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
		@BindView(R.id.ivUserfriend)
		ImageView ivUserfriend;

		UserEntity user;

		public UserHolder(View itemView, Listener listener) {
			super(itemView);
			setColorIconSettings();
		}

		@Override
		public void bindData(UserEntity item) {
			user = item;

			AWSUtils.displayUserThumbnail(itemView.getContext(), ivUser, user);

			tvName.setText(String.format("%s %s", user.first_name, user.last_name));
			if (!TextUtils.isEmpty(user.location)) {
				tvCountry.setText(user.location);
			} else {
				tvCountry.setText("");
			}
			// Binding a selected user onto a recycled, unchecked checkbox fires
			// onCheckedUser(true), which again clears every other flag and notifies the Listener.
			cbUser.setChecked(user.isSelected);
		}

		@OnCheckedChanged(R.id.cbUser)
		public void onCheckedUser(boolean checked) {
			if (checked) { // single selection: clear all others first
				// For example, with A selected, checking B sets every flag to false and then B to
				// true, leaving only B. Only the data changes here; other visible rows keep
				// showing their old checkbox until they are bound again.
				for (UserEntity userEntity : dataSource) userEntity.isSelected = false;
			}
			// Unchecking clears only this user, so it is possible to have nothing selected.
			user.isSelected = checked;
			// The change is reported before the refresh call, so the Listener already has the new
			// state when it refreshes.
			listener.onUserClick(user, checked);
			listener.onUserClickRefresh();
		}

		@Override
		public void bindEvent() {
		    itemView.setOnClickListener(view -> cbUser.setChecked(!cbUser.isChecked()));
		}

		/**
		 * Tints the icons with the white-label main color.
		 */
		public void setColorIconSettings() {
			if (whiteLabelSettingPresenter != null) {
				String color = whiteLabelSettingPresenter.colorMain();
				if (color != null) {
					// Color.parseColor throws IllegalArgumentException for a string it can't
					// parse; both icons get the same tint.
					ivUserfriend.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);//set icon color
					cbUser.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);//set icon color
				}
			}
		}

	}

	/**
	 * onUserClick gets the user and its new state, and onUserClickRefresh follows each change.
	 */
	public interface Listener {
		void onUserClickRefresh();

		void onUserClick(UserEntity user, boolean isChecked);
	}
}
