package com.belredex.allysian.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Turns coordinates into the address parts (city, state, country, ...) through the Geocoder. It
 * blocks, so callers run it off the main thread; the listener is the context.
 */
public class LatLonToAddress {

    public LatLonToAddress() {
    }

    /**
     * The context must implement {@link onFindAddressListener}: it gets the address lines, or an
     * error message when none was found.
     */
    public void coordinatesToAddress(Context context, double latitude, double longitude) {
        onFindAddressListener listener = context instanceof onFindAddressListener ? (onFindAddressListener) context : null;
        if (listener == null) {
            return;
        }
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                listener.addressEventError("No address found");
                return;
            }
            Address address = addresses.get(0);
            ArrayList<String> info = new ArrayList<>();
            addPart(info, address.getLocality());
            addPart(info, address.getAdminArea());
            addPart(info, address.getCountryName());
            addPart(info, address.getPostalCode());
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addPart(info, address.getAddressLine(i));
            }
            listener.foundAddressEvent(info);
        } catch (IOException | IllegalArgumentException e) {
            listener.addressEventError(e.getMessage());
        }
    }

    private static void addPart(List<String> info, String part) {
        if (part != null && !part.isEmpty()) {
            info.add(part);
        }
    }

    public interface onFindAddressListener {
        void foundAddressEvent(ArrayList<String> info);

        void addressEventError(String errorMessage);
    }
}
