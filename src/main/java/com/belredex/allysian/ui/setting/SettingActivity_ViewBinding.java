/*
 * Connects SettingActivity to its layout. The constructor looks up each required view, assigns the
 * annotated fields and attaches click listeners that call the matching activity methods, and
 * unbind reverses all of it. Views bound only for clicks are held in private fields so their
 * listeners can be removed later. Each binding serves one target, and after unbind the instance
 * cannot be reused.
 */
package com.belredex.allysian.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings were already
   * released.
   */
  private SettingActivity target;

  private View ivBackSettingView;

  private View tvTermView;

  private View logSendView;

  private View debugInfoView;

  private View changeLanguageView;

  private View layoutSettingEmailView;

  private View forgotPasswordView;

  private View layoutSettingPasswordView;

  private View layoutSettingPhoneView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // An activity binding searches the whole window from its decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, with or without a field.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error.
    target.tvCurrentLanguage = Utils.findRequiredViewAsType(source, R.id.tvCurrentLanguage, "field 'tvCurrentLanguage'", AppCompatTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmailSetting, "field 'tvEmail'", AppCompatTextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPasswordSetting, "field 'tvPassword'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhoneSetting, "field 'tvPhone'", AppCompatTextView.class);
    // A view that carries both a field and a click handler is found once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivBackSetting, "field 'ivBackSetting' and method 'onBack'");
    target.ivBackSetting = Utils.castView(view, R.id.ivBackSetting, "field 'ivBackSetting'", ImageView.class);
    ivBackSettingView = view;
    // DebouncingOnClickListener lets one click through and drops further clicks on any debounced
    // view until its posted reset runs, so a quick double tap does not call a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTerm, "field 'tvTerm' and method 'onTermClick'");
    target.tvTerm = Utils.castView(view, R.id.tvTerm, "field 'tvTerm'", AppCompatTextView.class);
    tvTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.log_send, "field 'logSend' and method 'logSendClick'");
    target.logSend = Utils.castView(view, R.id.log_send, "field 'logSend'", AppCompatButton.class);
    logSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_info, "field 'debugInfo' and method 'infoClick'");
    target.debugInfo = Utils.castView(view, R.id.debug_info, "field 'debugInfo'", AppCompatButton.class);
    debugInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoClick();
      }
    });
    // These two views have no handler, so only their fields are set.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvMessage1 = Utils.findRequiredViewAsType(source, R.id.tvMessage1, "field 'tvMessage1'", AppCompatTextView.class);
    // Rows with a handler but no field are kept only in private fields, so that unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.llChangeLanguage, "method 'onForwardChangeLanguage'");
    changeLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardChangeLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSettingEmail, "method 'onForwardChangeEmail'");
    layoutSettingEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardChangeEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "method 'onForgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSettingPassword, "method 'onChangePassword'");
    layoutSettingPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSettingPhone, "method 'onChangePhone'");
    layoutSettingPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding stops holding the activity before any other step
    // runs.
    this.target = null;

    target.tvCurrentLanguage = null;
    target.tvEmail = null;
    target.tvPassword = null;
    target.tvPhone = null;
    target.ivBackSetting = null;
    target.tvTerm = null;
    target.logSend = null;
    target.debugInfo = null;
    target.llContent = null;
    target.tvMessage1 = null;

    // Each listener refers to the target, so removing it drops that reference from the view. The
    // private field is then cleared.
    ivBackSettingView.setOnClickListener(null);
    ivBackSettingView = null;
    tvTermView.setOnClickListener(null);
    tvTermView = null;
    logSendView.setOnClickListener(null);
    logSendView = null;
    debugInfoView.setOnClickListener(null);
    debugInfoView = null;
    changeLanguageView.setOnClickListener(null);
    changeLanguageView = null;
    layoutSettingEmailView.setOnClickListener(null);
    layoutSettingEmailView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    layoutSettingPasswordView.setOnClickListener(null);
    layoutSettingPasswordView = null;
    layoutSettingPhoneView.setOnClickListener(null);
    layoutSettingPhoneView = null;
  }
}
