/*
 * Wires the friends activity to its layout. Each view field is looked up by id in a source view
 * and cast to its declared type, and four views get click listeners that call the matching
 * activity methods. The views carrying listeners are also kept in fields here so unbind can detach
 * them. unbind clears every field it set and can run only once.
 */
package com.belredex.allysian.ui.user.profile.friends;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.DisableSwipeViewPager;

import info.hoang8f.android.segmented.SegmentedGroup;

public class FriendsActivity_ViewBinding implements Unbinder {
  private FriendsActivity target;

  /**
   * Kept only so unbind can remove their click listeners; the back arrow and cancel views have no
   * activity field of their own.
   */
  private View lnSearchView;
  private View imgAddFriendView;
  private View ivBackArrowView;
  private View txtCancelView;

  public FriendsActivity_ViewBinding(FriendsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public FriendsActivity_ViewBinding(final FriendsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at bind time, with the quoted field description in
    // the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", DisableSwipeViewPager.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    // lnSearch needs both a field and a click handler, so it is found once, cast, and then given
    // the listener.
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    lnSearchView = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // first, so a rapid double tap runs onClickLnSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.txtTitleFriends = Utils.findRequiredViewAsType(source, R.id.txtTitleFriends, "field 'txtTitleFriends'", TextView.class);
    target.txtSuccess = Utils.findRequiredViewAsType(source, R.id.txtSuccess, "field 'txtSuccess'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.imgAddFriend, "field 'imgAddFriend' and method 'onClickAddFriend'");
    target.imgAddFriend = Utils.castView(view, R.id.imgAddFriend, "field 'imgAddFriend'", ImageView.class);
    imgAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddFriend();
      }
    });
    target.lnContent = Utils.findRequiredViewAsType(source, R.id.lnContent, "field 'lnContent'", LinearLayout.class);
    target.headerAllFriends = Utils.findRequiredViewAsType(source, R.id.headerAllFriends, "field 'headerAllFriends'", FrameLayout.class);
    target.segmentedTabsFriends = Utils.findRequiredViewAsType(source, R.id.segmentedTabsFriends, "field 'segmentedTabsFriends'", SegmentedGroup.class);
    target.rbFriends = Utils.findRequiredViewAsType(source, R.id.rbFriends, "field 'rbFriends'", RadioButton.class);
    target.rbPending = Utils.findRequiredViewAsType(source, R.id.rbPending, "field 'rbPending'", RadioButton.class);
    target.rbBlocked = Utils.findRequiredViewAsType(source, R.id.rbBlocked, "field 'rbBlocked'", RadioButton.class);
    // The back arrow and cancel views only need click handlers, so they are looked up without a
    // cast or a target field.
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "method 'onBackClick'");
    ivBackArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    FriendsActivity target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.txtTitleFriends = null;
    target.txtSuccess = null;
    target.frameLayout = null;
    target.imgAddFriend = null;
    target.lnContent = null;
    target.headerAllFriends = null;
    target.segmentedTabsFriends = null;
    target.rbFriends = null;
    target.rbPending = null;
    target.rbBlocked = null;

    // Listeners are detached so these views no longer call into the activity after unbinding.
    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    imgAddFriendView.setOnClickListener(null);
    imgAddFriendView = null;
    ivBackArrowView.setOnClickListener(null);
    ivBackArrowView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
  }
}
