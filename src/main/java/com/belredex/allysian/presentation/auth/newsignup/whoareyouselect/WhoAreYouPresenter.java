/*
 * Loads the tags offered at sign-up, filters and sorts them for the who-are-you screen, checks tag
 * codes, and pages through change-ecosystem tags, sending each result to a WhoAreYouView. Network
 * and repository calls run on the io scheduler and deliver results on the main thread. Each call
 * reads the view once and checks it for null before using it. setShowOnboarding and
 * setRequiredTagsSelection should be called before loadOnboardingSelfTagging, because the
 * filtering reads both flags. listTag is shared by the helpers: each response replaces it, and the
 * helpers then filter it in place.
 */
package com.belredex.allysian.presentation.auth.newsignup.whoareyouselect;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.GetProfileTagListChangeEcosystemsResponse;
import com.belredex.allysian.data.api.models.GetProfileTagListResponseForSignUp;
import com.belredex.allysian.data.api.models.VerifyTagRequest;
import com.belredex.allysian.data.database.homedata.TagForSignUp;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class WhoAreYouPresenter extends Presenter<WhoAreYouView> {
    private ServerAPI serverAPI;
    private boolean isShowOnboarding;
    private TagsRepository tagsRepository;
    private List<TagForSignUp> listTag = new ArrayList<>();
    /**
     * This subscription is held apart from subscriptions so that a new paging load and unbindView
     * can cancel only the paging request.
     */
    private Subscription tagsSubscription;
    /**
     * When true, filtering keeps only the tags of required groups that have no tagged member yet,
     * instead of keeping the identity and interest tabs.
     */
    private boolean requiredTagsSelection;

    void setShowOnboarding(boolean showOnboarding) {
        isShowOnboarding = showOnboarding;
    }

    void setRequiredTagsSelection(boolean requiredTagsSelection){
        this.requiredTagsSelection = requiredTagsSelection;
    }

    WhoAreYouPresenter(TagsRepository tagsRepository) {
        serverAPI = Dependencies.getServerAPI();
        this.tagsRepository = tagsRepository;
    }

    @Override
    public void unbindView() {
        super.unbindView();
        // tagsSubscription is not in subscriptions, so it is cancelled here as well.
        if(tagsSubscription != null && !tagsSubscription.isUnsubscribed()){
            tagsSubscription.unsubscribe();
        }
    }

    void loadOnboardingSelfTagging() {
        // Both callbacks capture this reference, so results go to the view that was bound when the
        // call started.
        WhoAreYouView view = view();
        if (view != null) view.showLoadingUI();
        Subscription subscription = tagsRepository.getOnboardingSelfTagging()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagListModel -> {
                    // A null model is ignored, and the loading UI is left as it is.
                    if (tagListModel != null) {
                        handleSelfTaggingResponse(tagListModel);
                    }
                }, e -> {
                    if (view != null) {
                        view.showErrorLoadingUI(e);
                    }
                });
        subscriptions.add(subscription);
    }

    private void handleSelfTaggingResponse(GetProfileTagListResponseForSignUp tagListModel) {
        WhoAreYouView view = view();
        if (view != null) {
            // Any exception while filtering or sorting is printed and reported to the view, and
            // the list is then not shown.
            try {
                // The order matters: the helpers read listTag, so it must hold the response before
                // filtering, and sorting then runs on the filtered list.
                listTag = tagListModel.results;
                filterTagsByShowInTabAndShowOnBoarding();
                sortByTagOrder();
                view.showListTagForSelfTagging(listTag);
            } catch (Exception e) {
                e.printStackTrace();
                view.showErrorLoadingUI(e);
            }
        }
    }

    private void sortByTagOrder() {
        // Sorts by the order field in ascending order; for example, orders 3, 1, 2 become 1, 2, 3.
        Collections.sort(listTag, (o1, o2) -> o1.order - o2.order);
    }

    /**
     * Removes tags from listTag in place in two passes: first by group rules that depend on
     * requiredTagsSelection together with the ecosystem experience match, then by the onboarding
     * flag.
     */
    private void filterTagsByShowInTabAndShowOnBoarding() {
        // Both values are computed from the full list before anything is removed, so the tagged
        // ecosystem tag is found even if a later rule removes it.
        TagForSignUp tagNaturalModel = getExperienceTag();
        List<TagForSignUp> experList = getExperienceTagList();
        HashSet<Long> selectedTagIds = new HashSet<>();
        // With required selection, any group that has a tagged tag counts as answered and loses
        // all its tags; for example, one tagged tag in group 7 removes every group-7 tag,
        // including itself.
        if(requiredTagsSelection) selectedTagIds = getSelectedGroupIds(listTag);
        Iterator<TagForSignUp> iterator = listTag.iterator();
        while (iterator.hasNext()) {
            TagForSignUp tagModel = iterator.next();
            if(!requiredTagsSelection){
                // Without required selection, only tags whose group is shown in the identity or
                // interest tab survive.
                if (!tagModel.tag_group.shown_in_tab.equals("identity") && !tagModel.tag_group.shown_in_tab.equals("interest")) {
                    iterator.remove();
                    continue;
                }
            }  else {
                if(!tagModel.tag_group.is_required){
                    iterator.remove();
                    continue;
                }

                // A tag with experience 0 passes this check; any other value must equal the tagged
                // ecosystem tag's id.
                if (tagNaturalModel != null && tagModel.tag_group.experience!=0 && tagModel.tag_group.experience != tagNaturalModel.tagId) {
                    iterator.remove();
                    continue;
                }

                if(tagModel.tag_group != null && selectedTagIds.contains(tagModel.tag_group.id)){
                    iterator.remove();
                    continue;
                }
            }

            // If there is no tagged ecosystem tag, or its group is not shown on onboarding, a tag
            // is matched only against the tagged tag (when there is one). Otherwise a tag may
            // match any ecosystem tag id. For example, with ecosystem tags 5 (tagged, shown) and
            // 9, experience 9 stays and experience 12 is removed.
            if (experList == null || experList.isEmpty() || tagNaturalModel == null || !tagNaturalModel.tag_group.show_on_onboarding) {
                if(tagNaturalModel != null&&tagModel.tag_group.experience!=0 && tagModel.tag_group.experience != tagNaturalModel.tagId) {
                    iterator.remove();
                    continue;
                }
            } else {
                List<Long> ListIdsCheck = new ArrayList<>();
                for (TagForSignUp tag : experList) {
                    ListIdsCheck.add(tag.tagId);
                }
                if (!ListIdsCheck.isEmpty()) {
                    if (tagModel.tag_group.experience != 0 && !ListIdsCheck.contains(tagModel.tag_group.experience)) {
                        iterator.remove();
                        continue;
                    }
                }
            }
        }

        // This pass runs on what the first pass left, and when isShowOnboarding is true it drops
        // every tag whose group is not shown on onboarding.
        Iterator<TagForSignUp> iterator2 = listTag.iterator();
        if (isShowOnboarding) {
            while (iterator2.hasNext()) {
                TagForSignUp tagModel = iterator2.next();
                if (isShowOnboarding && !tagModel.tag_group.show_on_onboarding) {
                    iterator2.remove();
                }
            }
        }
    }

    /**
     * Returns the first tagged tag in an ecosystem group, or null if there is none, so list order
     * decides which one wins.
     */
    private TagForSignUp getExperienceTag() {
        TagForSignUp tagNaturalModel = null;
        for (TagForSignUp tag : listTag) {
            if (tag.tag_group.is_ecosystem_group && tag.tagged) {
                tagNaturalModel = tag;
                break;
            }
        }
        return tagNaturalModel;
    }

    private List<TagForSignUp> getExperienceTagList() {
        List<TagForSignUp> expList = new ArrayList<>();
        for (TagForSignUp tag : listTag) {
            if (tag.tag_group.is_ecosystem_group) expList.add(tag);
        }
        return expList;
    }

    /**
     * A null or empty list gives an empty set, and tagged tags without a group are skipped.
     */
    private HashSet<Long> getSelectedGroupIds(List<TagForSignUp> list){
        HashSet<Long> selectedGroupIds = new HashSet<>();
        if(list != null && !list.isEmpty()){
            for(TagForSignUp tag: list){
                if(tag.tagged && tag.tag_group != null){
                    selectedGroupIds.add(tag.tag_group.id);
                }
            }
        }
        return selectedGroupIds;
    }

    /**
     * multiScan chooses which view callback receives the verified flag; a null response leaves the
     * loading UI showing.
     */
    void verifyTagCode(VerifyTagRequest request, boolean multiScan){
        WhoAreYouView view = view();
        if (view != null){
            view.showLoadingUI();
        }

        Subscription subscription = serverAPI.verifyTag(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(verifyTagRes -> {
                    if (verifyTagRes != null){
                        if (view != null) {
                            view.hideLoadingUI();
                            if (multiScan){
                                view.showResultVerifyCodeForMultiple(verifyTagRes.verified);
                            }else {
                                view.showResultVerifyCodeForNotMultiple(verifyTagRes.verified);
                            }
                        }
                    }
                },  e -> {
                    if (view != null) {
                        view.showErrorLoadingUI(e);
                    }
                });
        subscriptions.add(subscription);
    }

    void saveTagsList(List<Long> mainTagListId, List<Long> ecoTagListId) {
        WhoAreYouView view = view();
        if (view != null){
            view.showLoadingUI();
        }
    }

    void loadListTagChangeEcosystems(){
        WhoAreYouView view = view();
        if (view != null){
            view.showLoadingUI();
        }

        //Process load Tag list
        List listTags = new ArrayList<>();

        // Cancels a paging load that is still running, so an older load cannot keep sending its
        // own list to the view.
        if(tagsSubscription!=null&&!tagsSubscription.isUnsubscribed()){
            tagsSubscription.unsubscribe();
        }

        // Each page is turned into its results list. The results are appended, and the whole list
        // so far is shown again, so the view gets a growing list once per page.
        tagsSubscription = getUserExperiences(null)
                .concatMap(response -> Observable.just(response.results))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagsInfo -> {
                    if (tagsInfo != null) {
                        listTags.addAll(tagsInfo);
                    }

                    if (view != null) {
                        view.showListTagForSelfTagging(listTags);
                    }
                }, e -> {
                    if (view != null) {
                        view.showErrorLoadingUI(e);
                    }
                });
    }

    private Observable<GetProfileTagListChangeEcosystemsResponse> getUserExperiences(Integer page) {
        // Fetches pages recursively: null asks for the first page, the next call asks for 2, and
        // each later call asks for page+1, until a response has a null next. The request for the
        // next page is built only after the current response arrives, and concatWith keeps the
        // pages in order.
        return serverAPI.getTagsChangeEcosytems(page)
                .concatMap(response -> response.next == null?Observable.just(response):Observable.just(response).concatWith(getUserExperiences(page == null ? 2 : page+1)));
    }
}
