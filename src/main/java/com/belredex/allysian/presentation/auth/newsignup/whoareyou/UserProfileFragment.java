/*
 * Collects a first name, a last name and a profile photo during sign-up, then saves them through
 * UserSettingsPresenter. A photo comes from the camera (request 10), the media picker (20) or the
 * avatar chooser (100). GIFs are size-checked and uploaded as they are, and other images pass
 * through CropperActivity (30) before upload. The presenter reports back through the View
 * callbacks: showUserDetails fills userUploaded, showUploadSuccess sets isUploadedImage, and
 * showSaveUserDetailsSuccessful hands control to the hosting activity's nextEvent. The Next action
 * works only after an upload has succeeded.
 */
package com.belredex.allysian.presentation.auth.newsignup.whoareyou;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.APIError;
import com.belredex.allysian.data.api.ContentCallback;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.presentation.auth.newsignup.ParentFragment;
import com.belredex.allysian.ui.common.CameraActivity;
import com.belredex.allysian.ui.common.CropperActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.user.setting.UserSettingsPresenter;
import com.belredex.allysian.ui.user.setting.user_edit.ChooseAvatarActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.FileUtil;
import com.belredex.allysian.utils.downloadimage.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ul.helpers.GeneralHelper;
import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.MediaPickerActivity;
import ul.helpers.imagepicker.utils.FileCache;

/**
 * Implements the presenter's View callbacks and a dialog click listener that opens the newest
 * gallery image in the cropper.
 */
