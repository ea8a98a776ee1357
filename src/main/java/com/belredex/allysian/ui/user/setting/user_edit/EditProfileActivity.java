/*
 * Runs the profile editing screen. It shows the user's name, bio and avatar, shows location parts,
 * and shows tag groups from which the user picks self-tags. It saves the edited details and the
 * chosen tags. onCreate binds EditProfilePresenter and SyncAddressBookPresenter and asks for user
 * details and tags. The presenter answers through showUserDetails and showContentUiTags, which
 * fill the fields and build the tag views. Tag taps update mapTagSelected, mapGroupIsRequire and
 * experienceTag, and Done validates everything before calling saveUserDetails and then
 * saveTagsList. Picked images come back through onActivityResult. A non-GIF image is sent to a
 * crop screen and then uploaded, and a GIF is uploaded directly.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.VerifyTagRequest;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.homedata.TagForSignUp;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.presentation.auth.SyncAddressBookPresenter;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.FileUtil;
import com.belredex.allysian.utils.downloadimage.ImageUtils;
import com.belredex.allysian.utils.listener.ListenerVerificationCode;
import com.altazo.common.help.GlideHelp;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;
import ul.helpers.GeneralHelper;
import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.utils.FileCache;

/**
 * The PermissionsDispatcher processor generates EditProfileActivityPermissionsDispatcher from
 * these annotations. This class calls it to run updateUserLocation only after the location
 * permissions are granted.
 */
