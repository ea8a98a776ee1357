/*
 * Shows remote images in ImageViews by checking an LruCache first, then a disk file from
 * FileCache, and finally downloading into that file with HttpURLConnection and decoding it. The
 * imageViews map records the latest URL requested for each view. Both the worker and the displayer
 * compare against it, so a view that has been rebound never receives an older image. The offset
 * argument chooses how the image is cut. Values of -1 or more scale to the width and crop
 * vertically, -2 center-crops, and -3 keeps the full image out of the memory cache. Finished
 * bitmaps go to the view or to a BitmapCallback.
 */
package com.belredex.allysian.utils.downloadimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import com.belredex.allysian.R;
import com.belredex.allysian.utils.AWSUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads URL images into ImageViews through a disk FileCache and an in-memory LRU keyed by
 * "url-offset-width-height". Work runs on 8 pool threads, and results are posted back through handler.
 */
@Deprecated
public class ImageLoader {
    private Context context;
    private LruCache<String, Bitmap> memoryCache;
    private FileCache fileCache;
    /**
     * Weak keys let views be garbage-collected while still mapped. The map is synchronized because
     * callers and pool threads both use it.
     */
    private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private ThreadPoolExecutor executorService;
    /**
     * Being static, the no-argument Handler binds to the Looper of the thread that initializes
     * this class, and every result is posted there.
     */
    private static final Handler handler = new Handler();

    private final int stub_id = R.color.place_holder_gray;
    private final int CORE_POOL_SIZE = 8;
    private final int MAXIMUM_POOL_SIZE = 8;
    private final int KEEP_ALIVE_TIME = 1;
    private final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
    /**
     * One eighth of the max heap in bytes, matched by sizeOf returning byte counts; a 256 MB heap
     * gives a 32 MB cache.
     */
    private final long MEMORY_MAX_SIZE = Runtime.getRuntime().maxMemory() / 8;


    public ImageLoader(Context context) {
        this.context = context;
        fileCache = new FileCache(context);
        executorService = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT, workQueue);
        memoryCache = new LruCache<String, Bitmap>((int) MEMORY_MAX_SIZE) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /**
     * Ignores offset and the caches here and hands the work to AWSUtils.
     */
    public void DisplayImage(String url, ImageView imageView, float offset, int showWidth, int showHeight) {
        AWSUtils.displayImageWithSize(context, imageView, url, showWidth, showHeight);
    }

