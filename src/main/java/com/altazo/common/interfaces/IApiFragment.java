package com.altazo.common.interfaces;

/**
 * A fragment that shows the loading state of its API calls.
 */
public interface IApiFragment {
    /**
     * null means a call is running; true means it finished well; false means it failed.
     */
    void setLoaded(Boolean loaded);

    /**
     * Same as {@link #setLoaded(Boolean)}, with a message to show (may be null).
     */
    void setLoaded(Boolean loaded, String message);

    /**
     * Called when the server reports an invalid user. Returning true means the fragment handled
     * it and no error dialog is shown.
     */
    boolean onInvalidAccount();
}
