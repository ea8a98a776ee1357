/*
 * Connects PhoneNumberFragment's bound fields and arrow click to the inflated layout;
 * ButterKnife.bind(this, view) creates this class by name. The constructor looks up each required
 * view by id and casts it to the field's type. It also installs a click listener on the arrow that
 * calls onClickAddressBook. unbind reverses all of this.
 */
package com.belredex.allysian.presentation.auth.newsignup.phonenumber;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class PhoneNumberFragment_ViewBinding implements Unbinder {
    private PhoneNumberFragment target;

    /**
     * The arrow view is kept so unbind can still remove its listener after the target's field has
     * been nulled.
     */
    private View arrowNextView;

    @UiThread
    public PhoneNumberFragment_ViewBinding(PhoneNumberFragment target,
                                           View source) {
        this.target = target;
        // A missing view throws IllegalStateException; the quoted description names the field in
        // that message.
        target.progress_bar_sixth = Utils.findRequiredViewAsType(source, R.id.progress_bar_sixth, "field 'progress_bar_sixth'",
                ProgressBar.class);
        target.et_sixth_phone = Utils.findRequiredViewAsType(source,
                R.id.et_sixth_phone, "field 'et_sixth_phone'", AppCompatEditText.class);
        View view = Utils.findRequiredView(source, R.id.iv_sixth_arrow_next,
                "field 'iv_sixth_arrow_next' and method 'onClickAddressBook'");
        target.iv_sixth_arrow_next = Utils.castView(view, R.id.iv_sixth_arrow_next,
                "field 'iv_sixth_arrow_next'",
                ImageView.class);
        arrowNextView = view;
        // The debouncing listener ignores further clicks until its reset is posted on the main
        // thread, so a double tap starts one save rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddressBook();
            }
        });
        target.countryCodeSpinner =Utils.findRequiredViewAsType(source, R.id.countryCodeSpinner, "field 'countryCodeSpinner'",
                Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneNumberFragment target =this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.progress_bar_sixth = null;
        target.et_sixth_phone = null;
        target.iv_sixth_arrow_next = null;
        target.countryCodeSpinner = null;
        arrowNextView.setOnClickListener(null);
        arrowNextView = null;
    }
}
