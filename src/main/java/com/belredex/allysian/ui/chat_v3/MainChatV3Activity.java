/*
 * Shows the signed-in user's chats in a paged, pull-to-refresh list that is narrowed by a row of
 * tabs (all, authored, single, group, broadcast) and by a search box. A tab change, refresh,
 * search edit or resume goes through tabSelected, which clears the adapter, resets the page offset
 * and bumps a generation counter before performGetAllChats asks ChatManagerV3 for the first page.
 * That request's callback ignores stale answers, drops albums with no comments, and then replaces
 * or appends rows; the adapter's endless threshold pulls later pages with the same tab filter.
 * Leave, delete and explode actions on a row, and ChatDeleted events from the Rx bus, remove rows
 * once confirmed. White-label settings tint the icons with a branding color and decide who sees
 * the add button and its floating menu of chat kinds.
 */
package com.belredex.allysian.ui.chat_v3;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.event_bus.rxbus.RxBusPublish;
import com.belredex.allysian.event_bus.rxbus.events.ChatDeleted;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.chat.UserChatResultList;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.adapters.AltazoRecyclerPresenter;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumFullSearchResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

import rx.Subscription;

/**
 * Acts as its own swipe-refresh listener and as the adapter's item-click, embedded-action-click,
 * filter and endless-scroll listener, so every list event lands in one of the methods below.
 */
