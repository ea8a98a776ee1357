/*
 * Holds the common outcome of an API call (raw and formatted JSON text, a message and a validity
 * flag) on top of the fields AltazoSimpleResponse already carries. Instances can be copied through
 * the copy constructor, which clone also uses. They can also cross an Android Parcel via CREATOR
 * and writeToParcel, or be Java-serialized. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them, superclass part first. The String and Boolean getters pass
 * their field through the inherited internalGet helpers instead of returning it raw.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.comparators.CompatibilityComparator;
import com.altazo.sdk.helpers.StringHelper;

import java.io.Serializable;

public class AbstractBaseResponse extends AltazoSimpleResponse implements Serializable, Parcelable, ApiResponse {

    /**
     * Fixed stream identifier; changing it makes previously serialized instances fail to
     * deserialize into this class.
     */
    private static final long serialVersionUID = -8247709292971640728L;

    /**
     * Android locates this field by name to rebuild instances from a Parcel; createFromParcel
     * hands off to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<AbstractBaseResponse> CREATOR = new Parcelable.Creator<AbstractBaseResponse>() {
        
        @Override
        public AbstractBaseResponse createFromParcel(Parcel source) {
            return new AbstractBaseResponse(source);
        }

        @Override
        public AbstractBaseResponse[] newArray(int size) {
            return new AbstractBaseResponse[size];
        }
    };

    protected String formattedJsonString;
    protected String jsonString;
    protected String message;
    /**
     * Nullable Boolean, so an unset flag survives copying and parceling as null; isValid supplies
     * the default when reading it.
     */
    protected Boolean valid;

    public AbstractBaseResponse() {
        super();
    }

    /**
     * Copies the four references after the superclass copy; Strings and Boolean are immutable, so
     * these fields cannot change underneath either object.
     */
    public AbstractBaseResponse(final AbstractBaseResponse baseResponse) {
        super(baseResponse);
        this.formattedJsonString = baseResponse.formattedJsonString;
        this.jsonString = baseResponse.jsonString;
        this.message = baseResponse.message;
        this.valid = baseResponse.valid;
    }

    /**
     * Reads superclass data, then formattedJsonString, jsonString, message and valid, mirroring
     * writeToParcel; any reordering on one side only would shift every later field.
     */
    protected AbstractBaseResponse(Parcel in) {
        super(in);
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Builds the copy through the copy constructor instead of Object.clone, so no Cloneable
        // check runs and this body never throws CloneNotSupportedException.
        return new AbstractBaseResponse(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
        dest.writeString(this.message);
        // writeValue writes a type tag first, so a null valid is written and read back as null.
        dest.writeValue(this.valid);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means an instance only equals another of exactly the same
        // runtime class, never a subclass instance.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        AbstractBaseResponse that = (AbstractBaseResponse) o;

        if (formattedJsonString != null ? !formattedJsonString.equals(that.formattedJsonString) : that.formattedJsonString != null) {
            return false;
        }
        if (jsonString != null ? !jsonString.equals(that.jsonString) : that.jsonString != null) {
            return false;
        }
        if (message != null ? !message.equals(that.message) : that.message != null) {
            return false;
        }
        return valid != null ? valid.equals(that.valid) : that.valid == null;
    }

    @Override
    public String toString() {
        // Appends message followed by a quote, then valid, then the superclass text, with
        // decodeString pieces between them; both JSON strings are left out.
        final StringBuilder sb = new StringBuilder(StringHelper.decodeString(""));
        sb.append(message).append('\'');
        sb.append(CompatibilityComparator.decodeString(""));
        sb.append(valid);
        sb.append(StringHelper.decodeString(""));
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Folds in only the four fields declared here, multiplying by 31 at each step. With only
        // valid set to TRUE: 0, 0, 0, then 31*0 + 1231 = 1231. Objects equal under equals match on
        // these four fields, so they hash alike.
        int result = formattedJsonString != null ? formattedJsonString.hashCode() : 0;
        result = 31 * result + (jsonString != null ? jsonString.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (valid != null ? valid.hashCode() : 0);
        return result;
    }

    public String getFormattedJsonString() {
        return internalGetString(this.formattedJsonString);
    }

    public void setFormattedJsonString(String formattedJsonString) {
        this.formattedJsonString = formattedJsonString;
    }

    public String getJsonString() {
        return internalGetString(this.jsonString);
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    @Override
    public String getMessage() {
        return internalGetString(this.message);
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getReturning() {
        // Uses the runtime class, so a plain instance yields "AbstractBaseResponse" while a
        // subclass instance yields the subclass's own simple name.
        return this.getClass().getSimpleName();
    }

    @Override
    public Boolean isValid() {
        // Boolean.FALSE is handed to internalGetBoolean as the default value for the flag.
        return internalGetBoolean(this.valid, Boolean.FALSE);
    }

    @Override
    public void setValid(Boolean valid) {
        this.valid = valid;
    }
}
