/*
 * Shows the members of a group chat as a paged list and leaves out the signed-in user. onCreate
 * injects and binds the presenter, reads the room and group ids from the Intent, and asks for page
 * 1. The presenter answers through updateParticipantList. The activity keeps currentPage and users
 * between pages: page 1 replaces the list and later pages are appended to it. The adapter's
 * onLoadMore asks for the next page. A lock-chat receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.event_bus.broadcast.ListenerLockChat;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.Navigator;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Implement Activity for Participant List screen
 */

public class ParticipantListAvtivity extends BaseActivity implements ParticipantListPresenter.View {

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rvParts)
    RecyclerView rvParts;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.ivBackArrow)
    ImageButton ivBackArrow;
    @BindView(R.id.txtNumOfParticipant)
    TextView txtNumOfParticipant;
    @Inject
    public ParticipantListPresenter participantListPresenter;

    /**
     * Read from the groupId extra, 0 when the extra is absent, and passed to the presenter for
     * channel info and member removal.
     */
    private Integer groupId;
    private ParticipantAdapterNew adapter;
    /**
     * Room id used for every participant page request; onCreate takes it from the roomid extra.
     */
    private String clientGroupId;
    /**
     * Next page to request, starting at 1. It advances only when a response reports a further
     * page, and onActivityResult resets it to 1.
     */
    private int currentPage = 1;
    /**
     * When false the edit button is hidden; it defaults to true if the extra is missing.
     */
    private boolean isInvEditUser;
    /**
     * Participants loaded so far, without the signed-in user. Page 1 replaces it with a new list
     * and later pages append to it. The edit screen receives this list.
     */
    private List<UserEntity> users = new ArrayList<>();

    private WhiteLabelRepository wlRepository;
    /**
     * Created once and set back to null on unregister, so a second unregister does nothing.
     */
    private ListenerLockChat broadCast;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bindView below, which calls the injected presenter.
        SkylabApplication.getAppComponent().getParticipantListComponent().inject(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        registerBroadcast();

        // The bound view fields are first used after this call, by settingWhiteLabel and the
        // adapter setup.
        setContentView(R.layout.activity_list_participant);
        wlRepository = new WhiteLabelDataRepository(this);
        settingWhiteLabel();
        adapter = new ParticipantAdapterNew(getLayoutInflater(), this, this, wlRepository.callingFeatureAvailable());
        rvParts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvParts.setAdapter(adapter);

        participantListPresenter.bindView(this);
        // getExtras must be non-null. The roomid extra is either the room id as a String or a
        // Parcelable wrapping a ChatRoomItem, whose room_id is used; any other type fails the
        // cast.
        Object room = getIntent().getExtras().get("roomid");
        clientGroupId = room instanceof String ? (String) room : ((ChatRoomItem) Parcels.unwrap((Parcelable) room)).room_id;
        groupId = getIntent().getIntExtra("groupId", 0);
        participantListPresenter.getChannelInfo(groupId);
        isInvEditUser = getIntent().getExtras().getBoolean("inv_edit_user", true);
        // Requests page 1; the reply arrives through updateParticipantList.
        participantListPresenter.getListParticipant(clientGroupId, currentPage);

        if (!isInvEditUser) tvEdit.setVisibility(View.GONE);

    }

    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter("com.belredex.allysian.update.lockchat");
        if (broadCast == null)
            broadCast = new ListenerLockChat(this);
        getContext().registerReceiver(broadCast, intentFilter);
    }


    private void unregisterBroadcast() {
        if (broadCast != null) {
            getContext().unregisterReceiver(broadCast);
            broadCast = null;
        }
    }


    private void settingWhiteLabel() {
        // The color comes from a static presenter of the white-label screen. If that presenter or
        // its color is null, the default colors stay. Color.parseColor throws on a string it
        // cannot parse.
        if(WhiteLabelSettingActivity.whiteLabelSettingPresenter!=null) {
            String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (color != null) {
                tvEdit.setTextColor(Color.parseColor(color));
                ivBackArrow.setColorFilter(Color.parseColor(color));
            }
        }
    }

    @OnClick(R.id.tvEdit)
    public void onEditClick() {
        Navigator.openEditParticipant(this, null, users);
    }

    @OnClick(R.id.ivBackArrow)
    public void onBackClick() {
        Intent intent = new Intent();
        // Always returns RESULT_OK with an empty Intent to the caller.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showLoadingProgress() {
        runOnUiThread(() -> {
            if (swipeRefreshLayout != null) {
                // The refresh state is set from a posted task, and the field is checked again
                // there because the task runs later.
                swipeRefreshLayout.post(() -> {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }
        });
    }

    @Override
    public void hideLoadingProgress() {
        runOnUiThread(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void showLoadingContactsError(Throwable cause) {
        runOnUiThread(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // The failed page is asked for again when the last row is bound next.
        adapter.onDataReady(true);
    }

    @Override
    public void updateParticipantList(List<UserEntity> contacts, boolean hasNext, int count) {
        // With count 12 the label shows 11 followed by the participants string.
        txtNumOfParticipant.setText((count - 1) + " " + getString(R.string.txt_participants));

        List<UserEntity> userEntities = new ArrayList<>();
        UserDBEntity userDBEntity = UserDBEntity.get();
        // Keeps only users whose id differs from the stored local user. If there is no local user
        // record, every row is dropped and this page adds nothing.
        for (UserEntity user : contacts) {
            if (userDBEntity != null && !user.user_id.equals(userDBEntity.user_id))
                userEntities.add(user);
        }

        // Example: page 1 returns 30 users with hasNext true, so users is replaced and currentPage
        // becomes 2. The next onLoadMore then asks for page 2, and its rows are appended.
        if (currentPage == 1) {
            users = userEntities;
            adapter.setDataSource(users);
        } else {
            users.addAll(userEntities);
            adapter.setDataSource(users);
        }
        adapter.onDataReady(hasNext);
        if (hasNext) currentPage++;
    }

    @Override
    public void openChatRoom(ChatRoomItem room) {
        if (room != null) Navigator.openConversation(this, room);
    }

    @Override
    public void showErrorMessage(Throwable cause) {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChatIconClick(UserEntity item) {
        // The item is wrapped in a one-element list; the presenter uses only its first entry and
        // ignores the mode string.
        participantListPresenter.checkExistRoom(RoomMode.ONE_TO_ONE.getValue(), Collections.singletonList(item));
    }

    @Override
    public void onRemoveParticipant(UserEntity item) {
        participantListPresenter.removeUserFromGroup(item, groupId, clientGroupId);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page number left by the last successful update, so after a failure the same
        // page is requested again.
        participantListPresenter.getListParticipant(clientGroupId, currentPage);
    }

    @Override
    public void onClickAvatar(Context context, UserEntity item) {
        // Navigates from this activity, not from the passed context.
        Navigator.openUserProfile(this, item.user_id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reply reloads from page 1. currentPage is reset first so that the reply
        // replaces the list instead of being appended.
        if (resultCode == RESULT_OK) {
            currentPage = 1;
            participantListPresenter.getListParticipant(clientGroupId, 1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onListener() {
        // Hides the edit button; nothing on this screen shows it again afterwards.
        tvEdit.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The view is unbound before teardown, so presenter callbacks that arrive later find no
        // view.
        participantListPresenter.unbindView(this);
        super.onDestroy();
        unregisterBroadcast();
    }


}
