/*
 * Binds AddContactsChatActivity's views and handlers with Butter Knife. Each required view is
 * looked up by id in the source view, cast, and stored on the activity. Click and text listeners
 * forward to the activity's annotated methods. Views carrying listeners are also kept here so that
 * unbind can detach the listeners and drop every reference, which may happen only once.
 */
package com.belredex.allysian.ui.chat_v3;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AddContactsChatActivity_ViewBinding implements Unbinder {
    private AddContactsChatActivity target;

    private View view7f0a0bb5;
    private View view7f0a02aa;
    private TextWatcher view7f0a02aaTextWatcher;
    private View view7f0a0bc7;

    /**
     * Uses the window's decor view as the source, so it must run after setContentView; otherwise
     * the required lookups fail.
     */
    public AddContactsChatActivity_ViewBinding(AddContactsChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddContactsChatActivity_ViewBinding(final AddContactsChatActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
        target.pgUser = Utils.findRequiredViewAsType(source, R.id.pgUser, "field 'pgUser'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.txtCountPerson, "field 'txtCountPerson' and method 'onClickCountPerson'");
        target.txtCountPerson = Utils.castView(view, R.id.txtCountPerson, "field 'txtCountPerson'", TextView.class);
        view7f0a0bb5 = view;
        // Butter Knife's debouncing listener suppresses rapid repeat clicks before calling the
        // activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCountPerson();
            }
        });
        view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onTextChanged'");
        target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        view7f0a02aa = view;
        // Only onTextChanged forwards to the activity; the watcher is kept so unbind can remove
        // this exact instance.
        view7f0a02aaTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view7f0a02aaTextWatcher);
        // txtDone and ivBackArrow have no activity field, only click handlers, so they are stored
        // just here.
        view = Utils.findRequiredView(source, R.id.txtDone, "method 'onClickDone'");
        view7f0a0bc7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDone();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBackArrow, "method 'onClickBack'");
        view7f0a0493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    private View view7f0a0493;

    @Override
    public void unbind() {
        AddContactsChatActivity target = this.target;
        // target is cleared first, so a second unbind call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerUsers = null;
        target.pgUser = null;
        target.txtCountPerson = null;
        target.edtSearch = null;

        // Listeners are detached as well as the fields nulled, so the views no longer call back
        // into a finished activity.
        view7f0a0bb5.setOnClickListener(null);
        view7f0a0bb5 = null;
        ((TextView) view7f0a02aa).removeTextChangedListener(view7f0a02aaTextWatcher);
        view7f0a02aaTextWatcher = null;
        view7f0a02aa = null;
        view7f0a0bc7.setOnClickListener(null);
        view7f0a0bc7 = null;
        view7f0a0493.setOnClickListener(null);
        view7f0a0493 = null;
    }
}
