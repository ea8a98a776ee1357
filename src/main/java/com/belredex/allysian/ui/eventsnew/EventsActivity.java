/*
 * Hosts the events screen: a static launcher opens it with an explicit intent, and onCreate
 * inflates its layout. The annotated fields name the search bar, filter icon, three-option
 * segmented tab group and pager inside that layout. EventsActivity_ViewBinding fills them, and
 * they stay null until that binding runs.
 */
package com.belredex.allysian.ui.eventsnew;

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

public class EventsActivity extends BaseActivity {

    @BindView(R.id.layoutSearchSelectedTags)
    RelativeLayout layoutSearchSelectedTags;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    @BindView(R.id.txtCancel)
    AppCompatTextView txtCancel;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.segmentedTabsFollow)
    SegmentedGroup segmentedTabsFollow;
    @BindView(R.id.rbEvents)
    RadioButton rbEvents;
    @BindView(R.id.rbServices)
    RadioButton rbServices;
    @BindView(R.id.rbPost)
    RadioButton rbPost;
    @BindView(R.id.vpEvents)
    ViewPager vpEvents;

    /**
     * Builds an explicit intent with no extras, so the screen always opens in the same starting
     * state whichever caller launches it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EventsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before EventsActivity_ViewBinding is created, because that
        // binding searches the window's decor view for each required ID.
        setContentView(R.layout.activivty_events);
    }
}
