/*
 * Fragment that lists the offers at one selected place. newInstance puts the place into the
 * fragment's arguments. onCreate reads it back into a new presenter. onCreateView builds the
 * adapter, sets up the RecyclerView with vertical dividers, and fills it from the selected place's
 * offers. Tapping a row only shows a coming-soon toast.
 */
package com.belredex.allysian.ui.nearby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseFragment;
import com.altazo.common.help.ToastHelp;

import freemarker.template.utility.NullArgumentException;

public class NearbyPlacesLocationOffersFragment extends BaseFragment implements NearbyPlacesLocationOffersFragmentView {

    private NearbyPlacesLocationOffersPresenter presenter;

    private NearbyPlacesLocationOffersAdapter adapter;

    @BindView(R.id.rvOffers) RecyclerView rvOffers;

    private static final String ARG_SELECTED_PLACE = "selected_place";

    /**
     * Storing the place in the arguments lets it survive fragment recreation, so the fragment
     * should be created through this method.
     */
    public static NearbyPlacesLocationOffersFragment newInstance(NearbyPlacesAdapterModel model) {

        Bundle args = new Bundle();
        args.putParcelable(ARG_SELECTED_PLACE, model);
        NearbyPlacesLocationOffersFragment fragment = new NearbyPlacesLocationOffersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new NearbyPlacesLocationOffersPresenter();
        // getArguments() is null when the fragment was made without newInstance, and this line
        // then throws.
        final NearbyPlacesAdapterModel arg = getArguments().getParcelable(ARG_SELECTED_PLACE);
        presenter.setSelectedPlace(arg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby_places_location_offers;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout from getLayoutId is inflated by the base class, and rvOffers must be bound by
        // the time it is used below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        adapter = new NearbyPlacesLocationOffersAdapter(getLayoutInflater());
        adapter.setOnItemClickListener(new INearbyAdapterItemClickManager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ToastHelp.textComingSoon();
            }
        });

        final DividerItemDecoration verticalDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rvOffers.addItemDecoration(verticalDecoration);
        rvOffers.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvOffers.setAdapter(adapter);
        setupView(presenter);
        return view;
    }

    /**
     * Reads the fragment's presenter field and throws NullArgumentException if it is null. If the
     * arguments held no place, getSelectedPlace() returns null and the next line throws
     * NullPointerException.
     */
    void setupView(INearbyPlacesLocationOffersPresenter presenter) {
        if(this.presenter == null) {
            throw new NullArgumentException();
        }
        adapter.setDataSource( this.presenter.getSelectedPlace().getOffersAtThisLocation());
    }

}
