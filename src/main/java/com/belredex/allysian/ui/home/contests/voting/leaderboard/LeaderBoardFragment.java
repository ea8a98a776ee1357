/*
 * Shows a contest's leaderboard: the first photo in a full-width header, above a two-column grid
 * of leaderBoardList with pull-to-refresh and load-more paging. The data lives in a Selfie fetched
 * from VotingContestManager by contest_id. LeaderBoardPresenter requests pages and votes, and the
 * fragment redraws from Selfie's leaderBoardHeader, leaderBoardList and leaderBoards on each
 * callback. The fragment is also the adapter's ShowImageEvent and the header's listener, so every
 * tap returns here and is checked against isGameOver before it reaches the presenter. onCreate
 * must run before setPhotoList, which uses the presenter, selfie and padding that onCreate sets.
 */
package com.belredex.allysian.ui.home.contests.voting.leaderboard;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ContestsDataRepository;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.base.NewBaseFragment;
import com.belredex.allysian.ui.home.contests.voting.EmptyVotingLayout;
import com.belredex.allysian.ui.home.contests.voting.VotingContestActivity;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemSelfie;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.belredex.allysian.utils.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.belredex.allysian.utils.loadmorerecyclerview.HeaderSpanSizeLookup;
import com.belredex.allysian.utils.loadmorerecyclerview.LoadingFooter;
import com.belredex.allysian.utils.loadmorerecyclerview.RecyclerViewStateUtils;
import com.belredex.allysian.utils.loadmorerecyclerview.RecyclerViewUtils;

