/*
 * Shows a vertical list of users handed over in the launching intent and lets the user toggle them
 * all, cancel, or apply. onCreate sets the layout and builds the adapter before binding the
 * presenter and reading the intent, because the presenter pushes the unwrapped list straight back
 * through showContentUsersUi into that adapter. Apply filters the adapter's current list down to
 * unselected users and hands that list to the navigator.
 */
package com.belredex.allysian.ui.tags.new_tag;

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

public class SelectedContactsActivity extends BaseActivity
        implements SelectedContactsPresenter.View {
    @BindView(R.id.recyclerUsers)
    RecyclerView recyclerUsers;
    private SelectedContactsPresenter selectedContactsPresenter;

    private SelectedContactAdapter selectedContactAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contacts);
        setupRecyclerView();

        selectedContactsPresenter = new SelectedContactsPresenter();
        selectedContactsPresenter.bindView(this);
        selectedContactsPresenter.getIntentData(getIntent());
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerUsers.setLayoutManager(layoutManager);
        // Created before the presenter runs, so showContentUsersUi never reaches a null adapter.
        selectedContactAdapter = new SelectedContactAdapter(getLayoutInflater());
        recyclerUsers.setAdapter(selectedContactAdapter);
    }

    @OnClick(R.id.txtSelectAll)
    public void onClickSelectAll(View view) {
        // The view's selected state is read before it is flipped, and it picks both the label and
        // the value passed to the presenter. Starting unselected, the first click shows the
        // select-all label, sets every user's flag to false, and then marks the view selected. The
        // second click shows the deselect-all label and sets every flag to true.
        TextView txtVi = (TextView) view;
        txtVi.setText(getString(txtVi.isSelected() ? R.string.txt_deselect_all : R.string.txt_select_all));
        selectedContactsPresenter.setCheckedListUser(txtVi.isSelected());
        txtVi.setSelected(!txtVi.isSelected());
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        super.onBackPressed();
    }

    @OnClick(R.id.txtApply)
    public void onClickApply() {
        // The filter runs over the adapter's data source and keeps only users whose isSelected
        // flag is false.
        Navigator.openResultContactNewTag(this, selectedContactsPresenter.getUserListNotSelected(selectedContactAdapter.getDataSource()));
    }

    @Override
    public void showContentUsersUi(List<UserEntity> userList) {
        selectedContactAdapter.setDataSource(userList);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
