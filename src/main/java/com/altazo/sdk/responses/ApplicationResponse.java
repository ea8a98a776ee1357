/*
 * Holds the full application record carried in a response, adding many nullable settings on top of
 * the fields that ApplicationShortResponse already manages. Instances can be filled by Gson,
 * copied field by field, passed between Android components as a Parcelable, or written with Java
 * serialization. Each stage calls the superclass first and then handles the fields declared here.
 * writeToParcel and the Parcel constructor must keep exactly the same field order and encodings.
 * Getters do not return fields directly; they pass each one to an inherited internalGet helper
 * chosen by the field's type.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.sdk.enums.ScoringType;
import com.altazo.sdk.exceptions.AltazoException;

import java.io.Serializable;

/**
 * Because this extends ApplicationShortResponse, the parcel, copy, equals, hashCode and toString
 * steps below cover only this class's fields and delegate the rest through super calls; a field
 * added here must be added to every one of those steps.
 */
public class ApplicationResponse extends ApplicationShortResponse implements Serializable, Parcelable {

    /**
     * Fixed so that Java serialization still accepts streams written before compatible field
     * changes; changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -319648779467762563L;
    @Since(3.16) protected Boolean amqpEnabled;
    protected String apnsCertificateFileName;
    protected String appName;
    @Since(3.05) protected String appRestKey;
    protected String appToken;
    protected String appType;
    @Since(3.16) protected Integer authorizedCount;
    @Since(3.16) protected String authorizedServers;
    protected String billableEntityName;
    protected String bundleId;
    protected String cssClass;
    @Since(3.16) protected Boolean enableAPNSBadge;
    protected Long eulaDateUpdated;
    protected String eulaVersion;
    protected String facebookAppId;
    protected String facebookAppSecret;
    protected Boolean globalTickets;
    @Since(3.04) protected String googleApiKey;
    protected Boolean hasGameData;
    protected Integer hintCost;
    protected String invitePageUrl;
    protected String inviteWelcomeText;
    protected Integer maxScore;
    @Since(3.13) protected Integer minimumSessionLength;
    protected String modules;
    /**
     * A nested response object rather than a plain value, so it is parcelled with
     * writeParcelable/readParcelable and compared through AccountMiniResponse's own equals and
     * hashCode.
     */
    @Since(3.16) protected AccountMiniResponse owner;
    @Since(3.05) protected Boolean productionMode;
    @Since(3.05) protected Boolean publicContentApproval;
    /**
     * Parcelled by ordinal instead of by name, so the declaration order of ScoringType constants
     * is part of the parcel format.
     */
    protected ScoringType scoringType;
    @Since(3.13) protected Integer sessionGapLength;
    protected Boolean showInActivities;
    @Since(3.14) protected String sqootApiKey;
    protected Float ticketsPerPoint;

    /**
     * Leaves every field null; gives reflective builders such as Gson an empty instance to fill.
     */
    public ApplicationResponse() {
    }

