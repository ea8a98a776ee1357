/*
 * Connects the activity's annotated fields and handlers to the inflated layout. The constructor
 * looks up each view by id, fails if a required view is missing or has the wrong type, and
 * attaches listeners for the exit button, the agree checkbox and the submit button. unbind must be
 * called at most once: it nulls the activity's view fields and detaches those listeners.
 */
package com.belredex.allysian.ui.welcome;

import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ScaleImageView;

public class TermsOfServiceGDPRActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private TermsOfServiceGDPRActivity target;

  /**
   * The views with listeners are kept so unbind can detach those listeners after the activity's
   * fields are nulled.
   */
  private View btnExitView;

  private View checkAgreeView;

  private View btnSubmitView;

  public TermsOfServiceGDPRActivity_ViewBinding(TermsOfServiceGDPRActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public TermsOfServiceGDPRActivity_ViewBinding(final TermsOfServiceGDPRActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only names the field in the error raised when the view is missing or
    // has the wrong type.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackgroundWelcome, "field 'ivBackground'", ScaleImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onBackClicked'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", ImageView.class);
    btnExitView = view;
    // The debouncing listener ignores repeated clicks that come in quick succession, so
    // onBackClicked and onBtnSubmitClicked do not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.checkAgree, "field 'checkAgree' and method 'onAgreeCheckedChanged'");
    target.checkAgree = Utils.castView(view, R.id.checkAgree, "field 'checkAgree'", AppCompatCheckBox.class);
    checkAgreeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAgreeCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onBtnSubmitClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubmitClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TermsOfServiceGDPRActivity target = this.target;
    // A second unbind throws IllegalStateException instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's null checks on swipeRefreshLayout and webView skip work for views
    // that are no longer bound.
    target.ivBackground = null;
    target.swipeRefreshLayout = null;
    target.btnExit = null;
    target.webView = null;
    target.progressBar = null;
    target.checkAgree = null;
    target.btnSubmit = null;

    btnExitView.setOnClickListener(null);
    btnExitView = null;
    ((CompoundButton) checkAgreeView).setOnCheckedChangeListener(null);
    checkAgreeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
