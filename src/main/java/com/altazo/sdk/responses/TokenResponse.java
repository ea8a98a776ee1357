/*
 * Carries a single token string on top of AltazoResponse and moves it through Parcels, Java
 * serialization and a copy constructor. writeToParcel writes the superclass block before the
 * token, and the Parcel constructor reads them back in the same order. equals and hashCode both
 * combine the token with the superclass result.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.api.AltazoApiCall;

import java.io.Serializable;

public class TokenResponse extends AltazoResponse implements Serializable, Parcelable {


    /**
     * Fixed UID for Java serialization compatibility.
     */
    private static final long serialVersionUID = 7873917283337344616L;
    protected String token;

    public TokenResponse(){
        super();
    }

    /**
     * Reads the superclass block first, which must match writeToParcel writing super's data before
     * the token.
     */
    protected TokenResponse(Parcel in) {
        super(in);
        this.token = in.readString();
    }

    public TokenResponse(TokenResponse copy) {
        super(copy);
        this.token = copy.token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.token);
    }

    public static final Creator<TokenResponse> CREATOR = new Creator<TokenResponse>() {
        @Override
        public TokenResponse createFromParcel(Parcel in) {
            return new TokenResponse(in);
        }

        @Override
        public TokenResponse[] newArray(final int size) {
            return new TokenResponse[size];
        }
    };

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // instanceof lets subclass instances pass here, and the superclass equals then decides the
        // rest.
        if (!(o instanceof TokenResponse)) return false;
        if (!super.equals(o)) return false;

        final TokenResponse that = (TokenResponse) o;

        return !(token != null ? !token.equals(that.token) : that.token != null);

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Wraps the token between text from the D helper calls, then appends the superclass's
        // string.
        sb.append(AltazoApiCall.D(""));
        sb.append(token).append('\'');
        sb.append(StopWatch.D(""));
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null token adds 0, so a response without a token hashes to 31 × the superclass hash.
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }

    public String getToken() {
        // Reads through the inherited internalGetString helper, while setToken stores its argument
        // unchanged.
        return internalGetString(token);
    }

    public void setToken(final String token) {
        this.token = token;
    }
}
