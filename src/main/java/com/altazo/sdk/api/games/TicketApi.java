/*
 * Builds deferred calls for the ticket and purchase endpoints. Each public method returns an
 * AltazoApiCall holding an anonymous IAltazoExecutor, and nothing is sent until that executor
 * runs. When it runs, it registers its parameter definitions on the shared AltazoTaskObjects if
 * builtApiParams returns false. It then checks the supplied map with validateMethod, and only
 * after that hands the endpoint path, HTTP verb and response class to processRequest. A failed
 * validation makes execute return null rather than a response, so callers must handle a null
 * result as well as AltazoException.
 */
package com.altazo.sdk.api.games;

import ch.boye.httpclientandroidlib.entity.ContentType;

import com.altazo.playfield.networkcore.PFEvent;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.enums.PurchaseType;
import com.altazo.sdk.enums.ServiceAction;
import com.altazo.sdk.enums.TicketActionType;
import com.altazo.sdk.enums.TicketObjectType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.CountResponse;
import com.altazo.sdk.responses.PurchaseItemListResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.TicketListResponse;
import com.altazo.sdk.responses.TicketOfferListResponse;

import java.util.Map;

/**
 * Purchase API
 */
public class TicketApi extends AltazoApi {

    /**
     * The inherited altazo field that every call below reads is the instance given here to the
     * base constructor.
     */
    public TicketApi(Altazo altazo){
        super(altazo);
        // TAG is assigned after super returns, so the tag handed to each AltazoApiCall is this
        // class's simple name, TicketApi.
        TAG = TicketApi.class.getSimpleName();
    }