public class UserProfileFragment extends ParentFragment
    implements UserSettingsPresenter.View, DialogInterface.OnClickListener {
    @BindView(R.id.et_third_firstname) EditText et_third_firstname;
    @BindView(R.id.et_third_lastname) EditText et_third_lastname;
    @BindView(R.id.iv_third_photo) ImageView iv_third_photo;
    @BindView(R.id.tv_third_tap_photo) TextView tv_third_tap_photo;
    @BindView(R.id.iv_third_arrow_next) ImageView iv_third_arrow_next;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    /**
     * Holds the cropper's output path, which valid() accepts as proof that an image was chosen.
     */
    private String returnedPath = null;
    /**
     * User record delivered by the presenter; Next writes the entered names into it before saving.
     */
    private UserDBEntity userUploaded;
    /**
     * Set only when the server confirms an upload or the loaded user already has an image_name,
     * and Next requires it.
     */
    private boolean isUploadedImage;
    private UserSettingsPresenter settingsPresenter;
    private onUserProfileEventListener onUserProfileEventListener;

    /**
     * Target file for the camera, created fresh on each photo tap and read back when request 10
     * returns.
     */
    private Uri imageURI;

    public static UserProfileFragment newInstance() {
        Bundle bundle = new Bundle();
        UserProfileFragment fragment = new UserProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The presenter is created and bound before loadUserDetails, so showUserDetails can reach this
     * fragment. The cast requires the host activity to implement onUserProfileEventListener, or it
     * throws ClassCastException.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsPresenter = new UserSettingsPresenter();
        settingsPresenter.bindView(this);
        settingsPresenter.loadUserDetails();
        onUserProfileEventListener = (onUserProfileEventListener) getActivity();
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_new_third, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Re-enables Next, which onButtonNextClick disables while a save is running.
     */
    @Override public void onResume() {
        super.onResume();
        iv_third_arrow_next.setClickable(true);
    }

    /**
     * Prefills the form only if the presenter has already delivered the user by this point. An
     * existing image_name counts as an uploaded photo, so such a user can press Next without
     * choosing a new one.
     */
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (userUploaded != null) {
            et_third_firstname.setText(String.format("%s", userUploaded.first_name));
            et_third_lastname.setText(String.format("%s", userUploaded.last_name));
            if (!TextUtils.isEmpty(userUploaded.image_name)) {
                tv_third_tap_photo.setText(R.string.btn_uploading);
                tv_third_tap_photo.setEnabled(false);
                iv_third_photo.setEnabled(false);
                tv_third_tap_photo.setText(R.string.fragment_login_new_third_tap_to_upload);
                tv_third_tap_photo.setEnabled(true);
                iv_third_photo.setEnabled(true);
                UIUtils.showAvatarUI(getActivity(), userUploaded, iv_third_photo,
                    R.drawable.bg_gray_place_holder_circle);
                isUploadedImage = true;
            }
        }
    }

    /**
     * Unbinds and drops the presenter so it no longer calls back into a destroyed fragment.
     */
    @Override public void onDestroy() {
        if (settingsPresenter != null) {
            settingsPresenter.unbindView(this);
            settingsPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Both the photo and its caption open the source chooser.
     */
    @OnClick({ R.id.iv_third_photo, R.id.tv_third_tap_photo }) void onButtonPhotoClick() {
        FileCache fileCache = new FileCache(getActivity());
        // Builds a new cache file named by the current millisecond time, so each capture gets its
        // own path.
        imageURI = Uri.fromFile(new File(fileCache.getCacheDir().getAbsolutePath()
            + "/"
            + System.currentTimeMillis()
            + ".jpeg"));

        choseAvatarDialog();
    }

    /**
     * Order of checks: both names must be non-empty, and either a cropped path or a finished
     * upload must exist. Then the upload itself must be finished. For example, a crop that is
     * still uploading passes valid() through returnedPath but gets the wait toast here.
     */
    @OnClick(R.id.iv_third_arrow_next) void onButtonNextClick() {
        String getFirstName = et_third_firstname.getText().toString();
        String getLastName = et_third_lastname.getText().toString();
        if (valid(getFirstName, getLastName, returnedPath)) {
            //check image uploaded chua
            if (isUploadedImage) {
                // Disabled until the presenter reports success or failure, so repeated taps don't
                // send the save twice.
                iv_third_arrow_next.setClickable(false);
                UIUtils.hideSoftKeyboard(getActivity());
                userUploaded.first_name = getFirstName.trim();
                userUploaded.last_name = getLastName.trim();
                // The phone number is always set to a single space before saving.
                userUploaded.phone = " ";
                userUploaded.save();
                settingsPresenter.saveUserDetails();
            } else {
                showToastMessage(getString(R.string.fragment_login_new_third_wait_image_uploading));
            }
        }
    }

    /**
     * Decides which image to use from the request code. An avatar path (100) takes precedence over
     * a file path (10 or 20). The cropper result (30) is handled in a separate block, because the
     * switch has no case for it and leaves both paths empty.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String getPath = "";
        String imageFilePath = "";
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10: //from camera
                    // The camera wrote to imageURI, set when the photo was tapped.
                    imageFilePath = imageURI.getPath();
                    break;
                case 20: //Select photo from sdcard
                    // The picker is opened with max 1, so only the first entry is used. Its
                    // numeric id is turned into a MediaStore URI and then into a file path.
                    ArrayList<MediaItem> selected = data.getParcelableArrayListExtra("selectedMedia");
                    Uri imagesUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        Integer.toString(selected.get(0).id));
                    imageFilePath = GeneralHelper.getRealPathFromURI(getActivity(), imagesUri);
                    break;
                case 100:   // to choose avatar
                    getPath = data.getStringExtra("selectedMedia");
                    break;
            }

            if (!TextUtils.isEmpty(getPath)) {
                imageProcessChoosAvatar(getPath);
            } else if (!TextUtils.isEmpty(imageFilePath)) {
                imageProcess(imageFilePath, imageFilePath);
            }
        }

        // result from the cropper
        if (requestCode == 30 && resultCode == Activity.RESULT_OK) {
            // Stores the cropped path for valid(), then uploads it right away.
            returnedPath = data.getExtras().getString("path");
            uploadingFileProcess(returnedPath);
        }
    }

    /**
     * GIFs skip cropping. A GIF over 10 MB, for example 12.5, gets an error dialog, while one of 9
     * MB is uploaded directly. Every other format goes to the cropper, and its result comes back
     * as request 30.
     */
    private void imageProcess(String originalPath, String imageFilePath) {
        if (FileUtil.isGifExtension(originalPath)) {
            float limitFile = FileUtil.getFileSizeMb(imageFilePath);
            // The limit is compared in megabytes, as FileUtil.getFileSizeMb reports them.
            if (limitFile > 10) {
                AlertDialog alertDialog = DialogHelper.constructAlertDialogWithOkButton(getActivity(),
                    getString(R.string.gif_error_title), getString(R.string.gif_image_is_too_big_message),
                    (dialog, which) -> dialog.dismiss());
                alertDialog.show();
            } else {
                uploadingFileProcess(imageFilePath);
            }
        } else {
            Intent intent = new Intent(getActivity(), CropperActivity.class);
            intent.putExtra("path", imageFilePath);
            startActivityForResult(intent, 30);
        }
    }

    private void imageProcessChoosAvatar(String originalPath) {
        // Resolves the avatar path to a local file off the main flow. Errors are printed and
        // reported through showUploadImageError.
        ImageUtils.getPathImageFromUrlAsync(getContext(), originalPath).subscribe(result -> {
            // Applies the same GIF rule as imageProcess, but checks the extension of the original
            // avatar path and the size of the resolved local file.
            if (FileUtil.isGifExtension(originalPath)) {
                float limitFile = FileUtil.getFileSizeMb(result);
                if (limitFile > 10) {
                    AlertDialog alertDialog = DialogHelper.constructAlertDialogWithOkButton(getActivity(),
                        getString(R.string.gif_error_title), getString(R.string.gif_image_is_too_big_message),
                        (dialog, which) -> dialog.dismiss());
                    alertDialog.show();
                } else {
                    showToastMessage(getString(R.string.upload_your_photo_profile));
                    // This upload passes the original avatar path as well as the file. On finish
                    // it broadcasts NOTIFY_UPDATE_USER_DETAILS, and on error it restores the photo
                    // controls through showUploadImageError.
                    settingsPresenter.uploadImage(new File(result), originalPath, new ProgressRequestBody.UploadCallbacks() {
                        @Override public void onProgressUpdate(int percentage) {
                        }

                        @Override public void onFinish() {
                            LocalBroadcastManager.getInstance(getActivity())
                                .sendBroadcast(new Intent(Navigator.NOTIFY_UPDATE_USER_DETAILS));
                        }

                        @Override public void onError() {
                            showUploadImageError();
                        }
                    });
                    // Photo controls stay disabled until showUploadSuccess or showUploadImageError
                    // re-enables them.
                    tv_third_tap_photo.setText(R.string.btn_uploading);
                    tv_third_tap_photo.setEnabled(false);
                    iv_third_photo.setEnabled(false);
                }
            } else {
                Intent intent = new Intent(getActivity(), CropperActivity.class);
                intent.putExtra("path", result);
                startActivityForResult(intent, 30);
            }
        }, throwable -> {
            throwable.printStackTrace();
            showUploadImageError();
        });
    }

    private void uploadingFileProcess(String filePath) {
        // upload the chosen image as the profile photo
        showToastMessage(getString(R.string.upload_your_photo_profile));
        // Success or failure comes back later through showUploadSuccess or showUploadImageError.
        settingsPresenter.uploadImage(new File(filePath));
        tv_third_tap_photo.setText(R.string.btn_uploading);
        tv_third_tap_photo.setEnabled(false);
        iv_third_photo.setEnabled(false);
    }

    /**
     * Called by the presenter after loadUserDetails, and supplies the record that
     * onActivityCreated and Next use.
     */
    @Override public void showUserDetails(UserDBEntity user) {
        userUploaded = user;
    }

    /**
     * Restores the tap prompt and re-enables both photo views so the user can try again.
     */
    @Override public void showUploadImageError() {
        tv_third_tap_photo.setText(R.string.fragment_login_new_third_tap_to_upload);
        tv_third_tap_photo.setEnabled(true);
        iv_third_photo.setEnabled(true);
        showToastMessage(getString(R.string.fragment_login_new_third_upload_error));
    }

    /**
     * Shows the new avatar and sets isUploadedImage, which unlocks Next.
     */
    @Override public void showUploadSuccess(UserDBEntity user) {
        tv_third_tap_photo.setText(R.string.fragment_login_new_third_tap_to_upload);
        tv_third_tap_photo.setEnabled(true);
        iv_third_photo.setEnabled(true);
        UIUtils.showAvatarUI(getActivity(), user, iv_third_photo,
            R.drawable.bg_gray_place_holder_circle);

        isUploadedImage = true;
        // Fragment.getString throws IllegalStateException when the fragment is no longer attached.
        // Catching it stops a late upload callback from crashing; the toast is simply skipped.
        try {
            showToastMessage(getString(R.string.fragment_login_new_third_uploaded_successful));
        } catch (IllegalStateException e) {
        }
    }

    @Override public void showLoadingSaveUserDetail() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The saved profile hands control to the host activity, which moves on from sign-up.
     */
    @Override public void showSaveUserDetailsSuccessful() {
        hideLoadingSaveUserDetail();
        onUserProfileEventListener.nextEvent();
    }

    /**
     * Re-enables Next so the user can retry the save.
     */
    @Override public void showSaveUserDetailErrors() {
        iv_third_arrow_next.setClickable(true);
        hideLoadingSaveUserDetail();
        Toast.makeText(getActivity(), getString(R.string.error_while_user_details_saving),
            Toast.LENGTH_SHORT).show();
    }

    @Override public void hideLoadingSaveUserDetail() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the photo source list. It returns silently when there is no context or when
     * WhiteLabelSettingActivity's static presenter hasn't been set.
     */
    protected void choseAvatarDialog() {
        if (getContext() == null) return;
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter == null) return;

        //true khong show tuy chon avatar
        WhiteLabelSettingResponse.AvatarPack avatarPack = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getAvatarPack();
        // The avatar option is hidden when no avatar pack is configured, or when the pack asks to
        // hide it.
        boolean hideAvatar = avatarPack == null || avatarPack.hideAvatarSelection();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        List<String> pictureChooseArrays = new ArrayList<>(
            Arrays.asList(getContext().getResources().getStringArray(R.array.avatar_photo_list)));
        if (hideAvatar) {
            // Removes the entry at index 3 from R.array.avatar_photo_list, shifting any later
            // entries down by one.
            pictureChooseArrays.remove(3);
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
            android.R.layout.simple_list_item_1, pictureChooseArrays) {
            // Row 0 is drawn smaller, in the default typeface and dark gray, apart from the
            // selectable rows. All other rows use size 18.
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setText(pictureChooseArrays.get(position));
                if (position == 0) {
                    v.setTextSize(16);
                    v.setTypeface(Typeface.DEFAULT);
                    v.setTextColor(Color.DKGRAY);
                } else {
                    v.setTextSize(18);
                }
                return v;
            }
        };

        builder.setAdapter(adapter, (dialog, which) -> {
            // When exactly four rows are shown, a tap on index 3 only dismisses the dialog.
            // chooseAvatar at case 3 is reached only with another row count.
            if (adapter.getCount() == 4 && which == 3) {
                dialog.dismiss();
                return;
            }
            switch (which) {
                case 0:
                default:
                    dialog.dismiss();
                    break;
                case 1:  // take photo
                    // Goes through the permission dispatcher, which opens the camera at once if
                    // CAMERA is granted and asks for it otherwise.
                    UserProfileFragmentPermissionsDispatcher.intentToCameraWithPermissionCheck(
                        this, getContext());
                    break;
                case 2:
                    intentToMediaPicker();
                    break;
                case 3:
                    chooseAvatar();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * The chooser gets the user's current image_name, or "users/" if there is none, so the path
     * passed on is never empty.
     */
    private void chooseAvatar() {
        String path = "users/";
        if (userUploaded != null && !TextUtils.isEmpty(userUploaded.image_name)) {
            path = userUploaded.image_name;
        }
        openChooseAvatarActivity(path);
    }

    /**
     * Requests one image with mode 1, and the result returns as request 20.
     */
    private void intentToMediaPicker() {
        Intent intent2 = new Intent(getContext(), MediaPickerActivity.class);
        intent2.putExtra("max", 1);
        intent2.putExtra("type", "IMAGE");
        intent2.putExtra("MediaPickerActivity.MODE_KEY", 1);
        startActivityForResult(intent2, 20);
    }

    /**
     * Called only through the dispatcher once CAMERA is granted. It hands imageURI to
     * CameraActivity as the output target.
     */
    protected void intentToCamera(Context context) {
        Intent imageCaptureIntent = new Intent(context, CameraActivity.class);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageURI);
        startActivityForResult(imageCaptureIntent, 10);
    }

    /**
     * Runs when the camera permission is denied and the system won't show a rationale. It offers
     * to open the app's settings page.
     */
    protected void neverAskCameraPermissionsSelected() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setMessage(
            getString(R.string.camera_permission_details_signup_step))
            .setPositiveButton(getString(R.string.dialog_allow_button_title),
                (dialog, which) -> Navigator.openDeviceAppSetting(getContext()))
            .setNegativeButton(getString(R.string.dialog_dont_allow_button_title),
                (dialog, which) -> dialog.dismiss())
            .create();
        alertDialog.show();
    }

    /**
     * Forwards the result to the dispatcher, which finishes or drops the pending camera request.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UserProfileFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
            grantResults);
    }

    /**
     * Returns false at the first failed check, after showing that check's error dialog. An empty
     * image path is accepted when an upload has already succeeded.
     */
    private boolean valid(String firstName, String lastName, String imagePath) {
        if (TextUtils.isEmpty(firstName)) {
            DialogFactory.showSimpleDialog(getActivity(), getString(R.string.title_popup_error),
                getString(R.string.errors_form_first_name_empty));
            return false;
        }

        if (TextUtils.isEmpty(lastName)) {
            DialogFactory.showSimpleDialog(getActivity(), getString(R.string.title_popup_error),
                getString(R.string.errors_form_last_name_empty));
            return false;
        }

        if (TextUtils.isEmpty(imagePath) && !isUploadedImage) {
            DialogFactory.showSimpleDialog(getActivity(), getString(R.string.title_popup_error),
                getString(R.string.errors_form_image_empty));
            return false;
        }
        return true;
    }

    /**
     * Takes the newest image in external MediaStore, ordered by DATE_TAKEN descending, and opens
     * it in the cropper. If the query returns no rows, it just closes the cursor.
     */
    @Override public void onClick(DialogInterface dialog, int which) {
        String[] projection = { MediaStore.Images.ImageColumns._ID };
        Cursor cursor =
            getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        if (cursor != null && cursor.moveToFirst()) {
            int imageId = cursor.getInt(0);
            cursor.close();

            Uri imagesUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Integer.toString(imageId));
            String imageFilePath = GeneralHelper.getRealPathFromURI(getActivity(), imagesUri);

            Navigator.openCropImage(getActivity(), imageFilePath);
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException when brandingColor isn't a parseable color
     * string.
     */
    @Override protected void setBrandingColor(String brandingColor) {
        iv_third_arrow_next.setColorFilter(Color.parseColor(brandingColor));
    }

    /**
     * The "avatar_path" extra is added only when the path is non-empty, and the choice comes back
     * as request 100 with a "selectedMedia" string.
     */
    private void openChooseAvatarActivity(String path) {
        Intent intent = new Intent(getActivity(), ChooseAvatarActivity.class);
        if (!TextUtils.isEmpty(path)) {
            intent.putExtra("avatar_path", path);
        }
        startActivityForResult(intent, 100);
    }

    /**
     * The host activity must implement this, since onCreate casts getActivity() to it.
     */
    interface onUserProfileEventListener {
        void nextEvent();
    }
}
