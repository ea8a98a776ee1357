/*
 * Sends HTTP requests for the SDK and returns the reply still open. load builds the connection
 * from the IAltazo settings and caller headers, streams any body in chunks while checking the
 * abort controller, then picks the normal or error stream and unwraps gzip. loadGet adds a 2xx
 * check on top. The returned InputStreamWrapper owns the connection until it is closed, and
 * readString drains it to text, reports download progress and closes it, so every wrapper should
 * end in readString or close.
 */
package com.altazo.sdk.loader;

import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IAbortController;
import com.altazo.sdk.interfaces.IAltazo;
import com.altazo.sdk.interfaces.IProgressListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * The SDK's HTTP transport (HttpURLConnection): opens a request with the SDK's timeouts and
 * user agent, sends its body with upload progress and hands back the reply stream. It stops when
 * the task's abort controller is set.
 */
public class ApacheResourceLoader {

    /**
     * Uploads and downloads both move at most 8192 bytes per step, with abort and progress checked
     * once per step; a 20000-byte body goes out as 8192, 8192 and 3616 bytes.
     */
    private static final int CHUNK_SIZE = 8192;

    /**
     * Supplies the timeouts and user agent, read anew on every load call.
     */
    private final IAltazo altazo;

    /**
     * An open reply: its status, content type and length (-1 when unknown) and body stream.
     */
    public static class InputStreamWrapper {
        public InputStream inputStream;
        public int statusCode;
        public String contentType;
        public long contentLength;
        HttpURLConnection connection;

        /**
         * Closes the stream first, then disconnects; an IOException while closing is swallowed so
         * that the disconnect still happens.
         */
        public void close() {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignored) {
                // nothing left to do with a stream that does not close
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public ApacheResourceLoader(IAltazo altazo) {
        this.altazo = altazo;
    }

    /**
     * GETs a resource (e.g. a strings file); a status outside 2xx raises AltazoException.
     */
    public InputStreamWrapper loadGet(String url, Map<String, String> headers, boolean logEnabled, String logTag,
                                      AltazoTaskObjects taskObjects) throws AltazoException {
        InputStreamWrapper wrapper = load("GET", url, headers, null, null, false, logEnabled, logTag, taskObjects);
        // Any status outside 200–299 fails, for example 304 or 404, and the wrapper is closed
        // first so the connection is released before the exception leaves.
        if (wrapper.statusCode < 200 || wrapper.statusCode >= 300) {
            wrapper.close();
            throw new AltazoException("HTTP " + wrapper.statusCode + " for " + url);
        }
        return wrapper;
    }

    /**
     * Sends one request and returns its reply, whatever its status. {@code body} may be null;
     * {@code upload} selects the longer upload timeouts.
     */
    public InputStreamWrapper load(String method, String url, Map<String, String> headers, String contentType,
                                   byte[] body, boolean upload, boolean logEnabled, String logTag,
                                   AltazoTaskObjects taskObjects) throws AltazoException {
        // Checked before anything is opened, so an already aborted task never connects.
        checkAborted(taskObjects);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            // Zero or negative settings fall back to 10000 ms for connecting and 30000 ms for
            // reading. With upload true the ...ForUpload values are used instead, so a
            // getConnectionTimeoutForUpload of 0 still gives 10000.
            connection.setConnectTimeout(timeout(upload ? altazo.getConnectionTimeoutForUpload() : altazo.getConnectionTimeout(), 10000));
            connection.setReadTimeout(timeout(upload ? altazo.getSocketTimeoutForUpload() : altazo.getSocketTimeout(), 30000));
            connection.setRequestProperty("Accept", "application/json");
            if (altazo.getCustomUserAgent() != null) {
                connection.setRequestProperty("User-Agent", altazo.getCustomUserAgent());
            }
            // Caller headers are set after Accept and User-Agent, and setRequestProperty replaces
            // an earlier value for the same key, so a caller can override both.
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (logEnabled) {
                // Only the part before '?' is logged, which keeps query parameters out of the log.
                int query = url.indexOf('?');
                LogCat.d(logTag, method + " " + (query >= 0 ? url.substring(0, query) : url));
            }
            if (body != null) {
                connection.setDoOutput(true);
                if (contentType != null) {
                    connection.setRequestProperty("Content-Type", contentType);
                }
                // Declares the exact Content-Length up front so the body streams out without the
                // connection buffering it; this must be set before writeBody asks for the output
                // stream.
                connection.setFixedLengthStreamingMode(body.length);
                writeBody(connection, body, taskObjects);
            }

            InputStreamWrapper wrapper = new InputStreamWrapper();
            wrapper.connection = connection;
            // For a request without a body, this is where the connection is made; the call blocks
            // until the status line arrives.
            wrapper.statusCode = connection.getResponseCode();
            wrapper.contentType = connection.getContentType();
            wrapper.contentLength = connection.getContentLengthLong();
            // For a status of 400 or above getInputStream would throw, so the error stream is read
            // instead. It can be null, which leaves inputStream null and makes readString return
            // null.
            InputStream stream = wrapper.statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (stream != null && "gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                stream = new GZIPInputStream(stream);
                // The header length counts compressed bytes, so it is dropped to -1 and download
                // progress then reports 0%.
                wrapper.contentLength = -1;
            }
            wrapper.inputStream = stream;
            if (logEnabled) {
                LogCat.d(logTag, method + " " + url.replaceAll("\\?.*$", "") + " -> HTTP " + wrapper.statusCode);
            }
            return wrapper;
        } catch (AltazoException e) {
            // Inside this try only writeBody's abort check throws AltazoException, and that runs
            // after connection is assigned, so connection is non-null here.
            connection.disconnect();
            throw e;
        } catch (IOException e) {
            // Still null when new URL or openConnection threw, for example on a malformed URL.
            if (connection != null) {
                connection.disconnect();
            }
            throw new AltazoException("Request to " + url.replaceAll("\\?.*$", "") + " failed: " + e.getMessage(), e);
        }
    }

