/*
 * Presents a profile feed as a RecyclerView list: up to four optional header rows (ad,
 * recognition, contest, trophy case), followed by activity cards whose layout is chosen from each
 * item's cardSize. The hide setters recompute headerSize, and every position calculation uses it
 * to map between adapter positions and dataSource indexes. The recognition and ad layout views
 * must be set before their header rows are created, because onCreateViewHolder wraps whatever view
 * is stored at that moment. While either block flag is set, the list shrinks to at most one header
 * row. Comment and like socket events patch matching items in place and refresh only the shifted
 * row.
 */
package com.belredex.allysian.ui.groups.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.event_bus.socket.CommentEvent;
import com.belredex.allysian.event_bus.socket.LikeEvent;
import com.belredex.allysian.ui.ads.AdsLayout;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.home.HomeAdapter;
import com.belredex.allysian.ui.home.activitycard.ActivityViewHolder;
import com.belredex.allysian.ui.leaderboard.LeaderBoardLayout;

import java.util.ArrayList;

class ProfileGroupsAdapter extends BaseAdapter<ActivityItem, BaseHolder> {

    /**
     * Card view types for the three layout sizes; their values stay clear of the header types 1–4,
     * so a single int space covers both kinds of row.
     */
    private static final int ITEM_SIZE_LARGE = 6;
    private static final int ITEM_SIZE_MEDIUM = 5;

    private static final int ITEM_SIZE_SMALL = 9;

    /**
     * Header view type ids; on screen the order is ad, recognition, contest, trophy case, whatever
     * these numbers are.
     */
    private static final int HEADER_RECOGNITION_LAYOUT = 2;
    private static final int HEADER_AD_LAYOUT = 1;
    private static final int HEADER_CONTEST_LAYOUT = 3;
    private static final int HEADER_TROPHY_CASE_LAYOUT = 4;

    /**
     * One slot for each of the four hide flags; updateHeaderSize subtracts one per hidden header.
     */
    private static final int HEADER_SIZE_FULL = 4;

    /**
     * Static, so it is shared by every instance and holds the count last computed by any of them;
     * the instance field headerSize is set to the same value.
     */
    static int HEADER_SIZE = HEADER_SIZE_FULL;

    // Header count for this instance; every header starts hidden, so it starts at 0.
    private int headerSize = 0;

    private HomeAdapter.Listener listener;
    private String userId;
    private RecyclerView recyclerView;
    private Context context;
    private LeaderBoardLayout recognitionLayout;
    private AdsLayout adsLayout;
    /**
     * The four hide flags start true to match headerSize 0; isBlocked and isBlockedMe start false.
     */
    private boolean isHideRecognition = true, isHideAds = true, isHideContest = true, isHideTrophyCase = true, isBlocked, isBlockedMe;

    ProfileGroupsAdapter(LayoutInflater inflater, Context context, String userId) {
        super(inflater);
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored so that each ActivityViewHolder created later can receive it; it stays null until
        // the adapter is attached.
        this.recyclerView = recyclerView;
    }

    /**
     * None of the four hide setters calls notify, so a change in the header count appears only
     * after a later notify call.
     */
    public void setHideRecognition(boolean hideRecognition) {
        isHideRecognition = hideRecognition;
        updateHeaderSize();
    }

    public void setHideAds(boolean hideAds) {
        isHideAds = hideAds;
        updateHeaderSize();
    }

    public void setHideContest(boolean hideContest) {
        isHideContest = hideContest;
        updateHeaderSize();
    }

    public void setHideTrophyCase(boolean hideTrophyCase) {
        isHideTrophyCase = hideTrophyCase;
        updateHeaderSize();
    }

    /**
     * Example: ads and contest shown, recognition and trophy case hidden gives 4 - 0 - 1 - 0 - 1 =
     * 2 header rows.
     */
    private void updateHeaderSize() {

        int recognition = isHideRecognition ? 1 : 0;
        int ads = isHideAds ? 1 : 0;
        int contest = isHideContest ? 1 : 0;
        int trophyCase = isHideTrophyCase ? 1 : 0;

        HEADER_SIZE = HEADER_SIZE_FULL - recognition - ads - contest - trophyCase;
        headerSize = HEADER_SIZE;

    }

