/*
 * Shows posts below a single header row in a RecyclerView: position 0 is the header layout
 * supplied through setTournamentDetailsHeaderLayout, and position n is post n-1, so the row count
 * is the number of posts plus one. Each post row is a ChannelHolder that fills in the image,
 * title, like and comment counts and an optional author line. For tournament posts it also runs a
 * countdown that refreshes once a second on the AppHelp handler while the row is attached to a
 * window. Clicks on the row, like and share are passed to the OnItemClickListener with the header
 * offset removed. The header layout must be set before the header holder is created, because
 * onCreateViewHolder wraps whatever the field holds at that moment.
 */
package com.belredex.allysian.ui.tournament.tournaments.details;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.help.AppHelp;
import com.altazo.common.help.GlideHelp;
import com.altazo.responses.TournamentStageResponse;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.RoundType;
import com.altazo.sdk.responses.GameResponse;
import com.altazo.sdk.responses.PackResponse;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

class TournamentDetailAdapter extends BaseAdapter<Post2, BaseHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Number of rows ahead of the posts; getItemAt subtracts it to turn an adapter position into a
     * dataSource index.
     */
    private static final int HEADER_SIZE = 1;

    private OnItemClickListener listener;
    private TournamentDetailsHeaderLayout tournamentDetailsHeaderLayout;

    TournamentDetailAdapter(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type except the header inflates a new post row. The header wraps the same
        // layout instance each time it is created.
        if (viewType != VIEW_TYPE_HEADER) {
            View channelDetailView = inflater.inflate(R.layout.channel_detail_listitem, parent, false);
            return new ChannelHolder(channelDetailView);
        } else {
            return new BaseHolder(tournamentDetailsHeaderLayout);
        }
    }

    public void onBindViewHolder(BaseHolder holder, int position) {
        // Header rows receive null here, because getItemAt returns null for position 0.
        holder.bindData(getItemAt(position));
    }

    private Post2 getItemAt(int position) {
        // NO_POSITION and the header both map to null; any other position reads one index lower,
        // so position 3 reads dataSource index 2.
        return position == RecyclerView.NO_POSITION || isHeaderItem(position) ? null : dataSource.get(position - HEADER_SIZE);
    }

    @Override
    public int getItemCount() {
        // An empty dataSource still gives one row, the header.
        return dataSource.size() + HEADER_SIZE;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderItem(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    void setTournamentDetailsHeaderLayout(TournamentDetailsHeaderLayout tournamentDetailsHeaderLayout) {
        this.tournamentDetailsHeaderLayout = tournamentDetailsHeaderLayout;
    }

    private boolean isHeaderItem(int position) {
        // Compares with VIEW_TYPE_HEADER, whose value 0 is also the header's position.
        return position == VIEW_TYPE_HEADER;
    }


    /**
     * One post row. bindData fills its views from a Post2 and stores the post in cPost, which the
     * click handlers and the countdown read later.
     */
    class ChannelHolder extends BaseHolder<Post2> {
        @BindView(R.id.ivCDList)
        ImageView ivCDList;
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
        ImageView imgLike;
        @BindView(R.id.ivBtnViewAllComments)
        ImageView imgComment;
        @BindView(R.id.ivBtnShare)
        ImageView ivSend;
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

        private Context context;
        /**
         * The post last bound; it stays null until the first bindData, which is why the attach
         * listener checks it.
         */
        private Post2 cPost;

        ChannelHolder(View view) {
            super(view);
            this.context = view.getContext();
            // Binding has to come before bindListener and setColorIconSettings, because
            // setColorIconSettings uses the injected blueDot.
            ButterKnife.bind(this, view);

            bindListener(view);
            setColorIconSettings();
            // Restarts the countdown when a row comes back onto the window and stops it when the
            // row leaves, so off-screen rows do not keep reposting to the handler.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Restarts only when a tournament post is bound and bindData has made the
                    // timer visible.
                    if (cPost != null && cPost.tournamentResponse != null && llTimer.getVisibility() == View.VISIBLE) {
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
        public void bindData(Post2 post) {
            this.cPost = post;
            // Image precedence: the base image name, replaced by the large name when that is not
            // empty, then replaced again by the current stage's round cover when that cover is an
            // image.
            Uri uri = AWSUtils.getUri(post.image_path, post.image_name);
            if (!TextUtils.isEmpty(post.image_name_large)) {
                uri = AWSUtils.getUri(post.image_path, post.image_name_large);
                Timber.d(uri.toString());
            }

            if (post.tournamentResponse != null) {
                TournamentStageResponse currentStage = post.tournamentResponse.getCurrentStage();
                if (currentStage != null) {
                    if (currentStage.getRoundCoverAsset().getMediaType().equals(MediaType.IMAGE)) {
                        uri = AWSUtils.getUri(currentStage.getRoundCoverAsset().getFullURL(), null);
                    }
                }
            }

            String imageUrl = uri != null ? String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath()) : null;

            // Glide starts only when GlideHelp reports the context as usable. Otherwise ivCDList
            // keeps what it showed before, which on a recycled row is the previous post's image.
            if (GlideHelp.isValidContextForGlide(itemView.getContext()))
                Glide.with(itemView.getContext())
                        .load(imageUrl)
                        .apply(new RequestOptions().placeholder(android.R.color.transparent)
                                .centerCrop()
                                .error(R.color.place_holder_gray))
                        .into(ivCDList);
            txtTitleCDList.setText(post.title);
            txtTitleCDList.setVisibility(post.hide_header ? View.GONE : View.VISIBLE);
            txtSubtitleCDList.setText(post.summary);
            txtSubtitleCDList.setVisibility(post.hide_header ? View.GONE : View.VISIBLE);
            // Chooses the status icon: a lock for locked posts, a dot for unopened ones, and a
            // checkmark for posts that are opened and completed.
            if (post.locked) {
                blueDot.setVisibility(View.VISIBLE);
                blueDot.setImageResource(R.drawable.icn_postlesson_lock);
            } else {
                if (!post.opened) {
                    blueDot.setImageResource(R.drawable.icn_postlesson_dot);
                    blueDot.setVisibility(View.VISIBLE);
                } else if (post.completed) {
                    blueDot.setImageResource(R.drawable.icn_language_checkmark);
                } else blueDot.setVisibility(View.GONE);
            }
            blueDot.setVisibility(View.GONE);
            tvLikedNumber.setText(String.format("%s Likes", (post.like_count)));
            tvCommentCount.setText(String.valueOf(post.comment_count));
            // The comment count is hidden when it is zero.
            tvCommentCount.setVisibility(post.comment_count > 0 ? View.VISIBLE : View.GONE);

            if (post.liked) {
                imgLike.setImageResource(R.drawable.icn_big_heart_red);
            } else {
                imgLike.setImageResource(R.drawable.icn_big_heart_empty);
            }

            // The author line appears only when the ENVIRONMENT preference IS_SHOW_AUTHOR is true
            // and the post has at least one author; only the first author is shown.
            boolean showAuthor = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE)
                    .getBoolean("IS_SHOW_AUTHOR", false);
            if (post.authors.size() > 0 && showAuthor) {
                ivComment.setVisibility(View.VISIBLE);
                lnComment.setVisibility(View.VISIBLE);
                Post2.User author = post.authors.get(0);
                AWSUtils.displayAuthorThumbnail(context, ivComment, author);
                // When either part of the name is null, the title is left unchanged, so a recycled
                // row can keep the previous author's name.
                if (author.first_name != null && author.last_name != null) {
                    txtTitleComment.setText(author.first_name + " " + author.last_name);
                }
                if (post.timestamp != null) {
                    Date dateNow = new Date();
                    Date postTimeStamp = DateUtils.parseISO8601(post.timestamp);
                    // Age buckets: 1 to 7 days uses dayOfTheWeek, 8 to 365 uses monthOfTheYear,
                    // and anything older uses monthDayYear. Under a day, 1 to 23 hours uses
                    // hourAmPm, then whole minutes, then seconds, each with a localized suffix. A
                    // post 3 days old takes the weekday branch.
                    DateUtils.DateDiff dateDiff = new DateUtils.DateDiff(dateNow, postTimeStamp);
                    if (dateDiff.getDays() > 0) {
                        if (dateDiff.getDays() <= 7) {
                            txtContentComment.setText(DateUtils.dayOfTheWeek(postTimeStamp));
                        } else if (dateDiff.getDays() <= 365) {
                            txtContentComment.setText(DateUtils.monthOfTheYear(postTimeStamp));
                        } else {
                            txtContentComment.setText(DateUtils.monthDayYear(postTimeStamp));
                        }
                    } else if (dateDiff.getHours() > 0 && dateDiff.getHours() < 24) {
                        txtContentComment.setText(DateUtils.hourAmPm(postTimeStamp));
                    } else if (dateDiff.getMinutes() > 0) {
                        txtContentComment.setText(dateDiff.getMinutes() + context.getString(R.string.minutes_ago));
                    } else {
                        txtContentComment.setText(dateDiff.getSeconds() + context.getString(R.string.seconds_ago));
                    }
                }
            } else {
                ivComment.setVisibility(View.GONE);
                lnComment.setVisibility(View.GONE);
            }
            // Tournament posts show the like row. The timer is shown and started only for the
            // round types listed below; any other round leaves the timer's visibility as it was.
            if (post.tournamentResponse != null) {
                RoundType currentRoundType = post.tournamentResponse.getCurrentRoundType();
                llLike.setVisibility(View.VISIBLE);
                switch (currentRoundType) {
                    case SUBMISSION:
                    case ELIMINATION:
                    case SEMIFINAL:
                    case FINAL:
                    case END: {
                        // A zero delay schedules the first update at once; the runnable then
                        // repeats every second.
                        postUpdateTimeRunnable(0);
                        llTimer.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                // Static presenter reference; when it is null, the timer boxes keep their current
                // backgrounds.
                WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
                if (whiteLabelSettingPresenter != null) {
                    String votingContestCountdownTimerBkgrdColor = whiteLabelSettingPresenter.getVotingContestCountdownTimerBkgrdColor();
                    // The END round uses a fixed color instead of the configured one. Both values
                    // go through Color.parseColor, which throws IllegalArgumentException on a
                    // string it cannot parse.
                    if (post.tournamentResponse.getCurrentRoundType().equals(RoundType.END)) {
                        votingContestCountdownTimerBkgrdColor = "#EBEBF0";
                    }
                    llTimerDays.setBackgroundColor(Color.parseColor(votingContestCountdownTimerBkgrdColor));
                    llTimerHour.setBackgroundColor(Color.parseColor(votingContestCountdownTimerBkgrdColor));
                    llTimerMin.setBackgroundColor(Color.parseColor(votingContestCountdownTimerBkgrdColor));
                    llTimerSec.setBackgroundColor(Color.parseColor(votingContestCountdownTimerBkgrdColor));
                }
            } else {
                // Non-tournament posts hide both the like row and the timer.
                llLike.setVisibility(View.GONE);
                llTimer.setVisibility(View.GONE);
            }
        }
        public void postUpdateTimeRunnable(long delayMillis) {
            // Removing first keeps at most one pending run per holder, so repeated binds or
            // attaches do not stack ticking loops.
            removeUpdateTimeRunnable();
            AppHelp.getHandler().postDelayed(updateTimeRunnable, delayMillis);
        }

        public void removeUpdateTimeRunnable() {
            // removeCallbacks drops every pending post of this holder's runnable, which ends the
            // one-second loop.
            AppHelp.getHandler().removeCallbacks(updateTimeRunnable);
        }

        public void updateTime() {
            // Runs only after bindData has set cPost. A post without a tournament shows a dash in
            // every box.
            if (cPost.tournamentResponse == null) {
                setTime(-1, -1, -1, -1);
                return;
            }
            RoundType currentRoundType = cPost.tournamentResponse.getCurrentRoundType();
            long endTime = 0;
            // SUBMISSION counts down to the tournament item's start date. The other listed rounds
            // count down to the end date of the pack whose id equals the active pack id.
            switch (currentRoundType) {
                case SUBMISSION:
                    endTime = cPost.tournamentResponse.getItem().getStartDate();
                    break;
                case ELIMINATION:
                case SEMIFINAL:
                case FINAL:
                case END: {
                    long activePackId = cPost.tournamentResponse.getItem().getActivePackId();
                    for (GameResponse gameResponse : cPost.tournamentResponse.getItem().getGames().getItems()) {
                        for (PackResponse packResponse : gameResponse.getPacks().getItems()) {
                            if (packResponse.getPackId().equals(activePackId)) {
                                endTime = packResponse.getEndDate();
                                // This break leaves only the inner loop, so later games are still
                                // scanned and a later matching pack would replace endTime.
                                break;
                            }
                        }
                    }
                    break;
                }
            }
            // An invalid tournament, no target found (endTime still 0) or a time already passed
            // all show dashes.
            if (!cPost.tournamentResponse.isValid() || endTime == 0) {
                setTime(-1, -1, -1, -1);
                return;
            }
            long remainingMillis = endTime - System.currentTimeMillis();
            if (remainingMillis <= 0) {
                setTime(-1, -1, -1, -1);
                return;
            }
            // Worked example: 90,061,000 ms is 90,061 s, which is 1 day, 25 whole hours and 1,501
            // whole minutes.
            long remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis);
            long remainingDays = TimeUnit.SECONDS.toDays(remainingSeconds);
            long remainingHours = TimeUnit.SECONDS.toHours(remainingSeconds);
            long remainingMinutes = TimeUnit.SECONDS.toMinutes(remainingSeconds);

            // Each unit is the remainder after the next larger unit. Continuing the example gives
            // 25-24=1 hour, 1501-1500=1 minute and 90061-90060=1 second.
            setTime(remainingDays, remainingHours - (remainingDays * 24), remainingMinutes - (remainingHours * 60), remainingSeconds - (remainingMinutes * 60));
        }

        private void setTime(long days, long hours, long mins, long secs) {
            // A negative value means unknown and shows a dash. Hours, minutes and seconds are
            // zero-padded to two digits but days are not, so the example shows 1, 01, 01, 01.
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
            if (mins < 0) {
                tvMinuteCount.setText("-");
            } else {
                tvMinuteCount.setText(String.format("%02d", mins));
            }
            if (secs < 0) {
                tvSecondCount.setText("-");
            } else {
                tvSecondCount.setText(String.format("%02d", secs));
            }
        }


        @OnClick(R.id.ivComment)
        void onClickComment() {
            // Opens the first author's profile; nothing happens when the post has no authors.
            if (cPost.authors != null && cPost.authors.size() > 0) {
                Navigator.openUserProfile(itemView.getContext(), DataMapper.getAuthor(cPost.authors.get(0)).user_id);
            }
        }

        @OnClick(R.id.ivBtnLike)
        public void onLike() {
            if (listener != null) {
                // With a header layout set, the adapter position is one past the post index, so 1
                // is subtracted; adapter position 3 reports post 2.
                if (tournamentDetailsHeaderLayout == null) {
                    listener.onLike(getAdapterPosition());
                } else {
                    listener.onLike(getAdapterPosition() - 1);
                }
            }
        }

        @OnClick(R.id.ivBtnShare)
        public void share() {
            if (listener != null) {
                // Uses the same header offset as onLike.
                if (tournamentDetailsHeaderLayout == null) {
                    listener.onShare(getAdapterPosition());
                } else {
                    listener.onShare(getAdapterPosition() - 1);
                }
            }
        }

        /**
         * Binds click listener to an item view.
         *
         * @param view item view
         */
        void bindListener(View view) {
            // The listener field is read when the click happens, so setOnItemClickListener may be
            // called after holders already exist.
            view.setOnClickListener(v -> {
                if (tournamentDetailsHeaderLayout == null) {
                    listener.onItemClick(view, getAdapterPosition());
                } else {
                    listener.onItemClick(view, getAdapterPosition() - 1);
                }
            });
        }

        /**
         * Each run refreshes the boxes and then reposts itself one second later, forming the loop
         * that removeUpdateTimeRunnable ends.
         */
        private Runnable updateTimeRunnable = () -> {
            updateTime();
            postUpdateTimeRunnable(TimeUnit.SECONDS.toMillis(1));
        };

        /**
         * Tints the status icon with the main color from the static presenter, once when the
         * holder is created; a null presenter or color leaves the icon untinted.
         */
        public void setColorIconSettings() {
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
                if (color != null)
                    blueDot.setColorFilter(Color.parseColor(color));
            }
        }
    }

    /**
     * Row callbacks. Positions passed to onItemClick, onLike and onShare are post indexes, with 1
     * taken off when a header layout is set.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onShare(int id);

        void onLike(int id);

        void showImage(String url, ImageView poster, float rate);
    }
}
