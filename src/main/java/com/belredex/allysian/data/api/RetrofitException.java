package com.belredex.allysian.data.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Error of a ServerAPI call that keeps what is needed to read the server's error body.
 * Calls marked {@link Wrapped} fail with this exception for every kind of failure; the other calls
 * keep Retrofit's own HttpException for HTTP errors (their callers check the status code on it)
 * and get this exception only for network and unexpected failures.
 */
public class RetrofitException extends RuntimeException {

    /**
     * Marks a ServerAPI method whose HTTP errors are delivered as RetrofitException, so the
     * caller can read the error body with {@link #getErrorBodyAs(Class)}.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Wrapped {
    }

    /** Identifies the event kind which triggered a {@link RetrofitException}. */
    public enum Kind {
        /** An IOException occurred while communicating to the server. */
        NETWORK,
        /** A non-2xx HTTP status code was received from the server. */
        HTTP,
        /** An internal error occurred while attempting to execute a request. */
        UNEXPECTED
    }

    private final String url;
    private final Response<?> response;
    private final Kind kind;
    private final Retrofit retrofit;

    RetrofitException(String message, String url, Response<?> response, Kind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    public static RetrofitException httpError(String url, Response<?> response, Retrofit retrofit) {
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, Kind.HTTP, null, retrofit);
    }

    public static RetrofitException networkError(IOException exception, Retrofit retrofit) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, retrofit);
    }

    public static RetrofitException unexpectedError(Throwable exception, Retrofit retrofit) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, retrofit);
    }

    /** The request URL which produced the error. */
    public String getUrl() {
        return url;
    }

    /** Response object containing status code, headers, body, etc.; null unless kind is HTTP. */
    public Response<?> getResponse() {
        return response;
    }

    public Kind getKind() {
        return kind;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * HTTP response body converted to the given type; null when there is no response or no error
     * body.
     */
    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        if (response == null || response.errorBody() == null) {
            return null;
        }
        Converter<ResponseBody, T> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
        return converter.convert(response.errorBody());
    }
}
