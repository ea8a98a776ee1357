/*
 * Wraps a single object-store entry whose payload is kept as a JSON string on top of
 * ObjectStoreResponseBase, and moves it through Parcels and Java serialization. Callers can read
 * and write the payload either as raw text or as a Gson JsonObject. Both paths share one string
 * field, and that field is what equals, hashCode and parceling see. Static helpers save, load and
 * delete an entry by directory and object type.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.altazo.playfield.networkcore.portabledata.PortableDataWriter;
import com.altazo.sdk.helpers.JsonHelp;

import java.io.File;
import java.io.Serializable;

public class ObjectStoreResponse extends ObjectStoreResponseBase implements Parcelable, Serializable {

	private static final long serialVersionUID = 4318285462042402373L;
	
	public static final Creator<ObjectStoreResponse> CREATOR = new Creator<ObjectStoreResponse>() {
        @Override
        public ObjectStoreResponse createFromParcel(Parcel in) {
            return new ObjectStoreResponse(in);
        }

        @Override
        public ObjectStoreResponse[] newArray(int size) {
            return new ObjectStoreResponse[size];
        }
    };
    
    /**
     * The payload is kept as text, so equality is plain String equality: the same data with
     * different key order or spacing counts as different.
     */
    protected String jsonObject;
	
	public ObjectStoreResponse() {
		
	}
	
    public ObjectStoreResponse(ObjectStoreResponse other) {
    	super(other);
        jsonObject = other.jsonObject;
    }

    /**
     * The string is read after super(in) to match writeToParcel, which writes the superclass part
     * before it.
     */
    protected ObjectStoreResponse(Parcel in) {
        super(in);
        jsonObject = in.readString();
    }
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
        dest.writeString(jsonObject);
	}

    /**
     * The call delegates to the overload that takes a Class, passing ObjectStoreResponse.class,
     * and returns its result unchanged.
     */
    public static boolean saveObject(ObjectStoreResponse object, File filesDir, String objectType) {
        boolean isSuccess = false;
        isSuccess = saveObject(object, filesDir, objectType, ObjectStoreResponse.class);
        return isSuccess;
    }

    public static ObjectStoreResponse getObject(File filesDir, String objectType) {
        return getObject(filesDir, objectType, ObjectStoreResponse.class);
    }

    public static boolean deleteObject(File filesDir, String objectType) {
        boolean isSuccess = false;
        isSuccess = deleteObject(filesDir, objectType, ObjectStoreResponse.class);
        return isSuccess;
    }
	
	@Override
	public int hashCode() {
		 int prime = 31;
	     int hashCode = super.hashCode();
	     // For example, a superclass hash of 1 with a null payload gives 31.
	     hashCode = hashCode * prime + ((jsonObject == null) ? 0 : jsonObject.hashCode());
	     return hashCode;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Subclass instances pass this instanceof check and can compare equal when all the fields
		// match.
		if (!(obj instanceof ObjectStoreResponse)) {
			return false;
		}
		if(!super.equals(obj)) return false;
		ObjectStoreResponse other = (ObjectStoreResponse) obj;
		if (jsonObject == null) {
			if (other.jsonObject != null) {
				return false;
			}
		} else {
			if (!jsonObject.equals(other.jsonObject)) {
				return false;
			}
		}
		return true;
	}

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The payload is appended between an xorDecode result and a single-quote character, and
        // the superclass string comes last.
        builder.append(JsonHelp.xorDecodeString(""));
        builder.append(jsonObject);
        builder.append('\'');
        builder.append(PortableDataWriter.xorDecode(""));
        builder.append(super.toString());
        return builder.toString();
    }

	/**
	 * Converts the stored string to a json object if possible.
	 */
	public JsonObject getJsonObject() {
		return internalGetStringAsJsonObject(jsonObject);
	}

	/**
	 * Stores the given json object as a string.
	 */
	public void setJsonObject(JsonObject jsonObject) {
		// The JsonObject is stored as its compact toString text. A null argument throws
		// NullPointerException, whereas setJsonObjectString accepts null.
		this.jsonObject = jsonObject.toString();
	}

	public String getJsonObjectString() {
		return internalGetString(this.jsonObject);
	}

	public void setJsonObjectString(String jsonObjectString) {
		this.jsonObject = jsonObjectString;
	}
}
