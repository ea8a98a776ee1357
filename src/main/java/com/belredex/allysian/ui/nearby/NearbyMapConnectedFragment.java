package com.belredex.allysian.ui.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

    /**
     * Sets an empty arguments bundle, so getArguments returns non-null for later readers.
     */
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
        // A new presenter is made on each onCreate, so a recreated fragment starts with none of
        // the earlier presenter's state.
        presenter = new NearbyMapConnectedPresenter();
    }

    @Override
    protected int getLayoutId () {
        return R.layout.activity_nearby_map_connected;
    }
}
