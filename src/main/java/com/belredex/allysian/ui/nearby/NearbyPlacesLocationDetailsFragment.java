/*
 * Shows the hours, street address, phone number and website of one nearby place, and turns taps on
 * them into map, dial and browser actions through its presenter. newInstance stores the place in
 * the arguments bundle, and onCreate reads it back into a new presenter, so the fragment must be
 * created through newInstance. onCreateView then fills each text view from the presenter. The
 * click handlers pass whatever text is currently shown back to the presenter.
 */
package com.belredex.allysian.ui.nearby;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseFragment;

public class NearbyPlacesLocationDetailsFragment extends BaseFragment implements NearbyPlacesLocationDetailsFragmentView {

  private static final String ARG_SELECTED_PLACE = "selected_place";
  private INearbyPlacesLocationDetailsFragmentPresenter presenter;

  @BindView(R.id.tvLocationHours) TextView hoursOfOperation;
  @BindView(R.id.tvLocationAddress) TextView locationStreetAddress;
  @BindView(R.id.tvLocationPhoneNumber) TextView locationPhoneNumber;
  @BindView(R.id.tvLocationWebAddress) TextView locationWebAddress;

  public NearbyPlacesLocationDetailsFragment() {}

  public static NearbyPlacesLocationDetailsFragment newInstance(NearbyPlacesAdapterModel location) {
    Bundle args = new Bundle();
    // The model goes into the arguments rather than a field, so it is restored when the system
    // recreates the fragment.
    args.putParcelable(ARG_SELECTED_PLACE, location);
    NearbyPlacesLocationDetailsFragment fragment = new NearbyPlacesLocationDetailsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new NearbyPlacesLocationDetailsFragmentPresenter(this);
    // getArguments() is null for a fragment built with the bare constructor, which would make this
    // line throw.
    NearbyPlacesAdapterModel location = getArguments().getParcelable(ARG_SELECTED_PLACE);
    presenter.setSelectedPlace(location);
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_nearby_places_location_details;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The bound text views are used right after this call, so the base implementation must already
    // have inflated getLayoutId() and bound them.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // A null or empty value leaves the layout's default text in place rather than blanking the
    // view.
    if (!TextUtils.isEmpty(presenter.getLocationHoursOfOperation()))
      hoursOfOperation.setText(presenter.getLocationHoursOfOperation());
    if (!TextUtils.isEmpty(presenter.getLocationStreetAddress()))
      locationStreetAddress.setText(presenter.getLocationStreetAddress());
    if (!TextUtils.isEmpty(presenter.getLocationPhoneNumber()))
      locationPhoneNumber.setText(presenter.getLocationPhoneNumber());
    if (!TextUtils.isEmpty(presenter.getLocationWebsite()))
      locationWebAddress.setText(presenter.getLocationWebsite());
    return view;
  }

  @OnClick({ R.id.ivLocationImage, R.id.locationAddressLayout }) void onStreetAddressClick() {
    // Sends the text the view currently shows, which is the layout's default text when the place
    // had no address.
    presenter.showLocationOnMap(locationStreetAddress.getText().toString());
  }

  @OnClick({ R.id.tvLocationPhoneNumber, R.id.ivPhone }) void onPhoneNumberClick() {
    presenter.callLocation(locationPhoneNumber.getText().toString());
  }

  @OnClick(R.id.locationWebsiteLayout) void onWebsiteClick() {
    presenter.viewLocationWebsite(locationWebAddress.getText().toString());
  }
}
