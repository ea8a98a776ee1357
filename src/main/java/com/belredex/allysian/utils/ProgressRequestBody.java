/*
 * OkHttp request body that streams a file in 2 KB chunks. After each chunk it works out the
 * percentage written and, when that number has changed, posts it to the UploadCallbacks listener
 * on the main looper. The content type comes from the file extension and the content length from
 * the file size.
 */
package com.belredex.allysian.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * File upload body that reports its progress (in percent) on the main thread while it is written.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private final File file;
    private final UploadCallbacks listener;

    public ProgressRequestBody(File file, UploadCallbacks listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        // The extension check ignores case, and any extension other than gif, png or mp4 is sent
        // as image/jpeg.
        String name = file.getName().toLowerCase();
        if (name.endsWith(".gif")) {
            return MediaType.parse("image/gif");
        } else if (name.endsWith(".png")) {
            return MediaType.parse("image/png");
        } else if (name.endsWith(".mp4")) {
            return MediaType.parse("video/mp4");
        }
        return MediaType.parse("image/jpeg");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        Handler handler = new Handler(Looper.getMainLooper());
        long uploaded = 0;
        // Starts at -1, so the first chunk always reports, even when its percentage is 0.
        int lastPercent = -1;
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);
                // Integer percentage; for example, 5000 of 20000 bytes gives 25. A zero file
                // length yields 100 instead of a division by zero.
                int percent = fileLength == 0 ? 100 : (int) (100 * uploaded / fileLength);
                // Reporting only changes keeps the main thread from receiving one post per 2 KB
                // chunk.
                if (listener != null && percent != lastPercent) {
                    lastPercent = percent;
                    final int progress = percent;
                    handler.post(() -> listener.onProgressUpdate(progress));
                }
            }
        }
    }

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }
}
