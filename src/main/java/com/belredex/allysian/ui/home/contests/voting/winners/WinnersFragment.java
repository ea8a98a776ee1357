/*
 * Shows a contest's winning photos in a two-column grid under a featured header photo, with a
 * paging footer and pull-to-refresh. onCreate reads the contest id from the arguments, builds a
 * presenter over a ContestsDataRepository and looks up the shared Selfie object for that contest;
 * onViewCreated then wires the adapters, header and scroll listener. Loads start from work,
 * onRefresh or scrolling to the end, and the WinnersView callbacks showWinners, showError and
 * showLoading report back. setDatas reads the header photo, list and counts from the Selfie
 * object, not from callback arguments. hide and remove detach listeners and null out fields, so
 * later calls must cope with nulls.
 */
package com.belredex.allysian.ui.home.contests.voting.winners;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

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

public class WinnersFragment extends NewBaseFragment implements WinnersPresenter.WinnersView {
    /**
     * overallYScroll is the running sum of vertical scroll deltas, used to tell whether the list
     * sits at its top; currentCount and totalCount decide whether another page is requested.
     */
    private int showWidth, showHeight, overallYScroll, totalCount, currentCount;
    private ImageLoader imageLoader;
    @BindView(R.id.recycler_Photo)
    RecyclerView recycler_Photo;
    @BindView(R.id.layout_empty)
    EmptyVotingLayout layout_empty;
    private WinnersPresenter winnersPresenter;
    private Selfie selfie;
    private HeaderAndFooterRecyclerViewAdapter<SelfieContestPhoto, BaseHolder> headerAndFooterRecyclerViewAdapter;
    private WinnersAdapter winnersAdapter;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private String contest_id;

