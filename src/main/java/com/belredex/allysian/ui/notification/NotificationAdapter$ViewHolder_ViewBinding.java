/*
 * Binds the row views of NotificationAdapter.ViewHolder inside a given root view and connects taps
 * on userImage to userImageClicked through a debouncing listener. There is no window-based
 * constructor, so the caller must pass the view to search. unbind clears the fields and the
 * listener once; a second call throws IllegalStateException.
 */
package com.belredex.allysian.ui.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ViewHolder target;

  /**
   * Holds the avatar view so unbind can remove its click listener.
   */
  private View view7f0a0c48;

  public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view reports both
    // in the exception.
    view = Utils.findRequiredView(source, R.id.userImage, "field 'userImage' and method 'userImageClicked'");
    target.userImage = Utils.castView(view, R.id.userImage, "field 'userImage'", ImageView.class);
    view7f0a0c48 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userImageClicked();
      }
    });
    target.iconMessage = Utils.findRequiredViewAsType(source, R.id.iconMessage, "field 'iconMessage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvTimeUpdate = Utils.findRequiredViewAsType(source, R.id.tvTimeUpdate, "field 'tvTimeUpdate'", TextView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.iconMessage = null;
    target.tvMessage = null;
    target.tvTimeUpdate = null;
    target.layoutContainer = null;

    // Removing the listener stops a recycled row from calling into a holder that has been unbound.
    view7f0a0c48.setOnClickListener(null);
    view7f0a0c48 = null;
  }
}
