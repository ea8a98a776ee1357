/*
 * Flattens an ActivityItem into an Android Parcel and rebuilds it from one. Write and read handle
 * the fields in one fixed order, and the two must match exactly. Each object is preceded by an int
 * key from an IdentityCollection: an object met again in the same parcel is written as that key
 * alone and read back as the same instance. Nullable numbers and lists carry a leading int marker,
 * with -1 meaning null. Nested entities go through their own static write and read helpers with
 * the same IdentityCollection, so identity holds across the whole graph; a few Parcelable fields
 * use the platform's writeParcelable and readParcelable instead.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.responses.ConnectionResponse;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one ActivityItem as a Parcelable; getParcel returns the wrapped instance itself, not a
 * copy.
 */
public class ActivityItem$$Parcelable implements Parcelable, ParcelWrapper<ActivityItem> {

    /**
     * Set by the constructor, either from the caller's item or from the item that CREATOR rebuilt
     * through read.
     */
    private ActivityItem activityItem;

    public ActivityItem$$Parcelable(ActivityItem item) {
        activityItem = item;
    }

    @Override
    public int describeContents() {
        // Zero means the written contents include no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection scopes the keys to this single top-level write, and
        // createFromParcel starts its own fresh collection to match.
        write(activityItem, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes item and everything it references. A parent entity's write passes in its own
     * IdentityCollection, so a child shared with other parts of the graph is emitted in full only
     * once.
     */
    public static void write(ActivityItem item, Parcel parcel, int flags, IdentityCollection identity) {
        // getKey gives -1 when item has not yet been written into this parcel; any other value is
        // the key it was given earlier.
        int key = identity.getKey(item);
        if (key != -1) {
            // Back-reference: only the key goes out, and read returns the instance it already
            // rebuilt for that key instead of reading fields.
            parcel.writeInt(key);
        } else {
            // put registers item and returns its new key. The reader registers the rebuilt
            // instance under that same key, so later back-references resolve to it.
            parcel.writeInt(identity.put(item));
            // The boxed Boolean has three states: -1 for null, otherwise 1 followed by 1 or 0. For
            // example, false is written as the ints 1, 0.
            if (item.hasVotedOn == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(item.hasVotedOn ? 1 : 0);
            }
            parcel.writeString(item.actionTitle);
            parcel.writeInt(item.photo_verify);
            parcel.writeString(item.actionDescription);
            parcel.writeString(item.icon_name);
            parcel.writeInt(item.userLiked);
            // The same marker pattern is used for every nullable Long and Double below. 5L is
            // written as int 1 then long 5, and null as int -1 with no long after it, which is why
            // read checks the marker before calling readLong.
            if (item.totalFriendsCount == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(item.totalFriendsCount);
            }
            if (item.totalPeopleCount == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(item.totalPeopleCount);
            }
            parcel.writeString(item.task_count);
            parcel.writeString(item.image_name_large);
            parcel.writeString(item.activityId);
            parcel.writeString(item.image_name);
            // This is a primitive boolean, so there is no null marker, just 1 or 0.
            parcel.writeInt(item.bad_flagged_by_me ? 1 : 0);
            if (item.lastAlbumIdInStack == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(item.lastAlbumIdInStack);
            }
            if (item.rollingWindowStart == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(item.rollingWindowStart);
            }
            // Lists write their size in place of the 1 marker. -1 still means null, while 0 means
            // an empty list, which read restores as an empty ArrayList rather than null.
            if (item.connections == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(item.connections.size());
                for (ConnectionResponse response : item.connections) {
                    // Each connection is written through its own Parcelable implementation, which
                    // records the class name so readParcelable can find the matching CREATOR.
                    parcel.writeParcelable(response, flags);
                }
            }
            parcel.writeString(item.likes);
            if (item.longitude == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(item.longitude);
            }
            parcel.writeString(item.audience);
            // Elements of tag_ids may themselves be null, so each carries its own marker: [3L,
            // null] is written as 2, 1, 3, -1.
            if (item.tag_ids == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(item.tag_ids.size());
                for (Long tagId : item.tag_ids) {
                    if (tagId == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeLong(tagId);
                    }
                }
            }
            // This call shares the identity collection, so a DataSource or UserEntity already
            // written earlier in this item becomes a bare key here.
            ActivityItem$DataSource$$Parcelable.write(item.source_data, parcel, flags, identity);
            if (item.rollingWindowEnd == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(item.rollingWindowEnd);
            }
            // writeParcelable writes a null class name for a null value and readParcelable returns
            // null for it, so this field needs no extra marker.
            parcel.writeParcelable(item.coverMediaType, flags);
            if (item.totalAlbumsInStack == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(item.totalAlbumsInStack);
            }
            // object_id goes through ObjectID's own writeToParcel and CREATOR rather than
            // ActivityItem$ObjectID$$Parcelable.write. Its fields therefore follow ObjectID's
            // order, and it is not tracked in the IdentityCollection.
            parcel.writeParcelable(item.object_id, flags);
            // A user who also appears as source_data.user is serialized once: source_data comes
            // earlier in this order, so that copy goes out in full and the list entry becomes a
            // key.
            if (item.users == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(item.users.size());
                for (UserEntity userEntity : item.users) {
                    UserEntity$$Parcelable.write(userEntity, parcel, flags, identity);
                }
            }
            parcel.writeString(item.commentCount);
            parcel.writeString(item.cardSize);
            parcel.writeString(item.summary_icon_name);
            ActivityItem$LinkTo$$Parcelable.write(item.linkto, parcel, flags, identity);
            parcel.writeString(item.icon_path);
            parcel.writeString(item.icon_name_large);
            if (item.firstAlbumIdInStack == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(item.firstAlbumIdInStack);
            }
            parcel.writeString(item.source_model);
            if (item.albumTypeId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(item.albumTypeId);
            }
            if (item.user_tasks == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(item.user_tasks.size());
                for (Task task : item.user_tasks) {
                    Task$$Parcelable.write(task, parcel, flags, identity);
                }
            }
            if (item.tournamentAlbumId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(item.tournamentAlbumId);
            }
            parcel.writeString(item.rankType);
            parcel.writeString(item.icon_name_small);
            if (item.coverAssetId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(item.coverAssetId);
            }
            parcel.writeString(item.locationDescription);
            if (item.latitude == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(item.latitude);
            }
            parcel.writeString(item.showCategoryTasks);
            ActivityItem$Icon$$Parcelable.write(item.icon, parcel, flags, identity);
            parcel.writeParcelable(item.coverAttachedMediaType, flags);
            parcel.writeString(item.image_name_med);
            parcel.writeString(item.highlight);
            parcel.writeString(item.icon_name_med);
            parcel.writeString(item.timestamp);
            parcel.writeString(item.summary);
            parcel.writeString(item.hashKey);
            parcel.writeString(item.summaryIconPath);
            // Strings need no per-element marker because writeString and readString already carry
            // null.
            if (item.subTypes == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(item.subTypes.size());
                for (String subType : item.subTypes) {
                    parcel.writeString(subType);
                }
            }
            ActivityItem$RelatedObject$$Parcelable.write(item.related_object, parcel, flags, identity);
            if (item.task_type_id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(item.task_type_id);
            }
            parcel.writeString(item.image_path);
            parcel.writeString(item.user_env_id);
            if (item.voteCount == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(item.voteCount);
            }
            parcel.writeString(item.activityType);
            parcel.writeString(item.image_name_small);
            parcel.writeString(item.user);
            ActivityItem$TaskCategory$$Parcelable.write(item.task_category, parcel, flags, identity);
            parcel.writeString(item.video_id);
            // This is the last field. read must stop on the same field, because anything read past
            // it would belong to whatever follows in the parcel.
            parcel.writeString(item.attachedMediaUrl);
        }
    }

    @Override
    public ActivityItem getParcel() {
        return activityItem;
    }

    public static final Parcelable.Creator<ActivityItem$$Parcelable> CREATOR = new Parcelable.Creator<ActivityItem$$Parcelable>() {
        @Override
        public ActivityItem$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per top-level read mirrors the one used in writeToParcel,
            // so the keys in the parcel start from the same state.
            return new ActivityItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ActivityItem$$Parcelable[] newArray(int size) {
            return new ActivityItem$$Parcelable[size];
        }
    };

    /**
     * Rebuilds an ActivityItem by reading fields in exactly the order write emitted them. A parent
     * reader passes its own IdentityCollection, so shared instances come back as one object.
     */
    public static ActivityItem read(Parcel parcel, IdentityCollection identity) {
        int key = parcel.readInt();
        // A known key means this object was already rebuilt earlier in the parcel, so its
        // reference is returned without reading any fields.
        if (identity.containsKey(key)) {
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ActivityItem) identity.get(key);
        }
        // a reserved slot lets nested references back to this instance be detected as loops
        int reservation = identity.reserve();
        // The instance is created and registered before any field is read, so nested readers that
        // meet its key can refer to it.
        ActivityItem item = new ActivityItem();
        identity.put(reservation, item);
        // The marker is read first, and the 1 or 0 value is read only when the marker is not
        // negative, mirroring write.
        item.hasVotedOn = (parcel.readInt() < 0)
                ? null : parcel.readInt() == 1;
        item.actionTitle = parcel.readString();
        item.photo_verify = parcel.readInt();
        item.actionDescription = parcel.readString();
        item.icon_name = parcel.readString();
        item.userLiked = parcel.readInt();
        // The ternary keeps the stream in step: the marker readInt runs first, and readLong runs
        // only for a non-negative marker.
        item.totalFriendsCount = (parcel.readInt() < 0)
                ? null : parcel.readLong();
        item.totalPeopleCount = (parcel.readInt() < 0)
                ? null : parcel.readLong();
        item.task_count = parcel.readString();
        item.image_name_large = parcel.readString();
        item.activityId = parcel.readString();
        item.image_name = parcel.readString();
        item.bad_flagged_by_me = parcel.readInt() == 1;
        item.lastAlbumIdInStack = (parcel.readInt() < 0)
                ? null : parcel.readLong();
        item.rollingWindowStart = (parcel.readInt() < 0)
                ? null : parcel.readLong();
        // A negative count restores null; otherwise the list is presized to the count and filled
        // in the written order.
        int connectionCount = parcel.readInt();
        ArrayList<ConnectionResponse> connections;
        if (connectionCount < 0) {
            connections = null;
        } else {
            connections = new ArrayList<ConnectionResponse>(connectionCount);
            for (int index = 0; index < connectionCount; index++) {
                // ActivityItem$$Parcelable's class loader resolves the ConnectionResponse class
                // named in the parcel.
                ConnectionResponse response = (ConnectionResponse) parcel.readParcelable(ActivityItem$$Parcelable.class.getClassLoader());
                connections.add(response);
            }
        }
        item.connections = connections;
        item.likes = parcel.readString();
        item.longitude = (parcel.readInt() < 0)
                ? null : parcel.readDouble();
        item.audience = parcel.readString();
        int tagCount = parcel.readInt();
        ArrayList<Long> tagIds;
        if (tagCount < 0) {
            tagIds = null;
        } else {
            tagIds = new ArrayList<Long>(tagCount);
            for (int index = 0; index < tagCount; index++) {
                Long tagId;
                // Each element's own marker decides between null and reading a long, matching the
                // per-element write.
                tagId = (parcel.readInt() < 0)
                        ? null : parcel.readLong();
                tagIds.add(tagId);
            }
        }
        item.tag_ids = tagIds;
        // Using the same IdentityCollection means a DataSource met before comes back as the same
        // instance.
        item.source_data = ActivityItem$DataSource$$Parcelable.read(parcel, identity);
        item.rollingWindowEnd = (parcel.readInt() < 0)
                ? null : parcel.readLong();
        item.coverMediaType = (MediaType) parcel.readParcelable(ActivityItem$$Parcelable.class.getClassLoader());
        item.totalAlbumsInStack = (parcel.readInt() < 0)
                ? null : parcel.readLong();
        // Read through ObjectID's CREATOR, which matches the writeParcelable call on the write
        // side.
        item.object_id = (ActivityItem.ObjectID) parcel.readParcelable(ActivityItem$$Parcelable.class.getClassLoader());
        int userCount = parcel.readInt();
        ArrayList<UserEntity> users;
        if (userCount < 0) {
            users = null;
        } else {
            users = new ArrayList<UserEntity>(userCount);
            for (int index = 0; index < userCount; index++) {
                UserEntity userEntity;
                // Users are read with the shared identity, so a key pointing at source_data.user
                // returns that same object.
                userEntity = UserEntity$$Parcelable.read(parcel, identity);
                users.add(userEntity);
            }
        }
        item.users = users;
        item.commentCount = parcel.readString();
        item.cardSize = parcel.readString();
        item.summary_icon_name = parcel.readString();
        item.linkto = ActivityItem$LinkTo$$Parcelable.read(parcel, identity);
        item.icon_path = parcel.readString();
        item.icon_name_large = parcel.readString();
        item.firstAlbumIdInStack = (parcel.readInt() < 0)
                ? null : parcel.readLong();
        item.source_model = parcel.readString();
        item.albumTypeId = (parcel.readInt() < 0)
                ? null : parcel.readLong();
        int taskCount = parcel.readInt();
        ArrayList<Task> tasks;
        if (taskCount < 0) {
            tasks = null;
        } else {
            tasks = new ArrayList<Task>(taskCount);
            for (int index = 0; index < taskCount; index++) {
                Task task;
                task = Task$$Parcelable.read(parcel, identity);
                tasks.add(task);
            }
        }
        item.user_tasks = tasks;
        item.tournamentAlbumId = (parcel.readInt() < 0)
                ? null : parcel.readLong();
        item.rankType = parcel.readString();
        item.icon_name_small = parcel.readString();
        item.coverAssetId = (parcel.readInt() < 0)
                ? null : parcel.readLong();
        item.locationDescription = parcel.readString();
        item.latitude = (parcel.readInt() < 0)
                ? null : parcel.readDouble();
        item.showCategoryTasks = parcel.readString();
        item.icon = ActivityItem$Icon$$Parcelable.read(parcel, identity);
        item.coverAttachedMediaType = (MediaType) parcel.readParcelable(ActivityItem$$Parcelable.class.getClassLoader());
        item.image_name_med = parcel.readString();
        item.highlight = parcel.readString();
        item.icon_name_med = parcel.readString();
        item.timestamp = parcel.readString();
        item.summary = parcel.readString();
        item.hashKey = parcel.readString();
        item.summaryIconPath = parcel.readString();
        int subTypeCount = parcel.readInt();
        ArrayList<String> subTypes;
        if (subTypeCount < 0) {
            subTypes = null;
        } else {
            subTypes = new ArrayList<String>(subTypeCount);
            for (int index = 0; index < subTypeCount; index++) {
                String subType;
                subType = parcel.readString();
                subTypes.add(subType);
            }
        }
        item.subTypes = subTypes;
        item.related_object = ActivityItem$RelatedObject$$Parcelable.read(parcel, identity);
        item.task_type_id = (parcel.readInt() < 0)
                ? null : parcel.readLong();
        item.image_path = parcel.readString();
        item.user_env_id = parcel.readString();
        item.voteCount = (parcel.readInt() < 0)
                ? null : parcel.readLong();
        item.activityType = parcel.readString();
        item.image_name_small = parcel.readString();
        item.user = parcel.readString();
        item.task_category = ActivityItem$TaskCategory$$Parcelable.read(parcel, identity);
        item.video_id = parcel.readString();
        item.attachedMediaUrl = parcel.readString();
        // Registers the finished item under the key read at the start, so later back-references in
        // the same parcel return this instance.
        identity.put(key, item);
        return item;
    }
}
