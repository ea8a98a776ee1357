/*
 * ButterKnife binding for GroupsScheduleFragment: it finds rvScheduleList under the given root,
 * stores it on the fragment, and nulls it in unbind().
 */
package com.belredex.allysian.ui.groups;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class GroupsScheduleFragment_ViewBinding implements Unbinder {
    private GroupsScheduleFragment target;

    public GroupsScheduleFragment_ViewBinding(GroupsScheduleFragment target, View source) {
        this.target = target;

        target.rvScheduleList = Utils.findRequiredViewAsType(source, R.id.rvScheduleList, "field 'rvScheduleList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupsScheduleFragment target = this.target;
        // Throws on a repeated unbind(), since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvScheduleList = null;
    }
}
