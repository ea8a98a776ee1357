package com.belredex.allysian.data.api;

/**
 * Error handed to a {@link ContentCallback} when a content call fails.
 */
public class APIError {

    public int code;
    public String message;

    public APIError() {
    }

    public APIError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
