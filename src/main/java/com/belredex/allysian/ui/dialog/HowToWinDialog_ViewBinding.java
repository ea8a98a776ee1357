/*
 * Connects HowToWinDialog's annotated fields and its close click to the views of its layout, and
 * undoes that link on unbind. The constructor finds each view by id, checks its type and stores it
 * on the dialog, then hooks the close icon to the dialog's onClick. unbind nulls the same fields
 * and removes the listener.
 */
package com.belredex.allysian.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class HowToWinDialog_ViewBinding implements Unbinder {
  private HowToWinDialog target;

  /**
   * Kept only so that unbind can remove the click listener from the close icon.
   */
  private View ivCloseView;

  @UiThread
  public HowToWinDialog_ViewBinding(HowToWinDialog target) {
    // When no source view is given, views are looked up in the dialog window's decor view, which
    // holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HowToWinDialog_ViewBinding(final HowToWinDialog target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.imageViewPhoto = Utils.findRequiredViewAsType(source, R.id.iv_Photo, "field 'imageViewPhoto'", ImageView.class);
    target.imageViewHowToWin = Utils.findRequiredViewAsType(source, R.id.img_how_to_win, "field 'imageViewHowToWin'", ImageView.class);
    target.progressBarImage = Utils.findRequiredViewAsType(source, R.id.progressBarImage, "field 'progressBarImage'", ProgressBar.class);
    target.txt_how_to_win_descript = Utils.findRequiredViewAsType(source, R.id.txt_how_to_win_descript, "field 'txt_how_to_win_descript'", TextView.class);
    target.layoutReward = Utils.findRequiredViewAsType(source, R.id.ll_reward_popup_layout, "field 'layoutReward'", LinearLayout.class);
    target.imageViewReward = Utils.findRequiredViewAsType(source, R.id.img_reward, "field 'imageViewReward'", ImageView.class);
    target.txt_reward_popup_descript = Utils.findRequiredViewAsType(source, R.id.txt_reward_popup_descript, "field 'txt_reward_popup_descript'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_Close, "method 'onClick'");
    ivCloseView = view;
    // The debouncing listener suppresses rapid repeat taps before passing the click to the
    // dialog's onClick.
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
    HowToWinDialog target = this.target;
    // A second unbind is rejected, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.imageViewPhoto = null;
    target.imageViewHowToWin = null;
    target.progressBarImage = null;
    target.txt_how_to_win_descript = null;
    target.layoutReward = null;
    target.imageViewReward = null;
    target.txt_reward_popup_descript = null;

    // Removing the listener stops the close icon from keeping the dialog reachable through the
    // anonymous listener.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
