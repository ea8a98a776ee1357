/*
 * Holds the list of event types whose notifications are blocked, adds it to the simple-response
 * state, and carries it through Parcels, Java serialization, equality and hashing. The list is
 * written after the superclass data, and the Parcel constructor reads it back from the same
 * position.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.DataReader;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.enums.EVENTS;

import java.io.Serializable;
import java.util.List;

public class NotificationSettingsResponse extends AltazoSimpleResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = 1641125934922695283L;
	
	public static final Creator<NotificationSettingsResponse> CREATOR = new Creator<NotificationSettingsResponse>() {
        @Override
        public NotificationSettingsResponse createFromParcel(Parcel in) {
            return new NotificationSettingsResponse(in);
        }

        @Override
        public NotificationSettingsResponse[] newArray(int size) {
            return new NotificationSettingsResponse[size];
        }
    };
	
	/**
	 * Elements are parceled as typed objects through EVENTS.CREATOR, and the list may be null.
	 */
	protected List<EVENTS> blockedNotifications;

    public NotificationSettingsResponse() {
    }

    public NotificationSettingsResponse(NotificationSettingsResponse other) {
    	super(other);
        // The list reference is shared with the source, not copied.
        blockedNotifications = other.blockedNotifications;
    }

    protected NotificationSettingsResponse(Parcel in) {
        super(in);
        // The list must be read after super(in) because writeToParcel writes the superclass part
        // before the list.
        blockedNotifications = in.createTypedArrayList(EVENTS.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	super.writeToParcel(dest, flags);
        dest.writeTypedList(blockedNotifications);
    }

    @Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Using instanceof lets a subclass instance compare equal when the fields match, and a
		// null obj also fails this test.
		if (!(obj instanceof NotificationSettingsResponse)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		
		NotificationSettingsResponse response = (NotificationSettingsResponse) obj;
		
		if (blockedNotifications == null) {
			if(response.blockedNotifications != null) return false;
		} else {
			// Two lists are equal only when they hold the same events in the same order.
			if(!blockedNotifications.equals(response.blockedNotifications)) return false;
		}
		
		return true;
	}
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The output puts an xorDecode result before the list, then another before the superclass
        // string.
        builder.append(DataReader.xorDecode(""));
        builder.append(blockedNotifications);
        builder.append(StopWatch.xorDecode(""));
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public int hashCode() {
        int prime = 31;
        // For example, a superclass hash of 1 with a null list gives 1 * 31 + 0 = 31.
        int hashCode = super.hashCode();
        hashCode = hashCode * prime + ((blockedNotifications == null) ? 0 : blockedNotifications.hashCode());
        return hashCode;
    }

    /**
     * @return the blockedNotifications
     */
	public List<EVENTS> getBlockedNotifications() {
		return internalGetList(this.blockedNotifications);
	}
	/**
	 * @param blockedNotifications the blockedNotifications to set
	 */
	public void setBlockedNotifications(List<EVENTS> blockedNotifications) {
		this.blockedNotifications = blockedNotifications;
	}




}
