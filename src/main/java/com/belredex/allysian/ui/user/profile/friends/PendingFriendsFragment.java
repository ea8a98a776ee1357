/*
 * Screen for incoming friend requests. It owns a PendingFriendsPresenter and a
 * PendingFriendsAdapter wrapped in an endless-scroll adapter, and it serves as the presenter's
 * view and as the rows' click listener. Pages are numbered from 1 and hold 100 entries. The first
 * load uses page 0, which the presenter treats like page 1. setPendingList replaces the list for
 * page 1 or lower and appends for later pages. New search text resets to page 1.
 */
package com.belredex.allysian.ui.user.profile.friends;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Fragment class to design the pending friends list
 */
public class PendingFriendsFragment extends BaseFragment implements PendingFriendsPresenter.View {

    @BindView(R.id.rvPendingList)
    RecyclerView rvPendingList;
    @BindView(R.id.tvSelectAll)
    AppCompatTextView tvSelectAll;
    private PendingFriendsPresenter presenter;
    private PendingFriendsAdapter adapter;
    private EndlessRecyclerAdapterContacts endlessAdapter;
    /**
     * Search text the presenter reads on each request; searchText updates it even before the view
     * exists.
     */
    private String key = "";

    /**
     * Page 0 and page 1 both map to offset 0 in the presenter, so either one starts the list over.
     */
    private int currentPage = 0;
    private boolean isNext;

    public static PendingFriendsFragment newInstance() {
        Bundle args = new Bundle();
        PendingFriendsFragment fragment = new PendingFriendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.tvSelectAll)
    void onSelectAllClick() {
        // The toggle uses the adapter's cached flag, which the label in isAllItemsSelected also
        // reflects.
        adapter.selectAll(!adapter.isSelectedAll());
    }

    @OnClick(R.id.tvAcceptAll)
    void onAcceptAllClick() {
        presenter.performAcceptAllFriend();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pending_friends_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new PendingFriendsPresenter();
        presenter.bindView(this);
        rvPendingList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        adapter = new PendingFriendsAdapter(getLayoutInflater(), this);
        // The endless adapter wraps the list adapter and calls back into onLoadMoreRequested when
        // the user scrolls near the end.
        endlessAdapter = new EndlessRecyclerAdapterContacts(getContext(), adapter, this);
        rvPendingList.setAdapter(endlessAdapter);

        presenter.getPendingFriendsList(currentPage);
    }

    @Override
    public void onAcceptClick(PendingFriendsModel model, int position) {
        presenter.performAcceptFriend(model);
    }


    @Override
    public void isAllItemsSelected() {
        // Recounts the checked rows and sets the label to offer the opposite action.
        boolean isItemsSelected = adapter.isItemsSelected();
        String btnText;
        if (isItemsSelected) {
            btnText = "Deselect All";
        } else {
            btnText = "Select All";
        }
        tvSelectAll.setText(btnText);
    }

    @Override
    public void onUserClick(PendingFriendsModel model) {
        Navigator.openUserProfile(getContext(), String.valueOf(model.id));
    }

    @Override
    public void setPendingList(ArrayList<PendingFriendsModel> friendsList, boolean isNext) {
        this.isNext = isNext;
        // Only pages after the first are appended; for example, page 2 adds entries 101 to 200
        // after the first hundred.
        if (currentPage > 1 && adapter.getDataSource() != null) {
            adapter.getDataSource().addAll(friendsList);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setDataSource(friendsList);
        }
        // The page has arrived, or failed; the loading row stays only while more may follow.
        endlessAdapter.onDataReady(isNext);
    }

    @Override
    public String getSearchKey() {
        return key;
    }

    @Override
    public void friendAccepted(PendingFriendsModel model) {
        // Removes the first entry equal to the accepted model, then redraws the list.
        adapter.getDataSource().remove(model);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void searchText(String key) {
        Timber.e(" PendingFriendsFragment -------------->>> " + key);
        // The key is stored before refreshing, so the presenter's getSearchKey returns it for the
        // new request.
        this.key = key;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The check covers search text arriving before onViewCreated has built the list; the key
        // is kept and used by the first load.
        if (adapter == null || presenter == null || rvPendingList == null) {
            return;
        }

        // Clears the loading row before restarting, so no load-more request runs during the reset.
        endlessAdapter.onDataReady(false);

        currentPage = 1;

        presenter.getPendingFriendsList(currentPage);

        rvPendingList.scrollToPosition(0);
    }

    @Override
    public void onLoadMoreRequested() {
        if (isNext) {
            // Page 0 and page 1 both step to 2, which the presenter turns into offset 100; page 2
            // steps to 3, which becomes offset 200.
            currentPage = Math.max(currentPage, 1) + 1;
            presenter.getPendingFriendsList(currentPage);
        }
    }
}
