/*
 * Bundles one ApplicationUsageResponse with a type string on top of AltazoResponse, adding Parcel
 * support through CREATOR, writeToParcel and a matching protected constructor. Data is written and
 * read as base fields, then item, then type, so the constructor and writeToParcel form a pair that
 * must change together. equals and hashCode extend the base implementations with item and type,
 * and equals requires an exact class match. getItem and getType route the stored fields through
 * inherited helpers.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.comparators.CompatibilityComparator;
import com.altazo.sdk.exceptions.AltazoException;

public class WrappedApplicationUsageResponse extends AltazoResponse{

	private static final long serialVersionUID = -7331702336544229476L;
	protected ApplicationUsageResponse item;
    protected String type;

    public WrappedApplicationUsageResponse() {
    }

    public WrappedApplicationUsageResponse(WrappedApplicationUsageResponse template) {
        super(template);
        item = template.item;
        type = template.type;
    }

    protected WrappedApplicationUsageResponse(Parcel in) {
        super(in);
        // Order matters: the base constructor consumes its own fields first, leaving item and then
        // type as the next values in the parcel.
        item = in.readParcelable(ApplicationUsageResponse.class.getClassLoader());
        type = in.readString();
    }

    public static final Parcelable.Creator<WrappedApplicationUsageResponse> CREATOR = new Parcelable.Creator<WrappedApplicationUsageResponse>() {
        @Override
        public WrappedApplicationUsageResponse createFromParcel(Parcel in) {
            return new WrappedApplicationUsageResponse(in);
        }

        @Override
        public WrappedApplicationUsageResponse[] newArray(int size) {
            return new WrappedApplicationUsageResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The nested item is written with flags 0 rather than the flags passed in, followed by
        // type, matching the read order in the Parcel constructor.
        dest.writeParcelable(item, 0);
        dest.writeString(type);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Null and objects of any other class, subclasses included, are unequal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        WrappedApplicationUsageResponse that = (WrappedApplicationUsageResponse) o;

        // Null-safe comparison: two null items match, while a null on only one side makes the
        // objects unequal.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public String toString() {
        return CompatibilityComparator.decode("") +
                item + AltazoException.decode("") + type + '\'' +
                CompatibilityComparator.decode("") + super.toString();
    }

    public int hashCode() {
        int hashCode = super.hashCode();
        hashCode = 31 * hashCode + (item != null ? item.hashCode() : 0);
        hashCode = 31 * hashCode + (type != null ? type.hashCode() : 0);
        return hashCode;
    }
    
    public ApplicationUsageResponse getItem() {
		return super
				.<ApplicationUsageResponse> internalGetCustomObj(item,
						ApplicationUsageResponse.class);
	}

	public void setItem(ApplicationUsageResponse item) {
		this.item = item;
	}

    
	public String getType() {
		// The stored type goes through the inherited internalGetString, so what callers see
		// depends on that helper rather than on the raw field alone.
		return super.<String> internalGetString(type);
	}

	public void setType(String type) {
		this.type = type;
	}
	
}
