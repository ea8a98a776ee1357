/*
 * Shows a ranked list of users, one row per RankingUser, each with place, whole-number score,
 * name, avatar and location, and highlighted when it is the current user. setItems copies the list
 * and redraws. onCreateViewHolder always inflates item_user_ranking and getItemViewType always
 * returns ITEM_TYPE, so every position is an ItemViewHolder. Tapping a row opens that user's
 * profile through Navigator. HeaderViewHolder binds a single user summary and takes its colors
 * from headerColor, the string stored by setHeaderColor.
 */
package com.belredex.allysian.ui.rankings.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.rankings.model.RankingUser;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UsersRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; getItemViewType returns ITEM_TYPE for every position.
     */
    private final int ITEM_TYPE = 1;
    private final int HEADER_TYPE = 2;
    private List<RankingUser> data;
    /**
     * Color string for HeaderViewHolder, passed to Color.parseColor when non-empty; null or empty
     * selects the white background and gray text.
     */
    private String headerColor;
    private RankingUser headerUserRank;

    public UsersRankingAdapter() {
        data = new ArrayList<>();
    }

    /**
     * Clears and refills the adapter's own list, then redraws all rows; null leaves the list
     * empty.
     */
    public void setItems(@Nullable List<RankingUser> rankingUsers) {
        if (!data.isEmpty()) {
            data.clear();
        }
        if (rankingUsers != null) {
            data.addAll(rankingUsers);
        }
        notifyDataSetChanged();
    }

    public void setHeaderUserRank(RankingUser headerUserRank) {
        this.headerUserRank = headerUserRank;
    }

    public void setHeaderColor(String headerColor) {
        this.headerColor = headerColor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_ranking, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ItemViewHolder instances.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        RankingUser rankingUser = data.get(position);

        itemHolder.bindUserData(rankingUser);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_user_ranking_container)
        ConstraintLayout constraintLayout;
        @BindView(R.id.item_ranking_user_number)
        AppCompatTextView rankingNumberTv;
        @BindView(R.id.item_ranking_user_score)
        AppCompatTextView rankingScoreTv;
        @BindView(R.id.item_ranking_user_full_name)
        AppCompatTextView fullnameTv;
        @BindView(R.id.item_ranking_user_avatar)
        ImageView userAvatarIv;
        @BindView(R.id.item_ranking_user_location)
        AppCompatTextView locactionTv;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindUserData(RankingUser rankingUser) {
            rankingNumberTv.setText(String.valueOf(rankingUser.place));
            String score = null;
            // Score text is parsed as a double and truncated toward zero, so "1523.7" shows 1523
            // and "-2.5" shows -2. Text that Double.valueOf cannot parse, such as "n/a", is shown
            // as it is, and a null or empty score shows 0.
            if (!TextUtils.isEmpty(rankingUser.rankingScore)) {
                try {
                    score = String.valueOf(Double.valueOf(rankingUser.rankingScore).intValue());
                } catch (Exception e) {
                    score = rankingUser.rankingScore;
                    e.printStackTrace();
                }
            }
            rankingScoreTv.setText(score != null ? score : "0");
            fullnameTv.setText(rankingUser.fullName);
            // Either image name is enough to load the avatar. Otherwise the gray circle
            // placeholder is set, which also clears any avatar left on a recycled row.
            if (!TextUtils.isEmpty(rankingUser.imageName) || !TextUtils.isEmpty(rankingUser.imageSmallName)) {
                AWSUtils.displayUserAvatar(itemView.getContext(), userAvatarIv, rankingUser.imageSmallName, rankingUser.imagePath, rankingUser.imageName);
            } else {
                userAvatarIv.setImageResource(R.drawable.bg_gray_place_holder_circle);
            }
            locactionTv.setText(rankingUser.location);

            // Both branches set visibility and background because rows are recycled; handling only
            // the current-user case would leave the highlight or the hidden location on other
            // users' rows.
            if (rankingUser.currentUser) {
                locactionTv.setVisibility(View.GONE);
            } else {
                locactionTv.setVisibility(View.VISIBLE);
            }
            constraintLayout.setBackgroundColor(rankingUser.currentUser
                    ? ResourcesCompat.getColor(itemView.getResources(), R.color.color_f8e71c, null)
                    : ResourcesCompat.getColor(itemView.getResources(), R.color.white, null));
            itemView.setOnClickListener(view -> {
                // Captures this row's userId at bind time; each bind replaces the previous
                // listener.
                Navigator.openUserProfile(itemView.getContext(), rankingUser.userId);
            });
        }

    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_header_user_ranking_root)
        ConstraintLayout rootLayout;
        @BindView(R.id.item_header_user_number)
        AppCompatTextView rankingNumberTv;
        @BindView(R.id.item_header_ranking_user_points)
        AppCompatTextView rankingPointsTv;
        @BindView(R.id.item_header_ranking_user_name)
        AppCompatTextView userNameTv;
        @BindView(R.id.item_header_ranking_user_avatar)
        ImageView userAvatarIv;
        @BindView(R.id.item_header_ranking_title)
        AppCompatTextView titleHeader;
        @BindView(R.id.item_header_ranking_points_title)
        AppCompatTextView pointsTitle;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(RankingUser rankingUserData) {
            // A null user hides the name, points, avatar and number, leaving only the titles on
            // the default white background with gray text.
            userNameTv.setVisibility(rankingUserData != null ? View.VISIBLE : View.GONE);
            rankingPointsTv.setVisibility(rankingUserData != null ? View.VISIBLE : View.GONE);
            userAvatarIv.setVisibility(rankingUserData != null ? View.VISIBLE : View.GONE);

            rankingNumberTv.setVisibility(rankingUserData != null ? View.VISIBLE : View.GONE);
            if (rankingUserData != null) {
                rankingNumberTv.setText(String.valueOf(rankingUserData.place));
                String score = null;
                // Same parse as the item rows, except that a null or empty score shows an empty
                // string instead of 0.
                if (!TextUtils.isEmpty(rankingUserData.rankingScore)) {
                    try {
                        score = String.valueOf(Double.valueOf(rankingUserData.rankingScore).intValue());
                    } catch (Exception e) {
                        score = rankingUserData.rankingScore;
                        e.printStackTrace();
                    }
                }

                DecimalFormat formatter = new DecimalFormat("#,###");
                rankingPointsTv.setText(!TextUtils.isEmpty(score) ? score : "");
                // The name always shows the "you" string resource, not the user's fullName.
                userNameTv.setText(R.string.you);
                // Unlike the item rows, the avatar also needs a non-empty image path; without one
                // the placeholder is shown.
                if ((!TextUtils.isEmpty(rankingUserData.imageName) || !TextUtils.isEmpty(rankingUserData.imageSmallName))
                        && (!TextUtils.isEmpty(rankingUserData.imagePath))) {
                    AWSUtils.displayUserAvatar(itemView.getContext(), userAvatarIv, rankingUserData.imageSmallName, rankingUserData.imagePath, rankingUserData.imageName);
                } else {
                    userAvatarIv.setImageResource(R.drawable.bg_gray_place_holder_circle);
                }
                // With a header color set, the background uses it and the titles, points and
                // number take rankings_period_text. Otherwise the background is white and that
                // text is color_9b9b9b. A non-empty but malformed color string makes
                // Color.parseColor throw.
                configHeaderColors(!TextUtils.isEmpty(headerColor)
                                ? Color.parseColor(headerColor)
                                : ResourcesCompat.getColor(itemView.getResources(), R.color.white, null),
                        !TextUtils.isEmpty(headerColor)
                                ? ResourcesCompat.getColor(itemView.getResources(), R.color.rankings_period_text, null)
                                : ResourcesCompat.getColor(itemView.getResources(), R.color.color_9b9b9b, null));
            } else {
                configHeaderColors(ResourcesCompat.getColor(itemView.getResources(), R.color.white, null),
                        ResourcesCompat.getColor(itemView.getResources(), R.color.color_9b9b9b, null));
            }
            // The name is white only when a user is shown and a header color is set; in every
            // other case it uses color_9b9b9b.
            userNameTv.setTextColor(rankingUserData != null && !TextUtils.isEmpty(headerColor)
                    ? ResourcesCompat.getColor(itemView.getResources(), R.color.white, null)
                    : ResourcesCompat.getColor(itemView.getResources(), R.color.color_9b9b9b, null));

        }

        /**
         * Sets the header background and one text color shared by both titles, the points and the
         * number; bindData sets the name's color separately.
         */
        private void configHeaderColors(int color, int textColor) {
            rootLayout.setBackgroundColor(color);

            titleHeader.setTextColor(textColor);
            pointsTitle.setTextColor(textColor);
            rankingPointsTv.setTextColor(textColor);
            rankingNumberTv.setTextColor(textColor);
        }
    }


}
