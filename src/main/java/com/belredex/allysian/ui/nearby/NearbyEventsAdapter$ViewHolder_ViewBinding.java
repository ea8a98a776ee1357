/*
 * Butter Knife binding that fills the event row holder's image field from the row view and clears
 * it on unbind.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NearbyEventsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NearbyEventsAdapter.ViewHolder target;

    public NearbyEventsAdapter$ViewHolder_ViewBinding(NearbyEventsAdapter.ViewHolder target,
            View source) {
        this.target = target;

        // Throws if the row layout lacks ivContent or that view is not an ImageView. The field
        // name appears in the message.
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
    }

    @Override
    public void unbind() {
        NearbyEventsAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivContent = null;
    }
}
