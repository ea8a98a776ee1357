package com.altazo.common.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.DialogTitle;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altazo.common.R;

/**
 * Looks up every bound view of the dialog layout. A missing view, or one of the wrong type, fails
 * right there.
 */
public class EditTextInputDialogFragment_ViewBinding implements Unbinder {
  private EditTextInputDialogFragment target;

  public EditTextInputDialogFragment_ViewBinding(EditTextInputDialogFragment target, View source) {
    this.target = target;

    target.alertTitle = Utils.findRequiredViewAsType(source, R.id.alertTitle, "field 'alertTitle'", DialogTitle.class);
    target.buttonPanel = Utils.findRequiredViewAsType(source, R.id.buttonPanel, "field 'buttonPanel'", LinearLayout.class);
    target.button_negativeButton = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button_negativeButton'", Button.class);
    target.button_neutralButton = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button_neutralButton'", Button.class);
    target.button_positiveButton = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button_positiveButton'", Button.class);
    target.contentPanel = Utils.findRequiredViewAsType(source, R.id.contentPanel, "field 'contentPanel'", LinearLayout.class);
    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", FrameLayout.class);
    target.customPanel = Utils.findRequiredViewAsType(source, R.id.customPanel, "field 'customPanel'", FrameLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", LinearLayout.class);
    target.layout_editTexts = Utils.findRequiredViewAsType(source, R.id.layout_editTexts, "field 'layout_editTexts'", LinearLayout.class);
    target.leftSpacer = Utils.findRequiredViewAsType(source, R.id.leftSpacer, "field 'leftSpacer'", LinearLayout.class);
    target.rightSpacer = Utils.findRequiredViewAsType(source, R.id.rightSpacer, "field 'rightSpacer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.textView_confirmationText = Utils.findRequiredViewAsType(source, R.id.textView_confirmationText, "field 'textView_confirmationText'", TextView.class);
    target.titleTemplate = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'titleTemplate'", LinearLayout.class);
    target.topPanel = Utils.findRequiredViewAsType(source, R.id.topPanel, "field 'topPanel'", LinearLayout.class);
    target.titleDivider = Utils.findRequiredViewAsType(source, R.id.titleDivider, "field 'titleDivider'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditTextInputDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertTitle = null;
    target.buttonPanel = null;
    target.button_negativeButton = null;
    target.button_neutralButton = null;
    target.button_positiveButton = null;
    target.contentPanel = null;
    target.custom = null;
    target.customPanel = null;
    target.icon = null;
    target.parentPanel = null;
    target.layout_editTexts = null;
    target.leftSpacer = null;
    target.rightSpacer = null;
    target.scrollView = null;
    target.textView_confirmationText = null;
    target.titleTemplate = null;
    target.topPanel = null;
    target.titleDivider = null;
  }
}
