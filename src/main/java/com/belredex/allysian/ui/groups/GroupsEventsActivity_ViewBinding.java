/*
 * ButterKnife view binding for GroupsEventsActivity. The constructor looks up each required view
 * by id under a root view, casts it to the field's type and stores it on the activity. unbind()
 * later clears every one of those fields and drops the activity reference. It is meant to be built
 * once, after the activity's layout has been inflated, and unbound once.
 */
package com.belredex.allysian.ui.groups;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public class GroupsEventsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses a null value here as the sign that
     * bindings were already cleared.
     */
    private GroupsEventsActivity target;

    public GroupsEventsActivity_ViewBinding(GroupsEventsActivity target) {
        // With no root given, the window's decor view is searched, so any view in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every field is looked up under source; a view outside that subtree is not found.
     */
    public GroupsEventsActivity_ViewBinding(GroupsEventsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field from the quoted description, if the id
        // is absent or the view is not a RelativeLayout. The same holds for each lookup below.
        target.layoutSearchSelectedTags = Utils.findRequiredViewAsType(source, R.id.layoutSearchSelectedTags, "field 'layoutSearchSelectedTags'", RelativeLayout.class);
        target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
        target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
        target.lnSearch = Utils.findRequiredViewAsType(source, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
        target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
        target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        target.segmentedTabsFollow = Utils.findRequiredViewAsType(source, R.id.segmentedTabsFollow, "field 'segmentedTabsFollow'", SegmentedGroup.class);
        target.rbEvents = Utils.findRequiredViewAsType(source, R.id.rbEvents, "field 'rbEvents'", RadioButton.class);
        target.rbServices = Utils.findRequiredViewAsType(source, R.id.rbServices, "field 'rbServices'", RadioButton.class);
        target.rbPost = Utils.findRequiredViewAsType(source, R.id.rbPost, "field 'rbPost'", RadioButton.class);
        target.vpEvents = Utils.findRequiredViewAsType(source, R.id.vpEvents, "field 'vpEvents'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GroupsEventsActivity target = this.target;
        // A second unbind() fails here instead of nulling fields of an activity it no longer
        // tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the guard above also catches a later call.
        this.target = null;

        // Nulling each field drops the activity's references to its views.
        target.layoutSearchSelectedTags = null;
        target.lnEdiText = null;
        target.edtSearch = null;
        target.txtCancel = null;
        target.lnSearch = null;
        target.txtSearch = null;
        target.ivFilter = null;
        target.segmentedTabsFollow = null;
        target.rbEvents = null;
        target.rbServices = null;
        target.rbPost = null;
        target.vpEvents = null;
    }
}
