/*
 * Holds one mission format record, made up of a Long id, an active flag, and name, description,
 * format, format-type and suffix strings, on top of the AltazoSimpleResponse fields. Objects can
 * be copied field by field, written to an Android Parcel, and rebuilt from one in a fixed field
 * order. They are compared and hashed over all seven local fields plus whatever the superclass
 * contributes. MissionFormatSearchResponse rebuilds its item list through this class's CREATOR.
 * Getters read every field through inherited internalGet helpers.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.comparators.DistanceComparator;
import com.altazo.sdk.helpers.StringHelper;

import java.io.Serializable;

public class MissionFormatResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    /**
     * Fixed serialization version; changing it breaks deserialization of instances stored under
     * the old value.
     */
    private static final long serialVersionUID = 2845638859143712770L;
    /**
     * Used by MissionFormatSearchResponse's Parcel constructor to rebuild each item in its list.
     */
    public static final Creator <MissionFormatResponse> CREATOR =
            new Creator <MissionFormatResponse>() {
                @Override
                public MissionFormatResponse createFromParcel(final Parcel in) {
                    return new MissionFormatResponse(in);
                }
                @Override
                public MissionFormatResponse[] newArray(final int size) {
                    return new MissionFormatResponse[size];
                }
            };

    /**
     * Boxed types let every field be null, and the Parcel methods, equals and hashCode all handle
     * that case.
     */
    protected Boolean active;
    protected Long missionFormatId;
    protected String description;
    protected String format;
    protected String formatType;
    protected String name;
    protected String suffix;

    /** Default Constructor
     */
    public MissionFormatResponse() {
    }

    /** Copy Constructor
     * @param source data source
     */
    public MissionFormatResponse(final MissionFormatResponse source) {
        // All copied values are Boolean, Long or String, which are immutable, so the copy and the
        // source do not affect each other through these fields.
        super(source);
        this.active = source.active;
        this.missionFormatId = source.missionFormatId;
        this.description = source.description;
        this.format = source.format;
        this.formatType = source.formatType;
        this.name = source.name;
        this.suffix = source.suffix;
    }

    protected MissionFormatResponse(final Parcel in) {
        super(in);
        // Boolean and Long go through readValue so that nulls survive, and the strings use
        // readString. The sequence active, missionFormatId, description, format, formatType, name,
        // suffix must match writeToParcel exactly, or every later field reads the wrong data.
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        missionFormatId = (Long)in.readValue(Long.class.getClassLoader());
        description = in.readString();
        format = in.readString();
        formatType = in.readString();
        name = in.readString();
        suffix = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Superclass data goes first, matching super(in) at the start of the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeValue(active);
        dest.writeValue(missionFormatId);
        dest.writeString(description);
        dest.writeString(format);
        dest.writeString(formatType);
        dest.writeString(name);
        dest.writeString(suffix);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {return true;}
        // instanceof lets a subclass instance pass this check too.
        if (!(o instanceof MissionFormatResponse)) {return false;}
        if (!super.equals(o)) {return false;}

        final MissionFormatResponse that = (MissionFormatResponse) o;

        // Fields are compared in a different order from their declaration, but the set is the same
        // seven fields that hashCode uses, which keeps equal objects hashing alike.
        if (active != null ?
                !active.equals(that.active) : that
                .active != null) {return false;}
        if (description != null ?
                !description.equals(that
                        .description) : that
                .description != null) {return false;}
        if (format != null ?
                !format.equals(that.format) : that
                .format != null) {return false;}
        if (formatType != null ?
                !formatType.equals(that
                        .formatType) : that
                .formatType != null) {return false;}
        if (missionFormatId != null ?
                !missionFormatId.equals(that
                        .missionFormatId) : that
                .missionFormatId != null) {return false;}
        if (name != null ?
                !name.equals(that.name) : that
                .name != null) {return false;}
        //noinspection SimplifiableIfStatement
        if (suffix != null ? !suffix.equals(that.suffix) : that.suffix != null) {
            return false;
        }

        // Reached only when all seven fields match pairwise, with a null matching only another
        // null.
        return true;
    }

    @SuppressWarnings({"StringBufferReplaceableByString", "QuestionableName"})
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Labels alternate between helpers on DistanceComparator and StringHelper. Each String
        // value gets a closing quote, while active and missionFormatId do not.
        sb.append(DistanceComparator.decryptString(""));
        sb.append(active);
        sb.append(StringHelper.decodeString(""));
        sb.append(missionFormatId);
        sb.append(DistanceComparator.decryptString(""));
        sb.append(description);
        sb.append('\'');
        sb.append(StringHelper.decodeString(""));
        sb.append(format);
        sb.append('\'');
        sb.append(DistanceComparator.decryptString(""));
        sb.append(formatType);
        sb.append('\'');
        sb.append(StringHelper.decodeString(""));
        sb.append(name);
        sb.append('\'');
        sb.append(DistanceComparator.decryptString(""));
        sb.append(suffix);
        sb.append('\'');
        sb.append(StringHelper.decodeString(""));
        // The superclass's text comes last.
        sb.append(super.toString());
        return sb.toString();
    }

    public String getDescription() { return internalGetString(description); }

    public void setDescription(final String description) { this.description = description; }

    public String getFormat() { return internalGetString(format); }

    public void setFormat(final String format) { this.format = format; }

    public String getFormatType() { return internalGetString(formatType); }

    public void setFormatType(final String formatType) { this.formatType = formatType; }

    /**
     * The id goes through internalGetId, while the String fields use internalGetString and the
     * flag uses internalGetBoolean.
     */
    public Long getMissionFormatId() { return internalGetId(missionFormatId); }

    public void setMissionFormatId(final Long missionFormatId) { this.missionFormatId = missionFormatId; }

    public String getName() { return internalGetString(name); }

    public void setName(final String name) { this.name = name; }

    public String getSuffix() { return internalGetString(suffix); }

    public void setSuffix(final String suffix) { this.suffix = suffix; }

    /**
     * Returns a Boolean object, not a primitive, as passed through internalGetBoolean.
     */
    public Boolean isActive() { return internalGetBoolean(active); }

    public void setActive(final Boolean active) { this.active = active; }

    @Override
    public int hashCode() {
        // int arithmetic wraps silently. With a super hash of 0, active false (1237) and
        // everything else null, the steps give 1237, 38347, 1188757, 36851467, 1142395477, then
        // 1054521419 after wrapping, and finally -1669574379.
        int result = super.hashCode();
        result = 31 * result + (active != null ?
                active.hashCode() : 0);
        result = 31 * result + (description != null ?
                description.hashCode() : 0);
        result = 31 * result + (format != null ?
                format.hashCode() : 0);
        result = 31 * result + (formatType != null ?
                formatType.hashCode() : 0);
        result = 31 * result + (missionFormatId != null ?
                missionFormatId.hashCode() : 0);
        result = 31 * result + (name != null ?
                name.hashCode() : 0);
        result = 31 * result + (suffix != null ?
                suffix.hashCode() : 0);
        return result;
    }

}
