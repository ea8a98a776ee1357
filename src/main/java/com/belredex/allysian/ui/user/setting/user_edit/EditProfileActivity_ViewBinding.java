/*
 * Connects EditProfileActivity to its layout. The constructor looks up each required view by id,
 * casts it, and stores it in the activity's field. It also wires four clickable views to the
 * activity's handler methods through debouncing listeners. The click views are kept in this
 * object's own fields so that unbind can detach their listeners. Unbind then clears the target and
 * all sixteen bound fields, and it may run only once.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as already cleared.
   */
  private EditProfileActivity target;

  /**
   * Held only so unbind can detach the listeners. photoClickView is the same view object as the
   * target's ivPhoto.
   */
  private View photoClickView;
  private View doneClickView;
  private View cancelClickView;
  private View editCredentialsClickView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found by id.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The text passed with each lookup only names the field or method. It is used in the
   * IllegalStateException that ButterKnife throws when a required view is missing or has the wrong
   * type.
   */
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // One view is both the ivPhoto field and the photo-selection click target, so it is looked up
    // once, cast, and also kept as the click view.
    view = Utils.findRequiredView(source, R.id.user_settings_photo, "field 'ivPhoto' and method 'onSelectPhotoClick'");
    target.ivPhoto = Utils.castView(view, R.id.user_settings_photo, "field 'ivPhoto'", ImageView.class);
    photoClickView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive while an earlier one is still
    // being handled, so quick repeated taps reach onSelectPhotoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPhotoClick();
      }
    });
    target.profileHolder = Utils.findRequiredViewAsType(source, R.id.profileHolder, "field 'profileHolder'", ScrollView.class);
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.layoutLocationFlow = Utils.findRequiredViewAsType(source, R.id.layoutLocationFlow, "field 'layoutLocationFlow'", FlowLayout.class);
    target.locationUpdate = Utils.findRequiredViewAsType(source, R.id.locationUpdate, "field 'locationUpdate'", ImageView.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", EditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", EditText.class);
    target.edtTypeSomething = Utils.findRequiredViewAsType(source, R.id.edtTypeSomething, "field 'edtTypeSomething'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.profileTagsProgress = Utils.findRequiredViewAsType(source, R.id.profile_edit_progressbar, "field 'profileTagsProgress'", ProgressBar.class);
    target.swShowLocation = Utils.findRequiredViewAsType(source, R.id.swShowLocation, "field 'swShowLocation'", Switch.class);
    target.swMakeProfilePublic = Utils.findRequiredViewAsType(source, R.id.swMakeProfilePublic, "field 'swMakeProfilePublic'", Switch.class);
    target.swFriends = Utils.findRequiredViewAsType(source, R.id.swFriends, "field 'swFriends'", Switch.class);
    target.swFollowers = Utils.findRequiredViewAsType(source, R.id.swFollowers, "field 'swFollowers'", Switch.class);
    target.swFollowing = Utils.findRequiredViewAsType(source, R.id.swFollowing, "field 'swFollowing'", Switch.class);
    target.swGroups = Utils.findRequiredViewAsType(source, R.id.swGroups, "field 'swGroups'", Switch.class);
    // These three views are needed only as click targets, so none of them is stored in a field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.txtDone, "method 'onDoneClick'");
    doneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onCancelClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.editCredentialsLink, "method 'onEditCredentialsClick'");
    editCredentialsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditCredentialsClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // Reading the target first makes a second call fail with IllegalStateException instead of
    // touching an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.profileHolder = null;
    target.layoutFlow = null;
    target.layoutLocationFlow = null;
    target.locationUpdate = null;
    target.edtFirstName = null;
    target.edtLastName = null;
    target.edtTypeSomething = null;
    target.progressBar = null;
    target.profileTagsProgress = null;
    target.swShowLocation = null;
    target.swMakeProfilePublic = null;
    target.swFriends = null;
    target.swFollowers = null;
    target.swFollowing = null;
    target.swGroups = null;

    // Each anonymous listener holds the target, so it is removed before the reference is dropped.
    // Otherwise a view that is still alive would keep the activity reachable.
    photoClickView.setOnClickListener(null);
    photoClickView = null;
    doneClickView.setOnClickListener(null);
    doneClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    editCredentialsClickView.setOnClickListener(null);
    editCredentialsClickView = null;
  }
}