public class MainChatV3Activity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AltazoRecyclerAdapter.OnItemClickListener<AlbumFullResponse>, AltazoRecyclerAdapter.OnEmbeddedItemClickListener<AlbumFullResponse>, AltazoRecyclerAdapter.OnItemFilteredListener<AlbumFullResponse>, AltazoRecyclerAdapter.OnEndlessListener {
    @BindView(R.id.main_chat_recycler_view)
    RecyclerView chatsView;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.txtCancel)
    TextView txtCancel;

    //show small layout float additional
    @BindView(R.id.llFloatLayout)
    LinearLayout llFloatLayout;
    //image show dim for screen
    @BindView(R.id.llOverFloat)
    LinearLayout llOverFloat;
    //add icon on action bar
    @BindView(R.id.imgAdd)
    ImageView btnAdd;
    @BindView(R.id.txt_no_conversation_bcc)
    TextView txtNoConversationBcc;
    @BindView(R.id.txt_no_conversation_broadcast)
    TextView txtNoConversationBroadcast;
    @BindView(R.id.txt_no_conversation_people)
    TextView txtNoConversationPeople;
    @BindView(R.id.txt_no_conversation_tags)
    TextView txtNoConversationTags;
    @BindView(R.id.llBcc)
    LinearLayout llBcc;
    @BindView(R.id.llBroadcast)
    LinearLayout llBroadcast;
    @BindView(R.id.llTag)
    LinearLayout llTag;
    @BindView(R.id.llPeople)
    LinearLayout llPeople;
    @BindView(R.id.imgBorderBroadcast)
    ImageView imgBorderBroadcast;
    @BindView(R.id.imgBorderBcc)
    ImageView imgBorderBcc;
    @BindView(R.id.imgBorderTag)
    ImageView imgBorderTag;
    @BindView(R.id.imgBorderPeople)
    ImageView imgBorderPeople;
    @BindView(R.id.linearLayoutBttn)
    LinearLayout linearLayoutBttn;
    @BindView(R.id.layout_no_conversation)
    LinearLayout layoutNoConversation;
    @BindView(R.id.txt_let_start)
    TextView txtNoConversationMsg;
    @BindView(R.id.smart_layout)
    RelativeLayout smartLayout;
    @BindView(R.id.broadcast_layout)
    RelativeLayout broadcastLayout;
    @BindView(R.id.bcc_layout)
    RelativeLayout bccLayout;
    @BindView(R.id.mainContainerLL)
    LinearLayout layoutMain;
    @BindView(R.id.img_find_user_no_contact)
    ImageView findContacts;
    @BindView(R.id.no_contact_header)
    TextView headerNoContact;
    @BindView(R.id.txt_no_contact_message)
    TextView txtNoContactMessage;
    @BindView(R.id.txt_no_contact_ability_message)
    TextView txtNoContactAbilityMessage;
    @BindView(R.id.main_chat_tabs)
    TabLayout tabLayout;
    @BindView(R.id.ll_no_contact_no_conversation)
    LinearLayout layoutNoContact;

    /**
     * Branding color string from the white-label repository, null until that subscription
     * delivers; when non-empty it is handed to Color.parseColor to re-tint the add button, so it
     * must be in a form parseColor accepts, such as "#RRGGBB".
     */
    public String values;
    /**
     * Created afresh by showProgressDialog whenever no dialog is showing, and dismissed by
     * hideProgress.
     */
    ProgressDialog syncProgressDialog;

    /**
     * Tag filter operator returned by the tag-selection screen; starts as "OR" and is only
     * replaced when that screen returns both of its result keys.
     */
    private String operator = "OR";
    private List<Tags> selectedList = new ArrayList<>();
    private List<UserEntity> userList = new ArrayList<>();
    /**
     * Room mode picked by a floating-menu option before another screen opens; saved and restored
     * under STATE_MODE so onActivityResult can still branch on it after the activity is recreated.
     */
    private String mode;
    private int isAllUsers = 0;
    private boolean showLoading = true;

    private WhiteLabelDataRepository whiteLabelRepository;
    /**
     * Who may start chats, loaded on each resume; it is null until then, and the empty-state
     * methods skip their ability checks while it is null.
     */
    private WhiteLabelSettingResponse.HaveAbilityToStartChat abilityToStartChat;

    private ArrayList<Long> selectedTagIds;
    /**
     * Request code handed to the tag-selection screen and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_TAG = 22;
    private static final String STATE_MODE = "MainChatV3Activity.MODE";
    private AltazoRecyclerAdapter<AlbumFullResponse> adapter;

    private Animation fab_open;
    private int countAllUsers;
    /**
     * Kept so onDestroy removes the same listener instance that setupTabLayout added.
     */
    private TabLayout.OnTabSelectedListener tabListener;
    /**
     * Bus subscription that removes deleted chats; released in onDestroy.
     */
    private Subscription chatDeletedSubscription;

    /**
     * Latest page result of the current request generation, stored whatever the status;
     * onReachThreshold only loads more while it is non-null and reports more results.
     */
    private AlbumFullSearchResponse mLastAlbumSearchResponse;
    /**
     * Offset of the next page to request; tabSelected resets it to 0 and each valid page advances
     * it by the count the server reports.
     */
    private int mStart = 0;
    /**
     * True from the start of a request until the current generation's callback runs, so the
     * endless threshold cannot start a second page load in parallel.
     */
    private boolean mLoadingPage = false;
    /**
     * Bumped by every tabSelected; each request captures it and its callback returns early if it
     * changed. Example: a load starts at generation 3, the user switches tab (now 4), and the late
     * answer for 3 is dropped instead of being mixed into the new tab's rows.
     */
    private int mRequestGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode is restored before any view exists, so onActivityResult after recreation sees
        // the value from before.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getString(STATE_MODE);
        }

        setContentView(R.layout.activity_main_chat);
        // Must follow setContentView, since binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);

        // Tabs are added before the listener is attached, so TabLayout auto-selecting the first
        // added tab does not call tabSelected while the adapter is still null.
        setupTabLayout();

        // Any ChatDeleted posted on the bus removes that album's row, wherever the deletion
        // started; the subscription lives until onDestroy.
        chatDeletedSubscription = RxBusPublish.getInstance().toObservable().subscribe(o -> {
            if (o instanceof ChatDeleted) {
                adapter.removeItem(((ChatDeleted) o).albumFullResponse);
            }
        });

        AltazoManager.getInstance().sendAnalytics("Usage", "Chat", "Loaded");

        swipeRefreshLayout.setOnRefreshListener(this);

        // Pull-to-refresh is enabled only while the list sits at its top; canScrollVertically(-1)
        // is true whenever there is content above, so a downward drag mid-list scrolls instead of
        // refreshing.
        chatsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (chatsView.canScrollVertically(-1)) {
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        });

        // The endless listener set below makes the adapter call onReachThreshold as the user nears
        // the end of the loaded rows.
        adapter = new AltazoRecyclerAdapter<>(this);
        chatsView.setAdapter(adapter);
        adapter.setOnEndlessListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnEmbeddedItemClickListener(this);

        // Applies the branding tint and shows or hides the floating-menu options by admin status.
        settingWhiteLabel();

        setupAnimation();
        // Each search query reruns onRefresh, which restarts at offset 0 for the selected tab and
        // reads the trimmed text through getSearchKey.
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String query) {
                onRefresh();
            }
        });
    }

    /**
     * Handles the leave, delete and explode actions of a chat item.
     *
     * @param item  chat item the action belongs to
     * @param view  clicked action view
     * @param index position of the chat item
     */
    @Override
    public void onEmbeddedItemClick(AlbumFullResponse item, View view, int index) {
        // Leave is only offered to non-owners; when the owner taps it nothing happens and no
        // dialog appears.
        if (view.getId() == R.id.layoutLeave) {
            //Only a user who is not the owner can leave
            if (!item.getOwner().getAccountId().equals(UserDBEntity.loggedInId())) {
                Dialog confirmLeaveDialog = DialogFactory.createConfirmDialog(
                        this,
                        getString(R.string.are_you_sure),
                        getString(R.string.confirm_leave_room_msg),
                        getString(R.string.cancel),
                        getString(R.string.leave)
                );

                confirmLeaveDialog.show();

                // Only the dialog's btnSubscribe view gets a listener; the dialog is dismissed
                // before the request, so the user is not blocked while the server answers.
                confirmLeaveDialog.findViewById(R.id.btnSubscribe).setOnClickListener(view1 -> {
                    confirmLeaveDialog.dismiss();

                    ChatManagerV3.getInstance().performLeaveChat(item.getAlbumId(), (status, result, exception, errors) -> {
                        if (status.equals(AltazoApiCall.Status.Valid)) {
                            // The row is removed only after the server confirms, using the item
                            // that was clicked.
                            adapter.removeItem(item);
                        }
                    });
                });
            }

        } else if (view.getId() == R.id.layoutDelete) {
            //Check if logged in user is owner
            if (item.getOwner().getAccountId().equals(UserDBEntity.loggedInId())) {
                // Delete is only for the owner; anyone else gets the error toast in the else
                // branch.
                Dialog confirmDeleteDialog = DialogFactory.createConfirmDialog(
                        this,
                        getString(R.string.are_you_sure),
                        getString(R.string.confirm_delete_room_msg),
                        getString(R.string.cancel),
                        getString(R.string.clear_history)
                );

                confirmDeleteDialog.show();

                confirmDeleteDialog.findViewById(R.id.btnSubscribe).setOnClickListener(view1 -> {
                    confirmDeleteDialog.dismiss();

                    // The second argument is true only when the album type equals exactly "GROUP";
                    // an album typed "chat_group" passes false.
                    ChatManagerV3.getInstance().performDeleteChat(
                            item.getAlbumId(),
                            item.getAlbumType().equals("GROUP"),
                            (status, result, exception, errors) -> {
                                if (status.equals(AltazoApiCall.Status.Valid)) {
                                    adapter.removeItem(item);
                                }
                            });
                });
            } else {
                ToastHelp.textError("Error deleting chat: not owner");

            }

        } else if (view.getId() == R.id.layoutExplode) {
            //Check if logged in user is owner
            if (item.getOwner().getAccountId().equals(UserDBEntity.loggedInId())) {
                // Explode uses the same owner check and the same performDeleteChat call and
                // arguments as delete; only the dialog texts differ.
                Dialog confirmExplodeDialog = DialogFactory.createConfirmDialog(
                        this,
                        getString(R.string.are_you_sure),
                        getString(R.string.confirm_explode_room_msg),
                        getString(R.string.cancel),
                        getString(R.string.explode)
                );

                confirmExplodeDialog.show();

                confirmExplodeDialog.findViewById(R.id.btnSubscribe).setOnClickListener(view1 -> {
                    confirmExplodeDialog.dismiss();

                    ChatManagerV3.getInstance().performDeleteChat(
                            item.getAlbumId(),
                            item.getAlbumType().equals("GROUP"),
                            (status, result, exception, errors) -> {
                                if (status.equals(AltazoApiCall.Status.Valid)) {
                                    adapter.removeItem(item);
                                }
                            });
                });
            } else {
                ToastHelp.textError("Error exploding chat: not owner");

            }
        }
    }

    /**
     * Opens the selected chat.
     *
     * @param item     selected chat item
     * @param view     selected chat item view
     * @param position position of the chat item
     */
    @Override
    public void onItemClick(AlbumFullResponse item, View view, int position) {

        // ChatManagerV3 opens the chat screen for the tapped album.
        ChatManagerV3.getInstance().openChat(this, item);
    }

    @Override
    public boolean onItemIsFiltered(AlbumFullResponse item, Class<? extends AltazoRecyclerPresenter> presenterClass) {
        // Gives the same answer, false, for every item whatever its presenter class.
        return false;
    }

    @Override
    public void onReachThreshold(AltazoRecyclerAdapter adapter) {
        // No page is requested while one is in flight, before the first result has arrived, or
        // once the server says there are no more results. The selected tab is read again to
        // rebuild the same filter tabSelected used, and since mStart is not reset the page is
        // appended.
        if (!mLoadingPage && mLastAlbumSearchResponse != null && mLastAlbumSearchResponse.hasMoreResults()) {
            ChatType chatType = ChatType.ALL;
            //Get chat type of the selected tab
            TabLayout.Tab selectedTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());

            if (selectedTab != null && selectedTab.getTag() != null && selectedTab.getTag() instanceof ChatType) {
                chatType = (ChatType) selectedTab.getTag();
            }
            performGetAllChats(filterForChatType(chatType), albumTypesForChatType(chatType));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Drops a keyboard that may still be open from the search box when the screen comes back.
        hideSoftKeyboard();

        // A new repository is made and the ability re-read on every resume, so changes made
        // elsewhere apply on return.
        whiteLabelRepository = new WhiteLabelDataRepository(this);
        whiteLabelRepository.getHaveAbilityToStartChat().subscribe(r -> {
            this.abilityToStartChat = r;
            UserDBEntity userDBEntity = UserDBEntity.get();
            if (abilityToStartChat != null && userDBEntity != null) {
                // The add button is hidden unless the ability value is "all" or the user is a BE
                // admin or an admin; if the setting or the user record is null, its visibility is
                // left as it was.
                if (!"all".equals(abilityToStartChat.value) && !userDBEntity.isBEadmin && !userDBEntity.isAdmin()) {
                    btnAdd.setVisibility(View.GONE);
                } else {
                    btnAdd.setVisibility(View.VISIBLE);
                }
            }
        }, Throwable::printStackTrace);

        // Every resume reloads the selected tab from offset 0, which also picks up chats created
        // on other screens.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        // The listener is removed and the bus subscription released before super.onDestroy, so
        // neither can reach views or the adapter of a destroyed activity.
        tabLayout.removeOnTabSelectedListener(tabListener);
        chatDeletedSubscription.unsubscribe();
        super.onDestroy();
    }

    private void setupTabLayout() {
        // Each tab carries its ChatType as a tag, read by the tab listener, onRefresh and
        // onReachThreshold; the first tab shows text and the others icons. SMART has no tab here,
        // though the filter methods handle it.
        tabLayout.addTab(tabLayout.newTab().setText("All").setTag(ChatType.ALL));

        tabLayout.addTab(tabLayout.newTab().setIcon(createTabIcon(R.drawable.icn_authored_chat_pressed, R.drawable.icn_authored_chat)).setTag(ChatType.AUTHORED));
        tabLayout.addTab(tabLayout.newTab().setIcon(createTabIcon(R.drawable.icn_chatfilter_single_active, R.drawable.icn_chatfilter_single)).setTag(ChatType.SINGLE));
        tabLayout.addTab(tabLayout.newTab().setIcon(createTabIcon(R.drawable.icn_chatfilter_group_active, R.drawable.icn_chatfilter_group)).setTag(ChatType.GROUP));
        tabLayout.addTab(tabLayout.newTab().setIcon(createTabIcon(R.drawable.icn_chatfilter_broadcast_active, R.drawable.icn_chatfilter_broadcast)).setTag(ChatType.BROADCAST));

        tabListener = getTabListener();
        tabLayout.addOnTabSelectedListener(tabListener);
    }

    /**
     * Builds a drawable that shows resIdActive while the view is activated and resIdNormal
     * otherwise.
     */
    private Drawable createTabIcon(int resIdActive, int resIdNormal) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_activated}, ResourcesCompat.getDrawable(getResources(), resIdActive, getTheme()));
        // WILD_CARD matches any state and StateListDrawable uses the first matching entry, so it
        // must be added last; added first, the active icon would never show.
        stateListDrawable.addState(StateSet.WILD_CARD, ResourcesCompat.getDrawable(getResources(), resIdNormal, getTheme()));
        return stateListDrawable;
    }

    private void setupAnimation() {
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
    }

    /**
     * Hides the soft keyboard if a view currently has focus.
     */
    private void hideSoftKeyboard() {
        //Hide keyboard
        View view = getCurrentFocus();
        // getCurrentFocus is null when nothing is focused, and then there is no window token and
        // no keyboard to hide.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.img_find_user_no_contact)
    public void onFindUserNoContactClick() {
        Navigator.openContacts(this);
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the search button for the edit field and focuses it, so the keyboard opens on the
        // field.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        // The text is cleared before the field is hidden, so getSearchKey returns "" for the next
        // load.
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        UIUtils.hideSoftKeyboard(this);
    }

    @OnClick(R.id.imgAdd)
    void onAddClick() {
        // Admins toggle the floating menu, with the selected state of btnAdd serving as the open
        // flag; everyone else goes straight to the group create screen.
        if (UserDBEntity.get() != null && UserDBEntity.loggedInAdmin()) {
            btnAdd.setSelected(!btnAdd.isSelected());
            if (btnAdd.isSelected()) {
                llOverFloat.setVisibility(View.VISIBLE);
                llFloatLayout.setVisibility(View.VISIBLE);
                // While open, the button shows the close icon under a white MULTIPLY filter, which
                // leaves its colors as they are.
                btnAdd.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                btnAdd.setImageResource(R.drawable.icn_chat_composeoptions_button_close);
            } else {
                llOverFloat.setVisibility(View.GONE);
                llFloatLayout.setVisibility(View.GONE);
                btnAdd.setImageResource(R.drawable.icn_tags_button_add);
                // On close, the branding tint is put back only when a color is known; otherwise
                // the white filter from the open state stays.
                if (!TextUtils.isEmpty(values)) {
                    btnAdd.setColorFilter(Color.parseColor(values), PorterDuff.Mode.SRC_ATOP);
                }
            }
        } else {
            Navigator.openCreateChatScreen(this, RoomMode.GROUP.getValue(), null);
        }
    }

    /**
     * Closes the floating menu and restores the add icon and tint without checking admin status;
     * onPause also calls it, so the menu is always closed when the activity pauses.
     */
    @OnClick(R.id.llFloatLayout)
    public void clickFloatLayout() {
        btnAdd.setSelected(false);
        llOverFloat.setVisibility(View.GONE);
        llFloatLayout.setVisibility(View.GONE);
        btnAdd.setImageResource(R.drawable.icn_tags_button_add);
        if (!TextUtils.isEmpty(values)) {
            btnAdd.setColorFilter(Color.parseColor(values), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @OnClick(R.id.llBroadcast)
    public void onBroadcastClick() {
        // The mode is stored before the tag screen opens, with no preselected tags and the "OR"
        // operator, so onActivityResult knows to continue to a broadcast create screen.
        mode = RoomMode.BROADCAST.getValue();
        Navigator.openSelectingTags(this, new ArrayList<Long>(), "OR", REQUEST_CODE_SELECT_TAG, false);
    }

    @OnClick(R.id.llPeople)
    public void onPeopleClick() {
        Navigator.openCreateChatScreen(this, RoomMode.GROUP.getValue(), null);
    }

    @OnClick(R.id.llBcc)
    public void onBccClick() {
        // Only records BCC as the mode and shows a short toast.
        mode = RoomMode.BCC.getValue();
        Toast.makeText(this, "Still in development", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.llTag)
    public void onTagClick() {
        // Toggles the add button's floating menu through onAddClick, then records GROUP as the
        // mode.
        onAddClick();
        mode = RoomMode.GROUP.getValue();
        ToastHelp.textError("onTagClick TODO");
    }

    /**
     * Returns "" before views are bound. Example: "  abc " gives "abc", and a query of only spaces
     * gives "".
     */
    public String getSearchKey() {
        if (edtSearch == null) {
            return "";
        }

        return edtSearch.getText().toString().trim();
    }

    @Override
    protected void onPause() {
        // The menu is closed and the refresh spinner stopped, so the screen does not come back
        // mid-gesture or with the menu open.
        clickFloatLayout();
        super.onPause();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the mode that onCreate reads back under the same key.
        outState.putString(STATE_MODE, mode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed results are ignored, and selectedList, selectedTagIds and operator
        // keep their earlier values.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CODE_SELECT_TAG) {

                // The chosen tags arrive wrapped with Parceler under "SelectingTagsActivity.TAGS"
                // and are unwrapped into selectedList.
                selectedList = Parcels.unwrap(data.getParcelableExtra("SelectingTagsActivity.TAGS"));
                if (selectedList.size() == 1) {
                    String tagKey = selectedList.get(0).title;
                }
                // Users picked alongside the tags are read from the UserChatResultList singleton
                // instead of the intent.
                userList = UserChatResultList.getInstance().getData();
                Bundle args = data.getExtras();
                // Tag ids and operator are replaced only when both keys are present; otherwise
                // selectedTagIds keeps its earlier value, which is null before any selection.
                if (args != null && args.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS") && args.containsKey("SelectingTagsActivity.FILTER")) {
                    selectedTagIds = new ArrayList<>();
                    operator = args.getString("SelectingTagsActivity.FILTER");
                    selectedTagIds = (ArrayList<Long>) args.getSerializable("SelectingTagsActivity.SELECTED_TAGS_IDS");
                }
                // Only the broadcast mode leads on, opening the create screen with the chosen tag
                // ids.
                if (mode.equals(RoomMode.BROADCAST.getValue())) {
                    Navigator.openCreateChatScreen(this, RoomMode.BROADCAST.getValue(), selectedTagIds);
                } else {
                    if (mode.equals(RoomMode.BCC.getValue())) {
                    } else {
                        if (mode.equals(RoomMode.GROUP.getValue())) {
                        }
                    }
                }
            }
        }
    }

    private void settingWhiteLabel() {
        // The branding color is stored in values and, when non-null, tints the four option
        // borders, the add button and the tab indicator; each use parses the same string again.
        new WhiteLabelDataRepository(this).getBrandingColor().subscribe(values -> {
            this.values = values;
            if (values != null) {
                imgBorderBroadcast.setColorFilter(Color.parseColor(values), PorterDuff.Mode.SRC_ATOP);
                imgBorderTag.setColorFilter(Color.parseColor(values), PorterDuff.Mode.SRC_ATOP);
                imgBorderBcc.setColorFilter(Color.parseColor(values), PorterDuff.Mode.SRC_ATOP);
                imgBorderPeople.setColorFilter(Color.parseColor(values), PorterDuff.Mode.SRC_ATOP);
                btnAdd.setColorFilter(Color.parseColor(values), PorterDuff.Mode.SRC_ATOP);
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor(values));
            }
        });


        // Broadcast and people options are shown to admins only here, and the tag option is hidden
        // for everyone.
        boolean isAdmin = UserDBEntity.loggedInAdmin();
        llBroadcast.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        llTag.setVisibility(View.GONE);
        llPeople.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
    }

    /**
     * Only onTabSelected acts, so tapping the tab already selected does nothing; reloading that
     * tab goes through swipe refresh.
     */
    private TabLayout.OnTabSelectedListener getTabListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null && tab.getTag() != null && tab.getTag() instanceof ChatType) {
                    tabSelected((ChatType) tab.getTag());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

    /**
     * Clears rows, filters and selections and resets the offset before loading. The generation is
     * bumped before performGetAllChats so the new request captures the new value and every older
     * callback is ignored.
     */
    private void tabSelected(ChatType chatType) {
        adapter.clear();
        adapter.clearFilters();
        adapter.clearSelections();
        mStart = 0;
        mRequestGeneration++;
        performGetAllChats(filterForChatType(chatType), albumTypesForChatType(chatType));
    }

    private void performGetAllChats(List<Ownership> filter, List<String> albumTypes) {
        // Shows the refresh spinner before the request. The callback of the latest request turns
        // it off again whatever the status, so each call ends with the spinner stopped.
        swipeRefreshLayout.setRefreshing(true);
        // The search key is read when the request is sent, so each page of a load uses the text
        // present at that moment.
        String searchKey = getSearchKey();
        mLoadingPage = true;
        // Captured per request, so the callback can tell whether a reset happened since it was
        // sent.
        final int generation = mRequestGeneration;

        ChatManagerV3.getInstance().performGetChats(filter, albumTypes, mStart, searchKey,
                (status, result, exception, errors) -> {
                    // A stale callback returns before touching mLoadingPage, the stored result,
                    // the rows or the spinner.
                    if (generation != mRequestGeneration) {
                        return;
                    }
                    mLoadingPage = false;
                    // The result is kept even for a failed status, and onReachThreshold will ask
                    // it about more results.
                    mLastAlbumSearchResponse = result;

                    switch (status) {
                        case Valid:
                            // The page's own list is filtered in place with the iterator, which
                            // avoids a ConcurrentModificationException while removing.
                            List<AlbumFullResponse> items = result.getItems();

                            //Albums without comments are filtered out client side
                            Iterator<AlbumFullResponse> it = items.iterator();
                            while (it.hasNext()) {
                                AlbumFullResponse album = it.next();
                                if (album.getCommentsCount() == 0) {
                                    it.remove();
                                }
                            }

                            // The first page replaces whatever rows exist; later pages are
                            // appended after them.
                            if (mStart == 0) {
                                adapter.replaceAll(items, ChatItemPresenter.class);
                            } else {
                                adapter.addAll(items, ChatItemPresenter.class);
                            }

                            // Advances by the server's page count, not by the rows kept. Example:
                            // a page of 20 albums with 5 that have no comments adds 15 rows, and
                            // mStart moves from 0 to 20, so the next request starts after the
                            // whole server page.
                            mStart += result.getCount();

                            //Load the next page when everything on this one was filtered out
                            if (items.size() == 0 && result.hasMoreResults()) {
                                // Each follow-up request starts at the advanced mStart and sets
                                // mLoadingPage again, so pages that filter down to nothing are
                                // skipped until one has visible rows or the server reports no
                                // more.
                                performGetAllChats(filter, albumTypes);
                            }

                            break;
                        default:
                            break;
                    }

                    swipeRefreshLayout.setRefreshing(false);
                });
    }

    /**
     * Returns this activity for callers that ask for an Activity.
     */
    public Activity getActivity() {
        return this;
    }

    /**
     * Returns this activity as the Context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Replaces the rows outright with the given list; the paging offset and generation are not
     * changed.
     */
    public void setChatData(List<AlbumFullResponse> chatsInfo) {
        adapter.replaceAll(chatsInfo, ChatItemPresenter.class);
    }

    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * A new dialog is made only when none is showing, so repeated calls do not stack dialogs; it
     * cannot be canceled, so it stays until hideProgress.
     */
    public void showProgressDialog() {
        if (syncProgressDialog == null || !syncProgressDialog.isShowing()) {
            syncProgressDialog = new ProgressDialog(this);
            syncProgressDialog.setTitle("Synchronization");
            syncProgressDialog.setMessage("Please wait loading data...");
            syncProgressDialog.setCancelable(false);
            syncProgressDialog.show();
        }
    }

    /**
     * Stops both the pull-to-refresh spinner and any showing sync dialog.
     */
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);

        if (syncProgressDialog != null && syncProgressDialog.isShowing()) {
            syncProgressDialog.dismiss();
        }
    }

    /**
     * Does nothing until the ability setting has loaded.
     */
    public void setNoConversationUi() {
        if (abilityToStartChat == null) {
            return;
        }
        // A non-admin who may not start chats gets the no-contacts state instead of the
        // empty-chats state.
        if (!"all".equals(abilityToStartChat.value) && !UserDBEntity.loggedInAdmin()) {
            showNoContacts("");
        } else {
            layoutNoContact.setVisibility(View.GONE);
            txtNoContactAbilityMessage.setVisibility(View.GONE);
            layoutNoConversation.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.VISIBLE);
            layoutMain.setVisibility(View.GONE);
            //Setup UI Texts
            txtNoConversationMsg.setText(Html.fromHtml(getString(R.string.message_no_conversation)));
            txtNoConversationPeople.setText(Html.fromHtml(getString(R.string.chat_empty_no_conversation_people)));
            // Admins also see the tag and broadcast hints and the broadcast layout; the smart and
            // BCC layouts are hidden in both branches.
            if (UserDBEntity.loggedInAdmin()) {
                txtNoConversationTags.setText(Html.fromHtml(getString(R.string.chat_empty_no_conversation_tags)));
                txtNoConversationBroadcast.setText(Html.fromHtml(getString(R.string.chat_empty_no_conversation_broadcast)));
                smartLayout.setVisibility(View.GONE);
                broadcastLayout.setVisibility(View.VISIBLE);
            } else {
                smartLayout.setVisibility(View.GONE);
                broadcastLayout.setVisibility(View.GONE);
            }
            bccLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both empty states and shows the list; the add-button rule matches onResume, but it
     * also hides the button when there is no user record.
     */
    public void setConversationUi() {
        layoutNoConversation.setVisibility(View.GONE);
        layoutNoContact.setVisibility(View.GONE);
        if (abilityToStartChat != null) {
            UserDBEntity userDBEntity = UserDBEntity.get();
            if (!"all".equals(abilityToStartChat.value) && (userDBEntity == null || (!userDBEntity.isBEadmin && !userDBEntity.isAdmin()))) {
                btnAdd.setVisibility(View.GONE);
            } else {
                btnAdd.setVisibility(View.VISIBLE);
            }
        }
        layoutMain.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the list, the add button and the empty-chats state before filling in the no-contacts
     * texts.
     */
    public void showNoContacts(String message) {
        layoutMain.setVisibility(View.GONE);
        btnAdd.setVisibility(View.GONE);
        layoutMain.setVisibility(View.GONE);
        layoutNoConversation.setVisibility(View.GONE);
        //Setup UI Texts
        if (abilityToStartChat != null) {
            UserDBEntity userDBEntity = UserDBEntity.get();
            // Users barred from starting chats see only the ability message; everyone else sees
            // the header, the find-contacts button and the contact hint.
            if (!"all".equals(abilityToStartChat.value) && (userDBEntity == null || (!userDBEntity.isBEadmin && !userDBEntity.isAdmin()))) {
                txtNoContactAbilityMessage.setText(getString(R.string.message_no_contact_no_conversation_3));
                txtNoContactAbilityMessage.setVisibility(View.VISIBLE);
                headerNoContact.setVisibility(View.GONE);
                findContacts.setVisibility(View.GONE);
                txtNoContactMessage.setVisibility(View.GONE);
            } else {
                headerNoContact.setVisibility(View.VISIBLE);
                findContacts.setVisibility(View.VISIBLE);
                txtNoContactAbilityMessage.setVisibility(View.GONE);
                txtNoContactMessage.setText(Html.fromHtml(getString(R.string.message_no_contact_no_conversation_2)));
                txtNoContactMessage.setVisibility(View.VISIBLE);
            }
        }
        layoutNoContact.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the broadcast, tag and people options only when the user record says admin; unlike
     * settingWhiteLabel, the tag option is shown to admins too.
     */
    public void updateAdmin() {
        UserDBEntity userDBEntity = UserDBEntity.get();
        llBroadcast.setVisibility(userDBEntity != null && userDBEntity.isAdmin() ? View.VISIBLE : View.GONE);
        llTag.setVisibility(userDBEntity != null && userDBEntity.isAdmin() ? View.VISIBLE : View.GONE);
        llPeople.setVisibility(userDBEntity != null && userDBEntity.isAdmin() ? View.VISIBLE : View.GONE);
    }

    public void onChatClick(SingleChatsInfo chatItem) {
        ToastHelp.textError("Open chat details TODO");
    }

    public void onLeaveClick(AlbumFullResponse chatItem) {
        Dialog confirmLeaveDialog = DialogFactory.createConfirmDialog(
                MainChatV3Activity.this,
                getString(R.string.are_you_sure),
                getString(R.string.confirm_leave_room_msg),
                getString(R.string.cancel),
                getString(R.string.leave)
        );

        confirmLeaveDialog.show();

        confirmLeaveDialog.findViewById(R.id.btnSubscribe).setOnClickListener(view -> {
            confirmLeaveDialog.dismiss();

            ToastHelp.textError("Leave chat TODO");
        });
    }

    public void onExplodeClick(AlbumFullResponse chatItem) {
        Dialog confirmExplodeDialog = DialogFactory.createConfirmDialog(
                MainChatV3Activity.this,
                getString(R.string.are_you_sure),
                getString(R.string.confirm_explode_room_msg),
                getString(R.string.cancel),
                getString(R.string.explode)
        );

        confirmExplodeDialog.show();

        confirmExplodeDialog.findViewById(R.id.btnSubscribe).setOnClickListener(view -> {
            confirmExplodeDialog.dismiss();

            ToastHelp.textError("Explode chat TODO");

        });
    }

    public void onDeleteClick(AlbumFullResponse chatItem) {
        Dialog confirmDeleteDialog = DialogFactory.createConfirmDialog(
                MainChatV3Activity.this,
                getString(R.string.are_you_sure),
                getString(R.string.confirm_delete_room_msg),
                getString(R.string.cancel),
                getString(R.string.clear_history)
        );

        confirmDeleteDialog.show();

        confirmDeleteDialog.findViewById(R.id.btnSubscribe).setOnClickListener(view -> {
            confirmDeleteDialog.dismiss();

            ToastHelp.textError("Delete chat TODO");
        });
    }

    @Override
    public void onRefresh() {
        showProgress();

        //Get chat type of the selected tab
        TabLayout.Tab selectedTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());

        // getSelectedTabPosition is -1 when no tab is selected and getTabAt(-1) returns null, so
        // that case and an untagged tab both end in the error toast.
        if (selectedTab == null || selectedTab.getTag() == null || !(selectedTab.getTag() instanceof ChatType)) {
            ToastHelp.textError("Error refreshing. Tab doesn't exist.");
        } else {
            tabSelected((ChatType) selectedTab.getTag());
        }
    }

    /**
     * Maps a tab to the ownerships to request. Example: AUTHORED asks for MINE only, while ALL and
     * every type tab ask for MINE and SHARED.
     */
    private List<Ownership> filterForChatType(ChatType chatType) {
        List<Ownership> ownershipList = new ArrayList<>();

        switch (chatType) {
            case ALL:
            case SINGLE:
            case GROUP:
            case BROADCAST:
            case SMART:
                ownershipList.add(Ownership.MINE);
                ownershipList.add(Ownership.SHARED);
                break;
            case AUTHORED:
                ownershipList.add(Ownership.MINE);
                break;
        }

        return ownershipList;
    }

    /**
     * Maps a tab to the album type strings to request. ALL and AUTHORED ask for all five types,
     * and the group tab asks for both "chat_group" and "GROUP". Example: the authored tab combines
     * these five types with MINE alone, listing the user's own chats of every kind.
     */
    private List<String> albumTypesForChatType(ChatType chatType) {
        List<String> albumTypeList = new ArrayList<>();

        switch (chatType) {
            case ALL:
            case AUTHORED:
                albumTypeList.add("chat_single");
                albumTypeList.add("chat_group");
                albumTypeList.add("GROUP");
                albumTypeList.add("chat_smart");
                albumTypeList.add("chat_broadcast");
                break;
            case SINGLE:
                albumTypeList.add("chat_single");
                break;
            case GROUP:
                albumTypeList.add("chat_group");
                albumTypeList.add("GROUP");
                break;
            case BROADCAST:
                albumTypeList.add("chat_broadcast");
                break;
            case SMART:
                albumTypeList.add("chat_smart");
                break;
        }

        return albumTypeList;
    }
}
