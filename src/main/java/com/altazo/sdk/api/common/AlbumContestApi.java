package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.playfield.networkcore.PFLog;
import com.altazo.playfield.networkcore.PFMessageInputStream;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumContestApiMap;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.AlbumContestListResponse;
import com.altazo.sdk.responses.AlbumContestResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

/**
 * <p>A set of API functions for managing album contests</p>
 *
 */
public class AlbumContestApi extends AltazoApi {

    /**
	 * <p>Constructor</p>
	 */
	public AlbumContestApi(Altazo altazo){
		super(altazo);
        TAG = AlbumContestApi.class.getSimpleName();
	}

	/**
	 * <p>API function to add or update an album contest</p>
	 * <ul>
	 * <li>None of the params are required.</li>
 	 * </ul>
     *
	 * @param p Map of parameters to use for the API call
     * @param inputs List of {@link Object} representing chained inputs from prior Altazo API calls
	 * @return AltazoApiCall&lt;AlbumContestResponse&gt; object, which can be submitted for execution
	 */
	public AltazoApiCall<AlbumContestResponse> addOrUpdateAlbumContest(Map<String, Object> p, Object... inputs){
		return new AltazoApiCall<>(altazo, TAG, p, PFLog.decryptString(""),
                new IAltazoExecutor<AlbumContestResponse>() {
                    @Override
                    public AlbumContestResponse execute(AltazoTaskObjects tO, Map<String, Object> p) throws AltazoException {
                        if(!builtApiParams(tO)) {
                            addParam(tO, false, "accountId", Long.class);
                            addParam(tO, false, "deviceId", String.class);
                            addParam(tO, false, "appKey", String.class);
                            addParam(tO, false, "contestType", String.class);
                            addParam(tO, false, "albumContestId", Long.class);
                            addParam(tO, false, "title", String.class);
                            addParam(tO, false, "description", String.class);
                            addParam(tO, false, "albumId1", Long.class);
                            addParam(tO, false, "removeAlbum1", Boolean.class);
                            addParam(tO, false, "albumId2", Long.class);
                            addParam(tO, false, "removeAlbum2", Boolean.class);
                            addParam(tO, false, "startDate", Long.class);
                            addParam(tO, false, "endDate", Long.class);
                            addParam(tO, false, "publicRead", Boolean.class);
                            addParam(tO, false, "publicWrite", Boolean.class);
                            addParam(tO, false, "publicDelete", Boolean.class);
                            addParam(tO, false, "publicAdd", Boolean.class);
                            addParam(tO, false, "locationDescription", String.class);
                            addParam(tO, false, "visibility", Visibility.class, false);
                            addParam(tO, false, "connectionIdsToAdd", Long.class, true);
                            addParam(tO, false, "connectionGroupIdsToAdd", Long.class, true);
                            addParam(tO, false, "includeFriendGroup", Boolean.class);
                            addParam(tO, false, "location", Location.class);
                        }

                        // Only send the request when the parameters validate
                        if(validateMethod(altazo, tO, p)) {
                            return processRequest(altazo, tO, "/consumer/album/contest",
                                    p, RequestType.REQUEST_TYPE_POST, AlbumContestResponse.class);
                        }
                        return null;
                    }
                }, inputs);
	}

