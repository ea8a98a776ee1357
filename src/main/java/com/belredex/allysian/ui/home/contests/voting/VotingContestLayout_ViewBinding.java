/*
 * Finds the one RecyclerView of VotingContestLayout and stores it on the target; unbind clears it
 * and fails if run twice.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;

public class VotingContestLayout_ViewBinding implements Unbinder {
  private VotingContestLayout target;

  @UiThread
  public VotingContestLayout_ViewBinding(VotingContestLayout target) {
    // The layout is its own root, so it is also the source of the lookup.
    this(target, target);
  }

  @UiThread
  public VotingContestLayout_ViewBinding(VotingContestLayout target, View source) {
    this.target = target;

    // Fails with the quoted field name when the id is missing under source.
    target.recycler_Selfie_Contest = Utils.findRequiredViewAsType(source, R.id.recycler_Selfie_Contest, "field 'recycler_Selfie_Contest'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VotingContestLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_Selfie_Contest = null;
  }
}
