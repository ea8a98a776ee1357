/*
 * Binds a ViralityContestItem onto the header's child views. onFinishInflate looks up the children
 * and wires the share button. bindData fills them from the item's contest and restarts the
 * countdown. remove cancels the countdown and drops the listener. The listener has to be set
 * before bindData for the banner and logo to load, because the image requests go through it. A
 * share tap uses the contest kept by the last bindData, so a tap before any bind does nothing.
 */
package com.belredex.allysian.ui.home.contests.appsharing;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.viralitycontest.ViralityContest;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestItem;
import com.belredex.allysian.utils.AWSUtils;

import timber.log.Timber;

/**
 * Header of the app-sharing contest screen (layout_app_share_contest): the contest banner and
 * logo, its title and message, the countdown while it runs, and the share button. Images and taps
 * go to the {@link ListenerAppSharing} set on it.
 */
public class AppSharingHeader extends LinearLayout {

    /**
     * Looked up in onFinishInflate; a header built in code without inflating the layout keeps them
     * null, and bindData would then fail on the first setText.
     */
    private ImageView ivBanner;
    private ImageView ivLogo;
    private TextView txtTitle;
    private TextView txtMessage;
    private CountDownTimerLayout countDownTimerLayout;
    private TextView txtLeaderboardTitle;
    private Button btnShare;

    /**
     * Set by setListenerAppSharing and cleared by remove; while it is null, bindData requests no
     * images and share taps are ignored.
     */
    private ListenerAppSharing listenerAppSharing;
    /**
     * The contest from the last bind that had one; the share button hands it to the listener.
     */
    private ViralityContest viralityContest;

    public AppSharingHeader(Context context) {
        super(context);
    }

    public AppSharingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The children exist only once inflation has finished, so they are found here and not in
        // the constructors.
        super.onFinishInflate();
        ivBanner = findViewById(R.id.app_share_contest_header_banner);
        ivLogo = findViewById(R.id.app_share_contest_header_logo);
        txtTitle = findViewById(R.id.app_share_contest_header_title);
        txtMessage = findViewById(R.id.app_share_contest_header_message);
        countDownTimerLayout = findViewById(R.id.app_share_contest_header_count_down);
        txtLeaderboardTitle = findViewById(R.id.app_share_contest_header_leaderboard_title);
        btnShare = findViewById(R.id.app_share_contest_header_share);
        // Both fields are read at tap time, so a listener set or a contest bound after inflation
        // still takes effect, and a tap after remove does nothing.
        btnShare.setOnClickListener(v -> {
            if (listenerAppSharing != null && viralityContest != null) {
                listenerAppSharing.onClickShare(viralityContest);
            }
        });
    }

    public void setListenerAppSharing(ListenerAppSharing listenerAppSharing) {
        this.listenerAppSharing = listenerAppSharing;
    }

    /**
     * Shows the contest held by the item; an item without a contest leaves the header as it was.
     */
    public void bindData(ViralityContestItem item) {
        if (item == null || item.viralityContest == null) {
            return;
        }
        viralityContest = item.viralityContest;
        txtTitle.setText(viralityContest.title);
        // The shared-screen message is used unless it is null or empty, in which case the active
        // popup message is used; if both are empty the message view is hidden.
        String message = !TextUtils.isEmpty(viralityContest.shared_screen_message)
                ? viralityContest.shared_screen_message : viralityContest.active_popup_message;
        txtMessage.setText(message);
        txtMessage.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);

        // Without a listener no image is requested, and the logo keeps whatever visibility it had.
        if (listenerAppSharing != null) {
            if (!TextUtils.isEmpty(viralityContest.contest_banner_path) && !TextUtils.isEmpty(viralityContest.contest_banner_name)) {
                // The banner is requested only when both path and name are present; otherwise the
                // banner view keeps what it showed before. 0f and 0.5f are the corner-rounding
                // values passed for banner and logo.
                listenerAppSharing.showLargeImage(imageUrl(viralityContest.contest_banner_path, viralityContest.contest_banner_name), ivBanner, 0f);
            }
            if (!TextUtils.isEmpty(viralityContest.top_logo_path) && !TextUtils.isEmpty(viralityContest.top_logo_name)) {
                ivLogo.setVisibility(VISIBLE);
                listenerAppSharing.showSmallImage(imageUrl(viralityContest.top_logo_path, viralityContest.top_logo_name), ivLogo, 0.5f);
            } else {
                ivLogo.setVisibility(GONE);
            }
        }

        // For example, an open contest with remaining_time 3600 is running; a closed one, or one
        // with remaining_time 0 or below, is not.
        boolean running = !viralityContest.is_closed && item.remaining_time > 0;
        // A new countdown starts from the item's remaining time each time the header is bound.
        if (countDownTimerLayout.getCountDownTimer() != null) {
            countDownTimerLayout.getCountDownTimer().cancel();
        }
        // Three cases: running with show_countdown shows and restarts the countdown, running
        // without it hides the countdown, and not running shows it stopped.
        if (running && viralityContest.show_countdown) {
            countDownTimerLayout.setVisibility(VISIBLE);
            countDownTimerLayout.initCountDownTime(item.remaining_time);
        } else if (running) {
            countDownTimerLayout.setVisibility(GONE);
        } else {
            countDownTimerLayout.setVisibility(VISIBLE);
            countDownTimerLayout.stopCountDonwTimer();
        }
        // Sharing is offered only while the contest runs.
        btnShare.setEnabled(running);
        btnShare.setAlpha(running ? 1f : 0.5f);

        // Color.parseColor throws IllegalArgumentException for a string it cannot read; that is
        // caught and logged, so a bad value leaves the default text colors in place.
        if (!TextUtils.isEmpty(viralityContest.main_contest_color)) {
            try {
                int color = Color.parseColor(viralityContest.main_contest_color);
                countDownTimerLayout.setTextColor(color);
                txtLeaderboardTitle.setTextColor(color);
            } catch (IllegalArgumentException e) {
                Timber.w("Contest color %s is not a color.", viralityContest.main_contest_color);
            }
        }
    }

    /**
     * Stops the countdown and drops the listener, so the header keeps no reference to the screen.
     */
    public void remove() {
        // The null checks let remove run even on a header whose layout was never inflated or whose
        // countdown never started.
        if (countDownTimerLayout != null && countDownTimerLayout.getCountDownTimer() != null) {
            countDownTimerLayout.getCountDownTimer().cancel();
        }
        listenerAppSharing = null;
    }

    /**
     * Rebuilds the address from scheme, authority and path only, so any query or fragment on the
     * Uri (such as ?x=1) is dropped.
     */
    private static String imageUrl(String path, String name) {
        Uri uri = AWSUtils.getUri(path, name);
        return String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
    }

    /**
     * Receives the header's image loads and taps.
     */
    public interface ListenerAppSharing {

        /**
         * Receives the contest stored by the last bindData.
         */
        void onClickShare(ViralityContest viralityContest);

        void onClickTermCondition(String termsOfEntry);

        void showSmallImage(String image, ImageView imgLogo, float circularRoundCorner);

        void showLargeImage(String mediaUrl, ImageView ivRectPhoto, float circularRoundCorner);
    }
}
