// Stands in for Google Play Services Maps (com.google.android.gms:play-services-maps, not served), plain stand-in:
// a camera move (only a target position here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
