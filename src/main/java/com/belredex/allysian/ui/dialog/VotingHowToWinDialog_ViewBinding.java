/*
 * Links VotingHowToWinDialog's annotated fields and its two clickable views to the inflated popup
 * layout, and releases them on unbind. The constructor looks up each view in source, which is the
 * root passed to ButterKnife.bind in onCreateView. It routes taps on the close icon and on the
 * terms text to the dialog's onClick, and unbind clears the same fields and listeners.
 */
package com.belredex.allysian.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;

public class VotingHowToWinDialog_ViewBinding implements Unbinder {
  private VotingHowToWinDialog target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View ivCloseView;

  private View termAndConditionsView;

  @UiThread
  public VotingHowToWinDialog_ViewBinding(final VotingHowToWinDialog target, View source) {
    this.target = target;

    View view;
    // iv_Close is both a bound field and a click target, so it is looked up once and then cast to
    // ImageView; if it is missing, the message names both uses.
    view = Utils.findRequiredView(source, R.id.iv_Close, "field 'iv_Close' and method 'onClick'");
    target.iv_Close = Utils.castView(view, R.id.iv_Close, "field 'iv_Close'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener suppresses rapid repeat taps before calling the dialog's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.txt_how_to_win_descript = Utils.findRequiredViewAsType(source, R.id.txt_how_to_win_descript, "field 'txt_how_to_win_descript'", TextView.class);
    target.txt_reward_popup_descript = Utils.findRequiredViewAsType(source, R.id.txt_reward_popup_descript, "field 'txt_reward_popup_descript'", TextView.class);
    target.txt_have_fun = Utils.findRequiredViewAsType(source, R.id.txt_have_fun, "field 'txt_have_fun'", TextView.class);
    target.ll_reward_popup_layout = Utils.findRequiredViewAsType(source, R.id.ll_reward_popup_layout, "field 'll_reward_popup_layout'", LinearLayout.class);
    target.iv_Photo = Utils.findRequiredViewAsType(source, R.id.iv_Photo, "field 'iv_Photo'", ImageView.class);
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurringView, "field 'blurringView'", BlurringView.class);
    // The terms text has no field in the dialog and is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tvTermAndConditions, "method 'onClick'");
    termAndConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VotingHowToWinDialog target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Close = null;
    target.tv_Title = null;
    target.txt_how_to_win_descript = null;
    target.txt_reward_popup_descript = null;
    target.txt_have_fun = null;
    target.ll_reward_popup_layout = null;
    target.iv_Photo = null;
    target.blurringView = null;

    // Detaching the listeners removes the path from these views back to the dialog through the
    // anonymous listeners.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    termAndConditionsView.setOnClickListener(null);
    termAndConditionsView = null;
  }
}
