package com.belredex.allysian.data.api.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The filters of the locations search: the radii to choose from (miles) and the category tree,
 * with the user's selection kept on the categories.
 */
public class LocationsFilter implements Serializable {

    public List<Integer> radius = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();

    public static class Category implements Serializable {
        public int id;
        public String name;
        public List<Category> children;
        public boolean selected;
    }

    /** Ids of the selected categories, children included. */
    public ArrayList<Integer> getCategoriesSelectedIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        collectSelected(categories, ids);
        return ids;
    }

    /** Selects exactly the categories with these ids. */
    public void setSelectedCategories(List<Integer> ids) {
        select(categories, ids);
    }

    public void clearCategorySelection() {
        select(categories, new ArrayList<>());
    }

    private static void collectSelected(List<Category> list, List<Integer> ids) {
        if (list == null) return;
        for (Category category : list) {
            if (category.selected) ids.add(category.id);
            collectSelected(category.children, ids);
        }
    }

    private static void select(List<Category> list, List<Integer> ids) {
        if (list == null) return;
        for (Category category : list) {
            category.selected = ids != null && ids.contains(category.id);
            select(category.children, ids);
        }
    }
}
