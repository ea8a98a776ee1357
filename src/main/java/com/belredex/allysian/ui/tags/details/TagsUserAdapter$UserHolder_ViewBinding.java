/*
 * Connects a TagsUserAdapter.UserHolder to its row layout. Each required view is looked up by id
 * and cast into a holder field. Photo and name taps are routed to showUserProfile, the phone icon
 * to callPhone and the message icon to callMessage. unbind undoes all of this once.
 */
package com.belredex.allysian.ui.tags.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TagsUserAdapter$UserHolder_ViewBinding implements Unbinder {
  private TagsUserAdapter.UserHolder target;

  /**
   * These references are kept so unbind can detach the listeners.
   */
  private View ivUserClickTarget;

  private View tvNameClickTarget;

  private View ivPhoneClickTarget;

  private View ivMessageClickTarget;

  public TagsUserAdapter$UserHolder_ViewBinding(final TagsUserAdapter.UserHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the row, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivUser, "field 'ivUser' and method 'showUserProfile'");
    target.ivUser = Utils.castView(view, R.id.ivUser, "field 'ivUser'", ImageView.class);
    ivUserClickTarget = view;
    // The debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'showUserProfile'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserProfile();
      }
    });
    // tvCountry has no click handler, so it only needs a typed lookup.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPhone, "field 'ivPhone' and method 'callPhone'");
    target.ivPhone = Utils.castView(view, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    ivPhoneClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'callMessage'");
    target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    ivMessageClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callMessage();
      }
    });
  }

  @Override
  public void unbind() {
    TagsUserAdapter.UserHolder target = this.target;
    // A second unbind call throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvName = null;
    target.tvCountry = null;
    target.ivPhone = null;
    target.ivMessage = null;

    // Clearing the listeners lets the detached views release the holder.
    ivUserClickTarget.setOnClickListener(null);
    ivUserClickTarget = null;
    tvNameClickTarget.setOnClickListener(null);
    tvNameClickTarget = null;
    ivPhoneClickTarget.setOnClickListener(null);
    ivPhoneClickTarget = null;
    ivMessageClickTarget.setOnClickListener(null);
    ivMessageClickTarget = null;
  }
}
