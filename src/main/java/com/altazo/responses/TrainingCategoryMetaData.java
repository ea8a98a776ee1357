/*
 * Holds the metadata for one training category and lets it move between Android components as a
 * Parcelable. Fields are filled in one of four ways: left empty by the no-arg constructor, set
 * through setters, copied by the copy constructor, or read back by the Parcel constructor. Getters
 * never return a field directly; each read goes through a helper inherited from AltazoDataObject.
 * writeToParcel and the Parcel constructor both handle the base-class part first and then the
 * fields in one identical order, because a Parcel stores no field names. equals and hashCode work
 * on the raw fields plus base-class state, so two objects whose getters return the same values can
 * still compare unequal.
 */
package com.altazo.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends AltazoDataObject, so base-class state is parcelled, compared, hashed and printed before
 * the fields declared here. Every field is a boxed type or a list, so an absent value can be held
 * as null.
 */
public class TrainingCategoryMetaData extends AltazoDataObject implements Parcelable {
    private static final long serialVersionUID = 8618899604176724509L;

    /**
     * Android finds this public static field only by the exact name CREATOR when rebuilding
     * instances. Renaming or removing it breaks unparcelling of this class.
     */
    public static final Creator<TrainingCategoryMetaData> CREATOR = new Creator<TrainingCategoryMetaData>() {
        @Override
        public TrainingCategoryMetaData createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads the fields in the order
            // writeToParcel wrote them.
            return new TrainingCategoryMetaData(in);
        }

