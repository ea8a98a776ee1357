/*
 * Connects NewTagActivity to its layout: it looks up flowLayout and edtTagName, forwards every
 * text change of edtTagName to onTextChanged, and routes txtCancel clicks through a debouncing
 * listener to onClickCancel. unbind undoes each of these steps and may be called only once.
 */
package com.belredex.allysian.ui.tags.new_tag;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class NewTagActivity_ViewBinding implements Unbinder {
  private NewTagActivity target;

  private View edtTagNameView;
  private TextWatcher edtTagNameTextWatcher;
  private View txtCancelView;

  public NewTagActivity_ViewBinding(NewTagActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public NewTagActivity_ViewBinding(final NewTagActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with a message naming the field or method when the layout lacks the
    // id.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.edtTagName, "field 'edtTagName' and method 'onTextChanged'");
    target.edtTagName = Utils.castView(view, R.id.edtTagName, "field 'edtTagName'", EditText.class);
    edtTagNameView = view;
    edtTagNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the new text is passed on; start, before and count are ignored.
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edtTagNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    NewTagActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.edtTagName = null;

    ((TextView) edtTagNameView).removeTextChangedListener(edtTagNameTextWatcher);
    // The watcher is removed before its reference is dropped, so the activity stops receiving text
    // events once unbound.
    edtTagNameTextWatcher = null;
    edtTagNameView = null;

    // Detaches the cancel handler so the view no longer holds a reference to the activity.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
  }
}
