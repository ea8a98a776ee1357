/*
 * Binds the views of the phone two-factor screen's layout into fields of
 * PhoneTwoFactorAuthActivity and sends clicks on the next, close and resend views to its handler
 * methods. The constructor looks up each id under a source view, casts it to the field's type and
 * stores it on the activity. It also keeps the three clicked views so that unbind can detach their
 * listeners. unbind clears the activity's fields and those listeners, and a binding can be unbound
 * only once.
 */
package com.belredex.allysian.presentation.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class PhoneTwoFactorAuthActivity_ViewBinding implements Unbinder {
  private PhoneTwoFactorAuthActivity target;

  /**
   * Kept only so unbind can remove the listener from this view. The activity also holds the same
   * view as btnAction.
   */
  private View btnNextView;

  private View ivCloseView;

  /**
   * The resend view has no field on the activity, so unbind can reach it only through this
   * reference.
   */
  private View btnResendView;

  @UiThread
  public PhoneTwoFactorAuthActivity_ViewBinding(PhoneTwoFactorAuthActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneTwoFactorAuthActivity_ViewBinding(final PhoneTwoFactorAuthActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent. A
    // layout without btnNext therefore fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnAction' and method 'onClickActionButton'");
    target.btnAction = Utils.castView(view, R.id.btnNext, "field 'btnAction'", Button.class);
    btnNextView = view;
    // The debouncing listener ignores a rapid second click, so a double tap does not run
    // onClickActionButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActionButton();
      }
    });
    target.viewPagePhone = Utils.findRequiredView(source, R.id.page_phone, "field 'viewPagePhone'");
    target.viewPageVerification = Utils.findRequiredView(source, R.id.page_verification, "field 'viewPageVerification'");
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClickClose'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.backgroundLogin, "field 'ivBackground'", ImageView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", AppCompatTextView.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.sign_up_name, "field 'inputName'", AppCompatEditText.class);
    target.separator = Utils.findRequiredViewAsType(source, R.id.separator, "field 'separator'", LinearLayout.class);
    target.countryCodeSpinner = Utils.findRequiredViewAsType(source, R.id.countryCodeSpinner, "field 'countryCodeSpinner'", Spinner.class);
    // Only a listener is bound here; the resend view is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.btnResend, "method 'onClickResend'");
    btnResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneTwoFactorAuthActivity target = this.target;
    // Reading the target and then nulling it makes a second unbind throw here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAction = null;
    target.viewPagePhone = null;
    target.viewPageVerification = null;
    target.ivLogo = null;
    target.ivClose = null;
    target.ivBackground = null;
    target.tvTerm = null;
    target.inputName = null;
    target.separator = null;
    target.countryCodeSpinner = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnResendView.setOnClickListener(null);
    btnResendView = null;
  }
}
