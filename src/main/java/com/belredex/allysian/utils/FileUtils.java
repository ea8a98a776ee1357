/*
 * Static helpers for an Android app: re-encoding picked photos as upright, size-capped JPEG copies
 * in the image picker's cache, saving and loading PNG logos, and reading a private "ENVIRONMENT"
 * SharedPreferences file. That file also holds the language settings and the white-label JSON from
 * which the link colour is parsed. The methods are independent and can be called in any order. The
 * only shared state is the mutable nameDirectory field and the preference file itself, and most
 * failures are logged and swallowed rather than thrown.
 */
package com.belredex.allysian.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import com.google.gson.Gson;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Set;

import timber.log.Timber;

import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.utils.FileCache;

public class FileUtils {
    /**
     * Subfolder name that getLocalImageFile places under the cache directory; it is public and
     * non-final, so assigning it redirects every later lookup.
     */
    public static String nameDirectory = "giver";

    /**
     * Writes a rotated, size-capped JPEG copy of the picked image and mutates and returns the same
     * MediaItem. On IOException the stack trace is printed and the item comes back, still pointing
     * at the original file if the copy was not finished.
     */
    public static MediaItem getImageToUpload(Context context, MediaItem image) {
        FileCache fileCache = new FileCache(context);

        // The copy is named after the current time in milliseconds, e.g.
        // "<cache>/1700000000000.jpeg".
        String absolutePath = fileCache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg";
        File fCompress = new File(absolutePath);

        File file = new File(image.path);

        Matrix matrix;

        try (FileOutputStream outStream = new FileOutputStream(fCompress)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at half resolution in each dimension, so a 4000x3000 photo arrives as
            // 2000x1500 before any further scaling.
            options.inSampleSize = 2;

            Bitmap bitmap = BitmapFactory.decodeFile(image.path, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode image: " + image.path);
            }

            int reqWidth = bitmap.getWidth();
            int reqHeight = bitmap.getHeight();

            matrix = new Matrix();

            // Only the height triggers scaling, but the smaller of the two ratios is used so both
            // sides end up at most 1024. Example: 2000x3000 gives ratios 0.512 and 0.341, so 0.341
            // is applied and the result is about 683x1024.
            if (1024 < reqHeight) {
                float scaleWidth = (float) (1024) / reqWidth;
                float scaleHeight = (float) (1024) / reqHeight;

                float scale = (scaleHeight > scaleWidth) ? scaleWidth : scaleHeight;

                matrix.postScale(scale, scale);
            }

            ExifInterface exif = new ExifInterface(image.path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotate = exifToDegrees(orientation);
            // The default here is ORIENTATION_NORMAL, so a missing tag still enters this branch
            // but adds 0 degrees.
            if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
                // Adds to any rotation already on the item, so a user rotation of 90 plus an EXIF
                // rotation of 90 yields 180.
                image.degrees += rotate;
            }

            // Rotation is posted after the scale, so the bitmap is scaled first and then turned.
            matrix.postRotate(image.degrees);

            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, reqWidth, reqHeight, matrix, false);

            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

            Timber.e("Origin: %s", humanReadableByteCount(file.length(), true));
            Timber.e("Resized: %s", humanReadableByteCount(fCompress.length(), true));

            // Dimensions are read after the transform, so a 90 or 270 degree turn swaps width and
            // height relative to the decoded bitmap.
            image.width = newBitmap.getWidth();
            image.height = newBitmap.getHeight();
            image.path = fCompress.getPath();

            bitmap.recycle();
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * Same pipeline as the MediaItem variant, but it starts from 0 degrees, treats a missing EXIF
     * tag as undefined, uses bitmap filtering and returns only the new path.
     */
    public static String getImageToUpload(Context context, String imagePath) {
        FileCache fileCache = new FileCache(context);

        String absolutePath = fileCache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg";
        File fCompress = new File(absolutePath);

        int currentDegree = 0;
        Matrix matrix;

        try (FileOutputStream outStream = new FileOutputStream(fCompress)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;

            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode image: " + imagePath);
            }

            int reqWidth = bitmap.getWidth();
            int reqHeight = bitmap.getHeight();

            matrix = new Matrix();

            if (1024 < reqHeight) {
                float scaleWidth = (float) (1024) / reqWidth;
                float scaleHeight = (float) (1024) / reqHeight;

                float scale = (scaleHeight > scaleWidth) ? scaleWidth : scaleHeight;

                matrix.postScale(scale, scale);
            }

            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            int rotate = exifToDegrees(orientation);
            if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
                currentDegree += rotate;
            }

            matrix.postRotate(currentDegree);

            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, reqWidth, reqHeight, matrix, true);

            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

