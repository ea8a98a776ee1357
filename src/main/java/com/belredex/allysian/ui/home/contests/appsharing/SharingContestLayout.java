/*
 * Renders a home-screen card for a sharing contest: the title, banner and logo, backgrounds in the
 * contest's main color, and either a countdown or a top-winners panel. showAppShareContestUI
 * chooses between those panels from the contest's remaining time, closed flag, countdown flag and
 * winner count, and it starts an inner CountDownTimer while the contest runs. That timer reads and
 * writes the ViralityContestItem that ViralityContestManager holds for contest_id. Each tick
 * stores the remaining time there; when the timer finishes, it marks the contest closed and calls
 * showWinnerBanner to switch to the winners. stopCountDownTimer and remove both cancel the timer.
 */
package com.belredex.allysian.ui.home.contests.appsharing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.viralitycontest.LeaderBoardUser;
import com.belredex.allysian.data.api.models.viralitycontest.ViralityContest;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestItem;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestManager;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;

import java.util.List;

public class SharingContestLayout extends LinearLayout implements SharingContestLayoutView {
    @BindView(R.id.llTop200Winners)
    AppSharingTopWinnerView llTop200Winners;

    @BindView(R.id.app_share_contest_logo_image_view)
    ImageView logoImageView;

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.txt_title)
    TextView tv_title;

    @BindView(R.id.fl_container)
    FrameLayout fl_container;

    /**
     * Set by showAppShareContestUI; the timer callbacks look up the shared contest item by this
     * id, so it must be set before a timer starts.
     */
    private int contest_id;
    private ViralityContestItem contestItem;

    @BindView(R.id.sharing_image_view)
    ImageView img_background;

    @BindView(R.id.pb_Loading)
    ProgressBar progressBar;

    @BindView(R.id.llCountDownTime)
    LinearLayout llCountDownTime;

    @BindView(R.id.tv_count_day)
    TextView tv_count_day;

    @BindView(R.id.tv_count_hour)
    TextView tv_count_hour;

    @BindView(R.id.tv_count_min)
    TextView tv_count_min;

    @BindView(R.id.tv_count_sec)
    TextView tv_count_sec;

    @BindView(R.id.rlMain)
    LinearLayout rlMain;

    @BindView(R.id.app_share_contest_view)
    View view;

    /**
     * Holds at most one timer. The reference survives stopCountDownTimer and is cleared only by
     * remove.
     */
    private AppSharingCountDownTimer counter;
    private ImageLoader imageLoader;

    public SharingContestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setMainColorWithRadius(View bgView, int mainColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        int corner = 18;
        // The radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top corners are rounded, by 18 px. The 3 px stroke uses the fill color, so no
        // contrasting border shows.
        shape.setCornerRadii(new float[] { corner, corner, corner, corner, 0, 0, 0, 0 });
        shape.setColor(mainColor);
        shape.setStroke(3, mainColor);
        bgView.setBackground(shape);
    }


    /**
     * Square corners and no stroke; used for the winners panel.
     */
    private void setMainColor(View bgView, int mainColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(mainColor);
        bgView.setBackground(shape);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);
        // Fetched once after binding. setupHomeBanner and setupLogo use it, so they must not run
        // before inflation has finished.
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    }

    /**
     * Cancels a running timer and clears the reference. The next
     * showAppShareContestUI then builds a new one.
     */
    public void remove() {
        stopCountDownTimer();
        counter = null;
    }

    @Override
    public void renderThreePositions(List<LeaderBoardUser> leaderBoardUserList) {
        // winners are rendered by llTop200Winners
    }

    public void showAppShareContestUI(ViralityContest viralityContest, boolean isUpdateTimer) {
        // A null contest leaves the card unchanged.
        if (viralityContest == null) return;

        if (!TextUtils.isEmpty(viralityContest.title)){
            tv_title.setText(viralityContest.title);
        }

        contest_id = viralityContest.id;
        // The countdown duration below comes from this manager item, not from the passed contest.
        // Remaining time stored in the item by earlier ticks therefore carries over into a rebuilt
        // timer.
        contestItem = ViralityContestManager.getsInstance().getViralityContestItem(viralityContest.id);

        // A contest counts as running when its remaining time is positive and it is not closed.
        // For example, remaining_time 5000, is_closed false and show_countdown true shows the
        // countdown and hides the winners; with show_countdown false, both panels are hidden.
        if (viralityContest.remaining_time > 0 && !viralityContest.is_closed) {
            if (viralityContest.show_countdown) {
                llCountDownTime.setVisibility(VISIBLE);
                llTop200Winners.setVisibility(GONE);

                // With isUpdateTimer false, an existing timer is left as it is, even one already
                // cancelled by stopCountDownTimer. With true, it is cancelled and a new one starts
                // from the item's current remaining time.
                if (counter == null) {
                    counter = new AppSharingCountDownTimer(contestItem.remaining_time,1000);
                    counter.start();
                } else {
                    if (isUpdateTimer) {
                        counter.cancel();
                        counter = new AppSharingCountDownTimer(contestItem.remaining_time,1000);
                        counter.start();
                    }
                }
            } else {
                llCountDownTime.setVisibility(GONE);
                llTop200Winners.setVisibility(GONE);
            }
        } else {
            // For an ended or closed contest, the timer is cancelled. The winners panel then shows
            // and loads if there are winners; otherwise the countdown panel stays visible with the
            // counts it last showed.
            stopCountDownTimer();

            if (viralityContest.total_winners > 0) {
                llCountDownTime.setVisibility(GONE);
                llTop200Winners.setVisibility(VISIBLE);
                llTop200Winners.executeWinner(viralityContest.id, viralityContest.total_winners);
            } else {
                llCountDownTime.setVisibility(VISIBLE);
                llTop200Winners.setVisibility(GONE);
            }
        }

        // The banner loads only when both the path and the name are non-empty, and otherwise the
        // previous image stays. A missing logo, by contrast, is hidden.
        if (!TextUtils.isEmpty(viralityContest.home_banner_path)
                && !TextUtils.isEmpty(viralityContest.home_banner_name)) {
            setupHomeBanner(viralityContest.home_banner_path, viralityContest.home_banner_name);
        }
        if (!TextUtils.isEmpty(viralityContest.top_logo_path)
                && !TextUtils.isEmpty(viralityContest.top_logo_name)) {
            setupLogo(viralityContest.top_logo_path, viralityContest.top_logo_name);
        } else {
            logoImageView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(viralityContest.title)){
            tv_title.setText(viralityContest.title);
        }

        // The listener casts the context to Activity, so this layout must be inflated with an
        // Activity context, or a click throws ClassCastException.
        view.setOnClickListener(v -> {
            // open contest detail
            Navigator.openAppSharingContest((Activity) getContext(), viralityContest.id);
        });

        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on a string it cannot parse, so main_contest_color must hold
        // such a form.
        int mainColor = Color.parseColor(viralityContest.main_contest_color);
        setMainColor(llTop200Winners, mainColor);
        setMainColorWithRadius(rl_title, mainColor);
        setMainColorWithBottomRadius(rlMain, mainColor);
    }

    private void setMainColorWithBottomRadius(View bgView, int mainColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        int corner = 18;
        // Mirror of setMainColorWithRadius: the first four values, which are the top corners, are
        // 0, and only the bottom corners are rounded, by 18 px.
        shape.setCornerRadii(new float[] { 0, 0, 0, 0, corner, corner, corner, corner });
        shape.setColor(mainColor);
        shape.setStroke(3, mainColor);
        bgView.setBackground(shape);
    }

    private void setupHomeBanner(String homeBannerPath, String homeBannerName) {
        // The banner's target size is the full screen width by 150 dp, stretched with FIT_XY; at
        // density 3.0 the height is 450 px.
        int heightSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
        int widthSize = UIUtils.getScreenWidth(getContext());

        Uri uri = AWSUtils.getUri(homeBannerPath, homeBannerName);
        String sourcePath = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
        imageLoader.DisplayImage(sourcePath, img_background, 0f, widthSize, heightSize);
        img_background.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    private void setupLogo(String logoPath, String logoName) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        Uri uri = AWSUtils.getUri(logoPath, logoName);
        String sourcePath = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());

        imageLoader.DisplayImage(sourcePath, logoImageView, 0.5f, size, size);
    }

    public void showWinnerBanner(ViralityContest viralityContest) {
        // Does nothing while time remains. onFinish sets remaining_time to 0 before calling this,
        // so calls from that path always get past this check.
        if (viralityContest.remaining_time > 0 ) {
            return;
        }else {
            stopCountDownTimer();

            if (viralityContest.total_winners > 0) {
                // Winners show only while days_to_display_winner is positive. At 0, the title and
                // the container are hidden and the winner fetch is skipped.
                if (viralityContest.days_to_display_winner > 0) {
                    setVisibilityLayout(VISIBLE);
                    llCountDownTime.setVisibility(GONE);
                    llTop200Winners.setVisibility(VISIBLE);
                    llTop200Winners.executeWinner(viralityContest.id, viralityContest.total_winners);
                } else {
                    setVisibilityLayout(GONE);
                }
            }else {
                // With no winners, the card stays visible and shows the countdown panel.
                setVisibilityLayout(VISIBLE);
                llCountDownTime.setVisibility(VISIBLE);
                llTop200Winners.setVisibility(GONE);
            }
        }
    }

    public void stopCountDownTimer() {
        // Only cancels the timer; counter keeps its reference, and remove is what drops it.
        if (counter != null) {
            counter.cancel();
        }
    }

    public void showLoadingUi() {
        // The null check covers calls made before ButterKnife binds the views in onFinishInflate.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingUi() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles only the title bar and the container; llCountDownTime and llTop200Winners keep their
     * own visibility.
     */
    public void setVisibilityLayout(int visibilityLayout) {
        rl_title.setVisibility(visibilityLayout);
        fl_container.setVisibility(visibilityLayout);
    }

    private void setValueTimer(long millis) {
        // Same split as in CountDownTimerLayout, written to this layout's views: 3661000 ms gives
        // 3661 s, 61 min, 1 h and 0 days, shown as 00 01 01 01.
        long seconds = millis / 1000;
        String second = String.valueOf(seconds % 60);

        long minutes = seconds / 60;
        String minute = String.valueOf(minutes % 60);

        long hours = minutes / 60;
        String hour = String.valueOf(hours % 24);

        long days = hours / 24;
        String day = String.valueOf(days);

        if (day.length() == 1) {
            day = "0" + day;
        }

        if (hour.length() == 1) {
            hour = "0" + hour;
        }

        if (minute.length() == 1) {
            minute = "0" + minute;
        }

        if (second.length() == 1) {
            second = "0" + second;
        }

        tv_count_day.setText(day);
        tv_count_hour.setText(hour);
        tv_count_min.setText(minute);
        tv_count_sec.setText(second);
    }

    /**
     * A non-static inner class, so its callbacks can reach this layout's views and contest_id.
     */
    public class AppSharingCountDownTimer extends CountDownTimer {
        public AppSharingCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            stopCountDownTimer();
            tv_count_day.setText("00");
            tv_count_hour.setText("00");
            tv_count_min.setText("00");
            tv_count_sec.setText("00");

            // Reads the item from the manager again instead of using contestItem, so it works on
            // whatever the manager currently holds for contest_id.
            ViralityContestItem viralityContestItem = ViralityContestManager.getsInstance().getViralityContestItem(contest_id);
            if (viralityContestItem != null) {
                viralityContestItem.remaining_time = 0;
                if (viralityContestItem.viralityContest != null) {
                    viralityContestItem.viralityContest.is_closed = true;
                    // Setting remaining_time to zero before the call is what lets showWinnerBanner
                    // get past its early return.
                    viralityContestItem.viralityContest.remaining_time = 0l;

                    viralityContestItem.closeContest();
                    showWinnerBanner(viralityContestItem.viralityContest);
                }

            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            ViralityContestItem viralityContestItem = ViralityContestManager.getsInstance().getViralityContestItem(contest_id);
            if (viralityContestItem != null) {
                // Stores the latest remaining time in the shared item, which is where
                // showAppShareContestUI takes a rebuilt timer's duration from.
                viralityContestItem.updateRemainingTime(millisUntilFinished);
            }
            setValueTimer(millisUntilFinished);
        }
    }
}
