/*
 * Holds one chart response from the Altazo SDK: caption, axis names, display flags, grid and line
 * styling, two untyped item lists and two Long counters, on top of the fields of AltazoResponse.
 * The class can move between components in three ways: Java serialization, Android Parcel
 * round-trips through CREATOR, writeToParcel and the Parcel constructor, and a field-by-field copy
 * constructor. The Parcel path depends on one fixed field order, with the superclass's fields
 * first and then this class's fields in declaration order. equals and hashCode cover the same
 * twenty-four fields plus the superclass's, so they agree with each other. Getters pass every
 * field through inherited internalGet helpers, while setters store the argument as given.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.TimedObjectHolder;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Altazo chart data.
 */
public class ChartData extends AltazoResponse implements Serializable, Parcelable {


    /**
     * Fixed so that serialized instances stay compatible when the class body is recompiled;
     * changing it makes older serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -4572894645988767490L;

    /**
     * Untyped lists, so anything can be stored; for the Parcel round-trip each element must be a
     * type that Parcel.writeValue accepts, because writeList writes elements one by one that way.
     */
    protected List<Object> aggregatedItems;
    /**
     * Chart settings are kept as strings even where they read like flags or numbers; no parsing or
     * validation happens in this class.
     */
    protected String alternateHGridAlpha;

    protected String alternateHGridColor;
    protected String anchorAlpha;

    protected String caption;
    protected String decimalPrecision;
    protected String divLineAlpha;
    protected String divLineColor;
    protected String formatNumberScale;
    protected String idAttribute;
    protected String identifier;
    protected List<Object> items;
    protected String label;
    /**
     * Boxed Long fields can be null, and null survives the Parcel round-trip because writeValue
     * and readValue encode null explicitly.
     */
    protected Long maxValue;
    protected String numberPrefix;
    protected String rotateNames;
    protected String showAlternateHGridColor;
    protected String showAnchor;
    protected String showNames;
    protected String showValues;
    protected Long totalCount;
    protected String xAxisName;
    protected String yAxisMinValue;
    protected String yAxisName;

    /**
     * Creator
     */
    public static final Parcelable.Creator<ChartData> CREATOR = new Parcelable.Creator<ChartData>() {

        // Android finds this field by name when unparceling; both methods just delegate or
        // allocate, so all reading logic lives in the Parcel constructor.
        @Override
        public ChartData createFromParcel(Parcel source) {

            return new ChartData(source);
        }

        @Override
        public ChartData[] newArray(int size) {

            // Returns an array of nulls of the requested length, which Parcel later fills element
            // by element.
            return new ChartData[size];
        }

    };

    public ChartData() {

    }

    /**
     * Copy constructor, copies every property of the source.
     *
     * @param source The source response
     */
    @SuppressWarnings("unchecked")
    public ChartData(ChartData source) {

        // The superclass copies its own fields first, so the copy equals the source field for
        // field once the body finishes.
        super(source);

        // The list is copied into a new ArrayList, so adding to or removing from one object's list
        // does not touch the other's, but the element objects themselves are shared.
        this.aggregatedItems = new ArrayList<Object>(source.aggregatedItems);
        // new String produces a distinct String instance with the same characters; since strings
        // are immutable this only matters for identity comparisons, not for equals.
        this.alternateHGridAlpha = new String(source.alternateHGridAlpha);
        this.alternateHGridColor = new String(source.alternateHGridColor);
        this.anchorAlpha = new String(source.anchorAlpha);

        this.caption = new String(source.caption);
        this.decimalPrecision = new String(source.decimalPrecision);
        this.divLineAlpha = new String(source.divLineAlpha);
        this.divLineColor = new String(source.divLineColor);
        this.formatNumberScale = new String(source.formatNumberScale);
        this.idAttribute = new String(source.idAttribute);
        this.identifier = new String(source.identifier);
        this.items = new ArrayList<Object>(source.items);
        this.label = new String(source.label);
        // The Long is unboxed and boxed again, giving an equal but separately allocated value.
        this.maxValue = new Long(source.maxValue.longValue());
        this.numberPrefix = new String(source.numberPrefix);
        this.rotateNames = new String(source.rotateNames);
        this.showAlternateHGridColor = new String(source.showAlternateHGridColor);
        this.showAnchor = new String(source.showAnchor);
        this.showNames = new String(source.showNames);
        this.showValues = new String(source.showValues);
        // totalCount is copied the same way as maxValue, by unboxing and boxing again.
        this.totalCount = new Long(source.totalCount.longValue());
        this.xAxisName = new String(source.xAxisName);
        this.yAxisMinValue = new String(source.yAxisMinValue);
        this.yAxisName = new String(source.yAxisName);
    }

