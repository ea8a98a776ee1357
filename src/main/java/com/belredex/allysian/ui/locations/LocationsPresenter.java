/*
 * Connects a locations screen to LocationsRepository and GPSTracker. Each repository request
 * builds an Rx pipeline that runs on the io scheduler and delivers results on the Android main
 * thread, where they go to the attached View's show and hide callbacks. The user id and tenant are
 * read once in the constructor and sent with the repository calls. Each repository subscription is
 * added to the subscriptions collection inherited from Presenter. The current position comes from
 * GPSTracker and is reverse-geocoded into an address line before it reaches the view.
 */
package com.belredex.allysian.ui.locations;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.client.ProductFactory;
import com.belredex.allysian.data.api.models.Location;
import com.belredex.allysian.data.api.models.LocationPlaceResponse;
import com.belredex.allysian.data.api.models.LocationsFilter;
import com.belredex.allysian.data.api.models.LocationsPlace;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.enums.LocationsStatisticAction;
import com.belredex.allysian.data.enums.LocationsStatisticType;
import com.belredex.allysian.domain.repository.LocationsRepository;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.GPSTracker;
import com.belredex.allysian.utils.listener.ListenerUpdateWL;
import com.altazo.sdk.helpers.LogCat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationsPresenter extends Presenter<LocationsPresenter.View> {

    /**
     * Tenant name taken from ProductFactory at construction; every repository call below passes
     * it.
     */
    private String tenant;
    private String userId;

    private LocationsRepository locationsRepository;
    /**
     * Kept in a field so the request callback can cancel the request and read the coordinates from
     * the same tracker.
     */
    private GPSTracker gps;

    private Context context;

    interface View extends MvpView, ListenerUpdateWL {
        void showLocations(ArrayList<Location> locations);

        void showCurrentLocation(String lat, String lon, String address);

        void showLoadingUi();

        void hideLoadingUi();

        void showErrorUi();

        void showFilters(LocationsFilter locationsFilter);

        void showIsFavorites(boolean is_favorite);

        void showPlaces(ArrayList<LocationsPlace> features);

        void showSavedPlaces(ArrayList<LocationPlaceResponse> features);

        void showPlace(LocationPlaceResponse place);
    }

    LocationsPresenter(LocationsRepository locationsRepository, Context context) {
        this.context = context;
        this.locationsRepository = locationsRepository;

        UserDBEntity user = UserDBEntity.get();
        // With no stored user, userId becomes "", and requests still go out with that empty id.
        userId = user == null ? "" : user.user_id;

        tenant = ProductFactory.getInstance(this.context).getTenantName();
    }

    /**
     * Does nothing when no view is attached. Each call creates a new tracker and replaces the
     * previous one in gps.
     */
    public void getCurrentLocation() {
        View view = view();
        if (view != null) {
            gps = new GPSTracker(view.getContext());
            gps.requestLocation(() -> {
                // The request is cancelled as soon as its callback runs, then the coordinates are
                // passed as strings to getAddressLocation.
                gps.cancelRequest();
                double lat = gps.getLatitude();
                double lon = gps.getLongitude();
                getAddressLocation(String.valueOf(lat), String.valueOf(lon));
            });
        }
    }

    /**
     * lat and lon are parsed with Double.valueOf, so a non-numeric string throws inside the try
     * and lands in the catch below.
     */
    public void getAddressLocation(String lat, String lon) {
        View view = view();
        if (view == null) return;

        Geocoder geocoder;
        geocoder = new Geocoder(view.getContext(), Locale.getDefault());
        try {
            // Asks for at most one address. An empty result list makes get(0) throw, and Geocoder
            // I/O failures also throw; both are handled by the catch.
            Address addressFull = geocoder.getFromLocation(Double.valueOf(lat), Double.valueOf(lon), 1).get(0);
            view.showCurrentLocation(lat, lon, addressFull.getAddressLine(0));
        } catch (Exception e) {
            // On any failure the view still gets the coordinates, with the not-found text in place
            // of an address, and the loading UI is hidden.
            view.showCurrentLocation(lat, lon, view.getContext().getString(R.string.location_not_found));
            view.hideLoadingUi();
        }
    }

    public void searchLocation(String address) {
        // The view is captured once, at call time, and the callbacks use that reference even if
        // the view changes later.
        View view = view();
        // Queries shorter than two characters send no request, for example "a". address must not
        // be null.
        if (address.isEmpty() || address.length() <= 1) return;

        // Results go to showPlaces after the loading UI is hidden. Failures only call showErrorUi.
        subscriptions.add(
                locationsRepository.searchLocations(address, userId, tenant)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(results -> {
                            if (view != null) {
                                view.hideLoadingUi();
                                view.showPlaces(results);
                            }

                        }, throwable -> {
                            if (view != null) {
                                view.showErrorUi();
                            }
                        })
        );
    }

    /**
     * Loads the user's saved places for this tenant and passes them to showSavedPlaces.
     */
    public void getPaces() {
        View view = view();

        subscriptions.add(
                locationsRepository.getPlaces(userId, tenant)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(results -> {
                            if (view != null) {
                                view.hideLoadingUi();
                                view.showSavedPlaces(results);
                            }

                        }, throwable -> {
                            if (view != null) {
                                view.showErrorUi();
                            }
                        })
        );
    }

    public void setPlace(String placeID) {
        View view = view();
        // A null or empty place id returns before any request is made.
        if (placeID == null || placeID.isEmpty()) {
            return;
        }
        subscriptions.add(
                locationsRepository.setPlace(userId, placeID, tenant)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (view != null) {
                                view.hideLoadingUi();
                                view.showPlace(response);
                            }
                        }, throwable -> {
                            if (view != null) {
                                view.showErrorUi();
                            }
                        })
        );
    }

    /**
     * Marks a location as a favorite on the server. The view is updated only by hiding the loading
     * UI; the adapter has already flipped the heart locally.
     */
    void setFavorite(int location_id) {
        View view = view();

        subscriptions.add(
                locationsRepository.setLocationsFavorites(userId, location_id, tenant)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(location -> {
                            if (view != null) {
                                view.hideLoadingUi();
                            }
                            // Sent on every successful response, even when no view is attached. A
                            // failure sends no analytics event.
                            AltazoManager.getInstance().sendAnalytics("Usage", "Places", "Favorite");
                    }, throwable -> {
                            if (view != null) {
                                view.showErrorUi();
                            }
                        })
        );
    }

    /**
     * Mirror of setFavorite that removes the favorite and records an "Unfavorite" analytics event.
     */
    void deleteFavorite(int location_id) {
        View view = view();

        subscriptions.add(
                locationsRepository.deleteLocationsFavorites(userId, location_id, tenant)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(location -> {
                            if (view != null) {
                                view.hideLoadingUi();
                            }
                            AltazoManager.getInstance().sendAnalytics("Usage", "Places", "Unfavorite");
                        }, throwable -> {
                            if (view != null) {
                                view.showErrorUi();
                            }
                        })
        );
    }

    /**
     * Uses the same request as getFavoriteLocations, with no category or subcategory filter, but
     * only reports whether any favorites exist. It shows no loading UI, and errors are ignored.
     */
    void getFavoritesForIcon(String lat, String lon) {
        View view = view();

        subscriptions.add(
                locationsRepository.getFavoriteLocations(userId, lat, lon,
                        tenant, 10000, getCategoriesFilter(new ArrayList<>()), "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(locations -> {
                            if (view != null) {
                                view.showIsFavorites(locations.size() > 0);
                            }
                        }, throwable -> {

                        })
        );
    }

    void getFavoriteLocations(String lat, String lon) {
        // Unfiltered overload: an empty category list and subcategory 0 both become "" in the
        // request.
        getFavoriteLocations(lat, lon, new ArrayList<>(), 0);
    }

    /**
     * A subCategoryId of 0 means no subcategory filter and is sent as ""; any other value is sent
     * as its decimal text, for example 7 becomes "7". Category ids are joined by
     * getCategoriesFilter.
     */
    void getFavoriteLocations(String lat, String lon, List<Integer> categoryId, int subCategoryId) {
        View view = view();

        subscriptions.add(
                locationsRepository.getFavoriteLocations(userId, lat, lon,
                        tenant, 10000, getCategoriesFilter(categoryId), subCategoryId == 0 ? "" : subCategoryId + "")
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> {
                            // doOnSubscribe shows the loading UI when the subscription starts,
                            // before any result arrives.
                            if (view != null) {
                                view.showLoadingUi();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(locations -> {
                            if (view != null) {
                                // An empty list is treated like a failure: showErrorUi is called
                                // and the loading UI is not hidden by this branch.
                                if (locations.size() > 0) {
                                    view.hideLoadingUi();
                                    view.showLocations(locations);
                                } else {
                                    view.showErrorUi();
                                }
                            }
                        }, throwable -> {
                            if (view != null) {
                                view.showErrorUi();
                            }
                        })
        );
    }

    void getLocations(String lat, String lon) {
        getLocations(lat, lon, new ArrayList<>(), 0);
    }

    void getLocations(String lat, String lon, List<Integer> categoryId, int subCategoryId) {
        View view = view();
        //TODO: replace locations with Altazo
        LogCat.d(LocationsPresenter.class.getSimpleName(),
                "TODO: replace \"locations\" with Altazo");
    }

    /**
     * Joins ids with commas and no spaces, for example [3, 5, 8] gives "3,5,8" and [3] gives "3".
     * A null or empty list gives "".
     */
    private String getCategoriesFilter(List<Integer> categoryId) {
        StringBuilder category_id = new StringBuilder();
        if (categoryId == null || categoryId.size() == 0) {
            return category_id.toString();
        }
        for (int i = 0; i < categoryId.size(); i++) {
            category_id.append(i == 0 ? "" : ",").append(categoryId.get(i));
        }
        return category_id.toString();
    }

    /**
     * Filters depend only on the tenant, not on the user. The loading UI is shown at subscribe
     * time and hidden when the filters arrive.
     */
    void getFilters() {
        View view = view();

        subscriptions.add(
                locationsRepository.getLocationsFilters(tenant)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> {
                            if (view != null) {
                                view.showLoadingUi();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(locationsFilter -> {
                            if (view != null) {
                                view.hideLoadingUi();
                                view.showFilters(locationsFilter);
                            }
                        }, throwable -> {
                            if (view != null) {
                                view.showErrorUi();
                            }
                        })
        );
    }

    /**
     * Fire-and-forget: a successful response is ignored. type and action are sent as their
     * toString() values. A failure is only logged, under the tag "Dependencies", and only while a
     * view is attached.
     */
    void sendStatistic(int location_id, LocationsStatisticType type, LocationsStatisticAction action) {
        View view = view();

        subscriptions.add(
                locationsRepository.sendStatistic(location_id, userId, tenant, type.toString(), action.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(filter -> {
                        }, throwable -> {
                            if (view != null) {
                                Log.e("Dependencies", throwable.toString());
                            }
                        })
        );
    }
}
