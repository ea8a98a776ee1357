/*
 * Holds the per-call context an executor receives. The abort controller and progress listener are
 * fixed at construction; the api and method names, count, endpoint, account id, location and
 * optional JSON editor are set afterwards, next to a creation timestamp. getLogName joins names
 * and count into a label for logs, and equality and hashing depend only on the names, count and
 * timestamp. It also carries string helpers: an XOR routine and three methods that pass their
 * argument through.
 */
package com.altazo.sdk.helpers;

import android.location.Location;

import com.altazo.sdk.interfaces.IAbortController;
import com.altazo.sdk.interfaces.IPostApiJsonEditor;
import com.altazo.sdk.interfaces.IProgressListener;

public class AltazoTaskObjects {
    private static final String periodChar = ".";
    private static final String underscoreChar = "_";
    private final IAbortController abortController;
    private String apiName;
    private String methodName;
    private IPostApiJsonEditor postApiJsonEditor;
    private final IProgressListener progressListener;
    private String endpoint;
    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis in the constructor unless
     * setTimestamp replaces it.
     */
    private long timestamp;
    /**
     * Sequence number among concurrent calls to the same api and method, set from the task
     * counter; it stays 0 when never set.
     */
    private int count;
    private Long accountId;
    private Location location;

    public IAbortController getAbortController() {
        return abortController;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    /**
     * Builds api.method_count, so api "user", method "get" and count 2 give "user.get_2"; an unset
     * name appears as the text null.
     */
    public String getLogName() {
        return new StringBuilder().insert(0, apiName)
                .append(periodChar)
                .append(methodName)
                .append(underscoreChar)
                .append(Integer.toString(count)).toString();
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public IPostApiJsonEditor getPostApiJsonEditor() {
        return postApiJsonEditor;
    }

    public void setPostApiJsonEditor(IPostApiJsonEditor postApiJsonEditor) {
        this.postApiJsonEditor = postApiJsonEditor;
    }

    public IProgressListener getProgressListener() {
        return progressListener;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean hasPostApiJsonEditor() {
        return postApiJsonEditor != null;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public AltazoTaskObjects(IAbortController abortController, IProgressListener progressListener){
        this.abortController = abortController;
        this.progressListener = progressListener;
        this.timestamp = System.currentTimeMillis();
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }


    @Override
    public int hashCode() {
        int result = apiName != null ? apiName.hashCode() : 0;
        result = 31 * result + count;
        result = 31 * result + (methodName != null ? methodName.hashCode() : 0);
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equal when api name, method name, count and timestamp all match. Controller, listener,
        // endpoint, account, location and editor are ignored, so separate calls with the same
        // names and count made in the same millisecond compare equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AltazoTaskObjects that = (AltazoTaskObjects) o;

        if (count != that.count) return false;
        if (timestamp != that.timestamp) return false;
        if (apiName != null ? !apiName.equals(that.apiName) : that.apiName != null) return false;
        return methodName != null ? methodName.equals(that.methodName) : that.methodName == null;

    }

    public void setCount(int count) {
        this.count = count;
    }

    // Walks from the end, XORing characters alternately with two keys.
    public static String xorDecodeLogString(String encryptedStringToDecode) {
        // For length 3, index 2 takes the first key, index 1 the second and index 0 the first
        // again, so with odd lengths the first and last characters share a key. The output is
        // always as long as the input, and a null argument throws NullPointerException.
        int txtLen = encryptedStringToDecode.length();

        char[] charArr = new char[txtLen];

        for (int i = txtLen - 1; i >= 0; i--) {
            charArr[i] = (char) (encryptedStringToDecode.charAt(i) ^ 0x0D);
            if (--i >= 0) {
                charArr[i] = (char) (encryptedStringToDecode.charAt(i) ^ 0x37);
            } else {
                break;
            }
        }
        return new String(charArr);
    }

    // Hidden-string accessors: each returns its argument unchanged.

    public static String D(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }
}
