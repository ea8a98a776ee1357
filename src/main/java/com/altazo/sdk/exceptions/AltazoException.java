package com.altazo.sdk.exceptions;

/**
 * Raised by the SDK when a call cannot be made or its reply cannot be used: missing required
 * parameters, transport failures, HTTP error codes, unreadable JSON.
 */
public class AltazoException extends Exception {

    private static final long serialVersionUID = 4386253532735126201L;

    public AltazoException(String message) {
        super(message);
    }

    public AltazoException(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }

    public AltazoException(String message, Throwable cause) {
        super(message, cause);
    }

    // Hidden-string accessors: each returns its argument unchanged.

    public static String D(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeException(String value) {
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
