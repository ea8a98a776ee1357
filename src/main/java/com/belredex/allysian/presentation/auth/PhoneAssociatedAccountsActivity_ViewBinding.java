/*
 * Connects PhoneAssociatedAccountsActivity to its layout: it looks up the account list view and
 * sends clicks on the continue button and the switch text to onClickContinue and onClickSignUp. It
 * keeps the two clicked views so unbind can remove their listeners and clear every reference.
 */
package com.belredex.allysian.presentation.auth;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class PhoneAssociatedAccountsActivity_ViewBinding implements Unbinder {
  private PhoneAssociatedAccountsActivity target;

  private View view7f0a0204;

  private View view7f0a099b;

  public PhoneAssociatedAccountsActivity_ViewBinding(PhoneAssociatedAccountsActivity target) {
    // Uses the window's decor view as the root for lookups, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneAssociatedAccountsActivity_ViewBinding(final PhoneAssociatedAccountsActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw, with a message naming the field or method, when the view is
    // missing or of the wrong type.
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.continueButton, "method 'onClickContinue'");
    view7f0a0204 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // credential requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.switchText, "method 'onClickSignUp'");
    view7f0a099b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignUp();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneAssociatedAccountsActivity target = this.target;
    // unbind can run only once; target is set to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userList = null;

    // Removing the listeners and dropping the views stops them from holding on to the activity
    // after unbinding.
    view7f0a0204.setOnClickListener(null);
    view7f0a0204 = null;
    view7f0a099b.setOnClickListener(null);
    view7f0a099b = null;
  }
}
