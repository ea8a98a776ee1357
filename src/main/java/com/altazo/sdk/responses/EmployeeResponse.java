/*
 * Adds an employer, held as a nested AccountShortResponse, to AltazoSimpleResponse and carries it
 * through copying, Parcel transfer, equality and hashing. The employer is written after the
 * superclass fields with writeParcelable and read back from the same position, using
 * AccountShortResponse's class loader to find its CREATOR.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class EmployeeResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 2934088739533065540L;

    public static final Parcelable.Creator<EmployeeResponse> CREATOR = new Parcelable.Creator<EmployeeResponse>() {
        @Override
        public EmployeeResponse createFromParcel(Parcel in) {
            return new EmployeeResponse(in);
        }

        @Override
        public EmployeeResponse[] newArray(int size) {
            return new EmployeeResponse[size];
        }
    };

    protected AccountShortResponse employer;

    public EmployeeResponse() {
        super();
    }

    public EmployeeResponse(EmployeeResponse from) {
        super(from);
        // Shallow copy: both instances refer to the same AccountShortResponse.
        employer = from.employer;
    }

    protected EmployeeResponse(Parcel in) {
        super(in);
        employer = in.readParcelable(AccountShortResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(employer, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        EmployeeResponse that = (EmployeeResponse) o;

        // A null employer equals only another null employer; otherwise the comparison is delegated
        // to AccountShortResponse.equals.
        return employer != null ? employer.equals(that.employer) : that.employer == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: a null employer adds 0, giving 31 * super.hashCode().
        result = 31 * result + (employer != null ? employer.hashCode() : 0);
        return result;
    }

    public AccountShortResponse getEmployer() {
        // Passed through internalGetCustomObj with the expected class instead of being returned
        // raw.
        return internalGetCustomObj(employer, AccountShortResponse.class);
    }
}
