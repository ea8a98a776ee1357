/*
 * Binds EditPrivateTagsActivity's fields to views found under a source view and hooks up its
 * handlers. A TextWatcher on the search field forwards text changes to onTextChanged, and
 * debounced click listeners call the search, assign, delete, cancel, done and back handlers. Every
 * view that gets a listener is kept in a field so unbind can later remove that exact listener.
 * unbind nulls the activity's fields and detaches each listener, and may be called only once.
 */
package com.belredex.allysian.ui.tags.manager;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class EditPrivateTagsActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private EditPrivateTagsActivity target;

    private View edtSearchView;

    /**
     * The same instance must be passed to removeTextChangedListener, so it is stored rather than
     * created inline.
     */
    private TextWatcher edtSearchTextWatcher;

    private View lnSearchView;

    private View txtAssignView;

    private View txtDeleteView;

    private View txtCancelView;

    private View txtDoneView;

    private View ivBackArrowView;

    public EditPrivateTagsActivity_ViewBinding(EditPrivateTagsActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public EditPrivateTagsActivity_ViewBinding(final EditPrivateTagsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is not found under source
        // or the view is not of the given class.
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
        target.pbChannels = Utils.findRequiredViewAsType(source, R.id.pbChannels, "field 'pbChannels'", ProgressBar.class);
        target.lnBottomBar = Utils.findRequiredViewAsType(source, R.id.lnBottomBar, "field 'lnBottomBar'", LinearLayout.class);
        target.txtTextIntent = Utils.findRequiredViewAsType(source, R.id.txtTextIntent, "field 'txtTextIntent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onTextChanged'");
        target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", TextView.class);
        edtSearchView = view;
        edtSearchTextWatcher =
                new TextWatcher() {
                    // Only this callback forwards; the before and after callbacks are left empty,
                    // so the activity sees the text after each change.
                    @Override
                    public void onTextChanged(CharSequence text, int start, int before, int count) {
                        target.onTextChanged(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                };
        ((TextView) view).addTextChangedListener(edtSearchTextWatcher);
        view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
        target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
        lnSearchView = view;
        // Butterknife's DebouncingOnClickListener shares one enabled flag across all such
        // listeners and turns it back on with a post to the main thread. A second click on any of
        // these views before that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onClickLnSearch();
            }
        });
        target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txtAssign, "field 'txtAssign' and method 'onClickAssign'");
        target.txtAssign = Utils.castView(view, R.id.txtAssign, "field 'txtAssign'", TextView.class);
        txtAssignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onClickAssign();
            }
        });
        // The delete view has no field on the activity, only a click handler, so it is kept here
        // just for unbind.
        view = Utils.findRequiredView(source, R.id.txtDelete, "method 'onClickDelete'");
        txtDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onClickDelete();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
        txtCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtDone, "method 'onClickDone'");
        txtDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onClickDone();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBackArrow, "method 'onClickBack'");
        ivBackArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        EditPrivateTagsActivity target = this.target;
        // Calling unbind twice fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flowLayout = null;
        target.pbChannels = null;
        target.lnBottomBar = null;
        target.txtTextIntent = null;
        target.edtSearch = null;
        target.lnSearch = null;
        target.lnEdiText = null;
        target.txtAssign = null;

        ((TextView) edtSearchView).removeTextChangedListener(edtSearchTextWatcher);
        // The watcher was removed from the search field first so it stops calling into the
        // activity, and only then are both references dropped.
        edtSearchTextWatcher = null;
        edtSearchView = null;

        // Each click listener is cleared on the same view it was set on, and then the reference is
        // released.
        lnSearchView.setOnClickListener(null);
        lnSearchView = null;

        txtAssignView.setOnClickListener(null);
        txtAssignView = null;

        txtDeleteView.setOnClickListener(null);
        txtDeleteView = null;

        txtCancelView.setOnClickListener(null);
        txtCancelView = null;

        txtDoneView.setOnClickListener(null);
        txtDoneView = null;

        ivBackArrowView.setOnClickListener(null);
        ivBackArrowView = null;

    }
}
