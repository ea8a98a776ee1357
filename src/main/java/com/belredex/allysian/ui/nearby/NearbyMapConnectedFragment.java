/*
 * Shows a Google MapView beside a search bar, a tag view and label panels, and creates its
 * presenter in onCreate. Most lifecycle callbacks are forwarded to the MapView, which must receive
 * them to load and render. Creation comes after the view exists, start and resume come after
 * super, pause and stop come before super, and destroy happens when the fragment's view goes away.
 */
package com.belredex.allysian.ui.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.google.android.gms.maps.MapView;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.skyhope.materialtagview.TagView;

public class NearbyMapConnectedFragment extends BaseFragment implements NearbyMapConnectedView {
    private INearbyMapConnectedPresenter presenter;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    @BindView(R.id.txtCancel)
    AppCompatTextView txtCancel;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.tvSearchTags)
    TagView tvSearchTags;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.llLabelHeader)
    LinearLayout llLabelHeader;
    @BindView(R.id.llLabelDescription)
    LinearLayout llLabelDescription;

    public static NearbyMapConnectedFragment newInstance () {
        Bundle args = new Bundle();
        NearbyMapConnectedFragment fragment = new NearbyMapConnectedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void start (Context context) {
        Intent intent = new Intent(context, NearbyMapConnectedFragment.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, before any view exists.
        presenter = new NearbyMapConnectedPresenter();
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first of the map's calls; savedInstanceState restores what onSaveInstanceState
        // stored and is null on a fresh start.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onStart () {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume () {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause () {
        // Forwarded before super, the reverse of the order used in onStart and onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop () {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
        // The null check covers calls made when no view is bound, such as after unbind has cleared
        // mapView.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory () {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroyView () {
        // The MapView is destroyed along with the view it belongs to, before super runs.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId () {
        return R.layout.activity_nearby_map_connected;
    }
}
