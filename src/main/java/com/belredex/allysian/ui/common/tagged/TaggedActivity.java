/*
 * Shows a list of users passed in through the launching intent's extras, reusing the likers screen
 * layout with a different title. onCreate sets up the list and adapter, creates a TaggedPresenter,
 * binds this activity to it as its view and asks it to load from the extras. The presenter answers
 * through showContentUi or showErrorUi. Tapping a user's chat icon calls back into the presenter
 * to open a one-to-one chat, and the presenter can show a small progress bar meanwhile. The
 * presenter is released in onDestroy.
 */
package com.belredex.allysian.ui.common.tagged;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.top_user.TopUserAdapter;
import com.belredex.allysian.utils.Navigator;

import java.util.Collections;
import java.util.List;

public class TaggedActivity extends BaseActivity implements TaggedPresenter.View {

    @BindView(R.id.liker_rv_users)
    RecyclerView rvUsers;

    @BindView(R.id.liker_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    @BindView(R.id.pgUser)
    ProgressBar pgUser;

    private TopUserAdapter topUserAdapter;

    protected TaggedPresenter taggedPresenter;

    @Override
    protected void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likers);
        // Binding must run after setContentView so that the annotated views exist; every later use
        // of rvUsers, tvTitle, refreshLayout and pgUser depends on it.
        ButterKnife.bind(this);
        tvTitle.setText("Tagged user");
        // The row layout item_liker is the same one the likers screen uses.
        topUserAdapter = new TopUserAdapter(getLayoutInflater(), R.layout.item_liker, null);
        rvUsers.setAdapter(topUserAdapter);
        rvUsers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvUsers.setHasFixedSize(true);
        topUserAdapter.setOnChatClickListener(this);

        taggedPresenter = new TaggedPresenter();
        taggedPresenter.bindView(this);
        // Extras may be null when the activity was started without any; loadUsers treats that as
        // an error and calls showErrorUi.
        taggedPresenter.loadUsers(getIntent().getExtras());
    }

    @Override
    public void showLoadingUi() {
        // Posting twice, first to the UI thread and then to the refresh layout's own queue, lets
        // callers on any thread use this and defers setRefreshing until the layout processes its
        // queue. Each null check covers the field being unset by the time that runnable runs.
        runOnUiThread(() -> {
            if (refreshLayout != null) {
                refreshLayout.post(() -> {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(true);
                    }
                });
            }
        });
    }

    @Override
    public void showContentUi(List<UserEntity> users) {
        // Unlike showLoadingUi, this touches views directly, so it has to be called on the main
        // thread.
        refreshLayout.setRefreshing(false);
        topUserAdapter.setDataSource(users);
    }

    @Override
    public void showErrorUi() {
        Toast.makeText(this, R.string.error_get_like, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openChatRoom(ChatRoomItem room) {
        if (room != null) {
            Navigator.openConversation(this, room);
        }
    }

    @Override
    public void showChatErrorMessage() {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChatIconClick(UserEntity user) {
        // Wraps the single tapped user in a one-element list, because the presenter reads only the
        // first element.
        taggedPresenter.checkExistRoom(RoomMode.ONE_TO_ONE.getValue(), Collections.singletonList(user));
    }

    @OnClick(R.id.liker_back)
    public void onBackButtonClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases this activity from the presenter it was bound to in onCreate, before the
        // activity itself is torn down.
        taggedPresenter.unbindView(this);
        super.onDestroy();
    }

    @Override
    public void showLoadingUserUi() {
        // Any exception from changing visibility is swallowed, so a failure leaves the bar as it
        // was instead of crashing the screen.
        try {
            if (pgUser != null) {
                pgUser.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void hideLoadingUserUi() {
        try {
            if (pgUser != null) {
                pgUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any spinner started by showLoadingUi so it does not keep animating while the
        // screen is paused.
        if(refreshLayout != null){
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }
}
