/*
 * Connects one photo grid cell to its layout. The constructor finds the thumbnail and the
 * selection overlay in the item view, stores them in the holder's fields and sends taps on the
 * thumbnail to tappedOnPhoto. unbind undoes all of this and may run only once.
 */
package com.belredex.allysian.ui.chat.photo_manager;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class PhotosAdapter$ViewHolder_ViewBinding implements Unbinder {

    private PhotosAdapter.ViewHolder target;

    private View imvPhotoView;

    @UiThread
    public PhotosAdapter$ViewHolder_ViewBinding(final PhotosAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the inflated item layout; the message
        // names both the field and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.imvPhoto, "field 'imvPhoto' and method 'tappedOnPhoto'");
        target.imvPhoto = Utils.castView(view, R.id.imvPhoto, "field 'imvPhoto'", ImageView.class);
        // Kept so unbind can detach the click listener from the same view later.
        imvPhotoView = view;
        // ButterKnife's debouncing listener drops a repeated tap that arrives before the previous
        // one has finished, so a quick double tap changes the selection only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tappedOnPhoto();
            }
        });
        target.viewSelection = Utils.findRequiredView(source, R.id.viewSelection, "field 'viewSelection'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotosAdapter.ViewHolder target = this.target;
        // The cleared target marks the binding as used, so a second unbind call fails here instead
        // of touching null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvPhoto = null;
        target.viewSelection = null;

        imvPhotoView.setOnClickListener(null);
        imvPhotoView = null;
    }
}
