/*
 * Connects ChatItemPresenter.ViewHolder to its row layout. The constructor finds each of the
 * sixteen views by id under the given source view, casts it to the declared type and stores it in
 * the matching holder field. Every lookup is required, so a layout that lacks an id, or has a view
 * of another type under it, fails with an exception while the binding is built. unbind sets each
 * of those fields back to null and may run only once.
 */
package com.belredex.allysian.ui.chat_v3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;

public class ChatItemPresenter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it stays set until unbind, and null here means the
   * bindings were already cleared.
   */
  private ChatItemPresenter.ViewHolder target;

  public ChatItemPresenter$ViewHolder_ViewBinding(ChatItemPresenter.ViewHolder target, View source) {
    this.target = target;

    // The quoted description is only used in the error text when the view cannot be found or cast.
    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
    target.imvChatMsgType = Utils.findRequiredViewAsType(source, R.id.imvChatMsgType, "field 'imvChatMsgType'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    target.imvRoomType = Utils.findRequiredViewAsType(source, R.id.imvRoomType, "field 'imvRoomType'", ImageView.class);
    target.imvFirstAvatar = Utils.findRequiredViewAsType(source, R.id.imvFirstAvatar, "field 'imvFirstAvatar'", ImageView.class);
    target.imvBigAvatar = Utils.findRequiredViewAsType(source, R.id.imvBigAvatar, "field 'imvBigAvatar'", ImageView.class);
    target.imvNumberOtherUser = Utils.findRequiredViewAsType(source, R.id.imvNumberOtherUser, "field 'imvNumberOtherUser'", ImageView.class);
    target.imvSecondAvatar = Utils.findRequiredViewAsType(source, R.id.imvSecondAvatar, "field 'imvSecondAvatar'", ImageView.class);
    target.tvNumberOtherUser = Utils.findRequiredViewAsType(source, R.id.tvNumberOtherUser, "field 'tvNumberOtherUser'", AppCompatTextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", AppCompatTextView.class);
    target.layoutNumberOtherUser = Utils.findRequiredViewAsType(source, R.id.layoutNumberOtherUser, "field 'layoutNumberOtherUser'", FrameLayout.class);
    target.imvBlueDot = Utils.findRequiredViewAsType(source, R.id.imvBlueDot, "field 'imvBlueDot'", ImageView.class);
    // The id is layoutSwipe while the field is swipeLayout, so renaming either side must keep them
    // paired with the holder's @BindView.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.layoutSwipe, "field 'swipeLayout'", SwipeLayout.class);
    target.layoutLeave = Utils.findRequiredViewAsType(source, R.id.layoutLeave, "field 'layoutLeave'", FrameLayout.class);
    target.layoutExplode = Utils.findRequiredViewAsType(source, R.id.layoutExplode, "field 'layoutExplode'", FrameLayout.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layoutDelete, "field 'layoutDelete'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChatItemPresenter.ViewHolder target = this.target;
    // A second unbind on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the guard above trips on any
    // later call.
    this.target = null;

    target.title = null;
    target.imvChatMsgType = null;
    target.tvTime = null;
    target.imvRoomType = null;
    target.imvFirstAvatar = null;
    target.imvBigAvatar = null;
    target.imvNumberOtherUser = null;
    target.imvSecondAvatar = null;
    target.tvNumberOtherUser = null;
    target.tvSummary = null;
    target.layoutNumberOtherUser = null;
    target.imvBlueDot = null;
    target.swipeLayout = null;
    target.layoutLeave = null;
    target.layoutExplode = null;
    target.layoutDelete = null;
  }
}
