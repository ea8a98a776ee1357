/*
 * Splits a badge set string on the literal "||": "A||B" gives category "A" and subcategory "B",
 * while anything not splitting into exactly two parts leaves both null.
 */
package com.belredex.allysian.ui.home.contests.badges;

public class BadgeCategoryModel {
    long id;
    String category;
    String subCategory;
    String title;

    public BadgeCategoryModel(Long id_badge,String badge_set) {
        id = id_badge;
        if (badge_set.contains("||")) {
            String[] arr = badge_set.split("\\|\\|");
            if (arr.length == 2) {
                category = arr[0];
                subCategory = arr[1];
            }
        }
    }
}
