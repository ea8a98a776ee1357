/*
 * Binds the views of a ChallengeCategoryLayout into its fields and routes taps on the see-all text
 * to its onClickSeeAll method, then undoes both in unbind. The constructor looks up each id under
 * the source view and throws if any is missing or of the wrong type, so every id must exist in the
 * inflated layout. unbind may run only once, and afterwards the target holds no view references.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChallengeCategoryLayout_ViewBinding implements Unbinder {
  private ChallengeCategoryLayout target;

  /**
   * Kept apart from target.txtSeeAll so unbind can still detach the listener after that field has
   * been nulled.
   */
  private View txtSeeAllView;

  public ChallengeCategoryLayout_ViewBinding(ChallengeCategoryLayout target) {
    // The layout itself is the root searched for ids, since ChallengeCategoryLayout is passed
    // where a View is expected.
    this(target, target);
  }

  public ChallengeCategoryLayout_ViewBinding(final ChallengeCategoryLayout target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_scavenger_hunt_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtSeeAll, "field 'txtSeeAll' and method 'onClickSeeAll'");
    target.txtSeeAll = Utils.castView(view, R.id.txtSeeAll, "field 'txtSeeAll'", TextView.class);
    txtSeeAllView = view;
    // The debouncing listener ignores a repeat tap that arrives before it resets, so a quick
    // double tap runs onClickSeeAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeeAll();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", LinearLayout.class);
    target.fl_image_layout = Utils.findRequiredViewAsType(source, R.id.fl_image_layout, "field 'fl_image_layout'", FrameLayout.class);
    target.pg_loading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pg_loading'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contentUiRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChallengeCategoryLayout target = this.target;
    // A null target means unbind already ran, so a second call fails loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.txtSeeAll = null;
    target.rlTitle = null;
    target.fl_image_layout = null;
    target.pg_loading = null;
    target.recyclerView = null;

    txtSeeAllView.setOnClickListener(null);
    txtSeeAllView = null;
  }
}
