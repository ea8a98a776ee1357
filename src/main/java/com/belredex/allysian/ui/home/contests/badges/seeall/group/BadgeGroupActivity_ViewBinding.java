/*
 * Connects BadgeGroupActivity's annotated fields and its back-button click to the views in the
 * activity's layout, and undoes this in unbind. Each view is looked up by id under the source view
 * and cast to the field's type. The back button is also kept in a private field, so unbind can
 * remove its click listener. unbind may run only once.
 */
package com.belredex.allysian.ui.home.contests.badges.seeall.group;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class BadgeGroupActivity_ViewBinding implements Unbinder {
    private BadgeGroupActivity target;

    private View view7f0a00d0;

    public BadgeGroupActivity_ViewBinding(BadgeGroupActivity target) {
        // Uses the window's decor view as the root for all lookups, so setContentView must have
        // run first.
        this(target, target.getWindow().getDecorView());
    }

    public BadgeGroupActivity_ViewBinding(final BadgeGroupActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw IllegalStateException if an id is missing from the
        // layout or has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.badge_group_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.badge_group_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.badge_group_progress_bar_view, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.badge_group_arrow_image_button, "field 'backButton' and method 'onBackClick'");
        target.backButton = Utils.castView(view, R.id.badge_group_arrow_image_button, "field 'backButton'", ImageButton.class);
        // Kept so that unbind can detach the click listener later.
        view7f0a00d0 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so onBackClick runs once per burst of
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.badge_group_title_text_view, "field 'titleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        BadgeGroupActivity target = this.target;
        // A second unbind fails here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.progressBar = null;
        target.backButton = null;
        target.titleTextView = null;

        // Removing the listener stops the button's listener from holding a reference to the
        // activity after unbind.
        view7f0a00d0.setOnClickListener(null);
        view7f0a00d0 = null;
    }
}
