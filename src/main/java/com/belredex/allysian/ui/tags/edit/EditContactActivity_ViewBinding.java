/*
 * Wires EditContactActivity's annotated fields and handlers to views in its layout, and undoes
 * that wiring on unbind. The constructor finds each view by id and stores it on the activity. It
 * attaches a text watcher or a debounced click listener that forwards to the matching activity
 * method. Each view with a listener is also kept in a field so unbind can detach it. unbind nulls
 * the activity fields, removes the listeners and may run only once.
 */
package com.belredex.allysian.ui.tags.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class EditContactActivity_ViewBinding implements Unbinder {
  private EditContactActivity target;

  /**
   * The search field, kept so unbind can remove the watcher from it.
   */
  private View view2131362474;

  /**
   * Forwards only onTextChanged; its before and after callbacks do nothing.
   */
  private TextWatcher view2131362474TextWatcher;

  /**
   * The search button, kept so unbind can clear its click listener.
   */
  private View view2131363470;

  /**
   * The selected-count view, kept so unbind can clear its click listener.
   */
  private View view2131364789;

  /**
   * The done button; it has a click handler but no field on the activity.
   */
  private View view2131364807;

  @UiThread
  public EditContactActivity_ViewBinding(EditContactActivity target) {
    // Uses the window's decor view as the root so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditContactActivity_ViewBinding(final EditContactActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail straight away when the id is missing or the view has another type,
    // instead of leaving a null field.
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
    target.pgUser = Utils.findRequiredViewAsType(source, R.id.pgUser, "field 'pgUser'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onTextChanged'");
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", TextView.class);
    view2131362474 = view;
    view2131362474TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change reaches the activity with the full current text.
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362474TextWatcher);
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    view2131363470 = view;
    // The debouncing listener drops clicks that follow too quickly after one another, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.lnEditText = Utils.findRequiredViewAsType(source, R.id.lnEditText, "field 'lnEditText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtCountPerson, "field 'txtCountPerson' and method 'onClickCountPerson'");
    target.txtCountPerson = Utils.castView(view, R.id.txtCountPerson, "field 'txtCountPerson'", TextView.class);
    view2131364789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountPerson();
      }
    });
    // txtDone is looked up only to attach the handler; the activity keeps no reference to it.
    view = Utils.findRequiredView(source, R.id.txtDone, "method 'onClick'");
    view2131364807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    EditContactActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerUsers = null;
    target.pgUser = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.llMain = null;
    target.lnEditText = null;
    target.txtCountPerson = null;

    ((TextView) view2131362474).removeTextChangedListener(view2131362474TextWatcher);
    view2131362474TextWatcher = null;
    view2131362474 = null;
    view2131363470.setOnClickListener(null);
    view2131363470 = null;
    view2131364789.setOnClickListener(null);
    view2131364789 = null;
    view2131364807.setOnClickListener(null);
    view2131364807 = null;
  }
}
