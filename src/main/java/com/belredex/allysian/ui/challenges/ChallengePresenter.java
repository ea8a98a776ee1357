/*
 * Loads challenge channels for the challenges screen and pushes them to an attached View.
 * getChallenges checks connectivity, reads the curated-challenges setting from
 * WhiteLabelDataRepository and fetches that entry album, reporting its categories. It then passes
 * the album's metadata to performLoadCuratedChallenges, which searches the listed albums and hands
 * the results to DataMapper before rereading channels from CChannel. The type argument then picks
 * the list: 0 gives all published channels, 1 gives followed published channels, and 2 keeps only
 * channels with a post album the user owns (performLoadOwnedChallengePosts). The cChallenges field
 * holds the list most recently shown; branding colour and socket events are forwarded to the view
 * separately.
 */
package com.belredex.allysian.ui.challenges;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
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
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.CategoryResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChallengePresenter extends Presenter<ChallengePresenter.View> {

    /**
     * Assigned from each Valid entry-album response in getChallenges; the shown code writes it but
     * never reads it.
     */
    private AlbumFullResponse curatedChallengesEntryAlbum;
    /**
     * Starts empty, so the first DataMapper.parseChannels call receives an empty list; after that
     * each successful load replaces it with the list sent to showContentUi.
     */
    private List<CChannel> cChallenges = new ArrayList<>();

    private GetBrandingColor getBrandingColor;

    /**
     * The use case is kept for getGetBrandingColor and is run only when that method is called.
     */
    ChallengePresenter(GetBrandingColor getBrandingColor) {
        this.getBrandingColor = getBrandingColor;
    }

    /**
     * type chooses the final list as 0 all, 1 following or 2 mine, and is carried unchanged
     * through both network steps to the branch in performLoadCuratedChallenges.
     */
    void getChallenges(final int type, boolean forceLoad) {
        final View v = view();
        // When offline with a view attached, a toast and the error state are shown and no request
        // is made.
        if (v!= null) if (!CommonUtils.isNetworkOnline(v.getContext())){
            Toast.makeText(v.getContext(), v.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            v.showErrorContentUi();
            return;
        }
        // With no view nothing is loaded, because every later step needs the view's Context.
        if (v != null) {
            v.showLoadingContentUi();
        } else
            return;

        // The repository call runs on the io scheduler and its result arrives on the main thread,
        // so the album request and the first view updates start there.
        new WhiteLabelDataRepository(v.getContext()).getCuratedChallenges().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(whiteLabelSettingResponse -> {
            // The id from the curated-challenges setting names the entry album, which is fetched
            // for the logged-in account.
            AltazoApiHelper.set(v.getContext()).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum(whiteLabelSettingResponse.id, (status, albumFullResponse, e, options) -> {
                switch (status) {
                    case Valid:
                        curatedChallengesEntryAlbum = albumFullResponse;
                        if (v != null) {
                            // Categories are reported before the challenge search, so the view
                            // receives them even if a later step fails.
                            v.onLoadedCategories(albumFullResponse.getCategories());
                        }
                        // A null result means the album's metadata gave no usable curated data,
                        // and the screen switches to its error state instead of searching.
                        final CuratedChannelAlbumMetaData curatedChannelAlbumMetaData = AltazoProxy.toCuratedChannelMetaData(albumFullResponse.getMetaData(), albumFullResponse.getAlbumId());
                        if (curatedChannelAlbumMetaData == null) {
                            if (v != null) v.showErrorContentUi();
                            return;
                        }
                        ChallengePresenter.this.performLoadCuratedChallenges(type, curatedChannelAlbumMetaData);
                        break;
                    default:
                        if (v != null) v.showErrorContentUi();
                        break;
                }
            });
        }, throwable -> {
            // The view is read again here instead of reusing v, so the error only reaches a view
            // that is still attached.
            throwable.printStackTrace();
            final View v2 = view();
            if (v2 != null) v2.showErrorContentUi();
        });
    }


    private void performLoadCuratedChallenges(final int type, final CuratedChannelAlbumMetaData curatedChannelAlbumMetaData) {
        final View v = view();
        if (v == null) {
            return;
        }
        // Types 0, 1 and 2 all request Ownership.ALL; any other type passes null as the ownership
        // filter.
        List<Ownership> ownershipList = null;
        if (type == 0) {
            ownershipList = Collections.singletonList(Ownership.ALL);
        } else if (type == 1) {
            ownershipList = Collections.singletonList(Ownership.ALL);
        } else if (type == 2) {
            ownershipList = Collections.singletonList(Ownership.ALL);
        }

        // The same id list is both the search filter and, through its size, the requested count,
        // so a list of 5 ids asks for 5 results starting from 0.
        final List<Long> albumId = curatedChannelAlbumMetaData.getAlbums();

        AltazoApiHelper.set(v.getContext()).accountId(UserDBEntity.loggedInId()).albumApi().performSearchCollections(null,
                null, albumId,
                null, ownershipList, null, null, null,
                AlbumApiMap.ALBUM_ID, false, 0, albumId.size(), null,
                null, null, null, null, null,
                null, null, null, SearchIndexMode.RDS,
                false, null, null, null, null, null, null,
                null, null, null, null, (status, fullSearchResponse, e, options) -> {
                    switch (status) {
                        case Valid:
                            final List<Channel> channels = new ArrayList<>();
                            // Each returned album becomes a Channel through AltazoProxy.toChannel
                            // with true as its second argument.
                            for (AlbumFullResponse response : fullSearchResponse.getItems()) {
                                channels.add(AltazoProxy.toChannel(response, true));
                            }
                            // The channels are handed over before CChannel is queried, so the
                            // lists read below are taken after this call has run.
                            DataMapper.parseChannels(channels, cChallenges);
                             // Types 0 and 1 show their list at once. Type 2 hands the unfiltered
                             // list on, and the owned-post search shows it later. Any other type
                             // shows nothing and leaves the loading state in place.
                             if (type == 0) {
                                 //All
                                cChallenges = CChannel.getAll();
                                cChallenges = getPublishedChallenge(cChallenges);
                                 v.showContentUi(cChallenges);
                             } else if (type == 1){
                                //Following
                                 cChallenges = CChannel.getFollowing();
                                 cChallenges = getPublishedChallenge(cChallenges);
                                 v.showContentUi(cChallenges);
                             } else if (type == 2) {
                                //Mine
                                 cChallenges = CChannel.getAll();
                                 performLoadOwnedChallengePosts(cChallenges);
                             }
                            break;
                        default:
                            // The view is fetched again because it may have been detached while
                            // the search was running.
                            final View v2 = view();
                            if (v2 != null) v2.showErrorContentUi();
                            break;
                    }
        });
    }

    /**
     * Returns a new list holding only channels that are both published and visible, and an empty
     * list for null or empty input. For example, three channels where one is unpublished and one
     * is hidden give a list of one.
     */
    private List<CChannel> getPublishedChallenge(List<CChannel> cChannelList) {
        List<CChannel> publische = new ArrayList<>();
        if (cChannelList == null || cChannelList.size() <= 0) return publische;

        for (CChannel ch: cChannelList) {
            if (ch.is_published && ch.visibility_show)
                publische.add(ch);
        }

        return publische;
    }

    /**
     * Filters allChallenges in place, keeping a challenge only if at least one album in its posts
     * is returned by a search limited to albums the user owns.
     */
    private void performLoadOwnedChallengePosts(List<CChannel> allChallenges) {
        final View v = view();
        if (v == null) return;

        //Load posts albums for this user
        final List<Ownership> ownershipList = Collections.singletonList(Ownership.MINE);

        final Set<Long> mPostAlbumIds = new HashSet<>();
        final Map<Long, String> mPostSetAlbumId = new HashMap<>();
        for (CChannel cChallenge: allChallenges) {
            // posts is a JSON array of numeric strings; a challenge whose parsed value is null is
            // skipped.
            List<String> posts = Altazo.getInstance().getGson().fromJson(cChallenge.posts, new TypeToken<List<String>>(){}.getType());

            if (posts == null)
                continue;

            for (String tId: posts) {
                // A non-numeric entry makes Long.parseLong throw NumberFormatException, which ends
                // the method before any search.
                Long t_Id = Long.parseLong(tId);
                // The set removes duplicate ids from the request. The map leads each post album
                // back to its challenge, and when two challenges list the same album the one read
                // later wins.
                mPostAlbumIds.add(t_Id);
                mPostSetAlbumId.put(t_Id, cChallenge.id);
            }
        }

        AltazoApiHelper.set(v.getContext()).accountId(UserDBEntity.loggedInId()).albumApi().performSearchCollections(null,
                null, new ArrayList<>(mPostAlbumIds),
                null, ownershipList, null, null, null,
                AlbumApiMap.ALBUM_ID, false, 0, mPostAlbumIds.size(), null,
                null, null, null, null, null,
                null, null, null, SearchIndexMode.RDS,
                false, null, null, null, null, null, null,
                null, null, null, null, (status, fullSearchResponse, e, options) -> {

                    switch (status) {
                        case Valid:
                            // Holds the ids of challenges with at least one owned album. For
                            // example, if post 7 maps to challenge "a" and is returned, "a" is
                            // kept.
                            final Set<String> mDataAlbumIds = new HashSet<>();
                            for (AlbumFullResponse fullResponse: fullSearchResponse.getItems()) {
                                mDataAlbumIds.add(mPostSetAlbumId.get(fullResponse.getAlbumId()));
                            }

                            // An explicit iterator is used so removal does not throw
                            // ConcurrentModificationException. The list is the cChallenges field,
                            // so the field ends up holding the filtered result too.
                            for (Iterator<CChannel> it = allChallenges.iterator(); it.hasNext();) {
                                CChannel lItem = it.next();
                                if (!mDataAlbumIds.contains(lItem.id))
                                    it.remove();
                            }

                            v.showContentUi(allChallenges);
                            break;
                        default:
                            final View v2 = view();
                            if (v2 != null) v2.showErrorContentUi();
                            break;

                    }
                });
    }

    /**
     * Runs the branding-colour use case and passes the colour to the view if one is attached;
     * errors only get the default subscriber handling.
     */
    public void getGetBrandingColor() {
        this.getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String color) {
                super.onNext(color);
                ChallengePresenter.View view = ChallengePresenter.this.view();
                if(view!=null) view.setBrandingColor(color);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /** View interface of the challenges screen **/
    interface View extends MvpView, SwipeRefreshLayout.OnRefreshListener {
        /**
         * Called from the socket listener registered in listenSocketEvent.
         */
        void onNewUnseenChannel();

        /**
         * Receives the categories of the curated entry album.
         */
        void onLoadedCategories(final List<CategoryResponse> categories);

        void showLoadingContentUi();

        void showErrorContentUi();

        /**
         * Receives the list already filtered for the chosen type.
         */
        void showContentUi(List<CChannel> challenges);

        void setBrandingColor(String color);
    }


    /**
     * The view is captured when this is called, so later socket events go to that view even if a
     * different one is attached by then.
     */
    void listenSocketEvent() {
        final View v = view();
        Dependencies.getSocketManager().connect(new SimpleListener() {
            @Override
            public void onNewUnseenChannel() {
                if (v != null) v.onNewUnseenChannel();
            }

        });
    }

}
