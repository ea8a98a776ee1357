/*
 * Attaches a ParticipantAdapterNew.UserHolder to its row layout. Construction looks up eight child
 * views by id, writes them into the holder, and sends clicks on the avatar, phone, remove area and
 * message icon to the matching holder methods via debouncing listeners. unbind undoes this a
 * single time by nulling the holder reference and fields and removing those four listeners;
 * calling it again throws since target is gone.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ParticipantAdapterNew$UserHolder_ViewBinding implements Unbinder {
  private ParticipantAdapterNew.UserHolder target;

  /**
   * Clickable views are held separately so their listeners can be removed in unbind even after the
   * holder's view fields are set to null.
   */
  private View ivUserClick;

  private View ivPhoneClick;

  private View layoutRemoveClick;

  private View ivMessageClick;

  public ParticipantAdapterNew$UserHolder_ViewBinding(final ParticipantAdapterNew.UserHolder target,
      View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView fails with a message built from the
    // description, naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.ivUser, "field 'ivUser' and method 'onClickAvatar'");
    target.ivUser = Utils.castView(view, R.id.ivUser, "field 'ivUser'", ImageView.class);
    ivUserClick = view;
    // Debouncing drops a click that comes in before the previous one has been handled on the main
    // thread, so a double tap reaches onClickAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    // tvName and tvCountry have no click handler, so one call finds and casts each, and they need
    // no listener cleanup.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPhone, "field 'ivPhone' and method 'callPhone'");
    target.ivPhone = Utils.castView(view, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    ivPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRemove, "field 'layoutRemove' and method 'removeParticipant'");
    target.layoutRemove = Utils.castView(view, R.id.layoutRemove, "field 'layoutRemove'", FrameLayout.class);
    layoutRemoveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeParticipant();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'callMessage'");
    target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    ivMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callMessage();
      }
    });
    target.tvAdmin = Utils.findRequiredViewAsType(source, R.id.tvAdmin, "field 'tvAdmin'", TextView.class);
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'llBottomView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ParticipantAdapterNew.UserHolder target = this.target;
    // Copying target to a local lets its fields be cleared after this.target is nulled; any later
    // unbind fails here.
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

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // holder reachable.
    ivUserClick.setOnClickListener(null);
    ivUserClick = null;
    ivPhoneClick.setOnClickListener(null);
    ivPhoneClick = null;
    layoutRemoveClick.setOnClickListener(null);
    layoutRemoveClick = null;
    ivMessageClick.setOnClickListener(null);
    ivMessageClick = null;
  }
}
