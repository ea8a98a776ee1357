/*
 * Holds four permission flags (add, read, write, delete) on top of AltazoResponse, and unlike the
 * other types here it can be changed after construction through setters. Each flag is a Boolean
 * with three states, and the parcel pair carries them in declaration order after the superclass
 * part.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PermissionResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 1152755174380222960L;

    public static final Parcelable.Creator<PermissionResponse> CREATOR = new Parcelable.Creator<PermissionResponse>() {
        @Override
        public PermissionResponse createFromParcel(Parcel in) {
            return new PermissionResponse(in);
        }

        @Override
        public PermissionResponse[] newArray(int size) {
            return new PermissionResponse[size];
        }
    };

    /**
     * Boxed so null means not set; equals treats null and false as different values.
     */
    protected Boolean add;
    protected Boolean read;
    protected Boolean write;
    protected Boolean delete;

    public PermissionResponse() {
        super();
    }

    public PermissionResponse(PermissionResponse from) {
        super(from);
        add = from.add;
        read = from.read;
        write = from.write;
        delete = from.delete;
    }

    protected PermissionResponse(Parcel in) {
        super(in);
        // readValue restores the tag that writeValue stored, so null, true and false all come back
        // as they went in.
        add = (Boolean) in.readValue(Boolean.class.getClassLoader());
        read = (Boolean) in.readValue(Boolean.class.getClassLoader());
        write = (Boolean) in.readValue(Boolean.class.getClassLoader());
        delete = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(add);
        dest.writeValue(read);
        dest.writeValue(write);
        dest.writeValue(delete);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        PermissionResponse that = (PermissionResponse) o;

        if (add != null ? !add.equals(that.add) : that.add != null) return false;
        if (read != null ? !read.equals(that.read) : that.read != null) return false;
        if (write != null ? !write.equals(that.write) : that.write != null) return false;
        return delete != null ? delete.equals(that.delete) : that.delete == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 0: with add true
        // and the rest null the result is 923521·h + 36672721 for superclass hash h, before int
        // wrapping.
        result = 31 * result + (add != null ? add.hashCode() : 0);
        result = 31 * result + (read != null ? read.hashCode() : 0);
        result = 31 * result + (write != null ? write.hashCode() : 0);
        result = 31 * result + (delete != null ? delete.hashCode() : 0);
        return result;
    }

    /**
     * Setters change fields that equals and hashCode read, so an instance already stored in a
     * HashSet or as a HashMap key is no longer found after a change.
     */
    public void setAdd(Boolean add) {
        this.add = add;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setWrite(Boolean write) {
        this.write = write;
    }

    public void setDelete(Boolean delete) {
        this.delete = delete;
    }
}
