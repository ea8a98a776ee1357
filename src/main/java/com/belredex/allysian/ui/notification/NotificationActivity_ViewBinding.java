/*
 * Binds NotificationActivity's view fields and connects the back arrow to back() through a
 * listener that drops rapid repeat clicks. unbind clears the fields and that listener once; a
 * second call throws IllegalStateException.
 */
package com.belredex.allysian.ui.notification;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class NotificationActivity_ViewBinding implements Unbinder {
    private NotificationActivity target;

    /**
     * Keeps the back arrow view so unbind can detach its click listener after the target field is
     * gone.
     */
    private View view7f0a0493;

    public NotificationActivity_ViewBinding(NotificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
        this.target = target;

        View view;
        target.segmentNotification = Utils.findRequiredViewAsType(source, R.id.segmentNotification, "field 'segmentNotification'", SegmentedGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        // The view is looked up without a type first so the same untyped reference can be cast for
        // the field, stored and given the listener.
        view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'ivBackArrow' and method 'back'");
        target.ivBackArrow = Utils.castView(view, R.id.ivBackArrow, "field 'ivBackArrow'", ImageButton.class);
        view7f0a0493 = view;
        // target is final so the anonymous listener can call back() on it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.layoutEmptyNotify = Utils.findRequiredViewAsType(source, R.id.ll_empty_notification, "field 'layoutEmptyNotify'", LinearLayout.class);
        target.tvEmptyNotify = Utils.findRequiredViewAsType(source, R.id.txt_message_empty_notify, "field 'tvEmptyNotify'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.segmentNotification = null;
        target.viewPager = null;
        target.ivBackArrow = null;
        target.layoutEmptyNotify = null;
        target.tvEmptyNotify = null;

        // Removing the listener drops the view's link to the activity held by the anonymous class.
        view7f0a0493.setOnClickListener(null);
        view7f0a0493 = null;
    }
}
