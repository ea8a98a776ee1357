/*
 * Screen for a group event's details: a content image with like, comment, send, more and calendar
 * icons, a likes count, a close icon and a SegmentTagLayout holding three radio buttons.
 * GroupEventDetailsActivity_ViewBinding fills the views into the fields, and onCreate inflates the
 * layout and creates the presenter.
 */
package com.belredex.allysian.ui.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.tags.SegmentTagLayout;

public class GroupEventDetailsActivity extends BaseActivity implements GroupEventDetailsView {

    /**
     * The Intent carries no extras, so the screen receives no data from its caller; without
     * FLAG_ACTIVITY_NEW_TASK, pass an Activity context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, GroupEventDetailsActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.ivContent)
    ImageView ivContent;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.ivComment)
    ImageView ivComment;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ivCalendar)
    ImageView ivCalendar;
    @BindView(R.id.tvLikesNumber)
    AppCompatTextView tvLikesNumber;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    /**
     * Declared as SegmentTagLayout, whereas GroupDetailsApprovedActivity binds the same id as
     * SegmentedGroup, so this screen's layout must use SegmentTagLayout there.
     */
    @BindView(R.id.segmentedTabsGroups)
    SegmentTagLayout segmentedTabsGroups;
    @BindView(R.id.rbAbout)
    RadioButton rbAbout;
    @BindView(R.id.rbActivity)
    RadioButton rbActivity;
    @BindView(R.id.rbImpact)
    RadioButton rbImpact;

    private IGroupEventDetailsPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_group_event_details);
        presenter = new GroupEventDetailsPresenter();
    }
}
