/*
 * Drives a form screen that creates a new affiliate group or edits an existing one, chosen by the
 * "edit_group" and "group_data" extras set in buildIntent. In edit mode the presenter supplies the
 * admin list, and updateUI copies the group's fields, members, admins and metadata into the
 * widgets. Sub-screens return admins, members, parent group, location, action slots, ad or contest
 * mission ids, and images through onActivityResult, which updates the matching fields and
 * adapters. On save the presenter reads the form back through getGroupDetails, getMetaData and the
 * admin and member list getters and their difference sets.
 */
package com.belredex.allysian.ui.groups;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.groups.profile.metadata.ActionItem;
import com.belredex.allysian.ui.groups.profile.metadata.ActionsModel;
import com.belredex.allysian.ui.groups.profile.metadata.AdsItem;
import com.belredex.allysian.ui.groups.profile.metadata.ContestItem;
import com.belredex.allysian.ui.groups.profile.metadata.GroupMetaData;
import com.belredex.allysian.ui.groups.profile.metadata.RecognitionWidgetItem;
import com.belredex.allysian.ui.groups.profile.metadata.SettingAds;
import com.belredex.allysian.ui.groups.profile.metadata.SettingRecognitionWidget;
import com.belredex.allysian.ui.groups.profile.metadata.SettingTrophyCase;
import com.belredex.allysian.ui.groups.profile.metadata.Settings;
import com.belredex.allysian.ui.groups.profile.metadata.SettingsAction;
import com.belredex.allysian.ui.groups.profile.metadata.SettingsContest;
import com.belredex.allysian.ui.groups.profile.metadata.TrophyCaseItem;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.downloadimage.FileUtil;
import com.belredex.allysian.utils.downloadimage.ImageUtils;
import com.altazo.activities.LocationSelectActivity;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.Permissions;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.LocationResponse;
import com.altazo.sdk.responses.LocationSearchResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.parceler.Parcels;

import ul.helpers.GeneralHelper;
import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.utils.FileCache;

/**
 * Implements the presenter's View contract, so the presenter pulls form state through the getters
 * below and pushes results back through setters such as setAdmins, setAvatar and groupSaved.
 */
public class CreateAffiliateGroupActivity extends BaseActivity implements CreateAffiliateGroupPresenter.View {

