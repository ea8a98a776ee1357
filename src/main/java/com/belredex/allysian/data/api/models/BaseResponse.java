package com.belredex.allysian.data.api.models;

/**
 * Base of the ServerAPI responses that report a status and, on failure, a message.
 */
public class BaseResponse {

    public String status;
    public String error_message;

    public BaseResponse() {
    }

    public String getStatus() {
        return status;
    }

    public String getError_message() {
        return error_message;
    }
}
