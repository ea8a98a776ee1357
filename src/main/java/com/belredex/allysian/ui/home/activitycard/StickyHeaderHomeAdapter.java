/*
 * Lays out the home feed as sticky-header sections: section 0 holds one row per configured
 * home-screen feature plus a final recognition-wall row, and every later section pairs a header
 * with a single card for one activity item. Feature rows are placed by matching a feature key's
 * 1-based order to a row index, while each activity card picks a large, small or medium layout
 * from the item's card size. A footer on the last section drives paging: binding it asks the
 * load-more listener once, and onDataReady lifts that guard and says whether more pages remain.
 * setDataSource replaces the feed, and remove drops the listener and layout references and empties
 * the shared feature list.
 */
package com.belredex.allysian.ui.home.activitycard;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.home.RecognitionWallLayout;
import com.belredex.allysian.ui.home.contests.badges.home.BadgeHomeLayout;
import com.belredex.allysian.ui.home.contests.challenge.ChallengeCategoryLayout;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardLayout;
import com.belredex.allysian.ui.top_user.TopUserLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.zakariya.stickyheaders.SectioningAdapter;

/**
 * Section index n (n >= 1) maps to dataSource entry n - 1, so every position lookup shifts by one
 * for the feature block in section 0.
 */
class StickyHeaderHomeAdapter extends SectioningAdapter {

    private static final String TAG = "StickyHeaderHomeAdapter";
    /**
     * Header and item user types share one int space; 100 marks the header-less feature section
     * and 10 marks an activity header, apart from the item types 1 to 9 and 15.
     */
    private static final int HEADERS_SECTION_TYPE = 100;
    private static final int HEADER_ACTIVITY_ITEM_TYPE = 10;
    private static final int ITEM_SIZE_MEDIUM_TYPE = 1;
    private static final int ITEM_SIZE_LARGE_TYPE = 2;

    // whitelabel headers types

    private static final int HEADER_ACTION_DASHBOARD_TYPE = 3;
    private static final int HEADER_TOP_USER_TYPE = 4;
    private static final int HEADER_ACTION_REWARDS_RECOGNITION_TYPE = 5;
    private static final int HEADER_RECOGNITION_WALL_TYPE = 6;
    private static final int HEADER_SCAVENGER_HUNT_TYPE = 7;
    private static final int HEADER_CONTEST_TYPE = 8;
    private static final int ITEM_SIZE_SMALL_TYPE = 9;
    private static final int HEADER_VIRALITY_CONTEST_TYPE = 15;

    /**
     * Keys compared against each feature entry's key to decide which feature row a section-0 index
     * belongs to.
     */
    private static final String KEY_ACTIONS = "home_screen_feature_actions";
    private static final String KEY_SCAVENGER_HUNT = "home_screen_feature_challengs";
    private static final String KEY_VOTING_CONTESTS = "home_screen_feature_voting_contest";
    private static final String KEY_LEADERBOARD = "home_screen_feature_leaderboard";
    private static final String KEY_VIRALITY_CONTEST = "home_screen_feature_virality_contest";
    private static final String KEY_BADGES = "home_screen_feature_badges";
    /**
     * Feature count plus one row for the recognition wall, which always takes the last index; e.g.
     * 3 feature entries give 4 rows, indices 0 to 3. A null feature list gives 0 rows.
     */
    private final int HEADER_COUNT;
    private final int pendingViewResId;
    private final Context context;
    /**
     * True from the moment a load-more request is sent until onDataReady, so repeated footer binds
     * during one load do not send duplicate requests.
     */
    private AtomicBoolean dataPending;
    private RequestToLoadMoreListener requestToLoadMoreListener;
    private Listener listener;
    private TopUserLayout topUsersView;
    private ChallengeCategoryLayout challengeCategoryLayout;
    private ActionsDashboardLayout dashboardLayout;
    private RecognitionWallLayout recognitionWallLayout;
    private BadgeHomeLayout badgeHomeLayout;
    /**
     * Whether more pages may follow; while true, the last section carries the loading footer.
     */
    private AtomicBoolean keepOnAppending;
    private List<ActivityItem> dataSource;

    /**
     * Held by reference, not copied, so remove clears the caller's list as well.
     */
    private List<WhiteLabelSettingResponse.HomeScreenFeature.Item> parentSections;


    StickyHeaderHomeAdapter(List<WhiteLabelSettingResponse.HomeScreenFeature.Item> parentSections, Listener listener, Context context, RequestToLoadMoreListener requestToLoadMoreListener, int pendingViewResId, boolean keepAppending) {
        this.context = context;
        this.requestToLoadMoreListener = requestToLoadMoreListener;
        this.pendingViewResId = pendingViewResId;
        this.keepOnAppending = new AtomicBoolean(keepAppending);
        this.dataPending = new AtomicBoolean(false);
        this.listener = listener;
        this.parentSections = parentSections;
        this.dataSource = new ArrayList<>();
        HEADER_COUNT = parentSections != null ? parentSections.size() + 1 : 0;
    }

