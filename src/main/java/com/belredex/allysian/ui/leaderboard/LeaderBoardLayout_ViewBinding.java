/*
 * Connects a LeaderBoardLayout to its views: it finds each required view by id under a source
 * view, assigns it to the layout's package-visible fields, and attaches debouncing click listeners
 * that call the layout's filter, rankings and spotlight handlers. The four clickable views are
 * kept in fields so unbind() can remove their listeners. unbind() clears every field and listener
 * it set and may run only once.
 */
package com.belredex.allysian.ui.leaderboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.rankings.view.PodiumView;

public class LeaderBoardLayout_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a second unbind() is detected.
   */
  private LeaderBoardLayout target;

  /**
   * Each of these four views keeps a click listener that calls back into target; unbind() uses
   * them to remove the listeners.
   */
  private View view7f0a05a6;

  private View view7f0a05a7;

  private View view7f0a05b0;

  private View view7f0a05b8;

  public LeaderBoardLayout_ViewBinding(LeaderBoardLayout target) {
    // Searches for views under the layout itself.
    this(target, target);
  }

  /**
   * Each required lookup throws with the quoted field or method description if the id is not found
   * under source.
   */
  public LeaderBoardLayout_ViewBinding(final LeaderBoardLayout target, View source) {
    this.target = target;

    View view;
    target.rvTopUsers = Utils.findRequiredViewAsType(source, R.id.leaderboard_rv, "field 'rvTopUsers'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.leaderboard_title_tv, "field 'titleTv'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks the type before
    // assigning.
    view = Utils.findRequiredView(source, R.id.leaderboard_experiences_filter, "field 'txtExperienceFilter' and method 'onFilterClick'");
    target.txtExperienceFilter = Utils.castView(view, R.id.leaderboard_experiences_filter, "field 'txtExperienceFilter'", TextView.class);
    view7f0a05a6 = view;
    // The debouncing listener drops a repeated tap that arrives while a previous click is still
    // being handled, so the filter is not toggled twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leaderboard_global_filter, "field 'txtGlobalFilter' and method 'onFilterClick'");
    target.txtGlobalFilter = Utils.castView(view, R.id.leaderboard_global_filter, "field 'txtGlobalFilter'", TextView.class);
    view7f0a05a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    // Assigned without a cast because the field is a plain View.
    target.rankingBgView = Utils.findRequiredView(source, R.id.leaderboard_ranking_bg, "field 'rankingBgView'");
    target.podiumImageView = Utils.findRequiredViewAsType(source, R.id.leaderboard_podium_iview, "field 'podiumImageView'", ImageView.class);
    target.podiumView = Utils.findRequiredViewAsType(source, R.id.leaderboard_podium_iv, "field 'podiumView'", PodiumView.class);
    target.rankingsTv = Utils.findRequiredViewAsType(source, R.id.leaderboard_rankings_tv, "field 'rankingsTv'", AppCompatTextView.class);
    target.spotlightImageView = Utils.findRequiredViewAsType(source, R.id.leaderboard_spotlight_iv, "field 'spotlightImageView'", ImageView.class);
    target.spotlightNameTv = Utils.findRequiredViewAsType(source, R.id.leaderboard_spotlight_name_tv, "field 'spotlightNameTv'", AppCompatTextView.class);
    target.spotlightTitleTv = Utils.findRequiredViewAsType(source, R.id.leaderboard_spotlight_tv, "field 'spotlightTitleTv'", AppCompatTextView.class);
    target.spotlightProgressbar = Utils.findRequiredViewAsType(source, R.id.leaderboard_spotlight_progress_bar, "field 'spotlightProgressbar'", ProgressBar.class);
    // The rankings and spotlight containers get click handlers only and are not stored in layout
    // fields.
    view = Utils.findRequiredView(source, R.id.leaderboard_rankings_view, "method 'onRankingsClick'");
    view7f0a05b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.leaderboard_spotlight_view, "method 'onSpotlightClick'");
    view7f0a05b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpotlightClick();
      }
    });
  }

  /**
   * Clears target first so a repeated call fails with IllegalStateException instead of clearing
   * twice.
   */
  @Override
  public void unbind() {
    LeaderBoardLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopUsers = null;
    target.titleTv = null;
    target.txtExperienceFilter = null;
    target.txtGlobalFilter = null;
    target.rankingBgView = null;
    target.podiumImageView = null;
    target.podiumView = null;
    target.rankingsTv = null;
    target.spotlightImageView = null;
    target.spotlightNameTv = null;
    target.spotlightTitleTv = null;
    target.spotlightProgressbar = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that refer
    // back to the layout.
    view7f0a05a6.setOnClickListener(null);
    view7f0a05a6 = null;
    view7f0a05a7.setOnClickListener(null);
    view7f0a05a7 = null;
    view7f0a05b0.setOnClickListener(null);
    view7f0a05b0 = null;
    view7f0a05b8.setOnClickListener(null);
    view7f0a05b8 = null;
  }
}
