/*
 * Gson-mapped tag offered at sign-up, carrying its nested group and category. Equality and hashing
 * use tagId alone. Natural ordering uses the nested group's order, not the tag's own order field.
 * TagGroup and TagCategory carry Parceler's @Parcel annotation so they can be passed through
 * Android Parcels.
 */
package com.belredex.allysian.data.database.homedata;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

public class TagForSignUp implements Comparable<TagForSignUp> {

    /**
     * This field has no SerializedName, so Gson matches the JSON key by the field name itself.
     */
    public String verification_code;
    @SerializedName("tag_category")
    public TagCategory tag_category;
    @SerializedName("tag_group")
    public TagGroup tag_group;
    @SerializedName("title")
    public String title;
    public int order;
    @SerializedName("tag_id")
    public long tagId;
    public boolean verification_required;
    @SerializedName("type")
    public String type;
    @SerializedName("user_count")
    public int userCount;
    @SerializedName("isChecked")
    public boolean isChecked = false;
    public boolean tagged;

    public TagForSignUp() {
    }

    /**
     * This builds a tag locally with only a title and a group title. Its tagId, group id and group
     * order all stay 0.
     */
    public TagForSignUp(String title, String groupTitle) {
        this.title = title;
        this.tag_group = new TagGroup();
        this.tag_group.title = groupTitle;
    }

    @Override
    public int compareTo(TagForSignUp o) {
        // Both tags need a non-null tag_group. For example, group orders 2 and 5 give -1, and tags
        // in the same group compare as equal.
        if (this.tag_group.order == o.tag_group.order) {
            return 0;
        } else {
            return this.tag_group.order > o.tag_group.order ? 1 : -1;
        }

    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }
        TagForSignUp other = (TagForSignUp) obj;
        // Two tags with the same tagId are equal even when their titles or groups differ.
        return this.tagId == other.tagId;
    }

    @Override
    public int hashCode() {
        // XOR-folding the high and low 32 bits of tagId keeps the hash consistent with equals,
        // which compares tagId alone.
        return (int) (tagId ^ (tagId >>> 32));
    }

    @Parcel
    public static class TagGroup {
        @SerializedName("experience")
        public int experience;
        @SerializedName("hashkey")
        public String hashkey;
        @SerializedName("id")
        public long id;
        @SerializedName("is_ecosystem_group")
        public boolean is_ecosystem_group;
        @SerializedName("is_multiple")
        public boolean is_multiple;
        @SerializedName("is_required")
        public boolean is_required;
        @SerializedName("limit_by_language")
        public boolean limit_by_language;
        @SerializedName("order")
        public int order;
        @SerializedName("show_company")
        public boolean show_company;
        @SerializedName("show_on_onboarding")
        public boolean show_on_onboarding;
        @SerializedName("show_on_profile")
        public boolean show_on_profile;
        @SerializedName("shown_in_tab")
        public String shown_in_tab;
        @SerializedName("title")
        public String title;
    }

    @Parcel
    public static class TagCategory {
        @SerializedName("hashkey")
        public String hashkey;
        @SerializedName("order")
        public int order;
        @SerializedName("title")
        public String title;
    }

}
