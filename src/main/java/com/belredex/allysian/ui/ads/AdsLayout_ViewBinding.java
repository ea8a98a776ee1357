/*
 * Connects and disconnects the ad image field of an AdsLayout. The one-argument constructor
 * searches the layout itself for R.id.ivAltazoAd. unbind clears the field and the stored target so
 * the layout is no longer referenced.
 */
package com.belredex.allysian.ui.ads;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AdsLayout_ViewBinding implements Unbinder {
    private AdsLayout target;

    public AdsLayout_ViewBinding(AdsLayout adsLayoutMain) {
        this(adsLayoutMain, adsLayoutMain);
    }

    public AdsLayout_ViewBinding(AdsLayout target, View source) {
        this.target = target;

        target.ivAltazoAd = Utils.findRequiredViewAsType(source, R.id.ivAltazoAd,
                "field 'ivAltazoAd'", ImageView.class);
    }

    @Override
    public void unbind() {
        AdsLayout target = this.target;
        // A second unbind throws, because the target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAltazoAd = null;
    }
}
