/*
 * Runs SDK API calls on a shared thread pool and delivers their results through a callback on the
 * main thread. The execute overloads wrap an executor in an AltazoApiCallV2 and pass it to
 * execute(apiCall, callback). That method starts a postService AsyncTask directly when called on
 * the main thread, or posts the start to the main-thread Handler otherwise. postService runs the
 * executor in doInBackground and sends the response or exception to the callback on the main
 * thread. The static apiCallCounter goes up when each postService is built and down when it
 * finishes. executeSyncronous instead runs the executor on the calling thread and returns the
 * response.
 */
package com.altazo.sdk.helpers;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.comparators.DistanceComparator;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IProgressListener;
import com.altazo.sdk.interfaces.IAltazo;
import com.altazo.sdk.interfaces.IAltazoCallbackV2;
import com.altazo.sdk.interfaces.IAltazoExecutorV2;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.utils.ThreadPooler;

import java.util.HashMap;

public class AltazoTaskV2 {

    private static final String TAG = "SirqulTaskV2";

    /**
     * Main-looper Handler, created on first use by getHandler and shared by all tasks to move
     * callbacks and progress updates onto the main thread.
     */
    private static Handler handler;
    /**
     * Counts of calls started but not yet finished, keyed by apiName joined directly to
     * methodName. It is incremented in the postService constructor and decremented after
     * onPostExecute. Both of those run on the main thread, so all reads and writes happen there.
     */
    private static HashMap<String, Integer> apiCallCounter = new HashMap<>();

    // --------------------------------------------------------------------------------------------
    // Public Method to run in background:
    // --------------------------------------------------------------------------------------------

    public static <T extends AltazoResponse> void execute(IAltazo altazo, final String apiName, final String methodName, final IAltazoExecutorV2<T> executor) {
        // No callback is passed and the AbortController is discarded, so the caller gets no
        // result, exception or controller back.
        final AltazoApiCallV2 apiCall = new AltazoApiCallV2<T>(altazo, apiName, null, methodName, executor);
        execute(apiCall, null);
    }

    /**
     * Same as the four-argument form, but it returns the AbortController that reaches the executor
     * through AltazoTaskObjects.
     */
    public static <T extends AltazoResponse> AbortController execute(IAltazo altazo, final String apiName, final String methodName, final IAltazoExecutorV2<T> executor, final IAltazoCallbackV2<T> callback) {
        final AltazoApiCallV2 apiCall = new AltazoApiCallV2<T>(altazo, apiName, null, methodName, executor);
        return execute(apiCall, callback);
    }

