/*
 * Screen that shows a vertical list of nearby place locations, together with search-related views.
 * Its @BindView fields are filled by the matching _ViewBinding class. The list uses
 * NearbyPlacesLocationListAdapter with a vertical LinearLayoutManager, and a new presenter is
 * created in onCreate.
 */
package com.belredex.allysian.ui.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.view.ClearableEditText;

public class NearbyPlacesLocationListActivity extends BaseActivity implements  NearbyPlacesLocationListActivityView{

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

    @BindView(R.id.rvLocation)
    RecyclerView rvLocation;

    private NearbyPlacesLocationListAdapter adapter;
    private INearbyPlacesLocationListPresenter presenter;

    /**
     * Opens this screen with an explicit intent that carries no extras, so nothing is passed in.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, NearbyPlacesLocationListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neaby_places_location_list);

        // A new presenter is made on every onCreate, so it does not survive a configuration
        // change.
        presenter = new NearbyPlacesLocationListPresenter();

        adapter = new NearbyPlacesLocationListAdapter(getLayoutInflater());

        // rvLocation is used right after setContentView, so the @BindView fields must already be
        // bound at this point.
        rvLocation.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvLocation.setAdapter(adapter);
    }

}
