/*
 * Wraps one API call with optional lifecycle callbacks and runs it through AltazoTaskV2. The
 * fluent setters store the callbacks in fields, and execute() builds one IAltazoCallbackV2 that
 * forwards each hook to whichever callback is stored. Boolean hooks with no stored callback return
 * true, so the call goes ahead. Along the way the bridge records the response and any exception,
 * so onFinished and the getters can report both. Nothing runs until execute() is called.
 */
package com.altazo.sdk.api;

import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AbortController;
import com.altazo.sdk.helpers.AltazoTaskV2;
import com.altazo.sdk.interfaces.IIsInvalidV2;
import com.altazo.sdk.interfaces.IIsNull;
import com.altazo.sdk.interfaces.IIsValidV2;
import com.altazo.sdk.interfaces.IOnException;
import com.altazo.sdk.interfaces.IOnFinishedV2;
import com.altazo.sdk.interfaces.IOnPostBackgroundExecuteV2;
import com.altazo.sdk.interfaces.IOnPostExecuteV2;
import com.altazo.sdk.interfaces.IOnPreBackgroundExecute;
import com.altazo.sdk.interfaces.IOnPreExecute;
import com.altazo.sdk.interfaces.IProgressListener;
import com.altazo.sdk.interfaces.IAltazo;
import com.altazo.sdk.interfaces.IAltazoCallbackV2;
import com.altazo.sdk.interfaces.IAltazoExecutorV2;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

public class AltazoApiCallV2<T> {
    /**
     * Set only by the bridge's onException hook and stays null if no exception is reported.
     */
    private AltazoException apiCallException;
    /**
     * Set only by the bridge's onPostBackgroundExecute hook, before the user callback runs.
     */
    private T apiCallResponse;
    private IIsInvalidV2 callbackIsInvalid;
    private IIsNull callbackIsNull;
    private IIsValidV2<T> callbackIsValid;
    private IOnException callbackOnException;
    private IOnFinishedV2<T> callbackOnFinished;
    private IOnPostBackgroundExecuteV2<T> callbackOnPostBackgroundExecute;
    private IOnPostExecuteV2<T> callbackOnPostExecute;
    private IOnPreBackgroundExecute callbackOnPreBackgroundExecute;
    private IOnPreExecute callbackOnPreExecute;
    private IProgressListener progressListener;
    private final IAltazoExecutorV2<T> mExecutor;
    private final IAltazo altazo;
    private final String apiName;
    private final String methodName;
    private final Map<String, Object> params;
    /**
     * Passed as the trailing arguments to the pre-execute check in checkCallbackPreExecute.
     */
    private Object[] objects;

    /**
     * Only stores references; no request work happens until execute().
     */
    public AltazoApiCallV2(IAltazo altazo, String apiName, Map<String, Object> params, String methodName, IAltazoExecutorV2<T> executor, Object... objects) {
        this.mExecutor = executor;
        this.altazo = altazo;
        this.apiName = apiName;
        this.methodName = methodName;
        this.params = params;
        this.objects = objects;
    }

    /**
     * A null listener is ignored and any earlier listener is kept, unlike the callback setters,
     * where null clears the slot.
     */
    public AltazoApiCallV2<T> addProgressListener(IProgressListener progressListener) {
        if (progressListener != null) {
            this.progressListener = progressListener;
        }
        return this;
    }

    /**
     * A null callback counts as approval; otherwise the bridge's onPreExecute decides with this
     * call's params and objects.
     */
    private boolean checkCallbackPreExecute(IAltazoCallbackV2<T> callback) {
        return callback != null ? callback.onPreExecute(this.params, this.objects) : true;
    }

    /**
     * The bridge reads the callback fields each time a hook fires, not once here. A callback set
     * before a hook fires is therefore used by that hook. If the pre-execute check returns false,
     * no task starts and the caller gets null instead of an AbortController.
     */
    public AbortController execute() {
        IAltazoCallbackV2 callback = new IAltazoCallbackV2<T>() {
            @Override
            public void isInvalid(AltazoResponse response, Object... args) {
                if (AltazoApiCallV2.this.callbackIsInvalid != null) {
                    AltazoApiCallV2.this.callbackIsInvalid.isInvalid(response, args);
                }
            }

            @Override
            public void isNull(Object... args) {
                if (AltazoApiCallV2.this.callbackIsNull != null) {
                    AltazoApiCallV2.this.callbackIsNull.isNull(args);
                }
            }

            @Override
            public void isValid(T response, Object... args) {
                if (AltazoApiCallV2.this.callbackIsValid != null) {
                    AltazoApiCallV2.this.callbackIsValid.isValid(response, args);
                }
            }

            @Override
            public void onException(AltazoException e, Object... args) {
                // The exception is stored before the user callback is forwarded, so onFinished
                // receives it even when no onException handler is set.
                AltazoApiCallV2.this.apiCallException = e;
                if (AltazoApiCallV2.this.callbackOnException != null) {
                    AltazoApiCallV2.this.callbackOnException.onException(e, args);
                }
            }

            @Override
            public void onFinished(Object... args) {
                if (AltazoApiCallV2.this.callbackOnFinished != null) {
                    // Receives whatever response and exception were recorded; either or both may
                    // be null, depending on which hooks fired.
                    AltazoApiCallV2.this.callbackOnFinished.onFinished(AltazoApiCallV2.this.apiCallResponse, AltazoApiCallV2.this.apiCallException, args);
                }
            }

            @Override
            public boolean onPostExecute(T response, Object... args) {
                // With no handler this returns true, so post-execute processing is never blocked
                // by default.
                return AltazoApiCallV2.this.callbackOnPostExecute != null ? AltazoApiCallV2.this.callbackOnPostExecute.onPostExecute(response, args) : true;
            }

            @Override
            public boolean onPreExecute(Map<String, Object> map, Object... args) {
                // This is the hook checkCallbackPreExecute calls on the thread that called
                // execute(), before the task is started.
                return AltazoApiCallV2.this.callbackOnPreExecute != null ? AltazoApiCallV2.this.callbackOnPreExecute.onPreExecute(map, args) : true;
            }

            @Override
            public boolean onPreBackgroundExecute(Map<String, Object> map, Object... args) {
                return AltazoApiCallV2.this.callbackOnPreBackgroundExecute != null ? AltazoApiCallV2.this.callbackOnPreBackgroundExecute.onPreBackgroundExecute(map, args) : true;
            }

            @Override
            public boolean onPostBackgroundExecute(T response, Object... args) {
                // The response is stored before the user hook runs, so getResponse() and
                // onFinished see it even when the hook returns false.
                AltazoApiCallV2.this.apiCallResponse = response;
                return AltazoApiCallV2.this.callbackOnPostBackgroundExecute != null ? AltazoApiCallV2.this.callbackOnPostBackgroundExecute.onPostBackgroundExecute(AltazoApiCallV2.this.apiCallResponse, args) : true;
            }
        };
        return checkCallbackPreExecute(callback) ? AltazoTaskV2.execute(this, callback) : null;
    }

