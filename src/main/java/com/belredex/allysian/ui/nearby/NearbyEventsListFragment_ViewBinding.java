/*
 * Butter Knife binding for the events fragment. The constructor looks up the refresh layout and
 * the web view in the inflated view and assigns them to the fragment's fields. unbind nulls both
 * fields and its own target, so a second unbind throws.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NearbyEventsListFragment_ViewBinding implements Unbinder {
    private NearbyEventsListFragment target;

    public NearbyEventsListFragment_ViewBinding(NearbyEventsListFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so a layout
        // mismatch fails as soon as binding runs.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webViewStore, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        NearbyEventsListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so the check above rejects any later call.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.webView = null;
    }
}
