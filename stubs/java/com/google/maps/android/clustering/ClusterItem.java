// Stands in for android-maps-utils (com.google.maps.android:android-maps-utils; served, but it needs the Maps SDK,
// which is not served), plain stand-in: an item shown on the map by a ClusterManager.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
