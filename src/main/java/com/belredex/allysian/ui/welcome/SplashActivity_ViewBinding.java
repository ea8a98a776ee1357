/*
 * Puts the splash logo ImageView and background LinearLayout into SplashActivity's fields, and
 * unbind sets both back to null once. A missing id or a view of another type makes the lookup
 * throw when binding.
 */
package com.belredex.allysian.ui.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // The decor view is the root of the whole window, so the ids are found wherever the content
    // layout places them, provided the content is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.splash_logo, "field 'imgLogo'", ImageView.class);
    target.ln_Splash = Utils.findRequiredViewAsType(source, R.id.splash_background, "field 'ln_Splash'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // The first unbind drops target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.ln_Splash = null;
  }
}
