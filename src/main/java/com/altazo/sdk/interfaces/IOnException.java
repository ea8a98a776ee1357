/*
 * One-method exception hook matching onException in IAltazoCallback and IAltazoCallbackV2.
 */
package com.altazo.sdk.interfaces;

import com.altazo.sdk.exceptions.AltazoException;

public interface IOnException {
    void onException(AltazoException e, Object... args);
}
