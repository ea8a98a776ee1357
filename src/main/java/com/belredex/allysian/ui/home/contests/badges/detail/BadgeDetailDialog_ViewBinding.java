/*
 * Connects a BadgeDetailDialog to its inflated layout: the constructor looks up each view by id,
 * stores it in the dialog's fields, and wires three clickable views (close, redeem and tap-earn)
 * to the dialog's single onClick. The same three views are also kept in this object's own fields.
 * That lets unbind, which may be called once and only after construction, detach their listeners
 * and null every field the constructor set, leaving the dialog with no view references.
 */
package com.belredex.allysian.ui.home.contests.badges.detail;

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

public class BadgeDetailDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private BadgeDetailDialog target;

  /**
   * Close view (iv_Close), kept so unbind can remove its click listener.
   */
  private View view7f0a01dc;

  /**
   * Tap-earn button (badge_tap_earn_button), kept so unbind can remove its click listener.
   */
  private View view7f0a0212;

  /**
   * Redeem button (badge_detail_redeem_button), kept so unbind can remove its click listener.
   */
  private View view7f0a0485;

  /**
   * The dialog's layout must already be inside source. Each findRequiredView lookup throws
   * IllegalStateException naming the quoted field when the id is absent, and the AsType variants
   * also throw when the view is not of the requested class. A layout change that drops or retypes
   * one of these ids therefore fails here rather than later.
   */
  public BadgeDetailDialog_ViewBinding(BadgeDetailDialog target, View source) {
    this.target = target;

    // Reused for the three click targets below; each one is copied into its own field before its
    // listener is set.
    View view;
    target.titleContainer = Utils.findRequiredView(source, R.id.badge_detail_title_container, "field 'titleContainer'");
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.badge_detail_title_text_view, "field 'titleTextView'", TextView.class);
    target.descriptionPrizeTextView = Utils.findRequiredViewAsType(source, R.id.badge_detail_description_prize_text_view, "field 'descriptionPrizeTextView'", TextView.class);
    target.redeemedTextView = Utils.findRequiredViewAsType(source, R.id.tvRedeemed, "field 'redeemedTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.badge_detail_description_text_view, "field 'descriptionTextView'", TextView.class);
    target.badgeImageView = Utils.findRequiredViewAsType(source, R.id.badge_detail_main_image, "field 'badgeImageView'", ImageView.class);
    target.expireDateTextView = Utils.findRequiredViewAsType(source, R.id.badge_detail_expires_text_view, "field 'expireDateTextView'", TextView.class);
    target.promoCodeTextView = Utils.findRequiredViewAsType(source, R.id.badge_detail_promo_code, "field 'promoCodeTextView'", TextView.class);
    target.promoCodeView = Utils.findRequiredView(source, R.id.badge_detail_promo_code_container, "field 'promoCodeView'");
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurringView, "field 'blurringView'", BlurringView.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.iv_Background, "field 'backgroundImageView'", ImageView.class);
    target.ll_Redeem = Utils.findRequiredViewAsType(source, R.id.ll_Redeem, "field 'll_Redeem'", LinearLayout.class);
    target.llTapEarnPrizes = Utils.findRequiredViewAsType(source, R.id.ll_tap_earn_prizes, "field 'llTapEarnPrizes'", LinearLayout.class);
    target.progressView = Utils.findRequiredView(source, R.id.badge_detail_progress_layout, "field 'progressView'");
    target.trainingProgressBar = Utils.findRequiredViewAsType(source, R.id.badge_detail_training_progress_bar, "field 'trainingProgressBar'", ProgressBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.badge_detail_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.badgeAchievement = Utils.findRequiredViewAsType(source, R.id.ic_badge_achievement, "field 'badgeAchievement'", ImageView.class);
    target.percentView = Utils.findRequiredView(source, R.id.badge_detail_percent_frame, "field 'percentView'");
    target.percentTrainingTextView = Utils.findRequiredViewAsType(source, R.id.badge_detail_percent_text_view, "field 'percentTrainingTextView'", TextView.class);
    target.setTitleTextView = Utils.findRequiredViewAsType(source, R.id.badge_detail_set_title_text_view, "field 'setTitleTextView'", TextView.class);
    target.detailProgressTextView = Utils.findRequiredViewAsType(source, R.id.badge_detail_progress_detail_text, "field 'detailProgressTextView'", TextView.class);
    target.conditionTextView = Utils.findRequiredViewAsType(source, R.id.badge_detail_condition_text_view, "field 'conditionTextView'", TextView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.badge_bottom_sheet_view, "field 'bottomSheet'", BadgeBottomSheet.class);
    target.imageContainer = Utils.findRequiredView(source, R.id.badge_detail_image_container, "field 'imageContainer'");
    target.descriptionContainer = Utils.findRequiredView(source, R.id.badge_detail_description_container, "field 'descriptionContainer'");
    view = Utils.findRequiredView(source, R.id.iv_Close, "method 'onClick'");
    view7f0a01dc = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three targets route to the same onClick, which must tell them apart by the clicked
        // view's id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.badge_detail_redeem_button, "method 'onClick'");
    view7f0a0485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.badge_tap_earn_button, "method 'onClick'");
    view7f0a0212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local and then clears the field, so a second unbind call finds null
    // and throws IllegalStateException.
    BadgeDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContainer = null;
    target.titleTextView = null;
    target.descriptionPrizeTextView = null;
    target.redeemedTextView = null;
    target.descriptionTextView = null;
    target.badgeImageView = null;
    target.expireDateTextView = null;
    target.promoCodeTextView = null;
    target.promoCodeView = null;
    target.blurringView = null;
    target.backgroundImageView = null;
    target.ll_Redeem = null;
    target.llTapEarnPrizes = null;
    target.progressView = null;
    target.trainingProgressBar = null;
    target.progressBar = null;
    target.badgeAchievement = null;
    target.percentView = null;
    target.percentTrainingTextView = null;
    target.setTitleTextView = null;
    target.detailProgressTextView = null;
    target.conditionTextView = null;
    target.bottomSheet = null;
    target.imageContainer = null;
    target.descriptionContainer = null;

    // Each anonymous listener holds the dialog, so removing the listeners stops the views from
    // keeping the dialog reachable.
    view7f0a01dc.setOnClickListener(null);
    view7f0a01dc = null;
    view7f0a0485.setOnClickListener(null);
    view7f0a0485 = null;
    view7f0a0212.setOnClickListener(null);
    view7f0a0212 = null;
  }
}
