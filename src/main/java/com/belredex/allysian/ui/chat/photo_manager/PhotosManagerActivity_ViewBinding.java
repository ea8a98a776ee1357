/*
 * Connects PhotosManagerActivity to its layout. The constructor fills the four view fields and
 * sets click handlers on cancel, send, delete, rotate and add. It keeps each clickable view so
 * unbind can clear the fields and detach the handlers, which it may do only once.
 */
package com.belredex.allysian.ui.chat.photo_manager;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class PhotosManagerActivity_ViewBinding implements Unbinder {

    private PhotosManagerActivity target;

    private View tvCancelView;
    private View tvSendView;
    private View imvDeleteView;
    private View imvRotateView;
    private View imvAddNewPhotosView;

    @UiThread
    public PhotosManagerActivity_ViewBinding(PhotosManagerActivity target) {
        // Without an explicit root, the search starts from the window's decor view, so the
        // activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotosManagerActivity_ViewBinding(final PhotosManagerActivity target, View source) {
        this.target = target;

        // Each lookup also checks the view's type, so a layout element of the wrong class fails
        // here with the field named.
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rvPhotos, "field 'rvPhotos'", RecyclerView.class);
        target.imvPhoto = Utils.findRequiredViewAsType(source, R.id.imvPhoto, "field 'imvPhoto'", ImageViewTouch.class);
        target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edtMsg, "field 'edtMsg'", EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // One local variable is reused for each clickable view; each one is also stored in its own
        // field for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'tappedOnCancel'");
        tvCancelView = view;
        // The debouncing listener ignores a second tap that arrives before the first is handled,
        // so Send or Delete cannot run twice from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tappedOnCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSend, "method 'tappedOnSend'");
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tappedOnSend();
            }
        });
        view = Utils.findRequiredView(source, R.id.imvDelete, "method 'tappedOnDelete'");
        imvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tappedOnDelete();
            }
        });
        view = Utils.findRequiredView(source, R.id.imvRotate, "method 'tappedOnRotate'");
        imvRotateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tappedOnRotate();
            }
        });
        view = Utils.findRequiredView(source, R.id.imvAddNewPhotos, "method 'tappedOnAddNewPhotos'");
        imvAddNewPhotosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tappedOnAddNewPhotos();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotosManagerActivity target = this.target;
        // The cleared target marks the binding as spent; calling unbind again fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPhotos = null;
        target.imvPhoto = null;
        target.edtMsg = null;
        target.progressBar = null;

        // Detaching each listener drops the reference from the view back to the activity held by
        // the anonymous click handler.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        imvDeleteView.setOnClickListener(null);
        imvDeleteView = null;
        imvRotateView.setOnClickListener(null);
        imvRotateView = null;
        imvAddNewPhotosView.setOnClickListener(null);
        imvAddNewPhotosView = null;
    }
}
