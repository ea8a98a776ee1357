package com.belredex.allysian.utils.imagepicker.utils;

import android.content.Context;

import java.io.File;

import timber.log.Timber;

/**
 * Folder of the picked, cropped and downloaded media files (the app's external cache, else its
 * internal cache).
 */
public class FileCache {

    private static final String DIRECTORY = "media";

    private final File cacheDir;

    public FileCache(Context context) {
        cacheDir = getDirectory(context);
    }

    public File getCacheDir() {
        return cacheDir;
    }

    /**
     * A file with the given name in the folder (not created).
     */
    public static File getTempFile(Context context, String fileName) {
        return new File(getDirectory(context), fileName);
    }

    private static File getDirectory(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, DIRECTORY);
        if (!dir.exists() && !dir.mkdirs()) {
            Timber.e("Cannot create %s", dir);
        }
        return dir;
    }
}
