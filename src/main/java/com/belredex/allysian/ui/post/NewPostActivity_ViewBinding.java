/*
 * Fills NewPostActivity's annotated fields from a view hierarchy and later clears them. The
 * constructor looks up each view by id through Utils.findRequiredViewAsType and casts it to the
 * field's type; the description string names the field, so an error points at the field whose view
 * is missing or of the wrong type. unbind nulls every field and the stored target, after which the
 * object cannot be used again.
 */
package com.belredex.allysian.ui.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NewPostActivity_ViewBinding implements Unbinder {
  private NewPostActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout has to be set before this
   * is called.
   */
  public NewPostActivity_ViewBinding(NewPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view hierarchy that contains all ten ids can be the source.
   */
  public NewPostActivity_ViewBinding(NewPostActivity target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'tvPost'", AppCompatTextView.class);
    target.ivImageContent = Utils.findRequiredViewAsType(source, R.id.ivImageContent, "field 'ivImageContent'", ImageView.class);
    target.edtWriteCaption = Utils.findRequiredViewAsType(source, R.id.edtWriteCaption, "field 'edtWriteCaption'", AppCompatEditText.class);
    target.ivMicro = Utils.findRequiredViewAsType(source, R.id.ivMicro, "field 'ivMicro'", ImageView.class);
    target.ivTagPeople = Utils.findRequiredViewAsType(source, R.id.ivTagPeople, "field 'ivTagPeople'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.swFacebook = Utils.findRequiredViewAsType(source, R.id.swFacebook, "field 'swFacebook'", Switch.class);
    target.swInstagram = Utils.findRequiredViewAsType(source, R.id.swInstagram, "field 'swInstagram'", Switch.class);
    target.swSms = Utils.findRequiredViewAsType(source, R.id.swSms, "field 'swSms'", Switch.class);
  }

  @Override
  public void unbind() {
    NewPostActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.ivClose = null;
    target.tvPost = null;
    target.ivImageContent = null;
    target.edtWriteCaption = null;
    target.ivMicro = null;
    target.ivTagPeople = null;
    target.ivLocation = null;
    target.swFacebook = null;
    target.swInstagram = null;
    target.swSms = null;
  }
}
