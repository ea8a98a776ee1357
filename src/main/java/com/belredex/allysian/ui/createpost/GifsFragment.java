/*
 * Lets the user pick a GIF from the Giphy dialog, previews it, and turns it into a local .gif file
 * on a worker thread. The Next button then passes that file to CreatePostActivity.toFinalize.
 * clickFrame sets the selection listener and shows the dialog. Each pick previews the image and
 * starts imageProcessChoosAvatar, and onOk waits for that worker if it is still running. The
 * worker and the UI thread share saveResultThread and resultFile. The worker writes resultFile
 * only while it is still the current saveResultThread, holding the fragment's lock.
 */
package com.belredex.allysian.ui.createpost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHSettings;
import com.giphy.sdk.ui.GiphyCoreUI;
import com.giphy.sdk.ui.themes.DarkTheme;
import com.giphy.sdk.ui.themes.GridType;
import com.giphy.sdk.ui.views.GiphyDialogFragment;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.createpost.library.GalleryAdapter;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.downloadimage.FileUtil;
import com.belredex.allysian.utils.downloadimage.ImageUtils;
import com.altazo.common.help.GlideHelp;
import com.altazo.common.interfaces.IOnBackPressed;

import java.io.File;

public class GifsFragment extends Fragment implements IOnBackPressed {
  @BindView(R.id.btn_back)
  AppCompatImageButton btnBack;

  @BindView(R.id.btn_next)
  protected RelativeLayout btnOk;

  @BindView(R.id.frameLayout)
  protected FrameLayout frameLayout;

  @BindView(R.id.gifsButton)
  protected Button gifsButton;

  @BindView(R.id.youtubeButton)
  protected Button youtubeButton;

  @BindView(R.id.imgPreview)
  ImageView selectedImageView;

  /**
   * Latest worker. It is volatile so the worker's identity check and onOk read the value the UI
   * thread last wrote. onCancel sets it to null so a running worker stops counting as current.
   */
  private volatile Thread saveResultThread;
  /**
   * Local .gif for the current pick. The worker writes it; the UI thread reads and deletes it.
   */
  private File resultFile;
  /**
   * Passed to setResult by finishWithResult when not null.
   */
  private Intent resultIntent;
  private GalleryAdapter adapter;
  /**
   * Giphy picker. An instance already attached under the tag emoji_dialog is reused.
   */
  private GiphyDialogFragment giphyDialogFragment;

  public GifsFragment() {
    // Required empty public constructor
  }

