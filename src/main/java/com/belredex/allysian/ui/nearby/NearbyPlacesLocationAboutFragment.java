/*
 * Shows the full description of one selected place in a single text view. newInstance stores the
 * place in the fragment arguments, onCreate hands it to a new presenter, and onCreateView writes
 * the presenter's description into tvLocationAbout. The fragment has to be created through
 * newInstance, because onCreate reads the place from getArguments().
 */
package com.belredex.allysian.ui.nearby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseFragment;

import freemarker.template.utility.NullArgumentException;

public class NearbyPlacesLocationAboutFragment extends BaseFragment implements NearbyPlacesLocationAboutFragmentView {

    private static final String ARG_SELECTED_PLACE = "selected_place";

    @BindView(R.id.tvLocationAbout)
    TextView tvLocationAbout;

    private INearbyPlacesLocationAboutPresenter presenter;

    /**
     * Keeping the place in the arguments Bundle rather than in a field lets it survive the system
     * recreating the fragment.
     */
    public static NearbyPlacesLocationAboutFragment newInstance(NearbyPlacesAdapterModel selectedPlace) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SELECTED_PLACE, selectedPlace);

        NearbyPlacesLocationAboutFragment fragment = new NearbyPlacesLocationAboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate, which runs before onCreateView, so setupView finds a presenter that
        // already holds the place.
        presenter = new NearbyPlacesLocationAboutPresenter();

        // setup presenter's properties from argument
        presenter.setSelectedPlace((NearbyPlacesAdapterModel) getArguments().getParcelable(ARG_SELECTED_PLACE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // initialize view
        setupView(presenter);

        return v;
    }

    /**
     * setup view
     */
    void setupView(INearbyPlacesLocationAboutPresenter presenter) {
        // check if presenter is null
        if (this.presenter == null) {
            throw new NullArgumentException();
        }

        // set about description
        tvLocationAbout.setText(presenter.getLocationAboutDescription());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby_places_location_about;
    }
}