    /**
     * Returns a deferred call for POST /purchase/list; settings is forwarded unchanged to the
     * AltazoApiCall constructor.
     */
    public AltazoApiCall<PurchaseItemListResponse> getPurchaseList(Map<String, Object> initialParams, Object... settings) {
        return new AltazoApiCall<>(this.altazo, TAG, initialParams, AltazoApiCallV2.D(""), new IAltazoExecutor<PurchaseItemListResponse>() {

            // This initialParams parameter shadows the outer argument, so validation and the
            // request use whatever map AltazoApiCall passes to execute.
            @Override
            public PurchaseItemListResponse execute(AltazoTaskObjects objects, Map<String, Object> initialParams) throws AltazoException {

                //set param attributes
                if (!builtApiParams(objects)) {
                    // Each addParam call registers one key name and its expected Java type on
                    // objects, and validateMethod then checks the supplied map against these
                    // definitions.
                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "gameType", String.class);
                    // purchaseType and serviceAction pass an extra trailing true that deviceId,
                    // accountId and gameType do not.
                    addParam(objects, false, "purchaseType", PurchaseType.class, true);
                    addParam(objects, false, "serviceAction", ServiceAction.class, true);
                }

                // If validation fails, no request is made and the caller of execute receives null.
                if (validateMethod(altazo, objects, initialParams))
                    return processRequest(altazo, objects, "/purchase/list", initialParams, RequestType.REQUEST_TYPE_POST, PurchaseItemListResponse.class);
                else
                    return null;
            }
        }, settings);
    }

    /**
     * Follows the same flow as getPurchaseList, but posts to /ticket/count, registers only
     * deviceId, accountId and gameType, and parses a CountResponse.
     */
    public AltazoApiCall<CountResponse> getTicketCount(Map<String, Object> initialParams, Object... settings) {
        return new AltazoApiCall<>(this.altazo, TAG, initialParams, AltazoApiCallV2.D(""), new IAltazoExecutor<CountResponse>() {

            @Override
            public CountResponse execute(AltazoTaskObjects objects, Map<String, Object> initialParams) throws AltazoException {

                //set param attributes
                if (!builtApiParams(objects)) {
                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "gameType", String.class);
                }

                if (validateMethod(altazo, objects, initialParams))
                    return processRequest(altazo, objects, "/ticket/count", initialParams, RequestType.REQUEST_TYPE_POST, CountResponse.class);
                else
                    return null;
            }
        }, settings);
    }

    /**
     * Unlike the count and purchase-list calls, this is a GET to /ticket/getList, and it passes
     * PFEvent.D("") rather than AltazoApiCallV2.D("") as the fourth constructor argument.
     */
    public AltazoApiCall<TicketListResponse> getTicketList(Map<String, Object> initialParams, Object... settings){
        return new AltazoApiCall<>(this.altazo, TAG, initialParams, PFEvent.D(""), new IAltazoExecutor<TicketListResponse>() {

            @Override
            public TicketListResponse execute(AltazoTaskObjects objects, Map<String, Object> initialParams) throws AltazoException {

                //set param attributes
                if (!builtApiParams(objects)) {
                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    // The five keys from ticketObjectType through receiptTokens all carry the
                    // trailing true, while gameType, registered last, does not.
                    addParam(objects, false, "ticketObjectType", TicketObjectType.class, true);
                    addParam(objects, false, "actionType", TicketActionType.class, true);
                    addParam(objects, false, "ticketIds", Long.class, true);
                    addParam(objects, false, "objectIds", Long.class, true);
                    addParam(objects, false, "receiptTokens", String.class, true);
                    addParam(objects, false, "gameType", String.class);
                }

                // The verb here is GET, so processRequest is left to decide how these key values
                // reach the server for that verb.
                if (validateMethod(altazo, objects, initialParams))
                    return processRequest(altazo, objects, "/ticket/getList", initialParams, RequestType.REQUEST_TYPE_GET, TicketListResponse.class);
                else
                    return null;
            }
        }, settings);
    }

    /**
     * Sends GET /ticket/ticketoffers, and this method registers no parameter definitions of its
     * own.
     */
    public AltazoApiCall<TicketOfferListResponse> getTicketOffers(Map<String, Object> initialParams, Object... settings){
        return new AltazoApiCall<>(this.altazo, TAG, initialParams, PFEvent.D(""), new IAltazoExecutor<TicketOfferListResponse>() {

            @Override
            public TicketOfferListResponse execute(AltazoTaskObjects objects, Map<String, Object> initialParams) throws AltazoException {

                // no extra params for this call
                builtApiParams(objects);

                // The result of builtApiParams above is discarded because there is nothing to
                // register either way, so validateMethod sees no key added by this method.
                if (validateMethod(altazo, objects, initialParams))
                    return processRequest(altazo, objects, "/ticket/ticketoffers", initialParams, RequestType.REQUEST_TYPE_GET, TicketOfferListResponse.class);
                else
                    return null;
            }
        }, settings);
    }

    /**
     * Sends POST /purchase/gift, and the reply is parsed only as the base AltazoResponse type.
     */
    public AltazoApiCall<AltazoResponse> purchaseGift(Map<String, Object> initialParams, Object... settings){
        return new AltazoApiCall<>(this.altazo, TAG, initialParams, AltazoApiCallV2.D(""), new IAltazoExecutor<AltazoResponse>() {

            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> initialParams) throws AltazoException {

                //set param attributes
                if (!builtApiParams(objects)) {
                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    // receiverAccountId and ticketId are the only keys in this method registered
                    // with true as the second argument, and every other key here passes false.
                    addParam(objects, true, "receiverAccountId", Long.class);
                    addParam(objects, true, "ticketId", Long.class);
                    addParam(objects, false, "assetId", Long.class);
                    addParam(objects, false, "customMessage", String.class);
                    addParam(objects, false, "gameType", String.class);
                }

                // Uses the same validate-then-request gate as the calls above, so a failed
                // validation again yields null.
                if (validateMethod(altazo, objects, initialParams))
                    return processRequest(altazo, objects, "/purchase/gift", initialParams, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                else
                    return null;
            }
        });
    }

    /**
     * Sends POST /ticket/save with a large set of optional keys covering purchase receipts,
     * profile-response flags, app version and counts.
     */
    public AltazoApiCall<AltazoResponse> updateTicket(Map<String, Object> initialParams, Object... settings){
        return new AltazoApiCall<>(this.altazo, TAG, initialParams, PFEvent.D(""), new IAltazoExecutor<AltazoResponse>() {

            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> initialParams) throws AltazoException {

                // Registration happens only when builtApiParams returns false, so the definitions
                // are added once for a given objects instance.
                if (!builtApiParams(objects)) {
                    addParam(objects, false, "returnNulls", Boolean.class);
                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "gameType", String.class);

                    // In this method only actionType and ticketObjectType take true as the second
                    // argument, and unlike in getTicketList they omit the trailing true.
                    addParam(objects, true, "actionType", TicketActionType.class);
                    addParam(objects, true, "ticketObjectType", TicketObjectType.class);

                    addParam(objects, false, "objectId", Long.class);

                    addParam(objects, false, "purchaseCode", String.class);
                    addParam(objects, false, "receiptToken", String.class);
                    addParam(objects, false, "receiptData", String.class);
                    // purchaseProvider and purchaseType are both typed as PurchaseType, but only
                    // purchaseType takes the trailing true.
                    addParam(objects, false, "purchaseProvider", PurchaseType.class);
                    addParam(objects, false, "purchaseType", PurchaseType.class, true);
                    addParam(objects, false, "returnProfileResponse", Boolean.class);
                    addParam(objects, false, "includeProfileResponse", Boolean.class);
                    addParam(objects, false, "appVersion", AppVersion.class);
                    addParam(objects, false, "count", Long.class);
                    addParam(objects, false, "ticketType", String.class);
                }

                // On success the response is parsed only as the base AltazoResponse, so any extra
                // fields the server returns are not typed here.
                if (validateMethod(altazo, objects, initialParams))
                    return processRequest(altazo, objects, "/ticket/save", initialParams, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                else
                    return null;
            }
        });
    }

    /**
     * Posts to /ticket/save/fileUpload with the updateTicket keys, plus receipt data given as
     * text, a file path or a byte array, alongside receiptDataContentType.
     */
    public AltazoApiCall<AltazoResponse> updateTicketWithFileUpload(Map<String, Object> initialParams, Object... settings){
        return new AltazoApiCall<>(this.altazo, TAG, initialParams, AltazoApiCallV2.D(""), new IAltazoExecutor<AltazoResponse>() {

            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> initialParams) throws AltazoException {

                if (!builtApiParams(objects)) {
                    addParam(objects, false, "returnNulls", Boolean.class);
                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "gameType", String.class);

                    addParam(objects, true, "actionType", TicketActionType.class);
                    addParam(objects, true, "ticketObjectType", TicketObjectType.class);

                    addParam(objects, false, "objectId", Long.class);

                    addParam(objects, false, "purchaseCode", String.class);
                    addParam(objects, false, "purchaseCode", String.class);
                    addParam(objects, false, "receiptToken", String.class);
                    // The four receiptData keys are the only ones in the file registered with the
                    // five-argument form ending false, true, which sets them apart from every
                    // other key.
                    addParam(objects, false, "receiptData", String.class, false, true);
                    addParam(objects, false, "receiptDataFilePath", String.class, false, true);
                    // The declared type is the boxed array Byte[], whose Class object is distinct
                    // from that of a primitive byte[].
                    addParam(objects, false, "receiptDataBytes", Byte[].class, false, true);
                    // ContentType comes from the Android port of Apache HttpClient and describes a
                    // MIME type with an optional charset.
                    addParam(objects, false, "receiptDataContentType", ContentType.class, false, true);
                    addParam(objects, false, "count", Long.class);
                    addParam(objects, false, "ticketType", String.class);

                    addParam(objects, false, "purchaseProvider", PurchaseType.class);
                    addParam(objects, false, "purchaseType", PurchaseType.class, true);
                    addParam(objects, false, "returnProfileResponse", Boolean.class);
                    addParam(objects, false, "includeProfileResponse", Boolean.class);
                    // appVersion uses the four-argument form here with an explicit false, whereas
                    // updateTicket passes only the type.
                    addParam(objects, false, "appVersion", AppVersion.class, false);
                }

                // Apart from the path, the verb, the response class and the null result on failed
                // validation are the same as in updateTicket.
                if (validateMethod(altazo, objects, initialParams))
                    return processRequest(altazo, objects, "/ticket/save/fileUpload", initialParams, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                else
                    return null;
            }
        });
    }
}
