/*
 * Shows a searchable list of groups with All and Mine tabs, and can switch the same results onto a
 * map of markers. Search text, a tab change, pull-to-refresh, a successful group creation and the
 * map toggle all end in a call to the presenter with the current keyword and filter list. A
 * first-page result replaces albumResponses, and a load-more result appends to it. Each page shown
 * also asks the map to redraw, so the markers follow the list. The MapView receives the activity's
 * lifecycle calls, which it needs in order to work.
 */
package com.belredex.allysian.ui.groups.grouplist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.groups.CreateAffiliateGroupActivity;
import com.belredex.allysian.ui.groups.profile.ProfileGroupsActivity;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumResponse;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class GroupsActivity extends BaseActivity implements GroupActivityPresenter.View,
        SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerViewAdapter.RequestToLoadMoreListener {

    @BindView(R.id.rvGroupsList)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.segmentedTabs)
    SegmentedGroup segmentedTabs;

    @BindView(R.id.rbAll)
    RadioButton rbAll;

    @BindView(R.id.rbMine)
    RadioButton rbMine;

    Dialog progressDialog;

    @BindView(R.id.mapView)
    MapView mapView;

    /**
     * HEADER
     */
    @BindView(R.id.layout_header_channels)
    LinearLayout layoutHeaderGroups;

    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;

    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;

    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;

    @BindView(R.id.txtTitle)
    TextView tvAppBarTitle;

    @BindView(R.id.layoutSearchSelectedTags)
    RelativeLayout layoutSearchSelectedTags;

    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;
    private String name_tag = null;

    /**
     * True while the map is shown in place of the list; onMapClick flips it.
     */
    private boolean isMap = false;

    private GroupActivityAdapter adapter;
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    private GroupActivityPresenter presenter;
    /**
     * Groups shown so far across all loaded pages. It stays null until the first page arrives, and
     * until then onMapReady draws nothing.
     */
    private List<AlbumFullResponse> albumResponses;
    /**
     * Current search text, cleared to null by onClickCancel.
     */
    private String keyword;

    private static int REQUEST_CODE_CREATE = 238;


    /**
     * Ownership filters sent with every request. All sends PUBLIC, MINE and SHARED; Mine sends
     * only MINE.
     */
    private List<Ownership> selectedFilters;

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the search button for the text field and focuses the field so the keyboard opens
        // on it.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        // Clearing the text and keyword, then reloading from the first page, brings back the list
        // without a keyword. The map toggle reuses this to reset the layout.
        edtSearch.setText("");
        keyword = null;
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        presenter.getGroups(keyword, selectedFilters, true);
        UIUtils.hideSoftKeyboard(this);
    }

    @OnClick(R.id.ivBack)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.ivFilter)
    public void onClickFilter() {
    }

    public static void start(Context context) {
        start(context, false);
    }

    /**
     * The flag travels as the SHOW_APP_BAR extra, and onCreate uses it to decide whether the
     * header bar is shown.
     */
    public static void start(Context context, boolean showAppBar) {
        Intent intent = new Intent(context, GroupsActivity.class);
        intent.putExtra(SHOW_APP_BAR, showAppBar);
        context.startActivity(intent);
    }

    public static final String SHOW_APP_BAR = "showAppBar";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups_list);

        // The presenter is bound before anything can call getGroups, because getGroups returns
        // early when it has no view.
        presenter = new GroupActivityPresenter();
        presenter.bindView(this);

        // MapView needs this call before it receives the later lifecycle calls below.
        mapView.onCreate(savedInstanceState);

        eventKeyBoard();

        // Checkboxes are hidden in this list, since the flag is false.
        adapter = new GroupActivityAdapter(getLayoutInflater(), false, false);
        adapter.setListener(new GroupActivityAdapter.GroupsItemClick() {
            @Override
            public void itemClick(AlbumFullResponse response) {
                startActivity(ProfileGroupsActivity.calling(GroupsActivity.this, response.getAlbumId(), false));
            }

            @Override
            public void onItemSelected(UserEntity response) {

            }

            @Override
            public void onItemUnselected(UserEntity response) {

            }
        });
        // The endless adapter wraps the group adapter, and this activity is passed in as its
        // load-more listener.
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(this, adapter, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(endlessRecyclerViewAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);


        recyclerView.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(swipeRefreshLayout));

        /**
         * setup segmented all and mine
         */
        if (selectedFilters == null) {
            // The default filter holds all three ownerships, which matches the All tab.
            selectedFilters = new ArrayList<>();
            selectedFilters.add(Ownership.PUBLIC);
            selectedFilters.add(Ownership.MINE);
            selectedFilters.add(Ownership.SHARED);
        }

        // Runs after the default filters exist, because it reads them to pick the checked tab. The
        // tab is checked before the change listener is attached, so this first check does not
        // trigger a reload.
        setupSegmentedControl();
        AltazoManager.getInstance().sendAnalytics("Usage", "Groups", "Loaded");

        Intent intent = getIntent();
        if (intent != null) {
            Bundle data = intent.getExtras();
            if (data != null && data.containsKey(SHOW_APP_BAR)) {
                Boolean extra = data.getBoolean(SHOW_APP_BAR, false);
                if (extra != null && extra) {
                    layoutHeaderGroups.setVisibility(View.VISIBLE);
                    tvAppBarTitle.setText("Groups");
                }
            }
        }
        // Loads the first page once setup is done.
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the group creation screen reports success.
        if (requestCode == REQUEST_CODE_CREATE && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }


    private void setupSegmentedControl() {
        // white label setting
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null
                && WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain() != null) {
            String colorMainHex = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (colorMainHex != null && !colorMainHex.isEmpty()) {
                // When the white-label main color is set, it tints the tabs. Color.parseColor
                // expects a form such as "#RRGGBB".
                segmentedTabs.setTintColor(Color.parseColor(colorMainHex));
            }
        }
        // A list with all three ownerships checks All. Any other list that holds MINE checks Mine,
        // and a list with neither leaves the tabs as they are.
        if (selectedFilters.contains(Ownership.PUBLIC) && selectedFilters.contains(Ownership.MINE) && selectedFilters.contains(Ownership.SHARED)) {
            rbAll.setChecked(true);
        } else if (selectedFilters.contains(Ownership.MINE)) {
            rbMine.setChecked(true);
        }

        segmentedTabs.setOnCheckedChangeListener((group, checkedId) -> {
            List<Ownership> newFilters = new ArrayList<>();
            // An id that matches neither tab leaves newFilters empty, and the presenter then fills
            // it with all three ownerships.
            switch (checkedId) {
                case R.id.rbAll:
                    newFilters.add(Ownership.PUBLIC);
                    newFilters.add(Ownership.MINE);
                    newFilters.add(Ownership.SHARED);
                    break;
                case R.id.rbMine:
                    newFilters.add(Ownership.MINE);
                    break;
            }
            onFilterSelected(newFilters);
        });
    }

    private void onFilterSelected(List<Ownership> filters) {
        // The new list replaces the old one, and the first page is reloaded with it while keeping
        // the current keyword.
        selectedFilters = filters;
        onRefresh();

    }

    /**
     * Finds a title's position among enabled navigation items only, because items whose value is
     * not "on" are skipped without being counted. With items on A, off B and on C and the title C,
     * i becomes 0 at A and 1 at C, so 1 is returned. No match, or no settings, gives 0.
     */
    private int getIndexCurrentTab(String modifyTitle) {
        int index = 0;
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            List<WhiteLabelSettingResponse.MobileMainNavigation.Item> mobileMainNavigations
                    = WhiteLabelSettingActivity.whiteLabelSettingPresenter.mainMobileNavigationList();
            if (mobileMainNavigations != null) {
                int i = -1;
                for (WhiteLabelSettingResponse.MobileMainNavigation.Item itemNavigation : mobileMainNavigations) {
                    if (!"on".equals(itemNavigation.value)) {
                        continue;
                    }
                    i++;
                    String title = itemNavigation.linkto != null ? itemNavigation.linkto.value : "";
                    if (title.equals(modifyTitle)) {
                        index = i;
                        break;
                    }
                }
            }
        }
        return index;
    }

    @Override
    public void onLoadMoreRequested() {
        // Passing false keeps the presenter's offset, so the next page is appended.
        presenter.getGroups(keyword, selectedFilters, false);
    }

    @Override
    public void onRefresh() {
        // Passing true resets the offset, so the list restarts from the first page.
        presenter.getGroups(keyword, selectedFilters, true);
    }

    @Override
    public void showGroups(GroupActivityAdapterModel model, boolean isInitialData, boolean hasMoreOutingItems) {
        // A first page replaces the list with the model's own list, which later pages then extend.
        if (isInitialData)
            this.albumResponses = model.albumResponseList;
        else
            albumResponses.addAll(model.albumResponseList);
        adapter.setDataSource(albumResponses);
        // Passes on whether the server reported more results.
        endlessRecyclerViewAdapter.onDataReady(hasMoreOutingItems);
        // Each new page triggers onMapReady, so the markers are rebuilt from the whole list.
        mapView.getMapAsync(this);
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void eventKeyBoard() {
        final SearchTextWatcher searchWatcher = new SearchTextWatcher() {
            @Override
            public void onSearch(String keyword) {
                // Each search reloads from the first page with the new keyword.
                GroupsActivity.this.keyword = keyword;
                onRefresh();
            }
        };
        edtSearch.addTextChangedListener(searchWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        // Stop and destroy reach the map before the activity's own super call.
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (albumResponses == null) {
            return;
        }
        // Old markers are cleared first, so a redraw never doubles them.
        googleMap.clear();
        for (AlbumResponse response : albumResponses) {
            googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(response.getLatitude(), response.getLongitude()))
                    .anchor(0.5f, 1));
        }
    }

    private MarkerOptions getCustomMarker(LatLng latLng, int drawableId, int itemCount) {
        // Draws the icon onto an 80 by 80 bitmap, then writes itemCount over it in white 35-pixel
        // text with its baseline at x 25, y 50.
        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setTextSize(35);
        paint.setColor(Color.WHITE);
        canvas.drawBitmap(drawableToBitmap(ContextCompat.getDrawable(this, drawableId)), 0, 0, paint);
        canvas.drawText(String.valueOf(itemCount), 25, 50, paint);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(0.5f, 1);
        return markerOptions;
    }

    private Bitmap drawableToBitmap(Drawable drawable) {

        // A bitmap drawable already holds a bitmap, which is returned as is. Any other drawable is
        // drawn stretched to 80 by 80.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    @Override
    public void onMapClick() {
        // Entering map mode hides the tabs, list and tags and disables pull-to-refresh.
        // onClickCancel then clears the search and reloads, which redraws the markers. Leaving map
        // mode shows the tags and hands the rest to onListClick.
        if (!isMap) {
            isMap = true;
            mapView.setVisibility(View.VISIBLE);
            segmentedTabs.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(false);
            recyclerView.setVisibility(View.GONE);
            layoutSearchSelectedTags.setVisibility(View.GONE);
            // setup layout
            onClickCancel();

        } else {
            isMap = false;
            layoutSearchSelectedTags.setVisibility(View.VISIBLE);
            onListClick();
        }
    }

    @Override
    public void onAddClick() {
        Intent intent = CreateAffiliateGroupActivity.buildIntent(this, false, null);
        // The result comes back in onActivityResult, which reloads on success.
        startActivityForResult(intent, REQUEST_CODE_CREATE);
    }

    @Override
    public void onListClick() {
        // Reverses map mode's view changes. It does not reset isMap, which onMapClick handles.
        segmentedTabs.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setEnabled(true);
        mapView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // setup layout
        onClickCancel();

    }
}
