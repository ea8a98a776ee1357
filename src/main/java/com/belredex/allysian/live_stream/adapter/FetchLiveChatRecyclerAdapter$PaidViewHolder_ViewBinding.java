/*
 * Binds the paid chat row holder's views to the inflated row view and releases them on unbind,
 * following ButterKnife's Unbinder contract. The constructor looks each field up by id in source
 * and casts it to its declared class. Unbind clears target before the fields, so the object is
 * single-use and a second unbind throws instead of clearing twice.
 */
package com.belredex.allysian.live_stream.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class FetchLiveChatRecyclerAdapter$PaidViewHolder_ViewBinding implements Unbinder {
  private FetchLiveChatRecyclerAdapter.PaidViewHolder target;

  @UiThread
  public FetchLiveChatRecyclerAdapter$PaidViewHolder_ViewBinding(FetchLiveChatRecyclerAdapter.PaidViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws when its id is absent or the view has another class, so the paid row
    // layout must hold all seven ids with these exact types.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    // A layout id that is present but bound to a different view class fails here at bind time, not
    // later when the field is used.
    target.displayStatusLayout = Utils.findRequiredViewAsType(source, R.id.displayStatusLayout, "field 'displayStatusLayout'", LinearLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", AppCompatTextView.class);
    target.displayProfileLayout = Utils.findRequiredViewAsType(source, R.id.displayProfileLayout, "field 'displayProfileLayout'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FetchLiveChatRecyclerAdapter.PaidViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes any later unbind fail the check above instead of silently
    // clearing nothing.
    this.target = null;

    target.linearLayout = null;
    target.ivProfile = null;
    target.tvTitle = null;
    target.displayStatusLayout = null;
    target.tvMessage = null;
    target.displayProfileLayout = null;
    target.tvPrice = null;
  }
}
