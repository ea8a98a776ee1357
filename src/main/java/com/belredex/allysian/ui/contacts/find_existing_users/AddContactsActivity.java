/*
 * Shows a checklist of users passed in through the launching Intent and returns the unchecked ones
 * when Apply is tapped. onCreate builds the RecyclerView and adapter first. It then binds the
 * presenter and has it read the Intent, which calls back into showContentUsersUi to fill the
 * adapter, so the adapter must already exist by then. Select All, Cancel and Apply are click
 * handlers wired to views by id.
 */
package com.belredex.allysian.ui.contacts.find_existing_users;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.Navigator;

import java.util.List;

public class AddContactsActivity extends BaseActivity implements AddContactsPresenter.View {

    @BindView(R.id.recyclerUsers)
    RecyclerView recyclerUsers;

    private AddContactsAdapter addContactsAdapter;
    private AddContactsPresenter addContactsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contacts);
        setupRecyclerView();
        addContactsPresenter = new AddContactsPresenter();
        addContactsPresenter.bindView(this);
        addContactsPresenter.getIntentData(getIntent());
    }

    private void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerUsers.setLayoutManager(layoutManager);
        addContactsAdapter = new AddContactsAdapter(getLayoutInflater());
        recyclerUsers.setAdapter(addContactsAdapter);
    }

    /**
     * The view's selected flag decides what the tap does, and the label shows the next action.
     * Starting unselected, the first tap sets the label to select-all, clears every user's flag
     * and marks the view selected. The next tap sets the label to deselect-all, checks every user
     * and clears the flag, and so on in turn.
     */
    @OnClick(R.id.txtSelectAll)
    public void onClickSelectAll(View v) {
        TextView v2 = (TextView) v;
        v2.setText(getString(!v2.isSelected() ? R.string.txt_select_all : R.string.txt_deselect_all));
        addContactsPresenter.setCheckedListUser(v2.isSelected());
        v2.setSelected(!v2.isSelected());
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        super.onBackPressed();
    }

    @OnClick(R.id.txtApply)
    public void onClickApply() {
        // Only users still unchecked in the adapter's current data are handed on.
        Navigator.openResultContactNewTag(this, addContactsPresenter.getUserListNotSelected(addContactsAdapter.getDataSource()));
    }

    @Override
    public void showContentUsersUi(List<UserEntity> userList) {
        addContactsAdapter.setDataSource(userList);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
