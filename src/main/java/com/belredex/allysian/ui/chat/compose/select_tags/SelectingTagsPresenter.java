/*
 * Loads the curated-audience tags through a chain of asynchronous calls and hands them to a
 * SelectingTagsView. The chain runs callTags, which fetches the curated album and its filter tabs,
 * then callGetTabsAlbums, then callGetTabsCategories, which flattens every audience into tagsList
 * and sorts those tags into type and category lists. Each step re-reads the attached view, stops
 * when there is none, and shows the error UI on failure. tagsList is shared with the search
 * Filter, which reads it off the main thread, so both sides lock on that same list object.
 * getTargetUsers sums the user counts of the checked tags.
 */
package com.belredex.allysian.ui.chat.compose.select_tags;

import android.util.Pair;
import android.widget.Filter;
import android.widget.Filterable;

import com.belredex.allysian.data.api.models.GetTargetUsersResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.altazo.AltazoProxy;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Acts as a Filterable so the view can run a case-insensitive title search over the loaded tags.
 */
class SelectingTagsPresenter extends Presenter<SelectingTagsView> implements Filterable {

    private Subscription subscription;
    /**
     * Only ever cleared and refilled, never reassigned, so synchronizing on it always uses the
     * same lock object and getTagsList callers see each reload.
     */
    private List<Tags> tagsList = new ArrayList<>();
    /**
     * The bucket lists are replaced with new lists on each sort, so a list handed out earlier by
     * getPrivateTags keeps its old contents.
     */
    private List<Tags> tagsPrivate = new ArrayList<>();
    private List<Tags> tagsLocation = new ArrayList<>();
    private List<Tags> tagsIdentity = new ArrayList<>();
    private List<Tags> tagsPerformance = new ArrayList<>();
    private List<Tags> tagsInterests = new ArrayList<>();
    /**
     * Read by getTagsByFilterTab. A title with no entry yields null.
     */
    private Map<String, List<Tags>> filteredTags = new HashMap<>();
    private String currentFilter = null;
    private GetBrandingColor getBrandingColor;

