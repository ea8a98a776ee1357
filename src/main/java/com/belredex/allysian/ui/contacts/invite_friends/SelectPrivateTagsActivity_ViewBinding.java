/*
 * Wires the views of a SelectPrivateTagsActivity layout into the activity's fields and routes
 * search typing and button clicks to its handler methods. The constructor looks up each required
 * view by id under the source view, stores it in the target, and keeps its own reference to every
 * view that got a listener. unbind later uses those references to detach the listeners. The
 * one-argument constructor searches the window's decor view, so the layout must already be set on
 * the activity. unbind works once per binding; a second call throws IllegalStateException.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.apmem.tools.layouts.FlowLayout;

public class SelectPrivateTagsActivity_ViewBinding implements Unbinder {
  private SelectPrivateTagsActivity target;

  /**
   * The search field and its watcher are kept as a pair so that unbind removes this exact watcher
   * instance and no other.
   */
  private View view7f0a02aa;

  private TextWatcher view7f0a02aaTextWatcher;

  /**
   * Views that received click listeners, held only so unbind can clear those listeners.
   */
  private View view7f0a068e;

  private View view7f0a0bcd;

  private View view7f0a0b9d;

  private View view7f0a0ba6;

  public SelectPrivateTagsActivity_ViewBinding(SelectPrivateTagsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPrivateTagsActivity_ViewBinding(final SelectPrivateTagsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing from the
    // layout or the view has a different type.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.pbTags = Utils.findRequiredViewAsType(source, R.id.pbTags, "field 'pbTags'", ProgressBar.class);
    target.txtTagSelect = Utils.findRequiredViewAsType(source, R.id.txtTagSelect, "field 'txtTagSelect'", AppCompatTextView.class);
    target.segmentedTabs = Utils.findRequiredViewAsType(source, R.id.segmentedTabs, "field 'segmentedTabs'", SegmentedGroup.class);
    // The view is looked up once as a plain View so it can both fill the edtSearch field and
    // receive the text watcher.
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onTextChanged'");
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    view7f0a02aa = view;
    // Only onTextChanged is forwarded, passing the current text to the activity; the before and
    // after callbacks do nothing.
    view7f0a02aaTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a02aaTextWatcher);
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    view7f0a068e = view;
    // The debouncing listener keeps rapid repeated taps from reaching onClickLnSearch more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
    // Exit, Apply and Cancel are bound for clicks only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.txtExit, "method 'onClickExit'");
    view7f0a0bcd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtApply, "method 'onClickApply'");
    view7f0a0b9d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
    view7f0a0ba6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    SelectPrivateTagsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means any later unbind call hits the guard above and
    // throws.
    this.target = null;

    target.flowLayout = null;
    target.pbTags = null;
    target.txtTagSelect = null;
    target.segmentedTabs = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.rbAll = null;

    ((TextView) view7f0a02aa).removeTextChangedListener(view7f0a02aaTextWatcher);
    view7f0a02aaTextWatcher = null;
    view7f0a02aa = null;
    // Detaching the listeners stops these views from holding the anonymous classes, which capture
    // the activity.
    view7f0a068e.setOnClickListener(null);
    view7f0a068e = null;
    view7f0a0bcd.setOnClickListener(null);
    view7f0a0bcd = null;
    view7f0a0b9d.setOnClickListener(null);
    view7f0a0b9d = null;
    view7f0a0ba6.setOnClickListener(null);
    view7f0a0ba6 = null;
  }
}
