/*
 * Finds the device's location and saves it to the stored user and the server. The constructor
 * reads the stored user. getLocation shows loading and starts a GPS request. When a fix arrives,
 * the request is cancelled and the point is reverse-geocoded on a new thread. The first address's
 * country, state and city are saved locally and sent to the view. saveUserDetails posts the user
 * to the server, then sets RESULT_OK and finishes the activity. unbindView cancels any pending GPS
 * request.
 */
package com.belredex.allysian.ui.user.setting.user_location;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.UpdateProfileRequestSignUp;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.GPSTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class UserEditLocationPresenter extends Presenter<UserEditLocationView> {
    private GPSTracker gps;
    private ServerAPI serverAPI = Dependencies.getServerAPI();
    private List<String> listInfoAddr = new ArrayList<>();
    private UserDBEntity user;

    public UserEditLocationPresenter() {
        this.user = UserDBEntity.get();
    }

    @Override
    public void unbindView() {
        super.unbindView();
        // Stops a pending GPS request when the view detaches.
        if (gps != null) gps.cancelRequest();
    }

    public void getLocation() {
        UserEditLocationView view = view();
        if (view != null) {
            view.showLoadingTagsUI();
        }
        // view is used without a null check here, so getLocation needs a bound view.
        gps = new GPSTracker(view.getContext());
        gps.requestLocation(() -> {
            gps.cancelRequest();
            decodeLocationInThread();
        });

    }

    private void decodeLocationInThread() {
        UserEditLocationView view = view();
        // Geocoder.getFromLocation blocks, so decoding runs off the main thread; the view then
        // posts its own UI work.
        Thread decodeThread = new Thread(() -> {
            try {
                decodeLocation(view.getContext(), gps.getLatitude(), gps.getLongitude());
                if (view != null) view.showContentUI(listInfoAddr);
            } catch (IOException e) {
                e.printStackTrace();
                // The view is cast to Activity to post the toast and error state to the main
                // thread.
                if (view != null) ((Activity) view).runOnUiThread(() -> {
                    Toast.makeText(view.getContext(), R.string.location_cant_get_address, Toast.LENGTH_SHORT).show();
                    view.showErrorLoadingUI(e);
                });
            }
            if (view != null) view.hideLoadingTagsUI();
        });
        decodeThread.start();
    }

    private void decodeLocation(Context context, double latitude, double longitude) throws IOException {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(context, Locale.getDefault());
        // Asks for at most one address.
        addresses = geocoder.getFromLocation(latitude, longitude, 1);
        // No address known for this point
        if (addresses == null || addresses.isEmpty()) {
            // With no address, the user and list stay unchanged and the view still receives the
            // previous list, which starts out empty.
            return;
        }
        String city = addresses.get(0).getLocality();
        String state = addresses.get(0).getAdminArea();
        String country = addresses.get(0).getCountryName();
        // Address getters can return null, so any of these three fields may be saved as null.
        user.city = city;
        user.state = state;
        user.country = country;
        user.save();
        // Clearing keeps repeated decodes from growing the list; the order country, state, city is
        // what the activity copies by index.
        listInfoAddr.clear();
        listInfoAddr.add(country);
        listInfoAddr.add(state);
        listInfoAddr.add(city);
    }

    public void saveUserDetails() {
        UserEditLocationView view = view();
        if (view != null) view.showLoadingTagsUI();
        // Built from the stored user, including the city, state and country saved by
        // decodeLocation.
        UpdateProfileRequestSignUp requestModel = UpdateProfileRequestSignUp.fromUser(user);
        subscriptions.add(serverAPI.updateProfileV2ForPhone(user.user_id, requestModel).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    try {
                        if (view != null) {
                            Activity activity = (Activity) view;
                            // RESULT_OK is set before finish so the caller's result handler sees
                            // it.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showErrorLoadingUI(throwable);
                    }
                }));
    }
}
