/*
 * Looks up SignUpActivity's six view fields and sends taps on the terms text, the close icon and
 * the sign-up button to onTermClick, onClickClose and onSignUpButtonClick through debouncing
 * listeners. unbind reverses this once: it clears the fields, removes the three listeners, and
 * throws IllegalStateException if called again.
 */
package com.belredex.allysian.presentation.auth.signup;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * One field is kept per clicked view so that unbind can remove its listener. The close icon and
   * sign-up button are held only here, because the activity has no fields for them.
   */
  private View view2131364630;

  private View view2131362999;

  private View view2131364133;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // The activity form looks views up from the window's decor view, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.sign_up_name, "field 'edtName'", AppCompatEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.sign_up_email, "field 'edtEmail'", AppCompatEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.sign_up_password, "field 'edtPassword'", AppCompatEditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.sign_up_confirm_password, "field 'edtConfirmPassword'", AppCompatEditText.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    // A single lookup serves both the tvTerm field and the onTermClick handler.
    view = Utils.findRequiredView(source, R.id.tvTerm, "field 'tvTerm' and method 'onTermClick'");
    target.tvTerm = Utils.castView(view, R.id.tvTerm, "field 'tvTerm'", AppCompatTextView.class);
    view2131364630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermClick();
      }
    });
    // The close icon is only given a listener and is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickClose'");
    view2131362999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_btn_sign_up, "method 'onSignUpButtonClick'");
    view2131364133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails the null check above.
    this.target = null;

    target.edtName = null;
    target.edtEmail = null;
    target.edtPassword = null;
    target.edtConfirmPassword = null;
    target.ivBackground = null;
    target.tvTerm = null;

    view2131364630.setOnClickListener(null);
    view2131364630 = null;
    view2131362999.setOnClickListener(null);
    view2131362999 = null;
    view2131364133.setOnClickListener(null);
    view2131364133 = null;
  }
}
