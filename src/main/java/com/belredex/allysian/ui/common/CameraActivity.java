/*
 * Moves between a live camera state and a photo state, kept apart by whether picture is null.
 * onResume opens a camera through the permission dispatcher and onPause releases it. The preview
 * starts once both the camera is open and the surface exists, in whichever order those two happen.
 * A shot is decoded and rotated on a computation thread. On the main thread, the camera is then
 * released and the photo shown. OK writes the JPEG on an io thread before finishing. The fields
 * camera, picture, takingPicture and surfaceReady are shared by these steps.
 */
package com.belredex.allysian.ui.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.Navigator;
import com.altazo.sdk.helpers.LogCat;

import java.io.OutputStream;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Takes one photo for the caller. The caller names the file to write (extra
 * {@link MediaStore#EXTRA_OUTPUT}), and may ask for the front (1) or back (0) camera
 * ("android.intent.extras.CAMERA_FACING") and give the action the photo is for ("task_id"), whose
 * title is shown; with an action the camera side is fixed. After the shot the photo is shown to
 * be turned or taken again; OK writes it as JPEG and ends with RESULT_OK (the file's uri as the
 * result data), cancel ends with RESULT_CANCELED.
 */
@RuntimePermissions
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    private static final String TAG = CameraActivity.class.getSimpleName();
    /**
     * An extra value of 1 selects the front camera. Any other value selects the back camera, which
     * is also used when the extra is absent.
     */
    private static final String EXTRA_CAMERA_FACING = "android.intent.extras.CAMERA_FACING";
    private static final String EXTRA_TASK = "task_id";
    /**
     * JPEG quality on the 0 to 100 scale, used when onOk writes the file.
     */
    private static final int JPEG_QUALITY = 90;

    /**
     * FLASH_MODES and FLASH_ICONS are indexed together by flashIndex, so their orders must match;
     * for example, index 2 is auto mode with the auto icon.
     */
    private static final String[] FLASH_MODES = {
            Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_AUTO};
    private static final int[] FLASH_ICONS = {R.drawable.btn_flash_off, R.drawable.btn_flash_on, R.drawable.btn_flash_auto};

    @BindView(R.id.surface)
    PreviewSurfaceView surface;
    @BindView(R.id.switchCamera)
    View btnSwitchCamera;
    @BindView(R.id.cameraFlash)
    ImageView btnCameraFlash;
    @BindView(R.id.btnDone)
    View btnOk;
    @BindView(R.id.surfaceFrame)
    View surfaceFrame;
    @BindView(R.id.takePicture)
    View btnTakePicture;
    @BindView(R.id.btnRotatePicture)
    View btnRotatePicture;
    @BindView(R.id.textView2)
    TextView title;
    @BindView(R.id.imgPreview)
    ImageView imgPreview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private Uri outputUri;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * True whenever an action is passed, even one without a title. It hides the switch button and
     * makes switchCamera return early.
     */
    private boolean facingFixed;
    /**
     * Starts at 0, which is flash off.
     */
    private int flashIndex;
    /**
     * The open camera, or null when none is open: before permission, after onPause, after a shot,
     * or after a failed open.
     */
    private Camera camera;
    /**
     * Stays -1 until findCamera returns a camera. pictureRotation checks for this value.
     */
    private int cameraId = -1;
    /**
     * Tracks whether the surface exists, so initCamera knows whether it can start the preview
     * itself or must leave that to surfaceCreated.
     */
    private boolean surfaceReady;
    /**
     * Set from takePhoto until the photo is decoded, decoding fails, or the activity pauses. While
     * it is set, a second shot and a camera switch are both blocked.
     */
    private boolean takingPicture;
    private Bitmap picture;
    /**
     * Holds only the latest decode or save, which onDestroy cancels.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_camera);

        Intent intent = getIntent();
        outputUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (intent.hasExtra(EXTRA_CAMERA_FACING)) {
            facing = intent.getIntExtra(EXTRA_CAMERA_FACING, 0) == 1
                    ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        TaskTypeResponse task = intent.getParcelableExtra(EXTRA_TASK);
        facingFixed = task != null;
        if (task != null && !TextUtils.isEmpty(task.title)) {
            title.setText(task.title);
        }
        // The switch button is also hidden on devices with fewer than two cameras.
        btnSwitchCamera.setVisibility(facingFixed || Camera.getNumberOfCameras() < 2 ? View.GONE : View.VISIBLE);
        btnCameraFlash.setImageResource(FLASH_ICONS[flashIndex]);
        surface.getHolder().addCallback(this);
        showCameraState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While a photo is shown, the camera stays closed. It was released after the shot and only
        // reopens on cancel.
        if (picture == null) {
            CameraActivityPermissionsDispatcher.initCameraWithPermissionCheck(this);
        }
    }

    @Override
    protected void onPause() {
        // Releasing on pause frees the camera. An unfinished shot is abandoned and its UI reset,
        // so the shutter works again after resume.
        releaseCamera();
        if (takingPicture) {
            takingPicture = false;
            btnTakePicture.setSelected(false);
            progressBar.setVisibility(View.GONE);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher runs initCamera or takePhoto once their permissions are granted. It calls
        // neverAskCameraPermissionsSelected when the camera permission was refused for good.
        CameraActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Opens the chosen camera and starts the live picture once the surface exists.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void initCamera() {
        // Releasing first means a switch or a return from the photo never holds two cameras open.
        releaseCamera();
        cameraId = findCamera(facing);
        if (cameraId < 0) {
            Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            LogCat.e(TAG, "initCamera: " + e.getMessage());
            camera = null;
            Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
            return;
        }
        // The flash choice is set again because parameters belong to each newly opened camera.
        applyFlashMode();
        // If the surface does not exist yet, surfaceCreated starts the preview later.
        if (surfaceReady) {
            startPreview(surface.getHolder());
        }
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void neverAskCameraPermissionsSelected() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.camera_permission_details_signup_step))
                .setPositiveButton(getString(R.string.dialog_allow_button_title),
                        (dialog, which) -> Navigator.openDeviceAppSetting(this))
                .setNegativeButton(getString(R.string.dialog_dont_allow_button_title),
                        (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @OnClick(R.id.switchCamera)
    void switchCamera() {
        if (facingFixed || takingPicture || picture != null) {
            return;
        }
        facing = facing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        CameraActivityPermissionsDispatcher.initCameraWithPermissionCheck(this);
    }

    /**
     * Steps the flash through off, on and auto.
     */
    @OnClick(R.id.cameraFlash)
    void switchFlashMode() {
        // The index runs 0, 1, 2, 0 and so on. If the device lacks a mode, the icon still changes
        // but applyFlashMode leaves the camera's mode as it was.
        flashIndex = (flashIndex + 1) % FLASH_MODES.length;
        btnCameraFlash.setImageResource(FLASH_ICONS[flashIndex]);
        applyFlashMode();
    }

    @OnClick(R.id.takePicture)
    void onTakePhotoClick() {
        // A shot needs storage permissions. The camera permission was already checked when the
        // camera opened.
        CameraActivityPermissionsDispatcher.takePhotoWithPermissionCheck(this);
    }

    /**
     * Marks the shutter as pressed; while a shot is under way the touch is used up so the shot
     * is not taken twice.
     */
    @OnTouch(R.id.takePicture)
    boolean changTakeIcon() {
        // The pressed look is cleared by showCameraState and by the failure paths. Returning true
        // consumes the touch, so the click listener does not fire.
        btnTakePicture.setSelected(true);
        return takingPicture || picture != null;
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void takePhoto() {
        // camera is null before the camera opens and after a shot. takingPicture blocks a second
        // press while a shot is in progress.
        if (camera == null || takingPicture) {
            return;
        }
        takingPicture = true;
        progressBar.setVisibility(View.VISIBLE);
        try {
            // Only the JPEG callback is given. The shutter and raw callbacks are null.
            camera.takePicture(null, null, (data, cam) -> onPictureTaken(data));
        } catch (RuntimeException e) {
            LogCat.e(TAG, "takePhoto: " + e.getMessage());
            takingPicture = false;
            btnTakePicture.setSelected(false);
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the taken photo a quarter to the right.
     */
    @OnClick(R.id.btnRotatePicture)
    void rotatePicture() {
        if (picture == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // A new bitmap is made on each press. For example, 4000x3000 becomes 3000x4000, and four
        // presses bring the photo back to its first orientation.
        picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
        imgPreview.setImageBitmap(picture);
    }

    /**
     * Writes the photo to the caller's file and returns it.
     */
    @OnClick(R.id.btnDone)
    void onOk() {
        // Without a photo or a target file, OK behaves like cancel.
        if (picture == null || outputUri == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Disabled so a second tap cannot start another write. It is enabled again if the write
        // fails.
        btnOk.setEnabled(false);
        // The write uses this reference, so it does not depend on later changes to the picture
        // field.
        Bitmap toSave = picture;
        subscription = Observable.fromCallable(() -> {
            // The stream is closed in every case. A null stream, or compress returning false, goes
            // to the error branch.
            try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
                if (out == null || !toSave.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    throw new IllegalStateException("photo not written to " + outputUri);
                }
            }
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                    progressBar.setVisibility(View.GONE);
                    setResult(Activity.RESULT_OK, new Intent().setData(outputUri));
                    finish();
                }, error -> {
                    LogCat.e(TAG, "onOk: " + error.getMessage());
                    progressBar.setVisibility(View.GONE);
                    btnOk.setEnabled(true);
                    Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * From the taken photo, goes back to the live camera; otherwise leaves without a photo.
     */
    @OnClick(R.id.cancel)
    void onCancel() {
        // Going back from the photo drops it, returns to the camera state and reopens the camera.
        if (picture != null) {
            picture = null;
            imgPreview.setImageDrawable(null);
            showCameraState();
            CameraActivityPermissionsDispatcher.initCameraWithPermissionCheck(this);
            return;
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back from the photo state does the same as cancel rather than leaving.
        if (picture != null) {
            onCancel();
            return;
        }
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    /**
     * The preview size comes from the camera parameters in startPreview, not from the surface
     * size, so size changes need no handling here.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops here; the camera itself is released in onPause.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private void onPictureTaken(byte[] data) {
        // The rotation is worked out on the main thread before the background work starts, from
        // the current screen rotation and cameraId.
        int rotation = pictureRotation();
        subscription = Observable.fromCallable(() -> {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                throw new IllegalStateException("photo could not be read");
            }
            // With a rotation of 0, the decoded bitmap is used as it is and no copy is made.
            if (rotation == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    takingPicture = false;
                    progressBar.setVisibility(View.GONE);
                    picture = bitmap;
                    imgPreview.setImageBitmap(bitmap);
                    // The camera is no longer needed while the photo is shown, and onResume will
                    // not reopen it while picture is set.
                    releaseCamera();
                    showPictureState();
                }, error -> {
                    LogCat.e(TAG, "onPictureTaken: " + error.getMessage());
                    takingPicture = false;
                    btnTakePicture.setSelected(false);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
                    // After takePicture the preview stays stopped, so it is restarted on the still
                    // open camera to let the user shoot again.
                    if (camera != null) {
                        camera.startPreview();
                    }
                });
    }

    private void showCameraState() {
        surfaceFrame.setVisibility(View.VISIBLE);
        imgPreview.setVisibility(View.GONE);
        btnTakePicture.setVisibility(View.VISIBLE);
        btnTakePicture.setSelected(false);
        btnCameraFlash.setVisibility(View.VISIBLE);
        btnOk.setVisibility(View.GONE);
        btnRotatePicture.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    private void showPictureState() {
        surfaceFrame.setVisibility(View.GONE);
        imgPreview.setVisibility(View.VISIBLE);
        btnTakePicture.setVisibility(View.GONE);
        btnCameraFlash.setVisibility(View.GONE);
        btnOk.setVisibility(View.VISIBLE);
        // OK is enabled again here, since an earlier failed save may have left it disabled.
        btnOk.setEnabled(true);
        btnRotatePicture.setVisibility(View.VISIBLE);
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            int displayOrientation = displayOrientation();
            camera.setDisplayOrientation(displayOrientation);
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (size != null) {
                // For example, with a display orientation of 90 and a 1920x1080 preview, the
                // surface is given 1080x1920, so a portrait picture keeps its shape.
                if (displayOrientation % 180 == 0) {
                    surface.setPreviewSize(size.width, size.height);
                } else {
                    surface.setPreviewSize(size.height, size.width);
                }
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            LogCat.e(TAG, "startPreview: " + e.getMessage());
        }
    }

    private void applyFlashMode() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> supported = parameters.getSupportedFlashModes();
            // A mode the device does not support is skipped instead of being set.
            if (supported != null && supported.contains(FLASH_MODES[flashIndex])) {
                parameters.setFlashMode(FLASH_MODES[flashIndex]);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            LogCat.e(TAG, "applyFlashMode: " + e.getMessage());
        }
    }

    /**
     * The field is set to null so later calls see that no camera is open.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Returns the first camera facing the wanted side. Otherwise it falls back to camera 0, and
     * returns -1 only when the device has no camera.
     */
    private static int findCamera(int wantedFacing) {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wantedFacing) {
                return i;
            }
        }
        return count > 0 ? 0 : -1;
    }

    private int screenDegrees() {
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * For a back camera at 90 degrees, the result is 90 with the screen at 0 and 0 with the screen
     * at 90. For a front camera at 270 with the screen at 0, the result is (360 - 270) % 360 = 90.
     */
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = screenDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * For back cameras this matches displayOrientation. For a front camera at 270 with the screen
     * at 0, the result is 270, where the preview used 90.
     */
    private int pictureRotation() {
        if (cameraId < 0) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = screenDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
