// Stands in for ch.boye:httpclientandroidlib's util.ByteArrayBuffer (not served): hands on to the served Apache
// HttpCore org.apache.http.util.ByteArrayBuffer.
package ch.boye.httpclientandroidlib.util;

public final class ByteArrayBuffer {

    private final org.apache.http.util.ByteArrayBuffer buffer;

    public ByteArrayBuffer(int capacity) {
        buffer = new org.apache.http.util.ByteArrayBuffer(capacity);
    }

    public void append(int b) {
        buffer.append(b);
    }

    public void append(byte[] b, int off, int len) {
        buffer.append(b, off, len);
    }

    /** The backing array, as large as the capacity (the appended bytes come first). */
    public byte[] buffer() {
        return buffer.buffer();
    }
}
