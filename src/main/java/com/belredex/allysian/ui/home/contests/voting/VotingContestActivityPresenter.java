/*
 * Drives the selfie contest screen from three sources: a branding color use case, the contest
 * repository and the server API. countPhotos loads page one of the user's photos into the
 * contest's Selfie held by VotingContestManager, then lets the view build its tabs. uploadPhoto
 * sends a file, enters the result in the contest and updates that same Selfie. Every result comes
 * back on the main thread and reaches the view only if one is attached at that moment.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.widget.RadioGroup;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ActionSelfieStep;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.ContestsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.voting.manager.ChangeStatusListener;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.utils.ProgressRequestBody;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Presenter of the selfie contest screen: the branding color, the user's own photos (which decide
 * the tabs shown) and the upload of a new photo to the contest.
 */
class VotingContestActivityPresenter extends Presenter<VotingContestActivityPresenter.View> {

    /**
     * The contest whose photos countPhotos loads.
     */
    private final String contestId;
    private final ContestsRepository contestsRepository;
    private final GetBrandingColor getBrandingColor;
    private final ServerAPI serverAPI;

    VotingContestActivityPresenter(String contestId, ContestsRepository contestsRepository, GetBrandingColor getBrandingColor) {
        this.contestId = contestId;
        this.contestsRepository = contestsRepository;
        this.getBrandingColor = getBrandingColor;
        // Taken from Dependencies rather than passed in like the repository.
        this.serverAPI = Dependencies.getServerAPI();
    }

    @SuppressWarnings("unchecked")
    void getBrandingColor() {
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String color) {
                // If the view is gone or the color is missing, nothing is applied.
                View view = view();
                if (view != null && color != null) {
                    view.setupBrandingColor(color);
                }
            }
        });
    }

    /**
     * Loads the first page of the user's own photos into the contest; the tabs are built once it
     * is known whether the user has any.
     */
    void countPhotos() {
        // Without a view or a Selfie for the contest, nothing is loaded and no spinner is shown.
        Selfie selfie = VotingContestManager.getsInstance().getSelfie(contestId);
        View view = view();
        if (view == null || selfie == null) {
            return;
        }
        view.showLoading();
        subscriptions.add(contestsRepository.getMyPhotosSelfie(contestId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null response stores nothing, yet the tabs below are still built.
                    if (response != null) {
                        selfie.setMyPhoto(response, true);
                        // Records page 1 as the last page of own photos loaded.
                        selfie.myPhotosPage = 1;
                    }
                    // Looked up again, since the view may have detached during the request.
                    View current = view();
                    if (current != null) {
                        current.hideLoading();
                        current.renderTabsBar();
                    }
                }, error -> {
                    Timber.e(error, "Could not load my photos of contest %s.", contestId);
                    View current = view();
                    if (current != null) {
                        current.hideLoading();
                        current.showErrorLoadingPhotos();
                        // The tabs are built on failure too, after the error is shown.
                        current.renderTabsBar();
                    }
                }));
    }

    /**
     * Uploads the photo file, then enters it in the contest. The photo shown at once (with id
     * "-1") is replaced by the contest's photo; uploads are blocked for a minute after.
     */
    void uploadPhoto(String contestId, File file, ProgressRequestBody.UploadCallbacks uploadCallbacks) {
        // Uses the contestId passed in, not the field. It is fetched before the upload; if it is
        // null, the result is not recorded but the view is still told the upload is done.
        Selfie selfie = VotingContestManager.getsInstance().getSelfie(contestId);
        // A single multipart form part named "file"; wrapping the file in ProgressRequestBody
        // reports progress to uploadCallbacks while it is sent.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), new ProgressRequestBody(file, uploadCallbacks))
                .build();
        subscriptions.add(serverAPI.uploadSelfiePhoto(body)
                .flatMap(image -> {
                    // Runs only after the upload succeeds: the uploaded file's path and name
                    // become the photo entered in the contest.
                    ActionSelfieStep photo = new ActionSelfieStep();
                    photo.image_path = image.image_path;
                    photo.image_name = image.image_name;
                    return contestsRepository.postSelfiePhoto(contestId, photo);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contestPhoto -> {
                    // The progress callbacks finish before the contest data change.
                    uploadCallbacks.onFinish();
                    if (selfie != null && contestPhoto != null) {
                        selfie.addPhoto(contestPhoto);
                        selfie.photo = null;
                        selfie.updateChildPhotos(contestPhoto);
                        // The upload time recorded is the moment of success, not the moment the
                        // request started.
                        selfie.setTimeUploadPhoto(System.currentTimeMillis());
                        selfie.countDowntPhoto();
                    }
                    View view = view();
                    if (view != null) {
                        view.uploadPhotoDone();
                    }
                }, error -> {
                    Timber.e(error, "Could not upload the photo to contest %s.", contestId);
                    // A failure of either request ends here: the progress callbacks get onError
                    // and this method leaves the Selfie unchanged.
                    uploadCallbacks.onError();
                    View view = view();
                    if (view != null) {
                        view.errorUploadPhoto();
                    }
                }));
    }

    /**
     * Told by the countdown when the contest's time is up.
     */
    interface ListenerCountDown {

        void stopCountDown();
    }

    /**
     * The selfie contest screen: it keeps the tab pages (FragmentHelper), follows the upload
     * progress, the contest's status and its countdown.
     */
    interface View extends MvpView, com.belredex.allysian.ui.base.FragmentHelper.FragmentAction,
            ProgressRequestBody.UploadCallbacks, ChangeStatusListener, ListenerCountDown,
            RadioGroup.OnCheckedChangeListener {

        /**
         * Receives the color string as the use case emits it; the presenter never passes null.
         */
        void setupBrandingColor(String color);

        void showLoading();

        void hideLoading();

        void renderTabsBar();

        void showErrorLoadingPhotos();

        void showDetailPhoto();

        void uploadPhotoDone();

        void errorUploadPhoto();
    }
}
