package com.belredex.allysian.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.belredex.allysian.SkylabApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Camera and gallery helpers: request codes, the capture intent and the file it writes to.
 */
public class ImagePickerUtil {

    public static final int CAMERA_REQUEST_CODE = 1001;
    public static final int GALLERY_REQUEST_CODE = 1002;
    public static final int PERMISSION_CAMERA_REQUEST_CODE = 1003;
    public static final int PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = 1004;

    private ImagePickerUtil() {
    }

    /**
     * A new file for a photo taken now, in the app's pictures folder; null when it cannot be made.
     */
    public static File getOutputMediaFile(Context context) {
        File mediaStorageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (mediaStorageDir == null) {
            mediaStorageDir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Timber.e("Cannot create %s", mediaStorageDir);
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(mediaStorageDir, "IMG_" + timeStamp + ".jpg");
    }

    /**
     * The camera intent writing the photo to the given uri.
     */
    public static Intent getCaptureImageIntent(Context context, Uri fileUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static boolean appInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app of the package, or its web site when the app is not installed.
     */
    public static void openApp(String packageName, String webUrl, String appName, Context context) {
        Context ctx = context != null ? context : SkylabApplication.getInstance();
        if (ctx == null) {
            return;
        }
        Intent intent = appInstalled(packageName, ctx.getPackageManager())
                ? ctx.getPackageManager().getLaunchIntentForPackage(packageName) : null;
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "Cannot open %s", appName);
        }
    }
}