    /**
     * getItemCount depends on both flags, so the whole list is refreshed.
     */
    public void isBlocked(boolean isBlocked, boolean isBlockedMe) {
        this.isBlocked = isBlocked;
        this.isBlockedMe = isBlockedMe;
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        System.out.println("VIEWTYPE:" + viewType);
        switch (viewType) {
            case HEADER_RECOGNITION_LAYOUT:
                return new BaseHolder<>(recognitionLayout);
            case HEADER_AD_LAYOUT:
                return new BaseHolder<>(adsLayout);
            default:
                int resId;
                switch (viewType) {
                    case ITEM_SIZE_LARGE:
                        resId = R.layout.item_card_single_action_large_new_design;
                        break;
                    case ITEM_SIZE_MEDIUM:
                        resId = R.layout.item_card_single_action_medium_new_design;
                        break;
                    case ITEM_SIZE_SMALL:
                        resId = R.layout.item_card_single_action_small_new_design;
                        break;
                    default:
                        resId = R.layout.item_card_single_action_medium_new_design;
                        break;
                }
                // The listener and recyclerView are passed by value at creation time, so a later
                // setListener does not reach holders that already exist.
                return new ActivityViewHolder(inflater.inflate(resId, parent, false), listener, recyclerView);
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Header rows receive null here, because getItemAt maps header positions to no item.
        holder.bindData(getItemAt(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The header checks run in screen order and the first match wins. Example: ads hidden and
        // recognition shown puts the recognition header at position 0 (1 - 1), which returns type
        // 2.
        int viewType = 0;

        if (isAdView(position))
            viewType = HEADER_AD_LAYOUT;
        else if (isRecognitionView(position))
            viewType = HEADER_RECOGNITION_LAYOUT;
        else if (isContestView(position)) {
            viewType = HEADER_CONTEST_LAYOUT;
        } else if (isTrophyCaseView(position))
            viewType = HEADER_TROPHY_CASE_LAYOUT;
        else {
            ActivityItem item = getItemAt(position);

            // A null item, or a cardSize other than "large" or "small" (null included), falls
            // through to the medium type.
            if (item != null && "large".equals(item.cardSize)) {
                viewType = ITEM_SIZE_LARGE;
            } else if (item != null && "small".equals(item.cardSize)) {
                viewType = ITEM_SIZE_SMALL;
            } else
                viewType = ITEM_SIZE_MEDIUM;
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        // A block in either direction shows at most the first header row, however many items
        // are loaded.
        if (isBlocked || isBlockedMe)
            return Math.min(1, headerSize);

        return dataSource.size() + headerSize;

    }

    private ActivityItem getItemAt(int position) {

        // NO_POSITION and header rows map to no item. Otherwise the data index is position minus
        // headerSize: with 2 headers, position 2 is dataSource item 0.
        if (position == RecyclerView.NO_POSITION || isAdView(position) ||
                isRecognitionView(position) ||
                isContestView(position) ||
                isTrophyCaseView(position)) {
            return null;
        }

        return dataSource.get(position - headerSize);

    }

    /**
     * When shown, the ad header always takes position 0, since nothing comes before it.
     */
    private boolean isAdView(int position) {
        return !isHideAds && position == 0;
    }

    /**
     * Each header sits at its fixed slot index minus the number of hidden headers ahead of it;
     * with ads shown, recognition is at position 1.
     */
    private boolean isRecognitionView(int position) {
        int ads = isHideAds ? 1 : 0;
        return !isHideRecognition && position == 1 - ads;
    }

    private boolean isContestView(int position) {
        int ads = isHideAds ? 1 : 0;
        int recognition = isHideRecognition ? 1 : 0;
        return !isHideContest && position == 2 - ads - recognition;
    }

    /**
     * Example: ads shown, recognition hidden, contest shown puts the trophy case at 3 - 0 - 1 - 0
     * = 2.
     */
    private boolean isTrophyCaseView(int position) {
        int ads = isHideAds ? 1 : 0;
        int recognition = isHideRecognition ? 1 : 0;
        int contest = isHideContest ? 1 : 0;
        return !isHideTrophyCase && position == 3 - ads - recognition - contest;
    }

    private boolean isBadges(int position) {
        return false;
    }

    private boolean isActionStats(int position) {
        return false;
    }

    private boolean isShares(int position) {
        return false;
    }

    private boolean isMilestone(int position) {
        return false;
    }

    private boolean isUserInformation(int position) {
        return position == 0;
    }

    private boolean isVirtualOffice(int position) {
        return false;
    }

    /**
     * Read only when a card holder is created, so it should be set before the first card is bound.
     */
    public void setListener(HomeAdapter.Listener listener) {
        this.listener = listener;
    }

    /**
     * This view instance is what the recognition header row displays; a null here reaches
     * BaseHolder unchanged.
     */
    public void setRecognitionLayout(LeaderBoardLayout recognitionLayout) {
        this.recognitionLayout = recognitionLayout;
    }

    public void setAdsLayout(AdsLayout adsLayout) {
        this.adsLayout = adsLayout;
    }

    @Override
    public void addItemAtFirst(ActivityItem activityItem) {
        // An empty list is replaced with a new ArrayList before the insert at index 0.
        if (dataSource.isEmpty())
            dataSource = new ArrayList<>();

        dataSource.add(0, activityItem);
        // The new first item sits after the header rows, so the inserted adapter position is
        // headerSize, not 0.
        notifyItemInserted(headerSize);
    }

    /**
     * Updates the first item whose activityId matches the event. A null count keeps the current
     * commentCount. The changed row is the data index plus headerSize: item 3 with 2 headers
     * refreshes position 5. No match means no notify.
     */
    void updateItem(CommentEvent commentEvent) {
        ActivityItem activityItem;
        int position = -1;
        for (ActivityItem current : dataSource) {
            if (current.activityId.equals(commentEvent.data.activity_id)) {
                position = dataSource.indexOf(current);
                activityItem = current;
                activityItem.commentCount = commentEvent.data.count == null ? activityItem.commentCount : commentEvent.data.count;
                break;
            }
        }

        if (position != -1) {
            notifyItemChanged(position + headerSize);
        }
    }

    /**
     * Follows the same lookup and position shift as the comment overload, but updates likes
     * instead.
     */
    void updateItem(LikeEvent likeEvent) {
        ActivityItem activityItem;
        int position = -1;
        for (ActivityItem current : dataSource) {
            if (current.activityId.equals(likeEvent.data.activity_id)) {
                position = dataSource.indexOf(current);
                activityItem = current;
                activityItem.likes = likeEvent.data.count == null ? activityItem.likes : likeEvent.data.count;
                // userLiked changes only when isMyEvent() is true; other events update only the
                // count.
                if (likeEvent.isMyEvent()) {
                    activityItem.userLiked = likeEvent.data.like;
                }
                break;
            }
        }

        if (position != -1) {
            notifyItemChanged(position + headerSize);
        }
    }
}
