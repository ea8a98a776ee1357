/*
 * Connects ChannelDetailsActivity's annotated fields and click handlers to the views of a layout,
 * and can undo that connection. The constructor finds each required view by id in the given root,
 * which is the window's decor view by default, casts it, and stores it in the activity. It also
 * attaches debouncing click listeners that call OnClickBack, OnClickEdit and OnClickCreateChannel.
 * unbind may run only once: it nulls the activity's view fields and removes the three listeners.
 */
package com.belredex.allysian.ui.channel.details;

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

public class ChannelDetailsActivity_ViewBinding implements Unbinder {
  private ChannelDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the edit and create buttons have no field
   * in the activity.
   */
  private View backBtnView;
  private View editChannelButtonView;
  private View btnCreateChannelView;

  public ChannelDetailsActivity_ViewBinding(ChannelDetailsActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChannelDetailsActivity_ViewBinding(final ChannelDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description when the id is missing or the view has another type, so a
    // layout change surfaces here rather than later.
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layoutImage, "field 'layoutImage'", FrameLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // One lookup of backBtn serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'OnClickBack'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap runs OnClickBack
    // once.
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
    // Stored as a plain View because the field's type is View, so no cast is needed.
    target.viewMidLayer = Utils.findRequiredView(source, R.id.viewMidLayer, "field 'viewMidLayer'");
    target.animator = Utils.findRequiredViewAsType(source, R.id.channel_detail_animator, "field 'animator'", BetterViewAnimator.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.flChannelPosts = Utils.findRequiredViewAsType(source, R.id.fl_channel_posts, "field 'flChannelPosts'", FrameLayout.class);
    // Looked up only to receive a click handler; it fills no field in the activity.
    view = Utils.findRequiredView(source, R.id.edit_channel_button, "method 'OnClickEdit'");
    editChannelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateChannel, "method 'OnClickCreateChannel'");
    btnCreateChannelView = view;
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
    ChannelDetailsActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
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

    // Removing the listeners drops their references to the activity held by the views.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    editChannelButtonView.setOnClickListener(null);
    editChannelButtonView = null;
    btnCreateChannelView.setOnClickListener(null);
    btnCreateChannelView = null;
  }
}
