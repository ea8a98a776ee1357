/*
 * Connects PostCommentActivity's bound fields and click methods to the views in its layout, and
 * undoes this in unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one looks each id up under source and throws, naming the quoted field or method,
 * when a required view is missing. The cancel and post views are kept here so unbind can clear
 * their listeners. unbind nulls the activity's fields and may run only once, since a second call
 * throws IllegalStateException.
 */
package com.belredex.allysian.ui.common.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class PostCommentActivity_ViewBinding implements Unbinder {
  private PostCommentActivity target;

  private View tvCancelView;
  private View txtPostView;

  public PostCommentActivity_ViewBinding(PostCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostCommentActivity_ViewBinding(final PostCommentActivity target, View source) {
    this.target = target;

    target.txtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'txtComment'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancelTextView' and method 'cancel'");
    target.cancelTextView = Utils.castView(view, R.id.tv_cancel, "field 'cancelTextView'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps runs cancel or post
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtPost, "method 'post'");
    txtPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // post receives the tapped view and later uses its window token to hide the keyboard.
        target.post(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtComment = null;
    target.progressBar = null;
    target.cancelTextView = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    txtPostView.setOnClickListener(null);
    txtPostView = null;
  }
}
