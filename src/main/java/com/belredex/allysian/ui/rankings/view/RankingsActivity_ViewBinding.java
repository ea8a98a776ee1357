/*
 * Binds RankingsActivity's fields to views found under a source view, which defaults to the
 * window's decor view. It also wires click listeners on four of those views to the activity's
 * handler methods. Those four views are kept so that unbind can remove their listeners. unbind
 * clears the activity's fields and listeners, and calling it a second time throws
 * IllegalStateException.
 */
package com.belredex.allysian.ui.rankings.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class RankingsActivity_ViewBinding implements Unbinder {
  private RankingsActivity target;

  /**
   * References to the clickable views, kept only so unbind can detach their listeners.
   */
  private View tagsFilterView;
  private View backTitleView;
  private View experienceRbView;
  private View globalRbView;

  public RankingsActivity_ViewBinding(final RankingsActivity target) {
    // Searches the whole window, so it must be built after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public RankingsActivity_ViewBinding(final RankingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.rankings_tags_tv, "field 'tagsFilterTv' and method 'onTagsFilterClick'");
    target.tagsFilterTv = Utils.castView(view, R.id.rankings_tags_tv, "field 'tagsFilterTv'", AppCompatTextView.class);
    tagsFilterView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagsFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rankings_back_title, "field 'backTitle' and method 'onBackImageClick'");
    target.backTitle = Utils.castView(view, R.id.rankings_back_title, "field 'backTitle'", AppCompatTextView.class);
    backTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackImageClick();
      }
    });
    // Views without click handlers are looked up and cast in a single step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rankings_rv, "field 'recyclerView'", RecyclerView.class);
    target.filtersSegmentGroup = Utils.findRequiredViewAsType(source, R.id.rankings_filters_sg, "field 'filtersSegmentGroup'", SegmentedGroup.class);
    view = Utils.findRequiredView(source, R.id.rankings_experience_filter_rb, "field 'experienceRb' and method 'onExperiencesViewClick'");
    target.experienceRb = Utils.castView(view, R.id.rankings_experience_filter_rb, "field 'experienceRb'", RadioButton.class);
    experienceRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExperiencesViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rankings_global_filter_rb, "field 'globalRb' and method 'onGlobalExperienceViewClick'");
    target.globalRb = Utils.castView(view, R.id.rankings_global_filter_rb, "field 'globalRb'", RadioButton.class);
    globalRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGlobalExperienceViewClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.rankings_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RankingsActivity target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagsFilterTv = null;
    target.backTitle = null;
    target.recyclerView = null;
    target.filtersSegmentGroup = null;
    target.experienceRb = null;
    target.globalRb = null;
    target.progressBar = null;

    // Removing the listeners stops these views from calling back into the activity.
    tagsFilterView.setOnClickListener(null);
    tagsFilterView = null;
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    experienceRbView.setOnClickListener(null);
    experienceRbView = null;
    globalRbView.setOnClickListener(null);
    globalRbView = null;
  }
}
