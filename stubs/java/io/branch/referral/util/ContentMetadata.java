// Stands in for the Branch SDK (io.branch.sdk.android:library, not served), plain stand-in (no Branch service):
// the custom key/values of a shared object.
package io.branch.referral.util;

import java.util.HashMap;
import java.util.Map;

public class ContentMetadata {

    private final HashMap<String, String> customMetadata = new HashMap<>();

    public ContentMetadata() {
    }

    public ContentMetadata addCustomMetadata(String key, String value) {
        customMetadata.put(key, value);
        return this;
    }

    public HashMap<String, String> getCustomMetadata() {
        return customMetadata;
    }
}
