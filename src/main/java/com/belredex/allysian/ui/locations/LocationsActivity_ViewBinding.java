/*
 * Binds the locations list screen's views into LocationsActivity fields and wires the filter and
 * search buttons to its click methods. The same root-view lookup pattern as the details binding
 * applies: the one-argument constructor uses the window's decor view and the two-argument one
 * performs every lookup. Missing or wrongly typed views fail at once with an exception naming the
 * field. unbind clears the activity's fields and detaches both listeners, and a second call throws
 * because the target is already null.
 */
package com.belredex.allysian.ui.locations;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

/**
 * Class which is binding views for {@link LocationsActivity}.
 */
public class LocationsActivity_ViewBinding implements Unbinder {

    private LocationsActivity target;
    /**
     * Kept apart from the activity's fields so unbind can remove listeners; the search button has
     * no activity field, so searchView is its only reference.
     */
    private View locationsFilterView;
    private View searchView;

    /**
     * Constructor which uses the default view finder method.
     *
     * @param target binding target
     */
    public LocationsActivity_ViewBinding(LocationsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Constructor which uses view finder method for specified root view.
     *
     * @param target binding target
     */
    public LocationsActivity_ViewBinding(final LocationsActivity target, View source) {
        this.target = target;

        target.refreshLocations = Utils.findRequiredViewAsType(source, R.id.refreshLocations, "field 'refreshLocations'", SwipeRefreshLayout.class);
        target.listLocations = Utils.findRequiredViewAsType(source, R.id.listLocations, "field 'listLocations'", RecyclerView.class);
        target.txtNoItems = Utils.findRequiredViewAsType(source, R.id.txtNoItems, "field 'txtNoItems'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
        target.txtCurrentLocation = Utils.findRequiredViewAsType(source, R.id.txtCurrentLocation, "field 'txtCurrentLocation'", TextView.class);
        // One local is reused for both click targets because each needs the plain View for its
        // listener.
        View view;
        // The filter view is looked up untyped first and then cast below, so the same View can
        // serve both as the ImageView field and as the listener holder.
        view = Utils.findRequiredView(source, R.id.locationsFilter, "field 'locationsFilter' and method 'onLocationsFilterClicked'");
        target.locationsFilter = Utils.castView(view, R.id.locationsFilter, "field 'locationsFilter'", ImageView.class);
        locationsFilterView = view;
        // Debouncing drops a second tap that arrives before the first one has been handled, so the
        // filter screen is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLocationsFilterClicked();
            }
        });
        // The search button is only a click target; its description names just the method, so a
        // missing view fails naming onSearchClicked.
        view = Utils.findRequiredView(source, R.id.locationsSearch, "method 'onSearchClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSearchClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LocationsActivity target = this.target;
        // Guards against a second unbind, since the first one set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLocations = null;
        target.listLocations = null;
        target.txtNoItems = null;
        target.pbLoading = null;
        target.txtCurrentLocation = null;
        target.locationsFilter = null;

        // Detaching the listeners drops their captured reference to the activity held by these
        // views.
        locationsFilterView.setOnClickListener(null);
        locationsFilterView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
