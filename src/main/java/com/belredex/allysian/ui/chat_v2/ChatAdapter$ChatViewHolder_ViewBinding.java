/*
 * Connects a chat row's view holder to its inflated row layout. The constructor fills thirteen
 * display fields with required views by id. For the leave, explode and delete layouts it both
 * fills a field and attaches a debouncing click listener that calls the holder's matching tapped
 * method. unbind runs once: it clears every holder field and listener, and throws if called again.
 */
package com.belredex.allysian.ui.chat_v2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;

public class ChatAdapter$ChatViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first by unbind, which reads it to detect an earlier unbind.
   */
  private ChatAdapter.ChatViewHolder target;

  /**
   * This field and the two after it keep the three swipe-action layouts so unbind can remove their
   * click listeners.
   */
  private View view7f0a0577;

  private View view7f0a056e;

  private View view7f0a056d;

  public ChatAdapter$ChatViewHolder_ViewBinding(final ChatAdapter.ChatViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the row layout lacks the id or the view is not of the requested class.
    // The quoted text names the field in that message.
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
    // The field is named swipeLayout but is bound to the layoutSwipe id, so a layout change must
    // keep that id.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.layoutSwipe, "field 'swipeLayout'", SwipeLayout.class);
    // One view serves both as a field and as a click target. The lookup is done once, and its
    // error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.layoutLeave, "field 'layoutLeave' and method 'tappedOnLeave'");
    // castView checks that the found view is a FrameLayout before it goes into the holder field.
    target.layoutLeave = Utils.castView(view, R.id.layoutLeave, "field 'layoutLeave'", FrameLayout.class);
    view7f0a0577 = view;
    // Debounced, so a fast double tap on leave reaches tappedOnLeave once. That method closes the
    // swipe and then notifies the adapter's listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnLeave();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutExplode, "field 'layoutExplode' and method 'tappedOnExplode'");
    target.layoutExplode = Utils.castView(view, R.id.layoutExplode, "field 'layoutExplode'", FrameLayout.class);
    view7f0a056e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnExplode();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDelete, "field 'layoutDelete' and method 'tappedOnDelete'");
    target.layoutDelete = Utils.castView(view, R.id.layoutDelete, "field 'layoutDelete'", FrameLayout.class);
    view7f0a056d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnDelete();
      }
    });
  }

  @Override
  public void unbind() {
    ChatAdapter.ChatViewHolder target = this.target;
    // A second unbind throws. Without this check the listener-clearing lines below would hit
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all sixteen holder fields stops the holder from keeping the row's views after
    // unbind.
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

    // The listeners capture target. Removing them lets the holder be collected and stops clicks
    // from reaching it after unbind.
    view7f0a0577.setOnClickListener(null);
    view7f0a0577 = null;
    view7f0a056e.setOnClickListener(null);
    view7f0a056e = null;
    view7f0a056d.setOnClickListener(null);
    view7f0a056d = null;
  }
}
