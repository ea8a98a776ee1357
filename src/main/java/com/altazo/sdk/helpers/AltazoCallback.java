/*
 * Implements IAltazoCallback<T> with fixed answers. The four boolean hooks, which can stop a call
 * by returning false, all return true. The five result, exception and finish hooks have empty
 * bodies, so a subclass only supplies the behaviour it needs.
 */
package com.altazo.sdk.helpers;

import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoCallback;

import java.util.Map;

/**
 * {@link IAltazoCallback} that lets every step go on and does nothing else; callers override the
 * steps they need.
 */
public class AltazoCallback<T> implements IAltazoCallback<T> {

    @Override
    public boolean onPreExecute(Map<String, Object> params, Object... args) {
        return true;
    }

    @Override
    public boolean onPreBackgroundExecute(Map<String, Object> params, Object... args) {
        return true;
    }

    @Override
    public boolean onPostBackgroundExecute(T response, Object... args) {
        return true;
    }

    @Override
    public boolean onPostExecute(T response, Object... args) {
        return true;
    }

    @Override
    public void isValid(T response, Object... args) {
    }

    @Override
    public void isInvalid(T response, Object... args) {
    }

    @Override
    public void isNull(Object... args) {
    }

    @Override
    public void onException(AltazoException e, Object... args) {
    }

    @Override
    public void onFinished(Object... args) {
    }
}
