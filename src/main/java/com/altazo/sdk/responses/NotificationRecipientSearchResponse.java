/*
 * Carries a notification-recipient search response, made up of the recipient items, a count, and
 * the paging values countTotal, limit, start and hasMoreResults, on top of the response state kept
 * by AltazoResponse. It round-trips through Android Parcels and defines value equality and hashing
 * over all six fields plus the superclass. The parcel constructor and writeToParcel agree on one
 * order (count, items, countTotal, hasMoreResults, limit, start), and equals, hashCode and
 * toString follow the same order. Three of the paging fields carry Gson version markers, while
 * count, items and hasMoreResults carry none.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.exceptions.AltazoException;

import java.util.ArrayList;
import java.util.List;

public class NotificationRecipientSearchResponse extends AltazoResponse {
	
	/**
	 * Java serialization uses this value to accept or reject stored streams, so changing it breaks
	 * loading of earlier serialized instances.
	 */
	private static final long serialVersionUID = -1006623106118908557L;
	
	/**
	 * Android finds this field by name when it unparcels, and the field delegates to the protected
	 * Parcel constructor.
	 */
	public static final Creator<NotificationRecipientSearchResponse> CREATOR = new Creator<NotificationRecipientSearchResponse>() {
        @Override
        public NotificationRecipientSearchResponse createFromParcel(Parcel in) {
            return new NotificationRecipientSearchResponse(in);
        }

        @Override
        public NotificationRecipientSearchResponse[] newArray(int size) {
            return new NotificationRecipientSearchResponse[size];
        }
    };
	
	/**
	 * Nothing here keeps count in step with items.size(), because each of the two fields is set on
	 * its own.
	 */
	protected Integer count;

	@Since(3.03)
    protected Long countTotal;

    @Since(3.03)
	protected Long limit;

	@Since(3.03)
    protected Long start;

	
	protected Boolean hasMoreResults;
	
	/**
	 * The list starts empty only for the no-arg constructor; the Parcel and copy constructors
	 * replace it, so items can still end up null.
	 */
	protected List<NotificationRecipientResponse> items = new ArrayList<NotificationRecipientResponse>();

    public NotificationRecipientSearchResponse() {
    }

    /**
     * Reads follow exactly the order writeToParcel writes, after super(in), and changing one side
     * without the other shifts every later field.
     */
    protected NotificationRecipientSearchResponse(Parcel in) {
        super(in);
        // readValue returns null when writeValue stored null, so an absent count stays null
        // instead of becoming 0.
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        items = in.createTypedArrayList(NotificationRecipientResponse.CREATOR);
        countTotal = (Long) in.readValue(Long.class.getClassLoader());
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        limit = (Long) in.readValue(Long.class.getClassLoader());
        start = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * References are copied, so this object and the source share the same items list.
     */
    public NotificationRecipientSearchResponse(NotificationRecipientSearchResponse other) {
    	super(other);
        count = other.count;
        items = other.items;
        
        countTotal = other.countTotal;
        hasMoreResults = other.hasMoreResults;
        limit = other.limit;
        start = other.start;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// The superclass part is written first to match the super(in) call that opens the Parcel
    	// constructor.
    	super.writeToParcel(dest, flags);
        dest.writeValue(count);
        dest.writeTypedList(items);
        dest.writeValue(countTotal);
        dest.writeValue(hasMoreResults);
        dest.writeValue(limit);
        dest.writeValue(start);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class is compared, so instances of different subclasses never compare equal.
        if (obj == null || (getClass() != obj.getClass())) {
            return false;
        }
        // A difference in the superclass state ends the comparison before any field here is
        // checked.
        if (!super.equals(obj))
    		return false;
        NotificationRecipientSearchResponse other = (NotificationRecipientSearchResponse) obj;
        if (count == null) {
            if (other.count != null) {
                return false;
            }
        } else {
            if (!count.equals(other.count)) {
                return false;
            }
        }
        if (items == null) {
            if (other.items != null) {
                return false;
            }
        } else {
            // Items must match element by element in the same order.
            if (!items.equals(other.items)) {
                return false;
            }
        }
        if (countTotal == null) {
            if (other.countTotal != null) {
                return false;
            }
        } else {
            if (!countTotal.equals(other.countTotal)) {
                return false;
            }
        }
        if (hasMoreResults == null) {
            if (other.hasMoreResults != null) {
                return false;
            }
        } else {
            if (!hasMoreResults.equals(other.hasMoreResults)) {
                return false;
            }
        }
        if (limit == null) {
            if (other.limit != null) {
                return false;
            }
        } else {
            if (!limit.equals(other.limit)) {
                return false;
            }
        }
        if (start == null) {
            if (other.start != null) {
                return false;
            }
        } else {
            if (!start.equals(other.start)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder interleaves xorDecode results with the six field values and closes with the
        // superclass string.
        builder.append(AltazoException.xorDecode(""));
        builder.append(count);
        builder.append(StopWatch.xorDecode(""));
        builder.append(items);
        builder.append(AltazoException.xorDecode(""));
        builder.append(countTotal);
        builder.append(StopWatch.xorDecode(""));
        builder.append(hasMoreResults);
        builder.append(AltazoException.xorDecode(""));
        builder.append(limit);
        builder.append(StopWatch.xorDecode(""));
        builder.append(start);
        builder.append(AltazoException.xorDecode(""));
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public int hashCode() {
        int prime = 31;
        // The hash folds the fields in with multiplier 31, with null counting as 0. For example, a
        // superclass hash of 1 with all six fields null gives 31^6 = 887503681, which still fits
        // in an int. Larger values wrap.
        int hashCode = super.hashCode();
        hashCode = hashCode * prime + ((count == null) ? 0 : count.hashCode());
        hashCode = hashCode * prime + ((items == null) ? 0 : items.hashCode());
        hashCode = hashCode * prime + ((countTotal == null) ? 0 : countTotal.hashCode());
        hashCode = hashCode * prime + ((hasMoreResults == null) ? 0 : hasMoreResults.hashCode());
        hashCode = hashCode * prime + ((limit == null) ? 0 : limit.hashCode());
        hashCode = hashCode * prime + ((start == null) ? 0 : start.hashCode());
        return hashCode;
    }

    /**
     * @return the count
     */
	public Integer getCount() {
		// The getters return values through inherited helpers, while the setters store raw values
		// unchanged.
		return internalGetCount(this.count);
	}
	/**
	 * @param count the count to set
	 */
	public void setCount(Integer count) {
		this.count = count;
	}

	/**
	 * @return the countTotal
	 */
	public Long getCountTotal() {
		return internalGetCount(this.countTotal);
	}
	/**
	 * @param countTotal the countTotal to set
	 */
	public void setCountTotal(Long countTotal) {
		this.countTotal = countTotal;
	}

	/**
	 * @return the items
	 */
	public List<NotificationRecipientResponse> getItems() {
		// The list comes from the inherited internalGetList helper, not straight from the field.
		return internalGetList(this.items);
	}
	/**
	 * @param items the items to set
	 */
	public void setItems(List<NotificationRecipientResponse> items) {
		this.items = items;
	}

	/**
	 * @return the limit
	 */
	public Long getLimit() {
		return internalGetCount(this.limit);
	}
	/**
	 * @param limit the limit to set
	 */
	public void setLimit(Long limit) {
		this.limit = limit;
	}

	/**
	 * @return the start
	 */
	public Long getStart() {
		return internalGetCount(this.start);
	}
	/**
	 * @param start the start to set
	 */
	public void setStart(Long start) {
		this.start = start;
	}

	/**
	 * Because the name lacks a get or is prefix, JavaBeans introspection does not treat this as a
	 * property getter; the field is still parceled, hashed and compared.
	 */
	public Boolean hasMoreResults() {
		return internalGetBoolean(this.hasMoreResults);
	}

	public void setHasMoreResults(Boolean hasMoreResults) {
		this.hasMoreResults = hasMoreResults;
	}


}
