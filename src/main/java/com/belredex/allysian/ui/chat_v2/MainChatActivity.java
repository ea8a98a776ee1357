/*
 * Shows the user's chat list with a tab filter, a search field and an add button that either opens
 * a compose menu for admins or asks the presenter to start a chat. The activity is the view for an
 * injected presenter: onCreate binds the views, builds the tabs and adapter, then binds the
 * presenter. Tab changes, refreshes, row actions and menu taps go to the presenter, which calls
 * back into setChatData, the empty-state methods and the progress methods. The chosen room mode is
 * kept in a field and saved across recreation so that onActivityResult, after tag selection, knows
 * which kind of room to create.
 */
package com.belredex.allysian.ui.chat_v2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.db.relation.ChatWithSender;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.chat.UserChatResultList;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.parceler.Parcels;

public class MainChatActivity extends AppCompatActivity implements IMainChatView, ChatAdapter.OnChatClickListener, SwipeRefreshLayout.OnRefreshListener {
    @Inject
    IMainChatPresenter presenter;
    @BindView(R.id.main_chat_recycler_view)
    RecyclerView chatsView;
    @BindView(R.id.no_contact_header)
    TextView headerNoContact;
    @BindView(R.id.txt_no_conversation_people)
    TextView txtNoConversationPeople;
    @BindView(R.id.txt_no_conversation_tags)
    TextView txtNoConversationTags;
    @BindView(R.id.txt_no_conversation_broadcast)
    TextView txtNoConversationBroadcast;
    @BindView(R.id.txt_no_conversation_bcc)
    TextView txtNoConversationBcc;
    @BindView(R.id.txt_no_contact_message)
    TextView txtNoContactMessage;
    @BindView(R.id.txt_no_contact_ability_message)
    TextView txtNoContactAbilityMessage;
    @BindView(R.id.txt_let_start)
    TextView txtNoConversationMsg;

    @BindView(R.id.llOverFloat)
    LinearLayout llOverFloat;

    @BindView(R.id.layout_no_conversation)
    LinearLayout layoutNoConversation;
    @BindView(R.id.ll_no_contact_no_conversation)
    LinearLayout layoutNoContact;
    @BindView(R.id.imgBorderBroadcast)
    ImageView imgBorderBroadcast;
    @BindView(R.id.imgBorderTag)
    ImageView imgBorderTag;
    @BindView(R.id.imgBorderBcc)
    ImageView imgBorderBcc;
    @BindView(R.id.imgBorderPeople)
    ImageView imgBorderPeople;
    @BindView(R.id.mainContainerLL)
    LinearLayout layoutMain;
    @BindView(R.id.bcc_layout)
    RelativeLayout bccLayout;

