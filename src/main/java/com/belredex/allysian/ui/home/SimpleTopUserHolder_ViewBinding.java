/*
 * Binds the holder's ivUserAvatar and routes its clicks to onUserAvatarClick through ButterKnife's
 * debouncing listener. unbind clears the field and detaches the listener, and a second call
 * throws.
 */
package com.belredex.allysian.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SimpleTopUserHolder_ViewBinding implements Unbinder {
  private SimpleTopUserHolder target;

  /**
   * This is the avatar view, kept so unbind can remove its click listener after
   * target.ivUserAvatar is nulled.
   */
  private View view7f0a052d;

  public SimpleTopUserHolder_ViewBinding(final SimpleTopUserHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivUserAvatar, "field 'ivUserAvatar' and method 'onUserAvatarClick'");
    target.ivUserAvatar = Utils.castView(view, R.id.ivUserAvatar, "field 'ivUserAvatar'", ImageView.class);
    view7f0a052d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserAvatarClick();
      }
    });
  }

  @Override
  public void unbind() {
    SimpleTopUserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;

    view7f0a052d.setOnClickListener(null);
    view7f0a052d = null;
  }
}
