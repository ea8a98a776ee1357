/*
 * Lets the user rotate and crop an image given by file path, then returns the cropped result as a
 * JPEG path. onCreate reads the path, probes that it decodes, and either shows an error dialog
 * that closes the screen or loads it into the crop view. The image is turned upright from its EXIF
 * orientation before display. Save goes through the storage permission dispatcher, which calls
 * saveImage once permission is held. saveImage writes the crop to the cache directory and finishes
 * with RESULT_OK and a "path" extra. Cancel, an empty crop or a write failure finish with
 * RESULT_CANCELED instead.
 */
package com.belredex.allysian.ui.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.opengl.GLES10;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.altazo.common.help.BundleHelp;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import ul.helpers.imagepicker.utils.FileCache;

public class CropperActivity extends BaseActivity {

    @BindView(R.id.cropper_image)
    CropImageView cropImageView;

    public static final String EXTRA_CROP_ASPECT_RATIO_X = "aspect_ratio_x";
    public static final String EXTRA_CROP_ASPECT_RATIO_Y = "aspect_ratio_y";

    private int aspectRatioX;
    private int aspectRatioY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The source path comes from the "path" extra. An empty value only shows a toast below,
        // and the activity stays open with an empty cropper.
        String imagePath = getIntent().getExtras().getString("path");

        setContentView(R.layout.activity_cropper);

        // Missing ratio extras default to 4 and 5.
        aspectRatioX = BundleHelp.getInt(getIntent().getExtras(), EXTRA_CROP_ASPECT_RATIO_X, 4);
        aspectRatioY = BundleHelp.getInt(getIntent().getExtras(), EXTRA_CROP_ASPECT_RATIO_Y, 5);

        int width = UIUtils.getScreenWidth(this);

        // The crop window is left free-form rather than locked to a ratio.
        cropImageView.setFixedAspectRatio(false);

        // Query the largest texture size supported by the GPU
        int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        final int maxSize = maxTextureSize[0];
        if (!TextUtils.isEmpty(imagePath)) {

            // Check that the image can be decoded at all
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

            if (bitmap == null) {
                DialogFactory.createPermissionDialog(
                        this,
                        R.string.bitmap_error_title,
                        R.string.bitmap_error_message,
                        (dialog, which) -> {
                            // The dismiss is guarded so that finish() still runs if dismissing
                            // throws.
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                // no need
                            }
                            finish();
                        }
                ).show();
            } else {
                // setPicture decodes the file again and does its own rotation.
                setPicture(imagePath);
            }
        } else {
            Toast.makeText(this, R.string.unable_load_image, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes the file and rotates it by its EXIF orientation, so a sideways-stored photo appears
     * upright in the cropper.
     */
    private void setPicture(String mCurrentPhotoPath) {
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);

        // Decode the full image file into a Bitmap
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inPurgeable = true;

        Bitmap image = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);

        // Read the rotation from the EXIF orientation
        int angle = 0;
        try {
            File exif = new File(mCurrentPhotoPath);
            ExifInterface mExifInterface = new ExifInterface(exif.getAbsolutePath());
            int orientation = mExifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rotate the Bitmap
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        // The new bitmap swaps its dimensions for 90 and 270 degrees. For example, a 4000x3000
        // image tagged ROTATE_90 becomes 3000x4000. The true flag filters pixels while rotating.
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);

        cropImageView.setImageBitmap(image);
    }

    /**
     * Each button press turns the image in the crop view by a quarter turn, left or right.
     */
    @OnClick (R.id.cropper_rotate_left)
    public void onRotateLeftClick() {
        cropImageView.rotateImage(-90);
    }

    @OnClick(R.id.cropper_rotate_right)
    public void onRotateRightClick() {
        cropImageView.rotateImage(90);
    }

    @OnClick(R.id.cropper_save)
    public void onSaveButtonClick() {
        // Goes through the dispatcher so that saveImage runs only with both storage permissions,
        // either at once or after the user grants them.
        CropperActivityPermissionsDispatcher.saveImageWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is needed for a granted request to continue into saveImage.
        CropperActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Writes the current crop as a JPEG and ends the activity in every path.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    protected void saveImage() {
        // Open file and write to it
        FileCache fileCache = new FileCache(this);
        // The name comes from the current time in milliseconds, so saves made at different times
        // get separate files in the cache directory.
        File photoFile = new File(fileCache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis()+".jpg");
        Bitmap bitmap = cropImageView.getCroppedImage();
        // No crop, for example when no image was loaded, ends as a cancel rather than writing an
        // empty file.
        if (bitmap == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        // Try-with-resources closes the stream on both success and failure.
        try (FileOutputStream fos = new FileOutputStream(photoFile.getAbsolutePath())) {

            // Quality 80 on the 0-100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();

            Intent data = new Intent();
            // The caller reads the saved file's absolute path back from the "path" extra.
            data.putExtra("path", photoFile.getAbsolutePath());
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        catch (IOException fnf) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            fnf.printStackTrace();
        }
    }

    /**
     * Runs when storage access was denied permanently. The positive button opens the app's system
     * settings, where the permission can still be granted.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    protected void neverAskStoragePermissionsSelected() {
        AlertDialog alertDialog =
                new AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.read_storage_pms_details_pick_avatar))
                        .setPositiveButton(
                                getString(R.string.dialog_allow_button_title),
                                (dialog, which) -> Navigator.openDeviceAppSetting(CropperActivity.this)
                        )
                        .setNegativeButton(getString(R.string.dialog_dont_allow_button_title), (dialog, which) -> dialog.dismiss())
                        .create();

        alertDialog.show();
    }

    @OnClick(R.id.cropper_cancel)
    public void onCancelButtonClick() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
