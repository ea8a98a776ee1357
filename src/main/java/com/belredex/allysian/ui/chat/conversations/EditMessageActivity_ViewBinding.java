/*
 * Connects EditMessageActivity to its layout: it fills the editText field, and sends clicks on the
 * save and cancel buttons to onClickSave and onClickCancel. unbind undoes all of this and clears
 * each reference, and the instance is unusable afterwards.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class EditMessageActivity_ViewBinding implements Unbinder {
  private EditMessageActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131362445;
  private View view2131362444;

  public EditMessageActivity_ViewBinding(EditMessageActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public EditMessageActivity_ViewBinding(final EditMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout without one of these ids fails here instead of leaving
    // a null field.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_message_text_message, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_message_save, "method 'onClickSave'");
    view2131362445 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_message_cancel, "method 'onClickCancel'");
    view2131362444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    EditMessageActivity target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    view2131362445.setOnClickListener(null);
    view2131362445 = null;
    view2131362444.setOnClickListener(null);
    view2131362444 = null;
  }
}
