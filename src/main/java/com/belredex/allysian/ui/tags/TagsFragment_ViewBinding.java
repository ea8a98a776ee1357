/*
 * Fills the fragment's two view fields from the inflated layout and clears them again. The
 * constructor looks up each id and fails if the view is missing or of another type, and unbind
 * sets both fields back to null.
 */
package com.belredex.allysian.ui.tags;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TagsFragment_ViewBinding implements Unbinder {
    private TagsFragment target;

    public TagsFragment_ViewBinding(TagsFragment target, View source) {
        this.target = target;

        target.recycler_Tags = Utils.findRequiredViewAsType(source, R.id.recycler_Tags, "field 'recycler_Tags'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TagsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind call fails at the check above.
        this.target = null;

        target.recycler_Tags = null;
        target.swipeRefreshLayout = null;
    }
}
