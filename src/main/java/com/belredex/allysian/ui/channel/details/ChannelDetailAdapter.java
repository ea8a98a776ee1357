/*
 * Shows a channel's posts in a RecyclerView under one header row. Position 0 is always the header,
 * and any other position p shows dataSource entry p - 1, so the row count is the data size plus
 * one. The header holder wraps the layout passed to setChannelDetailsHeaderLayout, so that setter
 * has to run before the header row is created. Item holders show a Post2's image, title, status
 * icon, like and comment counts, and an optional author row with a relative time. They send row,
 * like and share taps to OnItemClickListener with a position shifted down by one when a header
 * layout is set.
 */
package com.belredex.allysian.ui.channel.details;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.help.GlideHelp;

import java.util.Date;

import timber.log.Timber;

class ChannelDetailAdapter extends BaseAdapter<Post2, BaseHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Number of rows in front of the data. It is used both to grow the item count and to shift
     * adapter positions back to data indices.
     */
    private static final int HEADER_SIZE = 1;

    private OnItemClickListener listener;
    private ChannelDetailsHeaderLayout channelDetailsHeaderLayout;

    ChannelDetailAdapter(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so only position 0 gets the header holder.
        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                return new BaseHolder(channelDetailsHeaderLayout);
            }
            default: {
                View v = inflater.inflate(R.layout.channel_detail_listitem, parent, false);
                return new ChannelHolder(v);
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // The header row receives null from getItemAt, so its bindData must accept null.
        Post2 item = getItemAt(position);
        holder.bindData(item);
    }

    /**
     * Example: adapter position 3 reads dataSource.get(2). Position 0 and NO_POSITION (-1) both
     * return null.
     */
    private Post2 getItemAt(int position) {
        //return null if header item
        if (position == RecyclerView.NO_POSITION || isHeaderItem(position)) {
            return null;
        }

        //adapter positions are shifted by the header, so we need to remove 1
        return dataSource.get(position - HEADER_SIZE);
    }

    /**
     * An empty dataSource still gives one row, the header.
     */
    @Override
    public int getItemCount() {
        //we add one for the additional header view
        return dataSource.size() + HEADER_SIZE;
    }

    @Override
    public int getItemViewType(int position) {
        //return view type for header item
        if (isHeaderItem(position)) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    void setChannelDetailsHeaderLayout(ChannelDetailsHeaderLayout channelDetailsHeaderLayout) {
        this.channelDetailsHeaderLayout = channelDetailsHeaderLayout;
    }

    /**
     * Only adapter position 0 counts as the header.
     */
    private boolean isHeaderItem(int position) {
        return position == 0;
    }


    /**
     * When a header layout is set, the positions sent to these callbacks are already shifted to
     * data indices.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLike(int position);

        void onShare(int position);

        void showImage(String uri, ImageView imageView, float ratio);
    }

    /**
     * Item view holder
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
        @BindView(R.id.llTimer)
        LinearLayout llTimer;
        @BindView(R.id.llLike)
        LinearLayout llLike;

        /**
         * Taken from the item view and used for shared preferences and string resources.
         */
        private Context context;
        /**
         * The post from the most recent bindData, read by onClickComment.
         */
        private Post2 cPost;

        ChannelHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            // Binding must come before setColorIconSettings, which uses blueDot.
            ButterKnife.bind(this, itemView);
            bindListener(itemView);
            setColorIconSettings();
        }

        @Override
        public void bindData(final Post2 data) {
            cPost = data;

            // The large image name is used when it is non-empty. Otherwise the plain image_name is
            // used.
            Uri uri = AWSUtils.getUri(data.image_path, data.image_name);
            if (!TextUtils.isEmpty(data.image_name_large)) {
                uri = AWSUtils.getUri(data.image_path, data.image_name_large);
                Timber.d(String.valueOf(uri));
            }
            String url = null;
            if (uri != null) {
                url = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
            }
            if (data.image_vrad != null) {
                Float.parseFloat(data.image_vrad);
            }
            // The image is loaded only when GlideHelp reports the context as usable. A transparent
            // placeholder shows while it loads, and gray shows on error.
            if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                Glide.with(itemView.getContext())
                        .load(url)
                        .apply(new RequestOptions()
                                .placeholder(android.R.color.transparent)
                                .centerCrop()
                                .error(R.color.place_holder_gray))
                        .into(ivCDList);
            }
            // Set the image height from its measured width
            ivCDList.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        // Height-to-width ratio. Example: a measured width of 1080 gives
                        // (int)(1080 × 0.386666) = 417 pixels.
                        private static final double MAGIC_HEIGHT_MODIFIER_FROM_iOS = 0.386666;

                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself first, so each registration runs once.
                            // Each bindData call registers a new one.
                            ivCDList.getViewTreeObserver().removeOnPreDrawListener(this);
                            int heightCDList = (int) (ivCDList.getMeasuredWidth() * MAGIC_HEIGHT_MODIFIER_FROM_iOS);
                            ivCDList.getLayoutParams().height = heightCDList;
                            ivCDList.requestLayout();
                            // Returning true lets the current frame draw.
                            return true;
                        }
                    });
            txtTitleCDList.setText(data.title);
            txtSubtitleCDList.setText(data.summary);

            // Icon precedence: a lock if locked, else a dot if not opened, else a check if
            // completed, else hidden.
            if (data.locked) {
                blueDot.setVisibility(View.VISIBLE);
                blueDot.setImageResource(R.drawable.icn_postlesson_lock);
            } else if (!data.opened) {
                blueDot.setImageResource(R.drawable.icn_postlesson_dot);
                blueDot.setVisibility(View.VISIBLE);
            } else {
                if (data.completed) {
                    blueDot.setImageResource(R.drawable.icn_language_checkmark);
                    blueDot.setVisibility(View.VISIBLE);
                } else {
                    blueDot.setVisibility(View.GONE);
                }
            }

            // Example: total_likes 5 shows "5 Likes". The comment count shows as a bare number.
            tvLikedNumber.setText(String.format("%s Likes", data.total_likes));
            tvCommentCount.setText(String.valueOf(data.total_comments));

            if (data.liked) {
                imgLike.setImageResource(R.drawable.icn_big_heart_red);
            } else {
                imgLike.setImageResource(R.drawable.icn_big_heart_empty);
            }

            // The author row shows only when there is at least one author and the IS_SHOW_AUTHOR
            // flag in the ENVIRONMENT preferences is true. The flag defaults to false.
            boolean isFollow = context.getSharedPreferences("ENVIRONMENT", 0)
                    .getBoolean("IS_SHOW_AUTHOR", false);
            if (data.authors.size() > 0 && isFollow) {
                ivComment.setVisibility(View.VISIBLE);
                lnComment.setVisibility(View.VISIBLE);

                // Only the first author is shown.
                Post2.User user = data.authors.get(0);
                AWSUtils.displayAuthorThumbnail(context, ivComment, user);
                if (user.first_name != null && user.last_name != null) {
                    txtTitleComment.setText(user.first_name + " " + user.last_name);
                }

                if (data.timestamp != null) {
                    Date currentDate = new Date();
                    Date postedDate = DateUtils.parseISO8601(data.timestamp);
                    DateUtils.DateDiff dateDiff = new DateUtils.DateDiff(currentDate, postedDate);

                    // Example: posted 3 days ago shows the weekday, 40 days ago shows the month,
                    // 400 days ago shows month, day and year. Same-day posts fall through to clock
                    // hour, then minutes, then seconds.
                    if (dateDiff.getDays() > 0) {
                        if (dateDiff.getDays() <= 7) {
                            txtContentComment.setText(DateUtils.dayOfTheWeek(postedDate));
                        } else if (dateDiff.getDays() <= 365) {
                            txtContentComment.setText(DateUtils.monthOfTheYear(postedDate));
                        } else {
                            txtContentComment.setText(DateUtils.monthDayYear(postedDate));
                        }
                    } else if (dateDiff.getHours() > 0 && dateDiff.getHours() < 24) {
                        txtContentComment.setText(DateUtils.hourAmPm(postedDate));
                    } else if (dateDiff.getMinutes() > 0) {
                        // Example: days 0, hours 0 and minutes 45 give "45" followed by the
                        // minutes_ago string.
                        txtContentComment.setText(dateDiff.getMinutes() + context.getString(R.string.minutes_ago));
                    } else {
                        txtContentComment.setText(dateDiff.getSeconds() + context.getString(R.string.seconds_ago));
                    }
                } else {
                    txtContentComment.setText("");
                }

            } else {
                //If authors is 0 or the show-author option is off, the author section is not displayed
                ivComment.setVisibility(View.GONE);
                lnComment.setVisibility(View.GONE);
            }

            // On every bind the like row is shown and the timer row is hidden.
            llLike.setVisibility(View.VISIBLE);
            llTimer.setVisibility(View.GONE);
        }

        @OnClick(R.id.ivBtnLike)
        public void onLike() {
            // With no listener set, the tap does nothing.
            if (listener != null) {
                if (channelDetailsHeaderLayout == null) {
                    listener.onLike(getAdapterPosition());
                } else {
                    // Example: adapter position 4 under the header becomes data index 3.
                    listener.onLike(getAdapterPosition() - 1);
                }
            }
        }

        @OnClick(R.id.ivBtnShare)
        public void share() {
            if (listener != null) {
                if (channelDetailsHeaderLayout == null) {
                    listener.onShare(getAdapterPosition());
                } else {
                    listener.onShare(getAdapterPosition() - 1);
                }
            }
        }

        @OnClick(R.id.ivComment)
        void onClickComment() {
            // A null or empty authors list ignores the tap. Otherwise the first author's profile
            // opens.
            if (cPost.authors != null && cPost.authors.size() > 0) {
                Navigator.openUserProfile(itemView.getContext(), DataMapper.getAuthor(cPost.authors.get(0)).user_id);
            }
        }

        void bindListener(View itemView) {
            // A row tap reports the whole item view, with the same header shift as like and share.
            itemView.setOnClickListener(v -> {
                if (channelDetailsHeaderLayout == null) {
                    listener.onItemClick(itemView, getAdapterPosition());
                } else {
                    listener.onItemClick(itemView, getAdapterPosition() - 1);
                }
            });
        }

        /**
         * Runs once per holder, from the constructor, not on each bind. Color.parseColor throws
         * IllegalArgumentException for a color string it cannot parse.
         */
        public void setColorIconSettings() {
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String strColorMain = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
                if (strColorMain != null) {
                    blueDot.setColorFilter(Color.parseColor(strColorMain));
                }
            }
        }
    }
}
