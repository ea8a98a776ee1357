package com.belredex.allysian.data.api.client;

/**
 * The tenant entered on the planet selection screen. It lives on the same multitenant server as
 * the default product; only the tenant name differs.
 */
public class PortalProduct implements TypeFactory {

    /** Name of the chosen tenant; empty until one is chosen. */
    public static String TENANT_NAME = "";

    public static void setTenantName(String tenantName) {
        TENANT_NAME = tenantName == null ? "" : tenantName;
    }

    @Override
    public String getServerAddress() {
        return new SkylabDock().getServerAddress();
    }

    @Override
    public String getTenantName() {
        return TENANT_NAME;
    }
}
