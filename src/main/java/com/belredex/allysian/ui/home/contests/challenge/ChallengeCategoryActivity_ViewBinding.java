/*
 * Binds ChallengeCategoryActivity's seven header and loading-bar fields to views under a root and
 * routes taps on "see less", back and info to the activity's onClick. The three clickable views
 * are also kept here so unbind can remove their listeners. Lookups throw if a required ID is
 * missing or has the wrong type, and unbind may run only once.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChallengeCategoryActivity_ViewBinding implements Unbinder {
  private ChallengeCategoryActivity target;

  private View view2131364848;

  private View view2131363125;

  private View view2131363129;

  public ChallengeCategoryActivity_ViewBinding(ChallengeCategoryActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs. onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ChallengeCategoryActivity_ViewBinding(final ChallengeCategoryActivity target,
      View source) {
    // The target is held until unbind; its non-null value is what lets unbind run.
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_scavenger_hunt_name, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtSeeLess, "field 'txtSeeLess' and method 'onClick'");
    target.txtSeeLess = Utils.castView(view, R.id.txtSeeLess, "field 'txtSeeLess'", TextView.class);
    view2131364848 = view;
    // The debouncing listener lets only one of several rapid taps through to onClick. All three
    // clickable views share that method, which tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Back, "field 'iv_Back' and method 'onClick'");
    target.iv_Back = Utils.castView(view, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
    view2131363125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Imformation, "field 'iv_Imformation' and method 'onClick'");
    target.iv_Imformation = Utils.castView(view, R.id.iv_Imformation, "field 'iv_Imformation'", ImageView.class);
    view2131363129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCup = Utils.findRequiredViewAsType(source, R.id.ivCup, "field 'ivCup'", ImageView.class);
    target.lineLoadingUi = Utils.findRequiredViewAsType(source, R.id.conversation_line_loading, "field 'lineLoadingUi'", ProgressBar.class);
    target.flBack = Utils.findRequiredViewAsType(source, R.id.flBack, "field 'flBack'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChallengeCategoryActivity target = this.target;
    // A repeated unbind fails here instead of calling setOnClickListener on listener fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields are null, so setUpHeader, onProgressUpdate and
    // the other methods that touch them must not be called.
    target.txtTitle = null;
    target.txtSeeLess = null;
    target.iv_Back = null;
    target.iv_Imformation = null;
    target.ivCup = null;
    target.lineLoadingUi = null;
    target.flBack = null;

    // Clearing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view2131364848.setOnClickListener(null);
    view2131364848 = null;
    view2131363125.setOnClickListener(null);
    view2131363125 = null;
    view2131363129.setOnClickListener(null);
    view2131363129 = null;
  }
}
