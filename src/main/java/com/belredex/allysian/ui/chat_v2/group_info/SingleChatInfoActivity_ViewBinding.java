/*
 * Connects SingleChatInfoActivity's fields to the views in its window and sends five clicks to the
 * activity's handlers. The one-argument constructor uses the window's decor view as the root, so
 * the activity's content must be set before it runs. Each view that gets a click handler is also
 * kept in a field of this class, so unbind can detach its listener. llBlock gets a click handler
 * but no activity field. unbind clears every field and listener and throws if called a second
 * time.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class SingleChatInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null it holds afterwards is how unbind detects a repeated call.
   */
  private SingleChatInfoActivity target;

  /**
   * These five fields keep the clickable views only so unbind can remove their listeners,
   * including llBlock, which the activity never stores.
   */
  private View ivAvatarView;

  private View swDisturbView;

  private View llDeleteView;

  private View ivBackArrowView;

  private View llBlockView;

  public SingleChatInfoActivity_ViewBinding(SingleChatInfoActivity target) {
    // The decor view is the root of the whole window, so lookups search everything setContentView
    // added. Called before setContentView, every required lookup would fail.
    this(target, target.getWindow().getDecorView());
  }

  public SingleChatInfoActivity_ViewBinding(SingleChatInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is of
    // another type. One wrong id in the layout stops the screen in onCreate.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    // The layout id ivAvartar feeds the field ivAvatar. Renaming either one means changing this
    // lookup and the annotation in the activity together.
    view = Utils.findRequiredView(source, R.id.ivAvartar, "field 'ivAvatar' and method 'onProfileClick'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvartar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // The debounced listener drops quick repeat taps, so a double tap calls onProfileClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
    // The switch's click listener runs after the switch has toggled, which is why setDND can read
    // isChecked as the new value.
    view = Utils.findRequiredView(source, R.id.swDisturb, "field 'swDisturb' and method 'setDND'");
    target.swDisturb = Utils.castView(view, R.id.swDisturb, "field 'swDisturb'", SwitchCompat.class);
    swDisturbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDND();
      }
    });
    view = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete' and method 'onDeleteClick'");
    target.llDelete = Utils.castView(view, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    // A debounced tap here prevents two delete dialogs from opening on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'ivBackArrow' and method 'onBackClick'");
    target.ivBackArrow = Utils.castView(view, R.id.ivBackArrow, "field 'ivBackArrow'", ImageButton.class);
    ivBackArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.layout_participants = Utils.findRequiredViewAsType(source, R.id.layout_participants, "field 'layout_participants'", LinearLayout.class);
    target.layout_tags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'layout_tags'", LinearLayout.class);
    target.members_ll = Utils.findRequiredViewAsType(source, R.id.members_ll, "field 'members_ll'", LinearLayout.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.tvBlock = Utils.findRequiredViewAsType(source, R.id.tvBlock, "field 'tvBlock'", TextView.class);
    target.tv_number_user = Utils.findRequiredViewAsType(source, R.id.tv_number_user, "field 'tv_number_user'", TextView.class);
    // Only a handler is bound here, with no field, so the error message mentions just the method.
    // The layout still must contain llBlock, or this lookup throws.
    view = Utils.findRequiredView(source, R.id.llBlock, "method 'onBlockClick'");
    llBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockClick();
      }
    });
  }

  @Override
  public void unbind() {
    SingleChatInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a second call fails fast at the check above.
    this.target = null;

    // Every view field on the activity is set to null, and reading one after unbind gives null.
    target.llContainer = null;
    target.ivAvatar = null;
    target.ivCall = null;
    target.swDisturb = null;
    target.llDelete = null;
    target.tvName = null;
    target.tvLocation = null;
    target.ivBackArrow = null;
    target.layoutFlow = null;
    target.layout_participants = null;
    target.layout_tags = null;
    target.members_ll = null;
    target.tv_filter = null;
    target.tvBlock = null;
    target.tv_number_user = null;

    // Each listener is detached before its field is cleared, because afterwards the view can no
    // longer be reached from here.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    swDisturbView.setOnClickListener(null);
    swDisturbView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    ivBackArrowView.setOnClickListener(null);
    ivBackArrowView = null;
    llBlockView.setOnClickListener(null);
    llBlockView = null;
  }
}
