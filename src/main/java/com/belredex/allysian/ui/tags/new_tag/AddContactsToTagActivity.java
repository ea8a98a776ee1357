/*
 * Lets the user pick contacts and name a new tag, working through a presenter that loads contacts,
 * filters them and creates the tag. onCreate wires the repositories and presenter, then asks it
 * for contacts and the tag passed in. Each user click recounts the selected users and switches the
 * search row, counters and bottom bar. Done captures the title, the selected users and the tag
 * list into fields that showDoneUi later uses to open the tag details. A result with request code
 * 14 is handed back to the presenter.
 */
package com.belredex.allysian.ui.tags.new_tag;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.tags.edit.UserAdapter;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class AddContactsToTagActivity extends BaseActivity implements AddContactsToTagPresenter.View {

  @BindView(R.id.recyclerUsers)
  RecyclerView recyclerUsers;
  @BindView(R.id.pgUser)
  ProgressBar pgUser;
  @BindView(R.id.edtSearch)
  TextView edtSearch;
  @BindView(R.id.lnSearch)
  LinearLayout lnSearch;
  @BindView(R.id.lnEdiText)
  LinearLayout lnEdiText;
  @BindView(R.id.lnBottomBar)
  LinearLayout lnBottomBar;
  @BindView(R.id.txtTitle)
  TextView txtTitle;
  @BindView(R.id.txtCount)
  TextView txtCount;
  @BindView(R.id.txtCountPerson)
  TextView txtCountPerson;
  @BindView(R.id.txtCountUsers)
  TextView txtCountUsers;

  /**
   * Holds the rows shown; onClickDone falls back to its data when the presenter has no user list.
   */
  private UserAdapter userAdapter;
  private AddContactsToTagPresenter addContactsToTagPresenter;
  private Dialog loadingDialog;
  /**
   * These three are set only in onClickDone and read in showDoneUi, so showDoneUi opens details
   * only after Done has run.
   */
  private String title;
  private List<Tags> tagsList;
  private List<UserEntity> users;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_contacts_to_tag);
    // Touches edtSearch and recyclerUsers, so it runs after the layout is set.
    setupRecyclerView();

    loadingDialog = DialogFactory.createSimpleLoadingDialog(this);

    ServerAPI apiService = Dependencies.getServerAPI();
    ContactsDataRepository repository = new ContactsDataRepository(apiService);
    TagsDataRepository tagsRepository = new TagsDataRepository(apiService);
    addContactsToTagPresenter = new AddContactsToTagPresenter(repository, tagsRepository);
    // The view is bound before loading starts so the presenter's callbacks have a target.
    addContactsToTagPresenter.bindView(this);
    addContactsToTagPresenter.callContacts();
    addContactsToTagPresenter.getIntentTag();
  }

  @OnClick({R.id.lnBottomBar})
  public void onClickGroupChat() {
  }

  @OnClick({R.id.txtCountPerson})
  public void onClickCountPerson() {
    // Sends the currently selected users to the friend-contacts screen.
    Navigator.openFriendContactsNewTag(this,
        addContactsToTagPresenter.getUserListSelected(addContactsToTagPresenter.getUserList()));
  }

  @OnClick({R.id.lnSearch})
  public void onClickLnSearch() {
    lnEdiText.setVisibility(android.view.View.VISIBLE);
    lnSearch.setVisibility(android.view.View.GONE);
    edtSearch.requestFocus();
    UIUtils.showSoftKeyboard(this, edtSearch);
  }

  @OnClick(R.id.txtDone)
  public void onClickDone() {
    title = txtTitle.getText().toString();
    // Prefers the presenter's list and uses the adapter's rows only when that list is null.
    users = addContactsToTagPresenter.getUserListSelected(addContactsToTagPresenter.getUserList() != null
        ? addContactsToTagPresenter.getUserList() : userAdapter.getDataSource());
    tagsList = addContactsToTagPresenter.getTagsList();

    // The third argument is always null from this screen.
    addContactsToTagPresenter.createNewTag(title, users, null);
  }

  private void setupRecyclerView() {
    // The watcher reads the presenter field only when text changes, so creating the presenter
    // later in onCreate is fine.
    edtSearch.addTextChangedListener(new SearchTextWatcher() {
      @Override
      public void onSearch(String query) {
        addContactsToTagPresenter.searchUsers(query);
      }
    });

    LinearLayoutManager horizontalLayoutManagaer
        = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerUsers.setLayoutManager(horizontalLayoutManagaer);
    userAdapter = new UserAdapter(getLayoutInflater(), this);
    recyclerUsers.setAdapter(userAdapter);
  }

  @Override
  public void showContentUsersUi(List<UserEntity> users) {
    userAdapter.setDataSource(users);
  }

  @Override
  public void showLoadingUserUi() {
    runOnUiThread(() -> {
      // pgUser becomes null once the binding is cleared, so a late callback does nothing instead
      // of crashing.
      if (pgUser != null) {
        pgUser.setVisibility(android.view.View.VISIBLE);
      }
    });
  }

  @Override
  public void hideLoadingUserUi() {
    runOnUiThread(() -> {
      if (pgUser != null) {
        pgUser.setVisibility(android.view.View.GONE);
      }
    });
  }

  @Override
  public void showErrorUsersUi(Throwable error) {
    // Errors only hide the progress bar; no message is shown here.
    hideLoadingUserUi();
  }

  @Override
  public void showDataIntentUi(String text) {
    txtTitle.setText(text);
  }

  @Override
  public void openChatRoomWith(ChatRoomItem chatRoomItem) {
    if (chatRoomItem != null) {
      chatRoomItem.dynamic_status = true;
      List<Tags> selectedTags = new ArrayList<>();
      chatRoomItem.selectedTags = selectedTags;
      // Marks the room as dynamic with the new tag as its only filter. Participants are the tag's
      // user count plus one, so a tag with 3 users gives 4. Without a new tag the list stays empty
      // and the count is left as it is.
      chatRoomItem.tag_operator = "OR";
      if (addContactsToTagPresenter != null && addContactsToTagPresenter.newTags != null) {
        selectedTags.add(addContactsToTagPresenter.newTags);
        chatRoomItem.total_participants = addContactsToTagPresenter.newTags.userCount + 1;
      }

      Navigator.openConversation(this, chatRoomItem);
      finish();
    }
  }

  @Override
  public void openChatRoom(ChatRoomItem chatRoomItem) {
    if (chatRoomItem != null) {
      Navigator.openConversation(this, chatRoomItem);
      finish();
    }
  }

  @Override
  public void showErrorMessage(Throwable error) {
    runOnUiThread(() -> Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show());
  }

  @Override
  public void showDoneUi(Tags tags) {
    // Details open only when the tag and both captured lists are present, but the screen always
    // closes afterwards.
    if (tags != null && users != null && tagsList != null) {
      Navigator.openTagDetails(this, users, tags, tagsList);
    }
    runOnUiThread(this::onBackPressed);
  }

  @Override
  public void showLoadingDialog() {
    runOnUiThread(loadingDialog::show);
  }

  @Override
  public void hideLoadingDialog() {
    runOnUiThread(() -> {
      // Dismisses only a dialog that is showing, so repeated hides are harmless.
      if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results other than OK, and any other request code, are ignored.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 14:
          addContactsToTagPresenter.getIntentUsers(data);
          break;
      }
    }
  }

  @Override
  public void onUserClick(UserEntity user, boolean added) {
    // The arguments are not used; the count is rebuilt from every user's isSelected flag. With 2
    // selected, all three counters read "2", the search row hides and the edit row and bottom bar
    // show; with 0 the reverse.
    int count = 0;
    for (UserEntity userEntity : addContactsToTagPresenter.getUserList()) {
      if (userEntity.isSelected) {
        count++;
      }
    }

    txtCount.setText(String.valueOf(count));
    txtCountPerson.setText(String.valueOf(count));
    txtCountPerson.setVisibility(count > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    txtCountUsers.setText(String.valueOf(count));

    lnSearch.setVisibility(count > 0 ? android.view.View.GONE : android.view.View.VISIBLE);
    lnEdiText.setVisibility(count > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    lnBottomBar.setVisibility(count > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
  }

  @Override
  public Context getContext() {
    return this;
  }
}
