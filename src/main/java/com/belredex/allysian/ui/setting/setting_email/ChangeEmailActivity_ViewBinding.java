/*
 * Connects ChangeEmailActivity's fields and handlers to its layout and removes them again in
 * unbind. The email and password fields each get a TextWatcher whose afterTextChanged forwards to
 * onEmailChanged or onPasswordFocusChanged. Done, Cancel and Forgot password get debounced click
 * listeners that call changeEmail, cancel and onForgotPassword. Every view and watcher is kept in
 * a field so unbind can detach exactly what was attached.
 */
package com.belredex.allysian.ui.setting.setting_email;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChangeEmailActivity_ViewBinding implements Unbinder {
    private ChangeEmailActivity target;

    /**
     * The watcher instances are kept because removeTextChangedListener needs the same object that
     * was added.
     */
    private TextWatcher view7f091a81TextWatcher;
    private View emailView;
    private TextWatcher view7f091a93TextWatcher;
    private View passwordView;
    /**
     * Holds the Done view for unbind. It is separate from the activity's txtDone field, which
     * unbind sets to null first.
     */
    private View txtDone;
    private View txtCancelView;
    private View forgotView;

    public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangeEmailActivity_ViewBinding(final ChangeEmailActivity target, View source) {
        this.target = target;

        View view;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.edt_change_email, "field 'edtEmail' and method 'onEmailChanged'");
        target.edtEmail = Utils.castView(view, R.id.edt_change_email, "field 'edtEmail'", AppCompatEditText.class);
        emailView = view;
        // Only afterTextChanged forwards to the activity. It passes the Editable that
        // onEmailChanged tests for emptiness.
        view7f091a81TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onEmailChanged(p0);
            }
        };
        ((TextView) emailView).addTextChangedListener(view7f091a81TextWatcher);

        view = Utils.findRequiredView(source, R.id.change_email_fill_password, "field 'edtPassword' and method 'onPasswordFocusChanged'");
        target.edtPassword = Utils.castView(view, R.id.change_email_fill_password, "field 'edtPassword'", AppCompatEditText.class);
        passwordView = view;
        // Works like the email watcher, but calls onPasswordFocusChanged so the Done state is
        // re-checked on each password edit.
        view7f091a93TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onPasswordFocusChanged(p0);
            }
        };
        ((TextView) passwordView).addTextChangedListener(view7f091a93TextWatcher);

        view = Utils.findRequiredView(source, R.id.txtDone, "field 'txtDone' and method 'changeEmail'");
        target.txtDone = Utils.castView(view, R.id.txtDone, "field 'txtDone'", TextView.class);
        txtDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeEmail();
            }
        });

        view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'cancel'");
        target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
        txtCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });

        // Forgot password is bound only as a click target and has no activity field, so it is held
        // only in forgotView.
        view = Utils.findRequiredView(source, R.id.tvForgotPassword, "method 'onForgotPassword'");
        forgotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotPassword();
            }
        });
    }

    @Override
    public void unbind() {
        ChangeEmailActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared first. The handlers check progressBar for null, so callbacks that
        // arrive after this do nothing.
        target.progressBar = null;
        target.edtEmail = null;
        target.edtPassword = null;
        target.txtDone = null;
        target.txtCancel = null;

        ((TextView) emailView).removeTextChangedListener(view7f091a81TextWatcher);
        view7f091a81TextWatcher = null;
        emailView = null;
        ((TextView) passwordView).removeTextChangedListener(view7f091a93TextWatcher);
        view7f091a93TextWatcher = null;
        passwordView = null;
        // Clearing the click listeners breaks the references from the views back to the activity.
        txtDone.setOnClickListener(null);
        txtDone = null;
        txtCancelView.setOnClickListener(null);
        txtCancelView = null;
        forgotView.setOnClickListener(null);
        forgotView = null;
    }
}