    SelectingTagsPresenter(GetBrandingColor getBrandingColor) {
        this.getBrandingColor = getBrandingColor;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call, and every one of them reads the same tagsList.
        return new Filter() {
            // An empty constraint returns tagsList itself rather than a copy. Otherwise this keeps
            // the tags whose lowercased title contains the lowercased constraint; for example,
            // "loc" matches "Location".
            @Override protected FilterResults performFiltering(CharSequence constraint) {
                List<Tags> newList = new ArrayList<>();
                if (constraint.toString().isEmpty())
                    newList = tagsList;
                else if(tagsList != null && tagsList.size() > 0){
                    // The lock is the one callGetTabsCategories holds while it clears and refills
                    // the list, so a search never iterates over a half-built list.
                    synchronized (tagsList) {
                        for (Tags tags : tagsList){
                            if (tags.title.toLowerCase().contains(constraint.toString().toLowerCase()))
                                newList.add(tags);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = newList;
                return filterResults;
            }

            @Override protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering always stores either a new ArrayList or
                // tagsList, which is also an ArrayList.
                ArrayList<Tags> listTags = (ArrayList<Tags>) filterResults.values;
                SelectingTagsView view = view();
                if (view != null) {
                    view.showSearchTag(listTags);
                }
            }
        };
    }

    void checkExistRoomWith(List<UserEntity> userList,String s, String s2, List<Long> longs, String s3){
        SelectingTagsView view = view();
    }

    /**
     * Starts the loading chain. It returns without any UI change when no view is attached or no
     * user is stored.
     */
    public void callTags() {

        SelectingTagsView view = view();
        if (view == null) {
            return;
        }
        if (UserDBEntity.get() == null) {
            return;
        }
        view.showLoadingTagsUI();
        // Load the curated audiences album, then its tab albums and their categories
        new WhiteLabelDataRepository(view.getContext()).getCuratedAudiences()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WhiteLabelSettingResponse.CuratedAudiencesResponse>() {
                    @Override
                    public void call(WhiteLabelSettingResponse.CuratedAudiencesResponse response) {
                        // The album id comes from the curated-audiences response, and the request
                        // runs under the logged-in account.
                        AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId())
                                .albumApi().performGetAlbum(response.id, (apiCallStatus, albumFullSearchResponse, e, s) -> {
                                // Any status other than Valid, and also Valid with metadata that
                                // can't be parsed, ends in the error UI with the callback's
                                // exception.
                                switch (apiCallStatus){
                                    case Valid:
                                        // Stored so that callGetTabsAlbums can parse the same
                                        // album's metadata again.
                                        curatedAudiencesResponse = albumFullSearchResponse;
                                        CuratedAudiencesAlbumMetaData metaData = AltazoProxy.toCuratedAudienceMetaData(albumFullSearchResponse.getMetaData(), albumFullSearchResponse.getAlbumId());
                                        if (metaData != null){
                                            // The tabs are kept in the field because the later
                                            // steps attach albums to these same objects before
                                            // showFilterTabsContent displays them.
                                            filterTabs = metaData.getFilterTabs(true);
                                            view.showFilterTabs(filterTabs);
                                            callGetTabsAlbums();
                                        }else {
                                            view.showErrorLoadingUi(e);
                                        }
                                        break;

                                    default:
                                        view.showErrorLoadingUi(e);
                                        break;

                                }

                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error from the curated audiences request is printed and the error UI
                        // is shown.
                        throwable.printStackTrace();
                        view.showErrorLoadingUi(throwable);
                    }
                });
    }

    /**
     * Shared by the three loading steps. Its tab objects collect their album and their category
     * albums as the chain proceeds.
     */
    private List<CuratedAudiencesAlbumMetaData.AudienceFilterTabs> filterTabs;
    private AlbumFullResponse curatedAudiencesResponse;

    /**
     * Second step: re-parses the stored album's metadata, fetches the album for each tab in one
     * search, and attaches each result to its tab before continuing.
     */
    private void callGetTabsAlbums(){
        SelectingTagsView view = view();
        if (view == null) {
            return;
        }
        view.showLoadingTagsUi();
        CuratedAudiencesAlbumMetaData metaData = AltazoProxy.toCuratedAudienceMetaData(curatedAudiencesResponse.getMetaData(), curatedAudiencesResponse.getAlbumId());
        if (metaData == null){
            view.showErrorLoadingUi(new Throwable("Error parsing metaData"));
            return;
        }

        List<Long> albumIds = new ArrayList<>();
        // The loop variable shadows the field. Tabs whose album id is -1 are left out of the
        // request.
        for (CuratedAudiencesAlbumMetaData.AudienceFilterTabs filterTabs : metaData.getFilterTabs(true)){
            if (!filterTabs.getAlbumId().equals(-1L))
                albumIds.add(filterTabs.getAlbumId());
        }

        // The page starts at 0 and its size equals the number of ids, so one page can hold every
        // requested album.
        AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId()).addParam("audiencePreviewSize", 100)
                .albumApi().performSearchCollections(null,
                    null, albumIds, null,
                    Collections.singletonList(Ownership.ALL),
                    null, null, null,
                    AlbumApiMap.ALBUM_ID, null, 0, albumIds.size(), null,
                    null, null, null, null,
                    null , null, null, null, SearchIndexMode.RDS, false,
                    null, null, null, null, null, null, null, null, null, null, (apiCallStatus, res, e, ex) -> {
                            if (apiCallStatus.equals(AltazoApiCall.Status.Valid)){
                                // Matching is by album id, and the first matching item wins. A tab
                                // whose id is missing from the results keeps no album and still
                                // goes on to the next step.
                                for (CuratedAudiencesAlbumMetaData.AudienceFilterTabs filterTabs : filterTabs){
                                    for (AlbumFullResponse albumFullResponse: res.getItems()){
                                        if (albumFullResponse.getAlbumId().equals(filterTabs.getAlbumId())){
                                            filterTabs.setAlbum(albumFullResponse);
                                            break;
                                        }
                                    }
                                }
                                callGetTabsCategories();
                            } else {
                                view.showErrorLoadingUi(new Throwable("Error loading tab albums"));
                            }
                    });
    }

    /**
     * Third step: fetches every category album named by the tabs, attaches them, then rebuilds
     * tagsList from their audiences.
     */
    private void callGetTabsCategories(){
        SelectingTagsView view = view();
        if (view == null) {
            return;
        }
        view.showLoadingTagsUi();
        List<Long> albumIds = new ArrayList<>();

        // Ids are gathered across all tabs without removing duplicates.
        for (CuratedAudiencesAlbumMetaData.AudienceFilterTabs filterTabs : filterTabs){
            List<Pair<String, Long>> categoryPairs = filterTabs.getCategoryAlbumIds();
            for (Pair<String, Long> categoryPair : categoryPairs){
                albumIds.add(categoryPair.second);
            }
        }

        AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId()).addParam("audiencePreviewSize", 100)
                .albumApi().performSearchCollections(null, null, albumIds, null,
                Collections.singletonList(Ownership.ALL),
                null, null, null,
                AlbumApiMap.ALBUM_ID, null, 0, albumIds.size(), null,
                null, null, null, null,
                null , null, null, null, SearchIndexMode.RDS, false,
                null, null, null, null, null, null, null, null, null, null, (apiCallStatus, res, e, ex) -> {
                        if (apiCallStatus.equals(AltazoApiCall.Status.Valid)){
                            // A returned album is added to every tab that lists its id among its
                            // category pairs, in the order of the response items.
                            for (CuratedAudiencesAlbumMetaData.AudienceFilterTabs filterTab : filterTabs){
                                List<Pair<String, Long>> albumPairs = filterTab.getCategoryAlbumIds();
                                for (AlbumFullResponse albumFullResponse : res.getItems()){
                                    for (Pair<String, Long> albumPair : albumPairs){
                                        if (albumFullResponse.getAlbumId().equals(albumPair.second)){
                                            filterTab.addCategoryAlbum(albumFullResponse);
                                            break;
                                        }
                                    }
                                }

                            }
                            // The list is cleared and refilled under the lock the search Filter
                            // uses.
                            synchronized (tagsList) {
                                tagsList.clear();
                                for (int tabIndex = 0; tabIndex < filterTabs.size(); tabIndex++){
                                    CuratedAudiencesAlbumMetaData.AudienceFilterTabs filterTab = filterTabs.get(tabIndex);
                                    List<AlbumFullResponse> categoryAlbums = filterTab.getCategoryAlbums();
                                    for (int kCategory = 0; kCategory < categoryAlbums.size(); kCategory++){
                                        AlbumFullResponse albumCategory = categoryAlbums.get(kCategory);
                                        // One tag is built for each audience, carrying its tab
                                        // index. For example, a first tab whose one category has 3
                                        // audiences yields 3 tags with tabIndex 0.
                                        for (int jAudience = 0; jAudience < albumCategory.getAudiences().size(); jAudience ++){
                                            Tags tags = AltazoProxy.toTags(albumCategory, filterTab, tabIndex, albumCategory.getAudiences().get(jAudience));
                                            tagsList.add(tags);
                                        }
                                    }
                                }
                            }

                            // This sorting overload does not reset tagsInterests and does not
                            // report the "All Contacts" or "All Users" tags.
                            initFilterTags(tagsList);
                            view.showFilterTabsContent(filterTabs);
                        } else {
                            view.showErrorLoadingUi(new Throwable("Error loading tab categories"));
                        }
                });
    }


