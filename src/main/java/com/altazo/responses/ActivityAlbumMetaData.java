/*
 * Holds the metadata of an activity album entry as a mutable data object that can be passed
 * between Android components as a Parcelable and compared by value. Most getters pass the stored
 * field through a base class internalGet helper, while a few return the field as stored. Parceling
 * writes the base class state first and then every field in a fixed order. The protected Parcel
 * constructor reads them back in exactly that order, so the two methods must always change
 * together. getObjectId also decodes the object_id string as JSON using the shared Gson instance.
 */
package com.altazo.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.entities.ActivityItem.LinkTo;
import com.belredex.allysian.data.entities.ActivityItem.ObjectID;
import com.belredex.allysian.data.entities.ActivityItem.RelatedObject;
import com.belredex.allysian.data.entities.Task;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.AltazoDataObject;
import com.altazo.sdk.helpers.LogCat;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ActivityAlbumMetaData extends AltazoDataObject implements Parcelable {

    private static final long serialVersionUID = -8479927668206158506L;

    protected String action_title;
    protected String activity_id;
    protected Integer audience;
    protected String card_size;
    protected String hashkey;
    /**
     * Unlike the other fields, this one is parceled by wrapping it with Parceler, and
     * related_object is handled the same way.
     */
    protected LinkTo linkto;
    /**
     * Stored as raw text and decoded only when getObjectId is called.
     */
    protected String object_id; //json object
    protected Integer photo_verify;
    protected String rankType;
    protected RelatedObject related_object;
    protected Boolean show_category_tasks;
    protected String source_id;
    protected String source_model;
    protected String source_type_id;
    protected List<Long> tag_ids;
    protected Integer task_count;
    protected Long task_type_id;
    protected String timestamp;
    protected Long user_id;
    protected List<Task> user_tasks;
    protected String video_id;
    protected Long tournament_album_id;

    public ActivityAlbumMetaData() {
    }

    /**
     * Copies each field by reference after the base class copy, so the new object shares the same
     * LinkTo, RelatedObject and List instances with obj. For example, adding a Task to
     * obj.getUser_tasks() also shows up in the copy. obj must not be null, because its fields are
     * read directly.
     */
    public ActivityAlbumMetaData(ActivityAlbumMetaData obj) {
        super(obj);
        this.action_title = obj.action_title;
        this.activity_id = obj.activity_id;
        this.audience = obj.audience;
        this.card_size = obj.card_size;
        this.hashkey = obj.hashkey;
        this.linkto = obj.linkto;
        this.object_id = obj.object_id;
        this.photo_verify = obj.photo_verify;
        this.rankType = obj.rankType;
        this.related_object = obj.related_object;
        this.show_category_tasks = obj.show_category_tasks;
        this.source_id = obj.source_id;
        this.source_model = obj.source_model;
        this.source_type_id = obj.source_type_id;
        this.tag_ids = obj.tag_ids;
        this.task_count = obj.task_count;
        this.task_type_id = obj.task_type_id;
        this.timestamp = obj.timestamp;
        this.user_id = obj.user_id;
        this.user_tasks = obj.user_tasks;
        this.video_id = obj.video_id;
        this.tournament_album_id = obj.tournament_album_id;
    }


    /**
     * Prints every field, quoting the String ones, then appends the base class's own toString
     * after the closing brace.
     */
    @Override
    public String toString() {
        return "ActivityAlbumMetaData{" +
                "action_title='" + action_title + '\'' +
                ", activity_id='" + activity_id + '\'' +
                ", audience=" + audience +
                ", card_size='" + card_size + '\'' +
                ", hashkey='" + hashkey + '\'' +
                ", linkto=" + linkto +
                ", object_id='" + object_id + '\'' +
                ", photo_verify=" + photo_verify +
                ", rankType='" + rankType + '\'' +
                ", related_object=" + related_object +
                ", show_category_tasks=" + show_category_tasks +
                ", source_id='" + source_id + '\'' +
                ", source_model='" + source_model + '\'' +
                ", source_type_id='" + source_type_id + '\'' +
                ", tag_ids=" + tag_ids +
                ", task_count=" + task_count +
                ", task_type_id=" + task_type_id +
                ", timestamp='" + timestamp + '\'' +
                ", user_id=" + user_id +
                ", user_tasks=" + user_tasks +
                ", video_id='" + video_id + '\'' +
                ", tournament_album_id=" + tournament_album_id +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class state goes first, and the Parcel constructor calls super(in) first for
        // the same reason. A Parcel is read by position with no field names, so any mismatch
        // shifts every later value.
        super.writeToParcel(dest, flags);
        dest.writeString(this.action_title);
        dest.writeString(this.activity_id);
        // writeValue is used for the boxed Integer, Long and Boolean fields because it records a
        // type tag, so a null field survives the round trip.
        dest.writeValue(this.audience);
        dest.writeString(this.card_size);
        dest.writeString(this.hashkey);
        // Parcels.wrap turns the LinkTo into a Parcelable so writeParcelable can take it; the
        // reader undoes this with Parcels.unwrap.
        dest.writeParcelable(Parcels.wrap(this.linkto), flags);
        dest.writeString(this.object_id);
        dest.writeValue(this.photo_verify);
        dest.writeString(this.rankType);
        dest.writeParcelable(Parcels.wrap(this.related_object), flags);
        dest.writeValue(this.show_category_tasks);
        dest.writeString(this.source_id);
        dest.writeString(this.source_model);
        dest.writeString(this.source_type_id);
        // Each element goes through Parcel's generic value encoding, and the reader fills the list
        // using the Long class loader.
        dest.writeList(this.tag_ids);
        dest.writeValue(this.task_count);
        dest.writeValue(this.task_type_id);
        dest.writeString(this.timestamp);
        dest.writeValue(this.user_id);
        dest.writeList(this.user_tasks);
        dest.writeString(this.video_id);
        dest.writeValue(this.tournament_album_id);
    }

    /**
     * Rebuilds an object from a Parcel filled by writeToParcel, and each read must sit at the same
     * position as its write. For example, swapping card_size and hashkey in only one of the two
     * methods would put each value into the other field without any error.
     */
    protected ActivityAlbumMetaData(Parcel in) {
        super(in);
        this.action_title = in.readString();
        this.activity_id = in.readString();
        // The cast matches the boxed type that writeValue wrote, and a null written there comes
        // back as null.
        this.audience = (Integer) in.readValue(Integer.class.getClassLoader());
        this.card_size = in.readString();
        this.hashkey = in.readString();
        this.linkto = Parcels.unwrap(in.readParcelable(LinkTo.class.getClassLoader()));
        this.object_id = in.readString();
        this.photo_verify = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rankType = in.readString();
        this.related_object = Parcels.unwrap(in.readParcelable(RelatedObject.class.getClassLoader()));
        this.show_category_tasks = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.source_id = in.readString();
        this.source_model = in.readString();
        this.source_type_id = in.readString();
        // A fresh ArrayList is created before readList fills it, so after unparceling tag_ids is a
        // non-null list, and user_tasks below is built the same way.
        this.tag_ids = new ArrayList<>();
        in.readList(this.tag_ids, Long.class.getClassLoader());
        this.task_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.task_type_id = (Long) in.readValue(Long.class.getClassLoader());
        this.timestamp = in.readString();
        this.user_id = (Long) in.readValue(Long.class.getClassLoader());
        this.user_tasks = new ArrayList<>();
        in.readList(this.user_tasks, Task.class.getClassLoader());
        this.video_id = in.readString();
        this.tournament_album_id = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to recreate instances. createFromParcel delegates to
     * the protected Parcel constructor, and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<ActivityAlbumMetaData> CREATOR = new Parcelable.Creator<ActivityAlbumMetaData>() {
        @Override
        public ActivityAlbumMetaData createFromParcel(Parcel source) {
            return new ActivityAlbumMetaData(source);
        }

        @Override
        public ActivityAlbumMetaData[] newArray(int size) {
            return new ActivityAlbumMetaData[size];
        }
    };

    /**
     * Two objects are equal only when they have the exact same runtime class, the base class
     * equals agrees, and every field matches. Two nulls count as equal, and null never equals a
     * value. Lists are compared with List.equals, so both order and elements matter: tag_ids [1,
     * 2] differs from [2, 1]. Any new field has to be added here and in hashCode together.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ActivityAlbumMetaData that = (ActivityAlbumMetaData) o;

        if (action_title != null ? !action_title.equals(that.action_title) : that.action_title != null)
            return false;
        if (activity_id != null ? !activity_id.equals(that.activity_id) : that.activity_id != null)
            return false;
        if (audience != null ? !audience.equals(that.audience) : that.audience != null)
            return false;
        if (card_size != null ? !card_size.equals(that.card_size) : that.card_size != null)
            return false;
        if (hashkey != null ? !hashkey.equals(that.hashkey) : that.hashkey != null)
            return false;
        if (linkto != null ? !linkto.equals(that.linkto) : that.linkto != null)
            return false;
        if (object_id != null ? !object_id.equals(that.object_id) : that.object_id != null)
            return false;
        if (photo_verify != null ? !photo_verify.equals(that.photo_verify) : that.photo_verify != null)
            return false;
        if (rankType != null ? !rankType.equals(that.rankType) : that.rankType != null)
            return false;
        if (related_object != null ? !related_object.equals(that.related_object) : that.related_object != null)
            return false;
        if (show_category_tasks != null ? !show_category_tasks.equals(that.show_category_tasks) : that.show_category_tasks != null)
            return false;
        if (source_id != null ? !source_id.equals(that.source_id) : that.source_id != null)
            return false;
        if (source_model != null ? !source_model.equals(that.source_model) : that.source_model != null)
            return false;
        if (source_type_id != null ? !source_type_id.equals(that.source_type_id) : that.source_type_id != null)
            return false;
        if (tag_ids != null ? !tag_ids.equals(that.tag_ids) : that.tag_ids != null)
            return false;
        if (task_count != null ? !task_count.equals(that.task_count) : that.task_count != null)
            return false;
        if (task_type_id != null ? !task_type_id.equals(that.task_type_id) : that.task_type_id != null)
            return false;
        if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null)
            return false;
        if (user_id != null ? !user_id.equals(that.user_id) : that.user_id != null)
            return false;
        if (user_tasks != null ? !user_tasks.equals(that.user_tasks) : that.user_tasks != null)
            return false;
        if (video_id != null ? !video_id.equals(that.video_id) : that.video_id != null)
            return false;
        return tournament_album_id != null ? tournament_album_id.equals(that.tournament_album_id) : that.tournament_album_id == null;

    }

    /**
     * Folds the base hash and then each field in declaration order as result = 31 * result +
     * fieldHash, using 0 for null. It uses the same fields as equals, so equal objects hash alike.
     * For example, with a base hash of 1 and action_title "a" (hash 97), the first step gives 31 +
     * 97 = 128. Each later null field only multiplies by 31, and int overflow wraps around.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (action_title != null ? action_title.hashCode() : 0);
        result = 31 * result + (activity_id != null ? activity_id.hashCode() : 0);
        result = 31 * result + (audience != null ? audience.hashCode() : 0);
        result = 31 * result + (card_size != null ? card_size.hashCode() : 0);
        result = 31 * result + (hashkey != null ? hashkey.hashCode() : 0);
        result = 31 * result + (linkto != null ? linkto.hashCode() : 0);
        result = 31 * result + (object_id != null ? object_id.hashCode() : 0);
        result = 31 * result + (photo_verify != null ? photo_verify.hashCode() : 0);
        result = 31 * result + (rankType != null ? rankType.hashCode() : 0);
        result = 31 * result + (related_object != null ? related_object.hashCode() : 0);
        result = 31 * result + (show_category_tasks != null ? show_category_tasks.hashCode() : 0);
        result = 31 * result + (source_id != null ? source_id.hashCode() : 0);
        result = 31 * result + (source_model != null ? source_model.hashCode() : 0);
        result = 31 * result + (source_type_id != null ? source_type_id.hashCode() : 0);
        result = 31 * result + (tag_ids != null ? tag_ids.hashCode() : 0);
        result = 31 * result + (task_count != null ? task_count.hashCode() : 0);
        result = 31 * result + (task_type_id != null ? task_type_id.hashCode() : 0);
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + (user_id != null ? user_id.hashCode() : 0);
        result = 31 * result + (user_tasks != null ? user_tasks.hashCode() : 0);
        result = 31 * result + (video_id != null ? video_id.hashCode() : 0);
        result = 31 * result + (tournament_album_id != null ? tournament_album_id.hashCode() : 0);
        return result;
    }

    /**
     * Like most getters here, this hands the raw field to the base class helper instead of
     * returning it directly.
     */
    public String getAction_title() {
        return internalGetString(action_title);
    }

    public void setAction_title(String action_title) {
        this.action_title = action_title;
    }

    public String getActivity_id() {
        return internalGetString(activity_id);
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public Integer getAudience() {
        return internalGetInteger(audience);
    }

    public void setAudience(Integer audience) {
        this.audience = audience;
    }

    public String getCard_size() {
        return internalGetString(card_size);
    }

    public void setCard_size(String card_size) {
        this.card_size = card_size;
    }

    public String getHashkey() {
        return internalGetString(hashkey);
    }

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }

    /**
     * Returns the stored reference itself without going through a helper, so it can be null, and
     * changes made to the object affect this instance.
     */
    public LinkTo getLinkto() {
        return linkto;
    }

    public void setLinkto(LinkTo linkto) {
        this.linkto = linkto;
    }

    /**
     * Decodes the raw object_id text into a new ObjectID on every call, so changes to the result
     * are not stored back. A parse failure of any kind is logged and yields null. Gson also
     * returns null when object_id itself is null.
     */
    public ObjectID getObjectId() {
        try {
            return Altazo.getInstance().getGson().fromJson(object_id, ObjectID.class);
        } catch (Exception e) {
            LogCat.e(ActivityAlbumMetaData.class.getSimpleName(), "Failed to parse object_id to ObjectID class", e);
        }
        return null;
    }

    public String getObject_id() {
        return internalGetString(object_id);
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public Integer getPhoto_verify() {
        return internalGetInteger(photo_verify);
    }

    public void setPhoto_verify(Integer photo_verify) {
        this.photo_verify = photo_verify;
    }

    public String getRankType() {
        return internalGetString(rankType);
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public RelatedObject getRelated_object() {
        return related_object;
    }

    public void setRelated_object(RelatedObject related_object) {
        this.related_object = related_object;
    }

    public Boolean getShow_category_tasks() {
        return internalGetBoolean(show_category_tasks);
    }

    public void setShow_category_tasks(Boolean show_category_tasks) {
        this.show_category_tasks = show_category_tasks;
    }

    public String getSource_id() {
        return internalGetString(source_id);
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    /**
     * Unlike the other String getters, this returns the field as stored, without the base class
     * helper.
     */
    public String getSource_model() {
        return source_model;
    }

    public void setSource_model(String source_model) {
        this.source_model = source_model;
    }

    public String getSource_type_id() {
        return internalGetString(source_type_id);
    }

    public void setSource_type_id(String source_type_id) {
        this.source_type_id = source_type_id;
    }

    public List<Long> getTag_ids() {
        return internalGetList(tag_ids);
    }

    public void setTag_ids(List<Long> tag_ids) {
        // Stores the caller's list without copying, so the caller's later edits show up here and
        // in parceling, equals and hashCode.
        this.tag_ids = tag_ids;
    }

    public Integer getTask_count() {
        return internalGetInteger(task_count);
    }

    public void setTask_count(Integer task_count) {
        this.task_count = task_count;
    }

    public Long getTask_type_id() {
        return internalGetLong(task_type_id);
    }

    public void setTask_type_id(Long task_type_id) {
        this.task_type_id = task_type_id;
    }

    public String getTimestamp() {
        return internalGetString(timestamp);
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Long getUser_id() {
        return internalGetLong(user_id);
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }


    /**
     * Returns the stored list itself, so adding to it changes this object's state and what gets
     * parceled and compared.
     */
    public List<Task> getUser_tasks() {
        return user_tasks;
    }

    public void setUser_tasks(List<Task> user_tasks) {
        this.user_tasks = user_tasks;
    }

    public String getVideo_id() {
        return internalGetString(video_id);
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    /**
     * Passes -1L as a second argument to the helper, which the user_id and task_type_id getters do
     * not do.
     */
    public Long getTournament_album_id() {
        return internalGetLong(tournament_album_id, -1L);
    }

    public void setTournament_album_id(Long tournament_album_id) {
        this.tournament_album_id = tournament_album_id;
    }
}
