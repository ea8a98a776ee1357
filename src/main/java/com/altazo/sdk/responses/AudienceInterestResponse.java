/*
 * Holds one audience-interest record on top of AltazoSimpleResponse: an asset, an id and an
 * interest string. An instance can be copied field by field, written to an Android Parcel and
 * rebuilt through CREATOR, or stored with Java serialization. Getters pass each raw field through
 * a base-class helper. The equals, hashCode, parcel and toString methods read the raw fields
 * directly, so what a getter returns need not be what those methods compare.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFLog;
import com.altazo.playfield.session.StopWatch;

import java.io.Serializable;

public class AudienceInterestResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    /**
     * Ties this class to its Java serialization streams; changing the value makes previously
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 8580819630636698424L;

    protected AssetShortResponse asset;
    protected Long id;
    protected String interest;

    public AudienceInterestResponse () {
        super();
    }
    
    /**
     * Create from another AudienceInterestResponse
     * 
     * @param copyFrom
     */
    public AudienceInterestResponse (AudienceInterestResponse copyFrom) {
        // Field assignment copies references only, so both instances share the same asset object.
        super(copyFrom);
        this.asset = copyFrom.asset;
        this.id = copyFrom.id;
        this.interest = copyFrom.interest;
    }
    
    /**
	 * @return the asset
	 */
	public AssetShortResponse getAsset() {
		// Hands the raw field and its class to internalGetCustomObj and returns that helper's
		// result rather than the field itself.
		return internalGetCustomObj(asset, AssetShortResponse.class);
	}

	/**
	 * @param asset the asset to set
	 */
	public void setAsset(AssetShortResponse asset) {
		this.asset = asset;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return internalGetId(id);
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the interest
	 */
	public String getInterest() {
		return internalGetString(interest);
	}

	/**
	 * @param interest the interest to set
	 */
	public void setInterest(String interest) {
		this.interest = interest;
	}

	  /**
	   * Must read in exactly the order writeToParcel writes: superclass data, then asset, id,
	   * interest. Moving any step on one side shifts every later field.
	   */
	  protected AudienceInterestResponse (Parcel in) {
		  super(in);
		  asset = in.readParcelable(AssetShortResponse.class.getClassLoader());
		  // readValue paired with writeValue carries a null id across as null, which a plain
		  // readLong/writeLong pair could not.
		  id = (Long) in.readValue(Long.class.getClassLoader());
		  interest = in.readString();
	  }

	  /* (non-Javadoc)
	 * @see com.altazo.sdk.responses.AltazoSimpleResponse#describeContents()
	 */
	@Override
	public int describeContents() {
		  return 0;
	  }
	  
	    /* (non-Javadoc)
		 * @see com.altazo.sdk.responses.AltazoSimpleResponse#writeToParcel(android.os.Parcel, int)
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeParcelable(asset, 0);
			dest.writeValue(id);
			dest.writeString(interest);
		}

		/* (non-Javadoc)
		 * @see com.altazo.sdk.responses.AltazoSimpleResponse#hashCode()
		 */
		@Override
		public int hashCode() {
			int result = super.hashCode();
			// Folds each field into the running total as 31*total+hash, with null counting as 0;
			// e.g. super hash 1, null asset, id 5 and null interest give ((1*31+0)*31+5)*31+0 =
			// 29946.
			result = 31 * result + (asset != null ? asset.hashCode() : 0);
			result = 31 * result + (id != null ? id.hashCode() : 0);
			result = 31 * result + (interest != null ? interest.hashCode() : 0);
			return result;
		}

		/* (non-Javadoc)
		 * @see com.altazo.sdk.responses.AltazoSimpleResponse#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			// instanceof also admits subclass instances, unlike the exact-class test in
			// AudienceResponse.equals.
			if (!(o instanceof AudienceInterestResponse))
				return false;
			if (!super.equals(o))
				return false;

			AudienceInterestResponse that = (AudienceInterestResponse) o;

			if (asset != null ? !asset.equals(that.asset) : that.asset != null)
				return false;
			if (id != null ? !id.equals(that.id) : that.id != null)
				return false;
			if (interest != null ? !interest.equals(that.interest) : that.interest != null)
				return false;

			return true;
		}

		/* (non-Javadoc)
		 * @see com.altazo.sdk.responses.AltazoSimpleResponse#toString()
		 */
		@Override
		public String toString() {
			// Field values appear in the order asset, id, interest, with a closing apostrophe
			// after interest, and the superclass's string goes last.
			return StopWatch.D("") +
					asset +
					PFLog.D("") + id +
					StopWatch.D("") + interest + '\'' +
					PFLog.D("") + super.toString();
		}

	/**
	 * Android rebuilds instances from parcels through this CREATOR; newArray only allocates an
	 * array whose slots are all null.
	 */
	public static final Parcelable.Creator<AudienceInterestResponse> CREATOR = new Parcelable.Creator<AudienceInterestResponse>() {
	      public AudienceInterestResponse createFromParcel(Parcel in) {
	          return new AudienceInterestResponse(in);
	      }

	      public AudienceInterestResponse[] newArray(int size) {
	          return new AudienceInterestResponse[size];
	      }
	  };

}
