/*
 * Shows and edits the details of one group chat room. It covers the owner or admin block, either
 * the participant list or the tag list for dynamic rooms, shared media, and the lock,
 * do-not-disturb and snooze switches. onCreate reads the room from the launching intent, binds a
 * ChatInfoGroupPresenter to this activity and asks it for either the room detail or the tag list,
 * plus the room's assets. The presenter answers through the View callbacks, which store the
 * returned room in chatRoomItem and redraw through updateUI or setupLayout. A socket listener
 * refreshes the participant count and lock state while the screen is open. isUpdatedTitle and
 * isDeleteHistory decide whether closing with the back arrow returns a result to the caller.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.EditChatRoomRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.LockChat;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.event_bus.models.ChatReadRoomEvent;
import com.belredex.allysian.event_bus.models.ParticipantRoomEvent;
import com.belredex.allysian.event_bus.socket.listener.ChatEventListener;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.chat.UserChatResultList;
import com.belredex.allysian.ui.chat.details.AudioAdapter;
import com.belredex.allysian.ui.chat.details.PhotoAdapter;
import com.belredex.allysian.ui.chat.details.VideoAdapter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.parceler.Parcels;

/**
 * Implements ChatInfoGroupPresenter.View, so every presenter result arrives here and redraws the
 * views bound by ButterKnife. Owner and non-owner see different controls, and both updateUI and
 * setupLayout choose them by comparing the stored user with the room owner.
 */
public class ChatInfoGroupActivity extends BaseActivity implements ChatInfoGroupPresenter.View{

    /**
     * ADMIN and OTHER are the two values stored in mode once the owner check has run.
     */
    private static final int ADMIN = 1;
    private static final int OTHER = 2;
    /**
     * Cap on how many other participants are listed inline; anything beyond it is summarised as a
     * "+N contacts" row.
     */
    private final static int NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS = 5;
    /**
     * Page index passed to the presenter when the participant list is reloaded after a socket
     * event.
     */
    private static final int NUMBER_PAGE = 1;
    /**
     * Public request code; nothing in this class reads it back in onActivityResult.
     */
    public static final int EDIT_PARTICIPANT_REQUEST_CODE = 1;
    /**
     * Only results with this request code are handled in onActivityResult, as the tag-selection
     * result for dynamic rooms.
     */
    private static final int TAG_REQUEST_CODE = 2;
    @BindView(R.id.ivAvartar)
    ImageView adminAvatar;
    @BindView(R.id.ivAvartarAdmin)
    ImageView adminAvatarOwner;
    @BindView(R.id.ivBackArrow)
    ImageButton ivBackArrow;

    @BindView(R.id.llAdminGroup)
    LinearLayout llAdminGroup;
    @BindView(R.id.llAdminGroupOwner)
    LinearLayout llAdminGroupOwner;

