/*
 * Models a tag as plain public fields that Gson fills from JSON, with snake_case names mapped
 * through @SerializedName, and that Parceler carries through parcels. Helpers group a flat tag
 * list by its TagGroup: getGroupList yields the distinct group titles sorted by group order, and
 * getTagsByGroup yields the tags under one group title, so together they let a caller build one
 * section per group. Tags are equal and hash by tagId alone, while compareTo and
 * TagGroup.compareTo sort by order.
 */
package com.belredex.allysian.data.database.homedata;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Tags implements Comparable<Tags> {
    public String title;
    public String type;
    @SerializedName("user_count")
    public int userCount;
    @SerializedName("tag_id")
    public long tagId;
    public boolean isChecked = false;
    public TagCategory tag_category;
    public TagGroup tag_group;
    public boolean tagged;
    public int order;
    public String verification_code;
    public boolean verification_required;

    public Tags() {
    }

    /**
     * Groups are keyed by title, so the first group object seen for a title is the one kept, and
     * tags without a group are skipped. Example: tags in groups B (order 2), A (order 1), B gives
     * the titles A, B.
     */
    public static List<String> getGroupList(List<Tags> allTags) {
        List<String> titles = new ArrayList<>();

        List<TagGroup> groups = new ArrayList<>();
        List<String> set = new ArrayList<>();
        for (Tags tag : allTags) {
            if (tag.tag_group != null) {
                if (!set.contains(tag.tag_group.title)) {
                    set.add(tag.tag_group.title);
                    groups.add(tag.tag_group);
                }
            }
        }

        // Collections.sort is stable, so groups with equal order keep the sequence in which they
        // first appeared in allTags.
        Collections.sort(groups);
        for (TagGroup g : groups) {
            titles.add(g.title);
        }

        return titles;
    }

    /**
     * Matching is by group title, not group id. A repeated tag title keeps only its first tag, so
     * two tags titled alike in one group yield one entry.
     */
    public static List<Tags> getTagsByGroup(String groupTitle, List<Tags> allTags) {
        List<Tags> groupTags = new ArrayList<>();

        List<String> set = new ArrayList<>();

        for (Tags tag : allTags) {
            if (tag.tag_group != null && tag.tag_group.title.equals(groupTitle))
                if (!set.contains(tag.title)) {
                    groupTags.add(tag);
                    set.add(tag.title);
                }
        }

        return groupTags;
    }

    /**
     * Sorts ascending by order; equal orders compare as 0 whatever the tagId.
     */
    @Override
    public int compareTo(Tags other) {
        if (order == other.order) {
            return 0;
        }

        return order > other.order ? 1 : -1;
    }

    /**
     * Two tags are equal when their tagId matches, regardless of title, group or checked state, so
     * copies of one tag from different loads count as the same tag in lists and sets.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (other.getClass() != this.getClass()) {
            return false;
        }
        Tags otherTags = (Tags) other;
        if (this.tagId == otherTags.tagId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit tagId into 32 bits by xoring its high and low halves, the same mix
        // Long.hashCode uses, which keeps hashCode consistent with equals.
        return (int) (tagId ^ (tagId >>> 32));
    }

    /**
     * The copy shares the original's TagCategory and TagGroup objects, so changing a group through
     * the clone changes it for the original too.
     */
    public Tags getClone() {
        Tags tags = new Tags();
        tags.title = this.title;
        tags.type = this.type;
        tags.userCount = this.userCount;
        tags.tagId = this.tagId;
        tags.isChecked = this.isChecked;
        tags.tag_category = this.tag_category;
        tags.tag_group = this.tag_group;
        tags.tagged = this.tagged;
        tags.order = this.order;
        return tags;
    }

    @Parcel
    public static class TagGroup implements Comparable<TagGroup> {
        public String hashkey;
        public int order;
        @SerializedName("shown_in_tab")
        public String shown_in_tab;
        @SerializedName("id")
        public long id;
        @SerializedName("experience")
        public int experience;
        @SerializedName("is_required")
        public boolean is_required;
        public String title;
        @SerializedName("is_multiple")
        public boolean is_multiple;
        @SerializedName("limit_by_language")
        public boolean limit_by_language;
        @SerializedName("show_company")
        public boolean show_company;
        @SerializedName("show_on_profile")
        public boolean show_on_profile;
        @SerializedName("show_on_onboarding")
        public boolean show_on_onboarding;
        @SerializedName("is_ecosystem_group")
        public boolean is_ecosystem_group;

        public TagGroup() {
        }

        @Override
        public int compareTo(TagGroup other) {
            if (order == other.order) {
                return 0;
            }

            return order > other.order ? 1 : -1;
        }

    }

    /**
     * TagCategory is parceled by hand: writeToParcel and the Parcel constructor must list hashkey,
     * title and order in the same sequence.
     */
    public static class TagCategory implements Parcelable {
        public String hashkey;
        public String title;
        public int order;


        public static final Creator<TagCategory> CREATOR = new Creator<TagCategory>() {
            @Override
            public TagCategory createFromParcel(android.os.Parcel in) {
                return new TagCategory(in);
            }

            @Override
            public TagCategory[] newArray(int size) {
                return new TagCategory[size];
            }
        };

        public TagCategory() {
        }

        protected TagCategory(android.os.Parcel in) {
            hashkey = in.readString();
            title = in.readString();
            order = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel parcel, int i) {
            parcel.writeString(hashkey);
            parcel.writeString(title);
            parcel.writeInt(order);
        }
    }
}
