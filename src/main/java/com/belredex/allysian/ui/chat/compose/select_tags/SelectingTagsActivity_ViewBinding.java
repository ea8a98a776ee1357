/*
 * Binds the tag-selection screen's views to fields of SelectingTagsActivity and connects click
 * listeners that forward to the activity's handler methods. unbind reverses both steps. The
 * two-argument constructor does every lookup from a given root view, and the one-argument form
 * uses the activity window's decor view as that root. Each lookup is required: Utils throws if a
 * view is missing or has the wrong class, and the quoted description names the field or method in
 * that error. Construct the binding once the layout is in place, and call unbind at most once.
 */
package com.belredex.allysian.ui.chat.compose.select_tags;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Keeps the target and every view that was given a click listener, so that unbind can clear the
 * fields and detach the listeners that capture the target.
 */
public class SelectingTagsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the binding as already cleared.
     */
    private SelectingTagsActivity target;

    /**
     * These eight fields hold the views that received click listeners, one per listener, so that
     * unbind can remove each listener again.
     */
    private View view7f0a068e;
    private View view7f0a0500;
    private View view7f0a0a2a;
    private View view7f0a0a37;
    private View view7f0a0abf;
    private View view7f0a0abd;
    private View view7f0a01a0;
    private View view7f0a0a28;

    public SelectingTagsActivity_ViewBinding(SelectingTagsActivity target) {
        // The decor view is the root of the whole window, so the layout must already be set or
        // every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public SelectingTagsActivity_ViewBinding(final SelectingTagsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView is used here instead of findRequiredViewAsType because this view needs
        // both the typed field and a click listener.
        view = Utils.findRequiredView(source, R.id.lnSearch, "field 'layoutSearch' and method 'onClickLnSearch'");
        target.layoutSearch = Utils.castView(view, R.id.lnSearch, "field 'layoutSearch'", LinearLayout.class);
        view7f0a068e = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first one has
        // been handled, so a fast double tap calls onClickLnSearch only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickLnSearch();
            }
        });
        target.layoutEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'layoutEdiText'", LinearLayout.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
        target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
        target.tagsHolder = Utils.findRequiredViewAsType(source, R.id.tagsHolder, "field 'tagsHolder'", ScrollView.class);
        target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
        target.layoutNumTags = Utils.findRequiredViewAsType(source, R.id.layoutNumTags, "field 'layoutNumTags'", LinearLayout.class);
        target.ivNumTags = Utils.findRequiredViewAsType(source, R.id.ivNumTags, "field 'ivNumTags'", ImageView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'tappedOnCancel'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        view7f0a0a37 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tappedOnCancel();
            }
        });
        target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", TextView.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'tvSearch'", TextView.class);
        target.tvSelectedItems = Utils.findRequiredViewAsType(source, R.id.tvSelectedItems, "field 'tvSelectedItems'", TextView.class);
        // tvNumOfUsers, tvNumOfContacts and ivNumOfUsers all route to the same onClickShowUsers
        // handler.
        view = Utils.findRequiredView(source, R.id.tvNumOfUsers, "field 'tvNumOfUsers' and method 'onClickShowUsers'");
        target.tvNumOfUsers = Utils.castView(view, R.id.tvNumOfUsers, "field 'tvNumOfUsers'", TextView.class);
        view7f0a0abf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickShowUsers();
            }
        });
        target.tvNumTags = Utils.findRequiredViewAsType(source, R.id.tvNumTags, "field 'tvNumTags'", TextView.class);
        // A click on tvAllUsers calls createBroadcastAllUsers rather than onClickShowUsers.
        view = Utils.findRequiredView(source, R.id.tvAllUsers, "field 'tvAllUsers' and method 'createBroadcastAllUsers'");
        target.tvAllUsers = Utils.castView(view, R.id.tvAllUsers, "field 'tvAllUsers'", TextView.class);
        view7f0a0a28 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.createBroadcastAllUsers();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNumOfContacts, "field 'tvNumOfContacts' and method 'onClickShowUsers'");
        target.tvNumOfContacts = Utils.castView(view, R.id.tvNumOfContacts, "field 'tvNumOfContacts'", TextView.class);
        view7f0a0abd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickShowUsers();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.progressBarTags = Utils.findRequiredViewAsType(source, R.id.progressBarTags, "field 'progressBarTags'", ProgressBar.class);
        target.segmentedTabs = Utils.findRequiredViewAsType(source, R.id.segmentedTabs, "field 'segmentedTabs'", SegmentedGroup.class);
        view = Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'tappedOnApply'");
        target.tvApply = Utils.castView(view, R.id.tvApply, "field 'tvApply'", AppCompatTextView.class);
        view7f0a0a2a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tappedOnApply();
            }
        });
        target.layoutSearchSelectedTags = Utils.findRequiredViewAsType(source, R.id.layoutSearchSelectedTags, "field 'layoutSearchSelectedTags'", FrameLayout.class);
        // The checkbox uses a click listener, not a checked-change listener, so tappedOnCBFilter
        // runs only on user taps and not when the checked state is set from code.
        view = Utils.findRequiredView(source, R.id.cbFilter, "field 'cbFilter' and method 'tappedOnCBFilter'");
        target.cbFilter = Utils.castView(view, R.id.cbFilter, "field 'cbFilter'", CheckBox.class);
        view7f0a01a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tappedOnCBFilter();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivNumOfUsers, "field 'ivNumOfUsers' and method 'onClickShowUsers'");
        target.ivNumOfUsers = Utils.castView(view, R.id.ivNumOfUsers, "field 'ivNumOfUsers'", ImageView.class);
        view7f0a0500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickShowUsers();
            }
        });
    }

    @Override
    public void unbind() {
        SelectingTagsActivity target = this.target;
        // A second call finds target already null and throws, so unbind cannot run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field cleanup so the binding no longer holds the
        // activity, even though the local copy is still used below.
        this.target = null;

        // Nulling each bound field drops the activity's references to the views.
        target.layoutSearch = null;
        target.layoutEdiText = null;
        target.layoutBottom = null;
        target.layoutFlow = null;
        target.tagsHolder = null;
        target.layoutFilter = null;
        target.layoutNumTags = null;
        target.ivNumTags = null;
        target.edtSearch = null;
        target.tvCancel = null;
        target.txtCancel = null;
        target.tvFilter = null;
        target.tvSearch = null;
        target.tvSelectedItems = null;
        target.tvNumOfUsers = null;
        target.tvNumTags = null;
        target.tvAllUsers = null;
        target.tvNumOfContacts = null;
        target.progressBar = null;
        target.progressBarTags = null;
        target.segmentedTabs = null;
        target.tvApply = null;
        target.layoutSearchSelectedTags = null;
        target.cbFilter = null;
        target.ivNumOfUsers = null;

        // Each stored view loses its listener. Otherwise the view would keep the anonymous
        // listener, and through it the target activity.
        view7f0a068e.setOnClickListener(null);
        view7f0a068e = null;
        view7f0a0a37.setOnClickListener(null);
        view7f0a0a37 = null;
        view7f0a0abf.setOnClickListener(null);
        view7f0a0abf = null;
        view7f0a0a28.setOnClickListener(null);
        view7f0a0a28 = null;
        view7f0a0abd.setOnClickListener(null);
        view7f0a0abd = null;
        view7f0a0a2a.setOnClickListener(null);
        view7f0a0a2a = null;
        view7f0a01a0.setOnClickListener(null);
        view7f0a01a0 = null;
        view7f0a0500.setOnClickListener(null);
        view7f0a0500 = null;
    }
}
