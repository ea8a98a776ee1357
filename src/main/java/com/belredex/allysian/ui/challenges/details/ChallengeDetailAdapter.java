/*
 * Backs a RecyclerView that shows one header row at adapter position 0, followed by one row per
 * challenge post. The header view is supplied from outside through
 * setChallengeDetailsHeaderLayout. Each post row is a ChallengeHolder that fills in the title,
 * summary, like count, comment count, author line and, for posts tied to a tournament, a
 * days/hours/minutes/seconds countdown redrawn once a second through a shared handler. The full
 * post list is kept apart from the displayed one, so getFilter can narrow rows by approval status
 * and restore them. Taps on a row and on its like, share and overflow buttons go to an
 * OnItemClickListener with header-adjusted positions.
 */
package com.belredex.allysian.ui.challenges.details;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.challenges.ChallengeSubmissionContentLayout;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.help.AppHelp;
import com.altazo.responses.TournamentStageResponse;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.RoundType;
import com.altazo.sdk.responses.GameResponse;
import com.altazo.sdk.responses.PackResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ChallengeDetailAdapter extends BaseAdapter<Post2, BaseHolder> implements Filterable {

    /**
     * Number of rows before the first post; adapter positions are shifted by this to index
     * dataSource, e.g. position 3 shows dataSource.get(2).
     */
    private static final int HEADER_SIZE = 1;
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    private OnItemClickListener listener;
    /**
     * Header view handed out for the header view type; the click handlers also check it to decide
     * whether to subtract one from the adapter position.
     */
    private ChallengeDetailsHeaderLayout ChallengeDetailsHeaderLayout;

    /**
     * Unfiltered copy of the last list given to setDataSource; each filter pass reads from this,
     * not from the displayed dataSource, so switching back to ALL restores every post.
     */
    private List<Post2> dataFilter = new ArrayList<>();

    ChallengeDetailAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is returned on each call; it holds no state of its own and reads dataFilter
        // when performFiltering runs.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                List<Post2> filteredList = new ArrayList<>();
                // Null and empty constraints both become an empty string, which shows every post.
                String textFilter = TextUtils.isEmpty(charSequence) ? "" : charSequence.toString();
                if (TextUtils.isEmpty(textFilter)) {
                    filteredList.addAll(dataFilter);
                } else {
                    // The constraint must be the exact name of a FilterType constant such as
                    // APPROVED, or valueOf throws IllegalArgumentException. Each status case
                    // keeps, in their original order, the posts whose approvalStatus equals the
                    // matching ApprovalStatus.
                    ChallengeSegmentedGroup.FilterType filterType = ChallengeSegmentedGroup.FilterType.valueOf(textFilter);
                    switch (filterType) {
                        case ALL:
                            filteredList.addAll(dataFilter);
                            break;
                        case APPROVED:
                            for (Post2 challenge : dataFilter) {
                                if (challenge.approvalStatus.equals(ApprovalStatus.APPROVED)) {
                                    filteredList.add(challenge);
                                }
                            }
                            break;
                        case PENDING:
                            for (Post2 challenge : dataFilter) {
                                if (challenge.approvalStatus.equals(ApprovalStatus.PENDING)) {
                                    filteredList.add(challenge);
                                }
                            }
                            break;
                        case FEATURED:
                            for (Post2 challenge : dataFilter) {
                                if (challenge.approvalStatus.equals(ApprovalStatus.FEATURED)) {
                                    filteredList.add(challenge);
                                }
                            }
                            break;
                        case REJECTED:
                            for (Post2 challenge : dataFilter) {
                                if (challenge.approvalStatus.equals(ApprovalStatus.REJECTED)) {
                                    filteredList.add(challenge);
                                }
                            }
                            break;
                    }
                }
                filterResults.values = filteredList;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Copies the result into a fresh list before swapping it in as dataSource, then
                // redraws every row, because the row count may change.
                if (filterResults != null && filterResults.values != null) {
                    dataSource = new ArrayList<Post2>((ArrayList<Post2>) filterResults.values);
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public void setDataSource(List<Post2> posts2s) {
        super.setDataSource(posts2s);
        // Takes a separate copy of the full list as the filter source; each new data set replaces
        // it, so the next filter pass works on these posts.
        dataFilter = new ArrayList<>(posts2s);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the header gets a post row inflated without attaching it to
        // parent, since the RecyclerView attaches it itself.
        if (viewType != VIEW_TYPE_HEADER) {
            View itemView = inflater.inflate(R.layout.challenge_detail_listitem, parent, false);
            return new ChallengeHolder(itemView);
        }
        // The header row reuses the view given to setChallengeDetailsHeaderLayout, wrapped in a
        // plain BaseHolder that receives null as its data from onBindViewHolder.
        return new BaseHolder(ChallengeDetailsHeaderLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        holder.bindData(getItemAt(position));
    }

    private Post2 getItemAt(int position) {
        // Returns null for the header row and for NO_POSITION; otherwise it maps the adapter
        // position back to a post index by subtracting HEADER_SIZE.
        if (position == RecyclerView.NO_POSITION || isHeaderItem(position)) return null;
        return dataSource.get(position - HEADER_SIZE);
    }

    @Override
    public int getItemCount() {
        // Always one more than the number of shown posts, so an empty or fully filtered list still
        // shows the header.
        return dataSource.size() + HEADER_SIZE;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderItem(position)) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_ITEM;
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    void setChallengeDetailsHeaderLayout(ChallengeDetailsHeaderLayout ChallengeDetailsHeaderLayout) {
        this.ChallengeDetailsHeaderLayout = ChallengeDetailsHeaderLayout;
    }

    private boolean isHeaderItem(int position) {
        // Position 0 is the header; the comparison reuses the header view type constant, whose
        // value is also 0.
        return position == VIEW_TYPE_HEADER;
    }

    /**
     * Row holder for one post; it also owns a self-rescheduling countdown task that starts on bind
     * or attach and stops on detach.
     */
    class ChallengeHolder extends BaseHolder<Post2> {
        @BindView(R.id.challengeSubmissionLayout)
        ChallengeSubmissionContentLayout challengeSubmissionContent;
        @BindView(R.id.blueDot)
        ImageView blueDot;
        @BindView(R.id.txtSubtitleCDList)
        TextView txtSubtitleCDList;
        @BindView(R.id.txtTitleCDlist)
        TextView txtTitleCDList;
        @BindView(R.id.ivComment)
        ImageView ivComment;
        @BindView(R.id.txtTitleComment)
        TextView txtTitleComment;
        @BindView(R.id.txtContentComment)
        TextView txtContentComment;
        @BindView(R.id.tvLikeCount)
        AppCompatTextView tvLikedNumber;
        @BindView(R.id.tvCommentCount)
        TextView tvCommentCount;
        @BindView(R.id.ivBtnLike)
        ImageButton imgLike;
        @BindView(R.id.ivBtnViewAllComments)
        ImageButton imgComment;
        @BindView(R.id.ivBtnShare)
        ImageButton ivSend;
        @BindView(R.id.lnComment)
        LinearLayout lnComment;

        @BindView(R.id.llLike)
        LinearLayout llLike;

        @BindView(R.id.llTimer)
        LinearLayout llTimer;
        @BindView(R.id.llTimerDays)
        LinearLayout llTimerDays;
        @BindView(R.id.tvDaysCount)
        AppCompatTextView tvDaysCount;
        @BindView(R.id.tvDaysText)
        AppCompatTextView tvDaysText;

        @BindView(R.id.llTimerHour)
        LinearLayout llTimerHour;
        @BindView(R.id.tvHourCount)
        AppCompatTextView tvHourCount;
        @BindView(R.id.tvHourText)
        AppCompatTextView tvHourText;

        @BindView(R.id.llTimerMin)
        LinearLayout llTimerMin;
        @BindView(R.id.tvMinuteCount)
        AppCompatTextView tvMinuteCount;
        @BindView(R.id.tvMinuteText)
        AppCompatTextView tvMinuteText;

        @BindView(R.id.llTimerSec)
        LinearLayout llTimerSec;
        @BindView(R.id.tvSecondCount)
        AppCompatTextView tvSecondCount;
        @BindView(R.id.tvSecondText)
        AppCompatTextView tvSecondText;

        @BindView(R.id.ibOverflow)
        ImageButton ibOverflow;

        /**
         * Post currently bound to this recycled row; the click handlers and the countdown task
         * read it.
         */
        private Post2 cPost;
        private Context context;

        /**
         * Redraws the countdown, then posts itself again one second later, so it keeps ticking
         * until removeUpdateTimeRunnable is called.
         */
        private Runnable updateTimeRunnable = () -> {
            updateTime();
            postUpdateTimeRunnable(TimeUnit.SECONDS.toMillis(1));
        };

        ChallengeHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            // Fields are bound before setColorIconSettings below uses blueDot.
            ButterKnife.bind(this, itemView);
            bindListener(itemView);

            setColorIconSettings();
            // Recycled rows scroll off screen and back. This stops the per-second task while the
            // row is detached and restarts it at once on reattach, but only when a bound post has
            // a tournament and the timer is showing.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (cPost != null && cPost.tournamentResponse != null && llTimer.getVisibility() == VISIBLE) {
                        postUpdateTimeRunnable(0);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    removeUpdateTimeRunnable();
                }
            });
        }

        @Override
        public void bindData(Post2 data) {
            cPost = data;

            // The overflow button is shown only to the post's author or a logged-in admin.
            ibOverflow.setVisibility(cPost.isAuthor() || UserDBEntity.loggedInAdmin() ? VISIBLE : GONE);

            AWSUtils.getUri(cPost.image_path, cPost.image_name);

            if (!TextUtils.isEmpty(cPost.image_name_large)) {
                Uri fullUri = AWSUtils.getUri(cPost.image_path, cPost.image_name_large);
                Timber.d(fullUri.toString());
            }

            // Tournament posts also get their submission content filled from the tournament
            // response, and an image cover asset of the current stage has its URI built.
            if (data.tournamentResponse != null) {
                TournamentStageResponse tournamentStageResponse = data.tournamentResponse.getCurrentStage();
                if (tournamentStageResponse != null) {
                    if (tournamentStageResponse.getRoundCoverAsset().getMediaType().equals(MediaType.IMAGE)) {
                        AWSUtils.getUri(tournamentStageResponse.getRoundCoverAsset().getFullURL(), null);
                    }
                }

                challengeSubmissionContent.setData(data.tournamentResponse,
                        true,
                        false,
                        true);
            }
            txtTitleCDList.setText(cPost.title);
            // hide_header hides both title and summary, while their text is still set.
            txtTitleCDList.setVisibility(cPost.hide_header ? GONE : VISIBLE);

            txtSubtitleCDList.setText(cPost.summary);
            txtSubtitleCDList.setVisibility(cPost.hide_header ? GONE : VISIBLE);


            if (cPost.locked) {
                blueDot.setVisibility(VISIBLE);
                blueDot.setImageResource(R.drawable.icn_postlesson_lock);
            } else if (!cPost.opened) {
                blueDot.setImageResource(R.drawable.icn_postlesson_dot);
                blueDot.setVisibility(VISIBLE);
            } else if (cPost.completed) {
                blueDot.setImageResource(R.drawable.icn_language_checkmark);
            } else {
                blueDot.setVisibility(GONE);
            }
            blueDot.setVisibility(GONE);
            // The like count goes into a fixed English pattern, e.g. 12 becomes "12 Likes".
            tvLikedNumber.setText(String.format("%s Likes", cPost.like_count));

            tvCommentCount.setText(String.valueOf(cPost.comment_count));
            // The comment count badge is hidden at zero: 0 shows nothing and 3 shows "3".
            tvCommentCount.setVisibility(cPost.comment_count > 0 ? VISIBLE : GONE);
            if (cPost.liked) {
                imgLike.setImageResource(R.drawable.icn_big_heart_red);
            } else {
                imgLike.setImageResource(R.drawable.icn_big_heart_empty);
            }

            // The author line depends on the IS_SHOW_AUTHOR flag in the ENVIRONMENT preferences,
            // which defaults to hidden when it was never written; only the first author is shown.
            SharedPreferences preferences = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
            boolean isShowAuthor = preferences.getBoolean("IS_SHOW_AUTHOR", false);
            if (cPost.authors.size() > 0 && isShowAuthor) {
                ivComment.setVisibility(VISIBLE);
                lnComment.setVisibility(VISIBLE);
                Post2.User user = cPost.authors.get(0);
                AWSUtils.displayAuthorThumbnail(context,ivComment,user);

                // The name is set only when both parts are present; otherwise the recycled
                // TextView keeps the text it had before.
                if (user.first_name != null && user.last_name != null) {
                    txtTitleComment.setText(user.first_name + " " + user.last_name);
                }
                //Get Date Time
                if (cPost.timestamp != null) {
                    // The age of the post picks the format. A day difference of 1 to 7 shows the
                    // weekday, 8 to 365 shows the month, and anything beyond shows month, day and
                    // year. Under a day, 1 to 23 hours shows the clock hour, then whole minutes,
                    // then seconds; e.g. 5 minutes reads as 5 followed by the minutes_ago string.
                    Date dateNow = new Date();
                    Date dateCreated = DateUtils.parseISO8601(cPost.timestamp);
                    DateUtils.DateDiff dateDiff = new DateUtils.DateDiff(dateNow, dateCreated);
                    if (dateDiff.getDays() > 0) {
                        if (dateDiff.getDays() <= 7) {
                            //Up to 7 days ago show the day of the week
                            txtContentComment.setText(DateUtils.dayOfTheWeek(dateCreated));
                        } else if (dateDiff.getDays() <= 365) {
                            //Up to 1 year ago show the month
                            txtContentComment.setText(DateUtils.monthOfTheYear(dateCreated));
                        } else { //Older show month, day and year
                            txtContentComment.setText(DateUtils.monthDayYear(dateCreated));
                        }
                    } else if (dateDiff.getHours() > 0 && dateDiff.getHours() < 24) { //Less than 1 day ago show the hour
                        txtContentComment.setText(DateUtils.hourAmPm(dateCreated));
                    } else if (dateDiff.getMinutes() > 0) {
                        txtContentComment.setText(dateDiff.getMinutes() + context.getString(R.string.minutes_ago));
                    } else {
                        txtContentComment.setText(dateDiff.getSeconds() + context.getString(R.string.seconds_ago));
                    }
                }
            } else {
                ivComment.setVisibility(GONE);
                lnComment.setVisibility(GONE);
            }

            // The like bar is shown only for tournament posts. The countdown starts at once for
            // each listed round type, while other round types leave the timer's visibility
            // unchanged.
            if (data.tournamentResponse != null) {
                RoundType roundType = data.tournamentResponse.getCurrentRoundType();
                llLike.setVisibility(VISIBLE);
                switch (roundType) {
                    case END:
                    case FINAL:
                    case SEMIFINAL:
                    case ELIMINATION:
                    case SUBMISSION:
                        postUpdateTimeRunnable(0);
                        llTimer.setVisibility(VISIBLE);
                        break;
                    default:
                        break;
                }

                // Timer cell colour comes from the white-label presenter when one exists, but an
                // ended round always uses a fixed light grey. Color.parseColor throws
                // IllegalArgumentException for a colour string it cannot parse.
                if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                    String backgroundColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getVotingContestCountdownTimerBkgrdColor();
                    if (data.tournamentResponse.getCurrentRoundType().equals(RoundType.END)) {
                        backgroundColor = "#EBEBF0";
                    }
                    llTimerDays.setBackgroundColor(Color.parseColor(backgroundColor));
                    llTimerHour.setBackgroundColor(Color.parseColor(backgroundColor));
                    llTimerMin.setBackgroundColor(Color.parseColor(backgroundColor));
                    llTimerSec.setBackgroundColor(Color.parseColor(backgroundColor));
                }
            } else {
                // Non-tournament posts hide the like bar and timer; because rows are recycled,
                // this also clears what a previous tournament post showed.
                llLike.setVisibility(GONE);
                llTimer.setVisibility(GONE);
            }
        }

        /**
         * Removing first keeps at most one pending copy of this holder's task on the handler, so
         * repeated binds do not stack extra ticks.
         */
        public void postUpdateTimeRunnable(long delayMillis){
            removeUpdateTimeRunnable();
            AppHelp.getHandler().postDelayed(updateTimeRunnable, delayMillis);
        }

        public void removeUpdateTimeRunnable(){
            AppHelp.getHandler().removeCallbacks(updateTimeRunnable);
        }


        /**
         * Fills the four countdown cells; each case without a usable end time shows dashes through
         * setTime(-1, -1, -1, -1).
         */
        public void updateTime() {
            if (cPost.tournamentResponse == null) {
                setTime(-1, -1, -1, -1);
                return;
            }

            long timeEnd = 0;
            RoundType currentRoundType = cPost.tournamentResponse.getCurrentRoundType();
            // Submission rounds count down to the tournament item's start date. Later rounds count
            // down to the end date of a pack whose id equals the active pack id, and timeEnd stays
            // 0 when no pack matches.
            switch (currentRoundType) {
                case SUBMISSION:
                    timeEnd = cPost.tournamentResponse.getItem().getStartDate();
                    break;
                case ELIMINATION:
                case SEMIFINAL:
                case FINAL:
                case END:
                    long currentPackId = cPost.tournamentResponse.getItem().getActivePackId();
                    for (GameResponse game : cPost.tournamentResponse.getItem().getGames().getItems()) {
                        for (PackResponse pack : game.getPacks().getItems()) {
                            if (pack.getPackId().equals(currentPackId)) {
                                timeEnd = pack.getEndDate();
                                break;
                            }
                        }
                    }
                    break;
            }

            // An invalid tournament, a missing end time or an end time already reached shows
            // dashes rather than zero or negative values.
            if (!cPost.tournamentResponse.isValid() || timeEnd == 0) {
                setTime(-1, -1, -1, -1);
                return;
            }

            long currentTime = System.currentTimeMillis();
            if(currentTime >= timeEnd){
                setTime(-1, -1, -1, -1);
                return;
            }

            // Whole seconds left are taken from this difference, dropping any fraction of a
            // second.
            long diff = timeEnd - currentTime;
            // Convert milliseconds to seconds

            long realDiff = TimeUnit.MILLISECONDS.toSeconds(diff);
            // Each unit is a running total, and the subtractions keep only the remainder: 90061
            // seconds gives 1 day, 25 total hours and 1501 total minutes, so setTime(1, 25 - 24,
            // 1501 - 1500, 90061 - 90060) shows 1, 01, 01, 01.
            long days = TimeUnit.SECONDS.toDays(realDiff);
            long hours = TimeUnit.SECONDS.toHours(realDiff);
            long minutes = TimeUnit.SECONDS.toMinutes(realDiff);
            long seconds = realDiff;
            setTime(days, hours - (days * 24), minutes - (hours * 60), seconds - (minutes * 60));
        }

        /**
         * A negative value shows a dash. Days print unpadded, while hours, minutes and seconds are
         * padded to two digits, e.g. 5 becomes 05.
         */
        private void setTime(long days, long hours, long minutes, long seconds){
            if (days < 0) {
                tvDaysCount.setText("-");
            } else {
                tvDaysCount.setText(Long.toString(days));
            }

            if (hours < 0) {
                tvHourCount.setText("-");
            } else {
                tvHourCount.setText(String.format("%02d", hours));
            }

            if (minutes < 0) {
                tvMinuteCount.setText("-");
            } else {
                tvMinuteCount.setText(String.format("%02d", minutes));
            }

            if (seconds < 0) {
                tvSecondCount.setText("-");
            } else {
                tvSecondCount.setText(String.format("%02d", seconds));
            }
        }

        @OnClick(R.id.ivComment)
        void onClickComment() {
            // Opens the profile of the first author only; a post with no authors does nothing.
            if (cPost.authors != null && cPost.authors.size() > 0) {
                Navigator.openUserProfile(itemView.getContext(), DataMapper.getAuthor(cPost.authors.get(0)).user_id);
            }
        }

        @OnClick(R.id.ivBtnLike)
        public void onLike() {
            if (listener != null) {
                // When a header layout has been set, one is subtracted from the adapter position
                // before it goes to the listener, to skip the header row.
                if (ChallengeDetailsHeaderLayout == null) {
                    listener.onLike(getAdapterPosition());
                } else {
                    listener.onLike(getAdapterPosition() - 1);
                }
            }
        }

        @OnClick(R.id.ibOverflow)
        public void onOverflow() {
            // Same position adjustment as onLike.
            if (listener != null) {
                if (ChallengeDetailsHeaderLayout == null) {
                    listener.onOverflow(getAdapterPosition());
                } else {
                    listener.onOverflow(getAdapterPosition() - 1);
                }
            }
        }

        @OnClick(R.id.ivBtnShare)
        public void share() {
            // Same position adjustment as onLike.
            if (listener != null) {
                if (ChallengeDetailsHeaderLayout == null) {
                    listener.onShare(getAdapterPosition());
                } else {
                    listener.onShare(getAdapterPosition() - 1);
                }
            }
        }

        void bindListener(View v) {
            // A tap anywhere on the row reports an item click with the same header adjustment. The
            // lambda reads listener at click time, so setOnItemClickListener can be called after
            // rows exist.
            v.setOnClickListener(view -> {
                if (ChallengeDetailsHeaderLayout == null) {
                    listener.onItemClick(v, getAdapterPosition());
                } else {
                    listener.onItemClick(v, getAdapterPosition() - 1);
                }
            });
        }

        /**
         * Tints the status dot with the white-label main colour when a presenter and a colour
         * exist; it runs once per holder at creation, not on each bind.
         */
        public void setColorIconSettings() {
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String mainColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
                if (mainColor != null) {
                    blueDot.setColorFilter(Color.parseColor(mainColor));
                }
            }
        }
    }

    /**
     * Callbacks from post rows; the holder passes adapter positions, minus one when a header
     * layout is set.
     */
    interface OnItemClickListener {

        void onItemClick(View view, int pos);

        void onLike(int pos);

        void onOverflow(int pos);

        void onShare(int pos);

        void showImage(String mediaUrl, ImageView imageView, float scaleX);
    }
}
