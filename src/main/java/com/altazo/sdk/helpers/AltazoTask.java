/*
 * Runs an API call's executor either off the main thread, as an AsyncTask on a shared thread pool,
 * or on the caller's thread, and reports results, progress and exceptions through callback methods
 * on the main thread. The asynchronous path starts in execute, which builds and starts the task on
 * the main thread in both of its branches. postService wraps the call, runs the executor, chooses
 * which result callback fires and tracks calls in flight. apiCallCounter is the shared state: each
 * task construction increments it and result delivery decrements it, and its value becomes the
 * task's count. The main-thread Handler from getHandler carries every hop to the main thread.
 */
package com.altazo.sdk.helpers;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.altazo.sdk.BuildConfig;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IProgressListener;
import com.altazo.sdk.interfaces.IAltazo;
import com.altazo.sdk.interfaces.IAltazoCallback;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.utils.ThreadPooler;

import java.util.HashMap;

public class AltazoTask {
    private static final String TAG = "AltazoTask";
    /**
     * Created lazily by getHandler and bound to the main looper; callbacks, exceptions and
     * progress updates are posted through it.
     */
    private static Handler handler;
    /**
     * Counts tasks per key, where the key is the api name and method name joined with no separator
     * (api "user" and method "get" give "userget"). In the paths shown it is read and written from
     * postService constructors and result delivery, which run on the main thread.
     */
    private static HashMap<String, Integer> apiCallCounter = new HashMap<>();

    public static <T extends AltazoResponse > void execute() {
    }


    /**
     * Fire-and-forget form: the call has null parameters and no callback, and the abort controller
     * is not returned.
     */
    public static <T extends AltazoResponse > void execute(IAltazo altazo, String apiName, String methodName, IAltazoExecutor<T> executor) {
        AltazoApiCall<T> altazoApiCall = new AltazoApiCall<>(altazo, apiName, (Object[])null, methodName, executor);
        execute(altazoApiCall, null);
    }
    public static <T extends AltazoResponse > AbortController execute(IAltazo altazo, String apiName, String methodName, IAltazoExecutor<T> executor, IAltazoCallback<T> callback) {
        AltazoApiCall<T> altazoApiCall = new AltazoApiCall<>(altazo, apiName, (Object[])null, methodName, executor);
        return execute(altazoApiCall, callback);
    }

