/*
 * Turns each AlbumFullResponse chat room into a swipeable list row. The presenter supplies the row
 * layout and builds a ViewHolder per row. On each bind it fills the row, then hands the leave,
 * explode and delete frames to the base presenter's embedded click support. ViewHolder.bind picks
 * a broadcast, one-to-one or group layout from the album type and user count, chooses avatars from
 * the room's connections, trims a trailing underscore-and-number suffix from the title, and fills
 * the time, unread dot and last-message summary. A swipe listener keeps the row itself unclickable
 * while the action panel moves or stays open.
 */
package com.belredex.allysian.ui.chat_v3;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;
import com.altazo.common.adapters.BaseViewHolder;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.adapters.AltazoRecyclerPresenter;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.NoteFullResponse;

import java.util.ArrayList;
import java.util.List;

public class ChatItemPresenter extends AltazoRecyclerPresenter<AlbumFullResponse, ChatItemPresenter.ViewHolder> {

    public ChatItemPresenter(AltazoRecyclerAdapter<AlbumFullResponse> adapter) {
        super(adapter);
    }

    @Override
    protected ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(viewType, parent);
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return super.onCreateViewHolder(viewGroup);
    }

    @Override
    protected int getLayout() {
        // Row layout for every item; it must hold every id the ViewHolder binds, or building a
        // holder fails.
        return R.layout.item_chat_v2_room;
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, AlbumFullResponse item, int position) {
        // Binding runs before the three action frames are handed, with the item and position, to
        // the base presenter's embedded click support; all three are passed on every bind, whether
        // or not bind left them visible.
        viewHolder.bind(item, position);
        applyEmbeddedItemOnClickSupport(viewHolder, item, viewHolder.layoutLeave, position);
        applyEmbeddedItemOnClickSupport(viewHolder, item, viewHolder.layoutExplode, position);
        applyEmbeddedItemOnClickSupport(viewHolder, item, viewHolder.layoutDelete, position);
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tvTitle)
        TextView title;
        @BindView(R.id.imvChatMsgType)
        ImageView imvChatMsgType;
        @BindView(R.id.tvTime)
        AppCompatTextView tvTime;
        @BindView(R.id.imvRoomType)
        ImageView imvRoomType;
        @BindView(R.id.imvFirstAvatar)
        ImageView imvFirstAvatar;
        @BindView(R.id.imvBigAvatar)
        ImageView imvBigAvatar;
        @BindView(R.id.imvNumberOtherUser)
        ImageView imvNumberOtherUser;
        @BindView(R.id.imvSecondAvatar)
        ImageView imvSecondAvatar;
        @BindView(R.id.tvNumberOtherUser)
        AppCompatTextView tvNumberOtherUser;
        @BindView(R.id.tvSummary)
        AppCompatTextView tvSummary;
        @BindView(R.id.layoutNumberOtherUser)
        FrameLayout layoutNumberOtherUser;
        @BindView(R.id.imvBlueDot)
        ImageView imvBlueDot;
        @BindView(R.id.layoutSwipe)
        SwipeLayout swipeLayout;
        @BindView(R.id.layoutLeave)
        FrameLayout layoutLeave;
        @BindView(R.id.layoutExplode)
        FrameLayout layoutExplode;
        @BindView(R.id.layoutDelete)
        FrameLayout layoutDelete;

        /**
         * The swipe listener is attached once here rather than in bind, so a reused row keeps a
         * single listener; swipeLayout is used right after super, so the base constructor must
         * already have bound the fields.
         */
        public ViewHolder(int viewType, ViewGroup parent) {
            super(viewType, parent);

            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout swipeLayout) {
                    // Row taps go off as soon as the panel begins opening and stay off while it is
                    // open and while it starts closing, so a tap during a swipe is not taken as a
                    // row click.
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
                    // Taps come back 300 ms after the close, and only if the panel is still closed
                    // then; if it was swiped open again within that delay, the row stays
                    // unclickable. The Handler posts to the looper of the thread running this
                    // callback.
                    new Handler().postDelayed(() -> {
                        if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
                            itemView.setClickable(true);
                        }
                    }, 300);
                }

                @Override
                public void onUpdate(SwipeLayout swipeLayout, int i, int i1) {

                }

                @Override
                public void onHandRelease(SwipeLayout swipeLayout, float v, float v1) {
                }
            });
        }

        /**
         * Returns the trailing run of digits as a Long. It returns null for null or empty input,
         * or when the last character is not a digit. Examples: "room_42" gives 42, "7" gives 7,
         * "abc" gives null, and so do trailing digits too many for a Long.
         */
        public static Long lastLong(String input) {
            if (TextUtils.isEmpty(input)) return null;

            int length = input.length();
            int start = length;

            // Walks back from the end while the previous character is a digit, so start ends on
            // the first digit of the trailing run; for "room_42" it moves from 7 to 5.
            while (start > 0 && Character.isDigit(input.charAt(start - 1))) {
                start--;
            }

            if (start == length) return null; // không có chữ số ở cuối

            try {
                return Long.parseLong(input.substring(start));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        public void bind(AlbumFullResponse item, int position) {

            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

            // The logged-in account id decides ownership, which connection counts as the other
            // person in a one-to-one room, and which avatars a group leaves out.
            Long id = UserDBEntity.loggedInId();

            // Group means more than two users; rooms with 2 or fewer use the one-to-one layout,
            // unless the room is a broadcast, which is checked first.
            boolean isGroup = item.getUserCount() > 2;
            boolean isBroadcast = item.getAlbumType().equals("chat_broadcast");
            // If no user is logged in, id is null and isOwner is false for a non-null owner
            // account id.
            boolean isOwner = item.getOwner().getAccountId().equals(id);
            // Leave and explode apply only to chat_group, GROUP and chat_single rooms and are
            // split by ownership: a non-owner may leave and the owner may explode. For any other
            // album type both stay false.
            boolean canLeave = (item.getAlbumType().equals("chat_group") || item.getAlbumType().equals("GROUP") || item.getAlbumType().equals("chat_single")) && !isOwner;
            boolean canExplode = (item.getAlbumType().equals("chat_group") || item.getAlbumType().equals("GROUP") || item.getAlbumType().equals("chat_single")) && isOwner;

            // Broadcast rows cannot be swiped, so their action frames are never revealed, and the
            // broadcast branch below leaves their visibility as it was.
            swipeLayout.setSwipeEnabled(!isBroadcast);

            Long lastId = lastLong(item.getTitle());

            String roomTitle = item.getTitle();
            // Only a suffix made of "_" and the parsed number is removed. "Team_12" becomes
            // "Team", while "Room12" and "Team_007" keep their full text, because they don't end
            // with "_12" or "_7".
            if (lastId != null) {
                // Loại bỏ hậu tố "_<số>" ra khỏi title
                if (roomTitle.endsWith("_" + lastId.toString())) {
                    roomTitle = roomTitle.substring(0, roomTitle.lastIndexOf("_"));
                }
            }

            // Broadcast rooms show the broadcast icon, and unlike the group branch they take
            // avatars from all connections without skipping the logged-in user.
            if (isBroadcast) {
                imvRoomType.setVisibility(View.VISIBLE);
                imvRoomType.setImageResource(R.drawable.icn_chat_broadcast);
                if (item.getUserCount() > 1) {
                    imvBigAvatar.setVisibility(View.GONE);
                    layoutNumberOtherUser.setVisibility(View.VISIBLE);
                    imvSecondAvatar.setVisibility(View.VISIBLE);
                    imvFirstAvatar.setVisibility(View.VISIBLE);
                    List<String> avatar = new ArrayList<>();
                    for (ConnectionResponse connectionResponse : item.getConnections()) {
                        avatar.add(connectionResponse.getProfileImage());
                    }
                    // With 3 images, the third fills the count tile and the number is hidden. With
                    // 4 or more, the first two show and the grey tile carries getUserCount: 5
                    // connections and a user count of 6 show "6". With exactly 2, the tile reads
                    // "2". With 0 or 1, all three images are cleared and no number shows.
                    if (avatar.size() == 3) {
                        tvNumberOtherUser.setVisibility(View.GONE);
                        AWSUtils.displayCircularImageGif(itemView.getContext(), imvFirstAvatar, avatar.get(0));
                        AWSUtils.displayCircularImageGif(itemView.getContext(), imvSecondAvatar, avatar.get(1));
                        AWSUtils.displayCircularImageGif(itemView.getContext(), imvNumberOtherUser, avatar.get(2));
                    } else if (avatar.size() >= 4) {
                        AWSUtils.displayCircularImageGif(itemView.getContext(), imvFirstAvatar, avatar.get(0));
                        AWSUtils.displayCircularImageGif(itemView.getContext(), imvSecondAvatar, avatar.get(1));
                        imvNumberOtherUser.setImageResource(R.drawable.bg_darkgrey_radius);
                        tvNumberOtherUser.setText(String.valueOf(item.getUserCount()));
                        tvNumberOtherUser.setVisibility(View.VISIBLE);
                    } else if (avatar.size() == 2) {
                        AWSUtils.displayCircularImageGif(itemView.getContext(), imvFirstAvatar, avatar.get(0));
                        AWSUtils.displayCircularImageGif(itemView.getContext(), imvSecondAvatar, avatar.get(1));
                        imvNumberOtherUser.setImageResource(R.drawable.bg_darkgrey_radius);
                        tvNumberOtherUser.setText("2");
                        tvNumberOtherUser.setVisibility(View.VISIBLE);
                    } else {
                        imvFirstAvatar.setImageDrawable(null);
                        imvSecondAvatar.setImageDrawable(null);
                        imvNumberOtherUser.setImageDrawable(null);
                        tvNumberOtherUser.setVisibility(View.GONE);
                    }
                } else {
                    // A broadcast with one user or fewer shows a single big avatar: the first
                    // connection's picture, or the owner's picture when there are no connections.
                    imvBigAvatar.setVisibility(View.VISIBLE);
                    layoutNumberOtherUser.setVisibility(View.GONE);
                    imvSecondAvatar.setVisibility(View.GONE);
                    imvFirstAvatar.setVisibility(View.GONE);
                    ConnectionResponse connectionResponse = null;
                    for (ConnectionResponse cs : item.getConnections()) {
                        connectionResponse = cs;
                        break;
                    }
                    if (connectionResponse != null) {
                        AWSUtils.displayCircularImageGif(itemView.getContext(), imvBigAvatar, connectionResponse.getProfileImage());
                    } else {
                        AWSUtils.displayCircularImageGif(itemView.getContext(), imvBigAvatar, item.getOwner().getProfileImage());
                    }
                }
                title.setText(roomTitle);
            } else if (!isGroup) {
                imvBigAvatar.setVisibility(View.VISIBLE);
                layoutNumberOtherUser.setVisibility(View.GONE);
                imvSecondAvatar.setVisibility(View.GONE);
                imvFirstAvatar.setVisibility(View.GONE);
                ConnectionResponse connectionResponse = null;
                for (ConnectionResponse cs : item.getConnections()) {
                    if (!cs.getConnectionAccountId().equals(id)) {
                        connectionResponse = cs;
                        break;
                    }
                }
                if (connectionResponse != null) {
                    title.setText(connectionResponse.getDisplay());
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvBigAvatar, connectionResponse.getProfileImage());
                } else {
                    title.setText(roomTitle);
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvBigAvatar, null);
                }

                // Here the delete frame is always hidden and only leave or explode can show,
                // following the ownership rules above.
                layoutExplode.setVisibility(canExplode ? View.VISIBLE : View.GONE);
                layoutLeave.setVisibility(canLeave ? View.VISIBLE : View.GONE);
                layoutDelete.setVisibility(View.GONE);
                imvRoomType.setVisibility(View.GONE);
            } else {
                imvBigAvatar.setVisibility(View.GONE);
                layoutNumberOtherUser.setVisibility(View.VISIBLE);
                imvSecondAvatar.setVisibility(View.VISIBLE);
                imvFirstAvatar.setVisibility(View.VISIBLE);

                layoutExplode.setVisibility(canExplode ? View.VISIBLE : View.GONE);
                layoutLeave.setVisibility(canLeave ? View.VISIBLE : View.GONE);
                layoutDelete.setVisibility(View.GONE);
                imvRoomType.setVisibility(View.GONE);

                List<String> avatar = new ArrayList<>();
                for (ConnectionResponse connectionResponse : item.getConnections()) {
                    // The logged-in user is skipped, so a three-user group whose connections
                    // include the user yields two avatars and the "2" label.
                    if (connectionResponse.getConnectionAccountId().equals(id)) continue;
                    avatar.add(connectionResponse.getProfileImage());
                }
                // Same avatar ladder as the broadcast branch, applied to the list without the
                // logged-in user; with 4 or more, the label shows getUserCount, which need not
                // equal the list size.
                if (avatar.size() == 3) {
                    tvNumberOtherUser.setVisibility(View.GONE);
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvFirstAvatar, avatar.get(0));
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvSecondAvatar, avatar.get(1));
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvNumberOtherUser, avatar.get(2));
                } else if (avatar.size() >= 4) {
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvFirstAvatar, avatar.get(0));
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvSecondAvatar, avatar.get(1));
                    imvNumberOtherUser.setImageResource(R.drawable.bg_darkgrey_radius);
                    tvNumberOtherUser.setText(String.valueOf(item.getUserCount()));
                    tvNumberOtherUser.setVisibility(View.VISIBLE);
                } else if (avatar.size() == 2) {
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvFirstAvatar, avatar.get(0));
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvSecondAvatar, avatar.get(1));
                    imvNumberOtherUser.setImageResource(R.drawable.bg_darkgrey_radius);
                    tvNumberOtherUser.setText("2");
                    tvNumberOtherUser.setVisibility(View.VISIBLE);
                } else {
                    imvFirstAvatar.setImageDrawable(null);
                    imvSecondAvatar.setImageDrawable(null);
                    imvNumberOtherUser.setImageDrawable(null);
                    tvNumberOtherUser.setVisibility(View.GONE);
                }
                title.setText(roomTitle);
            }

            // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift
            // between read and unread rooms.
            imvBlueDot.setVisibility(item.getCompletableAction().getNotificationCount() == 0 ? View.INVISIBLE : View.VISIBLE);

            String time = DateUtils.getDisplayTime(itemView.getContext(), item.getDateUpdated());
            tvTime.setText(time);
            // The first entry of getComments supplies the summary. With no comments, the summary
            // is blanked and the type icon is hidden and cleared, so a reused row does not keep
            // the previous room's text.
            if (item.getComments().size() > 0) {
                NoteFullResponse comment = item.getComments().get(0);
                String commentStr = comment.getComment();
                // Only the first attached asset decides the label and icon: AUDIO and VIDEO have
                // their own, and every other media type falls back to the attachment icon.
                if (comment.getAttachedAssets().size() > 0) {
                    AssetResponse asset = comment.getAttachedAssets().get(0);
                    if (asset.getAttachedMediaType().equals(MediaType.AUDIO)) {
                        // Only space characters are stripped before the emptiness test, so a
                        // comment made only of spaces shows "Audio", while one made of tabs or
                        // line breaks is shown as it is.
                        tvSummary.setText(TextUtils.isEmpty(commentStr.replace(" ", "")) ? "Audio" : commentStr);
                        imvChatMsgType.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.ic_type_audio, null));
                        imvChatMsgType.setVisibility(View.VISIBLE);
                    } else if (asset.getAttachedMediaType().equals(MediaType.VIDEO)) {
                        tvSummary.setText(TextUtils.isEmpty(commentStr.replace(" ", "")) ? "Video" : commentStr);
                        imvChatMsgType.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.ic_type_video, null));
                        imvChatMsgType.setVisibility(View.VISIBLE);
                    } else {
                        tvSummary.setText(TextUtils.isEmpty(commentStr.replace(" ", "")) ? "Attachment" : commentStr);
                        imvChatMsgType.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.ic_type_attachment, null));
                        imvChatMsgType.setVisibility(View.VISIBLE);
                    }
                } else {
                    imvChatMsgType.setVisibility(View.GONE);
                    tvSummary.setText(commentStr);
                    imvChatMsgType.setImageDrawable(null);
                }
            } else {
                imvChatMsgType.setVisibility(View.GONE);
                tvSummary.setText("");
                imvChatMsgType.setImageDrawable(null);
            }
        }
    }

}
