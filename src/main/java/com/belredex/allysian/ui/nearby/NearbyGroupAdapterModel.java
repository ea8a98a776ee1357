package com.belredex.allysian.ui.nearby;

import androidx.annotation.Nullable;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.altazo.sdk.responses.AlbumFullResponse;

/**
 * Wraps one album response. With the no-argument constructor altazoData stays null, and the
 * getters return a null name and icon and a count of 0.
 */
class NearbyGroupAdapterModel {
    private AlbumFullResponse altazoData;

    @Nullable
    public String getGroupName() {
        return altazoData != null ? altazoData.getTitle() : null;
    }

    @Nullable
    public Integer getMemberCount() {
        return altazoData != null ? altazoData.getUserCount() : Integer.valueOf(0);
    }

    @Nullable
    public String getGroupIconUrl() {
        return altazoData != null ? altazoData.getCoverAsset().getCoverURL() : null;
    }

    /**
     * True when the user is an admin of this album, or when loggedInAdmin is true.
     */
    public boolean isAdmin() {
        return (altazoData != null && altazoData.isAlbumAdmin()) || UserDBEntity.loggedInAdmin();
    }

    public AlbumFullResponse getAltazoData() {
        return altazoData;
    }

    public NearbyGroupAdapterModel() {
    }

    public NearbyGroupAdapterModel(AlbumFullResponse altazoData) {
        this.altazoData = altazoData;
    }
}
