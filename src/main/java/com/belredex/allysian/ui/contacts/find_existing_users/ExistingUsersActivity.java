/*
 * Lets the user search the server's users page by page, tick some of them, and then add them as
 * contacts or send them friend requests. onCreate reads the add mode from the intent, builds the
 * presenter over a ContactsDataRepository and wires up the search box, and the presenter answers
 * through the View callbacks below. The search text and currentPage are shared between the text
 * watcher and onLoadMoreRequested. A new query therefore restarts at page 1, while load-more moves
 * on from the last page. Selection state is held by the presenter, and the Done button hands that
 * selection to callAddContact.
 */
package com.belredex.allysian.ui.contacts.find_existing_users;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.belredex.allysian.ui.tags.edit.UserAdapter;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.ToastHelp;

import java.util.ArrayList;
import java.util.List;

public class ExistingUsersActivity extends BaseActivity implements ExistingUserPresenter.View {

    @BindView(R.id.recyclerUsers)
    RecyclerView recyclerUsers;
    @BindView(R.id.pgUser)
    ProgressBar pgUser;
    @BindView(R.id.txtCountPerson)
    TextView txtCountPerson;
    @BindView(R.id.edtSearch)
    EditText edtSearch;

    /**
     * Intent extra key that holds the add mode; the mode is compared against API_FRIEND_REQUEST
     * when the add succeeds.
     */
    public static final String EXTRA_API_SELECTION = "extra_api_selection";
    public static final String API_CONNECTION_ADD = "api_connection_add";
    public static final String API_FRIEND_REQUEST = "api_friend_request";
    /**
     * Page of the last search request, counting from 1; it is reset to 1 on every new search text
     * and pre-incremented on load-more.
     */
    private int currentPage = 1;
    private EndlessRecyclerAdapterContacts adapter;
    private UserAdapter userAdapter;
    private ExistingUserPresenter existingUserPresenter;
    private String apiSelection;
    /**
     * Whether the last page shown has a following page; onLoadMoreRequested does nothing while
     * this is false.
     */
    private boolean isNext;
    /**
     * Current query, reused by load-more so that later pages belong to the same search; it starts
     * empty.
     */
    private String text = "";
    /**
     * Optional list read from the "contacts" extra; it stays an empty list when that extra is
     * absent.
     */
    private ArrayList<String> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_existing_users);
        if (getIntent() != null) {
            if (getIntent().hasExtra("contacts"))
                contacts = getIntent().getStringArrayListExtra("contacts");
            apiSelection = BundleHelp.getString(getIntent().getExtras(), EXTRA_API_SELECTION, API_CONNECTION_ADD);
        }
        // The recycler and its adapters must exist before the search listener is attached, because
        // onSearch calls adapter.onDataReady.
        setupRecyclerView();
        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContactsDataRepository repository = new ContactsDataRepository(serverAPI);
        existingUserPresenter = new ExistingUserPresenter(repository);
        existingUserPresenter.bindView(this);

        // Enter key-down or the IME Done action only hides the keyboard; the search itself is
        // driven by the text watcher below.
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if ((event != null
                    && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN))
                    || (actionId == EditorInfo.IME_ACTION_DONE)) {
                UIUtils.hideSoftKeyboard(ExistingUsersActivity.this);
                handled = true;
            }
            return handled;
        });

        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String text) {
                ExistingUsersActivity.this.text = text;
                // Passing false tells the paging adapter that there is no next page while page 1
                // of the new query is requested, and the list then jumps back to the top.
                adapter.onDataReady(false);
                currentPage = 1;
                existingUserPresenter.searchAllUser(ExistingUsersActivity.this.text, currentPage);
                recyclerUsers.scrollToPosition(0);
            }
        });
    }

    @OnClick(R.id.txtDone)
    public void onClickDone() {
        // Submits whatever the presenter currently holds as the selection.
        existingUserPresenter.callAddContact(existingUserPresenter.getUserListSelected());
    }

    @OnClick(R.id.ivBackArrow)
    public void onClickBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.txtCountPerson)
    public void onClickCountPerson() {
        // Opens a separate screen that lists the users selected so far.
        Navigator.openAddContacts(this, existingUserPresenter.getUserListSelected());
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerUsers.setLayoutManager(linearLayoutManager);
        userAdapter = new UserAdapter(getLayoutInflater(), this);
        // UserAdapter renders the rows and EndlessRecyclerAdapterContacts wraps it to add paging;
        // this activity is handed to both as their listener.
        adapter = new EndlessRecyclerAdapterContacts(this, userAdapter, this);
        recyclerUsers.setAdapter(adapter);
    }

    @Override
    public void showContentUsersUi(List<UserEntity> entityList, boolean isNext) {
        this.isNext = isNext;
        // Stores isNext first so that a later load-more request knows whether another page exists.
        userAdapter.setDataSource(entityList);
        adapter.onDataReady(isNext);
    }

    @Override
    public void showAddContactsUi(List<UserEntity> entityList) {
        if (pgUser != null) pgUser.setVisibility(View.GONE);
        // The toast only appears in friend-request mode; both modes then open the result screen
        // with a selection built from the returned list.
        if (apiSelection.equals(API_FRIEND_REQUEST)) {
            ToastHelp.textShort("Friend request sent!");
        }
        Navigator.openResultUsers(this, existingUserPresenter.getUserListSelected(entityList));

    }

    @Override
    public void showLoadingAddContactUi() {
        if (pgUser != null) pgUser.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorAddContactUi(Throwable exception) {
        if (pgUser != null) pgUser.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK results for request code 14 reach the presenter; every other result
            // is ignored.
            if (requestCode == 14) {
                existingUserPresenter.getIntentUsers(data);
            }
        }
    }

    @Override
    public void onUserClick(UserEntity newContact, boolean selected) {
        if (selected)
            existingUserPresenter.setUserListSelected(newContact);
        else
            existingUserPresenter.unUserSelect(newContact);
        // The counter shows the selection size after the change and hides at zero; for example,
        // ticking two users and then unticking one leaves "1" visible.
        int countChecked = existingUserPresenter.getUserListSelected().size();

        txtCountPerson.setText(String.valueOf(countChecked));
        txtCountPerson.setVisibility(countChecked > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        // The pre-increment stores the new page before the request, so if isNext is true after
        // page 1 this call asks for page 2 of the same text.
        if (isNext)
            existingUserPresenter.searchAllUser(text, ++currentPage);
    }

    @Override
    public String getApiSelection() {
        return apiSelection;
    }

    @Override
    public Context getContext() {
        return this;
    }

}
