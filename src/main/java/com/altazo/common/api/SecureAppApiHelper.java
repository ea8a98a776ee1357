/*
 * Wraps two fingerprint-based calls. The login passes raw fingerprint bytes as named parameters,
 * while the purchase packs Base64 fingerprint images and order lines into one PaymentRequest that
 * is sent as JSON. Both return at once while isRunning() is true, then run processCommonParams()
 * before adding their values and passing params() to the secure app API through processApiCall.
 * The purchase turns each offer into a line item and can append a tip line that reuses the
 * location taken from the offers.
 */
package com.altazo.common.api;

import ch.boye.httpclientandroidlib.androidextra.Base64;
import ch.boye.httpclientandroidlib.entity.ContentType;

import com.altazo.sdk.data.BiometricRequest;
import com.altazo.sdk.data.FingerprintBiometricImage;
import com.altazo.sdk.data.OrderItemRequest;
import com.altazo.sdk.data.PaymentRequest;
import com.altazo.sdk.enums.BiometricPosition;
import com.altazo.sdk.enums.OrderItemType;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.OfferResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedOrderResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SecureAppApiHelper extends BaseApiHelper {

    public SecureAppApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    public void performSecureLogin(byte[] fingerprint, byte[] fingerprint2, Integer ageRestriction, IOnFinished<AltazoResponse> onFinished) {
        if(isRunning())
            return ;

        processCommonParams();

        add("deviceId",altazo().getDeviceId());
        add("appKey", altazo().getAppKey());
        // Either fingerprint may be null. Each one supplied adds its own trio of name, bytes and
        // content type, so a login can carry zero, one or two fingerprints.
        if(fingerprint != null) {
            add("biometricFile", "");
            add("biometricFileBytes", fingerprint);
            add("biometricFileContentType", ContentType.MULTIPART_FORM_DATA);

        }
        if(fingerprint2 != null) {
            add("biometricFile2", "");
            add("biometricFile2Bytes", fingerprint2);
            add("biometricFile2ContentType", ContentType.MULTIPART_FORM_DATA);
        }
        add("ageRestriction", ageRestriction, true);
        add("returnProfile", false);
        add("responseFilters", null);
        add("location", getLocation(), true);

        processApiCall(altazo().api().secureAppApi().loginSecure(params()), onFinished);
    }

    public void performSecurePurchase(byte[] fingerprintImage1, BiometricPosition position1, byte[] fingerprintImage2, BiometricPosition position2, Integer minAge, String clientPaymentId,Map<Long, OfferResponse> offers,Map<Long, Integer> quantities, Double tipAmount,IOnFinished<WrappedOrderResponse> onFinished) {
        if(isRunning())
            return ;

        processCommonParams();

        PaymentRequest request = new PaymentRequest();
        request.setAppKey(altazo().getAppKey());
        request.setAcceptedBilling(false);
        request.setMinAgeYears(minAge);
        request.setClientPaymentId(clientPaymentId);

        BiometricRequest biometricRequest = new BiometricRequest();
        // Only non-null images are added, so the list holds zero, one or two entries, image 1
        // before image 2, and each position travels with its own image.
        List<FingerprintBiometricImage> images = new ArrayList<>();
        if(fingerprintImage1 != null) {
            FingerprintBiometricImage image1 = new FingerprintBiometricImage();
            image1.setImageFormat("WSQ");
            image1.setPosition(position1);
            image1.setData(Base64.encodeToString(fingerprintImage1, 0));
            images.add(image1);
        }
        if(fingerprintImage2 != null) {
            FingerprintBiometricImage image2 = new FingerprintBiometricImage();
            image2.setImageFormat("WSQ");
            image2.setPosition(position2);
            image2.setData(Base64.encodeToString(fingerprintImage2, 0));
            images.add(image2);
        }
        biometricRequest.setFingerprints(images);

        request.setBiometricData(biometricRequest);

        List<OrderItemRequest> orderItemRequests = new ArrayList<>();
        // These start at their initial values and are overwritten by every offer that has at least
        // one location. After the loop they hold the first location of the last such offer in the
        // map's iteration order, and the tip line reuses them.
        Long  retailerLocationId = -1L;
        String orderCustomId = "";
        for(Map.Entry<Long, OfferResponse> currentEntry : offers.entrySet()) {

            // Unboxing into int throws NullPointerException if quantities has no entry for an
            // offer's key, so every offer key needs a quantity.
            int quantity = quantities.get(currentEntry.getKey());
            OfferResponse offerResponse = currentEntry.getValue();
            OrderItemRequest orderItemRequest = new OrderItemRequest();
            orderItemRequest.setOrderItemType(OrderItemType.CUSTOM);
            orderItemRequest.setOrderItemId(offerResponse.getOfferId());
            // An offer with no locations leaves its own item without a custom id or retailer
            // location. It does not reset the values kept from earlier offers.
            if(offerResponse.getOfferLocations().size() > 0) {
                orderCustomId = Long.toString(offerResponse.getOfferLocations().get(0).getOfferLocationId());
                retailerLocationId = offerResponse.getOfferLocations().get(0).getRetailerLocationId();
                orderItemRequest.setOrderCustomId(orderCustomId);
                orderItemRequest.setRetailerLocationId(retailerLocationId);
            }

            orderItemRequest.setOfferName(offerResponse.getOfferName());
            orderItemRequest.setOrderCustomType("Payment");
            orderItemRequest.setQuantity(quantity);
            orderItemRequest.setAmount(offerResponse.getFullPrice());
            orderItemRequest.setTax(offerResponse.getDiscountPrice());

            orderItemRequests.add(orderItemRequest);

        }

        // A null, zero or negative tip adds nothing. A tip of 2.5 adds one CUSTOM item with id 0,
        // quantity 1, amount 2.5 and tax 0.0.
        if(tipAmount != null && tipAmount > 0) {
            OrderItemRequest tipRequest = new OrderItemRequest();
            tipRequest.setOrderItemType(OrderItemType.CUSTOM);
            tipRequest.setOrderItemId(0L);
            tipRequest.setOrderCustomId(orderCustomId);
            tipRequest.setRetailerLocationId(retailerLocationId);
            tipRequest.setOfferName("Tip");
            tipRequest.setOrderCustomType("Payment");
            tipRequest.setQuantity(1);
            tipRequest.setAmount(tipAmount);
            tipRequest.setTax(0.0);

            orderItemRequests.add(tipRequest);
        }

        request.setOrderItems(orderItemRequests);
        // The whole request, fingerprints and items included, travels as one JSON string under
        // purchaseRequest, serialized against the PaymentRequest type.
        add("purchaseRequest", altazo().getGson().toJson(request, PaymentRequest.class));
        processApiCall(altazo().api().secureAppApi().purchaseClear(params()), onFinished);
    }
}