    @BindView(R.id.main_chat_tabs)
    TabLayout tabLayout;
    @BindView(R.id.img_find_user_no_contact)
    ImageView findContacts;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.txtCancel)
    TextView txtCancel;
    @BindView(R.id.imgAdd)
    ImageView btnAdd;

    private ChatAdapter adapter;
    private TabLayout.OnTabSelectedListener tabListener;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.linearLayoutBttn)
    LinearLayout linearLayoutBttn;

    @BindView(R.id.llPeople)
    LinearLayout llPeople;
    @BindView(R.id.llTag)
    LinearLayout llTag;
    @BindView(R.id.llBroadcast)
    LinearLayout llBroadcast;

    @BindView(R.id.llBcc)
    LinearLayout llBcc;

    private WhiteLabelSettingResponse.HaveAbilityToStartChat abilityToStartChat;
    private WhiteLabelDataRepository whiteLabelRepository;

    /**
     * Combine operator sent with the selected tag ids; stays "OR" until a tag-selection result
     * carries a FILTER extra, and then keeps the last value received.
     */
    private String operator = "OR";
    private Animation fab_open;
    private int countAllUsers;
    private int isAllUsers = 0;
    /**
     * Tags and users are both replaced on every accepted tag-selection result.
     */
    private List<Tags> selectedList = new ArrayList<>();
    private List<UserEntity> userList = new ArrayList<>();
    /**
     * Room kind chosen from the compose menu (broadcast, group or BCC); saved in
     * onSaveInstanceState and restored in onCreate so a result that arrives after recreation still
     * knows it.
     */
    private String mode;
    /**
     * Null until a result carries both the ids and the filter extra; otherwise it keeps the ids
     * from an earlier result.
     */
    private List<Long> selectedTagIds;
    /**
     * Only results with this request code are handled in onActivityResult; all others are ignored.
     */
    private static final int REQUEST_CODE_SELECT_TAG = 22;
    /**
     * Created in showProgressDialog and dismissed by hideProgress or onDestroy.
     */
    ProgressDialog syncProgressDialog;
    @BindView(R.id.llFloatLayout)
    LinearLayout llFloatLayout;

    @BindView(R.id.smart_layout)
    RelativeLayout smartLayout;
    @BindView(R.id.broadcast_layout)
    RelativeLayout broadcastLayout;
    /**
     * Branding color string filled asynchronously by settingWhiteLabel; while it is empty, closing
     * the compose menu leaves the add button's tint as it is.
     */
    public String values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the mode here makes it available before onActivityResult runs for a recreated
        // activity.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getString("MainChatActivity.MODE");
        }
        setContentView(R.layout.activity_main_chat);
        // Injection and view binding must come before setupTabLayout and presenter.bindView, which
        // use the injected presenter and bound views.
        SkylabApplication.getAppComponent().getHomeChatComponent().inject(this);
        ButterKnife.bind(this);
        // Tabs are added before the listener is attached, so the automatic selection of the first
        // added tab is not reported to the presenter, which is bound only later.
        setupTabLayout();
        AltazoManager.getInstance().sendAnalytics("Usage", "Chat", "Loaded");
        swipeRefreshLayout.setOnRefreshListener(this);

        adapter = new ChatAdapter();
        chatsView.setAdapter(adapter);
        chatsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Hiding the keyboard as soon as a drag starts frees the screen for the list while
                // the user scrolls search results.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    UIUtils.hideSoftKeyboard(MainChatActivity.this);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter.addOnChatClickListener(this);
        // The presenter is bound only after the adapter and click listener exist, because it may
        // push data through setChatData straight away.
        presenter.bindView(this);


        // Applies the branding tint and shows the broadcast, tag and people menu entries only to
        // admins.
        settingWhiteLabel();


        setupAnimation();
        // Each text change filters the adapter with the typed query; updateSearchResult reapplies
        // the same filter when the presenter asks.
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String query) {
                adapter.getFilter().filter(query);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        hideSoftKeyboard();
        // The ability setting is reread on every resume and cached in abilityToStartChat for the
        // empty-state methods. The add button is shown when the value is "all" or the user is a BE
        // admin or an admin. If either the setting or the user is null, visibility is left
        // unchanged.
        whiteLabelRepository = new WhiteLabelDataRepository(this);
        whiteLabelRepository.getHaveAbilityToStartChat()
                .subscribe(abilityToStartChat1 -> {
                            abilityToStartChat = abilityToStartChat1;
                            UserDBEntity userDBEntity = UserDBEntity.get();
                            if (abilityToStartChat != null && userDBEntity != null) {
                                if ("all".equals(abilityToStartChat.value) || userDBEntity.isBEadmin || userDBEntity.isAdmin()) {
                                    btnAdd.setVisibility(View.VISIBLE);
                                } else {
                                    btnAdd.setVisibility(View.GONE);
                                }
                            }
                        },
                        Throwable::printStackTrace
                );
    }

    @Override
    public void onDestroy() {
        // Listeners and the presenter are detached first so no callback reaches views of a
        // destroyed activity; a dialog still showing is dismissed so its window is not leaked.
        adapter.removeOnChatClickListener();
        presenter.unbind();
        tabLayout.removeOnTabSelectedListener(tabListener);
        if (syncProgressDialog != null && syncProgressDialog.isShowing()) {
            syncProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("MainChatActivity.MODE", mode);
    }

    /**
     * The string tags are what presenter.tabSelected receives, and getTabListener depends on
     * positions 1 to 3 holding the single, group and broadcast tabs in that order.
     */
    private void setupTabLayout() {
        tabLayout.addTab(tabLayout.newTab().setText("All").setTag("ALL_CHATS"));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.icn_chatfilter_single).setTag("SINGLE_CHAT"));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.icn_chatfilter_group).setTag("GROUP_CHATS"));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.icn_chatfilter_broadcast).setTag("BROADCAST_CHAT"));
        tabListener = getTabListener();
        tabLayout.addOnTabSelectedListener(tabListener);
    }

    private void setupAnimation() {
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
    }

    /**
     * Does nothing when no view has focus, because the window token is taken from the focused
     * view.
     */
    private void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    @OnClick(R.id.img_find_user_no_contact)
    public void onFindUserNoContactClick() {
        Navigator.openContacts(this);
    }

    /**
     * Swaps the search label for the edit field, focuses it and opens the keyboard; onClickCancel
     * reverses this.
     */
    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        // The field is emptied before it is hidden, so the next search starts from a blank query.
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        UIUtils.hideSoftKeyboard(MainChatActivity.this);
    }

    /**
     * Only isAdmin users get the compose menu; the button's selected state records whether it is
     * open. Opening shows the overlay, tints the icon white with MULTIPLY and swaps in the close
     * icon. Closing restores the add icon and the branding tint if one is known. Every other user,
     * including a BE admin who is not isAdmin, goes straight to presenter.processChatCreateClick.
     */
    @OnClick(R.id.imgAdd)
    void onAddClick() {
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null && userDBEntity.isAdmin()) {
            btnAdd.setSelected(!btnAdd.isSelected());
            if (btnAdd.isSelected()) {
                llOverFloat.setVisibility(View.VISIBLE);
                llFloatLayout.setVisibility(View.VISIBLE);
                btnAdd.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                btnAdd.setImageResource(R.drawable.icn_chat_composeoptions_button_close);
            } else {
                llOverFloat.setVisibility(View.GONE);
                llFloatLayout.setVisibility(View.GONE);
                btnAdd.setImageResource(R.drawable.icn_tags_button_add);
                if (!TextUtils.isEmpty(values)) {
                    btnAdd.setColorFilter(Color.parseColor(values), PorterDuff.Mode.SRC_ATOP);
                }

            }

        } else {
            presenter.processChatCreateClick();
        }

    }

    /**
     * Closes the menu unconditionally, unlike onAddClick which toggles it; used for overlay taps
     * and from onPause.
     */
    @OnClick(R.id.llFloatLayout)
    public void clickFloatLayout() {
        // The float menu is closed here, so the add button must end up unselected
        btnAdd.setSelected(false);
        llOverFloat.setVisibility(View.GONE);
        llFloatLayout.setVisibility(View.GONE);
        btnAdd.setImageResource(R.drawable.icn_tags_button_add);
        if (!TextUtils.isEmpty(values)) {
            btnAdd.setColorFilter(Color.parseColor(values), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * The menu is open when this entry is tapped, so onAddClick toggles it closed. The mode is set
     * before processSmartChatCreate so onActivityResult can read it when the tag selection
     * returns.
     */
    @OnClick(R.id.llBroadcast)
    public void onBroadcastClick() {
        onAddClick();
        this.mode = RoomMode.BROADCAST.getValue();
        presenter.processSmartChatCreate();
    }

    /**
     * Closes the menu, then starts the same plain chat creation used by non-admins.
     */
    @OnClick(R.id.llPeople)
    public void onPeopleClick() {
        onAddClick();
        presenter.processChatCreateClick();
    }

    /**
     * Records the BCC mode, but unlike the other entries it neither closes the menu nor calls the
     * presenter; only a toast is shown.
     */
    @OnClick(R.id.llBcc)
    public void onBccClick() {
        this.mode = RoomMode.BCC.getValue();
        Toast.makeText(this, "Still in development", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same order as onBroadcastClick: close the menu, set the GROUP mode, then ask the presenter.
     */
    @OnClick(R.id.llTag)
    public void onTagClick() {
        onAddClick();
        this.mode = RoomMode.GROUP.getValue();
        presenter.processSmartChatCreate();
    }

    @Override
    public String getSearchKey() {
        // The field is null before ButterKnife.bind, and an empty key is returned in that case.
        if (edtSearch == null) {
            return "";
        }
        return edtSearch.getText().toString();
    }

    @Override
    protected void onPause() {
        // Closes the compose menu so it is not left open when the user returns, then stops any
        // refresh spinner.
        clickFloatLayout();
        super.onPause();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results with the tag-selection request code are handled.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_TAG) {
            selectedList = Parcels.unwrap(data.getParcelableExtra("SelectingTagsActivity.TAGS"));
            String name = null;
            // With exactly one selected tag, that tag's title becomes the room name; with zero or
            // several, each mode falls back to a default name below.
            if (selectedList.size() == 1) {
                name = selectedList.get(0).title;
            }
            // The users come from the UserChatResultList singleton, not from the result intent.
            userList = UserChatResultList.getInstance().getData();
            Bundle bundle = data.getExtras();
            // Tag ids and the operator are replaced only when both extras are present; otherwise
            // earlier values, or null ids and "OR", are passed on.
            if (bundle != null && bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS") && bundle.containsKey("SelectingTagsActivity.FILTER")) {
                selectedTagIds = new ArrayList<>();
                operator = bundle.getString("SelectingTagsActivity.FILTER");
                selectedTagIds = (ArrayList) bundle.getSerializable("SelectingTagsActivity.SELECTED_TAGS_IDS");
            }
            // Example: GROUP mode with three users and two tags gives the name "Group(4)", the
            // user count plus one. BROADCAST mode with no single tag gives "Broadcast". A mode
            // matching none of the three values creates nothing.
            if (mode.equals(RoomMode.BROADCAST.getValue())) {
                presenter.createBroadcastChat(userList, mode, name == null ? "Broadcast" : name, selectedTagIds, operator);
            } else if (mode.equals(RoomMode.BCC.getValue())) {
                presenter.createBroadcastChat(userList, mode, name == null ? "BBC:Group(" + (userList.size() + 1) + ")" : name, selectedTagIds, operator);
            } else if (mode.equals(RoomMode.GROUP.getValue())) {
                presenter.createBroadcastChat(userList, mode, name == null ? "Group(" + (userList.size() + 1) + ")" : name, selectedTagIds, operator);
            }
        }
    }

    @Override
    public void updateSearchResult() {
        String str;
        // Trimmed before filtering, so "  anna " filters as "anna".
        str = edtSearch.getText().toString().trim();
        adapter.getFilter().filter(str);
    }

    @Override
    public void setConversationUi() {
        // Hides both empty-state layouts and shows the list.
        layoutNoConversation.setVisibility(View.GONE);
        layoutNoContact.setVisibility(View.GONE);

        // Same add-button rule as onResume, except that "all" shows the button even when there is
        // no stored user. Nothing changes while the ability setting has not loaded.
        if (abilityToStartChat != null) {
            UserDBEntity userDBEntity = UserDBEntity.get();
            if ("all".equals(abilityToStartChat.value) || (userDBEntity != null && (userDBEntity.isBEadmin || userDBEntity.isAdmin()))) {
                btnAdd.setVisibility(View.VISIBLE);
            } else {
                btnAdd.setVisibility(View.GONE);
            }
        }

        layoutMain.setVisibility(View.VISIBLE);


    }


    private void settingWhiteLabel() {
        // A null branding leaves the default colors. Each parse uses the same string for the four
        // borders, the add button and the tab indicator.
        new WhiteLabelDataRepository(this).getBrandingColor().subscribe(branding -> {
            values = branding;
            if (branding != null) {
                imgBorderBroadcast.setColorFilter(Color.parseColor(branding), PorterDuff.Mode.SRC_ATOP);
                imgBorderTag.setColorFilter(Color.parseColor(branding), PorterDuff.Mode.SRC_ATOP);
                imgBorderBcc.setColorFilter(Color.parseColor(branding), PorterDuff.Mode.SRC_ATOP);
                imgBorderPeople.setColorFilter(Color.parseColor(branding), PorterDuff.Mode.SRC_ATOP);

                btnAdd.setColorFilter(Color.parseColor(branding), PorterDuff.Mode.SRC_ATOP);
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor(branding));
            }

        });
        UserDBEntity userDBEntity = UserDBEntity.get();

        // Broadcast, tag and people entries are admin-only; updateAdmin applies the same rule
        // again later.
        if (userDBEntity != null && userDBEntity.isAdmin()) {
            llBroadcast.setVisibility(View.VISIBLE);
            llTag.setVisibility(View.VISIBLE);

        } else {
            llBroadcast.setVisibility(View.GONE);
            llTag.setVisibility(View.GONE);

        }
        if (userDBEntity != null && userDBEntity.isAdmin()) {
            llPeople.setVisibility(View.VISIBLE);
        } else {
            llPeople.setVisibility(View.GONE);
        }
    }

    private TabLayout.OnTabSelectedListener getTabListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Resets tabs 1 to 3 to their inactive icons, then gives only the selected one its
                // active icon. The "All" tab has text, not an icon, so selecting it leaves every
                // icon inactive. requireNonNull throws a NullPointerException if fewer than four
                // tabs exist.
                TabLayout.Tab tabSing = tabLayout.getTabAt(1);
                Objects.requireNonNull(tabSing).setIcon(R.drawable.icn_chatfilter_single);

                TabLayout.Tab tabGroup = tabLayout.getTabAt(2);
                Objects.requireNonNull(tabGroup).setIcon(R.drawable.icn_chatfilter_group);
                TabLayout.Tab tabBroadCast = tabLayout.getTabAt(3);
                Objects.requireNonNull(tabBroadCast).setIcon(R.drawable.icn_chatfilter_broadcast);

                TabLayout.Tab tabActive = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
                if (tabActive != null) {
                    if ("SINGLE_CHAT".equals(tabActive.getTag())) {
                        tabActive.setIcon(R.drawable.icn_chatfilter_single_active);

                    } else if ("GROUP_CHATS".equals(tabActive.getTag())) {
                        tabActive.setIcon(R.drawable.icn_chatfilter_group_active);

                    } else if ("BROADCAST_CHAT".equals(tabActive.getTag())) {
                        tabActive.setIcon(R.drawable.icn_chatfilter_broadcast_active);

                    }
                }

                // The tab's string tag, for example "GROUP_CHATS", is forwarded to the presenter.
                presenter.tabSelected(tab.getTag());
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        };
    }

    @Override
    public void setChatData(List<SingleChatsInfo> data) {
        // Replaces the adapter's data.
        adapter.setData(data);
    }

    @Override
    public void setChatsData(List<ChatWithSender> data) {

    }

    @Override
    public void showProgress() {
        // runOnUiThread lets the presenter call this from any thread; posting to the layout then
        // runs setRefreshing from its message queue.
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
    public void showProgressDialog() {
        // A new dialog is built only when none is showing, so repeated calls do not stack dialogs.
        // It cannot be cancelled, so it stays up until hideProgress or onDestroy.
        if (syncProgressDialog == null || !syncProgressDialog.isShowing()) {
            syncProgressDialog = new ProgressDialog(this);
            syncProgressDialog.setTitle("Synchronization");
            syncProgressDialog.setMessage("Please wait loading data...");
            syncProgressDialog.setCancelable(false);
            syncProgressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // Stops both the swipe spinner and the sync dialog on the UI thread.
        runOnUiThread(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.post(() -> {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
            if (syncProgressDialog != null && syncProgressDialog.isShowing()) {
                syncProgressDialog.dismiss();
            }
        });
    }

    @Override
    public void setNoConversationUi() {
        // Does nothing until the ability setting has loaded. Users not allowed to start chats get
        // the no-contacts screen instead.
        if (abilityToStartChat != null) {
            UserDBEntity userDBEntity = UserDBEntity.get();
            if (!"all".equals(abilityToStartChat.value) && !(userDBEntity != null && (userDBEntity.isBEadmin || userDBEntity.isAdmin()))) {

                showNoContacts("");
            } else {
                layoutNoContact.setVisibility(View.GONE);
                txtNoContactAbilityMessage.setVisibility(View.GONE);
                layoutNoConversation.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.VISIBLE);
                layoutMain.setVisibility(View.GONE);
                // The empty-state messages are HTML string resources rendered with Html.fromHtml.
                txtNoConversationMsg.setText(Html.fromHtml(getString(R.string.message_no_conversation)));
                txtNoConversationPeople.setText(Html.fromHtml(getString(R.string.chat_empty_no_conversation_people)));
                // Hints and layouts for tag and broadcast chats are shown only to admins or BE
                // admins; the BCC layout is always hidden.
                if (userDBEntity != null && (userDBEntity.isBEadmin || userDBEntity.isAdmin())) {
                    txtNoConversationTags.setText(Html.fromHtml(getString(R.string.chat_empty_no_conversation_tags)));

                    txtNoConversationBroadcast.setText(Html.fromHtml(getString(R.string.chat_empty_no_conversation_broadcast)));
                    smartLayout.setVisibility(View.VISIBLE);
                    broadcastLayout.setVisibility(View.VISIBLE);
                } else {
                    smartLayout.setVisibility(View.GONE);
                    broadcastLayout.setVisibility(View.GONE);
                }
                bccLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showNoContacts(String username) {
        // Hides the list, the add button and the no-conversation layout, then shows the
        // no-contacts layout.
        layoutMain.setVisibility(View.GONE);
        btnAdd.setVisibility(View.GONE);
        layoutMain.setVisibility(View.GONE);
        layoutNoConversation.setVisibility(View.GONE);
        layoutNoContact.setVisibility(View.VISIBLE);
        if (abilityToStartChat != null) {
            UserDBEntity userDBEntity = UserDBEntity.get();
            // Users who may start chats see the header, the find-contacts button and a message.
            // The others see only a message saying they cannot start a chat. Nothing inside this
            // block runs before the ability setting loads.
            if ("all".equals(abilityToStartChat.value) || (userDBEntity != null && (userDBEntity.isBEadmin || userDBEntity.isAdmin()))) {
                headerNoContact.setVisibility(View.VISIBLE);
                findContacts.setVisibility(View.VISIBLE);
                txtNoContactAbilityMessage.setVisibility(View.GONE);
                txtNoContactMessage.setText(Html.fromHtml(getString(R.string.message_no_contact_no_conversation_2)));
                txtNoContactMessage.setVisibility(View.VISIBLE);
            } else {
                txtNoContactAbilityMessage.setText(getString(R.string.message_no_contact_no_conversation_3));
                txtNoContactAbilityMessage.setVisibility(View.VISIBLE);
                headerNoContact.setVisibility(View.GONE);
                findContacts.setVisibility(View.GONE);
                txtNoContactMessage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateAdmin() {
        // Applies the same admin visibility rule as settingWhiteLabel, using the current stored
        // user.
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null && userDBEntity.isAdmin()) {
            llBroadcast.setVisibility(View.VISIBLE);
            llTag.setVisibility(View.VISIBLE);

        } else {
            llBroadcast.setVisibility(View.GONE);
            llTag.setVisibility(View.GONE);

        }
        if (userDBEntity != null && userDBEntity.isAdmin()) {
            llPeople.setVisibility(View.VISIBLE);
        } else {
            llPeople.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChatClick(SingleChatsInfo singleChat) {
        // Only the message entity of the tapped row is passed on.
        presenter.openChatDetails(singleChat.messageEntity);
    }


    @Override
    public void onLeaveClick(SingleChatsInfo singleChat) {
        // The presenter is called only from the confirm button; the dialog is dismissed first.
        Dialog undoDialog = DialogFactory.createConfirmDialog(this, getString(R.string.are_you_sure), getString(R.string.confirm_leave_room_msg), getString(R.string.cancel), getString(R.string.leave));
        undoDialog.show();
        undoDialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
            undoDialog.dismiss();
            presenter.leaveChatRoom(singleChat);
        });
    }

    @Override
    public void onExplodeClick(SingleChatsInfo singleChat) {
        // Same confirm flow as onLeaveClick, ending in explodeChatRoom.
        Dialog undoDialog = DialogFactory.createConfirmDialog(this, getString(R.string.are_you_sure), getString(R.string.confirm_explode_room_msg), getString(R.string.cancel), getString(R.string.explode));
        undoDialog.show();
        undoDialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
            undoDialog.dismiss();
            presenter.explodeChatRoom(singleChat);
        });
    }

    @Override
    public void onDeleteClick(SingleChatsInfo singleChat) {
        // Same confirm flow, ending in deleteChatRoom; the confirm label is the clear-history
        // string.
        Dialog undoDialog = DialogFactory.createConfirmDialog(this, getString(R.string.are_you_sure), getString(R.string.confirm_delete_room_msg), getString(R.string.cancel), getString(R.string.clear_history));
        undoDialog.show();
        undoDialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
            undoDialog.dismiss();
            presenter.deleteChatRoom(singleChat);
        });
    }


    @Override
    public void onRefresh() {
        // The spinner is turned on before the presenter reloads; hideProgress turns it off.
        showProgress();
        presenter.refresh();
    }

    @Override
    public Activity getActivity() {
        // The presenter gets the activity itself as both its Activity and its Context.
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
