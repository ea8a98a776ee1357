/*
 * Assigns each of CommunityImpactLayout's twelve @BindView fields from views found under a source
 * view, and clears them again in unbind. The one-argument constructor searches the layout itself,
 * so its children must already be inflated into it.
 */
package com.belredex.allysian.ui.communityimpact;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class CommunityImpactLayout_ViewBinding implements Unbinder {
    private CommunityImpactLayout target;

    @UiThread
    public CommunityImpactLayout_ViewBinding(CommunityImpactLayout communityImpactLayout) {
        // The layout is passed as both target and source because the bound views are its own
        // children.
        this(communityImpactLayout, communityImpactLayout);
    }

    @UiThread
    public CommunityImpactLayout_ViewBinding(CommunityImpactLayout target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing or the view has another type, naming the field
        // from the quoted text. Lookups run in order, so a failure leaves the earlier fields
        // already set.
        target.tvFirstdBlockCount = Utils.findRequiredViewAsType(source, R.id.tvFirstdBlockCount, "field 'tvFirstdBlockCount'", AppCompatTextView.class);
        target.tvSecondBlockCount = Utils.findRequiredViewAsType(source, R.id.tvSecondBlockCount, "field 'tvSecondBlockCount'", AppCompatTextView.class);
        target.tvThirdBlockCount = Utils.findRequiredViewAsType(source, R.id.tvThirdBlockCount, "field 'tvThirdBlockCount'", AppCompatTextView.class);
        target.tvFirstBlockType = Utils.findRequiredViewAsType(source, R.id.tvFirstBlockType, "field 'tvFirstBlockType'", AppCompatTextView.class);
        target.tvSecondBlockType = Utils.findRequiredViewAsType(source, R.id.tvSecondBlockType, "field 'tvSecondBlockType'", AppCompatTextView.class);
        target.tvThirdBlockType = Utils.findRequiredViewAsType(source, R.id.tvThirdBlockType, "field 'tvThirdBlockType'", AppCompatTextView.class);
        target.tvPeriod= Utils.findRequiredViewAsType(source, R.id.tvPeriod, "field 'tvPeriod'", AppCompatTextView.class);
        target.ivFirstImg = Utils.findRequiredViewAsType(source, R.id.ivFirstImg, "field 'ivFirstImg'", ImageView.class);
        target.ivSecondImg = Utils.findRequiredViewAsType(source, R.id.ivSecondImg, "field 'ivSecondImg'", ImageView.class);
        target.ivThirdImg = Utils.findRequiredViewAsType(source, R.id.ivThirdImg, "field 'ivThirdImg'", ImageView.class);
        target.ivSponsorLogo = Utils.findRequiredViewAsType(source, R.id.ivSponsorLogo, "field 'ivSponsorLogo'", ImageView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityImpactLayout target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Afterwards every bound field is null; showProgress and hideProgress check for that
        // before using pbLoading.
        target.tvFirstdBlockCount = null;
        target.tvSecondBlockCount = null;
        target.tvThirdBlockCount = null;
        target.tvFirstBlockType = null;
        target.tvSecondBlockType = null;
        target.tvThirdBlockType = null;
        target.tvPeriod=null;
        target.ivFirstImg = null;
        target.ivSecondImg = null;
        target.ivThirdImg = null;
        target.ivSponsorLogo = null;
        target.pbLoading = null;
    }
}
