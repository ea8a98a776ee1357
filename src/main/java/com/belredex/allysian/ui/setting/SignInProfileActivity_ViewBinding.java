/*
 * Binds SignInProfileActivity to its layout. It finds the password field and the cancel and OK
 * views and wires their clicks to onClickCancel and onClickOK. unbind clears the field and the
 * listeners, and can run only once.
 */
package com.belredex.allysian.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SignInProfileActivity_ViewBinding implements Unbinder {
  private SignInProfileActivity target;

  private View cancelView;

  private View okView;

  @UiThread
  public SignInProfileActivity_ViewBinding(SignInProfileActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInProfileActivity_ViewBinding(final SignInProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent. The quoted text names the member in that error.
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPasswordForSignIn, "field 'edtPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_alert_sign_in, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok_alert_sign_in, "method 'onClickOK'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOK();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInProfileActivity target = this.target;
    // A repeat unbind throws. The target is cleared before the field and listeners, so the binding
    // stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPassword = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
