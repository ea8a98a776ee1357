/*
 * Lets the user pick contacts and assign to them the tags handed in through the launching intent.
 * onCreate builds AssignTagPresenter around two server-backed repositories. It then starts the
 * contact load and reads the tags from the intent, and the presenter answers through the View
 * callbacks below. Selection lives in each UserEntity's isSelected flag inside the presenter's
 * full list. Row clicks reach onUserClick, which recounts that list and switches the search row,
 * counter and add button. The add button sends the full list back to the presenter, which assigns
 * the tags and opens a result screen.
 */
package com.belredex.allysian.ui.tags;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.tags.edit.UserAdapter;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.List;

public class AssignTagActivity extends BaseActivity implements AssignTagPresenter.View {

    @BindView(R.id.recyclerUsers) RecyclerView recyclerUsers;
    @BindView(R.id.pgUser) ProgressBar pgUser;
    @BindView(R.id.edtSearch) TextView edtSearch;
    @BindView(R.id.lnSearch) LinearLayout lnSearch;
    @BindView(R.id.lnEdiText) LinearLayout lnEdiText;
    @BindView(R.id.txtAddContact) TextView txtAddContact;
    @BindView(R.id.txtAssignTag) TextView txtAssignTag;
    @BindView(R.id.txtCountPerson) AppCompatTextView txtCountPerson;

    private AssignTagPresenter assignTagPresenter;
    private UserAdapter userAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_tag);
        // The adapter must exist before the presenter starts, because showContentUsersUi writes to
        // it without a null check.
        setupRecyclerView();

        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContactsRepository contactsRepository = new ContactsDataRepository(serverAPI);
        TagsRepository tagsRepository = new TagsDataRepository(serverAPI);

        assignTagPresenter = new AssignTagPresenter(tagsRepository, contactsRepository);
        // Binding must come before callContacts and getIntentData, since both read view() when
        // called and skip every UI update if it is null.
        assignTagPresenter.bindView(this);
        assignTagPresenter.callContacts();
        assignTagPresenter.getIntentData(getIntent());
    }

    /**
     * The activity itself is the adapter's listener; AssignTagPresenter.View extends
     * UserAdapter.Listener, so row clicks arrive in onUserClick.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerUsers.setLayoutManager(linearLayoutManager);
        userAdapter = new UserAdapter(getLayoutInflater(), this);
        recyclerUsers.setAdapter(userAdapter);
    }

    @OnClick(R.id.txtAddContact)
    public void onClickAddContact() {
        // Users come from the presenter's full list, so selections hidden by a search are
        // included.
        assignTagPresenter.callAssignTags(assignTagPresenter.getUserList());
    }

    /**
     * Only users whose isSelected flag is set are passed, taken from the full list rather than any
     * search-filtered one.
     */
    @OnClick(R.id.txtCountPerson)
    public void onClickCountPerson() {
        Navigator.openFriendContactsNewTag(this, assignTagPresenter.getUserListSelected());
    }

    /**
     * Swaps the collapsed search row for the text field, then focuses it and opens the keyboard so
     * typing can start at once.
     */
    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    /**
     * Cancel leaves the screen through the default back handling, without assigning anything.
     */
    @OnClick(R.id.txtCancel)
    public void onClickDone() {
        super.onBackPressed();
    }

    /**
     * Fires on every edit; the presenter refilters its full list each time, so deleting characters
     * widens the results again.
     */
    @OnTextChanged(R.id.edtSearch)
    void onTextChanged(CharSequence text) {
        assignTagPresenter.searchTabs(text);
    }

    @Override
    public void showContentUsersUi(List<UserEntity> userList) {
        // pgUser is checked because the asynchronous callback may arrive after unbind has set the
        // bound view fields to null.
        if (pgUser != null) {
            pgUser.setVisibility(View.GONE);
        }
        userAdapter.setDataSource(userList);
    }

    @Override
    public void showLoadingUserUi() {
        // Called synchronously by the presenter just before a request starts.
        pgUser.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorUsersUi(Throwable throwable) {
        if (pgUser != null) {
            pgUser.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAssignTagUi(List<UserEntity> userList, List<Tags> tags) {
        // userList holds only the selected users, and tags is the tag list fetched again after the
        // assignment succeeded.
        pgUser.setVisibility(View.GONE);
        Navigator.openResultUsersAndTags(this, userList, tags);
    }

    @Override
    public void showTagIntentUi(List<Tags> tags) {
        String countTxt;
        // Zero and one both use the singular string; three tags produce the plural string
        // formatted with 3.
        if (tags.size() > 1) {
            countTxt = getString(R.string.assign_tag_txt_count_items, tags.size());
        } else {
            countTxt = getString(R.string.assign_tag_txt_count_item, tags.size());
        }
        txtAssignTag.setText(countTxt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 14: result of the selected-contacts screen
        if (resultCode == RESULT_OK && requestCode == 14) {
            // The presenter writes the returned users back into its list and redraws it, so
            // selection changes made on that screen appear here.
            assignTagPresenter.getIntentUsers(data);
        }
    }

    @Override
    public void onUserClick(UserEntity userEntity, boolean isRemovingUser) {
        // Recounts across the whole presenter list instead of trusting the clicked row, so neither
        // argument is used. With 2 selected, the counter reads "2" and the plural label is used.
        // With 0, the counter, edit row and add button hide and the search row returns.
        int count = 0;
        List<UserEntity> userList = assignTagPresenter.getUserList();
        for (UserEntity user : userList) {
            if (user.isSelected) {
                count++;
            }
        }
        txtCountPerson.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        txtCountPerson.setText(String.valueOf(count));
        lnSearch.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        lnEdiText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        txtAddContact.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

        String txtLabelTogether;
        if (count > 1) {
            txtLabelTogether = getString(R.string.assign_tag_txt_add_contacts, String.valueOf(count));
        } else {
            txtLabelTogether = getString(R.string.assign_tag_txt_add_contact, String.valueOf(count));
        }
        txtAddContact.setText(txtLabelTogether);
    }

    @Override
    public Context getContext() {
        // The presenter uses this context to show its error toasts.
        return this;
    }
}
