/*
 * Loads the channel list for the channel screen and pushes each state change to its View.
 * getChannels checks the network, fetches the curated-channels entry from the white-label
 * repository, loads that album and reports its categories. It then reads album ids from the
 * album's metadata. performLoadCuratedChannels searches those albums, passes the results to
 * DataMapper, then reads channels from the local CChannel table and shows only published, visible
 * ones. Every failing step ends in showErrorContentUi; the presenter also forwards the branding
 * color and new-unseen-channel socket events to the view.
 */
package com.belredex.allysian.ui.channel;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.Channel;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.event_bus.socket.listener.SimpleListener;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DataMapper;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.responses.CuratedChannelAlbumMetaData;
import com.altazo.sdk.api.AltazoApiCall;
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

class ChannelPresenter extends Presenter<ChannelPresenter.View> {

    /**
     * Channels last shown; passed to DataMapper.parseChannels before being replaced by a fresh
     * read from the local table.
     */
    private List<CChannel> cChannels = new ArrayList<>();
    private ChannelRepository channelRepository;
    /**
     * Entry album from the last successful load.
     */
    private AlbumFullResponse curatedChannelsEntryAlbum;

    private GetBrandingColor getBrandingColor;

    ChannelPresenter(ChannelRepository channelRepository, GetBrandingColor getBrandingColor) {
        this.channelRepository = channelRepository;
        this.getBrandingColor = getBrandingColor;
    }

    /**
     * Extends OnRefreshListener, so the view itself handles swipe-to-refresh.
     */
    interface View extends MvpView, SwipeRefreshLayout.OnRefreshListener {
        void onNewUnseenChannel();
        void showLoadingContentUi();
        void showErrorContentUi();
        void showContentUi(List<CChannel> cChannels);
        void setBrandingColor(String colorBranding);
        void onLoadedCategories(List<CategoryResponse> categories);
    }

    /**
     * Keeps, in order, the channels with both is_published and visibility_show true; null or empty
     * input gives an empty list.
     */
    private List<CChannel> getPublishedChannels(List<CChannel> cChannels) {
        List<CChannel> result = new ArrayList<>();
        if (cChannels == null || cChannels.size() <= 0)
            return result;
        for (CChannel cChannel : cChannels) {
            if (cChannel.is_published && cChannel.visibility_show) {
                result.add(cChannel);
            }
        }

        return result;
    }
    /**
     * skip becomes the position for performLoadCuratedChannels: 0 searches with ALL ownership and
     * then reads every stored channel, while any other value uses SHARED and reads followed
     * channels. With no view attached nothing happens; when offline a toast and the error state
     * are shown.
     */
    void getChannels(int skip, boolean refresh, String searchText) {
        View view = view();
        if (view != null && !CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            view.showErrorContentUi();
        } else {
            if (view != null) {
                view.showLoadingContentUi();
                // The request runs on the io scheduler and its subscribe callbacks run on the main
                // thread, where the view may be touched.
                new WhiteLabelDataRepository(view.getContext()).getCuratedChannels()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum(response.id, (status, albumResponse, exception, statusMessage) -> {
                            // Only a Valid status continues; any other status shows the error
                            // state.
                            if (status == AltazoApiCall.Status.Valid) {
                                this.curatedChannelsEntryAlbum = albumResponse;
                                if (view != null) {
                                    view.onLoadedCategories(albumResponse.getCategories());
                                }
                                // perform search saved curated channels.
                                CuratedChannelAlbumMetaData curatedChannelAlbumMetaData = AltazoProxy.toCuratedChannelMetaData(albumResponse.getMetaData(), albumResponse.getAlbumId());
                                // If the metadata yields no curated-channel data, the load ends in
                                // the error state after the categories were already shown.
                                if (curatedChannelAlbumMetaData != null) {
                                    performLoadCuratedChannels(skip, curatedChannelAlbumMetaData, searchText);
                                } else {
                                    if (view != null)
                                        view.showErrorContentUi();
                                }
                            } else {
                                if (view != null)
                                    view.showErrorContentUi();
                            }
                        }), throwable -> {
                            throwable.printStackTrace();
                            // The view is fetched again here, since it may have changed by the
                            // time the error arrives.
                            View view1 = view();
                            if (view1 != null)
                                view1.showErrorContentUi();
                        });

            }

        }
    }

    private void performLoadCuratedChannels(int position, CuratedChannelAlbumMetaData curatedChannelAlbumMetaData, String searchText) {
        View view = view();
        if (view == null)
            return;

        // For example, position 0 searches with [ALL], and position 20 searches with [SHARED].
        List<Ownership> ownershipList = position == 0 ? Collections.singletonList(Ownership.ALL) : Collections.singletonList(Ownership.SHARED);
        List<String> albums = curatedChannelAlbumMetaData.getAlbums();

        // Searches only the album ids listed in the metadata, with 0 and the album count as the
        // paging values. A blank searchText is sent as null, meaning no text filter.
        AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId()).albumApi().performSearchCollections(
                null,
                null,
                albums,
                TextUtils.isEmpty(searchText) ? null : searchText,
                ownershipList,
                null,
                null,
                null,
                AlbumApiMap.ALBUM_ID,
                false,
                0,
                albums.size(),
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
                (status, response, exception, statusMessage) -> {
                    // Each found album becomes a Channel. The list is handed with the current
                    // cChannels to DataMapper.parseChannels, and then the shown list is read back
                    // from the local table instead of from the search response.
                    if (status == AltazoApiCall.Status.Valid) {
                        List<Channel> content = new ArrayList<>();
                        for (AlbumFullResponse albumFullResponse : response.getItems()) {
                            content.add(AltazoProxy.toChannel(albumFullResponse, false));
                        }
                        DataMapper.parseChannels(content, cChannels);
                        if (position == 0) {
                            cChannels = CChannel.getAll();
                        } else {
                            cChannels = CChannel.getFollowing();
                        }
                        cChannels = getPublishedChannels(cChannels);
                        view.showContentUi(cChannels);

                    } else {
                        View view1 = view();
                        if (view1 != null)
                            view1.showErrorContentUi();
                    }

                });
    }

    /**
     * Runs the branding-color use case and passes each emitted color to the view, if one is
     * attached. Errors get only DefaultSubscriber's own handling.
     */
    public void getGetBrandingColor() {
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String colorBranding) {
                super.onNext(colorBranding);
                View view = view();
                if (view != null)
                    view.setBrandingColor(colorBranding);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    /**
     * Connects the socket manager with a listener that forwards new-unseen-channel events. The
     * listener keeps the view read when this method runs, not whichever view is attached later.
     */
    void listenSocketEvent() {
        View view = view();
        Dependencies.getSocketManager().connect(new SimpleListener() {
            @Override
            public void onNewUnseenChannel() {
                View view1 = view;
                if (view1 != null)
                    view1.onNewUnseenChannel();
            }
        });

    }

}
