/*
 * Holds an application's usage and plan data on top of AltazoSimpleResponse: a billable entity, a
 * balance, the application id, an invoice timestamp, per-kind maximums (coupons, events,
 * locations, media, missions, products, vouchers) and running totals for storage, notifications
 * and requests. It supports both Java serialization and Android Parcelable transport.
 * writeToParcel and the Parcel constructor must visit the superclass part and then the fifteen
 * fields in one fixed order, or later values land in the wrong fields. equals and hashCode visit
 * the raw fields in a different order from the parcel layout; they never exchange data with the
 * parcel, so that order has no effect on it. Getters route each field through a type-specific
 * inherited helper, while setters assign directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.MachTimer;
import com.altazo.sdk.api.ApiManager;

import java.io.Serializable;

public class ApplicationUsageResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    /**
     * Java serialization checks this value when reading a stream; it must match the writer's value
     * for the object to load.
     */
    private static final long serialVersionUID = 5661806437903214644L;

    /**
     * Written as a nested Parcelable, so reading it back goes through BillableEntityResponse's
     * class loader.
     */
    protected BillableEntityResponse billableEntity;
    protected Double               balance;
    protected Long                 applicationId;
    /**
     * Read through internalGetTimestamp rather than internalGetLong, unlike the maximum and total
     * counters.
     */
    protected Long                 invoiceDate;
    protected Long                 maxCoupons;
    protected Long                 maxEvents;
    protected Long                 maxLocations;
    protected Long                 maxMedia;
    protected Long                 maxMissions;
    protected Long                 maxProducts;
    protected Long                 maxVouchers;
    protected Long                 totalDataStorage;
    protected Long                 totalMediaStorage;
    protected Long                 totalNotifications;
    /**
     * The last field in the parcel layout, equals, hashCode and toString. A new field must be
     * added to writeToParcel, the Parcel constructor, the copy constructor, equals, hashCode and
     * toString together.
     */
    protected Long                 totalRequests;

    /**
     * Leaves every field null; the setters can then fill them one at a time.
     */
    public ApplicationUsageResponse() {
    }

    /**
     * Shallow copy: billableEntity is shared by reference with the source. The boxed numbers are
     * immutable, so sharing them has no visible effect.
     */
    public ApplicationUsageResponse(ApplicationUsageResponse source) {
        super(source);
        this.billableEntity    = source.billableEntity;
        this.balance           = source.balance;
        this.applicationId     = source.applicationId;
        this.invoiceDate       = source.invoiceDate;
        this.maxCoupons        = source.maxCoupons;
        this.maxEvents         = source.maxEvents;
        this.maxLocations      = source.maxLocations;
        this.maxMedia          = source.maxMedia;
        this.maxMissions       = source.maxMissions;
        this.maxProducts       = source.maxProducts;
        this.maxVouchers       = source.maxVouchers;
        this.totalDataStorage  = source.totalDataStorage;
        this.totalMediaStorage = source.totalMediaStorage;
        this.totalNotifications = source.totalNotifications;
        this.totalRequests     = source.totalRequests;

    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() 
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) 
    {
        super.writeToParcel(dest, flags);

        // Flags 0 passes no special write flags to the nested object. A null billableEntity is
        // written as a null marker and read back as null.
        dest.writeParcelable(billableEntity, 0);
        // Each boxed field goes through writeValue, which adds a type tag, so nulls round-trip.
        // The matching readValue must cast to the same box type: Double here, Long for the rest.
        dest.writeValue(balance);
        dest.writeValue(applicationId);
        dest.writeValue(invoiceDate);
        dest.writeValue(maxCoupons);
        dest.writeValue(maxEvents);
        dest.writeValue(maxLocations);
        dest.writeValue(maxMedia);
        dest.writeValue(maxMissions);
        dest.writeValue(maxProducts);
        dest.writeValue(maxVouchers);
        dest.writeValue(totalDataStorage);
        dest.writeValue(totalMediaStorage);
        dest.writeValue(totalNotifications);
        dest.writeValue(totalRequests);

    }

    protected ApplicationUsageResponse(Parcel in) 
    {
        super(in);
        // Must follow super(in) and come before the balance read, mirroring writeToParcel; any
        // other order shifts every later value.
        billableEntity = in.readParcelable(BillableEntityResponse.class.getClassLoader());
        
        this.balance = (Double) in.readValue(Double.class.getClassLoader());
        this.applicationId = (Long) in.readValue(Long.class.getClassLoader());
        this.invoiceDate = (Long) in.readValue(Long.class.getClassLoader());
        this.maxCoupons = (Long) in.readValue(Long.class.getClassLoader());
        this.maxEvents = (Long) in.readValue(Long.class.getClassLoader());
        this.maxLocations = (Long) in.readValue(Long.class.getClassLoader());
        this.maxMedia = (Long) in.readValue(Long.class.getClassLoader());
        this.maxMissions = (Long) in.readValue(Long.class.getClassLoader());
        this.maxProducts = (Long) in.readValue(Long.class.getClassLoader());
        this.maxVouchers = (Long) in.readValue(Long.class.getClassLoader());
        this.totalDataStorage = (Long) in.readValue(Long.class.getClassLoader());
        this.totalMediaStorage = (Long) in.readValue(Long.class.getClassLoader());
        this.totalNotifications = (Long) in.readValue(Long.class.getClassLoader());
        this.totalRequests = (Long) in.readValue(Long.class.getClassLoader());

    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances and typed arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<ApplicationUsageResponse> CREATOR = new Parcelable.Creator<ApplicationUsageResponse>() 
    {
        @Override
        public ApplicationUsageResponse createFromParcel(Parcel in) 
        {
            return new ApplicationUsageResponse(in);
        }

        @Override
        public ApplicationUsageResponse[] newArray(int size) 
        {
            return new ApplicationUsageResponse[size];
        }
    };


    @Override
    public boolean equals(Object o) 
    {
        if (this == o) return true;
        // instanceof lets an instance of a subclass pass this check, unlike a getClass comparison;
        // the superclass equals runs next.
        if (!(o instanceof ApplicationUsageResponse)) return false;
        if (!super.equals(o)) return false;

        ApplicationUsageResponse that = (ApplicationUsageResponse) o;

        if (applicationId != null ? !applicationId.equals(that.applicationId) : that.applicationId != null) return false;
        // Double.equals compares bit patterns, so two NaN balances count as equal and 0.0 differs
        // from -0.0.
        if (balance != null ? !balance.equals(that.balance) : that.balance != null) return false;
        if (billableEntity != null ? !billableEntity.equals(that.billableEntity) : that.billableEntity != null) return false;
        if (invoiceDate != null ? !invoiceDate.equals(that.invoiceDate) : that.invoiceDate != null) return false;
        if (maxCoupons != null ? !maxCoupons.equals(that.maxCoupons) : that.maxCoupons != null) return false;
        if (maxEvents != null ? !maxEvents.equals(that.maxEvents) : that.maxEvents != null) return false;
        if (maxLocations != null ? !maxLocations.equals(that.maxLocations) : that.maxLocations != null) return false;
        if (maxMedia != null ? !maxMedia.equals(that.maxMedia) : that.maxMedia != null) return false;
        if (maxMissions != null ? !maxMissions.equals(that.maxMissions) : that.maxMissions != null) return false;
        if (maxProducts != null ? !maxProducts.equals(that.maxProducts) : that.maxProducts != null) return false;
        if (maxVouchers != null ? !maxVouchers.equals(that.maxVouchers) : that.maxVouchers != null) return false;
        if (totalDataStorage != null ? !totalDataStorage.equals(that.totalDataStorage) : that.totalDataStorage != null) return false;
        if (totalMediaStorage != null ? !totalMediaStorage.equals(that.totalMediaStorage) : that.totalMediaStorage != null) return false;
        if (totalNotifications != null ? !totalNotifications.equals(that.totalNotifications) : that.totalNotifications != null) return false;
        if (totalRequests != null ? !totalRequests.equals(that.totalRequests) : that.totalRequests != null) return false;

        return true;
    }

    @Override
    public String toString() 
    {
        // The output starts with an ApiManager.decryptString result, then alternates MachTimer and
        // ApiManager strings between the fifteen field values in declaration order. It ends with a
        // MachTimer string and the superclass text.
        final StringBuilder sb = new StringBuilder();
        sb.insert(0, ApiManager.decryptString(""));
        sb.append(billableEntity);
        sb.append(MachTimer.decryptString(""));
        sb.append(balance);
        sb.append(ApiManager.decryptString(""));
        sb.append(applicationId);
        sb.append(MachTimer.decryptString(""));
        sb.append(invoiceDate);
        sb.append(ApiManager.decryptString(""));
        sb.append(maxCoupons);
        sb.append(MachTimer.decryptString(""));
        sb.append(maxEvents);
        sb.append(ApiManager.decryptString(""));
        sb.append(maxLocations);
        sb.append(MachTimer.decryptString(""));
        sb.append(maxMedia);
        sb.append(ApiManager.decryptString(""));
        sb.append(maxMissions);
        sb.append(MachTimer.decryptString(""));
        sb.append(maxProducts);
        sb.append(ApiManager.decryptString(""));
        sb.append(maxVouchers);
        sb.append(MachTimer.decryptString(""));
        sb.append(totalDataStorage);
        sb.append(ApiManager.decryptString(""));
        sb.append(totalMediaStorage);
        sb.append(MachTimer.decryptString(""));
        sb.append(totalNotifications);
        sb.append(ApiManager.decryptString(""));
        sb.append(totalRequests);
        sb.append(MachTimer.decryptString(""));
        sb.append(super.toString());

        return sb.toString();
    }

    @Override
    public int hashCode() 
    {
        // Starts from the superclass hash and folds in each field as 31 times the running value
        // plus its hash, with null counting as 0, in the order equals checks them; for example,
        // with a super hash of 0 and applicationId 7 this step gives 31*0+7 = 7.
        int result = super.hashCode();
        result = 31 * result + (applicationId != null ? applicationId.hashCode() : 0);
        // Double.hashCode agrees with Double.equals, so equal hashes hold for the NaN and
        // negative-zero cases above.
        result = 31 * result + (balance != null ? balance.hashCode() : 0);
        result = 31 * result + (billableEntity != null ? billableEntity.hashCode() : 0);
        result = 31 * result + (invoiceDate != null ? invoiceDate.hashCode() : 0);
        result = 31 * result + (maxCoupons != null ? maxCoupons.hashCode() : 0);
        result = 31 * result + (maxEvents != null ? maxEvents.hashCode() : 0);
        result = 31 * result + (maxLocations != null ? maxLocations.hashCode() : 0);
        result = 31 * result + (maxMedia != null ? maxMedia.hashCode() : 0);
        result = 31 * result + (maxMissions != null ? maxMissions.hashCode() : 0);
        result = 31 * result + (maxProducts != null ? maxProducts.hashCode() : 0);
        result = 31 * result + (maxVouchers != null ? maxVouchers.hashCode() : 0);
        result = 31 * result + (totalDataStorage != null ? totalDataStorage.hashCode() : 0);
        result = 31 * result + (totalMediaStorage != null ? totalMediaStorage.hashCode() : 0);
        result = 31 * result + (totalNotifications != null ? totalNotifications.hashCode() : 0);
        result = 31 * result + (totalRequests != null ? totalRequests.hashCode() : 0);

        return result;
    }

    /**
     * Each getter returns its field through an inherited helper chosen by kind (id, double, custom
     * object, timestamp or long). Callers see the helper's result, while equals, hashCode,
     * toString and parceling use the raw field.
     */
    public Long getApplicationId() { return internalGetId(applicationId); } 

    public void setApplicationId(Long applicationId) 
    {
        this.applicationId = applicationId;
    }

    public Double getBalance() { return internalGetDouble(balance); } 

    public void setBalance(Double balance) 
    {
        this.balance = balance;
    }

    public BillableEntityResponse getBillableEntity() 
    {
        // The helper receives the class object along with the field.
        return internalGetCustomObj(billableEntity, BillableEntityResponse.class);
    }

    public void setBillableEntity(BillableEntityResponse billableEntity) 
    {
        this.billableEntity = billableEntity;
    }

    public Long getInvoiceDate() { return internalGetTimestamp(invoiceDate); } 

    public void setInvoiceDate(Long invoiceDate) 
    {
        this.invoiceDate = invoiceDate;
    }

    /**
     * The maximum counters and the totals all go through internalGetLong, so every one of them is
     * read the same way.
     */
    public Long getMaxCoupons() { return internalGetLong(maxCoupons); } 

    public void setMaxCoupons(Long maxCoupons) 
    {
        this.maxCoupons = maxCoupons;
    }

    public Long getMaxEvents() { return internalGetLong(maxEvents); } 

    public void setMaxEvents(Long maxEvents) 
    {
        this.maxEvents = maxEvents;
    }

    public Long getMaxLocations() { return internalGetLong(maxLocations); } 

    public void setMaxLocations(Long maxLocations) 
    {
        this.maxLocations = maxLocations;
    }

    public Long getMaxMedia() { return internalGetLong(maxMedia); } 

    public void setMaxMedia(Long maxMedia) 
    {
        this.maxMedia = maxMedia;
    }

    public Long getMaxMissions() { return internalGetLong(maxMissions); } 

    public void setMaxMissions(Long maxMissions) 
    {
        this.maxMissions = maxMissions;
    }

    public Long getMaxProducts() { return internalGetLong(maxProducts); } 

    public void setMaxProducts(Long maxProducts) 
    {
        this.maxProducts = maxProducts;
    }

    public Long getMaxVouchers() { return internalGetLong(maxVouchers); } 

    public void setMaxVouchers(Long maxVouchers) 
    {
        this.maxVouchers = maxVouchers;
    }

    public Long getTotalDataStorage() { return internalGetLong(totalDataStorage); } 

    public void setTotalDataStorage(Long totalDataStorage) 
    {
        this.totalDataStorage = totalDataStorage;
    }

    public Long getTotalMediaStorage() { return internalGetLong(totalMediaStorage); } 

    public void setTotalMediaStorage(Long totalMediaStorage) 
    {
        this.totalMediaStorage = totalMediaStorage;
    }

    public Long getTotalNotifications() { return internalGetLong(totalNotifications); } 

    public void setTotalNotifications(Long totalNotifications) 
    {
        this.totalNotifications = totalNotifications;
    }

    public Long getTotalRequests() { return internalGetLong(totalRequests); } 

    public void setTotalRequests(Long totalRequests) 
    {
        this.totalRequests = totalRequests;
    }

}
