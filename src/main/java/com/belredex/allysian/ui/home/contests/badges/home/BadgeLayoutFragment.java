/*
 * Shows a list of badges in a horizontal row the user cannot scroll, with an empty view when the
 * list has no items. The adapter is built in onViewCreated, and the optional ready callback fires
 * after that; showContentUi needs the adapter, so a host should wait for the callback before
 * passing data. showContentUi switches the animator to the content child, stores the list and
 * hands it to the adapter. redeemed later searches that stored list, and tapping a badge opens its
 * detail dialog.
 */
package com.belredex.allysian.ui.home.contests.badges.home;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.contests.badges.BadgeAdapter;
import com.belredex.allysian.ui.view.BetterViewAnimator;

import java.util.List;

import timber.log.Timber;

public class BadgeLayoutFragment extends BaseFragment implements BadgeAdapter.BadgeListener {

    @BindView(R.id.contentUiRecyclerView)
    RecyclerView contentUiRecyclerView;
    @BindView(R.id.item_rewards_empty)
    View emptyView;

    @BindView(R.id.top_users_animator)
    BetterViewAnimator animator;

    private BadgeAdapter earnedAdapter;
    /**
     * Set only by showContentUi; redeemed iterates it, so redeemed must come after a showContentUi
     * call that got past the animator check.
     */
    private List<BadgeEntity> badgeEntities;
    private static final String ARG_TYPE_OF_BADGE = "type_badge";

    /**
     * Optional, and read only in onViewCreated, so it must be set before the view is created to be
     * notified.
     */
    private OnFragmentReadyCallBack readyCallBack;

    public static BadgeLayoutFragment newInstance(String contest) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE_OF_BADGE, contest);
        BadgeLayoutFragment fragmentFirst = new BadgeLayoutFragment();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    public void setReadyCallBack(OnFragmentReadyCallBack readyCallBack) {
        this.readyCallBack = readyCallBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rewards_recognition_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.e("---------------------------------> BADGE HOME LAYOUT FRAGMENT onViewCreated");
        setupRecycler();
        // Fires after setupRecycler, so the host knows earnedAdapter exists and showContentUi can
        // fill it.
        if (this.readyCallBack != null) {
            this.readyCallBack.onFragmentReady();
        }
    }

    private void setupRecycler() {
        earnedAdapter = new BadgeAdapter(getActivity().getLayoutInflater(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        contentUiRecyclerView.setLayoutManager(layoutManager);
        contentUiRecyclerView.setAdapter(earnedAdapter);
        // Consume all touches so the list does not scroll
        contentUiRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null if the view was never created, since only setupRecycler builds it.
        if (earnedAdapter != null) {
            earnedAdapter.clear();
        }
    }

    public void showContentUi(List<BadgeEntity> contentEntities) {
        Timber.e("---------------------------------> BADGE HOME LAYOUT FRAGMENT showContentUi");
        // Without a bound animator the list is dropped, not stored, so nothing is shown later
        // unless the host calls again.
        if (this.animator == null) {
            return;
        }

        this.animator.setDisplayedChildId(R.id.container_rewards);
        this.badgeEntities = contentEntities;
        // A list of size 0 shows the empty view and any other size hides it; a null list throws
        // here.
        emptyView.setVisibility(badgeEntities.size() == 0 ? View.VISIBLE : View.GONE);
        earnedAdapter.setDataSource(badgeEntities);
    }

    @Override
    public void onBadgeClicked(BadgeEntity badge) {
        DialogFactory.showBadgeDetailDialog(new Badge(badge), getActivity().getSupportFragmentManager());
    }

    public void redeemed(BadgeEntity badgeEntity) {
        for (BadgeEntity b : this.badgeEntities) {
            // Matched by id with equals, stopping at the first hit. The whole adapter is redrawn,
            // and badgeEntity itself is not stored, so only changes already made to the shared
            // entries appear.
            if (b.id.equals(badgeEntity.id)) {
                earnedAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public interface OnFragmentReadyCallBack {
        void onFragmentReady();
    }
}
