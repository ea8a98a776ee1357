/*
 * Binds the views of one comment row into a CommentAdapter.CommentHolder and routes their clicks
 * to the holder's handlers. The constructor resolves each required view under the row's root view
 * and assigns the typed fields. For the six clickable views it keeps a reference and attaches a
 * debouncing listener. Both the avatar image and the name text call onAvatarClick, and the
 * rlDetail container calls onDetailCommentClick without being stored on the holder. unbind clears
 * the holder fields and the listeners, and throws if it is called a second time.
 */
package com.belredex.allysian.ui.common.comment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;

public class CommentAdapter$CommentHolder_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled in unbind, which uses that null as its already-cleared
   * signal.
   */
  private CommentAdapter.CommentHolder target;

  private View view7f0a0152;

  private View view7f0a014d;

  private View view7f0a014b;

  private View view7f0a044f;

  private View view7f0a0451;

  private View view7f0a0869;

  /**
   * Only a row-view constructor exists; source must be the inflated item layout, and an id missing
   * from it makes the lookup for that required view fail.
   */
  public CommentAdapter$CommentHolder_ViewBinding(final CommentAdapter.CommentHolder target, View source) {
    this.target = target;

    View view;
    // Lookups run top to bottom, so when several ids are missing the first one in this order is
    // the one that fails construction.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.item_comment_swipe, "field 'swipeLayout'", SwipeLayout.class);
    // Lookup and cast are split here so the raw view can be kept for unbind while the typed field
    // is still filled.
    view = Utils.findRequiredView(source, R.id.btn_report_cmt, "field 'btnFlag' and method 'onFlagCommentClick'");
    target.btnFlag = Utils.castView(view, R.id.btn_report_cmt, "field 'btnFlag'", ImageButton.class);
    view7f0a0152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFlagCommentClick();
      }
    });
    target.layoutCommentOpts = Utils.findRequiredViewAsType(source, R.id.layout_comment_opts, "field 'layoutCommentOpts'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_cmt, "field 'btnEditCmt' and method 'onEditCommentClick'");
    target.btnEditCmt = Utils.castView(view, R.id.btn_edit_cmt, "field 'btnEditCmt'", ImageButton.class);
    view7f0a014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditCommentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_cmt, "field 'btnDeleteCmt' and method 'onDeleteCommentClick'");
    target.btnDeleteCmt = Utils.castView(view, R.id.btn_delete_cmt, "field 'btnDeleteCmt'", ImageButton.class);
    view7f0a014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeleteCommentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_comment_avatar, "field 'ivAvatar' and method 'onAvatarClick'");
    target.ivAvatar = Utils.castView(view, R.id.item_comment_avatar, "field 'ivAvatar'", ImageView.class);
    view7f0a044f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAvatarClick();
      }
    });
    // The name text shares the avatar's handler, so tapping either one opens the same profile.
    view = Utils.findRequiredView(source, R.id.item_comment_name, "field 'txtName' and method 'onAvatarClick'");
    target.txtName = Utils.castView(view, R.id.item_comment_name, "field 'txtName'", AppCompatTextView.class);
    view7f0a0451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAvatarClick();
      }
    });
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.item_comment_time, "field 'txtTime'", AppCompatTextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.item_comment_content, "field 'txtContent'", AppCompatTextView.class);
    // rlDetail is bound only for its click; the holder has no field for it.
    view = Utils.findRequiredView(source, R.id.rlDetail, "method 'onDetailCommentClick'");
    view7f0a0869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDetailCommentClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.btnFlag = null;
    target.layoutCommentOpts = null;
    target.btnEditCmt = null;
    target.btnDeleteCmt = null;
    target.ivAvatar = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtContent = null;

    // Each kept clickable view loses its listener, so a tap after unbind no longer reaches the
    // cleared holder.
    view7f0a0152.setOnClickListener(null);
    view7f0a0152 = null;
    view7f0a014d.setOnClickListener(null);
    view7f0a014d = null;
    view7f0a014b.setOnClickListener(null);
    view7f0a014b = null;
    view7f0a044f.setOnClickListener(null);
    view7f0a044f = null;
    view7f0a0451.setOnClickListener(null);
    view7f0a0451 = null;
    view7f0a0869.setOnClickListener(null);
    view7f0a0869 = null;
  }
}
