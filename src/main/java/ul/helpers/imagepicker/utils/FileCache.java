package ul.helpers.imagepicker.utils;

import android.content.Context;

import java.io.File;

/**
 * The folder where picked, captured and downloaded media is kept: a folder of the app's external
 * cache (reachable by camera apps writing a capture), or of its internal cache when there is no
 * external storage.
 */
public class FileCache {

    private static final String FOLDER = "media";

    private final File cacheDir;

    public FileCache(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        cacheDir = new File(base, FOLDER);
        mkdir();
    }

    /**
     * Creates the folder when it is missing.
     *
     * @return whether the folder exists now
     */
    public boolean mkdir() {
        return cacheDir.isDirectory() || cacheDir.mkdirs();
    }

    public File getCacheDir() {
        return cacheDir;
    }
}
