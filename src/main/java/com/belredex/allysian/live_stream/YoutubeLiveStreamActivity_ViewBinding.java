/*
 * Finds the live-stream screen's views inside a root view, stores them in the activity's fields,
 * and sends clicks on five of them to the activity's onViewClicked handlers. All binding happens
 * in the constructor, so the source view must already contain every listed id. The five clickable
 * views are also kept in this object so unbind can detach their listeners. Call unbind at most
 * once, after which the activity's bound fields are null.
 */
package com.belredex.allysian.live_stream;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class YoutubeLiveStreamActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and doubles as the flag that tells unbind whether it has
   * already run.
   */
  private YoutubeLiveStreamActivity target;

  /**
   * Each of these five fields holds one clickable view, kept only so unbind can remove its
   * listener.
   */
  private View view2131363024;

  private View view2131362804;

  private View view2131362844;

  private View view2131362859;

  private View view2131363018;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window.
   */
  public YoutubeLiveStreamActivity_ViewBinding(YoutubeLiveStreamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YoutubeLiveStreamActivity_ViewBinding(final YoutubeLiveStreamActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not the given type, and the
    // quoted text names the field in that error.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.cameraPreview_surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.imgRotate = Utils.findRequiredViewAsType(source, R.id.img_rotate, "field 'imgRotate'", AppCompatImageView.class);
    target.relRotationLock = Utils.findRequiredViewAsType(source, R.id.rel_rotation_lock, "field 'relRotationLock'", RelativeLayout.class);
    target.cirImage = Utils.findRequiredViewAsType(source, R.id.cir_image, "field 'cirImage'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", AppCompatTextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", AppCompatTextView.class);
    target.linStartLive = Utils.findRequiredViewAsType(source, R.id.lin_start_live, "field 'linStartLive'", LinearLayout.class);
    target.txtLiveCount = Utils.findRequiredViewAsType(source, R.id.txt_live_count, "field 'txtLiveCount'", AppCompatTextView.class);
    // Clickable views are found first as plain View, then cast, so the same reference can both
    // fill the field and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_chat_on_off, "field 'imgChatOnOff' and method 'onViewClicked'");
    target.imgChatOnOff = Utils.castView(view, R.id.img_chat_on_off, "field 'imgChatOnOff'", AppCompatImageView.class);
    view2131363024 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler can tell the chat toggle, close, send and
        // share buttons apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", AppCompatImageView.class);
    view2131362844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_send, "field 'img_send' and method 'onViewClicked'");
    target.img_send = Utils.castView(view, R.id.img_send, "field 'img_send'", AppCompatTextView.class);
    view2131362859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", AppCompatImageView.class);
    view2131363018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields only get a reference and no listener, so unbind just nulls them.
    target.aetMessage = Utils.findRequiredViewAsType(source, R.id.aet_message, "field 'aetMessage'", AppCompatEditText.class);
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
    target.recyclerViewChat = Utils.findRequiredViewAsType(source, R.id.recyclerView_chat, "field 'recyclerViewChat'", RecyclerView.class);
    target.recyclerEmoji = Utils.findRequiredViewAsType(source, R.id.recycler_emoji, "field 'recyclerEmoji'", RecyclerView.class);
    target.recyclerPaidUsers = Utils.findRequiredViewAsType(source, R.id.recycler_paid_users, "field 'recyclerPaidUsers'", RecyclerView.class);
    // Bound in the middle of the plain lookups; the order of lookups does not matter because each
    // one searches the same source.
    view = Utils.findRequiredView(source, R.id.img_switch_camera, "field 'imgSwitchCamera' and method 'onViewClicked'");
    target.imgSwitchCamera = Utils.castView(view, R.id.img_switch_camera, "field 'imgSwitchCamera'", AppCompatImageView.class);
    view2131362804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other four, this calls the no-argument onViewClicked, so the camera switch
        // does not go through the handler that takes a view.
        target.onViewClicked();
      }
    });
    target.imgHeart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'imgHeart'", AppCompatImageView.class);
    // Stored as a plain View with no type check, so any view type with this id is accepted.
    target.transparentCover = Utils.findRequiredView(source, R.id.transparent_cover, "field 'transparentCover'");
    target.relEdittext = Utils.findRequiredViewAsType(source, R.id.rel_edittext, "field 'relEdittext'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    YoutubeLiveStreamActivity target = this.target;
    // A second call fails here rather than clearing fields on an activity that may already have
    // been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this binding no longer refers to the activity.
    this.target = null;

    // Nulling every bound field drops the activity's references to views in its layout.
    target.surfaceView = null;
    target.imgRotate = null;
    target.relRotationLock = null;
    target.cirImage = null;
    target.txtName = null;
    target.imgIcon = null;
    target.txtStart = null;
    target.linStartLive = null;
    target.txtLiveCount = null;
    target.imgChatOnOff = null;
    target.imgClose = null;
    target.img_send = null;
    target.imgShare = null;
    target.aetMessage = null;
    target.relBottom = null;
    target.recyclerViewChat = null;
    target.recyclerEmoji = null;
    target.recyclerPaidUsers = null;
    target.imgSwitchCamera = null;
    target.imgHeart = null;
    target.transparentCover = null;
    target.relEdittext = null;

    // Removing each listener drops the anonymous listener that captured the activity, then the
    // stored view reference is released too.
    view2131363024.setOnClickListener(null);
    view2131363024 = null;
    view2131362844.setOnClickListener(null);
    view2131362844 = null;
    view2131362859.setOnClickListener(null);
    view2131362859 = null;
    view2131363018.setOnClickListener(null);
    view2131363018 = null;
    view2131362804.setOnClickListener(null);
    view2131362804 = null;
  }
}
