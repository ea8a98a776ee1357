/*
 * Opened for one parent category. onCreate reads the parent id, the full filter tree and the ids
 * already selected, marks those ids on the tree, finds the parent anywhere in it and lists that
 * parent's children. Taps change the selection through the adapter. Both ways out return the ids
 * the filter reports as selected, along with a done flag that only the Done button sets to true.
 */
package com.belredex.allysian.ui.locations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.LocationsFilter;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.locations.adapters.LocationFilterCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The subcategories of one location filter category, to select or unselect. Back returns the
 * selection; Done returns it and closes the filter screen as well
 * (LOCATION_FILTER_CATEGORIES_DONE).
 */
public class LocationsFilterCategoryActivity extends BaseActivity {

    private LocationsFilter filters;
    private LocationFilterCategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locations_filter_category);

        Bundle extras = getIntent().getExtras();
        // Stays -1 when no id is passed; if no category has the id in use, the title is empty and
        // the adapter gets null.
        int parentId = -1;
        ArrayList<Integer> selectedIds = new ArrayList<>();
        if (extras != null) {
            parentId = extras.getInt(LocationsFilterActivity.LOCATION_FILTER_CATEGORY_PARENT_ID, -1);
            filters = (LocationsFilter) extras.getSerializable(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES);
            if (extras.containsKey(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS)) {
                selectedIds = extras.getIntegerArrayList(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS);
            }
        }
        // With no tree passed, an empty filter is used, so setSelectedCategories and the result
        // still have an object to work on.
        if (filters == null) {
            filters = new LocationsFilter();
        }
        filters.setSelectedCategories(selectedIds);

        LocationsFilter.Category parent = findCategory(filters.categories, parentId);
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(parent != null ? parent.name : "");

        // The lambda reads the adapter field when a tap happens, which is after this assignment
        // has finished.
        adapter = new LocationFilterCategoryAdapter(this, category -> adapter.setSelection(category.id));
        RecyclerView listCategories = findViewById(R.id.listCategories);
        listCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listCategories.setAdapter(adapter);
        adapter.setCategories(parent != null ? parent.children : null);

        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btnDone).setOnClickListener(v -> finishWithSelection(true));
    }

    /**
     * Searches depth-first: each category is checked before its children, and the first match
     * wins. For example, with A(1) holding child B(5), followed by C(7), id 5 checks A, then finds
     * B before reaching C.
     */
    private static LocationsFilter.Category findCategory(List<LocationsFilter.Category> categories, int id) {
        if (categories == null) return null;
        for (LocationsFilter.Category category : categories) {
            if (category.id == id) return category;
            LocationsFilter.Category child = findCategory(category.children, id);
            if (child != null) return child;
        }
        return null;
    }

    private void finishWithSelection(boolean done) {
        Intent result = new Intent();
        result.putIntegerArrayListExtra(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS, filters.getCategoriesSelectedIds());
        // False on back and true from Done.
        result.putExtra(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_DONE, done);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithSelection(false);
    }
}
