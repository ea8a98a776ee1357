/*
 * Resolves a reference in order. An existing file path is returned as given, and a file URI is
 * returned as its path. Otherwise a content URI is read through the content resolver, and anything
 * else over HttpURLConnection, with the bytes copied into a new file in the cache folder. Failures
 * are logged and give null, and the async variant wraps the blocking method in an rx Observable.
 */
package com.belredex.allysian.utils.downloadimage;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Turns an image reference (a local path, a file/content URI or a web URL) into the path of a
 * local file, downloading or copying it when needed.
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Blocking: call off the main thread. Returns null when the image could not be read.
     */
    public static String getPathImageFromUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // A path that already exists on disk wins before any URI parsing.
        if (new File(url).exists()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return uri.getPath();
        }
        // Only a ".gif" anywhere in the lowercased URL picks that suffix, so "a.GIF?x=1" gives
        // .gif and everything else is saved as .jpg.
        String extension = url.toLowerCase().contains(".gif") ? ".gif" : ".jpg";
        // The file is named by the current time in milliseconds inside the app cache folder.
        File target = new File(context.getCacheDir(), System.currentTimeMillis() + extension);
        try {
            InputStream in;
            HttpURLConnection connection = null;
            if ("content".equals(uri.getScheme())) {
                in = context.getContentResolver().openInputStream(uri);
            } else {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // 30-second connect and read timeouts bound how long the calling thread can block.
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setInstanceFollowRedirects(true);
                try {
                    in = connection.getInputStream();
                } catch (IOException e) {
                    // The finally below is not reached from here, so the connection is closed
                    // before rethrowing.
                    connection.disconnect();
                    throw e;
                }
            }
            // openInputStream can return null for a content URI, and then no file is written.
            if (in == null) {
                return null;
            }
            // try-with-resources closes both streams, the network one included, before the finally
            // disconnects.
            try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return target.getAbsolutePath();
        } catch (IOException | IllegalArgumentException e) {
            Timber.e(e, "Cannot get image %s", url);
            return null;
        }
    }

    /**
     * {@link #getPathImageFromUrl(Context, String)} on an io thread, the path delivered on the main
     * thread.
     */
    public static Observable<String> getPathImageFromUrlAsync(Context context, String url) {
        // The lookup runs only when subscribed; the observable emits null when the image could not
        // be read.
        return Observable.fromCallable(() -> getPathImageFromUrl(context, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
