/*
 * Holds a category and its tasks as plain mutable data, with public fields read and set directly
 * and no validation. Both a category and each of its Task entries carry a max_completions limit
 * next to a Completions record of count, points and cancellation, and a task adds its link details
 * through the nested Linkto and LinktoData types.
 */
package com.belredex.allysian.data.entities;

import com.altazo.responses.ActivityTypeResponse;
import com.altazo.responses.CategoryTypeResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Every nested type implements Serializable, so a Category with its tasks can go through Java
 * serialization as one object graph; serialization still fails at runtime if a field holds an
 * object whose class is not serializable.
 */
public class Category implements Serializable {

    public long id;
    public String title;
    public String description;
    public String group;
    public String image_name;
    public String image_path;
    public int order;
    public int max_completions;
    public Completions completions;
    public List<Task> tasks;
    public String overlay_bg_color;
    public String overlay_bg_color_alpha;
    public String overlay_bg_color_with_alpha;
    public String overlay_button_color;
    public String count_circle_color;

    /**
     * The only constructor sets just id; tasks, completions and all strings start as null and
     * numbers as zero, so readers must handle null before iterating tasks.
     */
    public Category(long id) {
        this.id = id;
    }

    public static class Task implements Serializable{
        public long id;
        public String hashkey;
        public String title;
        public String parent_title;
        public String period;
        public int max_completions;
        public Completions completions;
        public String image_name;
        public String image_path;
        public String svg_icon_name;
        public String svg_icon_path;
        public String png_icon_name;
        public String png_icon_path;
        public int order;
        public boolean show;
        public boolean show_counter_bubble;
        public Linkto linkto;
        public int points;
        public String interval;
        public ActivityTypeResponse activity_type;
        public CategoryTypeResponse category_type;
        public int audience;
        public boolean is_to_create_activity;
        public String image_name_large;
        public String image_name_small;
        public String image_name_med;
        public boolean is_published;
        public List<String> badgeTags;
        public List<Long> assetIds;
        public String albumRankType;
        public int photo_verify;
        public boolean isOpenLinkto;
        public Map<String, String> linkto_headers;
        public LinktoData linkto_data;
        public String linkto_url;

    }

    public static class Linkto implements Serializable {
        public String title;
        public String value;
    }

    public static class LinktoData implements Serializable {
        public long value;
        public String title;
        public String help_text;
    }

    public static class Completions implements Serializable{
        public int count;
        public int points;
        public long cancellation;
    }

}
