/*
 * Bundles a udid string, a source time, a minimum sample size and a list of TrilatCacheSample
 * items into one request that can be parcelled, Java-serialized and compared by value. Parcel
 * reading mirrors writeToParcel: superclass data first, then the string, two tagged boxed values
 * and a typed list rebuilt through TrilatCacheSample.CREATOR. Getters route each raw field through
 * an inherited helper picked by kind, and setters store arguments as given.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class TrilatCacheRequest extends AltazoDataObject implements Serializable, Parcelable {
    private static final long serialVersionUID = -2008501058691697483L;

    public static final Parcelable.Creator<TrilatCacheRequest> CREATOR = new Parcelable.Creator<TrilatCacheRequest>() {
        @Override
        public TrilatCacheRequest createFromParcel(Parcel in) {
            return new TrilatCacheRequest(in);
        }

        @Override
        public TrilatCacheRequest[] newArray(int size) {
            return new TrilatCacheRequest[size];
        }
    };

    protected String udid;
    protected Long sourceTime;
    protected Integer minimumSampleSize;
    /**
     * Unlike AnalyticListResponse, samples has no default, so a new request holds null until
     * setSamples is called.
     */
    protected List<TrilatCacheSample> samples;

    public TrilatCacheRequest() {
        super();
    }

    public TrilatCacheRequest(TrilatCacheRequest from) {
        super(from);
        udid = from.udid;
        sourceTime = from.sourceTime;
        minimumSampleSize = from.minimumSampleSize;
        // Shares the caller's sample list instance rather than copying it, so adding samples
        // through either object changes both.
        samples = from.samples;
    }

    protected TrilatCacheRequest(Parcel in) {
        super(in);
        udid = in.readString();
        sourceTime = (Long) in.readValue(Long.class.getClassLoader());
        minimumSampleSize = (Integer) in.readValue(Integer.class.getClassLoader());
        // A null list written by writeTypedList comes back as null, and an empty one as a new
        // empty ArrayList.
        samples = in.createTypedArrayList(TrilatCacheSample.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(udid);
        dest.writeValue(sourceTime);
        dest.writeValue(minimumSampleSize);
        // Each sample's own writeToParcel writes its element data; null elements are written as
        // markers and come back as null.
        dest.writeTypedList(samples);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TrilatCacheRequest that = (TrilatCacheRequest) o;

        if (udid != null ? !udid.equals(that.udid) : that.udid != null) return false;
        if (sourceTime != null ? !sourceTime.equals(that.sourceTime) : that.sourceTime != null) return false;
        if (minimumSampleSize != null ? !minimumSampleSize.equals(that.minimumSampleSize) : that.minimumSampleSize != null) return false;
        // List equality compares element by element in order, so the same samples in another order
        // make the requests unequal.
        return samples != null ? samples.equals(that.samples) : that.samples == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (udid != null ? udid.hashCode() : 0);
        result = 31 * result + (sourceTime != null ? sourceTime.hashCode() : 0);
        result = 31 * result + (minimumSampleSize != null ? minimumSampleSize.hashCode() : 0);
        result = 31 * result + (samples != null ? samples.hashCode() : 0);
        return result;
    }

    public String getUdid() {
        return internalGetString(udid);
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public Long getSourceTime() {
        return internalGetTimestamp(sourceTime);
    }

    public void setSourceTime(Long sourceTime) {
        this.sourceTime = sourceTime;
    }

    public Integer getMinimumSampleSize() {
        return internalGetInteger(minimumSampleSize);
    }

    public void setMinimumSampleSize(Integer minimumSampleSize) {
        this.minimumSampleSize = minimumSampleSize;
    }

    public List<TrilatCacheSample> getSamples() {
        // Returns the list through the list helper; the raw field, possibly null, is what equals,
        // hashCode and parcelling see.
        return internalGetList(samples);
    }

    public void setSamples(List<TrilatCacheSample> samples) {
        this.samples = samples;
    }
}
