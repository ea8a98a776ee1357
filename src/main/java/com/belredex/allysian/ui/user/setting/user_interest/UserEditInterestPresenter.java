/*
 * Loads, filters and saves a user's interest tags and reports each step to the bound view.
 * getColorFromWhiteLabelSetting runs first; when its use case completes, it starts
 * getTagsInterests. That call fetches onboarding tags, keeps the identity-category tags shown in
 * the interest tab, sorts them by order, and can collect the already-tagged ones. The other calls
 * are independent. editAssignSelfTagging sends added and removed tag ids and closes the activity.
 * loadTagList sorts the user's own tags into location, identity and behavior lists. verifyTagCode
 * checks a tag code. Each network call runs on the io scheduler, delivers to the main thread, and
 * is registered in the inherited subscriptions.
 */
package com.belredex.allysian.ui.user.setting.user_interest;

import android.app.Activity;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AssignTagRequestForSignUp;
import com.belredex.allysian.data.api.models.VerifyTagRequest;
import com.belredex.allysian.data.database.homedata.TagForSignUp;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.domain.repository.user.UserProfileRepository;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class UserEditInterestPresenter extends Presenter<UserEditInterestView> {
    /**
     * Rebuilt by filterTagsByTagged as the subset of tagsList whose tagged flag is set; it is
     * replaced rather than cleared.
     */
    List<TagForSignUp> tagsListSelected = new ArrayList<>();
    /**
     * This and the next two lists are filled by filterLoadTagList according to category title;
     * this class only appends to them, so calling loadTagList again adds duplicates.
     */
    List<Tags> listSelectedLocation = new ArrayList<>();
    List<Tags> listSelectedPerformance = new ArrayList<>();
    List<Tags> listSelectedIdentity = new ArrayList<>();
    private final TagsRepository tagsRepository;
    private UserProfileRepository userProfileRepository;

    private ServerAPI serverAPI = Dependencies.getServerAPI();
    private GetUserEditInterest getUserEditInterest;
    /**
     * Replaced on each getTagsInterests call, then filled and sorted by filterTagsInterests before
     * it is handed to the view.
     */
    private List<TagForSignUp> tagsList = new ArrayList<>();

    UserEditInterestPresenter(GetUserEditInterest getUserEditInterest, TagsRepository tagsRepository, UserProfileRepository userProfileRepository) {
        this.tagsRepository = tagsRepository;
        this.userProfileRepository = userProfileRepository;
        this.getUserEditInterest = getUserEditInterest;
    }



    void getTagsInterests(boolean openInterestsByMain) {
        UserEditInterestView view = view();
        // A fresh list keeps a repeated load from stacking its results onto the previous ones.
        tagsList = new ArrayList<>();
        if (view != null) view.showLoadingTagsUI();
        subscriptions.add(tagsRepository.getOnboardingSelfTaggingForEditProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagsForSignUpResponse -> {
                    if (view != null) {
                        // Exceptions from filtering or display are reported to the view;
                        // showContentTagsUI is skipped when one occurs.
                        try {
                            view.hideLoadingTagsUI();
                            filterTagsInterests(tagsForSignUpResponse.results);
                            if (openInterestsByMain) {
                                // Runs after filtering, so the selected list holds only tagged
                                // tags that passed the interest filter.
                                filterTagsByTagged(tagsList);
                            }
                            view.showContentTagsUI(tagsList);
                        } catch (Exception e) {
                            Toast.makeText(view.getContext(), R.string.error_get_tag, Toast.LENGTH_SHORT).show();
                            view.showErrorLoadingUI(e);
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), R.string.error_get_tag, Toast.LENGTH_SHORT).show();
                        view.showErrorLoadingUI(throwable);
                    }
                }));
    }

    private void filterTagsInterests(List<TagForSignUp> tagForSignUps) {
        TagForSignUp experienceTag = getExperienceTag(tagForSignUps);
        for (TagForSignUp t : tagForSignUps) {
            // Keeps tags whose category hashkey is identity and whose group is shown in the
            // interest tab; a tag with a null category or group is skipped.
            if (t.tag_category != null && t.tag_category.hashkey.equals("identity") && t.tag_group != null && t.tag_group.shown_in_tab.equals("interest")) {
                // With no tagged ecosystem tag, every matching tag is kept. If the experience
                // tag's id is 5, groups with experience 0 or 5 are kept and a group with
                // experience 3 is dropped.
                if (experienceTag == null || t.tag_group.experience == 0 || t.tag_group.experience == experienceTag.tagId) {
                    tagsList.add(t);
                }
            }
        }
        // Ascending by order; Collections.sort is stable, so orders 3, 1, 1 become 1, 1, 3 and the
        // two 1s keep their response order.
        Collections.sort(tagsList, (g1, g2) -> Integer.valueOf(g1.order).compareTo(Integer.valueOf(g2.order)));
    }

    private TagForSignUp getExperienceTag(List<TagForSignUp> tagForSignUps) {
        for (TagForSignUp t : tagForSignUps) {
            // Returns the first tagged tag in an ecosystem group; a null result turns off the
            // experience filter above.
            if (t.tag_group != null && t.tag_group.is_ecosystem_group && t.tagged) return t;
        }
        return null;
    }


    /**
     * On success hides loading and finishes the view's context, so that context must be an
     * Activity.
     */
    void editAssignSelfTagging(List<Long> longsAdd, List<Long> longsRemove, boolean save) {
        UserEditInterestView view = view();
        if (view != null) {
            view.showLoadingTagsUI();
        }
        subscriptions.add(serverAPI.editAssignSelfTagging(new AssignTagRequestForSignUp(longsAdd, longsRemove))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view != null) {
                        view.hideLoadingTagsUI();
                        ((Activity) view.getContext()).finish();
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showErrorLoadingUI(throwable);
                    }
                }));
    }


    private void filterTagsByTagged(List<TagForSignUp> touch) {
        tagsListSelected = new ArrayList<>();
        for (TagForSignUp t : touch) {
            if (t.tagged) {
                tagsListSelected.add(t);
            }
        }
    }

    void loadTagList() {
        UserEditInterestView view = view();
        UserDBEntity user = UserDBEntity.get();
        // With no stored user, nothing is requested and the view gets no callback.
        if (user == null) return;
        // The current user's id is passed as both arguments.
        subscriptions.add(userProfileRepository.getTagsNotMe(user.user_id, user.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagsPagedResponse -> {
                    if (view != null) {
                        filterTagsFormatIdentity(tagsPagedResponse.results);
                        filterLoadTagList(tagsPagedResponse.results, view);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showErrorLoadingUI(throwable);
                    }
                }));
    }

    private void filterTagsFormatIdentity(List<Tags> tagsResults) {
        // Removing through the iterator edits the list in place without the
        // ConcurrentModificationException that removal inside a for-each loop would raise.
        Iterator<Tags> tagsIterable = tagsResults.iterator();
        while (tagsIterable.hasNext()) {
            Tags tag = tagsIterable.next();
            // Each tag must carry a non-null category here.
            if (tag.tag_category.hashkey.equals("formatted_identity")) {
                tagsIterable.remove();
            }
        }
    }

    private void filterLoadTagList(List<Tags> tagsResults, UserEditInterestView view) {
        for (Tags t : tagsResults) {
            // Exact, case-sensitive title match; Behavior tags go to listSelectedPerformance, and
            // other titles are ignored.
            switch (t.tag_category.title) {
                case "Location":
                    listSelectedLocation.add(t);
                    break;
                case "Identity":
                    listSelectedIdentity.add(t);
                    break;
                case "Behavior":
                    listSelectedPerformance.add(t);
                    break;
            }
        }
        // Called once after bucketing, even when all three lists stay empty.
        view.showSuccessLoadTagList();
    }

    void verifyTagCode(VerifyTagRequest request) {
        UserEditInterestView view = view();
        if (view != null) view.showLoadingTagsUI();
        subscriptions.add(serverAPI.verifyTag(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(verifyTagResponse -> {
                    // A null response leaves the loading indicator showing.
                    if (verifyTagResponse != null && view != null) {
                        view.hideLoadingTagsUI();
                        view.showResultVerifyCodeForMultiple(verifyTagResponse.verified);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showErrorLoadingUI(throwable);
                    }
                }));
    }


    public void getColorFromWhiteLabelSetting(boolean openInterestsByMain) {
        getUserEditInterest.execute(new DefaultSubscriber<UserEditInterestWL>() {

            @Override
            public void onNext(UserEditInterestWL signupPrimRespWSModel) {
                super.onNext(signupPrimRespWSModel);
                UserEditInterestView viewINF = view();
                if (viewINF != null) {
                    viewINF.getColorFromWhiteLabelSetting(signupPrimRespWSModel);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Starts the tag load only after the white-label use case completes; on error
                // onCompleted is not called, so tags are not loaded.
                getTagsInterests(openInterestsByMain);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


}