            bitmap.recycle();
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The cache path is returned in every case, including when decoding fails and the file is
        // left empty.
        return fCompress.getPath();
    }

    /**
     * Decodes the stream and writes it as PNG into the app's files directory under the name built
     * by getLocalImageFilePath. If decoding yields null, the target file is still created or
     * truncated to empty.
     */
    public static void saveImageFile(Context context, InputStream inputStream, String fileName) {
        File fileLogo = getLocalImageFilePath(context, fileName);
        OutputStream output = null;

        try {
            Timber.d(inputStream == null ? "inputStream NULL" : "inputStream NOT NULL");

            output = new FileOutputStream(fileLogo);
            Bitmap newBitmap = BitmapFactory.decodeStream(inputStream);
            if (newBitmap != null) {
                // PNG is lossless, so the quality value 85 has no effect on the output.
                newBitmap.compress(Bitmap.CompressFormat.PNG, 85, output);
            }
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
            Timber.d(e.toString());
        }
    }

    /**
     * Returns null when the stream cannot be decoded or decoding throws.
     */
    public static Bitmap getBitmap(InputStream inputStream) {
        Bitmap bLogo = null;

        try {
            bLogo = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bLogo;
    }

    /**
     * Writes the bitmap as PNG into the files directory; a null bitmap leaves an empty file. On
     * failure the stream is closed a second time inside the catch.
     */
    public static void saveBitmapLocal(Context context, Bitmap bLogo, String fileName) {
        File fileLogo = getLocalImageFilePath(context, fileName);
        FileOutputStream fOut = null;

        try {
            fOut = new FileOutputStream(fileLogo);

            if (bLogo != null) {
                bLogo.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            }
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            Timber.d(e.toString());
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a PNG path under "<picker cache>/<nameDirectory>/" and creates that single directory
     * level if needed. Spaces become underscores, so "My Logo" maps to "My_Logo.png".
     */
    public static File getLocalImageFile(Context context, String str) {
        FileCache fileCache = new FileCache(context);
        File cacheDir = new File(fileCache.getCacheDir().getAbsolutePath() + File.separator + nameDirectory + File.separator);
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        return new File(cacheDir.getAbsolutePath() + File.separator + str.replaceAll(" ", "_") + ".png");
    }

    /**
     * Same naming rule as getLocalImageFile but in the app's internal files directory, which the
     * two save methods write to; no file is created here.
     */
    public static File getLocalImageFilePath(Context context, String str) {
        return new File(context.getFilesDir(), str.replaceAll(" ", "_") + ".png");
    }

    /**
     * Prefers the server-provided white-label JSON and falls back to the stored default copy. Gson
     * returns null for a null string, and any parse error is ignored, so the result is "#007aff"
     * unless a link colour is actually present.
     */
    public static String getBrandLinkColorFromSetting(Context ctx) {
        String linkColor = "#007aff";
        String value = FileUtils.getStringPreference(ctx, "white_label_setting_server");
        if (value == null) {
            value = FileUtils.getStringPreference(ctx, "white_label_setting_default_2");
        }

        Gson gson = new Gson();
        try {
            WhiteLabelSettingResponse whiteLabelSettingObj = gson.fromJson(value, WhiteLabelSettingResponse.class);
            if (whiteLabelSettingObj != null && whiteLabelSettingObj.branding_colors_link_color != null) {
                linkColor = whiteLabelSettingObj.branding_colors_link_color;
            }
        } catch (Exception e) {
        }

        return linkColor;
    }

    /**
     * Formats a byte count with decimal (1000) or binary (1024) units. Values below one unit are
     * returned as plain bytes.
     */
    private static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit)
            return bytes + " B";
        // The exponent is the floor of log base unit. Example: 1,500,000 with SI gives exp 2,
        // prefix 'M' and "1.5 MB"; 2048 binary gives exp 1 and "2.0 KiB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * All preference helpers share the "ENVIRONMENT" file. apply() updates memory at once and
     * writes to disk asynchronously, so a following get in the same process already sees the
     * value.
     */
    public static void setStringPreference(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns null when the key has never been set, which getBrandLinkColorFromSetting relies on
     * to pick its fallback.
     */
    public static String getStringPreference(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    public static void deleteKeyPreference(Context ctx, String key) {
        SharedPreferences prefs = ctx.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        prefs.edit().remove(key).apply();
    }

    /**
     * Defaults to "en" until setCurrentLanguageCode has stored a value.
     */
    public static String getCurrentLanguageCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        return prefs.getString("current_language_code", "en");
    }

    public static void setCurrentLanguageCode(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("current_language_code", value);
        editor.apply();
    }

    /**
     * Defaults to "English"; the name is stored separately from the code, so callers must update
     * both together.
     */
    public static String getCurrentLanguagName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        return prefs.getString("current_language_name", "English");
    }

    public static void setCurrentLanguageName(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("current_language_name", value);
        editor.apply();
    }

    /**
     * Strips data, action, type and every extra from the intent in place so it will not be handled
     * again; a null intent is ignored.
     */
    public static void clearIntent(Intent intent) {
        if (intent != null) {
            intent.setData(null);
            intent.setAction(null);
            intent.setType(null);

            if (intent.getExtras() != null) {
                Set<String> extras = intent.getExtras().keySet();
                Iterator<String> iterator = extras.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    intent.removeExtra(key);
                }
            }
        }
    }

    /**
     * Reads a UTF-8 asset and concatenates its lines without separators, so line breaks are
     * dropped. A null context or a failed open gives an empty string.
     */
    public static String readFileFromAssets(Context context, String fileName) {
        if (context == null) {
            return "";
        }
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = context.getAssets().open(fileName);
            isr = new InputStreamReader(fIn, "UTF-8");
            input = new BufferedReader(isr);
            String line = "";
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnString.toString();
    }

    /**
     * Copies the bundled asset whitelabel/whitelabel.json into a private app directory,
     * overwriting any earlier copy. Failures are only logged, and both streams are closed in the
     * finally block.
     */
    public static void copyAssets(Context context) {
        AssetManager assetManager = context.getAssets(); // Get asset manager
        try {
            assetManager.list("");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }

        InputStream in = null;
        OutputStream out = null;


        try {
            in = assetManager.open("whitelabel/whitelabel.json");
            ContextWrapper cw = new ContextWrapper(context);
            File directory = cw.getDir("whitelabel", Context.MODE_PRIVATE); // app_whitelabel directory inside the app's data dir

            // The leading separator is harmless, because File(parent, child) joins the child onto
            // the parent directory.
            File mypath = new File(directory, File.separator + "whitelabel.json");
            out = new FileOutputStream(mypath);
            copyFile(in, out);
        } catch (IOException e) {
            Log.e("tag", "Failed to copy asset file: " + "whitelabel/whitelabel.json", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // NOOP
                }
            }
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    // NOOP
                }
            }
        }

    }
    /**
     * Streams in 1024-byte chunks until read returns -1 and leaves both streams open; the caller
     * owns closing them.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }

    /**
     * Maps only the three plain EXIF rotations to degrees; every other orientation, including
     * mirrored ones, yields 0.
     */
    private static int exifToDegrees(int exifOrientation) {
        int degree = 0;
        if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            degree = 90;
        } else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            degree = 180;
        } else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            degree = 270;
        }
        return degree;
    }
}
