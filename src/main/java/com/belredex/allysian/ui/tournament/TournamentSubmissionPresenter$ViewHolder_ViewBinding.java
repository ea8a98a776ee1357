/*
 * Binds the submission row's image, owner name and count views to a
 * TournamentSubmissionPresenter.ViewHolder by id within the row's view, and unbind clears them
 * again. Each lookup throws when its id is missing or the view has another type. Calling unbind
 * twice throws, because the first call has already cleared the target.
 */
package com.belredex.allysian.ui.tournament;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TournamentSubmissionPresenter$ViewHolder_ViewBinding implements Unbinder {
  private TournamentSubmissionPresenter.ViewHolder target;

  public TournamentSubmissionPresenter$ViewHolder_ViewBinding(
      TournamentSubmissionPresenter.ViewHolder target, View source) {
    this.target = target;

    target.ivSubmission = Utils.findRequiredViewAsType(source, R.id.ivSubmission, "field 'ivSubmission'", ImageView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tvOwnerName, "field 'tvOwnerName'", AppCompatTextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TournamentSubmissionPresenter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSubmission = null;
    target.tvOwnerName = null;
    target.tvCount = null;
  }
}
