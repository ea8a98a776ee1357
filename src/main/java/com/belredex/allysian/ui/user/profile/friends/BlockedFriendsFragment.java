/*
 * Shows the logged-in user's blocked connections as a paged list with search, select-all and
 * per-row unblock. onViewCreated builds the presenter, the adapter and an endless wrapper around
 * it, then requests page 1. The presenter reads the search key back through getSearchKey and
 * answers through setBlockedList, which replaces or appends depending on currentPage. The fragment
 * is also the row listener and the load-more listener. Reaching the end calls onLoadMoreRequested,
 * which fetches the next page only while the last answer reported more. searchText and onRefresh
 * restart from page 1.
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

public class BlockedFriendsFragment extends BaseFragment implements BlockedFriendsPresenter.View {

    @BindView(R.id.rvBlockedList)
    RecyclerView rvBlockedList;

    @BindView(R.id.tvSelectAll)
    AppCompatTextView tvSelectAll;

    private BlockedFriendsAdapter adapter;
    private BlockedFriendsPresenter presenter;

    private EndlessRecyclerAdapterContacts endlessAdapter;

    /**
     * The search text sent with every request; it stays empty until searchText sets it.
     */
    private String key = "";
    /**
     * A 1-based page number; setBlockedList also uses it to choose between replacing and
     * appending.
     */
    private int currentPage = 1;
    /**
     * hasMoreResults from the latest page. It is false after a failed load, which stops
     * onLoadMoreRequested.
     */
    private boolean isNext;

    public static BlockedFriendsFragment newInstance() {
        Bundle args = new Bundle();
        BlockedFriendsFragment fragment = new BlockedFriendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is bound before any request, so view() inside the presenter returns this
        // fragment.
        presenter = new BlockedFriendsPresenter();
        presenter.bindView(this);

        rvBlockedList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new BlockedFriendsAdapter(getLayoutInflater(), this);

        // The wrapper receives this fragment as its load-more listener.
        endlessAdapter = new EndlessRecyclerAdapterContacts(getContext(), adapter, this);
        rvBlockedList.setAdapter(endlessAdapter);
        // The first load asks for page 1, which maps to offset 0.
        presenter.getBlockedFriendsList(currentPage);
    }

    @Override
    public void onDestroyView() {
        // Cancels a list request still in flight, so it no longer reaches this fragment.
        if (presenter != null) presenter.unbindView(this);
        super.onDestroyView();
    }

    @OnClick(R.id.tvSelectAll)
    void onSelectAllClick() {
        // The toggle direction comes from the flag cached by the last recount.
        adapter.selectAll(!adapter.isSelectedAll());
    }

    @OnClick(R.id.tvUnblockAll)
    void onAcceptAllClick() {
        presenter.performUnblockAll();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blocked_friends_list;
    }

    @Override
    public void searchText(String s) {
        Timber.e(" BlockedFriendsFragment -------------->>> " + s);
        key = s;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Calls that arrive before onViewCreated find these fields null and do nothing, so an
        // early search only stores the key.
        if (endlessAdapter != null && presenter != null && rvBlockedList != null) {
            endlessAdapter.onDataReady(false);
            // The page is reset before the request, so the reply takes the replace branch of
            // setBlockedList.
            currentPage = 1;
            presenter.getBlockedFriendsList(currentPage);
            rvBlockedList.scrollToPosition(0);
        }
    }

    @Override
    public void onUnBlockClick(BlockedFriendModel model, int position) {
        presenter.performUnblock(model);
    }

    @Override
    public void isAllItemsSelected() {
        // The label follows the recount, which also refreshes the flag that onSelectAllClick
        // reads.
        tvSelectAll.setText(adapter.isItemsSelected() ? "Deselect All" : "Select All");
    }

    @Override
    public void onUserClick(BlockedFriendModel model) {
        // The numeric id is passed as a String.
        Navigator.openUserProfile(getContext(), String.valueOf(model.id));
    }

    @Override
    public void onLoadMoreRequested() {
        if (!isNext) return;
        // The page is incremented before the request, so the reply sees currentPage > 1 and is
        // appended; for example, page 2 asks for offset 100.
        currentPage++;
        presenter.getBlockedFriendsList(currentPage);
    }


    @Override
    public String getSearchKey() {
        return key;
    }

    @Override
    public void setBlockedList(ArrayList<BlockedFriendModel> blockedList, Boolean isNext) {
        this.isNext = isNext;
        // The first page replaces the data source, and later pages are appended to it.
        if (currentPage > 1) {
            adapter.getDataSource().addAll(blockedList);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setDataSource(blockedList);
        }
        // The page has arrived, or failed; the loading row stays only while more may follow.
        endlessAdapter.onDataReady(isNext);
    }

    @Override
    public void friendUnblocked(BlockedFriendModel model) {
        // The presenter emits the same instance that was passed to performUnblock, so that
        // instance is the one removed.
        adapter.getDataSource().remove(model);
        adapter.notifyDataSetChanged();
    }
}
