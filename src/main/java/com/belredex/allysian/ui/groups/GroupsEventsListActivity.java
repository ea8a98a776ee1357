/*
 * Activity that shows a vertical list of events. start() opens it with a bare intent, and onCreate
 * sets the layout, creates a presenter and attaches a GroupsEventListAdapter to rvEventsList.
 */
package com.belredex.allysian.ui.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class GroupsEventsListActivity extends BaseActivity implements GroupsEventsListView {
    private IGroupsEventsListPresenter presenter;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvEventTitle)
    AppCompatTextView tvEventTitle;
    @BindView(R.id.ivMap)
    ImageView ivMap;
    @BindView(R.id.rvEventsList)
    RecyclerView rvEventsList;

    private GroupsEventListAdapter adapter;

    /**
     * The intent carries no extras, so the screen receives no input from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GroupsEventsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because rvEventsList is used right after and has to be
        // bound by then.
        setContentView(R.layout.activity_approved_event_list);
        presenter = new GroupsEventsListPresenter();
        // A vertical list that is not reversed, so the first item sits at the top.
        rvEventsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new GroupsEventListAdapter(getLayoutInflater());
        rvEventsList.setAdapter(adapter);
    }
}
