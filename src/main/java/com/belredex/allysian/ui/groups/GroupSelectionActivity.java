/*
 * Presents a searchable, paginated list of groups filtered by Ownership values, and returns the
 * tapped group to the caller as a Parcelable "group" extra with RESULT_OK. Search text, the
 * All/Mine tabs, swipe-to-refresh, scrolling to the end and a successful return from group
 * creation all lead to presenter.getGroups, with the shared keyword and selectedFilters fields.
 * The boolean argument picks either a first-page reload or the next page. The presenter answers
 * through showGroups, which updates albumResponses, feeds the list adapters and requests the map,
 * so onMapReady redraws one marker per loaded group. A map/list toggle swaps which view is
 * visible, and the activity's create, start, resume, pause, stop and destroy steps are forwarded
 * to the MapView.
 */
package com.belredex.allysian.ui.groups;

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
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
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
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.groups.grouplist.GroupActivityAdapter;
import com.belredex.allysian.ui.groups.grouplist.GroupActivityAdapterModel;
import com.belredex.allysian.ui.groups.grouplist.GroupActivityPresenter;
import com.belredex.allysian.ui.groups.grouplist.GroupsActivity;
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

/**
 * Acts as the presenter's view, as the load-more listener of the endless adapter and as the
 * swipe-refresh listener, so all three paths call back into this one object.
 */
