/*
 * Models a note with its identifiers, comment text, creation time, owner and a location
 * description. The copy constructor, parcel constructor and writeToParcel each handle the six
 * fields after the AltazoResponse part, and the parcel read order must mirror the write order
 * exactly. Getters route every field through inherited internalGet helpers chosen by kind: ids,
 * strings, timestamps and the owner object.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NoteResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -776778357234096003L;

    public static final Parcelable.Creator<NoteResponse> CREATOR = new Parcelable.Creator<NoteResponse>() {
        @Override
        public NoteResponse createFromParcel(Parcel in) {
            return new NoteResponse(in);
        }

        @Override
        public NoteResponse[] newArray(int size) {
            return new NoteResponse[size];
        }
    };

    /**
     * Boxed Longs, so a missing id or date stays null through copies and parcels rather than
     * turning into 0.
     */
    protected Long noteId;
    protected Long notableId;
    protected String comment;
    protected Long createdDate;
    protected AccountShortResponse owner;
    protected String locationDescription;

    public NoteResponse() {
        super();
    }

    public NoteResponse(NoteResponse from) {
        super(from);
        noteId = from.noteId;
        notableId = from.notableId;
        comment = from.comment;
        createdDate = from.createdDate;
        // Copies only the owner reference, so both notes point to the same AccountShortResponse
        // object.
        owner = from.owner;
        locationDescription = from.locationDescription;
    }

    protected NoteResponse(Parcel in) {
        super(in);
        noteId = (Long) in.readValue(Long.class.getClassLoader());
        notableId = (Long) in.readValue(Long.class.getClassLoader());
        comment = in.readString();
        createdDate = (Long) in.readValue(Long.class.getClassLoader());
        // The owner is nested as a Parcelable and loaded with AccountShortResponse's class loader;
        // a null owner written by writeParcelable reads back as null.
        owner = in.readParcelable(AccountShortResponse.class.getClassLoader());
        locationDescription = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(noteId);
        dest.writeValue(notableId);
        dest.writeString(comment);
        dest.writeValue(createdDate);
        // Passes the caller's flags on, so the nested owner is written under the same parcelling
        // conditions as this note.
        dest.writeParcelable(owner, flags);
        dest.writeString(locationDescription);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        NoteResponse that = (NoteResponse) o;

        // Each check is null-safe: two nulls match, a null and a non-null do not, and otherwise
        // the field's own equals decides.
        if (noteId != null ? !noteId.equals(that.noteId) : that.noteId != null) return false;
        if (notableId != null ? !notableId.equals(that.notableId) : that.notableId != null) return false;
        if (comment != null ? !comment.equals(that.comment) : that.comment != null) return false;
        if (createdDate != null ? !createdDate.equals(that.createdDate) : that.createdDate != null) return false;
        return owner != null ? owner.equals(that.owner) : that.owner == null;
    }

    @Override
    public int hashCode() {
        // Multiplies by 31 before adding each field's hash, using 0 for null; with a super hash of
        // 2 and all fields null the result is 2 * 31^5 = 57258302.
        int result = super.hashCode();
        result = 31 * result + (noteId != null ? noteId.hashCode() : 0);
        result = 31 * result + (notableId != null ? notableId.hashCode() : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (createdDate != null ? createdDate.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        return result;
    }

    public Long getNoteId() {
        return internalGetId(noteId);
    }

    public Long getNotableId() {
        return internalGetId(notableId);
    }

    public String getComment() {
        return internalGetString(comment);
    }

    public Long getCreatedDate() {
        return internalGetTimestamp(createdDate);
    }

    public AccountShortResponse getOwner() {
        return internalGetCustomObj(owner, AccountShortResponse.class);
    }

    public String getLocationDescription() {
        return internalGetString(locationDescription);
    }
}
