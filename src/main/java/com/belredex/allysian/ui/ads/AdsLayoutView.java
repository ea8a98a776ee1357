package com.belredex.allysian.ui.ads;

import android.content.Context;

import com.altazo.sdk.responses.GameLevelResponse;

import java.util.List;

/**
 * The home ads block as its presenter sees it.
 */
interface AdsLayoutView {

    Context getContext();

    void showAds(List<GameLevelResponse> adsList);

    void showAdsError();
}
