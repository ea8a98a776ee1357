package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.support.unsigned.UNumber;

import java.util.List;

/**
 * A pathing request object
 */
public class PathingRequest extends AltazoSimpleResponse {

    private static final long serialVersionUID = -4831488969376697427L;

    /**
     * A request that provides a good calibration point for origin translations
     */
    protected NodeRequest calibration;

    /**
     * A request that defines the end point of a path
     */
    protected NodeRequest end;

    /**
     * A list of requests that are defined as exclusion zones and should be avoided when a path is derived
     */
    protected List<NodeRequest> exclusions;

    /**
     * The grid height for a given physical location
     */
    protected Integer height = 0;

    /**
     * The number of meters within a single grid cell
     */
    protected Double metersPerGridCell = 1D;

    /**
     * The northeast corner of a target grid
     */
    protected NodeRequest northeast;

    /**
     * The southwest corner of a target grid
     */
    protected NodeRequest southwest;

    /**
     * A request of the start point of a path
     */
    protected NodeRequest start;

    /**
     * The grid width for a given physical location
     */
    protected Integer width = 0;

    public PathingRequest() {
        super();
    }


    public PathingRequest(PathingRequest other) {
        super(other);

        calibration = other.calibration;
        end = other.end;
        exclusions = other.exclusions;

        height = other.height;
        metersPerGridCell = other.metersPerGridCell;
        start = other.start;
        width = other.width;

        southwest = other.southwest;
        northeast = other.northeast;
    }

    protected PathingRequest(Parcel in) {
        super(in);

        calibration = in.readParcelable(NodeRequest.class.getClassLoader());
        end = in.readParcelable(NodeRequest.class.getClassLoader());
        exclusions = in.createTypedArrayList(NodeRequest.CREATOR);
        height = (Integer) in.readValue(Integer.class.getClassLoader());
        metersPerGridCell = (Double) in.readValue(Double.class.getClassLoader());

        northeast = in.readParcelable(NodeRequest.class.getClassLoader());
        southwest = in.readParcelable(NodeRequest.class.getClassLoader());

        start = in.readParcelable(NodeRequest.class.getClassLoader());
        width = (Integer) in.readValue(Integer.class.getClassLoader());
    }


    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(calibration, 0);
        dest.writeParcelable(end, 0);
        dest.writeTypedList(exclusions);
        dest.writeValue(height);
        dest.writeValue(metersPerGridCell);

        dest.writeParcelable(northeast, 0);
        dest.writeParcelable(southwest, 0);

        dest.writeParcelable(start, 0);
        dest.writeValue(width);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;

        PathingRequest that = (PathingRequest) o;

        if (calibration != null ? !calibration.equals(that.calibration) : that.calibration != null)
            return false;
        if (end != null ? !end.equals(that.end) : that.end != null)
            return false;
        if (exclusions != null ? !exclusions.equals(that.exclusions) : that.exclusions != null)
            return false;

        if (height != null ? !height.equals(that.height) : that.height != null)
            return false;
        if (metersPerGridCell != null ? !metersPerGridCell
                .equals(that.metersPerGridCell) : that.metersPerGridCell != null)
            return false;

        if (northeast != null ? !northeast.equals(that.northeast) : that.northeast != null)
            return false;
        if (southwest != null ? !southwest.equals(that.southwest) : that.southwest != null)
            return false;

        if (start != null ? !start.equals(that.start) : that.start != null)
            return false;
        return width != null ? width.equals(that.width) : that.width == null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(UNumber.decryptString(""));
        sb.append(calibration);
        sb.append(AltazoApiCall.decryptString(""));
        sb.append(end);
        sb.append(UNumber.decryptString(""));
        sb.append(exclusions);
        sb.append(AltazoApiCall.decryptString(""));
        sb.append(height);
        sb.append(UNumber.decryptString(""));
        sb.append(metersPerGridCell);
        sb.append(AltazoApiCall.decryptString(""));

        sb.append(northeast);
        sb.append(UNumber.decryptString(""));
        sb.append(southwest);
        sb.append(AltazoApiCall.decryptString(""));

