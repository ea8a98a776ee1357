/*
 * Room entity for contact_table keyed by a numeric contactId. It holds the contact's name parts
 * and full name, phone number, user id, image URL and two blocking flags. Room creates instances
 * through the public no-arg constructor and reads and writes the private fields through the getter
 * and setter pairs.
 */
package com.belredex.allysian.data.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A chat contact: the other side of a one-to-one conversation (message_table.to_user = user_id).
 */
@Entity(tableName = "contact_table")
public class ContactEntity {

    @ColumnInfo(name = "first_name")
    private String firstName;

    @ColumnInfo(name = "middle_name")
    private String middleName;

    @ColumnInfo(name = "last_name")
    private String lastName;

    /**
     * Kept as text, so leading zeros and a plus sign are preserved.
     */
    @ColumnInfo(name = "contact_number")
    private String contactNumber;

    /**
     * A plain long key without autoGenerate, so the caller must assign it; a new object holds 0,
     * and an object saved without an assigned key uses 0 as its key.
     */
    @PrimaryKey
    @ColumnInfo(name = "contact_id")
    private long contactId;

    /**
     * Stored on its own and not built from the first, middle and last names here; setting the
     * parts leaves it unchanged.
     */
    @ColumnInfo(name = "full_name")
    private String fullName;

    /**
     * Text identifier, separate from the numeric contactId key.
     */
    @ColumnInfo(name = "user_id")
    private String userId;

    /**
     * The Java name imageURL maps to column image_url.
     */
    @ColumnInfo(name = "image_url")
    private String imageURL;

    /**
     * Two independent flags stored as 0 or 1; nothing here keeps them in step, so both can be true
     * at once.
     */
    @ColumnInfo(name = "isBlocked")
    private boolean isBlocked;

    @ColumnInfo(name = "isBlockedBy")
    private boolean isBlockedBy;

    public ContactEntity() {
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * Room pairs isBlocked() with setBlocked() for this field, and isBlockedBy() with
     * setBlockedBy() for the next one.
     */
    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    public boolean isBlockedBy() {
        return isBlockedBy;
    }

    public void setBlockedBy(boolean blockedBy) {
        isBlockedBy = blockedBy;
    }
}
