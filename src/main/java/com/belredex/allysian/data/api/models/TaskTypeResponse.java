/*
 * Holds a task's settings, points, icon and image names, and link data as public fields, and moves
 * them through an Android Parcel. Three small nested Parcelable value types carry completion
 * totals and link targets. Instances come from a Parcel through CREATOR and the protected
 * constructor, from another instance through the copy constructor, or by overwriting fields from a
 * Category.Task with cloneFromTask. writeToParcel and the Parcel constructor share one fixed field
 * order that must stay in step. hashCode, equals and toString cover every field except
 * linkto_headers.
 */
package com.belredex.allysian.data.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.entities.Category;
import com.altazo.responses.ActivityTypeResponse;
import com.altazo.responses.CategoryTypeResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every field is public and no method here validates values, so null strings, lists and nested
 * objects are stored and parcelled as they are.
 */
public class TaskTypeResponse implements Parcelable {

    public ActivityTypeResponse activity_type;
    public String albumRankType;
    public List<Long> assetIds;
    public int audience;
    public List<String> badgeTags;
    public CategoryTypeResponse category_type;
    public Completions completions;
    public String hashkey;
    public long id;
    public String image_name;
    public String image_name_large;
    public String image_name_med;
    public String image_name_small;
    public String image_path;
    public String interval;
    public boolean is_published;
    public boolean is_to_create_activity;
    /**
     * Nested link values; cloneFromTask fills them with new objects built from the task's values.
     */
    public linkto linkto;
    public linktodata linkto_data;
    public String linkto_url;
    public int max_completions;
    public int order;
    public String parent_title;
    public String period;
    public int photo_verify;
    public String png_icon_name;
    public String png_icon_path;
    public int points;
    public boolean show;
    public String svg_icon_name;
    public String svg_icon_path;
    public String title;
    /**
     * Carried through the Parcel and the copy constructor, but cloneFromTask does not set it. It
     * is also left out of hashCode, equals and toString, so two instances that differ only here
     * compare equal.
     */
    public Map<String,String> linkto_headers;

    public TaskTypeResponse() {
    }

    /**
     * Reads fields strictly in the order writeToParcel writes them; adding, removing or reordering
     * a field on only one side misaligns every later read. Nested objects come back through
     * readParcelable, which looks up their CREATOR with the given class loader.
     */
    protected TaskTypeResponse(Parcel in) {
        activity_type = in.readParcelable(ActivityTypeResponse.class.getClassLoader());
        albumRankType = in.readString();
        // readList appends into an existing list, so a fresh ArrayList is created first. The Long
        // class loader is passed for the boxed elements.
        assetIds = new ArrayList<>();
        in.readList(this.assetIds, Long.class.getClassLoader());
        audience = in.readInt();
        // Pairs with writeStringList and builds a new list of the strings.
        badgeTags = in.createStringArrayList();
        category_type = in.readParcelable(CategoryTypeResponse.class.getClassLoader());
        completions = in.readParcelable(Completions.class.getClassLoader());
        hashkey = in.readString();
        id = in.readLong();
        image_name = in.readString();
        image_name_large = in.readString();
        image_name_med = in.readString();
        image_name_small = in.readString();
        image_path = in.readString();
        interval = in.readString();
        // Booleans travel as one byte; any non-zero byte reads back as true.
        is_published = in.readByte() != 0;
        is_to_create_activity = in.readByte() != 0;
        // Uses the nested type's loader so the platform can locate linkto.CREATOR.
        linkto = in.readParcelable(TaskTypeResponse.linkto.class.getClassLoader());
        linkto_data = in.readParcelable(TaskTypeResponse.linktodata.class.getClassLoader());
        linkto_url = in.readString();
        max_completions = in.readInt();
        order = in.readInt();
        parent_title = in.readString();
        period = in.readString();
        photo_verify = in.readInt();
        png_icon_name = in.readString();
        png_icon_path = in.readString();
        points = in.readInt();
        show = in.readByte() != 0;
        svg_icon_name = in.readString();
        svg_icon_path = in.readString();
        title = in.readString();
        // Read last because writeMap is the last write; keys and values are resolved with the
        // String class loader.
        linkto_headers = in.readHashMap(String.class.getClassLoader());
    }

