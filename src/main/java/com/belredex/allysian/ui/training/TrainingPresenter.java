/*
 * Loads the training levels for the view and caches them in a static list that other classes read
 * through gettLevels. showLocalData reads the stored levels on an io thread and shows them on the
 * main thread. callGetTrainingLevels first fetches the curated-trainings album meta data, then
 * loads that album from the Altazo API and turns its categories into levels.
 * performLoadCuratedTrainings then searches the albums listed in the meta data and attaches each
 * album as a tier to every level whose category id it shares. It drops unpublished, hidden or
 * inactive tiers and levels, stores the result through DataMapper, and shows the sorted levels.
 * The curated album and its meta data are kept in fields, and loadAllCategories reads hide_header
 * from that meta data field.
 */
package com.belredex.allysian.ui.training;

import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.TrainingResponse;
import com.belredex.allysian.data.database.training.TLevel;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.listener.ListenerUpdateWL;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.responses.CuratedTrainingAlbumMetaData;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.CategoryResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class TrainingPresenter extends Presenter<TrainingPresenter.View> {

    interface View extends MvpView, ListenerUpdateWL {

        void showLoadingUi();
        void showErrorUi();
        void showContentTabLayoutUi(List<TLevel> tLevels);
        void selectTab();
        void hideLoadingUi();
    }

    /**
     * Assigned when the album load returns Valid, before its meta data is converted.
     */
    private AlbumFullResponse curatedTrainingsEntryAlbum;
    /**
     * Must be set before loadAllCategories reaches its end, because it reads hide_header from this
     * field.
     */
    private CuratedTrainingAlbumMetaData curatedTrainingsMetaData;
    /**
     * Static, so every presenter instance shares it and it is reassigned on each load. gettLevels
     * returns null until the first assignment. Every assignment comes from TLevel.all(), and only
     * showLocalData leaves the list unsorted.
     */
    private static List<TLevel> tLevels;
    private TrainingRepository trainingRepository;

    TrainingPresenter(TrainingRepository trainingRepository) {
        this.trainingRepository = trainingRepository;
    }

    /**
     * Returns the cached list object itself, so callers see later changes made to that object.
     */
    static List<TLevel> gettLevels() {
        return tLevels;
    }

    void showLocalData() {
        // The emission also writes the static tLevels as a side effect, and it never calls
        // onCompleted.
        Observable<List<TLevel>> observable = Observable.create(subscriber -> subscriber.onNext(tLevels = TLevel.all()));
        subscriptions.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(tLevels -> {
            View view = view();
            // A null or empty result leaves the view unchanged and shows no error.
            if (view != null && tLevels != null && tLevels.size() > 0) {
                view.showContentTabLayoutUi(tLevels);
            }
        }));
    }

    /**
     * Shows the loading UI first. It then either reports being offline or starts the remote chain,
     * which ends in performLoadCuratedTrainings or in the error UI.
     */
    void callGetTrainingLevels() {
        View view = view();
        if (view != null) {
            view.showLoadingUi();
        }
        // When offline, the loading UI is hidden again and a toast is shown.
        if (view != null && !CommonUtils.isNetworkOnline(view.getContext())) {
            view.hideLoadingUi();
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
        } else if (view != null) {
            // A new repository is created on each call, using the view's context.
            WhiteLabelDataRepository whiteLabelTrainingRepository = new WhiteLabelDataRepository(view.getContext());
            subscriptions.add(whiteLabelTrainingRepository
                    .getCuratedTrainings()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(wlAlbumMetaData -> {
                        // The album request uses a callback rather than the Rx chain, so it is not
                        // held in subscriptions. The lambdas use the view captured at the start of
                        // the call.
                        AltazoApiHelper.set(view.getContext())
                                .accountId(UserDBEntity.loggedInId())
                                .albumApi()
                                .performGetAlbum(wlAlbumMetaData.id, (status, curatedTrainingsEntryAlbum, weightt, error) -> {
                                    switch (status) {
                                        case Valid:
                                            this.curatedTrainingsEntryAlbum = curatedTrainingsEntryAlbum;
                                            // A null conversion result means the album's meta data
                                            // could not be used. The error UI is shown and no
                                            // levels are built.
                                            this.curatedTrainingsMetaData = AltazoProxy.toCuratedTrainingMetaData(curatedTrainingsEntryAlbum.getMetaData(), curatedTrainingsEntryAlbum.getAlbumId());
                                            if (this.curatedTrainingsMetaData == null) {
                                                if (view != null) {
                                                    view.showErrorUi();
                                                }
                                                break;
                                            }
                                            // Levels are built from the album's categories and
                                            // stored once before any tiers exist. The same list
                                            // object is then passed on to receive tiers and is
                                            // stored again.
                                            List<TrainingResponse.Level> levels = new ArrayList<>(AltazoProxy.toTrainingLevels(curatedTrainingsEntryAlbum.getCategories(), this.curatedTrainingsMetaData.hide_header));
                                            DataMapper.parseTrainingLevel(levels);
                                            tLevels = TLevel.all();
                                            Collections.sort(tLevels);
                                            if (curatedTrainingsMetaData != null) {
                                                performLoadCuratedTrainings(curatedTrainingsMetaData, levels);
                                            } else {
                                                if (view != null) {
                                                    view.showErrorUi();
                                                }
                                            }
                                            break;
                                        // Any status other than Valid shows the error UI.
                                        default:
                                            if (view != null) {
                                                view.showErrorUi();
                                            }
                                            break;
                                    }
                                });
                    }, throwable -> {
                        // view() is read again at failure time. When it returns null, nothing is
                        // shown.
                        throwable.printStackTrace();
                        View currentView = view();
                        if (currentView != null) {
                            currentView.hideLoadingUi();
                            currentView.showErrorUi();
                        }
                    }));
        }
    }

    /**
     * Fetches each category's tree one at a time: each callback moves to the next index, so
     * requests never overlap. A failed category shows the error UI and is skipped, and the chain
     * continues. For example, with three categories where the second fails, successfulCategories
     * ends up holding the first and third, and levels are built from those two.
     */
    private void loadAllCategories(int currentIndex, List<CategoryResponse> categories, List<CategoryResponse> successfulCategories) {
        View view = view();
        // A null view ends the chain, and no further requests are made.
        if (view == null) {
            return;
        }

        if (currentIndex >= categories.size()) {
            // Depends on curatedTrainingsMetaData already being set, because hide_header is read
            // from it.
            List<TrainingResponse.Level> levels = new ArrayList<>(AltazoProxy.toTrainingLevels(successfulCategories, this.curatedTrainingsMetaData.hide_header));
            DataMapper.parseTrainingLevel(levels);
            tLevels = TLevel.all();
            Collections.sort(tLevels);
            // The levels are shown here before their tiers arrive. performLoadCuratedTrainings
            // shows them again once tiers are attached.
            if (view != null) {
                view.hideLoadingUi();
                view.showContentTabLayoutUi(tLevels);
            }
            if (curatedTrainingsMetaData != null) {
                performLoadCuratedTrainings(curatedTrainingsMetaData, levels);
            } else {
                if (view != null) {
                    view.showErrorUi();
                }
            }
        } else {
            CategoryResponse categoryResponse = categories.get(currentIndex);
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .categoryApi()
                    .performGetCategories(categoryResponse.getCategoryId(), false, (status, categoryTreeResponseWeightt, error, cancelled) -> {
                        switch (status) {
                            case Valid:
                                successfulCategories.add(categoryTreeResponseWeightt.getItem());
                                loadAllCategories(currentIndex + 1, categories, successfulCategories);
                                break;
                            default:
                                if (view != null) {
                                    view.showErrorUi();
                                }
                                loadAllCategories(currentIndex + 1, categories, successfulCategories);
                                break;
                        }
                    });
        }
    }

    private void performLoadCuratedTrainings(CuratedTrainingAlbumMetaData curatedTrainingsMetaData,
                                             List<TrainingResponse.Level> levels) {
        View view = view();
        if (view == null) {
            return;
        }

        // Ownership.ALL is passed as the only ownership filter for the search.
        List<Ownership> ownershipList = Collections.singletonList(Ownership.ALL);
        // The number of album ids sets the page size next to offset 0, so one page covers every
        // listed album. An empty list asks for zero items.
        List albumIds = curatedTrainingsMetaData.getAlbums();
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(null,
                        null,
                        albumIds,
                        null,
                        ownershipList,
                        null,
                        null,
                        null,
                        AlbumApiMap.ALBUM_ID,
                        false,
                        0,
                        albumIds.size(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        SearchIndexMode.RDS,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        (status, trainingResponse, weightt, error) -> {
                            switch (status) {
                                case Valid:
                                    // For each returned album, this collects the index of every
                                    // level whose id matches one of the album's category ids,
                                    // compared as strings. An album can therefore become a tier
                                    // under several levels. For example, album categories 12 and
                                    // 40 with level ids "12", "33", "40" give indexes 0 and 2.
                                    for (AlbumFullResponse album : trainingResponse.getItems()) {
                                        List<Integer> foundCategoriesIndex = new ArrayList<>();
                                        for (int i = 0; i < levels.size(); i++) {
                                            TrainingResponse.Level level = levels.get(i);

                                            for (CategoryResponse categoryResponse : album.getCategories()) {
                                                if (categoryResponse.getCategoryId().toString().equals(level.id)) {
                                                    foundCategoriesIndex.add(i);
                                                    // Stops at the first matching category for this
                                                    // level, so a level receives at most one tier per
                                                    // album.
                                                    break;
                                                }
                                            }
                                        }
                                        if (foundCategoriesIndex.size() > 0) {
                                            for (Integer foundCategoriesIndex1 : foundCategoriesIndex) {
                                                TrainingResponse.Tier tier = AltazoProxy.toTrainingTier(levels.get(foundCategoriesIndex1).id, album);
                                                levels.get(foundCategoriesIndex1).tiers.add(tier);
                                            }
                                        } else {
                                            // An album that matches no level is only logged and
                                            // gets no tier.
                                            LogCat.e(TrainingPresenter.class.getSimpleName(),
                                                    "No relevant categories found for training. AlbumId: " + album.getAlbumId());
                                        }
                                    }
                                    // A tier is removed when it is unpublished, hidden or
                                    // inactive. A level is then removed when it has no tiers left
                                    // or is itself hidden, unpublished or inactive. Both removals
                                    // go through iterators so the lists can change during the
                                    // loops.
                                    Iterator<TrainingResponse.Level> iterator1 = levels.iterator();
                                    while (iterator1.hasNext()) {
                                        TrainingResponse.Level level = iterator1.next();
                                        Iterator<TrainingResponse.Tier> iterator2 = level.tiers.iterator();
                                        while (iterator2.hasNext()) {
                                            TrainingResponse.Tier tier = iterator2.next();
                                            if (!tier.is_published || !tier.visibility_show || !tier.active) {
                                                iterator2.remove();
                                            }
                                        }
                                        if (level.tiers.size() == 0 || !level.visibility_show || !level.is_published || !level.active) {
                                            iterator1.remove();
                                        }
                                    }
                                    // Stores the pruned levels, then re-reads every stored level
                                    // into the static cache and sorts it before showing it.
                                    DataMapper.parseTrainingLevel(levels);
                                    tLevels = TLevel.all();
                                    Collections.sort(tLevels);
                                    if (view != null) {
                                        view.hideLoadingUi();
                                        view.showContentTabLayoutUi(tLevels);
                                    }
                                    break;
                                // Any status other than Valid shows the error UI. The levels
                                // stored earlier remain in the cache.
                                default:
                                    if (view != null) {
                                        view.showErrorUi();
                                    }
                                    break;
                            }
                        });
    }
}
