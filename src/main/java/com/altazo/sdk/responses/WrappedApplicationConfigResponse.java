/*
 * Carries one ApplicationConfigResponse and a type string over the AltazoResponse base so they can
 * move between Android components in a Parcel. writeToParcel calls the base first and then appends
 * item and type. The Parcel constructor, reached through CREATOR, undoes this in the same order.
 * The copy constructor shares rather than clones the item. equals uses an exact class match and,
 * together with hashCode, folds in the base state, item and type. getItem and getType hand the raw
 * fields to inherited helpers.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.data.AltazoTypeToken;

public class WrappedApplicationConfigResponse extends AltazoResponse{

	private static final long serialVersionUID = 8172704367269041570L;
	

    protected ApplicationConfigResponse item;
    protected String type;

    public WrappedApplicationConfigResponse() {
    }

    public WrappedApplicationConfigResponse(WrappedApplicationConfigResponse template) {
        super(template);
        // The item reference is shared with the template, not cloned, so mutations through either
        // wrapper affect both.
        item = template.item;
        type = template.type;
    }

    protected WrappedApplicationConfigResponse(Parcel in) {
        super(in);
        // Reads in the same order writeToParcel writes. Inserting a new field in one method but
        // not the other would shift every value after it.
        item = in.readParcelable(ApplicationConfigResponse.class.getClassLoader());
        type = in.readString();
    }

    public static final Parcelable.Creator<WrappedApplicationConfigResponse> CREATOR = new Parcelable.Creator<WrappedApplicationConfigResponse>() {
        @Override
        public WrappedApplicationConfigResponse createFromParcel(Parcel in) {
            return new WrappedApplicationConfigResponse(in);
        }

        @Override
        public WrappedApplicationConfigResponse[] newArray(int size) {
            return new WrappedApplicationConfigResponse[size];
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
        // Exact class matching means a subclass instance never equals this one, which keeps equals
        // symmetric across the hierarchy.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        WrappedApplicationConfigResponse that = (WrappedApplicationConfigResponse) o;

        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public String toString() {
        return AltazoTypeToken.decode("") +
                item + StopWatch.decode("") + type + '\'' +
                AltazoTypeToken.decode("") + super.toString();
    }

    public int hashCode() {
        int hashCode = super.hashCode();
        hashCode = 31 * hashCode + (item != null ? item.hashCode() : 0);
        hashCode = 31 * hashCode + (type != null ? type.hashCode() : 0);
        // With a base hash of 0, an item hashing to 5 and a null type, this yields 31*0+5 = 5,
        // then 31*5+0 = 155.
        return hashCode;
    }
    
    public ApplicationConfigResponse getItem() {
		// Returns whatever the inherited internalGetCustomObj produces for the stored item and its
		// class, not necessarily the field itself.
		return super
				.<ApplicationConfigResponse>internalGetCustomObj(item, ApplicationConfigResponse.class);
	}

	public void setItem(ApplicationConfigResponse item) {
		this.item = item;
	}

    
	public String getType() {
		return super.<String> internalGetString(type);
	}

	public void setType(String type) {
		this.type = type;
	}
	
}
