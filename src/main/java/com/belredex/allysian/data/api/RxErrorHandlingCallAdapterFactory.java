/*
 * Plugged into the Retrofit builder in Dependencies, this factory controls how failures of each
 * ServerAPI Observable reach subscribers. get asks the stock RxJava 1 factory for its adapter,
 * checks the method's annotations for the Wrapped marker, and wraps the adapter. adapt then adds
 * an error-mapping step. An IOException becomes NETWORK and any other throwable becomes
 * UNEXPECTED. An HTTP error becomes kind HTTP only when the method was marked.
 */
package com.belredex.allysian.data.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;

/**
 * Wraps the RxJava 1 call adapter so that failures of ServerAPI calls arrive as
 * {@link RetrofitException}. HTTP errors stay Retrofit's HttpException unless the method is
 * marked {@link RetrofitException.Wrapped}.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    /**
     * The stock factory does the actual adaptation; this class only reroutes errors.
     */
    private final RxJavaCallAdapterFactory original;

    private RxErrorHandlingCallAdapterFactory() {
        original = RxJavaCallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = original.get(returnType, annotations, retrofit);
        // Returning null lets Retrofit try the next registered factory for this return type.
        if (adapter == null) {
            return null;
        }
        boolean wrapHttp = false;
        // For example, getServerList carries Wrapped, so wrapHttp is true for it and false for
        // getConfigurations.
        for (Annotation annotation : annotations) {
            if (annotation instanceof RetrofitException.Wrapped) {
                wrapHttp = true;
                break;
            }
        }
        return new RxCallAdapterWrapper<>(retrofit, adapter, wrapHttp);
    }

    private static class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final Retrofit retrofit;
        private final CallAdapter<R, ?> wrapped;
        private final boolean wrapHttp;

        @SuppressWarnings("unchecked")
        RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<?, ?> wrapped, boolean wrapHttp) {
            this.retrofit = retrofit;
            this.wrapped = (CallAdapter<R, ?>) wrapped;
            this.wrapHttp = wrapHttp;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object adapted = wrapped.adapt(call);
            // Any adapted result that is not an Observable is returned with no error mapping.
            if (!(adapted instanceof Observable)) {
                return adapted;
            }
            return ((Observable<?>) adapted).onErrorResumeNext(
                    throwable -> Observable.error(asRetrofitException(throwable)));
        }

        private Throwable asRetrofitException(Throwable throwable) {
            // An error that is already a RetrofitException passes through unchanged, so it is
            // never wrapped twice.
            if (throwable instanceof RetrofitException) {
                return throwable;
            }
            if (throwable instanceof HttpException) {
                if (!wrapHttp) {
                    return throwable;
                }
                HttpException httpException = (HttpException) throwable;
                retrofit2.Response<?> response = httpException.response();
                // The URL is read from the raw OkHttp request behind the response, and stays null
                // when there is no response.
                String url = response == null ? null : response.raw().request().url().toString();
                return RetrofitException.httpError(url, response, retrofit);
            }
            // For example, a socket timeout after the 60-second limits set in Dependencies is an
            // IOException and becomes Kind.NETWORK.
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable, retrofit);
            }
            return RetrofitException.unexpectedError(throwable, retrofit);
        }
    }
}
