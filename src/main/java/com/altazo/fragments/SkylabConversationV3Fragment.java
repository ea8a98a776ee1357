/*
 * Runs a chat conversation screen on top of a base chat-detail fragment. It builds the header
 * (title, one avatar or an avatar stack, and the last-update time) from the album held in
 * albumResponse, and blocks sending in broadcast chats for users who may not post. Text,
 * locations, contacts and any picked file are sent as notes, with picker results routed through
 * onActivityResult by request code. A picked contact becomes a vCard written to the downloads
 * folder and a picked document is copied into the cache; both files go to performUploadAsset,
 * whose success callback passes the new asset id to performCreateChatNote. The context field is
 * set in onAttach and used by the picker and content-resolver helpers, so they must run only while
 * the fragment is attached.
 */
package com.altazo.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.boye.httpclientandroidlib.Consts;
import ch.boye.httpclientandroidlib.entity.ContentType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.event_bus.rxbus.RxBusPublish;
import com.belredex.allysian.event_bus.rxbus.events.ChatDeleted;
import com.belredex.allysian.ui.chat_v3.AudioActivity;
import com.belredex.allysian.ui.chat_v3.ChatItemPresenter;
import com.belredex.allysian.ui.chat_v3.GroupChatDetailsActivity;
import com.belredex.allysian.ui.createpost.CreatePostActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.imagepicker.utils.FileCache;
import com.belredex.allysian.utils.listener.PickContentListener;
import com.belredex.allysian.utils.listener.SimpleTextWatcher;
import com.altazo.activities.LocationSelectActivity;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.app.SingleFragmentActivity;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.responses.ChatNoteMetaData;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.loader.MimeUtils;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.LocationResponse;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.view.holder.SkylabIncomingChatPhotoMessageViewHolder;
import com.altazo.view.holder.SkylabIncomingChatVideoAudioMessageViewHolder;
import com.altazo.view.holder.SkylabIncomingContactMessageViewHolder;
import com.altazo.view.holder.SkylabIncomingFileMessageViewHolder;
import com.altazo.view.holder.SkylabIncomingLocationMessageViewHolder;
import com.altazo.view.holder.SkylabOutgoingChatPhotoMessageViewHolder;
import com.altazo.view.holder.SkylabOutgoingChatVideoAudioMessageViewHolder;
import com.altazo.view.holder.SkylabOutgoingContactMessageViewHolder;
import com.altazo.view.holder.SkylabOutgoingFileMessageViewHolder;
import com.altazo.view.holder.SkylabOutgoingLocationMessageViewHolder;
import com.skylab.newage2.R;
import com.stfalcon.chatkit.messages.MessageHolders;

import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.parameter.ImageType;
import ezvcard.property.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;

import permissions.dispatcher.NeedsPermission;
import rx.Subscription;

public class SkylabConversationV3Fragment extends SkylabBaseChatDetailFragment {

    /**
     * Request code for the system file chooser; onActivityResult sends an OK result with data into
     * importFile.
     */
    private static final int CHOOSE_FILE_REQUEST_CODE = 1645;
    protected final static byte CONTENT_TYPE_YOUTUBE = 5;
    /**
     * Sent to the location picker both as the request code and as the "request_code_key" extra; an
     * OK result carrying a LocationResponse becomes a location note.
     */
    public static final int LOCATION_SEND_REQUEST_CODE = 3424;
    /**
     * Request code for the contacts picker; an OK result with data starts vCard creation behind
     * the READ_CONTACTS check.
     */
    public static final int CONTACT_SEND_REQUEST_CODE = 3526;

    /**
     * Name of the vCard file last written by getContactVCard: the contact's display name plus
     * ".vcf".
     */
    String vfile;
    ArrayList<String> vCard;
    /**
     * Set as a side effect of retrieveContactNumber and read by retrieveContactPhoto, so the
     * number lookup must run before the photo lookup.
     */
    private String contactID;
    /**
     * Host activity cached in onAttach; used for content-resolver queries, the attachment dialog
     * and starting the location picker.
     */
    private Activity context;
    /**
     * Bus subscription opened in onAttach and closed in onDetach.
     */
    private Subscription chatDeletedSubscription;
    Cursor cursor;


