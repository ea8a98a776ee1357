/*
 * Connects a YouTubeFragment to its layout. The constructor finds each required view under the
 * given root and stores five of them in the fragment's fields. It attaches debounced click
 * listeners to six views, and each listener calls one of the fragment's handler methods. This
 * object keeps its own references to those six views so that unbind can detach their listeners
 * later. unbind may run only once: it clears the fragment's view fields and removes every
 * listener.
 */
package com.belredex.allysian.ui.createpost;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class YouTubeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and a second unbind call is detected by
   * finding it already null.
   */
  private YouTubeFragment target;

  private View view2131362128;

  private View view2131362121;

  private View view2131363263;

  private View view2131364285;

  private View view2131362660;

  private View view2131362158;

  public YouTubeFragment_ViewBinding(final YouTubeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The quoted text only names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnOk' and method 'onOk'");
    target.btnOk = view;
    view2131362128 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not run
    // onOk twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
    target.youtubeView = Utils.findRequiredViewAsType(source, R.id.youtube_player, "field 'youtubeView'", YouTubePlayerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.youtubeUrlInput = Utils.findRequiredViewAsType(source, R.id.youtube_url, "field 'youtubeUrlInput'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onCancel'");
    // btnOk is stored as a plain View, but btnBack is cast to AppCompatImageButton, so a different
    // view type under this id fails here at bind time.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", AppCompatImageButton.class);
    view2131362121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    // These last four views are not stored in the fragment. Only a listener is attached, and the
    // reference kept here is what unbind needs to remove it.
    view = Utils.findRequiredView(source, R.id.libraryButton, "method 'libraryClick'");
    view2131363263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.libraryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textButton, "method 'textClick'");
    view2131364285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gifsButton, "method 'gifsClick'");
    view2131362660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gifsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraButton, "method 'cameraClick'");
    view2131362158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraClick();
      }
    });
  }

  @Override
  public void unbind() {
    YouTubeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;
    target.youtubeView = null;
    target.progressBar = null;
    target.youtubeUrlInput = null;
    target.btnBack = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so these
    // views no longer keep the fragment reachable.
    view2131362128.setOnClickListener(null);
    view2131362128 = null;
    view2131362121.setOnClickListener(null);
    view2131362121 = null;
    view2131363263.setOnClickListener(null);
    view2131363263 = null;
    view2131364285.setOnClickListener(null);
    view2131364285 = null;
    view2131362660.setOnClickListener(null);
    view2131362660 = null;
    view2131362158.setOnClickListener(null);
    view2131362158 = null;
  }
}
