/*
 * Holds a short record of an external network entry: two timestamps, an active flag, a name, a
 * description, an identifier string and a SupportedNetwork value. It can be built empty, copied
 * from another instance, or rebuilt from an Android Parcel. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, each after the superclass has handled its own part,
 * so the two methods must change together. Getters return each field through inherited internalGet
 * helpers rather than directly, while setters store raw values. equals and hashCode cover the same
 * seven fields plus the superclass state, which keeps them consistent with each other.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.enums.SupportedNetwork;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.JsonHelp;

public class ThirdPartyNetworkShortResponse extends AltazoSimpleResponse implements Parcelable {
    /**
     * Fixed identifier for Java serialization; changing it makes streams written with the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 7279183123950364754L;

    protected Long updated;
    protected Long created;
    protected Boolean active;
    protected String name;
    protected String description;
    protected String networkUID;
    protected SupportedNetwork network;

    public ThirdPartyNetworkShortResponse () {
    }

    /**
     * Shallow copy: after the superclass copies its own state, each field is assigned by
     * reference.
     */
    public ThirdPartyNetworkShortResponse(ThirdPartyNetworkShortResponse source) {
        super(source);
        this.updated = source.updated;
        this.created = source.created;
        this.active = source.active;
        this.name = source.name;
        this.description = source.description;
        this.networkUID = source.networkUID;
        this.network = source.network;
    }

    /**
     * Must mirror writeToParcel: superclass data first, then three boxed values via readValue
     * (which gives back null when null was written), three strings, and finally the enum as an
     * int.
     */
    protected ThirdPartyNetworkShortResponse(Parcel in) {
        super(in);
        this.updated = (Long) in.readValue(Long.class.getClassLoader());
        this.created = (Long) in.readValue(Long.class.getClassLoader());
        this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.name = in.readString();
        this.description = in.readString();
        this.networkUID = in.readString();
        // -1 marks a null network; any other value indexes SupportedNetwork.values(), so the
        // writing and reading sides need the same constant order, e.g. 2 maps to the third
        // declared constant.
        int tmpNetwork = in.readInt();
        this.network = tmpNetwork == -1 ? null : SupportedNetwork.values()[tmpNetwork];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.updated);
        dest.writeValue(this.created);
        dest.writeValue(this.active);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.networkUID);
        // Writes the ordinal rather than the name, with -1 for null so the reader can tell null
        // apart from ordinal 0.
        dest.writeInt(this.network == null ? -1 : this.network.ordinal());
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<ThirdPartyNetworkShortResponse> CREATOR = new Creator<ThirdPartyNetworkShortResponse>() {
        public ThirdPartyNetworkShortResponse createFromParcel(Parcel source) {
            return new ThirdPartyNetworkShortResponse(source);
        }

        public ThirdPartyNetworkShortResponse[] newArray(int size) {
            return new ThirdPartyNetworkShortResponse[size];
        }
    };

    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // Uses getClass, so a subclass instance never equals an instance of this class, even with
        // identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ThirdPartyNetworkShortResponse that = (ThirdPartyNetworkShortResponse) o;

        if (updated != null ? !updated.equals(that.updated) : that.updated != null) return false;
        if (created != null ? !created.equals(that.created) : that.created != null) return false;
        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (networkUID != null ? !networkUID.equals(that.networkUID) : that.networkUID != null)
            return false;
        // Enum constants are single instances, so a reference comparison is enough and also covers
        // both being null.
        return network == that.network;

    }

    @java.lang.Override
    public int hashCode() {
        // Each null field adds 0, so with all seven fields null the result is super.hashCode()
        // multiplied by 31 seven times, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (updated != null ? updated.hashCode() : 0);
        result = 31 * result + (created != null ? created.hashCode() : 0);
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (networkUID != null ? networkUID.hashCode() : 0);
        result = 31 * result + (network != null ? network.hashCode() : 0);
        return result;
    }

    @java.lang.Override
    public java.lang.String toString() {
        // Alternates field values with text from the D helpers; each string field gets a closing
        // quote appended after it, and the superclass text comes last.
        final StringBuilder sb = new StringBuilder(JsonHelp.D(""));
        sb.append(updated);
        sb.append(AltazoException.D("")).append(created);
        sb.append(JsonHelp.D("")).append(active);
        sb.append(AltazoException.D("")).append(name).append('\'');
        sb.append(JsonHelp.D("")).append(description).append('\'');
        sb.append(AltazoException.D("")).append(networkUID).append('\'');
        sb.append(JsonHelp.D("")).append(network);
        sb.append(AltazoException.D("")).append(super.toString());
        return sb.toString();
    }

    public Boolean getActive() {
        // Goes through the inherited helper instead of returning the raw field, so what a caller
        // sees for a null field is decided by that helper.
        return internalGetBoolean(active);
    }

    public void setActive(final Boolean active) {
        this.active = active;
    }

    public Long getCreated() {
        return internalGetTimestamp(created);
    }

    public void setCreated(final Long created) {
        this.created = created;
    }

    public String getDescription() {
        return internalGetString(description);
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getName() {
        return internalGetString(name);
    }

    public void setName(final String name) {
        this.name = name;
    }

    public SupportedNetwork getNetwork() {
        // Passes the SupportedNetwork.NULL constant along with the field to the inherited enum
        // helper.
        return internalGetEnum(network,SupportedNetwork.NULL);
    }

    public void setNetwork(final SupportedNetwork network) {
        this.network = network;
    }

    public String getNetworkUID() {
        return internalGetString(networkUID);
    }

    public void setNetworkUID(final String networkUID) {
        this.networkUID = networkUID;
    }

    public Long getUpdated() {
        return internalGetTimestamp(updated);
    }

    public void setUpdated(final Long updated) {
        this.updated = updated;
    }
}
