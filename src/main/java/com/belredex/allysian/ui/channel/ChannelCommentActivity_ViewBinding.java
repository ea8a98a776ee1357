/*
 * Binds ChannelCommentActivity's annotated view fields and click handlers to views found under a
 * root view, and releases them again. The constructor looks up each id, fails when a required view
 * is absent, casts it, stores it in the target, and keeps each clickable view so its listener can
 * be removed later. Clicks go through DebouncingOnClickListener and call the matching target
 * method, with four ids sharing onClickCommentAdditional. unbind clears the target's fields and
 * each listener and then nulls target, so a second call throws IllegalStateException.
 */
package com.belredex.allysian.ui.channel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChannelCommentActivity_ViewBinding implements Unbinder {
  private ChannelCommentActivity target;

  /**
   * Each stored view here received a click listener and is kept only so unbind can detach it.
   */
  private View view7f0a0113;

  private View view7f0a050a;

  private View view7f0a048d;

  private View view7f0a04e7;

  private View view7f0a04bc;

  private View view7f0a031a;

  /**
   * Uses the activity window's decor view as the root, so every bound id must sit inside the
   * activity's window.
   */
  public ChannelCommentActivity_ViewBinding(ChannelCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChannelCommentActivity_ViewBinding(final ChannelCommentActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.backBtnTitle = Utils.findRequiredViewAsType(source, R.id.backBtnTitle, "field 'backBtnTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    // btnAddComment is both a bound field and a click target, so it is looked up once, cast for
    // the field, and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.btnAddComment, "field 'btnAddComment' and method 'onAddCommentClick'");
    target.btnAddComment = Utils.castView(view, R.id.btnAddComment, "field 'btnAddComment'", Button.class);
    view7f0a0113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommentClick();
      }
    });
    // btnBack is a field only and gets no listener here.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivPhotoButton, "method 'onClickCommentAdditional'");
    view7f0a050a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAttachmentButton, "method 'onClickCommentAdditional'");
    view7f0a048d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocationButton, "method 'onClickCommentAdditional'");
    view7f0a04e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivContactsButton, "method 'onClickCommentAdditional'");
    view7f0a04bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentAdditional();
      }
    });
    // The back area passes the clicked view to goBack; the other handlers take no argument.
    view = Utils.findRequiredView(source, R.id.flBack, "method 'goBack'");
    view7f0a031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChannelCommentActivity target = this.target;
    // Copying target to a local first lets the fields be cleared after this.target is nulled, and
    // the null check makes unbinding a one-time action.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backBtnTitle = null;
    target.progressBar = null;
    target.imgAvatar = null;
    target.btnAddComment = null;
    target.btnBack = null;

    view7f0a0113.setOnClickListener(null);
    view7f0a0113 = null;
    view7f0a050a.setOnClickListener(null);
    view7f0a050a = null;
    view7f0a048d.setOnClickListener(null);
    view7f0a048d = null;
    view7f0a04e7.setOnClickListener(null);
    view7f0a04e7 = null;
    view7f0a04bc.setOnClickListener(null);
    view7f0a04bc = null;
    view7f0a031a.setOnClickListener(null);
    view7f0a031a = null;
  }
}
