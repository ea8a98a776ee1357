/*
 * Wraps the offer endpoints of a remote service as factory methods, each returning an
 * AltazoApiCall bound to the shared Altazo instance, this class's TAG, the caller's parameter map
 * and an anonymous IAltazoExecutor. Every executor follows one pattern. When builtApiParams
 * reports that the task object's parameter specs are not yet built, it declares each accepted
 * parameter through a ParamBuilder (type, required flag or alternatives, list flag, default) and
 * registers them with addAllBuiltParams. Then validateMethod checks the params, and only if it
 * passes does processRequest POST them to a fixed path and map the reply to the method's response
 * class; otherwise execute returns null.
 */
package com.altazo.sdk.api.offers;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoBaseObject;
import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.sdk.enums.BarCodeType;
import com.altazo.sdk.enums.ConditionType;
import com.altazo.sdk.enums.DeviceStatus;
import com.altazo.sdk.enums.DistanceUnit;
import com.altazo.sdk.enums.OfferApiMap;
import com.altazo.sdk.enums.OfferLocationApiMap;
import com.altazo.sdk.enums.OfferMediaType;
import com.altazo.sdk.enums.OfferTransactionApiMap;
import com.altazo.sdk.enums.OfferType;
import com.altazo.sdk.enums.OfferVisibility;
import com.altazo.sdk.enums.ProductType;
import com.altazo.sdk.enums.ScoreType;
import com.altazo.sdk.enums.SortFilter;
import com.altazo.sdk.enums.SpecialOfferType;
import com.altazo.sdk.enums.UnitType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.ListCountResponse;
import com.altazo.sdk.responses.OfferListResponse;
import com.altazo.sdk.responses.OfferResponse;
import com.altazo.sdk.responses.OfferSearchResponse;
import com.altazo.sdk.responses.OfferShortResponse;
import com.altazo.sdk.responses.OfferShortSearchResponse;
import com.altazo.sdk.responses.RetailerOfferResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Arrays;
import java.util.Map;

/**
 * This class is used to access the offer API
 */
public class OfferApi extends AltazoApi {

    /**
     * Stores the Altazo instance through the superclass, where it becomes the altazo field that
     * every factory method passes to AltazoApiCall, validateMethod and processRequest.
     */
    public OfferApi(Altazo altazoInstance) {
        super(altazoInstance);
        // Overwrites the inherited TAG with the simple class name, which evaluates to "OfferApi".
        // Each AltazoApiCall built below receives this value, so every call from this class
        // carries the same tag string.
        this.TAG = OfferApi.class.getSimpleName();
    }

    /**
     * Builds the call for the batch location update endpoint. Besides the caller identity, it
     * declares only a required "data" string, so the whole batch travels as one String value
     * rather than as typed list parameters.
     */
    public AltazoApiCall<AltazoResponse> batchUpdateOfferLocations(Map<String,Object> params, Object ... tag){
        AltazoApiCall<AltazoResponse> request =
                new AltazoApiCall<AltazoResponse>(this.altazo, TAG, params, AltazoTypeToken.decode(""),
                new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects cObj, Map<String,Object> params) throws AltazoException {
                // The declarations run only when builtApiParams reports them missing for this task
                // object; once registered through addAllBuiltParams, later executions with the
                // same cObj skip straight to validation.
                if(!builtApiParams(cObj)){
                    final ParamBuilder builder = builder(cObj);
                    // deviceId and accountId are each marked required and each names the other in
                    // orRequired, declaring them as mutual alternatives instead of demanding both.
                    // The same symmetric pair opens most methods in this class.
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("data", String.class).isRequired();
                    // Registration must come after every buildParam call; a parameter declared
                    // after addAllBuiltParams would not be part of what this call registers.
                    builder.addAllBuiltParams();
                }
                // processRequest is reached only when validateMethod returns true for this cObj
                // and params, so a request missing its required fields is never posted.
                if(validateMethod(altazo, cObj, params)){
                    return processRequest(altazo, cObj, "/retailer/offer/location/batchUpdate", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                // A failed validation yields null rather than an AltazoResponse, so whatever
                // consumes execute's result has to handle a null response.
                return null;
            }
        }, tag);
        return request;
    }

