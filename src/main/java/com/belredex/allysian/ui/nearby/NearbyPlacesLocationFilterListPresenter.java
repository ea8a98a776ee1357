/*
 * Loads three groups of tags for the signed-in user, lets the view switch between them, and asks
 * the server how many users match the checked tags. getTags starts three independent repository
 * reads at once. The identity result is shown as soon as it arrives, while the location and
 * behavior results are only stored in fields for filterTags to use later. filterTags picks one
 * stored group by name, and for "Location" it polls the local tags once a second until a non-empty
 * list appears. The field subscription holds that polling job, and every branch of filterTags
 * cancels it first, so at most one poll runs.
 */
package com.belredex.allysian.ui.nearby;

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

public class NearbyPlacesLocationFilterListPresenter
        extends Presenter<NearbyPlacesLocationFilterListActivityView>
        implements INearbyPlacesLocationFilterListPresenter {

    private final ServerAPI serverAPI;
    private final GetBrandingColor getBrandingColor;
    private final TagsRepository tagsRepository;
    public List<Tags> tagsList;
    /**
     * Each list starts empty, so the size checks and showContentTagsUI have a list before any
     * response arrives. Each list is replaced whole by the result of its request, not filled in
     * place.
     */
    private List<Tags> tagsLocation = new ArrayList<>(), tagsIdentity = new ArrayList<>(), tagsPerformance = new ArrayList<>();
    private Subscription subscription;

    /**
     * Creates an empty list on the first call, so callers never get null from here unless tagsList
     * was set to null from outside.
     */
    @Override
    public List<Tags> getTagsList() {
        if (tagsList == null) {
            tagsList = new ArrayList<>();
        }
        return tagsList;
    }

    /**
     * Runs once the identity tags arrive. It shows the identity group with an empty tag name,
     * which makes identity the first group on screen.
     */
    private void initTags() {
        final NearbyPlacesLocationFilterListActivityView view = view();
        if (view == null) {
            return;
        }
        view.hideLoadingTagsUI();
        view.showContentTagsUI(tagsIdentity, "");
    }

    @Override
    public void bindView(NearbyPlacesLocationFilterListActivityView view) {
        super.bindView(view);
    }

    /**
     * serverAPI comes from the global Dependencies holder, while the other two collaborators are
     * passed in.
     */
    NearbyPlacesLocationFilterListPresenter(GetBrandingColor getBrandingColor, TagsRepository tagsRepository) {
        serverAPI = Dependencies.getServerAPI();
        this.tagsRepository = tagsRepository;
        this.getBrandingColor = getBrandingColor;
    }

    /**
     * Matching is exact and case-sensitive: only "Identity" and "Location" are recognised, and any
     * other string falls through to the behavior list. A null tag throws NullPointerException at
     * the switch. With no stored user or no view, nothing changes.
     */
    @Override
    public void filterTags(String tag) {
        final NearbyPlacesLocationFilterListActivityView view = view();
        final UserDBEntity user = UserDBEntity.get();

        if (user == null) {
            return;
        }

        if (view == null) {
            return;
        }

        List<Tags> tmp = null;
        switch (tag) {
            case "Identity":
                tmp = tagsIdentity;
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                break;
            case "Location":
                // Starts empty, so the call after the switch clears the screen until polling finds
                // location data.
                tmp = new ArrayList<>();
                /** Cause cant get tags immediate, so we need to loop and apply
                 * at this time, data is ready to display
                 * */
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                // The first tick comes after one second, so the field subscription is already
                // assigned when the subscriber reads it. On each tick the local tags are read
                // again into tagsLocation. If that read completes synchronously, the same tick
                // sees the result; otherwise a later tick does. A tick that finds a non-empty list
                // unsubscribes, and doOnUnsubscribe then shows the list and hides the progress.
                // Switching to another group also fires doOnUnsubscribe, but the showContentTagsUI
                // call after the switch runs later and wins.
                subscription = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> tagsRepository.getLocalTags(user.user_id)
                                .subscribe(getTagsListResponse ->
                                        tagsLocation = getTagsListResponse.results, Throwable::printStackTrace))
                        .doOnUnsubscribe(() -> {
                            if (tagsLocation.size() > 0) {
                                view.showContentTagsUI(tagsLocation, tag);
                                view.hideLoadingTagsProgressUI();
                            }
                        })
                        .subscribe(aLong -> {
                            if (tagsLocation.size() > 0) {
                                if (subscription != null && !subscription.isUnsubscribed()) {
                                    subscription.unsubscribe();
                                }
                            }
                        }, Throwable::printStackTrace);
                subscriptions.add(subscription);
                break;
            default:
                tmp = tagsPerformance;
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                break;
        }
        // Runs for every branch. In the Location case it shows the empty list first and replaces
        // whatever group was on screen.
        view.showContentTagsUI(tmp, tag);
    }

    @Override
    public void getBrandingColor() {
        // The result is delivered to GetBrandingColorSubscriber below.
        getBrandingColor.execute(new GetBrandingColorSubscriber());
    }

    /**
     * The loading UI is shown before the user check, so with no stored user the method returns and
     * leaves the loading UI in place. Only the identity request updates the screen or reports an
     * error. A failure in either of the other two only prints a stack trace and keeps that list's
     * previous value.
     */
    @Override
    public void getTags() {
        final NearbyPlacesLocationFilterListActivityView view = view();
        if (view != null) {
            view.showLoadingTagsUI();
        }

        final UserDBEntity user = UserDBEntity.get();
        if (user == null) {
            return;
        }
        subscriptions.add(tagsRepository.
                getIdentityTags(user.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getTagsListResponse -> {
                            // view here is the one captured when getTags was called, whereas
                            // initTags reads view() again.
                            tagsIdentity = getTagsListResponse.results;
                            if (view != null) {
                                // Any exception from updating the view is logged rather than
                                // passed to the error callback below.
                                try {
                                    initTags();
                                } catch (Exception e) {
                                    Log.d("TAG", "getTags: "+ e.toString());
                                }
                            }
                        }
                        , e -> {
                            if (view != null) {
                                Toast.makeText(view.getContext(), R.string.error_get_tags, Toast.LENGTH_SHORT).show();
                                view.showErrorLoadingUI(e);
                            }
                        }));

        subscriptions.add(tagsRepository.getLocalTags(user.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response ->
                        tagsLocation = response.results, Throwable::printStackTrace));

        subscriptions.add(tagsRepository.getBehaviorTags(user.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response ->
                        tagsPerformance = response.results, Throwable::printStackTrace));
    }

    /**
     * Joins the ids of the checked tags with commas. For example, tags 3 (checked), 7 (unchecked)
     * and 9 (checked) give "3,9". If none are checked, an empty string is sent. The "OR" and the
     * two zeros are passed as they are.
     */
    @Override
    public void getTargetUsers(List<Tags> data, boolean femaleGenderFlag, boolean maleGenderFlag) {
        final NearbyPlacesLocationFilterListActivityView view = view();
        if (view != null) {
            view.showLoadingTagsUI();
        }

        StringBuilder sb = new StringBuilder();
        for (Tags tag : data) {
            if (tag.isChecked) {
                // Putting the first id without a separator keeps the string free of a leading
                // comma.
                if (sb.length() == 0) {
                    sb.append(tag.tagId);
                } else {
                    sb.append(",");
                    sb.append(tag.tagId);
                }
            }
        }
        Timber.d("tag Ids: %s", sb.toString());

        // As in getTags, the loading UI is already shown when a missing user makes this return.
        final UserDBEntity user = UserDBEntity.get();
        if (user == null) {
            return;
        }
        // Errors from this request are shown on the screen when a view is attached.
        subscriptions.add(serverAPI.getTargetUsers(user.user_id, sb.toString(), "OR", 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    if (view != null) {
                        view.showUserCount(integer);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showErrorLoadingUI(throwable);
                    }
                }
        ));
    }

    /**
     * Forwards both events to DefaultSubscriber.
     */
    private class GetBrandingColorSubscriber extends DefaultSubscriber<String> {
        @Override
        public void onNext(String brandingColorHexCode) {
            super.onNext(brandingColorHexCode);
            final NearbyPlacesLocationFilterListActivityView view = view();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }

}
