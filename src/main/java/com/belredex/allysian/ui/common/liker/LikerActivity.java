/*
 * Shows the users who liked an activity and lets the viewer start a one-to-one chat with one of
 * them. onCreate injects the LikerPresenter, binds the views, wires a TopUserAdapter into the
 * RecyclerView, attaches itself to the presenter as its View and asks it to load users from the
 * intent extras. The presenter then calls back into the show and hide methods here to drive the
 * refresh spinner, the list contents, the error toasts and the per-user progress bar. The
 * presenter stays bound from onCreate until onDestroy unbinds it.
 */
package com.belredex.allysian.ui.common.liker;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.top_user.TopUserAdapter;
import com.belredex.allysian.utils.Navigator;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class LikerActivity extends BaseActivity implements LikerPresenter.View {

    @BindView(R.id.liker_rv_users)
    RecyclerView rvUsers;

    @BindView(R.id.liker_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @Inject
    protected LikerPresenter likerPresenter;
    private TopUserAdapter topUserAdapter;
    @BindView(R.id.pgUser)
    ProgressBar pgUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before likerPresenter is used below, because the field is null
        // until then.
        SkylabApplication.getAppComponent().getLikerComponent().inject(this);
        setContentView(R.layout.activity_likers);
        // Fills the @BindView fields; rvUsers, refreshLayout and pgUser are all null before this
        // call.
        ButterKnife.bind(this);
        topUserAdapter = new TopUserAdapter(getLayoutInflater(), R.layout.item_liker, null);
        rvUsers.setAdapter(topUserAdapter);
        rvUsers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvUsers.setHasFixedSize(true);
        // The activity itself receives chat-icon clicks and forwards them to the presenter in
        // onChatIconClick.
        topUserAdapter.setOnChatClickListener(this);
        likerPresenter.bindView(this);
        // The raw extras are passed on; the presenter needs both arg_user_id and arg_activity_id
        // present as numeric strings, or it shows the error toast.
        likerPresenter.loadUsers(getIntent().getExtras());
    }

    @Override
    public void showLoadingUi() {
        // The spinner is switched on through post, so the null check is repeated inside the
        // deferred runnable, which runs later from the layout's message queue.
        runOnUiThread(() -> {
            if (refreshLayout != null)
                refreshLayout.post(() -> {
                    if (refreshLayout != null)
                        refreshLayout.setRefreshing(true);
                });
        });
    }

    @Override
    public void showContentUi(List<UserEntity> users) {
        // Stops the pull-to-refresh spinner, then replaces the adapter's data with the new list of
        // likers.
        refreshLayout.setRefreshing(false);
        topUserAdapter.setDataSource(users);
    }

    @Override
    public void showErrorUi() {
        Toast.makeText(this, R.string.error_get_like, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openChatRoom(ChatRoomItem chatRoomItem) {
        if (chatRoomItem != null)
            Navigator.openConversation(this, chatRoomItem);
    }

    @Override
    public void showChatErrorMessage() {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChatIconClick(UserEntity user) {
        // Wraps the tapped user in a one-element list because the presenter opens the chat with
        // the list's first element.
        likerPresenter.checkExistRoom(RoomMode.ONE_TO_ONE.getValue(), Collections.singletonList(user));
    }

    @OnClick(R.id.liker_back)
    public void onBackButtonClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy(); a load already in flight still holds the View it
        // captured when it started.
        likerPresenter.unbindView(this);
        super.onDestroy();
    }

    @Override
    public void showLoadingUserUi() {
        // Any exception from setting the visibility is caught and dropped, so this call never
        // throws.
        try {
            pgUser.setVisibility(android.view.View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void hideLoadingUserUi() {
        try {
            pgUser.setVisibility(android.view.View.GONE);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the spinner, the cached drawing and any running animation when the screen leaves
        // the foreground.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }
}
