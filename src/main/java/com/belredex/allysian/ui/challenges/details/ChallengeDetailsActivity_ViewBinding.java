/*
 * Binds ChallengeDetailsActivity's view fields and click handlers to views found under a root
 * view, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as the root. Each id is looked up with ButterKnife's required-view helpers, which fail when a
 * view is missing or has the wrong type. The three clickable views are kept in fields so that
 * unbind can detach their listeners, and a second unbind throws.
 */
package com.belredex.allysian.ui.challenges.details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class ChallengeDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bindings. It is set to null in unbind, which is how a repeat call
     * is detected.
     */
    private ChallengeDetailsActivity target;

    /**
     * Clickable views kept only so their listeners can be removed in unbind.
     */
    private View view7f0a00a8;

    private View view7f0a011d;

    private View view7f0a028a;

    public ChallengeDetailsActivity_ViewBinding(ChallengeDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChallengeDetailsActivity_ViewBinding(final ChallengeDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layoutImage, "field 'layoutImage'", FrameLayout.class);
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        // One lookup serves both the backBtn field and the OnClickBack handler; castView checks
        // that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'OnClickBack'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        view7f0a00a8 = view;
        // The debouncing listener keeps a rapid second tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickBack(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tvImageTitle, "field 'tvImageTitle'", TextView.class);
        target.rvChannelFollow = Utils.findRequiredViewAsType(source, R.id.rvChannelFollow, "field 'rvChannelFollow'", RecyclerView.class);
        target.pbChannelFollow = Utils.findRequiredViewAsType(source, R.id.pbChannelFollow, "field 'pbChannelFollow'", ProgressBar.class);
        target.viewMidLayer = Utils.findRequiredView(source, R.id.viewMidLayer, "field 'viewMidLayer'");
        target.animator = Utils.findRequiredViewAsType(source, R.id.channel_detail_animator, "field 'animator'", BetterViewAnimator.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.flChannelPosts = Utils.findRequiredViewAsType(source, R.id.fl_channel_posts, "field 'flChannelPosts'", FrameLayout.class);
        // The edit and create-channel buttons have no field on the activity, so these listener
        // fields are the only references to them.
        view = Utils.findRequiredView(source, R.id.edit_channel_button, "method 'OnClickEdit'");
        view7f0a028a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEdit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCreateChannel, "method 'OnClickCreateChannel'");
        view7f0a011d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // OnClickCreateChannel takes no argument, so the clicked view is not passed on.
                target.OnClickCreateChannel();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken before the field is nulled, so the activity's fields can still be
        // cleared afterwards.
        ChallengeDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutImage = null;
        target.imgCover = null;
        target.appBarLayout = null;
        target.backBtn = null;
        target.tvTitle = null;
        target.tvImageTitle = null;
        target.rvChannelFollow = null;
        target.pbChannelFollow = null;
        target.viewMidLayer = null;
        target.animator = null;
        target.refreshLayout = null;
        target.flChannelPosts = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous listeners.
        view7f0a00a8.setOnClickListener(null);
        view7f0a00a8 = null;
        view7f0a028a.setOnClickListener(null);
        view7f0a028a = null;
        view7f0a011d.setOnClickListener(null);
        view7f0a011d = null;
    }
}
