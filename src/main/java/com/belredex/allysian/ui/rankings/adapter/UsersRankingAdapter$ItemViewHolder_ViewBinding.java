/*
 * Fills the row holder of the users ranking list with the views found in the row layout, and nulls
 * those fields again on unbind. The field locactionTv is bound under that spelling, so renaming it
 * means changing the holder and this binding together.
 */
package com.belredex.allysian.ui.rankings.adapter;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;

public class UsersRankingAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UsersRankingAdapter.ItemViewHolder target;

  @UiThread
  public UsersRankingAdapter$ItemViewHolder_ViewBinding(UsersRankingAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup casts to the declared type: the container must be a ConstraintLayout and the
    // texts AppCompatTextViews, or binding throws with the field's name in the message.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.item_user_ranking_container, "field 'constraintLayout'", ConstraintLayout.class);
    target.rankingNumberTv = Utils.findRequiredViewAsType(source, R.id.item_ranking_user_number, "field 'rankingNumberTv'", AppCompatTextView.class);
    target.rankingScoreTv = Utils.findRequiredViewAsType(source, R.id.item_ranking_user_score, "field 'rankingScoreTv'", AppCompatTextView.class);
    target.fullnameTv = Utils.findRequiredViewAsType(source, R.id.item_ranking_user_full_name, "field 'fullnameTv'", AppCompatTextView.class);
    target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.item_ranking_user_avatar, "field 'userAvatarIv'", ImageView.class);
    target.locactionTv = Utils.findRequiredViewAsType(source, R.id.item_ranking_user_location, "field 'locactionTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersRankingAdapter.ItemViewHolder target = this.target;
    // unbind is good for one call; the second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, so code that touches them after unbind fails with a
    // NullPointerException.
    target.constraintLayout = null;
    target.rankingNumberTv = null;
    target.rankingScoreTv = null;
    target.fullnameTv = null;
    target.userAvatarIv = null;
    target.locactionTv = null;
  }
}
