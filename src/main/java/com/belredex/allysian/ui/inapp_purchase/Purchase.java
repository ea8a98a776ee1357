package com.belredex.allysian.ui.inapp_purchase;

/**
 * One purchase as the store reports it: order id, package, product, token and the developer
 * payload sent with the purchase request.
 */
public class Purchase {

    private final String orderId;
    private final String packageName;
    private final String sku;
    private final String token;
    private final String developerPayload;

    public Purchase(String orderId, String packageName, String sku, String token, String developerPayload) {
        this.orderId = orderId;
        this.packageName = packageName;
        this.sku = sku;
        this.token = token;
        this.developerPayload = developerPayload;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase: " + sku + " (order " + orderId + ")";
    }
}
