package com.belredex.allysian.data.entities;

import org.parceler.Parcel;

import ul.helpers.imagepicker.MediaItem;

/**
 * A file attached to a chat message: uploaded (file_url and the S3 path and names) or, while it
 * is being sent, the local picture it was made from.
 */
@Parcel
public class AssetData {
    public String asset_id;
    public String type;
    public String file_url;
    public String file_path;
    public String file_name;
    public String file_name_small;
    public boolean is_local;
    public String local_path;

    public AssetData() {
    }

    public AssetData(boolean isLocal, MediaItem mediaItem) {
        this.is_local = isLocal;
        this.local_path = mediaItem.path;
    }
}
