/*
 * Holds one third-party credential record: the token and refresh token, their expiry times, the
 * third-party user's id and name, a nested network entry, error details and a validation flag.
 * Instances start empty and are filled through setters, are copied field by field, or are rebuilt
 * from an Android Parcel through CREATOR. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, each after the superclass's own data. Getters return values through
 * inherited internal helpers, while equals, hashCode and parceling work on the raw fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFLog;
import com.altazo.sdk.comparators.DistanceComparator;

public class ThirdPartyCredentialResponse extends AltazoSimpleResponse implements Parcelable {
    /**
     * Java serialization compares this number when it reads a serialized instance, so changing it
     * makes earlier serialized forms fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -2628035947692175030L;

    /**
     * This field is the datetime at which this object was created.
     */
    protected Long created;

    /**
     * This field is a string identifier for the error.
     */
    protected String errorCode;

    /**
     * This field is a text message related to the errorCode giving additional details about the error.
     */
    protected String errorMessage;

    /**
     * Free-form text kept exactly as set; parceling uses writeString and readString, so a null
     * value survives the round trip.
     */
    protected String metaData;

    /**
     * This field contains the current third party network entry.
     */
    protected ThirdPartyNetworkShortResponse network;

    /**
     * This field is the datetime at which the secret expires.
     */
    protected Long secretExpires;

    /**
     * This field is an id representing the current active session.
     */
    protected String sessionId;

    /**
     * This field is the unique identifier for a user's credential.
     */
    protected Long thirdPartyCredentialId;

    /**
     * This field is the identifier from the third party that identifies this user.
     */
    protected String thirdPartyId;

    /**
     * This field is the third party's given name for the user.
     */

    protected String thirdPartyName;
    /**
     * This field is the authentication token giving users access to third party API resources.
     */
    protected String thirdPartyToken;

    /**
     * This field is the refresh token giving users an extended access period to third party API resources.
     */
    protected String thirdPartyRefreshToken;

    /**
     * This field is the datetime at which the token expires.
     */
    protected Long tokenExpires;

    /**
     * This field is the datetime at which this object was last updated.
     */
    protected Long updated;

    /**
     * Whether the thirdPartyCredential has been validated.
     */
    protected Boolean validated;

    /**
     * Leaves every field declared here null, to be filled through the setters.
     */
    public ThirdPartyCredentialResponse() {
    }

    /**
     * Copies each field after the superclass copies its own. The Long, String and Boolean values
     * are immutable, but network is the same ThirdPartyNetworkShortResponse object, so a change
     * made to it through one copy shows in the other.
     */
    public ThirdPartyCredentialResponse(ThirdPartyCredentialResponse thirdPartyCredentialResponse) {
        super(thirdPartyCredentialResponse);
        this.created = thirdPartyCredentialResponse.created;
        this.errorCode = thirdPartyCredentialResponse.errorCode;
        this.errorMessage = thirdPartyCredentialResponse.errorMessage;
        this.metaData = thirdPartyCredentialResponse.metaData;
        this.network = thirdPartyCredentialResponse.network;
        this.secretExpires = thirdPartyCredentialResponse.secretExpires;
        this.sessionId = thirdPartyCredentialResponse.sessionId;
        this.thirdPartyCredentialId = thirdPartyCredentialResponse.thirdPartyCredentialId;
        this.thirdPartyId = thirdPartyCredentialResponse.thirdPartyId;
        this.thirdPartyName = thirdPartyCredentialResponse.thirdPartyName;
        this.thirdPartyToken = thirdPartyCredentialResponse.thirdPartyToken;
        this.thirdPartyRefreshToken = thirdPartyCredentialResponse.thirdPartyRefreshToken;
        this.tokenExpires = thirdPartyCredentialResponse.tokenExpires;
        this.updated = thirdPartyCredentialResponse.updated;
        this.validated = thirdPartyCredentialResponse.validated;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after super(in) has consumed
     * the superclass's part; reading one out of order shifts every later field onto the wrong
     * data. readValue keeps nulls for the boxed numbers and the Boolean, so an unset created comes
     * back null rather than 0.
     */
    protected ThirdPartyCredentialResponse(Parcel in) {
        super(in);
        this.created = (Long) in.readValue(Long.class.getClassLoader());
        errorCode = in.readString();
        errorMessage = in.readString();
        metaData = in.readString();
        // The class loader lets Parcel create the nested network type from the class name that
        // writeParcelable stored; a null network reads back as null.
        network = in.readParcelable(ThirdPartyNetworkShortResponse.class.getClassLoader());
        secretExpires = (Long) in.readValue(Long.class.getClassLoader());
        sessionId = in.readString();
        thirdPartyCredentialId = (Long) in.readValue(Long.class.getClassLoader());
        thirdPartyId = in.readString();
        thirdPartyName = in.readString();
        thirdPartyToken = in.readString();
        thirdPartyRefreshToken = in.readString();
        tokenExpires = (Long) in.readValue(Long.class.getClassLoader());
        updated = (Long) in.readValue(Long.class.getClassLoader());
        validated = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android's Parcel machinery looks up this public static CREATOR field to rebuild instances;
     * ThirdPartyCredentialSearchResponse also passes it to createTypedArrayList to rebuild its
     * item list.
     */
    public static final Creator<ThirdPartyCredentialResponse> CREATOR = new Creator<ThirdPartyCredentialResponse>() {
        @Override
        public ThirdPartyCredentialResponse createFromParcel(Parcel in) {
            return new ThirdPartyCredentialResponse(in);
        }

        // Gives Parcel a typed array of the requested size with every slot null.
        @Override
        public ThirdPartyCredentialResponse[] newArray(int size) {
            return new ThirdPartyCredentialResponse[size];
        }
    };

    /**
     * None of the fields declared here is a file descriptor, so no special content flag is
     * reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the superclass's data first and then the fields in the fixed order the Parcel
     * constructor reads them; a new field needs its write here and its matching read there at the
     * same position. writeValue tags each boxed value with its type so that nulls round-trip, and
     * flags are passed on to the nested network.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.created);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMessage);
        dest.writeString(this.metaData);
        dest.writeParcelable(this.network, flags);
        dest.writeValue(this.secretExpires);
        dest.writeString(this.sessionId);
        dest.writeValue(this.thirdPartyCredentialId);
        dest.writeString(this.thirdPartyId);
        dest.writeString(this.thirdPartyName);
        dest.writeString(this.thirdPartyToken);
        dest.writeString(this.thirdPartyRefreshToken);
        dest.writeValue(this.tokenExpires);
        dest.writeValue(this.updated);
        dest.writeValue(this.validated);
    }

    /**
     * Equal only when the runtime classes are identical, the superclass's equals agrees, and every
     * field here matches, with two nulls counting as a match. Because of the getClass test, a
     * subclass instance never equals a plain ThirdPartyCredentialResponse. Raw fields are
     * compared, not the values the getters return.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ThirdPartyCredentialResponse that = (ThirdPartyCredentialResponse) o;

        if (created != null ? !created.equals(that.created) : that.created != null)
            return false;
        if (errorCode != null ? !errorCode.equals(that.errorCode) : that.errorCode != null)
            return false;
        if (errorMessage != null ? !errorMessage.equals(that.errorMessage) : that.errorMessage != null)
            return false;
        if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null)
            return false;
        if (network != null ? !network.equals(that.network) : that.network != null) return false;
        if (secretExpires != null ? !secretExpires.equals(that.secretExpires) : that.secretExpires != null)
            return false;
        if (sessionId != null ? !sessionId.equals(that.sessionId) : that.sessionId != null)
            return false;
        if (thirdPartyCredentialId != null ? !thirdPartyCredentialId.equals(that.thirdPartyCredentialId) : that.thirdPartyCredentialId != null)
            return false;
        if (thirdPartyId != null ? !thirdPartyId.equals(that.thirdPartyId) : that.thirdPartyId != null)
            return false;
        if (thirdPartyName != null ? !thirdPartyName.equals(that.thirdPartyName) : that.thirdPartyName != null)
            return false;
        if (thirdPartyToken != null ? !thirdPartyToken.equals(that.thirdPartyToken) : that.thirdPartyToken != null)
            return false;
        if (thirdPartyRefreshToken != null ? !thirdPartyRefreshToken.equals(that.thirdPartyRefreshToken) : that.thirdPartyRefreshToken != null)
            return false;
        if (tokenExpires != null ? !tokenExpires.equals(that.tokenExpires) : that.tokenExpires != null)
            return false;
        if (updated != null ? !updated.equals(that.updated) : that.updated != null) return false;
        return validated != null ? validated.equals(that.validated) : that.validated == null;

    }

    /**
     * Combines the superclass hash with every field that equals compares, in the same order.
     * Before each field's hash is added, the running total is multiplied by 31, and a null field
     * adds 0, so equal objects get equal hashes. Example: with super hash h, created = 1 and every
     * other field null, the result is h*31^15 + 31^14, and int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (created != null ? created.hashCode() : 0);
        result = 31 * result + (errorCode != null ? errorCode.hashCode() : 0);
        result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
        result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
        result = 31 * result + (network != null ? network.hashCode() : 0);
        result = 31 * result + (secretExpires != null ? secretExpires.hashCode() : 0);
        result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
        result = 31 * result + (thirdPartyCredentialId != null ? thirdPartyCredentialId.hashCode() : 0);
        result = 31 * result + (thirdPartyId != null ? thirdPartyId.hashCode() : 0);
        result = 31 * result + (thirdPartyName != null ? thirdPartyName.hashCode() : 0);
        result = 31 * result + (thirdPartyToken != null ? thirdPartyToken.hashCode() : 0);
        result = 31 * result + (thirdPartyRefreshToken != null ? thirdPartyRefreshToken.hashCode() : 0);
        result = 31 * result + (tokenExpires != null ? tokenExpires.hashCode() : 0);
        result = 31 * result + (updated != null ? updated.hashCode() : 0);
        result = 31 * result + (validated != null ? validated.hashCode() : 0);
        return result;
    }

    /**
     * Builds a one-line dump by alternating strings returned by PFLog.D and DistanceComparator.D
     * with the field values. Each String field is followed by a single quote, and super.toString()
     * comes last. On the empty builder, insert(0, ...) acts like append. Every field, including
     * both tokens, appears as stored.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .insert(0, PFLog.D(""))
                .append(created).append(DistanceComparator.D("")).append(errorCode).append('\'')
                .append(PFLog.D("")).append(errorMessage).append('\'')
                .append(DistanceComparator.D("")).append(metaData).append('\'')
                .append(PFLog.D("")).append(network)
                .append(DistanceComparator.D("")).append(secretExpires)
                .append(PFLog.D("")).append(sessionId).append('\'')
                .append(DistanceComparator.D("")).append(thirdPartyCredentialId)
                .append(PFLog.D("")).append(thirdPartyId).append('\'')
                .append(DistanceComparator.D("")).append(thirdPartyName).append('\'')
                .append(PFLog.D("")).append(thirdPartyToken).append('\'')
                .append(DistanceComparator.D("")).append(thirdPartyRefreshToken)
                .append('\'').append(PFLog.D("")).append(tokenExpires)
                .append(DistanceComparator.D("")).append(updated)
                .append(PFLog.D("")).append(validated)
                .append(DistanceComparator.D("")).append(super.toString()).toString();
    }

    /**
     * Reads through the inherited internalGetTimestamp helper instead of returning the field
     * directly; equals, hashCode and writeToParcel use the raw field.
     */
    public Long getCreated() {
        return internalGetTimestamp(created);
    }

    /**
     * The setters store the argument as given, null included, with no checks; any handling happens
     * in the getters' helpers on read.
     */
    public void setCreated(Long created) {
        this.created = created;
    }

    public String getErrorCode() {
        return this.internalGetString(this.errorCode);
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return this.internalGetString(this.errorMessage);
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getMetaData() {
        return this.internalGetString(this.metaData);
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public ThirdPartyNetworkShortResponse getNetwork() {
        return internalGetCustomObj(network, ThirdPartyNetworkShortResponse.class);
    }

    public void setNetwork(ThirdPartyNetworkShortResponse network) {
        this.network = network;
    }

    public Long getSecretExpires() {
        return internalGetTimestamp(secretExpires);
    }

    public void setSecretExpires(Long secretExpires) {
        this.secretExpires = secretExpires;
    }

    public String getSessionId() {
        return this.internalGetString(this.sessionId);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Long getThirdPartyCredentialId() {
        return this.internalGetId(this.thirdPartyCredentialId);
    }

    public void setThirdPartyCredentialId(Long thirdPartyCredentialId) {
        this.thirdPartyCredentialId = thirdPartyCredentialId;
    }

    public String getThirdPartyId() {
        return this.internalGetString(this.thirdPartyId);
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public String getThirdPartyName() {
        return this.internalGetString(this.thirdPartyName);
    }

    public void setThirdPartyName(String thirdPartyName) {
        this.thirdPartyName = thirdPartyName;
    }

    public String getThirdPartyRefreshToken() {
        return this.internalGetString(this.thirdPartyRefreshToken);
    }

    public void setThirdPartyRefreshToken(String thirdPartyRefreshToken) {
        this.thirdPartyRefreshToken = thirdPartyRefreshToken;
    }

    public String getThirdPartyToken() {
        return this.internalGetString(this.thirdPartyToken);
    }

    public void setThirdPartyToken(String thirdPartyToken) {
        this.thirdPartyToken = thirdPartyToken;
    }

    public Long getTokenExpires() {
        return internalGetTimestamp(tokenExpires);
    }

    public void setTokenExpires(Long tokenExpires) {
        this.tokenExpires = tokenExpires;
    }

    public Long getUpdated() {
        return internalGetTimestamp(updated);
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    public Boolean getValidated() {
        return internalGetBoolean(validated);
    }

    public void setValidated(Boolean validated) {
        this.validated = validated;
    }
}
