/*
 * List adapter for a multi-select list of users, with one row per user showing a thumbnail, full
 * name, location and a checkbox. The checkbox mirrors UserEntity.isSelected in both directions:
 * bindData pushes the flag into the checkbox, and a check change writes it back and notifies the
 * Listener. The presenter can therefore read the selection straight from the same objects.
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

public class EditTagsAdapter extends BaseAdapter<UserEntity, BaseHolder> {

	private Listener listener;

	public EditTagsAdapter(LayoutInflater inflater, Listener listener) {
		super(inflater);
		this.listener = listener;
	}

	@Override
	public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new UserHolder(inflater.inflate(R.layout.item_edit_tag, parent, false));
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
		 * The item currently bound; onCheckedUser writes to it, so it must be set before the
		 * checkbox changes.
		 */
		UserEntity user;

		public UserHolder(View itemView) {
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
				// Clears any location left over from a recycled row.
				tvCountry.setText("");
			}
			// If this changes the checked state, the listener fires onCheckedUser, which writes
			// the same value back and calls the Listener. user is assigned first, so that write
			// lands on this item and not on the row's previous one.
			cbUser.setChecked(user.isSelected);
		}

		@OnCheckedChanged(R.id.cbUser)
		public void onCheckedUser(boolean checked) {
			user.isSelected = checked;
			listener.onUserClick();
		}

		@Override
		public void bindEvent() {
			// Tapping anywhere on the row toggles the checkbox, which goes through the same change
			// listener as a direct tap.
			itemView.setOnClickListener(view -> cbUser.setChecked(!cbUser.isChecked()));
		}

		public void setColorIconSettings() {
			// Reads the white-label screen's static presenter. With no presenter or no main color,
			// the checkbox keeps its default look.
			if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
				String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
				if (color != null) {
					cbUser.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);//set icon color
				}
			}
		}
	}

	/**
	 * Called on every checkbox change, including changes caused by binding.
	 */
	public interface Listener {
		void onUserClick();
	}
}
