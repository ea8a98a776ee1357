/*
 * Connects UserDetailsLayout's annotated fields to the views in its layout and routes each icon's
 * click to the matching handler on the layout. The constructor looks up each required view by id,
 * casts it, stores it on the target, keeps its own reference and installs a debounced click
 * listener. unbind reverses all of this and may run only once per instance.
 */
package com.belredex.allysian.ui.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class UserDetailsLayout_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as released.
   */
  private UserDetailsLayout target;

  /**
   * Each view2131364... field keeps one clickable view, so unbind can remove its listener after
   * the target's fields have been nulled.
   */
  private View view2131364966;

  private View view2131364957;

  private View view2131364953;

  private View view2131364945;

  private View view2131364947;

  private View view2131364955;

  private View view2131364946;

  private View view2131364965;

  private View view2131364954;

  private View view2131364949;

  /**
   * The layout itself is the root searched for views, which fits a custom view whose children sit
   * inside it.
   */
  public UserDetailsLayout_ViewBinding(UserDetailsLayout target) {
    this(target, target);
  }

  public UserDetailsLayout_ViewBinding(final UserDetailsLayout target, View source) {
    this.target = target;

    View view;
    // The animator is only looked up; it has no click handler, so no extra reference is kept for
    // it.
    target.animator = Utils.findRequiredViewAsType(source, R.id.user_details_friend_animator, "field 'animator'", BetterViewAnimator.class);
    // findRequiredView throws if the id is not found, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.user_details_unfriend, "field 'ivUnFriend' and method 'onClickUnblockFriend'");
    // castView checks that the view is an ImageView and raises an error naming the field
    // otherwise.
    target.ivUnFriend = Utils.castView(view, R.id.user_details_unfriend, "field 'ivUnFriend'", ImageView.class);
    view2131364966 = view;
    // The debouncing listener lets a quick double tap fire the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnblockFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_details_add, "field 'ivAddFriend' and method 'onClickAddFriend'");
    target.ivAddFriend = Utils.castView(view, R.id.user_details_add, "field 'ivAddFriend'", ImageView.class);
    view2131364947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_details_friend, "field 'ivFriend' and method 'onClickFriend'");
    target.ivFriend = Utils.castView(view, R.id.user_details_friend, "field 'ivFriend'", ImageView.class);
    view2131364957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_details_block, "field 'ivBlockFriend' and method 'onClickBlockFriend'");
    target.ivBlockFriend = Utils.castView(view, R.id.user_details_block, "field 'ivBlockFriend'", ImageView.class);
    view2131364953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlockFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_details_tag, "field 'ivTagFriend' and method 'onClickTag'");
    target.ivTagFriend = Utils.castView(view, R.id.user_details_tag, "field 'ivTagFriend'", ImageView.class);
    view2131364965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTag();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_details_call, "field 'ivCallFriend' and method 'onClickCall'");
    target.ivCallFriend = Utils.castView(view, R.id.user_details_call, "field 'ivCallFriend'", ImageView.class);
    view2131364954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_details_chat, "field 'ivChatFriend' and method 'onClickChat'");
    target.ivChatFriend = Utils.castView(view, R.id.user_details_chat, "field 'ivChatFriend'", ImageView.class);
    view2131364955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChat();
      }
    });
    // user_chat reuses onClickChat, so both chat icons reach the same listener callback.
    view = Utils.findRequiredView(source, R.id.user_chat, "field 'ivSingleChat' and method 'onClickChat'");
    target.ivSingleChat = Utils.castView(view, R.id.user_chat, "field 'ivSingleChat'", ImageView.class);
    view2131364946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChat();
      }
    });
    // user_block shares onClickBlockFriend with user_details_block.
    view = Utils.findRequiredView(source, R.id.user_block, "field 'userBlock' and method 'onClickBlockFriend'");
    target.userBlock = Utils.castView(view, R.id.user_block, "field 'userBlock'", ImageView.class);
    view2131364945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlockFriend();
      }
    });
    // The admin icon comes last; all ten clickable views now have stored references.
    view = Utils.findRequiredView(source, R.id.user_details_admin, "field 'adminOptions' and method 'onClickAdmin'");
    target.adminOptions = Utils.castView(view, R.id.user_details_admin, "field 'adminOptions'", ImageView.class);
    view2131364949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdmin();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local lets the null check and the clearing work from a single read.
    UserDetailsLayout target = this.target;
    // A second unbind fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as released from this point on.
    this.target = null;

    // Nulling the layout's fields drops its references to the bound views.
    target.animator = null;
    target.ivUnFriend = null;
    target.ivAddFriend = null;
    target.ivFriend = null;
    target.ivBlockFriend = null;
    target.ivTagFriend = null;
    target.ivCallFriend = null;
    target.ivChatFriend = null;
    target.ivSingleChat = null;
    target.userBlock = null;
    target.adminOptions = null;

    // Listeners are removed through the stored references because the target's fields were just
    // nulled; each reference is then dropped too.
    view2131364966.setOnClickListener(null);
    view2131364966 = null;
    view2131364947.setOnClickListener(null);
    view2131364947 = null;
    view2131364957.setOnClickListener(null);
    view2131364957 = null;
    view2131364953.setOnClickListener(null);
    view2131364953 = null;
    view2131364965.setOnClickListener(null);
    view2131364965 = null;
    view2131364954.setOnClickListener(null);
    view2131364954 = null;
    view2131364955.setOnClickListener(null);
    view2131364955 = null;
    view2131364946.setOnClickListener(null);
    view2131364946 = null;
    view2131364945.setOnClickListener(null);
    view2131364945 = null;
    view2131364949.setOnClickListener(null);
    view2131364949 = null;
  }
}
