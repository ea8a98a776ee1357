/*
 * Connects ActivityItemViewHolder's views and click handlers to its row layout, and detaches them
 * on unbind. The like checkbox, comment icon, likes count, report button, action icon and username
 * are required views, and each gets a click listener that calls the matching handler. The cover
 * image, comment counter and player view are optional and may be null. Action icon and username
 * only receive listeners here and are never stored on the holder.
 */
package com.belredex.allysian.ui.home.activitycard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class ActivityItemViewHolder_ViewBinding implements Unbinder {
    private ActivityItemViewHolder target;

    /**
     * Each clickable view is kept so unbind can remove its listener, one field per required view.
     */
    private View view2131362216;

    private View view2131363001;

    private View view2131364824;

    private View view2131363091;

    private View view2131362947;

    private View view2131364883;

    public ActivityItemViewHolder_ViewBinding(final ActivityItemViewHolder target, View source) {
        this.target = target;

        View view;
        // findOptionalViewAsType returns null if the layout has no view with this id, so this
        // field and the other optional ones may be null after binding.
        target.ivActionCover = Utils.findOptionalViewAsType(source, R.id.ivBackgroundCover, "field 'ivActionCover'", ImageView.class);
        // Required views throw at bind time if missing, so the row layout must contain all six
        // clickable ids.
        view = Utils.findRequiredView(source, R.id.cbxLikeCount, "method 'onLikeButtonClick'");
        target.cbxLikeCount = Utils.castView(view, R.id.cbxLikeCount, "field 'cbxLikeCount'", AppCompatCheckBox.class);
        view2131362216 = view;
        // Taps go through DebouncingOnClickListener, which suppresses rapid repeat taps, so a
        // double tap runs the like handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLikeButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCommentIcon, "method 'onCommentButtonClick'");
        target.ivCommentIcon = Utils.castView(view, R.id.ivCommentIcon, "field 'ivCommentIcon'", AppCompatImageView.class);
        view2131363001 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentButtonClick();
            }
        });
        target.tvCommentCounter = Utils.findOptionalViewAsType(source, R.id.commentCounter, "field 'tvCommentCounter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtLikesCount, "method 'onLikesCountClick'");
        target.txtLikesCount = Utils.castView(view, R.id.txtLikesCount, "field 'txtLikesCount'", TextView.class);
        view2131364824 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLikesCountClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivReportButton, "method 'onReportButtonClick'");
        target.ivReportButton = Utils.castView(view, R.id.ivReportButton, "field 'ivReportButton'", ImageView.class);
        view2131363091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReportButtonClick();
            }
        });
        target.tubePlayerView = Utils.findOptionalViewAsType(source, R.id.youtube_player_list, "field 'tubePlayerView'", YouTubePlayerView.class);
        // Only a listener is attached here; no holder field is assigned for these two views.
        view = Utils.findRequiredView(source, R.id.ivActionIcon, "method 'onAvatarUserClick'");
        view2131362947 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarUserClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtUsername, "method 'onAvatarUserClick'");
        view2131364883 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarUserClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityItemViewHolder target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivActionCover = null;
        target.cbxLikeCount = null;
        target.ivCommentIcon = null;
        target.tvCommentCounter = null;
        target.txtLikesCount = null;
        target.ivReportButton = null;
        target.tubePlayerView = null;

        // Removing the listeners stops these views from calling back into the holder once it is
        // unbound.
        view2131362216.setOnClickListener(null);
        view2131362216 = null;
        view2131363001.setOnClickListener(null);
        view2131363001 = null;
        view2131364824.setOnClickListener(null);
        view2131364824 = null;
        view2131363091.setOnClickListener(null);
        view2131363091 = null;
        view2131362947.setOnClickListener(null);
        view2131362947 = null;
        view2131364883.setOnClickListener(null);
        view2131364883 = null;
    }
}
