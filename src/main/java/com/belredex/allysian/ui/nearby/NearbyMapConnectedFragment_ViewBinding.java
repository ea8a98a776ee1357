/*
 * Assigns NearbyMapConnectedFragment's ten view fields, including the MapView, from a root view
 * and nulls them on unbind; there are no click listeners to detach.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.skyhope.materialtagview.TagView;

public class NearbyMapConnectedFragment_ViewBinding implements Unbinder {
    private NearbyMapConnectedFragment target;

    /**
     * Each lookup throws on a missing id or a view of another class, so the layout from
     * getLayoutId must provide all ten.
     */
    public NearbyMapConnectedFragment_ViewBinding(NearbyMapConnectedFragment target, View source) {
        this.target = target;

        target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
        target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
        target.lnSearch = Utils.findRequiredViewAsType(source, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
        target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
        target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        target.tvSearchTags = Utils.findRequiredViewAsType(source, R.id.tvSearchTags, "field 'tvSearchTags'", TagView.class);
        // The fragment forwards lifecycle calls to this MapView from onViewCreated onward, so it
        // must be bound before that callback.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.llLabelHeader = Utils.findRequiredViewAsType(source, R.id.llLabelHeader, "field 'llLabelHeader'", LinearLayout.class);
        target.llLabelDescription = Utils.findRequiredViewAsType(source, R.id.llLabelDescription, "field 'llLabelDescription'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NearbyMapConnectedFragment target = this.target;
        // Throws if unbind already ran, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lnEdiText = null;
        target.edtSearch = null;
        target.txtCancel = null;
        target.lnSearch = null;
        target.txtSearch = null;
        target.ivFilter = null;
        target.tvSearchTags = null;
        // After this, the fragment's onSaveInstanceState and onLowMemory skip the map through
        // their null checks.
        target.mapView = null;
        target.llLabelHeader = null;
        target.llLabelDescription = null;
    }
}
