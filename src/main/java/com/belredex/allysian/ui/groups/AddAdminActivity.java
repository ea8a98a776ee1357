/*
 * Lets the user pick people from a contacts, friends or groups list and hands the chosen set back
 * to the caller. onCreate reads the request code, the editable flag, any preselected admins and
 * members, and an optional group from the launching Intent. It then wires two list adapters whose
 * select and unselect callbacks both update one shared usersList set. Each load goes through
 * callUserList or the search watcher: if no location is known yet, the permission dispatcher leads
 * to getLocation, which calls presenter.callAddressBook; otherwise the presenter is called
 * directly. The presenter answers through showContentUsersUi or showContentGroupsUi, and Done
 * returns usersList as "users_list".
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
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.groups.grouplist.GroupActivityAdapter;
import com.belredex.allysian.ui.groups.grouplist.GroupActivityAdapterModel;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;
import com.altazo.common.help.AppHelp;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.ConnectionResponse;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddAdminActivity extends BaseActivity
        implements AddAdminPresenter.View, EndlessRecyclerAdapterContacts.RequestToLoadMoreListener {

    /**
     * Intent extra key for the group whose connections getMembersList hands to the presenter.
     */
    public static final String REQUEST_ADD_ADMINS_CURRENT_GROUP = "CURRENT_GROUP";

    @BindView(R.id.rvUserList) RecyclerView rvUserList;
    @BindView(R.id.segmentedTabsAdmins) SegmentedGroup segmentedTabsAdmins;
    @BindView(R.id.rbContacts) RadioButton rbContacts;
    @BindView(R.id.rbFriends) RadioButton rbFriends;
    @BindView(R.id.rbGroups) RadioButton rbGroups;
    @BindView(R.id.edtSearch) EditText edtSearch;
    @BindView(R.id.lnSearch) LinearLayout lnSearch;
    @BindView(R.id.lnEdiText) LinearLayout lnEdiText;
    @BindView(R.id.txtCancel) TextView txtCancel;
    @BindView(R.id.txtTitleFriends) AppCompatTextView tvTitle;

    private AddAdminPresenter presenter;
    private UserListAdapter adapter;
    private GroupActivityAdapter groupAdapter;
    private EndlessRecyclerAdapterContacts endlessAdapter;
    private ProgressDialog progressDialog;
    private String key = "";
    /**
     * Page passed to presenter.callAddressBook. It is reset to 1 for each new list or search and
     * raised by one per load-more while isNext holds, so one first load and two load-mores request
     * pages 1, 2 and 3.
     */
    private int currentPage = 0;
    /**
     * Which connection list the presenter fetches, set by the segmented tabs; NULL is used for the
     * groups tab.
     */
    private ConnectionApiMap contactType = ConnectionApiMap.CONTACT;
    /**
     * Read from the "requestCode" extra and 0 when absent; only
     * CreateAffiliateGroupActivity.REQUEST_ADD_ADMINS switches the title to admins and hides the
     * groups tab.
     */
    private int requestCode;
    /**
     * Passed to both adapters; showContentUsersUi uses it to choose between marking already chosen
     * users and hiding them.
     */
    private boolean isEditable;
    /**
     * Next-page flag from the last user response; onLoadMoreRequested does nothing while it is
     * false.
     */
    private boolean isNext;
    private LocationManager mLocationManager;
    /**
     * Stays null until a network location arrives; while null, every load first goes through the
     * permission check.
     */
    private Location myLocation;
    private Dialog locationSettingsDialog;
    /**
     * Chosen users, seeded from the "admins_list" and "members_list" extras and kept in step with
     * both adapters' select callbacks; as a HashSet, whether duplicates collapse depends on
     * UserEntity equality.
     */
    private Set<UserEntity> usersList;
    /**
     * Parcelable from the CURRENT_GROUP extra, null when the caller did not pass one.
     */
    AlbumFullResponse group;

    /**
     * Launches with no extras, so requestCode is 0, editing is off, nothing is preselected and the
     * title reads "Add Members".
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AddAdminActivity.class);
        context.startActivity(starter);
    }

    Handler handler = new Handler();

    /**
     * Swaps the collapsed search row for the input row and opens the keyboard; onClickCancel
     * undoes this and clears the text.
     */
    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_admin);
        // Fetched first because getLocation and onDestroy both use it.
        mLocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Created before the extras are read, since the addAll calls below fill it.
        usersList = new HashSet<>();
        presenter = new AddAdminPresenter();
        presenter.bindView(this);
        if (getIntent() != null && getIntent().hasExtra("requestCode"))
            requestCode = getIntent().getIntExtra("requestCode", 0);
        if (getIntent() != null && getIntent().hasExtra("editable"))
            isEditable = getIntent().getBooleanExtra("editable", false);
        Intent returnedIntent = getIntent();
        if (returnedIntent != null && returnedIntent.hasExtra("admins_list"))
            usersList.addAll((Collection<? extends UserEntity>) returnedIntent.getSerializableExtra("admins_list"));
        if (returnedIntent != null && returnedIntent.hasExtra("members_list"))
            usersList.addAll((Collection<? extends UserEntity>) returnedIntent.getSerializableExtra("members_list"));

        if (returnedIntent != null && returnedIntent.hasExtra(REQUEST_ADD_ADMINS_CURRENT_GROUP)) {
            group = returnedIntent.getParcelableExtra(REQUEST_ADD_ADMINS_CURRENT_GROUP);
        }
        rvUserList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        groupAdapter = new GroupActivityAdapter(getLayoutInflater(), true, isEditable);
        // Group item clicks are ignored; selecting a user inside a group updates the same
        // usersList as the user adapter does.
        groupAdapter.setListener(new GroupActivityAdapter.GroupsItemClick() {
            @Override
            public void itemClick(AlbumFullResponse albumResponse) {
            }

            @Override
            public void onItemSelected(UserEntity userEntity) {
                usersList.add(userEntity);
            }

            @Override
            public void onItemUnselected(UserEntity userEntity) {
                usersList.remove(userEntity);
            }
        });
        adapter = new UserListAdapter(getLayoutInflater(), true, isEditable);
        adapter.setListener(new UserListAdapter.UserListListener() {
            @Override
            public void onItemSelected(UserEntity userEntity) {
                usersList.add(userEntity);
            }

            @Override
            public void onItemUnselected(UserEntity userEntity) {
                usersList.remove(userEntity);
            }

            @Override
            public void onItemClick(UserEntity userEntity) {
            }
        });
        // The contacts tab is the default, so the endless wrapper starts around the user adapter;
        // it calls onLoadMoreRequested when the list end is reached.
        endlessAdapter = new EndlessRecyclerAdapterContacts(getContext(), adapter, this);
        rvUserList.setAdapter(endlessAdapter);
        setupSegmentedControl();
        callUserList();
        // Each search restarts at page 1, and the presenter reads the text through getSearchKey;
        // without a location, the search waits for the location path to load.
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String text) {
                if (myLocation != null) {
                    currentPage = 1;
                    presenter.callAddressBook(currentPage);
                } else {
                    AddAdminActivityPermissionsDispatcher.getLocationWithPermissionCheck(AddAdminActivity.this);
                }
            }
        });
        // 1334: opened to add admins
        if (requestCode != 0) {
            if (requestCode == CreateAffiliateGroupActivity.REQUEST_ADD_ADMINS)
                tvTitle.setText("Add Admins");
            else
                tvTitle.setText("Add Members");
        } else
            tvTitle.setText("Add Members");
    }

    private void setupSegmentedControl() {

        // The groups tab is hidden only when the screen adds admins.
        if (requestCode != 0) {
            if (requestCode == CreateAffiliateGroupActivity.REQUEST_ADD_ADMINS)
                rbGroups.setVisibility(View.GONE);
            else
                rbGroups.setVisibility(View.VISIBLE);
        } else
            rbGroups.setVisibility(View.VISIBLE);
        // On a tab change a new endless wrapper is built around the matching adapter, both
        // adapters and the presenter's list are emptied, and loading restarts from page 1 with the
        // new contactType.
        segmentedTabsAdmins.setOnCheckedChangeListener((radioGroup, i) -> {

            switch (i) {

                case R.id.rbContacts:
                    contactType = ConnectionApiMap.CONTACT;
                    endlessAdapter = new EndlessRecyclerAdapterContacts(getContext(), adapter, this);
                    break;
                case R.id.rbFriends:
                    contactType = ConnectionApiMap.FRIENDS;
                    endlessAdapter = new EndlessRecyclerAdapterContacts(getContext(), adapter, this);
                    break;
                case R.id.rbGroups:
                    contactType = ConnectionApiMap.NULL;
                    endlessAdapter = new EndlessRecyclerAdapterContacts(getContext(), groupAdapter, this);
                    break;
            }
            rvUserList.setAdapter(endlessAdapter);
            adapter.getDataSource().clear();
            adapter.notifyDataSetChanged();
            groupAdapter.getDataSource().clear();
            presenter.clearUserList();
            callUserList();
        });
    }

    /**
     * Page and type are set before either branch, so the callAddressBook run later from
     * getLocation also asks for page 1 of the current type.
     */
    private void callUserList() {
        currentPage = 1;
        presenter.setContactType(contactType);
        if (myLocation != null) {
            presenter.callAddressBook(currentPage);
        } else {
            AddAdminActivityPermissionsDispatcher.getLocationWithPermissionCheck(this);
        }
    }

    @OnClick(R.id.ivBackArrow)
    public void onBackClick() {
        onBackPressed();
        setResult(RESULT_CANCELED);
    }

    /**
     * The set is copied into an ArrayList so the extra is Serializable; the HashSet gives no fixed
     * order.
     */
    @OnClick(R.id.tvDone)
    public void onDoneClick() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("users_list", new ArrayList<>(usersList));
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        UIUtils.hideSoftKeyboard(this);
    }

    @Override
    public void onLoadMoreRequested() {
        if (isNext) {
            ++currentPage;
            presenter.callAddressBook(currentPage);
        }
    }

    @Override
    public void hideLoadingUserUi() {
        // Dismisses only a dialog that exists and is showing, so early or repeated calls are
        // harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public String getSearchKey() {
        // The field is null before binding and after unbind, and an empty key is sent then.
        if (edtSearch == null) {
            return "";
        }
        return edtSearch.getText().toString().trim();
    }

    @Override
    public void showLoadingUserUi() {
        // The progress dialog is built once and reused on later loads.
        if (progressDialog == null) {
            progressDialog = DialogFactory.showProgressDialog(this);
        }
        progressDialog.show();
    }

    @Override
    public void showContentUsersUi(List<UserEntity> data, Integer status, boolean next) {
        // Matching is by user_id, not by object. With chosen users {5} and a page of users 3, 5
        // and 7, a non-editable screen shows all three with 5 marked, while an editable one shows
        // only 3 and 7.
        isNext = next;
        List<UserEntity> newUserList = new ArrayList<>(data);
        // Already chosen users are shown selected, or left out when editable
        if (!isEditable) {
            for (UserEntity user : data) {
                for (UserEntity users : usersList) {
                    if (user.user_id.equals(users.user_id)) {
                        user.isSelected = true;
                        break;
                    }
                }
            }
            adapter.setDataSource(data);
        } else {
            for (UserEntity user : data) {
                for (UserEntity users : usersList) {
                    if (user.user_id.equals(users.user_id)) {
                        newUserList.remove(user);
                        break;
                    }
                }
            }
            adapter.setDataSource(newUserList);
        }
        // Tells the endless wrapper whether to keep offering load-more after this page.
        endlessAdapter.onDataReady(next);

    }

    @Override
    public void showContentGroupsUi(GroupActivityAdapterModel data, Integer status, Boolean data1) {
        // The last argument is the next-page flag, passed on to the wrapper like next in
        // showContentUsersUi.
        groupAdapter.setDataSource(data.albumResponseList);
        endlessAdapter.onDataReady(data1);
    }

    @Override
    public void addSelectedUser(String user_id) {

    }

    @Override
    public List<ConnectionResponse> getMembersList() {
        // Returns null when no group came with the Intent.
        return group != null ? group.getConnections() : null;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the location listener so it cannot call the presenter after the activity is
        // gone.
        mLocationManager.removeUpdates(locationListenerNetwork);
        super.onDestroy();
    }

    @Override
    public void runUiCodeSafely(Runnable runnable) {
        // The runnable is posted with a 300 ms delay on AppHelp's handler, not run at once.
        AppHelp.getHandler().postDelayed(runnable, 300L);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher calls getLocation when the location request was granted.
        AddAdminActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached through the permission dispatcher. It registers for network updates with zero time
     * and distance thresholds, then tries the last known fix. If one exists it loads at once and
     * unregisters; otherwise the listener loads on the first update.
     */
    protected void getLocation() {
        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
        myLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (myLocation != null) {
            presenter.setMyLocation(myLocation);
            presenter.callAddressBook(currentPage);
            mLocationManager.removeUpdates(locationListenerNetwork);
        }
    }

    /**
     * On the first fix this stores the location and loads the current page; it removes itself only
     * while coarse location is still granted.
     */
    private LocationListener locationListenerNetwork = new LocationListener() {
        public void onLocationChanged(Location location) {
            if (ActivityCompat.checkSelfPermission(AddAdminActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                mLocationManager.removeUpdates(locationListenerNetwork);
            myLocation = location;
            presenter.setMyLocation(myLocation);
            presenter.callAddressBook(currentPage);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        public void onProviderEnabled(String provider) {

        }

        // When network location is turned off, the user is offered the system location settings.
        public void onProviderDisabled(String provider) {
            openLocationOptions();
        }
    };

    /**
     * The dialog is kept in a field so both buttons can dismiss it; Yes also opens the system
     * location source settings.
     */
    private void openLocationOptions() {
        locationSettingsDialog = DialogHelper.constructAlertDialogWithYesNoButton(this,
                getString(R.string.location_permission_dialog_title),
                getString(R.string.location_permission_dialog_message_lower_m), new DialogHelper.OnDialogYesNoButtonClickedListener() {
                    @Override
                    public void onYesClick() {
                        locationSettingsDialog.dismiss();
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }

                    @Override
                    public void onNoClick() {
                        locationSettingsDialog.dismiss();
                    }
                });
        locationSettingsDialog.show();
    }
}
