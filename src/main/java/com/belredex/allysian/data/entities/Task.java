/*
 * Describes tasks, task categories and their completion totals as plain fields. @Parcel lets them
 * move through Android parcels, and @SerializedName binds Gson to JSON keys that differ from the
 * field names.
 */
package com.belredex.allysian.data.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Task {
    /**
     * Every Task field is listed explicitly in Task$$Parcelable. A new field needs a matching
     * write and read there, in the same position, to survive a parcel round trip.
     */
    public long id;
    public String title;
    @SerializedName("image_path")
    public String imagePath;
    @SerializedName("image_name")
    public String imageName;
    public int is_published;
    public int order;
    public double points;
    @SerializedName("max_completions")
    public int maxCompletions;
    public String interval;
    public int show_counter_bubble;
    public String period;
    public int audience;
    @SerializedName("hashkey")
    public String hashKey;
    public Completions completions;
    public int completed;

    public String png_icon_name;
    public String png_icon_path;

    public boolean is_to_create_activity;

    @Parcel
    public static class Category {
        public int id;
        public String title;
        public String group;
        public String description;
        
        @SerializedName("image_path")
        public String imagePath;
        public String image_name;

        public Completions completions;

        public int order;

        public List<Task> tasks;
    }

    @Parcel
    public static class Completions {
        public long points;
        public long count;
    }
}
