/*
 * Bundles a page of PlacementResponse items with start, limit, count, total count and a
 * more-results flag on top of AltazoResponse state. Parcelling writes the parent first, then the
 * fields, with the item list encoded and rebuilt through PlacementResponse.CREATOR. Equality and
 * hashing include the list contents element by element. Getters go through inherited internalGet
 * helpers, while equality, hashing and parcelling use the raw fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.data.AltazoEndpoints;
import com.altazo.sdk.data.AltazoKeys;

import java.util.ArrayList;
import java.util.List;

public class PlacementSearchResponse extends AltazoResponse
{
    private static final long serialVersionUID = 4279145593256832070L;

    protected Integer count;

    /**
     * With Gson's Since annotation, a Gson built with setVersion below 3.03 skips this field when
     * writing and when parsing. Without a version set, the field is always included; limit and
     * start follow the same rule.
     */
    @Since(3.03)
    protected Long countTotal;
    protected Boolean hasMoreResults;
    /**
     * Starts empty, so a default-constructed instance holds a non-null list until setItems(null),
     * a copy or a parcel brings in null.
     */
    protected List<PlacementResponse> items = new ArrayList<>();

    @Since(3.03)
    protected Long limit;

    @Since(3.03)
    protected Long start;

    public PlacementSearchResponse() {}

    protected PlacementSearchResponse(Parcel in)
    {
        super(in);
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // writeTypedList writes -1 for a null list and createTypedArrayList then returns null, so
        // a null list comes back null, not empty. The read order must stay identical to
        // writeToParcel.
        this.items = in.createTypedArrayList(PlacementResponse.CREATOR);
        this.limit = (Long) in.readValue(Long.class.getClassLoader());
        this.start = (Long) in.readValue(Long.class.getClassLoader());
    }

    public PlacementSearchResponse(PlacementSearchResponse other)
    {
        super(other);
        this.count = other.count;
        this.countTotal = other.countTotal;
        this.hasMoreResults = other.hasMoreResults;
        // The list reference is shared, not copied, so adding or removing items through either
        // object changes both.
        this.items = other.items;
        this.limit = other.limit;
        this.start = other.start;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.count);
        dest.writeValue(this.countTotal);
        dest.writeValue(this.hasMoreResults);
        dest.writeTypedList(this.items);
        dest.writeValue(this.limit);
        dest.writeValue(this.start);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Exact class comparison means a subclass instance never equals a plain
        // PlacementSearchResponse, unlike the instanceof test in PlacementResponse.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        PlacementSearchResponse that = (PlacementSearchResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null)
        {
            return false;
        }
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
        {
            return false;
        }
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
        {
            return false;
        }
        // List equality compares elements pairwise in order, each through
        // PlacementResponse.equals, so the same items in a different order are unequal.
        if (items != null ? !items.equals(that.items) : that.items != null)
        {
            return false;
        }
        if (limit != null ? !limit.equals(that.limit) : that.limit != null)
        {
            return false;
        }
        if (start != null ? !start.equals(that.start) : that.start != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(AltazoKeys.decode("")).append(count)
          .append(AltazoEndpoints.decode("")).append(countTotal)
          .append(AltazoKeys.decode("")).append(hasMoreResults)
          .append(AltazoEndpoints.decode("")).append(items)
          .append(AltazoKeys.decode("")).append(limit)
          .append(AltazoEndpoints.decode("")).append(start)
          .append(AltazoKeys.decode("")).append(super.toString());

        return sb.toString();
    }

    @Override
    public int hashCode()
    {
        // Uses the same fields as equals. The items term is List.hashCode, which depends on each
        // element and on their order, so changing an item after storing this response in a
        // hash-based collection leaves it filed under a stale hash.
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        return result;
    }

    public Integer getCount()
    {
        return this.internalGetCount(this.count);
    }

    public void setCount(Integer count)
    {
        this.count = count;
    }

    public Long getCountTotal()
    {
        return this.internalGetCount(this.countTotal);
    }

    public void setCountTotal(Long countTotal)
    {
        this.countTotal = countTotal;
    }

    public List<PlacementResponse> getItems()
    {
        return this.internalGetList(this.items);
    }

    public void setItems(List<PlacementResponse> items)
    {
        this.items = items;
    }

    public Long getLimit()
    {
        return this.internalGetCount(this.limit);
    }

    public void setLimit(Long limit)
    {
        this.limit = limit;
    }

    public Long getStart()
    {
        return this.internalGetCount(this.start);
    }

    public void setStart(Long start)
    {
        this.start = start;
    }

    public Boolean hasMoreResults()
    {
        return this.internalGetBoolean(this.hasMoreResults);
    }

    /**
     * Accepts null, which the field then keeps until another set or a parcel read replaces it.
     */
    public void setHasMoreResults(Boolean more_result)
    {
        this.hasMoreResults = more_result;
    }

    public static final Parcelable.Creator<PlacementSearchResponse> CREATOR = new Parcelable.Creator<PlacementSearchResponse>()
    {
        @Override
        public PlacementSearchResponse createFromParcel(Parcel source)
        {
            return new PlacementSearchResponse(source);
        }

        @Override
        public PlacementSearchResponse[] newArray(int size)
        {
            return new PlacementSearchResponse[size];
        }
    };
}
