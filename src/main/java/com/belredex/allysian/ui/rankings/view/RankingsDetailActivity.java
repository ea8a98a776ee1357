/*
 * Shows one ranking's detail screen: a podium of up to three users, a list of ranked users, a row
 * for the current user, and an optional sponsor image. buildIntent packs the time period, tag
 * filter, ranking model and stat id into an Intent. onCreate reads them back, sets up the adapter
 * and presenter, and asks the presenter to load data. The presenter answers through the
 * IRankingDetailView methods implemented here: progress show and hide, displayData with the loaded
 * model, and notifyPropertyChanged when a setting changes. The view fields are filled from the
 * layout by RankingsDetailActivity_ViewBinding.
 */
package com.belredex.allysian.ui.rankings.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.rankings.adapter.UsersRankingAdapter;
import com.belredex.allysian.ui.rankings.model.RankingItemModel;
import com.belredex.allysian.ui.rankings.model.RankingUser;
import com.belredex.allysian.ui.rankings.presenter.IRankingsDetailPresenter;
import com.belredex.allysian.ui.rankings.presenter.RankingsDetailsPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.altazo.sdk.enums.RankApiMap;

import java.util.ArrayList;
import java.util.List;

public class RankingsDetailActivity extends BaseActivity implements IRankingDetailView {

    /**
     * Intent extra keys. buildIntent writes them and onCreate reads them back, so both sides must
     * use these same constants.
     */
    private static String ARG_RANKING_MODEL = "ranking_model";
    private static String ARG_TAG_ID = "tag_ids";
    private static String ARG_TAG_OPERATOR = "tag_operator";
    private static String ARG_ACTION_STAT_ID = "action_stat_id";
    private static String ARG_TIME_PERIOD = "time_period";

    @BindView(R.id.ranking_details_container_layout)
    ConstraintLayout containerLayout;

    @BindView(R.id.ranking_details_category_tv)
    AppCompatTextView tvCategory;

    @BindView(R.id.ranking_detail_period_tv)
    AppCompatTextView tvPeriod;

    @BindView(R.id.ranking_details_podium_iv)
    ImageView ivPodium;

    @BindView(R.id.ranking_details_first_iv)
    ImageView ivFirstPlace;

    @BindView(R.id.ranking_details_second_iv)
    ImageView ivSecondPlace;

    @BindView(R.id.ranking_details_third_iv)
    ImageView ivThirdPlace;

    @BindView(R.id.ranking_details_first_score)
    AppCompatTextView firstScoreTv;

    @BindView(R.id.ranking_details_second_score)
    AppCompatTextView secondScoreTv;

    @BindView(R.id.ranking_details_third_score)
    AppCompatTextView thirsScoreTv;

    @BindView(R.id.rankings_details_first_name)
    AppCompatTextView firstNameTv;

    @BindView(R.id.rankings_details_second_name)
    AppCompatTextView secondNameTv;

    @BindView(R.id.rankings_details_third_name)
    AppCompatTextView thirsNameTv;

    @BindView(R.id.rankings_details_first_location)
    AppCompatTextView firstLocationTv;

    @BindView(R.id.rankings_details_second_location)
    AppCompatTextView secondLocationTv;

    @BindView(R.id.rankings_details_third_location)
    AppCompatTextView thirsLocationTv;

    @BindView(R.id.ranking_details_rv)
    RecyclerView usersRv;

    @BindView(R.id.rankings_details_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.item_header_ranking_user_name)
    AppCompatTextView userNameTv;

    @BindView(R.id.item_header_ranking_user_points)
    AppCompatTextView rankingPointsTv;

    @BindView(R.id.item_header_ranking_user_avatar)
    ImageView userAvatarIv;

    @BindView(R.id.item_header_user_number)
    AppCompatTextView rankingNumberTv;

    @BindView(R.id.ranking_details_current_user)
    ConstraintLayout rootLayout;

    @BindView(R.id.item_header_ranking_title)
    AppCompatTextView titleHeader;

    @BindView(R.id.item_header_ranking_points_title_tv)
    AppCompatTextView pointsTitle;

    @BindView(R.id.item_ranking_sponsor_iv)
    ImageView sponsorIv;

    @BindView(R.id.item_ranking_sponsor_layout)
    LinearLayout sponsoredByLayout;

    private UsersRankingAdapter adapter;
    private IRankingsDetailPresenter<IRankingDetailView> presenter;

