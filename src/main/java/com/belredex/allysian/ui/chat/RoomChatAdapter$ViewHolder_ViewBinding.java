/*
 * Copies the chat-room row's child views, found by id under a source view, into the fields of a
 * RoomChatAdapter.ViewHolder. It also attaches click listeners to the four swipe-action frames, so
 * that taps reach the holder's tappedOnLeave, tappedOnExplode, tappedOnDelete and tappedOnSnooze
 * methods. unbind reverses both steps. The constructor runs once per holder and unbind may run at
 * most once afterwards.
 */
package com.belredex.allysian.ui.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;

public class RoomChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is what makes a second unbind
   * call fail.
   */
  private RoomChatAdapter.ViewHolder target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners later; plain
   * display views need no saved reference.
   */
  private View view2131363191;

  private View view2131363182;

  private View view2131363181;

  private View view2131363205;

  /**
   * Each required lookup throws if the id is absent from the inflated row or the view is not of
   * the requested class. A layout change that drops or retypes one of these ids fails here, when
   * the holder is built, not later on first use.
   */
  public RoomChatAdapter$ViewHolder_ViewBinding(final RoomChatAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.layoutSwipe, "field 'swipeLayout'", SwipeLayout.class);
    // The descriptive string only appears in the exception message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.layoutLeave, "field 'layoutLeave' and method 'tappedOnLeave'");
    target.layoutLeave = Utils.castView(view, R.id.layoutLeave, "field 'layoutLeave'", FrameLayout.class);
    view2131363191 = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been released, so a quick double tap calls tappedOnLeave only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tappedOnLeave();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutExplode, "field 'layoutExplode' and method 'tappedOnExplode'");
    target.layoutExplode = Utils.castView(view, R.id.layoutExplode, "field 'layoutExplode'", FrameLayout.class);
    view2131363182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tappedOnExplode();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDelete, "field 'layoutDelete' and method 'tappedOnDelete'");
    target.layoutDelete = Utils.castView(view, R.id.layoutDelete, "field 'layoutDelete'", FrameLayout.class);
    view2131363181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tappedOnDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSnooze, "field 'layoutSnooze' and method 'tappedOnSnooze'");
    target.layoutSnooze = Utils.castView(view, R.id.layoutSnooze, "field 'layoutSnooze'", FrameLayout.class);
    view2131363205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tappedOnSnooze();
      }
    });
    // These views only receive field assignments; no listener is attached to them.
    target.imvBigAvatar = Utils.findRequiredViewAsType(source, R.id.imvBigAvatar, "field 'imvBigAvatar'", ImageView.class);
    target.imvNumberOtherUser = Utils.findRequiredViewAsType(source, R.id.imvNumberOtherUser, "field 'imvNumberOtherUser'", ImageView.class);
    target.imvFirstAvatar = Utils.findRequiredViewAsType(source, R.id.imvFirstAvatar, "field 'imvFirstAvatar'", ImageView.class);
    target.imvSecondAvatar = Utils.findRequiredViewAsType(source, R.id.imvSecondAvatar, "field 'imvSecondAvatar'", ImageView.class);
    target.imvBlueDot = Utils.findRequiredViewAsType(source, R.id.imvBlueDot, "field 'imvBlueDot'", ImageView.class);
    target.imvRoomType = Utils.findRequiredViewAsType(source, R.id.imvRoomType, "field 'imvRoomType'", ImageView.class);
    target.imvChatMsgType = Utils.findRequiredViewAsType(source, R.id.imvChatMsgType, "field 'imvChatMsgType'", ImageView.class);
    target.layout3Images = Utils.findRequiredViewAsType(source, R.id.layout3Images, "field 'layout3Images'", FrameLayout.class);
    target.layoutNumberOtherUser = Utils.findRequiredViewAsType(source, R.id.layoutNumberOtherUser, "field 'layoutNumberOtherUser'", FrameLayout.class);
    target.tvNumberOtherUser = Utils.findRequiredViewAsType(source, R.id.tvNumberOtherUser, "field 'tvNumberOtherUser'", TextView.class);
    target.tvBCC = Utils.findRequiredViewAsType(source, R.id.tvBCC, "field 'tvBCC'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.tvSnooze = Utils.findRequiredViewAsType(source, R.id.tvSnooze, "field 'tvSnooze'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomChatAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be cleared after the holder reference itself is dropped.
    this.target = null;

    target.swipeLayout = null;
    target.layoutLeave = null;
    target.layoutExplode = null;
    target.layoutDelete = null;
    target.layoutSnooze = null;
    target.imvBigAvatar = null;
    target.imvNumberOtherUser = null;
    target.imvFirstAvatar = null;
    target.imvSecondAvatar = null;
    target.imvBlueDot = null;
    target.imvRoomType = null;
    target.imvChatMsgType = null;
    target.layout3Images = null;
    target.layoutNumberOtherUser = null;
    target.tvNumberOtherUser = null;
    target.tvBCC = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvSummary = null;
    target.tvSnooze = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the holder, alive after unbinding.
    view2131363191.setOnClickListener(null);
    view2131363191 = null;
    view2131363182.setOnClickListener(null);
    view2131363182 = null;
    view2131363181.setOnClickListener(null);
    view2131363181 = null;
    view2131363205.setOnClickListener(null);
    view2131363205 = null;
  }
}
