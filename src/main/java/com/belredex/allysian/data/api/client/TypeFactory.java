package com.belredex.allysian.data.api.client;

/**
 * A product (tenant) of the multitenant server: where it is and under which tenant name.
 */
interface TypeFactory {

    String getServerAddress();

    String getTenantName();
}
