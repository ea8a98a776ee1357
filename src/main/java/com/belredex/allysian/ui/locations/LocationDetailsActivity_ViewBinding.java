/*
 * Binds the location details screen's views into fields of LocationDetailsActivity and wires four
 * click targets (address, call, web and close) to its callbacks, using ButterKnife's Utils
 * lookups. The two-argument constructor does all the lookups against one root view, and the
 * one-argument form passes the window's decor view. Each click goes through a
 * DebouncingOnClickListener, so a second tap that comes before the first has been handled is
 * dropped. unbind undoes the wiring and may run only once per binding.
 */
package com.belredex.allysian.ui.locations;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Class which is binding views for {@link LocationDetailsActivity}.
 */
public class LocationDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Kept so unbind can clear the activity's fields; becoming null is what marks the bindings as
     * cleared.
     */
    private LocationDetailsActivity target;
    /**
     * Click-target views are held here as well as on the activity so unbind can still detach their
     * listeners after the activity's fields are cleared.
     */
    private View addressLinkView;
    private View callLinkView;
    private View webLinkView;
    private View closeView;

    /**
     * Constructor which uses the default view finder method.
     *
     * @param target binding target
     */
    public LocationDetailsActivity_ViewBinding(LocationDetailsActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout can be found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Constructor which uses view finder method for specified root view.
     *
     * @param target binding target
     */
    public LocationDetailsActivity_ViewBinding(final LocationDetailsActivity target, View source) {
        this.target = target;

        // A required lookup throws as soon as the id is missing or the view has another type, with
        // a message built from the description string; the imgLike id fills the imgFavorite field.
        target.imgFavorite = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgFavorite'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
        target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
        target.dividerAddress = Utils.findRequiredView(source, R.id.dividerAddress, "field 'dividerAddress'");
        // The description names both the field and the click method, so a missing view fails with
        // a message that covers both uses.
        target.linkAddress = Utils.findRequiredView(source, R.id.linkAddress, "field 'linkAddress' and method 'onAddressClicked'");
        addressLinkView = target.linkAddress;
        // The listener calls back into the final target captured here, not this.target, so it
        // keeps working even though unbind later nulls the field.
        addressLinkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAddressClicked();
            }
        });
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
        target.dividerCall = Utils.findRequiredView(source, R.id.dividerCall, "field 'dividerCall'");
        target.linkCall = Utils.findRequiredView(source, R.id.linkCall, "field 'linkCall' and method 'onCallClicked'");
        callLinkView = target.linkCall;
        callLinkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCallClicked();
            }
        });
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
        target.dividerWeb = Utils.findRequiredView(source, R.id.dividerWeb, "field 'dividerWeb'");
        target.linkWeb = Utils.findRequiredView(source, R.id.linkWeb, "field 'linkWeb' and method 'onWebClicked'");
        webLinkView = target.linkWeb;
        webLinkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWebClicked();
            }
        });
        target.txtLink = Utils.findRequiredViewAsType(source, R.id.txtLink, "field 'txtLink'", TextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_location_details, "field 'circlePageIndicator'", CirclePageIndicator.class);
        // The close button is only a click target and has no activity field, so closeView is its
        // only reference here.
        closeView = Utils.findRequiredView(source, R.id.imgClose, "method 'onCloseClicked'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LocationDetailsActivity target = this.target;
        // A second unbind fails here because the first one nulled this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that any later call hits the guard above.
        this.target = null;

        target.imgFavorite = null;
        target.txtName = null;
        target.txtCategory = null;
        target.txtDistance = null;
        target.txtDescription = null;
        target.dividerAddress = null;
        target.linkAddress = null;
        target.txtAddress = null;
        target.dividerCall = null;
        target.linkCall = null;
        target.txtPhone = null;
        target.dividerWeb = null;
        target.linkWeb = null;
        target.txtLink = null;
        target.viewpager = null;
        target.circlePageIndicator = null;

        // Removing each listener drops the anonymous listener's hold on the activity, so these
        // views no longer keep it reachable.
        addressLinkView.setOnClickListener(null);
        addressLinkView = null;
        callLinkView.setOnClickListener(null);
        callLinkView = null;
        webLinkView.setOnClickListener(null);
        webLinkView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