    /**
     * Returns the call's abort controller in every case, including when starting the task throws.
     */
    public static <T extends AltazoResponse > AbortController execute(AltazoApiCall<T> apiCall, IAltazoCallback<T> callback) {
        // Decides whether the task can be started directly or must first be posted to the main
        // thread. The flag also goes to postService, so onPostExecute knows whether to post the
        // callback again.
        boolean onUiThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        try {
            if (onUiThread){
                new postService<>(onUiThread, apiCall, callback).executeOnExecutor(ThreadPooler.getInstance().getThreadPoolExecutor());
            }else{
                // Off the main thread, building and starting the task are deferred to a
                // main-thread runnable. This method therefore returns before the task exists, and
                // start failures land in the inner catch, not the outer one.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            new postService<>(onUiThread, apiCall, callback).executeOnExecutor(ThreadPooler.getInstance().getThreadPoolExecutor());
                        } catch (final Throwable e) {
                            // A start failure is logged when logging is enabled and reported
                            // through the single-argument onException, posted to the main thread.
                            if (apiCall.getAltazo().isLogEnabled()){
                                LogCat.e(apiCall.getAltazo().getLogTag(), e.getMessage(), e);
                            }
                            if (callback != null) {
                                getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onException(new AltazoException(e));
                                    }
                                });
                            }
                        }
                    }
                });
            }

        } catch (final Throwable e) {
            // Catches anything thrown while starting the task directly on the main thread, for
            // example the executor rejecting it; only onException follows, and no result
            // callbacks.
            if (apiCall.getAltazo().isLogEnabled()){
                LogCat.e(apiCall.getAltazo().getLogTag(), e.getMessage(), e);
            }
            if (callback != null) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onException(new AltazoException(e));
                    }
                });
            }
            return apiCall.getAbortController();
        }
        return apiCall.getAbortController();
    }

    /**
     * Runs the executor on the calling thread and returns its result or throws its
     * AltazoException. It uses a fresh abort controller instead of the call's own, never touches
     * apiCallCounter, and never sets names or count on the task objects, so their log name comes
     * out as null.null_0.
     */
    public static <T extends AltazoResponse > T executeSyncronous(final AltazoApiCall<T> apiCall) throws AltazoException {
        AbortController abortController = AbortController.newInstance(false);
        // Progress is forwarded directly to the call's listener on whatever thread the executor
        // reports from, with no hop to the main thread.
        IProgressListener progressListener = new IProgressListener() {
            @Override
            public void onDownloadUpdate(float percentDone, long incrementalBytesFetched, long totalBytesFetched, long totalBytesToFetch) {
                if (apiCall.getProgressListener() != null){
                    apiCall.getProgressListener().onDownloadUpdate(percentDone, incrementalBytesFetched, totalBytesFetched, totalBytesToFetch);
                }
            }

            @Override
            public void onUploadUpdate(float percentDone, long incrementalBytesSent, long totalBytesSent, long totalBytesToSend) {
                if (apiCall.getProgressListener() != null){
                    apiCall.getProgressListener().onUploadUpdate(percentDone, incrementalBytesSent, totalBytesSent, totalBytesToSend);
                }
            }
        };
        return apiCall.getExecutor().execute(new AltazoTaskObjects(abortController, progressListener), apiCall.getParams());
    }

    /**
     * AsyncTask for one call: the constructor wires the task objects and bumps the counter,
     * doInBackground runs the executor, and onPostExecute hands the result on or, when there is no
     * callback, only releases the counter.
     */
    private static class postService<T extends AltazoResponse > extends AsyncTask<Object, Object, T> {
        private final IAltazoCallback<T> callback;
        private final AltazoApiCall<T> apiCall;
        private final AltazoTaskObjects taskObjects;


        /**
         * True when execute was entered on the main thread; onPostExecute then calls the callback
         * path directly instead of posting it again.
         */
        private final boolean onUiThread;

        public postService(boolean onUiThread, final AltazoApiCall<T> apiCall, IAltazoCallback<T> callback) {
            this.onUiThread = onUiThread;
            this.callback = callback;
            this.apiCall = apiCall;
            // Progress reported from the worker is posted to the main thread before it reaches the
            // call's listener. The listener is null-checked at report time and fetched again
            // inside the runnable.
            IProgressListener progressListener = new IProgressListener() {
                @Override
                public void onDownloadUpdate(final float percentDone, final long incrementalBytesFetched, final long totalBytesFetched, final long totalBytesToFetch) {
                    if (apiCall.getProgressListener() != null){
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                apiCall.getProgressListener().onDownloadUpdate(percentDone, incrementalBytesFetched, totalBytesFetched, totalBytesToFetch);
                            }
                        });
                    }
                }

                @Override
                public void onUploadUpdate(final float percentDone, final long incrementalBytesSent, final long totalBytesSent, final long totalBytesToSend) {
                    if (apiCall.getProgressListener() != null){
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                apiCall.getProgressListener().onUploadUpdate(percentDone, incrementalBytesSent,  totalBytesSent, totalBytesToSend);
                            }
                        });
                    }
                }
            };
            // The task objects share the call's own abort controller, so the controller returned
            // by execute is the same one the executor receives.
            this.taskObjects = new AltazoTaskObjects(apiCall.getAbortController(), progressListener);
            this.taskObjects.setMethodName(apiCall.getMethodName());
            this.taskObjects.setApiName(apiCall.getApiName());


            // Example: the first in-flight call for a key gets count 1, and a second one started
            // before the first delivers gets 2, which gives it the log name user.get_2.
            String hashKey = new StringBuilder().insert(0, apiCall.getApiName()).append(apiCall.getMethodName()).toString();
            if (apiCallCounter.containsKey(hashKey)){
                apiCallCounter.put(hashKey, apiCallCounter.get(hashKey) + 1);
            }else{
                apiCallCounter.put(hashKey, 1);
            }
            taskObjects.setCount(apiCallCounter.get(hashKey));

            // Attached to the call before the task starts; this same object is also passed to the
            // executor in doInBackground.
            apiCall.setTaskObjects(taskObjects);
        }

        @Override
        protected T doInBackground(Object... params) {
            T response;
            try {
                if (callback != null) {
                    // A false return skips the executor entirely and logs a warning when logging
                    // is enabled.
                    if (!callback.onPreBackgroundExecute(apiCall.getParams(), apiCall.getObjects())){
                        if (apiCall.getAltazo().isLogEnabled()){
                            LogCat.w(apiCall.getAltazo().getLogTag(), BuildConfig.D(""));
                        }
                        return null;
                    }
                }
                response = apiCall.getExecutor().execute(taskObjects, apiCall.getParams());

                // onPostBackgroundExecute runs on the worker thread, before any main-thread result
                // callback.
                if (callback != null) callback.onPostBackgroundExecute(response, apiCall.getObjects());

                return response;
            } catch (final AltazoException e) {
                if (callback != null) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            postService.this.onExceptionOnUi(e);
                        }
                    });
                }
            } catch (final Exception e) {
                if (callback != null) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            postService.this.onExceptionOnUi(new AltazoException(e));
                        }
                    });
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(final T result) {
            if (callback != null) {
                if (onUiThread) {
                    onPostExecuteOnUi(result);
                }else {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            onPostExecuteOnUi(result);
                        }
                    });
                }
            }else{
                String hashKey = new StringBuilder().insert(0, apiCall.getApiName()).append(apiCall.getMethodName()).toString();
                if(apiCallCounter.containsKey(hashKey)){
                    Integer count = apiCallCounter.get(hashKey);
                    if (count != null){
                        apiCallCounter.put(hashKey, count - 1);
                    }else{
                        apiCallCounter.put(hashKey, 0);
                    }
                } else {
                    apiCallCounter.put(hashKey, 0);
                }
            }
        }

        private void onPostExecuteOnUi(T result) {
            // A false return from callback.onPostExecute suppresses isNull, isValid, isInvalid and
            // onFinished, but the counter is still decremented below.
            if (callback.onPostExecute(result, apiCall.getObjects())) {
                // Exactly one of isNull, isValid or isInvalid runs, chosen first by null and then
                // by result.isValid(), and onFinished follows it.
                if (result == null){
                    callback.isNull(apiCall.getObjects());
                }else{
                    if(result.isValid()){
                        callback.isValid(result, apiCall.getObjects());
                    }else{
                        callback.isInvalid(result, apiCall.getObjects());
                    }
                }
                callback.onFinished(apiCall.getObjects());
            }
            // Releases this call's slot, for example count 2 drops to 1; a missing key is set to
            // 0.
            String hashKey = new StringBuilder().insert(0, apiCall.getApiName()).append(apiCall.getMethodName()).toString();
            if(apiCallCounter.containsKey(hashKey)) {
                apiCallCounter.put(hashKey, apiCallCounter.get(hashKey) - 1);
            }else {
                apiCallCounter.put(hashKey, 0);
            }
        }

        private void onExceptionOnUi(AltazoException e) {
            callback.onException(e, apiCall.getObjects());
        }
    }

    /**
     * Builds the main-looper handler on first use, and every later call shares it.
     */
    private static Handler getHandler() {
        if (handler == null){
            Looper mainLooper = Looper.getMainLooper();
            handler = new Handler(mainLooper);
        }
        return handler;
    }


}
