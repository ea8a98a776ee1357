/*
 * Fills SharesLayout's seven view fields from a view tree and clears them again. Each lookup
 * throws if the id is missing or the view has a different type. So a layout that loses one of
 * these ids fails at bind time rather than at the first setText. unbind nulls the fields and may
 * run only once; a second call throws.
 */
package com.belredex.allysian.ui.user.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SharesLayout_ViewBinding implements Unbinder {

    private SharesLayout target;

    public SharesLayout_ViewBinding(SharesLayout target) {
        // The layout serves as its own view root.
        this(target, target);
    }

    public SharesLayout_ViewBinding(SharesLayout target, View source) {
        this.target = target;

        target.tv_user_shares = Utils.findRequiredViewAsType(source, R.id.tv_user_shares, "field 'tv_user_shares'", TextView.class);
        target.tv_user_signups = Utils.findRequiredViewAsType(source, R.id.tv_user_signups, "field 'tv_user_signups'", TextView.class);
        target.tv_user_ripple = Utils.findRequiredViewAsType(source, R.id.tv_user_ripple, "field 'tv_user_ripple'", TextView.class);
        target.llShares = Utils.findRequiredViewAsType(source, R.id.llShares, "field 'llShares'", LinearLayout.class);
        target.llSignUp = Utils.findRequiredViewAsType(source, R.id.llSignUp, "field 'llSignUp'", LinearLayout.class);
        target.llRipples = Utils.findRequiredViewAsType(source, R.id.llRipples, "field 'llRipples'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SharesLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, which is what makes a repeated unbind throw.
        this.target = null;

        target.tv_user_shares = null;
        target.tv_user_signups = null;
        target.tv_user_ripple = null;
        target.llShares = null;
        target.llSignUp = null;
        target.llRipples = null;
        target.tvTitle = null;
    }
}
