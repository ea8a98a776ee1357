/*
 * Wires a contact row's views into a ContactsAdapter.UserHolder and sends their clicks to the
 * holder's methods. The constructor finds each view in the row by resource id and stores it on the
 * holder. For each clickable view it also keeps its own reference, so unbind can later detach the
 * listener. unbind clears all fifteen holder fields and all eight listeners, and it works once:
 * after that the binding is spent.
 */
package com.belredex.allysian.ui.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;

public class ContactsAdapter$UserHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. unbind sets this to null, and that is also how a second unbind
   * call is detected.
   */
  private ContactsAdapter.UserHolder target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other fields ending in
   * ClickView do the same for their views.
   */
  private View ivUserClickView;

  private View ivPhoneClickView;

  private View ivMessageClickView;

  private View ivContactLayoutClickView;

  private View btnApproveClickView;

  private View flBlockClickView;

  private View flDeleteClickView;

  private View layoutTagClickView;

  /**
   * source is the row's root view. Each required lookup throws if the id is not in the row, and
   * the message names the field or method, so the row layout must define every one of these ids.
   */
  public ContactsAdapter$UserHolder_ViewBinding(final ContactsAdapter.UserHolder target,
      View source) {
    this.target = target;

    View view;
    // The view is both a holder field and a click target, so it is found once and reused for the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.ivUser, "field 'ivUser' and method 'onClickAvatar'");
    target.ivUser = Utils.castView(view, R.id.ivUser, "field 'ivUser'", ImageView.class);
    ivUserClickView = view;
    // The debouncing listener drops rapid repeat clicks before calling the holder method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPhone, "field 'ivPhone' and method 'callPhone'");
    target.ivPhone = Utils.castView(view, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    ivPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    target.ivBlocked = Utils.findRequiredViewAsType(source, R.id.ivBlocked, "field 'ivBlocked'", ImageView.class);
    target.txtBlocked = Utils.findRequiredViewAsType(source, R.id.txtBlocked, "field 'txtBlocked'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'callMessage'");
    target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    ivMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callMessage();
      }
    });
    target.ivBlock = Utils.findRequiredViewAsType(source, R.id.ivBlock, "field 'ivBlock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivContactLayout, "field 'ivContactLayout' and method 'OnClickLayoutContact'");
    target.ivContactLayout = Utils.castView(view, R.id.ivContactLayout, "field 'ivContactLayout'", LinearLayout.class);
    ivContactLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLayoutContact();
      }
    });
    target.itemContactSwipe = Utils.findRequiredViewAsType(source, R.id.item_contact_swipe, "field 'itemContactSwipe'", SwipeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnApprove, "field 'btnApprove' and method 'onClickApprove'");
    target.btnApprove = Utils.castView(view, R.id.btnApprove, "field 'btnApprove'", Button.class);
    btnApproveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApprove();
      }
    });
    target.ivAdmindIndicator = Utils.findRequiredViewAsType(source, R.id.ivAdminIndicator, "field 'ivAdmindIndicator'", ImageView.class);
    // The holder field cbSelected is bound to the view with id rbSelected; the layout must define
    // the id, whatever the field is called.
    target.cbSelected = Utils.findRequiredViewAsType(source, R.id.rbSelected, "field 'cbSelected'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.layoutBlock, "field 'flBlock' and method 'onClickBlockContact'");
    target.flBlock = Utils.castView(view, R.id.layoutBlock, "field 'flBlock'", FrameLayout.class);
    flBlockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlockContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDelete, "field 'flDelete' and method 'onClickDelete'");
    target.flDelete = Utils.castView(view, R.id.layoutDelete, "field 'flDelete'", FrameLayout.class);
    flDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    // layoutTag only gets a click handler. The holder has no field for it, so unbind clears only
    // its listener.
    view = Utils.findRequiredView(source, R.id.layoutTag, "method 'onClickTag'");
    layoutTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTag();
      }
    });
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and this.target is cleared first, so a repeated call throws
    // instead of working on a holder that was already released.
    ContactsAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvName = null;
    target.tvCountry = null;
    target.ivPhone = null;
    target.ivBlocked = null;
    target.txtBlocked = null;
    target.ivMessage = null;
    target.ivBlock = null;
    target.ivContactLayout = null;
    target.itemContactSwipe = null;
    target.btnApprove = null;
    target.ivAdmindIndicator = null;
    target.cbSelected = null;
    target.flBlock = null;
    target.flDelete = null;

    // Each anonymous listener captures the holder, so removing it ends the view's reference to the
    // holder.
    ivUserClickView.setOnClickListener(null);
    ivUserClickView = null;
    ivPhoneClickView.setOnClickListener(null);
    ivPhoneClickView = null;
    ivMessageClickView.setOnClickListener(null);
    ivMessageClickView = null;
    ivContactLayoutClickView.setOnClickListener(null);
    ivContactLayoutClickView = null;
    btnApproveClickView.setOnClickListener(null);
    btnApproveClickView = null;
    flBlockClickView.setOnClickListener(null);
    flBlockClickView = null;
    flDeleteClickView.setOnClickListener(null);
    flDeleteClickView = null;
    layoutTagClickView.setOnClickListener(null);
    layoutTagClickView = null;
  }
}