        @Override
        public TrainingCategoryMetaData[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new TrainingCategoryMetaData[size];
        }
    };

    /**
     * Raw fields stay null until set. Getters pass them through inherited helpers, while equals,
     * hashCode, toString and writeToParcel use them exactly as stored.
     */
    protected String access_filter_operator;
    protected Boolean access_locked;
    protected Boolean active;
    /**
     * After a trip through a Parcel this list is never null, because the Parcel constructor always
     * allocates it before reading.
     */
    protected List<Long> access_tag_ids;
    protected String albumIds;
    protected String albumRankType;
    protected Long assetId;
    /**
     * Unlike the two Long id lists, this list is rebuilt with createStringArrayList, so a null
     * written here comes back as null.
     */
    protected List<String> badgeTags;
    protected String company;
    protected String hashkey;
    protected Integer image_height;
    protected String image_name;
    protected String image_name_large;
    protected String image_name_med;
    protected String image_name_small;
    protected String image_offset;
    protected String image_vrad;
    protected Integer image_width;
    protected Boolean is_dark;
    protected Boolean is_mandatory;
    protected Boolean is_published;
    protected String leaderboardRankType;
    protected String lock_option;
    protected Integer order;
    protected Integer type;
    protected String visibility_filter_operator;
    protected Boolean visibility_show;
    protected List<Long> visibility_tag_ids;

    /**
     * name and summary sit apart from the other fields but follow the same rules. They are the
     * last two values written to and read from the Parcel.
     */
    protected String name;
    protected String summary;


    /**
     * Leaves every field null, so callers fill it through setters or direct field access from a
     * subclass or the same package.
     */
    public TrainingCategoryMetaData(){
    }

    /**
     * Copies all thirty field references from another. super() is the base no-arg constructor, so
     * AltazoDataObject state is not taken from another. The three lists are shared rather than
     * duplicated, so a change to one object's list shows in the other and shifts both objects'
     * hashCode. A null another throws NullPointerException at the first field read.
     */
    public TrainingCategoryMetaData(TrainingCategoryMetaData another) {
        super();
        this.access_filter_operator = another.access_filter_operator;
        this.access_locked = another.access_locked;
        this.active = another.active;
        this.access_tag_ids = another.access_tag_ids;
        this.albumIds = another.albumIds;
        this.albumRankType = another.albumRankType;
        this.assetId = another.assetId;
        this.badgeTags = another.badgeTags;
        this.company = another.company;
        this.hashkey = another.hashkey;
        this.image_height = another.image_height;
        this.image_name = another.image_name;
        this.image_name_large = another.image_name_large;
        this.image_name_med = another.image_name_med;
        this.image_name_small = another.image_name_small;
        this.image_offset = another.image_offset;
        this.image_vrad = another.image_vrad;
        this.image_width = another.image_width;
        this.is_dark = another.is_dark;
        this.is_mandatory = another.is_mandatory;
        this.is_published = another.is_published;
        this.leaderboardRankType = another.leaderboardRankType;
        this.lock_option = another.lock_option;
        this.order = another.order;
        this.type = another.type;
        this.visibility_filter_operator = another.visibility_filter_operator;
        this.visibility_show = another.visibility_show;
        this.visibility_tag_ids = another.visibility_tag_ids;
        this.name = another.name;
        this.summary = another.summary;
    }

    /**
     * Reads in exactly the order writeToParcel writes: super(in) first, then each field. Adding,
     * dropping or moving a field on only one side shifts every later read and corrupts the object.
     * readValue is used for boxed numbers and booleans because it records null, which readInt or a
     * raw byte could not.
     */
    protected TrainingCategoryMetaData(Parcel in) {
        super(in);
        access_filter_operator = in.readString();
        access_locked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readList appends into a list it is given, so one is created first. A list written as
        // null arrives as an empty ArrayList, so the field is not null after unparcelling.
        access_tag_ids = new ArrayList<>();
        in.readList(access_tag_ids, Long.class.getClassLoader());
        albumIds = in.readString();
        albumRankType = in.readString();
        assetId = (Long) in.readValue(Long.class.getClassLoader());
        // createStringArrayList returns null when null was written, so badgeTags keeps its null
        // state across the Parcel, unlike the Long lists.
        badgeTags = in.createStringArrayList();
        company = in.readString();
        hashkey = in.readString();
        image_height = (Integer) in.readValue(Integer.class.getClassLoader());
        image_name =  in.readString();
        image_name_large = in.readString();
        image_name_med = in.readString();
        image_name_small = in.readString();
        image_offset = in.readString();
        image_vrad = in.readString();
        image_width = (Integer) in.readValue(Integer.class.getClassLoader());
        is_dark = (Boolean) in.readValue(Boolean.class.getClassLoader());
        is_mandatory = (Boolean) in.readValue(Boolean.class.getClassLoader());
        is_published = (Boolean) in.readValue(Boolean.class.getClassLoader());
        leaderboardRankType = in.readString();
        lock_option = in.readString();
        order = (Integer) in.readValue(Integer.class.getClassLoader());
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        visibility_filter_operator = in.readString();
        visibility_show = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Handled the same way as access_tag_ids: allocated here, and left empty when null was
        // written.
        visibility_tag_ids = new ArrayList<>();
        in.readList(visibility_tag_ids, Long.class.getClassLoader());
        name = in.readString();
        summary = in.readString();
    }

    public String getAccess_filter_operator() {
        // Every getter delegates to an internalGet helper instead of returning the field. What the
        // caller sees for a null field is decided by that helper in AltazoDataObject.
        return internalGetString(access_filter_operator);
    }

    public void setAccess_filter_operator(String access_filter_operator) {
        this.access_filter_operator = access_filter_operator;
    }

    public Boolean getAccess_locked() {
        return internalGetBoolean(access_locked);
    }

    public void setAccess_locked(Boolean access_locked) {
        this.access_locked = access_locked;
    }

    public List<Long> getAccess_tag_ids() {
        return internalGetList(access_tag_ids);
    }

    /**
     * Stores the caller's list reference with no copy. Later changes the caller makes to that list
     * show through this object and alter its equals and hashCode.
     */
    public void setAccess_tag_ids(List<Long> access_tag_ids) {
        this.access_tag_ids = access_tag_ids;
    }

    public Boolean getActive() {
        // One of three Boolean getters, along with getIs_published and getVisibility_show, that
        // pass true as a second argument to the helper. getAccess_locked, getIs_dark and
        // getIs_mandatory use the one-argument form. Removing the argument changes the result
        // wherever the helper applies it.
        return internalGetBoolean(active, true);
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getAlbumIds() {
        return internalGetString(albumIds);
    }

    public void setAlbumIds(String albumIds) {
        this.albumIds = albumIds;
    }

    public String getAlbumRankType() {
        return internalGetString(albumRankType);
    }

    public void setAlbumRankType(String albumRankType) {
        this.albumRankType = albumRankType;
    }

    public Long getAssetId() {
        // The only getter that uses internalGetId. Every other getter uses a String, Boolean,
        // Integer or List helper.
        return internalGetId(assetId);
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    public List<String> getBadgeTags() {
        return internalGetList(badgeTags);
    }

    public void setBadgeTags(List<String> badgeTags) {
        this.badgeTags = badgeTags;
    }

    public String getCompany() {
        return internalGetString(company);
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getHashkey() {
        return internalGetString(hashkey);
    }

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }

    public Integer getImage_height() {
        // Passes 0 as the second argument. getImage_width, getOrder and getType do the same for
        // their Integer fields.
        return internalGetInteger(image_height, 0);
    }

    public void setImage_height(Integer image_height) {
        this.image_height = image_height;
    }

    public String getImage_name() {
        return internalGetString(image_name);
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getImage_name_large() {
        return internalGetString(image_name_large);
    }

    public void setImage_name_large(String image_name_large) {
        this.image_name_large = image_name_large;
    }

    public String getImage_name_med() {
        return internalGetString(image_name_med);
    }

    public void setImage_name_med(String image_name_med) {
        this.image_name_med = image_name_med;
    }

    public String getImage_name_small() {
        return internalGetString(image_name_small);
    }

    public void setImage_name_small(String image_name_small) {
        this.image_name_small = image_name_small;
    }

    public String getImage_offset() {
        return internalGetString(image_offset);
    }

    public void setImage_offset(String image_offset) {
        this.image_offset = image_offset;
    }

    public String getImage_vrad() {
        return internalGetString(image_vrad);
    }

    public void setImage_vrad(String image_vrad) {
        this.image_vrad = image_vrad;
    }

    public Integer getImage_width() {
        return internalGetInteger(image_width, 0);
    }

    public void setImage_width(Integer image_width) {
        this.image_width = image_width;
    }

    public Boolean getIs_dark() {
        return internalGetBoolean(is_dark);
    }

    public void setIs_dark(Boolean is_dark) {
        this.is_dark = is_dark;
    }

    public Boolean getIs_mandatory() {
        return internalGetBoolean(is_mandatory);
    }

    public void setIs_mandatory(Boolean is_mandatory) {
        this.is_mandatory = is_mandatory;
    }

    public Boolean getIs_published() {
        // Passes true to the helper, like getActive.
        return internalGetBoolean(is_published, true);
    }

    public void setIs_published(Boolean is_published) {
        this.is_published = is_published;
    }

    public String getLeaderboardRankType() {
        return internalGetString(leaderboardRankType);
    }

    public void setLeaderboardRankType(String leaderboardRankType) {
        this.leaderboardRankType = leaderboardRankType;
    }

    public String getLock_option() {
        return internalGetString(lock_option);
    }

    public void setLock_option(String lock_option) {
        this.lock_option = lock_option;
    }

    public String getName() {
        return internalGetString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOrder() {
        return internalGetInteger(order, 0);
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getSummary() {
        return internalGetString(summary);
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Integer getType() {
        return internalGetInteger(type, 0);
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getVisibility_filter_operator() {
        return internalGetString(visibility_filter_operator);
    }

    public void setVisibility_filter_operator(String visibility_filter_operator) {
        this.visibility_filter_operator = visibility_filter_operator;
    }

    public Boolean getVisibility_show() {
        // Passes true to the helper, like getActive and getIs_published.
        return internalGetBoolean(visibility_show, true);
    }

    public void setVisibility_show(Boolean visibility_show) {
        this.visibility_show = visibility_show;
    }

    public List<Long> getVisibility_tag_ids() {
        return internalGetList(visibility_tag_ids);
    }

    public void setVisibility_tag_ids(List<Long> visibility_tag_ids) {
        this.visibility_tag_ids = visibility_tag_ids;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first so that super(in) in the Parcel constructor finds its data
        // at the start. The field order below is the contract that constructor reads back, so the
        // two must always change together.
        super.writeToParcel(dest, flags);
        dest.writeString(access_filter_operator);
        // writeValue tags each value with its type, so a null Boolean, Integer or Long survives
        // the trip and is read back with readValue.
        dest.writeValue(access_locked);
        dest.writeValue(active);
        // writeList writes each element with a type tag, and readList reads them back with the
        // Long class loader. A null list is written as a negative length.
        dest.writeList(access_tag_ids);
        dest.writeString(albumIds);
        dest.writeString(albumRankType);
        dest.writeValue(assetId);
        // Pairs with createStringArrayList in the Parcel constructor, which keeps null distinct
        // from an empty list.
        dest.writeStringList(badgeTags);
        dest.writeString(company);
        dest.writeString(hashkey);
        dest.writeValue(image_height);
        dest.writeString(image_name);
        dest.writeString(image_name_large);
        dest.writeString(image_name_med);
        dest.writeString(image_name_small);
        dest.writeString(image_offset);
        dest.writeString(image_vrad);
        dest.writeValue(image_width);
        dest.writeValue(is_dark);
        dest.writeValue(is_mandatory);
        dest.writeValue(is_published);
        dest.writeString(leaderboardRankType);
        dest.writeString(lock_option);
        dest.writeValue(order);
        dest.writeValue(type);
        dest.writeString(visibility_filter_operator);
        dest.writeValue(visibility_show);
        dest.writeList(visibility_tag_ids);
        dest.writeString(name);
        dest.writeString(summary);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance never equals a subclass instance
        // even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        // Base-class state must match before any field declared here is checked.
        if (!super.equals(o)) return false;

        TrainingCategoryMetaData that = (TrainingCategoryMetaData) o;

        // Each field is compared null-safely on its raw value. A null field and a field holding
        // any value are therefore unequal, whatever their getters return.
        if (access_filter_operator != null ? !access_filter_operator.equals(that.access_filter_operator) : that.access_filter_operator != null)
            return false;
        if (access_locked != null ? !access_locked.equals(that.access_locked) : that.access_locked != null)
            return false;
        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        // List equality is element by element in order, so [1, 2] and [2, 1] differ. An empty list
        // and null also differ.
        if (access_tag_ids != null ? !access_tag_ids.equals(that.access_tag_ids) : that.access_tag_ids != null)
            return false;
        if (albumIds != null ? !albumIds.equals(that.albumIds) : that.albumIds != null)
            return false;
        if (albumRankType != null ? !albumRankType.equals(that.albumRankType) : that.albumRankType != null)
            return false;
        if (assetId != null ? !assetId.equals(that.assetId) : that.assetId != null) return false;
        if (badgeTags != null ? !badgeTags.equals(that.badgeTags) : that.badgeTags != null)
            return false;
        if (company != null ? !company.equals(that.company) : that.company != null) return false;
        if (hashkey != null ? !hashkey.equals(that.hashkey) : that.hashkey != null) return false;
        if (image_height != null ? !image_height.equals(that.image_height) : that.image_height != null)
            return false;
        if (image_name != null ? !image_name.equals(that.image_name) : that.image_name != null)
            return false;
        if (image_name_large != null ? !image_name_large.equals(that.image_name_large) : that.image_name_large != null)
            return false;
        if (image_name_med != null ? !image_name_med.equals(that.image_name_med) : that.image_name_med != null)
            return false;
        if (image_name_small != null ? !image_name_small.equals(that.image_name_small) : that.image_name_small != null)
            return false;
        if (image_offset != null ? !image_offset.equals(that.image_offset) : that.image_offset != null)
            return false;
        if (image_vrad != null ? !image_vrad.equals(that.image_vrad) : that.image_vrad != null)
            return false;
        if (image_width != null ? !image_width.equals(that.image_width) : that.image_width != null)
            return false;
        if (is_dark != null ? !is_dark.equals(that.is_dark) : that.is_dark != null) return false;
        if (is_mandatory != null ? !is_mandatory.equals(that.is_mandatory) : that.is_mandatory != null)
            return false;
        if (is_published != null ? !is_published.equals(that.is_published) : that.is_published != null)
            return false;
        if (leaderboardRankType != null ? !leaderboardRankType.equals(that.leaderboardRankType) : that.leaderboardRankType != null)
            return false;
        if (lock_option != null ? !lock_option.equals(that.lock_option) : that.lock_option != null)
            return false;
        if (order != null ? !order.equals(that.order) : that.order != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (visibility_filter_operator != null ? !visibility_filter_operator.equals(that.visibility_filter_operator) : that.visibility_filter_operator != null)
            return false;
        if (visibility_show != null ? !visibility_show.equals(that.visibility_show) : that.visibility_show != null)
            return false;
        if (visibility_tag_ids != null ? !visibility_tag_ids.equals(that.visibility_tag_ids) : that.visibility_tag_ids != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        // The final comparison returns its result directly. A null summary equals only another
        // null summary.
        return summary != null ? summary.equals(that.summary) : that.summary == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints raw fields, not getter results, so unset values appear as null. Quoted fields
        // wrap strings in single quotes, and the base class's text is appended after the closing
        // brace.
        return "TrainingCategoryMetaData{" +
                "access_filter_operator='" + access_filter_operator + '\'' +
                ", access_locked=" + access_locked +
                ", active=" + active +
                ", access_tag_ids=" + access_tag_ids +
                ", albumIds='" + albumIds + '\'' +
                ", albumRankType='" + albumRankType + '\'' +
                ", assetId=" + assetId +
                ", badgeTags=" + badgeTags +
                ", company='" + company + '\'' +
                ", hashkey='" + hashkey + '\'' +
                ", image_height=" + image_height +
                ", image_name='" + image_name + '\'' +
                ", image_name_large='" + image_name_large + '\'' +
                ", image_name_med='" + image_name_med + '\'' +
                ", image_name_small='" + image_name_small + '\'' +
                ", image_offset='" + image_offset + '\'' +
                ", image_vrad='" + image_vrad + '\'' +
                ", image_width=" + image_width +
                ", is_dark=" + is_dark +
                ", is_mandatory=" + is_mandatory +
                ", is_published=" + is_published +
                ", leaderboardRankType='" + leaderboardRankType + '\'' +
                ", lock_option='" + lock_option + '\'' +
                ", order=" + order +
                ", type=" + type +
                ", visibility_filter_operator='" + visibility_filter_operator + '\'' +
                ", visibility_show=" + visibility_show +
                ", visibility_tag_ids=" + visibility_tag_ids +
                ", name='" + name + '\'' +
                ", summary='" + summary + '\'' +
                "} " + super.toString();
    }

    @Override
    public int hashCode() {
        // Starts from the base-class hash, matching equals, which also requires super.equals.
        int result = super.hashCode();
        // Each step multiplies the running value by 31 and adds the field's hash, or 0 for null.
        // For example, with a base hash of 1 and access_filter_operator null, the result after
        // this line is 31. Overflow wraps around as Java int arithmetic defines.
        result = 31 * result + (access_filter_operator != null ? access_filter_operator.hashCode() : 0);
        result = 31 * result + (access_locked != null ? access_locked.hashCode() : 0);
        result = 31 * result + (active != null ? active.hashCode() : 0);
        // List.hashCode depends on element order, which agrees with the order-sensitive list
        // comparison in equals.
        result = 31 * result + (access_tag_ids != null ? access_tag_ids.hashCode() : 0);
        result = 31 * result + (albumIds != null ? albumIds.hashCode() : 0);
        result = 31 * result + (albumRankType != null ? albumRankType.hashCode() : 0);
        result = 31 * result + (assetId != null ? assetId.hashCode() : 0);
        result = 31 * result + (badgeTags != null ? badgeTags.hashCode() : 0);
        result = 31 * result + (company != null ? company.hashCode() : 0);
        result = 31 * result + (hashkey != null ? hashkey.hashCode() : 0);
        result = 31 * result + (image_height != null ? image_height.hashCode() : 0);
        result = 31 * result + (image_name != null ? image_name.hashCode() : 0);
        result = 31 * result + (image_name_large != null ? image_name_large.hashCode() : 0);
        result = 31 * result + (image_name_med != null ? image_name_med.hashCode() : 0);
        result = 31 * result + (image_name_small != null ? image_name_small.hashCode() : 0);
        result = 31 * result + (image_offset != null ? image_offset.hashCode() : 0);
        result = 31 * result + (image_vrad != null ? image_vrad.hashCode() : 0);
        result = 31 * result + (image_width != null ? image_width.hashCode() : 0);
        result = 31 * result + (is_dark != null ? is_dark.hashCode() : 0);
        result = 31 * result + (is_mandatory != null ? is_mandatory.hashCode() : 0);
        result = 31 * result + (is_published != null ? is_published.hashCode() : 0);
        result = 31 * result + (leaderboardRankType != null ? leaderboardRankType.hashCode() : 0);
        result = 31 * result + (lock_option != null ? lock_option.hashCode() : 0);
        result = 31 * result + (order != null ? order.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (visibility_filter_operator != null ? visibility_filter_operator.hashCode() : 0);
        result = 31 * result + (visibility_show != null ? visibility_show.hashCode() : 0);
        result = 31 * result + (visibility_tag_ids != null ? visibility_tag_ids.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (summary != null ? summary.hashCode() : 0);
        return result;
    }
}
