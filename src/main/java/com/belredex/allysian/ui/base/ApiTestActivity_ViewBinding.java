/*
 * Connects the two image fields of an ApiTestActivity and routes taps on btn_notification to
 * onNotification. unbind undoes both. The one-argument constructor searches the window's decor
 * view, so the content view must be set first.
 */
package com.belredex.allysian.ui.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ApiTestActivity_ViewBinding implements Unbinder {
  private ApiTestActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View btnNotification;

  public ApiTestActivity_ViewBinding(ApiTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApiTestActivity_ViewBinding(final ApiTestActivity target, View source) {
    this.target = target;

    View view;
    target.ivSound = Utils.findRequiredViewAsType(source, R.id.item_message_audio_icon, "field 'ivSound'", ImageView.class);
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.ivTest, "field 'ivTest'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_notification, "method 'onNotification'");
    btnNotification = view;
    // The debouncing listener blocks rapid repeat taps, so one burst of clicks posts one
    // notification.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotification();
      }
    });
  }

  @Override
  public void unbind() {
    ApiTestActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSound = null;
    target.ivTest = null;

    // Detaches the listener so the button no longer calls back into the activity.
    btnNotification.setOnClickListener(null);
    btnNotification = null;
  }
}