    /**
     * Makes a shallow copy: strings and boxed values are immutable so sharing them is harmless,
     * but the owner reference is shared with the source rather than duplicated.
     */
    public ApplicationResponse(ApplicationResponse clone) {
        // The superclass copies its own fields first, so the new object matches clone on inherited
        // state too; a null clone throws NullPointerException here or on the next line.
        super(clone);

        this.amqpEnabled = clone.amqpEnabled;
        this.apnsCertificateFileName = clone.apnsCertificateFileName;
        this.appName = clone.appName;
        this.appRestKey = clone.appRestKey;
        this.appToken = clone.appToken;
        this.appType = clone.appType;
        this.authorizedCount = clone.authorizedCount;
        this.authorizedServers = clone.authorizedServers;
        this.billableEntityName = clone.billableEntityName;
        this.bundleId = clone.bundleId;
        this.cssClass = clone.cssClass;
        this.eulaDateUpdated = clone.eulaDateUpdated;
        this.eulaVersion = clone.eulaVersion;
        this.facebookAppId = clone.facebookAppId;
        this.facebookAppSecret = clone.facebookAppSecret;
        this.globalTickets = clone.globalTickets;
        this.googleApiKey = clone.googleApiKey;
        this.hasGameData = clone.hasGameData;
        this.hintCost = clone.hintCost;
        this.invitePageUrl = clone.invitePageUrl;
        this.inviteWelcomeText = clone.inviteWelcomeText;
        this.maxScore = clone.maxScore;
        this.minimumSessionLength = clone.minimumSessionLength;
        this.modules = clone.modules;
        // The same AccountMiniResponse instance is now referenced by both objects, so a change
        // made through one object's owner is visible through the other.
        this.owner = clone.owner;
        this.productionMode = clone.productionMode;
        this.publicContentApproval = clone.publicContentApproval;
        this.scoringType = clone.scoringType;
        this.sessionGapLength = clone.sessionGapLength;
        this.showInActivities = clone.showInActivities;
        this.sqootApiKey = clone.sqootApiKey;
        this.ticketsPerPoint = clone.ticketsPerPoint;
        // Assigned out of alphabetical order here; order does not matter in this constructor,
        // unlike in the Parcel constructor below.
        this.enableAPNSBadge = clone.enableAPNSBadge;
    }

