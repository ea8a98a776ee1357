/*
 * Fills NearbyListConnectionsFragment's thirteen view fields from a root view and clears them
 * again on unbind. Unlike the activity binding, it attaches no click listeners, so unbind has only
 * fields to null.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public class NearbyListConnectionsFragment_ViewBinding implements Unbinder {
    private NearbyListConnectionsFragment target;

    /**
     * Lookups run in order; the first missing or mistyped id throws and leaves the fields before
     * it assigned and the rest untouched.
     */
    public NearbyListConnectionsFragment_ViewBinding(NearbyListConnectionsFragment target, View source) {
        this.target = target;

        target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
        target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
        // Cast to LinearLayout here, whereas the activity binding expects a RelativeLayout under
        // the same id, so the two screens need different layouts for lnSearch.
        target.lnSearch = Utils.findRequiredViewAsType(source, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
        target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
        target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        target.segmentedTabsNearby = Utils.findRequiredViewAsType(source, R.id.segmentedTabsNearby, "field 'segmentedTabsNearby'", SegmentedGroup.class);
        target.rbPeople = Utils.findRequiredViewAsType(source, R.id.rbPeople, "field 'rbPeople'", RadioButton.class);
        target.rbGroups = Utils.findRequiredViewAsType(source, R.id.rbGroups, "field 'rbGroups'", RadioButton.class);
        target.rbPlaces = Utils.findRequiredViewAsType(source, R.id.rbPlaces, "field 'rbPlaces'", RadioButton.class);
        target.rbOffers = Utils.findRequiredViewAsType(source, R.id.rbOffers, "field 'rbOffers'", RadioButton.class);
        target.rbEvents = Utils.findRequiredViewAsType(source, R.id.rbEvents, "field 'rbEvents'", RadioButton.class);
        // The fragment's onViewCreated dereferences this field, so it must be bound first.
        target.rvNearbyPeople = Utils.findRequiredViewAsType(source, R.id.rvNearbyPeople, "field 'rvNearbyPeople'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NearbyListConnectionsFragment target = this.target;
        // A second call throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference lets the fragment be collected independently of this binding.
        this.target = null;

        // Nulling the fields releases the views; any fragment code touching them afterwards sees
        // null.
        target.lnEdiText = null;
        target.edtSearch = null;
        target.txtCancel = null;
        target.lnSearch = null;
        target.txtSearch = null;
        target.ivFilter = null;
        target.segmentedTabsNearby = null;
        target.rbPeople = null;
        target.rbGroups = null;
        target.rbPlaces = null;
        target.rbOffers = null;
        target.rbEvents = null;
        target.rvNearbyPeople = null;
    }
}
