package com.altazo.sdk.api.offers;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.OfferTransactionApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.EventAttendanceSearchResponse;
import com.altazo.sdk.responses.OfferResponse;
import com.altazo.support.unsigned.Unsigned;

import java.util.Map;

/**
 *<p>EventApi records event attendance and searches attendance transactions</p>
 */
public class EventApi extends AltazoApi {
	public EventApi(Altazo altazo) {
		super(altazo);
		TAG = EventApi.class.getSimpleName();
	}
	
	/**
	 * <p>Records attendance at an event (POST /event/attend)</p>
	 * <p><b>Optional parameters</b></p>
	 * <ul>
	 *  <li>deviceId: String</li>
	 *  <li>accountId: Long</li>
	 *  <li>appKey: String</li>
	 *  <li>listingId: Long</li>
	 *  <li>retailerLocationId: Long</li>
	 *  <li>offerLocationId: Long</li>
	 *  <li>transactionId: Long</li>
	 *  <li>status: Integer</li>
	 *  <li>location: {@link android.location.Location}</li>
	 *  <li>latitude: Double</li>
	 *  <li>longitude: Double</li>
	 * </ul>
	 * 
	 * @param parameters Map<String, Object> of parameters
	 * @param callback additional arguments passed to the call
	 * @return the call for this request
	 */
	public AltazoApiCall<OfferResponse> attendEvent(Map<String, Object> parameters,
                                                     Object... callback) {
		return new AltazoApiCall<OfferResponse>(altazo, TAG, parameters, AltazoApiCall.xorDecode(""), new IAltazoExecutor<OfferResponse>() {
            @Override
            public OfferResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException{
                if (!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder param = builder(altazoTaskObjects);

                    param.buildParam("deviceId", String.class);
                    param.buildParam("accountId", Long.class);
                    param.buildParam("appKey", String.class);
                    param.buildParam("listingId", Long.class);
                    param.buildParam("retailerLocationId", Long.class);
                    param.buildParam("offerLocationId", Long.class);
                    param.buildParam("transactionId", Long.class);
                    param.buildParam("status", Integer.class);
                    param.buildParam("location", Location.class);
                    param.buildParam("latitude", Double.class);
                    param.buildParam("longitude", Double.class);

                    param.addAllBuiltParams();
                }

				if (validateMethod(altazo, altazoTaskObjects, params)) {
					return processRequest(altazo, altazoTaskObjects, "/event/attend", params, RequestType.REQUEST_TYPE_POST, OfferResponse.class);
				}

				return null;
			}
        }, callback);
	}

	/**
	 * <p>Searches event attendance transactions (POST /event/attendance/search)</p>
	 * <p><b>Optional parameters</b></p>
	 * <ul>
	 *  <li>deviceId: String</li>
	 *  <li>accountId: Long</li>
	 *  <li>keyword: String - Term to search on</li>
	 *  <li>retailerId: Long</li>
	 *  <li>retailerLocationId: Long</li>
	 *  <li>listingId: Long</li>
	 *  <li>offerId: Long</li>
	 *  <li>offerLocationId: Long</li>
	 *  <li>customerAccountIds: list of Long</li>
	 *  <li>affiliatedCategoryIds: list of Long</li>
	 *  <li>startDate: Long</li>
	 *  <li>endDate: Long</li>
	 *  <li>sortField: {@link com.altazo.sdk.enums.OfferTransactionApiMap} - Default is CREATED</li>
	 *  <li>descending: Boolean - Default is true</li>
	 *  <li>start: Integer</li>
	 *  <li>limit: Integer</li>
	 * </ul>
	 *
	 * @param parameters Map<String, Object> of parameters
	 * @param callback additional arguments passed to the call
	 * @return the call for this request
	 */
	public AltazoApiCall<EventAttendanceSearchResponse> searchEventTransactions(Map<String, Object> parameters,
                                                                                 Object... callback) {
		return new AltazoApiCall<EventAttendanceSearchResponse>(altazo, TAG, parameters, Unsigned.decodeString(""), new IAltazoExecutor<EventAttendanceSearchResponse>() {
            @Override
            public EventAttendanceSearchResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException{
            if (!builtApiParams(altazoTaskObjects)) {
                ParamBuilder param = builder(altazoTaskObjects);

                param.buildParam("deviceId", String.class);
                param.buildParam("accountId", Long.class);
                param.buildParam("keyword", String.class);
                param.buildParam("retailerId", Long.class);
                param.buildParam("retailerLocationId", Long.class);
                param.buildParam("listingId", Long.class);
                param.buildParam("offerId", Long.class);
                param.buildParam("offerLocationId", Long.class);
                param.buildParam("customerAccountIds", Long.class).isList();
                param.buildParam("affiliatedCategoryIds", Long.class).isList();
                param.buildParam("startDate", Long.class);
                param.buildParam("endDate", Long.class);
                param.buildParam("sortField", OfferTransactionApiMap.class).defaultValue(OfferTransactionApiMap.CREATED);
                param.buildParam("descending", Boolean.class).defaultValue(Boolean.TRUE);
                param.buildParam("start", Integer.class);
                param.buildParam("limit", Integer.class);

				param.addAllBuiltParams();
			}

			if (validateMethod(altazo, altazoTaskObjects, params)) {
				return processRequest(altazo, altazoTaskObjects, "/event/attendance/search", params, RequestType.REQUEST_TYPE_POST, EventAttendanceSearchResponse.class);
			}

			return null;
			}
        }, callback);
	}
}