    /**
     * The controller is created here and handed to the task. It is returned even when starting the
     * task throws.
     */
    public static <T> AbortController execute(final AltazoApiCallV2<T> apiCall, final IAltazoCallbackV2<T> callback) {
        final AbortController controller = AbortController.newInstance(false);

        // AsyncTask has to be created and started on the main thread. So the current thread is
        // compared with the main looper's thread, and when they differ the start is posted to the
        // Handler.
        final boolean uiThread = Looper.getMainLooper().getThread() == Thread.currentThread() ? true : false;

        try {
            if (uiThread) {
                // executeOnExecutor runs doInBackground on the ThreadPooler pool instead of
                // AsyncTask's default serial executor.
                new postService<T>(uiThread, apiCall, callback, controller).executeOnExecutor(ThreadPooler.getInstance().getThreadPoolExecutor());
            } else {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        new postService<T>(uiThread, apiCall, callback, controller).executeOnExecutor(ThreadPooler.getInstance().getThreadPoolExecutor());
                    }
                });
            }
            return controller;
        } catch (final Exception e) {
            // If starting the task throws, the error is logged when logging is on. With a
            // callback, the single-argument onException is then posted to the main thread.
            if (apiCall.getAltazo().isLogEnabled())
                LogCat.e(apiCall.getAltazo().getLogTag(), e.getMessage(), e);
            if (callback != null) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onException(new AltazoException(e));
                    }
                });
            }
        }

        return controller;
    }

    /**
     * Runs the executor on the calling thread and returns its response. AltazoException propagates
     * to the caller, no callback hooks run, and apiCallCounter is left unchanged.
     */
    public static <T extends AltazoResponse> T executeSyncronous(final AltazoApiCall<T> apiCall) throws AltazoException {
        final AbortController controller = AbortController.newInstance(false);
        // Forwards progress on the current thread. getProgressListener is read on every update,
        // and a null listener simply skips that update.
        final IProgressListener listener = new IProgressListener() {
            @Override
            public void onDownloadUpdate(final float progress, final long bytesFetchedOnUpdate, final long totalBytesFetched, final long totalBytesToFetch) {
                if (apiCall.getProgressListener() != null)
                    apiCall.getProgressListener().onDownloadUpdate(progress, bytesFetchedOnUpdate, totalBytesFetched, totalBytesToFetch);
            }

            @Override
            public void onUploadUpdate(final float progress, final long bytesSentOnUpdate, final long totalBytesSent, final long totalBytesToSend) {
                if (apiCall.getProgressListener() != null)
                    apiCall.getProgressListener().onUploadUpdate(progress, bytesSentOnUpdate, totalBytesSent, totalBytesToSend);
            }
        };
        // Unlike the async path, these task objects get no method name, API name or count.
        final AltazoTaskObjects taskObjects = new AltazoTaskObjects(controller, listener);
        return apiCall.getExecutor().execute(taskObjects, apiCall.getParams());
    }

    private static Handler getHandler() {
        if (handler == null) {
            final Looper mainLooper = Looper.getMainLooper();
            handler = new Handler(mainLooper);
        }
        return handler;
    }

    /**
     * One API call per instance. The executor runs in doInBackground on a pool thread, and the
     * callback results are delivered on the main thread.
     */
    private static class postService<T> extends AsyncTask<Object, Object, T> {

        /**
         * Records whether execute was entered on the main thread. onPostExecute uses it to choose
         * between calling onPostExecuteOnUi directly and posting it.
         */
        private final boolean onUiThread;
        private final IAltazoCallbackV2<T> callback;
        private final AltazoApiCallV2<T> apiCall;
        private final AltazoTaskObjects taskObjects;
        /**
         * Set by onExceptionOnUi so that onPostExecuteOnUi can tell a null response caused by a
         * failure from a plain null result.
         */
        private AltazoException exception;

        public postService(boolean onUiThread, AltazoApiCallV2<T> apiCall, IAltazoCallbackV2<T> callback, AbortController controller) {
            this.onUiThread = onUiThread;
            this.callback = callback;
            this.apiCall = apiCall;
            // Listener handed to the executor. It posts every update to the main thread, so the
            // call's own progress listener is never invoked on the pool thread.
            final IProgressListener listener = new IProgressListener() {
                @Override
                public void onDownloadUpdate(final float progress, final long bytesFetchedOnUpdate, final long totalBytesFetched, final long totalBytesToFetch) {
                    if (apiCall.getProgressListener() != null) {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                apiCall.getProgressListener().onDownloadUpdate(progress, bytesFetchedOnUpdate, totalBytesFetched, totalBytesToFetch);
                            }
                        });
                    }
                }

                @Override
                public void onUploadUpdate(final float progress, final long bytesSentOnUpdate, final long totalBytesSent, final long totalBytesToSend) {
                    if (apiCall.getProgressListener() != null) {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                apiCall.getProgressListener().onUploadUpdate(progress, bytesSentOnUpdate, totalBytesSent, totalBytesToSend);
                            }
                        });
                    }
                }
            };
            this.taskObjects = new AltazoTaskObjects(controller, listener);
            this.taskObjects.setMethodName(apiCall.getMethodName());
            this.taskObjects.setApiName(apiCall.getApiName());
            // For example, apiName "user" and methodName "get" give the key "userget". The first
            // call stores 1, and a second call started before the first finishes stores 2. That
            // count reaches the executor through setCount.
            String key = apiCall.getApiName() + apiCall.getMethodName();
            if (apiCallCounter.containsKey(key)) {
                apiCallCounter.put(key, apiCallCounter.get(key) + 1);
            } else {
                apiCallCounter.put(key, 1);
            }
            this.taskObjects.setCount(apiCallCounter.get(key));
        }

        @Override
        protected T doInBackground(Object... params) {
            try {
                // With no callback the executor always runs. With a callback,
                // onPreBackgroundExecute returning false skips the call and yields a null
                // response.
                if (callback == null || callback.onPreBackgroundExecute(apiCall.getParams(), apiCall.getObjects())) {
                    final T response = apiCall.getExecutor().execute(taskObjects, apiCall.getParams());
                    // onPostBackgroundExecute still runs on the pool thread, before the response
                    // is handed to the main thread.
                    if (callback != null)
                        callback.onPostBackgroundExecute(response, apiCall.getObjects());
                    return response;
                }
                // Logs a warning when onPreBackgroundExecute vetoed the call.
                if (apiCall.getAltazo().isLogEnabled())
                    LogCat.w(apiCall.getAltazo().getLogTag(), DistanceComparator.decodeString(""));
                return null;
            } catch (final AltazoException e) {
                // The exception is posted to the main thread before doInBackground returns, so it
                // is queued ahead of onPostExecute and exception is already set when
                // onPostExecuteOnUi checks it. Without a callback the exception is dropped.
                if (callback != null) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            onExceptionOnUi(e);
                        }
                    });
                }
            } catch (final Exception e) {
                // Any other exception is wrapped in AltazoException before it is handed to
                // onException.
                if (callback != null) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            onExceptionOnUi(new AltazoException(e));
                        }
                    });
                }
            }
            // Reached after either catch. The null still flows into onPostExecute, so onFinished
            // and the counter decrement follow a failure too.
            return null;
        }

        @Override
        protected void onPostExecute(T response) {
            // Without a callback the counter is decremented here; with one, onPostExecuteOnUi does
            // it.
            String key = apiCall.getApiName() + apiCall.getMethodName();
            if (callback != null) {
                // onPostExecute already runs on the main thread. When execute was entered off it,
                // delivery is posted to the Handler once more, which adds one message-queue hop.
                if (onUiThread)
                    onPostExecuteOnUi(response);
                else {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            onPostExecuteOnUi(response);
                        }
                    });
                }
            } else {
                // A missing key is set to 0 rather than being decremented.
                if (apiCallCounter.containsKey(key)) {
                    apiCallCounter.put(key, apiCallCounter.get(key) - 1);
                } else {
                    apiCallCounter.put(key, 0);
                }
            }
        }

        /**
         * Stores the exception before notifying, so the later null response does not also trigger
         * isNull.
         */
        private void onExceptionOnUi(final AltazoException e) {
            exception = e;
            callback.onException(e, apiCall.getObjects());
        }

        private void onPostExecuteOnUi(final T response) {
            String key = apiCall.getApiName() + apiCall.getMethodName();
            // If onPostExecute returns false, isNull, isValid and onFinished are skipped, but the
            // counter is still decremented.
            if (callback.onPostExecute(response, apiCall.getObjects())) {
                // A null response reports isNull only when no exception was recorded; onFinished
                // runs after either branch.
                if (response == null) {
                    if (exception == null)
                        callback.isNull(apiCall.getObjects());
                } else
                    callback.isValid(response, apiCall.getObjects());
                callback.onFinished(apiCall.getObjects());
            }
            if (apiCallCounter.containsKey(key)) {
                apiCallCounter.put(key, apiCallCounter.get(key) - 1);
            } else {
                apiCallCounter.put(key, 0);
            }
        }


    }

    /**
     * Takes no arguments and has an empty body, so calling it has no effect.
     */
    public static <T extends AltazoResponse> void execute() {
    }

}