    public AltazoException getApiCallException() {
        return this.apiCallException;
    }

    public T getApiCallResponse() {
        return this.apiCallResponse;
    }

    public String getApiName() {
        return this.apiName;
    }

    /**
     * Returns the same field as getApiCallException().
     */
    public AltazoException getException() {
        return this.apiCallException;
    }

    public IAltazoExecutorV2<T> getExecutor() {
        return this.mExecutor;
    }

    public String getMethodName() {
        return this.methodName;
    }

    public IProgressListener getProgressListener() {
        return this.progressListener;
    }

    /**
     * Returns the same field as getApiCallResponse().
     */
    public T getResponse() {
        return this.apiCallResponse;
    }

    public IAltazo getAltazo() {
        return this.altazo;
    }

    /**
     * Returns the map given to the constructor, not a copy, so changes made by callers or
     * callbacks are visible here.
     */
    public Map<String, Object> getParams() {
        return this.params;
    }

    public Object[] getObjects() {
        return this.objects;
    }

    /**
     * Each callback setter replaces the previous callback, clears it when given null, and returns
     * this for chaining.
     */
    public AltazoApiCallV2<T> ifInvalid(IIsInvalidV2 callbackIsInvalid) {
        this.callbackIsInvalid = callbackIsInvalid;
        return this;
    }

    public AltazoApiCallV2<T> ifNull(IIsNull callbackIsNull) {
        this.callbackIsNull = callbackIsNull;
        return this;
    }

    public AltazoApiCallV2<T> ifValid(IIsValidV2<T> callbackIsValid) {
        this.callbackIsValid = callbackIsValid;
        return this;
    }

    public AltazoApiCallV2<T> onException(IOnException callbackOnException) {
        this.callbackOnException = callbackOnException;
        return this;
    }

    public AltazoApiCallV2<T> onFinished(IOnFinishedV2<T> callbackOnFinished) {
        this.callbackOnFinished = callbackOnFinished;
        return this;
    }

    public AltazoApiCallV2<T> onPostBackgroundExecute(IOnPostBackgroundExecuteV2<T> callbackOnPostBackgroundExecute) {
        this.callbackOnPostBackgroundExecute = callbackOnPostBackgroundExecute;
        return this;
    }

    public AltazoApiCallV2<T> onPostExecute(IOnPostExecuteV2<T> callbackOnPostExecute) {
        this.callbackOnPostExecute = callbackOnPostExecute;
        return this;
    }

    public AltazoApiCallV2<T> onPreBackgroundExecute(IOnPreBackgroundExecute callbackOnPreBackgroundExecute) {
        this.callbackOnPreBackgroundExecute = callbackOnPreBackgroundExecute;
        return this;
    }

    public AltazoApiCallV2<T> onPreExecute(IOnPreExecute callbackOnPreExecute) {
        this.callbackOnPreExecute = callbackOnPreExecute;
        return this;
    }

    // Walks the string from the end, XOR-ing characters alternately with two fixed keys.
    public static String xorDecode(String encoded) {
        // A null argument throws here; an empty string skips the loop and returns an empty string.
        int length = encoded.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            int j = i - 1;
            // The last character always gets 0x44, and the keys alternate toward the start. For
            // length 3, indexes 2, 1 and 0 get 0x44, 0x5e and 0x44.
            chars[i] = (char) (encoded.charAt(i) ^ 0x44);
            // With an odd length, the pass ends at index 0 and j becomes -1, so this break stops
            // the loop before chars[-1] is written.
            if (j < 0) {
                break;
            }
            i = j - 1;
            chars[j] = (char) (encoded.charAt(j) ^ 0x5e);
        }
        return new String(chars);
    }

    // Hidden-string accessors: each returns its argument unchanged.

    public static String D(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }
}
