/*
 * Shows the events of one selected nearby place as a vertical list with dividers. newInstance
 * stores the place in the fragment arguments, and onCreate hands it to a new presenter.
 * onCreateView then builds the adapter and the list, and setupView loads the place's events into
 * the adapter. The presenter must exist before setupView runs, and the lifecycle order of onCreate
 * before onCreateView ensures this.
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

public class NearbyPlacesLocationEventsFragment
    extends BaseFragment implements NearbyPlacesLocationEventsFragmentView {

    /**
     * Argument key shared by newInstance and onCreate, so both must use the same string.
     */
    private static final String ARG_SELECTED_PLACE = "selected_place";

    @BindView(R.id.rvEventsList)
    RecyclerView rvEvents;

    private NearbyPlacesLocationEventsAdapter adapter;
    private INearbyPlacesLocationEventsFragmentPresenter presenter;


    /**
     * The model is stored with putParcelable, so NearbyPlacesAdapterModel must be Parcelable and
     * is restored from the arguments after the fragment is recreated.
     */
    public static NearbyPlacesLocationEventsFragment newInstance(NearbyPlacesAdapterModel model) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SELECTED_PLACE, model);
        NearbyPlacesLocationEventsFragment fragment = new NearbyPlacesLocationEventsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new NearbyPlacesLocationEventsFragmentPresenter();
        // Only instances made through newInstance have arguments. Any other instance gets null
        // from getArguments() and fails here.
        presenter.setSelectedPlace((NearbyPlacesAdapterModel) getArguments().getParcelable(ARG_SELECTED_PLACE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        adapter = new NearbyPlacesLocationEventsAdapter(getLayoutInflater());
        adapter.setOnItemClickListener(position -> {
            // TODO: unhandled case
            ToastHelp.textComingSoon();
        });
        DividerItemDecoration itemDecor = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // rvEvents must already be bound by this point, so the base onCreateView call above has to
        // run first.
        rvEvents.addItemDecoration(itemDecor);
        rvEvents.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvEvents.setAdapter(adapter);

        // Runs only after the adapter exists, since setupView writes the events into it.
        setupView(presenter);

        return v;
    }

    /**
     * Fill views with data.
     * @param presenter INearbyPlacesLocationEventsFragmentPresenter
     */
    void setupView(INearbyPlacesLocationEventsFragmentPresenter presenter) {
        if (this.presenter == null) {
            throw new NullArgumentException();
        }

        // Reads the events from the place the presenter holds, so a missing place in the arguments
        // fails here rather than showing an empty list.
        adapter.setDataSource(this.presenter.getSelectedPlace().getEventsAtThisLocation());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby_places_location_events;
    }
}
