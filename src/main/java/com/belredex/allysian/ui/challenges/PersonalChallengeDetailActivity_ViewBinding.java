/*
 * Fills the nine view fields of PersonalChallengeDetailActivity by id from a root view and sets
 * them back to null on unbind. The one-argument constructor searches the activity's window decor
 * view, which holds the whole content, and the two-argument one takes any root. The layout must
 * contain all nine ids with matching view types, since each lookup throws otherwise. No click
 * listeners are attached, so unbind only clears fields, and a second call throws.
 */
package com.belredex.allysian.ui.challenges;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class PersonalChallengeDetailActivity_ViewBinding implements Unbinder {
  private PersonalChallengeDetailActivity target;

  @UiThread
  public PersonalChallengeDetailActivity_ViewBinding(PersonalChallengeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalChallengeDetailActivity_ViewBinding(PersonalChallengeDetailActivity target,
      View source) {
    // Kept so unbind can reach the same activity; it is the only state this class holds.
    this.target = target;

    // ivBack is only looked up here; no click handler is bound to it.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivIconTypeContest = Utils.findRequiredViewAsType(source, R.id.ivIconTypeContest, "field 'ivIconTypeContest'", ImageView.class);
    target.tvTitleTypeContest = Utils.findRequiredViewAsType(source, R.id.tvTitleTypeContest, "field 'tvTitleTypeContest'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvParticipating = Utils.findRequiredViewAsType(source, R.id.tvParticipating, "field 'tvParticipating'", AppCompatTextView.class);
    target.tvStepTitile = Utils.findRequiredViewAsType(source, R.id.tvStepTitile, "field 'tvStepTitile'", AppCompatTextView.class);
    target.tvChallengeCount = Utils.findRequiredViewAsType(source, R.id.tvChallengeCount, "field 'tvChallengeCount'", AppCompatTextView.class);
    target.tvCompleteCount = Utils.findRequiredViewAsType(source, R.id.tvCompleteCount, "field 'tvCompleteCount'", AppCompatTextView.class);
    target.rvChallengeList = Utils.findRequiredViewAsType(source, R.id.rvChallengeList, "field 'rvChallengeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalChallengeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeat call stop at the check above.
    this.target = null;

    target.ivBack = null;
    target.ivIconTypeContest = null;
    target.tvTitleTypeContest = null;
    target.tvTitle = null;
    target.tvParticipating = null;
    target.tvStepTitile = null;
    target.tvChallengeCount = null;
    target.tvCompleteCount = null;
    target.rvChallengeList = null;
  }
}
