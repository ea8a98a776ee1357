package com.belredex.allysian.data.api.models;

import org.parceler.Parcel;

/**
 * An uploaded asset attached to a chat message.
 */
@Parcel
public class ChatMessageAsset {
    public String asset_id;
    public String uuid;

    public ChatMessageAsset() {
    }

    public ChatMessageAsset(String assetId, String uuid) {
        this.asset_id = assetId;
        this.uuid = uuid;
    }
}
