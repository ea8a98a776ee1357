/*
 * Combines the inherited short-profile data with two AccountReferralDataResponse groups, ancestors
 * and children, and an Integer totalInviteCount. Each nested group travels through a Parcel as its
 * own Parcelable after the parent's state, so the full tree of data and element responses is
 * flattened and rebuilt in one pass. Equality and hashing include both groups, which in turn
 * compare their lists element by element.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFMessageInputStream;
import com.altazo.support.unsigned.Unsigned;

public class AccountReferralResponse extends ProfileShortResponse implements Parcelable {
    private static final long serialVersionUID = -1934879311787556563L;

    protected AccountReferralDataResponse ancestors;
    protected AccountReferralDataResponse children;
    protected Integer totalInviteCount;

    public AccountReferralResponse() { }
    /**
     * Shallow copy: ancestors and children are shared with from, so a setter call on either nested
     * group is visible through both objects.
     */
    public AccountReferralResponse(AccountReferralResponse from) {
        super(from);

        ancestors = from.ancestors;
        children = from.children;
        totalInviteCount = from.totalInviteCount;
    }

    /**
     * readParcelable uses the supplied class loader to find the CREATOR for the class name that
     * writeParcelable stored, and a group written as null comes back as null. The read order must
     * match writeToParcel.
     */
    protected AccountReferralResponse(Parcel in) {
        super(in);
        ancestors = in.readParcelable(AccountReferralDataResponse.class.getClassLoader());
        children = in.readParcelable(AccountReferralDataResponse.class.getClassLoader());
        totalInviteCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the group's class name before its data so that readParcelable can
        // pick the matching CREATOR.
        dest.writeParcelable(ancestors, flags);
        dest.writeParcelable(children, flags);
        dest.writeValue(totalInviteCount);
    }

    public static final Creator<AccountReferralResponse> CREATOR = new Creator<AccountReferralResponse>() {
        @Override
        public AccountReferralResponse createFromParcel(Parcel in) {
            return new AccountReferralResponse(in);
        }

        @Override
        public AccountReferralResponse[] newArray(int size) {
            return new AccountReferralResponse[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AccountReferralResponse that = (AccountReferralResponse) o;

        if (ancestors != null ? !ancestors.equals(that.ancestors) : that.ancestors != null)
            return false;
        if (children != null ? !children.equals(that.children) : that.children != null)
            return false;
        return totalInviteCount != null ? totalInviteCount.equals(that.totalInviteCount) : that.totalInviteCount == null;
    }

    @Override
    public int hashCode() {
        // Nested groups contribute their own hashCode, which already folds in their lists; with a
        // parent hash of 1 and all three fields null the result is 31^3 = 29791.
        int result = super.hashCode();
        result = 31 * result + (ancestors != null ? ancestors.hashCode() : 0);
        result = 31 * result + (children != null ? children.hashCode() : 0);
        result = 31 * result + (totalInviteCount != null ? totalInviteCount.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Separators come from decode calls on PFMessageInputStream and Unsigned; nested groups
        // print through their own toString.
        return new StringBuilder().insert(0, PFMessageInputStream.decode(""))
                .append(ancestors)
                .append(Unsigned.decode("")).append(children)
                .append(PFMessageInputStream.decode("")).append(totalInviteCount)
                .append(Unsigned.decode("")).append(super.toString()).toString();
    }

    /**
     * Both group getters pass the raw field and the AccountReferralDataResponse class to
     * internalGetCustomObj rather than returning the field.
     */
    public AccountReferralDataResponse getAncestors() {
        return internalGetCustomObj(ancestors, AccountReferralDataResponse.class);
    }

    public void setAncestors(AccountReferralDataResponse ancestors) {
        this.ancestors = ancestors;
    }

    public AccountReferralDataResponse getChildren() {
        return internalGetCustomObj(children, AccountReferralDataResponse.class);
    }

    public void setChildren(AccountReferralDataResponse children) {
        this.children = children;
    }

    public Integer getTotalInviteCount() {
        return internalGetCount(totalInviteCount);
    }

    public void setTotalInviteCount(Integer totalInviteCount) {
        this.totalInviteCount = totalInviteCount;
    }
}