    /**
     * Builds the offer creation call, which has the longest parameter list in the class. Only
     * title and the deviceId/accountId pair are marked required; every other field is optional,
     * and many carry declared defaults.
     */
    public AltazoApiCall<RetailerOfferResponse> createOffer(Map<String,Object> params, Object ... tag){
        AltazoApiCall<RetailerOfferResponse> request =
                new AltazoApiCall<RetailerOfferResponse>(this.altazo, TAG, params, AltazoBaseObject.xorDecode(""),
                new IAltazoExecutor<RetailerOfferResponse>() {
            @Override
            public RetailerOfferResponse execute(AltazoTaskObjects cObj, Map<String,Object> params) throws AltazoException {
                // Declarations happen once per task object, guarded by builtApiParams, in the same
                // way as every other executor here.
                if(!builtApiParams(cObj)){
                    final ParamBuilder builder = builder(cObj);
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    // parentOfferId is optional and has no default, so an offer can be created
                    // without referring to another offer.
                    builder.buildParam("parentOfferId", Long.class);
                    // includeOfferLocations is declared with a default of false. Unlike
                    // updateOffer, this method declares no includeRetailerLocations flag.
                    builder.buildParam("includeOfferLocations", Boolean.class).defaultValue(false);
                    // retailerLocationIds is declared as a list of Long, while offerLocations
                    // right below is a single String, so the two ways of attaching locations take
                    // differently shaped values.
                    builder.buildParam("retailerLocationIds", Long.class).isList();
                    builder.buildParam("offerLocations", String.class);
                    builder.buildParam("title", String.class).isRequired();
                    builder.buildParam("subTitle", String.class);
                    builder.buildParam("details", String.class);
                    builder.buildParam("subDetails", String.class);
                    builder.buildParam("finePrint", String.class);
                    // barcodeType declares the default BarCodeType.NONE, and barcodeEntry carries
                    // no default of its own.
                    builder.buildParam("barcodeType", BarCodeType.class).defaultValue(BarCodeType.NONE);
                    builder.buildParam("barcodeEntry", String.class);
                    builder.buildParam("externalRedeemOptions", String.class);
                    builder.buildParam("externalUrl", String.class);
                    builder.buildParam("externalId", String.class);
                    builder.buildParam("ticketsRewardType", String.class);
                    builder.buildParam("ticketsReward", Long.class);
                    builder.buildParam("activated", Long.class);
                    builder.buildParam("expires", Long.class);
                    // noExpiration defaults to false, sitting beside the optional activated and
                    // expires Long values, which have no defaults.
                    builder.buildParam("noExpiration", Boolean.class).defaultValue(false);
                    // The five limit and print counters (availableLimit, availableLimitPerUser,
                    // addedLimit, viewLimit, maxPrints) all declare a default of 0. A caller that
                    // sets only availableLimit to 50 still sends the other four with the declared
                    // default of 0.
                    builder.buildParam("availableLimit", Integer.class).defaultValue(0);
                    builder.buildParam("availableLimitPerUser", Integer.class).defaultValue(0);
                    builder.buildParam("addedLimit", Integer.class).defaultValue(0);
                    builder.buildParam("viewLimit", Integer.class).defaultValue(0);
                    builder.buildParam("maxPrints", Integer.class).defaultValue(0);
                    builder.buildParam("ticketPriceType", String.class);
                    // ticketPrice is a Long with default 0L, while fullPrice and discountPrice are
                    // Doubles with default 0.0, so price fields differ in numeric type.
                    builder.buildParam("ticketPrice", Long.class).defaultValue(0L);
                    builder.buildParam("fullPrice", Double.class).defaultValue(0.0);
                    builder.buildParam("discountPrice", Double.class).defaultValue(0.0);
                    builder.buildParam("showRemaining", Boolean.class);
                    builder.buildParam("showRedeemed", Boolean.class);
                    builder.buildParam("replaced", Boolean.class);
                    builder.buildParam("featured", Boolean.class);
                    // Three enum fields carry defaults here: OfferType.COUPON,
                    // SpecialOfferType.GET_THERE_NOW and OfferVisibility.PUBLIC. updateOffer
                    // declares the same three defaults.
                    builder.buildParam("offerType", OfferType.class).defaultValue(OfferType.COUPON);
                    builder.buildParam("specialOfferType", SpecialOfferType.class).defaultValue(SpecialOfferType.GET_THERE_NOW);
                    builder.buildParam("offerVisibility", OfferVisibility.class).defaultValue(OfferVisibility.PUBLIC);
                    // categoryIds and filterIds are Long lists, declared with isList in the same
                    // way as retailerLocationIds.
                    builder.buildParam("categoryIds", Long.class).isList();
                    builder.buildParam("filterIds", Long.class).isList();
                    // active is declared with a default of true, so the created offer carries true
                    // for this field unless the caller passes false.
                    builder.buildParam("active", Boolean.class).defaultValue(true);
                    // The barcode asset and six image asset slots (imageAssetId through
                    // imageAssetId5) are independent optional Long parameters with no defaults.
                    builder.buildParam("barcodeAssetId", Long.class);
                    builder.buildParam("imageAssetId", Long.class);
                    builder.buildParam("imageAssetId1", Long.class);
                    builder.buildParam("imageAssetId2", Long.class);
                    builder.buildParam("imageAssetId3", Long.class);
                    builder.buildParam("imageAssetId4", Long.class);
                    builder.buildParam("imageAssetId5", Long.class);
                    builder.buildParam("publisher", String.class);
                    builder.buildParam("redeemableStart", Long.class);
                    builder.buildParam("redeemableEnd", Long.class);
                    builder.buildParam("startDate", Long.class);
                    builder.buildParam("endDate", Long.class);
                    builder.buildParam("brand", String.class);
                    // From here to the end, the product, media and device descriptors are all
                    // optional and carry no defaults. Typed enum fields such as ProductType,
                    // ConditionType, UnitType and OfferMediaType are declared by their enum class.
                    builder.buildParam("productType", ProductType.class);
                    builder.buildParam("conditionType", ConditionType.class);
                    builder.buildParam("", String.class);
                    builder.buildParam("asin", String.class);
                    builder.buildParam("catalogNumbers", String.class);
                    builder.buildParam("department", String.class);
                    builder.buildParam("features", String.class);
                    builder.buildParam("minimumPrice", Double.class);
                    builder.buildParam("width", Double.class);
                    builder.buildParam("height", Double.class);
                    builder.buildParam("depth", Double.class);
                    builder.buildParam("weight", Double.class);
                    builder.buildParam("unit", UnitType.class);
                    builder.buildParam("studio", String.class);
                    builder.buildParam("parentalRating", String.class);
                    builder.buildParam("publishDate", Long.class);
                    builder.buildParam("availabilityDate", Long.class);
                    builder.buildParam("sizeId", Long.class);
                    builder.buildParam("listingId", Long.class);
                    builder.buildParam("mediaType", OfferMediaType.class);
                    builder.buildParam("duration", Integer.class);
                    builder.buildParam("author", String.class);
                    builder.buildParam("releaseDate", Long.class);
                    // collectionIds is the only list among these trailing descriptor fields.
                    builder.buildParam("collectionIds", Long.class).isList();
                    builder.buildParam("rebootTimeHour", Integer.class);
                    builder.buildParam("rebootTimeMinute", Integer.class);
                    builder.buildParam("idleTimeoutInSecond", Integer.class);
                    builder.buildParam("serialNumber", String.class);
                    builder.buildParam("udid", String.class);
                    builder.buildParam("deviceType", String.class);
                    builder.buildParam("devicePower", Double.class);
                    builder.buildParam("deviceInterference", Double.class);
                    builder.buildParam("availability", String.class);
                    builder.buildParam("availabilitySummary", String.class);
                    // Registers the full set at once. updateOffer declares the same fields in the
                    // same order, apart from its added offerId and includeRetailerLocations, so a
                    // field added here is not accepted there unless it is declared in both places.
                    builder.addAllBuiltParams();
                }
                if(validateMethod(altazo, cObj, params)){
                    // Creation posts to the retailer offer create path and maps the reply to
                    // RetailerOfferResponse, the same response type used by getOffer and
                    // updateOffer.
                    return processRequest(altazo, cObj, "/retailer/offer/create", params, RequestType.REQUEST_TYPE_POST, RetailerOfferResponse.class);
                }
                return null;
            }
        }, tag);
        return request;
    }


