/*
 * Shows one location passed in as a serialized Location and lets the user favorite it. onCreate
 * reads the extra and finishes at once if it is absent; otherwise it fills the texts, the address
 * link and an image pager, and wires the heart. A favorite tap flips the Location object itself
 * and sends a set or delete request through LocationsPresenter, and back returns that same object
 * as the result. The presenter's View callbacks are empty, because this screen only sends requests
 * through the presenter and does not react to what comes back.
 */
package com.belredex.allysian.ui.locations;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.Location;
import com.belredex.allysian.data.api.models.LocationPlaceResponse;
import com.belredex.allysian.data.api.models.LocationsFilter;
import com.belredex.allysian.data.api.models.LocationsPlace;
import com.belredex.allysian.data.repository.LocationsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * One location of the Locations tab: its pictures, name, categories, distance and description,
 * with links to its address, and a heart that saves or removes it as a favorite. The location
 * comes in LOCATION_ITEM and goes back in it, with its favorite flag as the user left it.
 */
public class LocationDetailsActivity extends BaseActivity implements LocationsPresenter.View {

    /**
     * Key of the Location extra, used both for the incoming location and for the result.
     */
    public static final String LOCATION_ITEM = "location_item";
    public static final int LOCATION_DETAILS = 1488;

    @BindView(R.id.imgLike)
    ImageView imgFavorite;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtCategory)
    TextView txtCategory;
    @BindView(R.id.txtDistance)
    TextView txtDistance;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.dividerAddress)
    View dividerAddress;
    @BindView(R.id.linkAddress)
    View linkAddress;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.dividerCall)
    View dividerCall;
    @BindView(R.id.linkCall)
    View linkCall;
    @BindView(R.id.txtPhone)
    TextView txtPhone;
    @BindView(R.id.dividerWeb)
    View dividerWeb;
    @BindView(R.id.linkWeb)
    View linkWeb;
    @BindView(R.id.txtLink)
    TextView txtLink;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator_location_details)
    CirclePageIndicator circlePageIndicator;

    private LocationsPresenter locationsPresenter;
    private Location location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_details);

        // The presenter is bound before the extra is read, so even the early finish below leaves a
        // presenter for onDestroy to unbind.
        locationsPresenter = new LocationsPresenter(new LocationsDataRepository(Dependencies.getServerAPI()), this);
        locationsPresenter.bindView(this);

        if (getIntent().getExtras() != null) {
            location = (Location) getIntent().getExtras().getSerializable(LOCATION_ITEM);
        }
        // Every later step reads location, so without it the screen closes with no result set, and
        // the caller gets RESULT_CANCELED.
        if (location == null) {
            finish();
            return;
        }
        showLocation();
        imgFavorite.setOnClickListener(v -> onFavoriteClicked());
    }

    private void showLocation() {
        txtName.setText(location.title);
        txtCategory.setText(location.getCategories());
        // The distance is passed as a format argument to the location_mi string.
        txtDistance.setText(getString(R.string.location_mi, location.distance));
        txtDescription.setText(location.description);
        showFavorite();

        // An empty or null address hides both the link row and its divider.
        boolean hasAddress = !TextUtils.isEmpty(location.address);
        txtAddress.setText(location.address);
        linkAddress.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        dividerAddress.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        // A location record holds no phone number or web page, so those links stay hidden.
        linkCall.setVisibility(View.GONE);
        dividerCall.setVisibility(View.GONE);
        linkWeb.setVisibility(View.GONE);
        dividerWeb.setVisibility(View.GONE);

        List<String> imageUrls = new ArrayList<>();
        if (location.images != null) {
            for (Location.Image image : location.images) {
                // url wins over post_thumbnail, and an image with neither is skipped. For example,
                // three images, one with both empty, give two pages.
                String url = !TextUtils.isEmpty(image.url) ? image.url : image.post_thumbnail;
                if (!TextUtils.isEmpty(url)) imageUrls.add(url);
            }
        }
        viewpager.setAdapter(new ImagesPagerAdapter(imageUrls));
        circlePageIndicator.setViewPager(viewpager);
        // The dots show only for two or more pages; with zero or one page they are hidden.
        circlePageIndicator.setVisibility(imageUrls.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void showFavorite() {
        imgFavorite.setImageResource(location.is_favorite ? R.drawable.icn_big_heart_red : R.drawable.icn_big_heart_inactive);
    }

    /**
     * The flag flips first, as on the list rows, and the request follows.
     */
    private void onFavoriteClicked() {
        // Flipping the location object itself is what lets onBackPressed return the new state
        // without a separate field.
        location.is_favorite = !location.is_favorite;
        showFavorite();
        // The request follows the state after the flip: true sends setFavorite and false sends
        // deleteFavorite.
        if (location.is_favorite) {
            locationsPresenter.setFavorite(location.id);
        } else {
            locationsPresenter.deleteFavorite(location.id);
        }
    }

    @OnClick(R.id.linkAddress)
    protected void onAddressClicked() {
        // Both coordinates are needed for a geo URI. For example, latitude 40.7, longitude -74.0
        // and address 1 Main St give geo:40.7,-74.0?q=1%20Main%20St.
        if (location.latitude != null && location.longitude != null) {
            Uri uri = Uri.parse("geo:" + location.latitude + "," + location.longitude + "?q=" + Uri.encode(location.address));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The geo intent is launched only when some app handles it; otherwise control falls
            // through to the web map search by address.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                return;
            }
        }
        Navigator.openWebExternalURL(this, "https://www.google.com/maps/search/?api=1&query=" + Uri.encode(location.address));
    }

    @OnClick(R.id.linkCall)
    protected void onCallClicked() {
        // The number comes from the text view, not from location, and empty text does nothing.
        // ACTION_DIAL opens the dialer without placing the call.
        String phone = txtPhone.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    @OnClick(R.id.linkWeb)
    protected void onWebClicked() {
        // The link likewise comes from its text view, and empty text is ignored.
        String link = txtLink.getText().toString();
        if (!TextUtils.isEmpty(link)) {
            Navigator.openWebExternalURL(this, link);
        }
    }

    @OnClick(R.id.imgClose)
    protected void onCloseClicked() {
        // Goes through onBackPressed so that closing also returns the result.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The caller copies the favorite flag back onto its own row.
        Intent result = new Intent();
        // Set before super.onBackPressed finishes the activity, so the result reaches the caller.
        result.putExtra(LOCATION_ITEM, location);
        setResult(Activity.RESULT_OK, result);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate stopped before the presenter was created.
        if (locationsPresenter != null) locationsPresenter.unbindView(this);
        super.onDestroy();
    }

    @Override
    public void showLocations(ArrayList<Location> locations) {
    }

    @Override
    public void showCurrentLocation(String lat, String lon, String address) {
    }

    @Override
    public void showLoadingUi() {
    }

    @Override
    public void hideLoadingUi() {
    }

    @Override
    public void showErrorUi() {
    }

    @Override
    public void showFilters(LocationsFilter locationsFilter) {
    }

    @Override
    public void showIsFavorites(boolean isFavorite) {
    }

    @Override
    public void showPlaces(ArrayList<LocationsPlace> features) {
    }

    @Override
    public void showSavedPlaces(ArrayList<LocationPlaceResponse> features) {
    }

    @Override
    public void showPlace(LocationPlaceResponse place) {
    }

    @Override
    public void updateWL() {
    }

    /**
     * One page per picture of the location.
     */
    private class ImagesPagerAdapter extends PagerAdapter {
        private final List<String> urls;

        ImagesPagerAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a bare ImageView that fills the pager and is cropped to its size. The
            // view itself serves as the page key, which isViewFromObject compares by identity and
            // destroyItem removes.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AWSUtils.displayImage(container.getContext(), imageView, urls.get(position));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