    /**
     * Header views: imvBigAvatar is used for groups, broadcasts and chats of two users or fewer;
     * the three-slot stack in layout3Images is used for larger chats.
     */
    @BindView(R.id.imvFirstAvatar)
    ImageView imvFirstAvatar;
    @BindView(R.id.imvSecondAvatar)
    ImageView imvSecondAvatar;
    @BindView(R.id.imvBigAvatar)
    ImageView imvBigAvatar;
    @BindView(R.id.tv_Title)
    TextView title;
    @BindView(R.id.tv_Subtitle)
    TextView subtitle;
    @BindView(R.id.tvNumberOtherUser)
    AppCompatTextView tvNumberOtherUser;
    @BindView(R.id.layoutNumberOtherUser)
    FrameLayout layoutNumberOtherUser;
    @BindView(R.id.imvNumberOtherUser)
    ImageView imvNumberOtherUser;

    /**
     * Message box; every text change toggles tvSend through updateSendVisibility.
     */
    @BindView(R.id.edtMessage)
    AppCompatEditText edtMessage;
    @BindView(R.id.tvSend)
    AppCompatTextView tvSend;

    /**
     * Input row; setupUi hides it for broadcast chats the user may not post in.
     */
    @BindView(com.ul.R.id.input)
    RelativeLayout rlInput;
    @BindView(R.id.layout3Images)
    FrameLayout layout3Images;

    @OnClick(R.id.ivClose)
    public void onCloseClicked() {
        onBackPressed();
    }

    /**
     * Writes the bitmap as a JPEG named name + ".jpg" in the app cache directory and returns that
     * file. It returns null only when the name would resolve outside the cache directory; a write
     * error is only logged, and the file object is still returned.
     */
    private static File persistImage(final Bitmap bitmap, final String name) {
        File cacheDir = new ContextWrapper(Altazo.getAppContext()).getCacheDir();
        File imageFile;
        try {
            // The name comes from a contact's display name, so it is checked to keep separators or
            // ".." segments from leaving the cache directory.
            imageFile = resolveInside(cacheDir, name + ".jpg");
        } catch (IOException e) {
            Log.e(SkylabConversationV3Fragment.class.getSimpleName(), "Error writing bitmap", e);
            return null;
        }

        OutputStream os;
        try {
            os = new FileOutputStream(imageFile);
            // Quality 100 is the top of the JPEG quality range, so the photo gets the least
            // compression loss.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
        } catch (Exception e) {
            Log.e(SkylabConversationV3Fragment.class.getSimpleName(), "Error writing bitmap", e);
        }
        return imageFile;
    }

