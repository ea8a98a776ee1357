/*
 * Screen with a search bar, four segmented radio tabs and a vertical RecyclerView. Its view fields
 * are filled by AdminGroupsLandingActivity_ViewBinding. onCreate inflates the layout, creates an
 * AdminGroupsLandingPresenter and sets up the list.
 */
package com.belredex.allysian.ui.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.view.ClearableEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AdminGroupsLandingActivity extends BaseActivity implements AdminGroupsLandingView {

    private IAdminGroupsLandingPresenter presenter;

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
    @BindView(R.id.segmentedTabsGroups)
    SegmentedGroup segmentedTabsGroups;
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.rbJoined)
    RadioButton rbJoined;
    @BindView(R.id.rbMyGroups)
    RadioButton rbMyGroups;
    @BindView(R.id.rbManage)
    RadioButton rbManage;
    @BindView(R.id.rvAdminGroupsLanding)
    RecyclerView rvAdminGroupsLanding;

    private AdminGroupsLandingAdapter adapter;

    /**
     * Launches the screen from any context with no extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,AdminGroupsLandingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before the list is configured because rvAdminGroupsLanding
        // belongs to that layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_group_landing);

        presenter = new AdminGroupsLandingPresenter();
        rvAdminGroupsLanding.setAdapter(adapter);
        // Vertical and not reversed, so rows run top to bottom.
        rvAdminGroupsLanding.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
    }
}
