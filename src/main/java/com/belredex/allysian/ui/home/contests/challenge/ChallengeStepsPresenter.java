/*
 * Loads the steps of one challenge and completes a step, optionally after uploading a selfie
 * photo, and reports each outcome to the bound view. Fetched steps are sorted by creation time and
 * stored in the shared ChallengeManager under the challenge id before the view is told to show
 * them. Completing a step goes through uploadImage: with a file it posts a multipart body whose
 * progress goes to the caller's upload callbacks, then passes the returned image path and name to
 * completedOneChallengeStep; without a file it completes at once. Each of these entry points
 * checks the network first and adds its request to the presenter's subscriptions.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ActionSelfieStep;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;
import com.belredex.allysian.data.api.models.challenges.DataImageSelfie;
import com.belredex.allysian.domain.repository.ChallengeRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;
import com.belredex.allysian.ui.home.contests.challenge.manager.UpdateListenerChallenge;
import com.belredex.allysian.ui.home.contests.challenge.manager.UpdateListenerStep;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.ISO8601DateFormat;
import com.belredex.allysian.utils.ProgressRequestBody;

import java.io.File;
import java.text.ParseException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the challenge steps screen; every public entry point returns early when no view is
 * bound.
 */
class ChallengeStepsPresenter extends Presenter<ChallengeStepsPresenter.View> {
    private ServerAPI serverAPI;
    private ChallengeRepository challengeRepository;
    private ChallengeManager challengeManager;


    /**
     * Takes the API client from Dependencies and the process-wide ChallengeManager singleton; the
     * repository comes from the caller.
     */
    ChallengeStepsPresenter(String contestID, ChallengeRepository challengeRepository) {
        serverAPI = Dependencies.getServerAPI();
        this.challengeRepository = challengeRepository;
        this.challengeManager = ChallengeManager.getInstance();
    }

    void getChallengeSteps(String contestId, final String id) {
        final View view = view();
        if (view == null) {
            return;
        }
        // Offline, the load is skipped but showContentChallengeSteps still runs, so whatever steps
        // the manager already holds stay on screen.
        if (!CommonUtils.isNetworkOnline(view.getContext())) {
            view.hideLoadUI();
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            view.showContentChallengeSteps();
            return;
        }
        subscriptions.add(challengeRepository.getStepsOfChallenges(contestId, id)
                .map(challengeStepRespone -> {
                    // This map sits above subscribeOn(io), so sorting and storing into the manager
                    // run off the main thread and finish before the view callback fires.
                    List<ChallengeStep> data = sortListByModified(challengeStepRespone.results);
                    challengeManager.addChallengeSteps(id, data);
                    return challengeStepRespone;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showContentChallengeSteps();
                }, throwable -> {
                    // Any failure, including a ParseException rethrown by the comparator, lands
                    // here.
                    view.showError();
                }));
    }

    /**
     * Sorts the list in place and returns the same instance, ordering by the created timestamp
     * ascending. Steps with an empty created value sort first, and two empty values compare equal.
     * For example, steps with created values empty, later and earlier end up as empty, earlier,
     * later.
     */
    private List<ChallengeStep> sortListByModified(List<ChallengeStep> rows) {

        Collections.sort(rows, new Comparator<ChallengeStep>() {
            // A single formatter is shared by every comparison within one sort call.
            ISO8601DateFormat df = new ISO8601DateFormat();

            @Override
            public int compare(ChallengeStep feed, ChallengeStep t1) {
                if (TextUtils.isEmpty(feed.created) && TextUtils.isEmpty(t1.created))
                    return 0;
                if (TextUtils.isEmpty(t1.created))
                    return 1;
                if (TextUtils.isEmpty(feed.created))
                    return -1;
                try {
                    return df.parse(feed.created).compareTo(df.parse(t1.created));
                } catch (ParseException e) {
                    // Collections.sort does not allow checked exceptions, so an unparseable date
                    // aborts the whole sort.
                    throw new IllegalArgumentException(e);
                }
            }
        });
        return rows;
    }

