/*
 * Connects an ActionsDashboardLayout's view fields to views found under a source view and wires
 * click handlers to its callback methods, then undoes both on unbind. The constructor looks up
 * each view by resource id, filling optional fields that may stay null and required ones that must
 * exist. For eight clickable views it also keeps the view in a private field and attaches a
 * debouncing listener that forwards to the matching target method. unbind may run only once after
 * construction: it nulls every bound target field, detaches all eight listeners and drops its own
 * references.
 */
package com.belredex.allysian.ui.home.dashboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.belredex.allysian.R;

public final class ActionsDashboardLayout_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects that
   * bindings were already cleared.
   */
  private ActionsDashboardLayout target;

  /**
   * This and the seven fields below each keep one clickable view, only so that unbind can remove
   * the listener attached to it.
   */
  private View view7f0900e4;

  private View view7f090323;

  private View view7f0904bf;

  private View view7f090369;

  private View view7f0903f4;

  private View view7f0901be;

  private View view7f0901bd;

  private View view7f090275;

  /**
   * Uses the target itself as the root for every id lookup, so the target must be a View whose own
   * hierarchy contains the required ids.
   */
  public ActionsDashboardLayout_ViewBinding(ActionsDashboardLayout target) {
    this(target, target);
  }

  public ActionsDashboardLayout_ViewBinding(final ActionsDashboardLayout target, View source) {
    this.target = target;

    View view;
    // Optional lookups give null when the id is absent under source, so code in the target must
    // null-check these fields; the quoted text is used only in error messages.
    target.ivBrainBackGround = Utils.findOptionalViewAsType(source, R.id.ivBrain, "field 'ivBrainBackGround'", ImageView.class);
    target.ivLearn = Utils.findOptionalViewAsType(source, R.id.ivLearn, "field 'ivLearn'", ImageView.class);
    // Required lookup throws IllegalStateException when the id is missing; the same view is then
    // cast to CircularProgressBar, which fails if the layout declares another type there.
    view = Utils.findRequiredView(source, R.id.pb2Nutrition, "method 'onNutritionClick'");
    target.pbNutrition = Utils.castView(view, R.id.pb2Nutrition, "field 'pbNutrition'", CircularProgressBar.class);
    view7f0900e4 = view;
    // The debouncing listener drops clicks that come before it re-enables itself, so a quick
    // double tap calls onNutritionClick once; the clicked view passed as p0 is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNutritionClick();
      }
    });
    target.txtNutritionValue = Utils.findOptionalViewAsType(source, R.id.txtNutritionValue, "field 'txtNutritionValue'", AppCompatTextView.class);
    target.pbLearn = Utils.findOptionalViewAsType(source, R.id.pbLearn, "field 'pbLearn'", CircularProgressBar.class);
    target.txtLearnValue = Utils.findOptionalViewAsType(source, R.id.txtLearnValue, "field 'txtLearnValue'", AppCompatTextView.class);
    // Daily, weekly and monthly bars follow the nutrition pattern: required view, cast into its
    // field, kept for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.pbDaily, "method 'onDailyClick'");
    target.pbDaily = Utils.castView(view, R.id.pbDaily, "field 'pbDaily'", CircularProgressBar.class);
    view7f090323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDailyClick();
      }
    });
    target.txtDailyValue = Utils.findOptionalViewAsType(source, R.id.txtDailyValue, "field 'txtDailyValue'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.pbWeekly, "method 'onWeeklyClick'");
    target.pbWeekly = Utils.castView(view, R.id.pbWeekly, "field 'pbWeekly'", CircularProgressBar.class);
    view7f0904bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeeklyClick();
      }
    });
    target.txtWeeklyValue = Utils.findOptionalViewAsType(source, R.id.txtWeeklyValue, "field 'txtWeeklyValue'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.pbMonthly, "method 'onMonthlyClick'");
    target.pbMonthly = Utils.castView(view, R.id.pbMonthly, "field 'pbMonthly'", CircularProgressBar.class);
    view7f090369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthlyClick();
      }
    });
    target.txtMonthlyValue = Utils.findOptionalViewAsType(source, R.id.txtMonthlyValue, "field 'txtMonthlyValue'", AppCompatTextView.class);
    target.ivDaily = Utils.findOptionalViewAsType(source, R.id.ivDaily, "field 'ivDaily'", ImageView.class);
    // The training row is bound as a LinearLayout, so a different view class under llTraining
    // makes the cast throw.
    view = Utils.findRequiredView(source, R.id.llTraining, "method 'onTrainingClick'");
    target.llTraining = Utils.castView(view, R.id.llTraining, "field 'llTraining'", LinearLayout.class);
    view7f0903f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrainingClick();
      }
    });
    target.imgLearn = Utils.findOptionalViewAsType(source, R.id.imgLearn, "field 'imgLearn'", ImageView.class);
    target.fmLearn = Utils.findOptionalViewAsType(source, R.id.fmLearn, "field 'fmLearn'", FrameLayout.class);
    target.flDashBoardAllysian = Utils.findOptionalViewAsType(source, R.id.flDashBoardAllysian, "field 'flDashBoardAllysian'", FrameLayout.class);
    target.flDashBoardWhiteLabel = Utils.findOptionalViewAsType(source, R.id.flDashBoardWhiteLabel, "field 'flDashBoardWhiteLabel'", FrameLayout.class);
    // Both action rows forward to the same comingSoonAction, and the clicked view is not passed
    // on, so the handler cannot tell which row was tapped.
    view = Utils.findRequiredView(source, R.id.ll_action_one_level, "field 'actionOneLevelView' and method 'comingSoonAction'");
    target.actionOneLevelView = Utils.castView(view, R.id.ll_action_one_level, "field 'actionOneLevelView'", LinearLayout.class);
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comingSoonAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_action_second_level, "field 'actionSecondLevelView' and method 'comingSoonAction'");
    target.actionSecondLevelView = Utils.castView(view, R.id.ll_action_second_level, "field 'actionSecondLevelView'", LinearLayout.class);
    view7f0901bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comingSoonAction();
      }
    });
    target.ivBackgroundDashBoard = Utils.findOptionalViewAsType(source, R.id.ivBackgroundDashBoard, "field 'ivBackgroundDashBoard'", ImageView.class);
    target.llActionDashBoard = Utils.findOptionalViewAsType(source, R.id.llActionDashBoard, "field 'llActionDashBoard'", LinearLayout.class);
    target.txtTitleActionBoard = Utils.findOptionalViewAsType(source, R.id.txtTitleActionBoard, "field 'txtTitleActionBoard'", AppCompatTextView.class);
    // Required but kept as a plain View with no cast, so any view type with this id is accepted.
    target.actionLayoutAllysian = Utils.findRequiredView(source, R.id.item_brain_enhancing_actions_layout, "field 'actionLayoutAllysian'");
    target.bussinessActionView = Utils.findRequiredView(source, R.id.llBusinessAction, "field 'bussinessActionView'");
    // llLearn gets only a click listener and no target field; the only reference to it is
    // view7f090275, kept for unbind.
    view = Utils.findRequiredView(source, R.id.llLearn, "method 'onLearnClick'");
    view7f090275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLearnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActionsDashboardLayout target = this.target;
    // A second unbind throws here instead of hitting the already nulled listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so later unbind calls see the cleared state.
    this.target = null;

    // Dropping these references lets the target stop holding views once it is no longer bound; any
    // later access to these fields sees null.
    target.ivBrainBackGround = null;
    target.ivLearn = null;
    target.pbNutrition = null;
    target.txtNutritionValue = null;
    target.pbLearn = null;
    target.txtLearnValue = null;
    target.pbDaily = null;
    target.txtDailyValue = null;
    target.pbWeekly = null;
    target.txtWeeklyValue = null;
    target.pbMonthly = null;
    target.txtMonthlyValue = null;
    target.ivDaily = null;
    target.llTraining = null;
    target.imgLearn = null;
    target.fmLearn = null;
    target.flDashBoardAllysian = null;
    target.flDashBoardWhiteLabel = null;
    target.actionOneLevelView = null;
    target.actionSecondLevelView = null;
    target.ivBackgroundDashBoard = null;
    target.llActionDashBoard = null;
    target.txtTitleActionBoard = null;
    target.actionLayoutAllysian = null;
    target.bussinessActionView = null;

    // Listeners are removed so a click after unbind cannot reach target methods whose view fields
    // are now null; each listener holds the target, so removing them also ends that reference.
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f090323.setOnClickListener(null);
    view7f090323 = null;
    view7f0904bf.setOnClickListener(null);
    view7f0904bf = null;
    view7f090369.setOnClickListener(null);
    view7f090369 = null;
    view7f0903f4.setOnClickListener(null);
    view7f0903f4 = null;
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
    view7f090275.setOnClickListener(null);
    view7f090275 = null;
  }
}
