/*
 * Connects the activity's annotated fields to views found by id in a source view and attaches
 * debounced click handlers that call the activity's methods. Each click view is also kept here so
 * unbind can detach its listener. unbind nulls the activity's view fields and listeners and may
 * run only once.
 */
package com.belredex.allysian.ui.tags.new_tag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AddContactsToTagActivity_ViewBinding implements Unbinder {
  private AddContactsToTagActivity target;

  private View lnSearchView;
  private View lnBottomBarView;
  private View txtCountPersonView;
  private View txtDoneView;

  public AddContactsToTagActivity_ViewBinding(AddContactsToTagActivity target) {
    // Uses the window's decor view as the root in which all ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public AddContactsToTagActivity_ViewBinding(final AddContactsToTagActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is absent from the layout or the view has the wrong type,
    // so a layout change shows up when binding rather than later.
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
    target.pgUser = Utils.findRequiredViewAsType(source, R.id.pgUser, "field 'pgUser'", ProgressBar.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    lnSearchView = view;
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // handled, so one tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtCountPerson, "field 'txtCountPerson' and method 'onClickCountPerson'");
    target.txtCountPerson = Utils.castView(view, R.id.txtCountPerson, "field 'txtCountPerson'", TextView.class);
    txtCountPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountPerson();
      }
    });
    target.txtCountUsers = Utils.findRequiredViewAsType(source, R.id.txtCountUsers, "field 'txtCountUsers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lnBottomBar, "field 'lnBottomBar' and method 'onClickGroupChat'");
    target.lnBottomBar = Utils.castView(view, R.id.lnBottomBar, "field 'lnBottomBar'", LinearLayout.class);
    lnBottomBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroupChat();
      }
    });
    // Done has a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.txtDone, "method 'onClickDone'");
    txtDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
  }

  @Override
  public void unbind() {
    AddContactsToTagActivity target = this.target;
    // A second unbind fails at once rather than silently touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerUsers = null;
    target.pgUser = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.txtTitle = null;
    target.txtCount = null;
    target.txtCountPerson = null;
    target.txtCountUsers = null;
    target.lnBottomBar = null;

    // Removing listeners stops the views from calling into the activity after this point.
    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    txtCountPersonView.setOnClickListener(null);
    txtCountPersonView = null;
    lnBottomBarView.setOnClickListener(null);
    lnBottomBarView = null;
    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
  }
}
