package com.belredex.allysian.data.api.models.spotlight;

/**
 * Meta data of the spotlight asset: the account shown in the spotlight.
 */
public class SpotlightAssetMetaData {
    public long spotlight_user_id;
}