    /**
     * Canonicalizes both paths, resolving ".", ".." and symlinks, and accepts the target only if
     * it lies strictly below the base. Example: base /data/cache with name "../x.jpg" becomes
     * /data/x.jpg, which lacks the "/data/cache/" prefix, so an IOException is thrown; "a.jpg"
     * becomes /data/cache/a.jpg and passes.
     */
    private static File resolveInside(File baseDir, String name) throws IOException {
        File base = baseDir.getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        // Appending the separator stops a sibling such as /data/cache2 from passing as a prefix of
        // /data/cache. It also rejects a name that resolves to the base directory itself.
        if (!target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    /**
     * Sets the inherited layout id and options-menu flag that the base fragment reads.
     */
    public SkylabConversationV3Fragment() {
        rLayout = R.layout.skylab_conversation_v3_fragment;
        setHasOptionsMenu = false;
    }

    @OnClick(R.id.imvInfo)
    public void onChatInfoClicked() {
        GroupChatDetailsActivity.start(getAppActivity(), albumResponse);
    }

    /**
     * Offers location, contact and file pickers only when an album is loaded and the user may
     * post. Each choice starts a picker whose result onActivityResult handles under that picker's
     * request code.
     */
    @OnClick(2131364531)
    public void onMoreClick() {
        if (albumResponse != null && !isBroadcastAndNotAdmin()) {
            DialogFactory.createSendMoreFilesDialog(context, new PickContentListener() {
                @Override
                public void onLocation(DialogInterface dialog) {
                    Intent intent = new Intent(context, LocationSelectActivity.class);
                    intent.putExtra("request_code_key", LOCATION_SEND_REQUEST_CODE);
                    // started from the host activity, not from this fragment
                    context.startActivityForResult(intent, LOCATION_SEND_REQUEST_CODE);
                }

                @Override
                public void onContact(DialogInterface dialog) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // Started from the fragment, so the picked contact URI comes back to this
                    // fragment's onActivityResult.
                    startActivityForResult(intent, CONTACT_SEND_REQUEST_CODE);
                }

                @Override
                public void onFiles(DialogInterface dialog) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    Intent chooser = Intent.createChooser(intent, "Choose a file");
                    startActivityForResult(chooser, CHOOSE_FILE_REQUEST_CODE);
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }).show();
        }
    }


    /**
     * Closes the screen through finish and returns true so the press counts as handled.
     */
    @Override
    public boolean onBackPressed() {
        finish();
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs an Activity host, and the bus handler below further casts it to
        // SingleFragmentActivity.
        this.context = (Activity) context;
        // Any ChatDeleted event on the bus closes the host activity, whichever chat it refers to.
        // The subscription lasts until onDetach.
        chatDeletedSubscription = RxBusPublish.getInstance().toObservable().subscribe(object -> {
            if (object instanceof ChatDeleted) {
                ((SingleFragmentActivity) context).finish();
            }
        });
    }

    @Override
    public void onDetach() {
        // Releases the bus subscription so a later ChatDeleted event cannot finish an activity
        // this fragment has left.
        chatDeletedSubscription.unsubscribe();
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound against the view the base class returns; the layout's btn_next, when
        // present, is hidden.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v != null) {
            ButterKnife.bind(this, v);
            View nextButton = v.findViewById(R.id.btn_next);
            if (nextButton != null) {
                nextButton.setVisibility(View.GONE);
            }
        }
        // Re-evaluates tvSend after every edit so that the send action shows only while there is
        // text.
        edtMessage.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSendVisibility();
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With an album already set, the header is built at once. Otherwise the album is fetched
        // and setupUi runs in the callback, even after the error toast.
        if (albumResponse != null) {
            setupUi();
        } else {
            AltazoApiHelper
                    .set(this)
                    .albumApi()
                    .performGetAlbum(albumResponse.getAlbumId(), (status1, albumFullResponse, exception, object) -> {
                        switch (status1) {
                            case Valid:
                                albumResponse = albumFullResponse;
                                break;
                            default:
                                ToastHelp.textLong("Get Album data error.");
                                break;
                        }
                        setupUi();
                    });
        }
    }

