// Stands in for Google Play Services Maps (com.google.android.gms:play-services-maps, not served), plain stand-in:
// called when a MapView's map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
