/*
 * Wraps the task categories from a response and reads point totals for the Nutrition, Daily,
 * Weekly and Monthly categories by name.
 */
package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.Category;

import java.util.List;

public class GetTasksResponse extends BaseResponse{

    public List<Category> categories;
    public int status;

    public int getNutrition() {
        Category category = getCategory("Nutrition");
        return category.id != -1 ? category.completions.points : -1;
    }

    public int getDaily() {
        Category category = getCategory("Daily");
        return category.id != -1 ? category.completions.points : -1;
    }

    public int getWeekly() {
        Category category = getCategory("Weekly");
        return category.id != -1 ? category.completions.points : -1;
    }

    public int getMonthly() {
        Category category = getCategory("Monthly");
        return category.id != -1 ? category.completions.points : -1;
    }

    /**
     * Returns the first category whose description matches name, ignoring case. With no match it
     * returns a new Category with id -1, which the getters above turn into a -1 result. For
     * example, a category described "daily" with completions.points 30 makes getDaily return 30.
     */
    private Category getCategory(String name){
        for(Category category : categories){
            if(category.description != null && category.description.equalsIgnoreCase(name)){
                return category;
            }
        }
        return new Category(-1L);
    }


    /**
     * Unlike the name lookup, a missing id yields null, so callers must check the result before
     * use.
     */
    public Category getCategoryById(int id) {
        for(Category category : categories){
            if(category.id == id){
                return category;
            }
        }
        return null;
    }

}
