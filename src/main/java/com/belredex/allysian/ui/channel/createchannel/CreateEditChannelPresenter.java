/*
 * Loads three groups of tags for the stored user, keeps them in fields, and tells the view which
 * group to show. getTags should run first: the identity result hides loading and shows identity
 * tags, while the location and behavior results are only stored for later. filterTags then picks a
 * group by an exact type string, polling local tags each second for "Location" until some exist.
 * getTargetUsers joins the ids of checked tags and requests matching users. Each request is added
 * to the inherited subscriptions container.
 */
package com.belredex.allysian.ui.channel.createchannel;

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

public class CreateEditChannelPresenter extends Presenter<CreateEditChannelView> {
    List<Tags> tagsList;
    /**
     * Each list is replaced whole by the latest repository result. Each starts empty, so size
     * checks and display work before any load finishes.
     */
    private List<Tags> tagsLocation = new ArrayList<>();
    private List<Tags> tagsIdentity = new ArrayList<>();
    private List<Tags> tagsPerformance = new ArrayList<>();
    /**
     * Holds only the location poll from filterTags. Every branch of filterTags unsubscribes it, so
     * at most one poll runs at a time.
     */
    private Subscription subscription;
    private final ServerAPI serverAPI;
    private final TagsRepository tagsRepository;
    private final GetBrandingColor getBrandingColor;

    public CreateEditChannelPresenter(GetBrandingColor getBrandingColor, TagsRepository tagsRepository) {
        super();
        serverAPI = Dependencies.getServerAPI();
        this.tagsRepository = tagsRepository;
        this.getBrandingColor = getBrandingColor;
    }

    /**
     * Called after identity tags arrive. It shows them with an empty type string.
     */
    private void initTags() {
        CreateEditChannelView view = view();
        if (view != null) {
            view.hideLoadingTagsUI();
            view.showContentTagsUI(tagsIdentity, "");
        }
    }

    /**
     * Type matching is exact and case-sensitive, and any unknown type falls back to the
     * performance list. With no stored user or no view, nothing changes.
     */
    void filterTags(String type) {
        CreateEditChannelView view = view();
        UserDBEntity user = UserDBEntity.get();
        if (user == null)
            return;

        if (view == null)
            return;

        List<Tags> filterTags;
        switch (type) {
            case "Identity":
                filterTags = tagsIdentity;
                if (subscription != null && !subscription.isUnsubscribed())
                    subscription.unsubscribe();
                break;
            case "Location":
                // Polls local tags every second until some arrive, then shows them
                if (subscription != null && !subscription.isUnsubscribed())
                    subscription.unsubscribe();
                // Each one-second tick re-reads local tags into tagsLocation. A tick that finds
                // the list non-empty unsubscribes, and doOnUnsubscribe then shows those tags. For
                // example, if getTags already loaded three location tags, the first tick ends the
                // poll after about one second. doOnUnsubscribe also runs when another type
                // unsubscribes this poll, but the show at the end of that call then replaces what
                // it displayed.
                subscription = Observable.interval(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> {
                            tagsRepository.getLocalTags(user.user_id)
                                    .subscribe(s -> tagsLocation = s.results, Throwable::printStackTrace);
                        })
                        .doOnUnsubscribe(() -> {
                            if (tagsLocation.size() > 0) {
                                view.showContentTagsUI(tagsLocation, type);
                                view.hideLoadingTagsProgressUI();
                            }
                        })
                        .subscribe(x -> {

                            if (tagsLocation.size() > 0) {
                                if (subscription != null && !subscription.isUnsubscribed())
                                    subscription.unsubscribe();
                            }

                        }, Throwable::printStackTrace);
                // Also added to the shared container, so it is released along with the presenter's
                // other requests.
                subscriptions.add(subscription);
                // An empty list is shown at once; the polled tags replace it once they are found.
                filterTags = new ArrayList<>();
                break;
            case "Performance":
                filterTags = tagsPerformance;
                if (subscription != null && !subscription.isUnsubscribed())
                    subscription.unsubscribe();
                break;
            default:
                filterTags = tagsPerformance;
                if (subscription != null && !subscription.isUnsubscribed())
                    subscription.unsubscribe();
                break;
        }

        view.showContentTagsUI(filterTags, type);
    }

    /**
     * Runs the branding-color use case with the subscriber declared below.
     */
    public void getBrandingColor() {
        getBrandingColor.execute(new GetBrandingColorSubscriber());
    }

    private class GetBrandingColorSubscriber extends DefaultSubscriber<String> {

        @Override
        public void onError(Throwable e) {
            super.onError(e);

        }

        @Override
        public void onNext(String response) {
            super.onNext(response);
            CreateEditChannelView view = view();
        }
    }

    /**
     * Starts three separate requests. Only the identity result touches the UI; the other two just
     * fill the lists that filterTags reads.
     */
    public void getTags() {
        CreateEditChannelView view = view();
        if (view != null)
            view.showLoadingTagsUI();
        UserDBEntity user = UserDBEntity.get();
        if (user == null)
            return;
        subscriptions.add(tagsRepository.getIdentityTags(user.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    tagsIdentity = r.results;
                    // Checks the view captured when getTags was called, while initTags fetches
                    // view() again.
                    if (view != null) {
                        try {
                            initTags();
                        } catch (Exception e) {
                            Log.d("TAG", "getTags: " + e.toString());
                        }
                    }
                }, error -> {
                    // On failure, shows a short toast and puts the view into its error state.
                    if (view != null) {
                        Toast.makeText(view.getContext(), R.string.error_get_tags, Toast.LENGTH_SHORT).show();
                        view.showErrorLoadingUI(error);
                    }
                }));

        subscriptions.add(tagsRepository.getLocalTags(user.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    tagsLocation = r.results;
                }, Throwable::printStackTrace));

        subscriptions.add(tagsRepository.getBehaviorTags(user.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    tagsPerformance = r.results;
                }, Throwable::printStackTrace));
    }

    /**
     * Joins the ids of checked tags with commas. For example, ids 4 (checked), 7 (unchecked) and 9
     * (checked) give "4,9", and no checked tags give an empty string.
     */
    void getTargetUsers(List<Tags> tags, boolean andOr, boolean profileLevel) {
        CreateEditChannelView view = view();
        // Loading is shown before the user check, so it is shown even when the method returns
        // early with no user.
        if (view != null)
            view.showLoadingTagsUI();

        StringBuilder tagIds = new StringBuilder();
        for (Tags tag : tags) {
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
        if (user == null)
            return;
        // andOr selects "AND" when true and "OR" when false. profileLevel is sent as 1 or 0, and
        // the fourth argument is always 0.
        subscriptions.add(serverAPI.getTargetUsers(user.user_id, tagIds.toString(), andOr ? "AND" : "OR", 0, profileLevel ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {

                }, e -> {
                    // A failed request puts the view into its error state, if a view was present
                    // at call time.
                    if (view != null)
                        view.showErrorLoadingUI(e);
                }));
    }
}
