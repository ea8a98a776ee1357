package com.altazo.sdk.api.billing;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.enums.CurrencyType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.OrderSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedOrderResponse;

import java.util.Map;

public class PurchaseOrderApi extends AltazoApi {

    public PurchaseOrderApi(Altazo altazo) {
        super(altazo);
        this.TAG = PurchaseOrderApi.class.getSimpleName();
    }

    /**
     * createOrder : will create a purchase order, which is a collection of items
     * @param params :
     *               accountId - (Required if no deviceId) - identify the user
     *               deviceId - (Required if no accountId) - the device that is creating this order
     *               appKey - (Required) - the app id
     *               currencyType - (Optional) - DEFAULT = CASH
     *               paymentMethodId - (Optional) - id of the payment method on the account
     *               cart - (Required) - the items of the order
     *               externalOrderId - (Optional) - id of the external system's order record
     *               externalPaymentId - (Optional) - id of the external system's payment record
     *               externalDate - (Optional) - epoch date the external order or payment was processed
     * @return WrappedOrderResponse
     */
    public AltazoApiCall<WrappedOrderResponse> createOrder(final Map<String, Object> params, Object... objects){
        AltazoApiCall<WrappedOrderResponse> call = new AltazoApiCall<WrappedOrderResponse>(
                altazo
                , TAG
                , params
                , AltazoApiCallV2.decodeString("")
                , new IAltazoExecutor<WrappedOrderResponse>() {
            @Override
            public WrappedOrderResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                if ( !builtApiParams(altazoTaskObjects) ) {
                    ParamBuilder builder = builder(altazoTaskObjects);
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("appKey", String.class).isRequired();
                    builder.buildParam("currencyType", CurrencyType.class).defaultValue(CurrencyType.CASH);
                    builder.buildParam("cart", String.class).isRequired();
                    builder.buildParam("paymentMethodId", Long.class);
                    builder.buildParam("externalOrderId", String.class); // external system's ID for this order
                    builder.buildParam("externalPaymentId", String.class); // external system's ID for the payment for this order
                    builder.buildParam("externalDate", Long.class); // epoch from external system as to when this order was paid at
                    builder.addAllBuiltParams();
                }

                if ( validateMethod(altazo, altazoTaskObjects, params) ) {
                    return processRequest(altazo, altazoTaskObjects, "/order/create", params, RequestType.REQUEST_TYPE_POST, WrappedOrderResponse.class);
                }

                return null;
            }
        }
                , objects);
        return call;
    }

    /**
     * updateOrder : will update a purchase order, which is a collection of items
     * @param params :
     *               accountId - (Required if no deviceId) - identify the user
     *               deviceId - (Required if no accountId) - the device that is updating this order
     *               orderId - (Required) - the order to update
     *               appKey - (Required) - the app id
     *               currencyType - (Optional) - DEFAULT = CASH
     *               paymentMethodId - (Optional) - id of the payment method on the account
     *               cart - (Required) - the items of the order
     *               paymentTransactionId - (Optional) - id of external system's transaction ID
     *               externalPaymentId - (Optional) - id of the external system's payment record
     *               externalDate - (Optional) - epoch date the external order or payment was processed
     * @return WrappedOrderResponse
     */
    public AltazoApiCall<WrappedOrderResponse> updateOrder(final Map<String, Object> params, Object... objects){
        AltazoApiCall<WrappedOrderResponse> call = new AltazoApiCall<WrappedOrderResponse>(
                altazo
                , TAG
                , params
                , AltazoTaskObjects.decodeString("")
                , new IAltazoExecutor<WrappedOrderResponse>() {
            @Override
            public WrappedOrderResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                if ( !builtApiParams(altazoTaskObjects) ) {
                    ParamBuilder builder = builder(altazoTaskObjects);
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("orderId", Long.class).isRequired();
                    builder.buildParam("paymentTransactionId", Long.class); // transaction id from external system.
                    builder.buildParam("appKey", String.class).isRequired();
                    builder.buildParam("currencyType", CurrencyType.class).defaultValue(CurrencyType.CASH);
                    builder.buildParam("cart", String.class).isRequired();
                    builder.buildParam("paymentMethodId", Long.class);
                    builder.buildParam("externalPaymentId", String.class); // external system's ID for the payment for this order
                    builder.buildParam("externalDate", Long.class); // epoch from external system as to when this order was paid at
                    builder.addAllBuiltParams();
                }

                if ( validateMethod(altazo, altazoTaskObjects, params) ) {
                    return processRequest(altazo, altazoTaskObjects, "/order/update", params, RequestType.REQUEST_TYPE_POST, WrappedOrderResponse.class);
                }

                return null;
            }
        }
                , objects);
        return call;
    }

    /**
     * searchOrders : will return the orders for this user / device ID
     * @param params :
     *               accountId - (Required if no deviceId) - identify the user
     *               deviceId - (Required if no accountId) - the device
     *               appKey - (Required) - the app id
     *               start - (Optional) - DEFAULT = 0
     *               limit - (Optional) - DEFAULT = 20
     *               activeOnly - (Optional) - DEFAULT = false
     * @return OrderSearchResponse
     */
    public AltazoApiCall<OrderSearchResponse> searchOrders(final Map<String, Object> params, Object... objects){
        AltazoApiCall<OrderSearchResponse> call = new AltazoApiCall<OrderSearchResponse>(
                altazo
                , TAG
                , params
                , AltazoApiCallV2.decodeString("")
                , new IAltazoExecutor<OrderSearchResponse>() {
            @Override
            public OrderSearchResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                if ( !builtApiParams(altazoTaskObjects) ) {
                    ParamBuilder builder = builder(altazoTaskObjects);
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("appKey", String.class).isRequired();
                    builder.buildParam("start", Integer.class).defaultValue(0);
                    builder.buildParam("limit", Integer.class).defaultValue(20);
                    builder.buildParam("activeOnly", Boolean.class).defaultValue(false);
                    builder.addAllBuiltParams();
                }

                if ( validateMethod(altazo, altazoTaskObjects, params) ) {
                    return processRequest(altazo, altazoTaskObjects, "/order/search", params, RequestType.REQUEST_TYPE_POST, OrderSearchResponse.class);
                }

                return null;
            }
        }
                , objects);
        return call;
    }

    /**
     * getOrder : will get the order with the given order ID
     * @param params :
     *               accountId - (Required if no deviceId) - identify the user
     *               deviceId - (Required if no accountId) - the device
     *               orderId - (Optional)
     *               externalOrderId - (Optional)
     * @return WrappedOrderResponse
     */
    public AltazoApiCall<WrappedOrderResponse> getOrder(final Map<String, Object> params, Object... objects){
        AltazoApiCall<WrappedOrderResponse> call = new AltazoApiCall<WrappedOrderResponse>(
                altazo
                , TAG
                , params
                , AltazoApiCallV2.decodeString("")
                , new IAltazoExecutor<WrappedOrderResponse>() {
            @Override
            public WrappedOrderResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                if ( !builtApiParams(altazoTaskObjects) ) {
                    ParamBuilder builder = builder(altazoTaskObjects);
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("orderId", Long.class);
                    builder.buildParam("externalOrderId", String.class); // external system ID of the order
                    builder.addAllBuiltParams();
                }

                if ( validateMethod(altazo, altazoTaskObjects, params) ) {
                    return processRequest(altazo, altazoTaskObjects, "/order/get", params, RequestType.REQUEST_TYPE_POST, WrappedOrderResponse.class);
                }

                return null;
            }
        }
                , objects);
        return call;
    }

    /**
     * deleteOrder : will delete an order with the given ID
     * @param params :
     *               accountId - (Required if no deviceId) - identify the user
     *               deviceId - (Required if no accountId) - the device
     *               orderId - (Required) - the order to delete
     * @return AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> deleteOrder(final Map<String, Object> params, Object... objects){
        AltazoApiCall<AltazoResponse> call = new AltazoApiCall<AltazoResponse>(
                altazo
                , TAG
                , params
                , AltazoTaskObjects.decodeString("")
                , new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                if ( !builtApiParams(altazoTaskObjects) ) {
                    ParamBuilder builder = builder(altazoTaskObjects);
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("orderId", Long.class).isRequired();
                    builder.addAllBuiltParams();
                }

                if ( validateMethod(altazo, altazoTaskObjects, params) ) {
                    return processRequest(altazo, altazoTaskObjects, "/order/delete", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }

                return null;
            }
        }
                , objects);
        return call;
    }
}
