package com.belredex.allysian.data.api.client;

/**
 * Returns constants, so every call yields the same server address and tenant name.
 */
class SkylabDock implements TypeFactory {

    @Override
    public String getServerAddress() {
        return "https://multitenant-api.service.example/";
    }

    @Override
    public String getTenantName() {
       return "new-age";
    }
}
