/*
 * Connects the activity's annotated fields and click handlers to views found under a root view,
 * and disconnects them again. The one-argument constructor uses the window's decor view as that
 * root, so setContentView must have run first. The constructor looks up each required view by id
 * and casts it, failing when a view is absent or has another type. btnBack and btnNext also get
 * click listeners that call onBackPressed and onClickedNext. unbind clears every field and
 * listener and can run only once.
 */
package com.belredex.allysian.ui.groups;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;

public class AdSettingsInputActivity_ViewBinding implements Unbinder {
  private AdSettingsInputActivity target;

  /**
   * Kept so unbind can detach the listener after the target's field has been nulled.
   */
  private View btnBackView;

  private View btnNextView;

  public AdSettingsInputActivity_ViewBinding(AdSettingsInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdSettingsInputActivity_ViewBinding(final AdSettingsInputActivity target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBackPressed'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", AppCompatImageButton.class);
    btnBackView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of clicks does not call
    // onBackPressed several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackPressed();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClickedNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", AppCompatButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedNext();
      }
    });
    target.edtAdId = Utils.findRequiredViewAsType(source, R.id.edtAdId, "field 'edtAdId'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    AdSettingsInputActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.btnNext = null;
    target.edtAdId = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