    /**
     * Entry point the platform uses to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<TaskTypeResponse> CREATOR = new Creator<TaskTypeResponse>() {
        @Override
        public TaskTypeResponse createFromParcel(Parcel in) {
            return new TaskTypeResponse(in);
        }

        @Override
        public TaskTypeResponse[] newArray(int size) {
            return new TaskTypeResponse[size];
        }
    };

    /**
     * Completion totals: an int count and a double points value, parcelled in that order.
     */
    public static class Completions implements Parcelable {
        public int count;
        public double points;

        public Completions() {
        }

        protected Completions(Parcel in) {
            count = in.readInt();
            points = in.readDouble();
        }

        public static final Creator<Completions> CREATOR = new Creator<Completions>() {
            @Override
            public Completions createFromParcel(Parcel in) {
                return new Completions(in);
            }

            @Override
            public Completions[] newArray(int size) {
                return new Completions[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order must match the protected constructor: count, then points.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(count);
            dest.writeDouble(points);
        }

        /**
         * Mixes count with both halves of the points value's IEEE bit pattern. Example: count 2
         * and points 0.0 give bits 0, so the result is 31*2 + 0 = 62.
         */
        @Override
        public int hashCode() {
            int result = count;
            long temp;
            temp = Double.doubleToLongBits(points);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            return result;
        }

        /**
         * Double.compare treats 0.0 and -0.0 as different and NaN as equal to NaN, which agrees
         * with the bit-based hashCode above.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Completions that = (Completions) o;

            return count == that.count && Double.compare(that.points, points) == 0;

        }
    }

    /**
     * Link data made of help text, a title and a long value, parcelled as two strings and then a
     * long.
     */
    public static class linktodata implements Parcelable {
        public String help_text;
        public String title;
        public long value;

        public linktodata() {
        }

        protected linktodata(Parcel in) {
            help_text = in.readString();
            title = in.readString();
            value = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(help_text);
            parcel.writeString(title);
            parcel.writeLong(value);
        }

        public static final Creator<linktodata> CREATOR = new Creator<linktodata>() {
            @Override
            public linktodata createFromParcel(Parcel in) {
                return new linktodata(in);
            }

            @Override
            public linktodata[] newArray(int size) {
                return new linktodata[size];
            }
        };

        /**
         * Null strings hash as 0. The long is folded by XORing its high and low halves, so a value
         * of 1L<<32 contributes 1, the same as a value of 1.
         */
        @Override
        public int hashCode() {
            int result = help_text != null ? help_text.hashCode() : 0;
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (int) (value ^ (value >>> 32));
            return result;
        }

        /**
         * Compares field by field in a null-safe way, where two null strings count as equal. The
         * cheap long comparison runs first.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            linktodata that = (linktodata) o;

            if (value != that.value) return false;
            if (help_text != null ? !help_text.equals(that.help_text) : that.help_text != null)
                return false;
            return title != null ? title.equals(that.title) : that.title == null;

        }

    }

    /**
     * Link target made of a title string and a value string, parcelled in that order.
     */
    public static class linkto implements Parcelable {
        public String title;
        public String value;

        public linkto() {
        }

        protected linkto(Parcel in) {
            title = in.readString();
            value = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(title);
            parcel.writeString(value);
        }

        public static final Creator<linkto> CREATOR = new Creator<linkto>() {
            @Override
            public linkto createFromParcel(Parcel in) {
                return new linkto(in);
            }

            @Override
            public linkto[] newArray(int size) {
                return new linkto[size];
            }
        };

        /**
         * Combines the two strings with multiplier 31, with null hashing as 0, which keeps it
         * consistent with equals below.
         */
        @Override
        public int hashCode() {
            int result = title != null ? title.hashCode() : 0;
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            linkto linkto = (linkto) o;

            if (title != null ? !title.equals(linkto.title) : linkto.title != null) return false;
            return value != null ? value.equals(linkto.value) : linkto.value == null;

        }

    }

    /**
     * Shallow copy: the lists, the map and the nested objects are shared with the source, so
     * mutating assetIds or completions through one instance shows in the other. A null argument
     * throws NullPointerException on the first field access.
     */
    public TaskTypeResponse(TaskTypeResponse response) {
        this.activity_type = response.activity_type;
        this.albumRankType = response.albumRankType;
        this.assetIds = response.assetIds;
        this.audience = response.audience;
        this.badgeTags = response.badgeTags;
        this.category_type = response.category_type;
        this.completions = response.completions;
        this.hashkey = response.hashkey;
        this.id = response.id;
        this.image_name = response.image_name;
        this.image_name_large = response.image_name_large;
        this.image_name_med = response.image_name_med;
        this.image_name_small = response.image_name_small;
        this.image_path = response.image_path;
        this.interval = response.interval;
        this.is_published = response.is_published;
        this.is_to_create_activity = response.is_to_create_activity;
        this.linkto = response.linkto;
        this.linkto_data = response.linkto_data;
        this.linkto_url = response.linkto_url;
        this.max_completions = response.max_completions;
        this.order = response.order;
        this.parent_title = response.parent_title;
        this.period = response.period;
        this.photo_verify = response.photo_verify;
        this.png_icon_name = response.png_icon_name;
        this.png_icon_path = response.png_icon_path;
        this.points = response.points;
        this.show = response.show;
        this.svg_icon_name = response.svg_icon_name;
        this.svg_icon_path = response.svg_icon_path;
        this.title = response.title;
        this.linkto_headers = response.linkto_headers;
    }

    /**
     * Overwrites this instance's fields from a Category.Task. Plain fields are assigned even when
     * the task's value is null. completions, linkto and linkto_data are replaced only when the
     * task has them; otherwise the previous values stay. linkto_headers is never touched.
     */
    public void cloneFromTask(Category.Task task) {
        // A null task leaves every field unchanged.
        if (task == null) {
            return;
        }

        // Each assignment is independent of the others, so their order here has no effect.
        this.png_icon_name = task.png_icon_name;
        this.image_name_large = task.image_name_large;
        this.id = task.id;
        this.audience = task.audience;
        this.photo_verify = task.photo_verify;
        this.points = task.points;
        // Builds a new Completions from the task's count and points instead of sharing the task's
        // object.
        if (task.completions != null) {
            this.completions = new TaskTypeResponse.Completions();
            this.completions.count = task.completions.count;
            this.completions.points = task.completions.points;
        }
        this.period = task.period;
        this.order = task.order;
        this.svg_icon_path = task.svg_icon_path;
        this.svg_icon_name = task.svg_icon_name;
        this.hashkey = task.hashkey;
        this.png_icon_path = task.png_icon_path;
        this.image_name_med = task.image_name_med;
        this.image_name = task.image_name;
        this.title = task.title;
        this.image_name_small = task.image_name_small;
        this.max_completions = task.max_completions;
        this.show = task.show;
        this.image_path = task.image_path;
        this.interval = task.interval;
        // activity_type and category_type are assigned by reference, so they are shared with the
        // task.
        this.activity_type = task.activity_type;
        this.category_type = task.category_type;
        this.is_published = task.is_published;
        this.is_to_create_activity = task.is_to_create_activity;
        // The lists are shared with the task, not copied; later changes to one are visible through
        // the other.
        this.assetIds = task.assetIds;
        this.badgeTags = task.badgeTags;
        this.albumRankType = task.albumRankType;
        this.parent_title = task.parent_title;
        // linkto and linkto_data get fresh objects in the same way as completions. When the task's
        // value is null, the existing one is kept rather than cleared.
        if (task.linkto != null) {
            this.linkto = new linkto();
            this.linkto.title = task.linkto.title;
            this.linkto.value = task.linkto.value;
        }

        if (task.linkto_data != null) {
            this.linkto_data = new linktodata();
            this.linkto_data.help_text = task.linkto_data.help_text;
            this.linkto_data.title = task.linkto_data.title;
            this.linkto_data.value = task.linkto_data.value;
        }

        // Assigned directly, null included.
        this.linkto_url = task.linkto_url;

    }

    /**
     * Zero declares that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirror of the Parcel constructor: any field added here needs a matching read at the same
     * position there. flags are passed down to the nested Parcelable writes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(activity_type, flags);
        dest.writeString(albumRankType);
        dest.writeList(assetIds);
        dest.writeInt(audience);
        dest.writeStringList(badgeTags);
        dest.writeParcelable(category_type, flags);
        dest.writeParcelable(completions, flags);
        dest.writeString(hashkey);
        dest.writeLong(id);
        dest.writeString(image_name);
        dest.writeString(image_name_large);
        dest.writeString(image_name_med);
        dest.writeString(image_name_small);
        dest.writeString(image_path);
        dest.writeString(interval);
        // Booleans become byte 1 or 0, which the constructor turns back into true or false.
        dest.writeByte((byte) (is_published ? 1 : 0));
        dest.writeByte((byte) (is_to_create_activity ? 1 : 0));
        dest.writeParcelable(linkto, flags);
        dest.writeParcelable(linkto_data, flags);
        dest.writeString(linkto_url);
        dest.writeInt(max_completions);
        dest.writeInt(order);
        dest.writeString(parent_title);
        dest.writeString(period);
        dest.writeInt(photo_verify);
        dest.writeString(png_icon_name);
        dest.writeString(png_icon_path);
        dest.writeInt(points);
        dest.writeByte((byte) (show ? 1 : 0));
        dest.writeString(svg_icon_name);
        dest.writeString(svg_icon_path);
        dest.writeString(title);
        // Written last to match the readHashMap at the end of the constructor.
        dest.writeMap(linkto_headers);
    }

    /**
     * Folds each field into the running result with multiplier 31. Null objects and false add 0,
     * true adds 1, and id is folded from its two 32-bit halves. Example: if every field is null,
     * zero or false, the result stays 0.
     */
    @Override
    public int hashCode() {
        int result = activity_type != null ? activity_type.hashCode() : 0;
        result = 31 * result + (albumRankType != null ? albumRankType.hashCode() : 0);
        result = 31 * result + (assetIds != null ? assetIds.hashCode() : 0);
        result = 31 * result + audience;
        result = 31 * result + (badgeTags != null ? badgeTags.hashCode() : 0);
        result = 31 * result + (category_type != null ? category_type.hashCode() : 0);
        result = 31 * result + (completions != null ? completions.hashCode() : 0);
        result = 31 * result + (hashkey != null ? hashkey.hashCode() : 0);
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (image_name != null ? image_name.hashCode() : 0);
        result = 31 * result + (image_name_large != null ? image_name_large.hashCode() : 0);
        result = 31 * result + (image_name_med != null ? image_name_med.hashCode() : 0);
        result = 31 * result + (image_name_small != null ? image_name_small.hashCode() : 0);
        result = 31 * result + (image_path != null ? image_path.hashCode() : 0);
        result = 31 * result + (interval != null ? interval.hashCode() : 0);
        result = 31 * result + (is_published ? 1 : 0);
        result = 31 * result + (is_to_create_activity ? 1 : 0);
        result = 31 * result + (linkto != null ? linkto.hashCode() : 0);
        result = 31 * result + (linkto_data != null ? linkto_data.hashCode() : 0);
        result = 31 * result + (linkto_url != null ? linkto_url.hashCode() : 0);
        result = 31 * result + max_completions;
        result = 31 * result + order;
        result = 31 * result + (parent_title != null ? parent_title.hashCode() : 0);
        result = 31 * result + (period != null ? period.hashCode() : 0);
        result = 31 * result + photo_verify;
        result = 31 * result + (png_icon_name != null ? png_icon_name.hashCode() : 0);
        result = 31 * result + (png_icon_path != null ? png_icon_path.hashCode() : 0);
        result = 31 * result + points;
        result = 31 * result + (show ? 1 : 0);
        result = 31 * result + (svg_icon_name != null ? svg_icon_name.hashCode() : 0);
        result = 31 * result + (svg_icon_path != null ? svg_icon_path.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    /**
     * Checks primitives first, so a mismatch there returns before any object comparison. Object
     * fields use the null-safe pattern, where null equals only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TaskTypeResponse that = (TaskTypeResponse) o;

        if (audience != that.audience) return false;
        if (id != that.id) return false;

        if (is_published != that.is_published) return false;
        if (is_to_create_activity != that.is_to_create_activity) return false;
        if (max_completions != that.max_completions) return false;
        if (order != that.order) return false;
        if (photo_verify != that.photo_verify) return false;
        if (points != that.points) return false;
        if (show != that.show) return false;
        if (activity_type != null ? !activity_type.equals(that.activity_type) : that.activity_type != null)
            return false;
        if (albumRankType != null ? !albumRankType.equals(that.albumRankType) : that.albumRankType != null)
            return false;
        if (assetIds != null ? !assetIds.equals(that.assetIds) : that.assetIds != null)
            return false;
        if (badgeTags != null ? !badgeTags.equals(that.badgeTags) : that.badgeTags != null)
            return false;
        if (category_type != null ? !category_type.equals(that.category_type) : that.category_type != null)
            return false;
        if (completions != null ? !completions.equals(that.completions) : that.completions != null)
            return false;
        if (hashkey != null ? !hashkey.equals(that.hashkey) : that.hashkey != null) return false;
        if (image_name != null ? !image_name.equals(that.image_name) : that.image_name != null)
            return false;
        if (image_name_large != null ? !image_name_large.equals(that.image_name_large) : that.image_name_large != null)
            return false;
        if (image_name_med != null ? !image_name_med.equals(that.image_name_med) : that.image_name_med != null)
            return false;
        if (image_name_small != null ? !image_name_small.equals(that.image_name_small) : that.image_name_small != null)
            return false;
        if (image_path != null ? !image_path.equals(that.image_path) : that.image_path != null)
            return false;
        if (interval != null ? !interval.equals(that.interval) : that.interval != null)
            return false;
        if (linkto != null ? !linkto.equals(that.linkto) : that.linkto != null)
            return false;
        if (linkto_data != null ? !linkto_data.equals(that.linkto_data) : that.linkto_data != null)
            return false;
        if (linkto_url != null ? !linkto_url.equals(that.linkto_url) : that.linkto_url != null)
            return false;
        if (parent_title != null ? !parent_title.equals(that.parent_title) : that.parent_title != null)
            return false;
        if (period != null ? !period.equals(that.period) : that.period != null) return false;
        if (png_icon_name != null ? !png_icon_name.equals(that.png_icon_name) : that.png_icon_name != null)
            return false;
        if (png_icon_path != null ? !png_icon_path.equals(that.png_icon_path) : that.png_icon_path != null)
            return false;
        if (svg_icon_name != null ? !svg_icon_name.equals(that.svg_icon_name) : that.svg_icon_name != null)
            return false;
        if (svg_icon_path != null ? !svg_icon_path.equals(that.svg_icon_path) : that.svg_icon_path != null)
            return false;
        return title != null ? title.equals(that.title) : that.title == null;

    }

    /**
     * Quotes string fields and relies on string concatenation for nested objects and lists.
     * linkto_headers is omitted.
     */
    @Override
    public String toString() {
        return "TaskTypeResponse{" +
                "activity_type=" + activity_type +
                ", albumRankType='" + albumRankType + '\'' +
                ", assetIds=" + assetIds +
                ", audience=" + audience +
                ", badgeTags=" + badgeTags +
                ", category_type=" + category_type +
                ", completions=" + completions +
                ", hashkey='" + hashkey + '\'' +
                ", id=" + id +
                ", image_name='" + image_name + '\'' +
                ", image_name_large='" + image_name_large + '\'' +
                ", image_name_med='" + image_name_med + '\'' +
                ", image_name_small='" + image_name_small + '\'' +
                ", image_path='" + image_path + '\'' +
                ", interval='" + interval + '\'' +
                ", is_published=" + is_published +
                ", is_to_create_activity=" + is_to_create_activity +
                ", linkto=" + linkto +
                ", linkto_data=" + linkto_data +
                ", linkto_url='" + linkto_url + '\'' +
                ", max_completions=" + max_completions +
                ", order=" + order +
                ", parent_title='" + parent_title + '\'' +
                ", period='" + period + '\'' +
                ", photo_verify=" + photo_verify +
                ", png_icon_name='" + png_icon_name + '\'' +
                ", png_icon_path='" + png_icon_path + '\'' +
                ", points=" + points +
                ", show=" + show +
                ", svg_icon_name='" + svg_icon_name + '\'' +
                ", svg_icon_path='" + svg_icon_path + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
