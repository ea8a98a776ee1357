/*
 * Wires the activity's views by id. It finds the user list into the activity field and attaches
 * click listeners to the select-all, cancel and apply views, each forwarding to the matching
 * activity method. Each clicked view is kept so unbind can detach its listener, and the target is
 * cleared so a second unbind fails fast.
 */
package com.belredex.allysian.ui.tags.new_tag;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SelectedContactsActivity_ViewBinding implements Unbinder {
    private SelectedContactsActivity target;

    private View viewTxtSelectAll;
    private View viewTxtCancel;
    private View viewTxtApply;

    public SelectedContactsActivity_ViewBinding(SelectedContactsActivity target) {
        // The one-argument form searches from the window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SelectedContactsActivity_ViewBinding(final SelectedContactsActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerView, naming the field in the
        // message.
        target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'"
                , RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txtSelectAll, "method 'onClickSelectAll'");
        viewTxtSelectAll = view;
        // The debouncing listener drops extra clicks fired in quick succession, so one tap runs
        // onClickSelectAll once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSelectAll(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
        viewTxtCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtApply, "method 'onClickApply'");
        viewTxtApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickApply();
            }
        });
    }


    @Override
    public void unbind() {
        SelectedContactsActivity target = this.target;
        // A second unbind throws rather than silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerUsers = null;

        // Removing the listeners stops the anonymous classes from keeping the activity reachable
        // through the views.
        viewTxtSelectAll.setOnClickListener(null);
        viewTxtSelectAll = null;
        viewTxtCancel.setOnClickListener(null);
        viewTxtCancel = null;
        viewTxtApply.setOnClickListener(null);
        viewTxtApply = null;
    }
}
