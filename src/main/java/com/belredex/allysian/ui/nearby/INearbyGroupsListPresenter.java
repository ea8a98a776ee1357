/*
 * Declares the group side of the nearby search. It covers per-location group counts, a search
 * filtered by ownership types, tags, location and radius, a second search form without the album
 * argument, an enabled flag, and the start index of the current group page.
 */
package com.belredex.allysian.ui.nearby;

import android.location.Location;

import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.responses.AlbumFullResponse;

import java.util.List;

import javax.annotation.Nullable;

public interface INearbyGroupsListPresenter {
    List<INearbyListConnectionsPresenter.NearbyLocationCounts> getNearbyGroupLocationCounts();
    
    /**
     * staticAlbum may be null, as its annotation allows. The other arguments carry no such mark.
     */
    void searchForGroupsNearby(@Nullable AlbumFullResponse staticAlbum, List<Ownership> ownershipTypes, String currentSearchTags,
                               Location myLocation, Double currentSearchRadius, boolean isAnonymous);

    void searchForGroupsNearbyAndAllGroup(List<Ownership> ownershipTypes, String currentSearchTags, Location myLocation, Double currentSearchRadius, boolean isAnonymous);

    void setNearmeGroupsEnabled(Boolean nearmeGroupsEnabled);

    Boolean getNearmeGroupsEnabled();

    int getCurrentGroupStartIndex();
}
