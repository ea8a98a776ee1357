package com.altazo.sdk.api.billing;

import com.altazo.playfield.networkcore.PFMessageOutputStream;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.PaymentMethodProvider;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.PaymentTypesResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

public class BillingInfoApi extends AltazoApi{

    public BillingInfoApi(Altazo altazo){
        super(altazo);
        TAG = BillingInfoApi.class.getSimpleName();
    }

    /**
     * addPaymentMethod : add a payment type to the system.
     * @param params : key/value of params to user
     *               accountId - (Required) - identify the user
     *               paymentMethodNickname - (Optional) - nickname for this payment method
     *               authToken - (Optional) - auth token for the payment method
     *               creditCardNumber - (Optional) - credit card number
     *               expirationDate - (Optional) - expiration date
     *               defaultPaymentMethod - (Optional) - if you want this to be the account's default payment method
     *               provider - (Optional) - the payment method provider
     * @return PaymentTypesResponse
     */
    public AltazoApiCall<PaymentTypesResponse> addPaymentMethod(final Map<String, Object> params, Object... objects){
        AltazoApiCall<PaymentTypesResponse> call = new AltazoApiCall<PaymentTypesResponse>(
                altazo
                , TAG
                , params
                , PFMessageOutputStream.decryptString("")
                , new IAltazoExecutor<PaymentTypesResponse>() {
            @Override
            public PaymentTypesResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                if ( !builtApiParams(altazoTaskObjects) ) {
                    addParam(altazoTaskObjects, true, "accountId", Long.class);
                    addParam(altazoTaskObjects, false, "firstName", String.class);
                    addParam(altazoTaskObjects, false, "lastName", String.class);
                    addParam(altazoTaskObjects, false, "address", String.class);
                    addParam(altazoTaskObjects, false, "city", String.class);
                    addParam(altazoTaskObjects, false, "state", String.class);
                    addParam(altazoTaskObjects, false, "postalCode", String.class);
                    addParam(altazoTaskObjects, false, "phone", String.class);
                    addParam(altazoTaskObjects, false, "creditCardNumber", String.class);
                    addParam(altazoTaskObjects, false, "expirationDate", String.class);
                    addParam(altazoTaskObjects, false, "", String.class);
                    addParam(altazoTaskObjects, false, "paymentMethodNickname", String.class);
                    addParam(altazoTaskObjects, false, "defaultPaymentMethod", Boolean.class);
                    addParam(altazoTaskObjects, false, "authToken", String.class);
                    addParam(altazoTaskObjects, false, "provider", PaymentMethodProvider.class);
                }

                if ( validateMethod(altazo, altazoTaskObjects, params) ) {
                    return processRequest(altazo, altazoTaskObjects, "/billing/create", params, RequestType.REQUEST_TYPE_POST, PaymentTypesResponse.class);
                }

                return null;
            }
        }
                , objects);
        return call;
    }


    /**
     * purchaseWithCardOnFile : purchase with the card on file
     * @param params :
     *               accountId - (Required) - identify the user
     *               offerId - (Optional) - offer you want to buy
     *               offerLocationId - (Optional) - offer location you want to buy
     *               offerTransactionId - (Optional) - the offer transaction to charge
     * @return AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> purchaseWithCardOnFile(final Map<String, Object> params, Object... objects){
        AltazoApiCall<AltazoResponse> call = new AltazoApiCall<AltazoResponse>(
                altazo
                , TAG
                , params
                , PFMessageOutputStream.decryptString("")
                , new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                if ( !builtApiParams(altazoTaskObjects) ) {
                    addParam(altazoTaskObjects, true, "accountId", Long.class);

                    addParam(altazoTaskObjects, false, "offerId", Long.class);
                    addParam(altazoTaskObjects, false, "offerLocationId", Long.class);
                    addParam(altazoTaskObjects, false, "offerTransactionId", Long.class);
                }

                if ( validateMethod(altazo, altazoTaskObjects, params) ) {
                    return processRequest(altazo, altazoTaskObjects, "/billing/purchase/cardonfile", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }

                return null;
            }
        }
                , objects);
        return call;
    }

    /**
     * purchaseWithNewCard : purchase with a new credit card
     * @param params :
     *               accountId - (Required) - identify the user
     *               offerId - (Optional) - offer you want to buy
     *               offerLocationId - (Optional) - offer location you want to buy
     *               offerTransactionId - (Optional) - the offer transaction to charge
     *               firstName - (Required) - used for billing
     *               lastName - (Required) - used for billing
     *               address - (Required) - used for billing
     *               city - (Required) - used for billing
     *               state - (Required) - used for billing
     *               postalCode - (Required) - used for billing
     *               phone - (Required) - used for billing
     *               creditCardNumber - (Required) - used for billing
     *               expirationDate - (Required) - used for billing
     * @return AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> purchaseWithNewCard(final Map<String, Object> params, Object... objects){
        AltazoApiCall<AltazoResponse> call = new AltazoApiCall<AltazoResponse>(
                altazo
                , TAG
                , params
                , StringHelper.decodeString("")
                , new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                if ( !builtApiParams(altazoTaskObjects) ) {
                    addParam(altazoTaskObjects, true, "accountId", Long.class);

                    addParam(altazoTaskObjects, false, "offerId", Long.class);
                    addParam(altazoTaskObjects, false, "offerLocationId", Long.class);
                    addParam(altazoTaskObjects, false, "offerTransactionId", Long.class);

                    addParam(altazoTaskObjects, true, "firstName", String.class);
                    addParam(altazoTaskObjects, true, "lastName", String.class);
                    addParam(altazoTaskObjects, true, "address", String.class);
                    addParam(altazoTaskObjects, true, "city", String.class);
                    addParam(altazoTaskObjects, true, "state", String.class);
                    addParam(altazoTaskObjects, true, "postalCode", String.class);
                    addParam(altazoTaskObjects, true, "phone", String.class);
                    addParam(altazoTaskObjects, true, "creditCardNumber", String.class);
                    addParam(altazoTaskObjects, true, "expirationDate", String.class);
                    addParam(altazoTaskObjects, true, "", String.class);
                }

                if ( validateMethod(altazo, altazoTaskObjects, params) ) {
                    return processRequest(altazo, altazoTaskObjects, "/billing/purchase/newcard", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }

                return null;
            }
        }
                , objects);
        return call;
    }

    /**
     * purchaseWithCreditOnFile : purchase with the credit on file
     * @param params :
     *               accountId - (Required) - identify the user
     *               offerId - (Optional) - offer you want to buy
     *               offerLocationId - (Optional) - offer location you want to buy
     *               offerTransactionId - (Optional) - the offer transaction to charge
     * @return AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> purchaseWithCreditOnFile(final Map<String, Object> params, Object... objects){
        AltazoApiCall<AltazoResponse> call = new AltazoApiCall<AltazoResponse>(
                altazo
                , TAG
                , params
                , StringHelper.decodeString("")
                , new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                if ( !builtApiParams(altazoTaskObjects) ) {
                    addParam(altazoTaskObjects, true, "accountId", Long.class);

                    addParam(altazoTaskObjects, false, "offerId", Long.class);
                    addParam(altazoTaskObjects, false, "offerLocationId", Long.class);
                    addParam(altazoTaskObjects, false, "offerTransactionId", Long.class);
                }

                if ( validateMethod(altazo, altazoTaskObjects, params) ) {
                    return processRequest(altazo, altazoTaskObjects, "/billing/purchase/credit", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }

                return null;
            }
        }
                , objects);
        return call;
    }

    /**
     * updatePaymentMethod : update a payment method on the account
     * @param params :
     *               accountId - (Required) - identify the user
     *               creditCardNumber - (Optional) - credit card number
     *               expirationDate - (Optional) - expiration date
     *               name - (Optional) - name of the payment method
     * @return PaymentTypesResponse
     */
    public AltazoApiCall<PaymentTypesResponse> updatePaymentMethod(final Map<String, Object> params, Object... objects){
        AltazoApiCall<PaymentTypesResponse> call = new AltazoApiCall<PaymentTypesResponse>(
                altazo
                , TAG
                , params
                , PFMessageOutputStream.decryptString("")
                , new IAltazoExecutor<PaymentTypesResponse>() {
            @Override
            public PaymentTypesResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                if ( !builtApiParams(altazoTaskObjects) ) {
                    addParam(altazoTaskObjects, true, "accountId", Long.class);
                    addParam(altazoTaskObjects, false, "creditCardNumber", String.class);
                    addParam(altazoTaskObjects, false, "expirationDate", String.class);
                    addParam(altazoTaskObjects, false, "name", String.class);
                    addParam(altazoTaskObjects, false, "", String.class);
                }

                if ( validateMethod(altazo, altazoTaskObjects, params) ) {
                    return processRequest(altazo, altazoTaskObjects, "/billing/update", params, RequestType.REQUEST_TYPE_POST, PaymentTypesResponse.class);
                }

                return null;
            }
        }
                , objects);
        return call;
    }

    /**
     * addToBalance : add to a given account balance
     * @param params :
     *               accountId - (Required) - identify the user
     *               addFunds - (Required) amount to add to balance
     * @return AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> addToBalance(final Map<String, Object> params, Object... objects){
        AltazoApiCall<AltazoResponse> call = new AltazoApiCall<AltazoResponse>(
                altazo
                , TAG
                , params
                , StringHelper.decodeString("")
                , new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                if ( !builtApiParams(altazoTaskObjects) ) {
                    addParam(altazoTaskObjects, true, "accountId", Long.class);

                    addParam(altazoTaskObjects, true, "addFunds", Double.class);
                }

                if ( validateMethod(altazo, altazoTaskObjects, params) ) {
                    return processRequest(altazo, altazoTaskObjects, "/billing/purchase/bucks", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }

                return null;
            }
        }
                , objects);
        return call;
    }

    /**
     * getPaymentMethod : get the payment methods that are associated with the user account
     * @param params :
     *               accountId - (Required) - identify the user
     * @return PaymentTypesResponse
     */
    public AltazoApiCall<PaymentTypesResponse> getPaymentMethod(final Map<String, Object> params, Object... objects){
        AltazoApiCall<PaymentTypesResponse> call = new AltazoApiCall<PaymentTypesResponse>(
                altazo
                , TAG
                , params
                , StringHelper.decodeString("")
                , new IAltazoExecutor<PaymentTypesResponse>() {
            @Override
            public PaymentTypesResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                if ( !builtApiParams(altazoTaskObjects) ) {
                    addParam(altazoTaskObjects, true, "accountId", Long.class);
                }

                if ( validateMethod(altazo, altazoTaskObjects, params) ) {
                    return processRequest(altazo, altazoTaskObjects, "/billing/get", params, RequestType.REQUEST_TYPE_POST, PaymentTypesResponse.class);
                }

                return null;
            }
        }
                , objects);
        return call;
    }
}
