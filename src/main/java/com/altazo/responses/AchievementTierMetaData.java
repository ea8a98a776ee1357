/*
 * Holds the settings of one achievement tier as nullable fields and moves them between objects,
 * Android Parcels and text. Values come in through the setters, the copy constructor or the Parcel
 * constructor. Most getters read through the inherited internalGet helpers, while a few return the
 * raw field. writeToParcel and the Parcel constructor share one fixed field order and must change
 * together. equals and hashCode cover the parent's state and every field alike, and
 * getAssetIdsList turns the comma-separated asset id text into numbers.
 */
package com.altazo.responses;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.data.AltazoDataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Achievement tier meta data object.
 *
 */
public class AchievementTierMetaData extends AltazoDataObject implements Parcelable {


    private static final long serialVersionUID = -367066472922715924L;

    /**
     * Android finds this public static field by name to rebuild instances from a Parcel;
     * createFromParcel hands off to the protected Parcel constructor, whose read order decides how
     * the bytes are read.
     */
    public static final Parcelable.Creator<AchievementTierMetaData> CREATOR = new Parcelable.Creator<AchievementTierMetaData>() {
        public AchievementTierMetaData createFromParcel(Parcel source) {
            return new AchievementTierMetaData(source);
        }

        // Used when a Parcel holds an array of these objects; the new array's entries all start
        // null.
        public AchievementTierMetaData[] newArray(int size) {
            return new AchievementTierMetaData[size];
        }
    };

    /**
     * Every field is a boxed or reference type, so null means "not set"; equals, hashCode,
     * toString and the Parcel code each accept null for every field.
     */
    protected ActivityTypeResponse activity_type;
    protected String assetIds;
    protected String albumRankType;
    /**
     * Stored by reference: setBadgeTags and the copy constructor keep the caller's list rather
     * than a copy of it.
     */
    protected List<String> badgeTags;
    protected CategoryTypeResponse category_type;
    protected Long group_id;
    protected String hashkey;
    protected String interval;
    protected Boolean is_published;
    protected Boolean is_to_create_activity;
    protected LinkToResponse linkto;
    protected LinkToDataResponse linkto_data;
    protected String linkto_url;
    protected Integer max_completions;
    protected Integer order;
    protected String period;
    protected Integer photo_verify;
    protected Long png_icon;
    protected Double points;
    protected Boolean show_counter_bubble;
    protected Long svg_icon;

    /**
     * Leaves every field null; values are filled in afterwards through the setters.
     */
    public AchievementTierMetaData() {

    }

    /**
     * Copy constructor of an achievement tier meta data object.
     *
     * @param metaData the object to copy
     */
    public AchievementTierMetaData(AchievementTierMetaData metaData) {
        // The parent's state is copied first, so a copy also passes the super.equals check that
        // equals runs before comparing fields.
        super(metaData);
        activity_type = metaData.activity_type;
        assetIds = metaData.assetIds;
        albumRankType = metaData.albumRankType;
        // Shallow copy: the copy and the original share this list and the nested response objects,
        // so changing the list through one is seen by the other.
        badgeTags = metaData.badgeTags;
        category_type = metaData.category_type;
        group_id = metaData.group_id;
        hashkey = metaData.hashkey;
        interval = metaData.interval;
        is_published = metaData.is_published;
        is_to_create_activity = metaData.is_to_create_activity;
        linkto = metaData.linkto;
        linkto_data = metaData.linkto_data;
        linkto_url = metaData.linkto_url;
        max_completions = metaData.max_completions;
        order = metaData.order;
        period = metaData.period;
        photo_verify = metaData.photo_verify;
        png_icon = metaData.png_icon;
        points = metaData.points;
        show_counter_bubble = metaData.show_counter_bubble;
        svg_icon = metaData.svg_icon;
    }

