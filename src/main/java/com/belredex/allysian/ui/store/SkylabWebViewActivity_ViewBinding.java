/*
 * Binds SkylabWebViewActivity's annotated fields to views in its layout and attaches debounced
 * click listeners that forward taps to onMenuButtonClick, onBackClick and launchHomePage. The menu
 * and back buttons are both fields and click targets, so each is looked up once, cast to
 * ImageButton and kept for unbinding; the refresh button is kept only for its listener. unbind
 * nulls every bound field on the activity and removes the three listeners, and a second call
 * throws.
 */
package com.belredex.allysian.ui.store;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SkylabWebViewActivity_ViewBinding implements Unbinder {
  private SkylabWebViewActivity target;

  private View view2131361894;

  private View view2131361892;

  private View view2131361896;

  @UiThread
  public SkylabWebViewActivity_ViewBinding(SkylabWebViewActivity target) {
    // ButterKnife.bind(activity) uses this constructor. It searches from the decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkylabWebViewActivity_ViewBinding(final SkylabWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Fields are assigned directly, so the bound fields in the activity must not be private.
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.activity_menu_store_arrow_view, "field 'arrowImageView'", ImageView.class);
    target.emptyContainerView = Utils.findRequiredView(source, R.id.activity_menu_store_empty_view, "field 'emptyContainerView'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webViewStore, "field 'webView'", WebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.txtTitleAddressBook = Utils.findRequiredViewAsType(source, R.id.txtTitleAddressBook, "field 'txtTitleAddressBook'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_menu_store_progress_bar_view, "field 'progressBar'", ProgressBar.class);
    // One lookup serves both the field and the listener; castView throws if the view is not an
    // ImageButton.
    view = Utils.findRequiredView(source, R.id.activity_menu_store_menu_view, "field 'menuView' and method 'onMenuButtonClick'");
    target.menuView = Utils.castView(view, R.id.activity_menu_store_menu_view, "field 'menuView'", ImageButton.class);
    view2131361894 = view;
    // A debounced listener drops a tap that arrives before the previous debounced click is
    // re-enabled on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_menu_store_back_view, "field 'backView' and method 'onBackClick'");
    target.backView = Utils.castView(view, R.id.activity_menu_store_back_view, "field 'backView'", ImageButton.class);
    view2131361892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The refresh button gets only a listener and no field; launchHomePage is package-private, and
    // this class can call it from the same package.
    view = Utils.findRequiredView(source, R.id.activity_menu_store_refresh_button, "method 'launchHomePage'");
    view2131361896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchHomePage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkylabWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrowImageView = null;
    target.emptyContainerView = null;
    target.webView = null;
    target.refreshLayout = null;
    target.txtTitleAddressBook = null;
    target.progressBar = null;
    target.menuView = null;
    target.backView = null;

    // Removing the listeners means the views no longer hold listeners that reference the cleared
    // target.
    view2131361894.setOnClickListener(null);
    view2131361894 = null;
    view2131361892.setOnClickListener(null);
    view2131361892 = null;
    view2131361896.setOnClickListener(null);
    view2131361896 = null;
  }
}
