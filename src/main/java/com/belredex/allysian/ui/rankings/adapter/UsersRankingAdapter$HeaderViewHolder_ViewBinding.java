/*
 * Fills the header holder of the users ranking list with the views found in the header layout, and
 * nulls those fields again on unbind, after which the holder must not use them.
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

public class UsersRankingAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private UsersRankingAdapter.HeaderViewHolder target;

  @UiThread
  public UsersRankingAdapter$HeaderViewHolder_ViewBinding(UsersRankingAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order and stop at the first missing or mistyped view, which throws with
    // that field's name. The root must be a ConstraintLayout and the texts AppCompatTextViews.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.item_header_user_ranking_root, "field 'rootLayout'", ConstraintLayout.class);
    target.rankingNumberTv = Utils.findRequiredViewAsType(source, R.id.item_header_user_number, "field 'rankingNumberTv'", AppCompatTextView.class);
    target.rankingPointsTv = Utils.findRequiredViewAsType(source, R.id.item_header_ranking_user_points, "field 'rankingPointsTv'", AppCompatTextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.item_header_ranking_user_name, "field 'userNameTv'", AppCompatTextView.class);
    target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.item_header_ranking_user_avatar, "field 'userAvatarIv'", ImageView.class);
    target.titleHeader = Utils.findRequiredViewAsType(source, R.id.item_header_ranking_title, "field 'titleHeader'", AppCompatTextView.class);
    target.pointsTitle = Utils.findRequiredViewAsType(source, R.id.item_header_ranking_points_title, "field 'pointsTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersRankingAdapter.HeaderViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a repeated call fails at this check
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views of the header layout.
    target.rootLayout = null;
    target.rankingNumberTv = null;
    target.rankingPointsTv = null;
    target.userNameTv = null;
    target.userAvatarIv = null;
    target.titleHeader = null;
    target.pointsTitle = null;
  }
}
