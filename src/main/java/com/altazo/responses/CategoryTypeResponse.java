/*
 * Holds a category type's title, order and auto-link flag on top of the shared AltazoDataObject
 * state, and carries it across Android Parcels. writeToParcel and the Parcel constructor must both
 * handle the parent's data first and then title, order and is_auto_linked in that same order,
 * because a Parcel is read back in the order it was written.
 */
package com.altazo.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;

/**
 * CategoryTypeResponse
 * <p/>
 * A container for a category type object.
 *
 * @see AltazoDataObject
 * @see android.os.Parcelable
 */
public class CategoryTypeResponse extends AltazoDataObject implements Parcelable
{

	private static final long serialVersionUID = -6004062464064571414L;

	/**
	 * Android uses this to rebuild instances from a Parcel through the protected constructor and
	 * to allocate typed arrays.
	 */
	public static final Parcelable.Creator<CategoryTypeResponse> CREATOR = new Parcelable.Creator<CategoryTypeResponse>()
	{
		@Override
		public CategoryTypeResponse createFromParcel(Parcel source)
		{
			return new CategoryTypeResponse(source);
		}

		@Override
		public CategoryTypeResponse[] newArray(int size)
		{
			return new CategoryTypeResponse[size];
		}
	};

	protected String title;
    protected Integer order;
    protected Boolean is_auto_linked;

    /**
     * CategoryTypeResponse
     * <p/>
     * Convenience constructor
     *
     * @param catRes the CategoryTypeResponse to be copied.
     */
    public CategoryTypeResponse(CategoryTypeResponse catRes)
    {
        // Copies the parent's state first. The three fields then share references to immutable
        // String, Integer and Boolean values.
        super(catRes);
        this.title = catRes.title;
        this.order=catRes.order;
        this.is_auto_linked=catRes.is_auto_linked;
    }

    public CategoryTypeResponse()
    {
        super();
    }

    protected CategoryTypeResponse(Parcel in)
    {
        super(in);
        this.title=in.readString();
        // readValue returns the boxed value or null, matching writeValue, so a null order or flag
        // survives the round trip.
        this.order=(Integer)in.readValue(Integer.class.getClassLoader());
        this.is_auto_linked=(Boolean)in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String toString()
    {
        return "CategoryTypeResponse{" +
                "title='" + title + '\'' +
                ", order=" + order +
                ", is_auto_linked=" + is_auto_linked +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel,i);
        parcel.writeString(this.title);
        parcel.writeValue(this.order);
        parcel.writeValue(this.is_auto_linked);
    }

    /**
     * Requires the exact same runtime class and equal parent state, then compares the three
     * fields, treating null as equal only to null.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        CategoryTypeResponse that = (CategoryTypeResponse) o;

        if (title != null ? !title.equals(that.title) : that.title != null)
            return false;
        if (order != null ? !order.equals(that.order) : that.order != null)
            return false;
        return !(is_auto_linked != null ? !is_auto_linked.equals(that.is_auto_linked) : that.is_auto_linked != null);

    }

    @Override
    public int hashCode()
    {
        // Folds the parent's hash with the three fields using the multiplier 31, with null
        // counting as 0, so equal objects hash alike.
        int result = super.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (order != null ? order.hashCode() : 0);
        result = 31 * result + (is_auto_linked != null ? is_auto_linked.hashCode() : 0);
        return result;
    }

    /**
     * The getters pass each raw field through the parent's internalGet helpers instead of
     * returning it directly.
     */
    public Boolean getIs_auto_linked() {
        return internalGetBoolean(is_auto_linked);
    }

    public void setIs_auto_linked(Boolean is_auto_linked) {
        this.is_auto_linked = is_auto_linked;
    }

    public Integer getOrder() {
        return internalGetInteger(this.order);
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getTitle() {
        return internalGetString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
