/*
 * Downloads remote images to app storage, saves bitmaps to the media store and builds multipart
 * upload bodies. The save path starts in saveImageToLocal, which stores the application context
 * and a result callback in static fields, then asks Picasso to load the image into the shared
 * static target. The target's onBitmapLoaded gets a file from getOutputMediaFile, writes a PNG
 * there, registers it with the media store and reports through the stored callback. Because this
 * state is static, a second save started before the first finishes replaces the context and
 * callback that the first download will use.
 */
package com.belredex.allysian.utils.downloadimage;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Utils {

    private static Context mContext;
    private static SaveImageLocalStatus saveImageLocalStatus;
    /**
     * Inserts the bitmap into the media store under the given title and parses the returned
     * content path string into a Uri.
     */
    public static Uri getImageUri(Context inContext, Bitmap inImage, String title) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, title, null);
        return Uri.parse(path);
    }

    /**
     * Builds a form body with three parts. The first is the file itself, wrapped in
     * ProgressRequestBody so upload progress reaches the callbacks. The second is a server-side
     * name made of a random UUID plus .gif or .jpg, chosen by the file's extension; for example,
     * photo.png gets a .jpg name. The third is the fixed folder path "users/".
     */
    public static RequestBody generateFileRequestBody(File file, ProgressRequestBody.UploadCallbacks uploadCallbacks) {
        String fileName = UUID.randomUUID().toString();
        String finalName;

        if (FileUtil.isGifExtension(file.getAbsolutePath())) {
            finalName = fileName + ".gif";
        } else {
            finalName = fileName + ".jpg";
        }

        ProgressRequestBody fileBody = new ProgressRequestBody(file, uploadCallbacks);

        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .addFormDataPart("image_name", finalName)
                .addFormDataPart("image_path", "users/")
                .build();
    }

    /**
     * Does nothing when the item is null or its image path or name is empty.
     */
    public static void saveImageToLocal(Activity activity, ActivityItem activityItem) {
        if (activityItem != null && !TextUtils.isEmpty(activityItem.image_path) && !TextUtils.isEmpty(
                activityItem.image_name)) {
            saveImageToLocal(activity, activityItem.image_path, activityItem.image_name);
        }
    }

    public static void saveImageToLocal(Activity activity, String imagePath, String imageName) {
        // Keeps the application context rather than the activity, so the static target can still
        // reach a content resolver after the activity is gone.
        mContext = activity.getApplicationContext();

        // The weak reference lets the activity be collected while the download runs; the callback
        // then returns without showing anything.
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        saveImageLocalStatus = isSuccess -> {
            Activity host = activityRef.get();
            if (host == null) return;
            if (isSuccess) {
                DialogFactory.createSaveImageToLocalSuccessDialog(host).show();
            } else {
                Toast.makeText(host, host.getString(R.string.cannot_save_image), Toast.LENGTH_SHORT).show();
            }
        };

        Uri imageUri = AWSUtils.getUri(imagePath, imageName);
        Picasso.with(activity)
                .load(imageUri)
                .into(target);
    }

    /**
     * A single target is shared by all downloads. onBitmapFailed and onPrepareLoad are empty, so a
     * failed load never calls the status callback.
     */
    private static Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            if (mContext == null) return;

            // create the file to save into
            File file = getOutputMediaFile(mContext);

            // A null file means the Pictures/Skylab folder could not be created; in that case no
            // status is reported.
            if (file == null) return;

            try {
                // save file
                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so Bitmap.compress ignores the quality value here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();

                // register file in the media store
                ContentValues image = new ContentValues();
                image.put(MediaStore.Images.Media.DESCRIPTION, "Skylab");
                image.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                // The bucket id is the hash of the lowercased folder path, so saved files share
                // one bucket.
                image.put(MediaStore.Images.Media.BUCKET_ID, file.getParentFile().toString().toLowerCase(Locale.US).hashCode());
                image.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName().toLowerCase(Locale.US));
                image.put("_data", file.getAbsolutePath());

                ContentResolver cr = mContext.getContentResolver();
                cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

                // Success is reported only after both the file write and the media store insert
                // have returned without an IOException.
                saveImageLocalStatus.isSuccess(true);
            } catch (IOException e) {
                saveImageLocalStatus.isSuccess(false);
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * Resolves the Skylab folder under the app's external Pictures directory and creates it if
     * needed, returning null when mkdirs fails. Each file gets a name of "MI_" plus a day, month,
     * year, time and millisecond stamp, with a .png extension.
     */
    private static File getOutputMediaFile(Context context) {
        // Get the context wrapper
        ContextWrapper wrapper = new ContextWrapper(context);

        // Get the app-specific external pictures directory
        File file = new File(
                wrapper.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/Skylab/");

        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmssSSS").format(new Date());
        String mImageName = "MI_" + timeStamp + ".png";

        return new File(file.getPath() + File.separator + mImageName);
    }

    /**
     * The callback gets true after the file is saved and registered, and false when writing throws
     * an IOException.
     */
    interface SaveImageLocalStatus {
        void isSuccess(boolean isSuccess);
    }
}
