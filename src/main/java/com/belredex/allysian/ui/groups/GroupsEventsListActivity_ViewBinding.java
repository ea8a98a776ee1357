/*
 * ButterKnife binding for GroupsEventsListActivity: it finds four required views by id, stores
 * them on the activity's fields, and clears those fields in unbind().
 */
package com.belredex.allysian.ui.groups;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class GroupsEventsListActivity_ViewBinding implements Unbinder {
    private GroupsEventsListActivity target;

    public GroupsEventsListActivity_ViewBinding(GroupsEventsListActivity target) {
        // Searches from the window's decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public GroupsEventsListActivity_ViewBinding(GroupsEventsListActivity target, View source) {
        this.target = target;

        // Throws, naming the field, if ivClose is missing or is not an ImageView. Each line below
        // checks its own view the same way.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.tvEventTitle = Utils.findRequiredViewAsType(source, R.id.tvEventTitle, "field 'tvEventTitle'", AppCompatTextView.class);
        target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", ImageView.class);
        target.rvEventsList = Utils.findRequiredViewAsType(source, R.id.rvEventsList, "field 'rvEventsList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupsEventsListActivity target = this.target;
        // Guards against a second unbind(), since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity keeps no references to its views after this.
        target.ivClose = null;
        target.tvEventTitle = null;
        target.ivMap = null;
        target.rvEventsList = null;
    }
}
