package com.altazo.common.api;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.interfaces.IOnFinishedV2;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

/**
 * A thin wrapper that forwards params, state and calls to the shared AltazoApiHelper. Subclasses
 * keep their request state there.
 */
public class BaseApiHelper
{
    protected final AltazoApiHelper altazoApiHelper;

    public BaseApiHelper(AltazoApiHelper altazoApiHelper)
    {
        this.altazoApiHelper = altazoApiHelper;
    }

    protected Long accountId()
    {
        return altazoApiHelper.accountId;
    }

    public void add( String key, Object value )
    {
        altazoApiHelper.add( key, value );
    }

    public void add( String key, Object value, boolean setStringIfNull )
    {
        altazoApiHelper.add( key, value, setStringIfNull );
    }

    protected Location getLocation()
    {
        return altazoApiHelper.getLocation();
    }

    /**
     * Unlike ApiGroupHelper.isRunning, this only asks the shared helper and does not reset params
     * here.
     */
    public boolean isRunning()
    {
        return altazoApiHelper.isRunning();
    }

    protected Map<String, Object> params()
    {
        return altazoApiHelper.params;
    }

    protected <T extends AltazoResponse, V extends T> void processApiCall(AltazoApiCall<T> apiCall, IOnFinished<V> finishedCallback)
    {
        // Nothing here applies the common parameters. Every caller calls processCommonParams
        // itself first.
        altazoApiHelper.processApiCall( apiCall, finishedCallback );
    }

    protected <T, V extends T> void processApiCall(AltazoApiCallV2<T> apiCall, IOnFinishedV2<V> finishedCallback)
    {
        // The V2 path wraps the callback, passes it through checkDisplayUi and executes it here,
        // instead of handing it to AltazoApiHelper.processApiCall.
        altazoApiHelper.checkDisplayUi( altazoApiHelper.wrapCallback( apiCall, finishedCallback ) ).execute();
    }

    public void processCommonParams()
    {
        altazoApiHelper.processCommonParams();
    }

    protected Altazo altazo()
    {
        return altazoApiHelper.altazo();
    }
}
