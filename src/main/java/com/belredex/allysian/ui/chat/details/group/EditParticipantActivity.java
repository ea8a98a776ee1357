/*
 * Lets the user edit a group chat's participants by ticking entries in their contact list. On
 * start it pages through the room's participants via the presenter and appends each page to
 * listParts. It then loads the user's contacts and pre-selects those already in the room. The
 * selection lives in the isSelected flags of contactList items, and the selected-contacts and
 * tag-picking screens can change it through onActivityResult. Apply compares the selection with
 * listParts, adds new ids first, removes dropped ones after adding completes, and then returns
 * RESULT_OK; a listener callback closes the screen early.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatContactItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.event_bus.broadcast.ListenerLockChat;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.chat.UserChatResultList;
import com.belredex.allysian.ui.chat.compose.ContactsAdapter;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Scoped per activity and injected through the application component. It acts both as the contacts
 * adapter's selection listener and as the presenter's view.
 */
@ActivityScope
public class EditParticipantActivity extends BaseActivity implements ContactsAdapter.SelectedContactListener, EditParticipantPresenter.View {

    //region SIMPLE PROPERTIES

    private static final int SELECTED_CONTACTS_REQUEST_CODE = 1;
    /**
     * The two request codes keep picker results apart in onActivityResult: 1 is the
     * selected-contacts screen and 2 is the tag picker.
     */
    private static final int SELECTED_TAGS_REQUEST_CODE = 2;

    /**
     * Injected in onCreate before bindView, so nothing may use it earlier.
     */
    @Inject
    public EditParticipantPresenter editParticipantPresenter;

