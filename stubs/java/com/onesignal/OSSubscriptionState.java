// Stands in for OneSignal 4 (com.onesignal:OneSignal, not served), plain stand-in (no push service):
// one push subscription state.
package com.onesignal;

public class OSSubscriptionState {

    private final boolean subscribed;
    private final String userId;

    public OSSubscriptionState(boolean subscribed, String userId) {
        this.subscribed = subscribed;
        this.userId = userId;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "{subscribed=" + subscribed + ", userId=" + userId + "}";
    }
}
