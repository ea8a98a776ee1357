/*
 * Shows a contest's most recent selfies in a two-column grid, with a separate header view for the
 * first photo, pull-to-refresh and endless paging. The data comes from the Selfie object that
 * VotingContestManager keeps for contest_id. Presenter callbacks such as showMostRecent,
 * showError, updateVotes, updatePhotos and updateDeletePhoto redraw the view from that shared
 * object. Clicks from the adapter and the header arrive here through its callbacks and are
 * forwarded to the presenter, the host activity or the image loader. onCreate must run before the
 * view is set up, because setPhotoList relies on selfie and the presenter.
 */
package com.belredex.allysian.ui.home.contests.voting.mostcurrent;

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

public class MostCurrentFragment extends NewBaseFragment implements MostCurrentPresenter.MostCurrentView {

  private String contest_id;
  private MostCurrentAdapter mostCurrentAdapter;
  private HeaderAndFooterRecyclerViewAdapter<SelfieContestPhoto, BaseHolder> headerAndFooterRecyclerViewAdapter;

  private MostCurrentPresenter mostCurrentPresenter;

  private ImageLoader imageLoader;
  private int showHeight;
  private int showWidth;
  private int avatarSize;
  private int currentCount;
  private int totalCount;

  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.recycler_Photo)
  RecyclerView recycler_Photo;

  @BindView(R.id.layout_empty)
  EmptyVotingLayout layout_empty;

  private Selfie selfie;

  private int paddingSideRight;
  private int paddingSideBottom;

  /**
   * This page size is passed to the footer utility each time the footer state changes.
   */
  private int PAGE_SIZE = 9;

  private MostCurrentHeader mostCurrentHeader;

  private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
    @Override
    public void onLoadNextPage(View view) {
      super.onLoadNextPage(view);
      // Returning while the footer already shows Loading stops repeated scroll events from firing
      // duplicate page requests.
      if (RecyclerViewStateUtils.getFooterViewState(recycler_Photo) == LoadingFooter.State.Loading) {
        return;
      }
      if(currentCount < totalCount) {
        // loading more
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Loading, null);
        // false marks this as a next-page request. onRefresh passes true instead.
        mostCurrentPresenter.getMostRecentSelfie(contest_id, false);
      } else {
        //the end
        int footerSize = (currentCount == totalCount) ? currentCount - 1 : PAGE_SIZE;
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, footerSize, LoadingFooter.State.TheEnd, null);
      }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // Scroll offset is tracked by adding each dy. Pull-to-refresh is enabled only at or above
      // the top, so a downward drag in mid-list scrolls the grid instead of refreshing.
      overallYScroll = overallYScroll + dy;

      if (swipeRefreshLayout != null) {
        if(overallYScroll <= 0) {
          swipeRefreshLayout.setEnabled(true);
        }else {
          swipeRefreshLayout.setEnabled(false);
        }
      }
    }
  };

  private int overallYScroll = 0;

  public static MostCurrentFragment newInstance(Context context, Bundle args) {
    // The fragment is created with no arguments, and the arguments are attached only when
    // non-null.
    MostCurrentFragment fragment = (MostCurrentFragment) Fragment.instantiate(context, MostCurrentFragment.class.getName());
    if(args != null){
      fragment.setArguments(args);
    }
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Log.e(TAG, "onCreate");
    super.onCreate(savedInstanceState);
    imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    // Photo cells are decoded at 130dp high and half the screen wide, one column of the two-column
    // grid. Avatars are decoded at 40dp square.
    showHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            130,
            getActivity().getResources().getDisplayMetrics());
    showWidth = UIUtils.getScreenWidth(getActivity().getApplicationContext())/2;
    avatarSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            40,
            getActivity().getResources().getDisplayMetrics());

    Bundle bundle = getArguments();
    if(bundle != null){
      // Without arguments contest_id stays null, and it still keys the presenter and the shared
      // Selfie lookup.
      contest_id = bundle.getString("contest_id");
    }

    ServerAPI serverAPI = Dependencies.getServerAPI();
    ContestsDataRepository contestsDataRepository = new ContestsDataRepository(serverAPI);
    mostCurrentPresenter = new MostCurrentPresenter(contest_id, contestsDataRepository);
    mostCurrentPresenter.bindView(this);

    selfie =  VotingContestManager.getsInstance().getSelfie(contest_id);

    paddingSideRight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            3,
            getActivity().getResources().getDisplayMetrics());

    paddingSideBottom = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            3,
            getActivity().getResources().getDisplayMetrics());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Runs before super.onViewCreated. It sets nothing up if recycler_Photo is not yet bound.
    setPhotoList();
    super.onViewCreated(view, savedInstanceState);
  }

  private void setPhotoList(){
    if(recycler_Photo != null) {
      // Registers for updates on the shared Selfie object. hide() unregisters.
      selfie.register(this);
      mostCurrentAdapter = new MostCurrentAdapter(getActivity().getLayoutInflater(), this);
      headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter<>(getActivity().getLayoutInflater(), mostCurrentAdapter);
      recycler_Photo.setAdapter(headerAndFooterRecyclerViewAdapter);

      recycler_Photo.addItemDecoration(new SpaceItemSelfie(0, paddingSideRight, 0, paddingSideBottom));

      GridLayoutManager manager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
      // The span lookup receives the header-and-footer wrapper and the span count of 2, so the
      // wrapper's extra views can span the row.
      manager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recycler_Photo.getAdapter(), manager.getSpanCount()));

      recycler_Photo.setLayoutManager(manager);
      swipeRefreshLayout.setOnRefreshListener(this);
      swipeRefreshLayout.setColorSchemeResources(R.color.pd_blue);

      mostCurrentHeader = (MostCurrentHeader) getActivity().getLayoutInflater().inflate(R.layout.header_most_current, recycler_Photo, false);
      RecyclerViewUtils.setHeaderView(recycler_Photo, mostCurrentHeader);
      // The header stays invisible until setUpFirstItem makes it visible or gone.
      mostCurrentHeader.setVisibility(View.INVISIBLE);

      // When the shared object already holds results, the grid is drawn at once without waiting
      // for a request.
      if(selfie.mostCurrents != null){
        showMostRecent();
      }
      recycler_Photo.addOnScrollListener(onScrollListener);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_most_current_selfie_contest;
  }

  @Override
  protected void hide() {
    selfie.unRegister(this);
    if(imageLoader != null) {
      imageLoader.clearCache();
    }
    if(swipeRefreshLayout != null) {
      swipeRefreshLayout.setRefreshing(false);
      swipeRefreshLayout.setOnRefreshListener(null);
      // The layout is dropped to null, which is why every later use checks for null.
      swipeRefreshLayout = null;
    }

    if(recycler_Photo != null){
      recycler_Photo.removeOnScrollListener(onScrollListener);
    }
  }

  @Override
  protected void work() {
    if(mostCurrentPresenter != null) {
      // The first load is a normal page request, not a refresh.
      mostCurrentPresenter.getMostRecentSelfie(contest_id, false);
    }
  }

  @Override
  protected void remove() {
    if(recycler_Photo != null){
      recycler_Photo.removeOnScrollListener(onScrollListener);
      recycler_Photo.removeAllViewsInLayout();
    }

    if(mostCurrentPresenter != null){
      mostCurrentPresenter.unbindView(this);
      mostCurrentPresenter = null;
    }

    // After this the scroll listener and the list are gone, so the fragment can no longer page or
    // scroll.
    onScrollListener = null;
    recycler_Photo = null;

    if(mostCurrentAdapter != null) {
      mostCurrentAdapter.remove();
      mostCurrentAdapter = null;
    }
    mostCurrentHeader.release();
    headerAndFooterRecyclerViewAdapter.release();
    headerAndFooterRecyclerViewAdapter = null;
  }

  public void moveToTop(){
    // Posting defers the scroll until after pending layout work on the list.
    recycler_Photo.post(() -> recycler_Photo.smoothScrollToPosition(0));
  }

  @Override
  public void showImage(String uri, ImageView imageView, float round) {
    imageLoader.DisplayImage(uri, imageView, round, showWidth, showHeight);
  }

  @Override
  public void showAvatar(String uri, ImageView imageView, float round) {
    imageLoader.DisplayImage(uri, imageView, round, avatarSize, avatarSize);
  }

  @Override
  public void vote(SelfieContestPhoto selfieContestPhoto) {
    if(selfie.isGameOver){ return; }
    // A photo with id "-1" is not sent to the presenter. The user sees a please-wait toast
    // instead.
    if(selfieContestPhoto.id.equals("-1")) {
      Toast.makeText(getContext(), getContext().getString(R.string.please_wait), Toast.LENGTH_LONG).show();
    }else {
      mostCurrentPresenter.vote(contest_id, selfieContestPhoto);
    }
  }

  @Override
  public void unVote(SelfieContestPhoto selfieContestPhoto) {
    if(selfie.isGameOver){ return; }
    mostCurrentPresenter.unVote(contest_id, selfieContestPhoto);
  }

  @Override
  public void choosePhoto(SelfieContestPhoto selfieContestPhoto) {
    gotoPhotoDetail(selfieContestPhoto);
  }

  @Override
  public void chooseHeaderPhoto(SelfieContestPhoto selfieContestPhoto) {
    gotoPhotoDetail(selfieContestPhoto);
  }

  /**
   * The host activity must be a VotingContestActivity, or this cast throws.
   */
  private void gotoPhotoDetail(SelfieContestPhoto selfieContestPhoto) {
    ((VotingContestActivity)getActivity()).showPhotoDetail(selfieContestPhoto);
  }

  private void setDatas(){
    // Resets the footer to Normal before redrawing the header and the list from the shared Selfie
    // object.
    RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Normal, null);
    setUpFirstItem(selfie.mostCurrentHeader);
    mostCurrentAdapter.setDataSource(selfie.mostCurrentList);
    // The header photo is counted too: 8 list items plus the header gives 9, which is compared
    // with totalCount when paging.
    currentCount = selfie.mostCurrentList.size() + 1;
    totalCount = selfie.mostCurrents.count;

    if(selfie.mostCurrents.results != null && selfie.mostCurrents.results.size() > 0){
      layout_empty.setVisibility(View.GONE);
    }else {
      // With no results and a closed contest, the empty layout keeps whatever visibility it had.
      if(!selfie.votingContest.is_closed){
        layout_empty.setVisibility(View.VISIBLE);
      }
    }
  }

  private void setUpFirstItem(SelfieContestPhoto selfieContestPhoto){
    if(selfieContestPhoto == null){
      mostCurrentHeader.setVisibility(View.GONE);
    }else {
      mostCurrentHeader.setVisibility(View.VISIBLE);
      mostCurrentHeader.setDatas(selfieContestPhoto, this);
    }
  }

  @Override
  public void showMostRecent() {
    if(swipeRefreshLayout != null) {
      swipeRefreshLayout.setRefreshing(false);
    }
    setDatas();
  }

  @Override
  public void showError() {
    if(swipeRefreshLayout != null) {
      swipeRefreshLayout.setRefreshing(false);
    }
    RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.NetWorkError, null);
  }

  @Override
  public void detailProfile(UserEntity userEntity, int position) {
    Navigator.openUserProfile(getContext(), userEntity.user_id);
  }

  @Override
  public void showLoading() {
    if(swipeRefreshLayout != null) {
      swipeRefreshLayout.setRefreshing(true);
    }
  }

  @Override
  public void updateVotes(SelfieContestPhoto selfieContestPhoto, boolean needUpdate, String userID) {
    // A photo that matches the header by id updates the shared header and redraws it. Any other
    // photo goes to the adapter. Both paths use the same vote-copy rule.
    if(selfie.mostCurrentHeader != null && selfie.mostCurrentHeader.id.equals(selfieContestPhoto.id)) {
      if(needUpdate){
        selfie.mostCurrentHeader.votes = selfieContestPhoto.votes;
        selfie.mostCurrentHeader.voted = selfieContestPhoto.voted;
      }else {
        if(selfie.isMyPhoto(userID)){
          selfie.mostCurrentHeader.votes = selfieContestPhoto.votes;
          selfie.mostCurrentHeader.voted = selfieContestPhoto.voted;
        }else {
          selfie.mostCurrentHeader.votes = selfieContestPhoto.votes;
        }
      }
      setUpFirstItem(selfie.mostCurrentHeader);
    }else {
      mostCurrentAdapter.updatePhoto(selfieContestPhoto, needUpdate, userID);
    }
  }

  @Override
  public void updatePhotos(SelfieContestPhoto selfieContestPhoto) {
    setUpFirstItem(selfieContestPhoto);
    // When the new header photo belongs to the same user as selfie.photo, that earlier photo is
    // removed from the list, matched by equals.
    if(selfie.photo != null && selfieContestPhoto != null && selfie.photo.user.user_id.equals(selfieContestPhoto.user.user_id)) {
      int index = mostCurrentAdapter.getDataSource().indexOf(selfie.photo);
      if (index != -1) {
        mostCurrentAdapter.removeAtPosition(index);
      }
    }
    if (selfie.mostCurrentList.size() > 0) {
      // addPhoto ignores this entry if its id is already in the list.
      mostCurrentAdapter.addPhoto(selfie.mostCurrentList.get(0));
    }
    if (selfieContestPhoto != null && selfie.mostCurrentList.isEmpty()) {
      layout_empty.setVisibility(View.GONE);
    }
  }

  @Override
  public void updateDeletePhoto(SelfieContestPhoto selfieContestPhoto) {
    // Posted to the UI thread because setDatas touches views.
    getActivity().runOnUiThread(() -> {
      setDatas();
    });

  }

  @Override
  public void voteHeader(SelfieContestPhoto selfieContestPhoto) {
    if(selfie.isGameOver){ return; }
    if(selfieContestPhoto.id.equals("-1")) {
      Toast.makeText(getContext(), getContext().getString(R.string.please_wait), Toast.LENGTH_LONG).show();
    }else {
      mostCurrentPresenter.vote(contest_id, selfieContestPhoto);
    }
  }

  @Override
  public void unVoteheader(SelfieContestPhoto selfieContestPhoto) {
    if(selfie.isGameOver){ return; }
    mostCurrentPresenter.unVote(contest_id, selfieContestPhoto);
  }

  @Override
  public void onRefresh() {
    if(mostCurrentPresenter != null) {
      // true marks this as a refresh rather than a next-page load.
      mostCurrentPresenter.getMostRecentSelfie(contest_id, true);
    }
  }
}
