/*
 * Connects PaymentMethodActivity's view fields to the views of its layout and later releases them.
 * The two-argument constructor looks up each id under a root view and stores the typed view in the
 * matching activity field. unbind clears the stored target and sets those same fields back to
 * null. Construction must come after the layout is in place, and unbind may run only once per
 * instance.
 */
package com.belredex.allysian.ui.eventsnew;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class PaymentMethodActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; it is null after unbind, which is how a second unbind
   * is detected.
   */
  private PaymentMethodActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the first required lookup throws.
   */
  @UiThread
  public PaymentMethodActivity_ViewBinding(PaymentMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentMethodActivity_ViewBinding(PaymentMethodActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. It throws
    // IllegalStateException naming the quoted field if the view is absent or of another type, so
    // one missing id stops the whole binding.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", AppCompatTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AppCompatTextView.class);
    target.tvOrganization = Utils.findRequiredViewAsType(source, R.id.tvOrganization, "field 'tvOrganization'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'tvTotalCost'", AppCompatTextView.class);
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tvPaymentMethod, "field 'tvPaymentMethod'", AppCompatTextView.class);
    target.edtCardNumber = Utils.findRequiredViewAsType(source, R.id.edtCardNumber, "field 'edtCardNumber'", AppCompatEditText.class);
    target.edtExpirationDate = Utils.findRequiredViewAsType(source, R.id.edtExpirationDate, "field 'edtExpirationDate'", AppCompatEditText.class);
    target.edtCVV = Utils.findRequiredViewAsType(source, R.id.edtCVV, "field 'edtCVV'", AppCompatEditText.class);
    target.edtNameOnCard = Utils.findRequiredViewAsType(source, R.id.edtNameOnCard, "field 'edtNameOnCard'", AppCompatEditText.class);
    target.tvRewardPoints = Utils.findRequiredViewAsType(source, R.id.tvRewardPoints, "field 'tvRewardPoints'", AppCompatTextView.class);
    target.btnUseBonuses = Utils.findRequiredViewAsType(source, R.id.btnUseBonuses, "field 'btnUseBonuses'", Button.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btnComplete, "field 'btnComplete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before nulling the fifteen fields, so a repeat call sees null and
    // throws instead of clearing an already released activity.
    PaymentMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.tvItemTitle = null;
    target.tvDate = null;
    target.tvOrganization = null;
    target.tvTime = null;
    target.tvTotalCost = null;
    target.tvPaymentMethod = null;
    target.edtCardNumber = null;
    target.edtExpirationDate = null;
    target.edtCVV = null;
    target.edtNameOnCard = null;
    target.tvRewardPoints = null;
    target.btnUseBonuses = null;
    target.btnComplete = null;
  }
}
