/*
 * Displays one ad image that AdsPresenter loads and lets the user follow the ad's link. Creating
 * the view inflates layout_ads into itself, binds the image, and hands itself and the mission id
 * to a new presenter, which starts loading right away. The presenter reports back through showAds
 * or showAdsError. On a tap, the first level's game data is parsed and its action goes back to the
 * presenter for navigation. A later setMissionId only changes what the next onRefresh loads.
 */
package com.belredex.allysian.ui.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.GameDataAltazoModel;
import com.altazo.common.help.GlideHelp;
import com.altazo.sdk.responses.GameLevelResponse;

import java.util.List;

import timber.log.Timber;

public class AdsLayout extends LinearLayout implements AdsLayoutView {

    @BindView(R.id.ivAltazoAd)
    ImageView ivAltazoAd;

    private AdsPresenter presenter;

    private AdsClickLink listener;
    
    /**
     * A value of -1 makes the presenter use the home screen feature ad's id instead of a mission
     * id.
     */
    private long missionId = -1;

    public AdsLayout(Context context) {
        // Passes -1 so the ad falls back to the home screen feature ad.
        this(context, -1);
    }

    public AdsLayout(Context context, long missionId) {
        super(context);
        this.missionId = missionId;
        init();
    }

    public AdsLayout(Context context, AttributeSet attrs, long missionId) {
        super(context, attrs);
        this.missionId = missionId;
        init();
    }

    public AdsLayout(Context context, AttributeSet attrs, int defStyleAttr, long missionId) {
        super(context, attrs, defStyleAttr);
        this.missionId = missionId;
        init();
    }

    public AdsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, long missionId) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.missionId = missionId;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_ads, this, true);
        // Replaces any layout params the caller set earlier: full parent width, height wrapping
        // the ad image.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding comes after inflating so ivAltazoAd exists. It also comes before the presenter,
        // whose load callbacks write to ivAltazoAd.
        ButterKnife.bind(this);
        presenter = new AdsPresenter();
        presenter.bindView(this, missionId);
    }

    /**
     * Reloads using whatever mission id the presenter currently holds.
     */
    public void onRefresh() {
        if (presenter != null) {
            presenter.initAds();
        }
    }

    /**
     * Keeps the view and the presenter in sync but does not start a load; call onRefresh to show
     * the new mission's ad.
     */
    public void setMissionId(long missionId) {
        this.missionId = missionId;
        if (presenter != null) {
            presenter.setMissionId(missionId);
        }
    }

    @Override
    public void showAds(List<GameLevelResponse> adsList) {
        // Made visible before the image request so the white placeholder shows while loading and
        // undoes an earlier GONE from showAdsError.
        ivAltazoAd.setVisibility(VISIBLE);
        // If GlideHelp rejects the context, no image is requested, yet the view stays visible and
        // clickable.
        if (GlideHelp.isValidContextForGlide(getContext())) {
            Glide.with(getContext())
                    .load(adsList.get(0).getImage().getFullURL())
                    .apply(new RequestOptions()
                            .placeholder(android.R.color.white)
                            .fitCenter()
                            .error(R.color.place_holder_gray))
                    .into(ivAltazoAd);
        }

        // The JSON game data is parsed on each tap, not when the ad is shown. Only the first
        // level's action is used, and the presenter decides whether it opens a deep link or an
        // external URL.
        ivAltazoAd.setOnClickListener(view -> {
            GameDataAltazoModel gameDataAltazoModel = new Gson().fromJson(adsList.get(0).getGameData(),
                    GameDataAltazoModel.class);
            String link = gameDataAltazoModel.getAction();
            Timber.e("--------------------------------- %s", link);

            presenter.getAdsLinking(link);
        });
    }

    @Override
    public void showAdsError() {
        // GONE, not INVISIBLE, so the empty ad slot takes no space in the parent layout.
        ivAltazoAd.setVisibility(GONE);
    }

    public void setListener(AdsClickLink listener) {
        this.listener = listener;
    }

    /**
     * Callback type for receiving the link of a clicked ad.
     */
    public interface AdsClickLink {
        void onAdsClick(String link);
    }
}
