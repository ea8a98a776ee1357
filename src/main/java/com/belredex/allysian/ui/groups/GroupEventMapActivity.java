/*
 * Group event map screen with close, list and filter icons, an event title, a search row and a
 * Google Maps MapView. Most of the class forwards each Activity lifecycle callback to the MapView,
 * which the Maps SDK requires when a MapView is used outside a map fragment.
 * GroupEventMapActivity_ViewBinding fills the fields.
 */
package com.belredex.allysian.ui.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.google.android.gms.maps.MapView;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.view.ClearableEditText;

public class GroupEventMapActivity extends BaseActivity implements GroupEventMapView {

    public static void start(Context context) {
        Intent starter = new Intent(context, GroupEventMapActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvEventTitle)
    AppCompatTextView tvEventTitle;
    @BindView(R.id.ivList)
    ImageView ivList;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    @BindView(R.id.mapView)
    MapView mapView;

    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    @BindView(R.id.txtCancel)
    AppCompatTextView txtCancel;
    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;

    private IGroupEventMapPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approved_group_event_map);
        // mapView must already be bound and non-null here; passing savedInstanceState lets the map
        // restore the state it wrote in onSaveInstanceState.
        mapView.onCreate(savedInstanceState);
        presenter = new GroupEventMapPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and resume reach the map after super, so the activity has finished its own
        // transition first.
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy reach the map before super, the reverse of the start order, so
        // the map winds down while the activity is still in its earlier state.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the map's state into the same bundle the activity saves, and onCreate hands that
        // bundle back to mapView.onCreate after recreation.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super so its resources are released while the activity still
        // exists.
        mapView.onDestroy();
        super.onDestroy();
    }
}
