/*
 * Describes one place with its position, distance, favourite flag, images and categories. The
 * class and its nested types are all Serializable, so a whole Location can go through Java
 * serialization.
 */
package com.belredex.allysian.data.api.models;

import java.io.Serializable;
import java.util.List;

/**
 * A place of the locations (near me) list.
 */
public class Location implements Serializable {

    public int id;
    public String title;
    public String description;
    public String address;
    public String latitude;
    public String longitude;
    public double distance;
    public boolean is_favorite;
    public List<Image> images;
    public List<Category> categories;

    /** Names of the place's categories, separated by ", ". */
    public String getCategories() {
        // Null entries and null names are skipped, and the separator is added only before a later
        // name. So [A, null, B] gives "A, B", and a null or empty list gives "".
        StringBuilder names = new StringBuilder();
        if (categories != null) {
            for (Category category : categories) {
                if (category == null || category.name == null) continue;
                if (names.length() > 0) names.append(", ");
                names.append(category.name);
            }
        }
        return names.toString();
    }

    public static class Image implements Serializable {
        public String post_thumbnail;
        public String url;
    }

    public static class Category implements Serializable {
        public int id;
        public String name;
    }
}
