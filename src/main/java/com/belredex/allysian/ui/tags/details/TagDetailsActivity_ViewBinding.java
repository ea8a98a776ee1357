/*
 * Wires TagDetailsActivity's annotated fields and handlers to its layout: each required view is
 * looked up by id and cast to its field's type, clicks go through debouncing listeners to the
 * matching activity method, and search-box edits go to onTextChanged. Each view that carries a
 * listener is also kept in a field here, so unbind can detach that listener and null the
 * activity's fields. unbind works once; a second call throws.
 */
package com.belredex.allysian.ui.tags.details;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belredex.allysian.R;

/**
 * target stays set until unbind; null then means the bindings are already cleared.
 */
public class TagDetailsActivity_ViewBinding implements Unbinder {
  private TagDetailsActivity target;

  private View txtCountUsersView;
  private View edtSearchView;
  private TextWatcher edtSearchTextWatcher;
  private View lnSearchView;
  private View lnTagsView;
  private View fabView;
  private View txtEditView;
  private View ivBackArrowView;
  private View txtCancelView;

  public TagDetailsActivity_ViewBinding(TagDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TagDetailsActivity_ViewBinding(final TagDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field in the given description, when the id is missing
    // or the view has another type.
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
    // Views that carry both a field and a handler are found once, then cast, so the same instance
    // is stored and gets the listener.
    view = Utils.findRequiredView(source, R.id.txtCountUsers, "field 'txtCountUsers' and method 'onBothMessageClick'");
    target.txtCountUsers = Utils.castView(view, R.id.txtCountUsers, "field 'txtCountUsers'", TextView.class);
    txtCountUsersView = view;
    // The debouncing listener drops extra clicks that arrive before the pending one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBothMessageClick();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
    target.pgUser = Utils.findRequiredViewAsType(source, R.id.pgUser, "field 'pgUser'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onTextChanged'");
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    edtSearchView = view;
    // Only onTextChanged is forwarded, and only its text argument; the before and after callbacks
    // are empty.
    edtSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edtSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    lnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    // lnTags and txtEdit both call onClickEdit, so tapping the tag row acts the same as the edit
    // button.
    view = Utils.findRequiredView(source, R.id.lnTags, "field 'lnTags' and method 'onClickEdit'");
    target.lnTags = Utils.castView(view, R.id.lnTags, "field 'lnTags'", LinearLayout.class);
    lnTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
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
    target.lnBottomBar = Utils.findRequiredViewAsType(source, R.id.lnBottomBar, "field 'lnBottomBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtEdit, "field 'txtEdit' and method 'onClickEdit'");
    target.txtEdit = Utils.castView(view, R.id.txtEdit, "field 'txtEdit'", TextView.class);
    txtEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    target.txtChangeTitle = Utils.findRequiredViewAsType(source, R.id.txtChangeTitle, "field 'txtChangeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'ivBackArrow' and method 'onClickBackArrow'");
    target.ivBackArrow = Utils.castView(view, R.id.ivBackArrow, "field 'ivBackArrow'", ImageView.class);
    ivBackArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackArrow();
      }
    });
    // txtCancel has no field in the activity, only a click handler, so just the listener is
    // attached.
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
    TagDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails the check above.
    this.target = null;

    target.recyclerUsers = null;
    target.txtCountUsers = null;
    target.txtTitle = null;
    target.txtCount = null;
    target.pgUser = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.lnTags = null;
    target.fab = null;
    target.lnContent = null;
    target.lnBottomBar = null;
    target.txtEdit = null;
    target.txtChangeTitle = null;
    target.ivBackArrow = null;

    // Every stored view loses its listener before its reference is dropped, so no handler can
    // still call into the activity.
    txtCountUsersView.setOnClickListener(null);
    txtCountUsersView = null;
    ((TextView) edtSearchView).removeTextChangedListener(edtSearchTextWatcher);
    // The same watcher instance added in the constructor is the one removed, which is why it was
    // kept in a field.
    edtSearchTextWatcher = null;
    edtSearchView = null;
    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    lnTagsView.setOnClickListener(null);
    lnTagsView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    txtEditView.setOnClickListener(null);
    txtEditView = null;
    ivBackArrowView.setOnClickListener(null);
    ivBackArrowView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
  }
}
