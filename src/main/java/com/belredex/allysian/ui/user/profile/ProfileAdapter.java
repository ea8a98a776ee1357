package com.belredex.allysian.ui.user.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.event_bus.socket.CommentEvent;
import com.belredex.allysian.event_bus.socket.LikeEvent;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.home.HomeAdapter;
import com.belredex.allysian.ui.home.activitycard.ActivityViewHolder;
import com.belredex.allysian.ui.home.contests.badges.home.BadgeHomeLayout;
import com.belredex.allysian.ui.user.UserDetailsLayout;
import com.belredex.allysian.ui.user.VirtualOfficeLayout;
import com.belredex.allysian.ui.user.action_stats.ProfileActionStatsLayout;
import com.belredex.allysian.ui.user.malestones.MilestonesRecentLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed adapter of a user profile: header rows (user details, virtual office, action stats,
 * badges, shares, milestones, in that order) followed by one card per ActivityItem. A header
 * shows only once its layout was handed in; the action stats row also hides with setHide(true).
 * While either user blocks the other, only the user details row is shown.
 */
class ProfileAdapter extends BaseAdapter<ActivityItem, BaseHolder> {

    /**
     * Header view types (1 to 6) and card view types (7 to 9) share one switch, so they differ.
     */
    private static final int HEADER_USER_DETAILS = 1;
    private static final int HEADER_VIRTUAL_OFFICE = 2;
    private static final int HEADER_ACTION_STATS = 3;
    private static final int HEADER_BADGES = 4;
    private static final int HEADER_SHARES = 5;
    private static final int HEADER_MILESTONES = 6;

    private static final int ITEM_SIZE_MEDIUM = 7;
    private static final int ITEM_SIZE_LARGE = 8;
    private static final int ITEM_SIZE_SMALL = 9;

    private static final int HEADER_SIZE_FULL = 6;

    /**
     * Number of header rows before the first card. Static like the other feed adapters, so the
     * item decorations set up with it skip the headers; recomputed whenever a header changes.
     */
    static int HEADER_SIZE = HEADER_SIZE_FULL;

    private int headerSize = HEADER_SIZE_FULL;

    private final String userId;
    private HomeAdapter.Listener listener;
    private RecyclerView recyclerView;

    private UserDetailsLayout userDetailsLayout;
    private VirtualOfficeLayout virtualOfficeLayout;
    private ProfileActionStatsLayout profileActionStatsLayout;
    private BadgeHomeLayout badgeHomeLayout;
    private SharesLayout sharesLayout;
    private MilestonesRecentLayout milestonesLayout;

    private boolean isHideActionStats;
    private boolean isBlocked;
    private boolean isBlockedMe;

