/*
 * Fills one list row from a ChallengeStep: title, reward text, banner image, selfie photo and
 * action icon. It also picks which of three panels is visible: the photo action, the claim panel
 * or the use-promo panel. Clicks go to two adapter callbacks. ChallengeStepEvent loads images and
 * opens the action dialog, and ListenerRedeem handles claims and photo details. Rows are reused,
 * so bind resets the banner, the photo and the photo's clickability before it decides what to
 * show.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

import timber.log.Timber;

class StepHolder extends BaseHolder<ChallengeStep> {

    private ChallengeStepsAdapter.ChallengeStepEvent challengeStepEvent;
    private ChallengeStepsAdapter.ListenerRedeem listenerRedeem;
    /**
     * The item from the most recent bind; the photo-action listener reads it when the user clicks,
     * so a reused row acts on its newest item.
     */
    private ChallengeStep challengeStep;

    @BindView(R.id.fl_action_step_border_layout)
    FrameLayout layoutPhoto;
    @BindView(R.id.rlClaim)
    RelativeLayout rlClaim;
    @BindView(R.id.flUsePromo)
    FrameLayout flUsePromo;
    @BindView(R.id.txt_descript)
    TextView txt_descript;
    @BindView(R.id.txt_scavenger_hunt_name_details)
    TextView tvTitle;
    @BindView(R.id.image_scavenger_hunt_details)
    ImageView ivHuntDetails;
    @BindView(R.id.image_action_step)
    ImageView ivActionStep;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    StepHolder(View itemView,
               ChallengeStepsAdapter.ChallengeStepEvent challengeStepEvent,
               ChallengeStepsAdapter.ListenerRedeem listenerRedeem) {
        super(itemView);
        this.challengeStepEvent = challengeStepEvent;
        this.listenerRedeem = listenerRedeem;
    }

    @Override
    public void bind(final ChallengeStep item, final int position) {
        challengeStep = item;
        if (challengeStep.title != null) {
            tvTitle.setText(challengeStep.title);
        }
        if (challengeStep.reward != null) {
            txt_descript.setText(challengeStep.reward);
        }
        // Reset for reused rows; onClickPhoto turns clicking back on only when a selfie image is
        // actually loaded.
        ivPhoto.setClickable(false);

        // The banner needs both a path and a name; otherwise it is cleared so a reused row does
        // not keep the previous step's banner.
        if (!TextUtils.isEmpty(item.contest_banner_path) && !TextUtils.isEmpty(item.contest_banner_name)) {
            Uri imageUrl = AWSUtils.getUri(item.contest_banner_path, item.contest_banner_name);
            Timber.d(imageUrl.toString());
            challengeStepEvent.showImage(imageUrl.toString(), ivHuntDetails, -2.0F);
        } else {
            ivHuntDetails.setImageDrawable(null);
        }

        ivPhoto.setImageDrawable(null);

        // type_of_action must be non-null here. A selfie with both path and name loads from the
        // remote URI. A selfie with only a path is treated as a local file.
        if (item.type_of_action.equals("selfie") && item.data != null && !TextUtils.isEmpty(item.data.image_path) && !TextUtils.isEmpty(item.data.image_name)) {
            Uri imageUrl = AWSUtils.getUri(item.data.image_path, item.data.image_name);
            challengeStepEvent.showImage(imageUrl.toString(), ivPhoto, -2.0F);
            onClickPhoto(item);
        } else if (item.type_of_action.equals("selfie") && item.data != null && !TextUtils.isEmpty(item.data.image_path)) {
            // The local file is loaded only if it exists; if not, the photo stays empty and not
            // clickable.
            File photo = new File(item.data.image_path);
            if (photo.exists()) {
                Picasso.with(itemView.getContext()).load(photo).fit().centerCrop().into(ivPhoto);
                onClickPhoto(item);
            }
        }
        ivActionStep.setImageResource(getIconAction(item.type_of_action));

        // Example: is_completed true, redeemed false and redeemable true shows the claim panel.
        // is_completed true with redeemable false shows use-promo. An incomplete step always shows
        // the photo action.
        if (challengeStep.is_completed && !challengeStep.redeemed && challengeStep.redeemable) {
            layoutPhoto.setVisibility(View.GONE);
            rlClaim.setVisibility(View.VISIBLE);
            flUsePromo.setVisibility(View.GONE);
        } else if (challengeStep.is_completed && (challengeStep.redeemed || !challengeStep.redeemable)) {
            layoutPhoto.setVisibility(View.GONE);
            rlClaim.setVisibility(View.GONE);
            flUsePromo.setVisibility(View.VISIBLE);
        } else {
            layoutPhoto.setVisibility(View.VISIBLE);
            rlClaim.setVisibility(View.GONE);
            flUsePromo.setVisibility(View.GONE);
        }

        // Only incomplete steps get click handlers; completed steps clear the banner's listener,
        // while layoutPhoto is already hidden for them.
        if (!item.is_completed) {
            // The lambda captures the position from this bind, so it reports the row's position at
            // the time it was bound.
            ivHuntDetails.setOnClickListener(v -> listenerRedeem.onClickClaim(item, position));
            layoutPhoto.setOnClickListener(v ->
                    challengeStepEvent.dialogAction(challengeStep, position, challengeStep.type_of_action));
        } else {
            ivHuntDetails.setOnClickListener(null);
        }
    }

    private void onClickPhoto(ChallengeStep item) {
        ivPhoto.setClickable(true);
        ivPhoto.setOnClickListener(v -> listenerRedeem.gotoDetailPhoto(item));
    }

    private int getIconAction(String action) {
        // Every action type shows the camera icon.
        return R.drawable.icn_take_photo;
    }
}