public class LeaderBoardFragment extends NewBaseFragment implements LeaderBoardPresenter.LeaderBoardView {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_Photo)
    RecyclerView recycler_Photo;
    @BindView(R.id.layout_empty)
    EmptyVotingLayout layout_empty;

    private LeaderBoardAdapter leaderBoardAdapter;
    private LeaderBoardheader leaderBoardheader;
    /**
     * Passed with every footer state change. It is also the end-of-list value when the loaded
     * count is above the total.
     */
    private int PAGE_SIZE = 9;
    /**
     * Photos on screen, counting the header photo. It is compared with totalCount to decide
     * whether to ask for another page.
     */
    private int currentCount;
    private int totalCount;
    /**
     * Running sum of vertical scroll deltas; zero or less means the list is at its top.
     */
    private int overallYScroll;
    private int paddingSideRight;
    private int paddingSideBottom;
    private LeaderBoardPresenter leaderBoardPresenter;
    private String contest_id;
    private Selfie selfie;
    private ImageLoader imageLoader;
    private int showHeight;
    private int showWidth;
    private HeaderAndFooterRecyclerViewAdapter<SelfieContestPhoto, BaseHolder> headerAndFooterRecyclerViewAdapter;

    public static LeaderBoardFragment newInstance(Context context, Bundle bundle) {
        LeaderBoardFragment fragment = (LeaderBoardFragment) Fragment.instantiate(context, LeaderBoardFragment.class.getName());
        if (bundle != null)
            fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_leader_board_selfie_contest;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        // Target grid image size: 130dp tall and half the screen wide, which is one column of the
        // two-column grid.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130, getActivity().getResources().getDisplayMetrics());
        showWidth = UIUtils.getScreenWidth(getActivity().getApplicationContext()) / 2;

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without a bundle, contest_id stays null and is still used for the presenter and the
            // Selfie lookup.
            contest_id = bundle.getString("contest_id");
        }

        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContestsDataRepository contestsDataRepository = new ContestsDataRepository(serverAPI);
        leaderBoardPresenter = new LeaderBoardPresenter(contest_id, contestsDataRepository);
        leaderBoardPresenter.bindView(this);
        // Per-contest Selfie state. It may already hold leaderBoards from an earlier load, which
        // setPhotoList then shows at once.
        selfie = VotingContestManager.getsInstance().getSelfie(contest_id);
        paddingSideRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getActivity().getResources().getDisplayMetrics());
        paddingSideBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getActivity().getResources().getDisplayMetrics());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // setPhotoList runs before the base call and does nothing if recycler_Photo is not bound
        // yet.
        setPhotoList();
        super.onViewCreated(view, savedInstanceState);
    }

    private void setPhotoList() {
        if (recycler_Photo != null) {
            // Paired with selfie.unRegister in hide().
            selfie.register(this);
            leaderBoardAdapter = new LeaderBoardAdapter(getActivity().getLayoutInflater(), this);
            // The wrapper adds header and footer rows around the adapter's items. The span lookup
            // below reads the wrapper back from the RecyclerView.
            headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter<>(getActivity().getLayoutInflater(), leaderBoardAdapter);
            recycler_Photo.setAdapter(headerAndFooterRecyclerViewAdapter);
            recycler_Photo.addItemDecoration(new SpaceItemSelfie(0, paddingSideRight, 0, paddingSideBottom));
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
            layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recycler_Photo.getAdapter(), layoutManager.getSpanCount()));
            recycler_Photo.setLayoutManager(layoutManager);
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(R.color.pd_blue);

            leaderBoardheader = (LeaderBoardheader) getActivity().getLayoutInflater().inflate(R.layout.header_leader_board, recycler_Photo, false);
            RecyclerViewUtils.setHeaderView(recycler_Photo, leaderBoardheader);
            // Stays invisible until setUpFirstItem sets it to VISIBLE or GONE, so an unfilled
            // header never shows.
            leaderBoardheader.setVisibility(View.INVISIBLE);
            // Cached data is drawn at once instead of waiting for the presenter.
            if (selfie.leaderBoards != null) {
                showLeaderBoard();
            }
            recycler_Photo.addOnScrollListener(onScrollListener);
        }
    }

    @Override
    protected void work() {
        // Fetches with false, the same call the scroll listener uses for paging; only onRefresh
        // passes true.
        if (leaderBoardPresenter != null)
            leaderBoardPresenter.getLeaderBoardSelfie(contest_id, false);
    }

    @Override
    public void showImage(String url, ImageView imageView, float ratio) {
        // Every image from the grid adapter, photo and avatar alike, goes to the shared loader at
        // grid cell size.
        imageLoader.DisplayImage(url, imageView, ratio, showWidth, showHeight);
    }

    @Override
    public void vote(SelfieContestPhoto photo) {
        // Once the contest is over, heart taps do nothing.
        if (selfie.isGameOver)
            return;
        // A photo whose id is "-1" is not sent to the presenter; a please-wait toast is shown
        // instead.
        if (photo.id.equals("-1")) {
            Toast.makeText(getContext(), getString(R.string.please_wait), Toast.LENGTH_LONG).show();
            return;
        }
        leaderBoardPresenter.vote(contest_id, photo);
    }

    @Override
    public void unVote(SelfieContestPhoto photo) {
        if (selfie.isGameOver)
            return;
        leaderBoardPresenter.unVote(contest_id, photo);
    }

    @Override
    public void choosePhoto(SelfieContestPhoto photo) {
        gotoPhotoDetail(photo);
    }

    @Override
    public void detailProfile(UserEntity entity, int position) {
        // position is not used; the profile opens from the mapped user_id alone.
        Navigator.openUserProfile(getContext(), entity.user_id);
    }

    @Override
    public void chooseHeaderPhoto(SelfieContestPhoto photo) {
        gotoPhotoDetail(photo);
    }

    private void gotoPhotoDetail(SelfieContestPhoto photo) {
        ((VotingContestActivity) getActivity()).showPhotoDetail(photo);
    }

    private void setDatas() {
        // Resetting the footer to Normal lets a later scroll request another page, because
        // onLoadNextPage ignores scrolls while the footer is Loading.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Normal, null);
        // Setup FirstItem
        setUpFirstItem(selfie.leaderBoardHeader);
        // Set Leader Board
        leaderBoardAdapter.setDataSource(selfie.leaderBoardList);
        // Example: 8 list photos plus the header give currentCount 9. With totalCount 20, reaching
        // the end asks for more.
        currentCount = selfie.leaderBoardList.size() + 1; //add first header photo
        totalCount = selfie.leaderBoards.count;
        // The empty view is hidden when there are results, and shown when there are none and the
        // contest is open. When the contest is closed and has no results, it is left as it was.
        if (selfie.leaderBoards.results != null && selfie.leaderBoards.results.size() > 0) {
            layout_empty.setVisibility(View.GONE);
        } else {
            if (!selfie.votingContest.is_closed) {
                layout_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setUpFirstItem(SelfieContestPhoto firstItem) {
        if (firstItem == null) {
            // GONE rather than INVISIBLE, so the grid does not keep space for an empty header.
            leaderBoardheader.setVisibility(View.GONE);
            return;
        }
        leaderBoardheader.setVisibility(View.VISIBLE);
        leaderBoardheader.setDatas(firstItem, this);
    }

    @Override
    public void showLeaderBoard() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        setDatas();
    }

    @Override
    public void showError() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        // Resets the footer after a failure so the next scroll to the end can retry.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Normal, null);
    }

    @Override
    public void showLoading() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void hide() {
        // Undoes setPhotoList's registration and listeners. swipeRefreshLayout is nulled, so later
        // callbacks skip it through their null checks.
        selfie.unRegister(this);
        if (imageLoader != null)
            imageLoader.clearCache();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setOnRefreshListener(null);
            swipeRefreshLayout = null;
        }
        if (recycler_Photo != null) {
            recycler_Photo.removeOnScrollListener(onScrollListener);
        }
    }

    @Override
    protected void remove() {
        if (recycler_Photo != null) {
            recycler_Photo.removeOnScrollListener(onScrollListener);
            // Detaches the row views so the RecyclerView releases them.
            recycler_Photo.removeAllViewsInLayout();
        }
        if (leaderBoardAdapter != null) {
            leaderBoardAdapter.remove();
            leaderBoardAdapter = null;
        }
        if (leaderBoardPresenter != null) {
            leaderBoardPresenter.unbindView(this);
            leaderBoardPresenter = null;
        }

        // The header and the wrapper adapter are used without null checks, so this expects
        // setPhotoList to have created them.
        leaderBoardheader.release();
        headerAndFooterRecyclerViewAdapter.release();
        headerAndFooterRecyclerViewAdapter = null;
        // The listener was already removed above; removing an absent listener in hide() or here
        // has no effect.
        onScrollListener = null;
        recycler_Photo = null;
    }

    @Override
    public void updateVotes(SelfieContestPhoto updatedPhoto, boolean isAdd, String temPhotoId) {
        // Setup FirstItem
        setUpFirstItem(selfie.leaderBoardHeader);
        // The arguments are not read; the header and list are redrawn from selfie's current state.
        leaderBoardAdapter.setDataSource(selfie.leaderBoardList);
    }

    @Override
    public void updatePhotos(SelfieContestPhoto myPhoto) {
        if (selfie.photo != null && selfie.photo.user.user_id.equals(myPhoto.user.user_id)) {
            // remove if already exist
            int index = leaderBoardAdapter.getDataSource().indexOf(selfie.photo);
            if (index != -1) {
                leaderBoardAdapter.removeAtPosition(index);
            }
        }

        // Setup FirstItem
        setUpFirstItem(selfie.leaderBoardHeader);
        leaderBoardAdapter.setDataSource(selfie.leaderBoardList);
    }

    @Override
    public void updateDeletePhoto(SelfieContestPhoto myPhoto) {
        // setDatas touches views, so it is posted to the UI thread in case this callback arrives
        // on another thread.
        getActivity().runOnUiThread(() -> setDatas());
    }

    @Override
    public void voteHeader(SelfieContestPhoto photo) {
        if (selfie.isGameOver)
            return;
        leaderBoardPresenter.vote(contest_id, photo);
    }

    @Override
    public void unVoteheader(SelfieContestPhoto photo) {
        if (selfie.isGameOver)
            return;
        leaderBoardPresenter.unVote(contest_id, photo);
    }

    @Override
    public void onRefresh() {
        // true marks a user refresh, unlike the false used for paging and in work().
        leaderBoardPresenter.getLeaderBoardSelfie(contest_id, true);
    }

    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recycler_Photo);

            // Blocks a second request while a page is still loading.
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            if (currentCount < totalCount) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Loading, null);
                leaderBoardPresenter.getLeaderBoardSelfie(contest_id, false);
            } else {
                //the end
                int lastPage = currentCount == totalCount ? currentCount - 1 : PAGE_SIZE;
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, lastPage, LoadingFooter.State.TheEnd, null);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            overallYScroll = overallYScroll + dy;
            if (swipeRefreshLayout != null) {
                // Pull-to-refresh is enabled only at the top. For example, scrolling down 300 and
                // back up 300 brings the sum to 0 and enables it again.
                if (overallYScroll <= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        }
    };
}
