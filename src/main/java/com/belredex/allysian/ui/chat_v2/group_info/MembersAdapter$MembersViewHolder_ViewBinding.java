/*
 * Connects the views of one member row to the fields of MembersAdapter.MembersViewHolder and sends
 * three row clicks (avatar, remove, message) to the holder's handler methods. The constructor
 * looks up each view by id under source, checks its type and assigns it to the holder. For each
 * clickable view it also keeps the view in a field of this class, so that unbind can detach the
 * listener later. unbind clears the holder's fields and these listeners, and it may run only once.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class MembersAdapter$MembersViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null marks the
   * bindings as cleared.
   */
  private MembersAdapter.MembersViewHolder target;

  /**
   * The three View fields exist only so unbind can remove the click listeners it attached; the
   * holder's own fields are cleared separately.
   */
  private View ivUserView;

  private View layoutRemoveView;

  private View ivMessageView;

  public MembersAdapter$MembersViewHolder_ViewBinding(MembersAdapter.MembersViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method when the layout has no
    // ivUser, so a missing id in the row layout surfaces when the row is created, not on first
    // use.
    view = Utils.findRequiredView(source, R.id.ivUser, "field 'ivUser' and method 'onUserAvatarClick'");
    target.ivUser = Utils.castView(view, R.id.ivUser, "field 'ivUser'", ImageView.class);
    ivUserView = view;
    // The debouncing listener ignores quick repeat taps, so a double tap on the avatar reaches
    // onUserAvatarClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserAvatarClick();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutRemove, "field 'layoutRemove' and method 'removeParticipant'");
    target.layoutRemove = Utils.castView(view, R.id.layoutRemove, "field 'layoutRemove'", FrameLayout.class);
    layoutRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeParticipant();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'onMessageClick'");
    target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick();
      }
    });
    target.tvAdmin = Utils.findRequiredViewAsType(source, R.id.tvAdmin, "field 'tvAdmin'", TextView.class);
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'llBottomView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MembersAdapter.MembersViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvName = null;
    target.tvCountry = null;
    target.ivPhone = null;
    target.layoutRemove = null;
    target.ivMessage = null;
    target.tvAdmin = null;
    target.llBottomView = null;

    // Detaching the listeners removes the anonymous classes' reference to the holder, so these
    // views no longer hold on to a holder whose bindings were cleared.
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    layoutRemoveView.setOnClickListener(null);
    layoutRemoveView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
  }
}
