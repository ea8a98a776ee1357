/*
 * Screen that lists members near a place, with a search bar, a member count and a message-all
 * action. onCreate inflates the layout, sets up the member list as a vertical list and creates the
 * presenter.
 */
package com.belredex.allysian.ui.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.view.ClearableEditText;

public class NearbyPlacesMemberListActivity extends BaseActivity implements NearbyPlacesMemberListView {


    /**
     * Starts the screen with a bare intent, since nothing in this class reads extras from it.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, NearbyPlacesMemberListActivity.class);
        context.startActivity(starter);
    }

    /**
     * These fields are filled by NearbyPlacesMemberListActivity_ViewBinding and set back to null
     * by its unbind.
     */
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
    @BindView(R.id.tvUserCount)
    AppCompatTextView tvUserCount;
    @BindView(R.id.tvMessageAll)
    AppCompatTextView tvMessageAll;
    @BindView(R.id.rvMembers)
    RecyclerView rvMembers;
    private NearbyPlacesMemberListAdapter adapter;
    private INearbyPlacesMemberListPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neaby_places_member_list);
        // rvMembers is used right after setContentView, so the bound fields must already be filled
        // at that point or this line throws; the manager lays rows top to bottom, not reversed.
        rvMembers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        presenter = new NearbyPlacesMemberListPresenter();
        rvMembers.setAdapter(adapter);

    }
}
