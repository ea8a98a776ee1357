package com.belredex.allysian.utils.downloadimage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Disk cache of the downloaded images of {@link ImageLoader}: one file per URL in the app's cache
 * folder.
 */
public class FileCache {

    private static final String DIRECTORY = "image_cache";
    private static final int BUFFER_SIZE = 8192;

    private final File cacheDir;

    public FileCache(Context context) {
        cacheDir = new File(context.getCacheDir(), DIRECTORY);
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            Timber.e("Cannot create %s", cacheDir);
        }
    }

    /**
     * The file of the URL (it may not exist yet).
     */
    public File getFile(String url) {
        String fileName = String.valueOf(url.hashCode());
        return new File(cacheDir, fileName);
    }

    /**
     * Writes the stream into the file; a download that ended short of its announced size (when
     * known) is deleted so that it is fetched again.
     */
    public void saveFile(InputStream is, File file, long fileSize) throws IOException {
        long written = 0;
        try (OutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            while ((count = is.read(buffer)) != -1) {
                os.write(buffer, 0, count);
                written += count;
            }
        } finally {
            is.close();
        }
        if (fileSize > 0 && written != fileSize) {
            file.delete();
            throw new IOException("Incomplete download: " + written + " of " + fileSize + " bytes");
        }
    }

    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            f.delete();
        }
    }
}
