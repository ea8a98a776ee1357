/*
 * Details screen for a chat album, acting as the view half of GroupChatDetailsPresenter. onCreate
 * builds the presenter and the member and media adapters, reads the album from the intent, draws
 * the title and owner-only delete row, and then passes the album to the presenter. From there the
 * presenter calls back through the View methods to fill the members and media lists, replace the
 * album, update the title, and report removals or deletion. User actions such as renaming,
 * removing or adding members, leaving, deleting, and media tab changes are forwarded to the
 * presenter. Added contacts come back through onActivityResult.
 */
package com.belredex.allysian.ui.chat_v3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.event_bus.rxbus.RxBusPublish;
import com.belredex.allysian.event_bus.rxbus.events.ChatDeleted;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.UIUtils;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AssetFullResponse;
import com.altazo.sdk.responses.ConnectionResponse;

import java.util.ArrayList;
import java.util.List;

public class GroupChatDetailsActivity extends BaseActivity implements GroupChatDetailsPresenter.View {

    @BindView(R.id.progressBarChatMembers)
    ProgressBar progressBarChatMembersList;
    @BindView(R.id.edtGroupName)
    AppCompatEditText edtGroupName;
    @BindView(R.id.ibAddContact)
    ImageButton ibAddContact;
    @BindView(R.id.ivBackArrow)
    ImageButton ibBack;
    @BindView(R.id.rvChatMembers)
    RecyclerView rvChatMembers;
    @BindView(R.id.rvMediaList)
    RecyclerView rvMediaList;
    @BindView(R.id.swDisturb)
    SwitchCompat swDisturb;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    @BindView(R.id.llLeave)
    LinearLayout llLeave;
    @BindView(R.id.tvMediaAll)
    AppCompatTextView tvMediaAll;
    @BindView(R.id.tvMediaPhotos)
    AppCompatTextView tvMediaPhotos;
    @BindView(R.id.tvMediaVideos)
    AppCompatTextView tvMediaVideos;
    @BindView(R.id.tvMediaGifs)
    AppCompatTextView tvMediaGifs;

    private GroupChatDetailsPresenter presenter;
    private ChatContactsAdapter adapter;
    MediaAdapter galleryAdapter;

    /**
     * Set from the intent extra and later replaced by setAlbum. setupUi, updateTitle and
     * userRemoved dereference it, so it must be present before setupUi runs.
     */
    private AlbumFullResponse albumResponse;

    private static final String EXTRA_ALBUM_RESPONSE = "album_response";

    /**
     * Each media tab clears the adapter's current list, loads the presenter's subset for that
     * type, and highlights itself with the selector while the other three tabs turn white.
     */
    @OnClick({R.id.tvMediaAll})
    void onMediaAllClick() {
        galleryAdapter.getDataSource().clear();
        galleryAdapter.setDataSource(presenter.getAllAssets());
        tvMediaAll.setBackgroundResource(R.drawable.post_menu_selector);
        tvMediaGifs.setBackgroundResource(R.color.white);
        tvMediaPhotos.setBackgroundResource(R.color.white);
        tvMediaVideos.setBackgroundResource(R.color.white);
    }

    @OnClick({R.id.tvMediaPhotos})
    void onMediaPhotosClick() {
        galleryAdapter.getDataSource().clear();
        galleryAdapter.setDataSource(presenter.getImagesAssets());
        tvMediaAll.setBackgroundResource(R.color.white);
        tvMediaGifs.setBackgroundResource(R.color.white);
        tvMediaPhotos.setBackgroundResource(R.drawable.post_menu_selector);
        tvMediaVideos.setBackgroundResource(R.color.white);
    }

