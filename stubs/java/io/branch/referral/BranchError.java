// Stands in for the Branch SDK (io.branch.sdk.android:library, not served), plain stand-in (no Branch service):
// the error a link listener gets.
package io.branch.referral;

public class BranchError {

    public static final int ERR_BRANCH_KEY_INVALID = -114;

    private final String message;
    private final int errorCode;

    public BranchError(String message, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return message;
    }
}
