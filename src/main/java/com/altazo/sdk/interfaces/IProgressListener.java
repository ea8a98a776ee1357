/*
 * Receives transfer progress. From ApacheResourceLoader, percentDone runs from 0 to 100 and stays
 * 0 when the download length is unknown.
 */
package com.altazo.sdk.interfaces;

public interface IProgressListener {
    void onDownloadUpdate(float percentDone, long incrementalBytesFetched, long totalBytesFetched, long totalBytesToFetch);

    void onUploadUpdate(float percentDone, long incrementalBytesSent, long totalBytesSent, long totalBytesToSend);
}
