/*
 * Connects EditTagActivity's annotated fields and handlers to the views in its layout. The
 * constructor looks up each view by id, casts it and stores it in the activity, then attaches
 * click listeners and text watchers that forward to the activity's methods. Views that get a
 * listener are also kept here so unbind can detach them later. unbind clears the activity's view
 * fields and each listener attached here, and may run only once.
 */
package com.belredex.allysian.ui.tags.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

public class EditTagActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to tell whether the bindings are already cleared.
   */
  private EditTagActivity target;

  /**
   * These references exist only so unbind can remove the listeners attached to these views.
   */
  private View edtSearchView;
  private TextWatcher edtSearchTextWatcher;
  private View lnSearchView;
  private View lnEditTagsView;
  private View txtEditTagView;
  private TextWatcher txtEditTagTextWatcher;
  private View fabView;
  private View txtCancelView;
  private View txtDoneView;

  public EditTagActivity_ViewBinding(EditTagActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public EditTagActivity_ViewBinding(final EditTagActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at binding time when an id is missing or has the wrong type, so a
    // layout mismatch shows up here rather than later as a null field.
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
    target.pgUser = Utils.findRequiredViewAsType(source, R.id.pgUser, "field 'pgUser'", ProgressBar.class);
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.viewMain, "field 'viewMain'", FrameLayout.class);
    // The description names the field and method and only appears in the error message when the
    // lookup fails.
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onTextChanged'");
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    edtSearchView = view;
    // Only onTextChanged forwards to the activity; the other two callbacks are left empty.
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
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lnEditTags, "field 'lnEditTags' and method 'onClickLnEditTag'");
    target.lnEditTags = Utils.castView(view, R.id.lnEditTags, "field 'lnEditTags'", LinearLayout.class);
    lnEditTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnEditTag();
      }
    });
    // This view gets both a click listener, which clears the error, and a text watcher.
    view = Utils.findRequiredView(source, R.id.txtEditTag, "field 'txtEditTag', method 'tapEditTag', and method 'changedTextEditTag'");
    target.txtEditTag = Utils.castView(view, R.id.txtEditTag, "field 'txtEditTag'", AppCompatEditText.class);
    txtEditTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tapEditTag();
      }
    });
    txtEditTagTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changedTextEditTag(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(txtEditTagTextWatcher);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClickFab'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFab();
      }
    });
    target.lnContent = Utils.findRequiredViewAsType(source, R.id.lnContent, "field 'lnContent'", LinearLayout.class);
    // Kept as a plain View, so no cast is needed.
    target.lnBottomBar = Utils.findRequiredView(source, R.id.lnBottomBar, "field 'lnBottomBar'");
    // txtCancel and txtDone have no field in the activity; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDone, "method 'onClickDone'");
    txtDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
  }

  @Override
  public void unbind() {
    EditTagActivity target = this.target;
    // A second call throws instead of detaching listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call fails at the check above.
    this.target = null;

    target.recyclerUsers = null;
    target.txtTitle = null;
    target.txtCount = null;
    target.pgUser = null;
    target.viewMain = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.lnEditTags = null;
    target.txtEditTag = null;
    target.txtSearch = null;
    target.fab = null;
    target.lnContent = null;
    target.lnBottomBar = null;

    ((TextView) edtSearchView).removeTextChangedListener(edtSearchTextWatcher);
    edtSearchTextWatcher = null;
    edtSearchView = null;
    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    lnEditTagsView.setOnClickListener(null);
    lnEditTagsView = null;
    // Both the click listener and the text watcher added to this view are removed.
    txtEditTagView.setOnClickListener(null);
    ((TextView) txtEditTagView).removeTextChangedListener(txtEditTagTextWatcher);
    txtEditTagTextWatcher = null;
    txtEditTagView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
  }
}
