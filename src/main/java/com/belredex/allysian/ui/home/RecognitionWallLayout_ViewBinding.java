/*
 * Connects a RecognitionWallLayout's annotated fields to views found by id under a source view. It
 * also routes clicks on the filter text view to onClickRecognitionWall. unbind reverses both steps
 * and may be called only once.
 */
package com.belredex.allysian.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class RecognitionWallLayout_ViewBinding implements Unbinder {
  private RecognitionWallLayout target;

  /**
   * This is the view that received the click listener. It is kept separately so unbind can detach
   * the listener after target.filterTv has been nulled.
   */
  private View view7f0a0b74;

  /**
   * The layout itself serves as the root to search, since its inflated children live under it.
   */
  public RecognitionWallLayout_ViewBinding(RecognitionWallLayout target) {
    this(target, target);
  }

  public RecognitionWallLayout_ViewBinding(final RecognitionWallLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted description names the field in that error.
    target.recognitionFilterLayout = Utils.findRequiredViewAsType(source, R.id.recognition_filter_layout, "field 'recognitionFilterLayout'", LinearLayout.class);
    target.recognitionSegmentedFilters = Utils.findRequiredViewAsType(source, R.id.recognition_segmented_filters, "field 'recognitionSegmentedFilters'", SegmentedGroup.class);
    target.recognitionFilterAll = Utils.findRequiredViewAsType(source, R.id.recognitionFilterAll, "field 'recognitionFilterAll'", RadioButton.class);
    target.recognitionFilterMyPosts = Utils.findRequiredViewAsType(source, R.id.recognitionFilterMyPosts, "field 'recognitionFilterMyPosts'", RadioButton.class);
    target.recognitionFilterMyGroups = Utils.findRequiredViewAsType(source, R.id.recognitionFilterMyGroups, "field 'recognitionFilterMyGroups'", RadioButton.class);
    target.recognitionFilterMyFriends = Utils.findRequiredViewAsType(source, R.id.recognitionFilterMyFriends, "field 'recognitionFilterMyFriends'", RadioButton.class);
    target.recognitionFilterFollowing = Utils.findRequiredViewAsType(source, R.id.recognitionFilterFollowing, "field 'recognitionFilterFollowing'", RadioButton.class);
    // The recognitionFilterTrending field is filled from the recognitionFilterFavorites id.
    target.recognitionFilterTrending = Utils.findRequiredViewAsType(source, R.id.recognitionFilterFavorites, "field 'recognitionFilterTrending'", RadioButton.class);
    target.recognitionFilterFeatured = Utils.findRequiredViewAsType(source, R.id.recognitionFilterFeatured, "field 'recognitionFilterFeatured'", RadioButton.class);
    // One lookup both fills filterTv and attaches the click handler. That is why the description
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_recognition_wall_filter, "field 'filterTv' and method 'onClickRecognitionWall'");
    target.filterTv = Utils.castView(view, R.id.tv_recognition_wall_filter, "field 'filterTv'", AppCompatTextView.class);
    view7f0a0b74 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling
    // onClickRecognitionWall.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecognitionWall();
      }
    });
    target.tvWallTitle = Utils.findRequiredViewAsType(source, R.id.txtRecognitionWall, "field 'tvWallTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RecognitionWallLayout target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recognitionFilterLayout = null;
    target.recognitionSegmentedFilters = null;
    target.recognitionFilterAll = null;
    target.recognitionFilterMyPosts = null;
    target.recognitionFilterMyGroups = null;
    target.recognitionFilterMyFriends = null;
    target.recognitionFilterFollowing = null;
    target.recognitionFilterTrending = null;
    target.recognitionFilterFeatured = null;
    target.filterTv = null;
    target.tvWallTitle = null;

    // The stored view is used because target.filterTv was already set to null above.
    view7f0a0b74.setOnClickListener(null);
    view7f0a0b74 = null;
  }
}
