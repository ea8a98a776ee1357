// Stands in for the Branch SDK (io.branch.sdk.android:library, not served), plain stand-in (no Branch service):
// the SDK instance (getAutoInstance/getInstance/logout) and the link listener.
package io.branch.referral;

import android.content.Context;

public class Branch {

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    private static Branch instance;

    private final Context context;

    private Branch(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch(context);
        }
        return instance;
    }

    public static synchronized Branch getInstance(Context context) {
        return getAutoInstance(context);
    }

    /** There is no Branch session to end. */
    public void logout() {
    }
}
