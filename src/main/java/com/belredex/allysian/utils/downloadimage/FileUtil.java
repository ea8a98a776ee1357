/*
 * Reads, writes, resizes and deletes image, JSON and downloaded files, mostly under a per-app
 * cache folder. Most save and delete helpers start from getDiskCacheDir. It picks the external
 * cache when storage is mounted or not removable, falls back to the internal cache, and appends a
 * subfolder name. The save helpers then create that subfolder with mkdirs if it is absent. The
 * bitmap helpers decode with power-of-two sampling or a fixed sample, apply EXIF rotation and
 * re-encode, while saveFile streams an OkHttp response body to a given file. The remaining methods
 * report the SDK level, extensions and sizes, and rename a log file.
 */
package com.belredex.allysian.utils.downloadimage;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class FileUtil {

    //Setting name directory
    public static String nameDirectory = "skylab";

    /**
     * The external cache is chosen when external storage is mounted, or when it is not removable
     * even if unmounted, and only if it is non-null; otherwise the internal cache is used. The
     * returned File is not created here. For example, uniqueName "JSON" yields <cacheDir>/JSON.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        ContextWrapper cw = new ContextWrapper(context);
        File fileDir;
        // Resolved before the state check so the ternary below can fall back to the internal cache
        // when it is null.
        File externalCacheDir = getExternalCacheDir(context);
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !isExternalStorageRemovable()) {
            fileDir = ((null == externalCacheDir) ? cw.getCacheDir() : externalCacheDir);
        } else {
            fileDir = cw.getCacheDir();
        }
        return new File(fileDir.getPath() + File.separator + uniqueName);
    }

    /**
     * Reads the file twice. The first pass uses inJustDecodeBounds to learn the dimensions without
     * allocating pixels, and the second decodes with the computed inSampleSize. A dimens of 0
     * keeps the full size. A missing file or an IOException returns null.
     */
    public static Bitmap decodeBitmapFromFile(File f, int dimens){
        try {
            //decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream stream = new FileInputStream(f);
            BitmapFactory.decodeStream(stream, null, o);
            stream.close();

            //Find the correct scale value. it should be the power of 2
            int sample = 1;
            if (dimens != 0) {
                int width_tmp = o.outWidth, height_tmp = o.outHeight;
                // Halves while both halved sides stay at least dimens. For example, 4000x3000 with
                // dimens 1000 halves once to 2000x1500 (sample 2), then stops because 750 < 1000,
                // so the bitmap decodes at about 2000x1500.
                while ((width_tmp / 2) >= dimens && (height_tmp / 2) >= dimens) {
                    width_tmp /= 2;
                    height_tmp /= 2;
                    sample *= 2;
                }

            }
            //decode bitmap with inSampleSize option
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = sample;
            // A fresh stream is needed because the bounds pass consumed the first one.
            stream = new FileInputStream(f);
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, o2);
            stream.close();
            ExifInterface ei = null;
            try {
                ei = new ExifInterface(f.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A file without an orientation tag reads as ORIENTATION_NORMAL and passes through the
            // switch unchanged.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only 90 and 180 degrees are applied; other orientation values, such as 270 or flips,
            // return the decoded bitmap as is.
            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    Matrix matrix = new Matrix();
                    matrix.setRotate(90,
                            bitmap.getWidth() / 2f,
                            bitmap.getHeight() / 2f);

                    // After a sampled decode, o2.outWidth and o2.outHeight hold the decoded size,
                    // so the whole bitmap is used as the source region. createBitmap returns a new
                    // rotated bitmap, filtered because the last argument is true.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, o2.outWidth, o2.outHeight, matrix, true);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    Matrix matrix2 = new Matrix();
                    matrix2.setRotate(180,
                            bitmap.getWidth() / 2f,
                            bitmap.getHeight() / 2f);

                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, o2.outWidth, o2.outHeight, matrix2, true);
                    break;

            }
            return bitmap;

        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to uploadcached/<name>.jpg, deleting any earlier
     * file of that name first. It returns the written path, or null on an IOException.
     */
    public static String saveImageToStorage(Context context, Bitmap bitmap, String name){
        File storage = getDiskCacheDir(context, "uploadcached");
        if(!storage.exists()){
            storage.mkdirs();
        }
        String path = storage.getPath() + File.separator + name + ".jpg";
        File file = new File(path);
        if(file.exists()){
            file.delete();
            file = new File(path);
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the body to destinationFile in 4 KB chunks. The streams are closed again in finally
     * so they are released when an exception skips the close in the try. An IOException in that
     * finally block returns false, which replaces an earlier true.
     */
    public static boolean saveFile(ResponseBody body, File destinationFile) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] fileReader = new byte[4096];

            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;

            inputStream = body.byteStream();
            outputStream = new FileOutputStream(destinationFile);

            while (true) {
                int read = inputStream.read(fileReader);

                // contentLength is -1 when the length is unknown, and then only end of stream ends
                // the loop. With a known length, the loop also stops once the written count
                // exceeds it.
                if (read == -1 || (fileSize >= 0 && fileSizeDownloaded > fileSize)) {
                    break;
                }
                outputStream.write(fileReader, 0, read);

                fileSizeDownloaded += read;
            }
            outputStream.flush();
            outputStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Prefers the wrapper's external cache when storage is mounted and the cache is non-null. From
     * Froyo on, it returns the context's external cache, which can be null. Older builds assemble
     * /Android/data/<package>/cache/ under the external storage root by hand.
     */
    private static File getExternalCacheDir(Context context) {

        ContextWrapper cw = new ContextWrapper(context);

        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)
                && cw.getExternalCacheDir() != null) {
            return cw.getExternalCacheDir();
        }
        if (hasFroyo()) {
            return context.getExternalCacheDir();
        }

        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    private static boolean isExternalStorageRemovable() {
        // Before Gingerbread, storage counts as removable, so getDiskCacheDir then relies only on
        // the mounted check.
        if (hasGingerbread()) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    private static boolean hasFroyo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    private static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasHoneycombMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * The file name is the URL's last path segment, which excludes any query string. For example,
     * a URL whose path ends in /b/pic.png with nameFolder "img" yields <cacheDir>/img/pic.png.
     */
    public static String getPathToSaveFile(Context context, String urlFile, String nameFolder) {
        Uri uriFile = Uri.parse(urlFile);
        String file = uriFile.getLastPathSegment();
        File cachedDuckImages = getDiskCacheDir(context, nameFolder);
        if (!cachedDuckImages.exists()) {
            cachedDuckImages.mkdirs();
        }
        return cachedDuckImages.getPath() + "/" + file;
    }

    //Save a bitmap to a folder on sdcard
    public static File saveBitmapLocal(Context context, Bitmap bitmap, String name) {
        File file = getLocalImageFile(context, name);
        try {
            OutputStream os = new FileOutputStream(file);
            // With a null bitmap, the FileOutputStream has already created the file, so an empty
            // file is returned. Exceptions are only logged, and the File is returned either way.
            if (bitmap != null)
                bitmap.compress(Bitmap.CompressFormat.PNG, 85, os);
            os.flush();
            os.close();


        } catch (Exception e) {
            e.printStackTrace();
            Timber.d(e.toString());
        }
        return file;
    }

    private static File getLocalImageFile(Context context, String name) {
        File cachedDuckImages = getDiskCacheDir(context, "Photo");
        if (!cachedDuckImages.exists()) {
            cachedDuckImages.mkdirs();
        }

        // Spaces become underscores, so "my photo" maps to Photo/my_photo.png.
        return new File(cachedDuckImages.getPath() + "/" + name.replaceAll(" ", "_") + ".png");
    }

    /**
     * Writes data as bytes in the platform default charset to JSON/<name>.json and reports success
     * or failure with a Toast. The Toast means the caller's thread needs a Looper.
     */
    public static void saveJsonLocal(Context context, String name, String data) {
        File cachedDuckImages = getDiskCacheDir(context, "JSON");
        if (!cachedDuckImages.exists()) {
            cachedDuckImages.mkdirs();
        }
        byte[] dataLocal = data.getBytes();
        // Uses the same naming as getLocalJSONExport, so "a b" is written to and later found at
        // JSON/a_b.json.
        File file = new File(cachedDuckImages.getPath() + "/" + name.replaceAll(" ", "_") + ".json");
        try {
            BufferedOutputStream outS = new BufferedOutputStream(new FileOutputStream(file));
            outS.write(dataLocal);
            outS.flush();
            outS.close();
            Toast.makeText(context, context.getString(R.string.save_export_done), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.title_popup_error) + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            System.gc();
        }
    }

    public static File getLocalJSONExport(Context context, String name) {
        File cachedDuckImages = getDiskCacheDir(context, "JSON");
        if (!cachedDuckImages.exists()) {
            cachedDuckImages.mkdirs();
        }
        return new File(cachedDuckImages.getPath() + "/" + name.replaceAll(" ", "_") + ".json");
    }

    //Delete image on sdcard
    public static void deleteFileSDcard(Context context, String nameFile, String folder) {
        File cachedDuckImages = getDiskCacheDir(context, folder);
        if (cachedDuckImages.exists()) {
            // Here spaces become '+' rather than '_', so "a b.png" is looked up as "a+b.png".
            File file = new File(cachedDuckImages.getPath() + "/" + nameFile.replaceAll(" ", "+"));
            if (file.exists())
                file.delete();
        }
    }

    public static void deleteImageStore(String localPath) {
        // A null or empty path is ignored.
        if (!TextUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Scales the source uniformly by the width ratio and centers it vertically on a new canvas of
     * the target size. Rows that overflow are cut off, and short images leave transparent bands,
     * since ARGB_8888 starts transparent. For example, a 200x100 source into 400x400 has scale 2
     * and draws at 400x200 with top (400-200)/2 = 100.
     */
    public static Bitmap resizeBitmap(Bitmap s, int widthToResize, int heightToResize) {
        Bitmap _bmp;

        _bmp = Bitmap.createBitmap(widthToResize, heightToResize, Bitmap.Config.ARGB_8888);

        float srcWidth = s.getWidth();
        float srcHeight = s.getHeight();

        float scaleWidth = (float) widthToResize / srcWidth;


        Canvas cv = new Canvas(_bmp);
        float top = (heightToResize - srcHeight * scaleWidth) / 2;

        Matrix m = new Matrix();
        m.postTranslate(0, top);
        // Because the scale is pre-concatenated, it is applied before the translation, so top is
        // measured in destination pixels.
        m.preScale(scaleWidth, scaleWidth);

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        cv.drawBitmap(s, m, paint);
        return _bmp;
    }

    /**
     * Decodes at half resolution, shrinks the result to fit within 1024x1024 when its height
     * exceeds 1024, applies EXIF rotation, and writes a quality-100 JPEG to a timestamp-named file
     * in the FileCache directory. After an IOException, the path is still returned, though the
     * file may be absent or partial.
     */
    public static String getImageToUpload(Context context, String pathImage) {
        Bitmap bitmap;
        OutputStream os;
        ul.helpers.imagepicker.utils.FileCache fileCache = new ul.helpers.imagepicker.utils.FileCache(context);
        File file = new File(fileCache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg");
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            bitmap = BitmapFactory.decodeFile(pathImage,options);
            if (bitmap == null) {
                throw new IOException("Cannot decode image: " + pathImage);
            }
            os = new FileOutputStream(file);

            int pictureWidth = bitmap.getWidth() , pictureHeight = bitmap.getHeight();

            Matrix matrix = new Matrix();
            //Resize pictures
            int dimension = 1024;
            // Only the height triggers scaling, but the smaller ratio is used so both sides fit.
            // For example, a decoded 2016x1512 gives ratios 0.508 and 0.677, so 0.508 is used and
            // the result is about 1024x768.
            if (dimension < pictureHeight) {
                float scaleX = dimension / (float)pictureWidth;
                float scaleY = dimension / (float)pictureHeight;
                float scale  = scaleX < scaleY ? scaleX : scaleY;
                matrix.postScale(scale, scale);
            }
            int rotate = 0;
            ExifInterface exif = new ExifInterface(pathImage);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
                rotate = exifToDegrees(orientation);
            }
            // The rotation is applied after the scale, and a rotation of 0 still goes through
            // createBitmap, producing a copy.
            matrix.postRotate(rotate);
            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, pictureWidth, pictureHeight, matrix, true);
            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, os);
            bitmap.recycle();
            os.flush();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getPath();
    }

    /**
     * Compares the text after the last dot case-sensitively, so "a.GIF" is false. With no dot,
     * lastIndexOf gives -1 and the whole string is compared, so "gif" alone is true. A null input
     * is caught and gives false.
     */
    public static boolean isGifExtension(String fileOnDisk) {
        boolean isGIF = false;
        String extension;
        try {
            extension = fileOnDisk.substring(fileOnDisk.lastIndexOf(".") + 1, fileOnDisk.length());
        } catch (Exception e) {
            Timber.e(e);
            e.printStackTrace();
            return false;
        }
        if ("gif".equals(extension)) {
            isGIF = true;
        }
        return isGIF;
    }

    /**
     * With no dot, the whole string is returned. A null input is caught and returns null.
     */
    public static String getFileExtension(String fileOnDisk) {
        String extension;
        try {
            extension = fileOnDisk.substring(fileOnDisk.lastIndexOf(".") + 1, fileOnDisk.length());
        } catch (Exception e) {
            Timber.e(e);
            e.printStackTrace();
            extension = null;
        }
        return extension;
    }

    public static float getFileSizeMb(String fileOnDisk) {
        float file_size;
        File file = new File(fileOnDisk);
        // length() is 0 for a missing file, so the result is 0. Two divisions by 1024 convert
        // bytes to MB, so 5,242,880 bytes gives 5.0.
        file_size = file.length();
        file_size = file_size / 1024;
        file_size = file_size / 1024;
        return file_size;
    }

    /**
     * Renames the last session logcat file to the previous session file name.
     *
     * @return true if the last session file was renamed successfully.
     */
    public static boolean renameDEBUGLogFile(Context context) {
        File dir = context.getExternalFilesDir(null);
        File from = new File(dir, "logcat_last_session.txt");
        File to = new File(dir, "logcat_previous_session.txt");
        // renameTo returns false when logcat_last_session.txt does not exist.
        return from.renameTo(to);
    }

    /**
     * Maps the three rotation values to degrees; every other value, including flips and undefined,
     * maps to 0.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }

        return 0;
    }
}
