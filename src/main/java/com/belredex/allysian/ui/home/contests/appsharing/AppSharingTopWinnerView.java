/*
 * Shows the top three entries of a finished sharing contest's leaderboard and a caption with the
 * total number of winners. executeWinner builds a GetTopWinner use case and an
 * AppSharingTopWinnerPresenter around this view, asks the presenter for the leaderboard and sets
 * the caption. The presenter then calls renderThreePositions with the users. That method decides
 * how many rank slots to fill from the total passed to executeWinner, not from the list size. Each
 * setup method fills one slot with a name whose rank is bold, an avatar, and a click that opens
 * the user's profile.
 */
package com.belredex.allysian.ui.home.contests.appsharing;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.viralitycontest.LeaderBoardUser;
import com.belredex.allysian.data.repository.SharingContestsDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.leaderboard.GetTopWinner;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;

import java.util.List;

/**
 * Implements SharingContestLayoutView so the presenter can hand its results back through
 * renderThreePositions.
 */
public class AppSharingTopWinnerView extends LinearLayout implements SharingContestLayoutView {
    @BindView(R.id.share_contest_home_profile_total_winner_text_view)
    TextView totalWinnerTextView;
    @BindView(R.id.share_contest_home_profile_number_one_view)
    View numberOneView;
    @BindView(R.id.share_contest_home_profile_number_two_view)
    View numberTwoView;
    @BindView(R.id.share_contest_home_profile_number_three_view)
    View numberThreeView;
    @BindView(R.id.share_contest_home_profile_number_one_text_view)
    TextView numberOneTextView;
    @BindView(R.id.share_contest_home_profile_number_two_text_view)
    TextView numberTwoTextView;
    @BindView(R.id.share_contest_home_profile_number_three_text_view)
    TextView numberThreeTextView;
    @BindView(R.id.share_contest_home_profile_number_one_image_view)
    ImageView numberOneImageView;
    @BindView(R.id.share_contest_home_profile_number_two_image_view)
    ImageView numberTwoImageView;
    @BindView(R.id.share_contest_home_profile_number_three_image_view)
    ImageView numberThreeImageView;

    /**
     * A new presenter is built on every executeWinner call, so each call starts a new fetch.
     */
    private AppSharingTopWinnerPresenter appSharingTopWinnerPresenter;
    /**
     * Copied from the total passed to executeWinner, and renderThreePositions uses it to choose
     * how many slots to fill. Its starting value is 0, and at 0 no slot is touched.
     */
    private int totalWinner = 0;
    private ImageLoader imageLoader;
    /**
     * Avatar edge length in pixels, converted from 45 dp; for example 90 px on a screen with
     * density 2.0.
     */
    private int avatarSize;

