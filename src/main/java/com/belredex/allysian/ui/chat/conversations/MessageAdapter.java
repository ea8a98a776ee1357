/*
 * Turns a list of chat messages into rows for a RecyclerView, picking a row layout from each
 * message's type and sender, then binding it in one of the inner holder classes. The outer adapter
 * owns the message list and the shared state the holders read: the room mode, the branding colour,
 * the option and error listeners, and the right-text flag. Image holders ask the adapter for a
 * bubble mask, which depends on the neighbouring messages. Appending, editing, deleting and error
 * updates all change that same list. Long presses open a tooltip popup, and taps on a failed
 * message open a retry dialog; both hand the chosen message to the registered listeners.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.data.entities.ChatMessage;
import com.belredex.allysian.data.entities.Flags;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemDecoration;
import com.belredex.allysian.utils.listener.ListenerHandleMesssageError;
import com.belredex.allysian.utils.listener.ListenerSendMessageAgain;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Uses each row's layout resource id as its view type, so getItemViewType and onCreateViewHolder
 * must agree on the same set of ids.
 */
class MessageAdapter extends BaseAdapter<ChatMessage, BaseHolder> {

    /**
     * Starts as ONE_TO_ONE, so avatars and names of incoming messages stay hidden until
     * setRoomMode switches to a group mode.
     */
    private RoomMode roomMode = RoomMode.ONE_TO_ONE;
    private MessageOptionsListener messageOptionsListener;
    /**
     * Must be set through setListenerHandleMesssageError before a button in a text row's retry
     * dialog is pressed, because both dialog callbacks call it directly.
     */
    private ListenerHandleMesssageError listenerHandleMesssageError;
    /**
     * Becomes true the first time a right-side text holder is created and is never reset; every
     * TextMessageHolder reads it to decide whether to apply the branding colour.
     */
    private boolean isItemMessageRight = false;
    /**
     * Colour string passed straight to Color.parseColor, so it must be in a format that method
     * accepts, such as "#RRGGBB"; stays null when neither the presenter nor the stored preference
     * supplies one.
     */
    private String valueColorWLS;

    /**
     * Reads the branding colour before storing the listener, so the colour is fixed at
     * construction unless a text holder later loads it from preferences.
     */
    MessageAdapter(LayoutInflater inflater, MessageOptionsListener messageOptionsListener) {
        super(inflater);
        settingWhiteLabel();
        this.messageOptionsListener = messageOptionsListener;
    }

    void setRoomMode(RoomMode roomMode) {
        this.roomMode = roomMode;
    }

