/*
 * Binds the conversation screen of ConversationActivitySkylab to its layout. The constructor finds
 * each required view, assigns the ones the activity keeps as fields, and attaches touch, click and
 * focus listeners that forward to the activity's handler methods. Every view that receives a
 * listener is also kept in a private field of this class, because unbind needs it to detach that
 * listener. unbind runs at most once: it nulls the sixteen activity fields, removes each listener,
 * and throws if called again.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class ConversationActivitySkylab_ViewBinding implements Unbinder {
  private ConversationActivitySkylab target;

  private View view7f0a0217;

  private View view7f0a0211;

  private View view7f0a0219;

  private View view7f0a0216;

  private View view7f0a020d;

  private View view7f0a0153;

  private View view7f0a02a3;

  private View view7f0a0212;

  private View view7f0a020f;

  private View view7f0a055a;

  private View view7f0a055b;

  private View view7f0a0559;

  public ConversationActivitySkylab_ViewBinding(ConversationActivitySkylab target) {
    // Uses the window's decor view as the search root, which only works once the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public ConversationActivitySkylab_ViewBinding(final ConversationActivitySkylab target,
      View source) {
    this.target = target;

    View view;
    // This one view serves both as a field and as a listener source. castView checks that it is a
    // LinearLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.conversation_parent, "field 'parent' and method 'onTouchEvent'");
    target.parent = Utils.castView(view, R.id.conversation_parent, "field 'parent'", LinearLayout.class);
    view7f0a0217 = view;
    // The return value of target.onTouchEvent decides the outcome: true consumes the event, so the
    // parent layout's own touch handling is skipped for it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchEvent(p1);
      }
    });
    target.inputWrapper = Utils.findRequiredViewAsType(source, R.id.conversation_input_wrapper, "field 'inputWrapper'", LinearLayout.class);
    target.txtSending = Utils.findRequiredViewAsType(source, R.id.conversation_sending, "field 'txtSending'", AppCompatTextView.class);
    target.txtBroadcastMessage = Utils.findRequiredViewAsType(source, R.id.conversation_broadcast_message, "field 'txtBroadcastMessage'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.conversation_icon, "field 'ivIcon' and method 'onUserIconClick'");
    target.ivIcon = Utils.castView(view, R.id.conversation_icon, "field 'ivIcon'", ImageView.class);
    view7f0a0211 = view;
    // Debounced, so a rapid double tap on the icon calls onUserIconClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserIconClick();
      }
    });
    // The room title is an edit text, but a tap on it is also routed to onTitleClick.
    view = Utils.findRequiredView(source, R.id.conversation_title, "field 'edtRoomTitle' and method 'onTitleClick'");
    target.edtRoomTitle = Utils.castView(view, R.id.conversation_title, "field 'edtRoomTitle'", AppCompatEditText.class);
    view7f0a0219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.conversation_messages, "field 'rvMessages' and method 'onTouchConversationEvent'");
    target.rvMessages = Utils.castView(view, R.id.conversation_messages, "field 'rvMessages'", RecyclerView.class);
    view7f0a0216 = view;
    // Touches on the message list go to onTouchConversationEvent first. If it returns true, the
    // RecyclerView does not process that event, including scrolling.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchConversationEvent(p1);
      }
    });
    // These views get no listener, so only the activity field holds them, and unbind just nulls
    // it.
    target.animator = Utils.findRequiredViewAsType(source, R.id.conversation_animator, "field 'animator'", BetterViewAnimator.class);
    target.animatorInputMessage = Utils.findRequiredViewAsType(source, R.id.conversation_animator_input_message, "field 'animatorInputMessage'", BetterViewAnimator.class);
    target.animatorHeader = Utils.findRequiredViewAsType(source, R.id.conversation_animator_header, "field 'animatorHeader'", BetterViewAnimator.class);
    target.cbxAddMedia = Utils.findRequiredViewAsType(source, R.id.conversation_add_media, "field 'cbxAddMedia'", AppCompatCheckBox.class);
    target.lineLoadingUi = Utils.findRequiredViewAsType(source, R.id.conversation_line_loading, "field 'lineLoadingUi'", ProgressBar.class);
    target.layoutExtendOptions = Utils.findRequiredViewAsType(source, R.id.layoutExtendOptions, "field 'layoutExtendOptions'", LinearLayout.class);
    // The send button is debounced like the other clicks, so one quick double tap calls
    // onSendMessageButtonClick once.
    view = Utils.findRequiredView(source, R.id.btn_send_message, "field 'btnSendMessage' and method 'onSendMessageButtonClick'");
    target.btnSendMessage = Utils.castView(view, R.id.btn_send_message, "field 'btnSendMessage'", Button.class);
    view7f0a0153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageButtonClick();
      }
    });
    // The message box carries two listeners, click and focus change, and unbind must remove both.
    view = Utils.findRequiredView(source, R.id.edtNewMsg, "field 'edtNewMessage', method 'onNewMsgClick', and method 'onNewMessageFocusChange'");
    target.edtNewMessage = Utils.castView(view, R.id.edtNewMsg, "field 'edtNewMessage'", AppCompatEditText.class);
    view7f0a02a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewMsgClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // p1 is true when the message box gains focus and false when it loses it.
        target.onNewMessageFocusChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.conversation_info, "field 'btnInfo' and method 'onInfoClick'");
    target.btnInfo = Utils.castView(view, R.id.conversation_info, "field 'btnInfo'", ImageButton.class);
    view7f0a0212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    // The back, camera and three add-option views have handlers but no activity field, so the
    // private fields here are their only references.
    view = Utils.findRequiredView(source, R.id.conversation_back, "method 'onBackButtonClick'");
    view7f0a020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.conversation_camera, "method 'onAddMedia'");
    view7f0a020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMedia();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddPhoto, "method 'onAddPhoto'");
    view7f0a055a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddSurvey, "method 'onAddSurvey'");
    view7f0a055b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddSurvey();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddLocation, "method 'onAddLocation'");
    view7f0a0559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddLocation();
      }
    });
  }

  @Override
  public void unbind() {
    ConversationActivitySkylab target = this.target;
    // A repeated unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor assigned, so the activity no longer refers to
    // views of the unbound layout.
    target.parent = null;
    target.inputWrapper = null;
    target.txtSending = null;
    target.txtBroadcastMessage = null;
    target.ivIcon = null;
    target.edtRoomTitle = null;
    target.rvMessages = null;
    target.animator = null;
    target.animatorInputMessage = null;
    target.animatorHeader = null;
    target.cbxAddMedia = null;
    target.lineLoadingUi = null;
    target.layoutExtendOptions = null;
    target.btnSendMessage = null;
    target.edtNewMessage = null;
    target.btnInfo = null;

    // Each listener is removed with the setter of the same type it was attached with: touch for
    // the parent layout and message list, and click for the rest.
    view7f0a0217.setOnTouchListener(null);
    view7f0a0217 = null;
    view7f0a0211.setOnClickListener(null);
    view7f0a0211 = null;
    view7f0a0219.setOnClickListener(null);
    view7f0a0219 = null;
    view7f0a0216.setOnTouchListener(null);
    view7f0a0216 = null;
    view7f0a0153.setOnClickListener(null);
    view7f0a0153 = null;
    view7f0a02a3.setOnClickListener(null);
    // The focus listener is detached as well, since clearing only the click listener would leave
    // it attached.
    view7f0a02a3.setOnFocusChangeListener(null);
    view7f0a02a3 = null;
    view7f0a0212.setOnClickListener(null);
    view7f0a0212 = null;
    view7f0a020d.setOnClickListener(null);
    view7f0a020d = null;
    view7f0a020f.setOnClickListener(null);
    view7f0a020f = null;
    view7f0a055a.setOnClickListener(null);
    view7f0a055a = null;
    view7f0a055b.setOnClickListener(null);
    view7f0a055b = null;
    view7f0a0559.setOnClickListener(null);
    view7f0a0559 = null;
  }
}
