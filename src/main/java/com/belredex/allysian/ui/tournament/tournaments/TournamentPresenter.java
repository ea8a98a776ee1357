/*
 * Loads the tournament list for its view in two network steps and reports progress through the
 * View callbacks for loading, content or error. getTournaments fetches the curated setting, then
 * loads that album and reports its categories. performLoadCuratedTournaments then searches for the
 * album ids listed in the album's metadata. After the search, the stored channels are read back,
 * filtered to published and visible ones, and handed to showContentUi. The presenter also forwards
 * the branding color and socket notices of new unseen channels to the view.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.Channel;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.event_bus.socket.listener.SimpleListener;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DataMapper;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.responses.CuratedChannelAlbumMetaData;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.CategoryResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class TournamentPresenter extends Presenter<TournamentPresenter.View> {

    /**
     * Use case that supplies the branding color.
     */
    private GetBrandingColor getBrandingColor;
    /**
     * Latest published tournaments; replaced on every successful search.
     */
    private List<CChannel> cTournaments = new ArrayList<>();
    /**
     * Curated entry album from the most recent successful album load.
     */
    private AlbumFullResponse curatedTournamentsEntryAlbum;

    TournamentPresenter(GetBrandingColor getBrandingColor) {
        this.getBrandingColor = getBrandingColor;
    }


    /**
     * Keeps channels that are both published and visible, in input order; null or empty input
     * gives an empty list.
     */
    private List<CChannel> getPublishedTournament(List<CChannel> tournaments) {
        List<CChannel> publishedTournaments = new ArrayList<>();
        if (tournaments != null && tournaments.size() > 0)
            for (CChannel ch : tournaments) {
                if (ch.is_published && ch.visibility_show) {
                    publishedTournaments.add(ch);
                }
            }
        return publishedTournaments;
    }

    /**
     * type 0 selects all tournaments and any other value the joined ones; the value is carried
     * through to performLoadCuratedTournaments. With no attached view, nothing happens.
     */
    void getTournaments(int type, boolean loadCategory) {

        View view = view();
        // When offline, shows a connection toast and the error UI without making any request.
        if (view != null && !CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            view.showErrorContentUi();
        } else if (view != null) {
            view.showLoadingContentUi();
            // Fetches the curated tournaments setting on an io thread and handles the result on
            // the main thread, where the view is updated.
            WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(view.getContext());
            whiteLabelDataRepository.getCuratedTournaments()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(whiteLabelSettingResponse ->
                            AltazoApiHelper.set(view.getContext())
                                    .accountId(UserDBEntity.loggedInId())
                                    .albumApi()
                                    .performGetAlbum(whiteLabelSettingResponse.id,
                                            (status, resource, exception, objects) -> {
                                                // Only a Valid status continues; every other status
                                                // ends in the error UI.
                                                switch (status) {
                                                    case Valid:
                                                        // The categories are reported to the view before the
                                                        // channel search starts.
                                                        curatedTournamentsEntryAlbum = resource;
                                                        if (view != null)
                                                            view.onLoadedCategories(resource.getCategories());
                                                        final CuratedChannelAlbumMetaData curatedChannelAlbumMetaData =
                                                                AltazoProxy.toCuratedChannelMetaData(resource.getMetaData(), resource.getAlbumId());
                                                        // Without curated metadata there are no album ids to
                                                        // search, so the error UI is shown.
                                                        if (curatedChannelAlbumMetaData != null)
                                                            performLoadCuratedTournaments(type, curatedChannelAlbumMetaData);
                                                        else if (view != null)
                                                            view.showErrorContentUi();

                                                        break;
                                                    default:
                                                        if (view != null)
                                                            view.showErrorContentUi();
                                                        break;
                                                }
                                            }), throwable -> {
                                // Failures of the settings request call view() again, so the error
                                // goes to whichever view is attached at that moment.
                                throwable.printStackTrace();
                                View currentView = view();
                                if (currentView != null)
                                    currentView.showErrorContentUi();
                            });
        }

    }

    /**
     * Searches the album ids from the metadata, limited to all or shared ownership according to
     * type; does nothing if the view has detached.
     */
    private void performLoadCuratedTournaments(int type, @NonNull CuratedChannelAlbumMetaData curatedChannelAlbumMetaData) {

        View view = view();
        if (view == null) return;
        // Example: type 0 asks for Ownership.ALL, while type 1 or any other value asks for
        // Ownership.SHARED.
        List<Ownership> ownerships = type == 0 ?
                Collections.singletonList(Ownership.ALL) :
                Collections.singletonList(Ownership.SHARED);

        // The list must be non-null, because both the list and its size are passed to the search.
        List<Long> curatedChannels = curatedChannelAlbumMetaData.getAlbums();

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(
                        null, null, curatedChannels,
                        null, ownerships, null,
                        null, null,
                        AlbumApiMap.ALBUM_ID, false, 0, curatedChannels.size(),
                        null, null,
                        null, null,
                        null, null,
                        null, null,
                        null, SearchIndexMode.RDS, false, null, null, null,
                        null, null, null, null, null, null, null, (status, resource, exception, objects) -> {
                            switch (status) {
                                case Valid:
                                    // Each album result is converted to a Channel and handed,
                                    // together with the current cTournaments, to
                                    // DataMapper.parseChannels.
                                    final List<Channel> channels = new ArrayList<>();
                                    for (AlbumFullResponse res : resource.getItems()) {
                                        channels.add(AltazoProxy.toChannel(res, true));
                                    }
                                    DataMapper.parseChannels(channels, cTournaments);
                                    // The list is then replaced by what CChannel.getAll or
                                    // CChannel.getFollowing returns, and that result is filtered
                                    // to published and visible channels.
                                    if (type == 0) { // all tournament
                                        cTournaments = CChannel.getAll();
                                    } else {  // tournament joined
                                        cTournaments = CChannel.getFollowing();
                                    }
                                    cTournaments = getPublishedTournament(cTournaments);
                                    // Uses the view captured at the start of
                                    // performLoadCuratedTournaments, not a fresh view() call.
                                    view.showContentUi(cTournaments);
                                    break;
                                default:
                                    // Any status other than Valid calls view() again and shows the
                                    // error UI if a view is attached.
                                    View currentView = view();
                                    if (currentView != null)
                                        currentView.showErrorContentUi();
                                    break;
                            }
                        });
    }

    /**
     * Runs the branding color use case and passes the color string to the view if one is attached;
     * errors go to DefaultSubscriber.onError.
     */
    public void getGetBrandingColor() {
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                View view = view();
                if (view != null) {
                    view.setBrandingColor(s);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The view is captured once here, so later notices of new unseen channels go to that view.
     */
    void listenSocketEvent() {
        View view = view();
        Dependencies.getSocketManager().connect(new SimpleListener() {
            @Override
            public void onNewUnseenChannel() {
                if (view != null)
                    view.onNewUnseenChannel();
            }
        });
    }

    /**
     * The contract the presenter drives; it also extends the swipe-refresh listener, so the
     * implementing screen handles pull to refresh.
     */
    interface View extends SwipeRefreshLayout.OnRefreshListener, MvpView {

        void showErrorContentUi();

        void showLoadingContentUi();

        void showContentUi(List<CChannel> cTournaments);

        void setBrandingColor(String data);

        void onLoadedCategories(List<CategoryResponse> categoryResponses);

        void onNewUnseenChannel();

    }
}
