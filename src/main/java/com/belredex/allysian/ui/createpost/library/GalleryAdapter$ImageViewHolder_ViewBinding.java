/*
 * Connects a GalleryAdapter.ImageViewHolder to its item view. The constructor finds the required
 * image view, casts it into the holder's field and routes debounced clicks on it to onClickItem.
 * unbind clears that field and the listener, and it may run only once.
 */
package com.belredex.allysian.ui.createpost.library;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public final class GalleryAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private GalleryAdapter.ImageViewHolder target;

  private View view2131362646;

  public GalleryAdapter$ImageViewHolder_ViewBinding(final GalleryAdapter.ImageViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.galleryImageView, "field 'galleryImageView' and method 'onClickItem'");
    target.galleryImageView = Utils.castView(view, R.id.galleryImageView, "field 'galleryImageView'", ImageView.class);
    // Kept so unbind can remove the listener, which holds a reference to the holder.
    view2131362646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem();
      }
    });
  }

  @Override
  public void unbind() {
    GalleryAdapter.ImageViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryImageView = null;

    view2131362646.setOnClickListener(null);
    view2131362646 = null;
  }
}
