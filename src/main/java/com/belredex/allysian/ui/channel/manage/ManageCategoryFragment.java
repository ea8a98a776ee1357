/*
 * One page of the management screen: a list of rows for one content type and a Select All toggle.
 * newInstance stores the content type in the fragment arguments, and onCreateView reads it back
 * and builds the adapter with it. The toggle switches the adapter's select mode. Views are bound
 * in onCreateView and unbound in onDestroyView.
 */
package com.belredex.allysian.ui.channel.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belredex.allysian.R;

import java.util.ArrayList;

public class ManageCategoryFragment extends Fragment {

    private static final String CONTENT_TYPE_KEY = "CONTENT_TYPE_KEY";

    @BindView(R.id.rvCategoryManage)
    RecyclerView recyclerView;

    @BindView(R.id.selectAll)
    AppCompatTextView selectAll;

    private ManageCategoryAdapter adapter;

    private int contentType;

    private Unbinder unbinder;

    private boolean isSelectAll = false;


    public static ManageCategoryFragment newInstance(int contentType) {
        // The framework keeps arguments across recreation, so the content type survives a restore.
        final Bundle arguments = new Bundle();
        final ManageCategoryFragment fragment = new ManageCategoryFragment();
        arguments.putInt(CONTENT_TYPE_KEY, contentType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @OnClick(R.id.selectAll)
    void selectAllClick() {
        // The label names the next action: after the first tap, select mode is on and the label
        // reads "Unselect All".
        if (isSelectAll) {
            selectAll.setText("Select All");
            isSelectAll = false;
        } else {
            selectAll.setText("Unselect All");
            isSelectAll = true;
        }
        // Passing the new mode also clears the adapter's unchecked rows.
        adapter.selectAll(isSelectAll);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_manage_category, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must be read before setupRecyclerView, which passes contentType to the adapter.
        this.contentType = getArguments().getInt(CONTENT_TYPE_KEY);
        this.setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ManageCategoryAdapter(LayoutInflater.from(getContext()), this.contentType);
        recyclerView.setAdapter(adapter);
        testDataForAdapter();
    }

    // Fills the list with placeholder rows
    private void testDataForAdapter() {
        // Twenty empty strings, so rows 0 to 19 exist and each binds with "".
        final ArrayList<String> temp = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            temp.add("");
        }
        adapter.setDataSource(temp);
    }

    @Override
    public void onDestroyView() {
        // Releases the view references when the view is destroyed, while the fragment itself may
        // stay in the pager.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Called by the activity with the current search text on each tab change.
     */
    public void filterTabFragment(String query) {
    }
}
