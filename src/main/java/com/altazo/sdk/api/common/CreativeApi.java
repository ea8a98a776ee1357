package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.playfield.networkcore.support.bluetoothle.BluetoothLESettings;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.enums.CreativeType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.WrappedMissionListResponse;

import java.util.Map;

public class CreativeApi extends AltazoApi {

    public CreativeApi(Altazo altazo) {
        super(altazo);
        TAG = CreativeApi.class.getSimpleName();
    }

    /**
     * <div class="description">Retrieve an array of sponsor ad creatives by type</div>
     *
     * <h1>Parameters</h1>
     * <dl>
     *      <dt>appKey</dt>
     *      <dd><code>String|Required - </code>
     *          <div class="description">The App Key for the requesting application</div>
     *      </dd>
     *
     *      <dt>type</dt>
     *      <dd><code>CreativeType|Required - </code>
     *          <div class="description">The type of ad creative to filter by</div>
     *      </dd>
     *
     *      <dt>accountId</dt>
     *      <dd><code>Long|Optional - </code>
     *          <div class="description">The current Account ID of the user</div>
     *      </dd>
     *
     *      <dt>device</dt>
     *      <dd><code>String|Optional - </code>
     *          <div class="description">The name of the current device</div>
     *      </dd>
     *
     *      <dt>deviceIdentifier</dt>
     *      <dd><code>Long|Optional - </code>
     *          <div class="description">The identifier for the device</div>
     *      </dd>
     *
     *      <dt>location</dt>
     *      <dd><code>Location|Optional - </code>
     *          <div class="description">The current <a href="https://developer.android.com/reference/android/location/Location.html">android.location.Location</a> of the user</div>
     *      </dd>
     *
     *      <dt>missionIds</dt>
     *      <dd><code>List of &lt;Long&gt;|Optional - </code>
     *          <div class="description">A list of mission IDs</div>
     *      </dd>
     *
     *      <dt>allocatesTickets</dt>
     *      <dd><code>Boolean|Optional - </code>
     *          <div class="description">If <code>true</code>, only return ad creatives that allocate tickets</div>
     *      </dd>
     *
     *      <dt>includeAudiences</dt>
     *      <dd><code>Boolean|Optional - </code>
     *      </dd>
     *
     *      <dt>randomize</dt>
     *      <dd><code>Boolean|Optional - </code>
     *          <div class="description">If <code>true</code>, return the data set in a random order</div>
     *      </dd>
     *
     *      <dt>targetedAdsOnly</dt>
     *      <dd><code>Boolean|Optional - </code>
     *          <div class="description">If <code>true</code>, only return targeted ads</div>
     *      </dd>
     *
     *      <dt>appVersion</dt>
     *      <dd><code>AppVersion|Optional - </code>
     *          <div class="description">The version of the app the account is using</div>
     *      </dd>
     *
     *      <dt>deviceVersion</dt>
     *      <dd><code>String|Optional - </code>
     *          <div class="description">The OS version of the device</div>
     *      </dd>
     * </dl>
     *
     * <h1>Return</h1>
     * The result of this request has the following properties:
     * <ul>
     *      <li><code>WrappedMissionListResponse</code></li>
     * </ul>
     *
     * See the <code>{@link WrappedMissionListResponse}</code> class for additional information about response values
     *
     * @param paramsMap The hash map of parameters to be passed to the call
     * @param suffixArgs Optional suffix arguments passed to the call
     * @return AltazoApiCall&lt;WrappedMissionListResponse&gt;
     */
    public AltazoApiCall<WrappedMissionListResponse> findAds(Map<String, Object> paramsMap, Object... suffixArgs) {
        AltazoApiCall<WrappedMissionListResponse> call = new AltazoApiCall<WrappedMissionListResponse>(altazo, TAG, paramsMap, BluetoothLESettings.decode(""), new IAltazoExecutor<WrappedMissionListResponse>() {
            @Override
            public WrappedMissionListResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(altazoTaskObjects)) {
                    addParam(altazoTaskObjects, true, "appKey", String.class);
                    addParam(altazoTaskObjects, true, "type", CreativeType.class);
                    addParam(altazoTaskObjects, false, "accountId", Long.class);
                    addParam(altazoTaskObjects, false, "appVersion", AppVersion.class, false);
                    addParam(altazoTaskObjects, false, "location", Location.class);
                    addParam(altazoTaskObjects, false, "device", String.class);
                    addParam(altazoTaskObjects, false, "deviceIdentifier", Long.class);
                    addParam(altazoTaskObjects, false, "deviceVersion", String.class);
                    addParam(altazoTaskObjects, false, "start", Integer.class);
                    addParam(altazoTaskObjects, false, "limit", Integer.class);
                    addParam(altazoTaskObjects, false, "includeAudiences", Boolean.class);
                    addParam(altazoTaskObjects, false, "allocatesTickets", Boolean.class);
                    addParam(altazoTaskObjects, false, "randomize", Boolean.class);
                    addParam(altazoTaskObjects, false, "targetedAdsOnly", Boolean.class);
                    addParam(altazoTaskObjects, false, "missionIds", Long.class, true);
                }

                if (validateMethod(altazo, altazoTaskObjects, params)) {
                    return processRequest(altazo, altazoTaskObjects, "", params, RequestType.REQUEST_TYPE_POST, WrappedMissionListResponse.class);
                }

                return null;
            }
        }, suffixArgs);

        return call;
    }
}
