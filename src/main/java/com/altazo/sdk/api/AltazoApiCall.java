/*
 * Carries one API call from setup to finish. The constructor stores the API and method names, the
 * parameter map, an executor and extra objects, and the fluent setters attach optional callbacks.
 * execute() wraps those callbacks in an internal IAltazoCallback and hands it, together with this
 * object, to AltazoTask. That callback records the reply, the exception and a Status in volatile
 * fields, forwards to the user callbacks, and finally reports all three through onFinished. Attach
 * callbacks before execute(), because its pre-execute step runs at once on the calling thread.
 */
package com.altazo.sdk.api;

import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AbortController;
import com.altazo.sdk.helpers.AltazoTask;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazo;
import com.altazo.sdk.interfaces.IAltazoCallback;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IOnException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.interfaces.IOnPreBackgroundExecute;
import com.altazo.sdk.interfaces.IOnPreExecute;
import com.altazo.sdk.interfaces.IProgressListener;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * One V1 api call: the callbacks are chained on it, then {@link #execute()} runs it through
 * {@link AltazoTask}. The call ends with {@link IOnFinished#onFinished} on the main thread, with
 * the {@link Status} telling what came back.
 */
public class AltazoApiCall<T extends AltazoResponse> {

    /**
     * The callback in execute() sets only Valid, Invalid, Null and Exception. Unknown is the
     * starting value, and onFinished still reports it if no outcome step fired first.
     */
    public enum Status {
        /** The reply is valid. */
        Valid,
        /** The reply came back with valid = false; its message says why. */
        Invalid,
        /** No reply (the call was skipped or the server sent nothing). */
        Null,
        /** The call failed with an AltazoException. */
        Exception,
        /** The call has been sent and waits for its reply. */
        Pending,
        /** The server's reply could not be read as the expected response. */
        BadResponse,
        /** The call has not finished. */
        Unknown
    }

    private final IAltazo altazo;
    private final String apiName;
    private final String methodName;
    private final Map<String, Object> params;
    private final IAltazoExecutor<T> executor;
    /**
     * Passed as args to the user's pre-execute callback when execute() starts.
     */
    private final Object[] objects;
    /**
     * Made when the object is built, so getAbortController returns a controller before execute()
     * runs and also for a cancelled call.
     */
    private final AbortController abortController = AbortController.newInstance(false);

    private IOnException callbackOnException;
    private IOnFinished<T> callbackOnFinished;
    private IOnPreBackgroundExecute callbackOnPreBackgroundExecute;
    private IOnPreExecute callbackOnPreExecute;
    private IProgressListener progressListener;
    private AltazoTaskObjects taskObjects;

    /**
     * These are volatile because the callback steps that write them may run on other threads than
     * the code that reads them through the getters or onFinished.
     */
    private volatile Status status = Status.Unknown;
    private volatile T apiCallResponse;
    private volatile AltazoException apiCallException;

    public AltazoApiCall(IAltazo altazo, String apiName, Map<String, Object> params, String methodName,
                         IAltazoExecutor<T> executor, Object... objects) {
        this.altazo = altazo;
        this.apiName = apiName;
        // A null map is replaced by an empty one, so onPreExecute and getParams always get a map.
        this.params = params != null ? params : new HashMap<String, Object>();
        this.methodName = methodName;
        this.executor = executor;
        this.objects = objects;
    }

    /**
     * A call without parameters, e.g. one that an SDK service runs.
     */
    public AltazoApiCall(IAltazo altazo, String apiName, Object[] objects, String methodName, IAltazoExecutor<T> executor) {
        // The parameter map starts empty, and the given array fills the varargs slot, so objects
        // is the caller's array itself.
        this(altazo, apiName, new HashMap<String, Object>(), methodName, executor, objects);
    }

    public AltazoApiCall<T> addProgressListener(IProgressListener progressListener) {
        // A null listener is ignored and keeps any earlier one, whereas the other setters below
        // accept null and so remove their callback.
        if (progressListener != null) {
            this.progressListener = progressListener;
        }
        return this;
    }

    public AltazoApiCall<T> onException(IOnException callbackOnException) {
        this.callbackOnException = callbackOnException;
        return this;
    }

    public AltazoApiCall<T> onFinished(IOnFinished<T> callbackOnFinished) {
        this.callbackOnFinished = callbackOnFinished;
        return this;
    }

    public AltazoApiCall<T> onPreBackgroundExecute(IOnPreBackgroundExecute callbackOnPreBackgroundExecute) {
        this.callbackOnPreBackgroundExecute = callbackOnPreBackgroundExecute;
        return this;
    }

    public AltazoApiCall<T> onPreExecute(IOnPreExecute callbackOnPreExecute) {
        this.callbackOnPreExecute = callbackOnPreExecute;
        return this;
    }

    /**
     * Runs the call in the background. Returns its abort controller, or null when the
     * pre-execute callback cancelled it.
     */
    public AbortController execute() {
        // Each step reads the user callback fields at the moment it fires, not when execute() is
        // called.
        IAltazoCallback<T> callback = new IAltazoCallback<T>() {
            @Override
            public boolean onPreExecute(Map<String, Object> map, Object... args) {
                // With no callback set, the step approves, so execute() goes on.
                return callbackOnPreExecute == null || callbackOnPreExecute.onPreExecute(map, args);
            }

            @Override
            public boolean onPreBackgroundExecute(Map<String, Object> map, Object... args) {
                return callbackOnPreBackgroundExecute == null || callbackOnPreBackgroundExecute.onPreBackgroundExecute(map, args);
            }

            @Override
            public boolean onPostBackgroundExecute(T response, Object... args) {
                // Stores the reply as soon as the background step yields it. isValid and isInvalid
                // store it again, while isNull leaves whatever was stored here.
                apiCallResponse = response;
                return true;
            }

            @Override
            public boolean onPostExecute(T response, Object... args) {
                return true;
            }

            @Override
            public void isValid(T response, Object... args) {
                apiCallResponse = response;
                status = Status.Valid;
            }

            @Override
            public void isInvalid(T response, Object... args) {
                apiCallResponse = response;
                status = Status.Invalid;
            }

            @Override
            public void isNull(Object... args) {
                // If onException has already run, a missing reply keeps Status.Exception rather
                // than hiding the failure as Null; for example, onException followed by isNull
                // gives Exception.
                status = apiCallException != null ? Status.Exception : Status.Null;
            }

            @Override
            public void onException(AltazoException e, Object... args) {
                apiCallException = e;
                status = Status.Exception;
                if (callbackOnException != null) {
                    // The exception and status are stored first, so the user callback can already
                    // read them through getException and getStatus.
                    callbackOnException.onException(e, args);
                }
            }

            @Override
            public void onFinished(Object... args) {
                if (callbackOnFinished != null) {
                    // Reports the fields as they stand at this point, so an outcome step must run
                    // before it for the status to be anything but Unknown.
                    callbackOnFinished.onFinished(status, apiCallResponse, apiCallException, args);
                }
            }
        };
        // The pre-execute check runs synchronously here with the stored params and objects. If it
        // returns false, AltazoTask is never started, null is returned, and no other callback
        // fires, onFinished included.
        return callback.onPreExecute(params, objects) ? AltazoTask.execute(this, callback) : null;
    }

    public AbortController getAbortController() {
        return abortController;
    }

    public IAltazo getAltazo() {
        return altazo;
    }

    public String getApiName() {
        return apiName;
    }

    public AltazoException getException() {
        return apiCallException;
    }

    public IAltazoExecutor<T> getExecutor() {
        return executor;
    }

    public String getMethodName() {
        return methodName;
    }

    public Object[] getObjects() {
        return objects;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public IProgressListener getProgressListener() {
        return progressListener;
    }

    public T getResponse() {
        return apiCallResponse;
    }

    public Status getStatus() {
        return status;
    }

    public AltazoTaskObjects getTaskObjects() {
        return taskObjects;
    }

    public void setTaskObjects(AltazoTaskObjects taskObjects) {
        this.taskObjects = taskObjects;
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

    public static String decryptString(String value) {
        return value;
    }

    public static String xorDecode(String value) {
        return value;
    }
}
