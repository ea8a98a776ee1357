package com.altazo.sdk.api.common;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.CellCarrierSearchResponse;

import java.util.Map;

/**
 * <p>A set of API functions for managing carriers</p>
 *
 */
public class CarrierApi extends AltazoApi {

    /**
	 * <p>Constructor</p>
	 */
	public CarrierApi(Altazo altazo){
		super(altazo);
        TAG = CarrierApi.class.getSimpleName();
	}

	/**
	 * <p>API function to search for carriers</p>
	 * <ul>
	 * <li>None of the search params are required. Any or all can be combined.</li>
 	 * </ul>
     *
	 * @param p Map of parameters to use for the API call
     * @param inputs List of {@link Object} representing chained inputs from prior Altazo API calls
	 * @return AltazoApiCall&lt;CellCarrierSearchResponse&gt; object, which can be submitted for execution
	 */
	public AltazoApiCall<CellCarrierSearchResponse> searchCarriers(Map<String, Object> p, Object... inputs){
		return new AltazoApiCall<>(altazo, TAG, p, StringHelper.decodeString(""),
                new IAltazoExecutor<CellCarrierSearchResponse>() {
                    @Override
                    public CellCarrierSearchResponse execute(AltazoTaskObjects tO, Map<String, Object> p) throws AltazoException {
                        if(!builtApiParams(tO)) {
                            addParam(tO, false, "keyword", String.class);
                            addParam(tO, false, "descending", Boolean.class);
                            addParam(tO, false, "start", Integer.class);
                            addParam(tO, false, "limit", Integer.class);
                            addParam(tO, false, "activeOnly", Boolean.class);
                        }

                        // Only send the request when the parameters validate
                        if(validateMethod(altazo, tO, p)) {
                            return processRequest(altazo, tO, "/carrier/search",
                                    p, RequestType.REQUEST_TYPE_POST, CellCarrierSearchResponse.class);
                        }
                        return null;
                    }
                }, inputs);
	}
}
