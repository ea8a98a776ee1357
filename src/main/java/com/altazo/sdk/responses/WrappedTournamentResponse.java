package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A tournament returned under {@code item}. The type parameter only names, for the screens that
 * keep such a response, the kind of contents they show from it; the item is always the
 * tournament.
 *
 * @param <T> the contents a screen shows from this tournament
 */
public class WrappedTournamentResponse<T> extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3406317745146280671L;

    public static final Parcelable.Creator<WrappedTournamentResponse> CREATOR = new Parcelable.Creator<WrappedTournamentResponse>() {
        @Override
        public WrappedTournamentResponse createFromParcel(Parcel in) {
            return new WrappedTournamentResponse(in);
        }

        @Override
        public WrappedTournamentResponse[] newArray(int size) {
            return new WrappedTournamentResponse[size];
        }
    };

    protected TournamentResponse item;

    public WrappedTournamentResponse() {
        super();
    }

    public WrappedTournamentResponse(WrappedTournamentResponse from) {
        super(from);
        item = from.item;
    }

    protected WrappedTournamentResponse(Parcel in) {
        super(in);
        item = in.readParcelable(TournamentResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(item, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        WrappedTournamentResponse<?> that = (WrappedTournamentResponse<?>) o;

        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    public TournamentResponse getItem() {
        return internalGetCustomObj(item, TournamentResponse.class);
    }
}
