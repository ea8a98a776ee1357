/*
 * Feeds a list of chat rooms to a RecyclerView and narrows that list with a keyword filter. Two
 * lists are kept: dataSource, from BaseAdapter, is what is drawn, and dataFilter is the full set
 * that every filter pass starts from. setDataSource and updateDataSource reset both lists, while
 * publishResults replaces only dataSource. ViewHolder.bindData chooses the avatars, title, count
 * badge and type icon from the room mode and member count. The holder's swipe actions close the
 * row and pass the room on to the Listener.
 */
package com.belredex.allysian.ui.chat;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatMessage;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.ChatMessageType;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class RoomChatAdapter extends BaseAdapter<ChatRoomItem, BaseHolder> implements Filterable {

    /**
     * View type ids returned by getItemViewType; TYPE_FOOTER selects the footer layout in
     * onCreateViewHolder.
     */
    private static int TYPE_FOOTER = 2;
    private static int TYPE_ITEM = 1;
    private Listener listener;
    /**
     * Unfiltered copy of the rooms. Every filter pass reads from it, so a shorter keyword widens
     * the results again instead of searching an already narrowed list.
     */
    private List<ChatRoomItem> dataFilter = new ArrayList<>();

    /**
     * Colour string read once in the constructor; it stays null when no white-label presenter
     * exists, and then the pulse icon keeps its own colour.
     */
    private String valueColorWLS = null;

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<ChatRoomItem> itemsFilter = new ArrayList<>();
                String keyword = constraint.toString().trim().toLowerCase().trim();
                if (TextUtils.isEmpty(keyword)) {
                    itemsFilter.addAll(dataFilter);

                } else {
                    for (ChatRoomItem room : dataFilter) {
                        if (!TextUtils.isEmpty(room.title)) {
                            String name = room.title.toLowerCase().trim();
                            if (name.contains(keyword)) {
                                itemsFilter.add(room);
                            }
                        } else {
                            // Untitled rooms are matched on the name the row would show. Modes not
                            // listed here match nothing once a keyword is given.
                            switch (RoomMode.get(room.mode)) {
                                case GROUP:
                                case BCC: {
                                    // Group and BCC rooms are searched as "group(N)", for example
                                    // "group(5)" for five participants, so the keyword "(5" or
                                    // "oup" matches.
                                    String title = String.format("Group(%d)", room.total_participants);
                                    title = title.toLowerCase();
                                    if (title.contains(keyword)) {
                                        itemsFilter.add(room);
                                    }
                                    break;
                                }
                                case ONE_TO_ONE: {
                                    // One-to-one rooms match on a prefix of the recipient's first
                                    // name, last name or "first last". For example, "ann s"
                                    // matches Ann Smith but "nn" does not.
                                    UserEntity receiverUser = room.getRecipientUser();

                                    if (receiverUser != null) {
                                        String first_name = receiverUser.first_name.toLowerCase().trim();
                                        String last_name = receiverUser.last_name.toLowerCase().trim();
                                        String name = String.format("%s %s", first_name, last_name);
                                        if (first_name.startsWith(keyword)
                                                || last_name.startsWith(keyword) || name.startsWith(keyword)) {
                                            itemsFilter.add(room);
                                        }
                                    }
                                    break;
                                }
                                case BROADCAST: {
                                    // Broadcast rooms use the same prefix rule, applied to the
                                    // owner's name instead of the recipient's.
                                    UserEntity owner = room.getUserOwner();

                                    if (owner != null) {
                                        String first_name = owner.first_name.toLowerCase().trim();
                                        String last_name = owner.last_name.toLowerCase().trim();
                                        String name = String.format("%s %s", first_name, last_name);
                                        if (first_name.startsWith(keyword)
                                                || last_name.startsWith(keyword) || name.startsWith(keyword)) {
                                            itemsFilter.add(room);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }

                filterResults.values = itemsFilter;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.values != null) {
                    // Only the drawn list is replaced, with a copy of the results; dataFilter
                    // keeps the full set. A null result leaves the current list on screen.
                    dataSource = new ArrayList<>((ArrayList<ChatRoomItem>) results.values);
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public void setDataSource(List<ChatRoomItem> dataSource) {
        super.setDataSource(dataSource);
        dataFilter = new ArrayList<>(dataSource);
    }

    void updateDataSource(List<ChatRoomItem> rooms) {
        // Both lists get their own copies of rooms. No change notification is sent here, so the
        // screen updates only when the adapter is notified elsewhere.
        this.dataSource = new ArrayList<>(rooms);
        this.dataFilter = new ArrayList<>(rooms);
    }

    RoomChatAdapter(LayoutInflater inflater, Listener listener) {
        super(inflater);
        this.listener = listener;

        // The white-label colour is read only here, so a colour change takes effect only on a
        // newly created adapter.
        settingWhiteLabel();
    }

    private void settingWhiteLabel() {
        // The presenter is a static field on another class and may be null, for example when that
        // settings screen has not set it.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            valueColorWLS = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer row is a plain BaseHolder with no bindings or click actions.
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_footer_contacts, parent, false);
            return new BaseHolder(view);
        }
        View view = inflater.inflate(R.layout.item_chat_room, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void addItemAtFirst(ChatRoomItem item) {
        // Rooms already present, as judged by equals, are ignored. A room that is new to the drawn
        // list is added to the front of the unfiltered copy too, unless that copy already holds
        // it.
        if (!dataSource.contains(item)) {
            super.addItemAtFirst(item);
            if (!dataFilter.contains(item)) dataFilter.add(0, item);
        }
    }

    public class ViewHolder extends BaseHolder<ChatRoomItem> {

        @BindView(R.id.layoutSwipe)
        SwipeLayout swipeLayout;

        @BindView(R.id.layoutLeave)
        FrameLayout layoutLeave;

        @BindView(R.id.layoutExplode)
        FrameLayout layoutExplode;

        @BindView(R.id.layoutDelete)
        FrameLayout layoutDelete;

        @BindView(R.id.layoutSnooze)
        FrameLayout layoutSnooze;

        @BindView(R.id.imvBigAvatar)
        ImageView imvBigAvatar;

        @BindView(R.id.imvNumberOtherUser)
        ImageView imvNumberOtherUser;

        @BindView(R.id.imvFirstAvatar)
        ImageView imvFirstAvatar;

        @BindView(R.id.imvSecondAvatar)
        ImageView imvSecondAvatar;

        @BindView(R.id.imvBlueDot)
        ImageView imvBlueDot;

        @BindView(R.id.imvRoomType)
        ImageView imvRoomType;

        @BindView(R.id.imvChatMsgType)
        ImageView imvChatMsgType;

        @BindView(R.id.layout3Images)
        FrameLayout layout3Images;

        @BindView(R.id.layoutNumberOtherUser)
        FrameLayout layoutNumberOtherUser;

        @BindView(R.id.tvNumberOtherUser)
        TextView tvNumberOtherUser;

        @BindView(R.id.tvBCC)
        TextView tvBCC;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.tvSummary)
        TextView tvSummary;

        @BindView(R.id.tvSnooze)
        TextView tvSnooze;

        /**
         * The room bound most recently; the row tap and all four swipe actions act on this value.
         */
        ChatRoomItem roomItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ChatRoomItem mItem) {
            super.bindData(mItem);
            roomItem = mItem;

            List<UserEntity> members = mItem.users;

            // A null title leaves the earlier text in place; the mode branches below may overwrite
            // it.
            if (mItem.title != null) {
                tvTitle.setText(mItem.title);
            }

            imvBlueDot.setVisibility(View.INVISIBLE);
            List<ChatMessage> lastMessages = mItem.last_messages;
            if (lastMessages != null && lastMessages.size() > 0) {
                // The first entry of last_messages is treated as the latest message.
                ChatMessage lastMessage = lastMessages.get(0);

                if (lastMessage.type == ChatMessageType.PHOTO.getValue()) {
                    tvSummary.setText("image");

                    imvChatMsgType.setVisibility(View.VISIBLE);
                } else {
                    tvSummary.setText(lastMessage.message);

                    imvChatMsgType.setVisibility(View.GONE);
                }

                // The room counts as unread when it was last opened at or before the latest
                // message, so equal times still show the blue dot.
                if (roomItem.last_opened <= lastMessage.published_at) {

                    imvBlueDot.setVisibility(View.VISIBLE);
                }

                // published_at is in seconds and is turned into milliseconds for DateUtils; for
                // example, 1500.25 becomes 1500250.
                String time = DateUtils.getDisplayTime(itemView.getContext(), (long) (lastMessage.published_at * 1000));
                tvTime.setText(time);
            } else {
                imvChatMsgType.setVisibility(View.GONE);
                tvSummary.setText("");
                tvTime.setText("");
            }

            // Defaults for this bind. The icon may be hidden again further down, and the BCC label
            // is shown only for BCC rooms owned by the current user.
            imvRoomType.setVisibility(View.VISIBLE);
            tvBCC.setVisibility(View.GONE);
            tvNumberOtherUser.setVisibility(View.GONE);

            UserDBEntity profile = UserDBEntity.get();

            // One-to-one rooms show one large avatar and the recipient's name. Both are left
            // unchanged when members is empty or no recipient is found.
            if (RoomMode.ONE_TO_ONE.getValue().equals(mItem.mode)) {
                layout3Images.setVisibility(View.GONE);
                imvBigAvatar.setVisibility(View.VISIBLE);

                if (members != null && members.size() > 0) {
                    UserEntity currentUser = mItem.getRecipientUser();

                    if (currentUser != null) {
                        AWSUtils.displayUserThumbnail(itemView.getContext(), imvBigAvatar, currentUser);

                        String title = String.format("%s %s", currentUser.first_name, currentUser.last_name);
                        tvTitle.setText(title);
                    }
                }

            } else if (RoomMode.BCC.getValue().equals(mItem.mode)
                    && profile != null && !mItem.owner.equals(profile.user_id)) {
                // A BCC room seen by someone other than its owner is drawn like a one-to-one chat
                // with the owner. It requires a stored profile.
                layout3Images.setVisibility(View.GONE);
                imvBigAvatar.setVisibility(View.VISIBLE);

                UserEntity currentUser = mItem.getUserOwner();

                if (currentUser != null) {
                    AWSUtils.displayUserThumbnail(itemView.getContext(), imvBigAvatar, currentUser);

                    String title = String.format("%s %s", currentUser.first_name, currentUser.last_name);
                    tvTitle.setText(title);
                }

            } else {
                // LIST USERS, BROADCAST

                layout3Images.setVisibility(View.VISIBLE);
                // Group, broadcast and owner-side BCC rooms start with the multi-avatar layout and
                // no count badge; member counts below may switch back to a single avatar.
                imvBigAvatar.setVisibility(View.GONE);
                layoutNumberOtherUser.setVisibility(View.GONE);

                // Records whether a title has been written in this branch. If none has, the
                // generic group title is applied at the end.
                boolean isEmptyTitle = true;

                if (!TextUtils.isEmpty(mItem.title)) {
                    tvTitle.setText(mItem.title);
                    isEmptyTitle = false;
                }

                if (members != null && members.size() > 0) {

                    //BROADCAST
                    if (RoomMode.BROADCAST.getValue().equals(mItem.mode) && isEmptyTitle) {
                        // A broadcast room without a title takes its owner's name. The
                        // member-count layouts below still apply to it.
                        UserEntity currentUser = mItem.getUserOwner();

                        if (currentUser != null) {

                            String title = String.format("%s %s", currentUser.first_name, currentUser.last_name);
                            tvTitle.setText(title);
                            isEmptyTitle = false;
                        }
                    } else {
                        // A non-broadcast room with one member shows the generic user image
                        // instead of a member photo.
                        if (members.size() == 1) {
                            layout3Images.setVisibility(View.GONE);
                            imvBigAvatar.setVisibility(View.VISIBLE);
                            Picasso.with(itemView.getContext())
                                    .load(R.drawable.user_image)
                                    .fit()
                                    .into(imvBigAvatar);
                        }
                    }

                    // With two members, the avatar and, if needed, the title come from the first
                    // member who is not the current user. Nothing is picked when no profile is
                    // stored.
                    if (members.size() == 2) { // big avatar
                        layout3Images.setVisibility(View.GONE);
                        imvBigAvatar.setVisibility(View.VISIBLE);
                        for (UserEntity receiver : members) {
                            if (profile != null && !receiver.user_id.equals(profile.user_id)) {
                                AWSUtils.displayUserThumbnail(itemView.getContext(), imvBigAvatar, receiver);

                                if (isEmptyTitle) {
                                    String title = String.format("%s %s", receiver.first_name, receiver.last_name);
                                    tvTitle.setText(title);
                                }
                                isEmptyTitle = false;
                                break;
                            }
                        }

                    } else if (members.size() == 3) { //2 avatar

                        // With three members, up to two other members fill the two small avatars
                        // in list order. If the current user is not among them, the third member
                        // replaces the second avatar.
                        UserDBEntity user = UserDBEntity.get();

                        int position = 0;
                        for (int i = 0; i < members.size(); i++) {
                            UserEntity receiver = members.get(i);

                            if (receiver == null || StringUtil.isEmptyString(receiver.user_id) || user == null ||
                                    StringUtil.isEmptyString(user.user_id) ||
                                    receiver.user_id.equals(user.user_id)) {
                                continue;
                            }

                            if (position == 0) {
                                AWSUtils.displayUserThumbnail(itemView.getContext(), imvFirstAvatar, receiver);
                                position = 1;
                            } else {
                                AWSUtils.displayUserThumbnail(itemView.getContext(), imvSecondAvatar, receiver);
                            }
                        }

                    } else if (members.size() >= 4) { // 2 avatar, number of user
                        // Four or more members show two avatars plus a count badge on a dark
                        // background.
                        layoutNumberOtherUser.setVisibility(View.VISIBLE);
                        tvNumberOtherUser.setVisibility(View.VISIBLE);
                        imvNumberOtherUser.setImageResource(R.drawable.bg_darkgrey_radius);

                        int position = 0;
                        for (int i = 0; i < members.size(); i++) {
                            UserEntity receiver = members.get(i);

                            if (receiver == null || StringUtil.isEmptyString(receiver.user_id) ||
                                    profile == null || receiver.user_id.equals(profile.user_id)) {
                                continue;
                            }

                            // position counts the avatars already filled; the loop stops at the
                            // third eligible member.
                            if (position == 0) {
                                AWSUtils.displayUserThumbnail(itemView.getContext(), imvFirstAvatar, receiver);
                            } else if (position == 1) {
                                AWSUtils.displayUserThumbnail(itemView.getContext(), imvSecondAvatar, receiver);
                            } else if (position == 2) {
                                break;
                            }
                            position += 1;
                        }

                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                                tvNumberOtherUser.getLayoutParams();

                        // The text size is reset on every bind because a reused holder may still
                        // have the smaller size.
                        tvNumberOtherUser.setTextSize(12);

                        // Under 1000 the badge shows participants minus one; for example, 250
                        // gives "249". From 1000 up it shows whole thousands rounded down, so 2600
                        // gives "2K+", with a 2dp left margin and 11sp text from 10000 upward.
                        if (mItem.total_participants < 1000) {
                            tvNumberOtherUser.setText(String.format("%d", mItem.total_participants - 1));

                            params.leftMargin = UIUtils.dpToPx(0);
                        } else {
                            int thousand = mItem.total_participants / 1000;

                            String moreUser = String.format("%dK+", thousand);
                            tvNumberOtherUser.setText(moreUser);

                            params.leftMargin = UIUtils.dpToPx(2);

                            if (thousand >= 10) {
                                tvNumberOtherUser.setTextSize(11);
                            }
                        }

                        tvNumberOtherUser.setLayoutParams(params);
                    }
                }

                // Fallback title from a string resource, given participants minus one, for example
                // 4 for a five-person room.
                if (TextUtils.isEmpty(mItem.title) && isEmptyTitle) {
                    tvTitle.setText(itemView.getContext().getString(R.string.chat_title_group,
                            mItem.total_participants - 1));
                }
            }

            // A reused holder may still carry the pulse tint, so it is cleared before a new icon
            // is chosen.
            imvRoomType.clearColorFilter();
            // Icons are checked in this order: BCC owned by the current user, broadcast, dynamic
            // group. Any other room hides the icon.
            if (RoomMode.BCC.getValue().equals(mItem.mode) && isAuthor(mItem)) {
                imvRoomType.setImageResource(R.drawable.icn_chat_bcc);
                tvBCC.setVisibility(View.VISIBLE);
            } else if (RoomMode.BROADCAST.getValue().equals(mItem.mode)) {
                imvRoomType.setImageResource(R.drawable.icn_chat_broadcast);
            } else if (RoomMode.GROUP.getValue().equals(mItem.mode) && mItem.dynamic_status) {
                imvRoomType.setImageResource(R.drawable.icn_chat_composeoptions_pulse);

                //Setting color for icon pulse
                if (valueColorWLS != null) {
                    // The colour string must be one Color.parseColor accepts, such as "#RRGGBB",
                    // or this call throws IllegalArgumentException.
                    imvRoomType.setColorFilter(Color.parseColor(valueColorWLS));
                }
            } else {
                imvRoomType.setVisibility(View.GONE);
            }

            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

            // Owners, BCC rooms and one-to-one rooms get the explode action; other members get
            // leave instead.
            if (isAuthor(mItem) || RoomMode.BCC.getValue().equals(mItem.mode) ||
                    RoomMode.ONE_TO_ONE.getValue().equals(mItem.mode)) {
                layoutLeave.setVisibility(View.GONE);
                layoutExplode.setVisibility(View.VISIBLE);
            } else {
                layoutLeave.setVisibility(View.VISIBLE);
                layoutExplode.setVisibility(View.GONE);
            }

            // The same button either snoozes or unsnoozes, depending on the room's current state.
            if (mItem.isSnoozed()) {
                tvSnooze.setText(R.string.unsnooze);
            } else {
                tvSnooze.setText(R.string.snooze);
            }
        }

        @Override
        public void bindEvent() {
            itemView.setOnClickListener(v -> {
                Navigator.openConversation((Activity) itemView.getContext(), roomItem);
            });

            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout swipeLayout) {
                    // Row taps are disabled while the swipe menu opens or closes, so that a swipe
                    // gesture does not also open the conversation.
                    itemView.setClickable(false);
                }

                @Override
                public void onOpen(SwipeLayout swipeLayout) {
                    itemView.setClickable(false);
                }

                @Override
                public void onStartClose(SwipeLayout swipeLayout) {
                    itemView.setClickable(false);
                }

                @Override
                public void onClose(SwipeLayout swipeLayout) {
                    // Setting small delay
                    new Handler().postDelayed(() -> {
                        itemView.setClickable(true);
                    }, 300);
                }

                @Override
                public void onUpdate(SwipeLayout swipeLayout, int leftEdge, int topEdge) {

                }

                @Override
                public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {
                }
            });
        }

        private boolean isAuthor(ChatRoomItem item) {
            // The check returns false when no user is stored or the stored id is null.
            UserDBEntity user = UserDBEntity.get();
            String userId = null;

            if (user != null) {
                userId = user.user_id;
            }

            return userId != null && userId.equals(item.owner);
        }

        @OnClick(R.id.layoutLeave)
        void tappedOnLeave() {
            // Each action closes the swipe menu first and then notifies the listener; when the
            // listener is null the row only closes.
            swipeLayout.close();

            if (listener != null) listener.onLeave(roomItem);
        }

        @OnClick(R.id.layoutExplode)
        void tappedOnExplode() {
            swipeLayout.close();

            if (listener != null) listener.onExplode(roomItem);
        }

        @OnClick(R.id.layoutDelete)
        void tappedOnDelete() {
            swipeLayout.close();

            if (listener != null) listener.onDelete(roomItem);
        }

        @OnClick(R.id.layoutSnooze)
        void tappedOnSnooze() {
            swipeLayout.close();

            if (listener != null) listener.onSnooze(roomItem);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With more than three rooms, the last position uses the footer layout instead of a room
        // row. For example, with 5 rooms position 4 is the footer, while 3 rooms have no footer at
        // all.
        if (dataSource.size() > 3 && position == dataSource.size() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * Receives the room bound to the holder whose swipe action was tapped.
     */
    public interface Listener {
        void onLeave(ChatRoomItem item);

        void onExplode(ChatRoomItem item);

        void onDelete(ChatRoomItem item);

        void onSnooze(ChatRoomItem item);
    }
}
