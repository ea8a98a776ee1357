package com.belredex.allysian.data.entities;

import org.parceler.Parcel;

/**
 * An address book contact offered for an invitation.
 */
@Parcel
public class Contact implements Comparable<Contact> {
    public String first_name;
    public String last_name;
    public String phone;
    public String email;
    public boolean isSelected;

    /** By first name, ignoring case; contacts without one come last. */
    @Override
    public int compareTo(Contact other) {
        if (first_name == null) return other.first_name == null ? 0 : 1;
        if (other.first_name == null) return -1;
        return first_name.compareToIgnoreCase(other.first_name);
    }
}