    /**
     * Builds the call that fetches a single offer by its required offerId, with the caller
     * identity pair and two optional include flags.
     */
    public AltazoApiCall<RetailerOfferResponse> getOffer(Map<String,Object> params, Object ... tag){
        AltazoApiCall<RetailerOfferResponse> request =
                new AltazoApiCall<RetailerOfferResponse>(this.altazo, TAG, params, AltazoBaseObject.xorDecode(""),
                new IAltazoExecutor<RetailerOfferResponse>() {
            @Override
            public RetailerOfferResponse execute(AltazoTaskObjects cObj, Map<String,Object> params) throws AltazoException {
                if(!builtApiParams(cObj)){
                    final ParamBuilder builder = builder(cObj);
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("offerId", Long.class).isRequired();
                    // Both include flags declare a default of false.
                    builder.buildParam("includeOfferLocations", Boolean.class).defaultValue(false);
                    builder.buildParam("includeRetailerLocations", Boolean.class).defaultValue(false);
                    builder.addAllBuiltParams();
                }
                if(validateMethod(altazo, cObj, params)){
                    // This retailer get path is distinct from the "/offer/get" path used by
                    // getOfferDetails, and the two map to different response classes.
                    return processRequest(altazo, cObj, "/retailer/offer/get", params, RequestType.REQUEST_TYPE_POST, RetailerOfferResponse.class);
                }
                return null;
            }
        }, tag);
        return request;
    }


    /**
     * Builds the call for offer details. It is the only retrieval here whose buildParam calls mark
     * no parameter as required, so identity, offerId and position are all optional at declaration
     * level.
     */
    public AltazoApiCall<OfferResponse> getOfferDetails(Map<String,Object> params, Object ... tag){
        AltazoApiCall<OfferResponse> request =
                new AltazoApiCall<OfferResponse>(this.altazo, TAG, params, AltazoBaseObject.xorDecode(""),
                new IAltazoExecutor<OfferResponse>() {
            @Override
            public OfferResponse execute(AltazoTaskObjects cObj, Map<String,Object> params) throws AltazoException {
                if(!builtApiParams(cObj)){
                    final ParamBuilder builder = builder(cObj);
                    builder.buildParam("deviceId", String.class);
                    builder.buildParam("accountId", Long.class);
                    // offerId and offerLocationId are both optional, without the orRequired link
                    // that getOfferLocationForDevice puts between its two keys.
                    builder.buildParam("offerId", Long.class);
                    builder.buildParam("offerLocationId", Long.class);
                    builder.buildParam("distance", Double.class);
                    // Position can be given as an android Location object or as separate latitude
                    // and longitude Doubles. None of the three is required, and none is tied to
                    // another with orRequired.
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    builder.buildParam("includeOfferLocations", Boolean.class).defaultValue(false);
                    builder.buildParam("includeRetailerLocations", Boolean.class).defaultValue(false);
                    builder.addAllBuiltParams();
                }
                if(validateMethod(altazo, cObj, params)){
                    // The reply maps to OfferResponse instead of the RetailerOfferResponse used by
                    // getOffer.
                    return processRequest(altazo, cObj, "/offer/get", params, RequestType.REQUEST_TYPE_POST, OfferResponse.class);
                }
                return null;
            }
        }, tag);
        return request;
    }


    /**
     * Builds the call that counts offer lists around a position. It declares no caller identity
     * parameters, only location and range fields.
     */
    public AltazoApiCall<ListCountResponse> getOfferListCount(Map<String,Object> params, Object ... tag){
        AltazoApiCall<ListCountResponse> request =
                new AltazoApiCall<ListCountResponse>(this.altazo, TAG, params, AltazoTypeToken.decode(""),
                new IAltazoExecutor<ListCountResponse>() {
            @Override
            public ListCountResponse execute(AltazoTaskObjects cObj, Map<String,Object> params) throws AltazoException {
                if(!builtApiParams(cObj)){
                    final ParamBuilder builder = builder(cObj);
                    // location lists both latitude and longitude as its alternatives, while each
                    // coordinate lists location, declaring an object position and a coordinate
                    // pair as interchangeable ways to satisfy the requirement.
                    builder.buildParam("location", Location.class).isRequired().orRequired("latitude", "longitude");
                    builder.buildParam("latitude", Double.class).isRequired().orRequired("location");
                    builder.buildParam("longitude", Double.class).isRequired().orRequired("location");
                    // searchRange defaults to 5.0 and distanceUnit to MILES. A caller that passes
                    // only latitude and longitude therefore gets a search range of 5.0 with the
                    // MILES unit.
                    builder.buildParam("searchRange", Double.class).defaultValue(5.0);
                    builder.buildParam("distanceUnit", DistanceUnit.class).defaultValue(DistanceUnit.MILES);
                    builder.addAllBuiltParams();
                }
                if(validateMethod(altazo, cObj, params)){
                    // The count posts to "/offer/lists/count", next to the "/offer/lists" path of
                    // searchOffers, which declares the same searchRange and distanceUnit defaults.
                    return processRequest(altazo, cObj, "/offer/lists/count", params, RequestType.REQUEST_TYPE_POST, ListCountResponse.class);
                }
                return null;
            }
        }, tag);
        return request;
    }