    /**
     * Reads a reply to the end as UTF-8 text (null when it has no body) and closes it, reporting
     * download progress to the task.
     */
    public String readString(InputStreamWrapper wrapper, AltazoTaskObjects taskObjects) throws AltazoException {
        // A wrapper without a stream, such as an error reply with no body, is still closed so its
        // connection is released.
        if (wrapper == null || wrapper.inputStream == null) {
            if (wrapper != null) {
                wrapper.close();
            }
            return null;
        }
        IProgressListener listener = taskObjects != null ? taskObjects.getProgressListener() : null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[CHUNK_SIZE];
            long total = 0;
            int read;
            while ((read = wrapper.inputStream.read(buffer)) != -1) {
                checkAborted(taskObjects);
                out.write(buffer, 0, read);
                total += read;
                if (listener != null) {
                    // With a contentLength of 20000, reads of 8192 bytes report 40.96% and then
                    // 81.92%, and the last 3616 bytes report 100%; a length of 0 or -1 keeps the
                    // value at 0.
                    float percent = wrapper.contentLength > 0 ? (total * 100f) / wrapper.contentLength : 0f;
                    listener.onDownloadUpdate(percent, read, total, wrapper.contentLength);
                }
            }
            // The whole reply is held in memory and decoded as UTF-8, whatever charset the
            // Content-Type names.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AltazoException("Reading the reply failed: " + e.getMessage(), e);
        } finally {
            // Runs after success, abort or read failure alike, so the caller never closes the
            // wrapper after readString.
            wrapper.close();
        }
    }

    private void writeBody(HttpURLConnection connection, byte[] body, AltazoTaskObjects taskObjects) throws IOException, AltazoException {
        IProgressListener listener = taskObjects != null ? taskObjects.getProgressListener() : null;
        OutputStream out = connection.getOutputStream();
        try {
            int sent = 0;
            // An empty body skips the loop, so no upload progress is reported and the division
            // below never sees a zero length.
            while (sent < body.length) {
                checkAborted(taskObjects);
                int count = Math.min(CHUNK_SIZE, body.length - sent);
                out.write(body, sent, count);
                sent += count;
                if (listener != null) {
                    listener.onUploadUpdate((sent * 100f) / body.length, count, sent, body.length);
                }
            }
            out.flush();
        } finally {
            out.close();
        }
    }

    private static void checkAborted(AltazoTaskObjects taskObjects) throws AltazoException {
        // Without task objects or a controller, the request can never be aborted.
        IAbortController controller = taskObjects != null ? taskObjects.getAbortController() : null;
        if (controller != null && controller.isAborted()) {
            throw new AltazoException("Request aborted");
        }
    }

    private static int timeout(int value, int fallback) {
        return value > 0 ? value : fallback;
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

    public static String decryptString(String value) {
        return value;
    }

    public static String xorDecode(String value) {
        return value;
    }
}
