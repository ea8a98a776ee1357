/*
 * Custom ConstraintLayout widget that shows up to three community ranking totals for the current
 * Monday-to-Sunday week, each with an icon and a label, plus an optional sponsor logo.
 * Construction inflates the layout and binds a CommunityImpactLayoutPresenter, which loads
 * white-label settings and hands them back through setWLSettingsForWidget. That method fills the
 * blocks and passes the rank types back to the presenter, which reports each total through
 * setCount. Totals appear as a counting animation, with one subscription kept per text view and
 * all of them cancelled on detach. A host can register a listener that is told whenever visibility
 * is set.
 */
package com.belredex.allysian.ui.communityimpact;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.help.MathHelp;
import com.altazo.sdk.enums.RankApiMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CommunityImpactLayout extends ConstraintLayout implements CommunityImpactLayoutPresenter.View {
    // XML VIEWS
    @BindView(R.id.tvFirstdBlockCount)
    AppCompatTextView tvFirstdBlockCount;
    @BindView(R.id.tvSecondBlockCount)
    AppCompatTextView tvSecondBlockCount;
    @BindView(R.id.tvThirdBlockCount)
    AppCompatTextView tvThirdBlockCount;
    @BindView(R.id.tvFirstBlockType)
    AppCompatTextView tvFirstBlockType;
    @BindView(R.id.tvSecondBlockType)
    AppCompatTextView tvSecondBlockType;
    @BindView(R.id.tvThirdBlockType)
    AppCompatTextView tvThirdBlockType;
    @BindView(R.id.tvPeriod)
    AppCompatTextView tvPeriod;
    @BindView(R.id.ivFirstImg)
    ImageView ivFirstImg;
    @BindView(R.id.ivSecondImg)
    ImageView ivSecondImg;
    @BindView(R.id.ivThirdImg)
    ImageView ivThirdImg;
    @BindView(R.id.ivSponsorLogo)
    ImageView ivSponsorLogo;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    private CommunityImpactLayoutPresenter presenter;
    private CommunityImpactListeners listeners;
    /**
     * Holds at most one running count animation per text view. Starting a new one for the same
     * view cancels the old one, and detaching cancels all of them.
     */
    private final Map<AppCompatTextView, Subscription> countSubscriptions = new HashMap<>();

    public CommunityImpactLayout(Context context) {
        super(context);
        init();
    }
    public CommunityImpactLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public CommunityImpactLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setWLSettingsForWidget(WhiteLabelSettingResponse.HomeScreenFeatureCommunityImpact settings) {
        if (settings != null) {
                // The widget is visible only when value is exactly "on"; any other value,
                // including null, hides it.
                communityImpactVisibility("on".equals(settings.value));


            // Collects rank type and sort field in block order, so each list index matches the
            // block index that setCount later receives.
            List<Pair<String, RankApiMap>> rankTypesAndSortFields = new ArrayList<>();


            // A block is filled only if impactStats has an entry for it. With two entries, the
            // third block keeps its layout defaults and only indices 0 and 1 are queried; entries
            // past the third are ignored.
            if (settings.impactStats.size() >= 1) {
                WhiteLabelSettingResponse.ImpactStatRankType firstBlockRankType = settings.impactStats.get(0);
                // An empty icon URL skips the load and leaves the image view unchanged.
                if(!TextUtils.isEmpty(firstBlockRankType.rankTypeIcon)) {
                    Glide.with(getContext()).load(firstBlockRankType.rankTypeIcon)
                            .apply(new RequestOptions().placeholder(R.color.white).centerCrop()
                            .error(R.color.place_holder_gray)).into(ivFirstImg);
                }
                tvFirstBlockType.setText(firstBlockRankType.rankTypeDisplayName);
                rankTypesAndSortFields.add(new Pair(firstBlockRankType.rankType, firstBlockRankType.sortField));
            }

            if (settings.impactStats.size() >= 2) {
                WhiteLabelSettingResponse.ImpactStatRankType secondBlockRankType = settings.impactStats.get(1);
                if(!TextUtils.isEmpty(secondBlockRankType.rankTypeIcon)) {
                    Glide.with(getContext()).load(secondBlockRankType.rankTypeIcon)
                            .apply(new RequestOptions().placeholder(R.color.white).centerCrop()
                            .error(R.color.place_holder_gray)).into(ivSecondImg);
                }
                tvSecondBlockType.setText(secondBlockRankType.rankTypeDisplayName);
                rankTypesAndSortFields.add(new Pair(secondBlockRankType.rankType, secondBlockRankType.sortField));
            }

            if (settings.impactStats.size() >= 3) {
                WhiteLabelSettingResponse.ImpactStatRankType thirdBlockRankType = settings.impactStats.get(2);
                if(!TextUtils.isEmpty(thirdBlockRankType.rankTypeIcon)) {
                    Glide.with(getContext()).load(thirdBlockRankType.rankTypeIcon)
                            .apply(new RequestOptions().placeholder(R.color.white).centerCrop()
                            .error(R.color.place_holder_gray)).into(ivThirdImg);
                }
                tvThirdBlockType.setText(thirdBlockRankType.rankTypeDisplayName);
                rankTypesAndSortFields.add(new Pair(thirdBlockRankType.rankType, thirdBlockRankType.sortField));
            }

            if (settings.impactStatsSponsor != null) {
                if(!TextUtils.isEmpty(settings.impactStatsSponsor.impact_image_sponsor)) {
                    Glide.with(getContext()).load(settings.impactStatsSponsor.impact_image_sponsor)
                            .apply(new RequestOptions().placeholder(R.color.white).centerInside()
                            .error(R.color.place_holder_gray)).into(ivSponsorLogo);
                }
                if(!TextUtils.isEmpty(settings.impactStatsSponsor.impact_sponsor_url)) {
                    // The click handler reads the sponsor URL from settings at click time, not
                    // when the listener is set.
                    ivSponsorLogo.setOnClickListener(v -> Navigator.openSkyLabWebView(getContext(), settings.impactStatsSponsor.impact_sponsor_url));
                }
            }

            // Starts the chain at index 0; the presenter moves to the next index only after each
            // valid response.
            if(presenter != null){
                presenter.getRankingData(rankTypesAndSortFields, 0);
            }
        }
    }

    @Override
    public void showProgress() {
        if (pbLoading != null) {
            pbLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (pbLoading != null) {
            pbLoading.setVisibility(GONE);
        }
    }

    public void communityImpactVisibility(boolean isVisible) {
        // The listener is notified on every call, whether or not the visibility actually changed.
        this.setVisibility(isVisible ? VISIBLE : GONE);
        if (listeners != null) {
            listeners.notifyDataSetChanged();
        }
    }


    void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the inflated children direct content of this
        // layout, which is where ButterKnife then looks for them.
        inflater.inflate(R.layout.layout_community_impact, this, true);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        // Binding the presenter starts the settings load at once, so the views must already be
        // bound at this point.
        presenter = new CommunityImpactLayoutPresenter(getContext());
        presenter.bindView(this);

        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // Steps back one day at a time until Monday: starting on a Wednesday takes two steps, and
        // starting on a Monday takes none. The time of day stays unchanged.
        while (calendar.get(Calendar.DAY_OF_WEEK) != calendar.getFirstDayOfWeek()) {
            calendar.add(Calendar.DAY_OF_MONTH, -1); // Substract 1 day until first day of week.
        }
        Date firstDayOfWeek = calendar.getTime();
        // Monday plus six days gives the Sunday that ends the same week, so tvPeriod shows a
        // two-date MM/dd/yy range.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        Date lastDayOfWeek = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy", Locale.getDefault());
        tvPeriod.setText(sdf.format(firstDayOfWeek) + " - " + sdf.format(lastDayOfWeek));
    }

    /**
     * Counts up on the given text view, one value every 5 ms, updating it on the main thread.
     * Observable.range takes a start and a count, and setCount always passes minRange 0, so
     * maxRange 3 emits 0, 1, 2, 3, and a total of 1000 takes about five seconds. On error or
     * unsubscribe the text jumps to maxRange, so an interrupted count still ends on the final
     * value.
     */
    public void startAnimation(AppCompatTextView tvCommunityImpactCount, long minRange, long maxRange){
        Subscription previous = countSubscriptions.remove(tvCommunityImpactCount);
        if (previous != null) {
            previous.unsubscribe();
        }
        countSubscriptions.put(tvCommunityImpactCount, Observable.range(MathHelp.toIntExact(minRange) , MathHelp.toIntExact(maxRange) + 1)
                .concatMap(x -> Observable.just(x).delay( 5, TimeUnit.MILLISECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(i -> tvCommunityImpactCount.setText(String.valueOf(i)))
                .doOnError(e -> tvCommunityImpactCount.setText(String.valueOf(maxRange)))
                .doOnUnsubscribe(() -> tvCommunityImpactCount.setText(String.valueOf(maxRange)))
                .subscribe());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribing fires doOnUnsubscribe, so each animated count is left showing its final
        // value.
        for (Subscription subscription : countSubscriptions.values()) {
            subscription.unsubscribe();
        }
        countSubscriptions.clear();
        super.onDetachedFromWindow();
    }

    @Override
    public void setCount(int index, long sumScores) {
        // Indices outside 0 to 2 are ignored.
        if(index == 0){
            startAnimation(tvFirstdBlockCount, 0, sumScores);
        } else if(index == 1){
            startAnimation(tvSecondBlockCount, 0, sumScores);
        } else if( index == 2){
            startAnimation(tvThirdBlockCount, 0, sumScores);
        }
    }

    public interface CommunityImpactListeners {
        void notifyDataSetChanged();
    }

    public void setListeners(CommunityImpactListeners listeners) {
        this.listeners = listeners;
    }
}