    /**
     * Builds the call that looks up a single offer location. It needs no caller identity, only one
     * of two keys.
     */
    public AltazoApiCall<OfferShortResponse> getOfferLocationForDevice(Map<String,Object> params, Object ... tag){
        AltazoApiCall<OfferShortResponse> request =
                new AltazoApiCall<OfferShortResponse>(this.altazo, TAG, params, AltazoTypeToken.decode(""),
                new IAltazoExecutor<OfferShortResponse>() {
            @Override
            public OfferShortResponse execute(AltazoTaskObjects cObj, Map<String,Object> params) throws AltazoException {
                if(!builtApiParams(cObj)){
                    final ParamBuilder builder = builder(cObj);
                    // offerLocationId and udid each name the other in orRequired, declaring either
                    // the location id or the device string as the lookup key.
                    builder.buildParam("offerLocationId", Long.class).isRequired().orRequired("udid");
                    builder.buildParam("udid", String.class).isRequired().orRequired("offerLocationId");
                    builder.addAllBuiltParams();
                }
                if(validateMethod(altazo, cObj, params)){
                    // The reply maps to OfferShortResponse, the single-item counterpart of the
                    // OfferShortSearchResponse used by the two retailer search methods below.
                    return processRequest(altazo, cObj, "/offer/location/get", params, RequestType.REQUEST_TYPE_POST, OfferShortResponse.class);
                }
                return null;
            }
        }, tag);
        return request;
    }


    /**
     * Builds the paged search over offer locations for retailers. All filters except the identity
     * pair are optional, and paging is set by start and limit.
     */
    public AltazoApiCall<OfferShortSearchResponse> getOfferLocationsForRetailers(Map<String,Object> params, Object ... tag){
        AltazoApiCall<OfferShortSearchResponse> request =
                new AltazoApiCall<OfferShortSearchResponse>(this.altazo, TAG, params, AltazoBaseObject.xorDecode(""),
                new IAltazoExecutor<OfferShortSearchResponse>() {
            @Override
            public OfferShortSearchResponse execute(AltazoTaskObjects cObj, Map<String,Object> params) throws AltazoException {
                if(!builtApiParams(cObj)){
                    final ParamBuilder builder = builder(cObj);
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("keyword", String.class);
                    builder.buildParam("retailerId", Long.class);
                    builder.buildParam("retailerLocationId", Long.class);
                    builder.buildParam("offerType", OfferType.class);
                    builder.buildParam("specialOfferType", SpecialOfferType.class);
                    // sortField is typed by OfferLocationApiMap with default TITLE and ascending
                    // order (descending false). The transaction search below uses different
                    // defaults for the same two fields.
                    builder.buildParam("sortField", OfferLocationApiMap.class).defaultValue(OfferLocationApiMap.TITLE);
                    builder.buildParam("descending", Boolean.class).defaultValue(false);
                    // Paging defaults to start 0 and limit 20. A caller wanting the second page of
                    // 20 passes start 20 and leaves limit at its default.
                    builder.buildParam("start", Integer.class).defaultValue(0);
                    builder.buildParam("limit", Integer.class).defaultValue(20);
                    // activeOnly defaults to false here, so inactive entries are not filtered out
                    // unless the caller asks for it.
                    builder.buildParam("activeOnly", Boolean.class).defaultValue(false);
                    // includeRetailerLocations defaults to true in this method, while every other
                    // method in this class that declares it defaults it to false.
                    builder.buildParam("includeRetailerLocations", Boolean.class).defaultValue(true);
                    builder.buildParam("barcodeType", BarCodeType.class);
                    builder.buildParam("barcodeEntry", String.class);
                    builder.buildParam("", String.class);
                    builder.buildParam("asin", String.class);
                    // The last filters are typed as the DeviceStatus enum, a Boolean and a Long.
                    // None has a default, so each is sent only when the caller supplies it.
                    builder.buildParam("deviceStatus", DeviceStatus.class);
                    builder.buildParam("needsNotificationSent", Boolean.class);
                    builder.buildParam("lastNotificationSent", Long.class);
                    builder.addAllBuiltParams();
                }
                if(validateMethod(altazo, cObj, params)){
                    // Posts to the retailer offer location search path and maps the reply to
                    // OfferShortSearchResponse, the same type getOfferTransactionsForRetailer
                    // returns.
                    return processRequest(altazo, cObj, "/retailer/offer/location/search", params, RequestType.REQUEST_TYPE_POST, OfferShortSearchResponse.class);
                }
                return null;
            }
        }, tag);
        return request;
    }


    /**
     * Builds the paged search over offer transactions for a retailer, filterable by retailer,
     * location, offer, redemption state and customer accounts.
     */
    public AltazoApiCall<OfferShortSearchResponse> getOfferTransactionsForRetailer(Map<String,Object> params, Object ... tag){
        AltazoApiCall<OfferShortSearchResponse> request =
                new AltazoApiCall<OfferShortSearchResponse>(this.altazo, TAG, params, AltazoBaseObject.xorDecode(""),
                new IAltazoExecutor<OfferShortSearchResponse>() {
            @Override
            public OfferShortSearchResponse execute(AltazoTaskObjects cObj, Map<String,Object> params) throws AltazoException {
                if(!builtApiParams(cObj)){
                    final ParamBuilder builder = builder(cObj);
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    // Parameters flagged with isDeprecated are still declared and registered with
                    // the rest; the flag is added on top of the normal declaration.
                    builder.buildParam("", String.class).isDeprecated();
                    builder.buildParam("keyword", String.class);
                    builder.buildParam("retailerId", Long.class);
                    builder.buildParam("retailerLocationId", Long.class);
                    builder.buildParam("offerId", Long.class);
                    builder.buildParam("offerLocationId", Long.class);
                    // redeemed and reservationsOnly are optional Booleans without defaults, so
                    // leaving them out differs from passing false.
                    builder.buildParam("redeemed", Boolean.class);
                    builder.buildParam("reservationsOnly", Boolean.class);
                    // couponType and offerType both use the OfferType enum. Only couponType
                    // carries the isDeprecated flag.
                    builder.buildParam("couponType", OfferType.class).isDeprecated();
                    builder.buildParam("offerType", OfferType.class);
                    builder.buildParam("specialOfferType", SpecialOfferType.class);
                    // customerAccountIds and categoryIds are both Long lists, narrowing the search
                    // to several accounts or categories at once.
                    builder.buildParam("customerAccountIds", Long.class).isList();
                    builder.buildParam("categoryIds", Long.class).isList();
                    // Ordering defaults to the CREATED field with descending true, unlike the
                    // TITLE and ascending defaults of the two other retailer searches.
                    builder.buildParam("sortField", OfferTransactionApiMap.class).defaultValue(OfferTransactionApiMap.CREATED);
                    builder.buildParam("descending", Boolean.class).defaultValue(true);
                    builder.buildParam("", Integer.class).isDeprecated();
                    // Paging defaults to start 0 and limit 20. Flagged parameters are interleaved
                    // between the two, but they do not change these defaults.
                    builder.buildParam("start", Integer.class).defaultValue(0);
                    builder.buildParam("", Integer.class).isDeprecated();
                    builder.buildParam("limit", Integer.class).defaultValue(20);
                    // activeOnly defaults to true here, where getOfferLocationsForRetailers and
                    // searchOffersForRetailers default it to false.
                    builder.buildParam("activeOnly", Boolean.class).defaultValue(true);
                    builder.addAllBuiltParams();
                }
                if(validateMethod(altazo, cObj, params)){
                    return processRequest(altazo, cObj, "/retailer/offer/transaction/search", params, RequestType.REQUEST_TYPE_POST, OfferShortSearchResponse.class);
                }
                return null;
            }
        }, tag);
        return request;
    }



