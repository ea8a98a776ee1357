/*
 * Lets the user pick friends to add to a chat and returns their connection ids to the calling
 * activity. The presenter loads friends page by page and hands back the accumulated list, which is
 * set on userAdapter inside the endless adapter. When the endless adapter asks for more, the next
 * page is requested while isNext is true. Editing the search box restarts loading from page 1
 * through SearchTextWatcher and also posts a debounced runnable. Done collects the selected users
 * into the result intent and finishes.
 */
package com.belredex.allysian.ui.chat_v3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.belredex.allysian.ui.tags.edit.UserAdapter;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;
import com.altazo.common.help.AppHelp;

import java.util.ArrayList;
import java.util.List;

public class AddContactsChatActivity extends BaseActivity implements AddContactsChatPresenter.View {
    /**
     * Request code passed to startActivityForResult; the caller matches it in onActivityResult and
     * reads the id list under CONTACTS_IDS_KEY.
     */
    public static final int ADD_CONTACT_TO_CHAT = 1230;
    public static final String CONTACTS_IDS_KEY = "CONTACTS_IDS_KEY";

    @BindView(R.id.recyclerUsers)
    RecyclerView recyclerUsers;
    @BindView(R.id.pgUser)
    ProgressBar pgUser;
    @BindView(R.id.txtCountPerson)
    TextView txtCountPerson;
    @BindView(R.id.edtSearch)
    EditText edtSearch;

    private UserAdapter userAdapter;

    private AddContactsChatPresenter presenter;

    /**
     * Latest search text, written by onTextChanged just before onTextChangedRunnable is posted,
     * and read when it runs.
     */
    private String text = "";

    /**
     * One-based page number: reset to 1 for each new search and raised by onLoadMoreRequested.
     */
    private int currentPage = 1;

    private EndlessRecyclerAdapterContacts adapter;

    /**
     * Copied from each delivered page; a false value stops onLoadMoreRequested from requesting
     * further pages.
     */
    private boolean isNext;

    private ArrayList<String> contacts = new ArrayList<>();

    /**
     * Kept in a field so onTextChanged can cancel this same pending instance before posting it
     * again.
     */
    private Runnable onTextChangedRunnable = new Runnable() {
        @Override
        public void run() {
            adapter.onDataReady(false);
            presenter.searchAllUser(text);
            recyclerUsers.scrollToPosition(0);
        }
    };

    /**
     * Started for a result so the chosen ids come back to the caller's onActivityResult under
     * ADD_CONTACT_TO_CHAT.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddContactsChatActivity.class);
        activity.startActivityForResult(intent, ADD_CONTACT_TO_CHAT);
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerUsers.setLayoutManager(linearLayoutManager);
        userAdapter = new UserAdapter(getLayoutInflater(), this);
        // The activity is passed to both adapters because AddContactsChatPresenter.View makes it a
        // UserAdapter.Listener and a load-more listener.
        adapter = new EndlessRecyclerAdapterContacts(this, userAdapter, this);
        recyclerUsers.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_contacts_chat);
        presenter = new AddContactsChatPresenter();
        // Binding must come before the first getFriendsList call, which returns without doing
        // anything while view() is null.
        presenter.bindView(this);

        setupRecyclerView();

        // Done or Enter only hides the keyboard and consumes the event; searching is driven by the
        // text watchers, not by this action.
        edtSearch.setOnEditorActionListener((view, actionId, event) -> {
            boolean handled = false;
            // IME actions can arrive with a null event, so the key check runs only when an event
            // is present.
            boolean isEnterKey = (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
            if (actionId == EditorInfo.IME_ACTION_DONE || isEnterKey) {
                UIUtils.hideSoftKeyboard(AddContactsChatActivity.this);
                handled = true;
            }
            return handled;
        });
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String key) {
                if (presenter == null) {
                    return;
                }
                adapter.onDataReady(false);
                // A new search starts again at page 1, so the presenter replaces its list instead
                // of appending to it.
                currentPage = 1;
                presenter.getFriendsList(currentPage);
                recyclerUsers.scrollToPosition(0);
            }
        });
        // Initial load of page 1, using whatever is in the search box.
        presenter.getFriendsList(currentPage);
    }

    @OnTextChanged(R.id.edtSearch)
    void onTextChanged(CharSequence text) {
        // Debounce: each keystroke cancels the pending run and schedules it 300 ms later, so
        // typing "ab" quickly runs it once, with "ab".
        AppHelp.getHandler().removeCallbacks(onTextChangedRunnable);
        this.text = text.toString();
        AppHelp.getHandler().postDelayed(onTextChangedRunnable, 300);
    }

    @OnClick(R.id.txtCountPerson)
    public void onClickCountPerson() {

    }

    @OnClick(R.id.txtDone)
    public void onClickDone() {
        Intent returnIntent = new Intent();

        // Selection is read from userAdapter's data source, which showContentUsersUi sets to the
        // accumulated list of all pages loaded. The ids are connection ids as strings.
        ArrayList<String> connectionsArr = presenter.getSelectedFriends(userAdapter.getDataSource());
        returnIntent.putStringArrayListExtra(CONTACTS_IDS_KEY, connectionsArr);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @OnClick(R.id.ivBackArrow)
    public void onClickBack() {
        super.onBackPressed();
    }

    @Override
    public void showContentUsersUi(List<UserEntity> userEntities, Integer total, boolean isNext) {

        // Kept for onLoadMoreRequested, which decides from it whether another page exists.
        this.isNext = isNext;
        // The presenter delivers the whole accumulated list, the same instance for later pages, so
        // it is set rather than appended.
        userAdapter.setDataSource(userEntities);
        // Passes the same isNext on to the endless adapter.
        this.adapter.onDataReady(isNext);
    }

    @Override
    public void showAddContactsUi(List<UserEntity> userEntities) {
        // pgUser is null after the bindings are cleared, so every progress update checks it first.
        if (pgUser != null) {
            pgUser.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void showLoadingAddContactUi() {
        if (pgUser != null) {
            pgUser.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void showErrorAddContactUi(Throwable error) {
        if (pgUser != null) {
            pgUser.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void showLoadingUserUi() {

    }

    @Override
    public void hideLoadingUserUi() {

    }

    @Override
    public void onUserClick(UserEntity userEntity, boolean isCheck) {

    }

    @Override
    public String getSearchKey() {
        // Read fresh on each call; the presenter compares it with the key it captured to drop
        // responses for an older search.
        return edtSearch.getText().toString();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: page 1 comes back with more results, so currentPage becomes 2 and the presenter
        // requests offset 100.
        if (isNext) {
            currentPage++;
            presenter.getFriendsList(currentPage);
        }
    }
}
