/*
 * Adds a nullable Long server id to AltazoDataObject and bases equals and hashCode on that id
 * alone. The copy and Parcel constructors carry the id over after the parent's state.
 */
package com.altazo.sdk.data;

import android.os.Parcel;

/**
 * Base of the entities that the V2 (REST) endpoints send and take as JSON, e.g. {@link Route}
 * and {@link Trip}: each has a server id.
 */
public class AltazoBaseEntity extends AltazoDataObject {

    private static final long serialVersionUID = -3326315521844407313L;

    protected Long id;

    public AltazoBaseEntity() {
        super();
    }

    public AltazoBaseEntity(AltazoBaseEntity other) {
        super(other);
        this.id = other.id;
    }

    protected AltazoBaseEntity(Parcel in) {
        super(in);
        // The id is read after super(in), matching writeToParcel, which writes it after the
        // parent's fields. readValue lets a null id round-trip.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass() means an Account never equals a plain AltazoBaseEntity with the same
        // id. Two objects of the same class whose ids are both null are equal.
        if (o == null || getClass() != o.getClass()) return false;
        AltazoBaseEntity that = (AltazoBaseEntity) o;
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "id=" + this.id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.id);
    }
}
