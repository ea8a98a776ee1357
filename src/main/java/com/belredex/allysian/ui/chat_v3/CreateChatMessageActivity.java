/*
 * Screen where the user writes a broadcast message for a group album and gets a result back. A
 * caller opens it with start(), which stores the album as a parcelable extra; onCreate reads it
 * back and switches the hint and button text to broadcast wording. On send, ChatManagerV3 first
 * creates or gets the group's broadcast chat album. A note is then created on that album, using
 * the typed text as its title and default ChatNoteMetaData as JSON. On success the screen finishes
 * with RESULT_OK; on failure it shows a toast and stays open. Back finishes with RESULT_CANCELED.
 */
package com.belredex.allysian.ui.chat_v3;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.responses.ChatNoteMetaData;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.responses.AlbumFullResponse;

public class CreateChatMessageActivity extends BaseActivity {
    private static final String TAG = CreateChatMessageActivity.class.getSimpleName();

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tvSendMessage)
    AppCompatTextView tvSendMessage;

    /**
     * This key links start(), which writes the album, to onCreate, which reads it.
     */
    public static final String EXTRA_GROUP_ALBUM = "group_album";

    @BindView(R.id.etMessageInput)
    AppCompatEditText etMessageInput;
    /**
     * Null when the intent carried no album; in that case the default hint stays and sending does
     * nothing.
     */
    private AlbumFullResponse groupAlbum;

    ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_chat_message);

        groupAlbum = (AlbumFullResponse) BundleHelp.getParcelable(getIntent().getExtras(), EXTRA_GROUP_ALBUM);

        updateUI();
    }

    private void updateUI() {
        if (groupAlbum != null) {
            etMessageInput.setHint(R.string.hint_broadcast_message);
            tvSendMessage.setText(R.string.send_broadcast_message);
        }
    }

    /**
     * The requestCode comes back to the caller's onActivityResult together with RESULT_OK or
     * RESULT_CANCELED.
     */
    public static void start(Context context, AlbumFullResponse selectedAlbum, int requestCode) {
        IntentHelp.build(context, CreateChatMessageActivity.class)
                .setExtras(BundleHelp.build().putParcelable(EXTRA_GROUP_ALBUM, selectedAlbum).getBundle())
                .startActivityForResult(requestCode);
    }

    @OnClick(R.id.ivBack)
    public void onBackClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.tvSendMessage)
    public void onSendMessageClick() {
        // Without a group album the click is ignored before the loading dialog appears, so there
        // is nothing to dismiss.
        if (groupAlbum == null) {
            return;
        }
        showLoading();
        // The loading dialog stays visible across both async steps; each branch that ends the flow
        // calls hideLoading itself.
        ChatManagerV3.getInstance().performCreateOrGetGroupBroadcastChatAlbum(this, groupAlbum, (isSuccess, errorResponse, broadcastChatAlbumFullResponse) -> {
            if (isSuccess) {
                // parentId is null, so the message is created as a top-level note on the broadcast
                // album.
                performCreateChatNote(etMessageInput.getText().toString(), broadcastChatAlbumFullResponse.getAlbumId(), null);
            } else {
                ToastHelp.textError("Error creating or getting broadcast chat for group.");
                hideLoading();
            }
        });
    }

    private void performCreateChatNote(String title, long albumId, String parentId) {
        // -1 is treated as "no album": an error is shown and no API call is made.
        if (albumId == -1) {
            ToastHelp.textError("Error: album is null.");
            hideLoading();
            return;
        }
        ChatNoteMetaData metaData = new ChatNoteMetaData();
        // An empty ChatNoteMetaData is serialized with the SDK's Gson instance and sent as the
        // note's meta string.
        String meta = Altazo.getInstance().getGson().toJson(metaData, ChatNoteMetaData.class);

        // the note title must not be empty
        String noteTitle = TextUtils.isEmpty(title) ? " " : title;

        // displayErrorUi and displayUi are both off, so this callback is the only place the user
        // gets feedback about the result.
        AltazoApiHelper.noContext().accountId(UserDBEntity.loggedInId()).displayErrorUi(false).displayUi(false).noteApi().performCreateNote(ClassNameApiMap.ALBUM, albumId, noteTitle, null, null
                , null, null, meta, parentId, null, (apiStatus, result, exception, apiCall) -> {
                    switch (apiStatus) {
                        case Valid:
                            // Only a Valid status reports success; every other status falls into
                            // the error toast below, and the screen stays open so the user can
                            // retry.
                            setResult(RESULT_OK);
                            finish();
                            break;
                        default:
                            if (groupAlbum != null) {
                                ToastHelp.textError("Failed to create broadcast message");
                            } else {
                                ToastHelp.textError("Failed to create message");
                            }
                            break;
                    }
                    // Runs for every status, including after finish(), so the dialog is never left
                    // showing.
                    hideLoading();
                });
    }

    private void showLoading() {
        // The dialog is created on first use and then reused on every later send.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(this, getString(R.string.loading_dialog_message));
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            // dismiss() removes the window; the same dialog can still be shown by the next show().
            loadingDialog.dismiss();
        }
    }
}