  public static GifsFragment newInstance() {
    Bundle arguments = new Bundle();
    GifsFragment fragment = new GifsFragment();
    fragment.setArguments(arguments);
    // Retained across configuration changes, so resultFile and the worker reference survive
    // recreation of the activity.
    fragment.setRetainInstance(true);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated with no parent, so the layout params on the root view are not resolved against a
    // container.
    View view = inflater.inflate(R.layout.gifs_fragment, null);

    // Giphy's UI is configured with the host activity before any dialog is created.
    GiphyCoreUI giphyCoreUI = GiphyCoreUI.INSTANCE;
    giphyCoreUI.configure(getActivity(), "YOUR_GIPHY_API_KEY");

    ButterKnife.bind(this, view);
    GPHSettings settings = new GPHSettings();
    settings.setGridType(GridType.waterfall);
    settings.setTheme(DarkTheme.INSTANCE);
    settings.setDimBackground(true);
    // After recreation, the dialog still attached under emoji_dialog is reused instead of stacking
    // a second one. Only a new dialog receives these settings.
    Fragment shownDialog = getActivity().getSupportFragmentManager().findFragmentByTag("emoji_dialog");
    giphyDialogFragment = shownDialog instanceof GiphyDialogFragment
            ? (GiphyDialogFragment) shownDialog
            : GiphyDialogFragment.Companion.newInstance(settings);

    // Opens the picker right away rather than waiting for a tap on the frame. Later taps on the
    // frame call it again.
    clickFrame();
    gifsButton.setBackgroundResource(R.drawable.post_menu_selector);
    btnOk.setVisibility(View.INVISIBLE);

    // The YouTube button's visibility is only set for a CreatePostActivity host. Under any other
    // host it keeps its layout default.
    if (getActivity() instanceof CreatePostActivity) {
      CreatePostActivity activity = ((CreatePostActivity) getActivity());
      youtubeButton.setVisibility(activity.allowYouTube() ? View.VISIBLE : View.GONE);
    }

    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).setColorFilterWhiteLabel(btnBack);
    }
    return view;
  }

  @Override
  public boolean onBackPressed() {
    onCancel();
    return true;
  }

  @OnClick(R.id.frameLayout)
  void clickFrame() {
    giphyDialogFragment.setGifSelectionListener(new GiphyDialogFragment.GifSelectionListener() {

      @Override
      public void onGifSelected(@NonNull Media media) {
        // Deletes the earlier pick's local file first, so a new pick does not leave that file
        // behind.
        if (resultFile != null && resultFile.exists()) {
          resultFile.delete();
        }
        String url = String.format("https://media.giphy.com/media/%s/giphy.gif", media.getId());

        if (GlideHelp.isValidContextForGlide(getContext())) {
          // Memory and disk caching are off, so each preview loads fresh from the URL.
          Glide.with(getContext())
                  .load(url)
                  .skipMemoryCache(true)
                  .diskCacheStrategy(DiskCacheStrategy.NONE)
                  .apply((new RequestOptions())
                          .placeholder(android.R.color.white)
                          .fitCenter()
                          .error(R.color.place_holder_gray)
                  )
                  .into(selectedImageView);
        }

        imageProcessChoosAvatar(url);
        btnOk.setVisibility(View.VISIBLE);
      }

      @Override
      public void onDismissed() {
      }

    });
    if (!giphyDialogFragment.isAdded()) {
      giphyDialogFragment.show(getActivity().getSupportFragmentManager(), "emoji_dialog");
    }
  }

  /**
   * Resolves the URL to a local path through ImageUtils on a new thread and stores that thread as
   * current. Each pick starts its own worker, and older ones remain running.
   */
  private void imageProcessChoosAvatar(final String requestData) {
    saveResultThread = new Thread(() -> {
      String activityImagePath = ImageUtils.getPathImageFromUrl(getContext(), requestData);

      if (!TextUtils.isEmpty(activityImagePath)) {

        // The lambda's this is the fragment, so this lock is shared with the write below.
        synchronized (this) {
          // A worker from an earlier pick skips the delete because it is no longer current.
          if (Thread.currentThread() == saveResultThread && resultFile != null && resultFile.exists()) {
            resultFile.delete();
          }
        }

        // Ensures a .gif suffix. For example, /cache/abc is renamed to /cache/abc.gif, and the
        // size below is read from the new name.
        if (activityImagePath != null && !activityImagePath.endsWith(".gif")) {
          File downloadedFile = new File(activityImagePath);
          activityImagePath += ".gif";
          if (downloadedFile.exists()) {
            downloadedFile.renameTo(new File(activityImagePath));
          }
        }

        // For example, 12.4 takes the delete branch, while 9.8, or exactly 10, becomes resultFile.
        float mb = FileUtil.getFileSizeMb(activityImagePath);
        // Over 10 MB, the new file is deleted and the alert is shown on the UI thread. onOk then
        // finds no existing file and does nothing.
        if (mb > 10) {
          new File(activityImagePath).delete();
          // A detached fragment gets no alert.
          final Activity activity = getActivity();
          if (activity != null) {
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                // No dialog is shown over an activity that is already finishing.
                if (!activity.isFinishing()) {
                  DialogHelper.constructAlertDialogWithOkButton(activity,
                          activity.getString(R.string.gif_error_title),
                          activity.getString(R.string.gif_image_is_too_big_message), (di, i) -> {
                            di.dismiss();
                          }).show();
                }
              }
            });
          }

        } else {
          synchronized (this) {
            // Only the current worker publishes its file, so a slower, older worker cannot
            // overwrite a newer pick.
            if (Thread.currentThread() == saveResultThread) {
              resultFile = new File(activityImagePath);
            }
          }
        }

      }
    });
    saveResultThread.start();
  }

  /**
   * Hands control to the host's text screen. This handler and the three below cast to
   * CreatePostActivity and would throw ClassCastException under any other host.
   */
  @OnClick(2131364285)
  void textClick() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      ((CreatePostActivity) activity).toText();
    }
  }

  @OnClick(R.id.library)
  void libraryClick() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      ((CreatePostActivity) activity).toLibrary();
    }
  }

  @OnClick(R.id.camera)
  void clickCamera() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      ((CreatePostActivity) activity).toCamera();
    }
  }

  @OnClick(2131365056)
  void youtubeClick() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      ((CreatePostActivity) activity).toYouTube();
    }
  }

  @OnClick(R.id.btn_back)
  void onCancel() {
    if (saveResultThread != null) {
      saveResultThread.interrupt();
      saveResultThread = null;
    }
    if (resultFile != null && resultFile.exists()) {
      resultFile.delete();
    }
    // Sends RESULT_CANCELED and finishes the host activity.
    finishWithResult(Activity.RESULT_CANCELED);
  }

  @OnClick(R.id.btn_next)
  void onOk() {
    // Read once into a local, because the field can change while this method runs.
    final Thread pendingThread = saveResultThread;
    if (pendingThread != null && pendingThread.isAlive()) {
      // Waits off the UI thread until the download ends, then runs onOk again, so resultFile
      // points at the final .gif.
      btnOk.setEnabled(false);
      new Thread(() -> {
        try {
          pendingThread.join();
        } catch (Exception e) {
          e.printStackTrace();
        }
        Activity activity = getActivity();
        if (activity != null) {
          activity.runOnUiThread(() -> {
            // Re-enabled before re-entry. The joined thread is no longer alive, so the second call
            // goes straight to the file check. If a newer pick started another worker, it waits
            // again.
            btnOk.setEnabled(true);
            onOk();
          });
        }
      }).start();
      return;
    }

    // With no file (path empty, over 10 MB, or not yet written), Next does nothing.
    if (resultFile != null && resultFile.exists()) {
      FragmentActivity activity = getActivity();
      if (activity != null) {
        ((CreatePostActivity) activity).toFinalize(resultFile, null, null);
      }
    }
  }

  /**
   * Does nothing once the fragment is detached. Otherwise it sets the result, attaching
   * resultIntent when present, and finishes the host activity.
   */
  protected void finishWithResult(final int result) {
    Activity activity = getActivity();
    if (activity != null) {
      if (resultIntent != null) {
        activity.setResult(result, resultIntent);
      } else {
        activity.setResult(result);
      }

      activity.finish();
    }
  }

  /**
   * Hides Next again. The local file is left in place.
   */
  protected void discardChosenGif() {
    btnOk.setVisibility(View.INVISIBLE);
  }
}
