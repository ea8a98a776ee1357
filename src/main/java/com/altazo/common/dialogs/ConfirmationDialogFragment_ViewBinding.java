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
public class ConfirmationDialogFragment_ViewBinding implements Unbinder {
  private ConfirmationDialogFragment target;

  public ConfirmationDialogFragment_ViewBinding(ConfirmationDialogFragment target, View source) {
    this.target = target;

    target.buttonPanel = Utils.findRequiredViewAsType(source, R.id.buttonPanel, "field 'buttonPanel'", LinearLayout.class);
    target.button_negativeButton = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button_negativeButton'", Button.class);
    target.button_neutralButton = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button_neutralButton'", Button.class);
    target.button_positiveButton = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button_positiveButton'", Button.class);
    target.button_negativeButtonVert = Utils.findRequiredViewAsType(source, R.id.button4, "field 'button_negativeButtonVert'", Button.class);
    target.button_neutralButtonVert = Utils.findRequiredViewAsType(source, R.id.button5, "field 'button_neutralButtonVert'", Button.class);
    target.button_positiveButtonVert = Utils.findRequiredViewAsType(source, R.id.button6, "field 'button_positiveButtonVert'", Button.class);
    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", FrameLayout.class);
    target.customPanel = Utils.findRequiredViewAsType(source, R.id.customPanel, "field 'customPanel'", FrameLayout.class);
    target.contentPanel = Utils.findRequiredViewAsType(source, R.id.messageBox, "field 'contentPanel'", LinearLayout.class);
    target.textView_confirmationText = Utils.findRequiredViewAsType(source, R.id.textView_confirmationText, "field 'textView_confirmationText'", TextView.class);
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", LinearLayout.class);
    target.topPanel = Utils.findRequiredViewAsType(source, R.id.topPanel, "field 'topPanel'", LinearLayout.class);
    target.alertTitle = Utils.findRequiredViewAsType(source, R.id.alertTitle, "field 'alertTitle'", DialogTitle.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.titleTemplate = Utils.findRequiredViewAsType(source, R.id.titleTemplate, "field 'titleTemplate'", LinearLayout.class);
    target.topSpacer = Utils.findRequiredViewAsType(source, R.id.topSpacer, "field 'topSpacer'", LinearLayout.class);
    target.leftSpacer = Utils.findRequiredViewAsType(source, R.id.leftSpacer, "field 'leftSpacer'", LinearLayout.class);
    target.rightSpacer = Utils.findRequiredViewAsType(source, R.id.rightSpacer, "field 'rightSpacer'", LinearLayout.class);
    target.bottomSpacer = Utils.findRequiredViewAsType(source, R.id.bottomSpacer, "field 'bottomSpacer'", LinearLayout.class);
    target.titleDivider = Utils.findRequiredViewAsType(source, R.id.titleDivider, "field 'titleDivider'", ImageView.class);
    target.horizontalButtons = Utils.findRequiredViewAsType(source, R.id.horizontalButtons, "field 'horizontalButtons'", LinearLayout.class);
    target.verticalButtons = Utils.findRequiredViewAsType(source, R.id.verticalButtons, "field 'verticalButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmationDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonPanel = null;
    target.button_negativeButton = null;
    target.button_neutralButton = null;
    target.button_positiveButton = null;
    target.button_negativeButtonVert = null;
    target.button_neutralButtonVert = null;
    target.button_positiveButtonVert = null;
    target.custom = null;
    target.customPanel = null;
    target.contentPanel = null;
    target.textView_confirmationText = null;
    target.parentPanel = null;
    target.topPanel = null;
    target.alertTitle = null;
    target.icon = null;
    target.scrollView = null;
    target.titleTemplate = null;
    target.topSpacer = null;
    target.leftSpacer = null;
    target.rightSpacer = null;
    target.bottomSpacer = null;
    target.titleDivider = null;
    target.horizontalButtons = null;
    target.verticalButtons = null;
  }
}
