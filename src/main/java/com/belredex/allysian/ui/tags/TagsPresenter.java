/*
 * Loads curated audience tags for the tags screen and passes the results to an attached view.
 * callTags fetches the curated-audiences album id from the white-label repository, loads that
 * album and shows its filter tabs. callGetTabsAlbums then searches the tab albums and attaches
 * each one to its tab. callGetTabsCategories searches every tab's category albums, attaches them
 * and flattens their audiences into tagsList. Each step reads state stored by the one before it
 * (curatedAudiencesResponse, filterTabs), so the private steps run only from their predecessor's
 * success callback. Separately, getFilter searches tagsList by title, and checkExistRoomWith
 * requests a smart broadcast chat for the chosen tag ids.
 */
package com.belredex.allysian.ui.tags;

import android.util.Pair;
import android.widget.Filter;
import android.widget.Filterable;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.SmartBroadcastChatRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.chat.ChatInteractor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.FragmentHelper;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.responses.CuratedAudiencesAlbumMetaData;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.responses.AlbumFullResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class TagsPresenter extends Presenter<TagsPresenter.View> implements Filterable {

    private TagsRepository tagsRepository;
    private GetBrandingColor getBrandingColor;
    private ChatInteractor chatInteractor;
    /**
     * Album loaded by callTags. callGetTabsAlbums parses its metadata again, so this must be set
     * before that step runs.
     */
    private AlbumFullResponse curatedAudiencesResponse;
    /**
     * Flattened audience tags built by callGetTabsCategories. The list is never reassigned, only
     * cleared and refilled under its own lock, so the Filter and getTagsList always see the same
     * list object.
     */
    private List<Tags> tagsList = new ArrayList<>();

    /**
     * Buckets filled by initFilterTags. They stay null until the first full load has finished.
     */
    private List<Tags> tagsPrivate;
    private List<Tags> tagsLocation;
    private List<Tags> tagsIdentity;
    private List<Tags> tagsPerformance;
    /**
     * Tabs from the curated album metadata, set in callTags. Both search steps then mutate these
     * tabs in place by attaching albums and category albums.
     */
    private List<CuratedAudiencesAlbumMetaData.AudienceFilterTabs> filterTabs;
    private ServerAPI serverAPI;

    /**
     * Injected constructor. The server API comes from Dependencies, so only three arguments are
     * injected.
     */
    @Inject
    public TagsPresenter(GetBrandingColor getBrandingColor, TagsRepository tagsRepository, ChatInteractor chatInteractor) {
        this.tagsRepository = tagsRepository;
        this.getBrandingColor = getBrandingColor;
        this.chatInteractor = chatInteractor;
        this.serverAPI = Dependencies.getServerAPI();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is returned on each call. Per android.widget.Filter, performFiltering runs
        // on a worker thread and publishResults runs on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<Tags> resultTags = new ArrayList<>();
                // Expects a non-null query. An empty query returns tagsList itself rather than a
                // copy.
                if (charSequence.toString().isEmpty()) {
                    resultTags = tagsList;
                } else {
                    if (tagsList != null && tagsList.size() > 0) {
                        // Locks the same list that callGetTabsCategories locks while it refills
                        // it, so a search never walks a list that is half rebuilt.
                        synchronized (tagsList) {
                            for (Tags tags : tagsList) {
                                // Case-insensitive substring match. For example, the query "LOC"
                                // matches the title "New location" because both sides are
                                // lowercased.
                                if (tags.title.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                    resultTags.add(tags);
                                }
                            }
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultTags;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because both branches yield an ArrayList: either a fresh one or
                // tagsList.
                ArrayList<Tags> filterList = (ArrayList<Tags>) filterResults.values;

                // The view may have detached while filtering ran, so it is read again and
                // null-checked.
                TagsPresenter.View view = view();
                if (view != null) view.showSearchTag(filterList);

            }
        };
    }

    void checkExistRoomWith(List<UserEntity> users, String roomMode, String roomName, List<Long> tagIds, String tagOperator) {
        // The view is captured once, before subscribing, and each callback below null-checks that
        // same reference.
        TagsPresenter.View view = view();
        serverAPI
                .createSmartBroadcastChat(new SmartBroadcastChatRequest(tagIds, tagOperator, roomName, roomMode))
                .doOnSubscribe(() -> {
                    // Loading is shown when the subscription starts, before the request runs on
                    // the io scheduler.
                    if (null != view) view.showLoadingTagsUi();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (null != view) {
                        // Every response first calls showErrorLoadingUi with null. A non-null
                        // response whose status is not exactly "success" then triggers a second
                        // call with a failure Throwable. A null response produces only the null
                        // call.
                        view.showErrorLoadingUi(null);
                        if (null != response) {
                            if (!"success".equals(response.getStatus())) {
                                view.showErrorLoadingUi(new Throwable("Smart broadcast request failed"));
                            }
                        }
                    }
                }, throwable -> {
                    if (null != view) {
                        view.showErrorLoadingUi(throwable);
                    }
                });
    }

    /**
     * Entry point of the load chain. It does nothing without an attached view, and it builds a new
     * white-label repository from the view's context on each call.
     */
    void callTags() {
        TagsPresenter.View view = view();
        if (view == null) return;
        view.showLoadingTagsUi();
        WhiteLabelDataRepository repository = new WhiteLabelDataRepository(view.getContext());
        repository.getCuratedAudiences()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wls -> {
                    // On the main thread, loads the album whose id comes from the white-label
                    // result, using the logged-in account id.
                    AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId()).albumApi()
                            .performGetAlbum(wls.id, (status, albumFullResponse, exception, curExt) -> {
                                switch (status) {
                                    // Only the Valid status continues the chain. Every other
                                    // status falls to default and reports the exception.
                                    case Valid:
                                        // Stored so that callGetTabsAlbums can parse the same
                                        // metadata again.
                                        this.curatedAudiencesResponse = albumFullResponse;
                                        CuratedAudiencesAlbumMetaData curatedAudiencesAlbumMetaData =
                                                AltazoProxy.toCuratedAudienceMetaData(albumFullResponse.getMetaData(), albumFullResponse.getAlbumId());
                                        if (curatedAudiencesAlbumMetaData != null) {
                                            // Must be assigned before callGetTabsAlbums, because
                                            // both later steps iterate and mutate this list.
                                            filterTabs = curatedAudiencesAlbumMetaData.getFilterTabs(true);
                                            view.showFilterTabs(filterTabs);
                                            callGetTabsAlbums();
                                        } else {
                                            view.showErrorLoadingUi(exception);
                                        }
                                        break;
                                    default:
                                        view.showErrorLoadingUi(exception);
                                        break;
                                }
                            });

                }, it -> {
                    // The error path reads the view again, since the one captured at the start may
                    // no longer be attached.
                    it.printStackTrace();
                    TagsPresenter.View current = view();
                    if (current != null) current.showErrorLoadingUi(it);
                });


    }

    /**
     * Second step of the chain. It collects album ids from the metadata, searches them in a single
     * request and attaches each match to its tab in filterTabs.
     */
    private void callGetTabsAlbums() {
        TagsPresenter.View view = view();
        if (view == null) return;
        view.showLoadingTagsUi();
        CuratedAudiencesAlbumMetaData albumMetaData = AltazoProxy.toCuratedAudienceMetaData(curatedAudiencesResponse.getMetaData(), curatedAudiencesResponse.getAlbumId());
        if (albumMetaData == null) {
            view.showErrorLoadingUi(new Throwable("Error parsing metaData"));
            return;
        }
        // These tabs come from a fresh parse and serve only to collect ids. Results are attached
        // to filterTabs, the list already shown to the view.
        List<CuratedAudiencesAlbumMetaData.AudienceFilterTabs> tabs = albumMetaData.getFilterTabs(true);

        // -1 marks a tab without its own album
        List<Long> tabAlbumIds = new ArrayList<>();
        for (CuratedAudiencesAlbumMetaData.AudienceFilterTabs tab : tabs) {
            if (tab.getAlbumId().equals(-1L)) continue;
            tabAlbumIds.add(tab.getAlbumId());
        }

        // Searches by album id across all ownerships in the RDS index. The id list and its count
        // are both passed, so the request is sized to the ids collected above.
        AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId())
                .addParam("audiencePreviewSize", 100).albumApi().performSearchCollections(
                null,
                null,
                tabAlbumIds,
                null,
                Collections.singletonList(Ownership.ALL),
                null,
                null,
                null,
                AlbumApiMap.ALBUM_ID,
                null,
                0,
                tabAlbumIds.size(),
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
                null, (status, albumFullResponseAlbumFullSearchResponse, exception, extras) -> {
                    // Any other status ends the chain here and reports the error to the view.
                    if (status.equals(AltazoApiCall.Status.Valid)) {
                        // Each tab gets the first returned album whose id equals its own. Tabs
                        // skipped above, or not returned by the search, are left unchanged.
                        for (CuratedAudiencesAlbumMetaData.AudienceFilterTabs tab : filterTabs) {
                            for (AlbumFullResponse albumFullResponse : albumFullResponseAlbumFullSearchResponse.getItems()) {
                                if (albumFullResponse.getAlbumId().equals(tab.getAlbumId())) {
                                    tab.setAlbum(albumFullResponse);
                                    break;
                                }
                            }
                        }
                        // The chain continues only after the albums have been attached.
                        callGetTabsCategories();
                    } else {
                        TagsPresenter.View current = view();
                        if (current != null) current.showErrorLoadingUi(exception);
                    }
                });

    }


    /**
     * Third step of the chain. It gathers the category album ids of every tab, searches them in
     * one request, attaches the results, rebuilds tagsList and the buckets, and then shows the
     * tabs' content.
     */
    private void callGetTabsCategories() {
        TagsPresenter.View view = view();
        if (view == null) return;
        view.showLoadingTagsUi();
        // Ids are gathered across all tabs without de-duplication, so an id listed by two tabs is
        // sent twice.
        List<Long> ids = new ArrayList<>();

        for (CuratedAudiencesAlbumMetaData.AudienceFilterTabs tab : filterTabs) {
            List<Pair<String, Long>> categories = tab.getCategoryAlbumIds();
            for (Pair<String, Long> category : categories) {
                ids.add(category.second);
            }
        }

        AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId())
                .addParam("audiencePreviewSize", 100).albumApi().performSearchCollections(
                null,
                null,
                ids,
                null,
                Collections.singletonList(Ownership.ALL),
                null,
                null,
                null,
                AlbumApiMap.ALBUM_ID,
                null,
                0,
                ids.size(),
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
                null, (status, albumFullResponseAlbumFullSearchResponse, exception, extras) -> {
                    if (status.equals(AltazoApiCall.Status.Valid)) {
                        // A returned album is added to a tab once if it matches any of that tab's
                        // category ids. The break stops a second add when a tab lists the same id
                        // twice.
                        for (CuratedAudiencesAlbumMetaData.AudienceFilterTabs tab : filterTabs) {
                            List<Pair<String, Long>> categories = tab.getCategoryAlbumIds();
                            for (AlbumFullResponse albumFullResponse : albumFullResponseAlbumFullSearchResponse.getItems()) {
                                for (Pair<String, Long> category : categories) {
                                    if (albumFullResponse.getAlbumId().equals(category.second)) {
                                        tab.addCategoryAlbum(albumFullResponse);
                                        break;
                                    }
                                }
                            }
                        }

                        // Shares its lock with performFiltering, so a search waits until the
                        // rebuild has finished.
                        synchronized (tagsList) {
                            tagsList.clear();

                            // One tag is built per audience, and toTags receives the tab index i.
                            // For example, a tab whose two categories hold 3 and 2 audiences adds
                            // 5 tags.
                            for (int i = 0; i < filterTabs.size(); i++) {
                                CuratedAudiencesAlbumMetaData.AudienceFilterTabs tab = filterTabs.get(i);
                                List<AlbumFullResponse> categories = tab.getCategoryAlbums();

                                for (int j = 0; j < categories.size(); j++) {
                                    AlbumFullResponse category = categories.get(j);
                                    for (int k = 0; k < category.getAudiences().size(); k++) {
                                        Tags tags = AltazoProxy.toTags(category, tab, i, category.getAudiences().get(k));
                                        tagsList.add(tags);
                                    }
                                }

                            }
                        }

                        // Replaces the four buckets using the freshly built list.
                        initFilterTags(tagsList);

                        // Uses the view captured at the start of this step, not a fresh lookup.
                        view.showFilterTabsContent(filterTabs);

                    } else {
                        TagsPresenter.View current = view();
                        if (current != null) current.showErrorLoadingUi(exception);
                    }
                });

    }


    /**
     * Always replaces all four buckets with new lists, so they are non-null afterwards even for
     * empty input. Type "tag" with any category goes to tagsPrivate. Type "smart_tag" is routed by
     * category title "Identity", "Location" or "Behavior". Other types, other titles and tags
     * without a category are dropped. Matching is exact and case-sensitive.
     */
    private void initFilterTags(List<Tags> listTags) {

        tagsPrivate = new ArrayList<>();
        tagsLocation = new ArrayList<>();
        tagsIdentity = new ArrayList<>();
        tagsPerformance = new ArrayList<>();
        if (null != listTags && listTags.size() > 0) {
            for (Tags tags : listTags) {
                if (tags.type.equals("tag")) {
                    if (tags.tag_category != null)
                        tagsPrivate.add(tags);
                } else if (tags.type.equals("smart_tag")) {
                    if (tags.tag_category != null) {
                        switch (tags.tag_category.title) {
                            case "Identity":
                                tagsIdentity.add(tags);
                                break;
                            case "Location":
                                tagsLocation.add(tags);
                                break;
                            case "Behavior":
                                tagsPerformance.add(tags);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    void getBrandingColor() {
        // The color reaches the view through GetBrandingColorSubscriber.
        getBrandingColor.execute(new GetBrandingColorSubscriber());
    }

    /**
     * Forwards each emitted color to the view if one is attached. Errors receive only the
     * DefaultSubscriber handling.
     */
    private class GetBrandingColorSubscriber extends DefaultSubscriber<String> {
        @Override
        public void onNext(String brandingColor) {
            super.onNext(brandingColor);
            View view = view();
            if (null != view) {
                view.setBrandingColor(brandingColor);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }

    private String getUserId() {
        UserDBEntity user = UserDBEntity.get();
        // Returns null when there is no stored user.
        return user != null ? user.user_id : null;
    }

    /**
     * Returns the live list, not a copy. Its contents change on every full load.
     */
    public List<Tags> getTagsList() {
        return tagsList;
    }

    List<Tags> getPrivateTags() {
        // Null until initFilterTags has run once.
        return tagsPrivate;
    }

    /**
     * Contract that the presenter drives. Of its methods, this class calls the loading, error,
     * filter-tab, tab-content, search-result and branding callbacks.
     */
    interface View extends MvpView,
            TagsMenuAdapter.Listener, FragmentHelper.FragmentAction {

        void showLoadingTagsUi();

        void showContentTagsUi(List<Tags> chatRoomItems);

        void showContentTagsUi(List<Tags> result, String filter);

        void showEmptyTagUi();

        void showErrorLoadingUi(Throwable e);

        void setBrandingColor(String brandingColor);

        void showContentNewTagsUi();

        void initTagsTab(List<Tags> privateTags, List<Tags> tagsLocation, List<Tags> tagsIdentity, List<Tags> tagsPerformance);

        void openChatRoom(ChatRoomItem item);

        void showFilterTabs(List<CuratedAudiencesAlbumMetaData.AudienceFilterTabs> filterTabs);

        void showFilterTabsContent(List<CuratedAudiencesAlbumMetaData.AudienceFilterTabs> filterTabs);

        void showSearchTag(List<Tags> tagsList);
    }
}