    //region VIEWS
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rvContacts)
    RecyclerView rvContacts;
    /**
     * Every text change filters the list through searchContacts.
     */
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    //endregion

    //region VARIABLES
    private ContactsAdapter adapter;
    /**
     * Current room participants. It starts from the "contacts" extra, or empty, and each fetched
     * page is appended to it. Pre-selection and the add/remove diffs are both measured against
     * this list.
     */
    private List<UserEntity> listParts = new ArrayList<>();
    /**
     * Every contact wrapped as a selectable item. showContactsToUI rebuilds it, and its isSelected
     * flags are the only record of the selection.
     */
    private List<ChatContactItem> contactList = new ArrayList<>();
    /**
     * Snapshot of the selection that getAddList and getRemoveList read. It must be refreshed from
     * getSelectedContacts before either of them is called.
     */
    private List<ChatContactItem> addedContactList = new ArrayList<>();
    /**
     * Supplies room_id for every presenter call, and owner, whom getRemoveList never removes.
     */
    private ChatRoomItem chatRoomItem;
    /**
     * Tag ids last returned by the tag picker; they are handed back to it so it reopens with them.
     */
    private ArrayList<Long> selectedTagIds = new ArrayList<>();
    /**
     * Contacts that the last tag result selected, kept so the next tag result can unselect them
     * first.
     */
    private ArrayList<ChatContactItem> selectedContactsFromTags = new ArrayList<>();
    /**
     * Participant page to fetch. It starts at 1 and rises by one for each further page.
     */
    private int currentPage = 1;
    //endregion
    //endregion

    //region LIFECYCLE
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before bindView and before the first request below.
        SkylabApplication.getAppComponent().getEditParticipantsComponent().inject(this);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // settingWhiteLabel touches views, so it runs only after the layout is set.
        setContentView(R.layout.activity_edit_participant);

        /*Register Broadcast*/
        registerBroadcast();

        settingWhiteLabel();

        // There is no null check here: the "roomid" extra is required, because room_id is read at
        // the end of onCreate.
        chatRoomItem = (ChatRoomItem) Parcels.unwrap(getIntent().getParcelableExtra("roomid"));
        listParts = (List<UserEntity>) Parcels.unwrap(getIntent().getParcelableExtra("contacts"));
        // Defaults to empty so the scans in isInParticipantList and the diff helpers never meet a
        // null list.
        if (listParts == null)
            listParts = new ArrayList<>();

        editParticipantPresenter.bindView(this);

        // The adapter exists before the first request, so showContactsToUI always has one to fill.
        adapter = new ContactsAdapter(getLayoutInflater(), this);
        rvContacts.setAdapter(adapter);
        rvContacts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Starts the chain of loads: participant pages come first, then contacts (see
        // updateParticipantList).
        editParticipantPresenter.getListParticipant(chatRoomItem.room_id, currentPage);
    }

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.tvApply)
    TextView tvApply;

    @BindView(R.id.tvNumOfContacts)
    TextView tvNumOfContacts;

    @BindView(R.id.tvNumOfTags)
    TextView tvNumOfTags;

    /**
     * Applies the white-label main colour to the action texts, the counters and their icons. It
     * does so only if the static presenter exists and returns a colour. Color.parseColor throws on
     * a string it cannot parse.
     */
    private void settingWhiteLabel(){
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null){
            String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (color != null){
                tvCancel.setTextColor(Color.parseColor(color));
                tvApply.setTextColor(Color.parseColor(color));
                tvNumOfContacts.setTextColor(Color.parseColor(color));
                tvNumOfTags.setTextColor(Color.parseColor(color));
                ivNumOfContacts.setColorFilter(Color.parseColor(color));
                ivNumOfTags.setColorFilter(Color.parseColor(color));
            }
        }
    }

    /**
     * Lock-chat receiver; it is non-null only while registered.
     */
    private ListenerLockChat broadCast;

    /**
     * Creates the receiver once, with this activity as its callback, and registers it for the
     * lock-chat action. onDestroy pairs it with unregisterBroadcast.
     */
    private void registerBroadcast(){
        IntentFilter filter = new IntentFilter("com.belredex.allysian.update.lockchat");
        if (broadCast == null){
            broadCast = new ListenerLockChat (this);
        }
        getContext().registerReceiver(broadCast, filter);
    }

    /**
     * Nulling the field turns a second call into a no-op instead of a second unregisterReceiver,
     * which would throw.
     */
    private void unregisterBroadcast(){
        if (broadCast != null){
            getContext().unregisterReceiver(broadCast);
            broadCast = null;
        }
    }

    /**
     * Closes the screen without setting a result.
     */
    @Override
    public void onListener() {
        finish();
    }
    //endregion

    //region PRIVATE METHODS

    private boolean isInParticipantList(String uid) {
        // Linear scan of listParts by user_id that stops at the first hit. Each participant's
        // user_id must be non-null.
        boolean bRet = false;
        for (UserEntity user : listParts) {
            if (user.user_id.equals(uid)) {
                bRet = true;
                break;
            }
        }
        return bRet;
    }

    /**
     * Builds a fresh list of the contactList items whose isSelected flag is set; it is empty
     * before contacts load. The items are the same objects held in contactList.
     */
    private ArrayList<ChatContactItem> getSelectedContacts() {
        ArrayList<ChatContactItem> selectedContact = new ArrayList<>();

        if (contactList != null && contactList.size() > 0) {
            for (ChatContactItem item : contactList) {
                if (item.isSelected) {
                    selectedContact.add(item);
                }
            }
        }

        return selectedContact;
    }

    @BindView(R.id.layoutContact)
    LinearLayout layoutContact;

    /**
     * Recounts the selection on every call. The contact bar hides at zero, and 3 selected shows
     * "3". The tag counter shows the number of tag ids and hides at zero; it is skipped when
     * selectedTagIds is null.
     */
    private void updateLayoutContact() {
        int numOfContacts = getSelectedContacts().size();
        tvNumOfContacts.setText(String.valueOf(numOfContacts));
        if (numOfContacts == 0) {
            layoutContact.setVisibility(android.view.View.GONE);
        } else {
            layoutContact.setVisibility(android.view.View.VISIBLE);
        }

        if (selectedTagIds != null) {
            tvNumOfTags.setText(String.valueOf(selectedTagIds.size()));
            if (selectedTagIds.size() == 0) {
                tvNumOfTags.setVisibility(android.view.View.GONE);
            } else {
                tvNumOfTags.setVisibility(android.view.View.VISIBLE);
            }
        }
    }

    /**
     * Collects ids from the snapshot that are not yet in listParts. Example: participants A, B and
     * owner O with selection A, C give [C].
     */
    private List<String> getAddList() {
        List<String> list = new ArrayList<>();
        for (ChatContactItem item : addedContactList) {
            boolean isAdded = false;
            for (UserEntity user : listParts) {
                if (item.user.user_id.equals(user.user_id)) {
                    isAdded = true;
                }
            }
            if (!isAdded)
                list.add(item.user.user_id);
        }
        return list;
    }

    /**
     * Participants to drop are those matching no selected contact, and never the room owner or the
     * signed-in user.
     */
    private List<String> getRemoveList() {
        List<String> list = new ArrayList<>();
        UserDBEntity user = UserDBEntity.get();
        for (UserEntity contact : listParts) {
            // Starting as true for the signed-in user keeps them off the list, and a match in the
            // snapshot keeps a participant too. Example: participants A, B and owner O with
            // selection A, C: A matches, O is the owner, so the result is [B].
            boolean isRemoved = user != null && user.user_id.equals(contact.user_id);
            for (ChatContactItem item : addedContactList) {
                if (contact.user_id.equals(item.user.user_id)) {
                    isRemoved = true;
                }
            }
            if (!isRemoved && !contact.user_id.equals(chatRoomItem.owner))
                list.add(contact.user_id);
        }
        return list;
    }

    //endregion

    //region EVENT LISTENERS
    @OnTextChanged(R.id.edtSearch)
    public void OnTextChanged(CharSequence text) {
        // Re-filters the full contactList on every keystroke.
        searchContacts(text);
    }

    @OnClick(R.id.tvCancel)
    public void onClickCancel() {

        // Cancel reports RESULT_CANCELED, so the caller sees no change.
        setResult(RESULT_CANCELED);
        finish();

    }

    @OnClick(R.id.tvApply)
    public void onClickApply() {
        // Refreshes the snapshot before diffing. Adding runs first, and removal waits for
        // addParticipantComplete, so the two requests never overlap.
        addedContactList = getSelectedContacts();
        List<String> addList = getAddList();
        boolean hasAdd = false;
        if (addList != null && addList.size() != 0) {
            hasAdd = true;
            editParticipantPresenter.addParticipant(chatRoomItem.room_id, addList);
        }
        if (!hasAdd) {
            List<String> removeList = getRemoveList();
            if (removeList != null && removeList.size() != 0)
                editParticipantPresenter.removeParticipant(chatRoomItem.room_id, removeList);
            else {
                // The selection matches the current participants, so the screen closes as
                // cancelled.
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @BindView(R.id.ivNumOfContacts)
    ImageView ivNumOfContacts;

    @BindView(R.id.ivNumOfTags)
    ImageView ivNumOfTags;

    @OnClick(R.id.layoutContact)
    public void tappedOnContact(){
        addedContactList = getSelectedContacts();
        // Opens the selected-contacts screen with the current selection. Its answer arrives in
        // onActivityResult under SELECTED_CONTACTS_REQUEST_CODE.
        Navigator.openSelectedContacts(this, getSelectedContacts(), SELECTED_CONTACTS_REQUEST_CODE);
    }

    @OnClick(R.id.layoutTags)
    public void tappedOnTags(){
        // Opens the tag picker starting from selectedTagIds. Its answer returns under
        // SELECTED_TAGS_REQUEST_CODE.
        Navigator.openSelectingTags(this,selectedTagIds,"AND",SELECTED_TAGS_REQUEST_CODE, false);
    }

    //endregion

    //region PRIVATE METHODS
    private void searchContacts(final CharSequence text) {
        List<ChatContactItem> list = new ArrayList<>();

        if (contactList != null && contactList.size() > 0) {
            for (ChatContactItem item : contactList) {
                // Case-insensitive substring match against "first last", so "ann sm" matches Ann
                // Smith. The filtered list holds the same item objects as contactList, so
                // selections made while filtering still count in getSelectedContacts.
                String stringForSearch = String.format("%s %s", item.user.first_name, item.user.last_name).toLowerCase();

                if (stringForSearch.contains(text.toString().toLowerCase())) {
                    list.add(item);
                }
            }
        }

        adapter.setDataSource(list);
    }
    //endregion

    //region INTERFACE IMPLEMENT
    @Override
    public void selectedContact(ChatContactItem user) {
        // Both selection callbacks only refresh the counters, which read the items' flags.
        updateLayoutContact();
    }

    @Override
    public void unSelectedContact(ChatContactItem user) {
        updateLayoutContact();
    }

    @Override
    public void showLoadingProgress() {
        // The call may come from off the main thread, hence runOnUiThread. post defers
        // setRefreshing until the view can run it. The repeated null check covers bindings cleared
        // in between.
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
        // Posted to the view, and checked for null again in case the binding was cleared before it
        // runs.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(() -> {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void showContactsToUI(List<UserEntity> latestContacts) {
        // Rebuilds the items from scratch, so any earlier selection is replaced by pre-selecting
        // the current participants. Null or empty input gives an empty list.
        contactList = new ArrayList<>();

        if (latestContacts != null && latestContacts.size() > 0) {
            if (latestContacts != null && latestContacts.size() > 0) {
                for (UserEntity user : latestContacts) {
                    ChatContactItem item = new ChatContactItem();

                    item.user = user;
                    item.isSelected = isInParticipantList(user.user_id);
                    contactList.add(item);
                }
            }
        }

        adapter.setDataSource(contactList);
        // Refreshes the counters so existing participants appear in the selected count at once.
        updateLayoutContact();
    }

    @Override
    public void showLoadingContactsError(Throwable error) {
        // Only the spinner is stopped, on the main thread.
        runOnUiThread(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void updateParticipantList(List<UserEntity> users, boolean isNextPage) {
        // Appends each page. While another page exists, the next one is requested with the
        // pre-incremented page number. Contacts load only after the last page, so pre-selection
        // sees every participant. Example: 65 participants at 30 per page take pages 1, 2 and 3,
        // then getContacts.
        listParts.addAll(users);
        if (isNextPage) {
            editParticipantPresenter.getListParticipant(chatRoomItem.room_id, ++currentPage);
        } else {
            editParticipantPresenter.getContacts();
        }
    }

    @Override
    public void removeParticipantComplete() {
        // RESULT_OK with an empty Intent tells the caller that participants changed.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void addParticipantComplete() {
        // Second step of Apply, run once adding is done. Participants no longer selected are
        // removed, and removeParticipantComplete finishes the screen; with nothing to remove, it
        // finishes with RESULT_OK here.
        addedContactList = getSelectedContacts();
        List<String> removeList = getRemoveList();
        if (removeList != null && removeList.size() != 0)
            editParticipantPresenter.removeParticipant(chatRoomItem.room_id, getRemoveList());
        else {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    //endregion

    @Override
    protected void onPause() {
        // Stops and clears the spinner so no refresh animation stays running while the screen is
        // paused.
        super.onPause();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK answers are applied; any other result leaves the selection as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECTED_CONTACTS_REQUEST_CODE:
                    if (intent != null) {
                        Bundle bundle = intent.getExtras();
                        if (bundle != null) {
                            if (bundle.containsKey("SELECTED_CONTACTS")) {
                                // The returned list replaces the selection: a contact is selected
                                // exactly when its user_id appears in the list, and null ids never
                                // match. Example: contacts A, B, C with [B] returned leave only B
                                // selected.
                                List<ChatContactItem> tmpList = (ArrayList<ChatContactItem>) bundle.get("SELECTED_CONTACTS");

                                if (tmpList != null && tmpList.size() > 0) {
                                    if (contactList != null && contactList.size() > 0) {
                                        for (ChatContactItem user : contactList) {
                                            boolean isSelected = false;
                                            for (ChatContactItem selectedContact : tmpList) {
                                                if (selectedContact.user != null && user.user != null) {
                                                    if (selectedContact.user.user_id != null && user.user.user_id != null && selectedContact.user.user_id.equals(user.user.user_id)) {
                                                        isSelected = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            user.isSelected = isSelected;
                                        }
                                    }
                                } else {
                                    // An empty or null returned list clears every selection.
                                    if (contactList != null && contactList.size() > 0) {
                                        for (ChatContactItem user : contactList) {
                                            user.isSelected = false;
                                        }
                                    }
                                }

                                if (adapter != null)
                                    adapter.setDataSource(contactList);

                                updateLayoutContact();
                            }
                        }
                    }
                    break;
                case SELECTED_TAGS_REQUEST_CODE:
                    if (intent != null) {
                        Bundle bundle = intent.getExtras();
                        if (bundle != null) {

                            // Updates the selecting contacts
                            List<UserEntity> selectedContacts = UserChatResultList.getInstance().getData();

                            // Publishes selected contacts from tags
                            if (contactList != null && contactList.size() > 0) {

                                // Reset the previous selected contacts and then get them being selected via tags
                                if (selectedContactsFromTags != null && selectedContactsFromTags.size() > 0) {
                                    // Unselects, by user_id, the contacts that the previous tag
                                    // result had selected before the new one is applied.
                                    for (ChatContactItem previousTaggedContact : selectedContactsFromTags) {
                                        for (ChatContactItem contactItem : contactList) {
                                            if (contactItem.user.user_id.equals(previousTaggedContact.user.user_id)) {
                                                contactItem.isSelected = false;
                                            }
                                        }
                                    }
                                }
                                // Rebuilt so it holds only what this tag result selects.
                                selectedContactsFromTags = new ArrayList<>();

                                if (selectedContacts != null && selectedContacts.size() > 0) {

                                    // Each user from the shared tag result selects at most one
                                    // matching contact, which is remembered for the next undo.
                                    // Users who are not among the contacts are ignored.
                                    for (UserEntity user : selectedContacts) {
                                        for (ChatContactItem user2 : contactList) {
                                            if (user2.user.user_id.equals(user.user_id)) {
                                                user2.isSelected = true;
                                                selectedContactsFromTags.add(user2);
                                                break;
                                            }
                                        }
                                    }

                                }

                                // The flags changed in place on the existing items, so a
                                // data-changed notice is enough.
                                if (adapter != null)
                                    adapter.notifyDataSetChanged();
                            }

                            if (bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS")) {
                                // Tag ids are replaced only when this key is present.
                                selectedTagIds = (ArrayList<Long>) bundle.getSerializable("SelectingTagsActivity.SELECTED_TAGS_IDS");
                            }

                            // The counters refresh whether or not contacts had loaded.
                            updateLayoutContact();
                        }
                    }
                    break;
            }
        }
    }

    //region DESTROY THE ACTIVITY

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the lock-chat receiver that onCreate registered.
        unregisterBroadcast();
    }

    //endregion

    @Override
    public Context getContext() {
        // Serves as the Context used to register and unregister the receiver.
        return this;
    }
}
