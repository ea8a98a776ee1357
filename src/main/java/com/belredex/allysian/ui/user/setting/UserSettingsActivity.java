/*
 * Lets the user edit first name, last name, location and profile photo, either in an edit mode or
 * in a first-time setup mode chosen by an intent extra. UserSettingsPresenter loads the stored
 * user into the form, uploads a chosen image and saves the details, and it reports back through
 * the View methods here. A photo is chosen through a dialog. onActivityResult then sends non-GIF
 * files to a crop screen, and it uploads GIFs and crop results straight away. While an upload
 * runs, the select-photo button is disabled and saving is refused until the button is enabled
 * again. A second presenter reads contacts after the READ_CONTACTS permission result.
 */
package com.belredex.allysian.ui.user.setting;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.presentation.auth.SyncAddressBookPresenter;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.FileUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import ul.helpers.GeneralHelper;
import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.utils.FileCache;

public class UserSettingsActivity extends BaseActivity implements UserSettingsPresenter.View,
        SyncAddressBookPresenter.View {

    @BindView(R.id.user_settings_header)
    View header;
    @BindView(R.id.user_settings_photo)
    ImageView ivPhoto;
    @BindView(R.id.user_settings_first_name)
    AppCompatEditText edtFirstName;
    @BindView(R.id.user_settings_last_name)
    AppCompatEditText edtLastName;
    @BindView(R.id.user_settings_location)
    AppCompatEditText edtLocation;
    @BindView(R.id.user_settings_save)
    AppCompatButton userSettingsSave;
    @BindView(R.id.user_settings_title)
    AppCompatTextView txtWelcomeTitle;
    @BindView(R.id.user_settings_select_photo)
    AppCompatButton btnSelectPhoto;

    /**
     * Request code for the READ_CONTACTS prompt, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_ADDRESS_BOOK = 1;

    private UserSettingsPresenter settingsPresenter;
    private SyncAddressBookPresenter syncAddressBookPresenter;
    /**
     * Local path of the last image sent for upload. It is set in onActivityResult, required by
     * valid in setup mode, and loaded as the preview in showUploadSuccess. It stays null until an
     * image is picked.
     */
    private String returnedPath = null;

    private Dialog loadingDialog;
    private Dialog permissionDialog;

    /**
     * File URI created in onSelectPhotoClick and handed to the photo dialog. Request code 10 later
     * reads its path, so it must be set before that result arrives.
     */
    private Uri imageURI;
    /**
     * True when the screen edits an existing profile, which is also the default when the extra is
     * absent. False means setup: the welcome title and bottom save button show, a photo is
     * required, and the main screen opens after saving.
     */
    private boolean isEditMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_user_settings);

        initUI();

        // initUI runs first so the mode flag and loadingDialog exist before any presenter callback
        // can read them.
        settingsPresenter = new UserSettingsPresenter();
        settingsPresenter.bindView(this);
        settingsPresenter.loadUserDetails();

        ServerAPI api = Dependencies.getServerAPI();
        ContactsDataRepository addressBookRepository = new ContactsDataRepository(api);
        syncAddressBookPresenter = new SyncAddressBookPresenter(addressBookRepository);
        syncAddressBookPresenter.bindView(this);
        syncAddressBookPresenter.getIntentUsers(getIntent());
    }

    @OnClick(R.id.user_settings_location)
    public void onLocationClick() {
    }

    private void initUI() {
        isEditMore = getIntent().getBooleanExtra("arg_is_edit_mode",true);
        // Every toggle here keys off the same flag: edit mode shows the header and hides the title
        // and bottom save button, and setup mode does the reverse.
        txtWelcomeTitle.setVisibility(isEditMore ? View.GONE : View.VISIBLE);
        userSettingsSave.setVisibility(isEditMore ? View.GONE : View.VISIBLE);
        header.setVisibility(isEditMore ? View.VISIBLE : View.GONE);
        btnSelectPhoto.setText(isEditMore ? R.string.btn_edit_photo : R.string.btn_select);
        loadingDialog = DialogFactory.createLoadingDialog(this);
        edtLocation.setOnEditorActionListener((v, actionId, event) -> {
            // IME actions may pass a null event, hence the null guard. Acting only on ACTION_DOWN
            // keeps one hardware Enter press from saving twice, once on key down and once on key
            // up. Returning true consumes the action.
            boolean commandEnter = event != null
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;

            if (actionId == EditorInfo.IME_ACTION_DONE || commandEnter) {
                saveUserDetail();
                return true;
            }

            return false;
        });
    }

    @Override
    public void showUserDetails(UserDBEntity userDBEntity) {
        // String.format("%s", null) yields the text "null", so a missing field is shown as an
        // empty box instead.
        edtFirstName.setText(userDBEntity.first_name != null ? userDBEntity.first_name : "");
        edtLastName.setText(userDBEntity.last_name != null ? userDBEntity.last_name : "");
        edtLocation.setText(userDBEntity.location != null ? userDBEntity.location : "");

        Picasso.with(this).load(AWSUtils.getUri(userDBEntity.image_path, userDBEntity.image_name))
                .placeholder(R.drawable.user_image).error(R.drawable.user_image)
                .transform(new CropCircleTransformation()).fit().centerCrop().into(ivPhoto);
    }

    @Override
    public void showUploadImageError() {
        // Posted to the UI thread, so the presenter may report this failure from another thread.
        // Re-enabling the button is what lets saveUserDetail proceed again.
        runOnUiThread(() -> {
            btnSelectPhoto.setVisibility(View.VISIBLE);
            btnSelectPhoto.setText(R.string.btn_edit_photo);
            btnSelectPhoto.setEnabled(true);
            Toast.makeText(this, R.string.error_upload_photo, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void showUploadSuccess(UserDBEntity userDBEntity) {
        // Skips the update when the bound views have been set to null, as unbind does.
        if (btnSelectPhoto != null && ivPhoto != null) {
            btnSelectPhoto.setVisibility(View.VISIBLE);
            btnSelectPhoto.setText(R.string.btn_edit_photo);
            btnSelectPhoto.setEnabled(true);
            // The remote URI is dropped from Picasso's cache so a later load fetches the new
            // image. The preview itself comes from the local returnedPath file, not from the
            // server.
            Picasso.with(this).invalidate(AWSUtils.getUri(userDBEntity.image_path, userDBEntity.image_name));
            Picasso.with(this).load(new File(returnedPath)).placeholder(R.drawable.bg_gray_place_holder_circle)
                    .error(R.drawable.bg_gray_place_holder_circle)
                    .transform(new CropCircleTransformation()).fit().centerCrop().into(ivPhoto);
            Toast.makeText(this, R.string.successfully_upload_photo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadingSaveUserDetail() {
        loadingDialog.show();
    }

    @Override
    public void showSaveUserDetailsSuccessful() {
        Toast.makeText(this, getString(R.string.profile_update_success), Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing()) {
            hideLoadingSaveUserDetail();
        }
        UserDBEntity.get();
        finishedEdit();
    }

    @Override
    public void showSaveUserDetailErrors() {
        Toast.makeText(this, R.string.fragment_login_new_fifth_profile_update_error, Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void hideLoadingSaveUserDetail() {
        loadingDialog.dismiss();
    }

    @OnClick({R.id.user_settings_save, R.id.user_settings_save_top})
    public void onSaveButtonClick() {
        saveUserDetail();
    }

    private void saveUserDetail() {
        // The select-photo button is disabled while an upload is pending, so its enabled state
        // doubles as the "no upload running" flag. Saving is blocked with a toast until the upload
        // ends either way.
        if (btnSelectPhoto.isEnabled()) {
            String firstName = edtFirstName.getText().toString().trim();
            String lastName = edtLastName.getText().toString().trim();
            String location = edtLocation.getText().toString().trim();
            // The keyboard is hidden and the presenter asked to save only after validation passes.
            if (valid(firstName, lastName, location, returnedPath)) {
                UIUtils.hideSoftKeyboard(this);
                settingsPresenter.saveUserDetails();
            }
        } else {
            Toast.makeText(this, R.string.wait_upload, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.user_settings_select_photo, R.id.user_settings_photo})
    public void onSelectPhotoClick() {
        FileCache fileCache = new FileCache(this);
        // Each click makes a new timestamped .jpeg name in the app cache, so every capture gets
        // its own file, and it overwrites imageURI for the next result.
        imageURI = Uri.fromFile(new File(fileCache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg"));

        // The dialog tint comes from a static presenter on WhiteLabelSettingActivity, which must
        // be non-null when this runs.
        String primaryColorString = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();

        Dialog dialog = DialogFactory.createSelectPhotoDialogChatConversation(this, imageURI, 1, primaryColorString);
        dialog.show();
    }

    @OnClick(R.id.user_settings_back)
    public void onBackButtonClick() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK do nothing.
        if (resultCode == Activity.RESULT_OK) {
            String path = "";
            switch (requestCode) {
                case 10:
                    // Code 10 ignores data and reads the file at imageURI that was chosen before
                    // the dialog opened.
                    path = imageURI.getPath();
                    break;
                case 20:
                    // Code 20 takes only the first selected item and resolves its MediaStore image
                    // id to a file path.
                    ArrayList<MediaItem> mSelectedImages = data.getParcelableArrayListExtra("selectedMedia");
                    MediaItem mediaItem = mSelectedImages.get(0);
                    path = GeneralHelper.getRealPathFromURI(this, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(mediaItem.id)));
                    break;
            }
            // Non-GIF images go to the crop screen, while GIFs skip cropping and upload at once.
            // Any other request code, including 30 (handled below), leaves path empty, so neither
            // branch runs.
            if (!TextUtils.isEmpty(path) && !FileUtil.isGifExtension(path)) {
                Navigator.openCropImage(this, path);
            } else if (!TextUtils.isEmpty(path)) {
                returnedPath = path;
                Toast.makeText(this, R.string.upload_your_photo_profile, Toast.LENGTH_SHORT).show();
                settingsPresenter.uploadImage(new File(path));
                // Disabling the button marks the upload as pending until showUploadSuccess or
                // showUploadImageError re-enables it.
                btnSelectPhoto.setText(R.string.btn_uploading);
                btnSelectPhoto.setEnabled(false);
            }
        }
        // Request 30 carries the cropped file in a "path" extra. This branch and the GIF upload
        // above set returnedPath, which validation and the success preview both read.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 30)) {
            Bundle bundle = data.getExtras();
            returnedPath = bundle.getString("path");
            Toast.makeText(this, R.string.upload_your_photo_profile, Toast.LENGTH_SHORT).show();
            settingsPresenter.uploadImage(new File(returnedPath));
            btnSelectPhoto.setText(R.string.btn_uploading);
            btnSelectPhoto.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        settingsPresenter.unbindView(this);
        loadingDialog = null;
        super.onDestroy();
    }

    @Override
    public void hideSoftKeyboard() {
        UIUtils.hideSoftKeyboard(this);
    }

    /**
     * Checks run in order and stop at the first failure, so only one dialog appears. For example,
     * with first name "Ann", last name "" and location "", only the last-name dialog shows and
     * false is returned. Writing the trimmed empty value back clears any blanks the user typed. A
     * photo is required only in setup mode.
     */
    private boolean valid(String firstName, String lastName, String location, String image) {
        boolean check = true;

        if (TextUtils.isEmpty(firstName)) {
            edtFirstName.setText(firstName);
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.errors_form_first_name_empty));
            check = false;
        } else if (TextUtils.isEmpty(lastName)) {
            edtLastName.setText(lastName);
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.errors_form_last_name_empty));
            check = false;
        } else if (TextUtils.isEmpty(location)) {
            edtLocation.setText(location);
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.errors_form_location_empty));
            check = false;
        } else if (TextUtils.isEmpty(image) && !isEditMore) {
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.errors_form_image_empty));
            check = false;
        }

        return check;
    }

    private void finishedEdit() {
        // Edit mode returns to the previous screen, and setup mode opens the main screen as a new
        // task.
        if (isEditMore) {
            onBackPressed();
        } else {
            Navigator.openMainNewTask(this);
        }
    }

    @Override
    public void showContentSyncUi() {
    }

    @Override
    public void showLoadingSyncUi() {
    }

    @Override
    public void showErrorSyncUi(Throwable e) {
    }

    @Override
    public void updateChecked(String addressBook, boolean isSync, boolean needToSendLog) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Contacts are read and ALLOWED is stored only when this request code returns a
        // READ_CONTACTS grant. Any other result, including other request codes, stores
        // NOT_ALLOWED.
        if (requestCode == REQUEST_ADDRESS_BOOK
                && permissions[0].equals(Manifest.permission.READ_CONTACTS)
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            syncAddressBookPresenter.takeContacts(getContentResolver());
            FileUtils.setStringPreference(this, "is_allowed_sync_contact", "ALLOWED");
        } else {
            FileUtils.setStringPreference(this, "is_allowed_sync_contact", "NOT_ALLOWED");
        }
    }

    private void requestAddressBookPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_ADDRESS_BOOK);
        } else {
            syncAddressBookPresenter.takeContacts(getContentResolver());
            FileUtils.setStringPreference(this, "is_allowed_sync_contact", "ALLOWED");
        }
    }

    private void saveRequiredAccessAddressBook(String isAllowedSyncContactParam) {
        SharedPreferences prefs = getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("is_allowed_sync_contact", isAllowedSyncContactParam);
        editor.apply();
    }

    private String getAllowedAccessBookStatus() {
        SharedPreferences prefs = getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        return prefs.getString("is_allowed_sync_contact", "NOT_ASKED");
    }

    @Override
    public void close() {
    }

    @Override
    public void ignore() {
    }

    @Override
    public void goToGooglePlay() {
    }
}
