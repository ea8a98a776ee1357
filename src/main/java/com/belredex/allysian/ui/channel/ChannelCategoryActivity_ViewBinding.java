/*
 * Connects ChannelCategoryActivity's annotated fields to the views in a given root and wires six
 * of those views' clicks to the activity's handler methods. Each lookup fails at once if the id is
 * missing or the view has another type, and the description string names the field or method for
 * that error. The six clickable views are kept in fields so unbind can remove their listeners
 * after clearing every bound field on the activity.
 */
package com.belredex.allysian.ui.channel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

public class ChannelCategoryActivity_ViewBinding implements Unbinder {
  private ChannelCategoryActivity target;

  private View view7f0a0272;

  private View view7f0a028a;

  private View view7f0a011d;

  private View view7f0a068e;

  private View view7f0a0ba6;

  private View view7f0a00a8;

  public ChannelCategoryActivity_ViewBinding(ChannelCategoryActivity target) {
    // Uses the window's decor view as root so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ChannelCategoryActivity_ViewBinding(final ChannelCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.rvChannels = Utils.findRequiredViewAsType(source, R.id.rvChannels, "field 'rvChannels'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the field and the click handler; castView then checks the type for
    // the field.
    view = Utils.findRequiredView(source, R.id.done_channel_button, "field 'doneButton' and method 'OnClickDone'");
    target.doneButton = Utils.castView(view, R.id.done_channel_button, "field 'doneButton'", AppCompatTextView.class);
    view7f0a0272 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // calls OnClickDone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_channel_button, "field 'editButton' and method 'OnClickEdit'");
    target.editButton = Utils.castView(view, R.id.edit_channel_button, "field 'editButton'", AppCompatTextView.class);
    view7f0a028a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateChannel, "field 'btnCreateChannel' and method 'OnClickCreateChannel'");
    target.btnCreateChannel = Utils.castView(view, R.id.btnCreateChannel, "field 'btnCreateChannel'", ImageButton.class);
    view7f0a011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCreateChannel();
      }
    });
    // Views without a click handler need only the typed lookup and no stored reference.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    view7f0a068e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
    view7f0a0ba6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.channel_title, "field 'txtTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'OnClickBack'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    view7f0a00a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBack(p0);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ChannelCategoryActivity target = this.target;
    // A second unbind call throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so this binding holds no reference to the activity
    // afterwards.
    this.target = null;

    target.rvChannels = null;
    target.refreshLayout = null;
    target.doneButton = null;
    target.editButton = null;
    target.btnCreateChannel = null;
    target.edtSearch = null;
    target.txtSearch = null;
    target.lnEdiText = null;
    target.lnSearch = null;
    target.txtCancel = null;
    target.txtTitle = null;
    target.backBtn = null;
    target.appBarLayout = null;

    // Removing the listeners breaks the views' link to the activity held by each anonymous
    // listener, which calls methods on target.
    view7f0a0272.setOnClickListener(null);
    view7f0a0272 = null;
    view7f0a028a.setOnClickListener(null);
    view7f0a028a = null;
    view7f0a011d.setOnClickListener(null);
    view7f0a011d = null;
    view7f0a068e.setOnClickListener(null);
    view7f0a068e = null;
    view7f0a0ba6.setOnClickListener(null);
    view7f0a0ba6 = null;
    view7f0a00a8.setOnClickListener(null);
    view7f0a00a8 = null;
  }
}
