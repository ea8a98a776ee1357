/*
 * Builds the screen where a user picks contacts, or tags in broadcast mode, and starts a new chat
 * through an injected presenter. The presenter pages contacts into the view through
 * showContactsToUI, and the view asks for further pages as the list scrolls or as the search text
 * changes. userSelectedMap, keyed by user_id, holds the chosen users across pages, searches and
 * the selected-contacts screen, and drives the counters and which fields are visible. Launch
 * extras can pass an existing room, a share payload, tag ids and a mode, and they must set the
 * mode, because the layout and creation logic compare against it.
 */
package com.belredex.allysian.ui.chat_v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Constants;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.entities.ChatContactItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.chat.UserChatResultList;
import com.belredex.allysian.ui.chat.compose.ContactsAdapter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.ToastHelp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.parceler.Parcels;

public class CreateChatActivity extends BaseActivity implements ICreateChatView {

    @BindView(R.id.rvContacts)
    RecyclerView rvContacts;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.edtGroupName)
    EditText edtGroupName;

    @BindView(R.id.tvNumOfContacts)
    TextView tvNumOfContacts;

    @BindView(R.id.tvNumOfTags)
    TextView tvNumOfTags;

    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindView(R.id.btn_create_chat)
    Button btnCreateChat;

    @BindView(R.id.layoutContact)
    LinearLayout layoutContact;

    @BindView(R.id.layoutTags)
    LinearLayout layoutTags;

    @BindView(R.id.tvNewMsg)
    TextView tvNewMsg;

    @Inject
    ICreateChatPresenter composeChatPresenter;

    /**
     * Set to false whenever the user selects or unselects a contact by hand; setDataChatRoomItem
     * copies it into the room item.
     */
    private boolean dynamic_status = true;
    /**
     * Contacts from the most recent page only; showContactsToUI replaces the whole list on each
     * call rather than adding to it.
     */
    private List<ChatContactItem> allContacts = new ArrayList<>();
    private List<ChatContactItem> addedContactList = new ArrayList<>();
    private ArrayList<Long> selectedTagIds = new ArrayList<>();
    /**
     * Contacts that were preselected while tag ids were present; they are unmarked again when a
     * new tag selection comes back.
     */
    private ArrayList<ChatContactItem> selectedContactsFromTags = new ArrayList<>();

    /**
     * Copied from the last page response; while false, onLoadMoreRequested asks for nothing.
     */
    private boolean isNext;
    private Uri imageURI;
    /**
     * Holds the users the user has chosen, keyed by user_id. Its size is the contact count shown,
     * and its values become the chat participants.
     */
    private Map<String, ChatContactItem> userSelectedMap;

    private ContactsAdapter adapter;

    private EndlessRecyclerViewAdapter mEndlessRecyclerViewAdapter;

    private static final int LIMIT = 20;

    /**
     * Request codes that onActivityResult uses to tell the contacts-screen result from the
     * tags-screen result.
     */
    private static final int SELECTED_CONTACTS_REQUEST_CODE = 1;
    private static final int SELECTED_TAGS_REQUEST_CODE = 2;

    private List<Tags> selectedList = null;
    private ArrayList<String> selectedContactIds;
    /**
     * Extra key for an ArrayList<Long> of tag ids; they are appended to any ids taken from the
     * room item.
     */
    public static final java.lang.String EXTRA_TAGS_LIST = "extra_tags_list";

    private String mode = null;
    private String operator;
    private int numberUser;
    private boolean isAllContacts = false;
    /**
     * 1-based page index; refresh and search reset it to 1, and load-more pre-increments it.
     */
    private int currentPage = 1;

    private ChatRoomItem chatRoomItem;
    private boolean isSharing;
    private ShareChatModel shareChatModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkylabApplication.getAppComponent().getHomeChatComponent().inject(this);
        userSelectedMap = new HashMap<>();
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            isAllContacts = extras.getBoolean("allcontact", false);

            chatRoomItem = null;
            if (extras.containsKey("ARG_CHAT_ROM_ITEM_OBJ")) {
                // A passed room item seeds the preselected ids, the mode, the tag operator, the
                // tag ids and the participant count. Its mode takes precedence over a plain "mode"
                // extra.
                chatRoomItem = Parcels.unwrap(extras.getParcelable("ARG_CHAT_ROM_ITEM_OBJ"));

                selectedContactIds = chatRoomItem.selectedContactIds;
                mode = chatRoomItem.mode;
                operator = chatRoomItem.tag_operator;
                selectedTagIds = (ArrayList<Long>) chatRoomItem.dynamic_tags;
                selectedList = chatRoomItem.selectedTags;
                numberUser = chatRoomItem.total_participants;
            }
        }

        // A share payload switches creation into sharing mode. A key that is present but holds
        // null ends the activity with RESULT_CANCELED.
        if (extras != null && extras.containsKey(Constants.SHARE_CHAT_MODEL)) {
            isSharing = true;
            shareChatModel = extras.getParcelable(Constants.SHARE_CHAT_MODEL);

            if (shareChatModel == null) {
                ToastHelp.textError(R.string.errors_unexpected);
                setResult(RESULT_CANCELED);
                finish();
            }
        }

        if (extras != null && extras.containsKey(EXTRA_TAGS_LIST)) {
            ArrayList<Long> tags = (ArrayList<Long>) BundleHelp.getSerializable(extras, EXTRA_TAGS_LIST);
            if (tags != null)
                selectedTagIds.addAll(tags);
        }

        // -1 is the sentinel for "no single tag id passed"; any other value is added to
        // selectedTagIds.
        long tagId = extras.getLong("tagId", -1);
        if (tagId != -1) {
            selectedTagIds.add(tagId);
        }

        // Only filled in when the room item did not already supply a mode.
        if (mode == null && extras.containsKey("mode")) {
            mode = extras.getString("mode");
        }

        setContentView(R.layout.activity_new_chat);

        setupContactViews();

        // The view is bound before the first getContacts call, so the presenter has somewhere to
        // deliver the page.
        composeChatPresenter.bindView(this);

        // Broadcast chats are built from tags alone. No contacts are fetched, and the list and
        // search field are hidden.
        if (!mode.equals(RoomMode.BROADCAST.getValue())) {
            composeChatPresenter.getContacts(currentPage);
        } else {
            rvContacts.setVisibility(View.GONE);
            edtSearch.setVisibility(View.GONE);
            updateLayoutContact();
        }

    }

    /**
     * Wires the search listeners, wraps ContactsAdapter in the endless adapter for paging, and
     * starts with the tag widgets hidden; updateLayoutContact shows them later in broadcast mode.
     */
    private void setupContactViews() {
        setupTextChangedEvent();

        adapter = new ContactsAdapter(getLayoutInflater(), this);
        mEndlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(), adapter, this);
        rvContacts.setAdapter(mEndlessRecyclerViewAdapter);
        rvContacts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.pd_blue));
        swipeRefreshLayout.setOnRefreshListener(this);
        layoutTags.setVisibility(View.GONE);
        tvNumOfTags.setVisibility(View.GONE);
    }

    private void setupTextChangedEvent() {

        // Every search change restarts paging from page 1; see filterContactList.
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String text) {
                filterContactList(text);
            }
        });

        // Done or Next on the keyboard only hides it. Returning false leaves the action to the
        // default handling.
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                UIUtils.hideSoftKeyboard(CreateChatActivity.this);
                return false;
            }
            return false;
        });
    }

    @Override
    public void showLoadingProgress() {
        // runOnUiThread lets presenter callbacks come from any thread. post defers the change
        // until the layout can take it, and both checks skip the change when the field is null.
        runOnUiThread(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.post(() -> {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }
        });

    }

    @Override
    public void hideLoadingProgress() {
        runOnUiThread(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.post(() -> {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });

    }

    /**
     * Linear scan of selectedContactIds. The caller must make sure that list is not null;
     * showContactsToUI checks it first.
     */
    private boolean isInContactList(String userId) {
        boolean isContact = false;
        for (String contactId : selectedContactIds) {
            if (contactId.equals(userId)) {
                isContact = true;
                break;
            }
        }
        return isContact;
    }

    /**
     * Rebuilds allContacts from the page. Each entry takes its isSelected flag from
     * userSelectedMap, so selections survive paging and searching.
     */
    @Override
    public void showContactsToUI(List<UserEntity> userEntityList, int total, boolean isNext) {

        this.isNext = isNext;
        allContacts = new ArrayList<>();

        if (userEntityList != null) {
            for (UserEntity item : userEntityList) {
                ChatContactItem chatContactItem = new ChatContactItem();
                chatContactItem.user = item;
                if (userSelectedMap.get(item.user_id) != null) {
                    chatContactItem.isSelected = userSelectedMap.get(item.user_id).isSelected;
                } else
                    chatContactItem.isSelected = false;
                allContacts.add(chatContactItem);
            }
        }

        // Unless the whole contact list was requested, users named in the passed room are marked
        // selected. When tag ids also exist, those items are remembered so that a later tag result
        // can unmark them.
        if (!isAllContacts) {
            if (selectedContactIds != null && selectedContactIds.size() > 0) {
                for (ChatContactItem item : allContacts) {
                    if (isInContactList(item.user.user_id)) {

                        item.isSelected = true;
                        if (selectedTagIds != null && selectedTagIds.size() > 0) {
                            selectedContactsFromTags.add(item);
                        }
                    }
                }
            }
        }

        // Paging footer rule: on a last page with more than 3 users that all fit (total equals the
        // page size), the adapter gets the total. Example: 5 users with total 5 gives
        // setTotalItem(5), while 3 users, or any page with more to come, gives 0.
        if (!isNext) {
            if (userEntityList.size() > 3 && total == userEntityList.size()) {
                userEntityList.add(new UserEntity()); // for last item (paging)
                adapter.setTotalItem(total);
            } else {
                adapter.setTotalItem(0);
            }
        } else {
            adapter.setTotalItem(0);
        }
        adapter.setIsNext(isNext);
        // Tells the endless adapter whether to keep requesting pages before the new data source is
        // set.
        mEndlessRecyclerViewAdapter.onDataReady(isNext);

        adapter.setDataSource(allContacts);
        updateLayoutContact();
    }

    /**
     * Handles the error and stops the refresh spinner on the UI thread, the same way
     * hideLoadingProgress does.
     */
    @Override
    public void showLoadingContactsError(Throwable throwable) {
        runOnUiThread(() -> {
            handleErrors(throwable);
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.post(() -> {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }

        });
    }

    @Override
    public void showErrorMessage(String message) {
        // Skips the dialog when the window is not on screen, for example after the activity has
        // gone to the background.
        if (getWindow().getDecorView().isShown()) {
            DialogFactory.createInfo(this, message)
                    .show();
        }
    }

    @Override
    public void enableUserCount(boolean canEnable) {
        layoutContact.setEnabled(canEnable);
    }

    @Override
    public void clearSelectedUser() {
        // Clears only the selection map. The isSelected flags already in allContacts stay until
        // the next page is built.
        userSelectedMap.clear();
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh starts again from page 1.
        currentPage = 1;
        composeChatPresenter.getContacts(currentPage);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the spinner when the activity pauses, so it does not stay in the refreshing state.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onLoadMoreRequested() {

        // Pre-increment: the first load-more after page 1 requests page 2, and currentPage then
        // stays at the page just asked for.
        if (isNext) {
            composeChatPresenter.getContacts(++currentPage);
        }
    }

    /**
     * Adds or replaces the user under its user_id, so selecting the same user twice counts once;
     * then refreshes the counters.
     */
    @Override
    public void selectedContact(final ChatContactItem item) {
        edtSearch.getText().clear();
        userSelectedMap.put(item.user.user_id, item);
        updateLayoutContact();
        edtSearch.requestFocus();
        dynamic_status = false;
    }

    @Override
    public void unSelectedContact(ChatContactItem item) {
        edtSearch.getText().clear();
        // Removal is also by user_id, so it works even if item is a different instance from the
        // one stored.
        userSelectedMap.remove(item.user.user_id);
        updateLayoutContact();
        dynamic_status = false;
    }

    @OnClick(R.id.btn_create_chat)
    public void onCreateChatClicked() {
        String groupName = edtGroupName.getText().toString().trim();

        // Broadcast creation sends the group name and tag ids. Every other mode sends the users
        // selected by hand, along with any share payload.
        if (mode.equals(RoomMode.BROADCAST.getValue())) {

            composeChatPresenter.createBroadcastChatWithTags(groupName, selectedTagIds);

        } else {
            composeChatPresenter.createChatWithUUIDS(getContacts(), groupName, isSharing, shareChatModel);
        }
    }

    /**
     * Writes the given status, tags, operator and participant count into chatRoomItem, creating
     * the item first if none was passed in, and returns that same instance.
     */
    private ChatRoomItem setDataChatRoomItem(Boolean dynamic_status, List<Tags> selectedList, String operator, int numberUser) {
        if (chatRoomItem == null) {
            chatRoomItem = new ChatRoomItem();
        }
        chatRoomItem.dynamic_status = dynamic_status;

        chatRoomItem.selectedTags = selectedList;
        chatRoomItem.tag_operator = operator;
        chatRoomItem.total_participants = numberUser;

        return chatRoomItem;
    }

    /**
     * Returns the selected users in HashMap iteration order, not in the order they were picked,
     * and null when none are selected. Exactly one user switches the stored mode to one-to-one
     * before returning.
     */
    private List<UserEntity> getContacts() {
        if (userSelectedMap != null && userSelectedMap.size() > 0) {
            List<UserEntity> userEntities = new ArrayList<>();
            for (ChatContactItem user : userSelectedMap.values()) {
                userEntities.add(user.user);
            }
            if (userEntities.size() > 0) {
                if (userEntities.size() == 1)
                    mode = RoomMode.ONE_TO_ONE.getValue();
                return userEntities;
            }
        }
        return null;
    }

    @OnClick(R.id.tvCancel)
    public void tappedOnCancel() {
        UIUtils.hideSoftKeyboard(this);
        onBackPressed();
    }

    @OnClick(R.id.layoutContact)
    public void tappedOnContact() {
        edtSearch.getText().clear();
        // Opens the selected-contacts screen with a copy of the current selection; its result
        // returns under SELECTED_CONTACTS_REQUEST_CODE.
        Navigator.openSelectedContacts(this, getSelectedContacts(), SELECTED_CONTACTS_REQUEST_CODE);
    }

    @OnClick(R.id.layoutTags)
    public void tappedOnTags() {

    }

    /**
     * Orders by the uppercased first letter of first_name. An item without a usable name sorts
     * after one that has a name. If the first name starts with a non-letter, the comparator
     * returns 1, and if the second does, it returns -1. Example: "anna" against "Bob" compares "A"
     * with "B" and gives a negative result, while "3D" against "Anna" returns 1.
     */
    private void sortContactsByAlphabet(List<ChatContactItem> list) {
        if (list != null && list.size() > 1)
            Collections.sort(list, (item1, item2) -> {
                if (item1.user != null && (item1.user.first_name != null && !item1.user.first_name.isEmpty())) {

                    if (item2.user != null && item2.user.first_name != null && !item2.user.first_name.isEmpty()) {
                        Character a = item1.user.first_name.toCharArray()[0];
                        String n1 = String.valueOf(a).toUpperCase();

                        // The pattern matches any single character outside A–Z and a–z, such as
                        // digits, punctuation or accented letters.
                        if (n1.matches("^.*[^a-zA-Z].*$")) {
                            Log.d("test", "not alphabet : " + n1);
                            return 1;
                        }

                        char b = item2.user.first_name.toCharArray()[0];
                        String n2 = String.valueOf(b).toUpperCase();

                        if (n2.matches("^.*[^a-zA-Z].*$")) {
                            Log.d("test", "not alphabet : " + n2);
                            return -1;
                        }
                        return n1.compareTo(n2);
                    } else {
                        return -1;
                    }
                } else {
                    return 1;
                }
            });
    }

    @Override
    public String getSearchKey() {
        return edtSearch.getText().toString().trim();
    }

    /**
     * The text argument is not passed on; getSearchKey exposes the trimmed search field to callers
     * of the view interface. Paging is stopped and reset to page 1 before the new query loads, and
     * the list returns to the top.
     */
    private void filterContactList(String text) {
        mEndlessRecyclerViewAdapter.onDataReady(false);

        currentPage = 1;
        composeChatPresenter.getContacts(currentPage);
        rvContacts.scrollToPosition(0);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * A fresh list, so the receiving screen can change it without touching userSelectedMap.
     */
    private ArrayList<ChatContactItem> getSelectedContacts() {
        ArrayList<ChatContactItem> selectedContacts = new ArrayList<>();
        selectedContacts.addAll(userSelectedMap.values());
        return selectedContacts;
    }

    /**
     * Syncs the counters and visible fields with the current selection. Broadcast mode shows the
     * tag row and the group name only when at least one tag id exists. Other modes need at least 2
     * contacts for a group name: with 1 selected, the name is hidden and cleared and the
     * new-message label shows, and with 0, the contact row is hidden too.
     */
    private void updateLayoutContact() {

        int size = userSelectedMap.size();
        tvNumOfContacts.setText(String.valueOf(size));

        if (mode.equals(RoomMode.BROADCAST.getValue())) {
            if (selectedTagIds != null) {
                tvNumOfTags.setText(String.valueOf(selectedTagIds.size()));
                if (selectedTagIds.size() == 0) {
                    tvNumOfTags.setVisibility(View.GONE);
                    layoutTags.setVisibility(View.GONE);
                } else {
                    layoutTags.setVisibility(View.VISIBLE);
                    tvNumOfTags.setVisibility(View.VISIBLE);
                    edtGroupName.setVisibility(View.VISIBLE);
                    tvNewMsg.setVisibility(View.GONE);
                }
            } else {
                layoutContact.setVisibility(View.GONE);
            }
        } else {
            if (size < 2) {
                edtGroupName.setVisibility(View.GONE);
                edtGroupName.getText().clear();
                tvNewMsg.setVisibility(View.VISIBLE);
            } else {
                edtGroupName.setVisibility(View.VISIBLE);
                tvNewMsg.setVisibility(View.GONE);
            }

            if (size == 0) {
                layoutContact.setVisibility(View.GONE);
            } else {
                layoutContact.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the current selection stays as it was.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case SELECTED_CONTACTS_REQUEST_CODE:

                    if (data != null) {

                        Bundle bundle = data.getExtras();
                        if (bundle != null && bundle.containsKey("SELECTED_CONTACTS")) {

                            // The returned list replaces the whole selection. The map is cleared,
                            // then each loaded contact is marked selected only if its user_id
                            // matches a returned entry.
                            List<ChatContactItem> select_item_list = (ArrayList<ChatContactItem>) bundle.get("SELECTED_CONTACTS");
                            userSelectedMap.clear();
                            if (select_item_list != null && select_item_list.size() > 0) {

                                if (allContacts != null && allContacts.size() > 0) {
                                    for (ChatContactItem item : allContacts) {
                                        boolean isSelected = false;
                                        for (ChatContactItem item1 : select_item_list) {
                                            // The map is refilled from inside this loop, so it
                                            // stays empty when no page is loaded, even if the
                                            // returned list has entries.
                                            userSelectedMap.put(item1.user.user_id, item1);
                                            UserEntity user1 = item1.user;
                                            UserEntity user2 = item.user;

                                            if (user1 != null && user1.user_id != null && user2 != null && user2.user_id != null && user2.user_id.equals(user1.user_id)) {
                                                isSelected = true;
                                                break;
                                            }
                                        }
                                        item.isSelected = isSelected;
                                    }
                                }
                            } else {  // remove all selected contacts

                                // An empty or null returned list means every contact was
                                // unselected.
                                if (allContacts != null && allContacts.size() > 0) {
                                    for (ChatContactItem item : allContacts) {
                                        item.isSelected = false;
                                    }
                                }
                            }

                            if (adapter != null) {
                                adapter.setDataSource(allContacts);
                            }
                            updateLayoutContact();
                        }

                        edtSearch.requestFocus();
                        UIUtils.showSoftKeyboard(this);
                    }

                    break;

                case SELECTED_TAGS_REQUEST_CODE:

                    if (data != null) {
                        Bundle bundle = data.getExtras();

                        if (bundle != null) {
                            // The chosen users arrive through the UserChatResultList singleton,
                            // not through the result bundle.
                            List<UserEntity> selectedContacts = UserChatResultList.getInstance().getData();

                            if (allContacts != null && allContacts.size() > 0) {

                                // remove all selected contact from tags
                                if (selectedContactsFromTags != null && selectedContactsFromTags.size() > 0) {
                                    for (ChatContactItem chatContactItem : selectedContactsFromTags) {
                                        for (ChatContactItem item : allContacts) {
                                            if (item.user.user_id.equals(chatContactItem.user.user_id)) {
                                                item.isSelected = false;
                                            }
                                        }
                                    }
                                }

                                selectedContactsFromTags = new ArrayList<>();

                                // Marks each user from the tag result that appears on the loaded
                                // page and records it for the next undo. These marks change
                                // isSelected only and leave userSelectedMap and the contact count
                                // alone.
                                if (selectedContacts != null && selectedContacts.size() > 0) {
                                    for (UserEntity userEntity : selectedContacts) {
                                        for (ChatContactItem item : allContacts) {
                                            if (item.user.user_id.equals(userEntity.user_id)) {
                                                item.isSelected = true;
                                                selectedContactsFromTags.add(item);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                            // Tag ids are replaced only when the key is present; otherwise the
                            // earlier ids are kept.
                            if (bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS")) {
                                selectedTagIds = (ArrayList<Long>) bundle.getSerializable("SelectingTagsActivity.SELECTED_TAGS_IDS");
                            }

                            updateLayoutContact();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns the first selected entry in page order, or null when nothing on the loaded page is
     * selected.
     */
    private ChatContactItem getSelectedContactOneToOne() {
        if (allContacts != null && allContacts.size() > 0) {
            for (ChatContactItem tmp : allContacts) {
                if (tmp != null && tmp.isSelected)
                    return tmp;
            }
        }
        return null;
    }
}