    public void DisplayImage(String url, int loaderResource, ImageView imageView, float offset, int showWidth, int showHeight) {
        // A null URL shows loaderResource and returns without updating imageViews.
        if (null == url) {
            imageView.setImageResource(loaderResource);
            return;
        }
        imageViews.put(imageView, url);
        // The key includes every display parameter, so one URL has separate entries per size. For
        // example, url "u", offset 0.5 and 300x200 give "u-0.5-300-200".
        Bitmap bitmap = memoryCache.get(url + "-" + offset + "-" + showWidth + "-" + showHeight);

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            queuePhoto(url, loaderResource, imageView, offset, showWidth, showHeight, null);
            // The placeholder shows until BitmapDisplayer replaces it.
            imageView.setImageResource(loaderResource);
        }
    }

    /**
     * On a cache hit, the callback runs synchronously on the caller's thread, so callback must be
     * non-null.
     */
    public void DisplayImage(String url, ImageView imageView, float offset, int showWidth, int showHeight, BitmapCallback callback) {
        if (null == url) {
            imageView.setImageResource(R.color.place_holder_gray);
            return;
        }

        imageViews.put(imageView, url);
        Bitmap bitmap = memoryCache.get(url + "-" + offset + "-" + showWidth + "-" + showHeight);

        if (bitmap != null) {
            callback.callback(bitmap);
        } else {
            queuePhoto(url, -1, imageView, offset, showWidth, showHeight, callback);
            imageView.setImageResource(R.color.place_holder_gray);
        }
    }

    private void queuePhoto(String url, int placeId, ImageView imageView, float offset, int showWidth, int showHeight, BitmapCallback callback) {
        PhotoToLoad photoToLoad = new PhotoToLoad(url, placeId, imageView, offset, showWidth, showHeight, callback);
        executorService.submit(new PhotosLoader(photoToLoad));
    }

    /**
     * Tries the disk copy first. A decode failure of any kind, including a missing file, triggers
     * a download with 30-second timeouts into the same file and a second decode. Any Throwable
     * returns null, and an OutOfMemoryError also empties the memory cache to free space.
     */
    private Bitmap getBitmap(String url, float offset, int showWidth, int showHeight) {
        File f = fileCache.getFile(url);
        Bitmap b = decodeFile(f, offset, showWidth, showHeight);
        if (b != null)
            return b;
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
            try {
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setInstanceFollowRedirects(true);
                // getContentLength is -1 when the server sends no length, and that value is passed
                // to saveFile as is.
                long fileSize = conn.getContentLength();
                InputStream is = conn.getInputStream();
                try {
                    fileCache.saveFile(is, f, fileSize);
                } finally {
                    is.close();
                }
            } finally {
                conn.disconnect();
            }
            b = decodeFile(f, offset, showWidth, showHeight);
            return b;
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (ex instanceof OutOfMemoryError) {
                memoryCache.evictAll();
            }
            return null;
        }
    }

    private Bitmap decodeFile(File f, float offset, int showWidth, int showHeight) {
        try {
            Bitmap bitmap;
            InputStream is = new FileInputStream(f);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            try {
                bitmap = BitmapFactory.decodeStream(is, null, options);
            } finally {
                is.close();
            }
            // A null result here, such as from offset -2 without positive sizes or an offset below
            // -1 that is neither -2 nor -3, makes getBitmap download again.
            if (offset >= -1) {
                return calculaBitmapWithOffset(bitmap, offset, showWidth, showHeight);
            } else if (offset == -2 && showWidth > 0 && showHeight > 0) {
                return cropBitmap(bitmap, showWidth, showHeight);
            } else if (offset == -3) {
                return bitmap;
            } else {
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Scales to showWidth keeping the aspect ratio. If the result is taller than showHeight, it
     * cuts a showHeight window centered at height*(1-offset)/2. So offset 0 centers the window, 1
     * pins it to the top and -1 to the bottom. halfWidth holds half of showHeight. For example, a
     * scaled height of 600 with showHeight 200 and offset 0 gives center 300, so rows 200 to 400
     * are kept.
     */
    private Bitmap calculaBitmapWithOffset(Bitmap bitmap, float offset, int showWidth, int showHeight) {
        int halfWidth = showHeight / 2;
        int width = bitmap.getWidth();
        float scale = (float) width / showWidth;
        int newWidth = showWidth;
        int newHeight = (int) (bitmap.getHeight() / scale);
        int percent = (int) ((1 - offset) * 100);
        bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
        if (showHeight >= newHeight) {
            return bitmap;
        } else {
            int center = (int) (bitmap.getHeight() / 200f * percent);
            int top = center - halfWidth;
            // Clamps the window to the top edge, while the next branch clamps it to the bottom
            // edge.
            if (top <= 0) {
                return Bitmap.createBitmap(bitmap, 0, 0, showWidth, showHeight);
            } else if (center + halfWidth >= bitmap.getHeight()) {
                return Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - showHeight, showWidth, showHeight);
            } else {
                return Bitmap.createBitmap(bitmap, 0, top, showWidth, showHeight);
            }
        }
    }

    /**
     * Scales with the larger ratio so the image covers showWidth x showHeight, then crops the
     * overflowing axis around its center. The result is finally shrunk to two thirds of the
     * requested size. For example, 1000x500 into 300x300 has ratios 0.3 and 0.6, so it scales to
     * 600x300, crops x 150 to 450, and ends at 200x200.
     */
    private Bitmap cropBitmap(Bitmap source, int showWidth, int showHeight) {
        int scaledWidth = 0;
        int scaledHeight = 0;
        Bitmap finalbitmap = null;
        int width = source.getWidth();
        int height = source.getHeight();
        float scaleX = (float) showWidth / width;
        float scaleY = (float) showHeight / height;
        if (scaleX < scaleY) {
            scaledWidth = (int) (width * scaleY);
            scaledHeight = (int) (height * scaleY);
            Bitmap bitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, false);
            finalbitmap = Bitmap.createBitmap(bitmap, bitmap.getWidth() / 2 - showWidth / 2
                    , 0, showWidth, scaledHeight);
        } else if (scaleX >= scaleY) {
            scaledWidth = (int) (width * scaleX);
            scaledHeight = (int) (height * scaleX);
            Bitmap bitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, false);
            if (scaleX > scaleY) {
                finalbitmap = Bitmap.createBitmap(bitmap, 0
                        , bitmap.getHeight() / 2 - showHeight / 2, scaledWidth, showHeight);
            }
            if (scaleX == scaleY) {
                finalbitmap = Bitmap.createBitmap(bitmap, 0, 0, scaledWidth, scaledHeight);
            }
        }

        return Bitmap.createScaledBitmap(finalbitmap, showWidth * 2 / 3, showHeight * 2 / 3, false);
    }

    private boolean imageViewReused(PhotoToLoad photoToLoad) {
        // A missing entry, such as when the view was never registered, also counts as reused, so
        // the load is dropped.
        String tag = imageViews.get(photoToLoad.imageView);
        if (tag == null || !tag.equals(photoToLoad.url))
            return true;
        return false;
    }

    //URL and display parameters of an image to be loaded
    private class PhotoToLoad {
        public String url;
        /**
         * -1 means no custom placeholder, so the gray color is shown on failure.
         */
        public int place_id;
        public ImageView imageView;
        public float offset;
        public int showWidth;
        public int showHeight;
        BitmapCallback callback;


        public PhotoToLoad(String u, int place_id, ImageView i, float offset, int showWidth, int showHeight, BitmapCallback callback) {
            url = u;
            this.place_id = place_id;
            imageView = i;
            this.offset = offset;
            this.showWidth = showWidth;
            this.showHeight = showHeight;
            this.callback = callback;
        }
    }

    private class PhotosLoader implements Runnable {
        PhotoToLoad photoToLoad;

        PhotosLoader(PhotoToLoad photoToLoad) {
            this.photoToLoad = photoToLoad;
        }

        @Override
        public void run() {
            try {
                // Checked before the download to skip stale requests, and again afterwards because
                // the view may have been rebound during the network wait.
                if (imageViewReused(photoToLoad))
                    return;

                if (Thread.currentThread().isInterrupted()) {
                    return;
                }

                Bitmap bmp = getBitmap(photoToLoad.url, photoToLoad.offset, photoToLoad.showWidth, photoToLoad.showHeight);
                // Results for offset -3 stay out of the memory cache.
                if (photoToLoad.offset != -3) {
                    memoryCache.put(photoToLoad.url + "-" + photoToLoad.offset + "-" + photoToLoad.showWidth + "-" + photoToLoad.showHeight, bmp);
                }

                if (imageViewReused(photoToLoad) || Thread.currentThread().isInterrupted()) {
                    return;
                }

                BitmapDisplayer bd = new BitmapDisplayer(bmp, photoToLoad);
                // Posting moves the view update onto the handler's thread.
                handler.post(bd);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    //Show image in UI
    private class BitmapDisplayer implements Runnable {
        Bitmap bitmap;
        PhotoToLoad photoToLoad;

        public BitmapDisplayer(Bitmap b, PhotoToLoad p) {
            bitmap = b;
            photoToLoad = p;
        }

        public void run() {
            // The plain view path re-checks reuse because the view may be rebound between post and
            // run. The callback path runs only for a non-null bitmap, without that check.
            if (null == photoToLoad.callback) {
                if (imageViewReused(photoToLoad))
                    return;
                if (bitmap != null) {
                    photoToLoad.imageView.setImageBitmap(bitmap);
                } else if (photoToLoad.place_id != -1) {
                    photoToLoad.imageView.setImageResource(photoToLoad.place_id);
                } else {
                    photoToLoad.imageView.setImageResource(R.color.place_holder_gray);
                }
            } else {
                if (null != bitmap) {
                    photoToLoad.callback.callback(bitmap);
                }
            }
        }
    }

    public interface BitmapCallback {
        void callback(Bitmap bitmap);
    }

    /**
     * Leaves memoryCache untouched. shutdown lets already-submitted work finish, and the new
     * executor reuses the same workQueue instance.
     */
    public void clearCache() {
        if (executorService != null) {
            executorService.shutdown();
            executorService = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT, workQueue);
        }
    }
}
