// Stands in for OneSignal 4 (com.onesignal:OneSignal, not served), plain stand-in (no push service):
// told when the push subscription changes.
package com.onesignal;

public interface OSSubscriptionObserver {

    void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges);
}
