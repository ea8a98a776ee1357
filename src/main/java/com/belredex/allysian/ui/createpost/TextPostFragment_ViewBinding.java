/*
 * Connects TextPostFragment's annotated fields and click handlers to views in its inflated layout.
 * The constructor looks up each id, checks its type, assigns the field and installs debouncing
 * click listeners that call the fragment's handlers. Every view that gets a listener is also kept
 * here, so unbind can null the fragment's fields and then detach those listeners. The constructor
 * runs once with the inflated view on the UI thread, and unbind may be called only once
 * afterwards.
 */
package com.belredex.allysian.ui.createpost;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.belredex.allysian.R;

public class TextPostFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private TextPostFragment target;

    /**
     * Views that carry a click listener, held only so unbind can remove those listeners.
     */
    private View btnNextView;
    private View youtubeButtonView;
    private View btnBackView;
    private View cameraButtonView;
    private View libraryButtonView;
    private View gifsButtonView;

    @UiThread
    public TextPostFragment_ViewBinding(final TextPostFragment target, View source) {
        this.target = target;

        // findRequiredView throws, quoting the given description, when an id is missing, so every
        // id here must exist in the inflated layout.
        target.postBackground = Utils.findRequiredView(source, R.id.postImageView, "field 'postBackground'");
        target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", RecordView.class);
        target.recordButton = Utils.findRequiredViewAsType(source, R.id.record_button, "field 'recordButton'", RecordButton.class);
        target.textButton = Utils.findRequiredViewAsType(source, R.id.textButton, "field 'textButton'", Button.class);
        target.textTextView = Utils.findRequiredViewAsType(source, R.id.textTextView, "field 'textTextView'", TextView.class);
        target.descriptionEditText = Utils.findRequiredViewAsType(source, R.id.descriptionEditText, "field 'descriptionEditText'", AppCompatEditText.class);
        target.colorPicker = Utils.findRequiredViewAsType(source, R.id.grid_color_picker, "field 'colorPicker'", RecyclerView.class);
        // btn_next is both a field and a click target, so the one view is stored in the fragment,
        // kept here and given a listener.
        View view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnOk' and method 'onOk'");
        target.btnOk = view;
        btnNextView = view;
        // DebouncingOnClickListener drops taps that arrive before the previous one has been
        // processed, so a double tap does not start onOk twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOk();
            }
        });
        target.previewView = Utils.findRequiredViewAsType(source, R.id.previewView, "field 'previewView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.youtubeButton, "field 'youtubeButton' and method 'youtubeClick'");
        // castView checks the type and throws with the description if the view is not a Button.
        target.youtubeButton = Utils.castView(view, R.id.youtubeButton, "field 'youtubeButton'", Button.class);
        youtubeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.youtubeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onCancel'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", AppCompatImageButton.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
        // These three ids only have click handlers and no fields, so nothing is assigned to the
        // fragment for them.
        view = Utils.findRequiredView(source, R.id.cameraButton, "method 'clickCamera'");
        cameraButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCamera();
            }
        });
        view = Utils.findRequiredView(source, R.id.libraryButton, "method 'libraryClick'");
        libraryButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.libraryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.gifsButton, "method 'gifsClick'");
        gifsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gifsClick();
            }
        });
    }

    @Override
    public void unbind() {
        TextPostFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.postBackground = null;
        target.recordView = null;
        target.recordButton = null;
        target.textButton = null;
        target.textTextView = null;
        target.descriptionEditText = null;
        target.colorPicker = null;
        target.btnOk = null;
        target.previewView = null;
        target.youtubeButton = null;
        target.btnBack = null;

        // Removing the listeners means the views stop calling into the fragment after unbinding.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        youtubeButtonView.setOnClickListener(null);
        youtubeButtonView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        cameraButtonView.setOnClickListener(null);
        cameraButtonView = null;
        libraryButtonView.setOnClickListener(null);
        libraryButtonView = null;
        gifsButtonView.setOnClickListener(null);
        gifsButtonView = null;
    }
}
