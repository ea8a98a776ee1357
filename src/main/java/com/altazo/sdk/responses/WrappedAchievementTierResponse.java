/*
 * Pairs an AchievementTierResponse with a type string over the AltazoResponse base and makes the
 * pair Parcelable and Serializable. Parcel data flows in a fixed order: writeToParcel emits the
 * base, then item, then type, and the protected Parcel constructor reached through CREATOR reads
 * them back the same way. equals, hashCode and toString each start from the base class result
 * before adding item and type. The getters pass the stored fields through inherited helpers
 * instead of returning them directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFLog;
import com.altazo.sdk.BuildConfig;

import java.io.Serializable;

public class WrappedAchievementTierResponse extends AltazoResponse implements Serializable, Parcelable{

	private static final long serialVersionUID = -79862383121439173L;
	

    protected AchievementTierResponse item;
    protected String type;

    public WrappedAchievementTierResponse() {
    }

    protected WrappedAchievementTierResponse(Parcel in) {
        super(in);
        // The read order here has to match the write order in writeToParcel exactly, or item and
        // type would be filled from the wrong part of the parcel.
        item = in.readParcelable(AchievementTierResponse.class.getClassLoader());
        type = in.readString();
    }

    public WrappedAchievementTierResponse(WrappedAchievementTierResponse template) {
        super(template);
        item = template.item;
        type = template.type;
    }

    public static final Parcelable.Creator<WrappedAchievementTierResponse> CREATOR = new Parcelable.Creator<WrappedAchievementTierResponse>() {
        @Override
        public WrappedAchievementTierResponse createFromParcel(Parcel in) {
            return new WrappedAchievementTierResponse(in);
        }

        @Override
        public WrappedAchievementTierResponse[] newArray(int size) {
            return new WrappedAchievementTierResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the flattened form carries no file descriptors.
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
        // instanceof accepts subclasses, so a subclass whose base state, item and type match
        // compares equal to this object.
        if (!(o instanceof WrappedAchievementTierResponse)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        WrappedAchievementTierResponse that = (WrappedAchievementTierResponse) o;

        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public String toString() {
        return PFLog.decode("") +
                item + BuildConfig.decode("") + type + '\'' +
                PFLog.decode("") + super.toString();
    }

    public int hashCode() {
        int hashCode = super.hashCode();
        hashCode = 31 * hashCode + (item != null ? item.hashCode() : 0);
        hashCode = 31 * hashCode + (type != null ? type.hashCode() : 0);
        return hashCode;
    }
    
    public AchievementTierResponse getItem() {
		return super
				.<AchievementTierResponse>internalGetCustomObj(item, AchievementTierResponse.class);
	}

	public void setItem(AchievementTierResponse item) {
		// Stores the reference as given, with no copy or null check, so later changes to the
		// passed object show through this wrapper.
		this.item = item;
	}

    
	public String getType() {
		return super.<String> internalGetString(type);
	}

	public void setType(String type) {
		this.type = type;
	}
	
}
