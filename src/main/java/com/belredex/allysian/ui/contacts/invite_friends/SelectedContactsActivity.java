/*
 * Lists the contacts passed in through the intent and lets the user tick them. On Apply, it hands
 * the contacts left unticked to Navigator.openResultContact. The content view and the adapter are
 * set up before the presenter is bound and fed the intent, because getIntentData pushes the
 * contacts straight into the adapter through showContentUsersUi.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.Contact;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.Navigator;

import java.util.List;

public class SelectedContactsActivity extends BaseActivity implements SelectedContactsPresenter.View {
    @BindView(R.id.recyclerUsers)
    RecyclerView recyclerUsers;

    private SelectedContactAdapter selectedContactAdapter;
    private SelectedContactsPresenter selectedContactsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_selected_contacts2);

        // recyclerUsers must already be bound here, so this runs after setContentView.
        setupRecyclerView();

        // The adapter must exist before getIntentData, which calls showContentUsersUi and uses the
        // adapter.
        selectedContactsPresenter = new SelectedContactsPresenter();
        selectedContactsPresenter.bindView(this);
        selectedContactsPresenter.getIntentData(getIntent());
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerUsers.setLayoutManager(layoutManager);

        selectedContactAdapter = new SelectedContactAdapter(getLayoutInflater());
        recyclerUsers.setAdapter(selectedContactAdapter);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        // Cancel behaves like the back button and sends no result.
        super.onBackPressed();
    }

    @OnClick(R.id.txtApply)
    public void onClickApply() {
        // The adapter's data holds the isSelected flags set by the checkboxes. For example, with
        // contacts A, B and C where only B is ticked, A and C are passed on.
        List<Contact> list = selectedContactsPresenter.getUserListNotSelected(selectedContactAdapter.getDataSource());
        Navigator.openResultContact(this, list);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showContentUsersUi(List<Contact> contactList) {
        selectedContactAdapter.setDataSource(contactList);
    }
}