    @BindView(R.id.tvNameAdmin)
    TextView tvNameAdminOwner;
    @BindView(R.id.tvName)
    TextView tvNameAdmin;
    @BindView(R.id.tvMessageConversation)
    TextView tvMessageConversation;
    @BindView(R.id.tvLocationAdmin)
    TextView tvLocationAdminOwner;
    @BindView(R.id.tvLocation)
    TextView tvLocationAdmin;
    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;
    @BindView(R.id.segmentAsset)
    SegmentedGroup segmentAsset;
    @BindView(R.id.rvAsset)
    RecyclerView rvAsset;
    @BindView(R.id.swDisturb)
    SwitchCompat swDisturb;
    @BindView(R.id.addView)
    View addView;
    @BindView(R.id.ivMesageAdmin)
    ImageView ivMessageAdminOwner;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.edtGroupName)
    AppCompatEditText edtGroupName;
    @BindView(R.id.ivExplodeOrLeave)
    ImageView ivExplodeOrLeave;
    @BindView(R.id.tvExplodeOrLeave)
    TextView tvExplodeOrLeave;
    @BindView(R.id.tvGroupName)
    TextView tvGroupName;
    @BindView(R.id.llLockChat)
    LinearLayout llLockChat;
    @BindView(R.id.swLockChat)
    SwitchCompat swLockChat;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.llLock)
    FrameLayout llLock;
    @BindView(R.id.ivLock)
    ImageView ivLock;
    @BindView(R.id.swLock)
    SwitchCompat swLock;
    @BindView(R.id.llAddContact)
    LinearLayout llAddContact;
    @BindView(R.id.tvAddAssign)
    AppCompatTextView tvAddAssign;
    @BindView(R.id.tvTextAssign)
    AppCompatTextView tvTextAssign;
    @BindView(R.id.txtAdd)
    AppCompatTextView txtAdd;
    @BindView(R.id.txtTextAdd)
    AppCompatTextView txtTextAdd;
    @BindView(R.id.llOtherContact)
    LinearLayout llOtherContact;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.tv_header_dynamic_status)
    TextView tv_header_dynamic_status;
    @BindView(R.id.tvAddAssignGroup)
    TextView tvAddAssignGroup;
    @BindView(R.id.tvTextAssignGroup)
    TextView tvTextAssignGroup;
    @BindView(R.id.number_participants)
    TextView participantsnumber;
    @BindView(R.id.tv_number_user)
    TextView tv_number_user;
    @BindView(R.id.ivNumOfUsersSelected)
    ImageView ivNumOfUsersSelected;
    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;
    @BindView(R.id.layout_tags)
    LinearLayout layout_tags;
    @BindView(R.id.layout_participants)
    LinearLayout layout_participants;
    @BindView(R.id.rvParts)
    RecyclerView rvParts;
    @BindView(R.id.llAssign)
    LinearLayout llAssign;
    @BindView(R.id.swSnooze)
    SwitchCompat swSnooze;
    @BindView(R.id.tvSnooze)
    TextView tvSnooze;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    @BindView(R.id.llExplode)
    LinearLayout llExplode;
    /**
     * One adapter per asset kind; the segmented control swaps which one rvAsset shows, and
     * updateAsset fills only photoAdapter.
     */
    private PhotoAdapter photoAdapter;
    private AudioAdapter audioAdapter;
    private VideoAdapter videoAdapter;
    /**
     * Starts as the room unwrapped from the intent and is replaced by the presenter's result in
     * updateUIDetail, so later actions use the freshest room data.
     */
    private ChatRoomItem chatRoomItem;
    private ChatInfoGroupPresenter chatInfoGroupPresenter;
    /**
     * Stays -1 until updateUI or setupLayout sets ADMIN or OTHER; the lock section is then drawn
     * from it.
     */
    private int mode = -1;
    /**
     * True for rooms whose membership comes from tags; in that case the tag layout is shown
     * instead of the participant list, and participantAdapter is never created.
     */
    private boolean dynamic_status;
    /**
     * Picks which operator-to-label mapping setupLayout uses. It is true once tags have been
     * loaded by the presenter or edited through onActivityResult.
     */
    private boolean isLoadListTag;
    private ParticipantAdapter participantAdapter;
    /**
     * Tag filter operator ("AND"/"OR") shown in tv_filter; showTagList overwrites it only when the
     * server sends a non-null value.
     */
    private String operator;
    private String owner_room;
    /**
     * Participant total used for the dynamic-room count, shown as total_user - 1 so the current
     * user is excluded. It is also returned to the caller as filter_user_size.
     */
    private int total_user;
    /**
     * Set when the title, the tags or the participant count changed; onBackClick then returns
     * RESULT_OK with the current title.
     */
    private boolean isUpdatedTitle = false;
    /**
     * Set after clearing history succeeds, so the caller is told through the DeleteHistory extra
     * on back.
     */
    private boolean isDeleteHistory = false;
    private boolean  notdisturb= false;
    private String pathPrivateSelected;
    private String pathSmartSelected;
    private String pathPrivate;
    private String pathSmart;
    private String roomTitle;
    private boolean isSnoozed = false;
    private boolean locked;
    /**
     * Distinct smart-tag group titles built by groupTitle; each becomes a header in the flow
     * layout.
     */
    private List<String> listTilte;

    /**
     * Tags of a dynamic room; comes first from the intent, then from showTagList or the
     * tag-selection result. setupLayout and checkListTag iterate over it.
     */
    private List<Tags> selectedList = null;

    /**
     * Socket callbacks for this screen. Only participant add/remove and lock/unlock events change
     * the UI; the rest are ignored here.
     */
    private ChatEventListener chatEventListener = new ChatEventListener() {
        @Override
        public void onNewChatRoomEvent(String room_id) {

        }

        @Override
        public void onCreateRoomEvent(ChatRoomItem chatRoomItem) {

        }

        @Override
        public void onClearHistoryEvent(String room_id, ChatRoomItem chatRoomItem, int mode) {

        }

        @Override
        public void onAddParticipantEvent(ParticipantRoomEvent participantRoomEvent) {
            // Adds and removes take the same path, because both carry the room's new total
            // participant count.
            updateUISocket(participantRoomEvent);
        }

        @Override
        public void onRemoveParticipantEvent(ParticipantRoomEvent participantRoomEvent) {
            updateUISocket(participantRoomEvent);
        }

        @Override
        public void onDeleteRoomEvent(ChatRoomItem chatRoomItem) {

        }


        @Override
        public void onLockChat(LockChat lockChat) {
            // Socket callbacks may arrive off the main thread, so the view changes and the lock
            // broadcast are posted to the UI thread.
            runOnUiThread(() -> {
                upDateUILock(true,lockChat);
                Navigator.sendBroadLockChat(ChatInfoGroupActivity.this);
            });
        }

        @Override
        public void onUnLockChat(LockChat lockChat) {
            // Unlock redraws the same views as lock, with the opposite icon and visibility.
            runOnUiThread(() -> upDateUILock(false,lockChat));
        }

        @Override
        public void onReadRoomEvent(ChatReadRoomEvent readRoomEvent) {

        }

        @Override
        public void onLeaveEvent(UserEntity userEntity, ChatRoomItem chatRoomItem) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_chat_group_info);

        // Runs before the intent is read because it only styles views and attaches the segment
        // listener, and neither needs room data.
        setupSegmentedControl();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // The room arrives wrapped with Parceler under this key. Its flags are copied into
            // fields so the tag layout can render before any server reply.
            if (bundle.containsKey("ARG_CHAT_ROM_ITEM_OBJ")) {
                chatRoomItem = Parcels.unwrap(bundle.getParcelable("ARG_CHAT_ROM_ITEM_OBJ"));
                roomTitle = bundle.getString("ROOM_TITLE");
                dynamic_status = chatRoomItem.dynamic_status;
                operator = chatRoomItem.tag_operator;
                selectedList = chatRoomItem.selectedTags;
                total_user = chatRoomItem.total_participants;
                locked = chatRoomItem.locked;
                notdisturb = chatRoomItem.settings.notdisturb;
                isSnoozed = chatRoomItem.isSnoozed();
                owner_room = chatRoomItem.owner;

                // Dynamic rooms are shown as locked with the switch disabled, and the add-contact
                // row is hidden, since their members follow the tags.
                if (chatRoomItem.dynamic_status){
                    swLockChat.setChecked(true);
                    swLockChat.setEnabled(false);
                    llAddContact.setVisibility(View.GONE);
                }
            }
        }


        // The presenter gets a repository built on the shared ServerAPI. The white-label
        // repository here only decides whether the participant adapter offers calling.
        ServerAPI mServerAPI = Dependencies.getServerAPI();
        ChatRoomsDataRepository chatRoomsDataRepository = new ChatRoomsDataRepository(mServerAPI);
        WhiteLabelRepository whiteLabelDataRepository =  new WhiteLabelDataRepository(this);
        chatInfoGroupPresenter = new ChatInfoGroupPresenter(chatRoomsDataRepository);
        chatInfoGroupPresenter.bindView(this);

        // Reset before the mode split below; it becomes true only on the dynamic-room path or
        // after a tag edit.
        isLoadListTag = false;

        // Dynamic rooms show the tag section and hide the participant list and count. Other rooms
        // get a vertical list with a ParticipantAdapter bound to this activity.
        if (dynamic_status) {
            layout_participants.setVisibility(View.GONE);
            layout_tags.setVisibility(View.VISIBLE);
            tv_header_dynamic_status.setText(getResources().getString(R.string.txt_tags));
            participantsnumber.setVisibility(View.GONE);
        } else {
            layout_participants.setVisibility(View.VISIBLE);
            layout_tags.setVisibility(View.GONE);

            participantAdapter = new ParticipantAdapter(getLayoutInflater(), this, this, chatRoomItem, whiteLabelDataRepository.callingFeatureAvailable());
            rvParts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvParts.setAdapter(participantAdapter);
            tv_header_dynamic_status.setText(getResources().getString(R.string.txt_participants));
            participantsnumber.setVisibility(View.VISIBLE);

        }


        photoAdapter = new PhotoAdapter(getLayoutInflater(), this);
        audioAdapter = new AudioAdapter(getLayoutInflater(), this);
        videoAdapter = new VideoAdapter(getLayoutInflater(), this);

        // Assets are shown four to a row, starting with the photo adapter, which matches the
        // default segment.
        rvAsset.setLayoutManager(new GridLayoutManager(this,4));
        rvAsset.setAdapter(photoAdapter);

        setupUI();

        // Only one of the two loaders runs. Dynamic rooms load tags, whose reply ends in
        // showTagList; other rooms load details, whose reply ends in updateUIDetail. Either reply
        // reveals llContainer.
        if (dynamic_status) {
            chatInfoGroupPresenter.loadListTag(chatRoomItem.room_id);
            isLoadListTag = true;
        } else {
            chatInfoGroupPresenter.getChatRoomDetail(chatRoomItem.room_id);
        }
        // The asset request runs for both room kinds, and its reply arrives in updateAsset or
        // showNoAsset.
        chatInfoGroupPresenter.getAsset(chatRoomItem.room_id);

        // Registers the listener so participant and lock events reach this screen while it is
        // alive.
        Dependencies.getSocketManager().connect(chatEventListener);

    }


    /**
     * Hides the content behind a spinner until the first presenter reply, and wires title editing.
     */
    private void setupUI() {
        llContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Fixed 50x50 spinner placed by margins. For example, on a 1080x1920 screen the left
        // margin is 540 and the top margin is 960 - 50 = 910, which puts it near the centre.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
        params.setMargins(UIUtils.getScreenWidth(this) / 2, UIUtils.getScreenHeight(this) / 2 - 50, 0, 0);
        progressBar.setLayoutParams(params);

        edtGroupName.clearFocus();

        // Fires on the keyboard Done action or on a hardware Enter key-down. Returning true
        // consumes the event so the keyboard does not insert a new line.
        edtGroupName.setOnEditorActionListener((v, actionId, event) -> {
            boolean isEnterAction = event != null
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_DONE || isEnterAction) {
                String newRoomTitle = edtGroupName.getText().toString().trim();
                // The title is trimmed first, so input made only of spaces is rejected with an
                // error and no request is sent.
                if (!newRoomTitle.isEmpty()) {
                    chatInfoGroupPresenter.updateRoomTitle(newRoomTitle, chatRoomItem.room_id);
                } else {
                    edtGroupName.setError(getString(R.string.empty_title_chat));
                }
                return true;
            }
            return false;
        });

    }

    /**
     * Applies the brand link colour to the segment tint, arrows and assign/add labels, and
     * switches rvAsset between the photo, audio and video adapters.
     */
    private void setupSegmentedControl() {
        String pathFile = FileUtils.getBrandLinkColorFromSetting(this);
        // The colour string is used only when present, and Color.parseColor requires a valid
        // colour format, or it throws.
        if(pathFile != null && !pathFile.isEmpty()){
            tvAddAssign.setTextColor(Color.parseColor(pathFile));
            tvTextAssign.setTextColor(Color.parseColor(pathFile));
            segmentAsset.setTintColor(Color.parseColor(pathFile));

            ivBackArrow.setColorFilter(Color.parseColor(pathFile));
            ivNumOfUsersSelected.setColorFilter(Color.parseColor(pathFile));
            txtAdd.setTextColor(Color.parseColor(pathFile));
            txtTextAdd.setTextColor(Color.parseColor(pathFile));
            tvAddAssignGroup.setTextColor(Color.parseColor(pathFile));
            tvTextAssignGroup.setTextColor(Color.parseColor(pathFile));

        }

        // Each segment swaps the adapter and shows the empty placeholder addView when that adapter
        // has no items.
        segmentAsset.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.btnAudio:
                    rvAsset.setAdapter(audioAdapter);
                    if(audioAdapter.getDataSource().size() == 0){
                        addView.setVisibility(View.VISIBLE);
                    }else {
                        addView.setVisibility(View.GONE);
                    }
                    break;
                case R.id.btnImages:
                    rvAsset.setAdapter(photoAdapter);
                    if(photoAdapter.getDataSource().size() == 0){
                        addView.setVisibility(View.VISIBLE);
                    }else {
                        addView.setVisibility(View.GONE);
                    }
                    break;
                case R.id.btnVideo:
                    rvAsset.setAdapter(videoAdapter);
                    if(videoAdapter.getDataSource().size() == 0){
                        addView.setVisibility(View.VISIBLE);
                    }else {
                        addView.setVisibility(View.GONE);
                    }
                    break;
            }
        });
    }

    private void updateUI() {
        // Redraws the non-dynamic room screen from chatRoomItem. The room owner gets the editable
        // name, the explode action and the lock switch with its message. Others get a read-only
        // name, the leave action and a lock icon.
        UserDBEntity currentUser = UserDBEntity.get();

        //setup UI
        if(currentUser != null && currentUser.user_id.equals(chatRoomItem.owner)) {
            llName.setVisibility(View.VISIBLE);
            llLock.setVisibility(View.GONE);
            llAdminGroup.setVisibility(View.VISIBLE);
            ivExplodeOrLeave.setImageResource(R.drawable.icn_chatinfo_explode);
            tvExplodeOrLeave.setText(getString(R.string.explode));
            mode = ADMIN;
            setTitleRoomChat();
        } else {
            llName.setVisibility(View.GONE);
            llLock.setVisibility(View.VISIBLE);
            llAdminGroup.setVisibility(View.GONE);
            ivExplodeOrLeave.setImageResource(R.drawable.icn_chatinfo_leave);
            tvExplodeOrLeave.setText(getString(R.string.leave));
            if (!TextUtils.isEmpty(chatRoomItem.title)) {
                tvGroupName.setText(chatRoomItem.title);
            } else {
                // Untitled rooms are named after the other participants: with 4 in total the
                // format gets 3.
                int otherParts = chatRoomItem.total_participants - 1;
                tvGroupName.setText(String.format(getString(R.string.chat_title_group), otherParts));
            }
            mode = OTHER;
        }
        //setup Lock/unlock UI
        if(mode == OTHER){
            // Non-owners see the lock only as an icon. When the room is locked they also lose the
            // add-contact row.
            tvMessageConversation.setVisibility(View.GONE);
            swLock.setVisibility(View.VISIBLE);
            llLockChat.setVisibility(View.GONE);
            if(chatRoomItem.locked){
                ivLock.setImageResource(R.drawable.icn_chatinfo_lock);
                llAddContact.setVisibility(View.GONE);
            }else {
                ivLock.setImageResource(R.drawable.icn_chatinfo_lock_open);
                llAddContact.setVisibility(View.VISIBLE);
            }
        }else {
            tvMessageConversation.setVisibility(View.VISIBLE);
            llLock.setVisibility(View.GONE);
            swLock.setVisibility(View.GONE);
            llLockChat.setVisibility(View.VISIBLE);
        }
        //setup other contact UI
        int numbers = chatRoomItem.total_participants - 1;

        //check to show or hide other contact
        if (numbers <= NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS) {
            // Counts exclude the current user. With 8 participants, numbers is 7, which is above
            // 5, so the row reads with 7 - 5 = 2 extra contacts; with 6 or fewer the row is
            // hidden.
            llOtherContact.setVisibility(View.GONE);
        } else if (currentUser != null && (currentUser.user_id.equals(chatRoomItem.owner)
                && numbers == NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS)) {
            llOtherContact.setVisibility(View.GONE);
        } else {
            llOtherContact.setVisibility(View.VISIBLE);
            tvContent.setText(getString(R.string.plus_contacts, numbers - NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS));
        }

        //setup user/admin UI
        if (currentUser!=null && currentUser.user_id.equals(chatRoomItem.owner)) {
            AWSUtils.displayCircularImage(this, adminAvatar, currentUser.image_path, currentUser.image_name);
            tvNameAdmin.setText(currentUser.first_name + " " + currentUser.last_name);
            tvLocationAdmin.setText(currentUser.location);
            int number = chatRoomItem.total_participants - 1;
            // Participant count in parentheses, excluding the current user.
            participantsnumber.setText("(" + number + ")");
        } else {
            // Without owner data the whole admin block is hidden rather than showing empty fields.
            if(chatRoomItem.getUserOwner() != null){
                AWSUtils.displayCircularImage(this, adminAvatar, chatRoomItem.getUserOwner().image_path, chatRoomItem.getUserOwner().image_name_small);
                tvNameAdmin.setText(chatRoomItem.getUserOwner().first_name + " " + chatRoomItem.getUserOwner().last_name);
                if (chatRoomItem.getUserOwner().location!=null && !chatRoomItem.getUserOwner().location.isEmpty()) {
                    tvLocationAdmin.setText(chatRoomItem.getUserOwner().location);
                }

                int number = chatRoomItem.total_participants - 1;
                participantsnumber.setText("(" + number + ")");
            }else {
             llAdminGroup.setVisibility(View.GONE);
            }
        }

        //setup message for all contacts and lock switch
        if (chatRoomItem.locked) {
            // The owner's message text and lock switch mirror the room's locked flag.
            tvMessageConversation.setText(getString(R.string.message_contacts_conversation_disable));
            swLockChat.setChecked(true);
        } else {
            tvMessageConversation.setText(getString(R.string.message_contacts_conversation_enabled));
            swLockChat.setChecked(false);
        }

        //setup do-not-disturb switch UI
        if(chatRoomItem.settings.notdisturb){
            // The switch state follows the server-side do-not-disturb setting.
            swDisturb.setChecked(true);
        }else {
            swDisturb.setChecked(false);
        }

        //setup snooze switch UI
        if(chatRoomItem.isSnoozed()){
            swSnooze.setChecked(true);
            tvSnooze.setVisibility(View.VISIBLE);
            // The label shows a date computed from now and snoozed_until, which is stored in
            // seconds and converted by DateUtils.dateFromSecond.
            tvSnooze.setText(String.format(getString(R.string.txt_snooze_chat,DateUtils.getDateFormatAdd(Calendar.getInstance().getTime(), DateUtils.dateFromSecond(chatRoomItem.snoozed_until)))));
        }else {
            tvSnooze.setVisibility(View.GONE);
            swSnooze.setChecked(false);
        }
    }

    /**
     * Applies a socket lock change to the lock icon and add-contact row. Nothing happens for a
     * null event or user, for events about another room, or when the current user owns the event's
     * room, because the owner's view uses the switch instead.
     */
    private void upDateUILock(boolean isLocked, LockChat lockChat){
        UserDBEntity currentUser = UserDBEntity.get();
        if(lockChat == null || currentUser == null) return;
        if(chatRoomItem != null  && !StringUtil.isEmptyString(chatRoomItem.room_id)
                && !StringUtil.isEmptyString(currentUser.user_id) && chatRoomItem.room_id.equals(lockChat.room.room_id) &&
                !currentUser.user_id.equals(lockChat.room.owner)){
            // Locked shows the closed icon and hides add-contact; unlocked shows the open icon and
            // the row.
            int resLore = isLocked ? R.drawable.icn_chatinfo_lock : R.drawable.icn_chatinfo_lock_open;
            int visible = isLocked ? View.GONE : View.VISIBLE;
            ivLock.setImageResource(resLore);
            llAddContact.setVisibility(visible);
        }
    }

    /**
     * Chooses the request from chatRoomItem.locked, which is updated only by the success
     * callbacks. The message text changes right away, before the server replies.
     */
    @OnClick(R.id.swLockChat)
    public void onClickLock() {
        if(chatRoomItem.locked){
            tvMessageConversation.setText(getString(R.string.message_contacts_conversation_enabled));
            chatInfoGroupPresenter.unLockChatRoom(chatRoomItem.room_id);
        }else {
            tvMessageConversation.setText(getString(R.string.message_contacts_conversation_disable));
            chatInfoGroupPresenter.lockChatRoom(chatRoomItem.room_id);
        }
    }

    /**
     * Opens the participant editor with the room and its current users list.
     */
    @OnClick(R.id.llAddContact)
    public void onClickAddContact() {
        Navigator.openEditParticipant(this,chatRoomItem,chatRoomItem.users);
    }

    /**
     * The "+N contacts" row opens the full participant list.
     */
    @OnClick(R.id.llOtherContact)
    public void onClickOtherContact() {
        Navigator.openListParticipant(this,chatRoomItem);
    }


    /**
     * Returns RESULT_OK with the title, DeleteHistory and filter_user_size extras only when
     * something changed; otherwise it just finishes without setting a result.
     */
    @OnClick(R.id.ivBackArrow)
    public void onBackClick() {
        if (isDeleteHistory || isUpdatedTitle) {
            Intent intent = new Intent();
            intent.putExtra("title", edtGroupName.getText().toString());
            intent.putExtra("DeleteHistory",isDeleteHistory);
            intent.putExtra("filter_user_size",total_user);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (!isDeleteHistory && !isUpdatedTitle) {
            finish();
        }
    }

    /**
     * Shows the assign-admin dialog; this handler sends no request.
     */
    @OnClick(R.id.llAssign)
    public void onClickAssignAdmin() {
        DialogFactory.createAssignAdminDialog(
                ChatInfoGroupActivity.this,
                getString(R.string.đialog_header_assign_admin_in_info_chat),
                getString(R.string.assign_admin_message)
        ).show();
    }

    /**
     * Owners are asked to confirm exploding the room and others to confirm leaving it. The request
     * is sent only from the dialog's confirm button.
     */
    @OnClick(R.id.llExplode)
    public void onExplodeClick() {
        UserDBEntity currentUser = UserDBEntity.get();
        if(currentUser!=null && currentUser.user_id.equals(chatRoomItem.owner)){
            Dialog dialogConfirmActionExplode = DialogFactory.createConfirmDialog(
                    ChatInfoGroupActivity.this,
                    getString(R.string.are_you_sure),
                    getString(R.string.confirm_explode_room_msg),
                    getString(R.string.cancel),
                    getString(R.string.explode));

            dialogConfirmActionExplode.show();
            // The dialog closes before the presenter call, so a slow request does not leave it on
            // screen.
            dialogConfirmActionExplode.findViewById(R.id.btnSubscribe).setOnClickListener(view -> {
                dialogConfirmActionExplode.dismiss();
                chatInfoGroupPresenter.explodeChatRoom(chatRoomItem);
            });
        }else {
            Dialog dialogConfirmActionLeave = DialogFactory.createConfirmDialog(
                    ChatInfoGroupActivity.this,
                    getString(R.string.are_you_sure),
                    getString(R.string.confirm_leave_room),
                    getString(R.string.cancel),
                    getString(R.string.leave));

            dialogConfirmActionLeave.show();
            dialogConfirmActionLeave.findViewById(R.id.btnSubscribe).setOnClickListener(view -> {
                dialogConfirmActionLeave.dismiss();
                chatInfoGroupPresenter.leaveRoom(chatRoomItem.room_id);
            });
        }


    }

    /**
     * Asks for confirmation, then clears the room's history; success arrives in
     * updateChatRoomsUIAfterDelete.
     */
    @OnClick(R.id.llDelete)
    public void onDeleteClick(){
        Dialog dialogConfirmAction = DialogFactory.createConfirmDialog(
                ChatInfoGroupActivity.this,
                getString(R.string.are_you_sure),
                getString(R.string.confirm_delete_room_msg),
                getString(R.string.cancel),
                getString(R.string.clear_history));

        dialogConfirmAction.show();
        // btnSubscribe is the confirm button of the DialogFactory confirm layout, found after
        // show().
        dialogConfirmAction.findViewById(R.id.btnSubscribe).setOnClickListener(view -> {
            dialogConfirmAction.dismiss();
            chatInfoGroupPresenter.deleteChatRoom(chatRoomItem);
        });
    }

    /**
     * Toggles snooze based on the stored end time, not the switch position.
     */
    @OnClick(R.id.swSnooze)
    public void onSnoozeClick(){
        Calendar calendar = Calendar.getInstance();

        // snoozed_until is in seconds, so it is scaled to milliseconds before comparing with the
        // clock. A value of 100 becomes 100000 ms, and any end still in the future means the room
        // is snoozed and gets unsnoozed.
        if(chatRoomItem.snoozed_until * 1000.0 > calendar.getTimeInMillis()){
            chatInfoGroupPresenter.unSnoozeChatRoom(chatRoomItem);
        }else {
            // Snoozing needs confirmation; unsnoozing above happens at once.
            Dialog dialogConfirmSnooze = DialogFactory.createConfirmDialog(
                    this,
                    getString(R.string.are_you_sure),
                    getString(R.string.confirm_snooze_room_msg),
                    getString(R.string.cancel),
                    getString(R.string.snooze));

            dialogConfirmSnooze.show();
            dialogConfirmSnooze.findViewById(R.id.btnSubscribe).setOnClickListener(view -> {
                dialogConfirmSnooze.dismiss();
                chatInfoGroupPresenter.snoozeChatRoom(chatRoomItem);
            });
            // cancelling reverts the switch to its previous state
            dialogConfirmSnooze.findViewById(R.id.btnCancel).setOnClickListener(view -> {
                dialogConfirmSnooze.dismiss();
                swSnooze.setChecked(!swSnooze.isChecked());
            });
        }
    }

    /**
     * Opens the participant list from the chat-info entry point, passing false as the flag.
     */
    @OnClick(R.id.ivNumOfUsersSelected)
    public void onNumOfUsersSelected() {
       Navigator.openListParticipantFromChatInfo(this, this.chatRoomItem, false);
    }

    /**
     * Presenter result for a room detail request. It replaces chatRoomItem, lists up to five other
     * participants and then redraws everything through updateUI.
     */
    @Override
    public void updateUIDetail(ChatRoomItem chatRoom) {
        llContainer.setVisibility(View.VISIBLE);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        chatRoomItem = chatRoom;
        // Keeps everyone except the current user. If no user is stored, nobody passes the check
        // and the list ends up empty.
        List<UserEntity> usersEntityList = new ArrayList<>();
        UserDBEntity currentUser = UserDBEntity.get();

        for (int i = 0; i < chatRoom.users.size(); i++) {
            if (currentUser!=null && !currentUser.user_id.equals(chatRoom.users.get(i).user_id)) {
                usersEntityList.add(chatRoom.users.get(i));
            }
        }
        // The filtered list overwrites the room's users, so later actions such as add-contact see
        // only the other participants.
        chatRoom.users = usersEntityList;

        // Fewer than five are shown in full, otherwise the first five. participantAdapter is null
        // for dynamic rooms, hence the checks.
        if (chatRoom.users.size() < NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS) {
            if (participantAdapter != null) participantAdapter.setDataSource(chatRoom.users);
        } else {
            List<UserEntity> usersEntitySelected = new ArrayList<>();
            for (int i = 0; i < NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS; i++) {
                usersEntitySelected.add(chatRoom.users.get(i));
            }
            if (participantAdapter != null) participantAdapter.setDataSource(usersEntitySelected);
        }
        updateUI();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Presenter reply after tags were edited: every stored tag is marked selected and the flow
     * layout is rebuilt. The flag makes back return a result.
     */
    @Override
    public void updateTagsDynamicRomChat(ChatRoomItem chatRoom) {
        checkListTag();
        setupLayout();
        isUpdatedTitle = true;
    }

    @Override
    public void showErrorMessage(){
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Only assets of type "1" go to the photo grid. The placeholder is shown only when the whole
     * list is empty, so assets of other types alone still show the grid and segment, with an empty
     * photo list.
     */
    @Override
    public void updateAsset(List<AssetData> assetData) {
        List<AssetData> photoList = new ArrayList<>();
        for (AssetData asset : assetData){
            if(!"1".equals(asset.type)) continue;
            photoList.add(asset);
        }
        if(assetData.size() == 0){
            setVisible(true);
        }else {
            setVisible(false);
            photoAdapter.setDataSource(photoList);
        }
    }

    /**
     * true shows only the empty placeholder; false shows the grid and segment and hides the
     * placeholder.
     */
    @Override
    public void setVisible(boolean b){
        if(b){
            addView.setVisibility(View.VISIBLE);
            rvAsset.setVisibility(View.GONE);
            segmentAsset.setVisibility(View.GONE);
        }else {
            addView.setVisibility(View.GONE);
            rvAsset.setVisibility(View.VISIBLE);
            segmentAsset.setVisibility(View.VISIBLE);
        }

    }

    /**
     * After a successful rename, the field stops being focusable and back will return the new
     * title.
     */
    @Override
    public void showUpdatedRoomTitleUi() {
        UIUtils.hideSoftKeyboard(this);
        // setFocusable(false) stays in effect, so the field can no longer be edited on this
        // screen.
        edtGroupName.setFocusable(false);
        isUpdatedTitle = true;
        Toast.makeText(this, R.string.update_title_success, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showUpdateTitleErrorUi(Throwable t) {
        UIUtils.hideSoftKeyboard(this);
        edtGroupName.clearFocus();
        Toast.makeText(this, R.string.error_update_title, Toast.LENGTH_SHORT).show();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Presenter reply to clearing or removing the room; closes the screen through the superclass
     * back handling.
     */
    @Override
    public void deleteRoomSuccess() {
        super.onBackPressed();
    }

    @Override
    public void showLoadingChatRoomsError(Throwable t){
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Both snooze replies refetch the room so updateUI redraws the switch and the label from
     * server data.
     */
    @Override
    public void updateChatRoomsUIAfterSnoozed(ChatRoomItem chatRoom,SnoozeChatRoomResponse.Room roomTemp) {
        Toast.makeText(this, R.string.message_snooze_success, Toast.LENGTH_SHORT).show();
        // Uses the stored room's id, not the id from the passed item.
        chatInfoGroupPresenter.getChatRoomDetail(chatRoomItem.room_id);
    }

    @Override
    public void updateChatRoomsUIAfterUnSnoozed(ChatRoomItem chatRoom, SnoozeChatRoomResponse.Room roomTemp) {
        Toast.makeText(this, R.string.message_unsnooze_success, Toast.LENGTH_SHORT).show();
        chatInfoGroupPresenter.getChatRoomDetail(chatRoomItem.room_id);
    }

    /**
     * Only the locked flag is copied, and onClickLock relies on it to pick the next request.
     */
    @Override
    public void updateChatRoomAfterLock(ChatRoomItem chatRoom) {
        chatRoomItem.locked = chatRoom.locked;
        Toast.makeText(this, R.string.message_lock_chatroom_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateChatRoomAfterUnLock(ChatRoomItem chatItem) {
        chatRoomItem.locked = chatItem.locked;
        Toast.makeText(this, R.string.message_unlock_chatroom_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateChatRoomsUIAfterExplode(ChatRoomItem chatRoom) {

    }

    @Override
    public void showNoAsset() {
        addView.setVisibility(View.VISIBLE);
        Toast.makeText(this, R.string.message_no_assetdata, Toast.LENGTH_SHORT).show();
    }

    /**
     * Presenter reply after removing a participant; refetches the room so the list and counts are
     * redrawn.
     */
    @Override
    public void showDeleteCompelete() {
        chatInfoGroupPresenter.getChatRoomDetail(chatRoomItem.room_id);
        Toast.makeText(this, R.string.message_remove_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * Rebuilds the inline participant list without the current user. It assumes a non-dynamic
     * room, because participantAdapter is used without a null check.
     */
    @Override
    public void updateParticipantList(List<UserEntity> users) {

        List<UserEntity> usersEntityList = new ArrayList<>();
        UserDBEntity currentUser = UserDBEntity.get();

        for (UserEntity entityemp : users) {
            if (currentUser != null && !entityemp.user_id.equals(currentUser.user_id)) {
                usersEntityList.add(entityemp);
            }
        }
        chatRoomItem.users = usersEntityList;

        // The literal 5 equals NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS: up to four are listed
        // fully, five or more are cut to the first five.
        if (chatRoomItem.users.size() < 5) {
            participantAdapter.setDataSource(chatRoomItem.users);
            llOtherContact.setVisibility(View.GONE);
        } else {
            List<UserEntity> usersEntitySelected = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                usersEntitySelected.add(chatRoomItem.users.get(i));
            }
            participantAdapter.setDataSource(usersEntitySelected);

            if (chatRoomItem.users.size() == NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS) {
                llOtherContact.setVisibility(View.GONE);
            }
            if (chatRoomItem.users.size() > NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS) {
                llOtherContact.setVisibility(View.VISIBLE);
                // The extra count comes from total_participants rather than this list. With 9
                // participants it is 9 - 1 - 5 = 3.
                tvContent.setText(getString(R.string.plus_contacts, chatRoomItem.total_participants - 1 - NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS));
            }

        }
    }

    /**
     * Reports a failed participant load and hides the spinner.
     */
    @Override
    public void showLoadingContactsError() {
        Toast.makeText(this, R.string.message_not_load_participants, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * After leaving, this screen finishes directly and no result is set.
     */
    @Override
    public void leaveRoomSuccessFully() {
        Toast.makeText(this, R.string.message_left_room, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Only sets the flag and shows a toast; the caller learns of the cleared history when back is
     * pressed.
     */
    @Override
    public void updateChatRoomsUIAfterDelete(ChatRoomItem chatRoom) {
        Toast.makeText(this, R.string.message_clear_history, Toast.LENGTH_SHORT).show();
        isDeleteHistory = true;
    }

    /**
     * Presenter reply to checkExistRoom; a null room opens nothing.
     */
    @Override
    public void openChatRoom(ChatRoomItem chatRoom) {
        if (chatRoom != null) {
            Navigator.openConversation(this, chatRoom);
        }
    }

    @Override
    public void showErrorMessage(Throwable t){
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Presenter reply for a dynamic room's tags. It reveals the content and renders either the tag
     * groups or, for an empty list, a plain participant header. A null list only hides the
     * spinner.
     */
    @Override
    public void showTagList(List<Tags> tagsList,String operator, String owner_room) {
        llContainer.setVisibility(View.VISIBLE);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Server operator and owner replace the stored ones only when sent, so the values from the
        // intent survive missing fields.
        if(tagsList!=null && tagsList.size() > 0){
            selectedList = tagsList;
            // The colours are loaded before rendering because updateTagItemUI paints tag
            // backgrounds from them.
            if(operator != null){
                this.operator = operator;
            }
            if (owner_room != null){
                this.owner_room = owner_room;
            }
            getColorFromWhiteLabelSetting();
            checkListTag();
            setupLayout();
        }else if(tagsList != null && tagsList.size() == 0){
            // setupLayout iterates over selectedList, so an empty list is created when none exists
            // yet.
            if (selectedList == null) {
                selectedList = new ArrayList<>();
            }
            tv_header_dynamic_status.setText(getResources().getString(R.string.txt_participants));
            // The count excludes the current user.
            tv_number_user.setText(""+(chatRoomItem.total_participants - 1));
            llAdminGroupOwner.setVisibility(View.GONE);
            setupLayout();
        }

    }

    /**
     * Tapping a participant's chat icon asks whether a one-to-one room with that contact exists;
     * the reply goes to openChatRoom.
     */
    @Override
    public void onChatIconClick(UserEntity contact) {
        chatInfoGroupPresenter.checkExistRoom(RoomMode.ONE_TO_ONE.getValue(), Collections.singletonList(contact));
    }

    /**
     * Only the room owner may remove participants. Others get a toast, and the owner must confirm
     * before the request is sent.
     */
    @Override
    public void onRemoveParticipant(UserEntity participant) {
        UserDBEntity currentUser = UserDBEntity.get();
        if(currentUser != null && chatRoomItem.owner.equals(currentUser.user_id)){ //Check Permission
            List<String> listParticipant = new ArrayList<>();
            listParticipant.add(participant.user_id);

            Dialog dialogConfirmAction = DialogFactory.createConfirmDialog(
                    ChatInfoGroupActivity.this,
                    getString(R.string.are_you_sure),
                    getString(R.string.message_remove_participant),
                    getString(R.string.cancel),
                    getString(R.string.remove));

            dialogConfirmAction.show();
            dialogConfirmAction.findViewById(R.id.btnSubscribe).setOnClickListener(view -> {
                dialogConfirmAction.dismiss();
                chatInfoGroupPresenter.removeParticipant(chatRoomItem.room_id, listParticipant);
            });
        }else {
            Toast.makeText(this, R.string.message_not_owner, Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Opens the tapped participant's profile by user id.
     */
    @Override
    public void onClickAvatar(Context context, UserEntity participant) {
        Navigator.openUserProfile(this, participant.user_id);
    }

    @Override
    public void onItemClicked(AssetData data){
        Navigator.openImageViewerActivity(this, data.file_url);
    }

    /**
     * Handles the tag-selection result for dynamic rooms. It stores the new operator, tags and
     * user count, then sends them to the presenter, which answers through
     * updateTagsDynamicRomChat.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == TAG_REQUEST_CODE) {
            String operatorTemp = "";
            //Get tag
            ArrayList<String> lstTag = new ArrayList<>();
            Bundle bundle = data.getExtras();
            // Operator and tag ids are read only when both keys are present; otherwise an empty
            // operator and an empty id list are sent.
            if(bundle != null){
                if (bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS") && bundle.containsKey("SelectingTagsActivity.FILTER")){
                    operatorTemp = bundle.getString("SelectingTagsActivity.FILTER");
                    lstTag = (ArrayList<String>) bundle.get("SelectingTagsActivity.SELECTED_TAGS_IDS");
                }
            }
            // The user count comes from the UserChatResultList singleton's current data, not from
            // the server.
            total_user = UserChatResultList.getInstance().getData().size();
            operator = operatorTemp;
            selectedList = Parcels.unwrap(data.getParcelableExtra("SelectingTagsActivity.TAGS"));
            EditChatRoomRequest editChatRoomRequest = new EditChatRoomRequest(lstTag,operatorTemp);
            // Switches setupLayout to the mapping where only "OR" reads as filter off.
            isLoadListTag=true;
            chatInfoGroupPresenter.updateTagsDynamicRomChat(chatRoomItem,editChatRoomRequest);

        }
    }

    /**
     * Marks every stored tag as selected so updateTagItemUI paints it with the selected colours.
     * selectedList must not be null here.
     */
    private void checkListTag(){
        for(Tags tag : selectedList)
        {
            tag.isChecked = true;
        }
    }

    /**
     * Rebuilds the dynamic-room screen: the owner/other sections, the lock icon, the switches and
     * the flow layout of tags. Private tags come first for the owner, then one header per
     * smart-tag group, then the filter label and user count.
     */
    private void setupLayout(){
        layoutFlow.removeAllViews();
        View viewTitleGroup;
        UserDBEntity currentUser = UserDBEntity.get();
        // Ownership is checked against owner_room, which showTagList may have updated, rather than
        // against chatRoomItem.owner.
        if(currentUser != null && currentUser.user_id.equals(owner_room))
        {
            llName.setVisibility(View.VISIBLE);
            llLock.setVisibility(View.GONE);
            ivExplodeOrLeave.setImageResource(R.drawable.icn_chatinfo_explode);
            tvExplodeOrLeave.setText(getString(R.string.explode));
            ivMessageAdminOwner.setVisibility(View.GONE);
            llAdminGroupOwner.setVisibility(View.VISIBLE);
            AWSUtils.displayCircularImage(this,adminAvatarOwner, currentUser.image_path, currentUser.image_name);
            tvNameAdminOwner.setText(currentUser.first_name + " " + currentUser.last_name);
            tvLocationAdminOwner.setText(currentUser.location);
            participantsnumber.setText("(" + chatRoomItem.total_participants + ")");
            setTitleRoomChat();
            mode = ADMIN;

            //setup first layout
            viewTitleGroup = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
            // A "PRIVATE" header is added first and removed below if no private tags follow it.
            TextView txt_title_group_tag = viewTitleGroup.findViewById(R.id.tv_title_group_tag);
            txt_title_group_tag.setText("Private".toUpperCase());
            layoutFlow.addView(viewTitleGroup);

            // Becomes true as soon as a tag of type "tag" or "Private" is added; when still false,
            // the header is removed.
            boolean isEmptyPrivate = false;

            for (Tags title : selectedList)
            {
                if(title.type.equals("tag") || title.type.equals("Private")){
                    isEmptyPrivate = true;
                    addTagChild(title,"simple");
                }
            }

            if(!isEmptyPrivate){
                layoutFlow.removeView(viewTitleGroup);
            }
        }else {
            llName.setVisibility(View.GONE);
            llLock.setVisibility(View.VISIBLE);
            llAdminGroupOwner.setVisibility(View.GONE);
            ivExplodeOrLeave.setImageResource(R.drawable.icn_chatinfo_leave);
            tvExplodeOrLeave.setText(getString(R.string.leave));
            tvGroupName.setText(roomTitle);
            mode = OTHER;
        }
        //setup Lock/unlock UI
        if(mode == OTHER){
            // Dynamic rooms show the closed icon to non-owners and the open one to owners,
            // whatever the locked flag is. The add-contact row is always hidden.
            ivLock.setImageResource(R.drawable.icn_chatinfo_lock);
        }else {
            ivLock.setImageResource(R.drawable.icn_chatinfo_lock_open);
        }
        llAddContact.setVisibility(View.GONE);
        //setup do-not-disturb switch UI
        if(notdisturb){
            swDisturb.setChecked(true);
        }else {
            swDisturb.setChecked(false);
        }
        //setup snooze switch UI
        if(isSnoozed){
            swSnooze.setChecked(true);
            tvSnooze.setVisibility(View.VISIBLE);
            tvSnooze.setText(String.format(getString(R.string.txt_snooze_chat,DateUtils.getDateFormatAdd(Calendar.getInstance().getTime(), DateUtils.dateFromSecond(chatRoomItem.snoozed_until)))));
        }else {
            tvSnooze.setVisibility(View.GONE);
            swSnooze.setChecked(false);
        }

        //setup Children
        listTilte = groupTitle();
        // Each distinct group title gets a header, followed by the smart tags in that group. Tags
        // in the "Rank" group use the star layout.
        if(listTilte!= null && listTilte.size() > 0){
            for (String title : listTilte)
            {
                viewTitleGroup = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
                TextView txt_title_group_tag = viewTitleGroup.findViewById(R.id.tv_title_group_tag);
                txt_title_group_tag.setText(title.toUpperCase());
                layoutFlow.addView(viewTitleGroup);

                for(Tags tag: selectedList){
                    if((tag.type.equals("smart_tag") || tag.type.equals("Smart")) && tag.tag_group != null && tag.tag_group.title.equals(title)){
                        if(tag.tag_group.title.equals("Rank")){
                            addTagChild(tag,"rank");
                        }else {
                            addTagChild(tag,"simple");
                        }
                    }
                }
            }
        }

        // The two branches map operators differently. Before any tag load, only "AND" reads as
        // filter on; after a load or edit, only "OR" reads as filter off. So any other value flips
        // between the two.
        if(operator != null && !isLoadListTag){
            if(operator.equals("AND")){
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_on));
            }else {
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_off));
            }
            tv_number_user.setText(""+(total_user - 1));
        }else if(operator != null && isLoadListTag){
            if(operator.equals("OR")){
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_off));
            }else {
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_on));
            }
            tv_number_user.setText(""+(total_user - 1));
        }

        // With exactly one tag there is nothing to combine, so the AND/OR label is hidden.
        if(selectedList != null && selectedList.size() == 1){
            tv_filter.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates one tag chip into layoutFlow. "simple" shows the full title; any other type uses
     * the rank layout with star icons. Every chip opens its tag's details when tapped.
     */
    private void addTagChild(Tags tag,String type)
    {
        View viewChildGroup;
        TextView chidTitle = null;
        String[] titleArray = null;

        if(type.equals("simple")){
            viewChildGroup = getLayoutInflater().inflate(R.layout.item_simple_tag_title, layoutFlow, false);
            chidTitle = viewChildGroup.findViewById(R.id.txtTitle);
        }else {
            viewChildGroup = getLayoutInflater().inflate(R.layout.item_rank_tag_title, layoutFlow, false);
            LinearLayout lnStartRank = viewChildGroup.findViewById(R.id.layoutRankStart);
            chidTitle = viewChildGroup.findViewById(R.id.txtTitle);
            // Rank titles are split on spaces. The first token is shown as text and the third
            // gives the star count; for "A B 3 C" that is four tokens, three stars and the text
            // "A".
            titleArray = tag.title.split(" ");

            // Stars are added only for titles with more than three tokens, and the third token
            // must parse as an integer, or parseInt throws.
            if (titleArray.length > 3){
                int sumRank = Integer.parseInt(titleArray[2]);

                for (int i = 0 ; i < sumRank; i ++){
                    ImageView ivRankStart = new ImageView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0,0,4,0);
                    ivRankStart.setLayoutParams(layoutParams);
                    ivRankStart.setImageResource(R.drawable.icn_rank_start);
                    lnStartRank.addView(ivRankStart);
                }
            }
        }

        // The listener is set before colouring and adding, and it captures this tag for the
        // details screen.
        viewChildGroup.setOnClickListener(view -> Navigator.openTagDetails(this,tag, null,false));


        updateTagItemUI(tag, viewChildGroup);

        //setup value text title
        if(type.equals("simple")){
            chidTitle.setText(tag.title);
        }else {
            // titleArray is set only on the rank path, so it is null for simple chips.
            if(titleArray != null) {
                chidTitle.setText(titleArray[0]);
            }
        }


        layoutFlow.addView(viewChildGroup);
    }

    /**
     * Colours one chip: selected tags get white text and the selected background, unselected ones
     * grey text and the normal background. lnTags may be absent from a layout, and
     * settingWhiteLabelTags skips it when null.
     */
    private void updateTagItemUI(Tags tag, View itemTag)
    {
        TextView titleText = (TextView) itemTag.findViewById(R.id.txtTitle);
        LinearLayout lnTag = (LinearLayout) itemTag.findViewById(R.id.lnTags);

        if(!tag.isChecked)
        {
            titleText.setTextColor(getResources().getColor(R.color.brownish_grey));
            if(lnTag != null){
                settingWhiteLabelTags(lnTag,tag,false);
            }
        }
        else
        {
            titleText.setTextColor(getResources().getColor(R.color.white));
            settingWhiteLabelTags(lnTag,tag,true);
        }
    }

    /**
     * Fills the four tag colour strings from the white-label presenter when it exists, otherwise
     * from fixed fallback colours. It runs before the first tag render in showTagList.
     */
    private void getColorFromWhiteLabelSetting(){
        if(whiteLabelSettingPresenter != null){
            pathSmart = whiteLabelSettingPresenter.smartTagsColor();
            pathPrivate = whiteLabelSettingPresenter.privateTagsColor();
            pathSmartSelected = whiteLabelSettingPresenter.smartTagsSelectedColor();
            pathPrivateSelected = whiteLabelSettingPresenter.privateTagsSelectedColor();
        }else {
            pathSmart = "#d0f1dc";
            pathPrivate = "#FDD8E9";
            pathPrivateSelected = "#ee3d91";
            pathSmartSelected = "#00c853";
        }
    }

    /**
     * Types "tag" and "Private" use the private colours and every other type the smart ones.
     * Colour strings are used when pathPrivate and pathSmart are set; otherwise bundled drawables
     * serve as the fallback.
     */
    private void settingWhiteLabelTags(LinearLayout lnTag,Tags tag,boolean isSelected){
        if(!isSelected){
            if(pathPrivate != null && pathSmart != null && lnTag != null){
                lnTag.setBackground(UIUtils.getShapeDrawableColor(this,tag.type.equals("tag") || tag.type.equals("Private") ? pathPrivate : pathSmart));
            }else if (lnTag != null){
                if (tag.type.equals("tag") || tag.type.equals("Private")) {
                    lnTag.setBackgroundResource(R.drawable.bg_light_pink_radius);
                } else {
                    lnTag.setBackgroundResource(R.drawable.bg_light_sage_radius);
                }
            }
        }else {
            if(pathPrivate != null && pathSmart != null && lnTag != null){
                lnTag.setBackground(UIUtils.getShapeDrawableColor(this,tag.type.equals("tag") || tag.type.equals("Private") ? pathPrivateSelected : pathSmartSelected));
            }else if (lnTag != null){
                if (tag.type.equals("tag") || tag.type.equals("Private")) {
                    lnTag.setBackgroundResource(R.drawable.bg_pink_radius);
                } else {
                    lnTag.setBackgroundResource(R.drawable.bg_green_radius);
                }
            }
        }

    }

    /**
     * Collects the group titles of smart tags in first-seen order, skipping duplicates and tags
     * without a group. It also stores the result in listTilte.
     */
    private List<String> groupTitle()
    {
        listTilte = new ArrayList<>();
        if(selectedList!= null && selectedList.size() > 0)
        {
            for(Tags temp : selectedList)
            {
                if((temp.type.equals("smart_tag") || temp.type.equals("Smart")) && temp.tag_group != null)
                {
                    // contains() on the list keeps each title once; for groups "X", "Y", "X" the
                    // result is ["X", "Y"].
                    if(!listTilte.contains(temp.tag_group.title))
                    {
                        listTilte.add(temp.tag_group.title);
                    }
                }
            }
        }

        return listTilte;
    }

    /**
     * Fills the owner's editable name from the room title. Untitled rooms in mode "GROUP" get the
     * formatted count of others in both name views, and other untitled rooms are left unchanged.
     */
    private void setTitleRoomChat(){
        if (chatRoomItem == null  || edtGroupName == null)return;
        if (chatRoomItem.title != null && !chatRoomItem.title.equals("")) {
            edtGroupName.setText(chatRoomItem.title);
        }else if(chatRoomItem.mode.equals("GROUP")) {
            // With 5 participants the format receives 4.
            edtGroupName.setText(String.format(getString(R.string.chat_title_group), chatRoomItem.total_participants - 1));
            tvGroupName.setText(String.format(getString(R.string.chat_title_group), chatRoomItem.total_participants - 1));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity's reference to the listener when the screen is destroyed.
        chatEventListener = null;
    }


    /**
     * Applies a socket participant change: stores the new total, refreshes the title and both
     * counts, and reloads page one of the participant list for non-dynamic rooms.
     */
    private void updateUISocket(ParticipantRoomEvent participantRoomEvent) {
        // Events without a room or with a total of zero or less are ignored.
        if(participantRoomEvent == null || participantRoomEvent.room == null || participantRoomEvent.room.total_participants <= 0) return;
        runOnUiThread(() -> {
            chatRoomItem.total_participants = participantRoomEvent.room.total_participants;
            if(chatRoomItem == null || participantsnumber == null || chatInfoGroupPresenter == null) return;
            // The count may feed the generated title, so back will return the refreshed name.
            isUpdatedTitle = true;
            setTitleRoomChat();
            int otherParts = chatRoomItem.total_participants - 1;
            participantsnumber.setText(String.valueOf(otherParts));
            tv_number_user.setText(String.valueOf(otherParts));

            // Dynamic rooms have no participant adapter, so only normal rooms refetch the list,
            // which arrives in updateParticipantList.
            if (!dynamic_status && participantAdapter != null) {
                chatInfoGroupPresenter.getListParticipant(chatRoomItem.room_id, NUMBER_PAGE);
            }
        });
    }
}
