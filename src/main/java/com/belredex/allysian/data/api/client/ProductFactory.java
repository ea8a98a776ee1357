package com.belredex.allysian.data.api.client;

import android.content.Context;
import android.text.TextUtils;

/**
 * Gives the product the app runs as: the tenant chosen on the planet selection screen (kept in
 * ENVIRONMENT/planet_logged) or, when none was chosen, the default product of SkylabDock.
 */
public class ProductFactory implements TypeFactory {

    private final TypeFactory product;

    private ProductFactory(TypeFactory product) {
        this.product = product;
    }

    public static ProductFactory getInstance(Context context) {
        if (TextUtils.isEmpty(PortalProduct.TENANT_NAME) && context != null) {
            String planet = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE)
                    .getString("planet_logged", null);
            if (!TextUtils.isEmpty(planet)) {
                PortalProduct.setTenantName(planet);
            }
        }
        return new ProductFactory(TextUtils.isEmpty(PortalProduct.TENANT_NAME) ? new SkylabDock() : new PortalProduct());
    }

    @Override
    public String getServerAddress() {
        return product.getServerAddress();
    }

    @Override
    public String getTenantName() {
        return product.getTenantName();
    }
}
