/*
 * Drives a camera screen that takes a photo on a tap, or a video on a long press held until
 * release, using CameraView, then previews the result and hands the files to the hosting
 * CreatePostActivity. Output paths come from resultPathNoExt, which is set once in onCreateView;
 * setCameraMode derives resultFile (image) and resultAttachedFile (video) from it and deletes any
 * earlier files. Capture callbacks put the UI into a preview state, marked by btnOk being visible,
 * which retake, back and cancel undo through discardTakenPicture. Slow bitmap work (video
 * thumbnail, rotation) runs on saveResultThread, and onOk joins that thread before passing both
 * files to toCropImage.
 */
package com.belredex.allysian.ui.createpost;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.LevelListDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.imagepicker.utils.FileCache;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.FileCallback;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.size.SizeSelectors;
import com.altazo.common.help.AppHelp;
import com.altazo.common.interfaces.IOnBackPressed;
import com.altazo.sdk.helpers.LogCat;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;
import timber.log.Timber;

@RuntimePermissions
@SuppressLint("NonConstantResourceId")
public class PhotoFragment extends Fragment implements IOnBackPressed {
    /**
     * The angle is negative, so each rotatePicture press turns the photo a quarter turn
     * counterclockwise, and four presses bring it back to the start.
     */
    private static final float ROTATE_DEGREE = -90f;
    private static final String TAG = "PhotoFragment";