public class GroupSelectionActivity extends BaseActivity
        implements GroupActivityPresenter.View, EndlessRecyclerViewAdapter.RequestToLoadMoreListener,
            SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rvGroupsList)
    RecyclerView recyclerView;

    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;

    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;

    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;

    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;

    @BindView(R.id.mapView)
    MapView mapView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.segmentedTabs)
    SegmentedGroup segmentedTabs;

    @BindView(R.id.rbAll)
    RadioButton rbAll;

    @BindView(R.id.rbMine)
    RadioButton rbMine;

    @BindView(R.id.layoutSearchSelectedTags)
    RelativeLayout layoutSearchSelectedTags;

    private GroupActivityPresenter presenter;

    private GroupActivityAdapter adapter;
    /**
     * Holds every page loaded so far for the current query. It stays null until the first
     * showGroups call, is replaced on each refresh and is appended to for later pages.
     */
    private List<AlbumFullResponse> albumResponses;
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;

    /**
     * A null keyword means no search term; the search watcher sets it and onClickCancel clears it,
     * and every request reads it.
     */
    private String keyword;
    /**
     * Ownership filters sent with each request. A fresh instance defaults them to MINE plus ADMIN
     * in onCreate, and a tab change replaces the whole list rather than editing it.
     */
    private List<Ownership> selectedFilters;

    /**
     * True while the map is shown instead of the list; only onMapClick flips it.
     */
    private boolean isMap = false;

    /**
     * Identifies the create-group screen in onActivityResult, where an OK result triggers a
     * reload.
     */
    private static int REQUEST_CODE_CREATE = 238;

    Dialog progressDialog;

    /**
     * Opens this screen with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GroupSelectionActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.user_details_back)
    public void onBackBtnClicked() {
        onBackPressed();
    }

    /**
     * Swaps the collapsed search bar for the edit field, then focuses it so the soft keyboard has
     * a target.
     */
    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this,edtSearch);
    }

    /**
     * Resets the search to its empty state and reloads the first page with the filters unchanged.
     * keyword is nulled after the text is cleared, so the final request always goes out without a
     * term.
     */
    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        edtSearch.setText("");
        keyword=null;
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);

        presenter.getGroups(keyword, selectedFilters, true);

        UIUtils.hideSoftKeyboard(this);
    }

    /**
     * Leaving by back sets RESULT_CANCELED, so the caller never receives a "group" extra on this
     * path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The presenter is bound before anything can request data. mapView.onCreate gets the saved
     * state before its other lifecycle calls, the filters get defaults before
     * setupSegmentedControl reads them, and onRefresh then loads the first page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_selection);

        presenter = new GroupActivityPresenter();
        presenter.bindView(this);

        mapView.onCreate(savedInstanceState);
        eventKeyBoard();

        adapter = new GroupActivityAdapter(getLayoutInflater(), false, false);
        adapter.setListener(new GroupActivityAdapter.GroupsItemClick() {
            @Override
            public void onItemSelected(UserEntity user) {

            }

            @Override
            public void onItemUnselected(UserEntity user) {

            }

            // A tap ends the selection: the group is cast to Parcelable, put under "group", and
            // the screen finishes with RESULT_OK.
            @Override
            public void itemClick(AlbumFullResponse albumFullResponse) {
                setResult(RESULT_OK, new Intent().putExtra("group", (Parcelable) albumFullResponse));
                finish();
            }
        });
        // Wraps the group adapter so that reaching the end of the list calls onLoadMoreRequested
        // on this activity.
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(this, adapter, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(endlessRecyclerViewAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(swipeRefreshLayout));

        // Only a fresh instance reaches this with null, so the initial query covers both MINE and
        // ADMIN, which matches the All tab.
        if (selectedFilters == null) {
            selectedFilters = new ArrayList<>();
            selectedFilters.add(Ownership.MINE);
            selectedFilters.add(Ownership.ADMIN);
        }

        setupSegmentedControl();
        onRefresh();
    }

    /**
     * Only a successful return from the create-group screen reloads the list; any other request
     * code or a cancelled result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CREATE && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    /**
     * Tints the tabs with the white-label main color when one is set; Color.parseColor throws on a
     * string it cannot parse. The radio button that matches the current filters is checked before
     * the listener is attached, so this initial check does not fire a second load. Filters that
     * hold MINE and ADMIN select All, MINE alone selects Mine, and anything else leaves both
     * unchecked.
     */
    private void setupSegmentedControl() {
        //Get color whitelabel
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null
                && null != WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain()) {
            final String colorMain = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (null != colorMain && !colorMain.isEmpty()) {
                segmentedTabs.setTintColor(Color.parseColor(colorMain));
            }
        }
        if (selectedFilters.contains(Ownership.MINE) && selectedFilters.contains(Ownership.ADMIN)) {
            rbAll.setChecked(true);
        } else if (selectedFilters.contains(Ownership.MINE)) {
            rbMine.setChecked(true);
        }

        // Builds a new list on each change. For example, rbMine yields [MINE]; an id other than
        // the two known buttons yields an empty list, which is still passed on.
        segmentedTabs.setOnCheckedChangeListener((radioGroup, id) -> {
            List<Ownership> selectedFilters = new ArrayList<>();

            switch (id) {
                case R.id.rbAll:
                    selectedFilters.add(Ownership.MINE);
                    selectedFilters.add(Ownership.ADMIN);

                    break;
                case R.id.rbMine:
                    selectedFilters.add(Ownership.MINE);
                    break;
            }

            onFilterSelected(selectedFilters);
        });
    }


    /**
     * Replaces the filters and reloads from the first page; the current keyword is kept.
     */
    private void onFilterSelected(List<Ownership> ownerships) {
        selectedFilters = ownerships;
        onRefresh();
    }

    /**
     * Returns the zero-based position of the matching item among only the items whose value is
     * "on". For example, with [A on, B off, C on] and linkto "C", the count reaches 1 at A, skips
     * B and reaches 2 at C, so the method returns 1. A null linkto compares as "". No presenter,
     * no list or no match gives 0, which is the same as the first position.
     */
    private int getIndexCurrentTab(String linkto) {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            int tabIndex = 0;
            final List<WhiteLabelSettingResponse.MobileMainNavigation.Item> listTabStatic =
                    WhiteLabelSettingActivity.whiteLabelSettingPresenter.mainMobileNavigationList();
            if (listTabStatic != null) {
                for (WhiteLabelSettingResponse.MobileMainNavigation.Item MobileMainNavigation
                        : listTabStatic) {
                    if ("on".equals(MobileMainNavigation.value)) {
                        tabIndex += 1;
                        String linkTo = MobileMainNavigation.linkto != null ? MobileMainNavigation.linkto.value : "";
                        if (linkTo.equals(linkto)) {
                            return tabIndex - 1;
                        }
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.getGroups(keyword, selectedFilters, false);
    }

    @Override
    public void onRefresh() {
        presenter.getGroups(keyword, selectedFilters, true);
    }

    /**
     * On a refresh, the field takes the model's list itself, so later pages are appended into that
     * same list. A non-refresh page must follow a refresh, because albumResponses starts null.
     * hasMore tells the endless adapter whether to ask for further pages, and each call requests
     * the map so the markers track the list.
     */
    @Override
    public void showGroups(GroupActivityAdapterModel groupsModel, boolean refresh, boolean hasMore) {
        if (refresh) albumResponses = groupsModel.albumResponseList;
        else albumResponses.addAll(groupsModel.albumResponseList);

        adapter.setDataSource(albumResponses);
        endlessRecyclerViewAdapter.onDataReady(hasMore);

        mapView.getMapAsync(this);
    }

    /**
     * The swipe-refresh spinner doubles as the loading indicator for every request, including
     * load-more.
     */
    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Each search the watcher reports replaces the keyword and reloads the first page with the
     * current filters.
     */
    private void eventKeyBoard(){
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(final String keyword) {
                GroupSelectionActivity.this.keyword = keyword;
                onRefresh();
            }
        });
    }

    /**
     * The MapView has to receive each of these lifecycle events. On stop and destroy it is told
     * before super runs.
     */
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
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Clears the previous markers first, so repeated showGroups calls do not stack duplicates.
     * Each marker is anchored at bottom-centre, so the pin's tip sits on the group's latitude and
     * longitude.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.clear();
        if (albumResponses != null) {
            for (AlbumResponse albumResponse : albumResponses) {
                googleMap.addMarker(new MarkerOptions().position(new LatLng(albumResponse.getLatitude(), albumResponse.getLongitude()))
                        .anchor(0.5f, 1f));
            }
        }
    }

    /**
     * Builds an 80x80 icon: it draws the drawable at the origin, then writes count in white
     * 35-pixel text with its baseline at (25, 50). For example, count 7 writes "7" over the image.
     */
    private MarkerOptions getCustomMarker(LatLng location, @DrawableRes int resId, int count) {
        Bitmap b = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint paint = new Paint();
        paint.setTextSize(35);
        paint.setColor(Color.WHITE);
        c.drawBitmap(drawableToBitmap(ContextCompat.getDrawable(this,resId)), 0f, 0f, paint);
        c.drawText(String.valueOf(count), 25, 50, paint);

        return new MarkerOptions().position(location)
                .icon(BitmapDescriptorFactory.fromBitmap(b))
                .anchor(0.5f, 1f);
    }

    /**
     * A BitmapDrawable returns its own bitmap at its native size. Any other drawable is rendered
     * into a new 80x80 bitmap, scaled to fill it.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    @OnClick(R.id.ivFilter)
    public void onClickFilter() {
    }

    /**
     * Entering map mode hides the tabs, list and tag bar and disables swipe-refresh; onClickCancel
     * then drops any search and reloads. Leaving map mode restores the tag bar and lets
     * onListClick restore the rest.
     */
    @Override
    public void onMapClick() {
        if (!isMap) {
            isMap = true;
            mapView.setVisibility(View.VISIBLE);
            segmentedTabs.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(false);
            recyclerView.setVisibility(View.GONE);
            layoutSearchSelectedTags.setVisibility(View.GONE);
            onClickCancel();
        } else {
            isMap = false;
            layoutSearchSelectedTags.setVisibility(View.VISIBLE);
            onListClick();
        }
    }

    @Override
    public void onAddClick() {
        startActivityForResult(CreateAffiliateGroupActivity.buildIntent(this, false, null), REQUEST_CODE_CREATE);
    }

    /**
     * Restores the tabs, swipe-refresh and list, hides the map and resets the search with a
     * reload. It does not change isMap; only onMapClick does.
     */
    @Override
    public void onListClick() {
        segmentedTabs.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setEnabled(true);

        mapView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        onClickCancel();
    }

}