    /**
     * Sorts tags into buckets. A tag of type "tag" with a category goes to tagsPrivate. A
     * "smart_tag" goes to the list named by its category title: Behavior, Identity or Location.
     * Any other type or title, or a null category, is dropped.
     */
    private void initFilterTags(List<Tags> tagsList){
        tagsPrivate = new ArrayList<>();
        tagsLocation = new ArrayList<>();
        tagsIdentity = new ArrayList<>();
        tagsPerformance = new ArrayList<>();
        if (tagsList != null && tagsList.size() > 0){
            for (Tags tags : tagsList){
                if (tags.type.equals("tag")){
                    if (tags.tag_category != null){
                        tagsPrivate.add(tags);
                    }
                }
                else if (tags.type.equals("smart_tag")) {
                    if (tags.tag_category != null){
                        switch (tags.tag_category.title){
                            case "Behavior":
                                tagsPerformance.add(tags);
                                break;
                            case "Identity":
                                tagsIdentity.add(tags);
                                break;
                            case "Location":
                                tagsLocation.add(tags);
                                break;
                        }
                    }
                }
            }
        }
    }

    public void getBrandingColor() {
        // The color arrives asynchronously through GetBrandingColorSubscriber.onNext and is passed
        // on only when a view is still attached.
        getBrandingColor.execute(new GetBrandingColorSubscriber());
    }

    private class GetBrandingColorSubscriber extends DefaultSubscriber<String> {

        @Override public void onNext(String value) {
            super.onNext(value);
            SelectingTagsView view = view();
            if (view != null) {
                view.setBrandingColor(value);
            }
        }

        @Override public void onError(Throwable e) {
            // An error is only passed to DefaultSubscriber, and the view is not told.
            super.onError(e);
        }
    }

