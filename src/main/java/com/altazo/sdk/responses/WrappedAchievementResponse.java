/*
 * Wraps a single AchievementResponse with a type string on top of the AltazoResponse base, so the
 * pair can travel through an Android Parcel or Java serialization. writeToParcel writes the base
 * fields, then item, then type. The Parcel constructor, which CREATOR calls on the receiving side,
 * reads them back in that same order. equals and hashCode both start from the base result and then
 * fold in item and type, so equal wrappers also hash alike.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFLog;
import com.altazo.sdk.loader.ApacheResourceLoader;

import java.io.Serializable;

public class WrappedAchievementResponse extends AltazoResponse implements Serializable, Parcelable{

	private static final long serialVersionUID = -634345357306262608L;
	

    protected AchievementResponse item;
    protected String type;

    public WrappedAchievementResponse() {
    }

    protected WrappedAchievementResponse(Parcel in) {
        super(in);
        // Must stay in step with writeToParcel: base data first, then item, then type. Reading in
        // any other order would hand the wrong bytes to each field.
        item = in.readParcelable(AchievementResponse.class.getClassLoader());
        type = in.readString();
    }

    /**
     * Only the references are copied, so this wrapper and the template share one
     * AchievementResponse instance, and a change made through one shows through the other.
     */
    public WrappedAchievementResponse(WrappedAchievementResponse template) {
        super(template);
        item = template.item;
        type = template.type;
    }

    public static final Parcelable.Creator<WrappedAchievementResponse> CREATOR = new Parcelable.Creator<WrappedAchievementResponse>() {
        @Override
        public WrappedAchievementResponse createFromParcel(Parcel in) {
            return new WrappedAchievementResponse(in);
        }

        @Override
        public WrappedAchievementResponse[] newArray(int size) {
            return new WrappedAchievementResponse[size];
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
        // The instanceof test lets a subclass instance compare equal here. It also rejects null,
        // since null is never an instance.
        if (!(o instanceof WrappedAchievementResponse)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        WrappedAchievementResponse that = (WrappedAchievementResponse) o;

        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public String toString() {
        return ApacheResourceLoader.decode("") +
                item + PFLog.decode("") + type + '\'' +
                ApacheResourceLoader.decode("") + super.toString();
    }

    /**
     * Worked example: with a base hash of 7 and both fields null, this gives 31*7 = 217, then
     * 31*217 = 6727.
     */
    public int hashCode() {
        int hashCode = super.hashCode();
        hashCode = 31 * hashCode + (item != null ? item.hashCode() : 0);
        hashCode = 31 * hashCode + (type != null ? type.hashCode() : 0);
        return hashCode;
    }
    
    public AchievementResponse getItem() {
		return super
				.<AchievementResponse>internalGetCustomObj(item, AchievementResponse.class);
	}

	public void setItem(AchievementResponse item) {
		this.item = item;
	}

    
	public String getType() {
		return super.<String> internalGetString(type);
	}

	public void setType(String type) {
		this.type = type;
	}
	
}
