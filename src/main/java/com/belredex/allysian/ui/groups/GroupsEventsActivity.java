/*
 * Shows the group events screen: a view pager, Events/Services/Post segmented tabs, and a search
 * bar with filter and cancel controls, all bound by id. onCreate only inflates the layout and
 * creates an EventsPresenter. This class attaches no listeners or adapters to the bound views and
 * calls no presenter methods.
 */
package com.belredex.allysian.ui.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.view.ClearableEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Declares itself a GroupsEventsView; it has no methods of its own beyond start and onCreate.
 */
public class GroupsEventsActivity extends BaseActivity implements GroupsEventsView {

    @BindView(R.id.layoutSearchSelectedTags)
    RelativeLayout layoutSearchSelectedTags;

    @BindView(R.id.vpEvents)
    ViewPager vpEvents;

    @BindView(R.id.segmentedTabsFollow)
    SegmentedGroup segmentedTabsFollow;

    @BindView(R.id.rbEvents)
    RadioButton rbEvents;

    @BindView(R.id.rbServices)
    RadioButton rbServices;

    @BindView(R.id.rbPost)
    RadioButton rbPost;

    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;

    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;

    @BindView(R.id.txtCancel)
    AppCompatTextView txtCancel;

    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;

    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;

    /**
     * Typed as the IEventsPresenter interface, with the concrete EventsPresenter chosen in
     * onCreate.
     */
    private IEventsPresenter presenter;

    /**
     * Opens the screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GroupsEventsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups_events);

        presenter = new EventsPresenter();
    }
}
