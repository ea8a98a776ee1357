/*
 * Describes a reward tied to an offer and a transaction (artwork, descriptive text, estimated
 * value, redemption code and status) as a value object carried by Android Parcels, Java
 * serialization and Gson. writeToParcel and the Parcel constructor must handle the fields in the
 * same order after the superclass part. equals and hashCode use the same ten fields plus the
 * inherited state. Getters route each field through an inherited typed helper, and setters assign
 * directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.support.DataReader;
import com.altazo.utils.ThreadPooler;

import java.io.Serializable;

/**
 Represents a reward.
 */
public class RewardResponse
  extends AltazoSimpleResponse
  implements Serializable, Parcelable
  {
  /**
   * Android uses this public static CREATOR to rebuild instances from a Parcel. createFromParcel
   * delegates to the protected constructor, and newArray returns an array of nulls of the given
   * size.
   */
  public static final Creator<RewardResponse> CREATOR = new Creator<RewardResponse>()
    {
    @Override
    public RewardResponse createFromParcel(final Parcel source)
      {
      return new RewardResponse(source);
      }

    @Override
    public RewardResponse[] newArray(final int size)
      {
      return new RewardResponse[size];
      }
    };

  /**
   * Identifies the class's serialized form. Changing this value makes previously serialized
   * rewards fail to deserialize.
   */
  private static final long serialVersionUID = 2975579175033716649L;

  protected AssetShortResponse artwork;

  @Since(2.11)
  protected Double estimatedValue;

  @Since(2.11)
  protected String finePrint;

  protected String details;

  protected Long offerId;

  @Since(2.11)
  protected String redemptionCode;

  /**
   * Held as a boxed Integer that is only stored, parcelled and compared here. This class enforces
   * no range on it.
   */
  @Since(2.11)
  protected Integer redemptionStatus;

  protected String subTitle;

  protected String title;

  @Since(2.11)
  protected Long transactionId;

  /**
   Protected constructor to allow parcelable stuff to work.

   @param source Parcelable value.
   */
  protected RewardResponse(Parcel source)
    {
    // The superclass reads its portion first. After that, the order must match writeToParcel
    // exactly: artwork, then the four boxed numbers, then the five strings. Any mismatch shifts
    // every later field.
    super(source);
    artwork = source.readParcelable(AssetShortResponse.class.getClassLoader());
    estimatedValue = (Double)source.readValue(Double.class.getClassLoader());
    // readValue works with the type tag that writeValue recorded, so a null Integer or Long
    // round-trips as null.
    redemptionStatus = (Integer)source.readValue(Integer.class.getClassLoader());
    offerId = (Long)source.readValue(Long.class.getClassLoader());
    transactionId = (Long)source.readValue(Long.class.getClassLoader());
    // readString yields null wherever null was written, so an unset title or redemption code stays
    // unset.
    details = source.readString();
    finePrint = source.readString();
    redemptionCode = source.readString();
    subTitle = source.readString();
    title = source.readString();
    }

  /**
   Empty constructor.
   */
  public RewardResponse()
    {
    super();
    }

  /**
   Copy Constructor

   @param entity object to copy
   */
  public RewardResponse(RewardResponse entity)
    {
    // This copy is shallow. The artwork object is shared with the source instance, while the
    // strings and boxed numbers are immutable anyway.
    super(entity);
    artwork = entity.artwork;
    estimatedValue = entity.estimatedValue;
    redemptionStatus = entity.redemptionStatus;
    offerId = entity.offerId;
    transactionId = entity.transactionId;
    details = entity.details;
    finePrint = entity.finePrint;
    redemptionCode = entity.redemptionCode;
    subTitle = entity.subTitle;
    title = entity.title;
    }

  /**
   Used internally - stubbed to allow parcelable stuff to work.

   @return always returns 0
   */
  @Override
  public int describeContents()
    {
    // No file descriptors are written, so the reported content flags are 0.
    return 0;
    }

  /**
   Used internally.

   @param dest  Parcelable shenanigans.
   @param flags Parcelable shenanigans.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags)
    {
    super.writeToParcel(dest, flags);
    // writeParcelable records the artwork's class so that the reader can rebuild it with the class
    // loader it passes. A null artwork is written as a null marker.
    dest.writeParcelable(artwork, 0);
    dest.writeValue(estimatedValue);
    dest.writeValue(redemptionStatus);
    dest.writeValue(offerId);
    dest.writeValue(transactionId);
    dest.writeString(details);
    dest.writeString(finePrint);
    dest.writeString(redemptionCode);
    dest.writeString(subTitle);
    dest.writeString(title);
    }

  /**
   Standard override for the equals method.

   @param o the other object to compare against

   @return true if the two objects are equal.
   */
  @Override
  public boolean equals(Object o)
    {
    if (this == o)
      {
      return true;
      }
    if (!(o instanceof RewardResponse))
      {
      return false;
      }
    // The superclass comparison runs before the reward fields, so any difference in inherited
    // state alone makes the two objects unequal.
    if (!super.equals(o))
      {
      return false;
      }

    RewardResponse that = (RewardResponse)o;

    // Each field check counts null against null as equal and null against a value as unequal.
    if (artwork != null ? !artwork.equals(that.artwork) : that.artwork != null)
      {
      return false;
      }
    if (details != null ? !details.equals(that.details) : that.details != null)
      {
      return false;
      }
    if (estimatedValue != null ? !estimatedValue.equals(that.estimatedValue) : that.estimatedValue != null)
      {
      return false;
      }
    if (finePrint != null ? !finePrint.equals(that.finePrint) : that.finePrint != null)
      {
      return false;
      }
    if (offerId != null ? !offerId.equals(that.offerId) : that.offerId != null)
      {
      return false;
      }
    if (redemptionCode != null ? !redemptionCode.equals(that.redemptionCode) : that.redemptionCode != null)
      {
      return false;
      }
    if (redemptionStatus != null ? !redemptionStatus.equals(that.redemptionStatus) : that.redemptionStatus != null)
      {
      return false;
      }
    if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)
      {
      return false;
      }
    if (title != null ? !title.equals(that.title) : that.title != null)
      {
      return false;
      }
    if (transactionId != null ? !transactionId.equals(that.transactionId) : that.transactionId != null)
      {
      return false;
      }

    return true;
    }

  @Override
  public String toString()
    {
    // Appends the fields in parcel order, each preceded by the text returned from a decode call.
    // The five strings get a trailing single quote, and the superclass text is appended last.
    final StringBuilder sb = new StringBuilder("");
    sb.append(DataReader.decode("")).append(artwork);
    sb.append(ThreadPooler.decode("")).append(estimatedValue);
    sb.append(DataReader.decode("")).append(redemptionStatus);
    sb.append(ThreadPooler.decode("")).append(offerId);
    sb.append(DataReader.decode("")).append(transactionId);
    sb.append(ThreadPooler.decode("")).append(details).append('\'');
    sb.append(DataReader.decode("")).append(finePrint).append('\'');
    sb.append(ThreadPooler.decode("")).append(redemptionCode).append('\'');
    sb.append(DataReader.decode("")).append(subTitle).append('\'');
    sb.append(ThreadPooler.decode("")).append(title).append('\'');
    sb.append(DataReader.decode("")).append(super.toString());
    return sb.toString();
    }

  public AssetShortResponse getArtwork()
    {
    // Every getter passes its raw field to the inherited helper for its type. For object fields
    // the class is passed too, and ids go through internalGetId.
    return internalGetCustomObj(this.artwork, AssetShortResponse.class);
    }

  public void setArtwork(AssetShortResponse artwork)
    {
    // Setters store the given reference as is, with no checks. Passing null clears the field for
    // parcelling, equality and hashing alike.
    this.artwork = artwork;
    }

  public String getDetails()
    {
    return internalGetString(this.details);
    }

  public void setDetails(String details)
    {
    this.details = details;
    }

  public Double getEstimatedValue()
    {
    return internalGetDouble(this.estimatedValue);
    }

  public void setEstimatedValue(Double estimatedValue)
    {
    this.estimatedValue = estimatedValue;
    }

  public String getFinePrint()
    {
    return internalGetString(this.finePrint);
    }

  public void setFinePrint(String finePrint)
    {
    this.finePrint = finePrint;
    }

  public Long getOfferId()
    {
    return internalGetId(this.offerId);
    }

  public void setOfferId(Long offerId)
    {
    this.offerId = offerId;
    }

  public String getRedemptionCode()
    {
    return internalGetString(this.redemptionCode);
    }

  public void setRedemptionCode(String redemptionCode)
    {
    this.redemptionCode = redemptionCode;
    }

  public Integer getRedemptionStatus()
    {
    return internalGetInteger(this.redemptionStatus);
    }

  public void setRedemptionStatus(Integer redemptionStatus)
    {
    this.redemptionStatus = redemptionStatus;
    }

  public String getSubTitle()
    {
    return internalGetString(this.subTitle);
    }

  public void setSubTitle(String subTitle)
    {
    this.subTitle = subTitle;
    }

  public String getTitle()
    {
    return internalGetString(this.title);
    }

  public void setTitle(String title)
    {
    this.title = title;
    }

  public Long getTransactionId()
    {
    return internalGetId(this.transactionId);
    }

  public void setTransactionId(Long transactionId)
    {
    this.transactionId = transactionId;
    }

  /**
   Returns a custom hashCode value representing the object.

   @return hashCode value
   */
  @Override
  public int hashCode()
    {
    // Folds the same ten fields that equals compares into the superclass hash, multiplying by 31
    // at each step, with int overflow wrapping. Null fields add 0. With all ten fields null, the
    // result is super.hashCode() multiplied by 31 ten times, modulo 2^32.
    int result = super.hashCode();
    result = 31 * result + (artwork != null ? artwork.hashCode() : 0);
    result = 31 * result + (details != null ? details.hashCode() : 0);
    result = 31 * result + (estimatedValue != null ? estimatedValue.hashCode() : 0);
    result = 31 * result + (finePrint != null ? finePrint.hashCode() : 0);
    result = 31 * result + (offerId != null ? offerId.hashCode() : 0);
    result = 31 * result + (redemptionCode != null ? redemptionCode.hashCode() : 0);
    result = 31 * result + (redemptionStatus != null ? redemptionStatus.hashCode() : 0);
    result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (transactionId != null ? transactionId.hashCode() : 0);
    return result;
    }
  }