    /**
     * <p>API function to approve/disapprove an album contest</p>
     * <ul>
     * <li>REQUIRED: albumContestId</li>
     * </ul>
     *
     * @param p Map of parameters to use for the API call
     * @param inputs List of {@link Object} representing chained inputs from prior Altazo API calls
     * @return AltazoApiCall&lt;AltazoResponse&gt; object, which can be submitted for execution
     */
    public AltazoApiCall<AltazoResponse> approveAlbumContest(Map<String, Object> p, Object... inputs){
        return new AltazoApiCall<>(altazo, TAG, p, PFLog.decryptString(""),
                new IAltazoExecutor<AltazoResponse>() {
                    @Override
                    public AltazoResponse execute(AltazoTaskObjects tO, Map<String, Object> p) throws AltazoException {
                        if(!builtApiParams(tO)) {
                            addParam(tO, false, "accountId", Long.class);
                            addParam(tO, false, "deviceId", String.class);
                            addParam(tO, true, "albumContestId", Long.class);
                            addParam(tO, false, "approvalStatus", ApprovalStatus.class);
                        }

                        // Only send the request when the parameters validate
                        if(validateMethod(altazo, tO, p)) {
                            return processRequest(altazo, tO, "/consumer/album/contest/approve",
                                    p, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                        }
                        return null;
                    }
                }, inputs);
    }

    /**
     * <p>API function to get album contest data</p>
     * <ul>
     * <li>REQUIRED: albumContestId</li>
     * </ul>
     *
     * @param p Map of parameters to use for the API call
     * @param inputs List of {@link Object} representing chained inputs from prior Altazo API calls
     * @return AltazoApiCall&lt;AlbumContestResponse&gt; object, which can be submitted for execution
     */
    public AltazoApiCall<AlbumContestResponse> getAlbumContest(Map<String, Object> p, Object... inputs){
        return new AltazoApiCall<>(altazo, TAG, p, PFLog.decryptString(""),
                new IAltazoExecutor<AlbumContestResponse>() {
                    @Override
                    public AlbumContestResponse execute(AltazoTaskObjects tO, Map<String, Object> p) throws AltazoException {
                        if(!builtApiParams(tO)) {
                            addParam(tO, false, "accountId", Long.class);
                            addParam(tO, false, "deviceId", String.class);
                            addParam(tO, false, "appKey", String.class);
                            addParam(tO, true, "albumContestId", Long.class);
                            addParam(tO, false, "location", Location.class);
                        }
                        // Only send the request when the parameters validate
                        if(validateMethod(altazo, tO, p)) {
                            return processRequest(altazo, tO, "/consumer/album/contest/get",
                                    p, RequestType.REQUEST_TYPE_POST, AlbumContestResponse.class);
                        }
                        return null;
                    }
                }, inputs);
    }

    /**
     * <p>API function to remove an album contest</p>
     * <ul>
     * <li>REQUIRED: albumContestId</li>
     * </ul>
     *
     * @param p Map of parameters to use for the API call
     * @param inputs List of {@link Object} representing chained inputs from prior Altazo API calls
     * @return AltazoApiCall&lt;AltazoResponse&gt; object, which can be submitted for execution
     */
    public AltazoApiCall<AltazoResponse> removeAlbumContest(Map<String, Object> p, Object... inputs){
        return new AltazoApiCall<>(altazo, TAG, p, PFMessageInputStream.decryptString(""),
                new IAltazoExecutor<AltazoResponse>() {
                    @Override
                    public AltazoResponse execute(AltazoTaskObjects tO, Map<String, Object> p) throws AltazoException {
                        if(!builtApiParams(tO)) {
                            addParam(tO, false, "accountId", Long.class);
                            addParam(tO, false, "deviceId", String.class);
                            addParam(tO, false, "appKey", String.class);
                            addParam(tO, true, "albumContestId", Long.class);
                            addParam(tO, false, "location", Location.class);

                        }
                        // Only send the request when the parameters validate
                        if(validateMethod(altazo, tO, p)) {
                            return processRequest(altazo, tO, "/consumer/album/contest/remove",
                                    p, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                        }
                        return null;
                    }
                }, inputs);
    }

    /**
     * <p>API function to search for album contests</p>
     * <ul>
     * <li>None of the params are required.</li>
     * </ul>
     *
     * @param p Map of parameters to use for the API call
     * @param inputs List of {@link Object} representing chained inputs from prior Altazo API calls
     * @return AltazoApiCall&lt;AlbumContestListResponse&gt; object, which can be submitted for execution
     */
    public AltazoApiCall<AlbumContestListResponse> searchAlbumContests(Map<String, Object> p, Object... inputs){
        return new AltazoApiCall<>(altazo, TAG, p, PFMessageInputStream.decryptString(""),
                new IAltazoExecutor<AlbumContestListResponse>() {
                    @Override
                    public AlbumContestListResponse execute(AltazoTaskObjects tO, Map<String, Object> p) throws AltazoException {
                        if(!builtApiParams(tO)) {
                            addParam(tO, false, "accountId", Long.class);
                            addParam(tO, false, "deviceId", String.class);
                            addParam(tO, false, "appKey", String.class);
                            addParam(tO, false, "appType", String.class);
                            addParam(tO, false, "contestType", String.class);
                            addParam(tO, false, "ownerId", Long.class);
                            addParam(tO, false, "keyword", String.class);
                            addParam(tO, false, "filters", Ownership.class, true);
                            addParam(tO, false, "sortField", AlbumContestApiMap.class);
                            addParam(tO, false, "descending", Boolean.class);
                            addParam(tO, false, "start", Integer.class);
                            addParam(tO, false, "limit", Integer.class);
                            addParam(tO, false, "dateCreated", Long.class);
                            addParam(tO, false, "location", Location.class);

                        }

                        // Only send the request when the parameters validate
                        if(validateMethod(altazo, tO, p)) {
                            return processRequest(altazo, tO, "/consumer/album/contest/search",
                                    p, RequestType.REQUEST_TYPE_POST, AlbumContestListResponse.class);
                        }
                        return null;
                    }
                }, inputs);
    }

    /**
     * <p>API function to vote on an album contest</p>
     * <ul>
     * <li>None of the params are required.</li>
     * </ul>
     *
     * @param p Map of parameters to use for the API call
     * @param inputs List of {@link Object} representing chained inputs from prior Altazo API calls
     * @return AltazoApiCall&lt;AlbumContestResponse&gt; object, which can be submitted for execution
     */
    public AltazoApiCall<AlbumContestResponse> voteOnAlbumContest(Map<String, Object> p, Object... inputs){
        return new AltazoApiCall<>(altazo, TAG, p, PFMessageInputStream.decryptString(""),
                new IAltazoExecutor<AlbumContestResponse>() {
                    @Override
                    public AlbumContestResponse execute(AltazoTaskObjects tO, Map<String, Object> p) throws AltazoException {
                        if(!builtApiParams(tO)) {
                            addParam(tO, false, "accountId", Long.class);
                            addParam(tO, false, "deviceId", String.class);
                            addParam(tO, false, "albumContestId", Long.class);
                            addParam(tO, false, "albumId", Long.class);
                            addParam(tO, false, "contestType", String.class);
                            addParam(tO, false, "appKey", String.class);
                            addParam(tO, false, "location", Location.class);

                        }

                        // Only send the request when the parameters validate
                        if(validateMethod(altazo, tO, p)) {
                            return processRequest(altazo, tO, "/consumer/album/contest/vote",
                                    p, RequestType.REQUEST_TYPE_POST, AlbumContestResponse.class);
                        }
                        return null;
                    }
                }, inputs);
    }
}
