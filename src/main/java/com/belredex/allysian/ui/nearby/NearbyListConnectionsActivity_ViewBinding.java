/*
 * Wires NearbyListConnectionsActivity's layout into its fields and click handlers in Butter Knife
 * style. The constructor looks up each required view under the source view and writes it into a
 * package-visible field of the activity. For six clickable views it also keeps its own reference
 * and attaches a debounced listener that forwards to an activity method. unbind reverses this by
 * nulling every activity field and detaching those six listeners, and it may be called only once.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public class NearbyListConnectionsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here marks the binding as already released.
     */
    private NearbyListConnectionsActivity target;

    /**
     * These six view fields hold the views that got click listeners, so unbind can still detach
     * them after the activity's own fields are nulled.
     */
    private View view7f0a0ba6;

    private View view7f0a0aa4;

    private View view7f0a068e;

    private View view7f0a04cc;

    private View view7f0a011e;

    private View view7f0a0492;

    /**
     * Uses the window's decor view as the search root, so every bound id must sit somewhere in the
     * activity's window.
     */
    public NearbyListConnectionsActivity_ViewBinding(NearbyListConnectionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NearbyListConnectionsActivity_ViewBinding(final NearbyListConnectionsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view is of another class; the
        // quoted text names the field in that error.
        target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
        target.rootSearch = Utils.findRequiredViewAsType(source, R.id.rootSearch, "field 'rootSearch'", LinearLayout.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
        // Clickable views go through findRequiredView and then castView, so the untyped view can
        // also be kept for unbinding; the message names both the field and its handler.
        view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
        target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
        view7f0a0ba6 = view;
        // Butter Knife's debouncing listener ignores further clicks until it re-enables itself on
        // the main thread, which guards onClickCancel against rapid repeats.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMap, "field 'tvMap' and method 'onMapClick'");
        target.tvMap = Utils.castView(view, R.id.tvMap, "field 'tvMap'", AppCompatTextView.class);
        view7f0a0aa4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapClick();
            }
        });
        // lnSearch is cast to RelativeLayout here, so the layout behind this activity must use
        // that class for the id or binding fails.
        view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
        target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", RelativeLayout.class);
        view7f0a068e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLnSearch();
            }
        });
        target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onFilterClicked'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        view7f0a04cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterClicked();
            }
        });
        target.segmentedTabsNearby = Utils.findRequiredViewAsType(source, R.id.segmentedTabsNearby, "field 'segmentedTabsNearby'", SegmentedGroup.class);
        target.rbPeople = Utils.findRequiredViewAsType(source, R.id.rbPeople, "field 'rbPeople'", RadioButton.class);
        target.rbGroups = Utils.findRequiredViewAsType(source, R.id.rbGroups, "field 'rbGroups'", RadioButton.class);
        target.rbPlaces = Utils.findRequiredViewAsType(source, R.id.rbPlaces, "field 'rbPlaces'", RadioButton.class);
        target.rbOffers = Utils.findRequiredViewAsType(source, R.id.rbOffers, "field 'rbOffers'", RadioButton.class);
        target.rbEvents = Utils.findRequiredViewAsType(source, R.id.rbEvents, "field 'rbEvents'", RadioButton.class);
        target.mvMap = Utils.findRequiredViewAsType(source, R.id.mvMap, "field 'mvMap'", MapView.class);
        // Field and id names differ here: searchBar comes from search_layout, and below
        // layoutHeaderGroups comes from layout_header_channels, backButton from ivBack and
        // appBarLayout from app_bar.
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchBar'", LinearLayout.class);
        target.appBarTitle = Utils.findRequiredViewAsType(source, R.id.app_bar_title, "field 'appBarTitle'", TextView.class);
        target.layoutHeaderGroups = Utils.findRequiredViewAsType(source, R.id.layout_header_channels, "field 'layoutHeaderGroups'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'backButton' and method 'onBackClick'");
        target.backButton = Utils.castView(view, R.id.ivBack, "field 'backButton'", ImageView.class);
        view7f0a0492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCreateGroups, "field 'btnCreateGroups' and method 'onGroupAddClicked'");
        target.btnCreateGroups = Utils.castView(view, R.id.btnCreateGroups, "field 'btnCreateGroups'", ImageButton.class);
        view7f0a011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGroupAddClicked();
            }
        });
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        NearbyListConnectionsActivity target = this.target;
        // A second unbind call fails fast here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work so the binding no longer holds the activity.
        this.target = null;

        target.lnEdiText = null;
        target.rootSearch = null;
        target.edtSearch = null;
        target.txtCancel = null;
        target.tvMap = null;
        target.lnSearch = null;
        target.txtSearch = null;
        target.ivFilter = null;
        target.segmentedTabsNearby = null;
        target.rbPeople = null;
        target.rbGroups = null;
        target.rbPlaces = null;
        target.rbOffers = null;
        target.rbEvents = null;
        target.mvMap = null;
        target.searchBar = null;
        target.appBarTitle = null;
        target.layoutHeaderGroups = null;
        target.backButton = null;
        target.btnCreateGroups = null;
        target.appBarLayout = null;

        // Detaching the listeners drops the anonymous handlers, each of which holds the activity
        // through the captured final target.
        view7f0a0ba6.setOnClickListener(null);
        view7f0a0ba6 = null;
        view7f0a0aa4.setOnClickListener(null);
        view7f0a0aa4 = null;
        view7f0a068e.setOnClickListener(null);
        view7f0a068e = null;
        view7f0a04cc.setOnClickListener(null);
        view7f0a04cc = null;
        view7f0a0492.setOnClickListener(null);
        view7f0a0492 = null;
        view7f0a011e.setOnClickListener(null);
        view7f0a011e = null;
    }
}