    /**
     * Compares the specified object with this object for equality.
     *
     * @param o The reference object with which to compare.
     * @return true if this object equals the specified object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // instance even with identical fields; this keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AchievementTierMetaData that = (AchievementTierMetaData) o;

        // Each check treats two nulls as equal and null against non-null as unequal, and the
        // method returns false at the first mismatch.
        if (activity_type != null ? !activity_type.equals(that.activity_type) : that.activity_type != null)
            return false;
        if (assetIds != null ? !assetIds.equals(that.assetIds) : that.assetIds != null)
            return false;
        if (albumRankType != null ? !albumRankType.equals(that.albumRankType) : that.albumRankType != null)
            return false;
        // List equality compares elements in order, so ["a","b"] and ["b","a"] are unequal.
        if (badgeTags != null ? !badgeTags.equals(that.badgeTags) : that.badgeTags != null)
            return false;
        if (category_type != null ? !category_type.equals(that.category_type) : that.category_type != null)
            return false;
        if (group_id != null ? !group_id.equals(that.group_id) : that.group_id != null)
            return false;
        if (hashkey != null ? !hashkey.equals(that.hashkey) : that.hashkey != null)
            return false;
        if (interval != null ? !interval.equals(that.interval) : that.interval != null)
            return false;
        if (is_published != null ? !is_published.equals(that.is_published) : that.is_published != null)
            return false;
        if (is_to_create_activity != null ? !is_to_create_activity.equals(that.is_to_create_activity) : that.is_to_create_activity != null)
            return false;
        if (linkto != null ? !linkto.equals(that.linkto) : that.linkto != null)
            return false;
        if (linkto_data != null ? !linkto_data.equals(that.linkto_data) : that.linkto_data != null)
            return false;
        if (linkto_url != null ? !linkto_url.equals(that.linkto_url) : that.linkto_url != null)
            return false;
        if (max_completions != null ? !max_completions.equals(that.max_completions) : that.max_completions != null)
            return false;
        if (order != null ? !order.equals(that.order) : that.order != null)
            return false;
        if (period != null ? !period.equals(that.period) : that.period != null)
            return false;
        if (photo_verify != null ? !photo_verify.equals(that.photo_verify) : that.photo_verify != null)
            return false;
        if (png_icon != null ? !png_icon.equals(that.png_icon) : that.png_icon != null)
            return false;
        // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal, while two NaN values
        // are equal.
        if (points != null ? !points.equals(that.points) : that.points != null)
            return false;
        if (show_counter_bubble != null ? !show_counter_bubble.equals(that.show_counter_bubble) : that.show_counter_bubble != null)
            return false;
        return svg_icon != null ? svg_icon.equals(that.svg_icon) : that.svg_icon == null;

    }

    /**
     * Returns a hash code value for the object.
     *
     * @return a hash code value for this object.
     */
    @Override
    public int hashCode() {
        // Starts from the parent's hash and folds in the same fields that equals compares,
        // multiplying the running value by 31 before each addition; a null field adds 0, so equal
        // objects always hash alike. Overflow just wraps around, which does no harm here.
        int result = super.hashCode();
        result = 31 * result + (activity_type != null ? activity_type.hashCode() : 0);
        result = 31 * result + (assetIds != null ? assetIds.hashCode() : 0);
        result = 31 * result + (albumRankType != null ? albumRankType.hashCode() : 0);
        result = 31 * result + (badgeTags != null ? badgeTags.hashCode() : 0);
        result = 31 * result + (category_type != null ? category_type.hashCode() : 0);
        result = 31 * result + (group_id != null ? group_id.hashCode() : 0);
        result = 31 * result + (hashkey != null ? hashkey.hashCode() : 0);
        result = 31 * result + (interval != null ? interval.hashCode() : 0);
        result = 31 * result + (is_published != null ? is_published.hashCode() : 0);
        result = 31 * result + (is_to_create_activity != null ? is_to_create_activity.hashCode() : 0);
        result = 31 * result + (linkto != null ? linkto.hashCode() : 0);
        result = 31 * result + (linkto_data != null ? linkto_data.hashCode() : 0);
        result = 31 * result + (linkto_url != null ? linkto_url.hashCode() : 0);
        result = 31 * result + (max_completions != null ? max_completions.hashCode() : 0);
        result = 31 * result + (order != null ? order.hashCode() : 0);
        result = 31 * result + (period != null ? period.hashCode() : 0);
        result = 31 * result + (photo_verify != null ? photo_verify.hashCode() : 0);
        result = 31 * result + (png_icon != null ? png_icon.hashCode() : 0);
        result = 31 * result + (points != null ? points.hashCode() : 0);
        result = 31 * result + (show_counter_bubble != null ? show_counter_bubble.hashCode() : 0);
        result = 31 * result + (svg_icon != null ? svg_icon.hashCode() : 0);
        return result;
    }

