/*
 * Wires WelcomeActivity's views by id. It assigns the pager, page indicator and endpoint text
 * fields, and attaches debounced click handlers that call endpointChooser, signUp and login.
 * References to the three clickable views are kept so that unbind can detach their listeners and
 * clear every field it set.
 */
package com.belredex.allysian.ui.welcome;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.viewpagerindicator.CirclePageIndicator;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    /**
     * Hold the clicked views only so that unbind can remove their listeners.
     */
    private View view7f0a01c8;
    private View view7f0a0110;
    private View view7f0a010d;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // For an activity the whole decor view is the search root, so every bound id must exist in
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        View view;
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
        // One lookup serves both the endpointTextView field and its click handler.
        // findRequiredView throws if the id is absent, naming the field and method in its message.
        view = Utils.findRequiredView(source, R.id.choose_endpoint_text, "field 'endpointTextView' and method 'endpointChooser'");
        target.endpointTextView = Utils.castView(view, R.id.choose_endpoint_text, "field 'endpointTextView'", AppCompatTextView.class);
        view7f0a01c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endpointChooser();
            }
        });
        view = Utils.findRequiredView(source, R.id.btSignUp, "method 'signUp'");
        view7f0a0110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signUp();
            }
        });
        view = Utils.findRequiredView(source, R.id.btLogin, "method 'login'");
        view7f0a010d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call and the second call
        // fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.circlePageIndicator = null;
        target.endpointTextView = null;

        view7f0a01c8.setOnClickListener(null);
        view7f0a01c8 = null;
        view7f0a0110.setOnClickListener(null);
        view7f0a0110 = null;
        view7f0a010d.setOnClickListener(null);
        view7f0a010d = null;
    }
}
