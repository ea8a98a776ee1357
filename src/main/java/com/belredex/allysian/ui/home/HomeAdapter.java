/*
 * Feeds a RecyclerView whose rows are a block of home-screen feature headers, then one
 * recognition-wall row, then the activity feed. The feature list fixes the header order: each
 * entry's key is mapped to a view type. Most header types wrap a single pre-built layout, handed
 * in through the package-private setters before rows are created. Positions after the recognition
 * wall index into the inherited dataSource. Socket comment and like events rewrite counts on
 * matching items and refresh just that row. HEADER_SIZE, normally the feature count, is the offset
 * every position calculation shares.
 */
package com.belredex.allysian.ui.home;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.Constants;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.event_bus.socket.CommentEvent;
import com.belredex.allysian.event_bus.socket.LikeEvent;
import com.belredex.allysian.ui.ads.AdsLayout;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.communityimpact.CommunityImpactLayout;
import com.belredex.allysian.ui.home.activitycard.ActivityViewHolder;
import com.belredex.allysian.ui.home.contests.appsharing.SharingContestLayout;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.contests.badges.home.BadgeHomeLayout;
import com.belredex.allysian.ui.home.contests.challenge.ChallengeContestLayout;
import com.belredex.allysian.ui.home.contests.daily.DailyContestLayout;
import com.belredex.allysian.ui.home.contests.voting.VotingContestLayout2;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardLayout;
import com.belredex.allysian.ui.leaderboard.LeaderBoardLayout;
import com.belredex.allysian.ui.widget.WidgetLayout;
import com.altazo.sdk.enums.Ownership;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseAdapter<ActivityItem, BaseHolder> {


    /**
     * Ordered feature entries from the white-label settings. The constructor stores the caller's
     * list itself, so remove() clears the caller's list too.
     */
    private List<WhiteLabelSettingResponse.HomeScreenFeature.Item> items;

    /**
     * Only the holder created last is kept here, because each new activity card overwrites it.
     */
    private ActivityViewHolder activityViewHolder;
    private WidgetLayout widgetLayout;
    private ActionsDashboardLayout dashboardLayout;
    private LeaderBoardLayout leaderBoardLayout;
    private ChallengeContestLayout challengeCategoryLayout;
    private RecognitionWallLayout recognitionWallLayout;
    private SharingContestLayout sharingContestLayout;
    private CommunityImpactLayout communityImpactLayout;
    private BadgeHomeLayout badgeHomeLayout;
    private AdsLayout adsLayout;
    private VotingContestLayout2 votingContestLayout;
    private RecyclerView recyclerView;
    /**
     * Captured in onAttachedToRecyclerView and handed to every ActivityViewHolder created
     * afterwards.
     */
    private RecyclerView mRecyclerView;

    /**
     * Card-size and header view types share one number space in onCreateViewHolder, so every value
     * here must differ from the HEADER_ constants below. An equal value would route a card to a
     * header layout, or the reverse.
     */
    private static final int ITEM_SIZE_MEDIUM = 1;
    private static final int ITEM_SIZE_LARGE = 2;
    private static final int ITEM_SIZE_SMALL = 9;

    private static final int HEADER_ACTION_WIDGET = 18;
    private static final int HEADER_ACTION_DASHBOARD = 3;
    private static final int HEADER_TOP_USER = 4;
    private static final int HEADER_CHALLENGES = 7;
    private static final int HEADER_CONTEST = 8;
    private static final int HEADER_ACTION_REWARDS_RECOGNITION = 5;
    private static final int HEADER_RECOGNITION_WALL = 6;
    private static final int HEADER_VIRALITY_CONTEST = 15;
    private static final int HEADER_COMMUNITY_IMPACT = 22;
    private static final int HEADER_ADS = 23;
    private static final int HEADER_VOTING_CHALLENGE = 21;
    private static final int HEADER_DAILY_CONTEST = 20;

    private Listener listener;
    /**
     * Static, so one value is shared by all HomeAdapter instances. Each constructor resets it to
     * its own feature count, and setHeaderSize overwrites it through an instance reference.
     */
    static
    int HEADER_SIZE;

    /**
     * Matched against each feature entry's key in getItemViewType.
     */
    public static final String KEY_WIDGET = "home_screen_feature_widget";
    public static final String KEY_ACTIONS = "home_screen_feature_actions";
    public static final String KEY_CHALLENGES = "home_screen_feature_challenges";
    public static final String KEY_ACTIVITY = "home_screen_feature_activity";
    public static final String KEY_LEADERBOARD = "home_screen_feature_leaderboard";
    public static final String KEY_VOTING_CONTESTS = "home_screen_feature_voting_contest";
    public static final String KEY_VIRALITY_CONTEST = "home_screen_feature_virality_contest";
    public static final String KEY_COMMUNITY_IMPACT = "home_screen_feature_community_impact";
    public static final String KEY_DAILY_CONTEST = "home_screen_feature_daily_contest";
    public static final String KEY_ADS = "home_screen_feature_ads";
    public static final String KEY_BADGES = "home_screen_feature_badges";
    public static final String KEY_VOTING_CHALLENGE = "home_screen_feature_voting_challenge";

    private PreCachingLayoutManager layoutManager;
    private Pair<Boolean, Boolean> stackedEnabled;

    public void setHeaderSize(int headerSize) {
        this.HEADER_SIZE = headerSize;
    }


    HomeAdapter(LayoutInflater inflater, List<WhiteLabelSettingResponse.HomeScreenFeature.Item> homeItems, Listener listener, PreCachingLayoutManager layoutManager) {
        super(inflater);
        this.listener = listener;
        this.items = homeItems;
        this.layoutManager = layoutManager;
        // Feature rows occupy positions 0 to size-1. With 3 features, HEADER_SIZE is 3 and the
        // recognition wall sits at position 3.
        HEADER_SIZE = this.items.size();


    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header cases return a holder around the same layout instance every time. Since a View
        // can have only one parent, each header type can be on screen in only one row, and a null
        // layout is passed to BaseHolder as is.
        switch (viewType) {
            case HEADER_ACTION_WIDGET: {
                return new BaseHolder(widgetLayout);
            }
            case HEADER_ACTION_DASHBOARD: {
                return new BaseHolder(dashboardLayout);
            }
            case HEADER_CHALLENGES:{
                return new BaseHolder(challengeCategoryLayout);
            }
            case HEADER_ACTION_REWARDS_RECOGNITION:{
                return new BaseHolder(badgeHomeLayout);
            }
            case HEADER_RECOGNITION_WALL:{
                return new BaseHolder(recognitionWallLayout);
            }
            case HEADER_VIRALITY_CONTEST:{
                return new BaseHolder(sharingContestLayout);
            }
            case HEADER_COMMUNITY_IMPACT:{
                return new BaseHolder(communityImpactLayout);
            }
            case HEADER_ADS:{
                return new BaseHolder(adsLayout);
            }

            case HEADER_DAILY_CONTEST:{
                return new BaseHolder(dailyContestLayout);
            }
            case HEADER_CONTEST:{
                return new BaseHolder(votingContestLayout);
            }
            case HEADER_TOP_USER: {
                // The leaderboard is the only header built here. It is created lazily on first
                // request and reused until remove() discards it.
                if (leaderBoardLayout == null)
                    leaderBoardLayout = new LeaderBoardLayout(parent.getContext(), false,null,null,null);
                return new BaseHolder(leaderBoardLayout);
            }

            default: {
                int layoutId;
                switch (viewType) {
                    case ITEM_SIZE_LARGE:
                        layoutId = R.layout.item_card_single_action_large_new_design;
                        break;
                    case ITEM_SIZE_MEDIUM:
                        layoutId = R.layout.item_card_single_action_medium_new_design;
                        break;
                    case ITEM_SIZE_SMALL:
                        layoutId = R.layout.item_card_single_action_small_new_design;
                        break;
                    default:
                        layoutId = R.layout.item_card_single_action_medium_new_design;
                        break;
                }
                // Any other view type, including unknown ones, falls back to the medium card
                // layout, inflated without attaching to the parent.
                return activityViewHolder = new ActivityViewHolder(inflater.inflate(layoutId, parent, false), listener, mRecyclerView);
            }

        }
    }

    @Override
    public void onViewRecycled(BaseHolder holder) {
        // Recycled activity cards drop their subscription before the holder is reused, while
        // header holders are left alone.
        if (holder != null && holder instanceof ActivityViewHolder)
            ((ActivityViewHolder) holder).clearSubscription();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
    }

    @Override
    public List<ActivityItem> activitydata() {
        // Returns the backing list itself rather than a copy, so edits made through it are not
        // announced to the RecyclerView.
        return dataSource;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Header and recognition-wall positions give a negative index, so getItemAt returns null
        // and nothing is bound; header layouts are not refreshed here.
        ActivityItem item = getItemAt(position);
        if (item != null)
            holder.bindData(item);
    }

    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        android.util.Log.e("Attach", holder.getAdapterPosition() + "");
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        android.util.Log.e("Detach", holder.getAdapterPosition() + "");
        holder.getAdapterPosition();
    }

    @Override
    public int getItemViewType(int position) {
        // With HEADER_SIZE equal to the feature count, this catches the row right after the last
        // feature, so the check below only sees activity positions.
        if (position == HEADER_SIZE) {
            return HEADER_RECOGNITION_WALL;
        }

        if (position > items.size()) {
            ActivityItem activityItem = getItemAt(position);
            // cardSize is compared case-sensitively: "large" and "small" pick their layouts, while
            // null, any other text or a missing item gives a medium card.
            return activityItem != null && "large".equals(activityItem.cardSize) ? ITEM_SIZE_LARGE
                    : activityItem != null && "small".equals(activityItem.cardSize) ? ITEM_SIZE_SMALL
                    : ITEM_SIZE_MEDIUM;
        }
        switch (items.get(position).key) {
            case (KEY_WIDGET): {
                return HEADER_ACTION_WIDGET;
            }
            case (KEY_ACTIONS): {
                return HEADER_ACTION_DASHBOARD;
            }
            case (KEY_LEADERBOARD): {
                return HEADER_TOP_USER;
            }
            case (KEY_VOTING_CONTESTS): {
                return HEADER_CONTEST;
            }
            case (KEY_CHALLENGES): {
                return HEADER_CHALLENGES;
            }
            case (KEY_BADGES): {
                return HEADER_ACTION_REWARDS_RECOGNITION;
            }
            case (KEY_VIRALITY_CONTEST): {
                return HEADER_VIRALITY_CONTEST;
            }
            case (KEY_DAILY_CONTEST): {
                return HEADER_DAILY_CONTEST;
            }
            case (KEY_COMMUNITY_IMPACT):
                return HEADER_COMMUNITY_IMPACT;
            case (KEY_ADS):
                return HEADER_ADS;
            default: {
                // Unknown feature keys are shown as a medium activity card
                return ITEM_SIZE_MEDIUM;

            }
        }
    }

    private ActivityItem getItemAt(int position) {
        // Activity rows start one past the recognition wall. With HEADER_SIZE 3, position 4 maps
        // to index 0 and position 6 to index 2, and positions outside the list give null.
        int index = position - HEADER_SIZE - 1;
        return index >= 0 && index < dataSource.size() ? dataSource.get(index) : null;
    }

    @Override
    public int getItemCount() {
        // Headers plus the wall row plus the feed: 3 features and 5 activities give 9 rows, and an
        // empty feed still shows 4.
        return dataSource.size() + HEADER_SIZE + 1;
    }


    @Override
    public void addItemAtFirst(ActivityItem item) {
        if (dataSource.isEmpty())
            dataSource = new ArrayList<>();
        // A matching activityId means the item is already shown, so it is neither added again nor
        // announced. A new item goes to the top of the feed, whose adapter position is HEADER_SIZE
        // + 1.
        int index = -1;
        for (ActivityItem gitem : dataSource) {
            if (gitem.activityId.equals(item.activityId)) {
                index = dataSource.indexOf(gitem);
                break;
            }
        }
        if (index == -1) {
            dataSource.add(0, item);
            notifyItemInserted(HEADER_SIZE + 1);
        }
    }

    /**
     * Returns the index within dataSource, not the adapter position; add getHeaderViewCount() to
     * reach the row. A result of -1 means null input or no match.
     */
    public int getItemPosition(ActivityItem activityItem) {
        if (activityItem == null) {
            return -1;
        } else {
            int pos = -1;
            for (ActivityItem ai : dataSource) {
                if (ai.activityId.equals(activityItem.activityId)) {
                    pos = dataSource.indexOf(ai);
                    break;
                }
            }
            return pos;
        }

    }

    /**
     * Counts the feature rows plus the recognition wall, which is also the adapter position of the
     * first activity.
     */
    public int getHeaderViewCount() {
        return HEADER_SIZE + 1;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setStackedEnabled(Pair<Boolean, Boolean> value) {
        this.stackedEnabled = value;
        // Also passed to a static setter on ActivityViewHolder, so it is set through the class
        // rather than on any one holder.
        ActivityViewHolder.setStackedEnabled(value);

    }

    /**
     * These setters only store references. A layout must be set before RecyclerView creates a
     * holder for its view type, because onCreateViewHolder reads the field at that moment.
     */
    void setWidgetView(WidgetLayout widgetLayout) {
        this.widgetLayout = widgetLayout;
    }

    void setDashboardLayout(ActionsDashboardLayout dashboardLayout) {
        this.dashboardLayout = dashboardLayout;
    }

    void setChallengeCategoryLayout(ChallengeContestLayout categoryLayout) {
        this.challengeCategoryLayout = categoryLayout;
    }

    void setRecognitionWallLayout(RecognitionWallLayout recognitionLayout) {
        this.recognitionWallLayout = recognitionLayout;
    }

    void setSharingContestLayout(SharingContestLayout contestLayout) {
        this.sharingContestLayout = contestLayout;
    }
    void setCommunityImpactLayout(CommunityImpactLayout contestLayout) {
        this.communityImpactLayout = contestLayout;
    }

    void setBadgeHomeLayout(BadgeHomeLayout badgeHomeLayout) {
        // A null argument is ignored, keeping any earlier layout; only remove() clears this field
        // and adsLayout.
        if (badgeHomeLayout != null)
            this.badgeHomeLayout = badgeHomeLayout;
    }

    void setAdsLayout(AdsLayout adsLayout) {
        if (adsLayout != null)
            this.adsLayout = adsLayout;
    }
    void setVotingContestLayout(VotingContestLayout2 votingLayout) {
        this.votingContestLayout = votingLayout;
    }

    void updateItem(CommentEvent content) {
        int position = -1;
        for (ActivityItem item : dataSource) {
            // A null count in the event keeps the old comment count. The changed row is at data
            // index plus HEADER_SIZE + 1, so index 2 with 3 features refreshes position 6.
            if (item.activityId.equals(content.data.activity_id)) {
                position = dataSource.indexOf(item);
                item.commentCount = content.data.count == null ? item.commentCount : content.data.count;
                break;
            }
        }
        if (position != -1) {
            notifyItemChanged(position + HEADER_SIZE + 1);
        }
    }

    void updateItem(LikeEvent content) {
        int position = -1;
        for (ActivityItem item : dataSource) {
            if (item.activityId.equals(content.data.activity_id)) {
                position = dataSource.indexOf(item);
                item.likes = content.data.count == null ? item.likes : content.data.count;
                // Only the current user's own like event changes userLiked, while events from
                // others update just the like total.
                if (content.isMyEvent())
                    item.userLiked = content.data.like;
                break;
            }
        }
        if (position != -1) {
            notifyItemChanged(position + HEADER_SIZE + 1);
        }
    }

    /**
     * Callbacks handed to every ActivityViewHolder so cards can reach the screen hosting the feed;
     * HomeView extends it.
     */
    public interface Listener {
        void onCTATrainingPublished(String channelName, String urlLink, String title, String desc);

        void onCTAChannelPublished(String desc, String channelName, String urlLink);

        void deleteActivity(ActivityItem item);

        void reportActivity(ActivityItem item);

        void shareClicked(ActivityItem item);

        void showLoadingCommentUi(ActivityItem item);

        void loadAvatar(ImageView ivProfile, ActivityItem item);

        ArrayList<Ownership> getSelectedFilters();

        void onUserAvatarClick(UserEntity item);

        void showBadge(Badge badge);
    }

    public void remove() {
        // The leaderboard gets its own remove() call before the reference is dropped, while the
        // other layouts are only dereferenced.
        if (leaderBoardLayout != null) {
            leaderBoardLayout.remove();
            leaderBoardLayout = null;
        }
        challengeCategoryLayout = null;
        dashboardLayout = null;
        recognitionWallLayout = null;
        communityImpactLayout = null;
        adsLayout = null;
        sharingContestLayout = null;
        badgeHomeLayout = null;
        votingContestLayout = null;
        // Clearing empties the list the caller passed to the constructor, and feature positions
        // can no longer be resolved after items is nulled.
        if (this.items!=null)
        this.items.clear();
        this.items = null;
        this.listener = null;
    }

    private View oldFocusedLayout, currentFocusedLayout;

    private int middlepos;
    private DailyContestLayout dailyContestLayout;
    /**
     * Also written to the global Constants.middlePos, where other code can read it.
     */
    public void setMiddlepos(int middlepos) {
        this.middlepos = middlepos;
        Constants.middlePos = middlepos;
    }

}
