/*
 * Shows one chat room: it loads the room from the launching intent, draws the header by room mode,
 * lists the messages, and sends text and photo messages. onCreate builds a ConversationPresenter,
 * binds this activity as its view and calls loadRoom. The presenter answers through showRoomUi,
 * which loads messages for an existing room; showMessages then starts the socket listener for live
 * new, updated and deleted messages. Sending a text first shows a local copy through
 * addNewLocalMessage, which records chatMessage and indexChat. addNewMessage or
 * showSendMessageErrorUi later settles that copy, and a failed message is resent through the
 * isTryAgainMess path. Unsent input text is stored per room id and put back when the screen opens.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTouch;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.chat.TChatMessageNotSend;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatMessage;
import com.belredex.allysian.data.entities.ChatMessageNotSend;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.Flags;
import com.belredex.allysian.data.entities.LockChat;
import com.belredex.allysian.data.entities.UpdateItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.event_bus.models.ChatReadRoomEvent;
import com.belredex.allysian.event_bus.models.ParticipantRoomEvent;
import com.belredex.allysian.event_bus.socket.NewChatMessageEvent;
import com.belredex.allysian.event_bus.socket.listener.SimpleListener;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemDecoration;
import com.belredex.allysian.utils.listener.SimpleTextWatcher;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.parceler.Parcels;

import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.utils.FileCache;

public class ConversationActivitySkylab extends BaseActivity implements ConversationPresenter.View {
    /**
     * Request code for EditMessageActivity. onActivityResult also switches on the literal codes
     * 10, 20 and 21, so this value must stay distinct from them.
     */
    private static final int REQUEST_EDIT_MESSAGE = 1;
    /**
     * Result code for the room info screen. onActivityResult uses its result to reload the room,
     * take a new title or take a participant count, and onDeleteRoomEvent closes that screen with
     * finishActivity.
     */
    public static final int REQUEST_INFO = 11;
    /**
     * Title returned by the info screen. The next bindHeaderUi shows it instead of the mode-based
     * title and then clears it, so it applies only once.
     */
    private String titleRoomUpdate;
    /**
     * Filter settings copied from the room in onCreate. setDataChatRoomItem writes them back onto
     * the room before a detail screen opens.
     */
    private boolean dynamic_status;
    private String operator;
    private List<Tags> selectedList;
    @BindView(R.id.conversation_animator)
    BetterViewAnimator animator;
    @BindView(R.id.conversation_animator_input_message)
    BetterViewAnimator animatorInputMessage;
    @BindView(R.id.conversation_animator_header)
    BetterViewAnimator animatorHeader;
    @BindView(R.id.conversation_parent)
    LinearLayout parent;
    @BindView(R.id.conversation_messages)
    RecyclerView rvMessages;
    @BindView(R.id.edtNewMsg)
    AppCompatEditText edtNewMessage;
    @BindView(R.id.conversation_title)
    AppCompatEditText edtRoomTitle;
    @BindView(R.id.conversation_input_wrapper)
    LinearLayout inputWrapper;
    @BindView(R.id.conversation_line_loading)
    ProgressBar lineLoadingUi;
    @BindView(R.id.conversation_broadcast_message)
    AppCompatTextView txtBroadcastMessage;
    @BindView(R.id.conversation_sending)
    AppCompatTextView txtSending;
    @BindView(R.id.btn_send_message)
    Button btnSendMessage;
    @BindView(R.id.conversation_icon)
    ImageView ivIcon;
    @BindView(R.id.conversation_info)
    ImageButton btnInfo;
    @BindView(R.id.conversation_add_media)
    AppCompatCheckBox cbxAddMedia;
    @BindView(R.id.layoutExtendOptions)
    LinearLayout layoutExtendOptions;
    private MessageAdapter messageAdapter;
    private ConversationPresenter conversationPresenter;
    private ChatRoomItem chatRoomItem;
    /**
     * Holds the message between editMessage and the REQUEST_EDIT_MESSAGE result, where the new
     * text is written into it.
     */
    private ChatMessage currentMessageToEdit;
    /**
     * Set while a failed message is being resent. It makes addNewMessage update
     * chatMessageTryAgain instead of the pending local copy.
     */
    private boolean isTryAgainMess = false;
    private ChatMessage chatMessageTryAgain, chatMessage;
    /**
     * Adapter position of the optimistic local message added by addNewLocalMessage; -1 means no
     * local message is pending.
     */
    private int indexChat = -1;
    /**
     * File URI the camera writes to. It is kept in the saved instance state, so the result with
     * code 10 can still find the photo if the activity is recreated meanwhile.
     */
    private Uri imageURI;
    /**
     * Launching intent, kept so the room can be reloaded after the info screen reports a deleted
     * history.
     */
    private Intent intent;
    /**
     * Participant count used in generated group and BCC titles. It comes from the room, or from
     * the info screen's filter_user_size result.
     */
    private int total_user;


    /**
     * Needs chatRoomItem to be set; it is null once onDestroy has run, and it can be null before a
     * room has been loaded.
     */
    public String getRoomId() {
        return chatRoomItem.room_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_conversation_skylab);
        if (savedInstanceState != null) {
            // Restores the camera target before any activity result is delivered.
            imageURI = savedInstanceState.getParcelable("imageURI");
        }

        setupMessageUi();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // The room arrives wrapped by Parceler. Its dynamic filter state is copied into fields
            // so it can be written back when the detail screens open.
            if (bundle.containsKey("ARG_CHAT_ROM_ITEM_OBJ")) {
                chatRoomItem = Parcels.unwrap(bundle.getParcelable("ARG_CHAT_ROM_ITEM_OBJ"));
                dynamic_status = chatRoomItem.dynamic_status;
                operator = chatRoomItem.tag_operator;
                selectedList = chatRoomItem.selectedTags;
                total_user = chatRoomItem.total_participants;
            }
            // Falls back to the FILTER extra when there is no room object or the room had no tag
            // operator.
            if (operator == null) {
                if (bundle.containsKey("SelectingTagsActivity.FILTER"))
                    operator = bundle.getString("SelectingTagsActivity.FILTER");
            }
        }


        ServerAPI api = Dependencies.getServerAPI();
        ChatRoomsDataRepository chatRoomsDataRepository = new ChatRoomsDataRepository(api);
        conversationPresenter = new ConversationPresenter(chatRoomsDataRepository);
        // The view is bound before loadRoom, so the presenter can call back into showRoomUi and
        // the other view methods.
        conversationPresenter.bindView(this);
        intent = getIntent();
        conversationPresenter.loadRoom(intent);

        // Registers this activity with the socket manager, which delivers the room events handled
        // further down, such as onDeleteRoomEvent.
        Dependencies.getSocketManager().connect(this);
        // Puts any saved draft into the input early. bindHeaderUi sets the draft again once the
        // room has loaded.
        updateUITextChatMessageNotSend();

    }

    /**
     * Setup RecyclerView
     */
    private void setupMessageUi() {
        int spacingDecoration = getResources().getDimensionPixelSize(R.dimen.decoration_padding_top_image_message);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMessages.setLayoutManager(layoutManager);
        rvMessages.addItemDecoration(new SpaceItemDecoration(0, 0, spacingDecoration, 0));
        messageAdapter = new MessageAdapter(getLayoutInflater(), this);
        rvMessages.setAdapter(messageAdapter);
        // Scrolling the list hides the media options panel and unchecks the add-media box, so the
        // two stay in step.
        rvMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE && animatorInputMessage.getVisibility() == View.VISIBLE) {
                    animatorInputMessage.setVisibility(View.GONE);
                    cbxAddMedia.setChecked(false);
                }
            }
        });

        RecyclerView.ItemAnimator itemAnimator = rvMessages.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        edtNewMessage.clearFocus();
        edtNewMessage.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is visible and enabled only when the trimmed text is non-empty.
                // For example, "  " hides it, while " a" shows it.
                boolean isEmpty = s.toString().trim().length() <= 0;
                btnSendMessage.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                btnSendMessage.setEnabled(!isEmpty);
            }
        });

        // The adapter reports retry and delete taps on failed messages back here, through
        // onTryAgainButtonListener and onDeleteButtonListener.
        messageAdapter.setListenerHandleMesssageError(this);
    }

    /**
     * Update to header UI (icon, room title etc.)
     *
     * @param chatRoomItem
     */
    private void bindHeaderUi(ChatRoomItem chatRoomItem) {
        // Nothing is drawn when the room or its mode is null. A pending titleRoomUpdate replaces
        // the whole mode switch for one call.
        UserEntity user = null;
        UserDBEntity currentUser = UserDBEntity.get();
        if (chatRoomItem != null && chatRoomItem.mode != null) {
            if (titleRoomUpdate != null) {
                edtRoomTitle.setText(titleRoomUpdate);
                titleRoomUpdate = null;
            } else {
                switch (RoomMode.get(chatRoomItem.mode)) {
                    // In one-to-one rooms the title is the recipient's first and last name, it
                    // cannot be edited, and the icon is their avatar. The title stays unchanged if
                    // the recipient is missing.
                    case ONE_TO_ONE:
                        user = chatRoomItem.getRecipientUser();
                        if (user != null) {
                            chatRoomItem.title = String.format("%s %s", user.first_name, user.last_name);
                            edtRoomTitle.setText(chatRoomItem.title);
                            edtRoomTitle.setEnabled(false);
                            AWSUtils.displayCircularImage(this, ivIcon, user.image_path, user.image_name);
                        }
                        break;
                    case GROUP:
                        // Dynamic (filter-based) group rooms get the tinted pulse icon; static
                        // groups get the plain group icon.
                        if (chatRoomItem.dynamic_status) {
                            setColorFilterWhiteLabel(ivIcon);
                            ivIcon.setImageResource(R.drawable.icn_chat_composeoptions_pulse);
                        } else {
                            ivIcon.setImageResource(R.drawable.icn_chatfilter_group);
                        }

                        setTitleRoomChat(chatRoomItem.mode);
                        break;
                    case BCC:
                        // The owner of a BCC room sees it as a group with a generated title. Every
                        // other member sees it like a one-to-one chat with the recipient.
                        if (currentUser != null && chatRoomItem.owner.equals(currentUser.user_id)) {
                            ivIcon.setImageResource(R.drawable.icn_chatfilter_bcc_active);
                            setTitleRoomChat(chatRoomItem.mode);
                        } else {
                            user = chatRoomItem.getRecipientUser();
                            if (user != null) {
                                chatRoomItem.title = String.format("%s %s", user.first_name, user.last_name);
                                edtRoomTitle.setText(chatRoomItem.title);
                                edtRoomTitle.setEnabled(false);
                                AWSUtils.displayCircularImage(this, ivIcon, user.image_path, user.image_name);
                            }
                        }
                        break;
                    case BROADCAST:
                        ivIcon.setImageResource(R.drawable.icn_chatfilter_broadcast_active);
                        setTitleRoomChat(chatRoomItem.mode);
                        // In a broadcast room only the owner may write. Other members lose the
                        // input row and see the broadcast notice instead.
                        if (currentUser != null && !currentUser.user_id.equals(chatRoomItem.owner) ) {
                            inputWrapper.setVisibility(View.GONE);
                            txtBroadcastMessage.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
            // Shows the stored draft, or an empty box if there is none, and re-enables sending.
            String draft = getTextMessageChatNotSend();
            edtNewMessage.setText(draft != null ? draft : "");
            btnSendMessage.setEnabled(true); // Re-active "Send" button.

            // The tag keeps the last confirmed title, and showUpdateTitleErrorUi restores it when
            // a rename fails.
            edtRoomTitle.setTag(edtRoomTitle.getText().toString());

            // The owner of any room except a one-to-one chat may rename it.
            if ((currentUser != null && currentUser.user_id.equals(chatRoomItem.owner))) {
                if (!RoomMode.ONE_TO_ONE.equals(RoomMode.get(chatRoomItem.mode))) {
                    edtRoomTitle.setEnabled(true);
                }
            }

            // The IME Done action, or a hardware Enter key-down, submits the trimmed title. An
            // empty title shows an error instead. Both cases return true, which consumes the
            // event.
            edtRoomTitle.setOnEditorActionListener((textView, i, keyEvent) -> {
                boolean b = keyEvent != null
                        && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN;

                if ((i == EditorInfo.IME_ACTION_DONE || b)) {
                    String title = edtRoomTitle.getText().toString().trim();
                    if (!TextUtils.isEmpty(title)) {
                        UIUtils.hideSoftKeyboard(this);
                        conversationPresenter.updateRoomTitle(title);
                    } else {
                        edtRoomTitle.setError(getString(R.string.empty_title_chat));
                    }
                    return true;
                }

                return false;
            });

            // When the title loses focus, an update is sent only if the trimmed text differs from
            // chatRoomItem.title, so leaving the field unchanged sends nothing.
            edtRoomTitle.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    String title = edtRoomTitle.getText().toString().trim();
                    if (!TextUtils.isEmpty(title)) {
                        if (!chatRoomItem.title.equals(title)) {
                            conversationPresenter.updateRoomTitle(title);
                        }
                    } else {
                        edtRoomTitle.setError(getString(R.string.empty_title_chat));
                    }
                }
            });
        }
    }

    /**
     * Set title for Group, BCC and Broadcast rooms
     *
     * @param mode
     */
    private void setTitleRoomChat(String mode) {
        // A non-empty stored title always wins; a title is generated only when it is null or
        // empty.
        if (chatRoomItem.title != null && !chatRoomItem.title.equals("")) {
            edtRoomTitle.setText(chatRoomItem.title);
        } else {
            // The count is refreshed from total_participants only when the users list is
            // non-empty. Otherwise the value from the intent or the info screen is kept.
            if (chatRoomItem.users.size() > 0) {
                total_user = chatRoomItem.total_participants;
            }
            // Matches the raw mode string with the casing shown. Any other value leaves the title
            // as it was. For example, a group with total_user 5 is formatted with 4.
            switch (mode) {
                case "GROUP":
                    chatRoomItem.title = String.format(getString(R.string.chat_title_group), total_user - 1);
                    break;
                case "bcc":
                    chatRoomItem.title = String.format(getString(R.string.chat_title_bbc), total_user - 1);
                    break;
                case "broadcast":
                    // A broadcast room is titled with the owner's name, falling back to the
                    // signed-in user's name from the local database.
                    UserEntity chatItem = chatRoomItem.getUserOwner();
                    if (chatItem != null) {
                        chatRoomItem.title = String.format("%s %s", chatItem.first_name, chatItem.last_name);
                    } else {
                        UserDBEntity dbEntity = UserDBEntity.get();
                        if (dbEntity != null) {
                            chatRoomItem.title = String.format("%s %s", dbEntity.first_name, dbEntity.last_name);
                        }
                    }

                    break;
                default:
            }
            edtRoomTitle.setText(chatRoomItem.title);
        }
    }

    @OnClick(R.id.conversation_info)
    public void onInfoClick() {
        if (chatRoomItem != null) {
            // The filter state is written back onto the room before it is handed to the detail
            // screen.
            chatRoomItem = setDataChatRoomItem(dynamic_status, selectedList, operator, total_user);
            if (chatRoomItem.mode.equals(RoomMode.ONE_TO_ONE.getValue())) {
                Navigator.openChatDetail(this, chatRoomItem);
            } else {
                String roomName = edtRoomTitle.getText()
                        .toString();
                // Group-style rooms pass the title currently in the field, which may include edits
                // that have not been saved yet.
                Navigator.openChatGroupDetail(this, chatRoomItem, roomName);
            }
            // Stores the draft, since the user is leaving this screen.
            saveTextMessageChatNotSend();
        }
    }

    /**
     * Changes the shared chatRoomItem in place and returns that same object.
     */
    private ChatRoomItem setDataChatRoomItem(Boolean dynamic_status, List<Tags> selectedTags, String tag_operator, int total) {
        chatRoomItem.dynamic_status = dynamic_status;
        chatRoomItem.selectedTags = selectedTags;
        chatRoomItem.tag_operator = tag_operator;
        chatRoomItem.total_participants = total;
        return chatRoomItem;
    }

    @Override
    public void showRoomUi(ChatRoomItem room) {
        // The room is stored at once, but the view work is posted to the UI thread because the
        // presenter may call this from another thread.
        this.chatRoomItem = room;
        runOnUiThread(() -> {
            bindHeaderUi(room);
            if (room.mode != null) {
                messageAdapter.setRoomMode(RoomMode.get(room.mode));
            }
            // A room that already exists loads its messages and shows the info button. A new room
            // instead focuses the input, so the first message creates it.
            if (room.isExits) {
                conversationPresenter.loadMessages();
                btnInfo.setVisibility(View.VISIBLE);
            } else {
                btnInfo.setVisibility(View.GONE);
                edtNewMessage.requestFocus();
                UIUtils.showSoftKeyboard(this, edtNewMessage);
            }
        });
    }

    @Override
    public void showGetMessagesLoadingUi() {
        runOnUiThread(() -> {
            animator.setDisplayedChildId(R.id.conversation_loading);
        });
    }

    @Override
    public void editMessage(ChatMessage message) {
        currentMessageToEdit = message;

        Intent intent = new Intent(getContext(), EditMessageActivity.class);
        // A photo message's editable text is the caption rather than the message body.
        intent.putExtra("text", message.type == ChatMessage.IMAGE_TYPE ? message.data.caption : message.message);
        startActivityForResult(intent, REQUEST_EDIT_MESSAGE);

    }

    @Override
    public void deleteMessage(ChatMessage message) {
        if (message != null) {
            conversationPresenter.deleteMessage(message);
        }
    }

    @Override
    public void showMessages(List<ChatMessage> messages) {
        // Called without runOnUiThread, so it must run on the main thread. It replaces the list,
        // jumps to the last message, and only then starts listening for socket messages.
        animator.setDisplayedChildId(R.id.conversation_messages);
        messageAdapter.setDataSource(messages);
        rvMessages.scrollToPosition(messageAdapter.getItemCount() - 1);
        listenSocketEvent();
    }

    private void listenSocketEvent() {
        // The signed-in user is read once, when the listener is registered.
        UserDBEntity user = UserDBEntity.get();
        Dependencies.getSocketManager().connect(new SimpleListener() {
            @Override
            public void onNewMessage(NewChatMessageEvent event) {
                // A socket message is shown only if it belongs to this room and came from another
                // user. The user's own messages arrive through the send path instead.
                if (event != null && user != null
                        && chatRoomItem != null
                        && !StringUtil.isEmptyString(chatRoomItem.room_id)
                        && !StringUtil.isEmptyString(user.user_id)
                        && chatRoomItem.room_id.equals(event.room_id)
                        && !user.user_id.equals(event.user_id)) {
                    runOnUiThread(() -> addNewMessage(event.message, false, true)
                    );
                }
            }

            @Override
            public void updateMessage(UpdateItem event) {
                // Update and delete events are passed on without the room and sender checks that
                // new messages get.
                runOnUiThread(() -> updateMessageAdapter(event.message));
            }

            @Override
            public void deleteMessage(UpdateItem event) {
                runOnUiThread(() -> deleteMessageAdapter(event.message));
            }
        });
    }

    @Override
    public void deleteMessageAdapter(ChatMessage message) {
        // The adapter is nulled in onDestroy, and socket callbacks can still arrive after that.
        if (messageAdapter != null) {
            messageAdapter.deleteMessage(message.id);
        }
    }

    @Override
    public void updateMessageAdapter(ChatMessage message) {
        if (messageAdapter != null) {
            messageAdapter.updateMessage(message);
        }
    }

    @Override
    public void showLoadingMessagesErrorUi(Throwable error) {
        Toast.makeText(this, R.string.message_erroe_while_loading_messages, Toast.LENGTH_SHORT).show();
        // Closes the screen, since it cannot show the conversation without its messages.
        finish();
    }

    @Override
    public void showSendMessageLoadingUi() {
        runOnUiThread(() -> btnSendMessage.setEnabled(false));

    }

    @Override
    public void showUploadPhotosLoadingUi(int progress, int total) {
        runOnUiThread(() -> {
            // Progress 0 shows 10%. Otherwise the value is (100 / total) * progress in integer
            // math, so total 3 with progress 2 gives 33 * 2 = 66, and a finished upload gives 99.
            // total must be non-zero whenever progress is.
            int percent = 10; // Initialized by 10%.
            if (progress != 0) {
                percent = (100 / total) * progress;
            }
            lineLoadingUi.setProgress(percent);
            lineLoadingUi.setVisibility(View.VISIBLE);
            animatorHeader.setDisplayedChildId(R.id.conversation_sending);

        });
    }

    @Override
    public void showUploadPhotosSuccessUi() {
        runOnUiThread(() -> {
            lineLoadingUi.setProgress(100);
            // Hides the bar and restores the header 200 ms after showing 100%, so the full bar is
            // visible briefly.
            lineLoadingUi.postDelayed(() -> {
                lineLoadingUi.setVisibility(View.GONE);
                animatorHeader.setDisplayedChildId(R.id.conversation_header);
            }, 200);
        });
    }

    @Override
    public void showUploadPhotosErrorUi(Throwable error) {
        Toast.makeText(this, R.string.message_error_update_photo_chat, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addNewMessage(ChatMessage message, boolean newRecord, boolean isAppend) {
        // newRecord means the user's own send succeeded: the input is cleared and sending is
        // re-enabled.
        if (newRecord) {
            edtNewMessage.setText("");
            btnSendMessage.setEnabled(true); // Re-active "Send" button.
        }
        if (rvMessages != null) {
            // isAppend is true for socket messages from other users; they are appended and leave
            // the pending local copy alone.
            if (!isAppend) {
                if (!isTryAgainMess) {
                    // For a photo, the local copy at indexChat is kept and only gets the server
                    // id, and only while it is not marked as failed.
                    if (message.type == ChatMessage.IMAGE_TYPE) { // photo message
                        if (chatMessage != null && indexChat != -1) {
                            ChatMessage item = messageAdapter.getDataSource().get(indexChat);
                            if (!item.isError) {
                                item.id = message.id;
                                messageAdapter.notifyItemChanged(indexChat);
                                chatMessage = null;
                            }
                        }
                    } else {
                        // For text, the local placeholder is removed and the server copy is added
                        // at the end. For example, a list of 4 gets the local copy at index 4, and
                        // the reply then replaces it, so the size stays 5.
                        if (chatMessage != null && indexChat != -1 && !messageAdapter.getDataSource().get(indexChat).isError) {
                            messageAdapter.getDataSource().remove(indexChat);
                            chatMessage = null;
                        }
                        // Covers a first message in a room with no list yet, for example one just
                        // created.
                        if (messageAdapter.getDataSource() == null || messageAdapter.getDataSource().size() == 0) {
                            List<ChatMessage> chatMessages = new ArrayList<>();
                            chatMessages.add(message);
                            messageAdapter.setDataSource(chatMessages);
                        } else {
                            messageAdapter.getDataSource().add(message);
                            messageAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A resent message stays at its position: it is unmarked as failed and takes
                    // the server id.
                    chatMessageTryAgain.isError = false;
                    chatMessageTryAgain.id = message.id;
                    messageAdapter.updateUI_MessError(chatMessageTryAgain);
                    messageAdapter.notifyDataSetChanged();
                    isTryAgainMess = false;
                }
            } else {
                messageAdapter.appendItem(message);
            }
            rvMessages.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
            // Stores the draft after each message; after a successful send the input is empty, so
            // the stored draft becomes empty too.
            saveTextMessageChatNotSend();
        }
    }

    @Override
    public void showSendMessageErrorUi(Throwable t, int code, ChatMessage chatMessage) {
        btnSendMessage.setEnabled(true); // Re-active "Send" button.
        lineLoadingUi.setVisibility(View.GONE);
        animatorHeader.setDisplayedChildId(R.id.conversation_header);
        // Marking the message as failed is what makes addNewMessage keep it in place, and lets the
        // adapter offer retry and delete.
        chatMessage.isError = true;
        messageAdapter.updateUI_MessError(chatMessage);
        messageAdapter.notifyDataSetChanged();
        rvMessages.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        Toast.makeText(this, R.string.error_sent_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUpdatedRoomTitleUi() {
        String title = edtRoomTitle.getText().toString();
        // Commits the edited title and updates the tag backup used to undo a failed rename.
        chatRoomItem.title = title;
        edtRoomTitle.setTag(title); // Backup title
        Toast.makeText(this, R.string.update_title_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUpdateTitleErrorUi(Throwable t) {
        // Assumes bindHeaderUi or showUpdatedRoomTitleUi has set the tag.
        edtRoomTitle.setText(edtRoomTitle.getTag().toString()); // Recover the old title.
        Toast.makeText(this, R.string.error_update_title, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showChangeTitleUi(String roomName) {
        chatRoomItem.title = roomName;
        edtRoomTitle.setText(roomName);
        edtRoomTitle.setCursorVisible(false);
    }

    @OnFocusChange(R.id.edtNewMsg)
    public void onNewMessageFocusChange(boolean focus) {
        // Focusing the message box closes the media panel, just as scrolling does.
        if (focus && animatorInputMessage.getVisibility() == View.VISIBLE) {
            animatorInputMessage.setVisibility(View.GONE);
            cbxAddMedia.setChecked(false);
        }
        // The scroll to the last message runs 200 ms later instead of at once, so it applies to
        // the layout after the focus change, for example once the soft keyboard has resized the
        // window.
        rvMessages.postDelayed(()
                        -> rvMessages.scrollToPosition(messageAdapter.getItemCount() - 1),
                200
        );
    }

    @OnClick(R.id.edtNewMsg)
    public void onNewMsgClick() {
        rvMessages.postDelayed(() ->
                rvMessages.scrollToPosition(messageAdapter.getItemCount() - 1), 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<MediaItem> list = new ArrayList<>();
            switch (requestCode) {
                case 10: // photo taken with the camera
                    animatorInputMessage.setVisibility(View.GONE);
                    cbxAddMedia.setChecked(false);
                    // The camera fills the file that imageURI points at, so its path, not the
                    // returned data, is handed to the photos manager.
                    list.add(new MediaItem(imageURI.getPath()));
                    Navigator.openPhotosManager(this, list);
                    break;
                case 20: // media picked from the gallery
                    animatorInputMessage.setVisibility(View.GONE);
                    cbxAddMedia.setChecked(false);
                    // A null or empty gallery selection opens nothing.
                    list = data.getParcelableArrayListExtra("selectedMedia");
                    if (list != null && list.size() > 0) {
                        Navigator.openPhotosManager(this, list);
                    }
                    break;

                case 21: // result of the photos manager

                    Bundle extras = data.getExtras();
                    // Both the media list and the caption must be present. An existing room gets
                    // the photos sent; a new room is created with them. Without a network
                    // connection the upload error toast appears and nothing is sent.
                    if (extras != null && extras.containsKey("PhotosManagerActivity.MEDIA_LIST") &&
                            extras.containsKey("PhotosManagerActivity.MEDIA_CAPTION")) {

                        ArrayList<MediaItem> mediaList = extras.getParcelableArrayList("PhotosManagerActivity.MEDIA_LIST");
                        String mediaCaption = extras.getString("PhotosManagerActivity.MEDIA_CAPTION");
                        if (chatRoomItem.isExits) {
                            if (checkNetwork()) {
                                conversationPresenter.sendPhotos(mediaList, mediaCaption);
                            } else {
                                showUploadPhotosErrorUi(null);
                            }
                        } else {
                            if (checkNetwork()) {
                                conversationPresenter.createRoomWithPhotos(mediaList, mediaCaption);
                            } else {
                                showUploadPhotosErrorUi(null);
                            }
                        }

                        UIUtils.hideSoftKeyboard(this);
                    }
                    break;
                case REQUEST_EDIT_MESSAGE:
                    String text = data.getStringExtra("text");
                    // The edit is applied to the kept message object first: a photo gets a new
                    // caption, anything else a new body. The presenter then sends it.
                    currentMessageToEdit.edited = true;
                    if (currentMessageToEdit.type == ChatMessage.IMAGE_TYPE) {
                        currentMessageToEdit.data.caption = text;
                    } else {
                        currentMessageToEdit.message = text;
                    }

                    conversationPresenter.editMessage(currentMessageToEdit);
                    break;

                case REQUEST_INFO:
                    // After a deleted history the room is reloaded from the kept intent, which
                    // calls showRoomUi again.
                    if (data.getBooleanExtra("DeleteHistory", false)) {
                        conversationPresenter.loadRoom(intent);
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("title"))) {
                        // The new title is also stored in titleRoomUpdate, so the next
                        // bindHeaderUi does not overwrite it with a generated title.
                        titleRoomUpdate = data.getStringExtra("title");
                        chatRoomItem.title = titleRoomUpdate;
                        edtRoomTitle.setText(titleRoomUpdate);
                    }
                    Bundle bundle = data.getExtras();
                    if (bundle != null && bundle.containsKey("filter_user_size")) {
                        total_user = bundle.getInt("filter_user_size");
                    }
                    break;
                default:
                    // Any other successful result closes this screen.
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageURI", imageURI);
    }

    @Override
    protected void onDestroy() {
        // The view is unbound before the fields are cleared, so the presenter stops calling into
        // the activity before its state is nulled.
        conversationPresenter.unbindView(this);
        chatRoomItem = null;
        messageAdapter = null;
        imageURI = null;
        intent = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super runs first. chatRoomItem is still set during the calls that follow, because it is
        // cleared only in onDestroy.
        super.onBackPressed();
        UIUtils.hideSoftKeyboard(this);
        conversationPresenter.updateChatRoom();
        saveTextMessageChatNotSend();
    }

    /**
     * These socket callbacks need no action on this screen.
     */
    @Override
    public void onReadRoomEvent(ChatReadRoomEvent event) {
    }

    @Override
    public void onCreateRoomEvent(ChatRoomItem room) {
    }

    @Override
    public void onNewChatRoomEvent(String room_id) {

    }

    @Override
    public void onLockChat(LockChat lockChat) {

    }

    @Override
    public void onAddParticipantEvent(ParticipantRoomEvent event) {

    }

    @Override
    public void onDeleteRoomEvent(ChatRoomItem room) {
        // Acts only when the deleted room is the one open here. The info screen opened with
        // REQUEST_INFO is closed first.
        if (room != null && chatRoomItem != null
                && chatRoomItem.room_id != null
                && chatRoomItem.room_id.equals(room.room_id)) {
            finishActivity(REQUEST_INFO);
            // The dialog is posted to the UI thread and cannot be cancelled. OK goes through
            // onBackPressed, so the room update and draft saving still happen.
            runOnUiThread(() -> {
                new AlertDialog.Builder(getContext())
                        .setMessage(getContext().getString(R.string.dialog_exploded_chat_room))
                        .setPositiveButton(getContext().getString(R.string.dialog_ok_button_title), (dialog, which) -> {
                            onBackPressed();
                        })
                        .setCancelable(false)
                        .create().show();
            });
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void addNewLocalMessage(ChatMessage message) {

        runOnUiThread(() -> {
            // Disables sending until addNewMessage (on success) or showSendMessageErrorUi
            // re-enables it.
            edtNewMessage.setText("");
            btnSendMessage.setEnabled(false); // Disable "Send" button.
            if (rvMessages != null) {
                initValueNewMessageLocal(message); // Set Data For New Record 's datetime
                this.chatMessage = message;
                // The current size is the position the message is about to take. For example, with
                // 7 items it lands at index 7, which addNewMessage later uses to find it.
                indexChat = messageAdapter.getDataSource().size();
                messageAdapter.appendItem(message);
                messageAdapter.notifyDataSetChanged();
                rvMessages.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
            }
        });
    }

    @Override
    public void onTryAgainButtonListener(ChatMessage chatMessage) {
        // The failed message is resent as text. Any pending local copy is dropped, so
        // addNewMessage does not touch indexChat for the retry.
        chatMessageTryAgain = chatMessage;
        conversationPresenter.sendNewMessage(chatMessage, ChatMessage.TEXT_TYPE);
        isTryAgainMess = true;
        if (this.chatMessage != null) {
            this.chatMessage = null;
            indexChat = -1;
        }
    }

    @Override
    public void onDeleteButtonListener(ChatMessage current, int position) {
        // When the last message is removed, the one before it becomes last and gets the avatar and
        // arrow. For example, deleting position 4 of 5 updates index 3.
        if (position == messageAdapter.getItemCount() - 1 && messageAdapter.getItemCount() > 1) {
            ChatMessage prevMessage = messageAdapter.getDataSource().get(messageAdapter.getItemCount() - 2);
            if (prevMessage.flags == null)
                prevMessage.flags = new Flags();
            prevMessage.flags.show_avatar = true;
            prevMessage.flags.show_arrow = true;
        }
        messageAdapter.removeMessError(current);
        messageAdapter.notifyDataSetChanged();
        rvMessages.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        // Removing a message changes the positions, so a pending local index is no longer valid.
        if (chatMessage != null) {
            chatMessage = null;
            indexChat = -1;
        }
    }

    @Override
    public void onRemoveParticipantEvent(ParticipantRoomEvent participantRoomEvent) {

    }

    @Override
    public void onUnLockChat(LockChat event) {

    }

    @Override
    public void onLeaveEvent(UserEntity user, ChatRoomItem chatRoomItem) {

    }

    @Override
    public void onClearHistoryEvent(String room_id, ChatRoomItem chatRoomItem, int i) {

    }


    private boolean checkNetwork() {
        return UIUtils.isOnline(this);
    }

    private void initValueNewMessageLocal(final ChatMessage message) {
        //Datetime
        Calendar today = Calendar.getInstance();
        today.setTimeZone(TimeZone.getDefault());
        // published_at is in seconds: the milliseconds are divided by 1000, and wrapping them in
        // Timestamp leaves the value unchanged. The time zone does not affect the epoch value.
        long timestamp = new Timestamp(today.getTimeInMillis() / 1000).getTime();
        message.published_at = timestamp;
        //Set flag for show arrow
        Flags flags = new Flags();
        flags.show_arrow = true;
        //Set flag for show timestamp
        ChatMessage lastItem = null;
        if (messageAdapter != null && messageAdapter.getDataSource() != null && messageAdapter.getItemCount() > 0) {
            lastItem = messageAdapter.getDataSource().get(messageAdapter.getItemCount() - 1);
        }

        // A timestamp is shown on the first message, or when DateDiff reports more than 60 minutes
        // since the last item.
        if (lastItem != null) {
            Date date1 = new Date((long) lastItem.published_at * 1000);
            Date date2 = new Date((long) message.published_at * 1000);
            DateUtils.DateDiff dateDiff = new DateUtils.DateDiff(date2, date1);
            flags.show_timestamp = dateDiff.getMinutes() > 60;
        } else {
            flags.show_timestamp = true;
        }
        message.flags = flags;
    }


    @OnClick({R.id.conversation_back_button})
    public void onBackButtonClick() {
        onBackPressed();
    }

    @OnClick(R.id.conversation_icon)
    public void onUserIconClick() {
        // Only one-to-one rooms with a known recipient open a profile.
        if (RoomMode.get(chatRoomItem.mode) == RoomMode.ONE_TO_ONE && chatRoomItem.getRecipientUser() != null) {
            Navigator.openUserProfile(this, chatRoomItem.getRecipientUser().user_id);
        }
    }

    @OnClick(R.id.conversation_title)
    public void onTitleClick() {
        UserDBEntity currentUser = UserDBEntity.get();
        RoomMode mode = RoomMode.get(chatRoomItem.mode);
        // Only the owner of a room that is not one-to-one can start editing the title by tapping
        // it.
        if (!mode.equals(RoomMode.ONE_TO_ONE)) {
            if (currentUser != null && chatRoomItem.owner.equals(currentUser.user_id)) {
                edtRoomTitle.requestFocus();
                edtRoomTitle.setCursorVisible(true);
                UIUtils.showSoftKeyboard(this, edtRoomTitle);
            }
        }

    }

    @OnClick(R.id.conversation_add_media)
    public void onAddMedia() {
        // Each tap creates a new cache file path named by the current milliseconds. imageURI keeps
        // it, so the camera result with code 10 can read the photo.
        FileCache cache = new FileCache(this);
        final String filePath = cache.getCacheDir()
                .getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg";
        File photoFile = new File(filePath);
        imageURI = Uri.fromFile(photoFile);
        String color = null;
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
        }
        DialogFactory.createSelectPhotoDialogChatConversation(this, imageURI, 2, color).show();
    }


    @OnClick(R.id.btn_send_message)
    public void onSendMessageButtonClick() {
        String textMessage = edtNewMessage.getText().toString().trim();

        if (!TextUtils.isEmpty(textMessage)) {
            long timestamp = System.currentTimeMillis();
            ChatMessage message
                    = new ChatMessage(textMessage, UserDBEntity.get().user_id, timestamp);
            if (chatRoomItem.isExits) {
                String title = edtRoomTitle.getText().toString().trim();

                // In an existing room an empty title blocks sending. A changed title is saved
                // before the message is sent.
                if (TextUtils.isEmpty(title)) {
                    edtRoomTitle.setError(getString(R.string.empty_title_chat));
                    return;
                }

                if (!chatRoomItem.title.equals(title)) {
                    chatRoomItem.title = title;
                    conversationPresenter.updateRoomTitle(chatRoomItem.title);
                }

                // Add local chat message.
                addNewLocalMessage(message);
                conversationPresenter.sendNewMessage(message, ChatMessage.TEXT_TYPE);
            } else {
                // A new room is created together with its first message. With an empty title
                // nothing happens and no message is shown.
                String title = edtRoomTitle.getText().toString().trim();
                if (!TextUtils.isEmpty(title)) {
                    chatRoomItem.title = title;
                    conversationPresenter.createRoomWithMessage(message.message, chatRoomItem.title);
                }
            }
        } else {
            Toast.makeText(this, R.string.empty_message, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.add_photo)
    public void onAddPhoto() {
        // Same steps as onAddMedia: a new cache file becomes the camera target, and the photo
        // dialog is shown.
        FileCache cache = new FileCache(this);
        final String filePath = cache.getCacheDir()
                .getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg";
        File photoFile = new File(filePath);
        imageURI = Uri.fromFile(photoFile);
        String color = null;
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
        }
        DialogFactory.createSelectPhotoDialogChatConversation(this, imageURI, 2, color).show();
    }

    @OnClick(R.id.add_survey)
    public void onAddSurvey() {
        DialogFactory.showSimpleDialog(this, getString(R.string.message_add_survey));
    }

    @OnClick(R.id.add_location)
    public void onAddLocation() {
        DialogFactory.showSimpleDialog(this, getString(R.string.message_add_location));
    }

    /**
     * Save the message text the user typed but has not sent yet
     */
    private void saveTextMessageChatNotSend() {
        // Stores the current input even when it is empty, replacing any earlier draft for this
        // room. Needs chatRoomItem to be set.
        String msgChatNotSend = edtNewMessage.getText().toString();
        ChatMessageNotSend messageNotSend = new ChatMessageNotSend(chatRoomItem.room_id,
                msgChatNotSend);
        DataMapper.saveChatMessageNotSendLocal(chatRoomItem.room_id, messageNotSend);
    }

    /**
     * If user type message but not send then get it value and update in Edittext
     *
     * @return the saved unsent text, or null if there is none
     */
    private String getTextMessageChatNotSend() {
        // Returns null when there is no room id or no stored draft.
        if (chatRoomItem != null && chatRoomItem.room_id != null) {
            TChatMessageNotSend localMsg = DataMapper.getChatMessageNotSendLocal(chatRoomItem.room_id);
            if (localMsg != null) {
                return localMsg.message;
            }
        }
        return null;
    }

    /**
     * Restore the saved unsent text into the message box
     */
    private void updateUITextChatMessageNotSend() {
        // Runs in onCreate, so it uses the room id from the intent extras.
        if (getTextMessageChatNotSend() != null) {
            edtNewMessage.setText(getTextMessageChatNotSend());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // save the unsent text when MENU or HOME is pressed
        if ((keyCode == KeyEvent.KEYCODE_MENU) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            saveTextMessageChatNotSend();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnTouch(R.id.conversation_parent)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touching the background hides the keyboard and takes focus off the message box, then
        // falls through to the default touch handling.
        UIUtils.hideKeyboard(this, parent);
        edtNewMessage.clearFocus();
        return super.onTouchEvent(event);
    }

    @OnTouch(R.id.conversation_animator)
    public boolean onTouchConversationEvent(MotionEvent event) {
        // Touching the message area hides the keyboard in the same way as touching the background.
        UIUtils.hideKeyboard(this, parent);
        edtNewMessage.clearFocus();
        return super.onTouchEvent(event);
    }
}
