/*
 * Connects the conversation fragment's layout views to its fields and its click handlers. The
 * constructor looks up each required view in the source view, assigns it to the fragment, and
 * attaches debounced listeners that forward clicks to the fragment's handler methods. The views
 * that carry listeners are also kept in this binder's own fields. unbind reverses this once: it
 * nulls the fragment's view fields and detaches every listener, and it throws if called again.
 */
package com.altazo.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.skylab.newage2.R;

public class SkylabConversationV3Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binder that has already been unbound.
   */
  private SkylabConversationV3Fragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other view
   * fields below.
   */
  private View sendView;

  private View backView;

  private View chatInfoView;

  private View moreView;

  private View attachmentButtonView;

  private View recordAudioView;

  public SkylabConversationV3Fragment_ViewBinding(
      final SkylabConversationV3Fragment target,
      View source) {
    this.target = target;
    // Each lookup fails with an exception that quotes the description string when the id is
    // missing or the view has the wrong type, so a layout change shows up as a bind-time failure
    // naming the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.tv_Subtitle, "field 'subtitle'", TextView.class);
    target.layout3Images = Utils.findRequiredViewAsType(source, R.id.layout3Images, "field 'layout3Images'",
        FrameLayout.class);
    target.layoutNumberOtherUser = Utils.findRequiredViewAsType(source, R.id.layoutNumberOtherUser, "field 'layoutNumberOtherUser'",
        FrameLayout.class);
    target.imvNumberOtherUser = Utils.findRequiredViewAsType(source, R.id.imvNumberOtherUser, "field 'imvNumberOtherUser'",
        ImageView.class);
    target.tvNumberOtherUser = Utils.findRequiredViewAsType(source, R.id.tvNumberOtherUser, "field 'tvNumberOtherUser'",
        AppCompatTextView.class);
    target.imvFirstAvatar = Utils.findRequiredViewAsType(source, R.id.imvFirstAvatar, "field 'imvFirstAvatar'",
        ImageView.class);
    target.imvSecondAvatar = Utils.findRequiredViewAsType(source, R.id.imvSecondAvatar, "field 'imvSecondAvatar'",
        ImageView.class);
    target.imvBigAvatar = Utils.findRequiredViewAsType(source, R.id.imvBigAvatar, "field 'imvBigAvatar'",
        ImageView.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'edtMessage'",
        AppCompatEditText.class);
    // This id comes from the com.ul R class rather than this module's R, so renaming it there
    // breaks this binding.
    target.rlInput = Utils.findRequiredViewAsType(source, com.ul.R.id.input, "field 'rlInput'",
        RelativeLayout.class);
    View view;
    // tvSend is both a field and a click target, so it is looked up once, cast, and reused for the
    // listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onSubmitClick'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'",
        AppCompatTextView.class);
    sendView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on send reaches
    // onSubmitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // The back button has no field on the fragment; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onCloseClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChatInfo, "method 'onChatInfoClicked'");
    chatInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMore, "method 'onMoreClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAttachmentButton, "method 'onAttachClick'");
    attachmentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRecordAudio, "method 'onRecordAudioClick'");
    recordAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordAudioClick();
      }
    });
  }

  @Override
  public void unbind() {
    SkylabConversationV3Fragment target = this.target;
    // A second unbind throws instead of passing silently; target is nulled first to mark this
    // binder as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.layout3Images = null;
    target.layoutNumberOtherUser = null;
    target.imvNumberOtherUser = null;
    target.tvNumberOtherUser = null;
    target.imvFirstAvatar = null;
    target.imvSecondAvatar = null;
    target.imvBigAvatar = null;
    target.edtMessage = null;
    target.rlInput = null;
    target.tvSend = null;

    // Listeners are removed because the anonymous classes hold the fragment, and the views would
    // otherwise keep referencing it.
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
    chatInfoView.setOnClickListener(null);
    chatInfoView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    attachmentButtonView.setOnClickListener(null);
    attachmentButtonView = null;
    recordAudioView.setOnClickListener(null);
    recordAudioView = null;
  }
}
