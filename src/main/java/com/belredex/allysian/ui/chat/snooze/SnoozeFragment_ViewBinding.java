/*
 * Connects SnoozeFragment to its inflated layout, as ButterKnife.bind(this, view) does for that
 * fragment. The constructor finds each required view in the source view, fills the fragment's two
 * view fields and gives each tappable layout a listener that calls the matching fragment method.
 * unbind reverses this once: it nulls the fragment fields, removes the listeners and forgets the
 * views. A second unbind throws.
 */
package com.belredex.allysian.ui.chat.snooze;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;

public class SnoozeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind nulls it first, so it also marks whether the
   * bindings are still live.
   */
  private SnoozeFragment target;

  /**
   * This field and the six like it keep a view that received a click listener, so unbind can
   * detach that listener. Each one matches the listener set right after it is stored.
   */
  private View view7f0a0576;

  private View view7f0a058a;

  private View view7f0a0558;

  private View view7f0a0556;

  private View view7f0a057e;

  private View view7f0a0579;

  private View view7f0a0421;

  public SnoozeFragment_ViewBinding(final SnoozeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not of the given class. The
    // quoted text names the field in that error.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurringView, "field 'blurringView'", BlurringView.class);
    view = Utils.findRequiredView(source, R.id.layoutLateToday, "method 'tappedOnLateToday'");
    view7f0a0576 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // tappedOnLateToday once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnLateToday();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTomorrow, "method 'tappedOnTomorrow'");
    view7f0a058a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnTomorrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout7Day, "method 'tappedOn7Day'");
    view7f0a0558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOn7Day();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout30Day, "method 'tappedOn30Day'");
    view7f0a0556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOn30Day();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPickDate, "method 'tappedOnPickDate'");
    view7f0a057e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnPickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutNextMsg, "method 'tappedOnNextMsg'");
    view7f0a0579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnNextMsg();
      }
    });
    // The close icon's listener leads to dismiss() in the fragment. The other listeners call the
    // fragment's tapped methods in the same way.
    view = Utils.findRequiredView(source, R.id.imvClose, "method 'tappedOnClose'");
    view7f0a0421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnClose();
      }
    });
  }

  @Override
  public void unbind() {
    SnoozeFragment target = this.target;
    // Guards against a second unbind. The fields below would already be null, so the
    // setOnClickListener calls would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets it drop its references to the layout's views after
    // unbind.
    target.checkBox = null;
    target.blurringView = null;

    // Each listener is an anonymous class that captures target. Clearing it stops the view from
    // keeping the fragment reachable and from calling into it after unbind.
    view7f0a0576.setOnClickListener(null);
    view7f0a0576 = null;
    view7f0a058a.setOnClickListener(null);
    view7f0a058a = null;
    view7f0a0558.setOnClickListener(null);
    view7f0a0558 = null;
    view7f0a0556.setOnClickListener(null);
    view7f0a0556 = null;
    view7f0a057e.setOnClickListener(null);
    view7f0a057e = null;
    view7f0a0579.setOnClickListener(null);
    view7f0a0579 = null;
    view7f0a0421.setOnClickListener(null);
    view7f0a0421 = null;
  }
}
