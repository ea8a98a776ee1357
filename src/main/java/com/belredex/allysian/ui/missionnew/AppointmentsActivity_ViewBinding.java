/*
 * Connects AppointmentsActivity's seven annotated fields to views in its layout and later releases
 * them. Either constructor finds each view by id under a root view and writes it straight into the
 * activity's field; the one-argument form uses the window's decor view as that root. unbind sets
 * those fields to null. The stored target is set once at construction and cleared by the first
 * unbind, so a second unbind fails.
 */
package com.belredex.allysian.ui.missionnew;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AppointmentsActivity_ViewBinding implements Unbinder {
    private AppointmentsActivity target;

    public AppointmentsActivity_ViewBinding(AppointmentsActivity target) {
        // Searches the whole window, so the content view must already be set or the required
        // lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public AppointmentsActivity_ViewBinding(AppointmentsActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the view is missing or is not of the given
        // class, and the quoted text names the field in that message.
        target.rvAvailableTime = Utils.findRequiredViewAsType(source, R.id.rvAvailableTime, "field 'rvAvailableTime'", RecyclerView.class);
        target.rvAvailableTrainers = Utils.findRequiredViewAsType(source, R.id.rvAvailableTrainers, "field 'rvAvailableTrainers'", RecyclerView.class);
        target.tvDueTime = Utils.findRequiredViewAsType(source, R.id.tvDueTime, "field 'tvDueTime'", AppCompatTextView.class);
        target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'tvTotalCost'", AppCompatTextView.class);
        target.tvTargetTitle = Utils.findRequiredViewAsType(source, R.id.tvTargetTitle, "field 'tvTargetTitle'", AppCompatTextView.class);
        target.llAddAnotherSection = Utils.findRequiredViewAsType(source, R.id.llAddAnotherSection, "field 'llAddAnotherSection'", LinearLayout.class);
        target.btnCompletePurchase = Utils.findRequiredViewAsType(source, R.id.btnCompletePurchase, "field 'btnCompletePurchase'", Button.class);
    }

    @Override
    public void unbind() {
        AppointmentsActivity target = this.target;
        // A repeated unbind throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so after this call the binding keeps no
        // reference to the activity.
        this.target = null;

        target.rvAvailableTime = null;
        target.rvAvailableTrainers = null;
        target.tvDueTime = null;
        target.tvTotalCost = null;
        target.tvTargetTitle = null;
        target.llAddAnotherSection = null;
        target.btnCompletePurchase = null;
    }
}
