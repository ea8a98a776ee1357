/*
 * Connects ChangeEcosystemsActivity to its inflated layout. The constructors look up the progress
 * bar, the header text and the header row by id and assign them straight into the activity's
 * package-visible fields. They also attach click listeners on tvCancel and tvApplySelectedTag that
 * call onCancelClick and onApplyClick. The one-argument constructor binds against the window's
 * decor view, so setContentView must already have run. unbind reverses all of this.
 */
package com.belredex.allysian.ui.user.change_ecosystems;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChangeEcosystemsActivity_ViewBinding implements Unbinder {
    private ChangeEcosystemsActivity target;

    private View view7f0a0a37;
    private View view7f0a0a2c;

    public ChangeEcosystemsActivity_ViewBinding(ChangeEcosystemsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangeEcosystemsActivity_ViewBinding(final ChangeEcosystemsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is of another type; the
        // quoted text names the field in that error.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tvSelectedItems = Utils.findRequiredViewAsType(source, R.id.tvSelectedItems, "field 'tvSelectedItems'", AppCompatTextView.class);
        target.layout_header_select_tag = Utils.findRequiredViewAsType(source, R.id.layout_header_select_tag, "field 'layout_header_select_tag'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
        view7f0a0a37 = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has handled, so a
        // quick double tap does not fire the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvApplySelectedTag, "method 'onApplyClick'");
        view7f0a0a2c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChangeEcosystemsActivity target = this.target;
        // target is nulled first, so a second unbind fails with this exception instead of touching
        // views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.tvSelectedItems = null;
        target.layout_header_select_tag = null;

        view7f0a0a37.setOnClickListener(null);
        view7f0a0a37 = null;
        view7f0a0a2c.setOnClickListener(null);
        view7f0a0a2c = null;
    }
}
