/*
 * Lets the user pick chat participants and write a first message, then opens a new conversation
 * built from either tags or an explicit contact list. Intent extras seed the starting state
 * (preselected contact ids, tag ids, mode, tag operator, participant count). The presenter is then
 * asked for contact pages and calls back into showContactsToUI. Selection state lives on the
 * ChatContactItem objects in allContacts, and the send path, the counters and the picker results
 * all read or rewrite that list. The dynamic_status flag starts true and turns false once a
 * contact is toggled in the list, and from then on the room is sent with contact ids instead of
 * tags. Media messages go through onActivityResult, where one result code opens the photos manager
 * and another creates the room with the returned media and caption.
 */
package com.belredex.allysian.ui.chat.compose;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CreateChatRoomRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.entities.ChatContactItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.chat.UserChatResultList;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;
import com.belredex.allysian.utils.listener.SimpleTextWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.utils.FileCache;

/**
 * Acts as the presenter's view and is also handed as the callback to the contacts adapter, the
 * endless-scroll wrapper and the swipe-refresh layout.
 */
public class ComposeChatActivity extends BaseActivity implements ComposeChatPresenter.View {

    /**
     * Request codes for the contact picker and the tag picker; onActivityResult matches on them.
     */
    private static final int SELECTED_CONTACTS_REQUEST_CODE = 1;
    private static final int SELECTED_TAGS_REQUEST_CODE = 2;
    private static final int LIMIT = 20;

