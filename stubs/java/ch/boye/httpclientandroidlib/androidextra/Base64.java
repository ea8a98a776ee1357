// Stands in for ch.boye:httpclientandroidlib's androidextra.Base64 (not served): hands on to android.util.Base64,
// which has the same flags.
package ch.boye.httpclientandroidlib.androidextra;

public final class Base64 {

    public static final int DEFAULT = android.util.Base64.DEFAULT;
    public static final int NO_WRAP = android.util.Base64.NO_WRAP;

    private Base64() {
    }

    public static byte[] encode(byte[] input, int flags) {
        return android.util.Base64.encode(input, flags);
    }

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }
}
