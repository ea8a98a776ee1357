/*
 * Connects a ViewHolder from VideoAdapter to the views of its row and later removes that
 * connection. The constructor finds the photo and selection views in source, stores them in the
 * holder's fields and sends debounced photo clicks to tappedOnPhoto. unbind clears the holder
 * fields and the click listener, and a second call throws.
 */
package com.belredex.allysian.ui.chat.details;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View imvPhotoView;

  public VideoAdapter$ViewHolder_ViewBinding(final VideoAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // If the layout has no imvPhoto, this fails with an error naming the field and the method.
    view = Utils.findRequiredView(source, R.id.imvPhoto, "field 'imvPhoto' and method 'tappedOnPhoto'");
    target.imvPhoto = Utils.castView(view, R.id.imvPhoto, "field 'imvPhoto'", ImageView.class);
    imvPhotoView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not call
    // tappedOnPhoto twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnPhoto();
      }
    });
    target.viewSelection = Utils.findRequiredView(source, R.id.viewSelection, "field 'viewSelection'");
  }

  @Override
  public void unbind() {
    VideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as released, which the null check above relies on.
    this.target = null;

    target.imvPhoto = null;
    target.viewSelection = null;

    // Removing the listener stops the row view from holding a reference to the old holder.
    imvPhotoView.setOnClickListener(null);
    imvPhotoView = null;
  }
}
