/*
 * Loads the tag lists used to target a post and drives the tag area of a CreateEditPostView.
 * getTags fills three separate lists from repository requests run on the io scheduler and observed
 * on the main thread, and only the identity result updates the view. filterTags picks one list by
 * type, polling for local tags until some arrive. getTargetUsers sends the checked tags to the
 * server.
 */
package com.belredex.allysian.ui.channel.post;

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

public class CreateEditPostPresenter extends Presenter<CreateEditPostView> {

    private final ServerAPI serverAPI;
    private final GetBrandingColor getBrandingColor;
    private final TagsRepository tagsRepository;
    /**
     * Each list starts empty and is replaced as a whole by the matching response, so a reader that
     * runs before a response arrives sees an empty list.
     */
    private List<Tags> tagsLocation = new ArrayList<>();
    private List<Tags> tagsIdentity = new ArrayList<>();
    private List<Tags> tagsPerformance = new ArrayList<>();
    /**
     * Holds only the Location polling started in filterTags; each filterTags call unsubscribes it
     * if it is still running, before choosing a list.
     */
    private Subscription subscription;
    List<Tags> tagsList;

    public CreateEditPostPresenter(
        GetBrandingColor getBrandingColor,
        TagsRepository tagsRepository
    ) {
        serverAPI = Dependencies.getServerAPI();
        this.tagsRepository = tagsRepository;
        this.getBrandingColor = getBrandingColor;
    }

    private void initTags(){
        CreateEditPostView view = view();
        if (view == null) {
            return;
        }

        view.hideLoadingTagsUI();
        view.showContentTagsUI(tagsIdentity, "");
    }

    public void getBrandingColor() {
        getBrandingColor.execute(new GetBrandingColorSubscriber());
    }

    private class GetBrandingColorSubscriber extends DefaultSubscriber<String> {

        @Override public void onNext(String color) {
            super.onNext(color);
            CreateEditPostView view = view();
        }

        @Override public void onError(Throwable e) {
            super.onError(e);
        }
    }

    public void getTags() {
        // The view is captured once here and reused inside the callbacks, so they act on the view
        // that was present when getTags was called.
        CreateEditPostView view = view();

        if (view != null) {
            view.showLoadingTagsUI();
        }

        UserDBEntity user = UserDBEntity.get();
        if (user == null) {
            return;
        }

        subscriptions.add(tagsRepository.getIdentityTags(user.user_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
                tagsIdentity = response.results;

                if (view != null) {
                    // Exceptions thrown while updating the view are logged at debug level and not
                    // passed on, so they do not route this subscription into its error callback.
                    try {
                        initTags();
                    }catch (Exception e){
                       Log.d("TAG", "getTags: " + e.toString());
                    }
                }
            }, e -> {
                // A failed identity request shows a short toast and the view's error state,
                // whereas the other two requests only print their stack traces.
                if (view != null) {
                    Toast.makeText(view.getContext(), R.string.error_get_tags, Toast.LENGTH_SHORT).show();
                    view.showErrorLoadingUI(e);
                }
            }));

        // Local and behavior tags are only stored for later use by filterTags, and the three
        // requests may complete in any order.
        subscriptions.add(tagsRepository.getLocalTags(user.user_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> tagsLocation = response.results,
                Throwable::printStackTrace));

        subscriptions.add(tagsRepository.getBehaviorTags(user.user_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> tagsPerformance = response.results,
                Throwable::printStackTrace));
    }

    /**
     * Joins the ids of the checked tags with commas: tags 3 (checked), 5 (unchecked) and 7
     * (checked) give "3,7", and with none checked the string is empty. flagAnd selects "AND" or
     * "OR", and isUsers is sent as 1 or 0.
     */
    void getTargetUsers(List<Tags> tags, boolean flagAnd, boolean isUsers) {
        CreateEditPostView view = view();

        if (view != null) {
            view.showLoadingTagsUI();
        }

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
        if (user == null) {
            return;
        }

        subscriptions.add(serverAPI.getTargetUsers(user.user_id, tagIds.toString(),
            flagAnd ? "AND" : "OR", 0, isUsers ? 1 : 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {

            }, e -> {
                if (view != null) {
                    view.showErrorLoadingUI(e);
                }
            }));
    }

    /**
     * tagType must be non-null, since a switch on a null String throws NullPointerException; any
     * value other than "Location" or "Identity" selects the behavior tags.
     */
    void filterTags(String tagType) {
        CreateEditPostView view = view();
        UserDBEntity user = UserDBEntity.get();
        if (user == null) {
            return;
        }

        if (view == null) {
            return;
        }

        List<Tags> list = new ArrayList<>();

        switch (tagType) {
            case "Location":
                // For Location, the list passed to the view at the end of this method stays empty;
                // the real tags appear later through the doOnUnsubscribe step below.
                list = new ArrayList<>();
                // Poll local tags every second until some are available, then show them
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                // Each one-second tick requests local tags again and stores the response, then the
                // subscriber checks tagsLocation, so a response that arrives asynchronously is
                // picked up on a later tick.
                subscription = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        tagsRepository.getLocalTags(user.user_id)
                            .subscribe(response -> tagsLocation = response.results,
                                Throwable::printStackTrace);
                    })
                    .doOnUnsubscribe(() -> {
                        if (tagsLocation.size() > 0) {
                            view.showContentTagsUI(tagsLocation, tagType);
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
            case "Identity":
                list = tagsIdentity;
                // Stopping the polling here runs doOnUnsubscribe first, which may show location
                // tags; showContentTagsUI is then called with the identity list after it.
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                break;
            default:
                list = tagsPerformance;
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                break;
        }
        view.showContentTagsUI(list, tagType);
    }
}
