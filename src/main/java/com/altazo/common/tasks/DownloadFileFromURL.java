/*
 * Downloads one URL to a fixed file path on AsyncTask's background thread and reports the path to
 * the listener in onPostExecute. doInBackground opens the connection and rejects non-2xx
 * responses. It copies the body in 8 KB blocks while publishing percent progress, and deletes the
 * file when the copy fails or the task is cancelled. The listener gets the same path whether or
 * not the download worked, so it must check that the file exists.
 */
package com.altazo.common.tasks;

import android.os.AsyncTask;

import com.altazo.sdk.helpers.LogCat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the URL given to {@link #execute} into a file, off the main thread, and then gives the
 * file's path to the listener on the main thread. A failed download leaves no file at the path.
 */
public class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
    private static final String TAG = DownloadFileFromURL.class.getSimpleName();
    private static final int TIMEOUT_MILLIS = 30000;

    public interface IOnDownloadFinished {
        void onDownloadFinished(String path);
    }

    private final String mDestinationPath;
    private final IOnDownloadFinished mListener;

    public DownloadFileFromURL(String destinationPath, IOnDownloadFinished listener) {
        mDestinationPath = destinationPath;
        mListener = listener;
    }

    @Override
    protected String doInBackground(String... urls) {
        // With no URL or no destination nothing is fetched, and the path (possibly null) is
        // returned unchanged.
        if (urls == null || urls.length == 0 || urls[0] == null || mDestinationPath == null) {
            return mDestinationPath;
        }
        File destination = new File(mDestinationPath);
        File parent = destination.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setInstanceFollowRedirects(true);
            connection.connect();
            // Integer division keeps only the hundreds digit: 200 and 204 give 2 and pass, while
            // 404 gives 4 and is thrown into the catch below, which logs it and deletes the file.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + urls[0]);
            }
            int length = connection.getContentLength();
            try (InputStream input = new BufferedInputStream(connection.getInputStream());
                 OutputStream output = new FileOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int count;
                while ((count = input.read(buffer)) != -1) {
                    if (isCancelled()) {
                        break;
                    }
                    total += count;
                    // getContentLength returns -1 when the size is unknown, so no progress is sent
                    // then. With 200000 bytes, a first read of 8192 gives 8192*100/200000 = 4
                    // percent. total is a long, so the product cannot overflow.
                    if (length > 0) {
                        publishProgress((int) (total * 100 / length));
                    }
                    output.write(buffer, 0, count);
                }
                output.flush();
            }
            if (isCancelled()) {
                destination.delete();
            }
        } catch (IOException | RuntimeException e) {
            LogCat.e(TAG, "Download failed: " + urls[0], e);
            destination.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return mDestinationPath;
    }

    @Override
    protected void onPostExecute(String path) {
        if (mListener != null) {
            mListener.onDownloadFinished(path);
        }
    }
}