    @BindView(R.id.camera)
    protected CameraView cameraView;
    @BindView(R.id.cameraFlash)
    protected ImageView btnCameraFlash;
    @BindView(R.id.switchCamera)
    protected View btnSwitchCamera;
    @BindView(R.id.imgPreview)
    protected ImageView imgPreview;
    @BindView(R.id.vidPreview)
    protected PlayerView vidPreview;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.surfaceFrame)
    protected FrameLayout surfaceFrame;
    @BindView(R.id.btn_next)
    protected View btnOk;
    @BindView(R.id.btnRetakePicture)
    protected Button btnRetakePicture;

    @BindView(R.id.btn_back)
    AppCompatImageButton btnBack;

    @BindView(R.id.cameraButton)
    protected Button photoButton;
    @BindView(R.id.libraryButton)
    protected Button libraryButton;
    @BindView(R.id.youtubeButton)
    protected Button youtubeButton;

    @BindView(R.id.takePicture)
    protected ImageButton btnTakePicture;
    @BindView(R.id.cameraInstructions)
    protected TextView cameraInstructions;
    @BindView(R.id.recordingTimer)
    TextView recordingTimer;

    @BindView(R.id.btnRotatePicture)
    protected View btnRotatePicture;


    /**
     * Image output: the photo in picture mode, or the video thumbnail in video mode. setCameraMode
     * reassigns it only after deleting the previous file.
     */
    private File resultFile;
    /**
     * Video output, null in picture mode. takeVideo passes it to the camera as the recording
     * target, and onOk passes it to toCropImage as the attachment.
     */
    private File resultAttachedFile;
    /**
     * Output location as a URI string with no extension; setCameraMode appends .jpeg or .mp4.
     */
    private String resultPathNoExt;
    /**
     * Background worker for the thumbnail or a rotation. It is non-null while work is pending and
     * is cleared on the UI thread when done. onOk joins it; back and cancel interrupt it.
     */
    private Thread saveResultThread;
    /**
     * Host set in onAttach. Background callbacks post UI work through it and skip the UI update
     * when it is null.
     */
    private CreatePostActivity activity;
    private ObjectAnimator pulseAnimator;
    private AudioManager audioMngr;
    /**
     * Flash modes the open camera supports, in the order getSupportedFlash yields them.
     * switchFlashMode cycles through this list in that order.
     */
    private List<FlashState> flashStates = new ArrayList<>();
    /**
     * True from a long press until the finger lifts. onCameraOpened reads it to decide whether a
     * pending video start should still happen.
     */
    private boolean takingVideo = false;
    /**
     * Set when takeVideo first had to put the camera into video mode. The next onCameraOpened then
     * starts recording instead of only refreshing the flash icons.
     */
    private boolean switchedCameraMode = false;
    /**
     * Seconds shown by the recording timer; onVideoRecordingStart resets it to zero.
     */
    private int currentRecordingSecond = 0;

    /**
     * Ticks once a second on the shared handler, showing the count before incrementing it. The
     * first tick therefore shows 0:00, and the fifth shows 0:04. It reposts itself until
     * onVideoRecordingEnd removes it.
     */
    private Runnable updateRecordingTimestampRunnable = new Runnable() {
        @Override
        public void run() {
            recordingTimer.setText(getTimeString(currentRecordingSecond * 1000L));

            currentRecordingSecond += 1;
            AppHelp.getHandler().postDelayed(this, 1000);
        }
    };

    /**
     * Retaining the instance keeps the capture paths and preview state held in fields across
     * activity recreation.
     */
    public static PhotoFragment newInstance() {
        Bundle args = new Bundle();

        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        fragment.setRetainInstance(true);
        return fragment;
    }

    public PhotoFragment() {
    }

    @SuppressLint({"AudioManagerSandboxViolation", "WrongThread"})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.photo_fragment, null);
        ButterKnife.bind(this, rootView);

        photoButton.setBackgroundResource(R.drawable.post_menu_selector);

        // Kept for playShotSound, which reads the notification stream volume.
        audioMngr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        // A caller-supplied EXTRA_OUTPUT URI takes priority. Otherwise a cache temp file named
        // after the current time in milliseconds is used. Its URI string, without an extension,
        // becomes the base for both output files.
        Uri outputUri = null;
        if (getActivity().getIntent().hasExtra(MediaStore.EXTRA_OUTPUT)) {
            outputUri = (Uri) getActivity().getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        }
        if (outputUri == null) {
            outputUri = Uri.fromFile(FileCache.getTempFile(getContext(), Long.toString(System.currentTimeMillis())));
        }

        resultPathNoExt = outputUri.toString();

        btnOk.setVisibility(View.INVISIBLE);
        btnRetakePicture.setVisibility(View.INVISIBLE);
        recordingTimer.setVisibility(View.INVISIBLE);
        // Switch and flash buttons show only when the device has more than one camera or a flash
        // unit. initFlashIconStateDrawables later refines flash visibility from the camera that
        // actually opened.
        btnSwitchCamera.setVisibility(Camera.getNumberOfCameras() > 1 ? View.VISIBLE : View.INVISIBLE);
        btnCameraFlash.setVisibility(getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) ? View.VISIBLE : View.INVISIBLE);
        imgPreview.setVisibility(View.GONE);
        vidPreview.setVisibility(View.GONE);

        cameraView.setVisibility(View.VISIBLE);

        // Set maximum video recording time
        cameraView.setVideoMaxDuration(getResources().getInteger(R.integer.video_max_duration_sec) * 1000);
        // With LifecycleOwners
        cameraView.setLifecycleOwner(getViewLifecycleOwner());
        // Both sizes use a minimum-area selector fed by the same integer resource, so only sizes
        // whose width times height reaches that value are eligible.
        cameraView.setPictureSize(SizeSelectors.minArea(getResources().getInteger(R.integer.video_min_area_pixels)));
        cameraView.setVideoSize(SizeSelectors.minArea(getResources().getInteger(R.integer.video_min_area_pixels)));
        cameraView.setVideoCodec(VideoCodec.H_264);

        cameraView.setPlaySounds(true);
        // These callbacks drive the capture flow: camera open, photo and video results, and
        // recording start and end.
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {
                super.onCameraOpened(options);

                // The camera has reopened after takeVideo switched modes. If the button is still
                // held, takeVideo runs again, now finds video mode and records. Otherwise only the
                // flash list is rebuilt for the newly opened camera.
                if (switchedCameraMode && takingVideo) {
                    switchedCameraMode = false;
                    PhotoFragmentPermissionsDispatcher.takeVideoWithPermissionCheck(PhotoFragment.this);
                } else {
                    initFlashIconStateDrawables();
                }
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);

                // Enters preview state before any early return, because pictureIsTaken checks
                // btnOk visibility.
                btnOk.setVisibility(View.VISIBLE);
                btnSwitchCamera.setVisibility(View.INVISIBLE);
                btnCameraFlash.setVisibility(View.INVISIBLE);
                btnTakePicture.setEnabled(false);

                // resultFile stays null only if setCameraMode could not build a File from the
                // output URI.
                if (resultFile == null) {
                    LogCat.e(TAG, "photo resultFile is null!");
                    return;
                }
                // toFile writes asynchronously, so the preview is built in onFileReady once the
                // JPEG is on disk.
                result.toFile(resultFile, new FileCallback() {
                    @Override
                    public void onFileReady(@Nullable File file) {
                        if (file == null) {
                            LogCat.e(TAG, "photo file in onFileReady is null!");
                            return;
                        }

                        Timber.d("Photo Result at: %s", file.getAbsolutePath());

                        // Decodes from resultFile rather than from the callback's file; both name
                        // the same path because toFile was given resultFile.
                        Bitmap bitmap = BitmapFactory.decodeFile(resultFile.getAbsolutePath());

                        if (activity != null) {
                            // Swaps the live camera for the still preview and closes the camera.
                            // It then clicks btnOk so onOk hands the photo on at once.
                            // saveResultThread is cleared first so onOk has nothing to join.
                            activity.runOnUiThread(() -> {
                                imgPreview.setImageBitmap(bitmap);
                                imgPreview.setVisibility(View.VISIBLE);

                                cameraView.close();
                                cameraView.setVisibility(View.GONE);
                                btnTakePicture.setVisibility(View.INVISIBLE);
                                cameraInstructions.setVisibility(View.INVISIBLE);
                                btnRetakePicture.setVisibility(View.VISIBLE);
                                onHideProgress();

                                saveResultThread = null;

                                btnOk.callOnClick();
                            });
                        }
                    }
                });
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);

                // Same preview-state entry as for photos. Nothing clicks btnOk here, so the user
                // confirms the video with the next button while the preview loops.
                btnOk.setVisibility(View.VISIBLE);
                btnSwitchCamera.setVisibility(View.INVISIBLE);
                btnCameraFlash.setVisibility(View.INVISIBLE);
                btnTakePicture.setEnabled(false);

                Timber.d("Video Result at: %s", result.getFile().getAbsolutePath());

                saveVideoThumbnail(result);
            }

            @Override
            public void onVideoRecordingStart() {
                super.onVideoRecordingStart();

                Timber.d("Video Recording Started!");

                // The timer first fires after 250 ms and then once every second.
                recordingTimer.setVisibility(View.VISIBLE);
                pulseAnimateCameraButton(true);
                currentRecordingSecond = 0;
                AppHelp.getHandler().postDelayed(updateRecordingTimestampRunnable, 250);
            }

            @Override
            public void onVideoRecordingEnd() {
                super.onVideoRecordingEnd();

                Timber.d("Video Recording Ended!");
                pulseAnimateCameraButton(false);
                // Stops the timer ticks. The label keeps its last value until discardTakenPicture
                // hides it.
                AppHelp.getHandler().removeCallbacks(updateRecordingTimestampRunnable);
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                super.onCameraError(exception);
            }
        });

        setCameraMode(Mode.PICTURE);

        if (getActivity() instanceof CreatePostActivity) {
            CreatePostActivity activity = (CreatePostActivity) getActivity();
            youtubeButton.setVisibility(activity.allowYouTube() ? View.VISIBLE : View.GONE);
        }

        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.setColorFilterWhiteLabel(btnBack);
        }

        return rootView;
    }

    /**
     * Deletes whichever output files exist at the current paths. The fields keep their File
     * objects, so a later capture in the same mode writes to the same paths.
     */
    private void deleteFiles() {
        if (resultFile != null && resultFile.exists()) {
            resultFile.delete();
        }

        if (resultAttachedFile != null && resultAttachedFile.exists()) {
            resultAttachedFile.delete();
        }
    }

    /**
     * Formats as minutes:seconds and drops whole hours. For example, 75,000 ms gives minutes 1 and
     * seconds 15, so "1:15". 3,675,000 ms (one hour plus 1:15) also gives "1:15". Minutes are
     * unpadded; seconds are padded to two digits.
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();

        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = ((millis % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        buf
                .append(String.format("%01d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));

        return buf.toString();
    }

    private void setCameraMode(Mode mode) {
        String resultImageFilePath = "";
        String resultVideoFilePath = "";

        if (mode.equals(Mode.PICTURE)) {
            resultImageFilePath = resultPathNoExt + ".jpeg";
        } else if (mode.equals(Mode.VIDEO)) {
            resultImageFilePath = resultPathNoExt + ".jpeg";
            resultVideoFilePath = resultPathNoExt + ".mp4";
        }

        deleteFiles();

        try {
            resultFile = new File(new URI(resultImageFilePath));
            if (!TextUtils.isEmpty(resultVideoFilePath)) {
                resultAttachedFile = new File(new URI(resultVideoFilePath));
            } else {
                resultAttachedFile = null;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        cameraView.setMode(mode);

        // Rebuilds the flash list from the current camera options. Before any camera has opened
        // these are null, and the flash button is hidden.
        initFlashIconStateDrawables();
    }

    /**
     * On a new thread, grabs a full-screen frame from the recorded video and compresses it as PNG
     * at quality 100 into resultFile. It then starts looping playback of resultAttachedFile on the
     * UI thread. The progress bar is hidden through the shared handler once the thread ends,
     * whether or not saving worked. Storing the thread lets onOk wait for the thumbnail.
     */
    private void saveVideoThumbnail(@NonNull VideoResult result) {
        onShowProgress();
        saveResultThread = new Thread(() -> {
            try {
                Bitmap bitmapToSave = ThumbnailUtils.createVideoThumbnail(result.getFile().getAbsolutePath(), MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);

                // The finally block closes the stream even when compression throws.
                FileOutputStream out = new FileOutputStream(resultFile);
                try {
                    bitmapToSave.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }

                // The preview starts only if the thumbnail file now exists.
                if (resultFile.exists()) {
                    Timber.d("Thumbnail saved to %s", resultFile.getAbsolutePath());

                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            playerVideoPreview(resultAttachedFile);

                            saveResultThread = null;
                        });
                    }

                } else {
                    Timber.e("Error saving thumbnail from video.");
                }
            } catch (Exception ex) {
            }
            AppHelp.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    onHideProgress();
                }
            });
        });
        saveResultThread.start();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Requires a CreatePostActivity host, since the context is cast to it directly.
        activity = (CreatePostActivity) context;
    }

    /**
     * Builds a fresh ExoPlayer for the recorded file: a progressive source over a default data
     * source, extension renderers preferred, adaptive track selection, repeat-one looping and
     * autoplay. The camera view is closed and removed from surfaceFrame so only the player surface
     * shows; discardTakenPicture adds it back. prepare runs last, after the player is attached and
     * the views are switched.
     */
    private void playerVideoPreview(File file) {
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), getString(R.string.app_name)));
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.fromFile(file));

        RenderersFactory renderersFactory = new DefaultRenderersFactory(getContext())
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        TrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext(), trackSelectionFactory);
        DefaultTrackSelector.ParametersBuilder builder = new DefaultTrackSelector.ParametersBuilder(getContext());
        if (Util.SDK_INT < Util.SDK_INT) {

        }

        trackSelector.setParameters(builder.build());

        SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(getContext(), renderersFactory);
        playerBuilder.setTrackSelector(trackSelector);

        SimpleExoPlayer player = playerBuilder.build();

        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setPlayWhenReady(true);

        vidPreview.setPlayer(player);
        vidPreview.setPlaybackPreparer(new PlaybackPreparer() {
            @Override
            public void preparePlayback() {

            }
        });

        cameraView.close();
        surfaceFrame.removeView(cameraView);
        cameraView.onStartTemporaryDetach();
        cameraView.setVisibility(View.GONE);

        imgPreview.setVisibility(View.GONE);
        vidPreview.setVisibility(View.VISIBLE);
        vidPreview.requestFocus();

        btnTakePicture.setVisibility(View.INVISIBLE);
        cameraInstructions.setVisibility(View.INVISIBLE);

        player.prepare(mediaSource);

        btnRetakePicture.setVisibility(View.VISIBLE);

        saveResultThread = null;
    }

    private void onShowProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    final void onHideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Each navigation handler casts the host to CreatePostActivity and does nothing when the
     * fragment is detached.
     */
    @OnClick(R.id.libraryButton)
    void libraryClick() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            CreatePostActivity postActivity = (CreatePostActivity) activity;
            postActivity.toLibrary();
        }
    }

    @OnClick(2131364285)
    void textClick() {
        // Same pattern as libraryClick, delegating to the host's toText.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            CreatePostActivity textActivity = (CreatePostActivity) activity;
            textActivity.toText();
        }
    }

    @OnClick(R.id.gifButton)
    void gifsClick() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            CreatePostActivity gifsActivity = (CreatePostActivity) activity;
            gifsActivity.toGif();
        }
    }

    @OnClick(R.id.youtubeButton)
    void youtubeClick() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            CreatePostActivity youtubeActivity = (CreatePostActivity) activity;
            youtubeActivity.toYouTube();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Builds flashStates from the opened camera's supported modes, keeping only OFF, ON and AUTO.
     * The button shows only if at least one of these is supported. The icon is set to the drawable
     * matching CameraView's current flash. If that mode is not in the list, the empty
     * LevelListDrawable set just before stays, leaving the icon blank.
     */
    private void initFlashIconStateDrawables() {
        LevelListDrawable cameraFlashLevelListDrawable = new LevelListDrawable();
        flashStates.clear();

        // Camera options are null until a camera has opened, which leaves flashStates empty.
        CameraOptions options = cameraView != null ? cameraView.getCameraOptions() : null;
        Collection<Flash> flashes = options != null ? options.getSupportedFlash() : null;
        if (flashes != null && !flashes.isEmpty()) {
            for (Flash flash : flashes) {
                if (flash.equals(Flash.OFF)) {
                    flashStates.add(new FlashState(Flash.OFF.name(), R.drawable.btn_flash_off));
                } else if (flash.equals(Flash.ON)) {
                    flashStates.add(new FlashState(Flash.ON.name(), R.drawable.btn_flash_on));
                } else if (flash.equals(Flash.AUTO)) {
                    flashStates.add(new FlashState(Flash.AUTO.name(), R.drawable.btn_flash_auto));
                }
            }
        }

        if (flashStates.isEmpty()) {
            btnCameraFlash.setVisibility(View.INVISIBLE);
        } else {
            btnCameraFlash.setVisibility(View.VISIBLE);
            btnCameraFlash.setImageDrawable(cameraFlashLevelListDrawable);
            String flashName = cameraView.getFlash().name();

            int flashIndex = FlashState.findByName(flashStates, flashName);
            if (flashIndex != -1) {
                FlashState flashState = flashStates.get(flashIndex);
                btnCameraFlash.setImageResource(flashState.drawableResId);
            }
        }
    }

    /**
     * Forwards results so a granted request reaches takePhoto or takeVideo.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PhotoFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Closes the camera and stops and releases any preview player when the fragment is no longer
     * visible.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (cameraView != null) {
            cameraView.close();
        }

        if (vidPreview != null) {
            Player player = vidPreview.getPlayer();
            if (player != null) {
                player.stop();
                player.release();
            }
        }
    }

    /**
     * Toggles the camera facing: BACK becomes FRONT, and any other facing becomes BACK.
     */
    @OnClick(R.id.switchCamera)
    protected void switchCamera() {
        if (cameraView.getFacing().equals(Facing.BACK)) {
            cameraView.setFacing(Facing.FRONT);
        } else {
            cameraView.setFacing(Facing.BACK);
        }
    }

    /**
     * Advances to the next supported mode and wraps at the end. With [OFF, ON, AUTO] and ON
     * current (index 1), the next is AUTO. From AUTO, index 3 is past the end and wraps to OFF. A
     * current mode missing from the list gives index -1, so the first entry is chosen. The icon
     * changes before the camera's flash does.
     */
    @OnClick(R.id.cameraFlash)
    protected void switchFlashMode() {
        if (!flashStates.isEmpty()) {
            try {
                String currentFlashStateName = cameraView.getFlash().name();
                int flashIndex = FlashState.findByName(flashStates, currentFlashStateName);
                int nextFlashIndex = flashIndex + 1;
                if (nextFlashIndex >= flashStates.size()) {
                    nextFlashIndex = 0;
                }

                FlashState flashState = flashStates.get(nextFlashIndex);
                btnCameraFlash.setImageResource(flashState.drawableResId);

                // Falls back to OFF if the name matches none of the three modes.
                Flash flash = Flash.OFF;
                if (flashState.stateName.equals(Flash.ON.name())) {
                    flash = Flash.ON;
                } else if (flashState.stateName.equals(Flash.OFF.name())) {
                    flash = Flash.OFF;
                } else if (flashState.stateName.equals(Flash.AUTO.name())) {
                    flash = Flash.AUTO;
                }

                cameraView.setFlash(flash);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shows a dialog whose Allow button opens this app's system settings page, where camera
     * permission can be granted by hand.
     */
    protected void neverAskCameraPermissionsSelected() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("To continue using camera please enable Camera permissions.")
                .setPositiveButton("Allow", (dialog, id) -> Navigator.openDeviceAppSetting(getContext()))
                .setNegativeButton("Disable", (dialog, id) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Same dialog as for the camera, worded for storage permission.
     */
    protected void neverAskStoragePermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("To continue using camera please enable Storage permissions.")
                .setPositiveButton("Allow", (dialog, id) -> Navigator.openDeviceAppSetting(getContext()))
                .setNegativeButton("Disable", (dialog, id) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * A tap clears any pending video start and takes a photo once CAMERA and RECORD_AUDIO are
     * granted.
     */
    @OnClick(R.id.takePicture)
    protected void onTakePhotoClick() {
        takingVideo = false;
        PhotoFragmentPermissionsDispatcher.takePhotoWithPermissionCheck(this);
    }

    /**
     * A long press starts a video. takingVideo stays true until ACTION_UP, so a start deferred by
     * a mode switch can still happen.
     */
    @OnLongClick(R.id.takePicture)
    protected void onTakeVideoClick() {
        takingVideo = true;
        PhotoFragmentPermissionsDispatcher.takeVideoWithPermissionCheck(this);
    }

    /**
     * Re-enters picture mode on every shot, which deletes earlier output and sets
     * resultAttachedFile to null. The result arrives in onPictureTaken.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    protected void takePhoto() {
        switchedCameraMode = false;
        setCameraMode(Mode.PICTURE);
        cameraView.takePicture();
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    protected void takeVideo() {
        if (cameraView.getMode().equals(Mode.VIDEO)) {
            // Records straight into resultAttachedFile; the result arrives in onVideoTaken.
            cameraView.takeVideo(resultAttachedFile);
            switchedCameraMode = false;
        } else {
            // Recording starts from onCameraOpened once the camera has reopened in video mode
            setCameraMode(Mode.VIDEO);
            switchedCameraMode = true;
        }
    }

    /**
     * On finger lift, clears takingVideo, which cancels any start pending in onCameraOpened, and
     * stops a running recording, so video length follows how long the button is held. Returning
     * false lets the tap and long-press handlers still fire.
     */
    @OnTouch(R.id.takePicture)
    protected boolean changTakeIcon(@NonNull View v, @NonNull MotionEvent event) {
        boolean consumed = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                takingVideo = false;
                if (cameraView.isTakingVideo()) {
                    cameraView.stopVideo();
                }
                break;
        }

        return consumed;
    }

    /**
     * Starts or stops an endless pulse on the shutter button: scale to 1.2 and back, 310 ms each
     * way. The animator is built once and reused. Stopping cancels it and resets the scale to 1,
     * because cancel leaves the view at its current scale.
     */
    private void pulseAnimateCameraButton(boolean pulse) {
        if (pulse) {
            btnTakePicture.setImageResource(R.drawable.btn_recording);

            if (pulseAnimator == null) {
                PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
                PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
                pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(btnTakePicture, scaleXHolder, scaleYHolder);
                pulseAnimator.setDuration(310);
                pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                pulseAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            }
            pulseAnimator.start();
        } else {
            btnTakePicture.setImageResource(R.drawable.btn_camera);
            if (pulseAnimator != null) {
                pulseAnimator.cancel();
            }
            btnTakePicture.setScaleX(1f);
            btnTakePicture.setScaleY(1f);
        }
    }

    /**
     * Acts only while a captured result is being previewed.
     */
    @OnClick(R.id.btnRetakePicture)
    protected void retakePicture() {
        if (pictureIsTaken()) {
            discardTakenPicture();
        }
    }

    /**
     * On a background thread, decodes resultFile, rotates it by ROTATE_DEGREE and overwrites it as
     * JPEG at quality 100; a 4000x3000 shot comes back as 3000x4000. The decoded original is
     * recycled once the rotated copy exists. The UI shows the new bitmap only if one was made, and
     * hides the progress bar either way, provided the host is attached.
     */
    @OnClick(R.id.btnRotatePicture)
    protected void rotatePicture() {
        onShowProgress();
        saveResultThread = new Thread(() -> {
            Bitmap bitmap = null;
            try {
                if (resultFile != null) {
                    Bitmap shotBitmap = BitmapFactory.decodeFile(resultFile.getAbsolutePath());

                    if (shotBitmap != null) {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(ROTATE_DEGREE);

                        bitmap = Bitmap.createBitmap(shotBitmap, 0, 0, shotBitmap.getWidth(), shotBitmap.getHeight(), matrix, false);
                        shotBitmap.recycle();
                        FileOutputStream out = new FileOutputStream(resultFile);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        } finally {
                            out.close();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (activity != null) {
                // Copied to an effectively final local so the UI lambda can capture it.
                Bitmap rotatedShot = bitmap;

                activity.runOnUiThread(() -> {
                    if (rotatedShot != null) {
                        imgPreview.setImageBitmap(rotatedShot);
                        imgPreview.setVisibility(View.VISIBLE);
                    }

                    onHideProgress();
                    saveResultThread = null;
                });
            }
        });
        saveResultThread.start();
    }

    /**
     * Blocks the UI thread until any pending save finishes, so resultFile is complete. It then
     * passes the image and the video file (null for photos) to toCropImage. Nothing happens if
     * resultFile does not exist.
     */
    @OnClick(R.id.btn_next)
    protected void onOk() {
        if (saveResultThread != null) {
            try {
                saveResultThread.join();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (resultFile != null && resultFile.exists()) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                CreatePostActivity postActivity = (CreatePostActivity) activity;
                postActivity.toCropImage(resultFile, this.resultAttachedFile, null);
            }
        }
    }

    /**
     * In preview state, returns to the camera. Otherwise, it interrupts any background save and
     * finishes the host as cancelled.
     */
    @OnClick(R.id.btn_back)
    protected void onCancel() {
        if (pictureIsTaken()) {
            discardTakenPicture();
        } else {
            if (saveResultThread != null) {
                saveResultThread.interrupt();
                saveResultThread = null;
            }

            finishWithResult(Activity.RESULT_CANCELED);
        }
    }

    protected void finishWithResult(int resultCode) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(resultCode);
            activity.finish();
        }
    }

    /**
     * Returns true when back only left the preview. Otherwise it interrupts any background save
     * and returns false so the host handles back.
     */
    @Override
    public boolean onBackPressed() {
        boolean consumed = false;

        if (pictureIsTaken()) {
            discardTakenPicture();
            consumed = true;
        } else {
            if (saveResultThread != null) {
                saveResultThread.interrupt();
                saveResultThread = null;
            }

            consumed = false;
        }

        return consumed;
    }

    /**
     * Returns from preview to the live camera: restores the capture controls, stops the shutter
     * pulse, clears both previews and releases the player. The camera view is re-added at index 0
     * only when playerVideoPreview removed it, which keeps it beneath the other children and
     * avoids a second add after a photo preview. Output files are deleted while the paths are
     * kept.
     */
    private void discardTakenPicture() {
        btnOk.setVisibility(View.INVISIBLE);
        btnSwitchCamera.setVisibility(View.VISIBLE);
        btnCameraFlash.setVisibility(View.VISIBLE);
        btnRetakePicture.setVisibility(View.INVISIBLE);
        recordingTimer.setVisibility(View.INVISIBLE);
        btnTakePicture.setVisibility(View.VISIBLE);
        cameraInstructions.setVisibility(View.VISIBLE);
        btnTakePicture.setEnabled(true);
        btnTakePicture.setImageResource(R.drawable.btn_camera);
        pulseAnimateCameraButton(false);

        imgPreview.setImageBitmap(null);
        imgPreview.setVisibility(View.GONE);
        vidPreview.setVisibility(View.GONE);
        Player player = vidPreview.getPlayer();
        if (player != null) {
            player.stop();
            player.release();
        }
        cameraView.setVisibility(View.VISIBLE);

        cameraView.open();
        if (surfaceFrame.findViewById(R.id.camera) == null) {
            surfaceFrame.addView(cameraView, 0);
        }

        deleteFiles();
    }

    /**
     * btnOk visibility is the only preview-state flag: the capture callbacks make it visible, and
     * discardTakenPicture hides it.
     */
    private boolean pictureIsTaken() {
        return btnOk.getVisibility() == View.VISIBLE;
    }

    /**
     * Plays the system shutter click unless the notification stream volume is zero.
     */
    private void playShotSound() {
        if (audioMngr.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
            MediaActionSound sound = new MediaActionSound();
            sound.play(MediaActionSound.SHUTTER_CLICK);
        }
    }

    /**
     * Pairs a Flash enum name with its icon drawable. Names are compared as strings against
     * cameraView.getFlash().name().
     */
    private static class FlashState {
        private final String stateName;
        private final int drawableResId;

        FlashState(String stateName, int drawableResId) {
            this.stateName = stateName;
            this.drawableResId = drawableResId;
        }

        /**
         * Linear search that returns the first index whose name matches, or -1 when none does.
         */
        static int findByName(List<FlashState> states, String stateName) {
            for (int i = 0; i < states.size(); i++) {
                FlashState flashState = states.get(i);
                if (flashState.stateName.equals(stateName)) return i;
            }

            return -1;
        }
    }

}