    /**
     * Returns a string value for the object.
     * @return string value for the object
     */
    @Override
    public String toString() {
        // Text fields are wrapped in single quotes, so a null prints as null while the text "null"
        // prints as 'null'; the parent's own string is appended after the closing brace.
        return "AchievementTierMetaData{" +
                "activity_type=" + activity_type +
                ", assetIds='" + assetIds + '\'' +
                ", albumRankType='" + albumRankType + '\'' +
                ", badgeTags=" + badgeTags +
                ", category_type=" + category_type +
                ", group_id=" + group_id +
                ", hashkey='" + hashkey + '\'' +
                ", interval='" + interval + '\'' +
                ", is_published=" + is_published +
                ", is_to_create_activity=" + is_to_create_activity +
                ", linkto=" + linkto +
                ", linkto_data=" + linkto_data +
                ", linkto_url='" + linkto_url + '\'' +
                ", max_completions=" + max_completions +
                ", order=" + order +
                ", period='" + period + '\'' +
                ", photo_verify=" + photo_verify +
                ", png_icon=" + png_icon +
                ", points=" + points +
                ", show_counter_bubble=" + show_counter_bubble +
                ", svg_icon=" + svg_icon +
                "} " + super.toString();
    }

    /**
     * This getter and those for albumRankType, linkto, linkto_data and linkto_url return the
     * stored field as is, so they give null when it is unset; the others go through internalGet
     * helpers.
     */
    public ActivityTypeResponse getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(ActivityTypeResponse activity_type) {
        this.activity_type = activity_type;
    }

    public String getAssetIds() {
        // Reads through the inherited internalGetString helper, whereas equals, hashCode, toString
        // and writeToParcel read the field directly.
        return internalGetString(assetIds);
    }

    public void setAssetIds(String assetIds) {
        this.assetIds = assetIds;
    }

    /**
     * Returns the comma separated asset ids as a list
     *
     * @return list of asset ids
     */
    public List<Long> getAssetIdsList() {
        // Builds a new list on each call. For "12,34", split gives ["12","34"] and the result is
        // [12, 34]. A value that TextUtils.isEmpty accepts gives an empty list. String.split drops
        // trailing empty pieces, so "12,34," also gives [12, 34]. An inner empty piece as in
        // "12,,34", a space as in "12, 34", or any non-numeric piece makes Long.parseLong throw
        // NumberFormatException, and no list is returned.
        List<Long> assetIds = new ArrayList<>();
        if (!TextUtils.isEmpty(getAssetIds())) {
            String splitArray[] = getAssetIds().split(",");
            for (String splitArr : splitArray) {
                assetIds.add(Long.parseLong(splitArr));
            }
        }

        return assetIds;
    }

    public List<String> getBadgeTags() {
        return internalGetList(badgeTags);
    }

    public void setBadgeTags(List<String> badgeTags) {
        this.badgeTags = badgeTags;
    }

    public String getAlbumRankType() {
        return albumRankType;
    }

    public void setAlbumRankType(String albumRankType) {
        this.albumRankType = albumRankType;
    }

    public CategoryTypeResponse getCategory_type() {
        // Passes the class object along with the field so the inherited helper knows which type to
        // return.
        return internalGetCustomObj(this.category_type, CategoryTypeResponse.class);
    }

    public void setCategory_type(CategoryTypeResponse category_type) {
        this.category_type = category_type;
    }

    public Long getGroup_id() {
        return internalGetLong(group_id);
    }

    public void setGroup_id(Long group_id) {
        this.group_id = group_id;
    }

