/*
 * Connects ActivityHeaderViewHolder's fields and click handler to views found in the row layout,
 * and undoes that on unbind. The constructor must receive the inflated row. Username and action
 * icon are required views and both route taps to onAvatarUserClick. Timestamp, summary icon and
 * summary text are optional and may stay null.
 */
package com.belredex.allysian.ui.home.activitycard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ActivityHeaderViewHolder_ViewBinding implements Unbinder {
    private ActivityHeaderViewHolder target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View view2131364883;

    private View view2131362947;

    public ActivityHeaderViewHolder_ViewBinding(final ActivityHeaderViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id; the description string names the
        // member that needs the view, for that error message.
        view = Utils.findRequiredView(source, R.id.txtUsername, "method 'onAvatarUserClick'");
        target.txtUsername = Utils.castView(view, R.id.txtUsername, "field 'txtUsername'", TextView.class);
        view2131364883 = view;
        // DebouncingOnClickListener lets one tap through and suppresses rapid repeat taps, so a
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarUserClick();
            }
        });
        target.txtTimeStamp = Utils.findOptionalViewAsType(source, R.id.txtTimeStamp, "field 'txtTimeStamp'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivActionIcon, "method 'onAvatarUserClick'");
        target.ivActionIcon = Utils.castView(view, R.id.ivActionIcon, "field 'ivActionIcon'", ImageView.class);
        view2131362947 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarUserClick();
            }
        });
        target.ivSummaryIcon = Utils.findOptionalViewAsType(source, R.id.ivSummaryIcon, "field 'ivSummaryIcon'", ImageView.class);
        target.txtDescription = Utils.findOptionalViewAsType(source, R.id.txtSummary, "field 'txtDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityHeaderViewHolder target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtUsername = null;
        target.txtTimeStamp = null;
        target.ivActionIcon = null;
        target.ivSummaryIcon = null;
        target.txtDescription = null;

        view2131364883.setOnClickListener(null);
        view2131364883 = null;
        view2131362947.setOnClickListener(null);
        view2131362947 = null;
    }
}
