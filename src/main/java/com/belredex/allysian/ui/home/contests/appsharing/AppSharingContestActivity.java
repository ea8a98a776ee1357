/*
 * Shows one app-sharing contest: a header with the contest details above a paged leaderboard with
 * pull-to-refresh. onCreate reads the contest id from the intent, looks up the shared contest
 * item, builds the presenter from a branding-color use case and a contest repository, and requests
 * the first page. The presenter calls back through the View methods. These read the leaderboard
 * from the shared contest item and tell the endless adapter whether more pages remain. The
 * activity registers with the contest item for header updates and undoes that, along with its
 * listeners and the presenter binding, in onDestroy.
 */
package com.belredex.allysian.ui.home.contests.appsharing;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.viralitycontest.ViralityContest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.SharingContestsDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestItem;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestManager;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;

import io.branch.indexing.BranchUniversalObject;

public class AppSharingContestActivity extends BaseActivity implements AppSharingContestPresenter.View {

    /**
     * onActivityResult checks this code before it records a completed share.
     */
    private static final int APP_SHARE_REQUEST_CODE = 101;
    @BindView(R.id.txtTitleAddressBook)
    AppCompatTextView txtTitleAddressBook;
    @BindView(R.id.rvAppSharing)
    @Nullable
    RecyclerView rvAppSharing;
    @BindView(R.id.ivBackStore)
    ImageButton ivBackStore;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private Dialog loadingDialog;
    private AppSharingContestPresenter sharingContestPresenter;
    private ImageLoader imageLoader;
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    private ViralityContestItem viralityContestItem;
    private AppSharingContestAdapter adapter;
    /**
     * Row count requested by every leaderboard call: the first load, load-more and refresh.
     */
    private int PAGE_SIZE = 10;
    private AppSharingHeader appSharingHeader;
    private int avatarSize;
    private int bannerWidth;
    private int bannerHeight;
    /**
     * Stays 0 when the intent has no extras, and becomes -1 when the extras lack the key.
     */
    private int contest_id;
    private int imageHeight;
    private int imageWidth;
    private BranchUniversalObject branchUniversalObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_app_sharing_contest);

        final Bundle res = getIntent().getExtras();
        if (res != null) {
            contest_id = res.getInt("virality-contest-id", -1);
        }
        // The item can be null. Every use of it below in onCreate is guarded.
        viralityContestItem = ViralityContestManager.getsInstance().getViralityContestItem(contest_id);

        ServerAPI serverAPI = Dependencies.getServerAPI();
        SharingContestsDataRepository sharingContestsDataRepository = new SharingContestsDataRepository(serverAPI);
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor brandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());

        sharingContestPresenter = new AppSharingContestPresenter(contest_id, brandingColor, sharingContestsDataRepository);
        // The view is bound before the branding and leaderboard requests, so their callbacks can
        // reach this activity.
        sharingContestPresenter.bindView(this);
        sharingContestPresenter.getBrandingColor();
        setUpImageLoader();
        // This must run before the block below, which uses adapter and appSharingHeader created
        // here.
        setupRecyclerView();
        if (viralityContestItem != null) {
            viralityContestItem.register(this);
            if (viralityContestItem.viralityContest != null) {
                appSharingHeader.bindData(viralityContestItem);
                adapter.setTypeOfAction(viralityContestItem.viralityContest.type_of_action);
                adapter.setMainColor(viralityContestItem.viralityContest.main_contest_color);
            }
            // Rows already cached on the contest item appear at once, before the network request
            // returns.
            if (viralityContestItem.leaderBoardUserList.size() > 0) {
                adapter.setDataSource(viralityContestItem.leaderBoardUserList);
            }
        }
        // The first page is requested with false as the last flag. onRefresh passes true instead.
        sharingContestPresenter.requestLeaderBoard(contest_id, PAGE_SIZE, false);
    }

    private void setUpImageLoader() {
        // Converts dp to pixels. At a density of 2.0, for example, 45dp gives a 90px avatar and
        // 60dp gives a 120px square banner.
        avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        bannerHeight = bannerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 310, getResources().getDisplayMetrics());
        // Large images span the full screen width and are 310dp tall.
        imageWidth = UIUtils.getScreenWidth(getApplicationContext());
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    }

    private void setupRecyclerView() {
        // The adapter gets the contest's user when the item exists, otherwise null, and this
        // activity as its listener.
        adapter = new AppSharingContestAdapter(LayoutInflater.from(getContext()), viralityContestItem != null ? viralityContestItem.user : null, this);
        // Wraps the adapter with a loading row, and this activity receives its load-more requests.
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(), adapter, this, R.layout.item_loading_with_text, false);
        rvAppSharing.setAdapter(endlessRecyclerViewAdapter);
        rvAppSharing.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvAppSharing.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(swipeRefreshLayout));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.pd_blue);

        // The header is inflated with rvAppSharing as parent for its layout params but is not
        // attached. The adapter is given the header to place.
        appSharingHeader = (AppSharingHeader) getLayoutInflater().inflate(R.layout.layout_app_share_contest, rvAppSharing, false);
        appSharingHeader.setListenerAppSharing(this);
        adapter.setAppSharingHeader(appSharingHeader);

        if (viralityContestItem != null && viralityContestItem.viralityContest != null) {
            // A null or empty title is shown as an empty string.
            txtTitleAddressBook.setText(!TextUtils.isEmpty(viralityContestItem.viralityContest.title) ? viralityContestItem.viralityContest.title : "");
        }

    }

    @Override
    public void setupBrandingColor(String mainColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        ivBackStore.setColorFilter(Color.parseColor(mainColor));
    }

    @Override
    public void showErrorUi(Throwable error) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // Passes the same false flag used when no rows remain, so paging stops after an error.
        endlessRecyclerViewAdapter.onDataReady(false);
    }

    @Override
    public void showDataLeaderBoard() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // Unlike onCreate, nothing is null-checked here: the contest item, its contest and its
        // response must be set when the presenter reports data.
        appSharingHeader.bindData(viralityContestItem);
        adapter.setTypeOfAction(viralityContestItem.viralityContest.type_of_action);
        adapter.setDataSource(viralityContestItem.leaderBoardUserList);
        // With 10 rows loaded of a count of 25, this passes true and more pages load. With 25 of
        // 25 it passes false.
        if (viralityContestItem.leaderBoardUserList.size() < viralityContestItem.leaderBoardResponse.count) {
            endlessRecyclerViewAdapter.onDataReady(true);
        } else {
            endlessRecyclerViewAdapter.onDataReady(false);
        }

    }

    @Override
    public void showLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public void onBackPressed() {
        // Gives the loading dialog its own back handling before the activity goes back.
        if (loadingDialog != null) {
            loadingDialog.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public void showAvatar(String imageUrl, ImageView imageView, float circularRoundCorner) {
        imageLoader.DisplayImage(imageUrl, R.drawable.icn_empty_avatar, imageView, circularRoundCorner, avatarSize, avatarSize);
    }

    @Override
    public void detailProfile(UserDBEntity user, int position) {
        // Maps the database user to an entity to get the user_id that the profile screen needs.
        UserEntity userEntity = new UserEntity().mapper(user);
        Navigator.openUserProfile(this, userEntity.user_id);
    }

    ////////////////////////////////////////////////////////////////////////////////// On click ///////////////////////////////////////////////////////////////////
    @OnClick(R.id.ivBackStore)
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackStore:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onClickShare(ViralityContest viralityContest) {
        // A null contest is ignored and shows no loading dialog.
        if (viralityContest != null) {
            showLoadingDialog();
            if (viralityContestItem == null) {
                // Looks the item up again if it was not available when the activity was created.
                viralityContestItem = ViralityContestManager.getsInstance().getViralityContestItem(contest_id);
            }

            final String message = (!TextUtils.isEmpty(viralityContest.shared_screen_message) ? viralityContest.shared_screen_message : "");

            createDeepLinkForAppSharing(message);
        }
    }

    @Override
    public void onClickTermCondition(String termsOfEntry) {
        // A null or empty terms value is replaced with a single space before the web view opens.
        String termUrl = TextUtils.isEmpty(termsOfEntry) ? " " : termsOfEntry;
        Navigator.openSkyLabWebView(getContext(), termUrl, getString(R.string.txt_terms_and_conditions));
    }

    @Override
    public void showSmallImage(String image, ImageView imgLogo, float circularRoundCorner) {
        // Uses a transparent placeholder and the square banner size computed in setUpImageLoader.
        imageLoader.DisplayImage(image, android.R.color.transparent, imgLogo, circularRoundCorner, bannerWidth, bannerHeight);
    }

    @Override
    public void showLargeImage(String mediaUrl, ImageView ivRectPhoto, float circularRoundCorner) {
        imageLoader.DisplayImage(mediaUrl, ivRectPhoto, circularRoundCorner, imageWidth, imageHeight);
    }

    @Override
    public void showAvatarLeaderBoard(String avatar, ImageView imgLeaderBoard, float circularRoundCorner) {
        imageLoader.DisplayImage(avatar, imgLeaderBoard, circularRoundCorner, avatarSize, avatarSize);
    }

    private void release() {
        // Stops the spinner and drops the listener before the field is nulled, so no refresh
        // callback reaches a destroyed activity.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setOnRefreshListener(null);
            swipeRefreshLayout = null;
        }
        if (viralityContestItem != null) {
            // Unregistering stops the shared contest item from calling updateUI or closeContest on
            // this destroyed activity.
            viralityContestItem.unRegister(this);
        }

        if (rvAppSharing != null) {
            rvAppSharing.clearOnScrollListeners();
            rvAppSharing.removeAllViewsInLayout();
        }

        if (endlessRecyclerViewAdapter != null) {
            endlessRecyclerViewAdapter.remove();
        }
        endlessRecyclerViewAdapter = null;

        if (appSharingHeader != null) {
            appSharingHeader.remove();
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        // The presenter must have been built in onCreate, because it is dereferenced without a
        // check.
        sharingContestPresenter.unbindView(this);
        imageLoader.clearCache();
        rvAppSharing = null;

        viralityContestItem = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == APP_SHARE_REQUEST_CODE) {
            UserDBEntity mCurrentUser = UserDBEntity.get();
            // A non-positive id, such as the default -1, is sent as "0", while 7 is sent as "7".
            String mContestID = String.valueOf(contest_id > 0 ? contest_id : 0);
            // Sends the current user's id, the contest id string, and the fixed values 1,
            // "home_share" and "email".
            sharingContestPresenter.setSharedContent(mCurrentUser.user_id, mContestID, 1, "home_share", "email");
        }
    }

    private void showLoadingDialog() {
        // The dialog is created once and reused for later shares.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createSimpleLoadingDialog(AppSharingContestActivity.this);
        }

        // Showing is posted to the UI thread, so a call from another thread still touches the
        // dialog safely.
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        });
    }

    /**
     * Dismisses the dialog but keeps it, so showLoadingDialog can show it again.
     */
    public void hideLoadingDialog() {
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Next page uses the contest's own id when known, else the id from the intent.
        sharingContestPresenter.requestLeaderBoard(leaderBoardContestId(), PAGE_SIZE, false);
    }

    @Override
    public void updateLeader(int currentSize) {
        // Follows the same paging rule as showDataLeaderBoard, but leaves the header and the
        // spinner untouched.
        adapter.setTypeOfAction(viralityContestItem.viralityContest.type_of_action);
        adapter.setDataSource(viralityContestItem.leaderBoardUserList);
        if (viralityContestItem.leaderBoardUserList.size() < viralityContestItem.leaderBoardResponse.count) {
            endlessRecyclerViewAdapter.onDataReady(true);
        } else {
            endlessRecyclerViewAdapter.onDataReady(false);
        }
    }

    @Override
    public void updateUI(int contest_id) {
        if (viralityContestItem != null && viralityContestItem.viralityContest != null) {
            // The header is rebound only when the update is for the contest this screen shows.
            if (contest_id == viralityContestItem.viralityContest.id) {
                appSharingHeader.bindData(viralityContestItem);
            }
        }
    }

    @Override
    public void closeContest() {
        if (viralityContestItem != null && viralityContestItem.viralityContest != null) {
            appSharingHeader.bindData(viralityContestItem);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh passes true as the last flag, unlike the first request and load-more.
        sharingContestPresenter.requestLeaderBoard(leaderBoardContestId(), PAGE_SIZE, true);
    }

    /**
     * For example, if the loaded contest has id 12 and the intent gave -1, this returns 12.
     */
    private int leaderBoardContestId() {
        if (viralityContestItem != null && viralityContestItem.viralityContest != null) {
            return viralityContestItem.viralityContest.id;
        }
        return contest_id;
    }

    // Does nothing: no share link is created here.
    private void createDeepLinkForAppSharing(String title) {
    }
}
