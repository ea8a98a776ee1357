/*
 * Holds a tournament's state: the current round and order, a list of stages and four album ids. It
 * can be compared, hashed, printed and passed through Android Parcels. Getters pass each raw field
 * through an inherited helper instead of returning it directly, while setters store values exactly
 * as given. Parceling writes the superclass state first and then each field in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.altazo.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;

import java.util.List;

@SuppressWarnings("unused")
public class TournamentMetaData extends AltazoDataObject implements Parcelable
{
    private static final long serialVersionUID = 8576631493384057703L;
    /**
     * Boxed types let every field stay null when unset, and null is handled explicitly by equals,
     * hashCode and parceling.
     */
    protected Integer currentRound;
    protected Integer currentOrder;
    protected List<TournamentStageResponse> stages;
    protected Long tournaments_album_id;
	protected Long tournaments_post_album_id;
    protected Long challenge_album_id;
	protected Long challenge_post_album_id;

    public TournamentMetaData()
    {
    }

    /**
     * Copies the superclass state through super(obj), then each field. The stages field takes the
     * same list reference, so both objects share one list. A null obj fails on the field reads.
     */
    public TournamentMetaData(TournamentMetaData obj)
    {
        super( obj);
        this.currentRound = obj.currentRound;
        this.currentOrder = obj.currentOrder;
        this.stages = obj.stages;
        this.tournaments_album_id = obj.tournaments_album_id;
        this.tournaments_post_album_id = obj.tournaments_post_album_id;
        this.challenge_album_id = obj.challenge_album_id;
        this.challenge_post_album_id = obj.challenge_post_album_id;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // a plain TournamentMetaData, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        // Superclass fields must match before any field of this class is checked.
        if (!super.equals(obj))
        {
            return false;
        }

        TournamentMetaData that = (TournamentMetaData) obj;

        // Each nullable field is compared null-safely: two nulls count as equal, and one null
        // against a value does not.
        if (currentRound != null ? !currentRound.equals(that.currentRound) : that.currentRound != null)
        {
            return false;
        }
        if (currentOrder != null ? !currentOrder.equals(that.currentOrder) : that.currentOrder != null)
        {
            return false;
        }
        if (stages != null ? !stages.equals(that.stages) : that.stages != null)
        {
            return false;
        }
        if (tournaments_album_id != null ? !tournaments_album_id.equals(that.tournaments_album_id) : that.tournaments_album_id != null)
        {
            return false;
        }
		if (tournaments_post_album_id != null ? !tournaments_post_album_id.equals(that.tournaments_post_album_id) : that.tournaments_post_album_id != null)
		{
			return false;
		}
        if (challenge_album_id != null ? !challenge_album_id.equals(that.challenge_album_id) : that.challenge_album_id != null)
        {
            return false;
        }
		if (challenge_post_album_id != null ? !challenge_post_album_id.equals(that.challenge_post_album_id) : that.challenge_post_album_id != null)
		{
			return false;
		}

        return true;
    }

    @Override
    public int hashCode()
    {
        // Starts from the superclass hash and folds in the same fields equals compares,
        // multiplying by 31 each step and using 0 for null, so equal objects hash equally.
        // Example: a superclass hash of 0, currentRound 2 and every other field null gives 2 after
        // the first step, then 2*31^6 = 1775007362.
        int result = super.hashCode();
        result = 31 * result + (currentRound != null ? currentRound.hashCode() : 0);
        result = 31 * result + (currentOrder != null ? currentOrder.hashCode() : 0);
        result = 31 * result + (stages != null ? stages.hashCode() : 0);
        result = 31 * result + (tournaments_album_id != null ? tournaments_album_id.hashCode() : 0);
		result = 31 * result + (tournaments_post_album_id != null ? tournaments_post_album_id.hashCode() : 0);
        result = 31 * result + (challenge_album_id != null ? challenge_album_id.hashCode() : 0);
		result = 31 * result + (challenge_post_album_id != null ? challenge_post_album_id.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        // The superclass text is appended after this class's own fields.
        return "TournamentMetaData{" +
                "currentRound=" + currentRound +
                ", currentOrder=" + currentOrder +
                ", stages=" + stages +
                ", tournaments_album_id=" + tournaments_album_id +
				", tournaments_post_album_id=" + tournaments_post_album_id +
                ", challenge_album_id=" + challenge_album_id +
				", challenge_post_album_id=" + challenge_post_album_id +
                "} " + super.toString();
    }

    public Integer getCurrentRound()
    {
        // Passes -1 to internalGetInteger as its extra argument, whereas currentOrder goes through
        // internalGetCount instead.
        return internalGetInteger( currentRound, -1 );
    }

    public void setCurrentRound(Integer currentRound)
    {
        this.currentRound = currentRound;
    }

    public List<TournamentStageResponse> getStages()
    {
        // The list is returned through internalGetList rather than as the raw field.
        return internalGetList( stages );
    }

    public void setStages(List<TournamentStageResponse> stages)
    {
        this.stages = stages;
    }

    public Integer getCurrentOrder()
    {
        return internalGetCount( currentOrder );
    }

    public void setCurrentOrder(Integer currentOrder)
    {
        this.currentOrder = currentOrder;
    }

    public Long getTournaments_album_id()
    {
        // All four album id getters read through the same internalGetId helper.
        return internalGetId( tournaments_album_id );
    }

    public void setTournaments_album_id(Long tournaments_album_id)
    {
        this.tournaments_album_id = tournaments_album_id;
    }

	public Long getTournaments_post_album_id()
	{
		return internalGetId( tournaments_post_album_id );
	}

	public void setTournaments_post_album_id(Long tournaments_post_album_id)
	{
		this.tournaments_post_album_id = tournaments_post_album_id;
	}

    public Long getChallenge_album_id()
    {
        return internalGetId( challenge_album_id );
    }

    public void setChallenge_album_id(Long challenge_album_id)
    {
        this.challenge_album_id = challenge_album_id;
    }

	public Long getChallenge_post_album_id()
	{
		return internalGetId( challenge_post_album_id );
	}

	public void setChallenge_post_album_id(Long challenge_post_album_id)
	{
		this.challenge_post_album_id = challenge_post_album_id;
	}

    @Override
    public int describeContents()
    {
        // Returning 0 declares that the flattened form holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Superclass state goes first so that super(in) in the Parcel constructor reads it first.
        super.writeToParcel( dest, flags );
        // writeValue records the type with the value, so a null boxed field survives the round
        // trip through readValue.
        dest.writeValue( this.currentRound );
        dest.writeValue( this.currentOrder );
        // Pairs with createTypedArrayList and TournamentStageResponse.CREATOR on the read side.
        // These seven writes must stay in exactly the order the constructor reads them, or the
        // fields are misread.
        dest.writeTypedList( this.stages );
        dest.writeValue( this.tournaments_album_id );
        dest.writeValue( this.tournaments_post_album_id );
        dest.writeValue( this.challenge_album_id );
	    dest.writeValue( this.challenge_post_album_id );

    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel, and newArray builds
     * typed arrays of them.
     */
    public static final Parcelable.Creator<TournamentMetaData> CREATOR = new Parcelable.Creator<TournamentMetaData>()
    {
        public TournamentMetaData createFromParcel(Parcel in)
        {
            return new TournamentMetaData( in );
        }

        public TournamentMetaData[] newArray(int size)
        {
            return new TournamentMetaData[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes, starting with the superclass state.
     */
    protected TournamentMetaData(Parcel in)
    {
        super( in );
        // readValue returns Object, so each value is cast back to the type that was written.
        this.currentRound = (Integer)in.readValue( Integer.class.getClassLoader() );
        this.currentOrder = (Integer)in.readValue( Integer.class.getClassLoader() );
        this.stages = in.createTypedArrayList( TournamentStageResponse.CREATOR );
        this.tournaments_album_id = (Long)in.readValue( Long.class.getClassLoader() );
        this.tournaments_post_album_id = (Long)in.readValue( Long.class.getClassLoader() );
        this.challenge_album_id = (Long)in.readValue( Long.class.getClassLoader() );
		this.challenge_post_album_id = (Long)in.readValue( Long.class.getClassLoader() );
    }
}
