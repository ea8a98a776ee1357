/*
 * Shows a Google map of referral activity in one of four modes (combined influence, ripple, shares
 * or sign-ups), chosen by a string extra. start packs the mode and a ReferralModel into the
 * intent; onCreate reads them back, forwards lifecycle calls to the MapView and requests the map
 * asynchronously. When onMapReady fires, setupMapUi sets the title, hides the legend rows that do
 * not apply, drops one custom marker per referral location and writes the counts. Each marker icon
 * is an 80-pixel bitmap with a drawable and a white count drawn on it.
 */
package com.belredex.allysian.ui.user.maps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.ReferralModel;
import com.belredex.allysian.data.api.models.ReferralUserModel;
import com.belredex.allysian.ui.base.BaseActivity;

public class MyInfluenceMapActivity extends BaseActivity implements MyInfluenceMapView, OnMapReadyCallback {

    @BindView(R.id.mapView)
    MapView mapView;

    @BindView(R.id.llLabelHeader)
    LinearLayout llLabelHeader;

    @BindView(R.id.llLabelDescription)
    LinearLayout llLabelDescription;
    @BindView(R.id.llNormalAct)
    LinearLayout llNormalAct;
    @BindView(R.id.llHighAct)
    LinearLayout llHighAct;
    @BindView(R.id.llLowAct)
    LinearLayout llLowAct;

    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvRippleNumber)
    AppCompatTextView tvRippleNumber;
    @BindView(R.id.tvSharedNumber)
    AppCompatTextView tvSharedNumber;
    @BindView(R.id.tvSignUpsNumber)
    AppCompatTextView tvSignUpsNumber;

    /**
     * MAP_KEY is both the intent extra name and the value for the combined map; the other three
     * constants are used only as values.
     */
    public static final String MAP_KEY = "MAP_KEY";
    public static final String RIPPLE_MAP_KEY = "RIPPLE_MAP_KEY";
    public static final String SHARES_MAP_KEY = "SHARES_MAP_KEY";
    public static final String SIGNUPS_MAP_KEY = "SIGNUPS_MAP_KEY";

    public static final String REFERRALS_KEY = "REFERRALS_KEY";

    private String mapType;
    private ReferralModel referralModel;

    /**
     * Toggles the legend description between GONE and VISIBLE; if it is INVISIBLE, neither branch
     * matches and nothing changes.
     */
    @OnClick(R.id.llLabelHeader)
    void onAgendaClick() {
        if (llLabelDescription.getVisibility() == View.GONE) {
            llLabelDescription.setVisibility(View.VISIBLE);
        } else if (llLabelDescription.getVisibility() == View.VISIBLE) {
            llLabelDescription.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ivFilter)
    void onFilterClick() {
        MapFilterActivity.start(this);
    }

    @OnClick(R.id.ivClose)
    void onCloseClick() {
        super.onBackPressed();
    }

    public static void start(Context context, String type, ReferralModel referralModel) {
        Intent intent = new Intent(context, MyInfluenceMapActivity.class);
        // The model is put even when null, and onCreate reads it back with getParcelableExtra.
        intent.putExtra(REFERRALS_KEY, referralModel);
        // The switch acts as a whitelist: each recognised type is stored under MAP_KEY as itself,
        // e.g. SHARES_MAP_KEY gives MAP_KEY=SHARES_MAP_KEY. An empty or unknown type stores no
        // mode.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case MAP_KEY:
                    intent.putExtra(MAP_KEY, MAP_KEY);
                    break;
                case RIPPLE_MAP_KEY:
                    intent.putExtra(MAP_KEY, RIPPLE_MAP_KEY);
                    break;
                case SHARES_MAP_KEY:
                    intent.putExtra(MAP_KEY, SHARES_MAP_KEY);
                    break;
                case SIGNUPS_MAP_KEY:
                    intent.putExtra(MAP_KEY, SIGNUPS_MAP_KEY);
                    break;
            }
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_influence_map);
        // MapView needs the activity lifecycle forwarded to it, starting here with onCreate and
        // the saved state; the matching calls follow in the overrides below.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        // Null when start got an empty or unknown type, which makes setupMapUi skip every mode.
        mapType = getIntent().getStringExtra(MAP_KEY);
        referralModel = getIntent().getParcelableExtra(REFERRALS_KEY);
        setupMap();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        // Stop and destroy reach the MapView before the activity's own super call, whereas start
        // and resume reach it after.
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    private void setupMap() {
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        setupMapUi(googleMap);
    }

    private void setupMapUi(GoogleMap googleMap) {
        // Each mode sets the title, hides legend rows and adds markers only for non-null lists. A
        // null referralModel still changes the title and rows but adds no markers or counts.
        if (!TextUtils.isEmpty(mapType)) {
            switch (mapType) {
                case RIPPLE_MAP_KEY: {
                    tvTitle.setText("Ripple Map");
                    // Ripple mode leaves llLowAct as the layout set it, and each ripple marker is
                    // labelled 1.
                    llHighAct.setVisibility(View.GONE);
                    llNormalAct.setVisibility(View.GONE);
                    if (referralModel != null && referralModel.rippleList != null) {
                        for (ReferralUserModel data : referralModel.rippleList) {
                            LatLng latLng = new LatLng(data.latitude, data.longitude);
                            googleMap.addMarker(getCustomMarker(latLng, R.drawable.icn_profile_ripple, 1));
                        }
                        // The count text is the number followed by X, e.g. rippleCount 12 shows
                        // 12X.
                        tvRippleNumber.setText(referralModel.rippleCount + "X");
                    }
                    break;
                }
                case SHARES_MAP_KEY: {
                    tvTitle.setText("Shares Map");
                    llNormalAct.setVisibility(View.GONE);
                    llLowAct.setVisibility(View.GONE);
                    if (referralModel != null) {
                        if (referralModel.sharesList != null) {
                            for (ReferralUserModel data : referralModel.sharesList) {
                                LatLng latLng = new LatLng(data.latitude, data.longitude);
                                // Every shares marker carries the total sharesCount, e.g. three
                                // shares with sharesCount 3 give three markers each labelled 3.
                                googleMap.addMarker(getCustomMarker(latLng, R.drawable.circle_purple, referralModel.sharesCount));
                            }
                        }
                        // Unlike ripple and sign-ups, this count is written whenever referralModel
                        // exists, even if sharesList is null.
                        tvSharedNumber.setText(referralModel.sharesCount + "X");
                    }
                    break;
                }
                case SIGNUPS_MAP_KEY: {
                    tvTitle.setText("Signups Map");
                    llHighAct.setVisibility(View.GONE);
                    llLowAct.setVisibility(View.GONE);
                    if (referralModel != null && referralModel.signUpsList != null) {
                        for (ReferralUserModel data : referralModel.signUpsList) {
                            LatLng latLng = new LatLng(data.latitude, data.longitude);
                            googleMap.addMarker(getCustomMarker(latLng, R.drawable.circle_yelow, 1));
                        }
                        tvSignUpsNumber.setText(referralModel.signUpsCount + "X");
                    }
                    break;
                }
                case MAP_KEY: {
                    tvTitle.setText("Influence Map");
                    // Combined mode shows all three legend rows and draws shares, then ripple,
                    // then sign-up markers, before writing all three counts.
                    llHighAct.setVisibility(View.VISIBLE);
                    llNormalAct.setVisibility(View.VISIBLE);
                    llLowAct.setVisibility(View.VISIBLE);

                    if (referralModel != null) {
                        if (referralModel.sharesList != null) {
                            for (ReferralUserModel data : referralModel.sharesList) {
                                LatLng latLng = new LatLng(data.latitude, data.longitude);
                                googleMap.addMarker(getCustomMarker(latLng, R.drawable.circle_purple, referralModel.sharesCount));
                            }
                        }
                        if (referralModel.rippleList != null) {
                            for (ReferralUserModel data : referralModel.rippleList) {
                                LatLng latLng = new LatLng(data.latitude, data.longitude);
                                googleMap.addMarker(getCustomMarker(latLng, R.drawable.icn_profile_ripple, 1));
                            }
                        }
                        if (referralModel.signUpsList != null) {
                            for (ReferralUserModel data : referralModel.signUpsList) {
                                LatLng latLng = new LatLng(data.latitude, data.longitude);
                                googleMap.addMarker(getCustomMarker(latLng, R.drawable.circle_yelow, 1));
                            }
                        }
                        tvSharedNumber.setText(referralModel.sharesCount + "X");
                        tvSignUpsNumber.setText(referralModel.signUpsCount + "X");
                        tvRippleNumber.setText(referralModel.rippleCount + "X");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Builds an 80 by 80 ARGB bitmap and draws the icon at its top-left corner. The count follows
     * in white 35-pixel text with its baseline at (25, 50), and the marker is anchored at its
     * bottom centre so its tip sits on latLng. Text starts at x=25, so longer counts extend
     * rightwards and anything past 80 pixels is cut off.
     */
    private MarkerOptions getCustomMarker(LatLng latLng, int drawableRes, int count) {
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bmp = Bitmap.createBitmap(80, 80, conf);
        Canvas canvas1 = new Canvas(bmp);

        // paint defines the text color and size
        Paint color = new Paint();
        color.setTextSize(35);
        color.setColor(Color.WHITE);

        Drawable drawable = ContextCompat.getDrawable(this, drawableRes);
        Bitmap bitmap = drawableToBitmap(drawable);
        // modify canvas
        canvas1.drawBitmap(bitmap, 0,
                0, color);
        canvas1.drawText(String.valueOf(count), 25, 50, color);

        return new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bmp))
                .anchor(0.5f, 1);
    }

    /**
     * A BitmapDrawable returns its existing bitmap, drawn unscaled by the caller. Any other
     * drawable, such as a shape, is painted into a new 80 by 80 bitmap by stretching its bounds to
     * the canvas.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(80, 80, conf);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }
}
