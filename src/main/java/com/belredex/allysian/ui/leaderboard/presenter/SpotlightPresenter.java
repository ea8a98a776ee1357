/*
 * Loads the spotlight as a chain of steps, each started from the previous one's result. First come
 * the spotlight settings from the white-label repository, then the asset they name, whose metadata
 * gives the person's account id, then that person's profile, then their ranking, and finally the
 * model handed to the view. The branding color is fetched alongside and only restyles the screen.
 * Every callback checks that a view is still bound, because unbindView clears the Rx subscriptions
 * but does not reach the API callbacks. The progress shown at the start is hidden on every branch
 * where the chain stops and after the data is shown.
 */
package com.belredex.allysian.ui.leaderboard.presenter;

import android.text.TextUtils;

import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.spotlight.SpotlightAssetMetaData;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.model.SpotlightStyle;
import com.belredex.allysian.ui.leaderboard.ISpotlightDetailView;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.responses.ProfileResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * Presenter of the spotlight screen. The spotlight of the day is set in the white-label settings:
 * its asset names the person, whose profile and rank (of the spotlight's rank type) are then
 * loaded and shown. The style follows the branding color.
 */
public class SpotlightPresenter implements ISpotlightPresenter<ISpotlightDetailView> {

    /**
     * unbindView calls clear rather than unsubscribe on it, so the same container still accepts
     * new subscriptions if the presenter is bound and loaded again.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ISpotlightDetailView view;
    /**
     * Set from the loaded profile before the ranking request. It stays null if an earlier step
     * fails on a first load, and keeps a previous load's value until a new profile arrives.
     */
    private String spotlightUserId;

    @Override
    public void bindView(ISpotlightDetailView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        subscriptions.clear();
        view = null;
    }

    @Override
    public String getSpotlightUserId() {
        return spotlightUserId;
    }

    /**
     * The spotlight is one person for everyone, so the filter tags do not change what is loaded.
     */
    @Override
    public void loadData(ArrayList<Integer> filterTags) {
        if (view == null) {
            return;
        }
        // A new repository is built for each load from the view's context, and both requests below
        // share it.
        WhiteLabelDataRepository repository = new WhiteLabelDataRepository(view.getContext());
        // Runs independently of the spotlight chain and may finish before or after it; an empty
        // color leaves the current style untouched.
        subscriptions.add(repository.getBrandingColor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(color -> {
                    if (view != null && !TextUtils.isEmpty(color)) {
                        view.applyStyles(new SpotlightStyle(color));
                    }
                }, Throwable::printStackTrace));

        // Shown before the chain starts; each branch below that ends the chain hides it again.
        view.showLoadingProgress();
        subscriptions.add(repository.getSpotlightResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getSpotlightAsset, error -> {
                    Timber.e(error, "No spotlight in the settings.");
                    if (view != null) {
                        view.hideLoadingProgress();
                    }
                }));
    }

    private void getSpotlightAsset(WhiteLabelSettingResponse.SpotlightResponseV2 spotlight) {
        if (view == null) {
            return;
        }
        // No spotlight, or one without an asset id, ends the load with nothing shown.
        if (spotlight == null || TextUtils.isEmpty(spotlight.spotlight_asset_id)) {
            view.hideLoadingProgress();
            return;
        }
        // The asset id is text in the settings and is parsed as a long here.
        AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId()).assetApi()
                .performGetAsset(Long.parseLong(spotlight.spotlight_asset_id), null, (status, response, error, result) -> {
                    if (view == null) {
                        return;
                    }
                    SpotlightAssetMetaData metaData = null;
                    // Any status other than Valid leaves metaData null. So does a conversion that
                    // returns null, and either case ends the load like a missing asset.
                    switch (status) {
                        case Valid:
                            metaData = AltazoProxy.toSpotlightAssetMetaData(response.getMetaData(), response.getAssetId());
                            break;
                        default:
                            break;
                    }
                    if (metaData == null) {
                        view.hideLoadingProgress();
                        return;
                    }
                    // The settings object is carried along because the ranking request and the
                    // final model both need it.
                    getSpotlightUser(metaData.spotlight_user_id, spotlight);
                });
    }

    private void getSpotlightUser(long accountId, WhiteLabelSettingResponse.SpotlightResponseV2 spotlight) {
        if (view == null) {
            return;
        }
        // Fetches the spotlight person's profile for the logged-in account, narrowed by the
        // PROFILE response filter.
        AltazoApiHelper.set(view.getContext()).addParam("connectionAccountId", accountId)
                .addParam("responseFilters", Collections.singletonList(ProfileFilters.PROFILE))
                .accountId(UserDBEntity.loggedInId())
                .accountApi()
                .performGetProfile((status, response, error, result) -> {
                    if (view == null) {
                        return;
                    }
                    switch (status) {
                        case Valid:
                            // The id is taken from the returned profile, not from the id that was
                            // requested.
                            spotlightUserId = String.valueOf(response.getProfileInfo().getAccountId());
                            getSpotlightRanking(response, spotlight);
                            break;
                        default:
                            view.hideLoadingProgress();
                            break;
                    }
                });
    }

    /**
     * The person's rank of the spotlight's rank type (one entry, global); without it the spotlight
     * shows no score.
     */
    private void getSpotlightRanking(ProfileResponse profile, WhiteLabelSettingResponse.SpotlightResponseV2 spotlight) {
        List<String> rankTypes = new ArrayList<>();
        rankTypes.add(spotlight.rankType);
        // This method is reached only from a Valid profile callback that has just checked view, so
        // view is not null here.
        AltazoApiHelper.set(view.getContext()).accountId(profile.getProfileInfo().getAccountId()).rankingApi()
                .performSearchRankings(null, rankTypes, RankMode.GLOBAL, null, true,
                        spotlight.sortField, true, 0, 1, (status, response, error, result) -> {
                            if (view == null) {
                                return;
                            }
                            switch (status) {
                                case Valid:
                                    // An empty rankings list gives a null rank, the same as a
                                    // failed request, so the spotlight is still shown in either
                                    // case.
                                    view.showData(AltazoProxy.toSpotlightModel(spotlight, profile,
                                            response.getRankings().isEmpty() ? null : response.getRankings().get(0).getUserRank()));
                                    break;
                                default:
                                    view.showData(AltazoProxy.toSpotlightModel(spotlight, profile, null));
                                    break;
                            }
                            // Reached after showData on both branches, so a completed ranking
                            // request always ends the loading state.
                            view.hideLoadingProgress();
                        });
    }
}
