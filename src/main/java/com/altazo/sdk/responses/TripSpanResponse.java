/*
 * Carries four Long values, routeId, span, start and end, on top of the parent response's state,
 * and parcels them in that order after the parent's data. The fields are public, so callers can
 * read or assign them directly as well as through the accessors, which pass each value through a
 * parent helper. equals compares the parent state and all four fields, while hashCode uses the
 * four fields alone.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.utils.ThreadPooler;

import java.io.Serializable;

@SuppressWarnings("unused")
public class TripSpanResponse extends AltazoResponse implements Parcelable, Serializable {

    private static final long serialVersionUID = -4634741780830681745L;

    /**
     * These are public and nullable. Assigning them directly has the same effect as calling the
     * setters, which store values unchanged.
     */
    public Long routeId, span, start, end;

    public TripSpanResponse() {
    }

    public TripSpanResponse(TripSpanResponse source) {
        super(source);
        this.routeId = source.routeId;
        this.span = source.span;
        this.start = source.start;
        this.end = source.end;
    }

    /**
     * The fields are read in the exact order writeToParcel writes them. Reordering either side
     * swaps values between fields, because all four are Longs and no type check would catch it.
     */
    protected TripSpanResponse(Parcel in) {
        super(in);
        routeId = (Long) in.readValue(Long.class.getClassLoader());
        span = (Long) in.readValue(Long.class.getClassLoader());
        start = (Long) in.readValue(Long.class.getClassLoader());
        end = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(routeId);
        dest.writeValue(span);
        dest.writeValue(start);
        dest.writeValue(end);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TripSpanResponse that = (TripSpanResponse) o;

        if (routeId != null ? !routeId.equals(that.routeId) : that.routeId != null)
            return false;
        if (span != null ? !span.equals(that.span) : that.span != null) return false;
        if (start != null ? !start.equals(that.start) : that.start != null) return false;
        return !(end != null ? !end.equals(that.end) : that.end != null);

    }

    @Override
    public String toString() {
        return new StringBuilder()
                .insert(0, AltazoException.D(""))
                .append(routeId).append(ThreadPooler.D(""))
                .append(span).append(AltazoException.D(""))
                .append(start).append(ThreadPooler.D(""))
                .append(end).append(AltazoException.D(""))
                .append(super.toString())
                .toString();
    }

    public Long getEnd() {
        return internalGetLong(this.end);
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    /**
     * routeId goes through internalGetId and start through internalGetCount, while span and end
     * both use internalGetLong.
     */
    public Long getRouteId() {
        return internalGetId(this.routeId);
    }

    public void setRouteId(Long routeId) {
        this.routeId = routeId;
    }

    public Long getSpan() {
        return internalGetLong(this.span);
    }

    public void setSpan(Long span) {
        this.span = span;
    }

    public Long getStart() {
        return internalGetCount(this.start);
    }

    public void setStart(Long start) {
        this.start = start;
    }

    @Override
    public int hashCode() {
        // The hash begins from routeId rather than from the parent's hash, so instances that
        // differ only in parent state hash alike. That is still consistent with equals. For
        // example, routeId 1 with the other fields null gives 1 * 31 * 31 * 31 = 29791.
        int result = routeId != null ? routeId.hashCode() : 0;
        result = 31 * result + (span != null ? span.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        result = 31 * result + (end != null ? end.hashCode() : 0);
        return result;
    }

    /**
     * Android calls createFromParcel to rebuild an instance through the protected Parcel
     * constructor. newArray gives typed arrays of the requested size.
     */
    public static final Parcelable.Creator<TripSpanResponse> CREATOR = new Parcelable.Creator<TripSpanResponse>() {
        @Override
        public TripSpanResponse createFromParcel(Parcel source) {
            return new TripSpanResponse(source);
        }

        @Override
        public TripSpanResponse[] newArray(int size) {
            return new TripSpanResponse[size];
        }
    };
}
