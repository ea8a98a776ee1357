/*
 * Connects AddContactsActivity to its layout. It looks up the user list RecyclerView and three
 * clickable views by id, assigns the list to the activity's field and routes each view's clicks to
 * the matching handler. The click views are kept in fields so unbind can detach their listeners
 * and drop all references. unbind may run only once and throws on a second call.
 */
package com.belredex.allysian.ui.contacts.find_existing_users;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AddContactsActivity_ViewBinding implements Unbinder {
  private AddContactsActivity target;

  private View view7f0a0bf2;

  private View view7f0a0ba6;

  private View view7f0a0b9d;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public AddContactsActivity_ViewBinding(AddContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddContactsActivity_ViewBinding(final AddContactsActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent from the layout, so a renamed or removed
    // view fails at bind time.
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtSelectAll, "method 'onClickSelectAll'");
    view7f0a0bf2 = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
    view7f0a0ba6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtApply, "method 'onClickApply'");
    view7f0a0b9d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApply();
      }
    });
  }

  @Override
  public void unbind() {
    AddContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerUsers = null;

    view7f0a0bf2.setOnClickListener(null);
    view7f0a0bf2 = null;
    view7f0a0ba6.setOnClickListener(null);
    view7f0a0ba6 = null;
    view7f0a0b9d.setOnClickListener(null);
    view7f0a0b9d = null;
  }
}
