/*
 * Wires a ChannelGridAdapter.ChannelHolder to its item layout. The constructor looks up each
 * required child view in the source view and stores it in the holder's fields. It also attaches
 * debounced click listeners that call the holder's OnClickEditButton and onItemClick. unbind
 * undoes this by nulling the holder fields and detaching both listeners, and it may be called only
 * once per binding.
 */
package com.belredex.allysian.ui.channel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChannelGridAdapter$ChannelHolder_ViewBinding implements Unbinder {
  private ChannelGridAdapter.ChannelHolder target;

  /**
   * Kept so unbind can remove the edit button's click listener; together with view2131363969 these
   * are the only views given listeners.
   */
  private View view2131362082;

  private View view2131363969;

  public ChannelGridAdapter$ChannelHolder_ViewBinding(final ChannelGridAdapter.ChannelHolder target, View source) {
    this.target = target;

    View view;
    target.ivBlueDot = Utils.findRequiredViewAsType(source, R.id.ivBlueDot, "field 'ivBlueDot'", ImageView.class);
    target.ivChannel = Utils.findRequiredViewAsType(source, R.id.ivChannel, "field 'ivChannel'", ImageView.class);
    target.txtTitleChannel = Utils.findRequiredViewAsType(source, R.id.txtTitleChannel, "field 'txtTitleChannel'", TextView.class);
    target.txtTitleDescription = Utils.findRequiredViewAsType(source, R.id.txtTitleDescription, "field 'txtTitleDescription'", TextView.class);
    target.editModeLayout = Utils.findRequiredViewAsType(source, R.id.edit_mode_layout, "field 'editModeLayout'", LinearLayout.class);
    // findRequiredView throws if the layout lacks this id, so a successful binding leaves no
    // required field null.
    view = Utils.findRequiredView(source, R.id.btnEditChannel, "field 'btnEditChannel' and method 'OnClickEditButton'");
    target.btnEditChannel = Utils.castView(view, R.id.btnEditChannel, "field 'btnEditChannel'", Button.class);
    view2131362082 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap starts the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEditButton();
      }
    });
    target.txtFollowersCount = Utils.findRequiredViewAsType(source, R.id.txtFollowers, "field 'txtFollowersCount'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.txtFollow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onItemClick'");
    view2131363969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChannelGridAdapter.ChannelHolder target = this.target;
    // A second unbind throws because the first one cleared target; target is cleared before the
    // field resets so this check stays meaningful.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlueDot = null;
    target.ivChannel = null;
    target.txtTitleChannel = null;
    target.txtTitleDescription = null;
    target.editModeLayout = null;
    target.btnEditChannel = null;
    target.txtFollowersCount = null;
    target.tvFollow = null;

    view2131362082.setOnClickListener(null);
    view2131362082 = null;
    view2131363969.setOnClickListener(null);
    view2131363969 = null;
  }
}
