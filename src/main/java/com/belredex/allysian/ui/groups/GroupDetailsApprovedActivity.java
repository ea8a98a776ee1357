/*
 * Screen for an approved group's details: a collapsing app bar header with back, edit, message and
 * menu icons and friend, event and member counts, above a SegmentedGroup of three radio buttons
 * and a ViewPager. GroupDetailsApprovedActivity_ViewBinding assigns the views to the annotated
 * fields, and onCreate inflates the layout and creates the presenter.
 */
package com.belredex.allysian.ui.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

public class GroupDetailsApprovedActivity extends BaseActivity implements IGroupDetailsApprovedView {

    /**
     * Starts the screen with an Intent that carries no extras, so callers pass nothing to it; no
     * FLAG_ACTIVITY_NEW_TASK is added, so a non-Activity context cannot be relied on here.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, GroupDetailsApprovedActivity.class);
        context.startActivity(starter);
    }

    /**
     * Bound fields are package-visible and non-final because the binding class writes the views
     * into them directly and nulls them again on unbind; every id must exist in the inflated
     * layout with the declared view class, or binding fails.
     */
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsing_toolbar_layout;
    @BindView(R.id.top_toolbar)
    CollapsingToolbarLayout top_toolbar;

    @BindView(R.id.user_details_back)
    ImageView user_details_back;
    @BindView(R.id.profile_activity_toolbar_name_text_view)
    AppCompatTextView profile_activity_toolbar_name_text_view;
    @BindView(R.id.user_details_edit)
    ImageView user_details_edit;

    @BindView(R.id.llAddNewGroup)
    LinearLayout llAddNewGroup;
    @BindView(R.id.friendsCount)
    AppCompatTextView friendsCount;
    @BindView(R.id.ivAddGroup)
    ImageView ivAddGroup;
    @BindView(R.id.llApprovedGroup)
    ImageView llApprovedGroup;
    @BindView(R.id.eventsCount)
    AppCompatTextView eventsCount;
    @BindView(R.id.membersCount)
    AppCompatTextView membersCount;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;

    @BindView(R.id.segmentedTabsGroups)
    SegmentedGroup segmentedTabsGroups;
    @BindView(R.id.rbAbout)
    RadioButton rbAbout;
    @BindView(R.id.rbActivity)
    RadioButton rbActivity;
    @BindView(R.id.rbImpact)
    RadioButton rbImpact;
    @BindView(R.id.vpGroups)
    ViewPager vpGroups;

    /**
     * Created anew in every onCreate, so a recreated activity gets a fresh presenter rather than
     * reusing the old one.
     */
    private IGroupDetailsApprovedPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before binding, because the binding looks up every annotated id
        // inside the view tree this call inflates.
        setContentView(R.layout.activity_group_approved_details);
        presenter = new GroupDetailsApprovedPresenter();
    }
}
