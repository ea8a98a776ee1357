/*
 * Holds one page of notification-recipient search results, meaning the entity list plus the paging
 * values start, limit, countTotal and hasMoreResults, and carries it through Android Parcels, Java
 * serialization, equality and hashing. The five fields are handled in one fixed order in the copy
 * constructor, parcel reader and writer, hashCode, equals and toString, and the superclass part
 * always comes first. Getters pass each raw field through inherited helpers instead of returning
 * it directly, while setters store the value exactly as given.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.portabledata.PortableDataWriter;
import com.altazo.sdk.data.AltazoDataObject;
import com.altazo.sdk.data.AltazoEndpoints;

import java.io.Serializable;
import java.util.List;

public class NotificationRecipientResponseSearchResult extends AltazoDataObject implements Parcelable, Serializable {

	/**
	 * Java serialization rejects a stream whose stored version differs from this value, so
	 * changing it stops earlier serialized instances from loading.
	 */
	private static final long serialVersionUID = -1584805997093764419L;

	/**
	 * Android looks up this static field by name to rebuild instances from a Parcel, and the field
	 * delegates to the protected Parcel constructor.
	 */
	public static final Creator<NotificationRecipientResponseSearchResult> CREATOR = new Creator<NotificationRecipientResponseSearchResult>() {
        @Override
        public NotificationRecipientResponseSearchResult createFromParcel(Parcel in) {
            return new NotificationRecipientResponseSearchResult(in);
        }

        @Override
        public NotificationRecipientResponseSearchResult[] newArray(int size) {
            return new NotificationRecipientResponseSearchResult[size];
        }
    };
    
    protected Long countTotal;

    /**
     * This field may be null: writeTypedList records a null list as absent, and
     * createTypedArrayList then restores it as null.
     */
    protected List<NotificationRecipientResponse> entities;

    protected Boolean hasMoreResults;

    protected Long limit;

    protected Long start;

    public NotificationRecipientResponseSearchResult() {
    }

    /**
     * Only references are copied, so both objects share the same entities list, and any change to
     * that list through one object shows through the other.
     */
    public NotificationRecipientResponseSearchResult(NotificationRecipientResponseSearchResult other) {
    	super(other);
        countTotal = other.countTotal;
        entities = other.entities;
        hasMoreResults = other.hasMoreResults;
        limit = other.limit;
        start = other.start;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: superclass data first, then
     * countTotal, entities, hasMoreResults, limit and start. If either side is reordered without
     * the other, values land in the wrong fields.
     */
    protected NotificationRecipientResponseSearchResult(Parcel in) {
    	super(in);
        // readValue is paired with writeValue so that a null boxed value comes back as null rather
        // than as zero or false.
        countTotal = (Long) in.readValue(Long.class.getClassLoader());
        entities = in.createTypedArrayList(NotificationRecipientResponse.CREATOR);
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        limit = (Long) in.readValue(Long.class.getClassLoader());
        start = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// The superclass state must be written first, because the Parcel constructor calls
    	// super(in) before it reads these fields.
    	super.writeToParcel(dest, flags);
        dest.writeValue(countTotal);
        dest.writeTypedList(entities);
        dest.writeValue(hasMoreResults);
        dest.writeValue(limit);
        dest.writeValue(start);
    }

    @Override
    public int hashCode() {
        int prime = 31;
        // The hash starts from the superclass hash and folds in each field with multiplier 31,
        // with a null field counting as 0. For example, a superclass hash of 1 with all five
        // fields null gives 31^5 = 28629151. Overflow wraps silently.
        int hashCode = super.hashCode();
        hashCode = hashCode * prime + ((countTotal == null) ? 0 : countTotal.hashCode());
        hashCode = hashCode * prime + ((entities == null) ? 0 : entities.hashCode());
        hashCode = hashCode * prime + ((hasMoreResults == null) ? 0 : hasMoreResults.hashCode());
        hashCode = hashCode * prime + ((limit == null) ? 0 : limit.hashCode());
        hashCode = hashCode * prime + ((start == null) ? 0 : start.hashCode());
        return hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class is compared, so a subclass instance never equals an instance of this
        // class even when every field matches, which keeps equals symmetric.
        if (obj == null || (getClass() != obj.getClass())) {
            return false;
        }
        // Superclass fields are compared before this class's fields, and any difference there ends
        // the check at once.
        if (!super.equals(obj))
    		return false;
        NotificationRecipientResponseSearchResult other = (NotificationRecipientResponseSearchResult) obj;
        if (countTotal == null) {
            if (other.countTotal != null) {
                return false;
            }
        } else {
            if (!countTotal.equals(other.countTotal)) {
                return false;
            }
        }
        if (entities == null) {
            if (other.entities != null) {
                return false;
            }
        } else {
            // List equality compares elements position by position, so the same recipients in a
            // different order are not equal.
            if (!entities.equals(other.entities)) {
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
        // The builder alternates xorDecode results with field values and ends with the superclass
        // string; a null field prints as "null".
        StringBuilder builder = new StringBuilder();
        builder.append(AltazoEndpoints.xorDecode(""));
        builder.append(countTotal);
        builder.append(PortableDataWriter.xorDecode(""));
        builder.append(entities);
        builder.append(AltazoEndpoints.xorDecode(""));
        builder.append(hasMoreResults);
        builder.append(PortableDataWriter.xorDecode(""));
        builder.append(limit);
        builder.append(AltazoEndpoints.xorDecode(""));
        builder.append(start);
        builder.append(PortableDataWriter.xorDecode(""));
        builder.append(super.toString());
        return builder.toString();
    }

	public Long getCountTotal() {
		// The value is returned through the inherited internalGetCount helper; getLimit and
		// getStart use the same helper for their fields.
		return internalGetCount(this.countTotal);
	}

	public void setCountTotal(Long countTotal) {
		this.countTotal = countTotal;
	}

	public List<NotificationRecipientResponse> getEntities() {
		// The list is returned through the inherited internalGetList helper rather than as the
		// stored reference, while setEntities stores the caller's list as is.
		return internalGetList(this.entities);
	}

	public void setEntities(List<NotificationRecipientResponse> entities) {
		this.entities = entities;
	}

	public Boolean getHasMoreResults() {
		return internalGetBoolean(this.hasMoreResults);
	}

	public void setHasMoreResults(Boolean hasMoreResults) {
		this.hasMoreResults = hasMoreResults;
	}

	public Long getLimit() {
		return internalGetCount(this.limit);
	}

	public void setLimit(Long limit) {
		this.limit = limit;
	}

	public Long getStart() {
		return internalGetCount(this.start);
	}

	public void setStart(Long start) {
		this.start = start;
	}
}