        sb.append(start);
        sb.append(UNumber.decryptString(""));
        sb.append(width);
        sb.append(AltazoApiCall.decryptString(""));
        sb.append(super.toString());

        return sb.toString();
    }

    /**
     * Gets calibration.
     *
     * @return the calibration
     */
    public NodeRequest getCalibration() {
        return internalGetCustomObj(calibration, NodeRequest.class);
    }

    /**
     * Sets calibration.
     *
     * @param calibration the calibration
     */
    public void setCalibration(NodeRequest calibration) {
        this.calibration = calibration;
    }

    /**
     * Gets end.
     *
     * @return the end
     */
    public NodeRequest getEnd() {
        return internalGetCustomObj(end, NodeRequest.class);
    }

    /**
     * Sets end.
     *
     * @param end the end
     */
    public void setEnd(NodeRequest end) {
        this.end = end;
    }

    /**
     * Gets exclusions.
     *
     * @return the exclusions
     */
    public List<NodeRequest> getExclusions() {
        return internalGetList(exclusions);
    }

    /**
     * Sets exclusions.
     *
     * @param exclusions the exclusions
     */
    public void setExclusions(List<NodeRequest> exclusions) {
        this.exclusions = exclusions;
    }

    /**
     * Gets height.
     *
     * @return the height
     */
    public Integer getHeight() {
        return internalGetInteger(height);
    }

    /**
     * Sets height.
     *
     * @param height the height
     */
    public void setHeight(Integer height) {
        this.height = height;
    }

    /**
     * Gets meters per grid cell.
     *
     * @return the meters per grid cell
     */
    public Double getMetersPerGridCell() {
        return internalGetDouble(metersPerGridCell);
    }

    /**
     * Sets meters per grid cell.
     *
     * @param metersPerGridCell the meters per grid cell
     */
    public void setMetersPerGridCell(Double metersPerGridCell) {
        this.metersPerGridCell = metersPerGridCell;
    }

    /**
     * Gets northeast.
     *
     * @return the northeast
     */
    public NodeRequest getNortheast() {
        return internalGetCustomObj(northeast, NodeRequest.class);
    }

    /**
     * Sets northeast.
     *
     * @param northeast the northeast
     */
    public void setNortheast(NodeRequest northeast) {
        this.northeast = northeast;
    }

    /**
     * Gets southwest.
     *
     * @return the southwest
     */
    public NodeRequest getSouthwest() {
        return internalGetCustomObj(southwest, NodeRequest.class);
    }

    /**
     * Sets southwest.
     *
     * @param southwest the southwest
     */
    public void setSouthwest(NodeRequest southwest) {
        this.southwest = southwest;
    }

    /**
     * Gets start.
     *
     * @return the start
     */
    public NodeRequest getStart() {
        return internalGetCustomObj(start, NodeRequest.class);
    }

    /**
     * Sets start.
     *
     * @param start the start
     */
    public void setStart(NodeRequest start) {
        this.start = start;
    }

    /**
     * Gets width.
     *
     * @return the width
     */
    public Integer getWidth() {
        return internalGetInteger(width);
    }

    /**
     * Sets width.
     *
     * @param width the width
     */
    public void setWidth(Integer width) {
        this.width = width;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (calibration != null ? calibration.hashCode() : 0);
        result = 31 * result + (end != null ? end.hashCode() : 0);
        result = 31 * result + (exclusions != null ? exclusions.hashCode() : 0);
        result = 31 * result + (height != null ? height.hashCode() : 0);
        result = 31 * result + (metersPerGridCell != null ? metersPerGridCell.hashCode() : 0);
        result = 31 * result + (northeast != null ? northeast.hashCode() : 0);
        result = 31 * result + (southwest != null ? southwest.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        result = 31 * result + (width != null ? width.hashCode() : 0);
        return result;
    }

    public static final Parcelable.Creator<PathingRequest> CREATOR = new Parcelable.Creator<PathingRequest>() {
        @Override
        public PathingRequest createFromParcel(Parcel in) {
            return new PathingRequest(in);
        }

        @Override
        public PathingRequest[] newArray(int size) {
            return new PathingRequest[size];
        }
    };

}
