/*
 * Builds a text post. The user types text that is mirrored onto a colored preview and picks a
 * background from seven random colors. On Next, the preview view is rendered to a JPEG and passed
 * to the host's finalize step. The output location comes from the host intent's "output" extra or
 * from a timestamped temp file, and ".jpeg" is appended only when saving. A record button drives a
 * MediaRecorder that is created lazily once audio permission is held and released after each take,
 * while back or cancel deletes the JPEG and closes the host with a cancelled result.
 */
package com.belredex.allysian.ui.createpost;

import android.Manifest;
import android.app.Activity;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.devlomi.record_view.OnRecordListener;
import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.imagepicker.utils.FileCache;
import com.altazo.common.help.ImageHelp;
import com.altazo.common.interfaces.IOnBackPressed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

public class TextPostFragment extends Fragment implements IOnBackPressed {

    @BindView(R.id.postImageView)
    protected View postBackground;
    @BindView(R.id.record_view)
    protected RecordView recordView;
    @BindView(R.id.record_button)
    protected RecordButton recordButton;
    @BindView(R.id.textButton)
    protected Button textButton;
    @BindView(R.id.textTextView)
    protected TextView textTextView;
    @BindView(R.id.descriptionEditText)
    protected AppCompatEditText descriptionEditText;
    @BindView(R.id.grid_color_picker)
    protected RecyclerView colorPicker;
    @BindView(R.id.btn_next)
    protected View btnOk;
    @BindView(R.id.previewView)
    FrameLayout previewView;
    @BindView(R.id.youtubeButton)
    protected Button youtubeButton;
    @BindView(R.id.btn_back)
    AppCompatImageButton btnBack;

    /**
     * Null until RECORD_AUDIO is granted, and null again after each stop or cancel; every use
     * checks for null first.
     */
    private MediaRecorder myAudioRecorder;
    /**
     * Fixed file name inside the app's external Downloads directory, so each new recording
     * overwrites the previous one.
     */
    private String outputFile = null;

    private File resultFile;
    /**
     * Destination URI string without an extension; onOk appends ".jpeg" to form the JPEG location.
     */
    private String resultPathNoExt;
    /**
     * Kept so onCancel can interrupt a save that is in progress.
     */
    private Thread saveResultThread;

    private ColorAdapter adapter;

    public static TextPostFragment newInstance() {

        Bundle args = new Bundle();

        TextPostFragment fragment = new TextPostFragment();
        fragment.setArguments(args);
        // The retained instance keeps fields such as the recorder and the result path while the
        // view is rebuilt after a configuration change.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        // Back is treated as cancel and reported as consumed, so the host does no default back
        // handling of its own.
        onCancel();
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.post_text_fragment, null);
        ButterKnife.bind(this, view);

        Uri destinationUri = null;
        if (getActivity().getIntent().hasExtra("output")) {
            destinationUri = getActivity().getIntent().getParcelableExtra("output");
        }
        if (destinationUri == null) {
            destinationUri = Uri.fromFile(FileCache.getTempFile(getContext(), Long.toString(System.currentTimeMillis())));
        }
        // Kept as a URI string because onOk turns it back into a File through java.net.URI, which
        // accepts only absolute file-scheme URIs; a caller URI with any other scheme makes the
        // save throw and be logged.
        resultPathNoExt = destinationUri.toString();

        recordButton.setRecordView(recordView);

        // The null check keeps a recorder that survived a view rebuild of the retained instance.
        if (myAudioRecorder == null)
            initMediaRecorder();

        setListenerRecord();

        adapter = new ColorAdapter(getLayoutInflater());
        colorPicker.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        colorPicker.setAdapter(adapter);
        // Each color tapped in the strip arrives as a color string and is applied through
        // setColor.
        adapter.setListener(s -> setColor(s));

        // Must run after binding and after the adapter is attached, because it both fills the
        // adapter and applies the first color to the bound views.
        initColorAdapter();

        textButton.setBackgroundResource(R.drawable.post_menu_selector);

        descriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = charSequence.toString();
                textTextView.setText(text);
                // Next is shown only for non-empty text; INVISIBLE rather than GONE keeps its
                // space in the layout.
                btnOk.setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The YouTube option is decided only when the host is CreatePostActivity; any other host
        // leaves the visibility from the layout.
        if (getActivity() instanceof CreatePostActivity) {
            CreatePostActivity createPostActivity = (CreatePostActivity) getActivity();
            youtubeButton.setVisibility(createPostActivity.allowYouTube() ? View.VISIBLE : View.GONE);
        }

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setColorFilterWhiteLabel(btnBack);
        }

        return view;
    }

    private void setColor(String s) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // adapter must supply valid color strings.
        int color = Color.parseColor(s);
        postBackground.setBackgroundColor(color);
        // The text color is derived from the background through eColor.invertColor, so both change
        // on every pick.
        textTextView.setTextColor(eColor.invertColor(color));
    }

    void setListenerRecord() {
        recordView.setOnRecordListener(new OnRecordListener() {
            @Override
            public void onStart() {

                // Recreating here covers a recorder released by the previous take and permission
                // granted since the view was built; if permission is still missing,
                // initMediaRecorder requests it again and this take is skipped.
                if (myAudioRecorder == null)
                    initMediaRecorder();
                if (myAudioRecorder == null)
                    return;

                try {
                    // prepare must come before start; a failure in either is logged and leaves the
                    // recorder unstarted.
                    myAudioRecorder.prepare();
                    myAudioRecorder.start();
                } catch (IllegalStateException | IOException e) {
                    Timber.e(e);
                }

            }

            @Override
            public void onCancel() {

                if (myAudioRecorder == null)
                    return;
                try {
                    // MediaRecorder.stop throws a RuntimeException when nothing valid was
                    // recorded; catching it lets release still run.
                    myAudioRecorder.stop();
                } catch (RuntimeException e) {
                    Timber.e(e);
                }
                // A released MediaRecorder cannot be reused, so the field is cleared and the next
                // onStart builds a fresh one.
                myAudioRecorder.release();
                myAudioRecorder = null;

            }

            @Override
            public void onFinish(long recordTime) {


                if (myAudioRecorder == null)
                    return;
                try {
                    // Same teardown as cancel; the audio stays in outputFile.
                    myAudioRecorder.stop();
                } catch (RuntimeException e) {
                    Timber.e(e);
                }
                myAudioRecorder.release();
                myAudioRecorder = null;

            }

            @Override
            public void onLessThanSecond() {

            }
        });
    }

    void initColorAdapter() {

        // The set guarantees seven distinct colors, because a duplicate from the random generator
        // is dropped and the loop draws again.
        Set<String> colors = new HashSet<>();
        while (colors.size() < 7)
            colors.add(eColor.randomColorString());

        ArrayList<String> items = new ArrayList<>(colors);
        // HashSet does not keep insertion order, so the initial background is whichever of the
        // seven colors the set yields first.
        setColor(items.get(0));
        adapter.setData(items);

    }

    void initMediaRecorder() {
        // The path is set even when permission is missing, so it is ready once the recorder is
        // finally created.
        outputFile = new ContextWrapper(getContext()).getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/recording.3gp";

        // Without RECORD_AUDIO only the permission request (request code 0) is made and the
        // recorder stays null; the next onStart tries to create it again.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 0);
        } else {
            myAudioRecorder = new MediaRecorder();
            // MediaRecorder needs this order: audio source, then output format, then encoder and
            // output file, all before prepare.
            myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            myAudioRecorder.setOutputFile(outputFile);
        }
    }

    @OnClick(R.id.cameraButton)
    void clickCamera() {
        // These handlers cast the host to CreatePostActivity, so another host type would throw
        // ClassCastException; a detached fragment does nothing.
        FragmentActivity activity = getActivity();
        if (activity != null)
            ((CreatePostActivity) activity).toCamera();

    }

    @OnClick(R.id.libraryButton)
    void libraryClick() {
        FragmentActivity activity = getActivity();
        if (activity != null)
            ((CreatePostActivity) activity).toLibrary();
    }

    @OnClick(R.id.gifsButton)
    void gifsClick() {
        FragmentActivity activity = getActivity();
        if (activity != null)
            ((CreatePostActivity) activity).toGif();
    }

    @OnClick(R.id.youtubeButton)
    void youtubeClick() {
        FragmentActivity activity = getActivity();
        if (activity != null)
            ((CreatePostActivity) activity).toYouTube();
    }

    @OnClick(R.id.btn_next)
    protected void onOk() {
        // The worker renders previewView into a bitmap and writes it as a JPEG at quality 100.
        saveResultThread = new Thread(() -> {
            try {

                String resultPath = resultPathNoExt + ".jpeg";

                // File(URI) needs an absolute file-scheme URI, such as one built by Uri.fromFile;
                // anything else throws and ends in the catch below.
                File file = new File(new URI(resultPath));

                resultFile = file;
                // An earlier file at the same path is removed before writing.
                if (resultFile != null && resultFile.exists()) {
                    resultFile.delete();
                }

                Bitmap bitmap = ImageHelp.viewToBitmap(previewView);
                FileOutputStream out = new FileOutputStream(resultFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();

                if (resultFile.exists()) {
                    Timber.d("Text post saved to %s", resultFile.getAbsolutePath());

                    if (resultFile != null && resultFile.exists()) {
                        // toFinalize receives the JPEG with its other two arguments null;
                        // YouTubeFragment instead passes only a video id in the third.
                        FragmentActivity activity = getActivity();
                        if (activity != null)
                            ((CreatePostActivity) activity).toFinalize(resultFile, null, null);
                    }
                } else
                    Timber.e("Error saving thumbnail from video.");

            } catch (Exception e) {
                Timber.e(e, "Error creating text post.");
            }
        });
        saveResultThread.start();

        if (saveResultThread != null) {
            try {
                // join makes onOk wait until the file is written and toFinalize has been called,
                // so the save is complete when the click handler returns.
                saveResultThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.btn_back)
    protected void onCancel() {
        // Interrupting only sets the worker's interrupt flag and does not stop a file write
        // already underway; any written file is deleted below.
        if (saveResultThread != null) {
            saveResultThread.interrupt();
            saveResultThread = null;
        }

        if (resultFile != null && resultFile.exists()) {
            resultFile.delete();
        }

        // The host closes with RESULT_CANCELED.
        finishWithResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onDestroy() {
        // Releases a recorder that is still held, for example one created but never stopped, when
        // the fragment is destroyed.
        if (myAudioRecorder != null) {
            myAudioRecorder.release();
            myAudioRecorder = null;
        }
        super.onDestroy();
    }

    protected void finishWithResult(int resultCode) {
        // Does nothing when the fragment is no longer attached.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(resultCode);
            activity.finish();
        }
    }

}
