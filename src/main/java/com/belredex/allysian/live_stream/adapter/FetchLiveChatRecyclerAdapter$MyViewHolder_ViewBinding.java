/*
 * Binds the chat row holder's views to the inflated row view and releases them on unbind,
 * following ButterKnife's Unbinder contract. The constructor looks each field up by id in source
 * and casts it to the declared type. Unbind clears target before the fields, so each binding
 * object is single-use.
 */
package com.belredex.allysian.live_stream.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class FetchLiveChatRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FetchLiveChatRecyclerAdapter.MyViewHolder target;

  @UiThread
  public FetchLiveChatRecyclerAdapter$MyViewHolder_ViewBinding(FetchLiveChatRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another class, so the row layout
    // must contain all four ids with these types.
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", AppCompatTextView.class);
    target.cirImageUser = Utils.findRequiredViewAsType(source, R.id.cir_image_user, "field 'cirImageUser'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", AppCompatTextView.class);
    target.relParent = Utils.findRequiredViewAsType(source, R.id.rel_parent, "field 'relParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FetchLiveChatRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes any later unbind fail the check above instead of clearing
    // nothing.
    this.target = null;

    target.txtMsg = null;
    target.cirImageUser = null;
    target.txtName = null;
    target.relParent = null;
  }
}
