/*
 * Shows nearby results in a single vertical RecyclerView under a search bar and a segmented row of
 * five category buttons. Its @BindView fields are filled by
 * NearbyListConnectionsFragment_ViewBinding from the layout named by getLayoutId. onViewCreated
 * then attaches the people adapter and a layout manager to the list.
 */
package com.belredex.allysian.ui.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.ui.view.ClearableEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public class NearbyListConnectionsFragment extends BaseFragment {

    private INearbyListConnectionsPresenter presenter;
    /**
     * Fields are package-private because the generated binding class assigns them directly; each
     * id must exist in the layout or binding throws.
     */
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
    @BindView(R.id.segmentedTabsNearby)
    SegmentedGroup segmentedTabsNearby;
    @BindView(R.id.rbPeople)
    RadioButton rbPeople;
    @BindView(R.id.rbGroups)
    RadioButton rbGroups;
    @BindView(R.id.rbPlaces)
    RadioButton rbPlaces;
    @BindView(R.id.rbOffers)
    RadioButton rbOffers;
    @BindView(R.id.rbEvents)
    RadioButton rbEvents;
    @BindView(R.id.rvNearbyPeople)
    RecyclerView rvNearbyPeople;

    private NearbyPeopleAdapter peopleAdapter;
    private NearbyGroupAdapter groupAdapter;
    private NearbyPlacesAdapter placesAdapter;
    private NearbyOffersAdapter offersAdapter;
    private NearbyEventsAdapter eventsAdapter;

    /**
     * Attaches an empty argument Bundle, so the fragment carries no parameters.
     */
    public static NearbyListConnectionsFragment newInstance () {
        Bundle args = new Bundle();
        NearbyListConnectionsFragment fragment = new NearbyListConnectionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void start (Context context) {
        Intent intent = new Intent(context, NearbyListConnectionsFragment.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * rvNearbyPeople is set only by the binding, so the binding must have run before this call.
     */
    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvNearbyPeople.setAdapter(peopleAdapter);
        // Vertical orientation with reverseLayout false lists items from top to bottom.
        rvNearbyPeople.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected int getLayoutId () {
        // The binding class looks up every id declared above in this layout.
        return R.layout.activity_nearby_list;
    }
}