    /**
     * onCreate reads the model back with getSerializable, so the model travels as a Serializable
     * extra.
     */
    public static Intent buildIntent(Context context, final String period, final ArrayList<Integer> tagIds, final String tagOperator, final RankingItemModel model, final int statId) {
        final Intent intent = new Intent(context, RankingsDetailActivity.class);
        intent.putExtra(ARG_TIME_PERIOD, period);
        intent.putExtra(ARG_RANKING_MODEL, model);
        intent.putIntegerArrayListExtra(ARG_TAG_ID, tagIds);
        intent.putExtra(ARG_TAG_OPERATOR, tagOperator);
        intent.putExtra(ARG_ACTION_STAT_ID, statId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before the bound view fields below are used.
        setContentView(R.layout.activity_rankings_detail);
        adapter = new UsersRankingAdapter();
        usersRv.setAdapter(adapter);
        // Keeps the list from taking part in nested scrolling with any scrolling parent.
        usersRv.setNestedScrollingEnabled(false);
        presenter = new RankingsDetailsPresenter();

        // These defaults apply when the Intent has no extras: period "last24h", no model, an empty
        // tag list and stat id 0.
        RankingItemModel rankingModel = null;
        String period = "last24h";
        String tagOperator = null;
        ArrayList<Integer> tagIds = new ArrayList<>();
        int statId = 0;
        if (getIntent() != null && getIntent().getExtras() != null) {
            rankingModel = (RankingItemModel) getIntent().getExtras().getSerializable(ARG_RANKING_MODEL);
            // Bundle.getString with a default returns "last24h" when the key is absent or maps to
            // null.
            period = getIntent().getExtras().getString(ARG_TIME_PERIOD, "last24h");
            // Whatever this extra holds replaces the empty default list, including null when the
            // key is absent.
            tagIds = getIntent().getExtras().getIntegerArrayList(ARG_TAG_ID);
            tagOperator = getIntent().getExtras().getString(ARG_TAG_OPERATOR);
            // getInt yields 0 when the key is absent.
            statId = getIntent().getExtras().getInt(ARG_ACTION_STAT_ID);

            // The lambda needs an effectively final copy because rankingModel was reassigned
            // above.
            final RankingItemModel finalRankingModel = rankingModel;
            // The sponsor image opens the model's link only when the model exists and has a
            // non-empty URL. For "external_url" the headers are passed along only when the model
            // has some. This listener is attached only when the Intent carried extras.
            sponsorIv.setOnClickListener(v -> {
                if (finalRankingModel != null && !TextUtils.isEmpty(finalRankingModel.getLinkUrl())) {
                    if ("external_url".equals(finalRankingModel.getLinkOpenType())) {
                        if (finalRankingModel.getLinkto_headers() == null) {
                            Navigator.openWebExternalURL(this, finalRankingModel.getLinkUrl());
                        } else {
                            Navigator.openWebExternalURL(this, finalRankingModel.getLinkUrl(), finalRankingModel.getLinkto_headers());
                        }

                    } else if ("internal_url".equals(finalRankingModel.getLinkOpenType())) {
                        if (finalRankingModel.getLinkto_headers() == null) {
                            Navigator.openSkyLabWebView(this, finalRankingModel.getLinkUrl());
                        } else {
                            Navigator.openWebExternalURL(this, finalRankingModel.getLinkUrl(), finalRankingModel.getLinkto_headers());
                        }

                    }
                }
            });
        }

        // A streak-sorted ranking counts days rather than points, so the column label is switched
        // before any data arrives.
        if(rankingModel != null && isItemModelA_StreakTypeRanking(rankingModel)) {
            updateRankingPointsHeader(getString(R.string.leaderboard_item_header_ranking_days));
        }

        // The view must be bound before loadData so that the presenter's callbacks have a target.
        presenter.bindView(this);
        presenter.loadData(period, tagIds, tagOperator, rankingModel, statId);
    }

    /**
     * Returns true only when the sort field equals STREAK_COUNT or STREAK_BEST_COUNT. A null model
     * gives false.
     */
    private boolean isItemModelA_StreakTypeRanking(RankingItemModel itemModel) {
        if (itemModel != null && (RankApiMap.STREAK_COUNT.equals(itemModel.getSortField()) ||
                RankApiMap.STREAK_BEST_COUNT.equals(itemModel.getSortField()))) {
            return true;
        }
        return false;
    }

    private void updateRankingPointsHeader(final String headerTitle) {
        pointsTitle.setText(headerTitle);
    }

    /**
     * Each podium avatar carries its user's id as a tag, set by bindPodiumUser. An empty slot has
     * a null tag, so tapping it opens nothing.
     */
    @OnClick({R.id.ranking_details_first_iv, R.id.ranking_details_second_iv, R.id.ranking_details_third_iv})
    protected void onClick(final View view) {
        final String userId = (String) view.getTag(R.id.user_id_tag);
        if (!TextUtils.isEmpty(userId)) {
            Navigator.openUserProfile(view.getContext(), userId);
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding first stops the presenter from calling back into the view while the activity
        // tears down.
        presenter.unbindView();
        super.onDestroy();
    }

    /**
     * Fills one podium slot. A null user clears the texts, shows the empty avatar and stores a
     * null id tag. The avatar falls back to the placeholder only when both image names are empty;
     * the image path is not checked here.
     */
    private void bindPodiumUser(final RankingUser user, final AppCompatTextView nameTv, final AppCompatTextView locationTv, final AppCompatTextView scoreTv, final ImageView avatarIv) {
        if (user == null || (TextUtils.isEmpty(user.imageSmallName)
                && TextUtils.isEmpty(user.imageName))) {
            avatarIv.setImageResource(R.drawable.ic_icn_userpic_empty);
        } else {
            AWSUtils.displayUserAvatar(this, avatarIv, user.imageSmallName, user.imagePath, user.imageName);
        }

        // The score is shown as a truncated whole number. For example, "1234.7" parses to 1234.7,
        // intValue gives 1234, and the text is "1234". A string that does not parse, such as
        // "n/a", throws and is shown as is.
        String score = null;
        try {
            if (user != null && !TextUtils.isEmpty(user.rankingScore)) {
                final Double scoreDouble = Double.valueOf(user.rankingScore);
                score = String.valueOf(scoreDouble.intValue());
            }
        } catch (final Exception e) {
            score = (user != null) ? user.rankingScore : null;
            e.printStackTrace();
        }
        scoreTv.setText(!TextUtils.isEmpty(score) ? String.valueOf(score) : "");
        // onClick reads this tag to open the profile.
        avatarIv.setTag(R.id.user_id_tag, (user != null) ? user.userId : null);

        nameTv.setText((user != null && !TextUtils.isEmpty(user.fullName)) ? user.fullName : "");
        locationTv.setText((user != null && !TextUtils.isEmpty(user.location)) ? user.location : "");
    }

    @OnClick(R.id.rankings_details_close_ib)
    protected void onCloseClick() {
        super.onBackPressed();
    }

    /**
     * A null model is ignored, which leaves whatever was shown before.
     */
    @Override
    public void displayData(final RankingItemModel model) {
        if (model == null) {
            return;
        }

        tvCategory.setText(model.getCategory());
        tvPeriod.setText(model.getPeriod());

        final String startColor = model.getBgStartColor();
        final String endColor = model.getBgEndColor();

        // The gradient and podium tint apply only when both colors are non-empty. Color.parseColor
        // accepts forms such as #RRGGBB and throws IllegalArgumentException for a string it cannot
        // parse.
        if (!TextUtils.isEmpty(startColor) && !TextUtils.isEmpty(endColor)) {
            final GradientDrawable background = new GradientDrawable();
            background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            background.setColors(new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
            background.setOrientation(GradientDrawable.Orientation.TL_BR);
            containerLayout.setBackground(background);
            // The podium is tinted with the start color at alpha 220 out of 255 and multiplied
            // over the image.
            ivPodium.setColorFilter(new PorterDuffColorFilter(ColorUtils.setAlphaComponent(Color.parseColor(startColor), 220), PorterDuff.Mode.MULTIPLY));
        }
        // The adapter receives the start color even when it is empty or null.
        adapter.setHeaderColor(startColor);

        final List<RankingUser> podiumUsers;
        List<RankingUser> rankingUsers = model.getRankingUsers();
        // At most the first three users go on the podium. A list of 5 gives a sublist of indices 0
        // to 2. A list of 2 is used whole, which leaves the third slot null below.
        if (rankingUsers != null && rankingUsers.size() > 3) {
            podiumUsers = rankingUsers.subList(0, 3);
        } else {
            podiumUsers = rankingUsers;
        }

        // The adapter gets a view over the whole list, podium users included. A null list becomes
        // an empty one.
        final List<RankingUser> users = rankingUsers != null ? rankingUsers.subList(0, rankingUsers.size()) : new ArrayList<>();

        final RankingUser first = (podiumUsers != null && podiumUsers.size() > 0) ? podiumUsers.get(0) : null;
        final RankingUser second = (podiumUsers) != null && podiumUsers.size() > 1 ? podiumUsers.get(1) : null;
        final RankingUser third = (podiumUsers != null && podiumUsers.size() > 2) ? podiumUsers.get(2) : null;
        bindPodiumUser(first, firstNameTv, firstLocationTv, firstScoreTv, ivFirstPlace);
        bindPodiumUser(second, secondNameTv, secondLocationTv, secondScoreTv, ivSecondPlace);
        bindPodiumUser(third, thirsNameTv, thirsLocationTv, thirsScoreTv, ivThirdPlace);

        adapter.setItems(users);
        // bindData always makes the current-user row visible, so the next line must come after it
        // to hide the row when there is no current user and no users.
        bindData(model.getCurrentUser());

        rootLayout.setVisibility(model.getCurrentUser() != null || !users.isEmpty() ? View.VISIBLE : View.GONE);
        usersRv.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);

        // The sponsor shows only when both its image path and its name are non-empty. Otherwise
        // the whole sponsor layout is hidden.
        boolean hasSponsor = !TextUtils.isEmpty(model.getSponsorImagePath()) && !TextUtils.isEmpty(model.getSponsorImageName());
        if (hasSponsor) {
            AWSUtils.displayImage(this, sponsorIv, null, model.getSponsorImagePath(), model.getSponsorImageName());
        }
        sponsoredByLayout.setVisibility(hasSponsor ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgressLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressLoading() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Fills the current-user row. A null user hides the name, points and avatar with GONE, while
     * the place number uses INVISIBLE and keeps its space. hideRankingPlace hides only the number.
     */
    public void bindData(final RankingUser rankingUser) {
        rootLayout.setVisibility(View.VISIBLE);
        userNameTv.setVisibility(rankingUser != null ? View.VISIBLE : View.GONE);
        rankingPointsTv.setVisibility(rankingUser != null ? View.VISIBLE : View.GONE);
        userAvatarIv.setVisibility(rankingUser != null ? View.VISIBLE : View.GONE);
        rankingNumberTv.setVisibility((rankingUser == null || rankingUser.hideRankingPlace) ? View.INVISIBLE : View.VISIBLE);

        if (rankingUser != null) {
            String score = null;
            // Truncates the score the same way as the podium. A null rankingScore makes
            // Double.valueOf throw a NullPointerException, which is caught; the score stays null
            // and shows as "".
            try {
                final Double scoreDouble = Double.valueOf(rankingUser.rankingScore);
                score = String.valueOf(scoreDouble.intValue());
            } catch (final Exception e) {
                score = rankingUser.rankingScore;
                e.printStackTrace();
            }

            rankingNumberTv.setText(String.valueOf(rankingUser.place));
            rankingPointsTv.setText(TextUtils.isEmpty(score) ? "" : score);
            // The row shows the R.string.you text rather than the user's full name.
            userNameTv.setText(getString(R.string.you));

            // A placeholder is used when the image path is empty or when both image names are
            // empty.
            if ((TextUtils.isEmpty(rankingUser.imageName) && TextUtils.isEmpty(rankingUser.imageSmallName)) || TextUtils.isEmpty(rankingUser.imagePath)) {
                userAvatarIv.setImageResource(R.drawable.bg_gray_place_holder_circle);
            } else {
                AWSUtils.displayUserAvatar(this, userAvatarIv, rankingUser.imageSmallName, rankingUser.imagePath, rankingUser.imageName);
            }

            // A current user gets a darkened background. With no current user, the row below
            // switches to a white background with grey text.
            configHeaderColors(ResourcesCompat.getColor(getResources(), R.color.black_70_opacity, null),
                    ResourcesCompat.getColor(getResources(), R.color.rankings_period_text, null));
        } else {
            //set colors to show the current user is not in the current ranking
            configHeaderColors(ResourcesCompat.getColor(getResources(), R.color.white, null),
                    ResourcesCompat.getColor(getResources(), R.color.color_9b9b9b, null));
        }

        // The name color is set here because configHeaderColors does not touch userNameTv.
        userNameTv.setTextColor(rankingUser != null ?
                ResourcesCompat.getColor(getResources(), R.color.white, null) :
                ResourcesCompat.getColor(getResources(), R.color.color_9b9b9b, null));
    }

    /**
     * Applies the background to the row and one text color to both titles and to the points and
     * place texts.
     */
    private void configHeaderColors(final int bgColor, final int textColor) {
        rootLayout.setBackgroundColor(bgColor);
        titleHeader.setTextColor(textColor);
        pointsTitle.setTextColor(textColor);

        rankingPointsTv.setTextColor(textColor);
        rankingNumberTv.setTextColor(textColor);
    }

    @Override
    public void updateBrandingColor(String color) {
    }

    /**
     * Only "streaks_enabled" is handled. It re-picks the column label from the presenter's flag,
     * which can override the label that onCreate chose from the sort field. The null check comes
     * first because a switch on a null String throws.
     */
    @Override
    public void notifyPropertyChanged(String propertyName) {
        if (propertyName == null) {
            return;
        }
        switch (propertyName) {
            case "streaks_enabled":
                if(presenter.isDayStreaksEnabled()) {
                    updateRankingPointsHeader(getString(R.string.leaderboard_item_header_ranking_days));
                } else {
                    updateRankingPointsHeader(getString(R.string.leaderboard_item_header_ranking_points));
                }
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
