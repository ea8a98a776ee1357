/*
 * Connects SelectChallengeCategoryActivity to its layout using ButterKnife. The constructor looks
 * up each required view by id, stores it in the activity's matching field, and attaches debounced
 * click listeners that call onClickCancel, onClickLnSearch, onClickBack and onClickSave. unbind
 * reverses this by nulling the activity's fields and detaching every listener, and may run only
 * once.
 */
package com.belredex.allysian.ui.challenges;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

public class SelectChallengeCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which marks the binding as cleared.
   */
  private SelectChallengeCategoryActivity target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners.
   */
  private View txtCancelView;

  private View lnSearchView;

  private View imgBackView;

  private View tvNextView;

  /**
   * Searches the activity's whole window by starting from its decor view.
   */
  public SelectChallengeCategoryActivity_ViewBinding(SelectChallengeCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectChallengeCategoryActivity_ViewBinding(final SelectChallengeCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    // Clickable views are found once, cast into the field, remembered for unbind, then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
    txtCancelView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so one burst of taps calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    lnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(view, R.id.imgBack, "field 'btnBack'", AppCompatImageButton.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The next button has no field, so it is only looked up for its click handler and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onClickSave'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind() {
    SelectChallengeCategoryActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnEdiText = null;
    target.edtSearch = null;
    target.txtCancel = null;
    target.lnSearch = null;
    target.txtSearch = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvTitle = null;
    target.btnBack = null;

    // Listeners are detached so the views stop referring to the activity through the anonymous
    // handlers.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