    /**
     * Empty text hides tvSend; any character, even a single space, shows it.
     */
    private void updateSendVisibility() {
        if (TextUtils.isEmpty(edtMessage.getText())) {
            tvSend.setVisibility(View.GONE);
        } else {
            tvSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the post composer only when an album is loaded and the user may post to it.
     */
    @OnClick(R.id.imbAttachment)
    void onAttachClick() {
        if (albumResponse != null && !isBroadcastAndNotAdmin()) {
            onAddAttachments();
        }
    }

    @OnClick(R.id.imvRecord)
    void onRecordAudioClick() {
        if (albumResponse != null && !isBroadcastAndNotAdmin()) {
            AudioActivity.start(getActivity(), albumResponse);
        }
    }

    @OnClick(R.id.tvSend)
    void onSubmitClick() {
        if (albumResponse != null && !isBroadcastAndNotAdmin()) {
            // Sends the typed text as a note; the callback passed to performAddNote clears the
            // box.
            performAddNote(edtMessage.getText(), null, () -> edtMessage.setText(""));
        }
    }

    /**
     * True only for a "chat_broadcast" album when the logged-in user is neither an app admin nor
     * an admin of this album. For such users the send, attach, record and more actions do nothing,
     * and setupUi hides the input row.
     */
    private boolean isBroadcastAndNotAdmin() {
        return albumResponse != null && albumResponse.getAlbumType().equals("chat_broadcast")
                && !UserDBEntity.loggedInAdmin() && !albumResponse.isAlbumAdmin();
    }

    /**
     * Requires a non-null albumResponse. It preloads the recording screen's images, then picks one
     * of four header layouts from the album type and user count: group, broadcast, at most two
     * users, or more. It finishes by showing the last-update time and syncing the send button.
     */
    private void setupUi() {

        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());

        // DiskCacheStrategy.ALL warms Glide's disk cache with the background and recording images;
        // failures are only printed.
        whiteLabelDataRepository.getAudioImage().subscribe(setting -> {
            Glide.with(this)
                    .load(setting.backgroundImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload();

            Glide.with(this)
                    .load(setting.recordingImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload();
        }, Throwable::printStackTrace);

        boolean isGroup = albumResponse.getAlbumType().equals("GROUP");
        boolean hasMultipleUsers = (albumResponse.getUserCount()) > 2;
        boolean isBroadcast = albumResponse.getAlbumType().equals("chat_broadcast");
        // chatId is whatever ChatItemPresenter.ViewHolder.lastLong returns for the title. Example:
        // if chatId is 42 and the title is "Team_42", the suffix "_42" matches and the name shown
        // is "Team"; with the title "Team_7" the full text stays.
        Long chatId = ChatItemPresenter.ViewHolder.lastLong(albumResponse.getTitle());

        String displayName = albumResponse.getTitle();
        String suffix = chatId != null ? ("_" + chatId.toString()) : "";

        // lastIndexOf("_") cuts at the final underscore, which is where the matched suffix starts.
        if (chatId != null && displayName.endsWith(suffix))
            displayName = displayName.substring(0, displayName.lastIndexOf("_"));


        // Group and broadcast chats both show the album cover in the single large avatar.
        if (isGroup) {
            imvBigAvatar.setVisibility(View.VISIBLE);
            layout3Images.setVisibility(View.GONE);
            title.setText(displayName);
            AWSUtils.displayCircularImageGif(
                    getContext(),
                    imvBigAvatar,
                    albumResponse.getCoverAsset().getFullURL());

        } else if (isBroadcast) {
            imvBigAvatar.setVisibility(View.VISIBLE);
            layout3Images.setVisibility(View.GONE);
            title.setText(displayName);
            AWSUtils.displayCircularImageGif(
                    getContext(),
                    imvBigAvatar,
                    albumResponse.getCoverAsset().getFullURL());

            // Broadcast members who may not post lose the whole input row; others keep it.
            if (isBroadcastAndNotAdmin()) {
                rlInput.setVisibility(View.GONE);
            } else {
                rlInput.setVisibility(View.VISIBLE);
            }
        } else if (!hasMultipleUsers) {
            // Two users or fewer: the header shows the first connection whose account differs from
            // the logged-in one. If none is found, it falls back to the album title with a null
            // image.
            imvBigAvatar.setVisibility(View.VISIBLE);
            layout3Images.setVisibility(View.GONE);

            ConnectionResponse connectionResponse = null;
            for (ConnectionResponse connection : albumResponse.getConnections()) {
                if (!connection.getConnectionAccountId().equals(loggedInAccountId)) {
                    connectionResponse = connection;
                    break;
                }
            }
            if (connectionResponse != null) {
                title.setText(connectionResponse.getDisplay());
                AWSUtils.displayCircularImageGif(
                        getContext(),
                        imvBigAvatar,
                        connectionResponse.getProfileImage());
            } else {
                title.setText(displayName);
                AWSUtils.displayCircularImageGif(
                        getContext(),
                        imvBigAvatar,
                        null);
            }
        } else {
            // More than two users, and neither group nor broadcast: the three-slot stack shows
            // other members' pictures.
            imvBigAvatar.setVisibility(View.GONE);
            layout3Images.setVisibility(View.VISIBLE);
            title.setText(displayName);

            // Collects the profile images of every connection except the logged-in account, in
            // connection order.
            List<String> listUrlImage = new ArrayList<>();
            for (ConnectionResponse connection : albumResponse.getConnections()) {
                if (connection.getConnectionAccountId().equals(loggedInAccountId)) {
                    continue;
                }
                listUrlImage.add(connection.getProfileImage());
            }

            // Exactly three other members fill all three slots, and the counter is hidden.
            if (listUrlImage.size() == 3) {
                tvNumberOtherUser.setVisibility(View.GONE);
                AWSUtils.displayCircularImageGif(
                        getContext(),
                        imvFirstAvatar,
                        listUrlImage.get(0));
                AWSUtils.displayCircularImageGif(
                        getContext(),
                        imvSecondAvatar,
                        listUrlImage.get(1));
                AWSUtils.displayCircularImageGif(
                        getContext(),
                        imvNumberOtherUser,
                        listUrlImage.get(2));
            } else if (listUrlImage.size() >= 4) {
                // Four or more other members show two pictures and a grey badge with getUserCount
                // rather than the number of images. For example, with userCount 5 and four other
                // members, the badge reads 5.
                AWSUtils.displayCircularImageGif(
                        getContext(),
                        imvFirstAvatar,
                        listUrlImage.get(0));
                AWSUtils.displayCircularImageGif(
                        getContext(),
                        imvSecondAvatar,
                        listUrlImage.get(1));
                imvNumberOtherUser.setImageResource(R.drawable.bg_darkgrey_radius);

                tvNumberOtherUser.setText(String.valueOf(albumResponse.getUserCount()));
                tvNumberOtherUser.setVisibility(View.VISIBLE);

            } else if (listUrlImage.size() == 2) {
                // Two other members show both pictures and a fixed badge text of "2"; with zero or
                // one other member, no slot is updated here.
                AWSUtils.displayCircularImageGif(
                        getContext(),
                        imvFirstAvatar,
                        listUrlImage.get(0));
                AWSUtils.displayCircularImageGif(
                        getContext(),
                        imvSecondAvatar,
                        listUrlImage.get(1));
                imvNumberOtherUser.setImageResource(R.drawable.bg_darkgrey_radius);
                tvNumberOtherUser.setText("2");
                tvNumberOtherUser.setVisibility(View.VISIBLE);

            }
        }

        // Subtitle shows the album's last update time as formatted by DateUtils.
        subtitle.setText(DateUtils.getDisplayTime(getContext(), albumResponse.getDateUpdated()));
        updateSendVisibility();
    }

    /**
     * Points CreatePostActivity at a new cache path as its "output" extra and passes the album
     * with the chat post type; the result comes back under request code 9302.
     */
    @Override
    public void onAddAttachments() {
        final FileCache fileCache = new FileCache(getContext());
        // The millisecond timestamp gives each attachment session a distinct path; the folder
        // itself is not created here.
        File mediaFolder = new File(fileCache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis());
        Uri mImageCaptureUri = Uri.fromFile(mediaFolder);
        IntentHelp
                .build(this, CreatePostActivity.class)
                .setExtras(
                        BundleHelp
                                .build()
                                .putParcelable("output", mImageCaptureUri)
                                .putString("extra_post_type", "chat_post_type")
                                .putParcelable("extra_chat_album_response", albumResponse)
                                .getBundle())
                .startActivityForResult(9302);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9302 matches onAddAttachments. OK refreshes the conversation, canceled shows an error
        // toast, and any other result code is ignored.
        if (requestCode == 9302) {
            if (resultCode == Activity.RESULT_CANCELED) {
                ToastHelp.textError("Error: didn't post, returned with canceled result");
            } else if (resultCode == Activity.RESULT_OK) {
                ToastHelp.textShort("Success: posted, returned with ok result");
                onRefresh();
            }
        }
        // A selected location is sent as a note whose text carries latitude and longitude after
        // "?q=". For example, 52.1 and 4.3 give "?q=52.1,4.3". The LocationResponse itself is also
        // passed to performAddNote.
        if (requestCode == LOCATION_SEND_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            LocationResponse response = null;
            if (data != null && data.hasExtra("location_response")) {
                response = data.getParcelableExtra("location_response");
            }
            if (response != null) {
                performAddNote(String.format("location://maps.google.com/?q=%s,%s",
                        response.getLatitude(),
                        response.getLongitude())
                        , response, () -> edtMessage.setText(""));
            }
        }

        if (requestCode == CONTACT_SEND_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                // Goes through the permissions dispatcher so that getContactVCard runs only with
                // READ_CONTACTS granted.
                SkylabConversationV3FragmentPermissionsDispatcher.getContactVCardWithPermissionCheck(this, data.getData());
            }
        }
        if (requestCode == CHOOSE_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    // An IOException from the import, including a rejected file name, is only
                    // printed and the pick is dropped.
                    importFile(data.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies the picked document into the cache directory under its display name, then uploads
     * that same file as both preview and data. The display name comes from the providing app, so
     * resolveInside checks it first; a name such as "../x" throws IOException before anything is
     * written.
     */
    public void importFile(Uri selectedfile) throws IOException {
        String filename = getFileName(selectedfile);
        File cacheFile = resolveInside(new ContextWrapper(context).getCacheDir(), filename);
        File file = copyToTempFile(selectedfile, cacheFile);
        performUploadAsset(file, file);
    }

    /**
     * Get the file name from Uri.
     *
     * @param uri The uri to query.
     */
    private String getFileName(Uri uri) throws IllegalArgumentException {
        // Obtain a cursor with information regarding this uri
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        // An empty result has no row to read a name from; the cursor is closed before throwing.
        if (cursor.getCount() <= 0) {
            cursor.close();
            throw new IllegalArgumentException("Can't obtain file name, cursor is empty");
        }

        cursor.moveToFirst();

        // getColumnIndexOrThrow throws IllegalArgumentException when the provider offers no
        // DISPLAY_NAME column.
        String fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));

        cursor.close();

        return fileName;
    }
    /**
     * Copies the URI's stream into tempFile and returns it. FileUtils.copyInputStreamToFile
     * creates missing parent directories, overwrites an existing file of the same name, and closes
     * the input stream.
     */
    private File copyToTempFile(Uri uri, File tempFile) throws IOException {
        // Obtain an input stream from the uri
        InputStream inputStream = context.getContentResolver().openInputStream(uri);

        if (inputStream == null) {
            throw new IOException("Unable to obtain input stream from URI");
        }

        // Copy the stream to the temp file
        FileUtils.copyInputStreamToFile(inputStream, tempFile);

        return tempFile;
    }

    /**
     * Builds a vCard 3.0 with the contact's display name, its first mobile number and, when one
     * exists, its photo. It writes the card to the app's external downloads folder as name +
     * ".vcf", then uploads the photo file as preview and the card as data. The name lookup runs
     * first, and the number lookup sets contactID, which the photo lookup reads.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    public void getContactVCard(Uri data) {
        VCard vcard = new VCard();
        String nameStr = retrieveContactName(data);
        vcard.setFormattedName(nameStr);
        vcard.addTelephoneNumber(retrieveContactNumber(data));
        // Uses the contactID that retrieveContactNumber stored on the line above.
        Bitmap photo = retrieveContactPhoto(contactID);
        File file = null;
        if (photo != null) {
            // The photo is saved as a JPEG in the cache under the contact's name. If the name is
            // refused there, the card goes out with no photo and no preview.
            file = persistImage(photo, nameStr);
            if (file != null) {
                try {
                    vcard.addPhoto(new Photo(file, ImageType.JPEG));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        vfile = nameStr + ".vcf";
        String outputPath;
        try {
            // The contact name decides the file name, so it is confined to the downloads folder.
            // On rejection the method returns and nothing is uploaded.
            outputPath = resolveInside(
                    new ContextWrapper(getContext()).getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    vfile).getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        FileOutputStream fOut = null;
        String vcardString = "";

        try {
            // The file is opened in overwrite mode, so if a card with the same name already exists,
            // the new card replaces the old one in the same file.
            fOut = new FileOutputStream(outputPath, false);
            vcardString = ezvcard.Ezvcard.write(vcard).version(VCardVersion.V3_0).go();
            fOut.write(vcardString.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // file is null when the contact had no photo or it could not be saved; performUploadAsset
        // then sends no preview.
        performUploadAsset(file, new File(outputPath));
    }

    /**
     * Opens the contact's photo stream through the contacts provider and decodes it. It returns
     * null when there is no photo or any step throws, which includes a contactID that is null or
     * not a number.
     */
    private Bitmap retrieveContactPhoto(String contactID) {
        Bitmap photo = null;
        try {
            InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, new Long(contactID).longValue()));
            if (inputStream != null) {
                photo = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photo;
    }

    /**
     * Reads the contact's _ID from the picked URI into contactID, then queries phone rows for that
     * id restricted to TYPE_MOBILE. It returns the first such number, or null when the contact has
     * no mobile number; home and work numbers are not considered.
     */
    private String retrieveContactNumber(Uri data) {
        String contactNumber = null;
        Cursor cursorID = context.getContentResolver().query(data,
                new String[]{ContactsContract.Contacts._ID},
                null, null, null);

        if (cursorID.moveToFirst()) {

            contactID = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts._ID));
        }
        cursorID.close();

        Log.d(TAG, "Contact ID: " + contactID);
        // Using the contact ID now we will get contact phone number
        Cursor cursorPhone = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},

                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " +
                        ContactsContract.CommonDataKinds.Phone.TYPE + " = " +
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                new String[]{contactID},
                null);
        if (cursorPhone.moveToFirst()) {
            contactNumber = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        cursorPhone.close();
        return contactNumber;
    }