    /**
     * Builds the call for top offer transactions. It declares only paging, with no identity or
     * filters, and maps the reply to OfferListResponse.
     */
    public AltazoApiCall<OfferListResponse> getTopOfferTransactions(Map<String,Object> params, Object ... tag){
        AltazoApiCall<OfferListResponse> request =
                new AltazoApiCall<OfferListResponse>(this.altazo, TAG, params, AltazoTypeToken.decode(""),
                new IAltazoExecutor<OfferListResponse>() {
            @Override
            public OfferListResponse execute(AltazoTaskObjects cObj, Map<String,Object> params) throws AltazoException {
                if(!builtApiParams(cObj)){
                    final ParamBuilder builder = builder(cObj);
                    // start 0 and limit 20 are the only declared parameters, and both carry
                    // defaults, so validation has no required field to reject on.
                    builder.buildParam("start", Integer.class).defaultValue(0);
                    builder.buildParam("limit", Integer.class).defaultValue(20);
                    builder.addAllBuiltParams();
                }
                if(validateMethod(altazo, cObj, params)){
                    return processRequest(altazo, cObj, "/offer/top", params, RequestType.REQUEST_TYPE_POST, OfferListResponse.class);
                }
                return null;
            }
        }, tag);
        return request;
    }



    /**
     * Builds the call that updates one offer transaction through the transaction update path. The
     * transaction id is required, and the offer location id is optional.
     */
    public AltazoApiCall<AltazoResponse> redeemOfferTransaction(Map<String,Object> params, Object ... tag){
        AltazoApiCall<AltazoResponse> request =
                new AltazoApiCall<AltazoResponse>(this.altazo, TAG, params, AltazoBaseObject.xorDecode(""),
                new IAltazoExecutor<AltazoResponse>() {
                    @Override
                    public AltazoResponse execute(AltazoTaskObjects cObj, Map<String,Object> params) throws AltazoException {
                            // The block declarations are deeper-indented than the surrounding
                            // braces, but the control flow matches the other executors: declare
                            // once, validate, then post.
                            if(!builtApiParams(cObj)){
                            final ParamBuilder builder = builder(cObj);
                            builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                            builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                            builder.buildParam("offerTransactionId", Long.class).isRequired();
                            builder.buildParam("offerLocationId", Long.class);
                            // status is an Integer with a declared default of 2, so it is sent
                            // with that value unless the caller supplies one.
                            builder.buildParam("status", Integer.class).defaultValue(2);
                            builder.addAllBuiltParams();
                        }
                            if(validateMethod(altazo, cObj, params)){
                            // The reply maps to the generic AltazoResponse.
                            return processRequest(altazo, cObj, "/retailer/offer/transaction/update", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                        }
                            return null;
                    }
                }, tag);
        return request;
    }


    /**
     * Builds the offer deletion call. It requires the caller identity pair and a single offerId,
     * and posts to the retailer delete path.
     */
    public AltazoApiCall<AltazoResponse> removeOffer(Map<String,Object> params, Object ... tag){
        AltazoApiCall<AltazoResponse> request =
                new AltazoApiCall<AltazoResponse>(this.altazo, TAG, params, AltazoTypeToken.decode(""),
                new IAltazoExecutor<AltazoResponse>() {
                    @Override
                    public AltazoResponse execute(AltazoTaskObjects cObj, Map<String,Object> params) throws AltazoException {
                            if(!builtApiParams(cObj)){
                            final ParamBuilder builder = builder(cObj);
                            builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                            builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                            builder.buildParam("offerId", Long.class).isRequired();
                            // Only three parameters are registered, and all are required or
                            // alternatives, so validation depends entirely on the identity pair
                            // and offerId being present.
                            builder.addAllBuiltParams();
                        }
                            if(validateMethod(altazo, cObj, params)){
                            return processRequest(altazo, cObj, "/retailer/offer/delete", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                        }
                            return null;
                    }
                }, tag);
        return request;
    }



    /**
     * Builds the call that deletes one offer location by its required offerLocationId, using the
     * same identity pair as removeOffer.
     */
    public AltazoApiCall<AltazoResponse> removeOfferLocation(Map<String,Object> params, Object ... tag){
        AltazoApiCall<AltazoResponse> request =
                new AltazoApiCall<AltazoResponse>(this.altazo, TAG, params, AltazoTypeToken.decode(""),
                new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects cObj, Map<String,Object> params) throws AltazoException {
                if(!builtApiParams(cObj)){
                    final ParamBuilder builder = builder(cObj);
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("offerLocationId", Long.class).isRequired();
                    builder.addAllBuiltParams();
                }
                if(validateMethod(altazo, cObj, params)){
                    // This delete path sits under the location segment, separate from
                    // removeOffer's offer delete path.
                    return processRequest(altazo, cObj, "/retailer/offer/location/delete", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                return null;
            }
        }, tag);
        return request;
    }



    /**
     * Builds the consumer offer search around a position, with keyword, category, filter, type,
     * date-window, recommendation and paging controls. It is the only method that requires both a
     * caller identity and a position.
     */
    public AltazoApiCall<OfferListResponse> searchOffers(Map<String,Object> params, Object ... tag){
        AltazoApiCall<OfferListResponse> request =
                new AltazoApiCall<OfferListResponse>(this.altazo, TAG, params, AltazoBaseObject.xorDecode(""),
                new IAltazoExecutor<OfferListResponse>() {
                    @Override
                    public OfferListResponse execute(AltazoTaskObjects cObj, Map<String,Object> params) throws AltazoException {
                            if(!builtApiParams(cObj)){
                            final ParamBuilder builder = builder(cObj);
                            builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                            builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                            // The position alternatives are declared the same way as in
                            // getOfferListCount: either a Location, or a latitude with a
                            // longitude.
                            builder.buildParam("location", Location.class).isRequired().orRequired("latitude", "longitude");
                            builder.buildParam("latitude", Double.class).isRequired().orRequired("location");
                            builder.buildParam("longitude", Double.class).isRequired().orRequired("location");
                            // searchRange defaults to 5.0 and distanceUnit, further down, to
                            // MILES, matching the count method's defaults.
                            builder.buildParam("searchRange", Double.class).defaultValue(5.0);
                            // supportedPostalCodes is a list of String, while categories and
                            // filters below are Long lists.
                            builder.buildParam("supportedPostalCodes", String.class).isList();
                            builder.buildParam("keyword", String.class);
                            builder.buildParam("categories", Long.class).isList();
                            builder.buildParam("filters", Long.class).isList();
                            // offerTypes is a list whose default is Arrays.asList of COUPON and
                            // VOUCHER. Arrays.asList gives a fixed-size list, so code that tries
                            // to add to or remove from this default after building fails with
                            // UnsupportedOperationException.
                            builder.buildParam("offerTypes", OfferType.class).isList().defaultValue(Arrays.asList(OfferType.COUPON, OfferType.VOUCHER));
                            builder.buildParam("type", SpecialOfferType.class);
                            builder.buildParam("sortField", SortFilter.class);
                            builder.buildParam("recommendOfferIds", Long.class).isList();
                            // recommendationType defaults to ScoreType.BLENDED, while
                            // recommendOfferIds has no default. maxRecommendations, declared
                            // further down, defaults to 6.
                            builder.buildParam("recommendationType", ScoreType.class).defaultValue(ScoreType.BLENDED);
                            // locationId carries both the isDeprecated flag and a default of 0L,
                            // so it still has a declared value when the caller omits it.
                            builder.buildParam("locationId", Long.class).isDeprecated().defaultValue(0L);
                            builder.buildParam("retailerLocationIds", Long.class).isList();
                            builder.buildParam("offerId", Long.class);
                            // Four optional Long bounds (startedSince, startedBefore, endedSince,
                            // endedBefore) describe start and end windows, separate from the
                            // single endDate value after them.
                            builder.buildParam("startedSince", Long.class);
                            builder.buildParam("startedBefore", Long.class);
                            builder.buildParam("endedSince", Long.class);
                            builder.buildParam("endedBefore", Long.class);
                            builder.buildParam("endDate", Long.class);
                            // All five include flags default to false, so expired and favorite
                            // data stay excluded unless the caller sets those flags.
                            builder.buildParam("includeMission", Boolean.class).defaultValue(false);
                            builder.buildParam("includeCategories", Boolean.class).defaultValue(false);
                            builder.buildParam("includeFilters", Boolean.class).defaultValue(false);
                            builder.buildParam("includeExpired", Boolean.class).defaultValue(false);
                            builder.buildParam("includeFavorite", Boolean.class).defaultValue(false);
                            // Paging defaults to start 0 and limit 20, as in the retailer
                            // searches.
                            builder.buildParam("start", Integer.class).defaultValue(0);
                            builder.buildParam("limit", Integer.class).defaultValue(20);
                            builder.buildParam("maxRecommendations", Integer.class).defaultValue(6);
                            builder.buildParam("distanceUnit", DistanceUnit.class).defaultValue(DistanceUnit.MILES);
                            // closestOfferOnly is flagged with isDeprecated and keeps a default of
                            // false.
                            builder.buildParam("closestOfferOnly", Boolean.class).isDeprecated().defaultValue(false);
                            builder.buildParam("searchExpression", String.class);
                            // groupBy reuses the OfferLocationApiMap enum that
                            // getOfferLocationsForRetailers uses for its sortField, while
                            // sortField here is typed by SortFilter.
                            builder.buildParam("groupBy", OfferLocationApiMap.class);
                            builder.addAllBuiltParams();
                        }
                            if(validateMethod(altazo, cObj, params)){
                            // The search posts to "/offer/lists" and maps the reply to
                            // OfferListResponse.
                            return processRequest(altazo, cObj, "/offer/lists", params, RequestType.REQUEST_TYPE_POST, OfferListResponse.class);
                        }
                            return null;
                    }
                }, tag);
        return request;
    }



    /**
     * Builds the retailer-side offer search, filtered by categories, filters, retailer, type,
     * visibility and barcode, and sorted and paged like the other retailer searches.
     */
    public AltazoApiCall<OfferSearchResponse> searchOffersForRetailers(Map<String,Object> params, Object ... tag){
        AltazoApiCall<OfferSearchResponse> request =
                new AltazoApiCall<OfferSearchResponse>(this.altazo, TAG, params, AltazoBaseObject.xorDecode(""),
                new IAltazoExecutor<OfferSearchResponse>() {
            @Override
            public OfferSearchResponse execute(AltazoTaskObjects cObj, Map<String,Object> params) throws AltazoException {
                if(!builtApiParams(cObj)){
                    final ParamBuilder builder = builder(cObj);
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("categoryIds", Long.class).isList();
                    builder.buildParam("filterIds", Long.class).isList();
                    builder.buildParam("", String.class).isDeprecated();
                    builder.buildParam("keyword", String.class);
                    builder.buildParam("retailerId", Long.class);
                    builder.buildParam("retailerLocationId", Long.class);
                    // couponType and offerType are both flagged with isDeprecated, and offerTypes,
                    // the list variant without the flag, follows them.
                    builder.buildParam("couponType", OfferType.class).isDeprecated();
                    builder.buildParam("offerType", OfferType.class).isDeprecated();
                    builder.buildParam("offerTypes", OfferType.class).isList();
                    builder.buildParam("specialOfferType", SpecialOfferType.class);
                    // offerVisibility defaults to PUBLIC, the same default createOffer and
                    // updateOffer declare.
                    builder.buildParam("offerVisibility", OfferVisibility.class).defaultValue(OfferVisibility.PUBLIC);
                    // sortField is typed by OfferApiMap with default TITLE and ascending order,
                    // matching the location search rather than the transaction search.
                    builder.buildParam("sortField", OfferApiMap.class).defaultValue(OfferApiMap.TITLE);
                    builder.buildParam("descending", Boolean.class).defaultValue(false);
                    builder.buildParam("", Integer.class).isDeprecated();
                    builder.buildParam("start", Integer.class).defaultValue(0);
                    builder.buildParam("", Integer.class).isDeprecated();
                    builder.buildParam("limit", Integer.class).defaultValue(20);
                    // availableOnly and activeOnly both default to false, so neither filter
                    // applies unless requested.
                    builder.buildParam("availableOnly", Boolean.class).defaultValue(false);
                    builder.buildParam("activeOnly", Boolean.class).defaultValue(false);
                    // The four include flags default to false. Here includeRetailerLocations
                    // defaults to false, the opposite of getOfferLocationsForRetailers.
                    builder.buildParam("includeCategories", Boolean.class).defaultValue(false);
                    builder.buildParam("includeFilters", Boolean.class).defaultValue(false);
                    builder.buildParam("includeOfferLocations", Boolean.class).defaultValue(false);
                    builder.buildParam("includeRetailerLocations", Boolean.class).defaultValue(false);
                    // The barcode and ASIN lookups repeat the optional fields of
                    // getOfferLocationsForRetailers.
                    builder.buildParam("barcodeType", BarCodeType.class);
                    builder.buildParam("barcodeEntry", String.class);
                    builder.buildParam("", String.class);
                    builder.buildParam("asin", String.class);
                    builder.addAllBuiltParams();
                }
                if(validateMethod(altazo, cObj, params)){
                    // Unlike getOfferLocationsForRetailers, this search maps the reply to
                    // OfferSearchResponse.
                    return processRequest(altazo, cObj, "/retailer/offer/search", params, RequestType.REQUEST_TYPE_POST, OfferSearchResponse.class);
                }
                return null;
            }
        }, tag);
        return request;
    }


    /**
     * Builds the offer update call. Its field list matches createOffer apart from the required
     * offerId and an extra includeRetailerLocations flag, and title stays required here as well.
     */
    public AltazoApiCall<RetailerOfferResponse> updateOffer(Map<String,Object> params, Object ... tag){
        AltazoApiCall<RetailerOfferResponse> request =
                new AltazoApiCall<RetailerOfferResponse>(this.altazo, TAG, params, AltazoBaseObject.xorDecode(""),
                new IAltazoExecutor<RetailerOfferResponse>() {
            @Override
            public RetailerOfferResponse execute(AltazoTaskObjects cObj, Map<String,Object> params) throws AltazoException {
                if(!builtApiParams(cObj)){
                    final ParamBuilder builder = builder(cObj);
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    // offerId is marked required, which is what separates this declaration set
                    // from createOffer's.
                    builder.buildParam("offerId", Long.class).isRequired();
                    builder.buildParam("parentOfferId", Long.class);
                    builder.buildParam("includeOfferLocations", Boolean.class).defaultValue(false);
                    // includeRetailerLocations defaults to false. createOffer does not declare it
                    // at all.
                    builder.buildParam("includeRetailerLocations", Boolean.class).defaultValue(false);
                    builder.buildParam("retailerLocationIds", Long.class).isList();
                    builder.buildParam("offerLocations", String.class);
                    builder.buildParam("title", String.class).isRequired();
                    builder.buildParam("subTitle", String.class);
                    builder.buildParam("details", String.class);
                    builder.buildParam("subDetails", String.class);
                    builder.buildParam("finePrint", String.class);
                    builder.buildParam("barcodeType", BarCodeType.class).defaultValue(BarCodeType.NONE);
                    builder.buildParam("barcodeEntry", String.class);
                    builder.buildParam("externalRedeemOptions", String.class);
                    builder.buildParam("externalUrl", String.class);
                    builder.buildParam("externalId", String.class);
                    builder.buildParam("ticketsRewardType", String.class);
                    builder.buildParam("ticketsReward", Long.class);
                    builder.buildParam("activated", Long.class);
                    builder.buildParam("expires", Long.class);
                    // The defaults match createOffer's: false for noExpiration and 0 for every
                    // limit counter.
                    builder.buildParam("noExpiration", Boolean.class).defaultValue(false);
                    builder.buildParam("availableLimit", Integer.class).defaultValue(0);
                    builder.buildParam("availableLimitPerUser", Integer.class).defaultValue(0);
                    builder.buildParam("addedLimit", Integer.class).defaultValue(0);
                    builder.buildParam("viewLimit", Integer.class).defaultValue(0);
                    builder.buildParam("maxPrints", Integer.class).defaultValue(0);
                    builder.buildParam("ticketPriceType", String.class);
                    builder.buildParam("ticketPrice", Long.class).defaultValue(0L);
                    builder.buildParam("fullPrice", Double.class).defaultValue(0.0);
                    builder.buildParam("discountPrice", Double.class).defaultValue(0.0);
                    builder.buildParam("showRemaining", Boolean.class);
                    builder.buildParam("showRedeemed", Boolean.class);
                    builder.buildParam("replaced", Boolean.class);
                    builder.buildParam("featured", Boolean.class);
                    // The enum defaults match createOffer's: COUPON, GET_THERE_NOW and PUBLIC.
                    builder.buildParam("offerType", OfferType.class).defaultValue(OfferType.COUPON);
                    builder.buildParam("specialOfferType", SpecialOfferType.class).defaultValue(SpecialOfferType.GET_THERE_NOW);
                    builder.buildParam("offerVisibility", OfferVisibility.class).defaultValue(OfferVisibility.PUBLIC);
                    builder.buildParam("categoryIds", Long.class).isList();
                    builder.buildParam("filterIds", Long.class).isList();
                    // active defaults to true here as it does on creation.
                    builder.buildParam("active", Boolean.class).defaultValue(true);
                    // The asset slots and the descriptor fields that follow are declared the same
                    // way as in createOffer, with no defaults.
                    builder.buildParam("barcodeAssetId", Long.class);
                    builder.buildParam("imageAssetId", Long.class);
                    builder.buildParam("imageAssetId1", Long.class);
                    builder.buildParam("imageAssetId2", Long.class);
                    builder.buildParam("imageAssetId3", Long.class);
                    builder.buildParam("imageAssetId4", Long.class);
                    builder.buildParam("imageAssetId5", Long.class);
                    builder.buildParam("publisher", String.class);
                    builder.buildParam("redeemableStart", Long.class);
                    builder.buildParam("redeemableEnd", Long.class);
                    builder.buildParam("startDate", Long.class);
                    builder.buildParam("endDate", Long.class);
                    builder.buildParam("brand", String.class);
                    builder.buildParam("productType", ProductType.class);
                    builder.buildParam("conditionType", ConditionType.class);
                    builder.buildParam("", String.class);
                    builder.buildParam("asin", String.class);
                    builder.buildParam("catalogNumbers", String.class);
                    builder.buildParam("department", String.class);
                    builder.buildParam("features", String.class);
                    builder.buildParam("minimumPrice", Double.class);
                    builder.buildParam("width", Double.class);
                    builder.buildParam("height", Double.class);
                    builder.buildParam("depth", Double.class);
                    builder.buildParam("weight", Double.class);
                    builder.buildParam("unit", UnitType.class);
                    builder.buildParam("studio", String.class);
                    builder.buildParam("parentalRating", String.class);
                    builder.buildParam("publishDate", Long.class);
                    builder.buildParam("availabilityDate", Long.class);
                    builder.buildParam("sizeId", Long.class);
                    builder.buildParam("listingId", Long.class);
                    builder.buildParam("mediaType", OfferMediaType.class);
                    builder.buildParam("duration", Integer.class);
                    builder.buildParam("author", String.class);
                    builder.buildParam("releaseDate", Long.class);
                    builder.buildParam("collectionIds", Long.class).isList();
                    builder.buildParam("rebootTimeHour", Integer.class);
                    builder.buildParam("rebootTimeMinute", Integer.class);
                    builder.buildParam("idleTimeoutInSecond", Integer.class);
                    builder.buildParam("serialNumber", String.class);
                    builder.buildParam("udid", String.class);
                    builder.buildParam("deviceType", String.class);
                    builder.buildParam("devicePower", Double.class);
                    builder.buildParam("deviceInterference", Double.class);
                    builder.buildParam("availability", String.class);
                    builder.buildParam("availabilitySummary", String.class);
                    // Registration must follow the last declaration, as in every executor.
                    builder.addAllBuiltParams();
                }
                if(validateMethod(altazo, cObj, params)){
                    // Posts to the retailer update path and maps the reply to
                    // RetailerOfferResponse, the same type createOffer returns.
                    return processRequest(altazo, cObj, "/retailer/offer/update", params, RequestType.REQUEST_TYPE_POST, RetailerOfferResponse.class);
                }
                return null;
            }
        }, tag);
        return request;
    }



    /**
     * Builds the call that sets the active status of several offers at once.
     */
    public AltazoApiCall<AltazoResponse> updateOfferStatus(Map<String,Object> params, Object ... tag){
        AltazoApiCall<AltazoResponse> request =
                new AltazoApiCall<AltazoResponse>(this.altazo, TAG, params, AltazoTypeToken.decode(""),
                new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects cObj, Map<String,Object> params) throws AltazoException {
                if(!builtApiParams(cObj)){
                    final ParamBuilder builder = builder(cObj);
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    // offerIds combines isList with isRequired, so a list of offer ids has to be
                    // supplied.
                    builder.buildParam("offerIds", Long.class).isList().isRequired();
                    // active defaults to true, so a call that passes only offerIds sends true for
                    // every listed offer.
                    builder.buildParam("active", Boolean.class).defaultValue(true);
                    builder.addAllBuiltParams();
                }
                if(validateMethod(altazo, cObj, params)){
                    // Posts to the retailer offer status path and maps the reply to the generic
                    // AltazoResponse.
                    return processRequest(altazo, cObj, "/retailer/offer/status", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                return null;
            }
        }, tag);
        return request;
    }



    /**
     * Builds the call that triggers an update of the offer location search index. It declares no
     * caller identity and no required parameters.
     */
    public AltazoApiCall<AltazoResponse> updateSearchIndex(Map<String,Object> params, Object ... tag){
        AltazoApiCall<AltazoResponse> request =
                new AltazoApiCall<AltazoResponse>(this.altazo, TAG, params, AltazoTypeToken.decode(""),
                new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects cObj, Map<String,Object> params) throws AltazoException {
                if(!builtApiParams(cObj)){
                    final ParamBuilder builder = builder(cObj);
                    builder.buildParam("appKey", String.class);
                    builder.buildParam("searchTag", String.class);
                    // batchCount and maxUpdateSearchIndexRecords both default to 100. A call with
                    // no parameters at all still passes both values of 100 to processRequest.
                    builder.buildParam("batchCount", Integer.class).defaultValue(100);
                    builder.buildParam("maxUpdateSearchIndexRecords", Integer.class).defaultValue(100);
                    builder.addAllBuiltParams();
                }
                if(validateMethod(altazo, cObj, params)){
                    // Posts to the search index update path under offer locations and maps the
                    // reply to AltazoResponse.
                    return processRequest(altazo, cObj, "/offer/location/searchindex/update", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                return null;
            }
        }, tag);
        return request;
    }



}
