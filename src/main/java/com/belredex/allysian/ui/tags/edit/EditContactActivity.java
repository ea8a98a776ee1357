/*
 * Screen for choosing which contacts carry a tag. It lists contacts from a paged search, lets the
 * user tick or untick each one, and submits the changes. EditContactPresenter does the loading and
 * holds the selection. The activity passes it the intent, the search text and the page number,
 * then renders whatever the presenter calls back with. Rows come from EditContactsAdapter wrapped
 * in EndlessRecyclerAdapterContacts, which asks for the next page through onLoadMoreRequested.
 */
package com.belredex.allysian.ui.tags.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.List;

public class EditContactActivity extends BaseActivity implements EditContactPresenter.View {

    private EditContactPresenter editContactPresenter;
    private EditContactsAdapter editContactsAdapter;

    private EndlessRecyclerAdapterContacts adapter;

    @BindView(R.id.recyclerUsers)
    RecyclerView recyclerUsers;
    @BindView(R.id.pgUser)
    ProgressBar pgUser;
    @BindView(R.id.edtSearch)
    TextView edtSearch;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.lnEditText)
    LinearLayout lnEditText;
    @BindView(R.id.txtCountPerson)
    TextView txtCountPerson;

    /**
     * Page sent with the next search; it starts at 1 and goes back to 1 whenever the search text
     * changes.
     */
    private int currentPage = 1;
    /**
     * Whether the last search response had a further page; onLoadMoreRequested does nothing while
     * this is false.
     */
    private boolean isNext;
    private List<UserEntity> users;
    private int numUserSelected = 0;
    /**
     * Current search text, reused for every later page so paging stays within the same query.
     */
    private String key_search = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_contact);

        // Must come before the first searchTabs, because showContentSearchUsersUi writes straight
        // into the adapters made here.
        setupRecyclerView();

        ServerAPI serverAPI = Dependencies.getServerAPI();
        TagsDataRepository dataRepository = new TagsDataRepository(serverAPI);

        editContactPresenter = new EditContactPresenter(dataRepository);
        editContactPresenter.bindView(this);

        // Progress shows and the search field stays disabled until showContentSearchUsersUi or
        // showErrorUsersUi hides it again.
        showLoadingUserUi();
        // Reads the preselected users and the tag from the launching intent; this has to precede
        // searchTabs, which reads the tag id.
        editContactPresenter.getIntentData(getIntent());

        editContactPresenter.searchTabs(currentPage, key_search);
        // The counter starts at the number of users passed in the intent.
        txtCountPerson.setText(String.valueOf(editContactPresenter.getUserSelected().size()));
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerUsers.setLayoutManager(linearLayoutManager);

        // The activity listens to both adapters: row ticks reach onUserClick and end-of-list
        // requests reach onLoadMoreRequested.
        editContactsAdapter = new EditContactsAdapter(getLayoutInflater(), this);
        adapter = new EndlessRecyclerAdapterContacts(this, editContactsAdapter, this);
        recyclerUsers.setAdapter(adapter);
        UIUtils.hideSoftKeyboard(this);
    }

    @OnTextChanged(R.id.edtSearch)
    public void onTextChanged(CharSequence charSequence) {
            try {
                new Thread();
                Thread.sleep(100);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        // Passes false to the endless wrapper, as showContentSearchUsersUi does when no next page
        // exists, before a new first-page search starts.
        adapter.onDataReady(false);

        // Each text change starts over at page 1, so collectionData replaces the list instead of
        // appending to it.
        currentPage = 1;
        key_search = charSequence.toString();
        editContactPresenter.searchTabs(currentPage, key_search);
        // Returns to the top so the new first page is seen from its start.
        recyclerUsers.scrollToPosition(0);
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch(){
        // Swaps the search button for the text field and puts focus and the keyboard on it.
        lnEditText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);

        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCountPerson)
    public void onClickCountPerson() {
        // Passes the presenter's current selection list to another screen.
        Navigator.openFriendContactsNewTag(this, editContactPresenter.getUserSelected());
    }

    @OnClick(R.id.txtDone)
    public void onClick() {
        // Sends assign and unassign calls for the difference between the intent selection and the
        // current ticks; progress and the done screen follow from the presenter's callbacks.
        editContactPresenter.callEditTagUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 14 is handled; the returned users leave the
        // selection and their rows are refreshed.
        if (resultCode == Activity.RESULT_OK && requestCode == 14) {
            editContactPresenter.getIntentUsers(data);
        }
    }

    @Override
    public void showContentUsersUi(List<UserEntity> users) {
        // Returns early while any needed view or the adapter is null.
        if (edtSearch == null || pgUser == null || editContactsAdapter == null)
            return;

        // The counter is shown only while at least one user is selected.
        txtCountPerson.setVisibility(editContactPresenter.getUserSelected().size() > 0 ? View.VISIBLE: View.GONE);

        edtSearch.setEnabled(true);
        pgUser.setVisibility(View.GONE);

        editContactsAdapter.setDataSource(users);
    }

    @Override
    public void onUserClick(UserEntity user, boolean isSelected) {
        // The presenter's selection is updated first so the count below already reflects this
        // tick.
        if (isSelected){
            editContactPresenter.setUserListSelected(user);
        }else {
            editContactPresenter.unUserSelect(user);
        }

        int size = editContactPresenter.getUserSelected().size();
        txtCountPerson.setText(String.valueOf(size));
        txtCountPerson.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        // No request is sent while the last response reported no next page; otherwise the page
        // moves on and the same search text is sent again.
        if (!isNext) return;
        currentPage += 1;
        editContactPresenter.searchTabs(currentPage, key_search);
    }

    @Override
    public void showLoadingUserUi() {
        if (edtSearch == null || pgUser == null)
            return;

        edtSearch.setEnabled(false);
        pgUser.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHideProgressUserUi() {
        if (edtSearch == null || pgUser == null)
            return;

        edtSearch.setEnabled(true);
        pgUser.setVisibility(View.GONE);
    }

    @Override
    public void showContentSearchUsersUi(List<UserEntity> users, boolean isNext) {
        showHideProgressUserUi();

        // Stored so onLoadMoreRequested knows whether another page exists; the same flag tells the
        // endless wrapper whether to keep asking.
        this.isNext = isNext;
        // users is the presenter's whole accumulated list, so each page rebinds every row loaded
        // so far.
        editContactsAdapter.setDataSource(users);
        adapter.onDataReady(isNext);
    }

    @Override
    public void showErrorUsersUi(Throwable error) {
        showHideProgressUserUi();
    }

    @Override
    public void showLoadingEditTagName() {
        // The main layout stops taking clicks while the tag calls run.
        llMain.setClickable(false);

        // Posted through runOnUiThread so the progress change happens on the main thread whatever
        // thread calls this.
        runOnUiThread(() -> {
            pgUser.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showDoneEditTag() {
        hiddeLoadingEditTagName();
        // Opens the result screen with the final selection once the presenter reports that all
        // calls are done.
        Navigator.openResultUsers(EditContactActivity.this, editContactPresenter.getUserSelected());
    }

    @Override
    public void hiddeLoadingEditTagName() {
        // The null checks keep this from failing if the views were cleared before the calls ended.
        if (llMain!=null){
            llMain.setClickable(true);
        }

        runOnUiThread(() -> {
            if (pgUser!=null){
                pgUser.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }
}
