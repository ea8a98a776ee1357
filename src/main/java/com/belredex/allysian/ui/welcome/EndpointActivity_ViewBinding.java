/*
 * Connects EndpointActivity's annotated fields and click handlers to the views under a given root,
 * and undoes that in unbind. The constructor looks up each view by id and assigns the five text
 * fields on the target. It also puts a DebouncingOnClickListener on each of five buttons, which
 * forwards to the matching target method, and keeps those button views in its own fields. unbind
 * clears the target's fields, removes each listener and drops every held reference, and it may be
 * called only once.
 */
package com.belredex.allysian.ui.welcome;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class EndpointActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first by unbind; a null value marks the bindings as already
   * cleared.
   */
  private EndpointActivity target;

  /**
   * Held only so unbind can remove the prod button's listener; the next four view fields play the
   * same role for the staging, staging2, dev and done buttons.
   */
  private View view2131363743;

  private View view2131364191;

  private View view2131364189;

  private View view2131362381;

  private View view2131363703;

  public EndpointActivity_ViewBinding(EndpointActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public EndpointActivity_ViewBinding(final EndpointActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is missing or the view has
    // another type, rather than leaving the field null.
    target.prodEndpoint = Utils.findRequiredViewAsType(source, R.id.prod_endpoint, "field 'prodEndpoint'", AppCompatTextView.class);
    target.stagingEndpoint = Utils.findRequiredViewAsType(source, R.id.staging_endpoint, "field 'stagingEndpoint'", AppCompatTextView.class);
    target.staging2Endpoint = Utils.findRequiredViewAsType(source, R.id.staging2_endpoint, "field 'staging2Endpoint'", AppCompatTextView.class);
    target.devEndpoint = Utils.findRequiredViewAsType(source, R.id.dev_endpoint, "field 'devEndpoint'", AppCompatTextView.class);
    target.customEndpoint = Utils.findRequiredViewAsType(source, R.id.custom_endpoint_edit_text, "field 'customEndpoint'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.prod_button, "method 'prodCLick'");
    view2131363743 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap runs prodCLick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prodCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.staging_button, "method 'stageCLick'");
    view2131364191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stageCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.staging2_button, "method 'stage2CLick'");
    view2131364189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stage2CLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dev_button, "method 'devCLick'");
    view2131362381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.devCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.perform_done, "method 'performClick'");
    view2131363703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performClick();
      }
    });
  }

  @Override
  public void unbind() {
    EndpointActivity target = this.target;
    // A second unbind fails here rather than calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, which is what makes any later unbind call hit the check above.
    this.target = null;

    target.prodEndpoint = null;
    target.stagingEndpoint = null;
    target.staging2Endpoint = null;
    target.devEndpoint = null;
    target.customEndpoint = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the target.
    view2131363743.setOnClickListener(null);
    view2131363743 = null;
    view2131364191.setOnClickListener(null);
    view2131364191 = null;
    view2131364189.setOnClickListener(null);
    view2131364189 = null;
    view2131362381.setOnClickListener(null);
    view2131362381 = null;
    view2131363703.setOnClickListener(null);
    view2131363703 = null;
  }
}
