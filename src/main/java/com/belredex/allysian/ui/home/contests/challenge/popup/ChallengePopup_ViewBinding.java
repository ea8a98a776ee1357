/*
 * Connects a ChallengePopup's eleven view fields to views under its root and sends clicks on the
 * close and terms views to the popup's onClick. Every lookup is required, so the constructor
 * throws if the inflated layout lacks any of these ids. unbind nulls the fields and removes both
 * listeners. A second call to unbind throws.
 */
package com.belredex.allysian.ui.home.contests.challenge.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.utils.RoundedImageView;

public class ChallengePopup_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private ChallengePopup target;

  /**
   * The close view is kept only so unbind can remove its listener; the popup has no field for it.
   */
  private View view2131363127;

  /**
   * The terms view is kept for the same reason.
   */
  private View view2131364631;

  public ChallengePopup_ViewBinding(final ChallengePopup target, View source) {
    this.target = target;

    View view;
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.imageViewPhoto = Utils.findRequiredViewAsType(source, R.id.iv_Photo, "field 'imageViewPhoto'", RoundedImageView.class);
    target.imageViewHowToWin = Utils.findRequiredViewAsType(source, R.id.img_how_to_win, "field 'imageViewHowToWin'", ImageView.class);
    target.txt_how_to_win_descript = Utils.findRequiredViewAsType(source, R.id.txt_how_to_win_descript, "field 'txt_how_to_win_descript'", TextView.class);
    target.txt_have_fun = Utils.findRequiredViewAsType(source, R.id.txt_have_fun, "field 'txt_have_fun'", TextView.class);
    target.layoutReward = Utils.findRequiredViewAsType(source, R.id.ll_reward_popup_layout, "field 'layoutReward'", LinearLayout.class);
    target.llHowToWin = Utils.findRequiredViewAsType(source, R.id.llHowToWin, "field 'llHowToWin'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.imageViewReward = Utils.findRequiredViewAsType(source, R.id.img_reward, "field 'imageViewReward'", ImageView.class);
    target.txt_reward_popup_descript = Utils.findRequiredViewAsType(source, R.id.txt_reward_popup_descript, "field 'txt_reward_popup_descript'", TextView.class);
    target.mBlurringView = Utils.findRequiredViewAsType(source, R.id.blurringView, "field 'mBlurringView'", BlurringView.class);
    // The close view is looked up only to attach a listener; it is never stored on the popup.
    view = Utils.findRequiredView(source, R.id.iv_Close, "method 'onClick'");
    view2131363127 = view;
    // Debounced so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTermAndConditions, "method 'onClick'");
    view2131364631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChallengePopup target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.imageViewPhoto = null;
    target.imageViewHowToWin = null;
    target.txt_how_to_win_descript = null;
    target.txt_have_fun = null;
    target.layoutReward = null;
    target.llHowToWin = null;
    target.pbLoading = null;
    target.imageViewReward = null;
    target.txt_reward_popup_descript = null;
    target.mBlurringView = null;

    // Removing the listeners drops their references to the popup, so the views no longer keep it
    // reachable.
    view2131363127.setOnClickListener(null);
    view2131363127 = null;
    view2131364631.setOnClickListener(null);
    view2131364631 = null;
  }
}
