/*
 * Extends a shorter purchase-item response with price, purchase limit, quantity, app name, game
 * type, purchase code and type, and a ServiceAction. These fields are parcelled after the parent's
 * state. The Parcel constructor and writeToParcel share one field order, which differs from
 * declaration order, and the ServiceAction enum travels as its ordinal. Gson's @Since annotations
 * exclude appName and serviceAction when Gson is configured with a version below 3.04 and 2.0
 * respectively.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.PFMessageOutputStream;
import com.altazo.sdk.data.AltazoEndpoints;
import com.altazo.sdk.enums.ServiceAction;

import java.io.Serializable;

public class PurchaseItemResponse extends PurchaseItemShortResponse implements Serializable, Parcelable {

	/**
	 * Fixed serialization id; changing it breaks deserialization of previously serialized
	 * instances.
	 */
	private static final long serialVersionUID = -2857617361451180886L;
	
	@Since(3.04)
    protected String appName;
	
	protected String gameType;
    protected Float price;
    protected String purchaseCode;
    protected Integer purchaseLimit;
    protected String purchaseType;
    protected Integer quantity;
    @Since(2.0)
    protected ServiceAction serviceAction;
    
    /**
     * Android looks up this static CREATOR field to unparcel the class, and createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<PurchaseItemResponse> CREATOR = new Creator<PurchaseItemResponse>() {

		@Override
		public PurchaseItemResponse createFromParcel(Parcel source) {
			return new PurchaseItemResponse(source);
		}

		@Override
		public PurchaseItemResponse[] newArray(int size) {
			return new PurchaseItemResponse[size];
		}
		
	};

    public PurchaseItemResponse() {
    	super();
    }
    
    /**
     * Reads must match writeToParcel's order: parent state, price, purchaseLimit, quantity,
     * appName, gameType, purchaseCode, purchaseType, serviceAction. Declaration order does not
     * matter here; only this sequence does.
     */
    protected PurchaseItemResponse(Parcel in) {
		super(in);
		this.price = (Float) in.readValue(Float.class.getClassLoader());
		this.purchaseLimit = (Integer) in.readValue(Integer.class.getClassLoader());
		this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
		this.appName = in.readString();
		this.gameType = in.readString();
		this.purchaseCode = in.readString();
		this.purchaseType = in.readString();
		// -1 stands for null; otherwise the int indexes ServiceAction.values(). For example, 0
		// maps to the first constant, so the enum's constant order is part of the parcel format.
		int tmpServiceAction = in.readInt();
        this.serviceAction = tmpServiceAction == -1 ? null : ServiceAction.values()[tmpServiceAction];
	}

    /**
     * Every field copied here is a String, Float, Integer or enum, all immutable, so this class's
     * own fields stay independent of src after the copy.
     */
    public PurchaseItemResponse(PurchaseItemResponse src) {
    	super(src);
    	this.price = src.price;
    	this.purchaseLimit = src.purchaseLimit;
    	this.quantity = src.quantity;
    	this.appName = src.appName;
    	this.gameType = src.gameType;
    	this.purchaseCode = src.purchaseCode;
    	this.purchaseType = src.purchaseType;
    	this.serviceAction = src.serviceAction;
	}
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(this.price);
        dest.writeValue(this.purchaseLimit);
        dest.writeValue(this.quantity);
        dest.writeString(this.appName);
        dest.writeString(this.gameType);
        dest.writeString(this.purchaseCode);
        dest.writeString(this.purchaseType);
        // Mirror of the read side: null is written as -1, otherwise the constant's ordinal.
        dest.writeInt(this.serviceAction == null ? -1 : this.serviceAction.ordinal());
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
        // Uses instanceof, so subclass instances can compare equal when the parent state and these
        // fields match.
        if (!(o instanceof PurchaseItemResponse)) return false;
        if (!super.equals(o)) return false;

        PurchaseItemResponse that = (PurchaseItemResponse) o;

        if (appName != null ? !appName.equals(that.appName) : that.appName != null) return false;
        if (gameType != null ? !gameType.equals(that.gameType) : that.gameType != null) return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (purchaseCode != null ? !purchaseCode.equals(that.purchaseCode) : that.purchaseCode != null) return false;
        if (purchaseLimit != null ? !purchaseLimit.equals(that.purchaseLimit) : that.purchaseLimit != null) return false;
        if (purchaseType != null ? !purchaseType.equals(that.purchaseType) : that.purchaseType != null) return false;
        if (quantity != null ? !quantity.equals(that.quantity) : that.quantity != null) return false;
        // Enum reference comparison is enough here and also treats two nulls as equal.
        return serviceAction == that.serviceAction;
	}

	@Override
    public String toString() {
        // Builds a debug string of this class's fields in parcel order, separated by text from the
        // decode helpers, with the parent's toString appended last.
        final StringBuilder sb = new StringBuilder(PFMessageOutputStream.decryptString(""));
        sb.append(price);
        sb.append(AltazoEndpoints.decodeEndpointString(""));
        sb.append(purchaseLimit);
        sb.append(PFMessageOutputStream.decryptString(""));
        sb.append(quantity);
        sb.append(AltazoEndpoints.decodeEndpointString(""));
        sb.append(appName).append('\'');
        sb.append(PFMessageOutputStream.decryptString(""));
        sb.append(gameType).append('\'');
        sb.append(AltazoEndpoints.decodeEndpointString(""));
        sb.append(purchaseCode).append('\'');
        sb.append(PFMessageOutputStream.decryptString(""));
        sb.append(purchaseType).append('\'');
        sb.append(AltazoEndpoints.decodeEndpointString(""));
        sb.append(serviceAction);
        sb.append(PFMessageOutputStream.decryptString(""));
        sb.append(super.toString());
        return sb.toString();
    }

	@Override
	public int hashCode() {
		// Starts from the parent hash, matching the super.equals check, then folds in each field
		// with 0 for null.
		int result = super.hashCode();
        result = 31 * result + (appName != null ? appName.hashCode() : 0);
        result = 31 * result + (gameType != null ? gameType.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (purchaseCode != null ? purchaseCode.hashCode() : 0);
        result = 31 * result + (purchaseLimit != null ? purchaseLimit.hashCode() : 0);
        result = 31 * result + (purchaseType != null ? purchaseType.hashCode() : 0);
        result = 31 * result + (quantity != null ? quantity.hashCode() : 0);
        result = 31 * result + (serviceAction != null ? serviceAction.hashCode() : 0);
        return result;
	}

	public String getAppName() {
		return internalGetString(appName);
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getGameType() {
		return internalGetString(gameType);
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public Float getPrice() {
		return internalGetFloat(price);
	}

	/**
	 * Primitive parameters on setPrice, setPurchaseLimit and setQuantity mean these setters can
	 * only store non-null values. A null in these fields comes only from the no-arg constructor, a
	 * parcel or a copy.
	 */
	public void setPrice(float price) {
		this.price = price;
	}

	public String getPurchaseCode() {
		return internalGetString(purchaseCode);
	}

	public void setPurchaseCode(String purchaseCode) {
		this.purchaseCode = purchaseCode;
	}

	public Integer getPurchaseLimit() {
		return internalGetCount(purchaseLimit);
	}

	public void setPurchaseLimit(int purchaseLimit) {
		this.purchaseLimit = purchaseLimit;
	}

	public String getPurchaseType() {
		return internalGetString(purchaseType);
	}

	public void setPurchaseType(String purchaseType) {
		this.purchaseType = purchaseType;
	}

	/**
	 * quantity goes through internalGetInteger, while purchaseLimit goes through internalGetCount.
	 */
	public Integer getQuantity() {
		return internalGetInteger(quantity);
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/**
	 * Passes ServiceAction.NULL to the inherited enum helper along with the stored field.
	 */
	public ServiceAction getServiceAction() {
		return internalGetEnum(serviceAction, ServiceAction.NULL);
	}

	public void setServiceAction(ServiceAction serviceAction) {
		this.serviceAction = serviceAction;
	}
}
