/*
 * Drives a RecyclerView list of chat rooms that can be filtered by a search query. setData copies
 * the rooms, sorts them newest first and keeps two lists: a full snapshot used as the filter's
 * source and the list currently shown. The Filter rebuilds the shown list from the snapshot by
 * matching contact or group names. Each bound row gets a tap handler and swipe actions (leave,
 * explode, delete), and all of them report to one static OnChatClickListener.
 */
package com.belredex.allysian.ui.chat_v2;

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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belredex.allysian.R;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> implements Filterable {

    /**
     * Static, so every adapter instance and every ChatViewHolder share one listener. Registering
     * on any adapter replaces it for all, and removeOnChatClickListener clears it for all.
     */
    private static OnChatClickListener listener;
    /**
     * The rows on screen, and what getItemCount and onBindViewHolder read. setData refills it in
     * place, while publishResults swaps in a new list.
     */
    private List<SingleChatsInfo> chatsList = new ArrayList<>();
    private Filter filter;
    /**
     * Full sorted snapshot from the last setData, which is the source for every filter pass. It
     * stays null until setData first runs.
     */
    private ArrayList<SingleChatsInfo> dataFilter;

    /**
     * Replaces the contents, sorts, snapshots, and redraws. Any active filter result is lost,
     * because chatsList is refilled from data and not from the query.
     */
    public void setData(List<SingleChatsInfo> data) {
        chatsList.clear();
        chatsList.addAll(data);
        // The creation times are Strings (bind parses them with Long.parseLong), so compareTo
        // orders them character by character, newest first. For equal-length values, "1700" sorts
        // before "1699".
        Collections.sort(chatsList, (o1, o2) -> o2.messageEntity.getCreatedAtTime().compareTo(o1.messageEntity.getCreatedAtTime()));
        // The snapshot is taken after sorting, so filter results keep the newest-first order
        // without sorting again.
        this.dataFilter = new ArrayList<>(chatsList);
        notifyDataSetChanged();
    }

    public void addOnChatClickListener(OnChatClickListener clickListener) {
        listener = clickListener;
    }

    public void removeOnChatClickListener() {
        listener = null;
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_v2_room, parent, false);
        return new ChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        holder.bind(chatsList.get(position));
        // The row click is attached only if a listener exists at bind time. The lambda checks
        // again at click time and then opens the item at the position captured when the row was
        // bound.
        if (null != listener) holder.itemView.setOnClickListener(v -> {
            if (null != listener) listener.onChatClick(chatsList.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return chatsList.size();
    }

    @Override
    public Filter getFilter() {
        return getFilterInstance();
    }

    /**
     * Creates the Filter on first use and returns that same instance afterwards.
     */
    private Filter getFilterInstance() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    FilterResults chatList = new FilterResults();
                    List<SingleChatsInfo> permissionList = new ArrayList<>();
                    // A query of "  Ann " becomes "ann", so matching ignores case and surrounding
                    // spaces.
                    String searchString = charSequence.toString().trim().toLowerCase().trim();

                    // An empty query restores the whole snapshot.
                    if (TextUtils.isEmpty(searchString)) {
                        permissionList.addAll(dataFilter);
                    } else {
                        for (SingleChatsInfo data : dataFilter) {
                            // The room's mode picks the name to test. One-to-one rooms match on
                            // the contact's full name and are skipped when the contact is null.
                            // Group and broadcast rooms match on the group name. Any other mode is
                            // left out of the results.
                            switch (RoomMode.get(data.mode.getValue())) {
                                case ONE_TO_ONE:
                                    if (data.contactEntity != null) {
                                        if (data.contactEntity.getFullName().toLowerCase().contains(searchString)) {
                                            permissionList.add(data);
                                        }
                                    }
                                    break;
                                case GROUP:
                                case BROADCAST:
                                    if (data.groupEntity.getName().toLowerCase().contains(searchString)) {
                                        permissionList.add(data);
                                    }
                                    break;
                            }
                        }
                    }
                    chatList.values = permissionList;
                    return chatList;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults results) {
                    // A missing result leaves the shown list as it was.
                    if (results == null || results.values == null) {
                        return;
                    }

                    // Copies the results so chatsList is a separate list object from the
                    // FilterResults values. This runs on the UI thread before the redraw.
                    chatsList = new ArrayList<>((ArrayList<SingleChatsInfo>) results.values);
                    notifyDataSetChanged();
                }
            };
        }

        return filter;
    }

    /**
     * Covers one callback for a row tap and one for each of the three swipe actions. Each receives
     * the row's SingleChatsInfo.
     */
    public interface OnChatClickListener {
        void onChatClick(SingleChatsInfo item);
        void onLeaveClick(SingleChatsInfo item);
        void onExplodeClick(SingleChatsInfo item);
        void onDeleteClick(SingleChatsInfo item);
    }

    /**
     * A static nested class, yet it still reaches the adapter's static listener directly for the
     * swipe actions.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder {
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
         * The item from the latest bind(), passed to the swipe-action callbacks. It changes
         * whenever the recycled holder is bound again.
         */
        private SingleChatsInfo roomItem;

        @OnClick(R.id.layoutLeave)
        void tappedOnLeave() {
            // Closes the swipe panel before notifying, so the row is back in place even if no
            // listener is registered.
            swipeLayout.close();
            if (null != listener) listener.onLeaveClick(roomItem);
        }

        @OnClick(R.id.layoutExplode)
        void tappedOnExplode() {
            swipeLayout.close();
            if (null != listener) listener.onExplodeClick(roomItem);
        }

        @OnClick(R.id.layoutDelete)
        void tappedOnDelete() {
            swipeLayout.close();
            if (null != listener) listener.onDeleteClick(roomItem);
        }

        public ChatViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Row clicks are disabled while the swipe panel opens, is open or is closing. After it
            // closes, clicks come back only after 300 ms, so a tap within that time is not taken
            // as a row click.
            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {itemView.setClickable(false);}
                @Override
                public void onOpen(SwipeLayout layout) {itemView.setClickable(false);}
                @Override
                public void onStartClose(SwipeLayout layout) {itemView.setClickable(false);}
                @Override
                public void onClose(SwipeLayout layout) {
                    new Handler().postDelayed(() -> itemView.setClickable(true),300);
                }
                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {}
                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {}
            });
        }
        /**
         * Sets the row's appearance from roomItem. Recycled holders are reused, so any view this
         * method does not set in a branch keeps the value from the previous item.
         */
        public void bind(SingleChatsInfo roomItem) {
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

            // A positive group id marks a group message, which selects the composite avatar layout
            // and the group branch below.
            boolean isGroupMessage = roomItem.messageEntity.getGroupId() > 0;
            this.roomItem = roomItem;

            // Group rows show the composite of first, second and count avatars. One-to-one rows
            // show only the big avatar.
            imvBigAvatar.setVisibility(isGroupMessage ? View.GONE : View.VISIBLE);
            layoutNumberOtherUser.setVisibility(isGroupMessage ? View.VISIBLE : View.GONE);
            imvSecondAvatar.setVisibility(isGroupMessage ? View.VISIBLE : View.GONE);
            imvFirstAvatar.setVisibility(isGroupMessage ? View.VISIBLE : View.GONE);

            // The contact branch runs only for a non-group message with a contact. Otherwise the
            // group branch runs if a group exists. With neither, title and action visibilities
            // keep their earlier values.
            if (null != roomItem.contactEntity && !isGroupMessage) {
                title.setText(roomItem.contactEntity.getFullName());
                AWSUtils.displayCircularImageGif(itemView.getContext(), imvBigAvatar, roomItem.contactEntity.getImageURL());
                layoutLeave.setVisibility(View.GONE);
                layoutExplode.setVisibility(View.GONE);
                imvRoomType.setVisibility(View.GONE);
            }else if (null != roomItem.groupEntity){
                layoutExplode.setVisibility(View.GONE);
                layoutLeave.setVisibility(View.VISIBLE);
                imvRoomType.setVisibility(View.VISIBLE);

                // A group type of "broadcast" shows the broadcast icon, "smart" or "smart-group"
                // shows the pulse icon, and any other type hides the icon.
                if ("broadcast".equals(roomItem.groupEntity.getGroupType())) imvRoomType.setImageResource(R.drawable.icn_chat_broadcast);
                else if ("smart".equals(roomItem.groupEntity.getGroupType()) || "smart-group".equals(roomItem.groupEntity.getGroupType())) imvRoomType.setImageResource(R.drawable.icn_chat_composeoptions_pulse);
                else imvRoomType.setVisibility(View.GONE);

                Type listType = new TypeToken<ArrayList<String>>(){}.getType();
                Gson gson = new Gson();
                // getUserAvatars holds a JSON array of image URLs. For example, ["a","b","c"]
                // gives three entries, which fill all three avatar slots, and the count text is
                // hidden.
                List<String> userAvatars = gson.fromJson(roomItem.groupEntity.getUserAvatars(), listType);
                if (null != userAvatars && userAvatars.size() == 3){
                    tvNumberOtherUser.setVisibility(View.GONE);

                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvFirstAvatar, userAvatars.get(0));
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvSecondAvatar, userAvatars.get(1));
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvNumberOtherUser, userAvatars.get(2));

                }else if (null != userAvatars && userAvatars.size() >= 4){
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvFirstAvatar, userAvatars.get(0));
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvSecondAvatar, userAvatars.get(1));

                    imvNumberOtherUser.setImageResource(R.drawable.bg_darkgrey_radius);
                    tvNumberOtherUser.setText(String.valueOf(roomItem.groupEntity.getUserCount()));
                    tvNumberOtherUser.setVisibility(View.VISIBLE);
                }else if (null != userAvatars && userAvatars.size() == 2){
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvFirstAvatar, userAvatars.get(0));
                    AWSUtils.displayCircularImageGif(itemView.getContext(), imvSecondAvatar, userAvatars.get(1));
                    imvNumberOtherUser.setImageResource(R.drawable.bg_darkgrey_radius);
                    tvNumberOtherUser.setText("2");
                    tvNumberOtherUser.setVisibility(View.VISIBLE);

                }

                title.setText(roomItem.groupEntity.getName());
            }

            // INVISIBLE, not GONE, so the row layout keeps the dot's space whether the message is
            // read or not.
            imvBlueDot.setVisibility(roomItem.messageEntity.isRead() ? View.INVISIBLE : View.VISIBLE);

            // The time text is set only when a creation time exists. Otherwise tvTime keeps the
            // text from the previous bind.
            if (!TextUtils.isEmpty(roomItem.messageEntity.getCreatedAtTime())) {
                String realTime = DateUtils.getDisplayTime(itemView.getContext(),
                        Long.parseLong(roomItem.messageEntity.getCreatedAtTime()));
                tvTime.setText(realTime);
            }

            // The message-type icon is hidden for every row and its drawable is cleared below.
            imvChatMsgType.setVisibility(View.GONE);

            // Null or empty messages show as an empty summary instead of passing null to setText.
            tvSummary.setText(TextUtils.isEmpty(roomItem.messageEntity.getMessage()) ? "" : roomItem.messageEntity.getMessage());
            imvChatMsgType.setImageDrawable(null);
        }
    }
}
