package com.belredex.allysian.ui.chat_v2;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.chat.compose.ContactsAdapter;

import java.util.List;

/**
 * The contact picker that starts a chat, as CreateChatPresenter drives it: contacts come a page at
 * a time, filtered by the search key.
 */
public interface ICreateChatView extends MvpView, SwipeRefreshLayout.OnRefreshListener,
        EndlessRecyclerViewAdapter.RequestToLoadMoreListener, ContactsAdapter.SelectedContactListener {

    Activity getActivity();

    /**
     * The text typed in the search field, empty for none.
     */
    String getSearchKey();

    void showLoadingProgress();

    void hideLoadingProgress();

    void showContactsToUI(List<UserEntity> userEntityList, int total, boolean isNext);

    void showLoadingContactsError(Throwable throwable);

    void showErrorMessage(String message);

    void enableUserCount(boolean canEnable);

    void clearSelectedUser();
}
