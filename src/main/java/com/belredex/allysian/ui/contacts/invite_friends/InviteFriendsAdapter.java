/*
 * Lists contacts as rows, each showing the contact's first name and a checkbox. The checkbox
 * mirrors the contact's isSelected flag. A user toggle writes the new state back to that contact
 * and then notifies the listener, so the screen can react to the changed selection. Rows reuse a
 * single holder type, and the checkbox is tinted with the white-label main color when one is
 * available.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.Contact;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;

public class InviteFriendsAdapter extends BaseAdapter<Contact, BaseHolder> {

  public interface Listener {
    void onUserClick();
  }

  private Listener listener;

  public InviteFriendsAdapter(LayoutInflater inflater, Listener listener) {
    super(inflater);
    this.listener = listener;
  }

  @Override public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every view type gets a UserHolder.
    return new UserHolder(
        inflater.inflate(R.layout.item_invite_friends, parent, false));
  }

  public class UserHolder extends BaseHolder<Contact> {
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.cbUser) CheckBox cbUser;
    /**
     * Gate for onCheckedUser: it is false while bindData sets the checkbox from the model, so that
     * change is not written back or reported. It starts false until the first bind.
     */
    boolean isChecked = false;
    Contact contact;

    public UserHolder(View itemView) {
      super(itemView);
      setColorIconSettings();
    }

    @Override public void bindData(Contact entity) {
      contact = entity;
      tvName.setText(entity.first_name);
      // Example: a recycled row whose box is checked is bound to an unselected contact.
      // setChecked(false) fires onCheckedUser(false), but the gate is false, so the contact and
      // the listener are untouched.
      isChecked = false;
      cbUser.setChecked(entity.isSelected);
      isChecked = true;
    }

    @Override
    public void bindEvent() {
      // A tap anywhere on the row flips the checkbox, which reaches onCheckedUser like a direct
      // checkbox tap.
      itemView.setOnClickListener(view -> cbUser.setChecked(!cbUser.isChecked()));
    }

    @OnCheckedChanged(R.id.cbUser) public void onCheckedUser(boolean isChecked) {
      // The field is the gate and the parameter is the new state, because the parameter shadows
      // the field name.
      if (this.isChecked) {
        contact.isSelected = isChecked;
        listener.onUserClick();
      }
    }

    public void setColorIconSettings() {
      // The static presenter may be absent; then the checkbox background keeps its default look.
      if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
        String  color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
        if (color != null) {
          // Color.parseColor throws IllegalArgumentException if the string is not a color it
          // recognizes.
          cbUser.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
        }
      }
    }
  }
}