    @SuppressWarnings("WeakerAccess")
    protected ApplicationResponse(Parcel in) {
        // The superclass writes its fields before this class does, so they must also be read first
        // to keep the parcel position aligned.
        super(in);
        // readValue is paired with writeValue so that a null Boolean round-trips as null instead
        // of being turned into false, as readInt or readByte would require.
        amqpEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readString returns null when writeString was given null, so the string fields also keep
        // their nulls.
        apnsCertificateFileName = in.readString();
        appName = in.readString();
        appRestKey = in.readString();
        appToken = in.readString();
        appType = in.readString();
        authorizedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        authorizedServers = in.readString();
        billableEntityName = in.readString();
        bundleId = in.readString();
        cssClass = in.readString();
        eulaDateUpdated = (Long) in.readValue(Long.class.getClassLoader());
        eulaVersion = in.readString();
        facebookAppId = in.readString();
        facebookAppSecret = in.readString();
        globalTickets = (Boolean) in.readValue(Boolean.class.getClassLoader());
        googleApiKey = in.readString();
        hasGameData = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hintCost = (Integer) in.readValue(Integer.class.getClassLoader());
        invitePageUrl = in.readString();
        inviteWelcomeText = in.readString();
        maxScore = (Integer) in.readValue(Integer.class.getClassLoader());
        minimumSessionLength = (Integer) in.readValue(Integer.class.getClassLoader());
        modules = in.readString();
        // The class loader lets the parcel find AccountMiniResponse's CREATOR; a null owner
        // written by writeParcelable reads back as null.
        owner = in.readParcelable(AccountMiniResponse.class.getClassLoader());
        productionMode = (Boolean) in.readValue(Boolean.class.getClassLoader());
        publicContentApproval = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Holds the ordinal written by writeToParcel, or the -1 sentinel for a null scoringType.
        int tmpScoringType = in.readInt();
        // Maps the ordinal back through values(): a written 0 gives the first constant and -1
        // gives null; an ordinal beyond the current enum size throws
        // ArrayIndexOutOfBoundsException.
        scoringType = tmpScoringType == -1 ? null : ScoringType.values()[tmpScoringType];
        sessionGapLength = (Integer) in.readValue(Integer.class.getClassLoader());
        showInActivities = (Boolean) in.readValue(Boolean.class.getClassLoader());
        sqootApiKey = in.readString();
        ticketsPerPoint = (Float) in.readValue(Float.class.getClassLoader());
        // enableAPNSBadge is read last because writeToParcel writes it last, even though other
        // methods place it after cssClass.
        enableAPNSBadge = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR by reflection to recreate instances
     * and arrays from a parcel, so its name and modifiers must stay as they are.
     */
    @SuppressWarnings("WeakerAccess")
    public static final Creator<ApplicationResponse> CREATOR = new Creator<ApplicationResponse>() {
        @Override
        public ApplicationResponse createFromParcel(Parcel in) {
            return new ApplicationResponse(in);
        }

        @Override
        public ApplicationResponse[] newArray(int size) {
            // Only allocates an array of nulls of the requested size; the parcel fills the
            // elements afterwards.
            return new ApplicationResponse[size];
        }
    };

    /**
     * Zero tells the framework that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed on to the superclass and to the nested owner so that both follow the
        // caller's write mode.
        super.writeToParcel(dest, flags);
        // writeValue is used for boxed types because it records a type tag and accepts null;
        // writeInt on an unboxed null would throw NullPointerException.
        dest.writeValue(amqpEnabled);
        dest.writeString(apnsCertificateFileName);
        dest.writeString(appName);
        dest.writeString(appRestKey);
        dest.writeString(appToken);
        dest.writeString(appType);
        dest.writeValue(authorizedCount);
        dest.writeString(authorizedServers);
        dest.writeString(billableEntityName);
        dest.writeString(bundleId);
        dest.writeString(cssClass);
        dest.writeValue(eulaDateUpdated);
        dest.writeString(eulaVersion);
        dest.writeString(facebookAppId);
        dest.writeString(facebookAppSecret);
        dest.writeValue(globalTickets);
        dest.writeString(googleApiKey);
        dest.writeValue(hasGameData);
        dest.writeValue(hintCost);
        dest.writeString(invitePageUrl);
        dest.writeString(inviteWelcomeText);
        dest.writeValue(maxScore);
        dest.writeValue(minimumSessionLength);
        dest.writeString(modules);
        // Writes the owner's class name followed by its own fields, or a null marker when there is
        // no owner.
        dest.writeParcelable(owner, flags);
        dest.writeValue(productionMode);
        dest.writeValue(publicContentApproval);
        // Null becomes -1 and any constant becomes its ordinal, so the constant at index 2 is
        // written as 2 and read back as values()[2].
        dest.writeInt(scoringType == null ? -1 : scoringType.ordinal());
        dest.writeValue(sessionGapLength);
        dest.writeValue(showInActivities);
        dest.writeString(sqootApiKey);
        dest.writeValue(ticketsPerPoint);
        // Must stay the final write, matching the final read in the Parcel constructor.
        dest.writeValue(enableAPNSBadge);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means an instance of a subclass never equals a plain
        // ApplicationResponse, even when all shared fields match.
        if (o == null || getClass() != o.getClass()) return false;
        // Compares the inherited fields first and returns early on any difference.
        if (!super.equals(o)) return false;

        ApplicationResponse response = (ApplicationResponse) o;

        // Each check uses the same null-safe pattern: equals when this side is set, otherwise the
        // other side must also be null.
        if (amqpEnabled != null ? !amqpEnabled.equals(response.amqpEnabled) : response
                .amqpEnabled != null)
            return false;
        if (apnsCertificateFileName != null ? !apnsCertificateFileName.equals(response
                .apnsCertificateFileName) : response.apnsCertificateFileName != null)
            return false;
        if (appName != null ? !appName.equals(response.appName) : response.appName != null)
            return false;
        if (appRestKey != null ? !appRestKey.equals(response.appRestKey) : response.appRestKey !=
                null)
            return false;
        if (appToken != null ? !appToken.equals(response.appToken) : response.appToken != null)
            return false;
        if (appType != null ? !appType.equals(response.appType) : response.appType != null)
            return false;
        if (authorizedCount != null ? !authorizedCount.equals(response.authorizedCount) :
                response.authorizedCount != null)
            return false;
        if (authorizedServers != null ? !authorizedServers.equals(response.authorizedServers) :
                response.authorizedServers != null)
            return false;
        if (billableEntityName != null ? !billableEntityName.equals(response.billableEntityName) :
                response.billableEntityName != null)
            return false;
        if (bundleId != null ? !bundleId.equals(response.bundleId) : response.bundleId != null)
            return false;
        if (cssClass != null ? !cssClass.equals(response.cssClass) : response.cssClass != null)
            return false;
        if (enableAPNSBadge != null ? !enableAPNSBadge.equals(response.enableAPNSBadge) : response
                .enableAPNSBadge != null)
            return false;
        if (eulaDateUpdated != null ? !eulaDateUpdated.equals(response.eulaDateUpdated) :
                response.eulaDateUpdated != null)
            return false;
        if (eulaVersion != null ? !eulaVersion.equals(response.eulaVersion) : response.eulaVersion
                != null)
            return false;
        if (facebookAppId != null ? !facebookAppId.equals(response.facebookAppId) : response
                .facebookAppId != null)
            return false;
        if (facebookAppSecret != null ? !facebookAppSecret.equals(response.facebookAppSecret) :
                response.facebookAppSecret != null)
            return false;
        if (globalTickets != null ? !globalTickets.equals(response.globalTickets) : response
                .globalTickets != null)
            return false;
        if (googleApiKey != null ? !googleApiKey.equals(response.googleApiKey) : response
                .googleApiKey != null)
            return false;
        if (hasGameData != null ? !hasGameData.equals(response.hasGameData) : response
                .hasGameData != null)
            return false;
        if (hintCost != null ? !hintCost.equals(response.hintCost) : response.hintCost != null)
            return false;
        if (invitePageUrl != null ? !invitePageUrl.equals(response.invitePageUrl) : response
                .invitePageUrl != null)
            return false;
        if (inviteWelcomeText != null ? !inviteWelcomeText.equals(response.inviteWelcomeText) :
                response.inviteWelcomeText != null)
            return false;
        if (maxScore != null ? !maxScore.equals(response.maxScore) : response.maxScore != null)
            return false;
        if (minimumSessionLength != null ? !minimumSessionLength.equals(response
                .minimumSessionLength) : response.minimumSessionLength != null)
            return false;
        if (modules != null ? !modules.equals(response.modules) : response.modules != null)
            return false;
        // Relies on AccountMiniResponse's equals, so owners with the same content but different
        // instances count as equal only if that class compares by content.
        if (owner != null ? !owner.equals(response.owner) : response.owner != null) return false;
        if (productionMode != null ? !productionMode.equals(response.productionMode) : response
                .productionMode != null)
            return false;
        if (publicContentApproval != null ? !publicContentApproval.equals(response
                .publicContentApproval) : response.publicContentApproval != null)
            return false;
        // Enum constants are singletons, so identity comparison is enough and also handles null on
        // either side.
        if (scoringType != response.scoringType) return false;
        if (sessionGapLength != null ? !sessionGapLength.equals(response.sessionGapLength) :
                response.sessionGapLength != null)
            return false;
        if (showInActivities != null ? !showInActivities.equals(response.showInActivities) :
                response.showInActivities != null)
            return false;
        if (sqootApiKey != null ? !sqootApiKey.equals(response.sqootApiKey) : response
                .sqootApiKey != null)
            return false;
        // The last field produces the result directly instead of being tested and followed by
        // return true.
        return ticketsPerPoint != null ? ticketsPerPoint.equals(response.ticketsPerPoint) :
                response.ticketsPerPoint == null;
    }

    @Override
    public int hashCode() {
        // Starting from the inherited hash carries the superclass fields into the result.
        int result = super.hashCode();
        // Each step multiplies by 31 and adds the field hash, with null counting as 0; if
        // super.hashCode() is 0 and amqpEnabled is Boolean.TRUE (hash 1231), the result becomes 31
        // * 0 + 1231 = 1231.
        result = 31 * result + (amqpEnabled != null ? amqpEnabled.hashCode() : 0);
        // If apnsCertificateFileName is null, the previous 1231 becomes 31 * 1231 + 0 = 38161; int
        // overflow during these steps wraps silently and is harmless for hashing.
        result = 31 * result + (apnsCertificateFileName != null ? apnsCertificateFileName
                .hashCode() : 0);
        result = 31 * result + (appName != null ? appName.hashCode() : 0);
        result = 31 * result + (appRestKey != null ? appRestKey.hashCode() : 0);
        result = 31 * result + (appToken != null ? appToken.hashCode() : 0);
        result = 31 * result + (appType != null ? appType.hashCode() : 0);
        result = 31 * result + (authorizedCount != null ? authorizedCount.hashCode() : 0);
        result = 31 * result + (authorizedServers != null ? authorizedServers.hashCode() : 0);
        result = 31 * result + (billableEntityName != null ? billableEntityName.hashCode() : 0);
        result = 31 * result + (bundleId != null ? bundleId.hashCode() : 0);
        result = 31 * result + (cssClass != null ? cssClass.hashCode() : 0);
        result = 31 * result + (enableAPNSBadge != null ? enableAPNSBadge.hashCode() : 0);
        result = 31 * result + (eulaDateUpdated != null ? eulaDateUpdated.hashCode() : 0);
        result = 31 * result + (eulaVersion != null ? eulaVersion.hashCode() : 0);
        result = 31 * result + (facebookAppId != null ? facebookAppId.hashCode() : 0);
        result = 31 * result + (facebookAppSecret != null ? facebookAppSecret.hashCode() : 0);
        result = 31 * result + (globalTickets != null ? globalTickets.hashCode() : 0);
        result = 31 * result + (googleApiKey != null ? googleApiKey.hashCode() : 0);
        result = 31 * result + (hasGameData != null ? hasGameData.hashCode() : 0);
        result = 31 * result + (hintCost != null ? hintCost.hashCode() : 0);
        result = 31 * result + (invitePageUrl != null ? invitePageUrl.hashCode() : 0);
        result = 31 * result + (inviteWelcomeText != null ? inviteWelcomeText.hashCode() : 0);
        result = 31 * result + (maxScore != null ? maxScore.hashCode() : 0);
        result = 31 * result + (minimumSessionLength != null ? minimumSessionLength.hashCode() : 0);
        result = 31 * result + (modules != null ? modules.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (productionMode != null ? productionMode.hashCode() : 0);
        result = 31 * result + (publicContentApproval != null ? publicContentApproval.hashCode() : 0);
        // An enum's hashCode is the inherited identity hash, so this part can differ between runs
        // of the process, although it stays consistent within one run.
        result = 31 * result + (scoringType != null ? scoringType.hashCode() : 0);
        result = 31 * result + (sessionGapLength != null ? sessionGapLength.hashCode() : 0);
        result = 31 * result + (showInActivities != null ? showInActivities.hashCode() : 0);
        result = 31 * result + (sqootApiKey != null ? sqootApiKey.hashCode() : 0);
        result = 31 * result + (ticketsPerPoint != null ? ticketsPerPoint.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return AltazoTypeToken.D("") +
                amqpEnabled +
                AltazoException.D("") + apnsCertificateFileName + '\'' +
                AltazoTypeToken.D("") + appName + '\'' +
                AltazoException.D("") + appRestKey + '\'' +
                AltazoTypeToken.D("") + appToken + '\'' +
                AltazoException.D("") + appType + '\'' +
                AltazoTypeToken.D("") + authorizedCount +
                AltazoException.D("") + authorizedServers + '\'' +
                AltazoTypeToken.D("") + billableEntityName + '\'' +
                AltazoException.D("") + bundleId + '\'' +
                AltazoTypeToken.D("") + cssClass + '\'' +
                AltazoException.D("") + enableAPNSBadge +
                AltazoTypeToken.D("") + eulaDateUpdated +
                AltazoException.D("") + eulaVersion + '\'' +
                AltazoTypeToken.D("") + facebookAppId + '\'' +
                AltazoException.D("") + facebookAppSecret + '\'' +
                AltazoTypeToken.D("") + globalTickets +
                AltazoException.D("") + googleApiKey + '\'' +
                AltazoTypeToken.D("") + hasGameData +
                AltazoException.D("") + hintCost +
                AltazoTypeToken.D("") + invitePageUrl + '\'' +
                AltazoException.D("") + inviteWelcomeText + '\'' +
                AltazoTypeToken.D("") + maxScore +
                AltazoException.D("") + minimumSessionLength +
                AltazoTypeToken.D("") + modules + '\'' +
                AltazoException.D("") + owner +
                AltazoTypeToken.D("") + productionMode +
                AltazoException.D("") + publicContentApproval +
                AltazoTypeToken.D("") + scoringType +
                AltazoException.D("") + sessionGapLength +
                AltazoTypeToken.D("") + showInActivities +
                AltazoException.D("") + sqootApiKey + '\'' +
                AltazoTypeToken.D("") + ticketsPerPoint +
                AltazoException.D("") + super.toString();
    }

    /**
     * Returns the field through the inherited internalGetBoolean helper instead of returning it
     * directly, so the result follows that helper's rules for a null field.
     */
    public Boolean isAmqpEnabled() {
        return this.internalGetBoolean(amqpEnabled);
    }

    /**
     * Stores the argument without validation, and null is accepted; equals, hashCode and the
     * parcel methods all tolerate null.
     */
    public void setAmqpEnabled(Boolean amqpEnabled) {
        this.amqpEnabled = amqpEnabled;
    }

    public String getApnsCertificateFileName() {
        return this.internalGetString(apnsCertificateFileName);
    }

    public void setApnsCertificateFileName(String apnsCertificateFileName) {
        this.apnsCertificateFileName = apnsCertificateFileName;
    }

    public String getAppName() {
        return this.internalGetString(appName);
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppRestKey() {
        return this.internalGetString(appRestKey);
    }

    public void setAppRestKey(String appRestKey) {
        this.appRestKey = appRestKey;
    }

    public String getAppToken() {
        return this.internalGetString(appToken);
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getAppType() {
        return this.internalGetString(appType);
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * This is the one getter here that uses internalGetCount; the other Integer getters, such as
     * getHintCost, use internalGetInteger.
     */
    public Integer getAuthorizedCount() {
        return this.internalGetCount(authorizedCount);
    }

    public void setAuthorizedCount(Integer authorizedCount) {
        this.authorizedCount = authorizedCount;
    }

    public String getAuthorizedServers() {
        return this.internalGetString(authorizedServers);
    }

    public void setAuthorizedServers(String authorizedServers) {
        this.authorizedServers = authorizedServers;
    }

    public String getBillableEntityName() {
        return this.internalGetString(billableEntityName);
    }

    public void setBillableEntityName(String billableEntityName) {
        this.billableEntityName = billableEntityName;
    }

    public String getBundleId() {
        return this.internalGetString(bundleId);
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getCssClass() {
        return this.internalGetString(cssClass);
    }

    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }

    public Boolean isEnableAPNSBadge() {
        return this.internalGetBoolean(enableAPNSBadge);
    }

    public void setEnableAPNSBadge(Boolean enableAPNSBadge) {
        this.enableAPNSBadge = enableAPNSBadge;
    }

    /**
     * Routed through internalGetTimestamp instead of a generic Long helper, so any conversion
     * applied to this value comes from that helper.
     */
    public Long getEulaDateUpdated() {
        return this.internalGetTimestamp(eulaDateUpdated);
    }

    public void setEulaDateUpdated(Long eulaDateUpdated) {
        this.eulaDateUpdated = eulaDateUpdated;
    }

    public String getEulaVersion() {
        return this.internalGetString(eulaVersion);
    }

    public void setEulaVersion(String eulaVersion) {
        this.eulaVersion = eulaVersion;
    }

    public String getFacebookAppId() {
        return this.internalGetString(facebookAppId);
    }

    public void setFacebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
    }

    public String getFacebookAppSecret() {
        return this.internalGetString(facebookAppSecret);
    }

    public void setFacebookAppSecret(String facebookAppSecret) {
        this.facebookAppSecret = facebookAppSecret;
    }

    public Boolean isGlobalTickets() {
        return this.internalGetBoolean(globalTickets);
    }

    public void setGlobalTickets(Boolean globalTickets) {
        this.globalTickets = globalTickets;
    }

    public String getGoogleApiKey() {
        return this.internalGetString(googleApiKey);
    }

    public void setGoogleApiKey(String googleApiKey) {
        this.googleApiKey = googleApiKey;
    }

    /**
     * Named hasGameData rather than isHasGameData, but it reads the same way as the other Boolean
     * getters.
     */
    public Boolean hasGameData() {
        return this.internalGetBoolean(hasGameData);
    }

    public void setHasGameData(Boolean hasGameData) {
        this.hasGameData = hasGameData;
    }

    public Integer getHintCost() {
        return this.internalGetInteger(hintCost);
    }

    public void setHintCost(Integer hintCost) {
        this.hintCost = hintCost;
    }

    public String getInvitePageUrl() {
        return this.internalGetString(invitePageUrl);
    }

    public void setInvitePageUrl(String invitePageUrl) {
        this.invitePageUrl = invitePageUrl;
    }

    public String getInviteWelcomeText() {
        return this.internalGetString(inviteWelcomeText);
    }

    public void setInviteWelcomeText(String inviteWelcomeText) {
        this.inviteWelcomeText = inviteWelcomeText;
    }

    public Integer getMaxScore() {
        return this.internalGetInteger(maxScore);
    }

    public void setMaxScore(Integer maxScore) {
        this.maxScore = maxScore;
    }

    public Integer getMinimumSessionLength() {
        return this.internalGetInteger(minimumSessionLength);
    }

    public void setMinimumSessionLength(Integer minimumSessionLength) {
        this.minimumSessionLength = minimumSessionLength;
    }

    public String getModules() {
        return this.internalGetString(modules);
    }

    public void setModules(String modules) {
        this.modules = modules;
    }

    /**
     * Passes the class token with the field so the generic internalGetCustomObj helper can return
     * a typed AccountMiniResponse.
     */
    public AccountMiniResponse getOwner() {
        return this.internalGetCustomObj(owner, AccountMiniResponse.class);
    }

    public void setOwner(AccountMiniResponse owner) {
        this.owner = owner;
    }

    public Boolean isProductionMode() {
        return this.internalGetBoolean(productionMode);
    }

    public void setProductionMode(Boolean productionMode) {
        this.productionMode = productionMode;
    }

    public Boolean hasPublicContentApproval() {
        return this.internalGetBoolean(publicContentApproval);
    }

    public void setPublicContentApproval(Boolean publicContentApproval) {
        this.publicContentApproval = publicContentApproval;
    }

    /**
     * Unlike the other getters, passes the constant ScoringType.NULL to internalGetEnum along with
     * the field.
     */
    public ScoringType getScoringType() {
        return this.internalGetEnum(scoringType, ScoringType.NULL);
    }

    public void setScoringType(ScoringType scoringType) {
        this.scoringType = scoringType;
    }

    public Integer getSessionGapLength() {
        return this.internalGetInteger(sessionGapLength);
    }

    public void setSessionGapLength(Integer sessionGapLength) {
        this.sessionGapLength = sessionGapLength;
    }

    public Boolean isShowInActivities() {
        return this.internalGetBoolean(showInActivities);
    }

    public void setShowInActivities(Boolean showInActivities) {
        this.showInActivities = showInActivities;
    }

    public String getSqootApiKey() {
        return this.internalGetString(sqootApiKey);
    }

    public void setSqootApiKey(String sqootApiKey) {
        this.sqootApiKey = sqootApiKey;
    }

    /**
     * The only Float field; it is parcelled with writeValue and readValue, so a null value is kept
     * through the round trip.
     */
    public Float getTicketsPerPoint() {
        return this.internalGetFloat(ticketsPerPoint);
    }

    /**
     * Accepts any Float, including null, NaN or a negative value, without checking; equals
     * compares it with Float.equals.
     */
    public void setTicketsPerPoint(Float ticketsPerPoint) {
        this.ticketsPerPoint = ticketsPerPoint;
    }
}
