/*
 * Binds the views of the one-to-one chat info layout into fields of ChatInfoOneToOneActivity and
 * sends taps on seven of them to its handler methods. The constructor looks up each view by id,
 * casts it and stores it on the activity. Where a handler exists, it attaches a debounced click
 * listener and keeps its own reference to that view. unbind reverses this by nulling every
 * activity field and detaching each listener, and it may run only once.
 */
package com.belredex.allysian.ui.chat.details.one2one;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class ChatInfoOneToOneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ChatInfoOneToOneActivity target;

  /**
   * This field and the six below keep each clickable view (avatar, call, disturb switch, explode,
   * delete, snooze switch, back arrow, in that order). unbind can then remove each listener after
   * the activity's own fields are already null.
   */
  private View view7f0a048f;

  private View view7f0a04b0;

  private View view7f0a0985;

  private View view7f0a061f;

  private View view7f0a061c;

  private View view7f0a0994;

  private View view7f0a0493;

  /**
   * Binds against the activity's whole window decor view, so every id must be found in the content
   * the activity has set; the content view must be in place before this runs.
   */
  public ChatInfoOneToOneActivity_ViewBinding(ChatInfoOneToOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatInfoOneToOneActivity_ViewBinding(final ChatInfoOneToOneActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws an IllegalStateException naming the field when the id is
    // missing from source. A layout without any one of these views therefore fails at bind time
    // rather than later with a null field.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    // The id spelled ivAvartar is bound to the field ivAvatar; the description string names both
    // the field and the handler for use in the error message.
    view = Utils.findRequiredView(source, R.id.ivAvartar, "field 'ivAvatar' and method 'onProfileClick'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvartar, "field 'ivAvatar'", ImageView.class);
    view7f0a048f = view;
    // DebouncingOnClickListener suppresses a click that follows another too closely, so a rapid
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCall, "field 'ivCall' and method 'onClickCall'");
    target.ivCall = Utils.castView(view, R.id.ivCall, "field 'ivCall'", ImageView.class);
    view7f0a04b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCall();
      }
    });
    // The switch is driven by a click listener rather than a checked-change listener, so
    // onDisturbSwitch runs on user taps and not when code calls setChecked.
    view = Utils.findRequiredView(source, R.id.swDisturb, "field 'swDisturb' and method 'onDisturbSwitch'");
    target.swDisturb = Utils.castView(view, R.id.swDisturb, "field 'swDisturb'", SwitchCompat.class);
    view7f0a0985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisturbSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.llExplode, "field 'llExplode' and method 'onExplodeClick'");
    target.llExplode = Utils.castView(view, R.id.llExplode, "field 'llExplode'", LinearLayout.class);
    view7f0a061f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExplodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete' and method 'onDeleteClick'");
    target.llDelete = Utils.castView(view, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    view7f0a061c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    // As with swDisturb, onSnoozeClick fires only on taps, not on programmatic checked changes.
    view = Utils.findRequiredView(source, R.id.swSnooze, "field 'swSnooze' and method 'onSnoozeClick'");
    target.swSnooze = Utils.castView(view, R.id.swSnooze, "field 'swSnooze'", SwitchCompat.class);
    view7f0a0994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSnoozeClick();
      }
    });
    // Views bound without a handler are only stored; unbind nulls them but has no listener to
    // remove.
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'ivBackArrow' and method 'onBackClick'");
    target.ivBackArrow = Utils.castView(view, R.id.ivBackArrow, "field 'ivBackArrow'", ImageButton.class);
    view7f0a0493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // addView is bound as a plain View with no cast, so a view of any type with this id is
    // accepted.
    target.addView = Utils.findRequiredView(source, R.id.addView, "field 'addView'");
    target.tvSnooze = Utils.findRequiredViewAsType(source, R.id.tvSnooze, "field 'tvSnooze'", TextView.class);
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.layout_participants = Utils.findRequiredViewAsType(source, R.id.layout_participants, "field 'layout_participants'", LinearLayout.class);
    target.layout_tags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'layout_tags'", LinearLayout.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.tv_number_user = Utils.findRequiredViewAsType(source, R.id.tv_number_user, "field 'tv_number_user'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatInfoOneToOneActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that the check above catches every later call.
    this.target = null;

    target.llContainer = null;
    target.ivAvatar = null;
    target.ivCall = null;
    target.swDisturb = null;
    target.llExplode = null;
    target.llDelete = null;
    target.swSnooze = null;
    target.rvImages = null;
    target.tvName = null;
    target.tvLocation = null;
    target.ivBackArrow = null;
    target.addView = null;
    target.tvSnooze = null;
    target.layoutFlow = null;
    target.layout_participants = null;
    target.layout_tags = null;
    target.tv_filter = null;
    target.tv_number_user = null;

    // Listeners are removed through the kept references because the activity fields are already
    // null. Each listener captures the activity, so leaving a listener on its view would keep the
    // activity reachable from that view.
    view7f0a048f.setOnClickListener(null);
    view7f0a048f = null;
    view7f0a04b0.setOnClickListener(null);
    view7f0a04b0 = null;
    view7f0a0985.setOnClickListener(null);
    view7f0a0985 = null;
    view7f0a061f.setOnClickListener(null);
    view7f0a061f = null;
    view7f0a061c.setOnClickListener(null);
    view7f0a061c = null;
    view7f0a0994.setOnClickListener(null);
    view7f0a0994 = null;
    view7f0a0493.setOnClickListener(null);
    view7f0a0493 = null;
  }
}
