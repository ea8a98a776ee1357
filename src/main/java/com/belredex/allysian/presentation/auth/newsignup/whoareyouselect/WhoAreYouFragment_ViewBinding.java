/*
 * Looks up the WhoAreYouFragment's views inside an inflated source view, stores them in the
 * fragment's fields, and sends taps on the next arrow to onButtonNextClick. unbind undoes all of
 * this and may run only once, because a second call throws IllegalStateException.
 */
package com.belredex.allysian.presentation.auth.newsignup.whoareyouselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class WhoAreYouFragment_ViewBinding implements Unbinder {
  private WhoAreYouFragment target;

  /**
   * Keeps the next-arrow view so that unbind can still remove its click listener after the
   * fragment's ivNext field has been cleared.
   */
  private View view2131363140;

  public WhoAreYouFragment_ViewBinding(final WhoAreYouFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // and these fields must stay in step.
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.profileHolder, "field 'scrollView'", ScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // A single lookup gives both the ivNext field and the click handler, so the same view is cast,
    // stored and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_forth_arrow_next, "field 'ivNext' and method 'onButtonNextClick'");
    target.ivNext = Utils.castView(view, R.id.iv_forth_arrow_next, "field 'ivNext'", ImageView.class);
    view2131363140 = view;
    // The debouncing listener merges quick repeated taps into one onButtonNextClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNextClick();
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tvGuide, "field 'tvGuide'", TextView.class);
  }

  @Override
  public void unbind() {
    WhoAreYouFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later unbind fails the null check above.
    this.target = null;

    target.layoutFlow = null;
    target.scrollView = null;
    target.progressBar = null;
    target.ivNext = null;
    target.tvHeader = null;
    target.tvGuide = null;

    view2131363140.setOnClickListener(null);
    view2131363140 = null;
  }
}
