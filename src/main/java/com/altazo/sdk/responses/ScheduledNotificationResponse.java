package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.PFEvent;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.Conduits;
import com.altazo.sdk.enums.ScheduledNotificationTemplateType;
import com.altazo.sdk.enums.Visibility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response object for ScheduledNotification
 */
public class ScheduledNotificationResponse extends ScheduledNotificationShortResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = -4090468978182423678L;

    /**
     * The application
     */
    protected ApplicationMiniResponse application;

    /**
     * The approval status
     */
    @Since(3.15)
    protected ApprovalStatus approvalStatus;

    /**
     * The audience
     */
    @Deprecated
    protected AudienceResponse audience;

    /**
     * The audience id
     */
    @Deprecated
    protected Long audienceId;

    /**
     * The billable entity
     */
    protected BillableEntityShortResponse billableEntity;

    /**
     * The conditional input
     */
    protected String conditionalInput;

    /**
     * The connection account ids
     */
    protected List<Long> connectionAccountIds;

    /**
     * The connection groups
     */
    protected List<ConnectionGroupShortResponse> connectionGroups;

    /**
     * The content id
     */
    protected Long contentId;

    /**
     * The content name
     */
    protected String contentName;

    /**
     * The content type
     */
    protected String contentType;

    /**
     * The timestamp for created
     */
    protected Long created;

    /**
     * The cron expression.
     */
    protected String cronExpression;

    /**
     * The deliver count.
     */
    protected Long deliverCount;

    /**
     * The deliver estimate.
     */
    protected Long deliverEstimate;

    /**
     * The deliver failed.
     */
    protected Long deliverFailed;

    /**
     * The deliver total.
     */
    protected Long deliverTotal;

    /**
     * The endpoint URL
     */
    protected String endpointURL;

    /**
     * The deep link URI.
     */
    @Since(3.15)
    protected String deepLinkURI;

    /**
     * The grouped types.
     *
     * @since 3.15
     */
    @Since(3.15)
    protected List<Conduits> groupedTypes;

    /**
     * The meta data.
     *
     * @since 3.15
     */
    @Since(3.15)
    protected String metaData;

    /**
     * The owner
     */
    protected AccountShortResponse owner;

    /**
     * The parent id
     */
    protected Long parentId;

    /**
     * The parent type
     */
    protected String parentType;

    /**
     * The payload
     */
    protected String payload;

    /**
     * The processing time.
     */
    protected Long processingTime;

    /**
     * The sending time.
     */
    protected Long sendingTime;

    /**
     * The target id
     */
    protected Long targetId;

    /**
     * The target name
     */
    protected String targetName;

    /**
     * The target params
     */
    protected String targetParams;

    /**
     * The target type
     */
    protected String targetType;

    /**
     * The template type.
     *
     * @since 3.15
     */
    @Since(3.15)
    protected ScheduledNotificationTemplateType templateType;

    /**
     * The timestamp for updated
     */
    protected Long updated;

    /**
     * The visibility.
     *
     * @since 3.15
     */
    @Since(3.15)
    protected Visibility visibility;

    /**
     * Constructor
     */
    public ScheduledNotificationResponse() {
        super();
    }

    /**
     * Constructor
     *
     * @param that The scheduled notification to create this one from
     */
    public ScheduledNotificationResponse(ScheduledNotificationResponse that) {

        super(that);

        this.application = that.application;
        this.approvalStatus = that.approvalStatus;
        this.audience = that.audience;
        this.audienceId = that.audienceId;
        this.billableEntity = that.billableEntity;
        this.conditionalInput = that.conditionalInput;
        this.connectionAccountIds = that.connectionAccountIds;
        this.connectionGroups = that.connectionGroups;
        this.contentId = that.contentId;
        this.contentName = that.contentName;
        this.contentType = that.contentType;
        this.created = that.created;
        this.cronExpression = that.cronExpression;
        this.deliverCount = that.deliverCount;
        this.deliverEstimate = that.deliverEstimate;
        this.deliverFailed = that.deliverFailed;
        this.deliverTotal = that.deliverTotal;
        this.endpointURL = that.endpointURL;
        this.groupedTypes = that.groupedTypes;
        this.metaData = that.metaData;
        this.owner = that.owner;
        this.parentId = that.parentId;
        this.parentType = that.parentType;
        this.payload = that.payload;
        this.processingTime = that.processingTime;
        this.sendingTime = that.sendingTime;
        this.targetId = that.targetId;
        this.targetName = that.targetName;
        this.targetParams = that.targetParams;
        this.targetType = that.targetType;
        this.templateType = that.templateType;
        this.updated = that.updated;
        this.visibility = that.visibility;
        this.deepLinkURI = that.deepLinkURI;
    }

    /**
     * Protected constructor.
     *
     * @param in in parcel
     */
    protected ScheduledNotificationResponse(Parcel in) {

        super(in);

        this.application = in.readParcelable(ApplicationMiniResponse.class.getClassLoader());
        int approvalStatusOrdinal = in.readInt();
        this.approvalStatus = ((approvalStatusOrdinal == -1) ? null : ApprovalStatus.values()[approvalStatusOrdinal]);
        this.audience = in.readParcelable(AudienceResponse.class.getClassLoader());
        this.audienceId = (Long) in.readValue(Long.class.getClassLoader());
        this.billableEntity = in.readParcelable(BillableEntityShortResponse.class.getClassLoader());
        this.conditionalInput = in.readString();
        this.connectionAccountIds = new ArrayList<Long>();
        in.readList(this.connectionAccountIds, Long.class.getClassLoader());
        this.connectionGroups = in.createTypedArrayList(ConnectionGroupShortResponse.CREATOR);
        this.contentId = (Long) in.readValue(Long.class.getClassLoader());
        this.contentName = in.readString();
        this.contentType = in.readString();
        this.created = (Long) in.readValue(Long.class.getClassLoader());
        this.cronExpression = in.readString();
        this.deliverCount = (Long) in.readValue(Long.class.getClassLoader());
        this.deliverEstimate = (Long) in.readValue(Long.class.getClassLoader());
        this.deliverFailed = (Long) in.readValue(Long.class.getClassLoader());
        this.deliverTotal = (Long) in.readValue(Long.class.getClassLoader());
        this.endpointURL = in.readString();
        this.groupedTypes = in.createTypedArrayList(Conduits.CREATOR);
        this.metaData = in.readString();
        this.owner = in.readParcelable(AccountShortResponse.class.getClassLoader());
        this.parentId = (Long) in.readValue(Long.class.getClassLoader());
        this.parentType = in.readString();
        this.payload = in.readString();
        this.processingTime = (Long) in.readValue(Long.class.getClassLoader());
        this.sendingTime = (Long) in.readValue(Long.class.getClassLoader());
        this.targetId = (Long) in.readValue(Long.class.getClassLoader());
        this.targetName = in.readString();
        this.targetParams = in.readString();
        this.targetType = in.readString();
        int templateTypeOrdinal = in.readInt();
        this.templateType = ((templateTypeOrdinal == -1) ? null : ScheduledNotificationTemplateType.values()[templateTypeOrdinal]);
        this.updated = (Long) in.readValue(Long.class.getClassLoader());
        int visibilityOrdinal = in.readInt();
        this.visibility = ((visibilityOrdinal == -1) ? null : Visibility.values()[visibilityOrdinal]);
        this.deepLinkURI = in.readString();
    }

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<ScheduledNotificationResponse> CREATOR = new Parcelable.Creator<ScheduledNotificationResponse>() {

        /**
         * Creates from parcel.
         *
         * @param in in parcel
         * @return the scheduled notification.
         */
        @Override
        public ScheduledNotificationResponse createFromParcel(Parcel in) {
            return new ScheduledNotificationResponse(in);
        }

        /**
         * Creates new array.
         *
         * @param size the size of the array
         * @return scheduled notification array
         */
        @Override
        public ScheduledNotificationResponse[] newArray(int size) {
            return new ScheduledNotificationResponse[size];
        }
    };

    /**
     * Returns 0: it holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes this notification to parcel.
     *
     * @param dest the destination parcel.
     * @param flags the parcel flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);

        dest.writeParcelable(this.application, flags);
        dest.writeInt((this.approvalStatus == null) ? -1 : this.approvalStatus.ordinal());
        dest.writeParcelable(this.audience, flags);
        dest.writeValue(this.audienceId);
        dest.writeParcelable(this.billableEntity, flags);
        dest.writeString(this.conditionalInput);
        dest.writeList(this.connectionAccountIds);
        dest.writeTypedList(this.connectionGroups);
        dest.writeValue(this.contentId);
        dest.writeString(this.contentName);
        dest.writeString(this.contentType);
        dest.writeValue(this.created);
        dest.writeString(this.cronExpression);
        dest.writeValue(this.deliverCount);
        dest.writeValue(this.deliverEstimate);
        dest.writeValue(this.deliverFailed);
        dest.writeValue(this.deliverTotal);
        dest.writeString(this.endpointURL);
        dest.writeTypedList(this.groupedTypes);
        dest.writeString(this.metaData);
        dest.writeParcelable(this.owner, flags);
        dest.writeValue(this.parentId);
        dest.writeString(this.parentType);
        dest.writeString(this.payload);
        dest.writeValue(this.processingTime);
        dest.writeValue(this.sendingTime);
        dest.writeValue(this.targetId);
        dest.writeString(this.targetName);
        dest.writeString(this.targetParams);
        dest.writeString(this.targetType);
        dest.writeInt((this.templateType == null) ? -1 : this.templateType.ordinal());
        dest.writeValue(this.updated);
        dest.writeInt((this.visibility == null) ? -1 : this.visibility.ordinal());
        dest.writeString(this.deepLinkURI);
    }

    /**
     * Returns the application
     */
    public ApplicationMiniResponse getApplication() {
        return internalGetCustomObj(this.application, ApplicationMiniResponse.class);
    }

    /**
     * Sets the application
     *
     * @param application The application
     */
    public void setApplication(ApplicationMiniResponse application) {
        this.application = application;
    }

    /**
     * Returns the approval status
     */
    public ApprovalStatus getApprovalStatus() {
        return internalGetEnum(this.approvalStatus, ApprovalStatus.NULL);
    }

    /**
     * Sets the approval status
     *
     * @param approvalStatus The approval status
     */
    public void setApprovalStatus(ApprovalStatus approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    /**
     * Returns the audience
     */
    @Deprecated
    public AudienceResponse getAudience() {
        return internalGetCustomObj(this.audience, AudienceResponse.class);
    }

    /**
     * Sets the audience
     *
     * @param audience The audience
     */
    @Deprecated
    public void setAudience(AudienceResponse audience) {
        this.audience = audience;
    }

    /**
     * Returns the audience id
     */
    @Deprecated
    public Long getAudienceId() {
        return internalGetId(this.audienceId);
    }

    /**
     * Sets the audience id
     *
     * @param audienceId The audience id
     */
    @Deprecated
    public void setAudienceId(Long audienceId) {
        this.audienceId = audienceId;
    }

    /**
     * Returns the billable entity
     */
    public BillableEntityShortResponse getBillableEntity() {
        return internalGetCustomObj(this.billableEntity, BillableEntityShortResponse.class);
    }

    /**
     * Sets the billable entity
     *
     * @param billableEntity The billable entity
     */
    public void setBillableEntity(BillableEntityShortResponse billableEntity) {
        this.billableEntity = billableEntity;
    }

    /**
     * Returns the conditional input
     */
    public String getConditionalInput() {
        return internalGetString(this.conditionalInput);
    }

    /**
     * Sets the conditional input
     *
     * @param conditionalInput The conditional input
     */
    public void setConditionalInput(String conditionalInput) {
        this.conditionalInput = conditionalInput;
    }

    /**
     * Returns the connection account ids
     */
    public List<Long> getConnectionAccountIds() {
        return internalGetList(this.connectionAccountIds);
    }

    /**
     * Sets the connection account ids
     *
     * @param connectionAccountIds The connection account ids
     */
    public void setConnectionAccountIds(List<Long> connectionAccountIds) {
        this.connectionAccountIds = connectionAccountIds;
    }

    /**
     * Returns the connection groups
     */
    public List<ConnectionGroupShortResponse> getConnectionGroups() {
        return internalGetList(this.connectionGroups);
    }

    /**
     * Sets the connection groups
     *
     * @param connectionGroups The connection groups
     */
    public void setConnectionGroups(List<ConnectionGroupShortResponse> connectionGroups) {
        this.connectionGroups = connectionGroups;
    }

    /**
     * Returns the content id
     */
    public Long getContentId() {
        return internalGetId(this.contentId);
    }

    /**
     * Sets the content id
     *
     * @param contentId The content id
     */
    public void setContentId(Long contentId) {
        this.contentId = contentId;
    }

    /**
     * Returns the content name
     */
    public String getContentName() {
        return internalGetString(this.contentName);
    }

    /**
     * Sets the content name
     *
     * @param contentName The content name
     */
    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    /**
     * Returns the content type
     */
    public String getContentType() {
        return internalGetString(this.contentType);
    }

    /**
     * Sets the content type
     *
     * @param contentType The content type
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Returns the timestamp for created
     */
    public Long getCreated() {
        return internalGetTimestamp(this.created);
    }

    /**
     * Sets the timestamp for created
     *
     * @param created The timestamp for created
     */
    public void setCreated(Long created) {
        this.created = created;
    }

    /**
     * Returns the cron expression.
     *
     * @return The cron expression.
     */
    public String getCronExpression() {
        return internalGetString(this.cronExpression);
    }

    /**
     * Sets the cron expression.
     *
     * @param cronExpression The Cron expression.
     */
    public void setCronExpression(String cronExpression) {
        this.cronExpression = cronExpression;
    }

    /**
     * Returns the deep link URI.
     */
    public String getDeepLinkURI() {
        return internalGetString(this.deepLinkURI);
    }

    /**
     * Sets the deep link URI.
     *
     * @param deepLinkURI The deep link URI.
     */
    public void setDeepLinkURI(String deepLinkURI) {
        this.deepLinkURI = deepLinkURI;
    }

    /**
     * Returns the deliver count.
     */
    public Long getDeliverCount() {
        return internalGetCount(this.deliverCount);
    }

    /**
     * Sets the deliver count.
     *
     * @param deliverCount The deliver count.
     */
    public void setDeliverCount(Long deliverCount) {
        this.deliverCount = deliverCount;
    }

    /**
     * Returns the deliver estimate.
     */
    public Long getDeliverEstimate() {
        return internalGetLong(this.deliverEstimate);
    }

    /**
     * Sets the deliver estimate.
     *
     * @param deliverEstimate The deliver estimate.
     */
    public void setDeliverEstimate(Long deliverEstimate) {
        this.deliverEstimate = deliverEstimate;
    }

    /**
     * Returns the deliver failed.
     */
    public Long getDeliverFailed() {
        return internalGetLong(this.deliverFailed);
    }

    /**
     * Sets the deliver failed.
     *
     * @param deliverFailed The deliver failed.
     */
    public void setDeliverFailed(Long deliverFailed) {
        this.deliverFailed = deliverFailed;
    }

    /**
     * Returns the deliver total.
     */
    public Long getDeliverTotal() {
        return internalGetCount(this.deliverTotal);
    }

    /**
     * Sets the deliver total.
     *
     * @param deliverTotal The deliver total.
     */
    public void setDeliverTotal(Long deliverTotal) {
        this.deliverTotal = deliverTotal;
    }

    /**
     * Returns the endpoint URL
     */
    public String getEndpointURL() {
        return internalGetString(this.endpointURL);
    }

    /**
     * Sets the endpoint URL
     *
     * @param endpointURL The endpoint URL
     */
    public void setEndpointURL(String endpointURL) {
        this.endpointURL = endpointURL;
    }

    /**
     * Returns the grouped types.
     */
    public List<Conduits> getGroupedTypes() {
        return internalGetList(this.groupedTypes);
    }

    /**
     * Sets the grouped types.
     *
     * @param groupedTypes The grouped types.
     */
    public void setGroupedTypes(List<Conduits> groupedTypes) {
        this.groupedTypes = groupedTypes;
    }

    /**
     * Returns the meta data.
     */
    public String getMetaData() {
        return internalGetString(this.metaData);
    }

    /**
     * Sets the meta data.
     *
     * @param metaData The meta data.
     */
    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    /**
     * Returns the owner
     */
    public AccountShortResponse getOwner() {
        return internalGetCustomObj(this.owner, AccountShortResponse.class);
    }

    /**
     * Sets the owner
     *
     * @param owner The owner
     */
    public void setOwner(AccountShortResponse owner) {
        this.owner = owner;
    }

    /**
     * Returns the parent id
     */
    public Long getParentId() {
        return internalGetId(this.parentId);
    }

    /**
     * Sets the parent id
     *
     * @param parentId The parent id
     */
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    /**
     * Returns the parent type
     */
    public String getParentType() {
        return internalGetString(this.parentType);
    }

    /**
     * Sets the parent type
     *
     * @param parentType The parent type
     */
    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    /**
     * Returns the payload
     */
    public String getPayload() {
        return internalGetString(this.payload);
    }

    /**
     * Sets the payload
     *
     * @param payload The payload
     */
    public void setPayload(String payload) {
        this.payload = payload;
    }

    /**
     * Returns the processing time.
     */
    public Long getProcessingTime() {
        return internalGetTimestamp(this.processingTime);
    }

    /**
     * Sets the processing time.
     *
     * @param processingTime The processing time.
     */
    public void setProcessingTime(Long processingTime) {
        this.processingTime = processingTime;
    }

    /**
     * Returns the sending time.
     */
    public Long getSendingTime() {
        return internalGetTimestamp(this.sendingTime);
    }

    /**
     * Sets the sending time.
     *
     * @param sendingTime The sending time.
     */
    public void setSendingTime(Long sendingTime) {
        this.sendingTime = sendingTime;
    }

    /**
     * Returns the target id
     */
    public Long getTargetId() {
        return internalGetId(this.targetId);
    }

    /**
     * Sets the target id
     *
     * @param targetId The target id
     */
    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    /**
     * Returns the target name
     */
    public String getTargetName() {
        return internalGetString(this.targetName);
    }

    /**
     * Sets the target name
     *
     * @param targetName The target name
     */
    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Returns the target params
     */
    public String getTargetParams() {
        return internalGetString(this.targetParams);
    }

    /**
     * Sets the target params
     *
     * @param targetParams The target params
     */
    public void setTargetParams(String targetParams) {
        this.targetParams = targetParams;
    }

    /**
     * Returns the target type
     */
    public String getTargetType() {
        return internalGetString(this.targetType);
    }

    /**
     * Sets the target type
     *
     * @param targetType The target type
     */
    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    /**
     * Returns the template type.
     */
    public ScheduledNotificationTemplateType getTemplateType() {
        return internalGetEnum(this.templateType, ScheduledNotificationTemplateType.NULL);
    }

    /**
     * Sets the template type.
     *
     * @param templateType The template type.
     */
    public void setTemplateType(ScheduledNotificationTemplateType templateType) {
        this.templateType = templateType;
    }

    /**
     * Returns the timestamp for updated
     */
    public Long getUpdated() {
        return internalGetTimestamp(this.updated);
    }

    /**
     * Sets the timestamp for updated
     *
     * @param updated The timestamp for updated
     */
    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    /**
     * Returns the visibility.
     *
     * @return The visibility.
     */
    public Visibility getVisibility() {
        return internalGetEnum(this.visibility, Visibility.NULL);
    }

    /**
     * Sets the visibility.
     *
     * @param visibility The visibility.
     */
    public void setVisibility(Visibility visibility) {
        this.visibility = visibility;
    }

    /**
     * Tests for equality.
     *
     * @param o object to test.
     * @return True if equal to this object.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        ScheduledNotificationResponse that = (ScheduledNotificationResponse) o;

        if (this.application != null ? !this.application.equals(that.application) : that.application != null) {
            return false;
        }

        if (this.approvalStatus != that.approvalStatus) {
            return false;
        }

        if (this.audience != null ? !this.audience.equals(that.audience) : that.audience != null) {
            return false;
        }

        if (this.audienceId != null ? !this.audienceId.equals(that.audienceId) : that.audienceId != null) {
            return false;
        }

        if (this.billableEntity != null ? !this.billableEntity.equals(that.billableEntity) : that.billableEntity != null) {
            return false;
        }

        if (this.conditionalInput != null ? !this.conditionalInput.equals(that.conditionalInput) : that.conditionalInput != null) {
            return false;
        }

        if (this.connectionAccountIds != null ? !this.connectionAccountIds.equals(that.connectionAccountIds) : that.connectionAccountIds != null) {
            return false;
        }

        if (this.connectionGroups != null ? !this.connectionGroups.equals(that.connectionGroups) : that.connectionGroups != null) {
            return false;
        }

        if (this.contentId != null ? !this.contentId.equals(that.contentId) : that.contentId != null) {
            return false;
        }

        if (this.contentName != null ? !this.contentName.equals(that.contentName) : that.contentName != null) {
            return false;
        }

        if (this.contentType != null ? !this.contentType.equals(that.contentType) : that.contentType != null) {
            return false;
        }

        if (this.created != null ? !this.created.equals(that.created) : that.created != null) {
            return false;
        }

        if (this.cronExpression != null ? !this.cronExpression.equals(that.cronExpression) : that.cronExpression != null) {
            return false;
        }

        if (this.deepLinkURI != null ? !this.deepLinkURI.equals(that.deepLinkURI) : that.deepLinkURI != null) {
            return false;
        }

        if (this.deliverCount != null ? !this.deliverCount.equals(that.deliverCount) : that.deliverCount != null) {
            return false;
        }

        if (this.deliverEstimate != null ? !this.deliverEstimate.equals(that.deliverEstimate) : that.deliverEstimate != null) {
            return false;
        }

        if (this.deliverFailed != null ? !this.deliverFailed.equals(that.deliverFailed) : that.deliverFailed != null) {
            return false;
        }

        if (this.deliverTotal != null ? !this.deliverTotal.equals(that.deliverTotal) : that.deliverTotal != null) {
            return false;
        }

        if (this.endpointURL != null ? !this.endpointURL.equals(that.endpointURL) : that.endpointURL != null) {
            return false;
        }

        if (this.groupedTypes != null ? !this.groupedTypes.equals(that.groupedTypes) : that.groupedTypes != null) {
            return false;
        }

        if (this.metaData != null ? !this.metaData.equals(that.metaData) : that.metaData != null) {
            return false;
        }

        if (this.owner != null ? !this.owner.equals(that.owner) : that.owner != null) {
            return false;
        }

        if (this.parentId != null ? !this.parentId.equals(that.parentId) : that.parentId != null) {
            return false;
        }

        if (this.parentType != null ? !this.parentType.equals(that.parentType) : that.parentType != null) {
            return false;
        }

        if (this.payload != null ? !this.payload.equals(that.payload) : that.payload != null) {
            return false;
        }

        if (this.processingTime != null ? !this.processingTime.equals(that.processingTime) : that.processingTime != null) {
            return false;
        }

        if (this.sendingTime != null ? !this.sendingTime.equals(that.sendingTime) : that.sendingTime != null) {
            return false;
        }

        if (this.targetId != null ? !this.targetId.equals(that.targetId) : that.targetId != null) {
            return false;
        }

        if (this.targetName != null ? !this.targetName.equals(that.targetName) : that.targetName != null) {
            return false;
        }

        if (this.targetParams != null ? !this.targetParams.equals(that.targetParams) : that.targetParams != null) {
            return false;
        }

        if (this.targetType != null ? !this.targetType.equals(that.targetType) : that.targetType != null) {
            return false;
        }

        if (this.templateType != that.templateType) {
            return false;
        }

        if (this.updated != null ? !this.updated.equals(that.updated) : that.updated != null) {
            return false;
        }

        if (this.visibility != that.visibility) {
            return false;
        }

        return true;
    }

    /**
     * Returns the hash code.
     *
     * @return The hash code.
     */
    @Override
    public int hashCode() {

        int result = super.hashCode();

        result = 31 * result + (this.application != null ? this.application.hashCode() : 0);
        result = 31 * result + (this.approvalStatus != null ? this.approvalStatus.hashCode() : 0);
        result = 31 * result + (this.audience != null ? this.audience.hashCode() : 0);
        result = 31 * result + (this.audienceId != null ? this.audienceId.hashCode() : 0);
        result = 31 * result + (this.billableEntity != null ? this.billableEntity.hashCode() : 0);
        result = 31 * result + (this.conditionalInput != null ? this.conditionalInput.hashCode() : 0);
        result = 31 * result + (this.connectionAccountIds != null ? this.connectionAccountIds.hashCode() : 0);
        result = 31 * result + (this.connectionGroups != null ? this.connectionGroups.hashCode() : 0);
        result = 31 * result + (this.contentId != null ? this.contentId.hashCode() : 0);
        result = 31 * result + (this.contentName != null ? this.contentName.hashCode() : 0);
        result = 31 * result + (this.contentType != null ? this.contentType.hashCode() : 0);
        result = 31 * result + (this.created != null ? this.created.hashCode() : 0);
        result = 31 * result + (this.cronExpression != null ? this.cronExpression.hashCode() : 0);
        result = 31 * result + (this.deepLinkURI != null ? this.deepLinkURI.hashCode() : 0);
        result = 31 * result + (this.deliverCount != null ? this.deliverCount.hashCode() : 0);
        result = 31 * result + (this.deliverEstimate != null ? this.deliverEstimate.hashCode() : 0);
        result = 31 * result + (this.deliverFailed != null ? this.deliverFailed.hashCode() : 0);
        result = 31 * result + (this.deliverTotal != null ? this.deliverTotal.hashCode() : 0);
        result = 31 * result + (this.endpointURL != null ? this.endpointURL.hashCode() : 0);
        result = 31 * result + (this.groupedTypes != null ? this.groupedTypes.hashCode() : 0);
        result = 31 * result + (this.metaData != null ? this.metaData.hashCode() : 0);
        result = 31 * result + (this.owner != null ? this.owner.hashCode() : 0);
        result = 31 * result + (this.parentId != null ? this.parentId.hashCode() : 0);
        result = 31 * result + (this.parentType != null ? this.parentType.hashCode() : 0);
        result = 31 * result + (this.payload != null ? this.payload.hashCode() : 0);
        result = 31 * result + (this.processingTime != null ? this.processingTime.hashCode() : 0);
        result = 31 * result + (this.sendingTime != null ? this.sendingTime.hashCode() : 0);
        result = 31 * result + (this.targetId != null ? this.targetId.hashCode() : 0);
        result = 31 * result + (this.targetName != null ? this.targetName.hashCode() : 0);
        result = 31 * result + (this.targetParams != null ? this.targetParams.hashCode() : 0);
        result = 31 * result + (this.targetType != null ? this.targetType.hashCode() : 0);
        result = 31 * result + (this.templateType != null ? this.templateType.hashCode() : 0);
        result = 31 * result + (this.updated != null ? this.updated.hashCode() : 0);
        result = 31 * result + (this.visibility != null ? this.visibility.hashCode() : 0);

        return result;
    }

    /**
     * Converts this object into a string.
     *
     * @return The string.
     */
    @Override
    public String toString() {
        return PFEvent.decryptString("") + this.application + StopWatch.xorDecode("") + this.approvalStatus + PFEvent.decryptString("") + this.audience + StopWatch.xorDecode("") + this.audienceId + PFEvent.decryptString("") + this.billableEntity + StopWatch.xorDecode("") + this.conditionalInput + '\'' + PFEvent.decryptString("") + this.connectionAccountIds + StopWatch.xorDecode("") + this.connectionGroups + PFEvent.decryptString("") + this.contentId + StopWatch.xorDecode("") + this.contentName + '\'' + PFEvent.decryptString("") + this.contentType + '\'' + StopWatch.xorDecode("") + this.created + PFEvent.decryptString("") + this.cronExpression + '\'' + StopWatch.xorDecode("") + this.deepLinkURI + '\'' + PFEvent.decryptString("") + this.deliverCount + StopWatch.xorDecode("") + this.deliverEstimate + PFEvent.decryptString("") + this.deliverFailed + StopWatch.xorDecode("") + this.deliverTotal + PFEvent.decryptString("") + this.endpointURL + '\'' + StopWatch.xorDecode("") + this.groupedTypes + PFEvent.decryptString("") + this.metaData + '\'' + StopWatch.xorDecode("") + this.owner + PFEvent.decryptString("") + this.parentId + StopWatch.xorDecode("") + this.parentType + '\'' + PFEvent.decryptString("") + this.payload + '\'' + StopWatch.xorDecode("") + this.processingTime + PFEvent.decryptString("") + this.sendingTime + StopWatch.xorDecode("") + this.targetId + PFEvent.decryptString("") + this.targetName + '\'' + StopWatch.xorDecode("") + this.targetParams + '\'' + PFEvent.decryptString("") + this.targetType + '\'' + StopWatch.xorDecode("") + this.templateType + PFEvent.decryptString("") + this.updated + StopWatch.xorDecode("") + this.visibility + PFEvent.decryptString("") + super.toString();
    }
}