    @OnClick({R.id.tvMediaVideos})
    void onMediaVideosClick() {
        galleryAdapter.getDataSource().clear();
        galleryAdapter.setDataSource(presenter.getVideoAssets());
        tvMediaAll.setBackgroundResource(R.color.white);
        tvMediaGifs.setBackgroundResource(R.color.white);
        tvMediaPhotos.setBackgroundResource(R.color.white);
        tvMediaVideos.setBackgroundResource(R.drawable.post_menu_selector);
    }

    @OnClick({R.id.tvMediaGifs})
    void onMediaGifsClick() {
        galleryAdapter.getDataSource().clear();
        galleryAdapter.setDataSource(presenter.getGifAssets());
        tvMediaAll.setBackgroundResource(R.color.white);
        tvMediaGifs.setBackgroundResource(R.drawable.post_menu_selector);
        tvMediaPhotos.setBackgroundResource(R.color.white);
        tvMediaVideos.setBackgroundResource(R.color.white);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatv3_info_layout);
        // The presenter is bound before any view setup, so its callbacks can reach this activity.
        presenter = new GroupChatDetailsPresenter();
        presenter.bindView(this);

        adapter = new ChatContactsAdapter(getLayoutInflater(), new ChatContactsAdapter.ChatContactsClickListener() {
            @Override
            public void onUserClick() {

            }

            @Override
            public void onUserRemoveClick(final ChatContactsAdapterModel item, final int position) {
                // Only the presenter is told here; the row leaves the list when the presenter
                // calls userRemoved.
                presenter.removeUserFromChat(item);
            }
        });
        galleryAdapter = new MediaAdapter(getLayoutInflater());
        edtGroupName.clearFocus();