    @BindView(R.id.edtSearch) EditText edtSearch;
    @BindView(R.id.rvContacts)
    RecyclerView rvContacts;
    @BindView(R.id.conversation_animator_input_message)
    BetterViewAnimator animatorInputMessage;
    @BindView(R.id.conversation_add_media)
    AppCompatCheckBox cbxAddMedia;
    @BindView(R.id.edtNewMsg)
    AppCompatEditText edtNewMessage;
    @BindView(R.id.btn_send_message)
    Button btnSendMessage;
    @BindView(R.id.edtGroupName)
    EditText edtGroupName;
    @BindView(R.id.tvNewMsg)
    TextView tvNewMsg;
    @BindView(R.id.layoutContact)
    LinearLayout layoutContact;
    @BindView(R.id.tvNumOfContacts)
    TextView tvNumOfContacts;
    @BindView(R.id.tvNumOfTags)
    TextView tvNumOfTags;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layoutExtendOptions)
    LinearLayout layoutExtendOptions;

    private ComposeChatPresenter composeChatPresenter;
    private ContactsAdapter adapter;
    /**
     * Set from the last loaded page; onLoadMoreRequested asks for another page only while it is
     * true.
     */
    private boolean isNext;
    private EndlessRecyclerViewAdapter mEndlessRecyclerViewAdapter;
    /**
     * Cache-file URI created when the photo dialog opens; it is saved and restored across
     * recreation because result code 10 reads its path.
     */
    private Uri imageURI;
    /**
     * True means the room is built from tags; any manual toggle in the list sets it false, and
     * nothing in this activity sets it back.
     */
    private boolean dynamic_status = true;
    /**
     * Rebuilt by showContactsToUI from the page just received; every selection check and count
     * reads this list.
     */
    private List<ChatContactItem> allContacts = new ArrayList<>();
    private List<ChatContactItem> addedContactList = new ArrayList<>();

    /**
     * Starts empty, may be replaced by the incoming room's tags or the tag picker result, and is
     * set to null on send for non-dynamic rooms.
     */
    private ArrayList<Long> selectedTagIds = new ArrayList<>();
    /**
     * Stays null unless a chat room item arrives in the extras; isInContactList is only reached
     * when it is non-null and non-empty.
     */
    private ArrayList<String> selectedContactIds;
    private ChatRoomItem chatRoomItem;
    private String operator;
    private int numberUser;
    /**
     * Contacts that were selected because of tags, kept so the next tag result can unselect them
     * before applying the new set.
     */
    private ArrayList<ChatContactItem> selectedContactsFromTags = new ArrayList<>();
    private List<Tags> selectedList = null;
    private String mode = null;
    private boolean isAllContacts = false;
    /**
     * One-based page index: reset to 1 by refresh and search, pre-incremented by load-more.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isAllContacts = bundle.getBoolean("allcontact", false);
            chatRoomItem = null;
            // When a room item is passed, its contact ids, mode, operator, tags and participant
            // count become the starting state; the cast below needs dynamic_tags to be an
            // ArrayList at runtime.
            if (bundle.containsKey("ARG_CHAT_ROM_ITEM_OBJ")) {
                chatRoomItem = Parcels.unwrap(bundle.getParcelable("ARG_CHAT_ROM_ITEM_OBJ"));
                selectedContactIds = chatRoomItem.selectedContactIds;
                mode = chatRoomItem.mode;
                operator = chatRoomItem.tag_operator;
                selectedTagIds = (ArrayList<Long>) chatRoomItem.dynamic_tags;
                selectedList = chatRoomItem.selectedTags;
                numberUser = chatRoomItem.total_participants;
            }
        }

        // -1 marks a missing tagId extra; a given tag is appended to any tags taken from the room
        // item.
        long tagId = bundle != null ? bundle.getLong("tagId", -1) : -1;
        if(tagId != -1) selectedTagIds.add(tagId);

        // A mode from the room item takes precedence over a plain "mode" extra.
        if (mode == null && bundle != null && bundle.containsKey("mode")) {
            mode = bundle.getString("mode");
        }

        // setupContactViews uses the annotated view fields, so it runs only after the layout is
        // set.
        setContentView(R.layout.activity_compose_chat_home);
        if (savedInstanceState != null) {
            imageURI = savedInstanceState.getParcelable("imageURI");
        }

        setupContactViews();

        // The presenter is created after the adapters exist, so its first callback for page 1
        // finds them ready.
        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContactsDataRepository contactsDataRepository = new ContactsDataRepository(serverAPI);
        composeChatPresenter = new ComposeChatPresenter(contactsDataRepository);
        composeChatPresenter.bindView(this);
        composeChatPresenter.getContacts(currentPage);
    }

    private void setupContactViews() {
        setupTextChangedEvent();
        adapter = new ContactsAdapter(getLayoutInflater(), this);
        // The endless wrapper wraps the contacts adapter and calls back into this activity when
        // more rows are needed.
        mEndlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(), adapter, this);
        rvContacts.setAdapter(mEndlessRecyclerViewAdapter);
        rvContacts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvContacts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll that is not idle (dragging or settling) collapses the media panel and
                // unchecks its checkbox so the two stay in step.
                if (RecyclerView.SCROLL_STATE_IDLE != newState) {
                    if (animatorInputMessage.getVisibility() == View.VISIBLE) {
                        animatorInputMessage.setVisibility(View.GONE);
                        cbxAddMedia.setChecked(false);
                    }
                }
            }
        });

        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setColorSchemeColors(ResourcesCompat.getColor(getResources(), R.color.pd_blue, getTheme()));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setupTextChangedEvent() {
        // Each search restarts loading from page 1; filterContactList ignores the text argument,
        // and the current key is read back through getSearchKey.
        this.edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String text) {
                filterContactList(text);
            }
        });
        // Both branches return false, so after the keyboard is hidden the editor still performs
        // its default action.
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                UIUtils.hideSoftKeyboard(this);
                return false;
            }
            return false;
        });
        this.edtNewMessage.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty, e.g. "   " trims to length 0 and the send
                // button is hidden.
                boolean isEmpty = s.toString().trim().length() <= 0;
                btnSendMessage.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void showLoadingProgress() {
        // runOnUiThread plus post let this be called from any thread; the null check is repeated
        // inside the posted runnable because it runs later.
        runOnUiThread(() -> {
            if(swipeRefreshLayout != null) swipeRefreshLayout.post(() -> {
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(true);
            });
        });
    }

    @Override
    public void hideLoadingProgress() {
        runOnUiThread(() -> {
            if (swipeRefreshLayout != null) swipeRefreshLayout.post(() -> {
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
            });
        });
    }

    /**
     * Linear scan for an exact id match; the caller ensures selectedContactIds is non-null.
     */
    private boolean isInContactList(String uID){
        boolean isContain = false;

        for(String id : selectedContactIds){
            if(id.equals(uID)){
                isContain = true;
                break;
            }
        }

        return isContain;
    }

    @Override
    public void showContactsToUI(List<UserEntity> contactEntities, int total, boolean isNext) {
        this.isNext = isNext;
        // Each call replaces allContacts with fresh items for this page, so earlier item objects
        // are no longer in the list.
        allContacts = new ArrayList<>();
        if(contactEntities != null) {
            for (UserEntity chatContactEntity : contactEntities) {
                ChatContactItem chatContactItem = new ChatContactItem();
                chatContactItem.user = chatContactEntity;
                // With the "allcontact" extra every item starts selected, and the id-based
                // preselection below is skipped.
                chatContactItem.isSelected = isAllContacts ? true : false;
                allContacts.add(chatContactItem);
            }
        }

        //if user isn't all contact
        if(!isAllContacts){
            //check if exist list of contacts
            if (selectedContactIds != null && selectedContactIds.size() > 0) {
                //filter contact user list by contact list id
                for (ChatContactItem chatContactItem : allContacts) {
                    //check if exist contact user in the list
                    if (isInContactList(chatContactItem.user.user_id)) {
                        // A preselected contact is also recorded as tag-derived when tags exist,
                        // so a later tag result can unselect it.
                        chatContactItem.isSelected = true;
                        //check if tag list exist
                        if (selectedTagIds != null && selectedTagIds.size() > 0) {
                            selectedContactsFromTags.add(chatContactItem);
                        }
                    }
                }
            }
        }

        // Example: isNext false, 5 entities and total 5 gives setTotalItem(5) and an empty
        // UserEntity appended to the incoming list; with 3 entities, or when isNext is true, the
        // total passed is 0.
        if (!isNext && contactEntities.size() > 3 && total == contactEntities.size()) {
            contactEntities.add(new UserEntity());
            adapter.setTotalItem(total);
        } else {
            adapter.setTotalItem(0);
        }
        adapter.setIsNext(isNext);
        // Tells the endless wrapper whether to keep offering load-more after this page.
        mEndlessRecyclerViewAdapter.onDataReady(isNext);
        adapter.setDataSource(allContacts);

        updateLayoutContact();
    }

    @Override
    public void showLoadingContactsError(Throwable t) {
        // Errors go to the base handleErrors and the spinner is stopped so it does not keep
        // spinning after a failed load.
        runOnUiThread(() -> {
            handleErrors(t);
            if (swipeRefreshLayout != null) swipeRefreshLayout.post(() -> {
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
            });
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from the first page.
        currentPage = 1;
        composeChatPresenter.getContacts(currentPage);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageURI", imageURI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the spinner so it is not left running while the activity is paused.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment, so page 2 is requested after page 1; with isNext false no request is
        // made.
        if(isNext) composeChatPresenter.getContacts(++currentPage);
    }

    @Override
    public void selectedContact(ChatContactItem chatContactItem) {
        // Any manual select or unselect switches the room to explicit contacts.
        updateLayoutContact();
        dynamic_status = false;
    }

    @Override
    public void unSelectedContact(ChatContactItem chatContactItem) {
        updateLayoutContact();
        dynamic_status = false;
    }

    @OnFocusChange(R.id.edtNewMsg)
    public void onNewMessageFocusChange(boolean hasFocus) {
        // Focusing the message field collapses the media panel.
        if (hasFocus) {
            if (animatorInputMessage.getVisibility() == View.VISIBLE) {
                animatorInputMessage.setVisibility(View.GONE);
                cbxAddMedia.setChecked(false);
            }
        }
    }

    @OnClick(R.id.btn_send_message)
    public void onSendMessageButtonClick() {
        String message = edtNewMessage.getText().toString().trim();
        String groupName = edtGroupName.getText().toString().trim();

        // An empty list rather than null makes isValid show the "no user selected" toast;
        // getContacts also switches mode to one-to-one when exactly one id is selected.
        List<String> contactList = new ArrayList<>();
        if (getContacts() != null && getContacts().size() > 0) {
            contactList = getContacts();
        }

        //over limit
        if (contactList.size() > whiteLabelSettingPresenter.getWLData().chat_max_participants.value) {
            // When more ids are selected than the configured chat_max_participants value, e.g. 51
            // against a limit of 50, only a dialog is shown and nothing is sent.
            DialogFactory.showConfirmDialog(this,
                    getString(R.string.toast_header_total_users),
                    getString(R.string.toast_content_total_users_limit, whiteLabelSettingPresenter.getWLData().chat_max_participants.value),
                    null).show();

        } else if (isValid(contactList, message)) {
            // a dynamic room is built from tags, otherwise from the picked contacts
            if (dynamic_status) {
                // Nulling the unused source means the request carries either tag ids with the
                // operator or contact ids, never both.
                contactList = null;
            } else {
                selectedTagIds = null;
                selectedList = null;
            }
            CreateChatRoomRequest request = new CreateChatRoomRequest(groupName, mode, selectedTagIds,
                    contactList, message, operator, dynamic_status);
            // Reuses the room item from the extras when there is one, keeping its other fields.
            chatRoomItem = setDataChatRoomItem(dynamic_status, selectedList, operator, numberUser);
            if(chatRoomItem != null) {
                Navigator.openConversation(this, request, null, chatRoomItem);
            }
            finish();
        }
    }

    /**
     * Creates an item only when none exists and overwrites just these four fields, so mode, title
     * and contact ids from an incoming item are kept.
     */
    private ChatRoomItem setDataChatRoomItem(Boolean dynamic_status, List<Tags> selectedTags,
                                             String tag_operator, int total_participants){
        if(chatRoomItem == null){
            chatRoomItem = new ChatRoomItem();
        }
        chatRoomItem.dynamic_status = dynamic_status;
        chatRoomItem.selectedTags = selectedTags;
        chatRoomItem.tag_operator = tag_operator;
        chatRoomItem.total_participants = total_participants;
        return chatRoomItem;
    }

    /**
     * The contact check comes first: with nothing selected and an empty message, only the
     * selection toast appears.
     */
    private boolean isValid(List<String> contact_list, String mess) {
        if (contact_list == null || contact_list.isEmpty()) {
            Toast.makeText(this, R.string.message_empty_select_user, Toast.LENGTH_SHORT).show();
            return false;
        } else if (mess.isEmpty()) {
            edtNewMessage.setError(getString(R.string.empty_message));
            return false;
        }

        return true;
    }

    /**
     * Returns ids of selected items that have a user, or null when none match. Example: one
     * selected gives mode one-to-one; two or more leave mode unchanged.
     */
    private List<String> getContacts() {

        if ((allContacts != null) && (allContacts.size() > 0)) {
            List<String> Ids = new ArrayList<>();
            for (ChatContactItem chatContactItem : allContacts) {
                if (chatContactItem.isSelected && (chatContactItem.user != null)) {
                    Ids.add(chatContactItem.user.user_id);
                }
            }

            if (Ids.size() > 0){
                //if selected contacts = 1 -> 1:1
                if(Ids.size() == 1){
                    mode = RoomMode.ONE_TO_ONE.getValue();
                }
                return Ids;
            }
        }

        return null;
    }

    @OnClick(R.id.toolbar_cancel_text)
    public void tappedOnCancel() {
        UIUtils.hideSoftKeyboard(this);
        onBackPressed();
    }

    @OnClick(R.id.tapToOpenContact)
    public void tappedOnContact() {
        // Hands the currently selected items to the picker; its result arrives under
        // SELECTED_CONTACTS_REQUEST_CODE.
        Navigator.openSelectedContacts(this, getSelectedContacts(), SELECTED_CONTACTS_REQUEST_CODE);
    }

    @OnClick(R.id.tapToOpenTags)
    public void tappedOnTags() {
        // Opens the tag picker with the current tag ids and the "AND" operator; its result arrives
        // under SELECTED_TAGS_REQUEST_CODE.
        Navigator.openSelectingTags(this, selectedTagIds, "AND", SELECTED_TAGS_REQUEST_CODE, false);
    }

    @OnClick(R.id.conversation_add_media)
    public void onAddMedia() {
        FileCache cache = new FileCache(this);
        // Each tap makes a new cache path named from the current milliseconds, e.g.
        // "<cacheDir>/1700000000000.jpeg", and stores it in imageURI for the later result.
        imageURI = Uri.fromFile(new File(cache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg"));
        String color = null;
        // The dialog color stays null when the white-label presenter is not set.
        if(WhiteLabelSettingActivity.whiteLabelSettingPresenter != null){
            color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
        }
        DialogFactory.createSelectPhotoDialogChatConversation(this,
                imageURI, 2, color).show();
    }

    @OnClick(R.id.conversation_add_photo) public void onAddPhoto() {
        FileCache cache = new FileCache(this);
        // Builds a new cache path the same way onAddMedia does and stores it in imageURI for the
        // later result.
        imageURI = Uri.fromFile(new File(cache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg"));
        String color = null;
        // As in onAddMedia, the dialog color stays null when the white-label presenter is not set.
        if(WhiteLabelSettingActivity.whiteLabelSettingPresenter != null){
            color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
        }
        DialogFactory.createSelectPhotoDialogChatConversation(this,
                imageURI, 2, color).show();
    }

    @OnClick(R.id.conversation_add_location) public void onAddLocation() {

    }

    @OnClick(R.id.conversation_add_survey) public void onAddSurvey() {

    }

    private void sortContactsByAlphabet(List<ChatContactItem> data) {
        if (data != null && data.size() > 1) {
            Collections.sort(data, (chatContactItem, chatContactItem2) -> {
                if (chatContactItem.user == null || chatContactItem.user.first_name == null ||
                        chatContactItem.user.first_name.isEmpty()) {
                    return 1;
                } else if (chatContactItem2.user == null || chatContactItem2.user.first_name == null ||
                        chatContactItem2.user.first_name.isEmpty()) {
                    return -1;
                } else {
                    String user1 = String.valueOf(chatContactItem.user.first_name.toCharArray()[0]).toUpperCase();
                    if (user1.matches("^.*[^a-zA-Z].*$")) {
                        Log.d("test", "not alphabet : " + user1);
                        return 1;
                    }

                    String user2 = String.valueOf(chatContactItem2.user.first_name.toCharArray()[0]).toUpperCase();
                    if (user2.matches("^.*[^a-zA-Z].*$")) {
                        Log.d("test", "not alphabet : " + user2);
                        return -1;
                    }
                    return user1.compareTo(user2);
                }
            });
        }
    }

    @Override public String getSearchKey() {
        // Trimmed search text, so leading or trailing spaces do not change the key.
        return this.edtSearch.getText().toString().trim();
    }

    private void filterContactList(String searchKey) {
        // Load-more is switched off until the new first page arrives, and the list scrolls to the
        // top to show it.
        this.mEndlessRecyclerViewAdapter.onDataReady(false);
        currentPage = 1;
        this.composeChatPresenter.getContacts(currentPage);
        this.rvContacts.scrollToPosition(0);
    }

    /**
     * Always returns a list, empty when nothing is selected.
     */
    private ArrayList<ChatContactItem> getSelectedContacts() {
        ArrayList<ChatContactItem> selectedItems = new ArrayList<>();
        if (allContacts != null && allContacts.size() > 0) {
            for (ChatContactItem chatContactItem : allContacts) {
                if (chatContactItem.isSelected) {
                    selectedItems.add(chatContactItem);
                }
            }
        }
        return selectedItems;
    }

    private void updateLayoutContact() {
        // The group name field appears only for two or more selected contacts, e.g. 1 shows the
        // plain title; 0 also hides the contacts row.
        int numOfSelectedContacts = getSelectedContacts().size();
        tvNumOfContacts.setText(String.valueOf(numOfSelectedContacts));
        if (numOfSelectedContacts < 2) {
            edtGroupName.setVisibility(View.GONE);
            tvNewMsg.setVisibility(View.VISIBLE);
        } else {
            edtGroupName.setVisibility(View.VISIBLE);
            tvNewMsg.setVisibility(View.GONE);
        }

        if (numOfSelectedContacts == 0) {
            layoutContact.setVisibility(View.GONE);
        } else {
            layoutContact.setVisibility(View.VISIBLE);
        }

        // The tag count is hidden at zero and left untouched when selectedTagIds is null.
        if(selectedTagIds != null){
            tvNumOfTags.setText(String.valueOf(selectedTagIds.size()));
            if(selectedTagIds.size() == 0){
                tvNumOfTags.setVisibility(View.GONE);
            }else{
                tvNumOfTags.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        ArrayList<MediaItem> mediaItemArrayList = new ArrayList<>();
        switch (requestCode) {
            // Each loaded contact is marked selected exactly when its user_id appears in the
            // returned list; an empty or missing list clears every selection.
            case SELECTED_CONTACTS_REQUEST_CODE:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null && bundle.containsKey("SELECTED_CONTACTS")) {
                        List<ChatContactItem> selectedList = (ArrayList<ChatContactItem>) bundle.get("SELECTED_CONTACTS");
                        if ((selectedList != null) && (selectedList.size() > 0) && (allContacts != null) && (allContacts.size() > 0)) {
                            for (ChatContactItem itemContact : allContacts) {
                                boolean isSelected = false;
                                for (ChatContactItem item : selectedList) {
                                    if (itemContact.user != null && itemContact.user.user_id != null && item.user != null && item.user.user_id != null) {
                                        if (item.user.user_id.equals(itemContact.user.user_id)) {
                                            isSelected = true;
                                            break;
                                        }
                                    }
                                }
                                itemContact.isSelected = isSelected;
                            }
                        } else {
                            if ((allContacts != null) && (allContacts.size() > 0)) {
                                for (ChatContactItem itemContact : allContacts) {
                                    itemContact.isSelected = false;
                                }
                            }
                        }

                        // The adapter gets the list again because the items were changed in place.
                        if(adapter != null) adapter.setDataSource(allContacts);

                        updateLayoutContact();
                    }
                }
                break;
            // Result code 10 wraps the file at imageURI into one media item and forwards it to the
            // photos manager.
            case 10:
                mediaItemArrayList.add(new MediaItem(imageURI.getPath()));
                Navigator.openPhotosManager(this, mediaItemArrayList);
                break;
            // Result code 21 needs both the media list and caption extras; it builds the room
            // request with the returned media.
            case 21:
                Bundle extras = data.getExtras();
                if ((extras != null) && extras.containsKey("PhotosManagerActivity.MEDIA_LIST") && extras.containsKey("PhotosManagerActivity.MEDIA_CAPTION")) {
                    String groupName = edtGroupName.getText().toString().trim();

                    //get list of contact
                    List<String> contactList = getContacts();

                    //set group name if 1:1
                    if((RoomMode.ONE_TO_ONE.getValue()).equals(mode) && !dynamic_status && TextUtils.isEmpty(groupName)){
                        // For an explicit one-to-one room with no group name, the title becomes
                        // first_name and last_name joined by a space.
                        ChatContactItem contactItem = getSelectedContactOneToOne();
                        if(contactItem != null && contactItem.user != null) {
                            groupName = String.format("%s %s", contactItem.user.first_name, contactItem.user.last_name);
                        }
                    }

                    // This constructor takes only name, mode and contact ids; the caption becomes
                    // the first message with type 1.
                    CreateChatRoomRequest request = new CreateChatRoomRequest(groupName, mode, contactList);
                    String message = extras.getString("PhotosManagerActivity.MEDIA_CAPTION");
                    CreateChatRoomRequest.FirstMessage firstMessage = new CreateChatRoomRequest.FirstMessage();
                    firstMessage.message = message;
                    firstMessage.type = 1;
                    request.first_message = firstMessage;

                    //get list of media resources
                    ArrayList<MediaItem> listMedia = extras.getParcelableArrayList("PhotosManagerActivity.MEDIA_LIST");

                    // Explicit-contact rooms carry no tags on the room item.
                    if(!dynamic_status){
                        selectedList = null;
                    }

                    chatRoomItem = setDataChatRoomItem(dynamic_status, selectedList, operator, numberUser);
                    if (chatRoomItem != null) {
                        // Title and mode are copied onto the item here because this path does not
                        // go through the send button.
                        chatRoomItem.title = groupName;
                        chatRoomItem.mode = mode;
                        Navigator.openConversation(this, request, listMedia, chatRoomItem);
                    }
                    finish();
                }
                break;

            // Result code 20 collapses the media panel and forwards "selectedMedia" to the photos
            // manager only when it is non-empty.
            case 20:

                // hide input media
                animatorInputMessage.setVisibility(View.GONE);
                cbxAddMedia.setChecked(false);

                ArrayList<MediaItem> mediaItems = data.getParcelableArrayListExtra("selectedMedia");
                if (mediaItems != null && mediaItems.size() > 0) {
                    Navigator.openPhotosManager(this, mediaItems);
                }
                break;
            case SELECTED_TAGS_REQUEST_CODE:
                if(data != null){
                    Bundle bundle2 = data.getExtras();
                    if (bundle2 != null) {
                        // The users matching the chosen tags come from the UserChatResultList
                        // singleton, not from the result bundle.
                        List<UserEntity> taggedUserList = UserChatResultList.getInstance().getData();
                        if ((allContacts != null) && (allContacts.size() > 0)) {
                            //remove tags which is unchecked
                            if((selectedContactsFromTags != null) && (selectedContactsFromTags.size() > 0)){
                                //un-check old tags
                                for(ChatContactItem selectedItem : selectedContactsFromTags){
                                    for(ChatContactItem chatContactItem : allContacts){
                                        if(chatContactItem.user.user_id.equals(selectedItem.user.user_id)){
                                            chatContactItem.isSelected = false;
                                        }
                                    }
                                }
                            }
                            selectedContactsFromTags = new ArrayList<>();
                            //if any contact had been selected
                            if(taggedUserList != null && taggedUserList.size() > 0){
                                //check tag
                                for (UserEntity userItem : taggedUserList) {
                                    for (ChatContactItem chatContactItem : allContacts) {
                                        if (chatContactItem.user.user_id.equals(userItem.user_id)) {
                                            chatContactItem.isSelected = true;
                                            selectedContactsFromTags.add(chatContactItem);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Items were changed in place, so the adapter only needs a refresh.
                        if(adapter != null) adapter.notifyDataSetChanged();
                        // Tag ids are replaced only when the picker returned them; otherwise the
                        // previous ids remain.
                        if (bundle2.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS")) {
                            selectedTagIds = (ArrayList) bundle2.getSerializable("SelectingTagsActivity.SELECTED_TAGS_IDS");
                        }
                        updateLayoutContact();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns the first selected item in list order, or null when none is selected.
     */
    private ChatContactItem getSelectedContactOneToOne(){
        if ((allContacts != null) && (allContacts.size() > 0)) {
            for (ChatContactItem chatContactItem : allContacts) {
                if(chatContactItem != null) {
                    if (chatContactItem.isSelected) {
                        return chatContactItem;
                    }
                }
            }
        }
        return null;
    }
    
    @Override
    public Context getContext() {
        // The activity itself serves as the view's Context.
        return this;
    }
}
