/*
 * Binds SelectingPlanetActivity's planet field and explore-sky label and routes clicks on the
 * no-access-code wrapper to getSkylabEnv. unbind nulls both fields, detaches the click listener
 * and throws if called twice.
 */
package com.belredex.allysian.presentation.auth;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SelectingPlanetActivity_ViewBinding implements Unbinder {
  private SelectingPlanetActivity target;

  /**
   * The wrapper has no field on the activity, so unbind can detach its listener only through this
   * reference.
   */
  private View noAccessCodeWrapperView;

  @UiThread
  public SelectingPlanetActivity_ViewBinding(SelectingPlanetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectingPlanetActivity_ViewBinding(final SelectingPlanetActivity target, View source) {
    this.target = target;

    View view;
    target.edtPlanet = Utils.findRequiredViewAsType(source, R.id.edtPlanet, "field 'edtPlanet'", EditText.class);
    target.tv_explore_sky = Utils.findRequiredViewAsType(source, R.id.tv_explore_sky, "field 'tv_explore_sky'", AppCompatTextView.class);
    // Throws IllegalStateException during binding if the layout has no no_access_code_wrapper id.
    view = Utils.findRequiredView(source, R.id.no_access_code_wrapper, "method 'getSkylabEnv'");
    noAccessCodeWrapperView = view;
    // Debouncing keeps a double tap from calling getSkylabEnv twice, which would otherwise show
    // and start the flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSkylabEnv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectingPlanetActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPlanet = null;
    target.tv_explore_sky = null;

    noAccessCodeWrapperView.setOnClickListener(null);
    noAccessCodeWrapperView = null;
  }
}