        // Renaming commits on IME_ACTION_DONE or a hardware Enter key-down. For example, "  Team
        // " is trimmed to "Team" and sent to the presenter, while an all-blank title shows an
        // error. Both cases return true to consume the key.
        edtGroupName.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // The event is null for soft-keyboard actions, so the null check stops a crash and
            // those actions rely on actionId instead.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                handled = true;
            }

            if (actionId == EditorInfo.IME_ACTION_DONE || handled) {
                String text = edtGroupName.getText().toString().trim();
                if (!text.isEmpty()) {
                    presenter.updateChatTitle(text);
                } else {
                    edtGroupName.setError(getString(R.string.empty_title_chat));
                }
                return true;
            }
            return false;
        });

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_ALBUM_RESPONSE)) {
            albumResponse = (AlbumFullResponse) getIntent().getExtras().get(EXTRA_ALBUM_RESPONSE);
        }

        // setupUi must run after the editor listener is installed, because updateTitle may remove
        // that listener for chats that cannot be renamed.
        setupUi();
        rvChatMembers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvChatMembers.setAdapter(adapter);
        // Media thumbnails are laid out in a grid of four columns.
        rvMediaList.setLayoutManager(new GridLayoutManager(this,4));
        rvMediaList.setAdapter(galleryAdapter);
        presenter.setAlbumResponse(albumResponse);
        setColorFilterWhiteLabel(ibBack);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the contact selection screen
        if (requestCode == AddContactsChatActivity.ADD_CONTACT_TO_CHAT) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null && data.getExtras().containsKey("CONTACTS_IDS_KEY")) {
                    ArrayList<String> ids = data.getExtras().getStringArrayList("CONTACTS_IDS_KEY");
                    presenter.addContact(ids);
                }
            }
        }
    }

    private void setupUi() {
        updateTitle(albumResponse.getTitle());
        // Only the album owner sees the delete row; everyone else has it hidden.
        if (albumResponse.getOwner().getAccountId().equals(UserDBEntity.loggedInId())) {
            llDelete.setVisibility(android.view.View.VISIBLE);
        } else {
            llDelete.setVisibility(android.view.View.GONE);
        }
    }

    @OnClick(R.id.ivBackArrow)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.llDelete)
    void onDeleteClick() {
        presenter.deleteChat();
    }

    @OnClick(R.id.llLeave)
    void onLeaveClick() {
        presenter.leaveChat();
    }

    @OnClick(R.id.ibAddContact)
    void onAddMemberClick() {
        AddContactsChatActivity.start(this);
    }


    @Override
    public void setContactsList(List<ChatContactsAdapterModel> contactsAdapterModels) {
        adapter.setDataSource(contactsAdapterModels);
    }

    @Override
    public void chatDeleted(AlbumFullResponse deletedAlbum) {
        // The ChatDeleted event is published before finishing, so screens subscribed to the bus
        // can drop the chat.
        RxBusPublish.getInstance().send(new ChatDeleted(deletedAlbum));
        finish();
    }

    @Override
    public void userRemoved(ChatContactsAdapterModel item) {
        // The loop keeps the last connection whose id matches item.connectionId, removes it from
        // the album's list, and then removes the row from the adapter.
        ConnectionResponse removedConnection = new ConnectionResponse();
        for(ConnectionResponse response : albumResponse.getConnections()) {
            if (response.getConnectionId().longValue() == item.connectionId) {
                removedConnection = response;
            }
        }

        albumResponse.getConnections().remove(removedConnection);
        adapter.removeUserFromList(item);
    }

    @Override
    public void updateTitle(String filterText) {
        // filterText is used only to find a timestamp suffix; the displayed text always starts
        // from the album's own title.
        boolean isGroup = albumResponse.getAlbumType().equals("GROUP");
        boolean isMoreUserCount = albumResponse.getUserCount() > 2;
        boolean isBroadcast = albumResponse.getAlbumType().equals("chat_broadcast");

        // strip a trailing "_<timestamp>" suffix from the title
        Long timeStampLong = ChatItemPresenter.ViewHolder.lastLong(filterText);
        String albumTitle = albumResponse.getTitle();
        // If lastLong yields 1700 and the title is "Trip_1700", the cut at the last underscore
        // leaves "Trip". A title without that suffix stays as it is.
        if (timeStampLong != null && albumTitle.endsWith("_" + timeStampLong.toString())) {
            albumTitle = albumTitle.substring(0, albumTitle.lastIndexOf("_"));
        }
        ConnectionResponse connectionResponse = null;
        // Renaming is switched off for groups, broadcasts, and chats with two or fewer users.
        if (isGroup || isBroadcast || !isMoreUserCount) {
            edtGroupName.setOnEditorActionListener(null);
        }

        // private chat: show the other participant's name
        if (!isGroup && !isMoreUserCount && !isBroadcast) {
            for (ConnectionResponse item : albumResponse.getConnections()) {
                if (!item.getConnectionAccountId().equals(UserDBEntity.loggedInId())) {
                    connectionResponse = item;
                    break;
                }
            }
            if (connectionResponse != null) {
                albumTitle = connectionResponse.getDisplay();
            }
        }
        edtGroupName.setText(albumTitle);
        // The keyboard is hidden and focus cleared so the freshly set title is not left in edit
        // mode.
        UIUtils.hideSoftKeyboard(this);
        edtGroupName.clearFocus();
    }

    @Override
    public void setAlbum(final AlbumFullResponse album) {
        // The new album replaces the reference that later title updates, member removals, and
        // setupUi read.
        albumResponse = album;
    }

    @Override
    public void setMediaAssets(final ArrayList<AssetFullResponse> assetList) {
        galleryAdapter.setDataSource(assetList);
    }

    @Override
    public void showLoadChatMembersProgress(final boolean show) {
        // The member-list spinner is shown or hidden with GONE, so it takes no layout space while
        // hidden.
        progressBarChatMembersList.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void start(Context context, AlbumFullResponse albumFullResponse) {
        Intent starter = new Intent(context, GroupChatDetailsActivity.class);
        // The album is put as a Parcelable under the key that onCreate reads back.
        starter.putExtra(EXTRA_ALBUM_RESPONSE, (Parcelable) albumFullResponse);
        context.startActivity(starter);
    }
}
