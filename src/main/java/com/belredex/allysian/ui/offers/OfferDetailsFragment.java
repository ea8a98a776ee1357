/*
 * Shows one offer's details and forwards map requests to the presenter. The offer id arrives
 * through fragment arguments, and onCreateView asks the presenter for the details. The presenter
 * later calls updateOfferDetails with a data model or null, and updateUI copies each non-empty
 * field into the bound views. The map button sends the model's locations back to the presenter to
 * open a map.
 */
package com.belredex.allysian.ui.offers;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.utils.AWSUtils;

public class OfferDetailsFragment extends BaseFragment implements OfferDetailsContract.View {

    private static final String TAG = OfferDetailsFragment.class.getName();

    // the fragment initialization parameters, e.g. ARG_PARAM1
    private static final String ARG_PARAM1 = "OFFER_ID";
    private static final String ARG_PARAM2 = "param2";

    private Long offerId;
    private String mParam2;

    /**
     * Sentinel stored in the arguments when no id is given; fetchOfferDetails sends no request for
     * this id.
     */
    private static final Long BAD_OFFER_ID = -1L;

    private OfferDetailsDataModel offerDetailsDataModel;

    private OfferDetailsContract.Presenter presenter = null;

    @BindView(R.id.tvOfferTitle) TextView offerTitle;
    @BindView(R.id.ivOfferImage) ImageView offerImage;
    @BindView(R.id.tvOfferFinePrint) TextView offerFinePrint;
    @BindView(R.id.ivOfferQrImage) ImageView offerQrImage;
    @BindView(R.id.tvShopOnlineUrl) TextView shopOnlineUrl;

    public OfferDetailsFragment() {
    }

    /**
     * The presenter is held only in this field, set by this constructor; the no-argument
     * constructor leaves it null, and fetchOfferDetails then only logs an error.
     */
    public OfferDetailsFragment(OfferDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static OfferDetailsFragment newInstance(Long offerId, OfferDetailsContract.Presenter presenter) {
        OfferDetailsFragment fragment = new OfferDetailsFragment(presenter);
        Bundle args = new Bundle();
        // A null id is stored as -1 because Bundle holds a primitive long here.
        args.putLong(ARG_PARAM1, offerId != null ? offerId : BAD_OFFER_ID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            offerId = getArguments().getLong(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() != null) {
            // Reads the id again from the same arguments; a missing key gives 0, not the -1
            // sentinel.
            offerId = getArguments().getLong(ARG_PARAM1);
        }

        // On first creation no model has arrived yet, so this call changes nothing; it fills the
        // views only when a model is already held.
        updateUI();
        fetchOfferDetails(offerId, presenter);

        return fragmentView;
    }

    private void fetchOfferDetails(Long offerId, OfferDetailsContract.Presenter presenter) {
        if (presenter != null) {
            // Example: an id of -1, from an activity started without an id, logs an error and
            // sends no request.
            if (offerId != null && !offerId.equals(BAD_OFFER_ID)) {
                presenter.fetchOfferDetails(offerId);
            } else {
                Log.e(TAG, TAG + " was created without an offer ID and cannot fetch!");
            }
        } else {
            Log.e(TAG, TAG + " cannot fetch offer details without a Presenter!");
        }
    }

    @Override
    public void updateOfferDetails(OfferDetailsDataModel offerDetailsDataModel) {
        this.offerDetailsDataModel = offerDetailsDataModel;
        // Null means the fetch failed; the stored model is cleared, so updateUI leaves the views
        // as they are.
        if (offerDetailsDataModel == null) {
            Log.w(TAG, TAG + " was unable to fetch offer details for Offer ID: " + offerId.toString());
        }
        updateUI();
    }

    private void updateUI() {
        // Each field is applied only when non-empty, so a missing value keeps whatever the layout
        // or an earlier update put there.
        if (offerDetailsDataModel != null) {
            if (!TextUtils.isEmpty(offerDetailsDataModel.getOfferDetailsTitle())) {
                offerTitle.setText(offerDetailsDataModel.getOfferDetailsTitle());
            }
            if (!TextUtils.isEmpty(offerDetailsDataModel.getOfferDetailsImageUrl())) {
                // Transparent while loading, fitted inside the view, and a gray color when loading
                // fails.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(android.R.color.transparent)
                        .fitCenter()
                        .error(R.color.place_holder_gray);
                Glide.with(getContext()).load(offerDetailsDataModel.getOfferDetailsImageUrl()).apply(requestOptions).into(offerImage);
            }
            if (!TextUtils.isEmpty(offerDetailsDataModel.getOfferDetailsFinePrint())) {
                offerFinePrint.setText(offerDetailsDataModel.getOfferDetailsFinePrint());
            }
            if (!TextUtils.isEmpty(offerDetailsDataModel.getOfferDetailsQrCodeUrl())) {
                AWSUtils.displayImage(getContext(), offerQrImage, offerDetailsDataModel.getOfferDetailsQrCodeUrl());
            }
            // An empty link hides the view with INVISIBLE, which keeps its space in the layout.
            if (!TextUtils.isEmpty(offerDetailsDataModel.getOfferDetailsWebStoreLink())) {
                shopOnlineUrl.setText(offerDetailsDataModel.getOfferDetailsWebStoreLink());
                shopOnlineUrl.setVisibility(View.VISIBLE);
            } else {
                shopOnlineUrl.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick(R.id.map_button)
    public void showOfferLocationsOnMap() {
        // Clicks before the details arrive, or after a failed fetch, do nothing.
        if (offerDetailsDataModel != null) {
            presenter.showLocationsOnMap(offerDetailsDataModel.getOfferLocations());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offer_details;
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

}
