/*
 * Loads curated audience tags for a tag-picker screen through a chain of network calls, flattens
 * them into one searchable list, and sorts them into per-kind buckets. callTags fetches the
 * curated-audiences descriptor and its album, parses the album metadata into filter tabs and shows
 * them. callGetTabsAlbums then attaches each tab's own album, and callGetTabsCategories attaches
 * category albums, rebuilds tagsList from their audiences and splits it by kind. The Filter
 * searches a snapshot of tagsList by title, and the branding color is fetched on its own through a
 * subscriber.
 */
package com.belredex.allysian.ui.tags;

import android.util.Pair;
import android.widget.Filter;
import android.widget.Filterable;

import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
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
import com.altazo.sdk.responses.AudienceResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TagsSelectPresenter extends Presenter<TagsSelectPresenter.View> implements Filterable {
    /**
     * Shared between the Filter's worker thread and the search callback, and guarded by
     * synchronizing on this list object itself. It is cleared and refilled, never reassigned, so
     * the lock stays the same instance.
     */
    private List<Tags> tagsList = new ArrayList<>();
    /**
     * Per-kind buckets built by initFilterTags. They stay null until a category search succeeds,
     * so getPrivateTags returns null before the first full load.
     */
    private List<Tags> tagsPrivate;
    private List<Tags> tagsLocation;
    private List<Tags> tagsIdentity;
    private List<Tags> tagsPerformance;
    private GetBrandingColor getBrandingColor;
    /**
     * Kept from callTags so callGetTabsAlbums can parse the same metadata again without another
     * request.
     */
    private AlbumFullResponse curatedAudiencesResponse;
    /**
     * The same tab objects handed to the view in callTags. The later steps mutate them in place
     * with setAlbum and addCategoryAlbum rather than building new ones.
     */
    private List<CuratedAudiencesAlbumMetaData.AudienceFilterTabs> filterTabs;

    public TagsSelectPresenter(GetBrandingColor getBrandingColor) {
        this.getBrandingColor = getBrandingColor;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Tags> list = new ArrayList<>();
                String charString = constraint.toString();
                if (charString.isEmpty()) {
                    list = tagsList;
                } else {
                    if ((tagsList != null) && (tagsList.size() > 0)) {
                        List<Tags> snapshot;
                        // The copy is taken under the lock so the loop cannot race with
                        // callGetTabsCategories clearing and refilling the list.
                        synchronized (tagsList) {
                            snapshot = new ArrayList<>(tagsList);
                        }
                        for (Tags tag : snapshot) {
                            if (tag.title.toLowerCase().contains(constraint.toString().toLowerCase())) {
                                list.add(tag);
                            }
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = list;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. The cast holds because both branches of performFiltering
                // produce an ArrayList: a fresh one or tagsList.
                ArrayList<Tags> filteredList = (ArrayList<Tags>) results.values;
                View view = view();
                if (view != null) {
                    view.showSearchTag(filteredList);
                }
            }
        };
    }

    void checkExistRoomWith(List<UserEntity> listUser, String chatId, String chatDescription, List<Long> accessControlIds, String imageUrl) {
        View view = view();
        if (view == null) return;
    }

    /**
     * First step of the load chain. Shows the loading state, then each success hands on to the
     * next step, and any failure ends the chain with showErrorLoadingUi.
     */
    void callTags() {
        View view = view();
        if (view == null) return;
        view.showLoadingTagsUi();
        // A new repository is built from the view's context on every call.
        WhiteLabelDataRepository whiteLabelRepository = new WhiteLabelDataRepository(view.getContext());
        whiteLabelRepository.getCuratedAudiences()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(whiteLabelSettingResponse -> AltazoApiHelper.set(view.getContext())
                        .accountId(UserDBEntity.loggedInId())
                        .albumApi()
                        .performGetAlbum(whiteLabelSettingResponse.id, (status, curatedAudiencesResponse, e, b) -> {
                            switch (status) {
                                case Valid:
                                    // Stored before parsing, so callGetTabsAlbums sees this
                                    // response even if parsing here fails.
                                    this.curatedAudiencesResponse = curatedAudiencesResponse;
                                    CuratedAudiencesAlbumMetaData curatedAudiencesAlbumMetaData = AltazoProxy.toCuratedAudienceMetaData(curatedAudiencesResponse.getMetaData(), curatedAudiencesResponse.getAlbumId());
                                    // A null parse result means the metadata could not be read,
                                    // and the chain stops with the error passed by the album call.
                                    if (curatedAudiencesAlbumMetaData == null) {
                                        view.showErrorLoadingUi(e);
                                    } else {
                                        // These tabs are shown right away, before their albums and
                                        // categories are filled in. showFilterTabsContent later
                                        // reports the filled-in versions.
                                        filterTabs = curatedAudiencesAlbumMetaData.getFilterTabs(true);
                                        view.showFilterTabs(filterTabs);
                                        callGetTabsAlbums();
                                    }
                                    break;
                                default:
                                    view.showErrorLoadingUi(e);
                                    break;
                            }
                        }), throwable -> {
                            throwable.printStackTrace();
                            view.showErrorLoadingUi(throwable);
                        });

    }

    /**
     * Parses the stored metadata again and requests every tab album in one search. Tabs whose
     * album id is -1 are left out: tabs with ids 12, -1 and 40 give a request for [12, 40].
     */
    private void callGetTabsAlbums() {
        View view = view();
        if (view == null) return;
        view.showLoadingTagsUi();
        CuratedAudiencesAlbumMetaData curatedAudiencesAlbumMetaData = AltazoProxy.toCuratedAudienceMetaData(curatedAudiencesResponse.getMetaData(), curatedAudiencesResponse.getAlbumId());

        if (curatedAudiencesAlbumMetaData == null) {
            view.showErrorLoadingUi(new Throwable("Error parsing metaData"));
            return;
        }
        List<Long> tabAlbumIds = new ArrayList<>();
        for (CuratedAudiencesAlbumMetaData.AudienceFilterTabs tab : curatedAudiencesAlbumMetaData.getFilterTabs(true)) {
            // The id is a boxed Long, so it is compared with equals against -1L rather than with
            // ==.
            if (!tab.getAlbumId().equals(-1L)) {
                tabAlbumIds.add(tab.getAlbumId());
            }
        }
        // Offset 0 and a page size equal to the number of ids ask for every requested album in a
        // single page.
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .addParam("audiencePreviewSize", 100)
                .albumApi()
                .performSearchCollections(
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
                        null,
                        (status, response, e, b) -> {
                            // Results are matched to tabs by album id, and each tab takes the
                            // first match. This walks filterTabs from callTags, not the freshly
                            // parsed tabs, so the view's objects are updated. Tabs with id -1 or
                            // without a returned album keep no album.
                            if (status.equals(AltazoApiCall.Status.Valid)) {
                                for (CuratedAudiencesAlbumMetaData.AudienceFilterTabs tab : filterTabs) {
                                    for (AlbumFullResponse albumFullResponse : response.getItems()) {
                                        if (albumFullResponse.getAlbumId().equals(tab.getAlbumId())) {
                                            tab.setAlbum(albumFullResponse);
                                            break;
                                        }
                                    }
                                }
                                // Categories are fetched only after tab albums succeed, so one
                                // error stops the rest of the chain.
                                callGetTabsCategories();
                            } else {
                                view.showErrorLoadingUi(e);
                            }
                        }
                );
    }

    /**
     * Collects the second value of every category pair across all tabs into one request. An id
     * shared by two tabs appears twice in the list.
     */
    private void callGetTabsCategories() {
        View view = view();
        if (view == null) return;
        view.showLoadingTagsUi();
        List<Long> categoryAlbumIds = new ArrayList<>();
        for (CuratedAudiencesAlbumMetaData.AudienceFilterTabs filterTab : filterTabs) {
            for (Pair<String, Long> idPair : filterTab.getCategoryAlbumIds()) {
                categoryAlbumIds.add(idPair.second);
            }
        }
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .addParam("audiencePreviewSize", 100)
                .albumApi()
                .performSearchCollections(
                        null,
                        null,
                        categoryAlbumIds,
                        null,
                        Collections.singletonList(Ownership.ALL),
                        null,
                        null,
                        null,
                        AlbumApiMap.ALBUM_ID,
                        null,
                        0,
                        categoryAlbumIds.size(),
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
                        (status, response, e, b) -> {
                            // A returned album is added to every tab whose pairs list its id. The
                            // inner break stops after the first matching pair, so one response
                            // item is added at most once per tab.
                            if (status.equals(AltazoApiCall.Status.Valid)) {
                                for (CuratedAudiencesAlbumMetaData.AudienceFilterTabs tab : filterTabs) {
                                    List<Pair<String, Long>> tabCategoryIds = tab.getCategoryAlbumIds();
                                    for (AlbumFullResponse albumFullResponse : response.getItems()) {
                                        for (Pair<String, Long> idPair : tabCategoryIds) {
                                            if (albumFullResponse.getAlbumId().equals(idPair.second)) {
                                                tab.addCategoryAlbum(albumFullResponse);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // The list is rebuilt under the same lock the Filter uses for its
                                // snapshot. Each Tags gets the tab's index i: if tab 0 has one
                                // category holding three audiences, three tags with index 0 are
                                // added.
                                synchronized (tagsList) {
                                    tagsList.clear();
                                    for (int i = 0; i < filterTabs.size(); i++) {
                                        CuratedAudiencesAlbumMetaData.AudienceFilterTabs tab = filterTabs.get(i);
                                        List<AlbumFullResponse> categoryAlbums = tab.getCategoryAlbums();
                                        for (int j = 0; j < categoryAlbums.size(); j++) {
                                            AlbumFullResponse categoryAlbum = categoryAlbums.get(j);
                                            for (int k = 0; k < categoryAlbum.getAudiences().size(); k++) {
                                                AudienceResponse audienceResponse = categoryAlbum.getAudiences().get(k);
                                                Tags tags = AltazoProxy.toTags(categoryAlbum, tab, i, audienceResponse);
                                                tagsList.add(tags);
                                            }
                                        }
                                    }
                                }
                                // Buckets are rebuilt from the new list before the view is told
                                // the tabs are complete.
                                initFilterTags(tagsList);
                                view.showFilterTabsContent(filterTabs);
                            } else {
                                view.showErrorLoadingUi(e);
                            }
                        }
                );
    }

    /**
     * An item of type "tag" with a category goes to the private bucket. A "smart_tag" is bucketed
     * by category title: "Identity" to identity, "Behavior" to performance, "Location" to
     * location. Any other type or title, or a null category, is dropped. The buckets are recreated
     * on each call, so repeated loads do not pile up.
     */
    private void initFilterTags(List<Tags> tagsList) {
        tagsPrivate = new ArrayList<>();
        tagsLocation = new ArrayList<>();
        tagsIdentity = new ArrayList<>();
        tagsPerformance = new ArrayList<>();
        if ((tagsList != null) && (tagsList.size() > 0)) {
            for (Tags item : tagsList) {
                if (item.type.equals("tag")) {
                    if (item.tag_category != null) {
                        tagsPrivate.add(item);
                    }

                } else if (item.type.equals("smart_tag")) {
                    if (item.tag_category != null) {
                        switch (item.tag_category.title) {
                            case "Identity":
                                tagsIdentity.add(item);
                                break;
                            case "Behavior":
                                tagsPerformance.add(item);
                                break;
                            case "Location":
                                tagsLocation.add(item);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the use case, and the subscriber forwards the result to the view if one is still
     * attached.
     */
    void getBrandingColor() {
        getBrandingColor.execute(new GetBrandingColorSubscriber());
    }

    /**
     * Returns null when no user is stored locally.
     */
    private String getUserId() {
        UserDBEntity user = UserDBEntity.get();
        return user != null ? user.user_id : null;
    }

    /**
     * Returns the live list, not a copy. callGetTabsCategories clears and refills it under its own
     * lock.
     */
    public List<Tags> getTagsList() {
        return tagsList;
    }

    List<Tags> getPrivateTags() {
        return tagsPrivate;
    }

    /**
     * Contract the presenter drives. The loading and error methods may be called at several steps
     * of one load chain.
     */
    interface View extends MvpView,
            TagsMenuSelectAdapter.Listener,
            FragmentHelper.FragmentAction {
        void openChatRoom(ChatRoomItem chatRoomItem);

        void initTagsTab(List<Tags> tagsPrivate, List<Tags> tagsLocation, List<Tags> tagsIdentity, List<Tags> tagsPerformance);

        void showLoadingTagsUi();

        void showErrorLoadingUi(Throwable e);

        @SuppressWarnings("unused")
        void showEmptyTagUi();

        void showContentTagsUi(List<Tags> tagsList);

        void showContentTagsUi(List<Tags> tagsList, String resourceCloudFolder);

        void showSearchTag(List<Tags> filteredList);

        void showFilterTabs(List<CuratedAudiencesAlbumMetaData.AudienceFilterTabs> filterTabs);

        void showContentNewTagsUi();

        void showFilterTabsContent(List<CuratedAudiencesAlbumMetaData.AudienceFilterTabs> filterTabs);

        void setBrandingColor(String colorCode);
    }

    /**
     * Delivers the branding color to the view, and does nothing when the view is detached.
     */
    private class GetBrandingColorSubscriber extends DefaultSubscriber<String> {
        @Override
        public void onNext(String color) {
            super.onNext(color);
            View view = view();
            if (view != null) {
                view.setBrandingColor(color);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors are only passed to the base subscriber, so the view gets no color and no
            // error state.
            super.onError(e);
        }
    }
}
