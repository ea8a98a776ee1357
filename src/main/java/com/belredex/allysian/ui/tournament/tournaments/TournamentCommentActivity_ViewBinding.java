/*
 * Butter Knife binding for TournamentCommentActivity. The constructor looks up each required view
 * by id in the source view, assigns it to the activity's field and attaches debounced click
 * listeners that forward to the activity's handlers. unbind undoes this once: it clears the fields
 * and detaches the listeners.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TournamentCommentActivity_ViewBinding implements Unbinder {
  private TournamentCommentActivity target;

  /**
   * Only views that get a click listener are kept, so unbind can detach those listeners; the other
   * bound views need no handle.
   */
  private View btnAddCommentView;
  private View ivPhotoButtonView;
  private View ivAttachmentButtonView;
  private View ivLocationButtonView;
  private View ivContactsButtonView;
  private View flBackView;

  @UiThread
  public TournamentCommentActivity_ViewBinding(TournamentCommentActivity target) {
    // Uses the window's decor view as the source, so the content layout must already be set or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TournamentCommentActivity_ViewBinding(final TournamentCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.backBtnTitle = Utils.findRequiredViewAsType(source, R.id.backBtnTitle, "field 'backBtnTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    // btnAddComment is both a field and a click target, so it is looked up once, cast for the
    // field and kept for the listener.
    View view = Utils.findRequiredView(source, R.id.btnAddComment, "field 'btnAddComment' and method 'onAddCommentClick'");
    target.btnAddComment = Utils.castView(view, R.id.btnAddComment, "field 'btnAddComment'", Button.class);
    btnAddCommentView = view;
    // The debouncing listener drops repeat clicks until the current click has been handled, which
    // keeps double taps from opening the add-comment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommentClick();
      }
    });
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    // The photo, attachment, location and contacts icons all forward to the same activity method.
    view = Utils.findRequiredView(source, R.id.ivPhotoButton, "method 'onClickCommentAdditional'");
    ivPhotoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAttachmentButton, "method 'onClickCommentAdditional'");
    ivAttachmentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocationButton, "method 'onClickCommentAdditional'");
    ivLocationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivContactsButton, "method 'onClickCommentAdditional'");
    ivContactsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.flBack, "method 'goBack'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // goBack receives the clicked view, matching its one-parameter signature.
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TournamentCommentActivity target = this.target;
    // A second call to unbind throws, because target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.recyclerView = null;
    target.backBtnTitle = null;
    target.progressBar = null;
    target.imgAvatar = null;
    target.btnAddComment = null;
    target.btnBack = null;

    // Detaching each listener drops the views' references back to the activity.
    btnAddCommentView.setOnClickListener(null);
    btnAddCommentView = null;
    ivPhotoButtonView.setOnClickListener(null);
    ivPhotoButtonView = null;
    ivAttachmentButtonView.setOnClickListener(null);
    ivAttachmentButtonView = null;
    ivLocationButtonView.setOnClickListener(null);
    ivLocationButtonView = null;
    ivContactsButtonView.setOnClickListener(null);
    ivContactsButtonView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