    /**
     * PAGE_SIZE is handed to every footer state change; both paddings become 3dp in pixels in
     * onCreate and feed the grid's item spacing.
     */
    private int PAGE_SIZE = 9, paddingSideRight, paddingSideBottom;

    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recycler_Photo);
            // A footer already in Loading means a page request is in flight, so a second one is
            // not started.
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            // currentCount counts the header photo as well as the list, e.g. a header plus 8 list
            // items gives 9, so with a total of 20 another page is fetched, while a total of 9
            // shows the end footer.
            if (currentCount < totalCount) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Loading, null);
                // Paging passes false as the second argument; only onRefresh passes true.
                winnersPresenter.getWinnersSelfie(contest_id, false);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.TheEnd, null);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Summing dy tracks the offset from the top, e.g. +300 then -300 returns to 0 and
            // re-enables pull-to-refresh, so a pull gesture mid-list does not trigger a refresh.
            overallYScroll += dy;
            if (swipeRefreshLayout != null) {
                if (overallYScroll <= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        }
    };
    private WinnersHeader winnersHeader;

    /**
     * With a null bundle no arguments are set, so contest_id stays null in onCreate.
     */
    public static WinnersFragment newInstance(Context context, Bundle bundle) {
        WinnersFragment fragment = (WinnersFragment) Fragment.instantiate(context, WinnersFragment.class.getName());
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Grid cells are loaded at half the screen width, one per column, and 130dp high; these
        // sizes are passed to every showImage call.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130, getActivity().getResources().getDisplayMetrics());
        showWidth = UIUtils.getScreenWidth(getActivity().getApplicationContext()) / 2;
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        Bundle b = getArguments();
        if (b != null) {
            contest_id = b.getString("contest_id");
        }
        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContestsDataRepository repository = new ContestsDataRepository(serverAPI);
        winnersPresenter = new WinnersPresenter(contest_id, repository);
        winnersPresenter.bindView(this);
        // getSelfie must return a non-null object for this contest id, because setPhotoList and
        // setDatas read its fields directly.
        selfie = VotingContestManager.getsInstance().getSelfie(contest_id);

        paddingSideRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getActivity().getResources().getDisplayMetrics());
        paddingSideBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getActivity().getResources().getDisplayMetrics());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setPhotoList();
        super.onViewCreated(view, savedInstanceState);
    }

    private void setPhotoList() {
        winnersAdapter = new WinnersAdapter(getActivity().getLayoutInflater(), this);
        // The photo adapter is wrapped so the list can carry the winners header and the loading
        // footer around the photos.
        headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter<>(getActivity().getLayoutInflater(), winnersAdapter);
        recycler_Photo.setAdapter(headerAndFooterRecyclerViewAdapter);
        recycler_Photo.addItemDecoration(new SpaceItemSelfie(0, paddingSideRight, 0, paddingSideBottom));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        // The lookup gets the wrapping adapter and the span count of 2, so it can size header and
        // footer rows apart from the two-column photo cells.
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recycler_Photo.getAdapter(), gridLayoutManager.getSpanCount()));
        recycler_Photo.setLayoutManager(gridLayoutManager);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.pd_blue);
        winnersHeader = (WinnersHeader) getActivity().getLayoutInflater()
                .inflate(R.layout.header_winners, recycler_Photo, false);
        RecyclerViewUtils.setHeaderView(recycler_Photo, winnersHeader);
        // The header stays invisible until data arrives; setUpFirstItem then makes it VISIBLE, or
        // GONE when there is no header photo.
        winnersHeader.setVisibility(View.INVISIBLE);
        // If winners for this contest are already held in the shared Selfie object, they are drawn
        // at once instead of waiting for a fetch.
        if (selfie.winners != null) {
            showWinners();
        }
        recycler_Photo.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void work() {
        // remove sets the presenter to null, so a late work call does nothing.
        if (winnersPresenter != null) {
            winnersPresenter.getWinnersSelfie(contest_id, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_winners_selfie_contest;
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void showImage(String imageUrl, ImageView ivPhoto, float ratio) {
        imageLoader.DisplayImage(imageUrl, ivPhoto, ratio, showWidth, showHeight);
    }

    @Override
    public void choosePhoto(SelfieContestPhoto selfieContestPhoto) {
        gotoPhotoDetail(selfieContestPhoto);
    }

    @Override
    public void chooseHeaderPhoto(SelfieContestPhoto photo) {
        gotoPhotoDetail(photo);
    }

    private void gotoPhotoDetail(SelfieContestPhoto photo) {
        // The cast requires the host activity to be a VotingContestActivity; any other host throws
        // ClassCastException here.
        VotingContestActivity votingContestActivity = (VotingContestActivity) getActivity();
        votingContestActivity.showPhotoDetail(photo);
    }

    @Override
    public void detailProfile(UserEntity userEntity, int pos) {
        Navigator.openUserProfile(getContext(), userEntity.user_id);
    }

    private void setDatas() {
        // Resetting the footer to Normal after each load lets the next scroll to the end pass the
        // Loading check and request another page.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Normal, null);
        setUpFirstItem(selfie.winnerHeader);
        winnersAdapter.setDataSource(selfie.winnerList);
        // The +1 is the header photo shown above the list, e.g. 8 list items give a currentCount
        // of 9.
        currentCount = selfie.winnerList.size() + 1;
        totalCount = selfie.winners.count;
        // With no results the empty layout is shown only while the contest is open; for a closed
        // contest its visibility is left as it was.
        if (selfie.winners.results != null && selfie.winners.results.size() > 0) {
            layout_empty.setVisibility(View.GONE);
        } else {
            if (!selfie.votingContest.is_closed) {
                layout_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setUpFirstItem(SelfieContestPhoto question) {
        if (question == null) {
            winnersHeader.setVisibility(View.GONE);
            return;
        }
        winnersHeader.setVisibility(View.VISIBLE);
        // The last argument shows the recent-winners label only when the list holds entries below
        // the header photo.
        winnersHeader.setDatas(question, selfie.votingContest.winner_bar_color, selfie.votingContest.winner_bar_title, this, selfie.winnerList.size() > 0);
    }

    @Override
    public void showWinners() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        setDatas();
    }

    @Override
    public void showError() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // After a failed load the footer goes back to Normal, so scrolling to the end can retry.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Normal, null);
    }

    @Override
    public void showLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected void hide() {
        if (imageLoader != null) {
            imageLoader.clearCache();
        }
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
            recycler_Photo.removeAllViewsInLayout();
        }
        if (winnersAdapter != null) {
            winnersAdapter.remove();
            winnersAdapter = null;
        }

        if (winnersPresenter != null) {
            winnersPresenter.unbindView(this);
            winnersPresenter = null;
        }
        winnersHeader.release();
        headerAndFooterRecyclerViewAdapter.release();
        headerAndFooterRecyclerViewAdapter = null;
        onScrollListener = null;
        recycler_Photo = null;
    }

    @Override
    public void onRefresh() {
        if (winnersPresenter != null) {
            winnersPresenter.getWinnersSelfie(contest_id, true);
        }
    }

    @Override
    public void unVoteheader(SelfieContestPhoto photo) {

    }

    @Override
    public void voteHeader(SelfieContestPhoto photo) {

    }
}
