/*
 * Binds the interest-editing activity to its layout with ButterKnife. The constructor looks up six
 * views and stores them in the activity's fields. It then attaches debounced click listeners to
 * four more views, which call the activity's cancel, menu, apply and menu-apply handlers. Each
 * clicked view is also kept in a field of its own, so unbind can later detach its listener. unbind
 * clears the activity's fields and those listeners, and it works once per binding; a second call
 * throws.
 */
package com.belredex.allysian.ui.user.setting.user_interest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class UserEditInterestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses it to detect a repeated call.
   */
  private UserEditInterestActivity target;

  /**
   * Kept only so unbind can remove the cancel listener; the other three view fields do the same
   * for the menu, apply and menu-apply views.
   */
  private View view7f0a0a37;

  private View view7f0a014f;

  private View view7f0a0a2c;

  private View view7f0a0a2b;

  public UserEditInterestActivity_ViewBinding(UserEditInterestActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserEditInterestActivity_ViewBinding(final UserEditInterestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout lacking any of these ids fails here at bind time.
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvSelectedItems = Utils.findRequiredViewAsType(source, R.id.tvSelectedItems, "field 'tvSelectedItems'", AppCompatTextView.class);
    target.tvMenuSelectedItems = Utils.findRequiredViewAsType(source, R.id.tvMenuSelectedItems, "field 'tvMenuSelectedItems'", AppCompatTextView.class);
    target.layoutHeaderSelectedInterest = Utils.findRequiredViewAsType(source, R.id.layout_header_selected_interest, "field 'layoutHeaderSelectedInterest'", LinearLayout.class);
    target.layoutHeaderMenuSelectedInterest = Utils.findRequiredViewAsType(source, R.id.layout_header_menu_selected_interest, "field 'layoutHeaderMenuSelectedInterest'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
    view7f0a0a37 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onMenuButtonClick'");
    view7f0a014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApplySelectedTag, "method 'onApplyClick'");
    view7f0a0a2c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApplyMenuSelectedTag, "method 'onMenuApplyClick'");
    view7f0a0a2b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuApplyClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserEditInterestActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of nulling
    // listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFlow = null;
    target.progressBar = null;
    target.tvSelectedItems = null;
    target.tvMenuSelectedItems = null;
    target.layoutHeaderSelectedInterest = null;
    target.layoutHeaderMenuSelectedInterest = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    view7f0a0a37.setOnClickListener(null);
    view7f0a0a37 = null;
    view7f0a014f.setOnClickListener(null);
    view7f0a014f = null;
    view7f0a0a2c.setOnClickListener(null);
    view7f0a0a2c = null;
    view7f0a0a2b.setOnClickListener(null);
    view7f0a0a2b = null;
  }
}
