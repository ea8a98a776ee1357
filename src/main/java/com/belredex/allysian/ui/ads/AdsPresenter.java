/*
 * Loads one ad and drives an AdsLayoutView with the result. bindView stores the view and mission
 * id and starts loading at once. getAltazoAd picks the mission id, loadAd asks the mission API for
 * it, walks to the first pack's levels and passes them to showAds. Failures go to showAdsError.
 * getAdsLinking runs on a tap: it prefers the home screen feature ad's deep link over the tapped
 * ad's action URL. The view must be bound before initAds runs, since every callback uses it.
 */
package com.belredex.allysian.ui.ads;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.utils.NavigationDLHelper;
import com.belredex.allysian.utils.Navigator;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.responses.GameLevelResponse;
import com.altazo.sdk.responses.GameResponse;
import com.altazo.sdk.responses.MissionResponse;
import com.altazo.sdk.responses.PackResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Loads a single ad for a mission through the Altazo mission API and reports it to AdsLayoutView.
 */
public class AdsPresenter {
    private AdsLayoutView view;
    private long missionId = -1;

    /**
     * Called from AdsLayout.init once the image is bound, because the load started here ends in
     * callbacks on the view.
     */
    void bindView(AdsLayoutView view, long missionId) {
        this.view = view;
        this.missionId = missionId;
        initAds();
    }

    /**
     * Only stores the id; the next initAds uses it.
     */
    public void setMissionId(long missionId) {
        this.missionId = missionId;
    }

    public void initAds() {
        getAltazoAd();
    }

    private void getAltazoAd() {
        // With no mission id, the id of the home screen feature ad is used instead. Nothing loads
        // if that item is null, and errors are reported to the view.
        if (missionId == -1) {
            // For example, with missionId -1 and a feature ad whose id is 42, this calls
            // loadAd(42). The stored missionId stays -1.
            new WhiteLabelDataRepository(view.getContext())
                    .getHomeScreenFeatureAds()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(item -> {
                        Timber.e("ITEM ADS ------------------> " + new Gson().toJson(item));
                        if (item != null) {
                            loadAd(item.id);
                        }
                    }, throwable -> {
                        Timber.e(throwable);
                        view.showAdsError();
                    });
        } else {
            loadAd(missionId);
        }
    }

    private void loadAd(long missionId) {
        List<Long> missionIds = new ArrayList<>();
        missionIds.add(missionId);

        // Asks for at most one mission from offset 0, randomized and limited to the given id list,
        // so the list holds just that mission.
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", Altazo.getInstance().getAppKey());
        params.put("suffix", "click_leaderboard");
        params.put("accountId", 1L);
        params.put("appVersion", new AppVersion(1, 0));
        params.put("start", 0);
        params.put("limit", 1);
        params.put("randomize", true);
        params.put("targetedAdsOnly", false);
        params.put("missionIds", missionIds);

        // Filled inside the asynchronous callback and handed to the view only on success.
        List<GameLevelResponse> adsList = new ArrayList<>();

        // execute starts the call. onFinished gets the API's answer, and onException gets failures
        // raised while making the call.
        Altazo.getInstance().api().missionApi().findMissions(params).onFinished((status, response, metaData, errors) -> {
            try {
                // There is no return here, so a non-null response is still processed after the
                // error is shown.
                if (status.equals(AltazoApiCall.Status.Invalid)) {
                    view.showAdsError();
                }

                if (response != null) {
                    List<MissionResponse> mList = response.getItem();
                    // An empty or missing mission list leaves the view as it was: no ad and no
                    // error.
                    if (mList == null || mList.size() <= 0) {
                        return;
                    }

                    // Takes the first mission, then the first game, then the first pack. A null or
                    // empty level throws, which the catch below turns into showAdsError.
                    MissionResponse m = mList.get(0);
                    GameResponse g = m.getGames().getItems().get(0);
                    PackResponse p = g.getPacks().getItems().get(0);
                    adsList.addAll(p.getLevels().getItems());
                    view.showAds(adsList);
                }
            } catch (Exception e) {
                Timber.e(e);
                view.showAdsError();
            }
        }).onException((e, errors) -> {
            Timber.e(e);
            view.showAdsError();
        }).execute();
    }

    /**
     * Fetches the feature ad again on every tap. A non-empty linkto value is parsed as a deep
     * link; otherwise the action is opened as an external web URL. Errors are only printed, so a
     * failed fetch makes the tap do nothing.
     */
    void getAdsLinking(String action) {
        new WhiteLabelDataRepository(view.getContext())
                .getHomeScreenFeatureAds()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    if (item != null && item.linkto != null
                            && !TextUtils.isEmpty(item.linkto.value)) {
                        NavigationDLHelper.parseDLData(view.getContext(),
                                item.linkto.value, null);
                    } else {
                        Navigator.openWebExternalURL(view.getContext(), action);
                    }
                }, Throwable::printStackTrace);
    }
}
