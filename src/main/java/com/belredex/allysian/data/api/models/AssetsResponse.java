package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.AssetData;

import java.util.List;

/**
 * The pictures shared in a chat room.
 */
public class AssetsResponse {
    public int count;
    public List<AssetData> results;
}