    @Override
    public int getNumberOfSections() {
        // One section per activity item plus section 0 for the feature rows; e.g. 5 items give 6
        // sections.
        return dataSource.size() + 1;
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        // Section 0 has no sticky header; only activity sections get one.
        return sectionIndex != 0;
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return isPendingView(sectionIndex);
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        if (sectionIndex == 0) {
            return HEADER_COUNT;
        }
        return 1;
    }

    /**
     * Called after a page arrives: clears the pending guard so the next footer bind can request
     * again, then refreshes all sections so the footer shows or disappears.
     */
    public void onDataReady(boolean keepAppending) {
        dataPending.set(false);
        setKeepOnAppending(keepAppending);
    }

    @Override
    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        // Checks run in this order and the first match wins, so a feature whose order lands on the
        // recognition-wall index is shown as that feature instead.
        if (sectionIndex == 0) {
            if (isActionDashboardItem(itemIndex)) return HEADER_ACTION_DASHBOARD_TYPE;
            if (isScavengerHuntItem(itemIndex)) return HEADER_SCAVENGER_HUNT_TYPE;
            if (isSelfieContest(itemIndex)) return HEADER_CONTEST_TYPE;
            if (isTopUserItem(itemIndex)) return HEADER_TOP_USER_TYPE;
            if (isTopRecognitionWallItem(itemIndex)) return HEADER_RECOGNITION_WALL_TYPE;
            if (isViralityContestItem(itemIndex)) return HEADER_VIRALITY_CONTEST_TYPE;
            if (isBadgedItem(itemIndex)) return HEADER_ACTION_REWARDS_RECOGNITION_TYPE;
        }

