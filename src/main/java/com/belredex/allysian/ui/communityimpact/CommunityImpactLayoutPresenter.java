/*
 * Fetches the white-label settings for the community impact widget, then the ranking totals for
 * each configured rank type. bindView starts the settings load on an io thread and delivers the
 * result on the main thread. The view then calls getRankingData, which requests one rank type at a
 * time and moves to the next index only after a valid response. A failed request stops the chain
 * and hides the progress indicator.
 */
package com.belredex.allysian.ui.communityimpact;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.responses.RankListResponse;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommunityImpactLayoutPresenter {
    public interface View {
        Context getContext();
        void showProgress();
        void hideProgress();
        void setCount(int index, long count);
        void setWLSettingsForWidget(WhiteLabelSettingResponse.HomeScreenFeatureCommunityImpact settings);
        void communityImpactVisibility(boolean isVisible);
    }

    private Context context;
    private View view;

    public CommunityImpactLayoutPresenter(@NonNull Context context) {
        this.context = context;
    }

    public void bindView(@NonNull View view) {
        this.view = view;
        // Binding is what starts the settings fetch; no separate load call exists.
        loadStyles();
    }

    private void loadStyles() {
        if (view == null) {
            return;
        }

        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(context);
        whiteLabelDataRepository.getHomeScreenFeatureCommunityImpact()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(settings -> {
                    view.setWLSettingsForWidget(settings);
                }, Throwable::printStackTrace);
    }


    public void getRankingData(List<Pair<String, RankApiMap>> rankTypesAndSortFields, int index) {
        if(view == null){
            return;
        }
        // Running past the last index is the normal way out; an empty list hides the progress at
        // once without sending any request.
        if (index >= rankTypesAndSortFields.size()) {
            view.hideProgress();
            return;
        }
        view.showProgress();
        Pair<String, RankApiMap> rankTypeAndSortField  = rankTypesAndSortFields.get(index);
        final ArrayList<String> rankTypes = new ArrayList<>();
        rankTypes.add(rankTypeAndSortField.first);
        // Queries global rankings for this one rank type, using the pair's RankApiMap value.
        AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId()).rankingApi().
                performSearchRankings(null, rankTypes, RankMode.GLOBAL, null, true, rankTypeAndSortField.second, true , 0, 20,
                        (status, response, exception, object) -> {
                    if (status == AltazoApiCall.Status.Valid) {
                        Long sumScores = 0L;
                        Long valueScores = 0L;
                        // If several rankings match the rank type, the last one wins; if none
                        // match, the count stays 0.
                        for(RankListResponse rankListResponse : response.getRankings()){
                            if(rankTypeAndSortField.first.equals(rankListResponse.getRankType())){
                                valueScores = rankListResponse.getUserRank().getSumScores().longValue();
                                sumScores = valueScores;
                            }
                        }
                        view.setCount(index, sumScores);
                        // Recursing from the callback keeps the requests strictly one after
                        // another. With three rank types, indices 0, 1 and 2 each report through
                        // setCount, and then index 3 hides the progress.
                        getRankingData(rankTypesAndSortFields, index + 1);
                    } else {
                        // The chain stops here, so later blocks never receive their counts.
                        view.hideProgress();
                        if (exception != null) {
                            exception.printStackTrace();
                        }
                    }

                });
    }
}
