/*
 * Connects AssignTagActivity's annotated fields and handlers to its layout. The constructor looks
 * up each required view in source, stores it in the activity field, and attaches listeners that
 * forward to the activity's handler methods. Views that carry listeners are also kept here, so
 * unbind can detach those listeners after it has nulled the activity fields. unbind reverses
 * everything and may run only once.
 */
package com.belredex.allysian.ui.tags;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AssignTagActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses this to detect a second call.
   */
  private AssignTagActivity target;

  /**
   * This and the other View fields below keep each listener-bearing view, because unbind nulls
   * target's fields before detaching listeners.
   */
  private View txtAddContactView;

  private View txtCancelView;

  private View lnSearchView;

  private View edtSearchView;

  /**
   * The exact watcher instance is kept, since removeTextChangedListener needs the same object that
   * was added.
   */
  private TextWatcher edtSearchTextWatcher;

  private View txtCountPersonView;

  public AssignTagActivity_ViewBinding(AssignTagActivity target) {
    // Binds against the window's decor view, so it must run after the content view has been set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AssignTagActivity_ViewBinding(final AssignTagActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
    target.pgUser = Utils.findRequiredViewAsType(source, R.id.pgUser, "field 'pgUser'", ProgressBar.class);
    // The description string names the field and method and appears in the error thrown when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onTextChanged'");
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", TextView.class);
    edtSearchView = view;
    // Only onTextChanged is forwarded, and it passes just the text; the start and count arguments
    // are dropped.
    edtSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    lnSearchView = view;
    // Butterknife's debouncing listener ignores further clicks until it re-enables itself,
    // guarding against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtAddContact, "field 'txtAddContact' and method 'onClickAddContact'");
    target.txtAddContact = Utils.castView(view, R.id.txtAddContact, "field 'txtAddContact'", TextView.class);
    txtAddContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddContact();
      }
    });
    target.txtAssignTag = Utils.findRequiredViewAsType(source, R.id.txtAssignTag, "field 'txtAssignTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtCountPerson, "field 'txtCountPerson' and method 'onClickCountPerson'");
    target.txtCountPerson = Utils.castView(view, R.id.txtCountPerson, "field 'txtCountPerson'", AppCompatTextView.class);
    txtCountPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountPerson();
      }
    });
    // txtCancel has no activity field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickDone'");
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
  }

  @Override
  public void unbind() {
    AssignTagActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerUsers = null;
    target.pgUser = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.txtAddContact = null;
    target.txtAssignTag = null;
    target.txtCountPerson = null;

    ((TextView) edtSearchView).removeTextChangedListener(edtSearchTextWatcher);
    edtSearchTextWatcher = null;
    edtSearchView = null;
    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    txtAddContactView.setOnClickListener(null);
    txtAddContactView = null;
    txtCountPersonView.setOnClickListener(null);
    txtCountPersonView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
  }
}
