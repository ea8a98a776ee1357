/*
 * Connects VerificationEmailActivity's fields and click handlers to views in its layout, and
 * undoes this on unbind. The constructor looks up each required view and assigns it to the
 * activity field. It also keeps its own reference to each clickable view, so unbind can clear the
 * listeners after nulling the activity's fields.
 */
package com.belredex.allysian.ui.verification_email;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class VerificationEmailActivity_ViewBinding implements Unbinder {
    private VerificationEmailActivity target;

    /**
     * Each field holds a clickable view for unbind. The resend view has no activity field, so its
     * field here is its only reference.
     */
    private View view7f0a03b7;
    private View view7f0a0857;
    private View view7f0a0543;

    public VerificationEmailActivity_ViewBinding(VerificationEmailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public VerificationEmailActivity_ViewBinding(final VerificationEmailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.sendToEmailTextView = Utils.findRequiredViewAsType(source, R.id.verification_copy_tv, "field 'sendToEmailTextView'", AppCompatTextView.class);
        // The same view backs both the field and the click handler; view keeps it for the listener
        // below.
        target.openEmailAppButton = Utils.castView(view = Utils.findRequiredView(source, R.id.ic_email_btn, "field 'openEmailAppButton' and method 'emailClick'"), R.id.ic_email_btn, "field 'openEmailAppButton'", Button.class);
        view7f0a03b7 = view;
        // DebouncingOnClickListener ignores further clicks until the current one is dispatched, so
        // a double tap calls emailClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.emailClick();
            }
        });
        target.backButton = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_arrow_back, "field 'backButton' and method 'backButton'"), R.id.iv_arrow_back, "field 'backButton'", ImageView.class);
        view7f0a0543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backButton();
            }
        });
        // resend_email is bound only for its click; nothing is stored on the activity.
        view = Utils.findRequiredView(source, R.id.resend_email, "method 'resendEmailClick'");
        view7f0a0857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resendEmailClick();
            }
        });
    }

    @Override
    public void unbind() {
        VerificationEmailActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sendToEmailTextView = null;
        target.openEmailAppButton = null;
        target.backButton = null;

        // Removing the listeners stops these views from referencing the activity after unbinding.
        view7f0a03b7.setOnClickListener(null);
        view7f0a03b7 = null;
        view7f0a0543.setOnClickListener(null);
        view7f0a0543 = null;
        view7f0a0857.setOnClickListener(null);
        view7f0a0857 = null;
    }
}
