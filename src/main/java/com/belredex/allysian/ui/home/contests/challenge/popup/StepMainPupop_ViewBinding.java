/*
 * Connects StepMainPupop to its inflated layout. The constructor looks up each annotated view by
 * id, casts it to the field's type and assigns it, then wires the close and terms views to the
 * fragment's onClick. unbind reverses this, clearing the fields and listeners so the fragment no
 * longer holds the views.
 */
package com.belredex.allysian.ui.home.contests.challenge.popup;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.utils.RoundedImageView;

public class StepMainPupop_ViewBinding implements Unbinder {
  private StepMainPupop target;

  private View ivCloseView;
  private View tvTermAndConditionsView;

  @UiThread
  public StepMainPupop_ViewBinding(final StepMainPupop target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong class, and the quoted text
    // names the field in the message.
    target.mBlurringView = Utils.findRequiredViewAsType(source, R.id.blurring_view, "field 'mBlurringView'", BlurringView.class);
    target.recyclerActionStats = Utils.findRequiredViewAsType(source, R.id.recyclerActionStats, "field 'recyclerActionStats'", RecyclerView.class);
    target.ivActionStats = Utils.findRequiredViewAsType(source, R.id.ivActionStats, "field 'ivActionStats'", RoundedImageView.class);
    target.txtTitleDialog = Utils.findRequiredViewAsType(source, R.id.txtTitleDialog, "field 'txtTitleDialog'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.txt_have_fun = Utils.findRequiredViewAsType(source, R.id.txt_have_fun, "field 'txt_have_fun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    // The view is kept in a field so unbind can remove its listener later.
    ivCloseView = view;
    // A debouncing listener ignores a second click that arrives right after the first, so a double
    // tap does not run close or terms twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTermAndConditions, "method 'onClick'");
    tvTermAndConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StepMainPupop target = this.target;
    // A second unbind call throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlurringView = null;
    target.recyclerActionStats = null;
    target.ivActionStats = null;
    target.txtTitleDialog = null;
    target.pbLoading = null;
    target.txt_have_fun = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvTermAndConditionsView.setOnClickListener(null);
    tvTermAndConditionsView = null;
  }
}