    public AppSharingTopWinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the @BindView fields once the children are inflated; none of those fields can be
        // used before this runs.
        ButterKnife.bind(this);
    }

    public void executeWinner(int contestId, int total) {
        GetTopWinner getLeaderBoardUsecase = new GetTopWinner(new SharingContestsDataRepository(Dependencies.getServerAPI()), new JobExecutor(), new UIThread());
        // presenter
        appSharingTopWinnerPresenter = new AppSharingTopWinnerPresenter(getLeaderBoardUsecase, this);
        // The fetch is requested before imageLoader and avatarSize are assigned below. The setup
        // methods read both, so both must be set by the time the presenter delivers its results.
        appSharingTopWinnerPresenter.executeGetTopWinner(contestId, 1, 10);

        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());

        this.totalWinner = total;
        // The total is passed as a string into the formatted resource, so a total of 12 puts "12"
        // into the caption.
        totalWinnerTextView.setText(getResources().getString(R.string.share_contest_home_number_winners, String.valueOf(total)));
    }

    @Override
    public void renderThreePositions(List<LeaderBoardUser> leaderBoardUserList) {
        // Branches on the total from executeWinner: 1 shows only the first slot, 2 shows the first
        // two, and 3 or more shows all three. Below 1, every slot keeps its previous content and
        // visibility. The list must hold at least as many entries as the slots that are filled.
        if (totalWinner == 1) {
            // assign values
            LeaderBoardUser.User u1 = leaderBoardUserList.get(0).user;
            setupFirstUser(u1);
            numberThreeView.setVisibility(View.GONE);
            numberTwoView.setVisibility(View.GONE);
            numberOneView.setVisibility(View.VISIBLE);
        } else if (totalWinner == 2) {
            // assign values
            LeaderBoardUser.User u1 = leaderBoardUserList.get(0).user;
            LeaderBoardUser.User u2 = leaderBoardUserList.get(1).user;

            setupFirstUser(u1);
            setupSecondUser(u2);
            numberThreeView.setVisibility(View.GONE);
            numberOneView.setVisibility(View.VISIBLE);
            numberTwoView.setVisibility(View.VISIBLE);
        } else if (totalWinner >= 3) {
            numberOneView.setVisibility(View.VISIBLE);
            numberTwoView.setVisibility(View.VISIBLE);
            numberThreeView.setVisibility(View.VISIBLE);
            // assign values
            LeaderBoardUser.User u1 = leaderBoardUserList.get(0).user;
            LeaderBoardUser.User u2 = leaderBoardUserList.get(1).user;
            LeaderBoardUser.User u3 = leaderBoardUserList.get(2).user;

            setupFirstUser(u1);
            setupSecondUser(u2);
            setupThirdUser(u3);
        }
    }

    private void setupThirdUser(LeaderBoardUser.User u3) {
        // The two name parts are joined with a space; initValuesWithHtmlTextView then escapes the
        // result and adds a bold "3." in front.
        String fullName = u3.first_name + " " + u3.last_name;
        initValuesWithHtmlTextView(numberThreeTextView, 3, fullName);

        // The avatar loads only when both the path and the file name are non-empty; otherwise the
        // image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(u3.image_path) && !TextUtils.isEmpty(u3.image_name)) {
            Uri uri = AWSUtils.getUri(u3.image_path, u3.image_name);
            String sourcePath = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
            imageLoader.DisplayImage(sourcePath, numberThreeImageView, 0.5f, avatarSize, avatarSize);
        }

        // Each render replaces this listener, so a click opens the profile of the user from the
        // latest render. The id is read from that user's mapper() result.
        numberThreeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openUserProfile(getContext(), u3.mapper().user_id);
            }
        });
    }

    /**
     * Same steps as setupThirdUser, applied to the second slot with rank 2.
     */
    private void setupSecondUser(LeaderBoardUser.User u2) {
        String fullName = u2.first_name + " " + u2.last_name;
        initValuesWithHtmlTextView(numberTwoTextView, 2, fullName);

        if (!TextUtils.isEmpty(u2.image_path) && !TextUtils.isEmpty(u2.image_name)) {
            Uri uri = AWSUtils.getUri(u2.image_path, u2.image_name);
            String sourcePath = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
            imageLoader.DisplayImage(sourcePath, numberTwoImageView, 0.5f, avatarSize, avatarSize);
        }

        numberTwoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openUserProfile(getContext(), u2.mapper().user_id);
            }
        });
    }

    /**
     * Same steps as setupThirdUser, applied to the first slot with rank 1.
     */
    private void setupFirstUser(LeaderBoardUser.User u1) {
        String fullName = u1.first_name + " " + u1.last_name;
        initValuesWithHtmlTextView(numberOneTextView, 1, fullName);

        if (!TextUtils.isEmpty(u1.image_path) && !TextUtils.isEmpty(u1.image_name)) {
            Uri uri = AWSUtils.getUri(u1.image_path, u1.image_name);
            String sourcePath = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
            imageLoader.DisplayImage(sourcePath, numberOneImageView, 0.5f, avatarSize, avatarSize);
        }

        numberOneView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openUserProfile(getContext(), u1.mapper().user_id);
            }
        });
    }

    /**
     * Writes "<b>N.</b> first last" so the rank number is bold. The name is HTML-escaped first.
     * If fullName is empty the view keeps its previous text.
     */
    private void initValuesWithHtmlTextView(TextView textView, int position, String fullName) {
        if (!TextUtils.isEmpty(fullName)) {
            String formatValue = "<b>" + position + ".</b> " + TextUtils.htmlEncode(fullName);
            textView.setText(Html.fromHtml(formatValue));
        }
    }
}
