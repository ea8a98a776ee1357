/*
 * Wires SignUpSignInActivity's annotated fields and click handlers to the views under a root, and
 * reverses this in unbind. Each of the four clickable views (email, SMS, switch text and close) is
 * found once, cast into the target's field and given a DebouncingOnClickListener that forwards to
 * its handler. That view is also kept here so unbind can remove its listener. The other four
 * fields (background, title, logo and Facebook button) are only looked up and assigned. unbind may
 * run once: it clears the target reference, nulls all eight target fields, then detaches and drops
 * each kept view.
 */
package com.belredex.allysian.ui.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ScaleImageView;

public class SignUpSignInActivity_ViewBinding implements Unbinder {
  private SignUpSignInActivity target;

  /**
   * Kept only so unbind can detach the email button's listener; the next three fields do the same
   * for the SMS, switch text and close views.
   */
  private View view2131362059;

  private View view2131362065;

  private View view2131364251;

  private View view2131362999;

  public SignUpSignInActivity_ViewBinding(SignUpSignInActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpSignInActivity_ViewBinding(final SignUpSignInActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackgroundWelcome, "field 'ivBackground'", ScaleImageView.class);
    // One lookup serves both the field and the click binding; castView then checks the type and
    // fails with the field description if the view has another class.
    view = Utils.findRequiredView(source, R.id.btEmail, "field 'btEmail' and method 'onEmailClicked'");
    target.btEmail = Utils.castView(view, R.id.btEmail, "field 'btEmail'", AppCompatButton.class);
    view2131362059 = view;
    // Debounced, so rapid repeat taps run onEmailClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSms, "field 'btSms' and method 'onSmsClicked'");
    target.btSms = Utils.castView(view, R.id.btSms, "field 'btSms'", AppCompatButton.class);
    view2131362065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmsClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switchText, "field 'switchText' and method 'onSwitchTextClicked'");
    target.switchText = Utils.castView(view, R.id.switchText, "field 'switchText'", TextView.class);
    view2131364251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchTextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClickClose'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    view2131362999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    target.ivLogoSignUp = Utils.findRequiredViewAsType(source, R.id.ivLogoSignUp, "field 'ivLogoSignUp'", ImageView.class);
    // The Facebook button gets no click binding here; what it does comes from the callback
    // registered in onCreate.
    target.facebookLogin = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'facebookLogin'", LoginButton.class);
  }

  @Override
  public void unbind() {
    SignUpSignInActivity target = this.target;
    // Stops a second unbind, which would otherwise call methods on view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.btEmail = null;
    target.btSms = null;
    target.titleText = null;
    target.switchText = null;
    target.ivClose = null;
    target.ivLogoSignUp = null;
    target.facebookLogin = null;

    // Each listener is cleared before its reference is dropped, so the view stops calling into the
    // target.
    view2131362059.setOnClickListener(null);
    view2131362059 = null;
    view2131362065.setOnClickListener(null);
    view2131362065 = null;
    view2131364251.setOnClickListener(null);
    view2131364251 = null;
    view2131362999.setOnClickListener(null);
    view2131362999 = null;
  }
}