    public String getHashkey() {
        return internalGetString(hashkey);
    }

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }

    public String getInterval() {
        return internalGetString(interval);
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public Boolean getIs_published() {
        return internalGetBoolean(is_published);
    }

    public void setIs_published(Boolean is_published) {
        this.is_published = is_published;
    }

    public Boolean getIs_to_create_activity() {
        return internalGetBoolean(is_to_create_activity);
    }

    public void setIs_to_create_activity(Boolean is_to_create_activity) {
        this.is_to_create_activity = is_to_create_activity;
    }

    public LinkToResponse getLinkto() {
        return linkto;
    }

    public void setLinkto(LinkToResponse linkto) {
        this.linkto = linkto;
    }

    public LinkToDataResponse getLinkto_data() {
        return linkto_data;
    }

    public void setLinkto_data(LinkToDataResponse linkto_data) {
        this.linkto_data = linkto_data;
    }

    public String getLinkto_url() {
        return linkto_url;
    }

    public void setLinkto_url(String linkto_url) {
        this.linkto_url = linkto_url;
    }

    public Integer getMax_completions() {
        return internalGetInteger(max_completions);
    }

    public void setMax_completions(Integer max_completions) {
        this.max_completions = max_completions;
    }

    public Integer getOrder() {
        return internalGetInteger(order);
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getPeriod() {
        return internalGetString(period);
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public Integer getPhoto_verify() {
        return internalGetInteger(photo_verify);
    }

    public void setPhoto_verify(Integer photo_verify) {
        this.photo_verify = photo_verify;
    }

    public Long getPng_icon() {
        // Passes -1L as an extra argument to internalGetLong, unlike getGroup_id, which passes
        // only the field; getSvg_icon is built the same way.
        return internalGetLong(png_icon, -1L);
    }

    public void setPng_icon(Long png_icon) {
        this.png_icon = png_icon;
    }

    public Double getPoints() {
        return internalGetDouble(points);
    }

    public void setPoints(Double points) {
        this.points = points;
    }

    public Boolean getShow_counter_bubble() {
        return internalGetBoolean(show_counter_bubble);
    }

    public void setShow_counter_bubble(Boolean show_counter_bubble) {
        this.show_counter_bubble = show_counter_bubble;
    }

    public Long getSvg_icon() {
        return internalGetLong(svg_icon, -1L);
    }

    public void setSvg_icon(Long svg_icon) {
        this.svg_icon = svg_icon;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry no field names, so this write order must match the read order in the
        // Parcel constructor line for line; adding, removing or reordering one side alone shifts
        // every later value. writeParcelable records the object's class name and then its own
        // flattened fields, or a null marker.
        dest.writeParcelable(this.activity_type, flags);
        dest.writeString(this.assetIds);
        dest.writeString(this.albumRankType);
        // A null list is written as a marker that createStringArrayList turns back into null, not
        // into an empty list.
        dest.writeStringList(this.badgeTags);
        dest.writeParcelable(this.category_type, flags);
        // writeValue tags each boxed value with its type, so a null field survives the trip and
        // comes back as null through readValue.
        dest.writeValue(this.group_id);
        dest.writeString(this.hashkey);
        dest.writeString(this.interval);
        dest.writeValue(this.is_published);
        dest.writeValue(this.is_to_create_activity);
        dest.writeParcelable(this.linkto, flags);
        dest.writeParcelable(this.linkto_data, flags);
        dest.writeString(this.linkto_url);
        dest.writeValue(this.max_completions);
        dest.writeValue(this.order);
        dest.writeString(this.period);
        dest.writeValue(this.photo_verify);
        dest.writeValue(this.png_icon);
        dest.writeValue(this.points);
        dest.writeValue(this.show_counter_bubble);
        dest.writeValue(this.svg_icon);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Each readParcelable gets the class loader of
     * the expected type so that it can resolve the class name written alongside the object.
     */
    protected AchievementTierMetaData(Parcel in) {
        this.activity_type = in.readParcelable(ActivityTypeResponse.class.getClassLoader());
        this.assetIds = in.readString();
        this.albumRankType = in.readString();
        this.badgeTags = in.createStringArrayList();
        this.category_type = in.readParcelable(CategoryTypeResponse.class.getClassLoader());
        // readValue returns Object, so each value is cast back to its boxed type; the cast holds
        // only while the write side passes the same boxed type for this position.
        this.group_id = (Long) in.readValue(Long.class.getClassLoader());
        this.hashkey = in.readString();
        this.interval = in.readString();
        this.is_published = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.is_to_create_activity = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.linkto = in.readParcelable(LinkToResponse.class.getClassLoader());
        this.linkto_data = in.readParcelable(LinkToDataResponse.class.getClassLoader());
        this.linkto_url = in.readString();
        this.max_completions = (Integer) in.readValue(Integer.class.getClassLoader());
        this.order = (Integer) in.readValue(Integer.class.getClassLoader());
        this.period = in.readString();
        this.photo_verify = (Integer) in.readValue(Integer.class.getClassLoader());
        this.png_icon = (Long) in.readValue(Long.class.getClassLoader());
        this.points = (Double) in.readValue(Double.class.getClassLoader());
        this.show_counter_bubble = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.svg_icon = (Long) in.readValue(Long.class.getClassLoader());
    }
}
