/*
 * Binds SyncAddressBookActivity's phone field, address-book button and progress bar, and routes
 * clicks on the button and the close view to onClickAddressBook and onClickClose. unbind nulls the
 * three fields, detaches both listeners and throws if called twice.
 */
package com.belredex.allysian.presentation.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SyncAddressBookActivity_ViewBinding implements Unbinder {
  private SyncAddressBookActivity target;

  /**
   * The close view has no field on the activity, so unbind reaches it only through this reference.
   */
  private View ivCloseView;

  private View btAddressBookView;

  @UiThread
  public SyncAddressBookActivity_ViewBinding(SyncAddressBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyncAddressBookActivity_ViewBinding(final SyncAddressBookActivity target, View source) {
    this.target = target;

    View view;
    // Like every lookup here, this throws IllegalStateException naming the field if the id is
    // missing from the layout.
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtPhoneNumber, "field 'edtPhoneNumber'", AppCompatEditText.class);
    // One lookup serves both the field and the click handler, so the button is found and cast
    // once.
    view = Utils.findRequiredView(source, R.id.btAddressBook, "field 'btAddressBook' and method 'onClickAddressBook'");
    target.btAddressBook = Utils.castView(view, R.id.btAddressBook, "field 'btAddressBook'", Button.class);
    btAddressBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddressBook();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickClose'");
    ivCloseView = view;
    // Debouncing keeps a double tap on close from navigating twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncAddressBookActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhoneNumber = null;
    target.btAddressBook = null;
    target.progressBar = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the activity.
    btAddressBookView.setOnClickListener(null);
    btAddressBookView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
