// Stands in for OneSignal 4 (com.onesignal:OneSignal, not served), plain stand-in (no push service):
// what the opened handler gets when the user taps a notification.
package com.onesignal;

public class OSNotificationOpenedResult {

    private final OSNotification notification;

    public OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
