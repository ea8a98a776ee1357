/*
 * Connects TournamentGroupsActivity's annotated view fields and click handlers to the inflated
 * layout, and releases them again. The constructor finds each view by id under the source view,
 * casts it to its field's type and assigns it. It also attaches debounced click listeners that
 * call onBtnCloseClicked and onClickSingleGroupHeader. unbind reverses this: it clears the target,
 * nulls each field it set and detaches both listeners, and a second call throws.
 */
package com.belredex.allysian.ui.tournament;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belredex.allysian.R;

public class TournamentGroupsActivity_ViewBinding implements Unbinder {
  private TournamentGroupsActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the fields are
   * nulled.
   */
  private View btnCloseView;
  private View singleGroupHeaderView;

  public TournamentGroupsActivity_ViewBinding(TournamentGroupsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public TournamentGroupsActivity_ViewBinding(final TournamentGroupsActivity target,
                                              View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has another
    // type; the description string names the field in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onBtnCloseClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", AppCompatImageButton.class);
    btnCloseView = view;
    // The debouncing listener drops a tap that comes right after one it just handled, so a quick
    // double tap calls onBtnCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCloseClicked();
      }
    });
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.llTournamentGroupContainer = Utils.findRequiredViewAsType(source, R.id.tournament_group_container_layout, "field 'llTournamentGroupContainer'", LinearLayout.class);
    target.multiGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.multiGroupRecyclerView, "field 'multiGroupRecyclerView'", RecyclerView.class);
    target.progressBarTotal = Utils.findRequiredViewAsType(source, R.id.progressBarTotal, "field 'progressBarTotal'", ProgressBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rlHeaderTitle = Utils.findRequiredViewAsType(source, R.id.rlHeaderTitle, "field 'rlHeaderTitle'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.singleGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.singleGroupRecyclerView, "field 'singleGroupRecyclerView'", RecyclerView.class);
    target.singleTournamentGroupView = Utils.findRequiredViewAsType(source, R.id.tournament_group_view, "field 'singleTournamentGroupView'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.llTieBreaker = Utils.findRequiredViewAsType(source, R.id.llTieBreaker, "field 'llTieBreaker'", LinearLayout.class);
    target.ivLeftTieBreaker = Utils.findRequiredViewAsType(source, R.id.ivLeftTieBreaker, "field 'ivLeftTieBreaker'", ImageView.class);
    target.ivRightTieBreaker = Utils.findRequiredViewAsType(source, R.id.ivRightTieBreaker, "field 'ivRightTieBreaker'", ImageView.class);
    target.tvTieBreaker = Utils.findRequiredViewAsType(source, R.id.tvTieBreaker, "field 'tvTieBreaker'", AppCompatTextView.class);
    // The header is looked up only to receive clicks; no field keeps it.
    view = Utils.findRequiredView(source, R.id.rlSingleGroupHeader, "method 'onClickSingleGroupHeader'");
    singleGroupHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSingleGroupHeader();
      }
    });
  }

  @Override
  public void unbind() {
    TournamentGroupsActivity target = this.target;
    // Stops a second unbind, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.btnClose = null;
    target.collapsingToolbarLayout = null;
    target.llTournamentGroupContainer = null;
    target.multiGroupRecyclerView = null;
    target.progressBarTotal = null;
    target.refreshLayout = null;
    target.rlHeaderTitle = null;
    target.rootLayout = null;
    target.singleGroupRecyclerView = null;
    target.singleTournamentGroupView = null;
    target.tvTitle = null;
    target.llTieBreaker = null;
    target.ivLeftTieBreaker = null;
    target.ivRightTieBreaker = null;
    target.tvTieBreaker = null;

    // Removing the listeners drops the references from these views back to the activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    singleGroupHeaderView.setOnClickListener(null);
    singleGroupHeaderView = null;
  }
}
