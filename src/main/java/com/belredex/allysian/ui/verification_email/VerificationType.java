package com.belredex.allysian.ui.verification_email;

/**
 * Why the email verification screen is shown. It travels in the intent as the constant's name
 * (toString) under VerificationEmailActivity.VERIFICATION_TYPE_KEY.
 */
public enum VerificationType {

    /** A new account must verify its email before it can go on. */
    NEW_USER_EMAIL_VERIFICATION,

    /** The user changed their email; the screen returns RESULT_OK once the new one is verified. */
    CHANGE_EMAIL_EMAIL_VERIFICATION;

    /** The type named by text, or NEW_USER_EMAIL_VERIFICATION for null or unknown text. */
    public static VerificationType fromString(String text) {
        if (text != null) {
            for (VerificationType type : values()) {
                if (type.name().equals(text)) {
                    return type;
                }
            }
        }
        return NEW_USER_EMAIL_VERIFICATION;
    }
}
