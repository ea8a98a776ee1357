// Stands in for the Branch SDK (io.branch.sdk.android:library, not served), plain stand-in (no Branch service):
// the properties of a link (none are set by the app).
package io.branch.referral.util;

public class LinkProperties {

    public LinkProperties() {
    }
}
