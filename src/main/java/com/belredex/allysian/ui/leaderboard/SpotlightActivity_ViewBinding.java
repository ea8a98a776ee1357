/*
 * Binds the spotlight screen's views to the activity's fields and routes taps on the profile
 * photo, the action button and the close button to the activity's handlers. The constructor finds
 * every view by id and fails on a missing one. The three clickable views are also kept in fields
 * here, so unbind can remove their click listeners after nulling the activity's fields. Taps go
 * through a debouncing listener, so taps that follow each other too closely are dropped.
 */
package com.belredex.allysian.ui.leaderboard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belredex.allysian.R;

public class SpotlightActivity_ViewBinding implements Unbinder {
  private SpotlightActivity target;

  /**
   * The profile photo view, kept so unbind can detach its click listener.
   */
  private View view2131363274;

  /**
   * The action button view, kept for the same reason.
   */
  private View view2131363280;

  /**
   * The close button view; the activity itself has no field for it.
   */
  private View view2131363287;

  @UiThread
  public SpotlightActivity_ViewBinding(SpotlightActivity target) {
    // Searches the whole window's decor view, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpotlightActivity_ViewBinding(final SpotlightActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and used twice: it is cast into the activity's field, and it gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.spotlight_profile_iv, "field 'spotlightIv' and method 'onProfilePhotoClick'");
    target.spotlightIv = Utils.castView(view, R.id.spotlight_profile_iv, "field 'spotlightIv'", ImageView.class);
    view2131363274 = view;
    // The anonymous listener holds on to the activity until unbind removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfilePhotoClick();
      }
    });
    target.spotlightNameTv = Utils.findRequiredViewAsType(source, R.id.spotlight_name_tv, "field 'spotlightNameTv'", AppCompatTextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.spotlight_title_tv, "field 'titleTv'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.spotlight_description_tv, "field 'descriptionTextView'", TextView.class);
    target.spotlightSponsoredTv = Utils.findRequiredViewAsType(source, R.id.spotlight_sponsored_by_tv, "field 'spotlightSponsoredTv'", AppCompatTextView.class);
    target.spotlightSponsorIv = Utils.findRequiredViewAsType(source, R.id.spotlight_sponsored_by_iv, "field 'spotlightSponsorIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.spotlight_action_button, "field 'actionButton' and method 'onActionButtonClick'");
    target.actionButton = Utils.castView(view, R.id.spotlight_action_button, "field 'actionButton'", Button.class);
    view2131363280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick();
      }
    });
    target.statActionCell = Utils.findRequiredViewAsType(source, R.id.spotlight_stat_score, "field 'statActionCell'", LinearLayout.class);
    target.statCellScoreTv = Utils.findRequiredViewAsType(source, R.id.item_spotlight_stat_score, "field 'statCellScoreTv'", AppCompatTextView.class);
    target.statCellTitleTv = Utils.findRequiredViewAsType(source, R.id.item_spotlight_stat_title, "field 'statCellTitleTv'", AppCompatTextView.class);
    target.statIv = Utils.findRequiredViewAsType(source, R.id.item_spotlight_stat_iv, "field 'statIv'", ImageView.class);
    target.statScoresTitle = Utils.findRequiredViewAsType(source, R.id.spotlight_stat_scores_title, "field 'statScoresTitle'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.spotlight_progress_bar, "field 'progressBar'", ProgressBar.class);
    // The close button is bound only for its click, so no field of the activity is set here.
    view = Utils.findRequiredView(source, R.id.spotlight_close_btn, "method 'onCloseClick'");
    view2131363287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotlightActivity target = this.target;
    // A second unbind throws here, before the stored views are touched, so they are only used
    // while still set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spotlightIv = null;
    target.spotlightNameTv = null;
    target.titleTv = null;
    target.descriptionTextView = null;
    target.spotlightSponsoredTv = null;
    target.spotlightSponsorIv = null;
    target.actionButton = null;
    target.statActionCell = null;
    target.statCellScoreTv = null;
    target.statCellTitleTv = null;
    target.statIv = null;
    target.statScoresTitle = null;
    target.progressBar = null;

    // Detaching the listeners stops the views from calling into the activity after unbind.
    view2131363274.setOnClickListener(null);
    view2131363274 = null;
    view2131363280.setOnClickListener(null);
    view2131363280 = null;
    view2131363287.setOnClickListener(null);
    view2131363287 = null;
  }
}
