/*
 * Shows the signed-in user's chat rooms as a filterable, searchable list with pull-to-refresh and
 * paged loading, and lets the user start new rooms. ChatHomePresenter does the fetching and calls
 * back into the View methods here (showChatRoomsUI, showEmptyUI, showUnReadCount and others),
 * while chatEventListener reacts to socket events by editing the presenter's chatRoomItemList and
 * asking for a refetch. roomList is the adapter's data source; it is rebuilt, deduplicated and
 * sorted on each showChatRoomsUI call. The compose buttons open picker screens with request codes,
 * and onActivityResult turns their result into a checkExistRoomWith call that can end in
 * openChatRoom. The presenter must be bound in onCreate before the socket connects, because every
 * socket handler returns early while the presenter is null.
 */
package com.belredex.allysian.ui.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.SnoozeChatRoomResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatMessage;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.LockChat;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.event_bus.broadcast.UpdateWLSetting;
import com.belredex.allysian.event_bus.models.ChatReadRoomEvent;
import com.belredex.allysian.event_bus.models.ParticipantRoomEvent;
import com.belredex.allysian.event_bus.socket.listener.ChatEventListener;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.ListenerUpdateWL;
import com.belredex.allysian.utils.listener.SearchTextWatcher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class ChatHomeActivity extends BaseActivity implements ChatHomePresenter.View, ListenerUpdateWL {

    @BindView(R.id.mainContainer)
    LinearLayout layoutMain;
    @BindView(R.id.rvHomeChat)
    RecyclerView rvHomeChat;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.imgBorderPeople)
    ImageView imgBorderPeople;
    @BindView(R.id.imgBorderTag)
    ImageView imgBorderTag;
    @BindView(R.id.imgBorderBroadcast)
    ImageView imgBorderBroadcast;
    @BindView(R.id.imgBorderBcc)
    ImageView imgBorderBcc;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.txtCancel)
    TextView txtCancel;
    @BindView(R.id.llPeople)
    LinearLayout llPeople;
    @BindView(R.id.llTag)
    LinearLayout llTag;
    @BindView(R.id.llBroadcast)
    LinearLayout llBroadcast;
    @BindView(R.id.llBcc)
    LinearLayout llBcc;
    @BindView(R.id.imgAdd)
    ImageView btnAdd;
    @BindView(R.id.ll_no_contact_no_conversation)
    LinearLayout layoutNoContact;
    @BindView(R.id.layout_no_conversation)
    LinearLayout layoutNoConversation;
    @BindView(R.id.txt_let_start)
    TextView txtNoConversationMsg;
    @BindView(R.id.txt_no_contact_message)
    TextView txtNoContactMessage;
    @BindView(R.id.txt_no_conversation_people)
    TextView txtNoConversationPeople;
    @BindView(R.id.txt_no_conversation_bcc)
    TextView txtNoConversationBcc;
    @BindView(R.id.txt_no_conversation_tags)
    TextView txtNoConversationTags;
    @BindView(R.id.txt_no_conversation_broadcast)
    TextView txtNoConversationBroadcast;

    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.lineAll)
    View lineAll;
    @BindView(R.id.imvBlueDot)
    ImageView imvBlueDot;
    @BindView(R.id.imvAuthor)
    ImageView imvAuthor;
    @BindView(R.id.lineAuthor)
    View lineAuthor;
    @BindView(R.id.imvGroup)
    ImageView imvGroup;
    @BindView(R.id.lineGroup)
    View lineGroup;
    @BindView(R.id.imvBCC)
    ImageView imvBCC;
    @BindView(R.id.lineBCC)
    View lineBCC;
    @BindView(R.id.imvBroadcast)
    ImageView imvBroadcast;
    @BindView(R.id.lineBroadcast)
    View lineBroadcast;
    @BindView(R.id.imvSnoozed)
    ImageView imvSnoozed;
    @BindView(R.id.lineSnooze)
    View lineSnooze;
    @BindView(R.id.pgLoading)
    ProgressBar progressBarLoading;
    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;
    @BindView(R.id.llOverFloat)
    LinearLayout llOverFloat;
    @BindView(R.id.llFloatLayout)
    LinearLayout llFloatLayout;
    @BindView(R.id.linearLayoutBttn)
    LinearLayout linearLayoutBttn;
    @BindView(R.id.layout_header_chat)
    LinearLayout layoutHeaderChat;
    /**
     * Request codes sent to the picker screens; onActivityResult switches on the same values, so
     * each one has to stay distinct.
     */
    private static final int BROADCAST_REQUEST_CODE = 1;
    private static final int TAG_REQUEST_CODE = 2;
    private static final int PEOPLE_REQUEST_CODE = 3;
    private static final int BBC_REQUEST_CODE = 4;
    private RoomChatAdapter adapter;
    private Animation fab_open;
    /**
     * R.id of the active filter tab; getType maps it to the type string the presenter sends, and
     * layoutAll maps to an empty string.
     */
    private int selectedFilterId;
    private ChatHomePresenter chatHomePresenter;
    /**
     * When false, onResume skips the whole refetch. It is cleared after a picker result and set
     * again by openChatRoom and showLoadingError.
     */
    private boolean updateAtResume = true;
    /**
     * Backing list for the adapter. showChatRoomsUI can replace the reference with the presenter's
     * list, which is why it then hands the list back through updateDataSource.
     */
    private List<ChatRoomItem> roomList = new ArrayList<>();
    /**
     * True until the first batch of rooms arrives, and set back to true on every tab change; it is
     * forwarded to each presenter fetch.
     */
    private boolean showLoading = true;
    /**
     * Contact count from showNumberContact; onAddClick blocks composing when it is 0 and rooms
     * exist.
     */
    private int numberContact;
    private String name_tag = null;
    /**
     * Main colour string from the white-label presenter. It is given to Color.parseColor, which
     * throws IllegalArgumentException for text it cannot parse.
     */
    private String value = null;
    private UpdateWLSetting broadCast;
    /**
     * Socket callbacks registered in onCreate through connect. Each handler first checks for a
     * null presenter, which is what it becomes after onDestroy.
     */
    private ChatEventListener chatEventListener = new ChatEventListener() {
        @Override
        public void onLeaveEvent(UserEntity userEntity, ChatRoomItem chatRoomItem) {
            if (chatHomePresenter == null) {
                return;
            }
            // Passes the number of rooms already loaded, so with 35 rooms on screen the refetch
            // receives 35; with none it uses the two-argument overload.
            if (roomList != null && roomList.size() > 0) {
                chatHomePresenter.getChatRoomsWithEmptyState(showLoading, true, roomList.size());
            } else {
                chatHomePresenter.getChatRoomsWithEmptyState(showLoading, true);
            }
        }

        @Override
        public void onCreateRoomEvent(ChatRoomItem roomItem) {
            if (chatHomePresenter == null) {
                return;
            }
            // Adds the new room to the presenter's cache only when contains, which relies on
            // ChatRoomItem equality, finds no match, so a repeated event adds no duplicate.
            if (roomItem != null && !chatHomePresenter.chatRoomItemList.contains(roomItem)) {
                chatHomePresenter.chatRoomItemList.add(roomItem);
            }
            chatHomePresenter.getUnReadCount();
            if (roomList != null && roomList.size() > 0) {
                chatHomePresenter.getChatRoomsNotEmptyState(showLoading, true, roomList.size());
            } else {
                chatHomePresenter.getChatRoomsNotEmptyState(showLoading, true);
            }
        }

        @Override
        public void onNewChatRoomEvent(String event) {
            if (chatHomePresenter == null) {
                return;
            }
            // A "message" event on an empty cache first switches to the normal layout on the UI
            // thread, so the list is visible when the fetch returns; other event names refetch 20
            // rooms instead.
            if ("message".equals(event)) {
                if (chatHomePresenter.chatRoomItemList.isEmpty()) {
                    runOnUiThread(() -> {
                        showEmptyUI("normal");
                    });
                }
                chatHomePresenter.getChatRoomsNotEmptyState(showLoading);
            } else {
                chatHomePresenter.getChatRoomsWithEmptyState(showLoading, true, 20);
            }
            chatHomePresenter.getUnReadCount();
            if ((event.equals("snooze") && selectedFilterId == R.id.layoutSnoozed) || event.equals("snooze")) {
            } else {
                switch (selectedFilterId) {
                    case R.id.layoutBCC:
                        break;
                    case R.id.layoutBroadCast:
                        break;
                    case R.id.layoutSnoozed:
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onReadRoomEvent(ChatReadRoomEvent chatReadRoomEvent) {
            if (chatHomePresenter == null) {
                return;
            }
            // Everything runs on the UI thread because notifyDataSetChanged on a RecyclerView
            // adapter must be called from the main thread. runOnUiThread runs the block at once if
            // already there.
            runOnUiThread(() -> {
                chatHomePresenter.getUnReadCount();
                chatHomePresenter.getChatRoomsNotEmptyState(showLoading, true, roomList.size());
                adapter.notifyDataSetChanged();
            });
        }

        @Override
        public void onAddParticipantEvent(ParticipantRoomEvent event) {
            if (chatHomePresenter == null) {
                return;
            }
            // Caches the room carried by the event, skipping null events and rooms already
            // present.
            if (event != null && event.room != null && !chatHomePresenter.chatRoomItemList.contains(event.room))
                chatHomePresenter.chatRoomItemList.add(event.room);
            chatHomePresenter.getUnReadCount();
            if (roomList != null && roomList.size() > 0) {
                // Unlike onLeaveEvent, a non-empty list refetches a fixed 20 rooms rather than the
                // current count.
                chatHomePresenter.getChatRoomsWithEmptyState(showLoading, true, 20);
            } else {
                chatHomePresenter.getChatRoomsWithEmptyState(showLoading, true);
            }
        }

        @Override
        public void onRemoveParticipantEvent(ParticipantRoomEvent event) {
            if (chatHomePresenter == null) {
                return;
            }
            if (event != null && event.room != null) {
                chatHomePresenter.chatRoomItemList.remove(event.room);
            }
            // When the last cached room is gone, the local list is cleared and the no-conversation
            // screen shown without a network call; otherwise unread count and rooms are fetched
            // again.
            if (chatHomePresenter.chatRoomItemList.isEmpty()) {
                runOnUiThread(() -> {
                    roomList.clear();
                    adapter.notifyDataSetChanged();
                    showEmptyUI("no-conversation");
                });
            } else {
                chatHomePresenter.getUnReadCount();
                chatHomePresenter.getChatRoomsWithEmptyState(showLoading);
            }
        }

        @Override
        public void onDeleteRoomEvent(ChatRoomItem room) {
            if (chatHomePresenter == null) {
                return;
            }
            // A null room leaves both lists alone, but the broadcast below is still sent.
            if (room != null) {
                chatHomePresenter.chatRoomItemList.remove(room);
                if (chatHomePresenter.chatRoomItemList.isEmpty()) {
                    runOnUiThread(() -> {
                        roomList.clear();
                        adapter.setDataSource(roomList);
                        adapter.notifyDataSetChanged();
                        showEmptyUI("no-conversation");
                    });
                } else {
                    chatHomePresenter.getUnReadCount();
                    chatHomePresenter.getChatRoomsWithEmptyState(showLoading);
                }
            }
            // Re-announces the deleted room inside this app only: setPackage limits delivery to
            // this package, and the room travels as a Parcels wrapper under the
            // "explose_chat_room_message" extra.
            Intent intent = new Intent();
            intent.setPackage(getPackageName());
            intent.putExtra("explose_chat_room_message", Parcels.wrap(room));
            intent.setAction("EXPLOSE_ROOM_CHAT");
            sendBroadcast(intent);
        }

        @Override
        public void onClearHistoryEvent(String userId, ChatRoomItem room, int unreadCount) {
            if (chatHomePresenter == null) {
                return;
            }
            runOnUiThread(() -> {
                // The blue dot follows the unreadCount given with the event, before the user check
                // below, so it updates even when another user cleared history.
                if (imvBlueDot != null) {
                    int visibility = unreadCount > 0 ? View.VISIBLE : View.GONE;
                    imvBlueDot.setVisibility(visibility);
                }
            });
            UserDBEntity user = UserDBEntity.get();
            if (user == null) {
                return;
            }
            // Only a clear done by the current user (matching user_id) changes the local row.
            if (room != null && userId != null && userId.equals(user.user_id)) {
                runOnUiThread(() -> {
                    if (chatHomePresenter == null) {
                        return;
                    }
                    ChatRoomItem roomItem = findRoomItem(room.room_id);
                    // Emptying last_messages makes sortChatRoomItems move this room below every
                    // room that still has messages, before the refetch replaces the data.
                    if (roomItem != null && roomItem.last_messages != null && roomItem.last_messages.size() > 0) {
                        roomItem.last_messages.clear();
                        sortChatRoomItems();
                        adapter.setDataSource(roomList);
                        chatHomePresenter.getChatRoomsWithEmptyState(showLoading);
                    }
                });
            }
        }
        @Override
        public void onLockChat(LockChat room) {

        }

        @Override
        public void onUnLockChat(LockChat room) {

        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the white-label receiver first, then unbinds and nulls the presenter so
        // later socket callbacks stop at their null check.
        unregisterBroadcast();
        if (chatHomePresenter != null) {
            chatHomePresenter.unbindView(this);
            chatHomePresenter = null;
        }
        fab_open = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_v2);
        registerBroadcast();
        Intent sendIntent = getIntent();
        if (sendIntent != null) {
            Bundle bundle = sendIntent.getExtras();
            // Opened with name_tag "ActionsFragment", the screen shows its own header with the
            // chat title; any other value leaves the header as the layout defines it.
            if (bundle != null && bundle.containsKey("name_tag")) {
                name_tag = bundle.getString("name_tag");
                if (name_tag.equals("ActionsFragment")) {
                    layoutHeaderChat.setVisibility(View.VISIBLE);
                    txtTitle.setText(getResources().getString(R.string.header_chat));
                }
            }
        }
        // The room adapter is wrapped by EndlessRecyclerViewAdapter, which adds the
        // item_loading_with_text row and calls back onLoadMoreRequested on this activity.
        adapter = new RoomChatAdapter(getLayoutInflater(), this);
        adapter.setDataSource(roomList);
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(),
                adapter, this, R.layout.item_loading_with_text, true);
        rvHomeChat.setAdapter(endlessRecyclerViewAdapter);
        rvHomeChat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContactsDataRepository repository = new ContactsDataRepository(serverAPI);
        // Registers "chat" as this screen's badge key with the base class.
        List<String> badgeKeys = new ArrayList<>();
        badgeKeys.add("chat");
        setBadgeKeys(badgeKeys);
        // Presenter is built and bound before the listeners below and the socket connect, since
        // all of them call into it.
        chatHomePresenter = new ChatHomePresenter(new ChatRoomsDataRepository(serverAPI), repository);
        chatHomePresenter.bindView(this);
        // Pull-to-refresh lands in onRefresh.
        swipeContainer.setOnRefreshListener(this);
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(R.color.colorAccent);
        // Starts on the All tab, which getType sends as an empty type.
        selectedFilterId = R.id.layoutAll;
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String text) {
                // Each search change asks the presenter for rooms again; the typed text reaches it
                // through getSearchKey, and showChatRoomsUI filters the adapter with the same
                // text.
                chatHomePresenter.getChatRoomsNotEmptyState(showLoading);
            }
        });
        settingWhiteLabel();
        setupAnimation();
        // Load-more begins turned off; only a later onOffLoadMore(true) lets the endless adapter
        // request pages.
        onOffLoadMore(false);
        Dependencies.getSocketManager().connect(chatEventListener);
    }

    /**
     * Receiver for the "com.belredex.allysian.update.wl" action is created once and gets this
     * activity as its ListenerUpdateWL, whose updateWL re-applies the colours.
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter("com.belredex.allysian.update.wl");
        if (broadCast == null)
            broadCast = new UpdateWLSetting(this);
        getContext().registerReceiver(broadCast, intentFilter);
    }

    private void unregisterBroadcast() {
        // The null check and reset keep a second call from unregistering again, which
        // Context.unregisterReceiver answers with IllegalArgumentException.
        if (broadCast != null) {
            getContext().unregisterReceiver(broadCast);
            broadCast = null;
        }
    }

    private void setupAnimation() {
        // load the animation
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_in_bottom);
    }

    private void settingWhiteLabel() {
        // With no white-label presenter or no colour, the views keep their layout colours.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            value = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (value != null) {
                imgBorderBroadcast.setColorFilter(Color.parseColor(value), android.graphics.PorterDuff.Mode.SRC_ATOP);
                imgBorderTag.setColorFilter(Color.parseColor(value), android.graphics.PorterDuff.Mode.SRC_ATOP);
                imgBorderBcc.setColorFilter(Color.parseColor(value), android.graphics.PorterDuff.Mode.SRC_ATOP);
                imgBorderPeople.setColorFilter(Color.parseColor(value), android.graphics.PorterDuff.Mode.SRC_ATOP);
                // A selected add button shows the white close icon, so the brand tint is applied
                // only in the unselected state.
                if (!btnAdd.isSelected()) {
                    btnAdd.setColorFilter(Color.parseColor(value), android.graphics.PorterDuff.Mode.SRC_ATOP);
                }
                imvBlueDot.getBackground().setColorFilter(Color.parseColor(value), android.graphics.PorterDuff.Mode.SRC_ATOP);
                txtCancel.setTextColor(Color.parseColor(value));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Badge receiver is registered on every resume, even when the refetch below is skipped.
        registerBroadcastBadge();
        // Skipped after a picker result so the list is not reloaded while the presenter checks for
        // an existing room.
        if (!updateAtResume) {
            return;
        }
        chatHomePresenter.setVisible(true);
        chatHomePresenter.getUnReadCount();
        // A non-empty list refreshes with count 20 and the extra flag; an empty one uses the
        // single-argument form.
        if (roomList != null && !roomList.isEmpty()) {
            chatHomePresenter.getChatRoomsWithEmptyState(showLoading, true, 20);
        } else {
            chatHomePresenter.getChatRoomsWithEmptyState(showLoading);
        }
        UserDBEntity user = UserDBEntity.get();
        if (user != null) {
            // Fetches the contact count used by onAddClick; nothing is requested without a stored
            // user.
            chatHomePresenter.getNumberContact(user.user_id);
        }
    }

    @Override
    protected void onPause() {
        unregisterBroadcastBadge();
        // Marks the presenter invisible before the activity pauses, then clears the chat count.
        chatHomePresenter.setVisible(false);
        super.onPause();
        chatHomePresenter.clearCountChat();
        // Stops any running refresh spinner so it is not left spinning when the screen returns.
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.destroyDrawingCache();
            swipeContainer.clearAnimation();
        }
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the search pill for the text field and opens the keyboard on it.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        // Empties the query before hiding the field.
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.imgAdd)
    void onAddClick() {
        // With rooms present but no contacts, a dialog is shown and the menu state stays
        // unchanged; an empty room list skips this check.
        if (roomList != null && roomList.size() > 0 && numberContact == 0) {
            Dialog dialog = DialogFactory.createNotContactDialog(this);
            dialog.show();
            return;
        }
        // Toggles the compose menu: selected shows the overlay and a white close icon, unselected
        // restores the add icon and, if a colour is set, its brand tint.
        btnAdd.setSelected(!btnAdd.isSelected());
        if (btnAdd.isSelected()) {
            llOverFloat.setVisibility(View.VISIBLE);
            llFloatLayout.setVisibility(View.VISIBLE);
            btnAdd.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
            btnAdd.setImageResource(R.drawable.icn_chat_composeoptions_button_close);
        } else {
            llOverFloat.setVisibility(View.GONE);
            llFloatLayout.setVisibility(View.GONE);
            btnAdd.setImageResource(R.drawable.icn_tags_button_add);
            if (!TextUtils.isEmpty(value)) {
                btnAdd.setColorFilter(Color.parseColor(value), android.graphics.PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @OnClick(R.id.llBroadcast)
    public void onBroadcastClick() {
        // mode is recorded so onActivityResult can check that the result belongs to the button
        // that was pressed.
        mode = RoomMode.BROADCAST.getValue();
        Navigator.openSelectingTags(this, new ArrayList<Integer>(), "OR", BROADCAST_REQUEST_CODE, true, false);
    }

    @OnClick(R.id.llPeople)
    public void onPeopleClick() {
        mode = RoomMode.GROUP.getValue();
        Navigator.openComposeChatHome(this, RoomMode.GROUP.getValue(), PEOPLE_REQUEST_CODE);
    }

    @OnClick(R.id.llBcc)
    public void onBccClick() {
        mode = RoomMode.BCC.getValue();
        Navigator.openComposeChatHome(this, RoomMode.BCC.getValue(), BBC_REQUEST_CODE);
    }

    @OnClick(R.id.llTag)
    public void onTagClick() {
        // The tag picker also builds a group room, so it shares the GROUP mode with the people
        // picker.
        mode = RoomMode.GROUP.getValue();
        Navigator.openSelectingTags(this, new ArrayList<Long>(), "OR", TAG_REQUEST_CODE, false);
    }

    @Override
    public void onBackPressed() {
        // Hosted inside MainActivity, back first closes its menu and otherwise exits the app;
        // standalone, the default back handling runs.
        if (getParent() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getParent();
            if (mainActivity.isMenuOpen()) {
                mainActivity.closeMenu();
            } else {
                mainActivity.exitApp();
            }
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.layoutAll)
    public void tappedOnAll() {
        selectedTabChat(R.id.layoutAll, roomList);
    }

    private void selectedTabChat(int type, List<ChatRoomItem> list) {
        // Scrolls to the top on every tap, but re-tapping the active tab stops here without
        // refetching.
        rvHomeChat.scrollToPosition(0);
        if (selectedFilterId == type) {
            return;
        }
        chatHomePresenter.getUnReadCount();
        // The new filter id is stored before the fetch so getType already returns the new type
        // when the presenter asks.
        showLoading = true;
        selectedFilterId = type;
        setSelectedView(type);
        chatHomePresenter.getChatRoomsNotEmptyState(showLoading);
    }

    @OnClick(R.id.layoutAuthor)
    public void tappedOnAuthor() {
        selectedTabChat(R.id.layoutAuthor, roomList);
    }

    @OnClick(R.id.layoutGroup)
    public void tappedOnGroup() {
        selectedTabChat(R.id.layoutGroup, roomList);
    }

    @OnClick(R.id.layoutBCC)
    public void tappedOnBCC() {
        selectedTabChat(R.id.layoutBCC, roomList);
    }

    @OnClick(R.id.layoutBroadCast)
    public void tappedOnBroadCast() {
        selectedTabChat(R.id.layoutBroadCast, roomList);
    }

    @OnClick(R.id.layoutSnoozed)
    public void tappedOnSnoozed() {
        selectedTabChat(R.id.layoutSnoozed, roomList);
    }

    @OnClick(R.id.txt_cancel)
    public void onCancelClick() {
        onBackPressed();
    }

    @OnClick(R.id.btnFindUser)
    public void onFindUserNoContactClick() {
        Navigator.openContacts(this);
    }

    @Override
    public void showLoadingView() {
        if (swipeContainer != null) {
            // Posted so setRefreshing runs on the view's message queue; the check is repeated
            // inside because the view may be unbound by then.
            swipeContainer.post(() -> {
                if(swipeContainer != null)
                swipeContainer.setRefreshing(true);
            });
        }
    }

    @Override
    public void showLoadingChatRoomsError(Throwable error) {
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
        }
    }

    @Override
    public void showChatRoomsUI(List<ChatRoomItem> stubList, boolean init) {
        if (rvHomeChat == null)
            return;
        // init replaces the list (first page or refresh); otherwise the page is appended to what
        // is shown.
        if (init) {
            roomList.clear();
            roomList = stubList;
        } else {
            roomList.addAll(stubList);
        }
        swipeContainer.setRefreshing(false);
        showLoading = false;
        // Duplicates are removed by room_id first, which loses order, so sorting must come after.
        squashRoomItems();
        sortChatRoomItems();
        // With more than 3 rooms a blank ChatRoomItem is appended at the end. Since it has no
        // room_id, the same check stops a second blank being added when the last entry is already
        // one, e.g. 5 rooms become 6 entries.
        if (roomList != null && roomList.size() > 3 && !TextUtils.isEmpty(roomList.get(roomList.size() - 1).room_id)) {
            roomList.add(new ChatRoomItem());
        }
        adapter.updateDataSource(roomList);
        // Re-applies the current search text to the new data before notifying.
        updateSearchResult();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyUI(String type) {
        // Accepts "normal", "no-conversation" and "no-contact"; any other string changes nothing.
        switch (type) {
            case "normal":
                layoutMain.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.VISIBLE);
                layoutNoConversation.setVisibility(View.GONE);
                layoutNoContact.setVisibility(View.GONE);
                swipeContainer.setRefreshing(false);
                break;
            case "no-conversation":
                layoutNoConversation.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.VISIBLE);
                layoutMain.setVisibility(View.GONE);
                layoutNoContact.setVisibility(View.GONE);
                // Html.fromHtml renders the markup in these string resources as styled text.
                txtNoConversationMsg.setText(Html.fromHtml(getString(R.string.message_no_conversation)));
                txtNoConversationPeople.setText(Html.fromHtml(getString(R.string.chat_empty_no_conversation_people)));
                txtNoConversationBcc.setText(Html.fromHtml(getString(R.string.chat_empty_no_conversation_bcc)));
                txtNoConversationTags.setText(Html.fromHtml(getString(R.string.chat_empty_no_conversation_tags)));
                txtNoConversationBroadcast.setText(Html.fromHtml(getString(R.string.chat_empty_no_conversation_broadcast)));
                break;
            case "no-contact":
                layoutNoContact.setVisibility(View.VISIBLE);
                txtNoContactMessage.setText(Html.fromHtml(getString(R.string.message_no_contact_no_conversation_2)));
                txtNoContactMessage.setText(getString(R.string.message_no_contact_no_conversation_3));
                // The no-contact state also hides the add button, so composing is not offered.
                btnAdd.setVisibility(View.GONE);
                layoutMain.setVisibility(View.GONE);
                layoutNoConversation.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void updateChatRoomsUIAfterExplode(ChatRoomItem item) {
        // Drops the room locally and from the presenter's cache, then refetches to refresh the
        // empty state.
        removeRoomByRoomId(item.room_id);
        adapter.setDataSource(roomList);
        if (chatHomePresenter.chatRoomItemList.contains(item)) {
            chatHomePresenter.chatRoomItemList.remove(item);
        }
        chatHomePresenter.getChatRoomsWithEmptyState(showLoading);
    }

    @Override
    public void updateChatRoomsUIAfterLeave(ChatRoomItem item) {
        // Only the local list is pruned here; the presenter's cache is left to the refetch.
        removeRoomByRoomId(item.room_id);
        adapter.setDataSource(roomList);
        chatHomePresenter.getChatRoomsWithEmptyState(showLoading);
    }

    @Override
    public void updateChatRoomsUIAfterSnoozed(ChatRoomItem room, SnoozeChatRoomResponse.Room response) {
        chatHomePresenter.getChatRoomsNotEmptyState(showLoading);
    }

    @Override
    public void updateChatRoomsUIAfterUnSnoozed(ChatRoomItem room, SnoozeChatRoomResponse.Room response) {
        chatHomePresenter.getChatRoomsNotEmptyState(showLoading);
    }

    @Override
    public void updateChatRoomsUIAfterDelete(ChatRoomItem item) {
        // roomList itself is not pruned here; the room leaves the presenter's cache and the
        // refetch supplies the new content.
        adapter.setDataSource(roomList);
        if (chatHomePresenter.chatRoomItemList.contains(item)) {
            chatHomePresenter.chatRoomItemList.remove(item);
        }
        chatHomePresenter.getChatRoomsWithEmptyState(showLoading);
    }

    @Override
    public void openChatRoom(ChatRoomItem room) {
        // Navigation runs on the UI thread. Resume refreshing is turned back on so the list
        // reloads when the conversation closes.
        runOnUiThread(() -> {
            updateAtResume = true;
            if (room != null) {
                room.dynamic_status = true;
                room.selectedTags = selectedList;
                room.tag_operator = operator;
                // Participant count is one more than the chosen audience: countAllUsers + 1 when
                // all users were picked, otherwise the picked user count plus one, e.g. 4 users
                // give 5.
                if (isAllUsers == 1) {
                    room.total_participants = countAllUsers + 1;
                } else {
                    room.total_participants = userList.size() + 1;
                }
                Navigator.openConversation(this, room);
            }
        });
    }

    @Override
    public String getSearchKey() {
        // An empty string stands in while the field is unbound.
        return edtSearch == null ? "" : edtSearch.getText().toString();
    }

    @Override
    public String getType() {
        // Translates the active tab into the filter string sent to the server; All and any unknown
        // id give "".
        switch (selectedFilterId) {
            case R.id.layoutAuthor:
                return "me";
            case R.id.layoutBCC:
                return "bcc";
            case R.id.layoutBroadCast:
                return "broadcast";
            case R.id.layoutGroup:
                return "group";
            case R.id.layoutSnoozed:
                return "snoozed";
        }
        return "";
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always asks with loading shown, whatever showLoading holds.
        chatHomePresenter.getChatRoomsNotEmptyState(true);
    }

    @Override
    public void onLeave(ChatRoomItem item) {
        Dialog dialog = DialogFactory.createConfirmDialog(this,
                getString(R.string.are_you_sure),
                getString(R.string.confirm_leave_room_msg),
                getString(R.string.cancel),
                getString(R.string.leave));
        dialog.show();
        // btnSubscribe is the confirm button of the dialog built by DialogFactory; leaving happens
        // only when it is tapped.
        View v = dialog.findViewById(R.id.btnSubscribe);
        v.setOnClickListener(v1 -> {
            dialog.dismiss();
            chatHomePresenter.leaveChatRoom(item);
        });
    }

    @Override
    public void onExplode(ChatRoomItem item) {
        Dialog dialog = DialogFactory.createConfirmDialog(this,
                getString(R.string.are_you_sure),
                getString(R.string.confirm_explode_room_msg),
                getString(R.string.cancel),
                getString(R.string.explode));
        dialog.show();
        View v = dialog.findViewById(R.id.btnSubscribe);
        v.setOnClickListener(v1 -> {
            dialog.dismiss();
            // For a BCC room the user did not author, the explode action only leaves the room;
            // authors and other modes explode it.
            if (RoomMode.BCC.getValue().equals(item.mode) && !isAuthor(item)) {
                chatHomePresenter.leaveChatRoom(item);
            } else {
                chatHomePresenter.explodeChatRoom(item);
            }
        });
    }

    @Override
    public void onDelete(ChatRoomItem item) {
        Dialog dialog = DialogFactory.createConfirmDialog(this,
                getString(R.string.are_you_sure),
                getString(R.string.confirm_delete_room_msg),
                getString(R.string.cancel),
                getString(R.string.clear_history));
        dialog.show();
        View v = dialog.findViewById(R.id.btnSubscribe);
        v.setOnClickListener(v1 -> {
            dialog.dismiss();
            chatHomePresenter.deleteChatRoom(item);
        });
    }

    @Override
    public void onSnooze(ChatRoomItem item) {
        Calendar now = Calendar.getInstance();
        // snoozed_until is in seconds and is scaled to milliseconds for the compare; a future
        // value such as 100 (100000 ms) never beats the current time, but a still-active snooze is
        // lifted at once without a dialog, and 0 always leads to the snooze dialog.
        if ((item.snoozed_until * 1000) > now.getTimeInMillis()) {
            chatHomePresenter.unSnoozeChatRoom(item);
        } else {
            Dialog dialog = DialogFactory.createConfirmDialog(this,
                    getString(R.string.are_you_sure),
                    getString(R.string.confirm_snooze_room_msg),
                    getString(R.string.cancel),
                    getString(R.string.snooze));
            dialog.show();
            View v = dialog.findViewById(R.id.btnSubscribe);
            v.setOnClickListener(v1 -> {
                dialog.dismiss();
                chatHomePresenter.snoozeChatRoom(item);
            });
        }
    }

    private void squashRoomItems() {
        // Keyed by room_id, so a later entry with the same id replaces an earlier one: [A, B, A']
        // keeps A' and B, in HashMap order.
        Map<String, ChatRoomItem> collection = new HashMap<>();
        for (ChatRoomItem item : roomList) {
            collection.put(item.room_id, item);
        }
        roomList.clear();
        roomList.addAll(collection.values());
    }

    private boolean isAuthor(ChatRoomItem item) {
        String userId = null;
        UserDBEntity user = UserDBEntity.get();
        if (user != null) {
            userId = user.user_id;
        }
        // False when no user is stored or the owner differs.
        return userId != null && userId.equals(item.owner);
    }

    private void sortChatRoomItems() {
        // Rooms with messages come first, newest first by the published_at of their first last
        // message (20 before 10); rooms without messages go to the end in their existing order,
        // since Collections.sort is stable.
        Collections.sort(roomList, (firstItem, secondItem) -> {
            boolean firstEmpty = firstItem.last_messages == null || firstItem.last_messages.size() == 0;
            boolean secondEmpty = secondItem.last_messages == null || secondItem.last_messages.size() == 0;
            if (firstEmpty && secondEmpty) {
                return 0;
            }
            if (firstEmpty) {
                return 1;
            }
            if (secondEmpty) {
                return -1;
            }
            ChatMessage firstMess = firstItem.last_messages.get(0);
            return Double.compare(secondItem.last_messages.get(0).published_at, firstMess.published_at);
        });
    }

    private ChatRoomItem findRoomItem(String roomId) {
        // Returns the first room with that id, or null when the list is empty or nothing matches.
        if (roomList != null && roomList.size() > 0) {
            for (ChatRoomItem item : roomList) {
                if (item.room_id.equals(roomId)) {
                    return item;
                }
            }
        }
        return null;
    }

    private void setSelectedView(int selectedFilterId) {
        // Every tab is reset to its inactive look first, then only the matching one is
        // highlighted; an unknown id leaves all inactive.
        tvAll.setTextColor(getResources().getColor(R.color.textUnSelected));
        lineAll.setVisibility(View.INVISIBLE);

        imvAuthor.setImageResource(R.drawable.icn_chatfilter_authored);
        lineAuthor.setVisibility(View.INVISIBLE);

        imvGroup.setImageResource(R.drawable.icn_chatfilter_group);
        lineGroup.setVisibility(View.INVISIBLE);

        imvBCC.setImageResource(R.drawable.icn_chatfilter_bcc);
        lineBCC.setVisibility(View.INVISIBLE);

        imvBroadcast.setImageResource(R.drawable.icn_chatfilter_broadcast);
        lineBroadcast.setVisibility(View.INVISIBLE);

        imvSnoozed.setImageResource(R.drawable.icn_chatfilter_snoozed);
        lineSnooze.setVisibility(View.INVISIBLE);

        switch (selectedFilterId) {
            case R.id.layoutAll:
                tvAll.setTextColor(getResources().getColor(R.color.color_333333));
                lineAll.setVisibility(View.VISIBLE);
                break;

            case R.id.layoutAuthor:
                imvAuthor.setImageResource(R.drawable.icn_chatfilter_authored_active);
                lineAuthor.setVisibility(View.VISIBLE);
                break;

            case R.id.layoutGroup:
                imvGroup.setImageResource(R.drawable.icn_chatfilter_group_active);
                lineGroup.setVisibility(View.VISIBLE);
                break;

            case R.id.layoutBCC:
                imvBCC.setImageResource(R.drawable.icn_chatfilter_bcc_active);
                lineBCC.setVisibility(View.VISIBLE);
                break;

            case R.id.layoutBroadCast:
                imvBroadcast.setImageResource(R.drawable.icn_chatfilter_broadcast_active);
                lineBroadcast.setVisibility(View.VISIBLE);
                break;

            case R.id.layoutSnoozed:
                imvSnoozed.setImageResource(R.drawable.icn_chatfilter_snoozed_active);
                lineSnooze.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showUnReadCount(int count) {
        if (imvBlueDot != null) {
            if (count > 0) {
                imvBlueDot.setVisibility(View.VISIBLE);
            } else {
                imvBlueDot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoadingUI() {
        if (progressBarLoading != null)
            progressBarLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingUI() {
        if (progressBarLoading != null)
            progressBarLoading.setVisibility(View.GONE);
    }

    @Override
    public void showNumberContact(int count) {
        numberContact = count;
    }

    @Override
    public void showLoadingError() {
        // After a failed load, the next resume refetches again.
        updateAtResume = true;
    }

    private void removeRoomByRoomId(String roomId) {
        // Removes only the first room whose id matches.
        if (roomList != null && roomList.size() > 0) {
            ChatRoomItem item = null;
            for (ChatRoomItem i : roomList) {
                if (roomId.equals(i.room_id)) {
                    item = i;
                    break;
                }
            }
            if (item != null) {
                roomList.remove(item);
            }
        }
    }

    private void updateSearchResult() {
        // Uses the trimmed query, so surrounding spaces do not affect filtering.
        String searchText = edtSearch.getText().toString().trim();
        adapter.getFilter().filter(searchText);
    }

    /**
     * Result of the last picker: chosen tags, users from UserChatResultList, an all-users flag (1
     * means all) with its count, the compose mode, and the tag operator, which starts as "OR".
     */
    private List<Tags> selectedList = new ArrayList<>();
    private List<UserEntity> userList = new ArrayList<UserEntity>();
    private int isAllUsers = 0;
    private int countAllUsers;
    private String mode;
    private String operator = "OR";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs on every result, cancel included, toggling the compose menu back (or showing the
        // no-contact dialog when its condition holds).
        onAddClick();
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            List<Long> tagsList = new ArrayList<>();
            // Tag ids, operator and all-user values are read only when both key extras exist;
            // otherwise tagsList stays empty and the previous operator is kept.
            if (bundle != null && bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS")
                    && bundle.containsKey("SelectingTagsActivity.FILTER")) {
                operator = bundle.getString("SelectingTagsActivity.FILTER");
                tagsList = (ArrayList<Long>) bundle.getSerializable("SelectingTagsActivity.SELECTED_TAGS_IDS");
                isAllUsers = bundle.getInt("SelectingTagsActivity.ALLUSERS");
                countAllUsers = bundle.getInt("SelectingTagsActivity.COUNT_ALLUSERS");
            }
            selectedList = Parcels.unwrap(data.getParcelableExtra("SelectingTagsActivity.TAGS"));
            userList = UserChatResultList.getInstance().getData();
            String roomTitle = null;
            // A room title is set only when exactly one tag was chosen, using that tag's title.
            if (selectedList.size() == 1) {
                roomTitle = selectedList.get(0).title;
            }
            // Blocks the resume refetch until openChatRoom or a load error sets it again.
            updateAtResume = false;
            switch (requestCode) {

                case BROADCAST_REQUEST_CODE:
                    // Each request code acts only if mode still matches the button that opened the
                    // picker.
                    if (mode.equals(RoomMode.BROADCAST.getValue())) {
                        chatHomePresenter.checkExistRoomWith(userList, mode, roomTitle, tagsList, operator);
                    }
                    break;
                case TAG_REQUEST_CODE:
                    if (mode.equals(RoomMode.GROUP.getValue())) {
                        if (isAllUsers == 0) {
                            chatHomePresenter.checkExistRoomWith(userList, mode, roomTitle, tagsList, operator);
                        } else {
                            chatHomePresenter.checkExistRoomWith(userList, mode, roomTitle, tagsList, operator);
                        }
                    }
                    break;
                case PEOPLE_REQUEST_CODE:
                    if (mode.equals(RoomMode.GROUP.getValue())) {
                        if (isAllUsers == 0) {
                            chatHomePresenter.checkExistRoomWith(userList, mode, roomTitle, tagsList, operator);
                        } else {
                            chatHomePresenter.checkExistRoomWith(userList, mode, roomTitle, tagsList, operator);
                        }
                    }
                    break;
                case BBC_REQUEST_CODE:
                    if (mode.equals(RoomMode.BCC.getValue())) {
                        chatHomePresenter.checkExistRoomWith(userList, mode, roomTitle, tagsList, operator);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.llFloatLayout)
    public void clickFloatLayout() {
        // Tapping the overlay closes the compose menu the same way as the unselected branch of
        // onAddClick.
        btnAdd.setSelected(!btnAdd.isSelected());
        llOverFloat.setVisibility(View.GONE);
        llFloatLayout.setVisibility(View.GONE);
        btnAdd.setImageResource(R.drawable.icn_tags_button_add);
        if (!TextUtils.isEmpty(value)) {
            btnAdd.setColorFilter(Color.parseColor(value), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
    }

    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;

    @Override
    public void onLoadMoreRequested() {
        // Passes false as the second argument, where socket-driven refreshes pass true.
        chatHomePresenter.getChatRoomsNotEmptyState(showLoading, false);
    }

    @Override
    public void onOffLoadMore(boolean enabled) {
        // Ignored until views are bound, which also keeps the endless adapter untouched while
        // rvHomeChat is null.
        if (rvHomeChat == null)
            return;
        endlessRecyclerViewAdapter.onDataReady(enabled);
    }

    @Override
    public void updateWL() {
        settingWhiteLabel();
    }

    @Override
    public Context getContext() {
        // The activity itself is the context used for receiver registration and by the presenter.
        return this;
    }
}