    /**
     * The callbacks receive the failed message, and for delete also the row position stored in the
     * row's tag.
     */
    void setListenerHandleMesssageError(ListenerHandleMesssageError listenerHandleMesssageError) {
        this.listenerHandleMesssageError = listenerHandleMesssageError;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every case here matches a value getItemViewType can return; the default branch falls
        // back to an incoming text row for any other id.
        switch (viewType) {
            case R.layout.item_message_image_left:
                return new ImageMessageHolder(inflater.inflate(R.layout.item_message_image_left, parent, false));
            case R.layout.item_message_image_right:
                return new ImageMessageHolder(inflater.inflate(R.layout.item_message_image_right, parent, false));
            case R.layout.item_message_audio_left:
                return new AudioMessageHolder(inflater.inflate(R.layout.item_message_audio_left, parent, false));
            case R.layout.item_message_audio_right:
                return new AudioMessageHolder(inflater.inflate(R.layout.item_message_audio_right, parent, false));
            case R.layout.item_message_left:
                return new TextMessageHolder(inflater.inflate(R.layout.item_message_left, parent, false));
            case R.layout.item_message_right:
                isItemMessageRight = true;
                return new TextMessageHolder(inflater.inflate(R.layout.item_message_right, parent, false));
            case R.layout.item_message_system_time:
                return new BaseHolder<ChatMessage>(inflater.inflate(R.layout.item_message_system_time, parent, false));
            default:
                return new TextMessageHolder(inflater.inflate(R.layout.item_message_left, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Outgoing text, image and audio each get a right-side layout, and incoming image and
        // audio get left-side ones; anything else, including an outgoing message of another type,
        // ends at the incoming text layout below.
        ChatMessage item = dataSource.get(position);
        int type = item.type;
        // 0 = text, 1 = image, 4 = audio
        if (item.isMe()) {
            if (type == ChatMessage.TEXT_TYPE) {
                return R.layout.item_message_right;
            } else if (type == ChatMessage.IMAGE_TYPE) {
                return R.layout.item_message_image_right;
            } else if (type == ChatMessage.AUDIO_TYPE) {
                return R.layout.item_message_audio_right;
            }
        } else {
            if (type == ChatMessage.IMAGE_TYPE) {
                return R.layout.item_message_image_left;
            } else if (type == ChatMessage.AUDIO_TYPE) {
                return R.layout.item_message_audio_left;
            }
        }
        return R.layout.item_message_left;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The position is stored in the tag so handleErrorClick can report which row the user
        // tapped; it is the position at bind time.
        holder.itemView.setTag(position);
    }

    /**
     * Walks the list in order and flattens the assets of every image message into one new list, so
     * images keep their order in the conversation.
     */
    List<AssetData> getAllAssets() {
        List<AssetData> assetDataList = new ArrayList<>();
        for (ChatMessage message : getDataSource()) {
            // Image messages whose asset list is null add nothing, and non-image messages are
            // skipped even when they carry assets.
            if (message.type == ChatMessage.IMAGE_TYPE && message.data.assets != null) {
                for (AssetData ast : message.data.assets) {
                    assetDataList.add(ast);
                }
            }
        }
        return assetDataList;
    }


    /**
     * Get mask image has a pair message
     * message type left or right
     * full, top, bottom
     * arrow yes or no
     */

    private int getMaskId(ChatMessage chatMessages) {
        // Starts from the square-cornered mask and rounds it step by step; for an outgoing image
        // with both ends rounded and show_arrow set, it goes _none, then _top, then arrow_bottom,
        // and ends at img_chat_outboundbubble.
        int maskId = chatMessages.isMe() ? R.drawable.img_chat_outboundbubble_none : R.drawable.img_chat_inboundbubble_none;

        boolean roundTop = isRoundTop(chatMessages);
        boolean roundBottom = isRoundBottom(chatMessages);

        if (roundTop) {
            maskId = chatMessages.isMe() ? R.drawable.img_chat_outboundbubble_top : R.drawable.img_chat_inboundbubble_top;
        }


        // Without flags only the top rounding can apply, so the result is the _top or _none mask
        // whatever isRoundBottom returns.
        if (chatMessages.flags != null) {
            if (roundBottom) {
                if (chatMessages.flags.show_arrow) {
                    maskId = chatMessages.isMe() ? R.drawable.img_chat_outboundbubble_arrow_bottom : R.drawable.img_chat_inboundbubble_arrow_bottom;
                } else {
                    maskId = chatMessages.isMe() ? R.drawable.img_chat_outboundbubble_bottom : R.drawable.img_chat_inboundbubble_bottom;
                }
            }

            // Runs after the bottom check on purpose, so a message rounded at both ends replaces
            // the bottom-only mask with the full or all-round one.
            if (roundTop && roundBottom) {
                if (chatMessages.flags.show_arrow) {
                    maskId = chatMessages.isMe() ? R.drawable.img_chat_outboundbubble : R.drawable.img_chat_inboundbubble;
                } else {
                    maskId = chatMessages.isMe() ? R.drawable.img_chat_outboundbubble_all : R.drawable.img_chat_inboundbubble_all;
                }
            }

        }

        return maskId;
    }

    /**
     * check previous item
     * has cap then  no
     */
    boolean isRoundTop(ChatMessage message) {

        // Finds the message by indexOf, so it relies on equals; a message not in the list gives an
        // index below zero and falls through to true.
        int index = dataSource.indexOf(message);
        int lastIndex = index - 1;
        if (lastIndex >= 0) {
            ChatMessage previousItem = dataSource.get(lastIndex);
            // Only an image that follows an image from the same user can lose its rounded top.
            // That happens when the previous image has no caption and this one shows no timestamp.
            // Every other case, including the first item and a message without flags, stays
            // rounded.
            if (message.type == ChatMessage.IMAGE_TYPE && previousItem.type == ChatMessage.IMAGE_TYPE) {
                // Compares only user_id, so two images from the same user join even when other
                // sender fields differ.
                if ((message.user.user_id).equals(previousItem.user.user_id)) {
                    if (previousItem.data == null) {
                        return true;
                    }
                    if (TextUtils.isEmpty(previousItem.data.caption) && message.flags != null && !message.flags.show_timestamp) {
                        return false;
                    }
                } else {
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * check next item
     * has cap then no
     */

    boolean isRoundBottom(ChatMessage message) {
        // Looks at the following item; the message joins at the bottom only when both are images
        // from the same user, this one has data but no caption, and the next one has flags that
        // hide its timestamp.
        int index = dataSource.indexOf(message);
        int nextIndex = index + 1;
        if (index < dataSource.size() - 1) {

            // The last item always keeps a rounded bottom.
            ChatMessage nextItem = dataSource.get(nextIndex);

            if (message.type == ChatMessage.IMAGE_TYPE && nextItem.type == ChatMessage.IMAGE_TYPE) {

                if ((message.user.user_id).equals(nextItem.user.user_id)) {

                    // For example, an uncaptioned image followed by another image from the same
                    // user whose show_timestamp is false returns false, so the two bubbles join.
                    if (message.data != null && TextUtils.isEmpty(message.data.caption) && nextItem.flags != null && !nextItem.flags.show_timestamp) {
                        return false;
                    }
                } else {
                    return true;
                }
            }
        }
        return true;
    }


    @Override
    public void appendItem(ChatMessage item) {
        // Duplicate messages, as judged by contains, are ignored, so appending the same message
        // twice changes nothing and sends no notification.
        if (!dataSource.contains(item)) {
            super.appendItem(item);
            if (getItemCount() >= 2) {
                ChatMessage previousMessage = dataSource.get(getItemCount() - 2);
                // A run of messages from one sender shows the avatar and arrow only on its last
                // message: with [A from x] and B from x appended, index 0 loses both flags and is
                // redrawn.
                if (item.sender.equals(previousMessage.sender)) {
                    if (previousMessage.flags == null) {
                        previousMessage.flags = new Flags();
                    }
                    previousMessage.flags.show_avatar = false;
                    previousMessage.flags.show_arrow = false;
                    notifyItemChanged(getItemCount() - 2);
                }
            }

        }
    }

    /**
     * Matches on timeSendMess with ==, copies isError onto the first match only, and sends no
     * change notification itself.
     */
    void updateUI_MessError(ChatMessage chatMessage) {
        for (ChatMessage chat : getDataSource()) {
            if (chatMessage.timeSendMess == chat.timeSendMess) {
                chat.isError = chatMessage.isError;
                break;
            }
        }
    }

    /**
     * Uses the iterator's remove so that every message with the same timeSendMess can be taken out
     * in one pass without breaking the loop.
     */
    void removeMessError(ChatMessage chatMessage) {
        Iterator<ChatMessage> iter = getDataSource().iterator();

        while (iter.hasNext()) {
            ChatMessage chatModule = iter.next();
            if (chatModule.timeSendMess == chatMessage.timeSendMess) {
                iter.remove();
            }
        }
    }

    /**
     * White lable for setting color UI
     *
     */
    private void settingWhiteLabel() {
        // The presenter is read through a static field; when it is null, valueColorWLS stays null
        // here and the text holder may fill it from preferences.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            valueColorWLS = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
        }
    }

    void deleteMessage(String message_id) {
        for (ChatMessage chat : getDataSource()) {
            // Compares ids without case and stops right after removing the first match, so the
            // for-each loop never advances over the changed list.
            if (message_id.equalsIgnoreCase(chat.id)) {
                getDataSource().remove(chat);
                break;
            }
        }
        notifyDataSetChanged();
    }

    void updateMessage(ChatMessage chatMessage) {
        for (ChatMessage chat : getDataSource()) {
            // Edits the first message whose id matches without case: image messages take only the
            // new caption and all others only the new text; the whole list is redrawn even when
            // nothing matched.
            if (chatMessage.id.equalsIgnoreCase(chat.id)) {
                if (chatMessage.type == ChatMessage.IMAGE_TYPE){
                    chat.data.caption = chatMessage.data.caption;
                }else {
                    chat.message = chatMessage.message;
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    /*
    View Holders
     */
    class MessageHolder extends BaseHolder<ChatMessage> {

        /**
         * Row parts shared by text and audio rows; the avatar and name are looked up by id
         * instead, and text and audio rows both bind through MessageHolder.bindData.
         */
        @BindView(R.id.item_message_arrow)
        ImageView ivBottomArrow;

        @BindView(R.id.item_message_time)
        AppCompatTextView txtTimeStamp;

        public ImageView ivAvatar;
        private AppCompatTextView txtUserName;

        MessageHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.item_message_avatar);
            txtUserName = itemView.findViewById(R.id.item_message_user_name);
        }

        @Override
        public void bindData(ChatMessage data) {
            Context context = itemView.getContext();
            // When flags is null the arrow and timestamp are not touched, so they keep the
            // visibility they already had.
            if (data.flags != null) {
                int visibility = data.flags.show_arrow ? View.VISIBLE : View.INVISIBLE;
                ivBottomArrow.setVisibility(visibility);
                visibility = data.flags.show_timestamp ? View.VISIBLE : View.GONE;
                txtTimeStamp.setVisibility(visibility);
                // published_at is in seconds and is turned into milliseconds, so 1.5 becomes 1500
                // ms.
                String date = DateUtils.getChatDisplayTimeNew(context, (long) (data.published_at * 1000));
                txtTimeStamp.setText(date);

            }
            // In one-to-one rooms incoming rows hide the avatar and name entirely, while outgoing
            // rows are left as the layout has them.
            if (roomMode == RoomMode.ONE_TO_ONE) {
                if (!data.isMe()) {
                    ivAvatar.setVisibility(View.GONE);
                    txtUserName.setVisibility(View.GONE);
                }
            } else {
                // The name is always filled in as "first last" even when the flags then hide it.
                if (!data.isMe()) {
                    txtUserName.setText(String.format("%s %s", data.user.first_name, data.user.last_name));
                    // In group rooms the name is shown only when flags exist and allow it.
                    txtUserName.setVisibility(data.flags != null && data.flags.show_name ? View.VISIBLE : View.GONE);
                    if (data.flags != null && data.flags.show_avatar) {
                        ivAvatar.setVisibility(View.VISIBLE);
                        AWSUtils.displayUserThumbnail(itemView.getContext(), ivAvatar, data.user);
                    } else {
                        // INVISIBLE rather than GONE keeps the avatar's space, so grouped messages
                        // stay lined up under the one that shows the avatar.
                        ivAvatar.setVisibility(View.INVISIBLE);
                    }

                    // The listener is set on every bind, even when the avatar is hidden, and opens
                    // the sender's profile by user_id.
                    ivAvatar.setOnClickListener(v -> Navigator.openUserProfile(context, data.user.user_id));

                }
            }

        }
    }

    //Text
    class TextMessageHolder extends MessageHolder {
        public
        @BindView(R.id.item_message_content)
        AppCompatTextView txtContent;
        /**
         * Taken from the item view when the holder is built; used for the colour preferences read
         * in bindData.
         */
        Context context = itemView.getContext();
        private ChatMessage chatMessage;
        private ImageView iv_mess_error;

        TextMessageHolder(View itemView) {
            super(itemView);
            // Lets links inside the message text respond to taps.
            txtContent.setMovementMethod(LinkMovementMethod.getInstance());
            iv_mess_error = itemView.findViewById(R.id.iv_mess_error);
        }

        @Override
        public void bindData(ChatMessage data) {
            super.bindData(data);
            this.chatMessage = data;
            txtContent.setText(data.message);
            //show toolbar to edit, delete, copy message
            txtContent.setOnLongClickListener(v -> {
                showPopupWindows(v, data);
                return false;
            });

            // Preferences file holding the saved branding colour under the key color_value.
            SharedPreferences preferences = context.getSharedPreferences("ColorWLPreferences", Context.MODE_PRIVATE);
            String halfColor = "#808080";

            // Colouring runs only when the layout has an error icon; the error state turns the
            // bubble and arrow grey and shows the icon.
            if (iv_mess_error != null) {
                if (data.isError) {
                    iv_mess_error.setVisibility(View.VISIBLE);
                    txtContent.setBackground(UIUtils.getShapeDrawableColor(txtContent, "#808080"));
                    ivBottomArrow.setColorFilter(Color.parseColor(halfColor));
                } else {
                    iv_mess_error.setVisibility(View.GONE);
                    // The brand colour comes from the presenter value if set, otherwise from the
                    // stored preference; when both are missing the bubble keeps its current
                    // background.
                    if (isItemMessageRight) {
                        if (valueColorWLS != null) {
                            txtContent.setBackground(UIUtils.getShapeDrawableColor(txtContent, valueColorWLS));
                            ivBottomArrow.setColorFilter(Color.parseColor(valueColorWLS));
                        } else {
                            // A stored colour is cached in valueColorWLS, so later binds skip
                            // the preference read.
                            String storedColor = preferences.getString("color_value", "");
                            if (!TextUtils.isEmpty(storedColor)) {
                                valueColorWLS = storedColor;
                                txtContent.setBackground(UIUtils.getShapeDrawableColor(txtContent, valueColorWLS));
                                ivBottomArrow.setColorFilter(Color.parseColor(valueColorWLS));
                            }
                        }
                    }


                }
                iv_mess_error.setOnClickListener(v -> handleErrorClick());
            }

        }

        private void showPopupWindows(View anchor, ChatMessage chatMessages) {
            // Builds a new focusable popup for each long press and places it relative to the
            // anchor's position in its window.
            View popupView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_tooltip_chat, null);
            // Creating the PopupWindow
            PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            int[] location = new int[2];

            // Fills location with the anchor's x and y in its window, used as the base for placing
            // the popup.
            anchor.getLocationInWindow(location);
            // Clear the default translucent background
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Closing the window when touched outside
            popupWindow.setOutsideTouchable(true);

            View edit = popupView.findViewById(R.id.tooltip_chat_edit);
            edit.findViewById(R.id.tooltip_chat_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //get the message of current item
                    messageOptionsListener.editMessage(chatMessages);
                    popupWindow.dismiss();
                }
            });

            View delete = popupView.findViewById(R.id.tooltip_chat_delete);
            delete.setOnClickListener(v -> {
                //get the message of current item
                messageOptionsListener.deleteMessage(chatMessages);
                popupWindow.dismiss();

            });

            View copy = popupView.findViewById(R.id.tooltip_chat_copy);
            copy.setOnClickListener(v -> {
                Toast.makeText(v.getContext(), v.getContext().getString(R.string.text_copied), Toast.LENGTH_SHORT).show();

                ClipboardManager clipboard = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the plain message text to the clipboard under the fixed label "label".
                ClipData clip = ClipData.newPlainText("label", chatMessages.message);
                clipboard.setPrimaryClip(clip);
                popupWindow.dismiss();
            });

            View save = popupView.findViewById(R.id.tooltip_chat_save);
            save.setVisibility(View.GONE);

            View view_divisor3 = popupView.findViewById(R.id.tooltip_divisor3);
            view_divisor3.setVisibility(View.GONE);

            // Turns 40 dp into pixels for the current screen; at a density of 2.0 this is 80 px.
            final int BOTTOM_INSET_PIX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                    itemView.getContext().getResources().getDisplayMetrics());

            // Outgoing messages get all three actions, and the popup is moved left and up by the
            // inset; incoming ones lose edit, delete and their dividers and move only up.
            if (chatMessages.isMe()) {
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - BOTTOM_INSET_PIX, location[1] - BOTTOM_INSET_PIX);
            } else {
                delete.setVisibility(View.GONE);
                edit.setVisibility(View.GONE);
                View view_divisor1 = popupView.findViewById(R.id.tooltip_divisor1);
                view_divisor1.setVisibility(View.GONE);
                View view_divisor2 = popupView.findViewById(R.id.tooltip_divisor2);
                view_divisor2.setVisibility(View.GONE);
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - BOTTOM_INSET_PIX);
            }
        }

        private void handleErrorClick() {
            // Casts the row's context to Activity, so the RecyclerView must be hosted in an
            // Activity context.
            DialogFactory.createSendMessageAgainDialog((Activity) itemView.getContext(),
                    new ListenerSendMessageAgain() {
                        @Override
                        public void onTryAgainButtonListener(DialogInterface dialog) {
                            listenerHandleMesssageError.onTryAgainButtonListener(chatMessage);
                        }

                        @Override
                        public void onDeleteButtonListener(DialogInterface dialog) {
                            // Reads back the position stored by onBindViewHolder and passes it to
                            // the listener with the last message bound to this holder.
                            int positionTouch = (int) itemView.getTag();
                            listenerHandleMesssageError.onDeleteButtonListener(chatMessage, positionTouch);
                        }
                    }).show();
        }

    }

    /**
     * Shows an image message as a nested vertical list of its assets, with an optional caption
     * bubble, a timestamp and an avatar; it has its own bindData and does not use MessageHolder.
     */
    class ImageMessageHolder extends BaseHolder<ChatMessage> {

        @BindView(R.id.item_message_arrow)
        ImageView ivArrow;

        @BindView(R.id.item_message_images)
        RecyclerView rvImages;
        ImageView ivAvatar;
        AppCompatTextView txtTimeStamp;
        AppCompatTextView txtContent;
        FrameLayout messageWrapper;

        private AssetAdapter assetAdapter;

        ImageMessageHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.item_message_avatar);
            txtTimeStamp = itemView.findViewById(R.id.item_message_time);
            txtContent = itemView.findViewById(R.id.item_message_content);
            txtContent.setMovementMethod(LinkMovementMethod.getInstance());
            messageWrapper = itemView.findViewById(R.id.item_message_text_wrapper);

            Context context = itemView.getContext();
            // Each image row gets its own layout manager and asset adapter, built once per holder
            // and reused across binds.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

            // Passes the outer adapter in along with the inflater.
            assetAdapter = new AssetAdapter(inflater, MessageAdapter.this);
            rvImages.setLayoutManager(layoutManager);

            int padding = context.getResources().getDimensionPixelSize(R.dimen.decoration_padding_top_image_message);
            rvImages.addItemDecoration(new SpaceItemDecoration(0, 0, padding, 0));

            rvImages.setAdapter(assetAdapter);

        }

        @Override
        public void bindData(ChatMessage data) {
            Context context = itemView.getContext();

            // A caption shows the text wrapper and sets up the long-press menu; without one the
            // wrapper is hidden. data.data must not be null here.
            if (!TextUtils.isEmpty(data.data.caption)) {
                messageWrapper.setVisibility(View.VISIBLE);
                txtContent.setText(data.data.caption);
                //show toolbar to edit, delete, copy message
                txtContent.setOnLongClickListener(v -> {
                    // Messages without an id get no popup, so edit, delete and copy stay
                    // unavailable until the id is set.
                    if (!TextUtils.isEmpty(data.id)) {
                        showPopupWindows(v, data);
                    }
                    return false;
                });
            } else {
                messageWrapper.setVisibility(View.GONE);
            }

            // As in MessageHolder, missing flags leave the timestamp visibility unchanged.
            if (data.flags != null) {
                int visibility = data.flags.show_timestamp ? View.VISIBLE : View.GONE;
                txtTimeStamp.setVisibility(visibility);
            }
            // The time text is only set when published_at is positive, so a zero time keeps the
            // text from the last bind.
            if (data.published_at > 0) {
                String date = DateUtils.getChatDisplayTimeNew(context, (long) (data.published_at * 1000));
                txtTimeStamp.setText(date);
            }
            // Without assets the asset adapter keeps the mask, message and images from its last
            // bind.
            if (data.data.assets != null) {
                assetAdapter.setChatMessage(data);
                assetAdapter.setMaskId(getMaskId(data));
                assetAdapter.setDataSource(data.data.assets);
            }
            // Incoming rows in group rooms show a circular avatar when allowed, or keep its space
            // when not; in one-to-one rooms the avatar is removed.
            if (!data.isMe()) {
                if (!roomMode.equals(RoomMode.ONE_TO_ONE)) {
                    if (data.flags != null && data.flags.show_avatar) {
                        ivAvatar.setVisibility(View.VISIBLE);
                        AWSUtils.displayCircularImage(context, ivAvatar, data.user.image_path, data.user.image_name);
                    } else ivAvatar.setVisibility(View.INVISIBLE);
                } else {
                    ivAvatar.setVisibility(View.GONE);
                }
            } else{
                // Outgoing rows tint the caption bubble and arrow only when valueColorWLS is
                // already set; this holder does not read the preferences.
                if (valueColorWLS != null) {
                    txtContent.setBackground(UIUtils.getShapeDrawableColor(txtContent, valueColorWLS));
                    ivArrow.setColorFilter(Color.parseColor(valueColorWLS));
                }
            }
            assetAdapter.notifyLastItem();
        }

        /**
         * Same placement and menu rules as the text popup, but the copy action takes the image
         * caption instead of a message text.
         */
        private void showPopupWindows(View anchor, ChatMessage dataChat) {
            View popupView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_tooltip_chat, null);

            PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            int[] location = new int[2];

            anchor.getLocationInWindow(location);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);