    /**
     * Returns null when no user is stored.
     */
    private String getUserId() {
        UserDBEntity userDB = UserDBEntity.get();
        return userDB != null ? userDB.user_id : null;
    }

    /**
     * Returns the live list, which is shared with the Filter and with each reload.
     */
    public List<Tags> getTagsList(){
        return tagsList;
    }

    List<Tags> getPrivateTags(){
        return tagsPrivate;
    }

    List<Tags> getTagsByFilterTab(String title){
        return filteredTags.get(title);
    }

    /**
     * Sums the user counts of the checked tags among the given tags and shows the total.
     */
    void getTargetUsers(List<Tags> tagsList, boolean isAll, boolean isPrivate) {
        SelectingTagsView view = view();
        if (view != null) {
            view.showLoadingTagsUI();
        }
        StringBuilder idTags = new StringBuilder();
        int userCount = 0;
        // Only a checked tag's userCount is added, and idTags holds only the checked ids. Checked
        // counts 5 and 7 give 12; checked ids 12 and 40 give "12,40".
        for (Tags entity : tagsList) {
            if (entity.isChecked) {
                if (idTags.length() == 0) {
                    idTags.append(entity.tagId);
                } else {
                    idTags.append(",");
                    idTags.append(entity.tagId);
                }
                userCount += entity.userCount;
            }
        }
        Timber.d("tag Ids: %s", idTags.toString());
        // With no stored user this returns after the loading UI was shown, without calling
        // showUserCount.
        if (UserDBEntity.get() == null) return;

        // Only count is set on the response object that showUserCount receives.
        GetTargetUsersResponse response = new GetTargetUsersResponse();
        response.count = userCount;
        if (view != null) {
            view.showUserCount(response);
        }
    }

    /**
     * Shows the loading UI, builds the same comma-joined list of checked tag ids as getTargetUsers
     * and logs it. It then returns without calling the view again.
     */
    void getTargetAllUsers(List<Tags> tagsList, boolean isAll, boolean isPrivate) {
        SelectingTagsView view = view();
        if (view != null) {
            view.showLoadingTagsUI();
        }
        StringBuilder idTags = new StringBuilder();
        for (Tags entity : tagsList) {
            if (entity.isChecked) {
                if (idTags.length() == 0) {
                    idTags.append(entity.tagId);
                } else {
                    idTags.append(",");
                    idTags.append(entity.tagId);
                }
            }
        }
        Timber.d("tag Ids: %s", idTags.toString());
        if (UserDBEntity.get() == null) return;
    }

    private void initTags(){
        // Hides the loading UI and shows the Identity tags with an empty string argument.
        SelectingTagsView view = view();
        if (view != null){
            view.hideLoadingTagsUI();
            view.showContentTagsUI(tagsIdentity, "");
        }
    }

    /**
     * Variant of the bucket sort that also resets and fills tagsInterests. It reports the tags
     * titled "All Contacts" or "All Users" to the view, then hides the loading UI and shows the
     * Identity tags.
     */
    private void initFilterTags( ){
        tagsPrivate = new ArrayList<>();
        tagsLocation = new ArrayList<>();
        tagsIdentity = new ArrayList<>();
        tagsPerformance = new ArrayList<>();
        tagsInterests = new ArrayList<>();
        SelectingTagsView view = view();
        if (tagsList != null && tagsList.size() > 0){
            for (Tags tags : tagsList){
                if (tags.type.equals("tag")){
                    if (tags.tag_category != null){
                        tagsPrivate.add(tags);
                    }
                }
                else if (tags.type.equals("smart_tag")) {
                    if (tags.tag_category != null){
                        switch (tags.tag_category.title){
                            case "Interests":
                                tagsInterests.add(tags);
                                break;

                            case "Behavior":
                                tagsPerformance.add(tags);
                                break;
                            case "Identity":
                                tagsIdentity.add(tags);
                                break;
                            case "Location":
                                tagsLocation.add(tags);
                                break;
                        }
                    }
                }

                // The nested if/else belongs to the view null check, so the title comparisons run
                // only when a view is attached.
                if (view != null)
                    if (tags.title.equals("All Contacts"))
                        view.showTitleAndNumber(tags);
                    else if (tags.title.equals("All Users"))
                        view.showTitleAndNumber(tags);
            }
        }

        if (view != null){
            view.hideLoadingTagsUI();
            view.showContentTagsUI(tagsIdentity, "");
        }
    }
}
