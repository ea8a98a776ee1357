package com.altazo.sdk.responses;

/**
 * The envelope every API response carries: whether the call succeeded and the server's message.
 */
public interface ApiResponse {

    String getMessage();

    void setMessage(String message);

    /**
     * @return the simple name of the response class, i.e. what the call returns
     */
    String getReturning();

    Boolean isValid();

    void setValid(Boolean valid);
}