    /**
     * Building chart data from parcel.
     *
     * @param in
     *            the parcel
     */

    @SuppressWarnings("unchecked")
    protected ChartData(Parcel in) {
        // Must run first because writeToParcel writes the superclass's data before this class's,
        // and reads must consume the parcel in exactly the order it was written.
        super(in);

        // readList fills an existing list rather than returning one, so an empty ArrayList is
        // created first; the Object class loader is used to resolve element types.
        this.aggregatedItems = new ArrayList<Object>();
        in.readList(aggregatedItems, Object.class.getClassLoader());
        // Each read below mirrors one write in writeToParcel at the same position; inserting,
        // removing or reordering a field on only one side shifts every later value into the wrong
        // field.
        this.alternateHGridAlpha = in.readString();
        this.alternateHGridColor = in.readString();
        this.anchorAlpha = in.readString();
        this.caption = in.readString();
        this.decimalPrecision = in.readString();
        this.divLineAlpha = in.readString();
        this.divLineColor = in.readString();
        this.formatNumberScale = in.readString();
        this.idAttribute = in.readString();
        this.identifier = in.readString();
        this.items = new ArrayList<Object>();
        in.readList(items, Object.class.getClassLoader());
        this.label = in.readString();
        // readValue returns Object, so the cast restores the Long type; a null written by
        // writeValue comes back as null.
        this.maxValue = (Long) in.readValue(Long.class.getClassLoader());
        this.numberPrefix = in.readString();
        this.rotateNames = in.readString();
        this.showAlternateHGridColor = in.readString();
        this.showAnchor = in.readString();
        this.showNames = in.readString();
        this.showValues = in.readString();
        this.totalCount = (Long) in.readValue(Long.class.getClassLoader());
        this.xAxisName = in.readString();
        this.yAxisMinValue = in.readString();
        this.yAxisName = in.readString();
    }

    @Override
    public int describeContents() {

        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first, matching the super(in) call at the top of the Parcel
        // constructor.
        super.writeToParcel(dest, flags);

        // Lists use writeList and Longs use writeValue, while every other field uses writeString;
        // the constructor uses readList, readValue and readString in the same positions.
        dest.writeList(aggregatedItems);
        dest.writeString(alternateHGridAlpha);
        dest.writeString(alternateHGridColor);
        dest.writeString(anchorAlpha);
        dest.writeString(caption);
        dest.writeString(decimalPrecision);
        dest.writeString(divLineAlpha);
        dest.writeString(divLineColor);
        dest.writeString(formatNumberScale);
        dest.writeString(idAttribute);
        dest.writeString(identifier);
        dest.writeList(items);
        dest.writeString(label);
        // writeValue tags the value with its type, which lets readValue rebuild a Long or a null
        // on the other side.
        dest.writeValue(maxValue);
        dest.writeString(numberPrefix);
        dest.writeString(rotateNames);
        dest.writeString(showAlternateHGridColor);
        dest.writeString(showAnchor);
        dest.writeString(showNames);
        dest.writeString(showValues);
        dest.writeValue(totalCount);
        dest.writeString(xAxisName);
        dest.writeString(yAxisMinValue);
        dest.writeString(yAxisName);
    }

