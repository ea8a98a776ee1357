/*
 * Connects ExistingUsersActivity's bound fields and click methods to its inflated layout. Each
 * view is looked up by id as a required view, and the lookup fails at bind time if a view is
 * missing or has the wrong type. The three view fields keep the clickable views so that unbind can
 * detach their listeners.
 */
package com.belredex.allysian.ui.contacts.find_existing_users;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ExistingUsersActivity_ViewBinding implements Unbinder {
  private ExistingUsersActivity target;

  private View view7f0a0bb5;

  private View view7f0a0bc7;

  private View view7f0a0493;

  /**
   * Must run after setContentView, because the decor view has none of these ids until the layout
   * is inflated.
   */
  public ExistingUsersActivity_ViewBinding(ExistingUsersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExistingUsersActivity_ViewBinding(final ExistingUsersActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
    target.pgUser = Utils.findRequiredViewAsType(source, R.id.pgUser, "field 'pgUser'", ProgressBar.class);
    // txtCountPerson is both a bound field and a click target, so it is found once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.txtCountPerson, "field 'txtCountPerson' and method 'onClickCountPerson'");
    target.txtCountPerson = Utils.castView(view, R.id.txtCountPerson, "field 'txtCountPerson'", TextView.class);
    view7f0a0bb5 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountPerson();
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtDone, "method 'onClickDone'");
    view7f0a0bc7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "method 'onClickBack'");
    view7f0a0493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ExistingUsersActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerUsers = null;
    target.pgUser = null;
    target.txtCountPerson = null;
    target.edtSearch = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    view7f0a0bb5.setOnClickListener(null);
    view7f0a0bb5 = null;
    view7f0a0bc7.setOnClickListener(null);
    view7f0a0bc7 = null;
    view7f0a0493.setOnClickListener(null);
    view7f0a0493 = null;
  }
}
