/*
 * Extends the pathing request with a computed route: a list of path nodes and a list of
 * directions, each with its own count field. Parceling writes the parent's fields first and then
 * path, pathCount, directions and directionCount, and the Parcel constructor reads them back in
 * that same order. The equals and hashCode methods start from the parent's result and then fold in
 * these four fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFMessageOutputStream;
import com.altazo.playfield.networkcore.support.wifi.WrappedAddress;

import java.util.List;

/**
 * A pathing response object
 */
public class PathingResponse extends PathingRequest {

    private static final long serialVersionUID = -4593200027383415108L;

    /**
     * The setters store each list and its count independently, so nothing here keeps
     * directionCount equal to directions.size().
     */
    protected List<DirectionResponse> directions;
    protected Integer directionCount;

    protected List<NodeRequest> path;
    protected Integer pathCount;

    /**
     * Only references are assigned, so the copy and the original share the same path and
     * directions lists, and a change to one list's contents shows in both.
     */
    public PathingResponse(PathingResponse other) {
        super(other);

        this.path = other.path;
        this.pathCount = other.pathCount;

        this.directions = other.directions;
        this.directionCount = other.directionCount;
    }

    /**
     * Leaves path, pathCount, directions and directionCount null.
     */
    public PathingResponse() {
    }

    /**
     * The parent constructor must read its fields first, and the four reads below must match the
     * write order in writeToParcel; any reordering makes later reads take the wrong bytes.
     */
    protected PathingResponse(Parcel in) {
        super(in);
        this.path = in.createTypedArrayList(NodeRequest.CREATOR);
        // readValue pairs with writeValue, which records a null Integer as well as a number, so a
        // null count survives the round trip.
        this.pathCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.directions = in.createTypedArrayList(DirectionResponse.CREATOR);
        this.directionCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go into the parcel first, matching the Parcel constructor, which
        // calls super(in) before its own reads.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(path);
        dest.writeValue(pathCount);
        dest.writeTypedList(directions);
        dest.writeValue(directionCount);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        // This reuses the parent's checks on every request field, so two responses with the same
        // route but different start points are not equal.
        if (!super.equals(o))
            return false;

        PathingResponse that = (PathingResponse) o;

        // Each comparison is null-safe: two null fields count as equal, while null against
        // non-null does not.
        if (path != null ? !path.equals(that.path) : that.path != null)
            return false;
        if (pathCount != null ? !pathCount.equals(that.pathCount) : that.pathCount != null)
            return false;
        if (directions != null ? !directions.equals(that.directions) : that.directions != null)
            return false;
        return directionCount != null ? directionCount
                .equals(that.directionCount) : that.directionCount == null;

    }

    @Override
    public String toString() {
        return WrappedAddress.decryptString("") + path + PFMessageOutputStream.decryptString("")
                + pathCount + WrappedAddress.decryptString("") + directions
                + PFMessageOutputStream.decryptString("") + directionCount
                + WrappedAddress.decryptString("") + super.toString();
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the field's hash, with 0 for null, covering the same
        // fields equals compares.
        int result = super.hashCode();
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (pathCount != null ? pathCount.hashCode() : 0);

        result = 31 * result + (directions != null ? directions.hashCode() : 0);
        result = 31 * result + (directionCount != null ? directionCount.hashCode() : 0);
        return result;
    }

    /**
     * Gets direction count.
     *
     * @return the direction count
     */
    public Integer getDirectionCount() {
        return internalGetCount(this.directionCount);
    }

    /**
     * Sets direction count.
     *
     * @param directionCount the direction count
     */
    public void setDirectionCount(Integer directionCount) {
        this.directionCount = directionCount;
    }

    /**
     * Gets directions.
     *
     * @return the directions
     */
    public List<DirectionResponse> getDirections() {
        return internalGetList(directions);
    }

    /**
     * Sets directions.
     *
     * @param directions the directions
     */
    public void setDirections(List<DirectionResponse> directions) {
        this.directions = directions;
    }

    /**
     * Gets path.
     *
     * @return the path
     */
    public List<NodeRequest> getPath() {
        return internalGetList(path);
    }

    /**
     * Sets path.
     *
     * @param path the path
     */
    public void setPath(List<NodeRequest> path) {
        this.path = path;
    }

    /**
     * Gets path count.
     *
     * @return the path count
     */
    public Integer getPathCount() {
        return internalGetCount(this.pathCount);
    }

    /**
     * Sets path count.
     *
     * @param pathCount the path count
     */
    public void setPathCount(Integer pathCount) {
        this.pathCount = pathCount;
    }

    /**
     * Android uses this to rebuild a PathingResponse through the protected Parcel constructor and
     * to size typed arrays.
     */
    public static final Parcelable.Creator<PathingResponse> CREATOR = new Parcelable.Creator<PathingResponse>() {
        @Override
        public PathingResponse createFromParcel(Parcel in) {
            return new PathingResponse(in);
        }

        @Override
        public PathingResponse[] newArray(int size) {
            return new PathingResponse[size];
        }
    };
}
