/*
 * Assigns AppSharingTopWinnerView's podium fields from views found under a root, and clears them
 * again on unbind. The constructor resolves each id and stores it in the matching field. unbind
 * nulls the same fields and drops the target. A required view that is missing or of the wrong type
 * makes the lookup throw during binding, with the field named in the message.
 */
package com.belredex.allysian.ui.home.contests.appsharing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;

public class AppSharingTopWinnerView_ViewBinding implements Unbinder {
  private AppSharingTopWinnerView target;

  @UiThread
  public AppSharingTopWinnerView_ViewBinding(AppSharingTopWinnerView target) {
    // Uses the target itself as the root to search, for a view that holds its own children.
    this(target, target);
  }

  @UiThread
  public AppSharingTopWinnerView_ViewBinding(AppSharingTopWinnerView target, View source) {
    this.target = target;

    // The quoted text is used only in the error message when the lookup fails.
    target.totalWinnerTextView = Utils.findRequiredViewAsType(source, R.id.share_contest_home_profile_total_winner_text_view, "field 'totalWinnerTextView'", TextView.class);
    // These three are taken as plain View, so any view type is accepted for those ids.
    target.numberOneView = Utils.findRequiredView(source, R.id.share_contest_home_profile_number_one_view, "field 'numberOneView'");
    target.numberTwoView = Utils.findRequiredView(source, R.id.share_contest_home_profile_number_two_view, "field 'numberTwoView'");
    target.numberThreeView = Utils.findRequiredView(source, R.id.share_contest_home_profile_number_three_view, "field 'numberThreeView'");
    target.numberOneTextView = Utils.findRequiredViewAsType(source, R.id.share_contest_home_profile_number_one_text_view, "field 'numberOneTextView'", TextView.class);
    target.numberTwoTextView = Utils.findRequiredViewAsType(source, R.id.share_contest_home_profile_number_two_text_view, "field 'numberTwoTextView'", TextView.class);
    target.numberThreeTextView = Utils.findRequiredViewAsType(source, R.id.share_contest_home_profile_number_three_text_view, "field 'numberThreeTextView'", TextView.class);
    target.numberOneImageView = Utils.findRequiredViewAsType(source, R.id.share_contest_home_profile_number_one_image_view, "field 'numberOneImageView'", ImageView.class);
    target.numberTwoImageView = Utils.findRequiredViewAsType(source, R.id.share_contest_home_profile_number_two_image_view, "field 'numberTwoImageView'", ImageView.class);
    target.numberThreeImageView = Utils.findRequiredViewAsType(source, R.id.share_contest_home_profile_number_three_image_view, "field 'numberThreeImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSharingTopWinnerView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields set in the constructor; a field added there needs a matching line
    // here.
    target.totalWinnerTextView = null;
    target.numberOneView = null;
    target.numberTwoView = null;
    target.numberThreeView = null;
    target.numberOneTextView = null;
    target.numberTwoTextView = null;
    target.numberThreeTextView = null;
    target.numberOneImageView = null;
    target.numberTwoImageView = null;
    target.numberThreeImageView = null;
  }
}
