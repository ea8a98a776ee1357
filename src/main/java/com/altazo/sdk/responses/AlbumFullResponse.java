/*
 * Extends an album response with approval status, related lists, permissions, membership flags and
 * counters, and moves it by Java serialization or Parcel. writeToParcel appends these fields after
 * AlbumResponse's, and the Parcel constructor must read them back in the same sequence: the
 * approval ordinal, seven typed lists, three nested Parcelables, then three Booleans and eight
 * Longs through readValue. Getters never return fields directly; each passes its field through a
 * typed helper chosen per field. The like flag used by hasLiked is a field declared in an ancestor
 * class.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.Permissions;
import com.altazo.sdk.enums.ApprovalStatus;

import java.io.Serializable;
import java.util.List;

public class AlbumFullResponse extends AlbumResponse implements Serializable, Parcelable {
    /**
     * Pinned so that Java-serialized albums stay loadable across builds. If compatible fields are
     * added without changing this value, older data still loads and the new fields keep their
     * default values.
     */
    private static final long serialVersionUID = 4233795581721440970L;

    public static final Parcelable.Creator<AlbumFullResponse> CREATOR = new Parcelable.Creator<AlbumFullResponse>() {
        @Override
        public AlbumFullResponse createFromParcel(Parcel in) {
            return new AlbumFullResponse(in);
        }

        @Override
        public AlbumFullResponse[] newArray(int size) {
            return new AlbumFullResponse[size];
        }
    };

    /**
     * Kept as the enum; in the parcel it becomes its ordinal, with -1 standing for null.
     */
    protected ApprovalStatus approvalStatus;
    /**
     * None of the lists is initialized, so each stays null on a fresh instance until filled. The
     * getters pass them through internalGetList.
     */
    protected List<AudienceResponse> audiences;
    protected List<CategoryResponse> categories;
    protected List<NoteFullResponse> comments;
    protected List<LikeResponse> likes;
    protected List<AssetResponse> assets;
    protected List<ConnectionResponse> connections;
    protected List<ConnectionGroupShortResponse> connectionGroups;
    protected CompletableActionResponse completableAction;
    /**
     * Two separate Permissions objects, each parceled as a nested Parcelable and read back with
     * Permissions' class loader.
     */
    protected Permissions userPermissions;
    protected Permissions publicPermissions;
    /**
     * Boxed Booleans, so an absent value can stay null instead of becoming false; writeValue and
     * readValue preserve that null.
     */
    protected Boolean albumAdmin;
    protected Boolean albumMember;
    protected Boolean pendingAlbumMember;
    /**
     * Boxed Longs, for the same reason. Their getters use three different helpers:
     * internalGetCount for sharedCount, totalFriendsCount and totalPeopleCount,
     * internalGetTimestamp for the rolling window bounds, and internalGetLong for the three stack
     * fields.
     */
    protected Long sharedCount;
    protected Long rollingWindowStart;
    protected Long rollingWindowEnd;
    protected Long totalFriendsCount;
    protected Long totalPeopleCount;
    protected Long totalAlbumsInStack;
    protected Long firstAlbumIdInStack;
    protected Long lastAlbumIdInStack;

    public AlbumFullResponse() {
        super();
    }

    /**
     * Shallow copy made after the superclass copy. The seven lists and the nested Permissions and
     * action objects are shared with the source, so mutating one of them through either object
     * affects both.
     */
    public AlbumFullResponse(AlbumFullResponse from) {
        super(from);
        approvalStatus = from.approvalStatus;
        audiences = from.audiences;
        categories = from.categories;
        comments = from.comments;
        likes = from.likes;
        assets = from.assets;
        connections = from.connections;
        connectionGroups = from.connectionGroups;
        completableAction = from.completableAction;
        userPermissions = from.userPermissions;
        publicPermissions = from.publicPermissions;
        albumAdmin = from.albumAdmin;
        albumMember = from.albumMember;
        pendingAlbumMember = from.pendingAlbumMember;
        sharedCount = from.sharedCount;
        rollingWindowStart = from.rollingWindowStart;
        rollingWindowEnd = from.rollingWindowEnd;
        totalFriendsCount = from.totalFriendsCount;
        totalPeopleCount = from.totalPeopleCount;
        totalAlbumsInStack = from.totalAlbumsInStack;
        firstAlbumIdInStack = from.firstAlbumIdInStack;
        lastAlbumIdInStack = from.lastAlbumIdInStack;
    }

    protected AlbumFullResponse(Parcel in) {
        super(in);
        // Decodes the ordinal that writeToParcel wrote: -1 gives null, and any other value indexes
        // ApprovalStatus.values(), so 0 gives the first constant. An ordinal past the end of the
        // current enum throws ArrayIndexOutOfBoundsException.
        int tmpApprovalStatus = in.readInt();
        approvalStatus = tmpApprovalStatus == -1 ? null : ApprovalStatus.values()[tmpApprovalStatus];
        // Each list is rebuilt with its element type's CREATOR, so elements come back as exactly
        // that class. A list written as null reads back as null, not as an empty list.
        audiences = in.createTypedArrayList(AudienceResponse.CREATOR);
        categories = in.createTypedArrayList(CategoryResponse.CREATOR);
        comments = in.createTypedArrayList(NoteFullResponse.CREATOR);
        likes = in.createTypedArrayList(LikeResponse.CREATOR);
        assets = in.createTypedArrayList(AssetResponse.CREATOR);
        connections = in.createTypedArrayList(ConnectionResponse.CREATOR);
        connectionGroups = in.createTypedArrayList(ConnectionGroupShortResponse.CREATOR);
        // readParcelable restores the concrete class that writeParcelable recorded, so a subclass
        // instance written here is recreated as that subclass. Each of these three objects may
        // also be null.
        completableAction = in.readParcelable(CompletableActionResponse.class.getClassLoader());
        userPermissions = in.readParcelable(Permissions.class.getClassLoader());
        publicPermissions = in.readParcelable(Permissions.class.getClassLoader());
        // readValue returns Object, and these casts hold only because writeToParcel wrote these
        // exact boxed types in this order. A null that was written comes back as null.
        albumAdmin = (Boolean) in.readValue(Boolean.class.getClassLoader());
        albumMember = (Boolean) in.readValue(Boolean.class.getClassLoader());
        pendingAlbumMember = (Boolean) in.readValue(Boolean.class.getClassLoader());
        sharedCount = (Long) in.readValue(Long.class.getClassLoader());
        rollingWindowStart = (Long) in.readValue(Long.class.getClassLoader());
        rollingWindowEnd = (Long) in.readValue(Long.class.getClassLoader());
        totalFriendsCount = (Long) in.readValue(Long.class.getClassLoader());
        totalPeopleCount = (Long) in.readValue(Long.class.getClassLoader());
        totalAlbumsInStack = (Long) in.readValue(Long.class.getClassLoader());
        firstAlbumIdInStack = (Long) in.readValue(Long.class.getClassLoader());
        lastAlbumIdInStack = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Fields are written in the order the Parcel constructor reads them. A new field must be
        // added at the same position in both places, or every later field is read from the wrong
        // bytes.
        dest.writeInt(approvalStatus == null ? -1 : approvalStatus.ordinal());
        dest.writeTypedList(audiences);
        dest.writeTypedList(categories);
        dest.writeTypedList(comments);
        dest.writeTypedList(likes);
        dest.writeTypedList(assets);
        dest.writeTypedList(connections);
        dest.writeTypedList(connectionGroups);
        // flags are passed on, so the nested objects see the same write context as this object.
        dest.writeParcelable(completableAction, flags);
        dest.writeParcelable(userPermissions, flags);
        dest.writeParcelable(publicPermissions, flags);
        dest.writeValue(albumAdmin);
        dest.writeValue(albumMember);
        dest.writeValue(pendingAlbumMember);
        dest.writeValue(sharedCount);
        dest.writeValue(rollingWindowStart);
        dest.writeValue(rollingWindowEnd);
        dest.writeValue(totalFriendsCount);
        dest.writeValue(totalPeopleCount);
        dest.writeValue(totalAlbumsInStack);
        dest.writeValue(firstAlbumIdInStack);
        dest.writeValue(lastAlbumIdInStack);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means an AlbumFullResponse never equals a plain AlbumResponse with
        // matching shared fields. The parent comparison runs before any field here is checked.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AlbumFullResponse that = (AlbumFullResponse) o;

        if (approvalStatus != null ? !approvalStatus.equals(that.approvalStatus) : that.approvalStatus != null) return false;
        // List fields are compared element by element in order, so the same comments or likes in a
        // different order make two albums unequal.
        if (audiences != null ? !audiences.equals(that.audiences) : that.audiences != null) return false;
        if (categories != null ? !categories.equals(that.categories) : that.categories != null) return false;
        if (comments != null ? !comments.equals(that.comments) : that.comments != null) return false;
        if (likes != null ? !likes.equals(that.likes) : that.likes != null) return false;
        if (assets != null ? !assets.equals(that.assets) : that.assets != null) return false;
        if (connections != null ? !connections.equals(that.connections) : that.connections != null) return false;
        if (connectionGroups != null ? !connectionGroups.equals(that.connectionGroups) : that.connectionGroups != null) return false;
        if (completableAction != null ? !completableAction.equals(that.completableAction) : that.completableAction != null) return false;
        if (userPermissions != null ? !userPermissions.equals(that.userPermissions) : that.userPermissions != null) return false;
        if (publicPermissions != null ? !publicPermissions.equals(that.publicPermissions) : that.publicPermissions != null) return false;
        if (albumAdmin != null ? !albumAdmin.equals(that.albumAdmin) : that.albumAdmin != null) return false;
        if (albumMember != null ? !albumMember.equals(that.albumMember) : that.albumMember != null) return false;
        if (pendingAlbumMember != null ? !pendingAlbumMember.equals(that.pendingAlbumMember) : that.pendingAlbumMember != null) return false;
        if (sharedCount != null ? !sharedCount.equals(that.sharedCount) : that.sharedCount != null) return false;
        if (rollingWindowStart != null ? !rollingWindowStart.equals(that.rollingWindowStart) : that.rollingWindowStart != null) return false;
        if (rollingWindowEnd != null ? !rollingWindowEnd.equals(that.rollingWindowEnd) : that.rollingWindowEnd != null) return false;
        if (totalFriendsCount != null ? !totalFriendsCount.equals(that.totalFriendsCount) : that.totalFriendsCount != null) return false;
        if (totalPeopleCount != null ? !totalPeopleCount.equals(that.totalPeopleCount) : that.totalPeopleCount != null) return false;
        if (totalAlbumsInStack != null ? !totalAlbumsInStack.equals(that.totalAlbumsInStack) : that.totalAlbumsInStack != null) return false;
        if (firstAlbumIdInStack != null ? !firstAlbumIdInStack.equals(that.firstAlbumIdInStack) : that.firstAlbumIdInStack != null) return false;
        return lastAlbumIdInStack != null ? lastAlbumIdInStack.equals(that.lastAlbumIdInStack) : that.lastAlbumIdInStack == null;
    }

    @Override
    public int hashCode() {
        // Folds twenty-two fields into the superclass hash with multiplier 31, the same field set
        // that equals checks. Integer overflow simply wraps around, which does no harm for a hash.
        int result = super.hashCode();
        result = 31 * result + (approvalStatus != null ? approvalStatus.hashCode() : 0);
        result = 31 * result + (audiences != null ? audiences.hashCode() : 0);
        result = 31 * result + (categories != null ? categories.hashCode() : 0);
        result = 31 * result + (comments != null ? comments.hashCode() : 0);
        result = 31 * result + (likes != null ? likes.hashCode() : 0);
        result = 31 * result + (assets != null ? assets.hashCode() : 0);
        result = 31 * result + (connections != null ? connections.hashCode() : 0);
        result = 31 * result + (connectionGroups != null ? connectionGroups.hashCode() : 0);
        result = 31 * result + (completableAction != null ? completableAction.hashCode() : 0);
        result = 31 * result + (userPermissions != null ? userPermissions.hashCode() : 0);
        result = 31 * result + (publicPermissions != null ? publicPermissions.hashCode() : 0);
        result = 31 * result + (albumAdmin != null ? albumAdmin.hashCode() : 0);
        result = 31 * result + (albumMember != null ? albumMember.hashCode() : 0);
        result = 31 * result + (pendingAlbumMember != null ? pendingAlbumMember.hashCode() : 0);
        result = 31 * result + (sharedCount != null ? sharedCount.hashCode() : 0);
        result = 31 * result + (rollingWindowStart != null ? rollingWindowStart.hashCode() : 0);
        result = 31 * result + (rollingWindowEnd != null ? rollingWindowEnd.hashCode() : 0);
        result = 31 * result + (totalFriendsCount != null ? totalFriendsCount.hashCode() : 0);
        result = 31 * result + (totalPeopleCount != null ? totalPeopleCount.hashCode() : 0);
        result = 31 * result + (totalAlbumsInStack != null ? totalAlbumsInStack.hashCode() : 0);
        result = 31 * result + (firstAlbumIdInStack != null ? firstAlbumIdInStack.hashCode() : 0);
        result = 31 * result + (lastAlbumIdInStack != null ? lastAlbumIdInStack.hashCode() : 0);
        return result;
    }

    public ApprovalStatus getApprovalStatus() {
        return internalGetEnum(approvalStatus, ApprovalStatus.NULL);
    }

    public List<AudienceResponse> getAudiences() {
        return internalGetList(audiences);
    }

    public List<CategoryResponse> getCategories() {
        return internalGetList(categories);
    }

    public List<NoteFullResponse> getComments() {
        return internalGetList(comments);
    }

    public List<LikeResponse> getLikes() {
        return internalGetList(likes);
    }

    public List<AssetResponse> getAssets() {
        return internalGetList(assets);
    }

    public List<ConnectionResponse> getConnections() {
        return internalGetList(connections);
    }

    public List<ConnectionGroupShortResponse> getConnectionGroups() {
        return internalGetList(connectionGroups);
    }

    public CompletableActionResponse getCompletableAction() {
        return internalGetCustomObj(completableAction, CompletableActionResponse.class);
    }

    /**
     * Among this class's own fields, only completableAction and albumMember have setters; the
     * others change only through construction, copying or parceling.
     */
    public void setCompletableAction(CompletableActionResponse completableAction) {
        this.completableAction = completableAction;
    }

    public Permissions getUserPermissions() {
        return internalGetCustomObj(userPermissions, Permissions.class);
    }

    public Permissions getPublicPermissions() {
        return internalGetCustomObj(publicPermissions, Permissions.class);
    }

    /**
     * Uses an is prefix but returns the boxed Boolean produced by internalGetBoolean.
     */
    public Boolean isAlbumAdmin() {
        return internalGetBoolean(albumAdmin);
    }

    public Boolean isAlbumMember() {
        return internalGetBoolean(albumMember);
    }

    public void setAlbumMember(Boolean albumMember) {
        this.albumMember = albumMember;
    }

    public Boolean isPendingAlbumMember() {
        return internalGetBoolean(pendingAlbumMember);
    }

    public Long getSharedCount() {
        return internalGetCount(sharedCount);
    }

    /**
     * Both bounds of the rolling window go through internalGetTimestamp, unlike the other Long
     * fields, so anything that helper does applies to these two alone.
     */
    public Long getRollingWindowStart() {
        return internalGetTimestamp(rollingWindowStart);
    }

    public Long getRollingWindowEnd() {
        return internalGetTimestamp(rollingWindowEnd);
    }

    public Long getTotalFriendsCount() {
        return internalGetCount(totalFriendsCount);
    }

    public Long getTotalPeopleCount() {
        return internalGetCount(totalPeopleCount);
    }

    /**
     * The stack size and the first and last album ids use internalGetLong, while the friend and
     * people totals use internalGetCount, even though all of these are plain Longs here.
     */
    public Long getTotalAlbumsInStack() {
        return internalGetLong(totalAlbumsInStack);
    }

    public Long getFirstAlbumIdInStack() {
        return internalGetLong(firstAlbumIdInStack);
    }

    public Long getLastAlbumIdInStack() {
        return internalGetLong(lastAlbumIdInStack);
    }

    /**
     * Reads liked, a field inherited from an ancestor because this class declares no such field;
     * setHasLiked writes that same field.
     */
    public Boolean hasLiked() {
        return internalGetBoolean(liked);
    }

    public void setHasLiked(Boolean hasLiked) {
        this.liked = hasLiked;
    }
}
