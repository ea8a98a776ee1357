/*
 * Finds the fragment's back and next buttons in the source view and attaches debouncing click
 * listeners that call the fragment's handlers. It keeps the fragment and both views so that unbind
 * can detach them later.
 */
package com.altazo.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.skylab.newage2.R;

public class ConnectionListSkylabFragment_ViewBinding implements Unbinder {
  private ConnectionListSkylabFragment target;

  private View btnBackView;
  private View btnNextView;

  public ConnectionListSkylabFragment_ViewBinding(final ConnectionListSkylabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description names the handler that
    // needed it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onCloseClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onDoneClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDoneClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing the target makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes, which still capture the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
