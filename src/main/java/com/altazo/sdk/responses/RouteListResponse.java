package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.session.StopWatch;
import com.altazo.support.unsigned.UNumber;

import java.io.Serializable;
import java.util.List;

/**
 * A container for holding a list of routes.
 *
 */
public class RouteListResponse
  extends AltazoResponse
  implements Parcelable, Serializable
  {
  public static final Creator<RouteListResponse> CREATOR = new Creator<RouteListResponse>() {
    @Override
    public RouteListResponse createFromParcel(Parcel source)
      {
      return new RouteListResponse(source);
      }

    @Override
    public RouteListResponse[] newArray(int size)
      {
      return new RouteListResponse[size];
      }
  };
  private static final long serialVersionUID = 288276568341401901L;
  protected List<RouteResponse> items;

  /**
   *  Empty constructor.
   */
  public RouteListResponse()
    {
    super();
    }

  /**
   * Copy Constructor
   * @param entity object to copy
   */
  public RouteListResponse(final RouteListResponse entity)
    {
    super(entity);
    this.items = entity.items;
    }

  /**
   * Used internally.
   *
   * @param in Parcelable shenanigans.
   */
  protected RouteListResponse(Parcel in)
    {
    super(in);
    items = in.createTypedArrayList(RouteResponse.CREATOR);
    }

  /**
   * Used internally - stubbed to allow parcelable stuff to work.
   *
   * @return always returns 0
   */
  @Override
  public int describeContents()
    {
    return 0;
    }

  /**
   * Used internally.
   *
   * @param dest  Parcelable shenanigans.
   * @param flags Parcelable shenanigans.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags)
    {
    super.writeToParcel(dest, flags);
    dest.writeTypedList(items);
    }

  /**
   * Standard override for the equals method.
   *
   * @param o the other object to compare against
   *
   * @return true if the two objects are equal.
   */
  @Override
  public boolean equals(Object o)
    {
    if (this == o)
      {
      return true;
      }
    if (o == null || getClass() != o.getClass())
      {
      return false;
      }
    if (!super.equals(o))
      {
      return false;
      }

    RouteListResponse that = (RouteListResponse)o;

    return items != null ? items.equals(that.items) : that.items == null;

    }

  @Override
  public String toString()
    {
    final StringBuilder sb = new StringBuilder("");
    sb.append(StopWatch.decode("")).append(items);
    sb.append(UNumber.decode("")).append(super.toString());
    return sb.toString();
    }

  /**
   * Returns a custom hashCode value representing the object.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode()
    {
    int result = super.hashCode();
    result = 31 * result + (items != null ? items.hashCode() : 0);
    return result;
    }

  public List<RouteResponse> getItems()
    {
    return internalGetList(this.items);
    }

  public void setItems(List<RouteResponse> items)
    {
    this.items = items;
    }
  }
