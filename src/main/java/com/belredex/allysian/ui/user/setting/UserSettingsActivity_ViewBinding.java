/*
 * Connects UserSettingsActivity to its layout. It finds each view by id, stores it in the
 * activity's field, and attaches debounced click listeners that forward to the activity's
 * handlers. Views given listeners are also kept in fields here so unbind can detach them. Binding
 * happens once in a constructor, and unbind clears everything and may be called only once.
 */
package com.belredex.allysian.ui.user.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class UserSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null and uses that to reject a second call.
     */
    private UserSettingsActivity target;

    /**
     * Each holds a view that received a click listener, kept only so unbind can remove that
     * listener.
     */
    private View view7f0a0c6e;
    private View view7f0a0c6d;
    private View view7f0a0c6f;
    private View view7f0a0c71;
    private View view7f0a0c70;
    private View view7f0a0c69;

    @UiThread
    public UserSettingsActivity_ViewBinding(UserSettingsActivity target) {
        // The window's decor view is the search root, so every id in the layout set by
        // setContentView can be found. That layout must already be set, or the lookups below
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSettingsActivity_ViewBinding(UserSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the quoted text names the field or
        // method for that error message.
        target.header = Utils.findRequiredView(source, R.id.user_settings_header, "field 'header'");
        // The photo image and the select-photo button both call onSelectPhotoClick.
        view = Utils.findRequiredView(source, R.id.user_settings_photo, "field 'ivPhoto' and method 'onSelectPhotoClick'");
        target.ivPhoto = Utils.castView(view, R.id.user_settings_photo, "field 'ivPhoto'", ImageView.class);
        view7f0a0c6e = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectPhotoClick();
            }
        });
        target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.user_settings_first_name, "field 'edtFirstName'", AppCompatEditText.class);
        target.edtLastName = Utils.findRequiredViewAsType(source, R.id.user_settings_last_name, "field 'edtLastName'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.user_settings_location, "field 'edtLocation' and method 'onLocationClick'");
        target.edtLocation = Utils.castView(view, R.id.user_settings_location, "field 'edtLocation'", AppCompatEditText.class);
        view7f0a0c6d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_settings_save, "field 'userSettingsSave' and method 'onSaveButtonClick'");
        target.userSettingsSave = Utils.castView(view, R.id.user_settings_save, "field 'userSettingsSave'", AppCompatButton.class);
        view7f0a0c6f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveButtonClick();
            }
        });
        target.txtWelcomeTitle = Utils.findRequiredViewAsType(source, R.id.user_settings_title, "field 'txtWelcomeTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.user_settings_select_photo, "field 'btnSelectPhoto' and method 'onSelectPhotoClick'");
        target.btnSelectPhoto = Utils.castView(view, R.id.user_settings_select_photo, "field 'btnSelectPhoto'", AppCompatButton.class);
        view7f0a0c71 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectPhotoClick();
            }
        });
        // user_settings_save_top has no field. It only shares onSaveButtonClick with
        // user_settings_save.
        view = Utils.findRequiredView(source, R.id.user_settings_save_top, "method 'onSaveButtonClick'");
        view7f0a0c70 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveButtonClick();
            }
        });
        // The back view likewise gets only a listener, forwarding to onBackButtonClick.
        view = Utils.findRequiredView(source, R.id.user_settings_back, "method 'onBackButtonClick'");
        view7f0a0c69 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSettingsActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views.
        target.header = null;
        target.ivPhoto = null;
        target.edtFirstName = null;
        target.edtLastName = null;
        target.edtLocation = null;
        target.userSettingsSave = null;
        target.txtWelcomeTitle = null;
        target.btnSelectPhoto = null;

        // Listeners are removed before the references are cleared, so the views no longer point
        // back to the activity.
        view7f0a0c6e.setOnClickListener(null);
        view7f0a0c6e = null;
        view7f0a0c6d.setOnClickListener(null);
        view7f0a0c6d = null;
        view7f0a0c6f.setOnClickListener(null);
        view7f0a0c6f = null;
        view7f0a0c71.setOnClickListener(null);
        view7f0a0c71 = null;
        view7f0a0c70.setOnClickListener(null);
        view7f0a0c70 = null;
        view7f0a0c69.setOnClickListener(null);
        view7f0a0c69 = null;
    }
}
