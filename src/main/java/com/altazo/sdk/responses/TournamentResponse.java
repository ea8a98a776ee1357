/*
 * Holds a tournament's settings and results as nullable boxed fields on top of the mission data
 * inherited from MissionResponse, and lets instances travel through Java serialization or an
 * Android Parcel, with one field tagged for Gson versioning. Each getter passes its raw field to
 * an inherited internalGet helper picked by the field's kind, while equals, hashCode, toString and
 * the Parcel code all work on the raw fields. Writing to a Parcel and the Parcel constructor both
 * handle the superclass first and then the sixteen fields in one fixed order, so the two must
 * always change together.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.portabledata.PortableDataWriter;
import com.altazo.playfield.networkcore.support.TimedObjectHolder;
import com.altazo.sdk.enums.MissionStatus;
import com.altazo.sdk.enums.RoundType;

import java.io.Serializable;

public class TournamentResponse extends MissionResponse implements Serializable, Parcelable {

    /**
     * Java deserialization checks this value, so changing it makes instances serialized under the
     * old value fail to load.
     */
    private static final long serialVersionUID = -8769413526202416064L;

    /**
     * Every field is protected and boxed, so subclasses can reach it directly and null stands for
     * "not set" in equals, hashCode and the Parcel format.
     */
    protected Long activePackId;
    /**
     * Parceled by ordinal, so inserting or reordering RoundType constants changes what an already
     * written Parcel decodes to.
     */
    protected RoundType currentRoundType;
    protected Boolean enableMultipleEntries;
    protected Boolean enableMultipleVotes;
    protected Integer lastRound;
    /**
     * Parceled by ordinal like currentRoundType, with the same sensitivity to MissionStatus
     * constant order.
     */
    protected MissionStatus missionStatus;
    protected String preliminaryGroupAdvancements;
    protected Integer preliminaryGroups;
    protected Integer roundCount;
    protected Integer secondsForTieBreaker;
    protected Long seedAlbumId;
    protected String tieTag;
    /**
     * When a Gson instance is built with a version below 3.15, Gson skips this field in both
     * directions; without a version set the annotation has no effect.
     */
    @Since(3.15)
    protected String tournamentData;
    /**
     * The only non-scalar field, parceled as a nested Parcelable rather than as a value.
     */
    protected GameObjectResponse winnerGameObject;
    protected String winnerTag;
    protected String overallRankType;

    public TournamentResponse() {
    }

    /**
     * Copies field by field after the superclass copy; winnerGameObject ends up as the same object
     * in both instances, so changes made through one are seen through the other.
     */
    public TournamentResponse(final TournamentResponse tournamentResponse) {
        // A null argument throws NullPointerException here or on the next line, before any field
        // is set.
        super(tournamentResponse);
        this.activePackId = tournamentResponse.activePackId;
        this.currentRoundType = tournamentResponse.currentRoundType;
        this.enableMultipleEntries = tournamentResponse.enableMultipleEntries;
        this.enableMultipleVotes = tournamentResponse.enableMultipleVotes;
        this.lastRound = tournamentResponse.lastRound;
        this.missionStatus = tournamentResponse.missionStatus;
        this.preliminaryGroupAdvancements = tournamentResponse.preliminaryGroupAdvancements;
        this.preliminaryGroups = tournamentResponse.preliminaryGroups;
        this.roundCount = tournamentResponse.roundCount;
        this.secondsForTieBreaker = tournamentResponse.secondsForTieBreaker;
        this.seedAlbumId = tournamentResponse.seedAlbumId;
        this.tournamentData = tournamentResponse.tournamentData;
        this.winnerGameObject = tournamentResponse.winnerGameObject;
        this.winnerTag = tournamentResponse.winnerTag;
        this.tieTag = tournamentResponse.tieTag;
        this.overallRankType = tournamentResponse.overallRankType;
    }

    /**
     * Reads in exactly the order writeToParcel writes; any mismatch shifts every later read onto
     * the wrong bytes.
     */
    protected TournamentResponse(Parcel in) {
        super(in);
        // readValue returns null when writeValue was given null, so unset boxed fields survive the
        // round trip.
        activePackId = (Long) in.readValue(Long.class.getClassLoader());
        int tmpCurrentRoundType = in.readInt();
        // -1 marks a null enum; any other value indexes values(), so an ordinal written by a build
        // with more constants throws ArrayIndexOutOfBoundsException. For example, 2 becomes
        // RoundType.values()[2].
        currentRoundType = tmpCurrentRoundType == -1 ? null : RoundType.values()[tmpCurrentRoundType];
        enableMultipleEntries = (Boolean) in.readValue(Boolean.class.getClassLoader());
        enableMultipleVotes = (Boolean) in.readValue(Boolean.class.getClassLoader());
        lastRound = (Integer) in.readValue(Integer.class.getClassLoader());
        int tmpMissionStatus = in.readInt();
        missionStatus = tmpMissionStatus == -1 ? null : MissionStatus.values()[tmpMissionStatus];
        // readString gives back null for a string written as null, matching writeString.
        preliminaryGroupAdvancements = in.readString();
        preliminaryGroups = (Integer) in.readValue(Integer.class.getClassLoader());
        roundCount = (Integer) in.readValue(Integer.class.getClassLoader());
        secondsForTieBreaker = (Integer) in.readValue(Integer.class.getClassLoader());
        seedAlbumId = (Long) in.readValue(Long.class.getClassLoader());
        tournamentData = in.readString();
        // The class loader of GameObjectResponse is passed so the nested Parcelable's CREATOR can
        // be found.
        winnerGameObject = in.readParcelable(GameObjectResponse.class.getClassLoader());
        winnerTag = in.readString();
        tieTag = in.readString();
        overallRankType = in.readString();
    }

    /**
     * Returns the inherited helper's result rather than the raw field, so callers can see a value
     * that differs from what was set or parceled.
     */
    public Long getActivePackId() {
        return internalGetId(activePackId);
    }

    public void setActivePackId(Long activePackId) {
        this.activePackId = activePackId;
    }

    public RoundType getCurrentRoundType() {
        // RoundType.NULL is passed to the helper for the case where the field is unset.
        return internalGetEnum(currentRoundType, RoundType.NULL);
    }

    public void setCurrentRoundType(RoundType currentRoundType) {
        this.currentRoundType = currentRoundType;
    }

    public Boolean getEnableMultipleEntries() {
        return internalGetBoolean(enableMultipleEntries);
    }

    public void setEnableMultipleEntries(Boolean enableMultipleEntries) {
        this.enableMultipleEntries = enableMultipleEntries;
    }

    public Boolean getEnableMultipleVotes() {
        return internalGetBoolean(enableMultipleVotes);
    }

    public void setEnableMultipleVotes(Boolean enableMultipleVotes) {
        this.enableMultipleVotes = enableMultipleVotes;
    }

    public Integer getLastRound() {
        return internalGetInteger(lastRound);
    }

    public void setLastRound(Integer lastRound) {
        this.lastRound = lastRound;
    }

    public MissionStatus getMissionStatus() {
        // MissionStatus.NULL is passed to the helper as the value for an unset field, as in
        // getCurrentRoundType.
        return internalGetEnum(missionStatus, MissionStatus.NULL);
    }

    public void setMissionStatus(MissionStatus missionStatus) {
        this.missionStatus = missionStatus;
    }

    public String getOverallRankType() {
        return internalGetString(overallRankType);
    }

    public void setOverallRankType(String overallRankType) {
        this.overallRankType = overallRankType;
    }

    public String getPreliminaryGroupAdvancements() {
        return internalGetString(preliminaryGroupAdvancements);
    }

    public void setPreliminaryGroupAdvancements(String preliminaryGroupAdvancements) {
        this.preliminaryGroupAdvancements = preliminaryGroupAdvancements;
    }

    public Integer getPreliminaryGroups() {
        return internalGetInteger(preliminaryGroups);
    }

    public void setPreliminaryGroups(Integer preliminaryGroups) {
        this.preliminaryGroups = preliminaryGroups;
    }

    public Integer getRoundCount() {
        // Uses the count helper, not the plain integer one used by getLastRound and
        // getPreliminaryGroups.
        return internalGetCount(roundCount);
    }

    public void setRoundCount(Integer roundCount) {
        this.roundCount = roundCount;
    }

    public Integer getSecondsForTieBreaker() {
        // Uses the time-length helper, unlike the other integer getters.
        return internalGetTimeLength(secondsForTieBreaker);
    }

    public void setSecondsForTieBreaker(Integer secondsForTieBreaker) {
        this.secondsForTieBreaker = secondsForTieBreaker;
    }

    public Long getSeedAlbumId() {
        return internalGetId(seedAlbumId);
    }

    public void setSeedAlbumId(Long seedAlbumId) {
        this.seedAlbumId = seedAlbumId;
    }

    public String getTieTag() {
        return internalGetString(tieTag);
    }

    public void setTieTag(String tieTag) {
        this.tieTag = tieTag;
    }

    public String getTournamentData() {
        return internalGetString(tournamentData);
    }

    public void setTournamentData(String tournamentData) {
        this.tournamentData = tournamentData;
    }

    public GameObjectResponse getWinnerGameObject() {
        // The class object is passed so the helper knows which type it is handling.
        return internalGetCustomObj(winnerGameObject, GameObjectResponse.class);
    }

    public void setWinnerGameObject(GameObjectResponse winnerGameObject) {
        this.winnerGameObject = winnerGameObject;
    }

    public String getWinnerTag() {
        return internalGetString(winnerTag);
    }

    public void setWinnerTag(String winnerTag) {
        this.winnerTag = winnerTag;
    }

    @Override
    public String toString(){
        // Appends each raw field in declaration-like order, each preceded by the result of a D
        // call, with a single quote after some string fields and the superclass text last; nulls
        // appear as the text "null".
        final StringBuilder sb = new StringBuilder();
        sb.append( TimedObjectHolder.D( "" ) ).append( activePackId ).
                append( PortableDataWriter.D( "" ) ).append( currentRoundType ).
                append( TimedObjectHolder.D( "" ) ).append( enableMultipleEntries ).
                append( PortableDataWriter.D( "" ) ).append( enableMultipleVotes ).
                append( TimedObjectHolder.D( "" ) ).append( lastRound ).
                append( PortableDataWriter.D( "" ) ).append( missionStatus ).
                append( TimedObjectHolder.D( "" ) ).append( preliminaryGroupAdvancements ).append( '\'' ).
                append( PortableDataWriter.D( "" ) ).append( preliminaryGroups ).
                append( TimedObjectHolder.D( "" ) ).append( roundCount ).
                append( PortableDataWriter.D( "" ) ).append( secondsForTieBreaker ).
                append( TimedObjectHolder.D( "" ) ).append( seedAlbumId ).
                append( PortableDataWriter.D( "" ) ).append( tournamentData ).append( '\'' ).
                append( TimedObjectHolder.D( "" ) ).append( winnerGameObject ).
                append( PortableDataWriter.D( "" ) ).append( winnerTag ).append( '\'' ).
                append( TimedObjectHolder.D( "" ) ).append( tieTag ).append( '\'' ).
                append( PortableDataWriter.D( "" ) ).append( overallRankType ).append( '\'' ).
                append( TimedObjectHolder.D( "" ) ).append( super.toString() );
        return sb.toString();
    }

    @Override
    public boolean equals(Object o){
        // Checks run from cheapest to costliest: identity, then class, then the superclass fields,
        // then each field here.
        if( this == o ){ return true; }
        // getClass rather than instanceof, so a subclass instance never equals a plain
        // TournamentResponse even with identical fields.
        if( o == null || getClass() != o.getClass() ){ return false; }
        if( !super.equals( o ) ){ return false; }

        TournamentResponse that = (TournamentResponse) o;

        if( this.activePackId != null ? !this.activePackId.equals( that.activePackId ) : that.activePackId != null ){ return false; }
        // Enums are compared by identity, which also treats two nulls as equal.
        if( this.currentRoundType != that.currentRoundType ){ return false; }
        if( this.enableMultipleEntries != null ? !this.enableMultipleEntries.equals( that.enableMultipleEntries ) : that.enableMultipleEntries != null ){ return false; }
        if( this.enableMultipleVotes != null ? !this.enableMultipleVotes.equals( that.enableMultipleVotes ) : that.enableMultipleVotes != null ){ return false; }
        if( this.lastRound != null ? !this.lastRound.equals( that.lastRound ) : that.lastRound != null ){ return false; }
        if( this.missionStatus != that.missionStatus ){ return false; }
        if( this.preliminaryGroupAdvancements != null ? !this.preliminaryGroupAdvancements.equals( that.preliminaryGroupAdvancements ) : that.preliminaryGroupAdvancements != null ){ return false; }
        if( this.preliminaryGroups != null ? !this.preliminaryGroups.equals( that.preliminaryGroups ) : that.preliminaryGroups != null ){ return false; }
        if( this.roundCount != null ? !this.roundCount.equals( that.roundCount ) : that.roundCount != null ){ return false; }
        if( this.secondsForTieBreaker != null ? !this.secondsForTieBreaker.equals( that.secondsForTieBreaker ) : that.secondsForTieBreaker != null ){ return false; }
        if( this.seedAlbumId != null ? !this.seedAlbumId.equals( that.seedAlbumId ) : that.seedAlbumId != null ){ return false; }
        if( this.tournamentData != null ? !this.tournamentData.equals( that.tournamentData ) : that.tournamentData != null ){ return false; }
        if( this.winnerGameObject != null ? !this.winnerGameObject.equals( that.winnerGameObject ) : that.winnerGameObject != null ){ return false; }
        if( this.winnerTag != null ? !this.winnerTag.equals( that.winnerTag ) : that.winnerTag != null ){ return false; }
        if( this.tieTag != null ? !this.tieTag.equals( that.tieTag ) : that.tieTag != null ){ return false; }

        // Raw fields are compared, not getter results.
        return this.overallRankType != null ? this.overallRankType.equals( that.overallRankType ) : that.overallRankType == null;
    }

    @Override
    public int hashCode(){
        // Combines the same sixteen fields that equals compares, each null counted as 0, so equal
        // objects always get equal hashes.
        int result = super.hashCode();
        result = ( 31 * result ) + ( this.activePackId != null ? this.activePackId.hashCode() : 0 );
        // Enum hashCode comes from Object, so this hash can differ between processes and should
        // not be stored or sent.
        result = ( 31 * result ) + ( this.currentRoundType != null ? this.currentRoundType.hashCode() : 0 );
        result = ( 31 * result ) + ( this.enableMultipleEntries != null ? this.enableMultipleEntries.hashCode() : 0 );
        result = ( 31 * result ) + ( this.enableMultipleVotes != null ? this.enableMultipleVotes.hashCode() : 0 );
        result = ( 31 * result ) + ( this.lastRound != null ? this.lastRound.hashCode() : 0 );
        result = ( 31 * result ) + ( this.missionStatus != null ? this.missionStatus.hashCode() : 0 );
        result = ( 31 * result ) + ( this.preliminaryGroupAdvancements != null ? this.preliminaryGroupAdvancements.hashCode() : 0 );
        result = ( 31 * result ) + ( this.preliminaryGroups != null ? this.preliminaryGroups.hashCode() : 0 );
        result = ( 31 * result ) + ( this.roundCount != null ? this.roundCount.hashCode() : 0 );
        result = ( 31 * result ) + ( this.secondsForTieBreaker != null ? this.secondsForTieBreaker.hashCode() : 0 );
        result = ( 31 * result ) + ( this.seedAlbumId != null ? this.seedAlbumId.hashCode() : 0 );
        result = ( 31 * result ) + ( this.tournamentData != null ? this.tournamentData.hashCode() : 0 );
        result = ( 31 * result ) + ( this.winnerGameObject != null ? this.winnerGameObject.hashCode() : 0 );
        result = ( 31 * result ) + ( this.winnerTag != null ? this.winnerTag.hashCode() : 0 );
        result = ( 31 * result ) + ( this.tieTag != null ? this.tieTag.hashCode() : 0 );
        result = ( 31 * result ) + ( this.overallRankType != null ? this.overallRankType.hashCode() : 0 );
        return result;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first because the Parcel constructor reads it first through
        // super(in).
        super.writeToParcel(dest,flags);
        dest.writeValue(activePackId);
        // Writes -1 for null, the sentinel the Parcel constructor checks before indexing values().
        dest.writeInt(currentRoundType == null ? -1 : currentRoundType.ordinal());
        dest.writeValue(enableMultipleEntries);
        dest.writeValue(enableMultipleVotes);
        dest.writeValue(lastRound);
        dest.writeInt(missionStatus == null ? -1 : missionStatus.ordinal());
        dest.writeString(preliminaryGroupAdvancements);
        dest.writeValue(preliminaryGroups);
        dest.writeValue(roundCount);
        dest.writeValue(secondsForTieBreaker);
        dest.writeValue(seedAlbumId);
        dest.writeString(tournamentData);
        // flags are passed on so the nested object follows the same write rules as this one.
        dest.writeParcelable(winnerGameObject, flags);
        dest.writeString(winnerTag);
        dest.writeString(tieTag);
        dest.writeString(overallRankType);
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<TournamentResponse> CREATOR = new Creator<TournamentResponse>() {
        @Override
        public TournamentResponse createFromParcel(Parcel in) {
            return new TournamentResponse(in);
        }

        @Override
        public TournamentResponse[] newArray(int size) {
            // Returns an array of nulls that the Parcel code fills in.
            return new TournamentResponse[size];
        }
    };
}
