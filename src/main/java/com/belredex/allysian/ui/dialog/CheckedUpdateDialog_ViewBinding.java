/*
 * Connects CheckedUpdateDialog's annotated fields and its onClick method to the views of an
 * inflated layout, and undoes that on unbind. The constructor looks up each id in the source view
 * and fails if one is missing or has the wrong type. It then wires the three buttons to forward
 * clicks to the dialog. The three View fields keep those buttons so that unbind can detach their
 * listeners after it clears the dialog's own fields.
 */
package com.belredex.allysian.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;

public class CheckedUpdateDialog_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses its null state to detect a second call.
   */
  private CheckedUpdateDialog target;

  private View view2131364676;

  private View view2131364677;

  private View view2131364685;

  public CheckedUpdateDialog_ViewBinding(final CheckedUpdateDialog target, View source) {
    this.target = target;

    View view;
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tv_Content = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'tv_Content'", TextView.class);
    // The raw View is fetched first because the same reference is needed both for the cast field
    // and for attaching and later removing the click listener.
    view = Utils.findRequiredView(source, R.id.tv_Go_To_Store, "field 'tv_Go_To_Store' and method 'onClick'");
    target.tv_Go_To_Store = Utils.castView(view, R.id.tv_Go_To_Store, "field 'tv_Go_To_Store'", TextView.class);
    view2131364676 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurringView, "field 'blurringView'", BlurringView.class);
    target.ln_Alert = Utils.findRequiredViewAsType(source, R.id.ln_Alert, "field 'ln_Alert'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Ignore, "field 'tv_Ignore' and method 'onClick'");
    target.tv_Ignore = Utils.castView(view, R.id.tv_Ignore, "field 'tv_Ignore'", TextView.class);
    view2131364677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Show, "field 'tv_Show' and method 'onClick'");
    target.tv_Show = Utils.castView(view, R.id.tv_Show, "field 'tv_Show'", TextView.class);
    view2131364685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckedUpdateDialog target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.tv_Content = null;
    target.tv_Go_To_Store = null;
    target.blurringView = null;
    target.ln_Alert = null;
    target.tv_Ignore = null;
    target.tv_Show = null;

    // Removing the listeners stops the buttons from holding references back to the dialog through
    // the anonymous classes.
    view2131364676.setOnClickListener(null);
    view2131364676 = null;
    view2131364677.setOnClickListener(null);
    view2131364677 = null;
    view2131364685.setOnClickListener(null);
    view2131364685 = null;
  }
}