    @BindView(R.id.imgBack)
    AppCompatImageButton imgBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.edtGroupName)
    AppCompatEditText edtGroupName;
    @BindView(R.id.edtDescription)
    AppCompatEditText edtDescription;
    @BindView(R.id.edtTagline)
    AppCompatEditText edtTagline;
    @BindView(R.id.tvParentGroup)
    AppCompatTextView tvParentGroup;
    @BindView(R.id.swPrivate)
    SwitchCompat swPrivate;
    @BindView(R.id.swSecret)
    SwitchCompat swSecret;
    @BindView(R.id.tvAddAdmin)
    AppCompatTextView tvAddAdmin;
    @BindView(R.id.tvAddMembers)
    AppCompatTextView tvAddMembers;
    @BindView(R.id.tvLocation)
    AppCompatTextView tvLocation;
    @BindView(R.id.edtCode)
    AppCompatEditText edtCode;
    @BindView(R.id.tvAction1)
    AppCompatTextView tvAction1;
    @BindView(R.id.tvAction2)
    AppCompatTextView tvAction2;
    @BindView(R.id.tvAction3)
    AppCompatTextView tvAction3;
    @BindView(R.id.tvAction4)
    AppCompatTextView tvAction4;
    @BindView(R.id.tvAction5)
    AppCompatTextView tvAction5;
    @BindView(R.id.tvAction6)
    AppCompatTextView tvAction6;
    @BindView(R.id.tvAction7)
    AppCompatTextView tvAction7;
    @BindView(R.id.tvAction8)
    AppCompatTextView tvAction8;
    @BindView(R.id.swActions)
    SwitchCompat swActions;
    @BindView(R.id.swAds)
    SwitchCompat swAds;
    @BindView(R.id.swContest)
    SwitchCompat swContest;
    @BindView(R.id.swRecognition)
    SwitchCompat swRecognition;
    @BindView(R.id.swTrophyCase)
    SwitchCompat swTrophyCase;

    /**
     * Both lists are backed by UserListAdapter instances created in onCreate; updateVisibility
     * hides a list whenever its adapter holds no users.
     */
    @BindView(R.id.rvAdmins)
    RecyclerView rvAdmins;
    @BindView(R.id.rvMembers)
    RecyclerView rvMembers;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; every code
     * here and below must stay distinct, or one sub-screen's result would be handled as another's.
     */
    public final static int REQUEST_ADD_ADMINS = 1334;
    public final static int REQUEST_ADD_MEMBERS = 1344;
    public final static int REQUEST_ADD_PARENT_GROUP = 1364;
    public final static int REQUEST_AD_SETTINGS = 1374;
    public final static int REQUEST_CONTEST_WIDGET_SETTINGS = 1384;
    public final static int REQUEST_ADD_ACTIONS = 1354;

    /**
     * The photo, avatar and crop codes are only matched in the image branch at the end of
     * onActivityResult, after the admin, member, location, ads, contest, parent-group and action
     * branches.
     */
    private final static int REQUEST_ADD_LOCATION = 7384;
    private final static int REQUEST_TAKE_PHOTO = 10;
    private final static int REQUEST_CHOOSE_PHOTO = 20;
    private final static int REQUEST_CHOOSE_AVATAR = 100;
    private final static int REQUEST_CROP_IMAGE = 30;
    /**
     * A GIF is uploaded without cropping, so this cap is checked before upload; for example, a
     * 12.5 MB GIF is refused with a dialog, while a 9 MB one is uploaded directly.
     */
    private final static float MAX_GIF_SIZE_MB = 10.0F;

    private CreateAffiliateGroupPresenter presenter;
    private UserListAdapter adapterAdmins;
    private UserListAdapter adapterMembers;

    /**
     * File path of the cropped image, read from the crop result and then uploaded.
     */
    private String returnedPath;
    /**
     * Cache-file URI created on each avatar tap; a REQUEST_TAKE_PHOTO result reads the captured
     * image path back from it.
     */
    private Uri imageURI;
    private ProgressDialog progressBar;
    /**
     * The rank type and the leaderboard, category and audience ids are read from the group's
     * metadata in updateUI or set by the presenter's setters, and getMetaData writes them back
     * unchanged, so an edit keeps them.
     */
    private String groupRankType;
    private Long groupCategoryId;
    private Long groupLeaderboardId;
    /**
     * Spotlight and chat-lock values copied from existing metadata so that getMetaData can send
     * them back; a null spotlight account falls back to the logged-in user there.
     */
    private Long spotlightUserAccountId;
    private Long spotlightUserLastUpdated;
    private Long albumAudienceId;
    private Boolean chat_locked;
    private LocationManager mLocationManager;
    /**
     * First non-custom location found near the device; it is shown only when the user has not
     * picked a location explicitly.
     */
    private LocationResponse default_location;
    /**
     * Location the user picked in LocationSelectActivity; when set, it wins over default_location
     * and also supplies coordinates in getGroupDetails.
     */
    private LocationResponse mSelectedLocation;
    private Location myLocation;
    private String uploadedImagePath;
    private AlbumFullResponse group;
    private boolean isEditable;
    /**
     * Parent group returned by GroupSelectionActivity; a cancelled selection resets it to null and
     * clears the label.
     */
    private AlbumFullResponse parentGroup;
    /**
     * Holds the eight action slots; updateUI fills it from metadata and each action sub-screen
     * result replaces one slot, and getMetaData wraps it in the saved settings.
     */
    private SettingsAction settingsAction;
    /**
     * Mission ids for the ads and contest widgets; null means none is chosen, and metadata values
     * of -1 are mapped to null in updateUI.
     */
    private Long adsMissionId;
    private Dialog locationSettingsDialog;

    /**
     * Users that were in a list before a picker returned and were missing from the returned list;
     * entries are only added, so these sets grow across repeated edits in one session and are
     * handed to the presenter as arrays.
     */
    private Set<UserEntity> adminDifference = new HashSet<>();
    private Set<UserEntity> membersDifference = new HashSet<>();

    private Long contestMissionId;
    /**
     * Network-provider listener used to obtain one fix for the default-location search.
     */
    private LocationListener locationListenerNetwork = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Stops further updates after the first fix; the platform requires the location
            // permission for removeUpdates, hence the check.
            if (ActivityCompat.checkSelfPermission(CreateAffiliateGroupActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationManager.removeUpdates(locationListenerNetwork);
            }
            myLocation = location;
            performGetDefaultLocation();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {
            // A disabled provider can never deliver a fix, so the user is offered the system
            // location settings.
            openLocationOptions();
        }
    };

    /**
     * Both extras are always written, so onCreate can read them through getExtras(); group may be
     * null when creating a new group.
     */
    public static Intent buildIntent(Context context, boolean editGroup, AlbumFullResponse group) {
        Intent intent = new Intent(context, CreateAffiliateGroupActivity.class);
        intent.putExtra("edit_group", editGroup);
        intent.putExtra("group_data", (Parcelable) group);
        return intent;
    }

    public LocationResponse getDefaultLocation() {
        return default_location;
    }

    /**
     * The dialog is stored in a field so that both button callbacks can dismiss it; Yes also opens
     * the system location source settings.
     */
    private void openLocationOptions() {
        locationSettingsDialog = DialogHelper.constructAlertDialogWithYesNoButton(CreateAffiliateGroupActivity.this,
                getString(R.string.location_permission_dialog_title),
                getString(R.string.location_permission_dialog_message_lower_m),
                new DialogHelper.OnDialogYesNoButtonClickedListener() {
                    @Override
                    public void onYesClick() {
                        locationSettingsDialog.dismiss();
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }

                    @Override
                    public void onNoClick() {
                        locationSettingsDialog.dismiss();
                    }
                });
        locationSettingsDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_affiliate_group);
        // Assumes a non-null extras bundle, which buildIntent guarantees; without the flag
        // isEditable stays false and the screen works in create mode.
        if (getIntent().getExtras().containsKey("edit_group")) {
            isEditable = getIntent().getExtras().getBoolean("edit_group");
        }
        if (isEditable) {
            tvTitle.setText("Edit Affiliate Group");
        }
        if (getIntent().getExtras().containsKey("group_data"))
            group = getIntent().getExtras().getParcelable("group_data");

        // The presenter must be bound before the adapters and lists are set up, since
        // getAdminsList can call back into this view.
        presenter = new CreateAffiliateGroupPresenter();
        presenter.bindView(this);

        // Adapters are created with the edit flag, which they receive at construction time and
        // therefore cannot change later.
        adapterAdmins = new UserListAdapter(getLayoutInflater(), false, isEditable);
        adapterMembers = new UserListAdapter(getLayoutInflater(), false, isEditable);

        rvAdmins.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvAdmins.setAdapter(adapterAdmins);
        rvMembers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvMembers.setAdapter(adapterMembers);
        settingsAction = new SettingsAction();

        // Only existing groups fetch admins; the result reaches setAdmins, which fills the whole
        // form through updateUI.
        if (group != null) {
            presenter.getAdminsList(group.getAlbumId());
        }
        setColorFilterWhiteLabel(imgBack);
    }

    /**
     * Fills the form from the existing group and splits people into admins (res) and members (the
     * group's connections, with the owner and every admin removed). Example: owner 5, res [7],
     * connections [5, 7, 9]; 5 is dropped as owner, 7 is dropped because it matches an admin,
     * members become [9], and the owner is inserted first so admins become [5, 7].
     */
    private void updateUI(List<UserEntity> res) {

        if (group == null) return;

        setAvatar(group.getCoverAsset().getFullURL());
        edtGroupName.setText(group.getTitle());
        edtDescription.setText(group.getDescription());
        edtTagline.setText(group.getLocationDescription());
        Permissions p = group.getPublicPermissions();
        // The group counts as private only when public permissions are read-only: read is allowed
        // and write, add and delete are all denied; read plus add, for instance, leaves the switch
        // off.
        swPrivate.setChecked(p.canRead() && (!p.canWrite()) && (!p.canAdd()) && (!p.canDelete()));
        swSecret.setChecked(group.getVisibility().equals(Visibility.PRIVATE));

        List<ConnectionResponse> connectionResponseList = group.getConnections();
        //remove admins and the owner from member list
        for (Iterator<ConnectionResponse> it = connectionResponseList.iterator(); it.hasNext(); ) {
            ConnectionResponse connectionResponse = it.next();
            if (group.getOwner().getAccountId().equals(connectionResponse.getConnectionAccountId())) {
                it.remove();
                continue;
            }
            for (UserEntity users : res) {
                if (users.id == (connectionResponse.getConnectionAccountId())) {
                    it.remove();
                    break;
                } else if (group.getOwner().getAccountId().equals(connectionResponse.getConnectionAccountId())) {
                    it.remove();
                    break;
                }
            }
        }

        // Makes sure the owner always heads the admin list, without adding a second copy when the
        // presenter already included them.
        boolean isIncludeOwner = false;
        for (UserEntity users : res) {
            if (group.getOwner().getAccountId().equals(users.id)) {
                isIncludeOwner = true;
            }
        }

        if (!isIncludeOwner) {
            res.add(0, AltazoProxy.toUserEntity(group.getOwner()));
        }

        adapterAdmins.setDataSource(res);

        adapterMembers.setDataSource(AltazoProxy.connectionsToUsersList(connectionResponseList));

        // Metadata may be absent, in which case the ids, switches and action slots keep their
        // defaults.
        GroupMetaData groupMetaData = AltazoProxy.toGroupMetaData(group.getMetaData(), group.getAlbumId());

        if (groupMetaData != null) {
            // A -1 value in metadata means "not set" and is stored as null, so getMetaData later
            // writes null instead of -1; for example category id -1 becomes null, while 42 stays
            // 42.
            groupCategoryId = groupMetaData.getGroupCategoryId() == -1 ? null : groupMetaData.getGroupCategoryId();
            albumAudienceId = groupMetaData.getAlbumAudienceId() == -1 ? null : groupMetaData.getAlbumAudienceId();
            groupRankType = groupMetaData.getGroupRankType();
            groupLeaderboardId = groupMetaData.getGroupLeaderboardId() == -1 ? null : groupMetaData.getGroupLeaderboardId();
            adsMissionId = groupMetaData.getSettings().getAdvertisements().getSettings().getMissionId() == -1 ? null : groupMetaData.getSettings().getAdvertisements().getSettings().getMissionId();
            contestMissionId = groupMetaData.getSettings().getContests().getSettings().getMissionId() == -1 ? null : groupMetaData.getSettings().getContests().getSettings().getMissionId();
            spotlightUserAccountId = groupMetaData.getSpotlightUserAccountId();
            spotlightUserLastUpdated = groupMetaData.getSpotlightUserLastUpdated();
            chat_locked = groupMetaData.getChat_locked();

            tvLocation.setText(groupMetaData.getLocationDescription());
            edtCode.setText(groupMetaData.getGroupCode());

            // Each action slot both updates its title label and is stored in settingsAction,
            // keeping the label and the saved data in step; the same pair is set again when an
            // action sub-screen returns.
            swActions.setChecked(groupMetaData.getSettings().getActions().isEnabled());
            tvAction1.setText(groupMetaData.getSettings().getActions().getSettings().getAction1().getTitle());
            settingsAction.setAction1(groupMetaData.getSettings().getActions().getSettings().getAction1());
            tvAction2.setText(groupMetaData.getSettings().getActions().getSettings().getAction2().getTitle());
            settingsAction.setAction2(groupMetaData.getSettings().getActions().getSettings().getAction2());
            tvAction3.setText(groupMetaData.getSettings().getActions().getSettings().getAction3().getTitle());
            settingsAction.setAction3(groupMetaData.getSettings().getActions().getSettings().getAction3());
            tvAction4.setText(groupMetaData.getSettings().getActions().getSettings().getAction4().getTitle());
            settingsAction.setAction4(groupMetaData.getSettings().getActions().getSettings().getAction4());
            tvAction5.setText(groupMetaData.getSettings().getActions().getSettings().getAction5().getTitle());
            settingsAction.setAction5(groupMetaData.getSettings().getActions().getSettings().getAction5());
            tvAction6.setText(groupMetaData.getSettings().getActions().getSettings().getAction6().getTitle());
            settingsAction.setAction6(groupMetaData.getSettings().getActions().getSettings().getAction6());
            tvAction7.setText(groupMetaData.getSettings().getActions().getSettings().getAction7().getTitle());
            settingsAction.setAction7(groupMetaData.getSettings().getActions().getSettings().getAction7());
            tvAction8.setText(groupMetaData.getSettings().getActions().getSettings().getAction8().getTitle());
            settingsAction.setAction8(groupMetaData.getSettings().getActions().getSettings().getAction8());

            swAds.setChecked(groupMetaData.getSettings().getAdvertisements().getEnabled());
            swContest.setChecked(groupMetaData.getSettings().getContests().getEnabled());
            swRecognition.setChecked(groupMetaData.getSettings().getRecognitionWidget().getEnabled());
            swTrophyCase.setChecked(groupMetaData.getSettings().getTrophyCase().getEnabled());
        }
        // Hides the admin or member list if either ended up empty.
        updateVisibility();
    }

    @OnClick(R.id.btnShare)
    void onShareGroupClick() {
        // Save is driven entirely by the presenter, which reads the form back through this view's
        // getters; groupSaved then ends the screen with RESULT_OK.
        presenter.startSaveProcess();
    }

    /**
     * Setters called from outside this screen to fill the metadata fields that have no widgets
     * here; their values go into getMetaData.
     */
    @Override
    public void setLeaderboardData(String type, Long leadboardId) {
        groupRankType = type;
        groupLeaderboardId = leadboardId;
    }

    @Override
    public void setAudienceData(Long audienceId) {
        albumAudienceId = audienceId;
    }

    @Override
    public void setCategoryData(Long categoryId) {
        groupCategoryId = categoryId;
    }

    @Override
    public void showGroupCreateEditError() {
        // Message chosen by mode, so the user sees whether a create or an edit failed.
        if (isEditable) {
            ToastHelp.textError("Error: Failed to edit Group.");
        } else {
            ToastHelp.textError("Error: Failed to create Group.");
        }
    }

    @Override
    public boolean isEditable() {
        return isEditable;
    }

    /**
     * Returns null in create mode, where no group was passed in.
     */
    @Override
    public Long getGroupId() {
        if (group != null) {
            return group.getAlbumId();
        }
        return null;
    }

    @OnClick(R.id.btnParentGroup)
    void onSelectParentGroup() {
        Intent intent = new Intent(CreateAffiliateGroupActivity.this, GroupSelectionActivity.class);
        startActivityForResult(intent, REQUEST_ADD_PARENT_GROUP);
    }

    @OnClick(R.id.imgBack)
    void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    /**
     * AddAdminActivity serves both admins and members; the "requestCode" extra tells it which mode
     * to use, and the current list is sent as a copy so the picker can show it preselected.
     */
    @OnClick(R.id.btnAddAdmin)
    void onAddAdminClick() {
        Intent i = new Intent(CreateAffiliateGroupActivity.this, AddAdminActivity.class);
        i.putExtra("requestCode", REQUEST_ADD_ADMINS);
        i.putExtra("admins_list", new ArrayList<>(adapterAdmins.getDataSource()));
        i.putExtra("editable", isEditable);
        if (group != null) {
            i.putExtra("CURRENT_GROUP", (Parcelable) group);
        }
        startActivityForResult(i, REQUEST_ADD_ADMINS);
    }

    @OnClick(R.id.btnAddMembers)
    void onAddMembersClick() {
        Intent i = new Intent(CreateAffiliateGroupActivity.this, AddAdminActivity.class);
        i.putExtra("requestCode", REQUEST_ADD_MEMBERS);
        i.putExtra("members_list", new ArrayList<>(adapterMembers.getDataSource()));
        i.putExtra("editable", isEditable);

        startActivityForResult(i, REQUEST_ADD_MEMBERS);
    }

    @OnClick(R.id.btnAddLocation)
    void onAddLocationClick() {
        IntentHelp
                .build(this, LocationSelectActivity.class)
                .startActivityForResult(REQUEST_ADD_LOCATION);
    }

    /**
     * Each of the eight action buttons opens the same screen with its slot number 1 to 8; the
     * result carries that number back and selects which label and slot to update.
     */
    @OnClick(R.id.btnAction1)
    void onAddAction1Click() {
        IntentHelp
                .build(this, AddActionsActivity.class)
                .setExtras(BundleHelp.build().putInt("action_number", 1).getBundle())
                .startActivityForResult(REQUEST_ADD_ACTIONS);
    }

    @OnClick(R.id.btnAction2)
    void onAddAction2Click() {
        IntentHelp
                .build(this, AddActionsActivity.class)
                .setExtras(BundleHelp.build().putInt("action_number", 2).getBundle())
                .startActivityForResult(REQUEST_ADD_ACTIONS);
    }

    @OnClick(R.id.btnAction3)
    void onAddAction3Click() {
        IntentHelp
                .build(this, AddActionsActivity.class)
                .setExtras(BundleHelp.build().putInt("action_number", 3).getBundle())
                .startActivityForResult(REQUEST_ADD_ACTIONS);
    }

    @OnClick(R.id.btnAction4)
    void onAddAction4Click() {
        IntentHelp
                .build(this, AddActionsActivity.class)
                .setExtras(BundleHelp.build().putInt("action_number", 4).getBundle())
                .startActivityForResult(REQUEST_ADD_ACTIONS);
    }

    @OnClick(R.id.btnAction5)
    void onAddAction5Click() {
        IntentHelp
                .build(this, AddActionsActivity.class)
                .setExtras(BundleHelp.build().putInt("action_number", 5).getBundle())
                .startActivityForResult(REQUEST_ADD_ACTIONS);
    }

    @OnClick(R.id.btnAction6)
    void onAddAction6Click() {
        IntentHelp
                .build(this, AddActionsActivity.class)
                .setExtras(BundleHelp.build().putInt("action_number", 6).getBundle())
                .startActivityForResult(REQUEST_ADD_ACTIONS);
    }

    @OnClick(R.id.btnAction7)
    void onAddAction7Click() {
        IntentHelp
                .build(this, AddActionsActivity.class)
                .setExtras(BundleHelp.build().putInt("action_number", 7).getBundle())
                .startActivityForResult(REQUEST_ADD_ACTIONS);
    }

    @OnClick(R.id.btnAction8)
    void onAddAction8Click() {
        IntentHelp
                .build(this, AddActionsActivity.class)
                .setExtras(BundleHelp.build().putInt("action_number", 8).getBundle())
                .startActivityForResult(REQUEST_ADD_ACTIONS);
    }

    /**
     * The current mission id is passed only when one is set, so the settings screen opens empty
     * for a group without ads.
     */
    @OnClick(R.id.btnAdSettings)
    void onAdSettingsClick() {
        IntentHelp.IntentAction intentAction = IntentHelp.build(this, AdSettingsInputActivity.class);
        if (adsMissionId != null) {
            intentAction.setExtras(BundleHelp.build()
                    .putLong("arg_mission_id", adsMissionId)
                    .getBundle());
        }
        intentAction.startActivityForResult(REQUEST_AD_SETTINGS);
    }

    @OnClick(R.id.btnContestSettings)
    void onContestSettingsClick() {
        IntentHelp.IntentAction intentAction = IntentHelp.build(this, ContestWidgetSettingsInputActivity.class);
        if (contestMissionId != null) {
            intentAction.setExtras(BundleHelp.build()
                    .putLong("arg_mission_id", contestMissionId)
                    .getBundle());
        }
        intentAction.startActivityForResult(REQUEST_CONTEST_WIDGET_SETTINGS);
    }

    /**
     * Registers for network updates, then uses a cached last-known fix right away if there is one,
     * dropping the listener so the search runs only once in that case; otherwise the listener's
     * first fix triggers the search.
     */
    protected void getLocation() {
        mLocationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
        myLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (myLocation != null) {
            mLocationManager.removeUpdates(locationListenerNetwork);
            performGetDefaultLocation();
        }
    }

    /**
     * Without a fix it first asks for one, and the fix then comes back here; with a fix it runs a
     * silent location search (no progress or error UI from the helper) for the logged-in account
     * around myLocation.
     */
    private void performGetDefaultLocation() {
        if (myLocation == null) {
            this.getLocation();
            return;
        }
        AltazoApiHelper
                .set(this, "location_search_default")
                .displayUi(false)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .locationApi()
                .performSearchLocations(
                        myLocation,
                        null,
                        null,
                        null,
                        50.0,
                        this.getResources().getBoolean(R.bool.location_search_use_geocode),
                        0,
                        100,
                        new IOnFinished<LocationSearchResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, LocationSearchResponse response,
                                                   AltazoException e, Object... extras) {
                                switch (status) {
                                    case Valid:
                                        // first location that is not a custom one becomes the default
                                        for (LocationResponse location : response.getLocations()) {
                                            if (location.getType().equals("CUSTOM")) {
                                                continue;
                                            } else {
                                                default_location = location;
                                                break;
                                            }
                                        }
                                        break;

                                    // Any status other than Valid shows a generic retry toast;
                                    // default_location is left unchanged.
                                    default:
                                        ToastHelp.textUnknownErrorPleaseTryAgain();
                                        break;
                                }
                            }
                        });
    }

    @OnClick(R.id.ivAvatar)
    void onAvatarClick() {
        // A fresh cache file named with the current time in milliseconds is reserved on each tap,
        // so a new photo never overwrites an earlier one; its URI is given to the picker dialog
        // and read back on REQUEST_TAKE_PHOTO.
        FileCache cache = new FileCache(this);
        imageURI = Uri.fromFile(new File(cache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg"));

        // The picker dialog is only shown when the white-label presenter's static instance is set,
        // because the background color and avatar pack come from it; avatar selection is hidden
        // when there is no pack or the pack asks for it to be hidden.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            String profileBackgroundColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
            WhiteLabelSettingResponse.AvatarPack avatarPack = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getAvatarPack();
            DialogFactory.createSelectAvatarDialog(this, imageURI, 1, profileBackgroundColor, avatarPack == null || avatarPack.hideAvatarSelection(), null).show();
        }
    }

    /**
     * Dispatches each sub-screen result by request code; most branches return early, and only
     * codes that fall through reach the image handling at the end, which requires RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location branch does not return, but its code matches none of the later branches, so
        // it goes no further than the image switch's default case; a cancelled pick keeps the
        // previous selection and refreshes the label, which may then show the default location.
        if (requestCode == REQUEST_ADD_LOCATION) {
            if (resultCode == RESULT_OK && (data != null)) {
                mSelectedLocation = BundleHelp.getParcelable(
                        data.getExtras(), "location_response", null);
                updateLocationUI();
            } else {
                updateLocationUI();
            }
        }

        if (requestCode == REQUEST_AD_SETTINGS) {
            if (resultCode == RESULT_OK && data != null) {
                adsMissionId = BundleHelp.getLong(data.getExtras(), "result_mission_id", null);
            }
            return;
        } else if (requestCode == REQUEST_CONTEST_WIDGET_SETTINGS) {
            if (resultCode == RESULT_OK && data != null) {
                contestMissionId = BundleHelp.getLong(data.getExtras(), "result_contest_mission_id", null);
            }
            return;
        } else if (requestCode == REQUEST_ADD_PARENT_GROUP) {
            if (resultCode == RESULT_OK && data != null) {
                parentGroup = BundleHelp.getParcelable(data.getExtras(), "group", null);
            } else {
                parentGroup = null;
            }

            tvParentGroup.setText(parentGroup != null ? parentGroup.getTitle() : "");
            return;
        }

        // Needs both extras; action_number selects slot 1 to 8 and any other value is ignored. A
        // null unwrapped action clears that slot and blanks its label.
        if ((requestCode == REQUEST_ADD_ACTIONS) && (resultCode == RESULT_OK) && (data != null) &&
                (data.hasExtra("action_number") && data.hasExtra("action_data"))) {
            ActionsModel action = Parcels.unwrap(data.getParcelableExtra("action_data"));
            String title = "";
            if (action != null) {
                title = action.getTitle();
            }
            switch (data.getIntExtra("action_number", 0)) {
                case 1:
                    tvAction1.setText(title);
                    settingsAction.setAction1(action);
                    break;
                case 2:
                    tvAction2.setText(title);
                    settingsAction.setAction2(action);
                    break;
                case 3:
                    tvAction3.setText(title);
                    settingsAction.setAction3(action);
                    break;
                case 4:
                    tvAction4.setText(title);
                    settingsAction.setAction4(action);
                    break;
                case 5:
                    tvAction5.setText(title);
                    settingsAction.setAction5(action);
                    break;
                case 6:
                    tvAction6.setText(title);
                    settingsAction.setAction6(action);
                    break;
                case 7:
                    tvAction7.setText(title);
                    settingsAction.setAction7(action);
                    break;
                case 8:
                    tvAction8.setText(title);
                    settingsAction.setAction8(action);
                    break;
                default:
                    break;
            }
        }

        // When the picker returns new admins, anyone dropped from the old list goes into
        // adminDifference, for example old [A, B] and returned [B, C] adds A; new admins are then
        // removed from the member list so nobody appears in both lists.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_ADMINS) {
            if (data != null && data.getExtras() != null && data.getExtras().containsKey("users_list")) {
                final ArrayList<UserEntity> usersFromAdmin = (ArrayList<UserEntity>) data.getExtras().getSerializable("users_list");
                if (usersFromAdmin != null) {
                    List<UserEntity> oldSource = adapterAdmins.getDataSource();
                    adminDifference.addAll(oldSource);
                    adminDifference.removeAll(usersFromAdmin);

                    adapterAdmins.setDataSource(usersFromAdmin);

                    List<UserEntity> memberDataSource = adapterMembers.getDataSource();
                    memberDataSource.removeAll(usersFromAdmin);
                    adapterMembers.setDataSource(memberDataSource);
                }
                updateVisibility();
            }
            return;
        }

        // Same as the admin branch with the roles swapped: dropped members go into
        // membersDifference and the chosen members are taken out of the admin list.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_MEMBERS) {
            if (data != null && data.getExtras() != null && data.getExtras().containsKey("users_list")) {
                final ArrayList<UserEntity> usersFromAdmin = (ArrayList<UserEntity>) data.getExtras().getSerializable("users_list");
                if (usersFromAdmin != null) {
                    List<UserEntity> oldSource = adapterMembers.getDataSource();
                    membersDifference.addAll(oldSource);
                    membersDifference.removeAll(usersFromAdmin);

                    adapterMembers.setDataSource(usersFromAdmin);

                    List<UserEntity> adminDataSource = adapterAdmins.getDataSource();
                    adminDataSource.removeAll(usersFromAdmin);
                    adapterAdmins.setDataSource(adminDataSource);
                }
                updateVisibility();
            }
            return;
        }
        if (resultCode != RESULT_OK) return;
        String selectedImagePath = "";
        String filemanagerstring = "";

        // Resolves a local path for the two photo sources, or a file name string for the avatar
        // source; the crop result is handled separately below.
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                selectedImagePath = imageURI.getPath();
                break;
            case REQUEST_CHOOSE_PHOTO:
                // Only the first selected item is used; its media id is turned into an external
                // images content URI and then into a file path.
                ArrayList<MediaItem> photoList = data.getParcelableArrayListExtra("selectedMedia");
                selectedImagePath = GeneralHelper.getRealPathFromURI(this, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        Integer.toString(photoList.get(0).id)));
                break;
            case REQUEST_CHOOSE_AVATAR:
                filemanagerstring = data.getStringExtra("selectedMedia");
                break;
            default:
                break;
        }

        // An avatar name takes priority over a photo path; both paths end in cropping for normal
        // images, or a direct upload for GIFs within the size cap.
        if (!TextUtils.isEmpty(filemanagerstring)) {
            imageProcessChooseAvatar(filemanagerstring);
        } else if (!TextUtils.isEmpty(selectedImagePath)) {
            imageProcess(selectedImagePath, selectedImagePath);
        }
        // Crop results come back here with the cropped file's path under "path"; the file is
        // uploaded only if it still exists on disk.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CROP_IMAGE) {
            returnedPath = data.getExtras().getString("path");
            Toast.makeText(this, R.string.upload_your_photo_group, Toast.LENGTH_SHORT).show();
            File fileUpload = new File(returnedPath);
            if (fileUpload.exists()) {
                presenter.uploadImage(fileUpload, null);
            }
        }
    }

    private void updateLocationUI() {
        LocationResponse mLocationResponse = getSelectedLocation();
        if (mLocationResponse != null) {
            tvLocation.setText(mLocationResponse.getName());
        }
    }

    /**
     * An explicit user choice wins; otherwise the default found by the location search is used,
     * which may itself be null, and then updateLocationUI leaves the label untouched.
     */
    private LocationResponse getSelectedLocation() {
        return (mSelectedLocation == null) ? getDefaultLocation() : mSelectedLocation;
    }

    /**
     * The avatar reference is first turned into a local file asynchronously; GIF detection uses
     * the original name while the size check and upload use the local copy, and errors are only
     * printed.
     */
    private void imageProcessChooseAvatar(String fileName) {
        ImageUtils.getPathImageFromUrlAsync(this, fileName).subscribe((String pathToReturnedImageFile) -> {
            if (!FileUtil.isGifExtension(fileName)) {
                // Non-GIF images are cropped to a 16:9 ratio before upload, which later comes back
                // through REQUEST_CROP_IMAGE.
                Navigator.openCropImage(this, pathToReturnedImageFile, 16, 9);
            } else {
                if (FileUtil.getFileSizeMb(pathToReturnedImageFile) > MAX_GIF_SIZE_MB) {
                    DialogHelper.constructAlertDialogWithOkButton(this, getString(R.string.gif_error_title),
                            getString(R.string.gif_image_is_too_big_message), (dialog, which) -> dialog.dismiss()).show();
                } else {
                    File fileUpload = new File(pathToReturnedImageFile);
                    uploadedImagePath = pathToReturnedImageFile;
                    if (fileUpload.exists()) {
                        Toast.makeText(this, R.string.upload_your_photo_group, Toast.LENGTH_SHORT).show();
                        presenter.uploadImage(fileUpload, fileName, null);
                    }
                }
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Same GIF and crop rules as the avatar path, but on a file that is already local; non-GIF
     * images open the crop screen at 16:9.
     */
    private void imageProcess(String path, String filemanagerstring) {
        if (!FileUtil.isGifExtension(path)) {
            Navigator.openCropImage(this, filemanagerstring, 16, 9);
        } else {
            if (FileUtil.getFileSizeMb(filemanagerstring) > MAX_GIF_SIZE_MB) {
                DialogHelper.constructAlertDialogWithOkButton(this, getString(R.string.gif_error_title),
                        getString(R.string.gif_image_is_too_big_message), (dialog, which) -> dialog.dismiss()).show();
            } else {
                File fileUpload = new File(filemanagerstring);
                uploadedImagePath = filemanagerstring;
                if (fileUpload.exists()) {
                    Toast.makeText(this, R.string.upload_your_photo_group, Toast.LENGTH_SHORT).show();
                    presenter.uploadImage(fileUpload, null);
                }
            }
        }
    }

    /**
     * The location description normally comes from the label, but a user-picked location replaces
     * it with that location's name and adds coordinates; with only a default location no
     * coordinates are sent.
     */
    @Override
    public CreateEditGroupModel getGroupDetails() {
        CreateEditGroupModel data = new CreateEditGroupModel();
        data.setName(edtGroupName.getText().toString());
        data.setDescription(edtDescription.getText().toString());
        data.setTagline(edtTagline.getText().toString());
        data.setLocationDescription(tvLocation.getText().toString());
        data.setParentGroup(parentGroup);

        if (mSelectedLocation != null) {
            // The provider name "gps" only labels the Location object; only latitude and longitude
            // are copied from the picked location.
            Location location = new Location("gps");
            location.setLatitude(mSelectedLocation.getLatitude());
            location.setLongitude(mSelectedLocation.getLongitude());
            data.setLocationDescription(mSelectedLocation.getName());
            data.setLocation(location);
        }

        data.setPrivateGroup(swPrivate.isChecked());
        data.setSecretGroup(swSecret.isChecked());

        return data;
    }

    @Override
    public void groupSaved() {
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void showUploadImageError() {
    }

    /**
     * The loading dialog is created once and then reused on later calls.
     */
    @Override
    public void initProgress() {
        if (progressBar == null) {
            progressBar = DialogFactory.createLoadingDialog(this);
        }
        progressBar.show();
    }

    @Override
    public void hideProgressUpload() {
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
    }

    @Override
    public void setAvatar(String avatarUrl) {
        AWSUtils.displayCircularImage(this, ivAvatar, avatarUrl);
    }

    /**
     * Returns the adapter's own list when it has users and a new empty list otherwise, so the
     * caller never receives null.
     */
    @Override
    public ArrayList<UserEntity> getMembersList() {
        ArrayList<UserEntity> result = new ArrayList<>();

        if (adapterMembers.getDataSource().size() > 0) {
            result = (ArrayList<UserEntity>) adapterMembers.getDataSource();
        }
        return result;
    }

    @Override
    public ArrayList<UserEntity> getMembersDifference() {
        return new ArrayList<>(membersDifference);
    }

    /**
     * Builds the metadata sent on save from the current switches, action slots, mission ids and
     * the values carried over from loading, so fields the form does not show still keep their
     * loaded values.
     */
    @Override
    public GroupMetaData getMetaData() {
        GroupMetaData mGroupMetaData =
                new GroupMetaData(
                        edtCode.getText().toString(),
                        new Settings(
                                new ActionItem(settingsAction, swActions.isChecked()),
                                new ContestItem(
                                        new SettingsContest(contestMissionId),
                                        swContest.isChecked()
                                ),
                                new AdsItem(
                                        new SettingAds(
                                                adsMissionId
                                        ),
                                        swAds.isChecked()
                                ),
                                new RecognitionWidgetItem(
                                        new SettingRecognitionWidget(""),
                                        swRecognition.isChecked()
                                ),
                                new TrophyCaseItem(
                                        new SettingTrophyCase(),
                                        swTrophyCase.isChecked()
                                )
                        )
                );

        mGroupMetaData.setLocationDescription(tvLocation.getText().toString());
        mGroupMetaData.setAlbumAudienceId(albumAudienceId);
        mGroupMetaData.setGroupCategoryId(groupCategoryId);
        mGroupMetaData.setGroupLeaderboardId(groupLeaderboardId);
        mGroupMetaData.setGroupRankType(groupRankType);
        // With no spotlight user loaded, as in create mode, the logged-in user becomes the
        // spotlight.
        mGroupMetaData.setSpotlightUserAccountId(
                (null == spotlightUserAccountId) ? UserDBEntity.loggedInId() : spotlightUserAccountId);
        // Stamps the spotlight update time as midnight today in the "PST" zone: the current
        // instant is taken, then hour, minute, second and millisecond are zeroed, so 15:42:10.500
        // that day becomes 00:00:00.000 of the same day in that zone.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("PST"));
        cal.setTime(new Date(System.currentTimeMillis()));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        mGroupMetaData.setSpotlightUserLastUpdated(cal.getTimeInMillis());
        mGroupMetaData.setChat_locked(chat_locked);
        return mGroupMetaData;
    }

    @Override
    public ArrayList<UserEntity> getAdminsList() {
        ArrayList<UserEntity> result = new ArrayList<>();

        if (adapterAdmins.getDataSource().size() > 0) {
            result = (ArrayList<UserEntity>) adapterAdmins.getDataSource();
        }
        return result;
    }

    @Override
    public ArrayList<UserEntity> getAdminsDifference() {
        return new ArrayList<>(adminDifference);
    }

    /**
     * Entry point for the loaded admin list; updateUI fills the form and updateVisibility then
     * hides any list left empty.
     */
    @Override
    public void setAdmins(List<UserEntity> users) {
        updateUI(users);
        updateVisibility();
    }

    /**
     * Called after every change to either adapter so an empty list takes no space; for example,
     * moving the last member into admins hides the member list.
     */
    public void updateVisibility() {
        int adminsSize = adapterAdmins.getDataSource().size();
        if (adminsSize > 0) {
            rvAdmins.setVisibility(View.VISIBLE);
        } else {
            rvAdmins.setVisibility(View.GONE);
        }

        int membersSize = adapterMembers.getDataSource().size();
        if (membersSize > 0) {
            rvMembers.setVisibility(View.VISIBLE);
        } else {
            rvMembers.setVisibility(View.GONE);
        }
    }
}