@RuntimePermissions
public class EditProfileActivity extends BaseActivity
        implements EditProfilePresenter.View, SyncAddressBookPresenter.View,
        DialogInterface.OnClickListener, AdapterView.OnItemSelectedListener, ProgressRequestBody.UploadCallbacks {
    /**
     * Request codes for the interest, identity and location editors. When any of them returns
     * RESULT_OK, onActivityResult reloads the user details and the tags.
     */
    public static final int EDIT_INTEREST_REQUEST_CODE = 103;


    public static final int EDIT_IDENTITY_REQUEST_CODE = 104;
    public static final int EDIT_LOCATION_REQUEST_CODE = 105;
    /**
     * These maps are public static, so they belong to the class and are not tied to any single
     * activity instance.
     */
    public static Map<String, Tags> mapTagSelectedInterests = new HashMap<>();
    public static Map<String, Tags> mapTagSelectedLocation = new HashMap<>();
    public static Map<String, Tags> mapTagSelectedPerformance = new HashMap<>();
    public static Map<String, Tags> mapTagSelectedIdentity = new HashMap<>();
    /**
     * Extra key under which the new image path goes back to the caller. setResult uses it for a
     * cropped image and onBackPressed uses it for a directly uploaded GIF.
     */
    public static final String IMAGE_PATH_USER_PROFILE = "EditProfileActivity.imagePathUserProfile";
    /**
     * Set when an ecosystem tag is tapped and reset in onCreate. changeUserEnv clears it once the
     * environment call succeeds.
     */
    public static boolean isChangeUserEnv = false;

    @BindView(R.id.edtFirstName)
    EditText edtFirstName;
    @BindView(R.id.edtLastName)
    EditText edtLastName;

    @BindView(R.id.edtTypeSomething)
    EditText edtTypeSomething;

    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;

    @BindView(R.id.layoutLocationFlow)
    FlowLayout layoutLocationFlow;

    @BindView(R.id.user_settings_photo)
    ImageView ivPhoto;

    private EditProfilePresenter editProfilePresenter;

    private SyncAddressBookPresenter syncAddressBookPresenter;
    /**
     * Path of the cropped image returned with request code 30. When not in edit mode, valid()
     * requires it to be non-empty, and setResult does nothing while it is null.
     */
    private String returnedPath = null;
    /**
     * Path of a GIF that skipped cropping and was uploaded directly. onBackPressed returns it to
     * the caller only after a successful save.
     */
    private String uploadedImagePath = null;
    /**
     * These three fields mirror the text fields as the user types (see eventKeyBoard). null means
     * showUserDetails should use the stored value. Non-null means a later reload keeps the user's
     * unsaved text.
     */
    private String bioTemp = null;
    private String firstNameTemp;
    private String lastNameTemp;
    private Dialog loadingDialog;
    private UserDBEntity user;
    private static final int REQUEST_ADDRESS_BOOK = 1;
    private boolean isShowDialogSyncContact = true;
    /**
     * Result of the last valid() call. onDoneClick reads it to decide whether to save tags too.
     */
    private boolean isValidUserInfo = true;
    /**
     * Titles of required groups, which get an asterisk in updateTagsUI. addDataGroupTitle only
     * appends to it, and the lookup stops at the first match.
     */
    private List<String> listTitleRequire = new ArrayList<>();
    private ProgressDialog loadingProgressDialog;
    /**
     * Id of every group rendered by updateTagsUI, each added once. The whole list is sent with the
     * selected tag ids on save.
     */
    private List<Long> listGroupId = new ArrayList<>();
    /**
     * Maps each required group title to a count of its selected tags, keeping insertion order.
     * Single-choice groups use only 0 and 1.
     */
    private Map<String, Integer> mapGroupIsRequire = new LinkedHashMap<>();

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.locationUpdate)
    ImageView locationUpdate;
    /**
     * Read from the arg_is_edit_mode extra, default true. When false, valid() rejects a save that
     * has no cropped photo.
     */
    private boolean isEditMore;
    private Uri imageURI;

    /**
     * Selected tags keyed by tag id. It supplies the ids saved in saveUserChoseTag and the groups
     * checked in isRequiredGroupsSet.
     */
    private Map<Long, TagForSignUp> mapTagSelected = new HashMap<>();
    /**
     * For each single-choice group title, these maps hold the background and title views of all
     * its tag items. This lets selecting one item restyle its siblings.
     */
    private Map<String, List<LinearLayout>> mapLayout = new HashMap<>();
    private Map<String, List<TextView>> mapTextView = new HashMap<>();
    /**
     * Tags from the last showContentUiTags call. addDataGroupTitle re-sorts this list in place.
     */
    private List<TagForSignUp> tagsList = new ArrayList<>();
    /**
     * Views collected for the single-choice group currently being built. They are flushed into
     * mapLayout and mapTextView under titleSave when the group changes.
     */
    private List<LinearLayout> layouts = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();
    /**
     * Title of the group that layouts and textViews currently belong to; "" before the first
     * single-choice tag.
     */
    private String titleSave = "";
    /**
     * Currently chosen ecosystem tag. updateTagGroups compares its tagId with each group's
     * experience value to decide which dependent groups show.
     */
    private TagForSignUp experienceTag = null;
    /**
     * Hex colour strings for unselected and selected tag backgrounds, passed to
     * UIUtils.getShapeDrawableColor.
     */
    private String pathSmart;
    private String pathSmartSelected;

    @BindView(R.id.profile_edit_progressbar)
    ProgressBar profileTagsProgress;
    @BindView(R.id.profileHolder)
    ScrollView profileHolder;
    @BindView(R.id.swShowLocation)
    Switch swShowLocation;
    @BindView(R.id.swMakeProfilePublic)
    Switch swMakeProfilePublic;
    @BindView(R.id.swFriends)
    Switch swFriends;
    @BindView(R.id.swFollowers)
    Switch swFollowers;
    @BindView(R.id.swFollowing)
    Switch swFollowing;
    @BindView(R.id.swGroups)
    Switch swGroups;


    private ProgressDialog progressDialog;
    /**
     * True only after the latest save succeeded. onBackPressed needs it before returning
     * uploadedImagePath.
     */
    private boolean isUserSaved;
    /**
     * Address parts shown as location tags. When there are exactly three, saveUserDetail uses the
     * saveUserDetails overload that carries them.
     */
    private List<String> listInfoAddr = new ArrayList<>();
    /**
     * The tag and item view waiting on a verification response. showDialogVerificationCode stores
     * them, and the showResultVerifyCode callbacks read them.
     */
    private TagForSignUp tagVerify;
    private View viewVerify;
    private Dialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Must run before any tag view is built, because settingWhiteLabelTags reads pathSmart and
        // pathSmartSelected.
        getColorFromWhiteLabelSetting();
        initUI();

        AltazoManager.getInstance().sendAnalytics("Usage", "Edit Profile", "Loaded");
        ServerAPI serverAPI = Dependencies.getServerAPI();
        TagsDataRepository tagsDataRepository = new TagsDataRepository(serverAPI);
        editProfilePresenter = new EditProfilePresenter(tagsDataRepository);
        editProfilePresenter.bindView(this);
        // Two separate requests. showContentUiTags reads user.location, so it expects
        // showUserDetails to have already set user.
        editProfilePresenter.loadUserDetails();
        editProfilePresenter.loadOnboardingSelfTagging();
        ContactsDataRepository contactsDataRepository = new ContactsDataRepository(serverAPI);
        syncAddressBookPresenter = new SyncAddressBookPresenter(contactsDataRepository);
        syncAddressBookPresenter.bindView(this);
        syncAddressBookPresenter.getIntentUsers(getIntent());
        // Attaches the watchers that keep the temp fields in step with the text fields.
        eventKeyBoard();
        isChangeUserEnv = false;
        // One loading dialog is shared by the environment change in changeUserEnv and by the GIF
        // upload messages set in imageProcess.
        loadingProgressDialog = DialogFactory.createLoadingDialog(this, getString(R.string.dialog_content_change_system_evn));
    }

    private void getColorFromWhiteLabelSetting() {
        // The white-label colours are used only when the presenter exists and reports a main
        // colour; otherwise the fixed defaults below apply.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null && WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain() != null) {
            pathSmart = WhiteLabelSettingActivity.whiteLabelSettingPresenter.smartTagsColor();
            pathSmartSelected = WhiteLabelSettingActivity.whiteLabelSettingPresenter.smartTagsSelectedColor();
        } else {
            pathSmart = "#d0f1dc";
            pathSmartSelected = "#00c853";
        }
    }


    private void initUI() {
        // Defaults to true when the extra is absent, which makes the photo optional in valid().
        isEditMore = getIntent().getBooleanExtra("arg_is_edit_mode", true);
        loadingDialog = DialogFactory.createLoadingDialog(this);
    }


    @OnClick(R.id.user_settings_photo)
    public void onSelectPhotoClick() {
        FileCache fileCache = new FileCache(this);
        // Builds a unique cache file path, <cacheDir>/<currentMillis>.jpeg. Its Uri is given to
        // the avatar dialog, and request code 10 in onActivityResult reads the image back from it.
        String imagePath = fileCache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg";
        File file = new File(imagePath);
        imageURI = Uri.fromFile(file);
        // Without a white-label presenter no dialog is shown, so the tap only prepares imageURI.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            String photoDialogChose = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
            WhiteLabelSettingResponse.AvatarPack avatarPack = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getAvatarPack();
            // Hides the avatar pack when the settings have none or ask for it to be hidden.
            boolean hideAvaPack = avatarPack == null || avatarPack.hideAvatarSelection();
            DialogFactory.createSelectAvatarDialog(this, imageURI, 1, photoDialogChose, hideAvaPack, this).show();
        }
    }


    @OnClick(R.id.ok_button)
    public void onDoneClick() {
        // saveUserDetail validates the names, photo and required tag groups, and stores the
        // outcome in isValidUserInfo. Tags are saved only when that check passed, so a failed
        // validation saves nothing.
        saveUserDetail();
        if(!isValidUserInfo) {
            return;
        }
       saveUserChoseTag();
    }

    @OnClick(R.id.btnCancel)
    public void onCancelClick() {
        // Clears the typed values so a later showUserDetails would fall back to the stored ones.
        bioTemp = null;
        lastNameTemp = null;
        firstNameTemp = null;
        finish();
    }

    @OnClick(R.id.address)
    public void onEditCredentialsClick() {
        editProfilePresenter.takeToEditCredentials();
    }

    @Override
    public void setResult() {
        // Returns the cropped image path to the caller and finishes. Without a cropped image it
        // does nothing, and showSaveUserDetailsSuccessful goes on to onBackPressed.
        if (returnedPath != null) {
            Intent result = getIntent();
            result.putExtra(IMAGE_PATH_USER_PROFILE, returnedPath);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    private void saveUserDetail() {
        String firstName = edtFirstName.getText().toString().trim();
        String lastName = edtLastName.getText().toString().trim();
        String bio = edtTypeSomething.getText().toString().trim();
        // valid() shows its own error dialog, so a failed check needs no further handling here.
        isValidUserInfo = valid(firstName, lastName, bio, returnedPath);
        if(isValidUserInfo) {
            UIUtils.hideSoftKeyboard(this);
            // Only an address split into exactly three parts uses the overload that sends them, in
            // list order. Anything else saves without location parts.
            if (listInfoAddr != null && listInfoAddr.size() == 3) {
                editProfilePresenter.saveUserDetails(firstName, lastName, bio, listInfoAddr.get(0), listInfoAddr.get(1), listInfoAddr.get(2),swShowLocation.isChecked(),
                        swMakeProfilePublic.isChecked(), swFriends.isChecked(), swFollowers.isChecked(),
                        swFollowing.isChecked(), swGroups.isChecked());
            } else {
                editProfilePresenter.saveUserDetails(firstName, lastName, bio, swShowLocation.isChecked(),
                        swMakeProfilePublic.isChecked(), swFriends.isChecked(), swFollowers.isChecked(),
                        swFollowing.isChecked(), swGroups.isChecked());
            }
        }

        // Runs whether or not validation passed, so typed values are no longer kept for a later
        // reload.
        bioTemp = null;
        lastNameTemp = null;
        firstNameTemp = null;
    }

    private void saveUserChoseTag() {
        List<Long> ids = new ArrayList<>();
        // Collects the tag id of every selected tag. Map order is not significant here.
        for (Map.Entry<Long, TagForSignUp> entry : mapTagSelected.entrySet()) {
            ids.add(entry.getValue().tagId);
        }
        editProfilePresenter.saveTagsList(ids, getListGroupId());
    }

    @Override
    public void changeUserEnv() {
        // Acts if this screen or HomeActivity marked an environment change. The loading dialog
        // stays up until the callback below finishes.
        if (isChangeUserEnv || HomeActivity.isChangeUserEnv) {
            isShowDialogSyncContact = false;
            showLoadingLoginUi();
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
            whiteLabelSettingPresenter.callWhiteLabelUserEnv(success -> {
                if (success) {
                    Navigator.sendBroadUpdateWL(this);
                    whiteLabelSettingPresenter.s3BucketWLSetting();
                    // Clears only one flag, and this screen's flag is checked first. If both were
                    // set, HomeActivity's flag stays true.
                    if (isChangeUserEnv) {
                        isChangeUserEnv = false;
                    } else if (HomeActivity.isChangeUserEnv) {
                        HomeActivity.isChangeUserEnv = false;
                    }
                }
                // Runs on success and failure, so the loading dialog never stays open after the
                // call.
                hideLoadingDialog();
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 10 reads the image file prepared in onSelectPhotoClick. Request 20 resolves the
        // first picked MediaItem id to a file path through MediaStore. Request 100 carries an
        // avatar location string.
        if (resultCode == RESULT_OK) {
            String filePath = "", pathImage = "";

            String path;
            switch (requestCode) {
                case 10:
                    pathImage = imageURI.getPath();
                    break;
                case 20:
                    ArrayList<MediaItem> selectedMediaItem = data.getParcelableArrayListExtra("selectedMedia");
                    path = GeneralHelper.getRealPathFromURI(this,
                            Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    Integer.toString(selectedMediaItem.get(0).id)));
                    pathImage = path;
                    break;
                case 100:
                    filePath = data.getStringExtra("selectedMedia");
                    break;
            }
            // An avatar selection takes precedence. Its location is resolved asynchronously before
            // cropping or upload.
            if (!TextUtils.isEmpty(filePath)) {
                imageProcessChooseAvatar(filePath);
            } else if (!TextUtils.isEmpty(pathImage)) {
                imageProcess(pathImage, pathImage);
            }
        }

        // && binds tighter than ||, so each request code is paired with RESULT_OK.
        if (requestCode == EDIT_INTEREST_REQUEST_CODE && resultCode == RESULT_OK
                || requestCode == EDIT_IDENTITY_REQUEST_CODE && resultCode == RESULT_OK ||
                requestCode == EDIT_LOCATION_REQUEST_CODE && resultCode == RESULT_OK) {
            editProfilePresenter.loadUserDetails();
            editProfilePresenter.loadOnboardingSelfTagging();
        }

        // Request 30 is the crop result. Its path becomes returnedPath and is uploaded at once if
        // the file exists, so the later save only sends the text fields and tags.
        if (resultCode == RESULT_OK && requestCode == 30) {
            Bundle extras;
            extras = data.getExtras();
            returnedPath = extras.getString("path");
            Toast.makeText(this, R.string.upload_your_photo_profile, Toast.LENGTH_SHORT).show();
            File imageFile = new File(returnedPath);
            if (imageFile.exists()) {
                editProfilePresenter.uploadImage(imageFile, this);
            }
        }
    }

    /**
     * Reached only through the generated dispatcher from the location button. The rotation keeps
     * running until stopLocationAnimation clears it.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    protected void updateUserLocation() {
        Animation animRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise);
        locationUpdate.startAnimation(animRotate);
        editProfilePresenter.getLocation();
    }

    /**
     * Runs when the location permissions are denied. The dialog offers to open this app's system
     * settings so the user can grant them there.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    protected void neverAskCameraPermissionsSelected() {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getContext());
        // Setting Dialog Title
        myAlertDialog.setTitle(getString(R.string.location_permission_dialog_title));

        // Setting Dialog Message
        myAlertDialog.setMessage(getString(R.string.location_permission_dialog_message));

        // Setting Positive Button
        myAlertDialog.setPositiveButton(getString(R.string.dialog_allow_button_title), (dialog, which) -> Navigator.openDeviceAppSetting(EditProfileActivity.this));
        // Setting Negative Button
        myAlertDialog.setNegativeButton(getString(R.string.dialog_dont_allow_button_title), (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = myAlertDialog.create();
        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the generated dispatcher, which then calls either updateUserLocation
        // or the denied handler.
        EditProfileActivityPermissionsDispatcher.onRequestPermissionsResult(EditProfileActivity.this, requestCode, grantResults);
    }

    /**
     * A non-GIF image goes to the crop screen, whose result arrives as request 30. A GIF skips
     * cropping and is uploaded directly, if it is at most 10 MB. For example, a 12.5 MB GIF only
     * gets the too-big dialog.
     */
    private void imageProcess(String filePath, String pathImage) {
        if (!FileUtil.isGifExtension(filePath)) {
            Navigator.openCropImage(EditProfileActivity.this, pathImage);
        } else {
            float sizeImageMb = FileUtil.getFileSizeMb(pathImage);

            if (sizeImageMb > 10) {
                DialogHelper.constructAlertDialogWithOkButton(this,
                        getString(R.string.gif_error_title),
                        getString(R.string.gif_image_is_too_big_message),
                        (dialog, which) -> dialog.dismiss()).show();
                return;
            }

            File imageFile = new File(pathImage);
            // Recorded before the existence check, so the path is kept even when the file is
            // missing and no upload starts.
            uploadedImagePath = pathImage;
            if (imageFile.exists()) {
                Toast.makeText(this, R.string.upload_your_photo_profile, Toast.LENGTH_SHORT).show();
                // Only changes the shared dialog's texts. showLoadingSaveUserDetail is what shows
                // it.
                loadingProgressDialog.setTitle(getString(R.string.cool_gif_title));
                loadingProgressDialog.setMessage(getString(R.string.optimizing_image_message));
                editProfilePresenter.uploadImage(imageFile, this);
            }
        }
    }

    /**
     * Same decision as imageProcess, applied once the avatar location has been turned into a local
     * path on the Rx stream. The GIF test uses the original string, and the upload gets both the
     * local path and the original. Errors are only printed.
     */
    private void imageProcessChooseAvatar(String filePath) {
        ImageUtils.getPathImageFromUrlAsync(this, filePath)
                .subscribe(pathImage -> {
                    if (!FileUtil.isGifExtension(filePath)) {
                        Navigator.openCropImage(EditProfileActivity.this, pathImage);
                    } else {
                        float sizeImageMb = FileUtil.getFileSizeMb(pathImage);
                        if (sizeImageMb > 10) {
                            DialogHelper.constructAlertDialogWithOkButton(this,
                                    getString(R.string.gif_error_title),
                                    getString(R.string.gif_image_is_too_big_message),
                                    (dialog, which) -> dialog.dismiss()).show();
                            return;
                        }

                        File imageFile = new File(pathImage);
                        uploadedImagePath = pathImage;
                        if (imageFile.exists()) {
                            Toast.makeText(this, R.string.upload_your_photo_profile, Toast.LENGTH_SHORT).show();
                            loadingProgressDialog.setTitle(getString(R.string.cool_gif_title));
                            loadingProgressDialog.setMessage(getString(R.string.optimizing_image_message));
                            editProfilePresenter.uploadImage(imageFile, filePath, this);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void showUserDetails(UserDBEntity user) {
        this.user = user;
        // Drops Picasso's cached copy of this avatar URI so later Picasso loads fetch it again.
        // Glide then draws it circle-cropped, with the empty-avatar drawable as placeholder and
        // fallback.
        Picasso.with(this)
                .invalidate(AWSUtils.getUri(user.image_path, user.image_name));
        if (ivPhoto != null && GlideHelp.isValidContextForGlide(this)) {
            Glide.with(this)
                    .load(AWSUtils.getUri(user.image_path, user.image_name))
                    .apply(new RequestOptions().placeholder(R.drawable.icn_empty_avatar).fitCenter().error(R.drawable.icn_empty_avatar)
                            .apply(RequestOptions.circleCropTransform())).into(ivPhoto);
        }
        UIUtils.showAvatarUI(this, user, ivPhoto, R.drawable.icn_empty_avatar);

        // Each field keeps the user's unsaved text when there is any. Once eventKeyBoard's
        // watchers are attached, every setText here also refreshes the matching temp field.
        if (firstNameTemp == null) {
            edtFirstName.setText(String.format("%s", user.first_name));
        } else {
            edtFirstName.setText(firstNameTemp);
        }

        if (lastNameTemp == null) {
            edtLastName.setText(String.format("%s", user.last_name));
        } else {
            edtLastName.setText(lastNameTemp);
        }
        if (bioTemp == null) {
            edtTypeSomething.setText(String.format("%s", user.bio));
        } else {
            edtTypeSomething.setText(bioTemp);
        }
    }

    @Override
    public void showUploadSuccess(UserDBEntity user) {
        // Redraws the avatar from the updated user after an upload, using a grey circle as the
        // placeholder.
        UIUtils.showAvatarUI(this, user, ivPhoto, R.drawable.bg_gray_place_holder_circle);
    }

    @Override
    public void updateLocationTags() {
        // Refreshes the tags after a location update, which rebuilds the location row in
        // showContentUiTags.
        editProfilePresenter.loadOnboardingSelfTagging();
    }

    @Override
    public void showContentUiLocation(List<String> listInfoAddr) {
        // Switched to the UI thread because both the field update and the rebuild touch views.
        runOnUiThread(() -> {
            this.listInfoAddr = listInfoAddr;
            setupLocationLayout();
        });
    }

    @Override
    public void stopLocationAnimation() {
        runOnUiThread(() -> locationUpdate.clearAnimation());
    }

    private void setupLocationLayout() {
        // Clears the row first so repeated calls replace the location tags instead of adding
        // duplicates.
        layoutLocationFlow.removeAllViews();
        for (String info : listInfoAddr) {
            addLocationTagChild(info);
        }
    }

    private void addLocationTagChild(String info) {
            // Reuses the tag item layout. Location tags are always drawn in the selected style,
            // and nothing can be tapped here.
            View child = getLayoutInflater().inflate(R.layout.item_fragment_login_new_fourth_tag, layoutLocationFlow, false);
            TextView txtTitle = child.findViewById(R.id.txtTitle);
           updateTagItemUiLocation(child);
            txtTitle.setText(info);
            layoutLocationFlow.addView(child);
    }

    private void updateTagItemUiLocation(View view) {
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        LinearLayout lnTags = (LinearLayout) view.findViewById(R.id.lnTags);
        txtTitle.setTextColor(getResources().getColor(R.color.white));
        settingWhiteLabelTags(lnTags, true);
    }

    @Override
    public void showContentUiTags(List<TagForSignUp> tags) {
        hideLoadingUI();
        tagsList = tags;
        // Falls back to the saved location only when no fresh address arrived. For example, "A, B,
        // C" splits into three parts, which later selects the location overload when saving.
        if(listInfoAddr.size() == 0 && !user.location.isEmpty()) {
            listInfoAddr = new ArrayList<>(Arrays.asList(user.location.split(", ")));
        }
        setupLocationLayout();
        // Location refresh is enabled only after tags load, and the permission check is routed
        // through the generated dispatcher.
        locationUpdate.setOnClickListener(view -> EditProfileActivityPermissionsDispatcher.updateUserLocationWithPermissionCheck(EditProfileActivity.this));
        // Picked before the tag views are built so updateTagGroups hides the right dependent
        // groups on first display.
        experienceTag = getExperienceTag();
        updateTagsUI();
    }

    private void updateTagsUI() {
        // This spinner is hidden at the end of updateTagGroups.
        profileTagsProgress.setVisibility(View.VISIBLE);
        layoutFlow.removeAllViews();
        // addDataGroupTitle also re-sorts tagsList. The loop below then walks the tags in that
        // order for each group title.
        List<String> sequence = addDataGroupTitle(tagsList);

        if (sequence != null) {
            for (String aSequence : sequence) {
                View titleGroup = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_title_tag, null, false);
                titleGroup.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView textView = titleGroup.findViewById(R.id.tv_title_group_tag);
                // HTML for a coloured asterisk, appended to the titles of required groups.
                String requireString = "<font color='#FA450D'>*</font>";
                String strResult = aSequence.toUpperCase();
                if (strResult.equals(getString(R.string.generation))) {
                    strResult = getString(R.string.generation_birth_year);
                }
                for (int k = 0; k < listTitleRequire.size(); k++) {
                    if (aSequence.equals(listTitleRequire.get(k))) {
                        strResult += " " + requireString;
                        break;
                    }
                }
                textView.setText(Html.fromHtml(strResult));
                textView.setTextSize(16);
                layoutFlow.addView(titleGroup);
                int countTagExist = 0;
                for (TagForSignUp ts : tagsList) {
                    // For each tag in this group: the group id is recorded once and a required
                    // group gets a counter starting at 0. Each tag already saved as tagged is
                    // selected and adds 1 to that counter. Two tagged tags in a required group
                    // leave it at 2.
                    if (ts.tag_group.title.equals(aSequence)) {
                        if (!listGroupId.contains(ts.tag_group.id)) {
                            listGroupId.add(ts.tag_group.id);
                        }
                        if (ts.tag_group.is_required && !mapGroupIsRequire.containsKey(ts.tag_group.title)) {
                            mapGroupIsRequire.put(ts.tag_group.title, 0);
                        }
                        if (ts.tagged) {
                            mapTagSelected.put(ts.tagId, ts);
                            ts.isChecked = ts.tagged;
                            if (ts.tag_group.is_required) {
                                mapGroupIsRequire.put(ts.tag_group.title, mapGroupIsRequire.get(ts.tag_group.title) + 1);
                            }
                        }
                        countTagExist++;
                        addTagChild(ts);
                        // The header takes the first non-zero experience value among its tags, so
                        // updateTagGroups can hide or show the header with its tags.
                        if (ts.tag_group.experience != 0 && titleGroup.getTag() == null) {
                            titleGroup.setTag(ts.tag_group.experience);
                        }
                    }
                }
                // Flushes the collected single-choice views under titleSave, then starts fresh
                // lists for the next group.
                if (layouts != null && textViews != null && layouts.size() > 0 && textViews.size() > 0
                ) {
                    mapLayout.put(titleSave, layouts);
                    mapTextView.put(titleSave, textViews);
                    layouts = new ArrayList<>();
                    textViews = new ArrayList<>();
                }
                // Drops a header whose title matched no tag.
                if (countTagExist == 0) {
                    layoutFlow.removeView(titleGroup);
                }

            }
            createWorkaround();
            updateTagGroups();
        }


    }

    private void createWorkaround() {
        // Posted so it runs after layout, when child positions and the flow's height are known.
        layoutFlow.post(() -> {

            View lastItem = layoutFlow.getChildAt(layoutFlow.getChildCount() - 1);
            // When the last child starts below the flow's measured height, a blank view tall
            // enough to reach that child's bottom is added. With height 800, last top 820 and last
            // height 40, the spacer is 20 + 40 = 60.
            if (lastItem.getTop() < layoutFlow.getHeight()) return;

            int height = (lastItem.getTop() - layoutFlow.getHeight()) + lastItem.getHeight();
            View far_away = new View(getContext());
            far_away.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            layoutFlow.addView(far_away);
        });
    }

    /**
     * Returns the first tagged tag in an ecosystem group in tagsList order, or null when none is
     * tagged.
     */
    private TagForSignUp getExperienceTag() {
        for (TagForSignUp ts : tagsList) {
            if (ts.tag_group != null && ts.tag_group.is_ecosystem_group && ts.tagged) {
                return ts;
            }
        }
        return null;
    }

    /**
     * Update tag item UI
     */
    private void updateTagItemUI(TagForSignUp tagForSignUp, View view) {
        // Styles the item from isChecked. A checked tag is also added to mapTagSelected, while an
        // unchecked one is not removed here, so callers must remove it themselves.
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        LinearLayout lnTags = (LinearLayout) view.findViewById(R.id.lnTags);
        if (!tagForSignUp.isChecked) {
            txtTitle.setTextColor(getResources().getColor(R.color.brownish_grey));
            settingWhiteLabelTags(lnTags, false);
        } else {
            txtTitle.setTextColor(getResources().getColor(R.color.white));
            settingWhiteLabelTags(lnTags, true);
            mapTagSelected.put(tagForSignUp.tagId, tagForSignUp);

        }
    }

    private void settingWhiteLabelTags(LinearLayout lnTags, boolean isCheck) {
        if (isCheck) {
            // Builds the background from the selected or unselected colour string chosen in
            // getColorFromWhiteLabelSetting.
            lnTags.setBackground(UIUtils.getShapeDrawableColor(getContext(), pathSmartSelected));
        } else {
            lnTags.setBackground(UIUtils.getShapeDrawableColor(getContext(), pathSmart));
        }

    }

    /**
     * Add tag to Layout
     */
    private void addTagChild(TagForSignUp info) {
        // Inflated with the flow as parent for its layout params but not attached, so it can be
        // configured first and added at the end.
        View itemLayoutFlow = LayoutInflater.from(getContext())
                .inflate(R.layout.item_fragment_login_new_fourth_tag, layoutFlow, false);
        LinearLayout lnTags = itemLayoutFlow.findViewById(R.id.lnTags);
        TextView textViewDot = itemLayoutFlow.findViewById(R.id.txtTitle);
        // Items of experience-dependent groups carry {tagId, experience}, which updateTagGroups
        // reads to hide or show them.
        if (info.tag_group.experience != 0) {
            itemLayoutFlow.setTag(new long[]{info.tagId, info.tag_group.experience});
        }
        // Single-choice tags are collected per group. A tag with the same title as titleSave joins
        // the current lists. A new title first flushes the previous lists into the maps, then
        // starts new ones.
        if (!info.tag_group.is_multiple) {
            if (!titleSave.equals("") && titleSave.equals(info.tag_group.title)) {
                if (titleSave.equals(info.tag_group.title)) {
                    layouts.add(lnTags);
                    textViews.add(textViewDot);
                }
            } else {
                if (!titleSave.equals(info.tag_group.title)) {
                    if (layouts != null && textViews != null && layouts.size() > 0 && textViews.size() > 0
                    ) {
                        mapLayout.put(titleSave, layouts);
                        mapTextView.put(titleSave, textViews);
                    }
                }
                layouts = new ArrayList<>();
                textViews = new ArrayList<>();
                layouts.add(lnTags);
                textViews.add(textViewDot);
                titleSave = info.tag_group.title;
            }
        }
        itemLayoutFlow.setOnClickListener(view -> {
            // Single-choice tap. A required group's counter becomes 0 when this tag is turned off
            // and 1 when it is turned on.
            if (!info.tag_group.is_multiple) {
                if (info.tag_group.is_required) {
                    if (info.isChecked) {
                        mapGroupIsRequire.put(info.tag_group.title, 0);
                    } else {
                        mapGroupIsRequire.put(info.tag_group.title, 1);
                    }
                }
                // Without verification, the group's saved views decide the styling. A selected tag
                // is cleared unless its group is titled "Experience", which cannot be cleared by
                // tapping. An unselected tag becomes the group's only selection.
                if (!info.verification_required) {
                    for (Map.Entry<String, List<LinearLayout>> entryLayout : mapLayout.entrySet()) {
                        if (info.tag_group.title.equals(entryLayout.getKey())) {
                            if (info.isChecked) {
                                if (!info.tag_group.title.equalsIgnoreCase("Experience")) {
                                    updateTagItemUI(itemLayoutFlow, entryLayout.getValue(), mapTextView.get(entryLayout.getKey()), info, true);
                                    info.isChecked = false;
                                }

                            } else {
                                updateTagItemUI(itemLayoutFlow, entryLayout.getValue(), mapTextView.get(entryLayout.getKey()), info, false);
                                info.isChecked = true;
                            }
                        }
                    }
                } else {
                    // A selected verification tag is simply cleared. An unselected one stays off
                    // until the code is verified, with the required counter at 0 meanwhile. A tag
                    // with no verification_code ignores the tap.
                    if (info.verification_code != null) {
                        if (info.isChecked) {
                            mapTagSelected.remove(info.tagId);
                            info.isChecked = false;
                            updateTagItemUI(info, itemLayoutFlow);
                        } else {
                            if (info.tag_group.is_required) {
                                mapGroupIsRequire.put(info.tag_group.title, 0);
                            }
                            showDialogVerificationCode(itemLayoutFlow, info, false);
                        }
                    }
                }
            } else {
                if (info.isChecked) {
                    mapTagSelected.remove(info.tagId);
                    info.isChecked = false;
                    if (info.tag_group.is_required) {
                        mapGroupIsRequire.put(info.tag_group.title, mapGroupIsRequire.get(info.tag_group.title) != null ? (mapGroupIsRequire.get(info.tag_group.title) - 1) : 0);
                    }
                } else {
                    if (info.tag_group.is_required) {
                        mapGroupIsRequire.put(info.tag_group.title, mapGroupIsRequire.get(info.tag_group.title) != null ? (mapGroupIsRequire.get(info.tag_group.title) + 1) : 1);
                    }
                    if (!info.verification_required) {
                        mapTagSelected.put(info.tagId, info);
                        info.isChecked = true;
                    } else {
                        if (info.verification_code != null) {
                            // Undoes the increment above while verification is pending. For
                            // example, a counter of 1 goes to 2 and back to 1, and becomes 2 only
                            // in showResultVerifyCodeForMultiple.
                            if (info.tag_group.is_required) {
                                mapGroupIsRequire.put(info.tag_group.title, mapGroupIsRequire.get(info.tag_group.title) != null ? (mapGroupIsRequire.get(info.tag_group.title) - 1) : 0);
                            }
                            showDialogVerificationCode(itemLayoutFlow, info, true);
                        }
                    }
                }
            }
            // Any tap on an ecosystem tag makes it experienceTag, even if the tap turned it off,
            // and marks an environment change. Tags needing verification refresh the groups after
            // the result instead.
            if (info.tag_group.is_ecosystem_group) {
                experienceTag = info;
                isChangeUserEnv = true;
                if (!info.verification_required) {
                    updateTagGroups();
                }
            }
            // Restyles from the new isChecked. Because a checked tag is also put back into
            // mapTagSelected, the map stays in step after selection.
            updateTagItemUI(info, itemLayoutFlow);
        });
        // Initial styling, which also registers tags already checked in mapTagSelected.
        updateTagItemUI(info, itemLayoutFlow);
        textViewDot.setText(info.title);
        layoutFlow.addView(itemLayoutFlow);
    }

    /**
     * Shows only the tag groups that belong to the selected experience tag
     */
    private void updateTagGroups() {
        // Tag items carry a long[] and are hidden when their experience differs from
        // experienceTag's id. For example, with experienceTag.tagId 7, an item {12, 9} is hidden
        // and {13, 7} is shown. Every item of a dependent group shows while no experience tag is
        // chosen.
        View childElement = null;
        for (int i = 0; i < layoutFlow.getChildCount(); i++) {
            if (layoutFlow.getChildAt(i).getTag() != null && layoutFlow.getChildAt(i).getTag() instanceof long[]) {
                long[] tagGroupDeps = (long[]) layoutFlow.getChildAt(i).getTag();
                if (tagGroupDeps.length == 2 && tagGroupDeps[1] != 0) {
                    if (experienceTag != null && tagGroupDeps[1] != experienceTag.tagId) {
                        layoutFlow.getChildAt(i).setVisibility(View.GONE);
                    } else {
                        layoutFlow.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
            } else if (layoutFlow.getChildAt(i).getTag() != null) {
                if (experienceTag != null && (int) layoutFlow.getChildAt(i).getTag() != experienceTag.tagId) {
                    layoutFlow.getChildAt(i).setVisibility(View.GONE);
                } else if (layoutFlow.getChildAt(i).getVisibility() == View.GONE) {
                    layoutFlow.getChildAt(i).setVisibility(View.VISIBLE);
                    childElement = layoutFlow.getChildAt(i);
                }
            }
        }

        if (childElement != null) {
            View scrollTarget = childElement;
            // Posted so window positions are measured after the visibility changes. The target's
            // offset from the flow, plus the flow's own top, gives its position inside
            // profileHolder. The view only scrolls when that differs from the flow's top.
            scrollTarget.post(() -> {
                int[] parent = new int[2], child = new int[2];
                layoutFlow.getLocationInWindow(parent);
                scrollTarget.getLocationInWindow(child);

                int scrollY = child[1] - parent[1] + layoutFlow.getTop();
                if (scrollY != layoutFlow.getTop()) {
                    profileHolder.smoothScrollTo(0, scrollY);
                }
            });
        }

        //Cleanup selected tags dependencies on group that are not set
        for (TagForSignUp tagForSignUp : tagsList) {
            if (!tagForSignUp.tag_group.is_ecosystem_group && experienceTag != null && tagForSignUp.tag_group.experience != 0 && tagForSignUp.tag_group.experience != experienceTag.tagId)
                if (mapTagSelected.containsKey(tagForSignUp.tagId)) {
                    mapTagSelected.remove(tagForSignUp.tagId);
                }
        }

        profileTagsProgress.setVisibility(View.GONE);
    }

    /**
     * Update tag item UI
     */
    private void updateTagItemUI(View itemLayoutFlow, List<LinearLayout> layouts, List<TextView> textViews, TagForSignUp tagForSignUp, boolean isRemove) {
        // Works on copies so removing the tapped item does not change the lists stored in
        // mapLayout and mapTextView.
        List<LinearLayout> clonesLayouts = new ArrayList<LinearLayout>(layouts);
        List<TextView> cloneTextViews = new ArrayList<TextView>(textViews);
        // When selecting, the tapped item is left out of the reset and drawn as selected, and
        // every other item in the group is drawn unselected. When removing, all items are drawn
        // unselected.
        if (!isRemove) {
            TextView txtTitle = (TextView) itemLayoutFlow.findViewById(R.id.txtTitle);
            LinearLayout lnTags = (LinearLayout) itemLayoutFlow.findViewById(R.id.lnTags);
            cloneTextViews.remove(txtTitle);
            clonesLayouts.remove(lnTags);
            txtTitle.setTextColor(getResources().getColor(R.color.white));
            lnTags.setBackground(UIUtils.getShapeDrawableColor(getContext(), pathSmartSelected));

        }
        for (LinearLayout linearLayout : clonesLayouts) {
            linearLayout.setBackground(UIUtils.getShapeDrawableColor(getContext(), pathSmart));
        }

        for (TextView textView : cloneTextViews) {
            textView.setTextColor(getResources().getColor(R.color.brownish_grey));
        }

        // Selecting clears every tag with the same group title from mapTagSelected and unsets its
        // isChecked, then records only this tag. Callers set this tag's isChecked themselves
        // afterwards.
        if (!isRemove) {
            for (TagForSignUp inf : tagsList) {
                if (inf.tag_group.title.equals(tagForSignUp.tag_group.title)) {
                    mapTagSelected.remove(inf.tagId);
                    inf.isChecked = false;
                }
            }
            mapTagSelected.put(tagForSignUp.tagId, tagForSignUp);
        } else {
            mapTagSelected.remove(tagForSignUp.tagId);
        }
    }

    private List<String> addDataGroupTitle(List<TagForSignUp> tagForSignUpList) {
        List<String> sequence = new ArrayList<>();
        // Three sorts on the same list, which is tagsList: by title ignoring case, then by group
        // order, then by tag order. Collections.sort is stable, so each sort keeps the previous
        // order among ties. Group titles are collected in group order, without duplicates, for
        // groups shown on the profile.
        sortByAlphabetically();
        Collections.sort(tagForSignUpList, (tag1, tag2) -> Integer.valueOf(tag1.tag_group.order).compareTo(Integer.valueOf(tag2.tag_group.order)));
        for (TagForSignUp tagForSignUp : tagForSignUpList) {
            if (tagForSignUp.tag_group != null && tagForSignUp.tag_group.title != null
                    && !sequence.contains(tagForSignUp.tag_group.title) && tagForSignUp.tag_group.show_on_profile) {
                if (tagForSignUp.tag_group.is_required) {
                    listTitleRequire.add(tagForSignUp.tag_group.title);
                }
                sequence.add(tagForSignUp.tag_group.title);
            }
        }
        // Leaves tagsList in tag order, with group order and then title breaking ties.
        // updateTagsUI adds items in this order within each group.
        Collections.sort(tagForSignUpList, (tag1, tag2) -> Integer.valueOf(tag1.order).compareTo(Integer.valueOf(tag2.order)));
        return sequence;
    }



    private void sortByAlphabetically() {
        Collections.sort(tagsList, (t1, t2) -> t1.title.compareToIgnoreCase(t2.title));
    }

    /**
     * Show dialog enter verification code
     *
     * @param tagForSignUp
     */
    private void showDialogVerificationCode(View itemLayoutFlow, TagForSignUp tagForSignUp, boolean isMultiple) {
        DialogFactory.createVerificationCodeDialog(this, new ListenerVerificationCode() {
            @Override
            public void onApplyButtonListener(DialogInterface dialog, String code) {
                // Stores the tag and its view for the result callback. isMultiple is passed to the
                // presenter with the request so the matching showResultVerifyCode method can
                // finish the selection. Cancelling leaves the tag unselected.
                tagVerify = tagForSignUp;
                viewVerify = itemLayoutFlow;
                VerifyTagRequest verifyTagRequest = new VerifyTagRequest(tagForSignUp.tagId, code);
                editProfilePresenter.verifyTagCode(verifyTagRequest, isMultiple);
                dialog.dismiss();
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {

            }
        }).show();
    }

    /**
     * Check required tab
     */
    private boolean isRequiredGroupsSet() {
        // Collects the required groups that apply, meaning those without an experience dependency
        // or tied to the chosen experience tag, keyed by group id. Groups with any selected tag
        // are then removed. If any remain, a dialog names one of them (HashMap order) and the
        // method returns false.
        Map<Long, String> mapRequireTitle = new HashMap<>();
        for (TagForSignUp tagForSignUp : tagsList) {
            if (tagForSignUp.tag_group.is_required && !mapRequireTitle.containsValue(tagForSignUp.tag_group.id)) {
                if (tagForSignUp.tag_group.experience == 0 || experienceTag != null && tagForSignUp.tag_group.experience == experienceTag.tagId) {
                    mapRequireTitle.put(tagForSignUp.tag_group.id, tagForSignUp.tag_group.title);
                }
            }
        }
        for (Map.Entry<Long, TagForSignUp> entry : mapTagSelected.entrySet()) {
            mapRequireTitle.remove(entry.getValue().tag_group.id);
        }
        if (mapRequireTitle.size() > 0) {
            DialogFactory.showSimpleDialog(
                    getContext(),
                    getString(R.string.fragment_login_new_fourth_on_next_dialog_title),
                    getString(R.string.fragment_login_new_fourth_on_next_dialog_message, mapRequireTitle.entrySet().iterator().next().getValue()),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        }
        return mapRequireTitle.size() == 0;
    }

    private List<Long> getListGroupId() {
        for (Map.Entry<Long, TagForSignUp> entry : mapTagSelected.entrySet()) {
        }
        // Returns every rendered group id, whether or not the group has a selected tag.
        return listGroupId;
    }


    @Override
    public void showResultVerifyCodeForMultiple(boolean isSuccess) {
        // On success the tag is selected, its required counter goes up by one (starting at 1 when
        // missing), it is restyled and the dependent groups are refreshed. On failure only a toast
        // appears and the tag stays unselected.
        if (isSuccess) {
            if (tagVerify != null && viewVerify != null) {
                mapTagSelected.put(tagVerify.tagId, tagVerify);
                tagVerify.isChecked = true;
                if(tagVerify.tag_group.is_required) {
                    mapGroupIsRequire.put(tagVerify.tag_group.title, mapGroupIsRequire.get(tagVerify.tag_group.title) != null ? 1 + mapGroupIsRequire.get(tagVerify.tag_group.title) : 1);
                }
                updateTagItemUI(tagVerify, viewVerify);
                updateTagGroups();
                Toast.makeText(getContext(), R.string.show_toast_success_verification_code, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.show_toast_invalid_verification_code, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showResultVerifyCodeForNotMultiple(boolean isSuccess) {
        // On success the required counter becomes 1. The tag then becomes the single selection of
        // its group through the group's saved views, after which the dependent groups are
        // refreshed.
        if (isSuccess) {
            if (tagVerify != null && viewVerify != null) {
                if(tagVerify.tag_group.is_required) {
                    mapGroupIsRequire.put(tagVerify.tag_group.title, 1);
                }
                for (Map.Entry<String, List<LinearLayout>> entryLayout : mapLayout.entrySet()) {
                    if (tagVerify.tag_group.title.equals(entryLayout.getKey())) {
                        updateTagItemUI(viewVerify, entryLayout.getValue(), mapTextView.get(entryLayout.getKey()), tagVerify, false);
                        tagVerify.isChecked = true;
                    }
                }
                updateTagGroups();
                Toast.makeText(getContext(), R.string.show_toast_success_verification_code, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.show_toast_invalid_verification_code, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadingSaveUserDetail() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Shows the shared loading dialog only when it is not already showing. It is dismissed in
        // onPause, onDestroy and hideLoadingDialog.
        if (loadingProgressDialog != null && !loadingProgressDialog.isShowing()) {
            loadingProgressDialog.show();
        }
    }

    @Override
    protected void onPause() {
        // Dismissed before the activity pauses so the dialog is not left showing over a paused
        // screen.
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void showSaveUserDetailsSuccessful() {
        Toast.makeText(this, R.string.fragment_login_new_fifth_profile_updated_successful, Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Must be set before onBackPressed, which returns a GIF upload path only after a
        // successful save.
        isUserSaved = true;
        UserDBEntity.get();

        // setResult finishes with the cropped image path when there is one. onBackPressed then
        // returns the GIF path or goes back normally.
        setResult();

        onBackPressed();
    }

    @Override
    public void showSaveUserDetailErrors() {
        Toast.makeText(this, R.string.fragment_login_new_third_upload_error, Toast.LENGTH_SHORT).show();
        // Keeps onBackPressed from returning an upload path for a failed save.
        isUserSaved = false;
    }

    @Override
    public void showErrorLoadingUI(Throwable error) {
        hideLoadingUI();
        Toast.makeText(this, R.string.load_tag_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingUI() {
        runOnUiThread(() -> {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideLoadingUI() {
        runOnUiThread(() -> {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void showContentSyncUi() {

    }

    @Override
    public void showErrorSyncUi(Throwable error) {

    }

    @Override
    public void showLoadingSyncUi() {

    }

    @Override
    protected void onDestroy() {
        if (editProfilePresenter != null) {
            editProfilePresenter.unbindView(this);
        }

        if (syncAddressBookPresenter != null) {
            syncAddressBookPresenter.unbindView(this);
        }
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }

        super.onDestroy();
    }

    private boolean valid(String firstName, String lastName, String description, String image) {
        // Checks run in order: first name, last name, photo (only outside edit mode), then
        // required tag groups. The first failure shows its dialog and stops. setText writes the
        // trimmed empty value back, which clears input made only of spaces.
        if (TextUtils.isEmpty(firstName)) {
            edtFirstName.setText(firstName);
            DialogFactory.showSimpleDialog(EditProfileActivity.this, getString(R.string.title_popup_error), getString(R.string.errors_form_first_name_empty));
            return false;
        } else if (TextUtils.isEmpty(lastName)) {
            edtLastName.setText(lastName);
            DialogFactory.showSimpleDialog(EditProfileActivity.this, getString(R.string.title_popup_error), getString(R.string.errors_form_last_name_empty));
            return false;
        } else if (TextUtils.isEmpty(image) && !isEditMore) {
            DialogFactory.showSimpleDialog(EditProfileActivity.this, getString(R.string.title_popup_error), getString(R.string.errors_form_image_empty));
            return false;
        }

        return isRequiredGroupsSet();
    }

    @Override
    public void onBackPressed() {
        // Returns the directly uploaded GIF path only after a successful save. Otherwise it goes
        // back normally with a slide-out transition.
        if (uploadedImagePath != null && isUserSaved) {
            Intent result = getIntent();
            result.putExtra(IMAGE_PATH_USER_PROFILE, uploadedImagePath);
            setResult(RESULT_OK, result);
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    public boolean isValid(String phone) {
        // Accepts only non-empty strings of at least 14 characters, so a 13-character string is
        // rejected.
        return !TextUtils.isEmpty(phone) && phone.length() >= 14;
    }

    /**
     * shared preferences to store the is_allowed_sync_contact status
     */
    private void saveRequiredAccessAddressBook(String isAllowed) {
        // Stores the sync status in the "ENVIRONMENT" preferences under is_allowed_sync_contact.
        // getAllowedAccessBookStatus reads it back, with "NOT_ASKED" as the default.
        SharedPreferences pre = getSharedPreferences("ENVIRONMENT", MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("is_allowed_sync_contact", isAllowed);
        editor.apply();
    }

    /**
     * get the status of is_allowed_sync_contact to dispatch request perm
     */
    private String getAllowedAccessBookStatus() {
        SharedPreferences pref = getSharedPreferences("ENVIRONMENT", MODE_PRIVATE);
        return pref.getString("is_allowed_sync_contact", "NOT_ASKED");
    }

    protected void syncContacts() {
        syncAddressBookPresenter.takeContacts(getContentResolver());
        FileUtils.setStringPreference(this, "is_allowed_sync_contact", "ALLOWED");
    }

    @Override
    public void hideSoftKeyboard() {
        UIUtils.hideSoftKeyboard(EditProfileActivity.this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dialog callback passed to createSelectAvatarDialog. It queries image ids sorted newest
        // DATE_TAKEN first and opens the crop screen for the first one. The cursor is closed on
        // both branches, and with no images nothing opens.
        Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.ImageColumns._ID};
        Cursor cursor = getContentResolver().query(uriExternal, projection, null,
                null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        if (cursor != null && cursor.moveToFirst()) {
            int imageId = cursor.getInt(0);
            cursor.close();
            String path = GeneralHelper.getRealPathFromURI(this,
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + imageId));
            Navigator.openCropImage(EditProfileActivity.this, path);
        } else if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void eventKeyBoard() {
        // Each watcher copies the full text into its temp field on every change, including changes
        // from setText in showUserDetails.
        edtFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                firstNameTemp = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastNameTemp = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtTypeSomething.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bioTemp = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onUpdateWL() {

    }

    private void hideLoadingDialog() {
        // Dismisses the shared loading dialog only when it is showing.
        if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
            loadingProgressDialog.dismiss();
        }
    }

    private void showLoadingLoginUi() {
        // Shows the loading dialog and hides the keyboard before the environment change request
        // starts.
        loadingProgressDialog.show();
        UIUtils.hideSoftKeyboard(this);
    }

    @Override
    public void updateChecked(String checkType, boolean isChecked, boolean isCheckAndGet) {
    }

    @Override
    public void goToGooglePlay() {
    }

    @Override
    public void ignore() {
    }

    @Override
    public void showUploadImageError() {
    }

    @Override
    public void showProgressUpload(int progress) {
    }

    @Override
    public void updateProgress(int percentage) {
    }

    @Override
    public void onProgressUpdate(int percentage) {
        // Upload progress callbacks act only once initProgress has created the dialog. The first
        // percentage switches it from indeterminate to determinate.
        if (progressDialog != null) {
            progressDialog.setIndeterminate(false);
            progressDialog.setProgress(percentage);
        }
    }

    @Override
    public void onError() {
        // Dismisses the upload dialog only when it is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onFinish() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Shows 100 percent before dismissing the dialog.
            progressDialog.setProgress(100);
            progressDialog.dismiss();
        }
    }

    @Override
    public void initProgress() {
        // Creates the dialog once and reuses it for later uploads. Each upload restarts it as
        // indeterminate at 0 until onProgressUpdate reports a percentage.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Image processing...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
        }
        progressDialog.setIndeterminate(true);
        progressDialog.show();
        progressDialog.setProgress(0);
    }

    @Override
    public void hideProgressUpload() {
        // Dismisses the dialog without setting its progress to 100.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void finishProgressUpload() {
        // Same as onFinish: sets 100 percent, then dismisses.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setProgress(100);
            progressDialog.dismiss();
        }
    }

    @Override
    public void close() {

    }
}
