/*
 * Connects RedeemChallengeLayout's annotated fields to its child views and routes redeem-button
 * clicks to its onClick. The constructor looks up each view by id under the source root, checks
 * its type and assigns it into the layout's package-visible fields. unbind reverses this by
 * nulling every field and removing the click listener, which is why the layout null-checks views
 * in its image callback and hide runnable.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.ui.view.CirclePhoto;

public class RedeemChallengeLayout_ViewBinding implements Unbinder {
    private RedeemChallengeLayout target;

    /**
     * Kept so unbind can detach the click listener after the field itself is nulled.
     */
    private View btnRedeemView;

    public RedeemChallengeLayout_ViewBinding(RedeemChallengeLayout target) {
        // Uses the layout itself as the root for the view lookups.
        this(target, target);
    }

    public RedeemChallengeLayout_ViewBinding(final RedeemChallengeLayout target, View source) {
        this.target = target;

        View view;
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", TextView.class);
        target.ivCircle = Utils.findRequiredViewAsType(source, R.id.ivCircle, "field 'ivCircle'", CirclePhoto.class);
        // Fetched first as a plain View so the same reference serves the cast field, the listener
        // and unbind.
        view = Utils.findRequiredView(source, R.id.btnRedeem, "field 'btnRedeem' and method 'onClick'");
        target.btnRedeem = Utils.castView(view, R.id.btnRedeem, "field 'btnRedeem'", Button.class);
        btnRedeemView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap opens the confirm
        // dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tvExpirationDate, "field 'tvExpirationDate'", TextView.class);
        target.llReedem = Utils.findRequiredViewAsType(source, R.id.llReedem, "field 'llReedem'", LinearLayout.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurringView, "field 'blurringView'", BlurringView.class);
        target.tvCodeRedeem = Utils.findRequiredViewAsType(source, R.id.tvCodeRedeem, "field 'tvCodeRedeem'", TextView.class);
        target.flUsePromo = Utils.findRequiredViewAsType(source, R.id.flUsePromo, "field 'flUsePromo'", FrameLayout.class);
        target.ivTick = Utils.findRequiredViewAsType(source, R.id.ivTick, "field 'ivTick'", ImageView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        RedeemChallengeLayout target = this.target;
        // A second unbind throws instead of silently succeeding, because target is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackground = null;
        target.tvTitle = null;
        target.tvComplete = null;
        target.ivCircle = null;
        target.btnRedeem = null;
        target.tvExpirationDate = null;
        target.llReedem = null;
        target.llMain = null;
        target.blurringView = null;
        target.tvCodeRedeem = null;
        target.flUsePromo = null;
        target.ivTick = null;
        target.pbLoading = null;

        // Removes the listener so the button no longer holds a reference back to the layout.
        btnRedeemView.setOnClickListener(null);
        btnRedeemView = null;
    }
}
