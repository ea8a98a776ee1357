/*
 * Holds one AssignmentStatusResponse plus a type string over the AltazoResponse base, implementing
 * Parcelable and Serializable so the pair can be passed between components or persisted. Parcel
 * round trips depend on a fixed sequence: writeToParcel writes the base fields, then item, then
 * type. The protected Parcel constructor, which CREATOR calls, reads them back in the same
 * sequence. equals and hashCode build on the base versions and add item and type, with equals
 * limited to objects of exactly this class. The accessors route reads through inherited helpers
 * and store writes directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFMessageInputStream;
import com.altazo.sdk.comparators.CompatibilityComparator;

import java.io.Serializable;

public class WrappedAssignmentStatusResponse extends AltazoResponse implements Parcelable, Serializable {

	private static final long serialVersionUID = 1113306220982116841L;

    protected AssignmentStatusResponse item;
    protected String type;

    public WrappedAssignmentStatusResponse() {
    }

    public WrappedAssignmentStatusResponse(WrappedAssignmentStatusResponse template) {
        super(template);
        item = template.item;
        type = template.type;
    }

    protected WrappedAssignmentStatusResponse(Parcel in) {
        super(in);
        // Must consume values in the order writeToParcel produced them, base first, then item,
        // then type, or the fields would be filled from the wrong positions.
        item = in.readParcelable(BillableEntityResponse.class.getClassLoader());
        type = in.readString();
    }

    public static final Parcelable.Creator<WrappedAssignmentStatusResponse> CREATOR = new Parcelable.Creator<WrappedAssignmentStatusResponse>() {
        @Override
        public WrappedAssignmentStatusResponse createFromParcel(Parcel in) {
            // Unpacking goes through the protected Parcel constructor, so any field added there
            // must also be written in writeToParcel.
            return new WrappedAssignmentStatusResponse(in);
        }

        @Override
        public WrappedAssignmentStatusResponse[] newArray(int size) {
            return new WrappedAssignmentStatusResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(item, 0);
        dest.writeString(type);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass equality excludes null and subclasses, keeping the relation symmetric with
        // subclasses that might add fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        WrappedAssignmentStatusResponse that = (WrappedAssignmentStatusResponse) o;

        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public String toString() {
        return PFMessageInputStream.decode("") +
                item + CompatibilityComparator.decode("") + type + '\'' +
                PFMessageInputStream.decode("") + super.toString();
    }

    public int hashCode() {
        int hashCode = super.hashCode();
        // The field order in this mix matters: with a base of 1, an item hashing to 3 and a null
        // type, the steps give 31+3 = 34, then 31*34 = 1054.
        hashCode = 31 * hashCode + (item != null ? item.hashCode() : 0);
        hashCode = 31 * hashCode + (type != null ? type.hashCode() : 0);
        return hashCode;
    }
    
    public AssignmentStatusResponse getItem() {
		return super.<AssignmentStatusResponse> internalGetCustomObj(item,
                AssignmentStatusResponse.class);
	}

	public void setItem(AssignmentStatusResponse item) {
		// Stores the given object as is, so later changes to it are visible through this wrapper,
		// and null is accepted.
		this.item = item;
	}

    
	public String getType() {
		return super.<String> internalGetString(type);
	}

	public void setType(String type) {
		this.type = type;
	}
	
}