        /**
         * define item user types for list item
         */
        ActivityItem item = getItemAt(sectionIndex);
        // Any card size other than "large" or "small" falls back to the medium layout.
        if (item != null && item.cardSize.equals("large")) {
            return ITEM_SIZE_LARGE_TYPE;
        } else if (item != null && item.cardSize.equals("small")) {
            return ITEM_SIZE_SMALL_TYPE;
        } else
            return ITEM_SIZE_MEDIUM_TYPE;
    }

    public List<ActivityItem> getDataSource() {
        return dataSource;
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter until
     * this is called again; a failure, such as a null argument, is logged and the old data stays.
     */
    public void setDataSource(List<ActivityItem> dataSource) {
        try {
            this.dataSource = new ArrayList<>(dataSource);
            notifyAllSectionsDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, "exception while setting dataSource", e);
        }
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.item_card_single_action_header_new_design, parent, false);
        // Every header inflates the same layout; only activity headers get the click listener and
        // are bound with item data.
        if (headerUserType != HEADER_ACTIVITY_ITEM_TYPE) {
            return new HeaderViewHolder(view);
        }

        return new ActivityHeaderViewHolder(view, listener);
    }

    @Override
    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerType) {
        // The footer is always the loading view from the resource id given to the constructor.
        return new FooterViewHolder(getPendingView(parent));
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (itemUserType) {
            case ITEM_SIZE_LARGE_TYPE:
                return new ActivityItemViewHolder(inflater.inflate(R.layout.item_card_single_action_large_new_design, parent, false), listener);
            case ITEM_SIZE_MEDIUM_TYPE:
                return new ActivityItemViewHolder(inflater.inflate(R.layout.item_card_single_action_medium_new_design, parent, false), listener);
            case ITEM_SIZE_SMALL_TYPE:
                return new ActivityItemViewHolder(inflater.inflate(R.layout.item_card_single_action_small_new_design, parent, false), listener);
            case HEADER_ACTION_DASHBOARD_TYPE:
                // Feature rows reuse the layout instances held in the fields instead of inflating
                // new views.
                return new StickyItemViewHolder<>(dashboardLayout);
            case HEADER_TOP_USER_TYPE:
                return new StickyItemViewHolder<>(topUsersView);
            case HEADER_SCAVENGER_HUNT_TYPE:
                return new StickyItemViewHolder<>(challengeCategoryLayout);
            case HEADER_RECOGNITION_WALL_TYPE:
                return new StickyItemViewHolder<>(recognitionWallLayout);
            case HEADER_ACTION_REWARDS_RECOGNITION_TYPE:
                return new StickyItemViewHolder<>(badgeHomeLayout);
            default:
                throw new IllegalArgumentException("The headerUserType is not valid. headerUserType = " + itemUserType);
        }
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
        if (headerUserType == HEADER_ACTIVITY_ITEM_TYPE) {
            ActivityItem item = getItemAt(sectionIndex);
            ((ActivityHeaderViewHolder) viewHolder).bindData(item);
        }
    }

    @Override
    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerType) {
        // Only the first footer bind after a load finishes triggers a request; later binds are
        // ignored until onDataReady resets the flag.
        if (!dataPending.get()) {
            dataPending.set(true);
            requestToLoadMoreListener.onLoadMoreRequested();
        }
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
        if (itemUserType == ITEM_SIZE_LARGE_TYPE || itemUserType == ITEM_SIZE_MEDIUM_TYPE || itemUserType == ITEM_SIZE_SMALL_TYPE) {
            ActivityItem item = getItemAt(sectionIndex);
            ((ActivityItemViewHolder) viewHolder).bindData(item);
        }
    }

    /**
     * Toggling this changes which section has a footer, so all sections are refreshed rather than
     * one.
     */
    private void setKeepOnAppending(boolean keepOnAppending) {
        this.keepOnAppending.set(keepOnAppending);
        notifyAllSectionsDataSetChanged();
    }

    private View getPendingView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(this.pendingViewResId, parent, false);
    }

    /**
     * Releases the listeners and held layouts and empties the feature list; the feature list is
     * cleared before its reference is dropped so the caller's copy is emptied too.
     */
    public void remove() {
        requestToLoadMoreListener = null;
        topUsersView = null;
        challengeCategoryLayout = null;
        dashboardLayout = null;
        recognitionWallLayout = null;
        badgeHomeLayout = null;
        if (parentSections != null)
            parentSections.clear();
        parentSections = null;
        listener = null;
    }

    /**
     * Converts the feature's 1-based order to a 0-based row; e.g. order 2 matches row 1. Only the
     * first entry with this key is checked, because the loop breaks on the first key match whether
     * or not the order fits.
     */
    private boolean isActionDashboardItem(int itemIndex) {
        if (parentSections == null)
            return false;
        boolean matches = false;

        for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : parentSections) {
            if (item.key.equals(KEY_ACTIONS)) {
                if (itemIndex == item.order - 1) {
                    matches = true;
                }

                break;
            }
        }

        return matches;
    }

    /**
     * Same lookup as the dashboard check for the badges key: the first entry with that key
     * decides, and order - 1 must equal the row index.
     */
    private boolean isBadgedItem(int itemIndex) {
        for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : parentSections) {
            if (item.key.equals(KEY_BADGES)) {
                if (itemIndex == item.order - 1) {
                    return true;
                }

                break;
            }
        }

        return false;
    }

    /**
     * Row lookup for the scavenger-hunt key; a match on the key ends the loop, so later entries
     * with the same key never count.
     */
    private boolean isScavengerHuntItem(int itemIndex) {

        for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : parentSections) {
            if (item.key.equals(KEY_SCAVENGER_HUNT)) {
                if (itemIndex == item.order - 1) {
                    return true;
                }

                break;
            }
        }

        return false;
    }

    /**
     * Row lookup for the voting-contest key, using the same order - 1 rule.
     */
    private boolean isSelfieContest(int itemIndex) {

        for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : parentSections) {
            if (item.key.equals(KEY_VOTING_CONTESTS)) {
                if (itemIndex == item.order - 1) {
                    return true;
                }

                break;
            }
        }

        return false;
    }

    /**
     * Row lookup for the leaderboard key; with no feature list no row matches.
     */
    private boolean isTopUserItem(int itemIndex) {
        if (parentSections == null)
            return false;
        boolean matches = false;

        for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : parentSections) {
            if (item.key.equals(KEY_LEADERBOARD)) {
                if (itemIndex == item.order - 1) {
                    matches = true;
                }

                break;
            }
        }

        return matches;
    }

    /**
     * Row lookup for the virality-contest key, using the same order - 1 rule.
     */
    private boolean isViralityContestItem(int itemIndex) {

        for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : parentSections) {
            if (item.key.equals(KEY_VIRALITY_CONTEST)) {
                if (itemIndex == item.order - 1) {
                    return true;
                }

                break;
            }
        }

        return false;
    }

    private boolean isPendingView(int sectionIndex) {
        // The footer sits on the last section while more pages remain. With no activity items that
        // is section 0 itself.
        return keepOnAppending.get() && sectionIndex == getNumberOfSections() - 1;
    }

    private boolean isTopRecognitionWallItem(int itemIndex) {
        // The recognition wall takes no feature order; it is placed in the extra last row, e.g.
        // row 3 when there are 3 feature entries.
        return itemIndex == HEADER_COUNT - 1;
    }

    private ActivityItem getItemAt(int sectionIndex) {
        // Valid only for sections 1 and above; section 3 reads dataSource index 2.
        return dataSource.get(sectionIndex - 1);
    }

    @Override
    public int getSectionHeaderUserType(int sectionIndex) {
        // Section 0 reports its own type even though doesSectionHaveHeader never gives it a
        // header.
        return sectionIndex == 0 ? HEADERS_SECTION_TYPE : HEADER_ACTIVITY_ITEM_TYPE;
    }

    public interface RequestToLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface Listener {
        void onLikeClick(String activityId, String likeId, boolean isLikeApi);

        void onReportButtonClick(String activityId, String reporterId);

        void onUserAvatarClick(UserEntity user);

        void onTopRecognitionWall(int costLike);
    }
}
