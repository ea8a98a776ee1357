/*
 * Holds one page of notification-recipient search results along with audience and group counters,
 * two per-key count maps, three sums and a more-results flag, and carries that state across
 * Android Parcels. writeToParcel writes it, and the Parcel constructor, reached through CREATOR,
 * reads it back. Both handle the superclass state first and then the same eighteen fields in one
 * fixed order, so any field added or moved must change in both places together. The copy
 * constructor, equals and hashCode cover that same field set. Getters pass each raw field through
 * an inherited internalGet helper, while setters store the argument as given.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.api.AltazoBaseObject;
import com.altazo.sdk.data.AltazoKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationRecipientResponseListResponse extends AltazoResponse implements Parcelable {

    /**
     * Page of result entries; parcelled with writeList and read back with the result class's class
     * loader, so elements must be types Parcel can write.
     */
    protected List<NotificationRecipientResponseSearchResult> items;

    /**
     * Integer, unlike the Long counters below, yet getCount routes it through the same
     * internalGetCount helper name, so that helper is called with both Integer and Long arguments.
     */
    protected Integer count;

    /**
     * Offset into the audiences side of the results; its getter passes 0 as the fallback to
     * internalGetInteger.
     */
    protected Integer startIndexAudiences;

    /**
     * Offset into the groups side; like startIndexAudiences, its getter passes 0 as the fallback
     * to internalGetInteger.
     */
    protected Integer startIndexGroups;

    protected Long total;

    protected Long countAudiences;

    protected Long countGroups;

    protected Long countAudiencesAndGroups;

    protected Long countBothAudiencesAndGroups;

    protected Long countNotAudiencesAndGroups;

    protected Long numberOfAudiences;

    protected Long numberOfGroups;

    /**
     * Per-key Long counts, parcelled as a size followed by key/value pairs; a null map is written
     * with size 0 and read back as an empty HashMap, which equals then treats as different from
     * the original null.
     */
    protected Map<String, Long> mapAudiences;

    /**
     * Parcelled exactly like mapAudiences and directly after it, with the same null-to-empty
     * behaviour.
     */
    protected Map<String, Long> mapGroups;

    protected Long totalAudiencesSum;

    protected Long totalGroupsSum;

    protected Long totalSum;

    /**
     * Boxed so that a null flag survives writeValue/readValue and stays distinct from false.
     */
    protected Boolean hasMoreResults;

    /**
     * Leaves every field null; the getters' internalGet helpers decide what callers see for these
     * unset values.
     */
    public NotificationRecipientResponseListResponse() {
        super();
    }

    /**
     * Shallow copy: items and both maps are shared by reference, so mutating a list or map through
     * either instance is visible through the other.
     */
    public NotificationRecipientResponseListResponse(NotificationRecipientResponseListResponse other) {
        super(other);
        this.items = other.items;
        this.count = other.count;
        this.startIndexAudiences = other.startIndexAudiences;
        this.startIndexGroups = other.startIndexGroups;
        this.total = other.total;
        this.countAudiences = other.countAudiences;
        this.countGroups = other.countGroups;
        this.countAudiencesAndGroups = other.countAudiencesAndGroups;
        this.countBothAudiencesAndGroups = other.countBothAudiencesAndGroups;
        this.countNotAudiencesAndGroups = other.countNotAudiencesAndGroups;
        this.numberOfAudiences = other.numberOfAudiences;
        this.numberOfGroups = other.numberOfGroups;
        this.mapAudiences = other.mapAudiences;
        this.mapGroups = other.mapGroups;
        this.totalAudiencesSum = other.totalAudiencesSum;
        this.totalGroupsSum = other.totalGroupsSum;
        this.totalSum = other.totalSum;
        this.hasMoreResults = other.hasMoreResults;
    }

    // Parcelling part
    protected NotificationRecipientResponseListResponse(Parcel in) {
        // Must read in exactly the order writeToParcel writes: superclass state, then the items
        // list, the counters, both maps and finally the sums and flag. Any mismatch shifts every
        // later read onto the wrong value.
        super(in);
        // readList fills the list it is given, so a fresh ArrayList has to exist before the call.
        this.items = new ArrayList<NotificationRecipientResponseSearchResult>();
        in.readList(this.items, NotificationRecipientResponseSearchResult.class.getClassLoader());
        // readValue returns null where writeValue was given null, so every nullable boxed field
        // round-trips with its null intact.
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startIndexAudiences = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startIndexGroups = (Integer) in.readValue(Integer.class.getClassLoader());
        this.total = (Long) in.readValue(Long.class.getClassLoader());
        this.countAudiences = (Long) in.readValue(Long.class.getClassLoader());
        this.countGroups = (Long) in.readValue(Long.class.getClassLoader());
        this.countAudiencesAndGroups = (Long) in.readValue(Long.class.getClassLoader());
        this.countBothAudiencesAndGroups = (Long) in.readValue(Long.class.getClassLoader());
        this.countNotAudiencesAndGroups = (Long) in.readValue(Long.class.getClassLoader());
        this.numberOfAudiences = (Long) in.readValue(Long.class.getClassLoader());
        this.numberOfGroups = (Long) in.readValue(Long.class.getClassLoader());
        // The size prefix tells the loop how many key/value pairs follow; for example, a stored 2
        // means two readString/readValue pairs come next.
        int size = in.readInt();
        // The size is used as the initial capacity; entry order does not matter because each key
        // is re-put, and HashMap equality ignores order.
        this.mapAudiences = new HashMap<String, Long>(size);
        for(int i = 0; i < size; i++) {
            String key = in.readString();
            Long value = (Long) in.readValue(Long.class.getClassLoader());
            this.mapAudiences.put(key, value);
        }
        // The same local is reused for the groups map, whose prefix follows immediately after the
        // last audiences pair.
        size = in.readInt();
        this.mapGroups = new HashMap<String, Long>(size);
        for(int i = 0; i < size; i++) {
            String key = in.readString();
            Long value = (Long) in.readValue(Long.class.getClassLoader());
            this.mapGroups.put(key, value);
        }
        this.totalAudiencesSum = (Long) in.readValue(Long.class.getClassLoader());
        this.totalGroupsSum = (Long) in.readValue(Long.class.getClassLoader());
        this.totalSum = (Long) in.readValue(Long.class.getClassLoader());
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, matching the super(in) call that opens the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        // writeList records the element count and then each element, in list order.
        dest.writeList(items);
        // The counters go through writeValue rather than writeInt or writeLong because they may be
        // null.
        dest.writeValue(count);
        dest.writeValue(startIndexAudiences);
        dest.writeValue(startIndexGroups);
        dest.writeValue(total);
        dest.writeValue(countAudiences);
        dest.writeValue(countGroups);
        dest.writeValue(countAudiencesAndGroups);
        dest.writeValue(countBothAudiencesAndGroups);
        dest.writeValue(countNotAudiencesAndGroups);
        dest.writeValue(numberOfAudiences);
        dest.writeValue(numberOfGroups);
        // A missing map is written as an empty one
        int size = mapAudiences != null ? mapAudiences.size() : 0;
        // Example: {"a"=3, "b"=5} writes 2, then "a", 3, "b", 5 in whatever order the map
        // iterates; null writes only 0.
        dest.writeInt(size);
        if (mapAudiences != null) {
            for (Map.Entry<String, Long> entry : mapAudiences.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeValue(entry.getValue());
            }
        }
        // Same encoding for groups; it must follow the audiences entries, because the reader
        // expects this prefix right after them.
        size = mapGroups != null ? mapGroups.size() : 0;
        dest.writeInt(size);
        if (mapGroups != null) {
            for (Map.Entry<String, Long> entry : mapGroups.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeValue(entry.getValue());
            }
        }
        // The sums and the flag close the record, matching the last four reads in the Parcel
        // constructor.
        dest.writeValue(totalAudiencesSum);
        dest.writeValue(totalGroupsSum);
        dest.writeValue(totalSum);
        dest.writeValue(hasMoreResults);
    }

    /**
     * Android looks for a public static field with exactly this name to rebuild instances;
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<NotificationRecipientResponseListResponse> CREATOR = new Creator<NotificationRecipientResponseListResponse>() {

        @Override
        public NotificationRecipientResponseListResponse createFromParcel(Parcel in) {
            return new NotificationRecipientResponseListResponse(in);
        }

        @Override
        public NotificationRecipientResponseListResponse[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new NotificationRecipientResponseListResponse[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means an instance of a subclass is never equal to one of this
        // class, keeping equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        // Superclass state has to match before any field here is compared.
        if (!super.equals(o)) return false;

        NotificationRecipientResponseListResponse that = (NotificationRecipientResponseListResponse) o;

        // Each null-safe check treats two nulls as equal and a null against a non-null as unequal;
        // the first mismatch returns false.
        if (items != null ? !items.equals(that.items) : that.items != null) return false;
        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (startIndexAudiences != null ? !startIndexAudiences.equals(that.startIndexAudiences) : that.startIndexAudiences != null)
            return false;
        if (startIndexGroups != null ? !startIndexGroups.equals(that.startIndexGroups) : that.startIndexGroups != null)
            return false;
        if (total != null ? !total.equals(that.total) : that.total != null) return false;
        if (countAudiences != null ? !countAudiences.equals(that.countAudiences) : that.countAudiences != null)
            return false;
        if (countGroups != null ? !countGroups.equals(that.countGroups) : that.countGroups != null)
            return false;
        if (countAudiencesAndGroups != null ? !countAudiencesAndGroups.equals(that.countAudiencesAndGroups) : that.countAudiencesAndGroups != null)
            return false;
        if (countBothAudiencesAndGroups != null ? !countBothAudiencesAndGroups.equals(that.countBothAudiencesAndGroups) : that.countBothAudiencesAndGroups != null)
            return false;
        if (countNotAudiencesAndGroups != null ? !countNotAudiencesAndGroups.equals(that.countNotAudiencesAndGroups) : that.countNotAudiencesAndGroups != null)
            return false;
        if (numberOfAudiences != null ? !numberOfAudiences.equals(that.numberOfAudiences) : that.numberOfAudiences != null)
            return false;
        if (numberOfGroups != null ? !numberOfGroups.equals(that.numberOfGroups) : that.numberOfGroups != null)
            return false;
        // Uses Map.equals, so entry order is irrelevant but an empty map and a null map differ.
        if (mapAudiences != null ? !mapAudiences.equals(that.mapAudiences) : that.mapAudiences != null)
            return false;
        if (mapGroups != null ? !mapGroups.equals(that.mapGroups) : that.mapGroups != null)
            return false;
        if (totalAudiencesSum != null ? !totalAudiencesSum.equals(that.totalAudiencesSum) : that.totalAudiencesSum != null)
            return false;
        if (totalGroupsSum != null ? !totalGroupsSum.equals(that.totalGroupsSum) : that.totalGroupsSum != null)
            return false;
        if (totalSum != null ? !totalSum.equals(that.totalSum) : that.totalSum != null) return false;
        // The final field's check gives the result directly.
        return hasMoreResults != null ? hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults == null;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds each field in with the multiplier 31, with
        // null adding 0. Example: with super hash h, a null items list gives 31h, and a count of 7
        // then gives 31·31h + 7.
        int result = super.hashCode();
        // Covers the same fields as equals, so equal instances produce equal hashes.
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (startIndexAudiences != null ? startIndexAudiences.hashCode() : 0);
        result = 31 * result + (startIndexGroups != null ? startIndexGroups.hashCode() : 0);
        result = 31 * result + (total != null ? total.hashCode() : 0);
        result = 31 * result + (countAudiences != null ? countAudiences.hashCode() : 0);
        result = 31 * result + (countGroups != null ? countGroups.hashCode() : 0);
        result = 31 * result + (countAudiencesAndGroups != null ? countAudiencesAndGroups.hashCode() : 0);
        result = 31 * result + (countBothAudiencesAndGroups != null ? countBothAudiencesAndGroups.hashCode() : 0);
        result = 31 * result + (countNotAudiencesAndGroups != null ? countNotAudiencesAndGroups.hashCode() : 0);
        result = 31 * result + (numberOfAudiences != null ? numberOfAudiences.hashCode() : 0);
        result = 31 * result + (numberOfGroups != null ? numberOfGroups.hashCode() : 0);
        result = 31 * result + (mapAudiences != null ? mapAudiences.hashCode() : 0);
        result = 31 * result + (mapGroups != null ? mapGroups.hashCode() : 0);
        result = 31 * result + (totalAudiencesSum != null ? totalAudiencesSum.hashCode() : 0);
        result = 31 * result + (totalGroupsSum != null ? totalGroupsSum.hashCode() : 0);
        result = 31 * result + (totalSum != null ? totalSum.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Concatenates each field in declaration order, separated by strings from the two decode
        // helpers, and appends super.toString() at the end.
        return AltazoBaseObject.xorDecode("")
                + items + AltazoKeys.decode("")
                + count + AltazoBaseObject.xorDecode("")
                + startIndexAudiences + AltazoKeys.decode("")
                + startIndexGroups + AltazoBaseObject.xorDecode("")
                + total + AltazoKeys.decode("")
                + countAudiences + AltazoBaseObject.xorDecode("")
                + countGroups + AltazoKeys.decode("")
                + countAudiencesAndGroups + AltazoBaseObject.xorDecode("")
                + countBothAudiencesAndGroups + AltazoKeys.decode("")
                + countNotAudiencesAndGroups + AltazoBaseObject.xorDecode("")
                + numberOfAudiences + AltazoKeys.decode("")
                + numberOfGroups + AltazoBaseObject.xorDecode("")
                + mapAudiences + AltazoKeys.decode("")
                + mapGroups + AltazoBaseObject.xorDecode("")
                + totalAudiencesSum + AltazoKeys.decode("")
                + totalGroupsSum + AltazoBaseObject.xorDecode("")
                + totalSum + AltazoKeys.decode("")
                + hasMoreResults + AltazoBaseObject.xorDecode("")
                + super.toString();
    }

    /**
     * @return the {@code items} value
     */
    public List<NotificationRecipientResponseSearchResult> getItems() {
        // Returns what internalGetList makes of the stored list rather than the field itself;
        // setItems stores the given reference unchanged.
        return internalGetList(items);
    }

    /**
     * Sets the {@code items} value.
     *
     * @param items the {@code items} value
     */
    public void setItems(List<NotificationRecipientResponseSearchResult> items) {
        this.items = items;
    }

    /**
     * @return the {@code count} value
     */
    public Integer getCount() {
        // Passes the raw count through internalGetCount; setCount stores null or any value as
        // given.
        return internalGetCount(count);
    }

    /**
     * Sets the {@code count} value.
     *
     * @param count the {@code count} value
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * @return the {@code startIndexAudiences} value
     */
    public Integer getStartIndexAudiences() {
        // Supplies 0 as the fallback for the inherited internalGetInteger helper.
        return internalGetInteger(startIndexAudiences, 0);
    }

    /**
     * Sets the {@code startIndexAudiences} value.
     *
     * @param startIndexAudiences the {@code startIndexAudiences} value
     */
    public void setStartIndexAudiences(Integer startIndexAudiences) {
        this.startIndexAudiences = startIndexAudiences;
    }

    /**
     * @return the {@code startIndexGroups} value
     */
    public Integer getStartIndexGroups() {
        // Same fallback of 0 as getStartIndexAudiences.
        return internalGetInteger(startIndexGroups, 0);
    }

    /**
     * Sets the {@code startIndexGroups} value.
     *
     * @param startIndexGroups the {@code startIndexGroups} value
     */
    public void setStartIndexGroups(Integer startIndexGroups) {
        this.startIndexGroups = startIndexGroups;
    }

    /**
     * @return the {@code total} value
     */
    public Long getTotal() {
        // Long counters all go through internalGetCount, so each behaves the same for null.
        return internalGetCount(total);
    }

    /**
     * Sets the {@code total} value.
     *
     * @param total the {@code total} value
     */
    public void setTotal(Long total) {
        this.total = total;
    }

    /**
     * @return the {@code countAudiences} value
     */
    public Long getCountAudiences() {
        return internalGetCount(countAudiences);
    }

    /**
     * Sets the {@code countAudiences} value.
     *
     * @param countAudiences the {@code countAudiences} value
     */
    public void setCountAudiences(Long countAudiences) {
        this.countAudiences = countAudiences;
    }

    /**
     * @return the {@code countGroups} value
     */
    public Long getCountGroups() {
        return internalGetCount(countGroups);
    }

    /**
     * Sets the {@code countGroups} value.
     *
     * @param countGroups the {@code countGroups} value
     */
    public void setCountGroups(Long countGroups) {
        this.countGroups = countGroups;
    }

    /**
     * @return the {@code countAudiencesAndGroups} value
     */
    public Long getCountAudiencesAndGroups() {
        return internalGetCount(countAudiencesAndGroups);
    }

    /**
     * Sets the {@code countAudiencesAndGroups} value.
     *
     * @param countAudiencesAndGroups the {@code countAudiencesAndGroups} value
     */
    public void setCountAudiencesAndGroups(Long countAudiencesAndGroups) {
        this.countAudiencesAndGroups = countAudiencesAndGroups;
    }

    /**
     * @return the {@code countBothAudiencesAndGroups} value
     */
    public Long getCountBothAudiencesAndGroups() {
        return internalGetCount(countBothAudiencesAndGroups);
    }

    /**
     * Sets the {@code countBothAudiencesAndGroups} value.
     *
     * @param countBothAudiencesAndGroups the {@code countBothAudiencesAndGroups} value
     */
    public void setCountBothAudiencesAndGroups(Long countBothAudiencesAndGroups) {
        this.countBothAudiencesAndGroups = countBothAudiencesAndGroups;
    }

    /**
     * @return the {@code countNotAudiencesAndGroups} value
     */
    public Long getCountNotAudiencesAndGroups() {
        // Returns internalGetCount of the stored value, as the other Long counters do.
        return internalGetCount(countNotAudiencesAndGroups);
    }

    /**
     * Sets the {@code countNotAudiencesAndGroups} value.
     *
     * @param countNotAudiencesAndGroups the {@code countNotAudiencesAndGroups} value
     */
    public void setCountNotAudiencesAndGroups(Long countNotAudiencesAndGroups) {
        this.countNotAudiencesAndGroups = countNotAudiencesAndGroups;
    }

    /**
     * @return the {@code numberOfAudiences} value
     */
    public Long getNumberOfAudiences() {
        return internalGetCount(numberOfAudiences);
    }

    /**
     * Sets the {@code numberOfAudiences} value.
     *
     * @param numberOfAudiences the {@code numberOfAudiences} value
     */
    public void setNumberOfAudiences(Long numberOfAudiences) {
        this.numberOfAudiences = numberOfAudiences;
    }

    /**
     * @return the {@code numberOfGroups} value
     */
    public Long getNumberOfGroups() {
        return internalGetCount(numberOfGroups);
    }

    /**
     * Sets the {@code numberOfGroups} value.
     *
     * @param numberOfGroups the {@code numberOfGroups} value
     */
    public void setNumberOfGroups(Long numberOfGroups) {
        this.numberOfGroups = numberOfGroups;
    }

    /**
     * @return the {@code mapAudiences} value
     */
    public Map<String, Long> getMapAudiences() {
        // Returns internalGetMap of the stored map; a map that went through a Parcel is a HashMap
        // and is never null.
        return internalGetMap(mapAudiences);
    }

    /**
     * Sets the {@code mapAudiences} value.
     *
     * @param mapAudiences the {@code mapAudiences} value
     */
    public void setMapAudiences(Map<String, Long> mapAudiences) {
        this.mapAudiences = mapAudiences;
    }

    /**
     * @return the {@code mapGroups} value
     */
    public Map<String, Long> getMapGroups() {
        // Same handling as getMapAudiences.
        return internalGetMap(mapGroups);
    }

    /**
     * Sets the {@code mapGroups} value.
     *
     * @param mapGroups the {@code mapGroups} value
     */
    public void setMapGroups(Map<String, Long> mapGroups) {
        this.mapGroups = mapGroups;
    }

    /**
     * @return the {@code totalAudiencesSum} value
     */
    public Long getTotalAudiencesSum() {
        return internalGetCount(totalAudiencesSum);
    }

    /**
     * Sets the {@code totalAudiencesSum} value.
     *
     * @param totalAudiencesSum the {@code totalAudiencesSum} value
     */
    public void setTotalAudiencesSum(Long totalAudiencesSum) {
        this.totalAudiencesSum = totalAudiencesSum;
    }

    /**
     * @return the {@code totalGroupsSum} value
     */
    public Long getTotalGroupsSum() {
        return internalGetCount(totalGroupsSum);
    }

    /**
     * Sets the {@code totalGroupsSum} value.
     *
     * @param totalGroupsSum the {@code totalGroupsSum} value
     */
    public void setTotalGroupsSum(Long totalGroupsSum) {
        this.totalGroupsSum = totalGroupsSum;
    }

    /**
     * @return the {@code totalSum} value
     */
    public Long getTotalSum() {
        // Returns internalGetCount of the stored sum, like the two per-side sums above it.
        return internalGetCount(totalSum);
    }

    /**
     * Sets the {@code totalSum} value.
     *
     * @param totalSum the {@code totalSum} value
     */
    public void setTotalSum(Long totalSum) {
        this.totalSum = totalSum;
    }

    /**
     * @return the {@code hasMoreResults} value
     */
    public Boolean getHasMoreResults() {
        // Returns the stored flag through internalGetBoolean instead of returning the field
        // itself.
        return internalGetBoolean(hasMoreResults);
    }

    /**
     * Sets the {@code hasMoreResults} value.
     *
     * @param hasMoreResults the {@code hasMoreResults} value
     */
    public void setHasMoreResults(Boolean hasMoreResults) {
        // Stores the given flag, null included; writeToParcel then writes it last.
        this.hasMoreResults = hasMoreResults;
    }
}
