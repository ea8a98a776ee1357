/*
 * Wraps an AssignmentResponse and a type string around the AltazoResponse base, making the pair
 * Parcelable and Serializable. writeToParcel emits the base state, then item, then type. CREATOR
 * rebuilds an instance through the protected Parcel constructor, which reads the same three parts
 * in the same order. The copy constructor shares the item object with its template. equals needs
 * an exact class match and compares base state, item and type, and hashCode mixes the same three
 * in that order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.bluetoothle.BluetoothLESettings;
import com.altazo.sdk.data.AltazoKeys;

import java.io.Serializable;

public class WrappedAssignmentResponse extends AltazoResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = 1113306220982116841L;

    protected AssignmentResponse item;
    protected String type;

    public WrappedAssignmentResponse() {
    }

    public WrappedAssignmentResponse(WrappedAssignmentResponse template) {
        super(template);
        // These are reference copies: the item object is shared, not duplicated.
        item = template.item;
        type = template.type;
    }

    protected WrappedAssignmentResponse(Parcel in) {
        super(in);
        // Reads item and type after the base has consumed its part, mirroring the order used in
        // writeToParcel.
        item = in.readParcelable(BillableEntityResponse.class.getClassLoader());
        type = in.readString();
    }

    public static final Parcelable.Creator<WrappedAssignmentResponse> CREATOR = new Parcelable.Creator<WrappedAssignmentResponse>() {
        @Override
        public WrappedAssignmentResponse createFromParcel(Parcel in) {
            return new WrappedAssignmentResponse(in);
        }

        @Override
        public WrappedAssignmentResponse[] newArray(int size) {
            return new WrappedAssignmentResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, signalling that no file descriptors are embedded in the parcel.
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
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        WrappedAssignmentResponse that = (WrappedAssignmentResponse) o;

        // A null item on both sides counts as equal; a null on one side only does not.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public String toString() {
        return AltazoKeys.decode("") +
                item + BluetoothLESettings.decode("") + type + '\'' +
                AltazoKeys.decode("") + super.toString();
    }

    public int hashCode() {
        int hashCode = super.hashCode();
        // With a base hash of 2 and both fields null, the result is 31*2 = 62, then 31*62 = 1922.
        hashCode = 31 * hashCode + (item != null ? item.hashCode() : 0);
        hashCode = 31 * hashCode + (type != null ? type.hashCode() : 0);
        return hashCode;
    }
    
    public AssignmentResponse getItem() {
		return super.<AssignmentResponse> internalGetCustomObj(item,
                AssignmentResponse.class);
	}

	public void setItem(AssignmentResponse item) {
		this.item = item;
	}

    
	public String getType() {
		return super.<String> internalGetString(type);
	}

	public void setType(String type) {
		this.type = type;
	}
	
}
