package com.belredex.allysian.ui.home.contests.challenge;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.ui.home.contests.challenge.manager.UpdateListenerChallenge;
import com.belredex.allysian.utils.ProgressRequestBody;

/**
 * A list of the contest's challenges: the rows of {@link ChallengeCompletionsAdapter} load their
 * banners and report taps through it, and the challenge manager tells it of progress.
 */
interface ChallengeViewHome extends UpdateListenerChallenge {

    void showImage(String url, ProgressBar loading, ImageView imageView, float ratio);

    void onChallengeCompletionSelected(ChallengeCompletion challengeCompletion, ProgressRequestBody.UploadCallbacks callbacks);

    void setupBrandingColor(String color);
}