    /**
     * Returns DISPLAY_NAME from the first row for the picked URI, or null when the cursor is
     * empty.
     */
    private String retrieveContactName(Uri data) {
        String contactName = null;
        Cursor cursor = context.getContentResolver().query(data, null, null, null, null);
        if (cursor.moveToFirst()) {
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        }
        cursor.close();
        return contactName;
    }


    private void getContactList() {
        ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null);
        if ((cur != null ? cur.getCount() : 0) > 0) {
            while (cur != null && cur.moveToNext()) {
                String id = cur.getString(
                        cur.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cur.getString(cur.getColumnIndex(
                        ContactsContract.Contacts.DISPLAY_NAME));
                String thumbnail = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
            }
        }
        if (cur != null) {
            cur.close();
        }
    }

    /**
     * Maps message content-type bytes to incoming and outgoing holder and layout pairs: 7 to the
     * file holders, 6 to location, 5 to contact, 1 and 4 to photo, 2 and 3 to video/audio. The
     * last argument, this fragment, is chatkit's content checker, which decides which byte a
     * message has.
     */
    @Override
    protected MessageHolders initCustomMessageHolders(MessageHolders holders) {
        holders.registerContentType(
                (byte) 7,
                SkylabIncomingFileMessageViewHolder.class,
                com.ul.R.layout.item_custom_incoming_file_message,
                SkylabOutgoingFileMessageViewHolder.class,
                com.ul.R.layout.item_custom_outgoing_file_message,
                this);

        holders.registerContentType(
                (byte) 6,
                SkylabIncomingLocationMessageViewHolder.class,
                com.ul.R.layout.item_custom_incoming_location_message,
                SkylabOutgoingLocationMessageViewHolder.class,
                com.ul.R.layout.item_custom_outgoing_location_message,
                this);

        holders.registerContentType(
                (byte) 5,
                SkylabIncomingContactMessageViewHolder.class,
                com.ul.R.layout.item_custom_incoming_contact_message,
                SkylabOutgoingContactMessageViewHolder.class,
                com.ul.R.layout.item_custom_outgoing_contact_message,
                this);

        holders.registerContentType(
                (byte) 1,
                SkylabIncomingChatPhotoMessageViewHolder.class,
                com.ul.R.layout.item_custom_incoming_photo_message,
                SkylabOutgoingChatPhotoMessageViewHolder.class,
                com.ul.R.layout.item_custom_outgoing_photo_message,
                this);

        // Type 4 reuses the photo holders and layouts of type 1.
        holders.registerContentType(
                (byte) 4,
                SkylabIncomingChatPhotoMessageViewHolder.class,
                com.ul.R.layout.item_custom_incoming_photo_message,
                SkylabOutgoingChatPhotoMessageViewHolder.class,
                com.ul.R.layout.item_custom_outgoing_photo_message,
                this);

        holders.registerContentType((byte) 2,
                SkylabIncomingChatVideoAudioMessageViewHolder.class,
                com.ul.R.layout.item_custom_incoming_video_audio_message,
                SkylabOutgoingChatVideoAudioMessageViewHolder.class,
                com.ul.R.layout.item_custom_outgoing_video_audio_message,
                this);

        // Type 3 reuses the video/audio holders and layouts of type 2.
        holders.registerContentType(
                (byte) 3,
                SkylabIncomingChatVideoAudioMessageViewHolder.class,
                com.ul.R.layout.item_custom_incoming_video_audio_message,
                SkylabOutgoingChatVideoAudioMessageViewHolder.class,
                com.ul.R.layout.item_custom_outgoing_video_audio_message,
                this);
        return holders;
    }


