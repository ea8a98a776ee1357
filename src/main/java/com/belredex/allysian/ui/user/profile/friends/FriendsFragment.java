/*
 * Shows the Friends tab: a vertical list of the account's friends with endless loading, search,
 * and per-row chat, profile, block and delete actions. When its view is created, it builds and
 * binds its own presenter, sets up the adapters and requests page 1. The endless adapter asks for
 * further pages while the last response said more exist. A new search or refresh resets to page 1,
 * and removals or blocks confirmed by the presenter drop the user from the displayed list.
 */
package com.belredex.allysian.ui.user.profile.friends;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.ui.chat_v3.ChatManagerV3;
import com.belredex.allysian.ui.contacts.ContactsAdapter;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.Listener;

import java.util.List;

import timber.log.Timber;

public class FriendsFragment extends BaseFragment implements FriendFragmentPresenter.View {

    private EndlessRecyclerAdapterContacts adapter;
    private ContactsAdapter contactsAdapter;
    /**
     * 1-based page of the last request; onLoadMoreRequested raises it and onRefresh resets it to
     * 1.
     */
    private int currentPage = 1;
    /**
     * More-results flag from the latest response, which gates load-more.
     */
    private boolean isNext;
    /**
     * Current search text, empty by default; the presenter compares it with the key each request
     * was sent with.
     */
    private String key = "";

    FriendFragmentPresenter presenter;
    @BindView(R.id.rvFriends)
    RecyclerView rvFriends;
    @BindView(R.id.pgUser)
    ProgressBar pgUser;

    public static FriendsFragment newInstance() {
        Bundle args = new Bundle();
        FriendsFragment fragment = new FriendsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvFriends.setLayoutManager(linearLayoutManager);
        // This fragment serves as both row listeners of the contacts adapter, which is wrapped by
        // the endless adapter that calls back here for more pages.
        contactsAdapter = new ContactsAdapter(getLayoutInflater(), this, this, ContactsAdapter.Type.FRIENDS);
        adapter = new EndlessRecyclerAdapterContacts(getContext(), contactsAdapter, this);
        rvFriends.setAdapter(adapter);
        UIUtils.hideSoftKeyboard(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must be bound before getFriendsList, which returns early when no view is
        // bound.
        presenter = new FriendFragmentPresenter();
        presenter.bindView(this);
        setupRecyclerView();
        this.presenter.getFriendsList(currentPage);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friends_list;
    }


    @Override
    public void onApproveClick(UserEntity entity) {
        // Do nothing
    }

    @Override
    public void onChatIconClick(UserEntity userEntity) {
        ChatManagerV3.getInstance().openOneToOneChat(null, userEntity);
    }


    @Override
    public void onLoadMoreRequested() {
        // Pre-increment: after page 1, the first load-more asks for page 2; nothing is requested
        // once isNext is false.
        if (isNext) presenter.getFriendsList(++currentPage);
    }

    @Override
    public void isAllItemsSelected() {
        // Do nothing
    }

    @Override
    public void onTag(UserEntity entity) {
        // Do nothing
    }

    @Override
    public void onBlock(UserEntity user) {
        presenter.performBlockUser(user);
    }

    @Override
    public void onDelete(final UserEntity user) {
        // The negative-button callback performs the deletion, and the positive one just cancels
        // the dialog.
        DialogFactory.createDeleteContactsDialog(getContext(), new Listener() {
            @Override
            public void onNegativeButtonListener(DialogInterface dialog) {
                presenter.callDeleteContacts(user);
            }

            @Override
            public void onPositiveButtonListener(DialogInterface dialog) {
                dialog.cancel();
            }
        }).show();
    }

    @Override
    public void onClickAvatar(Context context, UserEntity entity) {
        Navigator.openUserProfile(context, entity.user_id);
    }

    @Override
    public boolean authorizedToSwipe(UserEntity entity) {
        return true;
    }


    @Override
    public void showImage(String url, final ImageView imageView, float ratio) {

    }

    @Override
    public void showLoadingUserUi() {
        // Any exception from touching the progress bar is logged instead of thrown.
        try {
            pgUser.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    @Override
    public void hideLoadingUserUi() {
        try {
            pgUser.setVisibility(View.GONE);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public String getSearchKey() {
        return key;
    }

    @Override
    public void showContentUsersUi(List<UserEntity> userEntityList, Integer totalCount, boolean isNext) {
        // Stores the flag for load-more and passes the full accumulated list to the adapter.
        this.isNext = isNext;
        contactsAdapter.setIsNext(isNext);
        contactsAdapter.setDataSource(userEntityList);
        adapter.onDataReady(isNext);
    }

    @Override
    public void friendDeleted(UserEntity userEntity) {
        // Removes the first entry equal to the user from the adapter's own list, then redraws
        // every row.
        List<UserEntity> sdkModel = contactsAdapter.getDataSource();
        sdkModel.remove(userEntity);
        contactsAdapter.notifyDataSetChanged();
    }

    @Override
    public void searchText(String key) {
        // Stores the query before refreshing so the presenter reads the new key.
        this.key = key;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Skips the refresh until onViewCreated has created the adapter and presenter, since the
        // activity may forward a search or refresh earlier.
        if (adapter != null && presenter != null && rvFriends != null) {
            Timber.e(" FriendsFragment -------------->>> " + key);
            // The endless adapter is first told there is no more data, then page 1 is reloaded
            // with the current key and the list scrolls to the top.
            adapter.onDataReady(false);
            currentPage = 1;
            presenter.getFriendsList(currentPage);
            rvFriends.scrollToPosition(0);
        }
    }
}
