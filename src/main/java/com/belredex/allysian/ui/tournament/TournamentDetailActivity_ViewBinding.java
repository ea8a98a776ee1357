/*
 * Wires the tournament detail screen's views into the fields of a TournamentDetailActivity and
 * sends clicks on the back icon and three radio buttons to the activity's handler methods. The
 * constructor looks up each view by id and stops at the first one that is missing or of the wrong
 * type. It also keeps the four clickable views in fields of its own. unbind reverses this once: it
 * clears the activity's view fields and detaches the listeners, so it must follow the constructor
 * and may run only once.
 */
package com.belredex.allysian.ui.tournament;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class TournamentDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private TournamentDetailActivity target;

  /**
   * The back icon is kept here, apart from target.ivBack, so unbind can still detach its listener
   * after the activity's fields have been nulled.
   */
  private View view65;

  /**
   * Plays the same role for rbOne; view40 and view69 below hold rbTwo and rbThree.
   */
  private View view70;

  private View view40;

  private View view69;

  public TournamentDetailActivity_ViewBinding(TournamentDetailActivity target) {
    // Searches the whole window decor view, so the ids are only found once the activity's content
    // view has been set; called any earlier, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is declared final because each anonymous click listener below captures it.
   */
  public TournamentDetailActivity_ViewBinding(final TournamentDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source or the view is not of the given class, so binding stops at the first mismatch.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.rlHeaderContestDetails = Utils.findRequiredViewAsType(source, R.id.rlHeaderContestDetails, "field 'rlHeaderContestDetails'", RelativeLayout.class);
    // The back icon needs both a field and a listener, so it is fetched as a plain View and cast
    // separately, and the uncast reference is stored in view65.
    View view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view65 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the current one has been
    // handled, so a quick double tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    // Field tvSubTitle binds to the id tvSubtitle, whose letter case differs; renaming either one
    // must keep the two matched.
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubTitle'", AppCompatTextView.class);
    target.btnOverflow = Utils.findRequiredViewAsType(source, R.id.btnOverflow, "field 'btnOverflow'", AppCompatImageButton.class);
    target.tvRoundTitle = Utils.findRequiredViewAsType(source, R.id.tvRoundTitle, "field 'tvRoundTitle'", AppCompatTextView.class);
    target.llTimerDays = Utils.findRequiredViewAsType(source, R.id.llTimerDays, "field 'llTimerDays'", LinearLayout.class);
    target.tvDaysCount = Utils.findRequiredViewAsType(source, R.id.tvDaysCount, "field 'tvDaysCount'", AppCompatTextView.class);
    target.llTimerHour = Utils.findRequiredViewAsType(source, R.id.llTimerHour, "field 'llTimerHour'", LinearLayout.class);
    target.tvHourCount = Utils.findRequiredViewAsType(source, R.id.tvHourCount, "field 'tvHourCount'", AppCompatTextView.class);
    target.llTimerMin = Utils.findRequiredViewAsType(source, R.id.llTimerMin, "field 'llTimerMin'", LinearLayout.class);
    target.tvMinuteCount = Utils.findRequiredViewAsType(source, R.id.tvMinuteCount, "field 'tvMinuteCount'", AppCompatTextView.class);
    target.llTimerSec = Utils.findRequiredViewAsType(source, R.id.llTimerSec, "field 'llTimerSec'", LinearLayout.class);
    target.tvSecondCount = Utils.findRequiredViewAsType(source, R.id.tvSecondCount, "field 'tvSecondCount'", AppCompatTextView.class);
    target.llSponsoredBy = Utils.findRequiredViewAsType(source, R.id.llSponsoredBy, "field 'llSponsoredBy'", LinearLayout.class);
    target.tvSponsoredBy = Utils.findRequiredViewAsType(source, R.id.tvSponsoredBy, "field 'tvSponsoredBy'", AppCompatTextView.class);
    target.ivSponsorLogo = Utils.findRequiredViewAsType(source, R.id.ivSponsorLogo, "field 'ivSponsorLogo'", ImageView.class);
    target.segmentedTabs = Utils.findRequiredViewAsType(source, R.id.segmentedTabs, "field 'segmentedTabs'", SegmentedGroup.class);
    // The local view is reused here; the back-icon reference already lives in view65, so
    // overwriting the local loses nothing.
    view = Utils.findRequiredView(source, R.id.rbOne, "field 'rbOne' and method 'onRBOneClicked'");
    target.rbOne = Utils.castView(view, R.id.rbOne, "field 'rbOne'", RadioButton.class);
    view70 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRBOneClicked();
      }
    });
    View view0 = Utils.findRequiredView(source, R.id.rbTwo, "field 'rbTwo' and method 'onRBTwoClicked'");
    target.rbTwo = Utils.castView(view0, R.id.rbTwo, "field 'rbTwo'", RadioButton.class);
    view40 = view0;
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRBTwoClicked();
      }
    });
    View view1 = Utils.findRequiredView(source, R.id.rbThree, "field 'rbThree' and method 'onRBThreeClicked'");
    target.rbThree = Utils.castView(view1, R.id.rbThree, "field 'rbThree'", RadioButton.class);
    view69 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRBThreeClicked();
      }
    });
    // refreshLayout is bound to the swipeRefreshLayout id, not to an id of its own name.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.progressBarTotal = Utils.findRequiredViewAsType(source, R.id.progressBarTotal, "field 'progressBarTotal'", ProgressBar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    TournamentDetailActivity target = this.target;
    // A repeat call throws here instead of failing on the listener fields, which would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    target.rootLayout = null;
    target.rlHeaderContestDetails = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.btnOverflow = null;
    target.tvRoundTitle = null;
    target.llTimerDays = null;
    target.tvDaysCount = null;
    target.llTimerHour = null;
    target.tvHourCount = null;
    target.llTimerMin = null;
    target.tvMinuteCount = null;
    target.llTimerSec = null;
    target.tvSecondCount = null;
    target.llSponsoredBy = null;
    target.tvSponsoredBy = null;
    target.ivSponsorLogo = null;
    target.segmentedTabs = null;
    target.rbOne = null;
    target.rbTwo = null;
    target.rbThree = null;
    target.refreshLayout = null;
    target.scrollView = null;
    target.progressBarTotal = null;
    target.appBarLayout = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer keep it reachable.
    view65.setOnClickListener(null);
    view65 = null;
    view70.setOnClickListener(null);
    view70 = null;
    view40.setOnClickListener(null);
    view40 = null;
    view69.setOnClickListener(null);
    view69 = null;
  }
}
