/*
 * Connects SelectedContactsActivity to its layout. The constructor looks up the contacts
 * RecyclerView and the cancel, apply and deselect-all views, keeps each clickable view in a field,
 * and sends its debounced clicks to the matching activity method. unbind undoes this once,
 * clearing the activity's view field and every click listener.
 */
package com.belredex.allysian.ui.chat.compose.selected_contacts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SelectedContactsActivity_ViewBinding implements Unbinder {
  private SelectedContactsActivity target;

  private View view7f0a0a37;

  private View view7f0a0a2a;

  private View view7f0a0a65;

  public SelectedContactsActivity_ViewBinding(SelectedContactsActivity target) {
    // Binds against the window's decor view, so it has to run after setContentView. Otherwise the
    // required views cannot be found and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SelectedContactsActivity_ViewBinding(final SelectedContactsActivity target, View source) {
    this.target = target;

    View view;
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rvContacts, "field 'rvContacts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'tappedOnCancel'");
    view7f0a0a37 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // reset, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApply, "method 'tappedOnApply'");
    view7f0a0a2a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeselectAll, "method 'tappedOnDeselectAll'");
    view7f0a0a65 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnDeselectAll();
      }
    });
  }

  @Override
  public void unbind() {
    SelectedContactsActivity target = this.target;
    // target is cleared below, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContacts = null;

    // Removing the listener stops the view from holding the anonymous listener, which captures the
    // activity.
    view7f0a0a37.setOnClickListener(null);
    view7f0a0a37 = null;
    view7f0a0a2a.setOnClickListener(null);
    view7f0a0a2a = null;
    view7f0a0a65.setOnClickListener(null);
    view7f0a0a65 = null;
  }
}