    ProfileAdapter(LayoutInflater inflater, HomeAdapter.Listener listener, String userId) {
        super(inflater);
        this.listener = listener;
        this.userId = userId;
        updateHeaderSize();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void setListener(HomeAdapter.Listener listener) {
        this.listener = listener;
    }

    public void setUserDetailsLayout(UserDetailsLayout userDetailsLayout) {
        this.userDetailsLayout = userDetailsLayout;
        headersChanged();
    }

    public void setVirtualOfficeLayout(VirtualOfficeLayout virtualOfficeLayout) {
        this.virtualOfficeLayout = virtualOfficeLayout;
        headersChanged();
    }

    public void setProfileActionStatsLayout(ProfileActionStatsLayout profileActionStatsLayout) {
        this.profileActionStatsLayout = profileActionStatsLayout;
        headersChanged();
    }

    public void setBadgeLayout(BadgeHomeLayout badgeHomeLayout) {
        this.badgeHomeLayout = badgeHomeLayout;
        headersChanged();
    }

    public void setSharesLayout(SharesLayout sharesLayout) {
        this.sharesLayout = sharesLayout;
        headersChanged();
    }

    public void setMilestonesLayout(MilestonesRecentLayout milestonesLayout) {
        this.milestonesLayout = milestonesLayout;
        headersChanged();
    }

    /**
     * Hides the action stats row (the user has no stats).
     */
    public void setHide(boolean hide) {
        this.isHideActionStats = hide;
        headersChanged();
    }

    /**
     * The item count depends on these flags, so the whole list is refreshed.
     */
    public void isBlocked(boolean isBlocked, boolean isBlockedMe) {
        this.isBlocked = isBlocked;
        this.isBlockedMe = isBlockedMe;
        notifyDataSetChanged();
    }

    private void headersChanged() {
        updateHeaderSize();
        notifyDataSetChanged();
    }

    private void updateHeaderSize() {
        int size = 0;
        for (int type = HEADER_USER_DETAILS; type <= HEADER_MILESTONES; type++) {
            if (headerView(type) != null) size++;
        }
        headerSize = size;
        HEADER_SIZE = size;
    }

    /**
     * The layout of a header type, or null while that header is not shown.
     */
    private View headerView(int type) {
        switch (type) {
            case HEADER_USER_DETAILS:
                return userDetailsLayout;
            case HEADER_VIRTUAL_OFFICE:
                return virtualOfficeLayout;
            case HEADER_ACTION_STATS:
                return isHideActionStats ? null : profileActionStatsLayout;
            case HEADER_BADGES:
                return badgeHomeLayout;
            case HEADER_SHARES:
                return sharesLayout;
            case HEADER_MILESTONES:
                return milestonesLayout;
            default:
                return null;
        }
    }

    /**
     * The header type shown at a position, or 0 when the position holds a card.
     */
    private int headerTypeAt(int position) {
        int index = 0;
        for (int type = HEADER_USER_DETAILS; type <= HEADER_MILESTONES; type++) {
            if (headerView(type) != null) {
                if (index == position) return type;
                index++;
            }
        }
        return 0;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_USER_DETAILS && viewType <= HEADER_MILESTONES) {
            // Header rows wrap the single layout instance handed in through the setters.
            return new BaseHolder<>(headerView(viewType));
        }
        int layoutId;
        switch (viewType) {
            case ITEM_SIZE_LARGE:
                layoutId = R.layout.item_card_single_action_large_new_design;
                break;
            case ITEM_SIZE_SMALL:
                layoutId = R.layout.item_card_single_action_small_new_design;
                break;
            default:
                layoutId = R.layout.item_card_single_action_medium_new_design;
                break;
        }
        return new ActivityViewHolder(inflater.inflate(layoutId, parent, false), listener, recyclerView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        ActivityItem item = getItemAt(position);
        if (item != null) {
            holder.bindData(item);
        }
    }

    @Override
    public void onViewRecycled(BaseHolder holder) {
        if (holder instanceof ActivityViewHolder) {
            ((ActivityViewHolder) holder).clearSubscription();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isBlocked || isBlockedMe) {
            return HEADER_USER_DETAILS;
        }
        int headerType = headerTypeAt(position);
        if (headerType != 0) {
            return headerType;
        }
        ActivityItem item = getItemAt(position);
        if (item != null && "large".equals(item.cardSize)) {
            return ITEM_SIZE_LARGE;
        } else if (item != null && "small".equals(item.cardSize)) {
            return ITEM_SIZE_SMALL;
        }
        return ITEM_SIZE_MEDIUM;
    }

    @Override
    public int getItemCount() {
        // A block in either direction leaves only the user details row.
        if (isBlocked || isBlockedMe) {
            return userDetailsLayout != null ? 1 : 0;
        }
        return dataSource.size() + headerSize;
    }

    /**
     * The card item at an adapter position, or null for header rows and positions past the data.
     */
    private ActivityItem getItemAt(int position) {
        if (isBlocked || isBlockedMe) {
            return null;
        }
        int index = position - headerSize;
        if (index < 0 || index >= dataSource.size()) {
            return null;
        }
        return dataSource.get(index);
    }

    @Override
    public void setDataSource(List<ActivityItem> dataSource) {
        super.setDataSource(dataSource != null ? new ArrayList<>(dataSource) : null);
    }

    @Override
    public void appendItems(List<ActivityItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = dataSource.size();
        dataSource.addAll(items);
        if (!isBlocked && !isBlockedMe) {
            notifyItemRangeInserted(start + headerSize, items.size());
        }
    }

    /**
     * Puts a new activity first, after the headers. An activity already in the list is ignored,
     * so a repeated socket push never duplicates a card.
     */
    @Override
    public void addItemAtFirst(ActivityItem item) {
        for (ActivityItem current : dataSource) {
            if (current.activityId != null && current.activityId.equals(item.activityId)) {
                return;
            }
        }
        dataSource.add(0, item);
        if (!isBlocked && !isBlockedMe) {
            notifyItemInserted(headerSize);
        }
    }

    void updateItem(CommentEvent commentEvent) {
        int position = -1;
        for (ActivityItem current : dataSource) {
            if (current.activityId != null && current.activityId.equals(commentEvent.data.activity_id)) {
                position = dataSource.indexOf(current);
                // A null count in the event keeps the current value.
                current.commentCount = commentEvent.data.count == null ? current.commentCount : commentEvent.data.count;
                break;
            }
        }
        if (position != -1) {
            notifyItemChanged(position + headerSize);
        }
    }

    void updateItem(LikeEvent likeEvent) {
        int position = -1;
        for (ActivityItem current : dataSource) {
            if (current.activityId != null && current.activityId.equals(likeEvent.data.activity_id)) {
                position = dataSource.indexOf(current);
                current.likes = likeEvent.data.count == null ? current.likes : likeEvent.data.count;
                // Only the current user's own like changes userLiked; others update the count.
                if (likeEvent.isMyEvent()) {
                    current.userLiked = likeEvent.data.like;
                }
                break;
            }
        }
        if (position != -1) {
            notifyItemChanged(position + headerSize);
        }
    }
}
