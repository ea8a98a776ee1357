/*
 * Base response that adds an error code, a list of name/value request entries and a version to the
 * state inherited from AbstractBaseResponse. These fields pass through three paths that must
 * agree: the copy constructor, the Parcel constructor paired with writeToParcel, and equals with
 * hashCode. Each of these calls the superclass first. Subclasses write their own fields after
 * super.writeToParcel and read them after super(in), so this layout is the fixed start of every
 * subclass parcel.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.portabledata.PortableDataWriter;
import com.altazo.sdk.data.AltazoTypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * Common base response object
 *
 */
public class AltazoResponse extends AbstractBaseResponse implements Serializable, Parcelable
{
	/**
	 * Java serialization checks this id when reading, so a stored form written under a different
	 * id is rejected.
	 */
	private static final long serialVersionUID = -898639189608185719L;
	
	@Since(3.15)
	protected String errorCode;

	@Since(3.15)
	protected List<NameStringValueResponse> request;

	protected Double version;

	
	public AltazoResponse()
	{
		super();
	}

	/**
	 * Shallow copy: the request list reference is shared, so a change made through one object
	 * shows in the other.
	 */
	public AltazoResponse(AltazoResponse object)
	{
		super(object);
		
		this.version = object.version;
		this.errorCode = object.errorCode;
		this.request = object.request;
	}
	
	protected AltazoResponse(Parcel in)
	{
		super(in);
		
		// Reads must follow the exact order of writeToParcel: errorCode, request, version. A
		// mismatch shifts every later value, including those of subclasses.
		this.errorCode = in.readString();
		this.request = in.createTypedArrayList(NameStringValueResponse.CREATOR);
		// readValue pairs with writeValue, which records the type, so a null version comes back as
		// null.
		this.version = (Double) in.readValue(Double.class.getClassLoader());
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
    public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
	    
	    dest.writeString(this.errorCode);
	    dest.writeTypedList(this.request);
	    dest.writeValue(this.version);
    }
	
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		
		// Using getClass rather than instanceof means a subclass instance never equals a plain
		// AltazoResponse, even when the shared fields match.
		if (o == null || getClass() != o.getClass())
			return false;
		
		if (!super.equals(o))
			return false;
		
		AltazoResponse that = (AltazoResponse)o;

		if (this.version != null ? !this.version.equals(that.version) : that.version != null)
			return false;
		
		if (this.errorCode != null ? !this.errorCode.equals(that.errorCode) : that.errorCode != null)
			return false;
		
		if (this.request != null ? !this.request.equals(that.request) : that.request != null)
			return false;

		return true;
	}
	
	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		
		// Fold with multiplier 31, where a null field adds 0. With super hash h and only version
		// set to v, the result is 31*(31*(31*h+v.hashCode())+0)+0.
		result = 31 * result + (this.version != null ? this.version.hashCode() : 0);
		result = 31 * result + (this.errorCode != null ? this.errorCode.hashCode() : 0);
		result = 31 * result + (this.request != null ? this.request.hashCode() : 0);
		
		return result;
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		
		builder.append(PortableDataWriter.decodeString("")).append(this.version);
		builder.append(AltazoTypeToken.decodeString("")).append(this.errorCode).append('\'');
		builder.append(PortableDataWriter.decodeString("")).append(this.request);
		builder.append('}');
		
		return builder.toString();
	}

	
	/**
	 * Gets the error code
	 *
	 * @return a String
	 */
	public String getErrorCode()
	{
		// Getters go through the internalGet helpers of the base class, while equals, hashCode and
		// parceling read the raw fields directly.
		return internalGetString(errorCode);
	}
	
	/**
	 * Sets the error code
	 *
	 * @param value a String
	 */
	public void setErrorCode(String value)
	{
		errorCode = value;
	}
	
	
	/**
	 * Gets the request
	 *
	 * @return a List<NameStringValueResponse>
	 */
	public List<NameStringValueResponse> getRequest()
	{
		return internalGetList(request);
	}
	
	/**
	 * Sets the request
	 *
	 * @param value a List<NameStringValueResponse>
	 */
	public void setRequest(List<NameStringValueResponse> value)
	{
		request = value;
	}
	
	
	/**
	 * Gets the version
	 *
	 * @return a Double
	 */
	public Double getVersion()
	{
		return internalGetDouble(version);
	}
	
	/**
	 * Sets the version
	 *
	 * @param value a Double
	 */
	public void setVersion(Double value)
	{
		version = value;
	}


	/**
	 * Android finds this public static CREATOR to rebuild instances, so each subclass declares its
	 * own and its matching constructor runs.
	 */
	public final static Parcelable.Creator<AltazoResponse> CREATOR = new Parcelable.Creator<AltazoResponse>() {
		
		@Override
		public AltazoResponse createFromParcel(Parcel source)
		{
			return new AltazoResponse(source);
		}
		
		@Override
		public AltazoResponse[] newArray(int size)
		{
			return new AltazoResponse[size];
		}
	};

}
