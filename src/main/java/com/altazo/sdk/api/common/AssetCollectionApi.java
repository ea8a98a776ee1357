package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AltazoKeys;
import com.altazo.sdk.enums.AssetCollectionApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.JsonHelp;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.AssetCollectionListResponse;
import com.altazo.sdk.responses.AssetCollectionResponse;

import java.util.Map;

/**
 * <p>A set of API functions for managing asset collections</p>
 *
 */
public class AssetCollectionApi extends AltazoApi {

    /**
	 * <p>Constructor</p>
	 */
	public AssetCollectionApi(Altazo altazo){
		super(altazo);
        TAG = AssetCollectionApi.class.getSimpleName();
	}

	/**
	 * <p>API function to add or update an asset collection</p>
	 * <ul>
	 * <li>REQUIRED: collectionType</li>
 	 * </ul>
     *
	 * @param p Map of parameters to use for the API call
     * @param inputs List of {@link Object} representing chained inputs from prior Altazo API calls
	 * @return AltazoApiCall&lt;AssetCollectionResponse&gt; object, which can be submitted for execution
	 */
	public AltazoApiCall<AssetCollectionResponse> addOrUpdateAssetCollection(Map<String, Object> p, Object... inputs){
		return new AltazoApiCall<>(altazo, TAG, p, JsonHelp.xorDecodeString(""),
                new IAltazoExecutor<AssetCollectionResponse>() {
                    @Override
                    public AssetCollectionResponse execute(AltazoTaskObjects tO, Map<String, Object> p) throws AltazoException {
                        if(!builtApiParams(tO)) {
                            addParam(tO, false, "accountId", Long.class);
                            addParam(tO, false, "deviceId", String.class);
                            addParam(tO, true, "collectionType", String.class);
                            addParam(tO, false, "collectionId", Long.class);
                            addParam(tO, false, "title", String.class);
                            addParam(tO, false, "coverAssetId", Long.class);
                            addParam(tO, false, "startDate", Long.class);
                            addParam(tO, false, "endDate", Long.class);
                            addParam(tO, false, "tags", String.class, true);
                            addParam(tO, false, "description", String.class);
                            addParam(tO, false, "publicRead", Boolean.class);
                            addParam(tO, false, "publicWrite", Boolean.class);
                            addParam(tO, false, "publicDelete", Boolean.class);
                            addParam(tO, false, "publicAdd", Boolean.class);
                            addParam(tO, false, "locationDescription", String.class);
                            addParam(tO, false, "visibility", Visibility.class, false);
                            addParam(tO, false, "location", Location.class);
                        }

                        // Only send the request when the parameters validate
                        if(validateMethod(altazo, tO, p)) {
                            return processRequest(altazo, tO, "/consumer/collection",
                                    p, RequestType.REQUEST_TYPE_POST, AssetCollectionResponse.class);
                        }
                        return null;
                    }
                }, inputs);
	}

    /**
     * <p>API function to get metadata for an asset collection</p>
     * <ul>
     * <li>REQUIRED: collectionId</li>
     * </ul>
     *
     * @param p Map of parameters to use for the API call
     * @param inputs List of {@link Object} representing chained inputs from prior Altazo API calls
     * @return AltazoApiCall&lt;AssetCollectionResponse&gt; object, which can be submitted for execution
     */
    public AltazoApiCall<AssetCollectionResponse> getAssetCollection(Map<String, Object> p, Object... inputs){
        return new AltazoApiCall<>(altazo, TAG, p, JsonHelp.xorDecodeString(""),
                new IAltazoExecutor<AssetCollectionResponse>() {
                    @Override
                    public AssetCollectionResponse execute(AltazoTaskObjects tO, Map<String, Object> p) throws AltazoException {
                        if(!builtApiParams(tO)) {
                            addParam(tO, false, "accountId", Long.class);
                            addParam(tO, false, "deviceId", String.class);
                            addParam(tO, true, "collectionId", Long.class);
                            addParam(tO, false, "location", Location.class);
                        }

                        // Only send the request when the parameters validate
                        if(validateMethod(altazo, tO, p)) {
                            return processRequest(altazo, tO, "/consumer/collection/get",
                                    p, RequestType.REQUEST_TYPE_POST, AssetCollectionResponse.class);
                        }
                        return null;
                    }
                }, inputs);
    }

    /**
     * <p>API function to search for asset collections</p>
     * <ul>
     * <li>All fields are optional</li>
     * </ul>
     *
     * @param p Map of parameters to use for the API call
     * @param inputs List of {@link Object} representing chained inputs from prior Altazo API calls
     * @return AltazoApiCall&lt;AssetCollectionListResponse&gt; object, which can be submitted for execution
     */
    public AltazoApiCall<AssetCollectionListResponse> searchAssetCollections(Map<String, Object> p, Object... inputs){
        return new AltazoApiCall<>(altazo, TAG, p, AltazoKeys.decodeKeyString(""),
                new IAltazoExecutor<AssetCollectionListResponse>() {
                    @Override
                    public AssetCollectionListResponse execute(AltazoTaskObjects tO, Map<String, Object> p) throws AltazoException {
                        if(!builtApiParams(tO)) {
                            addParam(tO, false, "accountId", Long.class);
                            addParam(tO, false, "deviceId", String.class);
                            addParam(tO, false, "appId", String.class);
                            addParam(tO, false, "collectionType", String.class);
                            addParam(tO, false, "ownerId", Long.class);
                            addParam(tO, false, "keyword", String.class);
                            addParam(tO, false, "filters", Ownership.class, true);
                            addParam(tO, false, "sortField", AssetCollectionApiMap.class);
                            addParam(tO, false, "descending", Boolean.class);
                            addParam(tO, false, "start", Integer.class);
                            addParam(tO, false, "limit", Integer.class);
                            addParam(tO, false, "dateCreated", Long.class);
                            addParam(tO, false, "location", Location.class);
                        }

                        // Only send the request when the parameters validate
                        if(validateMethod(altazo, tO, p)) {
                            return processRequest(altazo, tO, "/consumer/collection/search",
                                    p, RequestType.REQUEST_TYPE_POST, AssetCollectionListResponse.class);
                        }
                        return null;
                    }
                }, inputs);
    }
}
