/*
 * Nests the new asset's id and file URL under asset.
 */
package com.belredex.allysian.data.api.models;

/**
 * The uploaded chat asset.
 */
public class UploadAssetResponse {

    public Asset asset;

    public static class Asset {
        public String asset_id;
        public String file_url;
    }
}
