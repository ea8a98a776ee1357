/*
 * Describes one event with ten plain strings on top of AltazoSimpleResponse: id, start and end,
 * name, home and away team ids, and location name, city, state and country. The same ten fields
 * appear in the same order in the copy constructor, the Parcel constructor, writeToParcel, equals,
 * hashCode and toString. A new field must be added to all six to keep parcelling symmetric and
 * equality consistent. Start and end stay as strings; nothing here parses them.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.MachTimer;
import com.altazo.sdk.BuildConfig;

public class EventResponse extends AltazoSimpleResponse {
	/**
	 * Fixed serialization identifier; changing it breaks deserialization of instances stored
	 * earlier.
	 */
	private static final long serialVersionUID = -564575461486246L;

	public EventResponse() {
	}

	/**
	 * Copying references is enough here because String is immutable, so for these fields the copy
	 * behaves independently of src.
	 */
	public EventResponse(EventResponse src) {
		super(src);
		this.eventid = src.eventid;
		this.eventstart = src.eventstart;
		this.eventend = src.eventend;
		this.eventname = src.eventname;
		this.teamhomeid = src.teamhomeid;
		this.teamawayid = src.teamawayid;
		this.locationname = src.locationname;
		this.locationcity = src.locationcity;
		this.locationstate = src.locationstate;
		this.locationcountry = src.locationcountry;
	}

	/**
	 * Strings are read in exactly the order writeToParcel writes them, and readString returns null
	 * wherever null was written. A mismatch would shift every later value into the wrong field.
	 */
	protected EventResponse(Parcel in) {
		super(in);
		eventid = in.readString();
		eventstart = in.readString();
		eventend = in.readString();
		eventname = in.readString();
		teamhomeid = in.readString();
		teamawayid = in.readString();
		locationname = in.readString();
		locationcity = in.readString();
		locationstate = in.readString();
		locationcountry = in.readString();
	}

	/**
	 * Required by Parcelable; newArray lets Android allocate typed arrays when unparcelling
	 * collections of events.
	 */
	public static final Parcelable.Creator<EventResponse> CREATOR = new Parcelable.Creator<EventResponse>() {
		public EventResponse createFromParcel(Parcel source) {
			return new EventResponse(source);
		}

		public EventResponse[] newArray(int size) {
			return new EventResponse[size];
		}
	};

	/**
	 * Getters return through the parent's internalGetString rather than the raw field, while
	 * setters store the argument unchanged, including null.
	 */
	public String getEventId() { return internalGetString(eventid); }
	public void setEventId(String eventid) { this.eventid = eventid; }

	public String getEventStart() { return internalGetString(eventstart); }
	public void setEventStart(String eventstart) { this.eventstart = eventstart; }

	public String getEventEnd() { return internalGetString(eventend); }
	public void setEventEnd(String eventend) { this.eventend = eventend; }

	public String getEventName() { return internalGetString(eventname); }
	public void setEventName(String eventname) { this.eventname = eventname; }

	public String getTeamHomeId() { return internalGetString(teamhomeid); }
	public void setTeamHomeId(String teamhomeid) { this.teamhomeid = teamhomeid; }

	public String getTeamAwayId() { return internalGetString(teamawayid); }
	public void setTeamAwayId(String teamawayid) { this.teamawayid = teamawayid; }

	public String getLocationName() { return internalGetString(locationname); }
	public void setLocationName(String locationname) { this.locationname = locationname; }

	public String getLocationCity() { return internalGetString(locationcity); }
	public void setLocationCity(String locationcity) { this.locationcity = locationcity; }

	public String getLocationState() { return internalGetString(locationstate); }
	public void setLocationState(String locationstate) { this.locationstate = locationstate; }

	public String getLocationCountry() { return internalGetString(locationcountry); }
	public void setLocationCountry(String locationcountry) { this.locationcountry = locationcountry; }


	protected String eventid;
	protected String eventstart;
	protected String eventend;
	protected String eventname;
	protected String teamhomeid;
	protected String teamawayid;
	protected String locationname;
	protected String locationcity;
	protected String locationstate;
	protected String locationcountry;

	@Override
	public int hashCode() {
		// For example, with a parent hash of 1, an eventid of "a" (String hash 97) and all other
		// fields null, the first step gives 31 + 97 = 128. That is then multiplied by 31 nine more
		// times, wrapping within int.
		int result = super.hashCode();
		result = 31 * result + (eventid != null ? eventid.hashCode() : 0);
		result = 31 * result + (eventstart != null ? eventstart.hashCode() : 0);
		result = 31 * result + (eventend != null ? eventend.hashCode() : 0);
		result = 31 * result + (eventname != null ? eventname.hashCode() : 0);
		result = 31 * result + (teamhomeid != null ? teamhomeid.hashCode() : 0);
		result = 31 * result + (teamawayid != null ? teamawayid.hashCode() : 0);
		result = 31 * result + (locationname != null ? locationname.hashCode() : 0);
		result = 31 * result + (locationcity != null ? locationcity.hashCode() : 0);
		result = 31 * result + (locationstate != null ? locationstate.hashCode() : 0);
		result = 31 * result + (locationcountry != null ? locationcountry.hashCode() : 0);
		return result;
	}

	@Override
	public int describeContents() { return 0; }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parent's fields go first because the Parcel constructor calls super(in) before
		// reading its own strings, so both sides must agree on that prefix.
		super.writeToParcel(dest, flags);

		dest.writeString(eventid);
		dest.writeString(eventstart);
		dest.writeString(eventend);
		dest.writeString(eventname);
		dest.writeString(teamhomeid);
		dest.writeString(teamawayid);
		dest.writeString(locationname);
		dest.writeString(locationcity);
		dest.writeString(locationstate);
		dest.writeString(locationcountry);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {	return true; }
		// The getClass check keeps equals symmetric: an EventResponse never equals an instance of
		// a subclass, even if every field matches.
		if (o == null || getClass() != o.getClass()) { return false; }
		if (!super.equals(o)) { return false; }

		EventResponse that = (EventResponse) o;

		if (eventid != null ? !eventid.equals(that.eventid) : that.eventid != null) { return false; }
		if (eventstart != null ? !eventstart.equals(that.eventstart) : that.eventstart != null) { return false; }
		if (eventend != null ? !eventend.equals(that.eventend) : that.eventend != null) { return false; }
		if (eventname != null ? !eventname.equals(that.eventname) : that.eventname != null) { return false; }
		if (teamhomeid != null ? !teamhomeid.equals(that.teamhomeid) : that.teamhomeid != null) { return false; }
		if (teamawayid != null ? !teamawayid.equals(that.teamawayid) : that.teamawayid != null) { return false; }
		if (locationname != null ? !locationname.equals(that.locationname) : that.locationname != null) {
			return false;
		}
		if (locationcity != null ? !locationcity.equals(that.locationcity) : that.locationcity != null) {
			return false;
		}
		if (locationstate != null ? !locationstate.equals(that.locationstate) : that.locationstate != null) {
			return false;
		}
		return locationcountry != null ? locationcountry.equals(that.locationcountry) : that.locationcountry == null;
	}

	@Override
	public String toString() {
		// Each field value is preceded by a string from BuildConfig.D or MachTimer.D and followed
		// by a single quote character, and the parent's toString is appended last.
		return BuildConfig.D("") + eventid + '\'' +
				MachTimer.D("") + eventstart + '\'' +
				BuildConfig.D("") + eventend + '\'' +
				MachTimer.D("") + eventname + '\'' +
				BuildConfig.D("") + teamhomeid + '\'' +
				MachTimer.D("") + teamawayid + '\'' +
				BuildConfig.D("") + locationname + '\'' +
				MachTimer.D("") + locationcity + '\'' +
				BuildConfig.D("") + locationstate + '\'' +
				MachTimer.D("") + locationcountry + '\'' +
				BuildConfig.D("") + super.toString();
	}
}
