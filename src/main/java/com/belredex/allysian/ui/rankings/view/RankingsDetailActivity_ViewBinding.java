/*
 * Connects RankingsDetailActivity's view fields and click handlers to the views inside a given
 * view tree, and later releases them. The constructor looks up each view by id, casts it to the
 * field's type and assigns it into the activity. It attaches debounced click listeners to the
 * three podium avatars and the close button, and keeps those four views. unbind nulls the
 * activity's fields and removes the four listeners; it can run only once.
 */
package com.belredex.allysian.ui.rankings.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class RankingsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private RankingsDetailActivity target;

    /**
     * Each of these four fields holds a view that was given a click listener, so unbind can remove
     * that listener later.
     */
    private View view2131363777;

    private View view2131363781;

    private View view2131363784;

    private View view2131363793;

    /**
     * Searches the whole window decor view. The activity's layout must already be set, or the
     * required lookups throw because the views are missing.
     */
    public RankingsDetailActivity_ViewBinding(RankingsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RankingsDetailActivity_ViewBinding(final RankingsDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.ranking_details_container_layout, "field 'containerLayout'", ConstraintLayout.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.ranking_details_category_tv, "field 'tvCategory'", AppCompatTextView.class);
        target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.ranking_detail_period_tv, "field 'tvPeriod'", AppCompatTextView.class);
        target.ivPodium = Utils.findRequiredViewAsType(source, R.id.ranking_details_podium_iv, "field 'ivPodium'", ImageView.class);
        // The view is looked up once and cast separately because it serves both as a field and as
        // a click target; the message names both uses.
        view = Utils.findRequiredView(source, R.id.ranking_details_first_iv, "field 'ivFirstPlace' and method 'onClick'");
        target.ivFirstPlace = Utils.castView(view, R.id.ranking_details_first_iv, "field 'ivFirstPlace'", ImageView.class);
        view2131363777 = view;
        // The debouncing listener filters rapid repeat taps, so a quick double tap calls onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the tapped view itself so onClick can read that avatar's user id tag.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ranking_details_second_iv, "field 'ivSecondPlace' and method 'onClick'");
        target.ivSecondPlace = Utils.castView(view, R.id.ranking_details_second_iv, "field 'ivSecondPlace'", ImageView.class);
        view2131363781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ranking_details_third_iv, "field 'ivThirdPlace' and method 'onClick'");
        target.ivThirdPlace = Utils.castView(view, R.id.ranking_details_third_iv, "field 'ivThirdPlace'", ImageView.class);
        view2131363784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.firstScoreTv = Utils.findRequiredViewAsType(source, R.id.ranking_details_first_score, "field 'firstScoreTv'", AppCompatTextView.class);
        target.secondScoreTv = Utils.findRequiredViewAsType(source, R.id.ranking_details_second_score, "field 'secondScoreTv'", AppCompatTextView.class);
        target.thirsScoreTv = Utils.findRequiredViewAsType(source, R.id.ranking_details_third_score, "field 'thirsScoreTv'", AppCompatTextView.class);
        target.firstNameTv = Utils.findRequiredViewAsType(source, R.id.rankings_details_first_name, "field 'firstNameTv'", AppCompatTextView.class);
        target.secondNameTv = Utils.findRequiredViewAsType(source, R.id.rankings_details_second_name, "field 'secondNameTv'", AppCompatTextView.class);
        target.thirsNameTv = Utils.findRequiredViewAsType(source, R.id.rankings_details_third_name, "field 'thirsNameTv'", AppCompatTextView.class);
        target.firstLocationTv = Utils.findRequiredViewAsType(source, R.id.rankings_details_first_location, "field 'firstLocationTv'", AppCompatTextView.class);
        target.secondLocationTv = Utils.findRequiredViewAsType(source, R.id.rankings_details_second_location, "field 'secondLocationTv'", AppCompatTextView.class);
        target.thirsLocationTv = Utils.findRequiredViewAsType(source, R.id.rankings_details_third_location, "field 'thirsLocationTv'", AppCompatTextView.class);
        target.usersRv = Utils.findRequiredViewAsType(source, R.id.ranking_details_rv, "field 'usersRv'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.rankings_details_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.item_header_ranking_user_name, "field 'userNameTv'", AppCompatTextView.class);
        target.rankingPointsTv = Utils.findRequiredViewAsType(source, R.id.item_header_ranking_user_points, "field 'rankingPointsTv'", AppCompatTextView.class);
        target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.item_header_ranking_user_avatar, "field 'userAvatarIv'", ImageView.class);
        target.rankingNumberTv = Utils.findRequiredViewAsType(source, R.id.item_header_user_number, "field 'rankingNumberTv'", AppCompatTextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.ranking_details_current_user, "field 'rootLayout'", ConstraintLayout.class);
        target.titleHeader = Utils.findRequiredViewAsType(source, R.id.item_header_ranking_title, "field 'titleHeader'", AppCompatTextView.class);
        target.pointsTitle = Utils.findRequiredViewAsType(source, R.id.item_header_ranking_points_title_tv, "field 'pointsTitle'", AppCompatTextView.class);
        target.sponsorIv = Utils.findRequiredViewAsType(source, R.id.item_ranking_sponsor_iv, "field 'sponsorIv'", ImageView.class);
        target.sponsoredByLayout = Utils.findRequiredViewAsType(source, R.id.item_ranking_sponsor_layout, "field 'sponsoredByLayout'", LinearLayout.class);
        // The close button gets only a click listener and no field.
        view = Utils.findRequiredView(source, R.id.rankings_details_close_ib, "method 'onCloseClick'");
        view2131363793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is set to null.
        RankingsDetailActivity target = this.target;
        if(target == null) {
            // A second call finds target already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.containerLayout = null;
            target.tvCategory = null;
            target.tvPeriod = null;
            target.ivPodium = null;
            target.ivFirstPlace = null;
            target.ivSecondPlace = null;
            target.ivThirdPlace = null;
            target.firstScoreTv = null;
            target.secondScoreTv = null;
            target.thirsScoreTv = null;
            target.firstNameTv = null;
            target.secondNameTv = null;
            target.thirsNameTv = null;
            target.firstLocationTv = null;
            target.secondLocationTv = null;
            target.thirsLocationTv = null;
            target.usersRv = null;
            target.progressBar = null;
            target.userNameTv = null;
            target.rankingPointsTv = null;
            target.userAvatarIv = null;
            target.rankingNumberTv = null;
            target.rootLayout = null;
            target.titleHeader = null;
            target.pointsTitle = null;
            target.sponsorIv = null;
            target.sponsoredByLayout = null;
            // Removing the listeners drops the anonymous listeners' hold on the activity, so the
            // activity can be collected even while these views live on.
            this.view2131363777.setOnClickListener(null);
            this.view2131363777 = null;
            this.view2131363781.setOnClickListener(null);
            this.view2131363781 = null;
            this.view2131363784.setOnClickListener(null);
            this.view2131363784 = null;
            this.view2131363793.setOnClickListener(null);
            this.view2131363793 = null;
        }
    }
}