    @Override
    public String toString() {

        // Builds the text field by field in declaration order: each field is preceded by the
        // fragment returned by one of the two D calls, and string fields are followed by a closing
        // quote character, while lists and Longs are appended without one.
        final StringBuilder sb = new StringBuilder();
        sb.append(AltazoEndpoints.D("")).append(aggregatedItems);
        sb.append(TimedObjectHolder.D("")).append(alternateHGridAlpha).append('\'');
        sb.append(AltazoEndpoints.D("")).append(alternateHGridColor).append('\'');
        sb.append(TimedObjectHolder.D("")).append(anchorAlpha).append('\'');
        sb.append(AltazoEndpoints.D("")).append(caption).append('\'');
        sb.append(TimedObjectHolder.D("")).append(decimalPrecision).append('\'');
        sb.append(AltazoEndpoints.D("")).append(divLineAlpha).append('\'');
        sb.append(TimedObjectHolder.D("")).append(divLineColor).append('\'');
        sb.append(AltazoEndpoints.D("")).append(formatNumberScale).append('\'');
        sb.append(TimedObjectHolder.D("")).append(idAttribute).append('\'');
        sb.append(AltazoEndpoints.D("")).append(identifier).append('\'');
        sb.append(TimedObjectHolder.D("")).append(items);
        sb.append(AltazoEndpoints.D("")).append(label).append('\'');
        sb.append(TimedObjectHolder.D("")).append(maxValue);
        sb.append(AltazoEndpoints.D("")).append(numberPrefix).append('\'');
        sb.append(TimedObjectHolder.D("")).append(rotateNames).append('\'');
        sb.append(AltazoEndpoints.D("")).append(showAlternateHGridColor).append('\'');
        sb.append(TimedObjectHolder.D("")).append(showAnchor).append('\'');
        sb.append(AltazoEndpoints.D("")).append(showNames).append('\'');
        sb.append(TimedObjectHolder.D("")).append(showValues).append('\'');
        sb.append(AltazoEndpoints.D("")).append(totalCount);
        sb.append(TimedObjectHolder.D("")).append(xAxisName).append('\'');
        sb.append(AltazoEndpoints.D("")).append(yAxisMinValue).append('\'');
        sb.append(TimedObjectHolder.D("")).append(yAxisName).append('\'');
        // The superclass's own text is appended last, after all of this class's fields.
        sb.append(AltazoEndpoints.D("")).append(super.toString());
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses exact class comparison instead of instanceof, so an instance of a subclass is never
        // equal to a plain ChartData even with identical fields; this keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Fields inherited from AltazoResponse must match before this class's fields are checked.
        if (!super.equals(o))
            return false;

        ChartData chartData = (ChartData) o;

        // Each check follows the same null-safe pattern: two nulls count as equal, a null against
        // a non-null is unequal, otherwise equals decides. Lists compare element by element in
        // order.
        if (aggregatedItems != null ? !aggregatedItems.equals(chartData.aggregatedItems) : chartData.aggregatedItems != null) {
            return false;
        }
        if (alternateHGridAlpha != null ? !alternateHGridAlpha.equals(chartData.alternateHGridAlpha) : chartData.alternateHGridAlpha != null) {
            return false;
        }
        if (alternateHGridColor != null ? !alternateHGridColor.equals(chartData.alternateHGridColor) : chartData.alternateHGridColor != null) {
            return false;
        }
        if (anchorAlpha != null ? !anchorAlpha.equals(chartData.anchorAlpha) : chartData.anchorAlpha != null) {
            return false;
        }
        if (caption != null ? !caption.equals(chartData.caption) : chartData.caption != null) {
            return false;
        }
        if (decimalPrecision != null ? !decimalPrecision.equals(chartData.decimalPrecision) : chartData.decimalPrecision != null) {
            return false;
        }
        if (divLineAlpha != null ? !divLineAlpha.equals(chartData.divLineAlpha) : chartData.divLineAlpha != null) {
            return false;
        }
        if (divLineColor != null ? !divLineColor.equals(chartData.divLineColor) : chartData.divLineColor != null) {
            return false;
        }
        if (formatNumberScale != null ? !formatNumberScale.equals(chartData.formatNumberScale) : chartData.formatNumberScale != null) {
            return false;
        }
        if (idAttribute != null ? !idAttribute.equals(chartData.idAttribute) : chartData.idAttribute != null) {
            return false;
        }
        if (identifier != null ? !identifier.equals(chartData.identifier) : chartData.identifier != null) {
            return false;
        }
        if (items != null ? !items.equals(chartData.items) : chartData.items != null) {
            return false;
        }
        if (label != null ? !label.equals(chartData.label) : chartData.label != null) {
            return false;
        }
        if (maxValue != null ? !maxValue.equals(chartData.maxValue) : chartData.maxValue != null) {
            return false;
        }
        if (numberPrefix != null ? !numberPrefix.equals(chartData.numberPrefix) : chartData.numberPrefix != null) {
            return false;
        }
        if (rotateNames != null ? !rotateNames.equals(chartData.rotateNames) : chartData.rotateNames != null) {
            return false;
        }
        if (showAlternateHGridColor != null ? !showAlternateHGridColor.equals(chartData.showAlternateHGridColor)
                : chartData.showAlternateHGridColor != null) {
            return false;
        }
        if (showAnchor != null ? !showAnchor.equals(chartData.showAnchor) : chartData.showAnchor != null) {
            return false;
        }
        if (showNames != null ? !showNames.equals(chartData.showNames) : chartData.showNames != null) {
            return false;
        }
        if (showValues != null ? !showValues.equals(chartData.showValues) : chartData.showValues != null) {
            return false;
        }
        if (totalCount != null ? !totalCount.equals(chartData.totalCount) : chartData.totalCount != null) {
            return false;
        }
        if (xAxisName != null ? !xAxisName.equals(chartData.xAxisName) : chartData.xAxisName != null) {
            return false;
        }
        if (yAxisMinValue != null ? !yAxisMinValue.equals(chartData.yAxisMinValue) : chartData.yAxisMinValue != null) {
            return false;
        }
        // The last field's comparison is returned directly instead of being followed by a final
        // return true.
        return yAxisName != null ? yAxisName.equals(chartData.yAxisName) : chartData.yAxisName == null;

    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in each field the equals method compares, in
        // the same order, as result = 31 * result + fieldHash, with null contributing 0. For
        // example, a superclass hash of 7 and a null aggregatedItems give 31 * 7 + 0 = 217 after
        // the first step. int overflow simply wraps around, which is acceptable for a hash.
        int result = super.hashCode();
        result = 31 * result + (aggregatedItems != null ? aggregatedItems.hashCode() : 0);
        result = 31 * result + (alternateHGridAlpha != null ? alternateHGridAlpha.hashCode() : 0);
        result = 31 * result + (alternateHGridColor != null ? alternateHGridColor.hashCode() : 0);
        result = 31 * result + (anchorAlpha != null ? anchorAlpha.hashCode() : 0);
        result = 31 * result + (caption != null ? caption.hashCode() : 0);
        result = 31 * result + (decimalPrecision != null ? decimalPrecision.hashCode() : 0);
        result = 31 * result + (divLineAlpha != null ? divLineAlpha.hashCode() : 0);
        result = 31 * result + (divLineColor != null ? divLineColor.hashCode() : 0);
        result = 31 * result + (formatNumberScale != null ? formatNumberScale.hashCode() : 0);
        result = 31 * result + (idAttribute != null ? idAttribute.hashCode() : 0);
        result = 31 * result + (identifier != null ? identifier.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (maxValue != null ? maxValue.hashCode() : 0);
        result = 31 * result + (numberPrefix != null ? numberPrefix.hashCode() : 0);
        result = 31 * result + (rotateNames != null ? rotateNames.hashCode() : 0);
        result = 31 * result + (showAlternateHGridColor != null ? showAlternateHGridColor.hashCode() : 0);
        result = 31 * result + (showAnchor != null ? showAnchor.hashCode() : 0);
        result = 31 * result + (showNames != null ? showNames.hashCode() : 0);
        result = 31 * result + (showValues != null ? showValues.hashCode() : 0);
        result = 31 * result + (totalCount != null ? totalCount.hashCode() : 0);
        result = 31 * result + (xAxisName != null ? xAxisName.hashCode() : 0);
        result = 31 * result + (yAxisMinValue != null ? yAxisMinValue.hashCode() : 0);
        result = 31 * result + (yAxisName != null ? yAxisName.hashCode() : 0);
        return result;
    }

    /**
     * Returns whatever the inherited internalGetList helper yields for the stored list, so callers
     * get the helper's treatment of the field rather than the raw field.
     */
    public List<Object> getAggregatedItems() {
        return internalGetList(aggregatedItems);
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through this object and affect equals and hashCode.
     */
    public void setAggregatedItems(final List<Object> aggregatedItems) {
        this.aggregatedItems = aggregatedItems;
    }

    /**
     * Each String getter goes through the inherited internalGetString helper in the same way.
     */
    public String getAlternateHGridAlpha() {
        return internalGetString(alternateHGridAlpha);
    }

    /**
     * Setters store the argument as given, null included; nothing is validated or trimmed.
     */
    public void setAlternateHGridAlpha(final String alternateHGridAlpha) {
        this.alternateHGridAlpha = alternateHGridAlpha;
    }

    public String getAlternateHGridColor() {
        return internalGetString(alternateHGridColor);
    }

    public void setAlternateHGridColor(final String alternateHGridColor) {
        this.alternateHGridColor = alternateHGridColor;
    }

    public String getAnchorAlpha() {
        return internalGetString(anchorAlpha);
    }

    public void setAnchorAlpha(final String anchorAlpha) {
        this.anchorAlpha = anchorAlpha;
    }

    public String getCaption() {
        return internalGetString(caption);
    }

    public void setCaption(final String caption) {
        this.caption = caption;
    }

    public String getDecimalPrecision() {
        return internalGetString(decimalPrecision);
    }

    public void setDecimalPrecision(final String decimalPrecision) {
        this.decimalPrecision = decimalPrecision;
    }

    public String getDivLineAlpha() {
        return internalGetString(divLineAlpha);
    }

    public void setDivLineAlpha(final String divLineAlpha) {
        this.divLineAlpha = divLineAlpha;
    }

    public String getDivLineColor() {
        return internalGetString(divLineColor);
    }

    public void setDivLineColor(final String divLineColor) {
        this.divLineColor = divLineColor;
    }

    public String getFormatNumberScale() {
        return internalGetString(formatNumberScale);
    }

    public void setFormatNumberScale(final String formatNumberScale) {
        this.formatNumberScale = formatNumberScale;
    }

    public String getIdAttribute() {
        return internalGetString(idAttribute);
    }

    public void setIdAttribute(final String idAttribute) {
        this.idAttribute = idAttribute;
    }

    public String getIdentifier() {
        return internalGetString(identifier);
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    /**
     * items is read through the same list helper as aggregatedItems.
     */
    public List<Object> getItems() {
        return internalGetList(items);
    }

    /**
     * As with aggregatedItems, the list is shared with the caller and not copied.
     */
    public void setItems(final List<Object> items) {
        this.items = items;
    }

    public String getLabel() {
        return internalGetString(label);
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    /**
     * The Long getters go through the inherited internalGetLong helper instead of returning the
     * field directly.
     */
    public Long getMaxValue() {
        return internalGetLong(maxValue);
    }

    /**
     * A null maxValue is allowed here and still parcels and compares correctly.
     */
    public void setMaxValue(final Long maxValue) {
        this.maxValue = maxValue;
    }

    public String getNumberPrefix() {
        return internalGetString(numberPrefix);
    }

    public void setNumberPrefix(final String numberPrefix) {
        this.numberPrefix = numberPrefix;
    }

    public String getRotateNames() {
        return internalGetString(rotateNames);
    }

    public void setRotateNames(final String rotateNames) {
        this.rotateNames = rotateNames;
    }

    public String getShowAlternateHGridColor() {
        return internalGetString(showAlternateHGridColor);
    }

    public void setShowAlternateHGridColor(final String showAlternateHGridColor) {
        this.showAlternateHGridColor = showAlternateHGridColor;
    }

    public String getShowAnchor() {
        return internalGetString(showAnchor);
    }

    public void setShowAnchor(final String showAnchor) {
        this.showAnchor = showAnchor;
    }

    public String getShowNames() {
        return internalGetString(showNames);
    }

    public void setShowNames(final String showNames) {
        this.showNames = showNames;
    }

    public String getShowValues() {
        return internalGetString(showValues);
    }

    public void setShowValues(final String showValues) {
        this.showValues = showValues;
    }

    /**
     * totalCount is read through the same Long helper as maxValue.
     */
    public Long getTotalCount() {
        return internalGetLong(totalCount);
    }

    /**
     * A null totalCount is stored as is, like a null maxValue.
     */
    public void setTotalCount(final Long totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * The lowercase x after get keeps the field name's first letter, so the accessor names are
     * getxAxisName and setxAxisName.
     */
    public String getxAxisName() {
        return internalGetString(xAxisName);
    }

    public void setxAxisName(final String xAxisName) {
        this.xAxisName = xAxisName;
    }

    public String getyAxisMinValue() {
        return internalGetString(yAxisMinValue);
    }

    /**
     * Although it holds a minimum value, yAxisMinValue is a String, so callers must convert it
     * themselves.
     */
    public void setyAxisMinValue(final String yAxisMinValue) {
        this.yAxisMinValue = yAxisMinValue;
    }

    public String getyAxisName() {
        return internalGetString(yAxisName);
    }

    /**
     * The last setter follows the same rule as the others and stores the reference unchanged.
     */
    public void setyAxisName(final String yAxisName) {
        this.yAxisName = yAxisName;
    }
}
