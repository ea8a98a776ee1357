package com.altazo.common.api;

import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;

/**
 * Set on an AltazoApiHelper with errorHandler(...) to see the outcome of a call before the
 * helper's default handling (loading state on the screen, error dialog).
 */
public interface IApiErrorHandler {

    /**
     * @param status   the call's own status (a V2 call has none: Valid when a response arrived, otherwise Invalid)
     * @param response the response of the call, or null
     * @param ex       the exception of the call, or null
     * @param extra    the extra objects of the call
     * @return true when the outcome was handled here and the default handling must be skipped
     */
    boolean onError(AltazoApiCall.Status status, Object response, AltazoException ex, Object... extra);
}