            View edit = popupView.findViewById(R.id.tooltip_chat_edit);
            edit.findViewById(R.id.tooltip_chat_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //get the message of current item
                    messageOptionsListener.editMessage(dataChat);
                    popupWindow.dismiss();
                }
            });

            View delete = popupView.findViewById(R.id.tooltip_chat_delete);
            delete.setOnClickListener(v -> {
                //get the message of current item
                messageOptionsListener.deleteMessage(dataChat);
                popupWindow.dismiss();
            });

            View copy = popupView.findViewById(R.id.tooltip_chat_copy);
            copy.setOnClickListener(v -> {
                Toast.makeText(v.getContext(), v.getContext().getString(R.string.text_copied), Toast.LENGTH_SHORT).show();

                ClipboardManager clipboard = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the caption, so the copy action gives the caption text of the image
                // message.
                ClipData clip = ClipData.newPlainText("label", dataChat.data.caption);
                clipboard.setPrimaryClip(clip);
                popupWindow.dismiss();
            });

            View save = popupView.findViewById(R.id.tooltip_chat_save);
            save.setVisibility(View.GONE);

            View view_divisor3 = popupView.findViewById(R.id.tooltip_divisor3);
            view_divisor3.setVisibility(View.GONE);

            // 40 dp in pixels, used to move the popup up and, for outgoing messages, to the left.
            final int BOTTOM_INSET_PIX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                    itemView.getContext().getResources().getDisplayMetrics());

            if (dataChat.isMe()) {
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - BOTTOM_INSET_PIX, location[1] - BOTTOM_INSET_PIX);
            } else {
                delete.setVisibility(View.GONE);
                edit.setVisibility(View.GONE);
                View view_divisor1 = popupView.findViewById(R.id.tooltip_divisor1);
                view_divisor1.setVisibility(View.GONE);
                View view_divisor2 = popupView.findViewById(R.id.tooltip_divisor2);
                view_divisor2.setVisibility(View.GONE);
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - BOTTOM_INSET_PIX);
            }
        }

    }

    /**
     * Binds only the parts shared through MessageHolder: arrow, timestamp, avatar and name.
     */
    class AudioMessageHolder extends MessageHolder {

        @BindView(R.id.item_message_audio_icon)
        ImageView ivAudio;

        @BindView(R.id.item_message_audio_time)
        AppCompatTextView txtTimer;

        AudioMessageHolder(View itemView) {
            super(itemView);
        }

        /**
         * Adds nothing to the shared binding of MessageHolder.
         */
        @Override
        public void bindData(ChatMessage data) {
            super.bindData(data);
        }
    }

    /*
    Listener
     */
    interface MessageOptionsListener {
        /**
         * Called from the popup actions with the message of the pressed row; the adapter does not
         * remove or edit anything itself here, so the receiver must call deleteMessage or
         * updateMessage.
         */
        void deleteMessage(ChatMessage chatMessage);

        void editMessage(ChatMessage chatMessage);
    }


}
