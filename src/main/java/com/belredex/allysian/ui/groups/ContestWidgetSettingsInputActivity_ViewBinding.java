/*
 * Connects ContestWidgetSettingsInputActivity's fields and click handlers to its layout. The
 * constructor looks up each view, stores it in the matching field, and routes btnBack clicks to
 * onBackPressed and btnNext clicks to onClickedNext. unbind clears the fields and removes both
 * listeners.
 */
package com.belredex.allysian.ui.groups;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;

public class ContestWidgetSettingsInputActivity_ViewBinding implements Unbinder {
  private ContestWidgetSettingsInputActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's own btnBack field is
   * nulled.
   */
  private View btnBackView;

  private View btnNextView;

  @UiThread
  public ContestWidgetSettingsInputActivity_ViewBinding(ContestWidgetSettingsInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContestWidgetSettingsInputActivity_ViewBinding(final ContestWidgetSettingsInputActivity target,
      View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // btnBack is first found as a plain View to attach the listener, then cast for the typed
    // field.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBackPressed'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", AppCompatImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too closely, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClickedNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", AppCompatButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedNext();
      }
    });
    // The field edtContestId is filled from the view with id edtAdId.
    target.edtContestId = Utils.findRequiredViewAsType(source, R.id.edtAdId, "field 'edtContestId'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestWidgetSettingsInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.btnNext = null;
    target.edtContestId = null;

    // The anonymous listeners capture target, so removing them stops the views from holding on to
    // the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
