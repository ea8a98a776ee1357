/*
 * Response type with no fields of its own; it takes its data and parceling from AltazoDataObject
 * and fills the IResponseInterface role. Copying, cloning and unparceling all hand off to the
 * superclass constructors.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AltazoDataObject;
import com.altazo.sdk.interfaces.IResponseInterface;

import java.io.Serializable;

public class AltazoSimpleResponse extends AltazoDataObject implements Serializable, Parcelable, IResponseInterface
{
	private static final long serialVersionUID = 6449573229694847977L;

	public AltazoSimpleResponse()
	{
		super();
	}

	public AltazoSimpleResponse(AltazoSimpleResponse object)
	{
		super(object);
	}

	protected AltazoSimpleResponse(Parcel in)
	{
		super(in);
	}

	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		// Builds the result with the copy constructor instead of Object.clone, so only what the
		// superclass copy constructor copies is carried over.
		return new AltazoSimpleResponse(this);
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
    }

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		// Any two AltazoSimpleResponse instances, subclasses included, compare equal, because no
		// inherited state is compared.
		if (!(o instanceof AltazoSimpleResponse))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		
		builder.append(AltazoApiCall.decodeString("")).append(super.toString());
		
		return builder.toString();
	}
	
	public final static Parcelable.Creator<AltazoSimpleResponse> CREATOR = new Parcelable.Creator<AltazoSimpleResponse>() {
		
		@Override
		public AltazoSimpleResponse createFromParcel(Parcel source)
		{
			return new AltazoSimpleResponse(source);
		}
		
		@Override
		public AltazoSimpleResponse[] newArray(int size)
		{
			return new AltazoSimpleResponse[size];
		}
	};

}
