/*
 * Shows contacts as rows holding a first name and a checkbox, and keeps each Contact's isSelected
 * flag in step with its checkbox. Tapping a row toggles the checkbox, and the resulting change
 * writes the new state back through onCheckedUser. As a result, the adapter's data list itself
 * records the user's choices.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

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

public class SelectedContactAdapter extends BaseAdapter<Contact, BaseHolder> {

    public SelectedContactAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView, which adds the holders
        // itself.
        View view = inflater.inflate(R.layout.item_invite_friends, parent, false);
        return new UserHolder(view);
    }

    public class UserHolder extends BaseHolder<Contact> {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.cbUser)
        CheckBox cbUser;
        Contact contact;

        public UserHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Contact data) {
            // contact must be set before setChecked, because setChecked can trigger onCheckedUser,
            // and that handler writes to contact.
            contact = data;
            tvName.setText(contact.first_name);
            cbUser.setChecked(contact.isSelected);
        }

        @Override
        public void bindEvent() {
            // Toggling the checkbox instead of the data routes the change through onCheckedUser,
            // so isSelected is updated in one place.
            itemView.setOnClickListener(v -> {
                cbUser.setChecked(!cbUser.isChecked());
            });
        }

        @OnCheckedChanged(R.id.cbUser)
        public void onCheckedUser(boolean isCheck) {
            contact.isSelected = isCheck;
        }

    }
}
