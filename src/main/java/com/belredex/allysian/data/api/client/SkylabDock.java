package com.belredex.allysian.data.api.client;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;

/**
 * The default product: the multitenant server is the one ServerAPI reaches (the setting
 * server_api_url), under a fixed tenant name.
 */
class SkylabDock implements TypeFactory {

    @Override
    public String getServerAddress() {
        return SkylabApplication.getInstance().getString(R.string.server_api_url);
    }

    @Override
    public String getTenantName() {
       return "new-age";
    }
}
