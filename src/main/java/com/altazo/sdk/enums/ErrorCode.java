package com.altazo.sdk.enums;

/**
 * Server error codes the app reacts to. A response carries its code as text in
 * {@code errorCode}; callers compare that text with {@link #getCode()}.
 */
public enum ErrorCode {
    /** Login: the password does not match the account. */
    _1005("1005"),
    /** Sign up: the account could not be created (shown as an authorisation error). */
    _1006("1006"),
    /** Phone login: no account belongs to the verified phone number yet. */
    _1063("1063"),
    /** Voting: the vote was refused; the server message is shown. */
    _5921("5921");

    private final String code;

    ErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
