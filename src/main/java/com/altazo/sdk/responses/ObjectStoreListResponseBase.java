/*
 * Generic paged list of object-store entries of type T, with start, limit, count and
 * hasMoreResults layered over the response state. Instances travel through Parcels and Java
 * serialization. Static helpers save, load and delete a whole list by directory and object type,
 * delegating to overloads that take a class literal. Field order differs by place: parceling uses
 * count, hasMoreResults, limit, start and then items, while equals, hashCode and the copy
 * constructor begin with hasMoreResults.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoEndpoints;
import com.altazo.sdk.loader.ApacheResourceLoader;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ObjectStoreListResponseBase<T extends ObjectStoreResponseBase> extends AltazoResponse implements Serializable, Parcelable {
	
	private static final long serialVersionUID = -6425155165978369141L;

	/**
	 * The creator uses the raw type because T is erased, so rebuilt instances hold whatever
	 * element types the parcel recorded.
	 */
	public static final Creator<ObjectStoreListResponseBase> CREATOR = new Creator<ObjectStoreListResponseBase>() {
        @Override
        public ObjectStoreListResponseBase createFromParcel(Parcel in) {
            return new ObjectStoreListResponseBase(in);
        }

        @Override
        public ObjectStoreListResponseBase[] newArray(int size) {
            return new ObjectStoreListResponseBase[size];
        }
    };

	/**
	 * Elements must be values that Parcel.writeList can write, because it records each element's
	 * type so that readList can rebuild it.
	 */
	protected List<T> items;

    protected Integer limit;

    protected Integer start;

    protected Integer count;

    protected Boolean hasMoreResults;

    public ObjectStoreListResponseBase() {
    }

    /**
     * The items list is shared by reference with the source.
     */
    public ObjectStoreListResponseBase(ObjectStoreListResponseBase<T> other) {
    	super(other);
        hasMoreResults = other.hasMoreResults;
        count = other.count;
        limit = other.limit;
        start = other.start;
        items = other.items;
    }

    /**
     * Reads follow the writeToParcel order of count, hasMoreResults, limit, start, then items, all
     * after super(in).
     */
    protected ObjectStoreListResponseBase(Parcel in) {
        super(in);
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        limit = (Integer) in.readValue(Integer.class.getClassLoader());
        start = (Integer) in.readValue(Integer.class.getClassLoader());
        // A new list is created before readList fills it, so items is non-null when this
        // constructor returns.
        items = new ArrayList<T>();
        // The class loader of ObjectStoreResponseBase resolves the element classes recorded by
        // writeList.
        in.readList(items, ObjectStoreResponseBase.class.getClassLoader());
    }

    /**
     * The call delegates to the overload that takes a Class, always passing this base class rather
     * than any subclass, and returns its success flag unchanged. getObject and deleteObject pass
     * the same class.
     */
    public static boolean saveObject(ObjectStoreListResponseBase<?> object, File filesDir, String objectType) {
        boolean isSuccess;
        isSuccess = saveObject(object, filesDir, objectType, ObjectStoreListResponseBase.class);
        return isSuccess;
    }

    /**
     * The return type is a wildcard because the element type of a loaded list is not known here.
     */
    public static ObjectStoreListResponseBase<?> getObject(File filesDir, String objectType) {
        return getObject(filesDir, objectType, ObjectStoreListResponseBase.class);
    }

    public static boolean deleteObject(File filesDir, String objectType) {
        boolean isSuccess;
        isSuccess = deleteObject(filesDir, objectType, ObjectStoreListResponseBase.class);
        return isSuccess;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// The superclass part is written first, matching super(in) in the Parcel constructor.
    	super.writeToParcel(dest, flags);
        dest.writeValue(count);
        dest.writeValue(hasMoreResults);
        dest.writeValue(limit);
        dest.writeValue(start);
        dest.writeList(items);
    }

    @Override
    public int hashCode() {
        // Fields are folded in with multiplier 31, with null counting as 0. For example, a
        // superclass hash of 1 with all five fields null gives 28629151.
        int prime = 31;
        int hashCode = super.hashCode();
        hashCode = hashCode * prime + ((hasMoreResults == null) ? 0 : hasMoreResults.hashCode());
        hashCode = hashCode * prime + ((count == null) ? 0 : count.hashCode());
        hashCode = hashCode * prime + ((limit == null) ? 0 : limit.hashCode());
        hashCode = hashCode * prime + ((start == null) ? 0 : start.hashCode());
        hashCode = hashCode * prime + ((items == null) ? 0 : items.hashCode());
        return hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check ignores T, so lists declared with different element types are
        // compared only by their contents. Subclass instances also pass this check.
        if (!(obj instanceof ObjectStoreListResponseBase)) {
            return false;
        }
        if(!super.equals(obj)) {
            return false;
        }
        ObjectStoreListResponseBase other = (ObjectStoreListResponseBase) obj;
        if (hasMoreResults == null) {
            if (other.hasMoreResults != null) {
                return false;
            }
        } else {
            if (!hasMoreResults.equals(other.hasMoreResults)) {
                return false;
            }
        }
        if (count == null) {
            if (other.count != null) {
                return false;
            }
        } else {
            if (!count.equals(other.count)) {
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
        if (items == null) {
            if (other.items != null) {
                return false;
            }
        } else {
            // Items must be equal and in the same order.
            if (!items.equals(other.items)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The output alternates xorDecode results with the field values, then appends the
        // superclass string.
        builder.append(ApacheResourceLoader.xorDecode(""));
        builder.append(hasMoreResults);
        builder.append(AltazoEndpoints.xorDecode(""));
        builder.append(count);
        builder.append(ApacheResourceLoader.xorDecode(""));
        builder.append(limit);
        builder.append(AltazoEndpoints.xorDecode(""));
        builder.append(start);
        builder.append(ApacheResourceLoader.xorDecode(""));
        builder.append(items);
        builder.append(AltazoEndpoints.xorDecode(""));
        builder.append(super.toString());
        return builder.toString();
    }

	public Integer getCount() {
		return internalGetCount(this.count);
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public List<T> getItems() {
		return internalGetList(this.items);
	}

	public void setItems(List<T> items) {
		this.items = items;
	}

	public Integer getLimit() {
		return internalGetCount(this.limit);
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public Integer getStart() {
		return internalGetCount(this.start);
	}

	public void setStart(Integer start) {
		this.start = start;
	}

	/**
	 * The value is read through the inherited internalGetBoolean helper rather than straight from
	 * the field.
	 */
	public Boolean isHasMoreResults() {
		return internalGetBoolean(this.hasMoreResults);
	}

	public void setHasMoreResults(Boolean hasMoreResults) {
		this.hasMoreResults = hasMoreResults;
	}
}