    /**
     * Marks one step as done on the server. With no view bound it returns without touching the
     * callbacks; when offline it reports onError. On success the view gets the step returned by
     * the server.
     */
    private void completedOneChallengeStep(String contestID, String challengeID, String stepID, ActionSelfieStep actionSelfieStep, ProgressRequestBody.UploadCallbacks uploadCallbacks) {
        final View view = view();
        if (view == null || !CommonUtils.isNetworkOnline(view.getContext())) {
            if (view != null) {
                uploadCallbacks.onError();
                view.hideLoadUI();
                Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        String imagePath = "", imageName = "";
        // A null action is replaced by an empty one, so the repository always receives a body. The
        // image path and name stay empty in that case.
        if (actionSelfieStep == null) {
            actionSelfieStep = new ActionSelfieStep();
        } else {
            imagePath = actionSelfieStep.image_path;
            imageName = actionSelfieStep.image_name;
        }

        // Effectively final copies, so the success lambda can capture them.
        final String finalImagePath = imagePath;
        final String finalImageName = imageName;
        subscriptions.add(
                challengeRepository.completedOneChallengeStep(contestID, challengeID, stepID, actionSelfieStep)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            ChallengeStep challengeStep = response.result;
                            // The server's step is given the uploaded image data locally, but only
                            // when both the path and the name are non-empty.
                            if (!TextUtils.isEmpty(finalImagePath) && !TextUtils.isEmpty(finalImageName)) {
                                challengeStep.data = new DataImageSelfie();
                                challengeStep.data.image_path = finalImagePath;
                                challengeStep.data.image_name = finalImageName;
                            }
                            view.completeSuccess(challengeStep);
                        }, throwable -> {
                            uploadCallbacks.onError();
                            view.hideLoadUI();
                            view.showErrorComplete(throwable);
                        }));
    }

    /**
     * Entry point for completing a step. A null file skips the upload and completes directly.
     * Either way, onFinish is called before the completion request is sent, so a later completion
     * failure still triggers onError after onFinish.
     */
    public void uploadImage(File file, String contestID, String challengeID, String stepID, ProgressRequestBody.UploadCallbacks uploadCallbacks) {
        final View view = view();
        if (view == null) {
            return;
        }
        if (CommonUtils.isNetworkOnline(view.getContext())) {
            if (file == null) {
                uploadCallbacks.onFinish();
                completedOneChallengeStep(contestID, challengeID, stepID, null, uploadCallbacks);
                return;
            }
            RequestBody fileBody = generateFileRequestBody(file, uploadCallbacks);
            subscriptions.add(serverAPI.uploadSelfiePhoto(fileBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        ActionSelfieStep actionSelfieStep = new ActionSelfieStep();
                        actionSelfieStep.image_path = response.image_path;
                        actionSelfieStep.image_name = response.image_name;
                        uploadCallbacks.onFinish();
                        completedOneChallengeStep(contestID, challengeID, stepID, actionSelfieStep, uploadCallbacks);
                    }, err -> {
                        uploadCallbacks.onError();
                        view.hideLoadUI();
                        // An upload failure stops here; no completion request is made.
                        Toast.makeText(view.getContext(), R.string.error_upload_selfie_photo, Toast.LENGTH_SHORT).show();
                    }));
        } else {
            // Unlike completedOneChallengeStep, this offline branch does not call the upload
            // callbacks.
            view.hideLoadUI();
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wraps the file in a ProgressRequestBody that reports to the callbacks. It is sent as a
     * single form-data part named "file", carrying the file's own name.
     */
    private RequestBody generateFileRequestBody(File fileName, ProgressRequestBody.UploadCallbacks uploadCallbacks) {
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(fileName, uploadCallbacks);
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName.getName(), progressRequestBody)
                .build();
    }

    /**
     * Returns true only when PackageManager can resolve the package. A null context or an empty
     * name gives false without querying.
     */
    boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    /**
     * Besides the presenter callbacks, the view also handles pull-to-refresh, adapter step and
     * redeem events, and ChallengeManager step and challenge updates.
     */
    public interface View extends MvpView, SwipeRefreshLayout.OnRefreshListener,
            ChallengeStepsAdapter.ChallengeStepEvent,
            ChallengeStepsAdapter.ListenerRedeem,
            UpdateListenerStep,
            UpdateListenerChallenge {

        void updateChallengeStepUI(ChallengeStep challengeStep);

        void showContentChallengeSteps();

        void showError();

        void showLoadUI();

        void hideLoadUI();

        void completeSuccess(ChallengeStep challengeStep);

        void showErrorComplete(Throwable throwable);

        void openCamera();

        void openLastPhoto();

        void openGallery();
    }
}
