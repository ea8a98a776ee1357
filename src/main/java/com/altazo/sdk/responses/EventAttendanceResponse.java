/*
 * Holds one attendance entry on top of the fields of AltazoSimpleResponse: the attendee account,
 * the categories tied to it and a friend flag. It can be built empty, copied from another instance
 * or rebuilt from an Android Parcel. writeToParcel must emit fields in exactly the order the
 * Parcel constructor reads them: parent fields first, then categories, attendee and the friend
 * flag. Getters go through the parent's internalGet helpers, while setters store values as given.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFLogListener;
import com.altazo.sdk.loader.ApacheResourceLoader;

import java.util.List;

public class EventAttendanceResponse extends AltazoSimpleResponse {
    /**
     * Fixed Java serialization identifier; changing it stops instances serialized earlier from
     * deserializing into this class.
     */
    private static final long serialVersionUID = -547204744856677278L;
    
    public EventAttendanceResponse() {
    }

    /**
     * This is a shallow copy: the category list and attendee object are shared with src, so
     * editing the list through either object shows in both.
     */
    public EventAttendanceResponse(EventAttendanceResponse src) {
        super(src);
        this.affiliatedCategories = src.affiliatedCategories;
        this.attendee = src.attendee;
        isFriend = src.isFriend;
    }

    protected EventAttendanceResponse(Parcel in) {
        super(in);
        // The read order must match writeToParcel exactly, because super(in) has already consumed
        // the parent's fields and the Parcel has no field names.
        affiliatedCategories = in.createTypedArrayList(CategoryResponse.CREATOR);
        attendee = in.readParcelable(AccountShortResponse.class.getClassLoader());
        // readValue gives back null when writeValue stored null, so the three-state Boolean (true,
        // false, unset) survives the round trip.
        isFriend = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

	@Override
	public int describeContents() { return 0; }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(affiliatedCategories);
		dest.writeParcelable(attendee, flags);
        dest.writeValue(isFriend);
	}

	@Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // Comparing with getClass rather than instanceof means an instance of a subclass never
        // equals an instance of this class, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) { return false; }
        if (!super.equals(o)) { return false; }

        EventAttendanceResponse that = (EventAttendanceResponse) o;

        if (affiliatedCategories != null ? !affiliatedCategories.equals(that.affiliatedCategories) : that.affiliatedCategories != null) { return false; }
        if (attendee != null ? !attendee.equals(that.attendee) : that.attendee != null) { return false; }
        return isFriend != null ? isFriend.equals(that.isFriend) : that.isFriend == null;

    }

    @Override
    public String toString() {
        // Each field value is preceded by a string from PFLogListener.D or ApacheResourceLoader.D,
        // and the parent's toString comes last.
        return PFLogListener.D("") +
                affiliatedCategories +
                ApacheResourceLoader.D("") + attendee +
                PFLogListener.D("") + isFriend +
                ApacheResourceLoader.D("") + super.toString();
    }

    public List<CategoryResponse> getAffiliatedCategories() { return internalGetList(affiliatedCategories); }
    public void setAffiliatedCategories(List<CategoryResponse> affiliatedCategories) {
        this.affiliatedCategories = affiliatedCategories;
    }
    
    public AccountShortResponse getAttendee() { return internalGetCustomObj(attendee, AccountShortResponse.class); }
    public void setAttendee(AccountShortResponse attendee) { this.attendee = attendee; }

    @Override
    public int hashCode() {
        // With a parent hash of 1, null categories and attendee, and isFriend true, the steps give
        // 31, 961, then 31*961 + 1231 = 31022; with isFriend null the last step gives 29791.
        int result = super.hashCode();
        result = 31 * result + (affiliatedCategories != null ? affiliatedCategories.hashCode() : 0);
        result = 31 * result + (attendee != null ? attendee.hashCode() : 0);
        result = 31 * result + (isFriend != null ? isFriend.hashCode() : 0);
        return result;
    }

    protected List<CategoryResponse> affiliatedCategories;
    protected AccountShortResponse attendee;
    protected Boolean isFriend;

	/**
	 * Required by the Parcelable contract; Android calls createFromParcel to rebuild instances
	 * written by writeToParcel and newArray to allocate typed arrays.
	 */
	public static final Parcelable.Creator<EventAttendanceResponse> CREATOR = new Parcelable.Creator<EventAttendanceResponse>() {
		public EventAttendanceResponse createFromParcel(Parcel source) { return new EventAttendanceResponse(source); }
		public EventAttendanceResponse[] newArray(int size) { return new EventAttendanceResponse[size]; }
	};

    public Boolean isFriend() { return internalGetBoolean(isFriend); }
    public void setFriend(Boolean friend) {
        isFriend = friend;
    }
}
