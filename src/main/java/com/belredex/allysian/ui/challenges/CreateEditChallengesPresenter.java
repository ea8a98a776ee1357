/*
 * Loads three sets of profile tags for the current user (identity, location and behavior), shows
 * one set at a time on the challenge screen, and asks the server for users who match chosen tags.
 * getTags starts the three loads in parallel, but only the identity result updates the screen at
 * once. The other two results are stored for filterTags to show when the user picks that group.
 * For location, filterTags polls once a second until tags exist, then shows them. Most methods
 * return early when no user is stored, and Rx results are observed on the main thread.
 */
package com.belredex.allysian.ui.challenges;

import android.util.Log;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CreateEditChallengesPresenter extends Presenter<CreateEditChallengesView> {
    private final GetBrandingColor getBrandingColor;

    List<Tags> tagsList;
    private final TagsRepository tagsRepository;
    /**
     * The three tag lists start empty, so picking a group before its request returns shows an
     * empty list rather than failing on null.
     */
    private List<Tags> tagsLocation = new ArrayList<>();
    private List<Tags> tagsIdentity = new ArrayList<>();
    private List<Tags> tagsPerformance = new ArrayList<>();
    /**
     * Holds only the location polling subscription, so it can be cancelled when the user picks
     * another group.
     */
    private Subscription subscription;

    private final ServerAPI serverAPI;

    public CreateEditChallengesPresenter(GetBrandingColor getBrandingColor, TagsRepository tagsRepository) {
        // The API comes from Dependencies rather than the constructor, unlike the other
        // collaborators.
        this.serverAPI = Dependencies.getServerAPI();
        this.tagsRepository = tagsRepository;
        this.getBrandingColor = getBrandingColor;
    }

    /**
     * Shows the identity group first, with an empty selection label, and hides the loading state
     * that getTags showed; it reads view() again rather than using the caller's copy.
     */
    private void initTags(){
        CreateEditChallengesView view = view();
        if (view != null) {
             view.hideLoadingTagsUI();
            view.showContentTagsUI(tagsIdentity, "");
        };
    }

    /**
     * Matches selected literally: "Identity" and "Location" pick their lists, and any other string
     * falls through to the behavior tags held in tagsPerformance.
     */
    void filterTags(String selected) {
        CreateEditChallengesView view = view();
        UserDBEntity user = UserDBEntity.get();
        if (user == null) return;
        if (view == null) return;
        List<Tags> tagsSet= null;
        switch (selected){
            case "Identity":
                tagsSet = tagsIdentity;
                // Cancelling location polling here runs its unsubscribe hook, which may show
                // location tags; the call at the end then replaces them with the chosen group.
                if(subscription != null && subscription.isUnsubscribed() == false){
                    subscription.unsubscribe();
                }
                break;
            case "Location":
                // This empty placeholder is shown straight away, so the old group disappears while
                // location tags load.
                List<Tags> finalTagsSet = new ArrayList<>();
                if (subscription != null && subscription.isUnsubscribed() == false) {
                    subscription.unsubscribe();
                }
                // Poll location tags every second until they arrive, then show them
                subscription = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> {
                            // Each tick starts a fresh read of local tags and only stores the
                            // result; showing it happens on unsubscribe.
                            tagsRepository.getLocalTags(user.user_id)
                                    .subscribe(getProfileTagListResponse -> {
                                        tagsLocation = getProfileTagListResponse.results;
                                    }, Throwable::printStackTrace);
                        }).doOnUnsubscribe(() -> {
                            // Runs on every unsubscribe, including the one caused by picking
                            // another group, so it shows the location list only when that list is
                            // non-empty.
                            if (tagsLocation.size() > 0) {
                                view.showContentTagsUI(tagsLocation, selected);
                                view.hideLoadingTagsProgressUI();
                            }
                        }).subscribe(aLong -> {
                            // The first tick that finds a non-empty tagsLocation cancels the
                            // polling, and that fires the display hook above.
                            if (tagsLocation.size() > 0) {
                                if (subscription != null && subscription.isUnsubscribed() == false) {
                                    subscription.unsubscribe();
                                }
                            }
                        }, Throwable::printStackTrace);
                // Also registered with the presenter's shared subscriptions, alongside the field
                // that filterTags uses to cancel it.
                subscriptions.add(subscription);
                tagsSet = finalTagsSet;
                break;
            default:
                tagsSet = tagsPerformance;
                if(subscription != null && subscription.isUnsubscribed() == false){
                    subscription.unsubscribe();
                }
                break;
        }
        view.showContentTagsUI(tagsSet, selected);
    }

    /**
     * Runs the branding colour use case; its result and any error go to
     * GetBrandingColorSubscriber, which passes them on to DefaultSubscriber.
     */
    public void getBrandingColor() {
        getBrandingColor.execute(new GetBrandingColorSubscriber());
    }

    private class GetBrandingColorSubscriber extends DefaultSubscriber<String> {
        @Override
        public void onNext(String result) {
            super.onNext(result);
            CreateEditChallengesView view = view();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }

    /**
     * Shows the loading state, then starts three independent requests if a user is stored; with no
     * user it returns after showing loading and sends no request.
     */
    public void getTags(){
        CreateEditChallengesView view = view();
        if (view != null) {
            view.showLoadingTagsUI();
        }
        UserDBEntity user = UserDBEntity.get();

        if (user == null) return;
        subscriptions.add(
                tagsRepository.getIdentityTags(user.user_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                getProfileTagListResponse -> {
                                    // The captured view is the one present when getTags was
                                    // called, and initTags reads view() again; an exception from
                                    // initTags is logged here, so the toast below only reports
                                    // load failures.
                                    tagsIdentity = getProfileTagListResponse.results;
                                    if (view != null) {
                                        try {
                                            initTags();
                                        } catch (Exception e) {
                                            Log.d("TAG", "getTags: "+e.toString());
                                        }
                                    }
                                },
                                throwable -> {
                                    // Only a failed identity load is reported to the user;
                                    // failures of the other two loads are printed and leave their
                                    // lists as they were.
                                    if (view != null) {
                                        Toast.makeText(view.getContext(), R.string.error_get_tags, Toast.LENGTH_SHORT).show();
                                        view.showErrorLoadingUI(throwable);
                                    }
                                }
                        )
        );
        // Location and behavior results are stored without refreshing the screen; filterTags shows
        // them later.
        subscriptions.add(
                tagsRepository.getLocalTags(user.user_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(profileTagList -> tagsLocation = profileTagList.results,
                                Throwable::printStackTrace)
        );
        subscriptions.add(
                tagsRepository.getBehaviorTags(user.user_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(profileTagList -> tagsPerformance = profileTagList.results,
                                Throwable::printStackTrace)
        );
    }

    /**
     * Requests the users who carry the checked tags, joining the tags with AND or OR and passing 1
     * or 0 for isCurrentUserConfirmedMe.
     */
    void getTargetUsers(List<Tags> tags, boolean isFilterByAnd, boolean isCurrentUserConfirmedMe) {
        CreateEditChallengesView view = view();
        if (view != null) {
            view.showLoadingTagsUI();
        }
        // Builds a comma-separated id list from checked tags only: tags 3 (checked), 5 (unchecked)
        // and 7 (checked) give "3,7", and no checked tags give an empty string.
        StringBuilder tagIds = new StringBuilder();
        for (Tags tag: tags) {
            if (tag.isChecked) {
                if (tagIds.length() == 0) {
                    tagIds.append(tag.tagId);
                } else {
                    tagIds.append(",").append(tag.tagId);
                }
            }
        }
        Timber.d("tag Ids: %s", tagIds.toString());
        UserDBEntity user = UserDBEntity.get();
        // With no stored user the method returns here, after loading was shown and without sending
        // a request.
        if (user == null) return;
        subscriptions.add(
                serverAPI.getTargetUsers(user.user_id, tagIds.toString(), (isFilterByAnd ? "AND" : "OR"), 0, isCurrentUserConfirmedMe ? 1 : 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                targetUsersResponse -> {
                                },
                                throwable -> {
                                    // Reads view() again at failure time, since the screen may
                                    // have detached while the request ran.
                                    CreateEditChallengesView currentView = view();
                                    if (currentView != null) {
                                        currentView.showErrorLoadingUI(throwable);
                                    }
                                }
                        )
        );
    }
}
