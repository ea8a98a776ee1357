/*
 * Connects UserProfileFragment's annotated fields and click handlers to the views in its inflated
 * layout. The constructor looks up each view by id, assigns it to the fragment field, and gives
 * the three clickable views debouncing listeners that call the fragment's handlers. unbind
 * reverses this: it clears the fields and the listeners. A second unbind call throws.
 */
package com.belredex.allysian.presentation.auth.newsignup.whoareyou;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class UserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated unbind.
   */
  private UserProfileFragment target;

  /**
   * Clickable views are kept so unbind can remove their listeners after the fragment fields are
   * cleared.
   */
  private View ivThirdPhotoView;

  private View tvThirdTapPhotoView;

  private View ivThirdArrowNextView;

  @UiThread
  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the IllegalStateException raised when the layout lacks
    // the id or it has the wrong type.
    target.et_third_firstname = Utils.findRequiredViewAsType(source, R.id.et_third_firstname, "field 'et_third_firstname'", EditText.class);
    target.et_third_lastname = Utils.findRequiredViewAsType(source, R.id.et_third_lastname, "field 'et_third_lastname'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_third_photo, "field 'iv_third_photo' and method 'onButtonPhotoClick'");
    target.iv_third_photo = Utils.castView(view, R.id.iv_third_photo, "field 'iv_third_photo'", ImageView.class);
    ivThirdPhotoView = view;
    // A debouncing listener ignores a second tap that arrives before the first one is handled, so
    // the photo chooser isn't opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPhotoClick();
      }
    });
    // Both the caption and the photo image route to onButtonPhotoClick.
    view = Utils.findRequiredView(source, R.id.tv_third_tap_photo, "field 'tv_third_tap_photo' and method 'onButtonPhotoClick'");
    target.tv_third_tap_photo = Utils.castView(view, R.id.tv_third_tap_photo, "field 'tv_third_tap_photo'", TextView.class);
    tvThirdTapPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_third_arrow_next, "field 'iv_third_arrow_next' and method 'onButtonNextClick'");
    target.iv_third_arrow_next = Utils.castView(view, R.id.iv_third_arrow_next, "field 'iv_third_arrow_next'", ImageView.class);
    ivThirdArrowNextView = view;
    // Calls onButtonNextClick, which disables this view itself while a save is in progress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNextClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    UserProfileFragment target = this.target;
    // Guards against a double unbind, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_third_firstname = null;
    target.et_third_lastname = null;
    target.iv_third_photo = null;
    target.tv_third_tap_photo = null;
    target.iv_third_arrow_next = null;
    target.progressBar = null;

    // Listeners are removed so the views stop referring to the unbound fragment.
    ivThirdPhotoView.setOnClickListener(null);
    ivThirdPhotoView = null;
    tvThirdTapPhotoView.setOnClickListener(null);
    tvThirdTapPhotoView = null;
    ivThirdArrowNextView.setOnClickListener(null);
    ivThirdArrowNextView = null;
  }
}
