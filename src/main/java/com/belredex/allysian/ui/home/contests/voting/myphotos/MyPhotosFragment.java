/*
 * A fragment lists the current user's photos in one contest as a two-column grid, with a header
 * photo above it and a paging footer below. onCreate reads contest_id, builds a presenter on a
 * contests repository and takes the shared per-contest Selfie state from VotingContestManager.
 * onViewCreated wires up the adapter, header and scroll listener, and registers with the Selfie so
 * that updateVotes, updatePhotos and updateDeletePhoto arrive. The presenter reports back through
 * showLoading, showMyPhotos and showError, and those methods redraw from the Selfie fields. hide()
 * and remove() undo the registration and drop the views and helpers.
 */
package com.belredex.allysian.ui.home.contests.voting.myphotos;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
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
import com.belredex.allysian.data.repository.ContestsDataRepository;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.base.NewBaseFragment;
import com.belredex.allysian.ui.home.contests.voting.EmptyVotingLayout;
import com.belredex.allysian.ui.home.contests.voting.VotingContestActivity;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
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

public class MyPhotosFragment extends NewBaseFragment implements MyPhotosPresenter.MyPhotosView {

    @BindView(R.id.recycler_Photo) RecyclerView recycler_Photo;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_empty) EmptyVotingLayout layout_empty;

    private String contest_id;
    private MyPhotosPresenter myPhotosPresenter;
    private MyPhotosAdapter myPhotosAdapter;
    private MyPhotoHeader myPhotoHeader;
    /**
     * Holds myPhotos (the last response), myPhotoList, myPhotoHeader and photo for this contest.
     * It is replaced in updateDeletePhoto.
     */
    private Selfie selfie;

    /**
     * Decode target per grid cell: half the screen width, because the grid has two spans, and
     * 130dp high.
     */
    private int showWidth;
    private int showHeight;
    private ImageLoader imageLoader;
    private int paddingSideRight;
    private int paddingSideBottom;
    /**
     * Running sum of dy values. The swipe refresh is enabled only while this is at or below zero,
     * which means the list is at the top.
     */
    private int overallYScroll;

    private int PAGE_SIZE = 9;
    private HeaderAndFooterRecyclerViewAdapter<SelfieContestPhoto, BaseHolder> headerAndFooterRecyclerViewAdapter;
    /**
     * currentCount is the list size plus one for the header; totalCount is the server's count.
     * onLoadNextPage compares the two.
     */
    private int currentCount;
    private int totalCount;

    /**
     * Without a bundle containing "contest_id", contest_id stays null and is passed through as
     * null to the presenter and the manager.
     */
    public static MyPhotosFragment newInstance(Context context, Bundle bundle) {
        MyPhotosFragment voteFragment = (MyPhotosFragment) Fragment.instantiate(context, MyPhotosFragment.class.getName());
        if (bundle != null)
            voteFragment.setArguments(bundle);
        return voteFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130,
                getActivity().getResources().getDisplayMetrics());
        showWidth = UIUtils.getScreenWidth(getActivity().getApplicationContext()) / 2;
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        paddingSideRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getActivity().getResources().getDisplayMetrics());

        paddingSideBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getActivity().getResources().getDisplayMetrics());

        Bundle bundle = getArguments();
        if (bundle != null) {
            contest_id = bundle.getString("contest_id");
        }

        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContestsDataRepository contestsDataRepository = new ContestsDataRepository(serverAPI);
        myPhotosPresenter = new MyPhotosPresenter(contest_id, contestsDataRepository);
        // The view is bound here, before any load is triggered from work() or onRefresh.
        myPhotosPresenter.bindView(this);

        selfie = VotingContestManager.getsInstance().getSelfie(contest_id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setPhotoList();
        super.onViewCreated(view, savedInstanceState);
    }

    private void setPhotoList() {
        // Paired with unRegister in hide(), so shared-state changes reach this fragment only while
        // it is shown.
        selfie.register(this);
        myPhotosAdapter = new MyPhotosAdapter(getActivity().getLayoutInflater(), this);
        headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter<>(getActivity().getLayoutInflater(), myPhotosAdapter);
        recycler_Photo.setAdapter(headerAndFooterRecyclerViewAdapter);
        recycler_Photo.addItemDecoration(new SpaceItemSelfie(0, paddingSideRight, 0, paddingSideBottom));
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        // The lookup is built from the wrapper adapter read back from the RecyclerView, so
        // setAdapter must come before this line.
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recycler_Photo.getAdapter(), layoutManager.getSpanCount()));
        recycler_Photo.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.pd_blue);

        myPhotoHeader = (MyPhotoHeader) getActivity().getLayoutInflater().inflate(R.layout.header_my_photos, recycler_Photo, false);
        RecyclerViewUtils.setHeaderView(recycler_Photo, myPhotoHeader);
        // The header stays invisible until setUpFirstItem either fills it in or sets it to GONE.
        myPhotoHeader.setVisibility(View.INVISIBLE);
        // Photos cached from an earlier load are drawn at once instead of waiting for work().
        if (selfie.myPhotos != null)
            showMyPhotos();

        recycler_Photo.addOnScrollListener(onScrollListener);
    }

    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recycler_Photo);
            // A footer already in Loading state means a page request is in flight, so no second
            // request is sent.
            if (state == LoadingFooter.State.Loading)
                return;

            // Example: totalCount 20 and 9 photos (currentCount 10) loads the next page. With
            // totalCount 10 and currentCount 10, pageSize becomes 9. With totalCount 9 and
            // currentCount 10, it stays at PAGE_SIZE.
            if (currentCount < totalCount) {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Loading, null);
                myPhotosPresenter.getMyPhotosSelfie(contest_id, false);
            } else {
                int pageSize = PAGE_SIZE;
                if (currentCount == totalCount)
                    pageSize = currentCount - 1;
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, pageSize, LoadingFooter.State.TheEnd, null);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            overallYScroll = overallYScroll + dy;

            if (swipeRefreshLayout != null)
                if (overallYScroll <= 0)
                    swipeRefreshLayout.setEnabled(true);
                else
                    swipeRefreshLayout.setEnabled(false);
        }
    };

    @Override
    protected void work() {
        // Passes false as onLoadNextPage does; onRefresh passes true.
        if (myPhotosPresenter != null)
            myPhotosPresenter.getMyPhotosSelfie(contest_id, false);
    }

    @Override
    public void showImage(String url, ImageView imageView, float ratio) {
        imageLoader.DisplayImage(url, imageView, ratio, showWidth, showHeight);
    }

    @Override
    public void choosePhoto(SelfieContestPhoto selfieContestPhoto) {
        gotoPhotoDetail(selfieContestPhoto);
    }

    private void setDatas() {
        // Resetting the footer to Normal lets the next scroll to the end ask for another page.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Normal, null);
        setUpFirstItem(selfie.myPhotoHeader);
        myPhotosAdapter.setDataSource(selfie.myPhotoList);
        // The +1 counts the header item, matching the comparison in onLoadNextPage.
        currentCount = selfie.myPhotoList.size() + 1;
        totalCount = selfie.myPhotos.count;

        // The empty view follows the results of the latest response, not myPhotoList.
        if (selfie.myPhotos.results != null && selfie.myPhotos.results.size() > 0)
            layout_empty.setVisibility(View.GONE);
        else
            layout_empty.setVisibility(View.VISIBLE);
    }

    private void setUpFirstItem(SelfieContestPhoto selfieContestPhoto) {
        // GONE rather than INVISIBLE, so a missing header takes up no space above the grid.
        if (selfieContestPhoto == null) {
            myPhotoHeader.setVisibility(View.GONE);
            return;
        }
        myPhotoHeader.setVisibility(View.VISIBLE);
        myPhotoHeader.setDatas(selfieContestPhoto, this);
    }

    @Override
    public void showMyPhotos() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        setDatas();
    }

    @Override
    public void showError() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        // Going back to Normal lets a later scroll to the end retry the failed page.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Normal, null);
    }

    @Override
    public void showLoading() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void hide() {
        selfie.unRegister(this);
        if (imageLoader != null)
            imageLoader.clearCache();

        if (swipeRefreshLayout != null) {
            // Setting swipeRefreshLayout to null makes later presenter callbacks skip it through
            // their null checks.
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
        if (myPhotosAdapter != null) {
            myPhotosAdapter.remove();
            myPhotosAdapter = null;
        }
        if (myPhotosPresenter != null) {
            myPhotosPresenter.unbindView(this);
            myPhotosPresenter = null;
        }
        // Clears the header's listener so its clicks stop reaching this fragment.
        myPhotoHeader.release();

        headerAndFooterRecyclerViewAdapter.release();
        headerAndFooterRecyclerViewAdapter = null;
        onScrollListener = null;

        recycler_Photo = null;
    }

    @Override
    public void updateVotes(SelfieContestPhoto selfieContestPhoto, boolean isVote, String contest_id) {
        // A vote on the header photo, matched by id, rebinds the header; any other photo is
        // updated in the adapter.
        if (selfie.myPhotoHeader != null && selfie.myPhotoHeader.id.equals(selfieContestPhoto.id))
            setUpFirstItem(selfieContestPhoto);
        else
            myPhotosAdapter.updatePhoto(selfieContestPhoto);
    }

    @Override
    public void updatePhotos(SelfieContestPhoto photo) {
        setUpFirstItem(selfie.myPhotoHeader);
        // A new photo is appended only when there is no next page, the list is non-empty and the
        // photo belongs to the current user. If selfie.photo is from the same user, that entry is
        // first removed, using indexOf and the photo's equals.
        if (TextUtils.isEmpty(selfie.myPhotos.next) && selfie.myPhotoList.size() > 0
                && selfie.isMyPhoto(photo.user.user_id)) {

            if (selfie.photo != null && selfie.photo.user.user_id.equals(photo.user.user_id)) {
                int p = myPhotosAdapter.getDataSource().indexOf(selfie.photo);
                if (p != -1)
                    myPhotosAdapter.removeAtPosition(p);
            }

            myPhotosAdapter.addPhoto(photo);
        }
    }

    @Override
    public void updateDeletePhoto(SelfieContestPhoto photo) {
        selfie = VotingContestManager.getsInstance().getSelfie(contest_id);
        // setDatas touches views, so it is posted to the UI thread after the shared state is
        // fetched again.
        getActivity().runOnUiThread(() -> setDatas());
    }

    @Override
    public void unVoteheader(SelfieContestPhoto selfieContestPhoto) {
    }

    @Override
    public void voteHeader(SelfieContestPhoto selfieContestPhoto) {
    }

    @Override
    public void chooseHeaderPhoto(SelfieContestPhoto selfieContestPhoto) {
        gotoPhotoDetail(selfieContestPhoto);
    }

    /**
     * Assumes the host is a VotingContestActivity; any other host throws ClassCastException here.
     */
    private void gotoPhotoDetail(SelfieContestPhoto selfieContestPhoto) {
        ((VotingContestActivity) getActivity()).showPhotoDetail(selfieContestPhoto);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes true, unlike work() and paging, which pass false.
        if (myPhotosPresenter != null)
            myPhotosPresenter.getMyPhotosSelfie(contest_id, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_photos_selfie_contest;
    }
}
