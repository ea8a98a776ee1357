/*
 * Binds the login screen's views to fields of a LoginActivity and routes clicks on five views to
 * its handler methods. The constructor looks up each view under the given root, stores it in the
 * activity, and keeps each clickable view in its own field. unbind reverses this by clearing the
 * activity's view fields and removing every click listener, so it must run exactly once after
 * construction.
 */
package com.belredex.allysian.presentation.auth.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these view fields holds one clickable view so that unbind can later detach its
   * listener. The logo has no counterpart field in the activity, so this is its only reference.
   */
  private View view7f0a0129;

  private View view7f0a012a;

  private View view7f0a0a7d;

  private View view7f0a04b7;

  private View view7f0a04ec;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view serves as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception instead of returning null when the id is absent
    // from the layout or has the wrong view type.
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'edtEmail'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onLoginButtonClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", AppCompatButton.class);
    view7f0a0129 = view;
    // The debouncing listener drops repeated clicks arriving in quick succession, so a double tap
    // triggers a single login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLoginOauth, "field 'btnLoginOauth' and method 'onLoginButtonOauthClick'");
    target.btnLoginOauth = Utils.castView(view, R.id.btnLoginOauth, "field 'btnLoginOauth'", AppCompatButton.class);
    view7f0a012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginButtonOauthClick();
      }
    });
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.backgroundLogin, "field 'ivBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'onClickForgotPassword'");
    target.tvForgotPassword = Utils.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'", AppCompatTextView.class);
    view7f0a0a7d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForgotPassword();
      }
    });
    target.llCredentional = Utils.findRequiredViewAsType(source, R.id.llCredentional, "field 'llCredentional'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClickClose'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    view7f0a04b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    // The logo is bound only for its click handler and is never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.ivLogoLogin, "method 'onLogoClick'");
    view7f0a04ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;
    target.edtPassword = null;
    target.btnLogin = null;
    target.btnLoginOauth = null;
    target.ivBackground = null;
    target.tvForgotPassword = null;
    target.llCredentional = null;
    target.ivClose = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it after unbinding.
    view7f0a0129.setOnClickListener(null);
    view7f0a0129 = null;
    view7f0a012a.setOnClickListener(null);
    view7f0a012a = null;
    view7f0a0a7d.setOnClickListener(null);
    view7f0a0a7d = null;
    view7f0a04b7.setOnClickListener(null);
    view7f0a04b7 = null;
    view7f0a04ec.setOnClickListener(null);
    view7f0a04ec = null;
  }
}
