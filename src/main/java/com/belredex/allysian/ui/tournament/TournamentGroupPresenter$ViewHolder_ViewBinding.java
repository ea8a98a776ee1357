/*
 * Fills the view fields of a tournament group row holder from a given row view, and clears them
 * again. The constructor looks up ten ids under source and assigns each to its holder field; a
 * missing id or wrong view class throws at construction. unbind nulls all ten fields and drops the
 * holder, and a second unbind throws because the target is already null.
 */
package com.belredex.allysian.ui.tournament;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TournamentGroupPresenter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to detect a repeated call.
   */
  private TournamentGroupPresenter.ViewHolder target;

  @UiThread
  public TournamentGroupPresenter$ViewHolder_ViewBinding(TournamentGroupPresenter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is scoped to source, the row's own view, so the holder gets that row's views and
    // not another row's.
    target.tournamentGroupView = Utils.findRequiredViewAsType(source, R.id.tournament_group_view, "field 'tournamentGroupView'", CardView.class);
    target.llTournamentGroupContainer = Utils.findRequiredViewAsType(source, R.id.tournament_group_container_layout, "field 'llTournamentGroupContainer'", LinearLayout.class);
    target.tvTournamentGroupTitle = Utils.findRequiredViewAsType(source, R.id.tournament_group_title, "field 'tvTournamentGroupTitle'", AppCompatTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'ivArrow'", ImageView.class);
    target.tvCountTitle = Utils.findRequiredViewAsType(source, R.id.tvCountTitle, "field 'tvCountTitle'", AppCompatTextView.class);
    target.llSubmissionItems = Utils.findRequiredViewAsType(source, R.id.submissionItems, "field 'llSubmissionItems'", LinearLayout.class);
    target.llTieBreaker = Utils.findRequiredViewAsType(source, R.id.llTieBreaker, "field 'llTieBreaker'", LinearLayout.class);
    target.ivLeftTieBreaker = Utils.findRequiredViewAsType(source, R.id.ivLeftTieBreaker, "field 'ivLeftTieBreaker'", ImageView.class);
    target.ivRightTieBreaker = Utils.findRequiredViewAsType(source, R.id.ivRightTieBreaker, "field 'ivRightTieBreaker'", ImageView.class);
    target.tvTieBreaker = Utils.findRequiredViewAsType(source, R.id.tvTieBreaker, "field 'tvTieBreaker'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TournamentGroupPresenter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the state reads as cleared even while the nulling below runs.
    this.target = null;

    // Nulling the fields releases the holder's references to the row views.
    target.tournamentGroupView = null;
    target.llTournamentGroupContainer = null;
    target.tvTournamentGroupTitle = null;
    target.ivArrow = null;
    target.tvCountTitle = null;
    target.llSubmissionItems = null;
    target.llTieBreaker = null;
    target.ivLeftTieBreaker = null;
    target.ivRightTieBreaker = null;
    target.tvTieBreaker = null;
  }
}