    /**
     * Sends up to two files in one upload call: filePrev as the preview and fileData as the data,
     * each with a MIME type guessed from its extension plus UTF-8. A null or missing file is sent
     * as a null name and type. On success the new asset id goes to performCreateChatNote; on
     * failure only the exception is printed.
     */
    private void performUploadAsset(File filePrev, File fileData) {
        String fileNamePrev = null;
        ContentType contentTypePrev = null;
        if (filePrev != null && filePrev.exists()) {
            fileNamePrev = filePrev.getAbsolutePath();
            contentTypePrev = ContentType.create(MimeUtils.guessMimeTypeFromExtension(MimeUtils.getFileExtension(filePrev.getAbsolutePath())), Consts.UTF_8);
        }
        String fileNameData = null;
        ContentType contentTypeData = null;
        if (fileData != null && fileData.exists()) {
            fileNameData = fileData.getAbsolutePath();
            contentTypeData = ContentType.create(MimeUtils.guessMimeTypeFromExtension(MimeUtils.getFileExtension(fileData.getAbsolutePath())), Consts.UTF_8);
        }

        AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId())
                .assetApi().performUploadAsset(
                null,
                fileNamePrev,
                null,
                contentTypePrev,
                fileNameData,
                contentTypeData,
                null,
                null,
                null,
                null,
                null,
                null, new IOnFinished<AssetResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, AssetResponse response, AltazoException exception, Object... objects) {
                        switch (status) {
                            case Valid:
                                // The data file's name becomes the note text, so an upload appears
                                // as its file name, for example "Alice.vcf" for a contact card.
                                String note = fileData.getName();
                                performCreateChatNote(note, response.getAssetId());
                                break;
                            default:
                                if (exception != null) {
                                    exception.printStackTrace();
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Posts a note to the current album with a freshly constructed ChatNoteMetaData serialized to
     * JSON and an asset list holding just the given id, or null. It runs with the helper's
     * progress and error UI turned off, and nothing is done with the result.
     */
    private void performCreateChatNote(String note, Long id) {

        if (albumResponse == null) {
            ToastHelp.textError("Error: album is null.");
            return;
        }

        ChatNoteMetaData metaData = new ChatNoteMetaData();
        String metaDataStr = Altazo.getInstance().getGson().toJson(metaData, ChatNoteMetaData.class);
        List<Long> assetIds = null;
        if (id != null) {
            assetIds = Collections.singletonList(id);
        }
        // Empty text is replaced by a single space, so a note is never sent with empty text.
        String noteStr = TextUtils.isEmpty(note) ? " " : note;

        AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).displayErrorUi(false).displayUi(false).noteApi().
                performCreateNote(ClassNameApiMap.ALBUM,
                        albumResponse.getAlbumId(),
                        noteStr, assetIds, null, null, null, metaDataStr, null, null, new IOnFinished<NoteFullResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, NoteFullResponse response, AltazoException exception, Object... objects) {
                                switch (status) {
                                    case Valid:
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
    }
}
