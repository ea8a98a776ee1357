/*
 * Holds the full mission record (settings, audiences, creatives, games, invite details, rewards,
 * scores, ticket settings and permissions) on top of the fields inherited from
 * MissionShortResponse. It can be filled by Gson from JSON, stored through Java serialization, or
 * passed between Android components as a Parcel. Getters pass each raw field through an inherited
 * internalGet helper, while equals, hashCode, toString and parceling read the raw fields directly.
 * writeToParcel and the Parcel constructor form a pair: both handle the superclass state first,
 * then the same fields in the same order, so any field added to one must be added to the other at
 * the same position.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.support.MachTimer;
import com.altazo.playfield.networkcore.support.wifi.WrappedAddress;
import com.altazo.sdk.enums.MissionInviteStatus;

import java.io.Serializable;
import java.util.List;

public class MissionResponse extends MissionShortResponse implements Serializable, Parcelable {
    /**
     * Fixed so that serialized instances stay readable after the class is recompiled; changing it
     * makes Java deserialization of older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3496804556149124611L;

    @Since(3.14)
    protected Boolean advancedReporting;
    @Since(3.15)
    protected Boolean allocateTickets;
    @Since(3.02)
    protected List<AudienceResponse> audiences;
    @Since(3.13)
    protected List<CreativeResponse> creatives;
    @Since(3.13)
    protected Boolean fixedReward;
    @Since(3.03)
    protected String formatType;
    @Since(1.5)
    protected GameListResponse games;
    @Since(1.5)
    @Deprecated
    protected MissionInviteStatus inviteStatus;
    @Since(3.03)
    @Deprecated
    protected AccountShortResponse invitee;
    @Since(3.15)
    protected String metaData;
    @Since(3.03)
    protected MissionInviteResponse missionInvite;
    @Since(3.03)
    @Deprecated
    protected Long missionInviteId;
    @Since(3.15)
    protected Long points;
    protected List<NameStringValueResponse> results;
    @Since(1.6)
    protected List<RewardResponse> rewards;
    protected ScoreListResponse scores;
    @Since(3.13)
    protected Integer secondsBetweenLevels;
    @Since(3.13)
    protected Integer secondsBetweenPacks;
    @Since(3.15)
    protected String splitReward;
    @Since(3.15)
    protected Long ticketCount;
    @Since(3.15)
    protected String ticketType;
    @Since(1.2)
    protected UserPermissionsListResponse userPermissionsList;
    @Since(3.15)
    protected String subType;

    public MissionResponse() {
        super();
    }

    /**
     * Shallow copy: lists and nested response objects are shared by reference, so changing the
     * contents of audiences, creatives, results or rewards on the copy also changes them on the
     * source.
     */
    public MissionResponse(MissionResponse source) {
        super(source);
        this.advancedReporting = source.advancedReporting;
        this.allocateTickets = source.allocateTickets;
        this.audiences = source.audiences;
        this.creatives = source.creatives;
        this.fixedReward = source.fixedReward;
        this.formatType = source.formatType;
        this.games = source.games;
        this.inviteStatus = source.inviteStatus;
        this.invitee = source.invitee;
        this.metaData = source.metaData;
        this.missionInvite = source.missionInvite;
        this.missionInviteId = source.missionInviteId;
        this.points = source.points;
        this.results = source.results;
        this.rewards = source.rewards;
        this.scores = source.scores;
        this.secondsBetweenLevels = source.secondsBetweenLevels;
        this.secondsBetweenPacks = source.secondsBetweenPacks;
        this.splitReward = source.splitReward;
        this.ticketCount = source.ticketCount;
        this.ticketType = source.ticketType;
        this.userPermissionsList = source.userPermissionsList;
        this.subType = source.subType;
    }

    /**
     * Must read in exactly the order writeToParcel writes, starting with the superclass state; a
     * single swapped or missing read shifts every later value and gives wrong data or a cast
     * failure.
     */
    protected MissionResponse(Parcel in) {
        super(in);
        // readValue is paired with writeValue, which writes a type tag, so a null Boolean, Long or
        // Integer comes back as null rather than a default.
        advancedReporting = (Boolean) in.readValue(Boolean.class.getClassLoader());
        allocateTickets = (Boolean) in.readValue(Boolean.class.getClassLoader());
        audiences = in.createTypedArrayList(AudienceResponse.CREATOR);
        creatives = in.createTypedArrayList(CreativeResponse.CREATOR);
        fixedReward = (Boolean) in.readValue(Boolean.class.getClassLoader());
        formatType = in.readString();
        games = in.readParcelable(GameListResponse.class.getClassLoader());
        // The enum travels as its ordinal, with -1 standing for null. For example, null is written
        // as -1 and read back as null, while the constant at ordinal 2 is written as 2 and rebuilt
        // as values()[2]. Writer and reader must therefore use the same constant order, and an
        // ordinal outside the array throws ArrayIndexOutOfBoundsException.
        int tmpInviteStatus = in.readInt();
        inviteStatus = tmpInviteStatus == -1 ? null : MissionInviteStatus.values()[tmpInviteStatus];
        invitee = in.readParcelable(AccountShortResponse.class.getClassLoader());
        metaData = in.readString();
        missionInvite = in.readParcelable(MissionInviteResponse.class.getClassLoader());
        missionInviteId = (Long) in.readValue(Long.class.getClassLoader());
        points = (Long) in.readValue(Long.class.getClassLoader());
        results = in.createTypedArrayList(NameStringValueResponse.CREATOR);
        rewards = in.createTypedArrayList(RewardResponse.CREATOR);
        scores = in.readParcelable(ScoreListResponse.class.getClassLoader());
        secondsBetweenLevels = (Integer) in.readValue(Integer.class.getClassLoader());
        secondsBetweenPacks = (Integer) in.readValue(Integer.class.getClassLoader());
        splitReward = in.readString();
        ticketCount = (Long) in.readValue(Long.class.getClassLoader());
        ticketType = in.readString();
        userPermissionsList = in.readParcelable(UserPermissionsListResponse.class.getClassLoader());
        subType = in.readString();
    }

    /**
     * Android needs this static field to rebuild instances from a Parcel; createFromParcel hands
     * off to the Parcel constructor, and newArray sizes typed arrays for the framework.
     */
    public static final Creator<MissionResponse> CREATOR = new Creator<MissionResponse>() {
        @Override
        public MissionResponse createFromParcel(Parcel in) {
            return new MissionResponse(in);
        }

        @Override
        public MissionResponse[] newArray(int size) {
            return new MissionResponse[size];
        }
    };

    /**
     * Like every getter here, it returns the field through an inherited helper rather than
     * directly, so its result can differ from the raw field that equals and writeToParcel use.
     */
    public Boolean getAllocateTickets() {
        return internalGetBoolean(this.allocateTickets);
    }

    public void setAllocateTickets(Boolean allocateTickets) {
        this.allocateTickets = allocateTickets;
    }

    public List<AudienceResponse> getAudiences() {
        return internalGetList(this.audiences);
    }

    public void setAudiences(List<AudienceResponse> audiences) {
        this.audiences = audiences;
    }

    public List<CreativeResponse> getCreatives() {
        return internalGetList(this.creatives);
    }

    public void setCreatives(List<CreativeResponse> creatives) {
        this.creatives = creatives;
    }

    public String getFormatType() {
        return internalGetString(this.formatType);
    }

    public void setFormatType(String formatType) {
        this.formatType = formatType;
    }

    /**
     * The game list is also the entry point for getJsonElementFromGameData, which reads its items
     * through this getter.
     */
    public GameListResponse getGames() {
        return internalGetCustomObj(this.games, GameListResponse.class);
    }

    public void setGames(GameListResponse games) {
        this.games = games;
    }

    /**
     * Passes MissionInviteStatus.NULL to the helper alongside the raw field, unlike the other
     * getters, which pass only the field or a class.
     */
    @Deprecated
    public MissionInviteStatus getInviteStatus() {
        return internalGetEnum(this.inviteStatus, MissionInviteStatus.NULL);
    }

    @Deprecated
    public void setInviteStatus(MissionInviteStatus inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    @Deprecated
    public AccountShortResponse getInvitee() {
        return internalGetCustomObj(invitee, AccountShortResponse.class);
    }

    @Deprecated
    public void setInvitee(AccountShortResponse invitee) {
        this.invitee = invitee;
    }

    /**
     * Picks one game from the mission's game list by position and hands the remaining arguments to
     * that game's own lookup. It returns null when the list has fewer items than the position
     * needs, and the declared Gson and cast exceptions come from that inner lookup.
     */
    public JsonElement getJsonElementFromGameData(String gameKey, int gamePosition, int integrationPosition, int datumKeyIdx) throws JsonIOException, JsonSyntaxException, ClassCastException {
        List<GameResponse> currGames = getGames().getItems();
        // Bounds test written as size against position plus one. With three games, position 2
        // passes (3 >= 3) and selects the last game, while position 3 fails (3 >= 4 is false) and
        // the method returns null.
        if (currGames.size() >= gamePosition + 1) {
            GameResponse currGame = currGames.get(gamePosition);
            // gameKey, integrationPosition and datumKeyIdx are not used here; they are passed
            // unchanged to the chosen GameResponse.
            return currGame.getJsonElementFromGameData(gameKey, integrationPosition, datumKeyIdx);
        }
        return null;
    }

    public String getMetaData() {
        return internalGetString(this.metaData);
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public MissionInviteResponse getMissionInvite() {
        return internalGetCustomObj(this.missionInvite, MissionInviteResponse.class);
    }

    public void setMissionInvite(MissionInviteResponse missionInvite) {
        this.missionInvite = missionInvite;
    }

    /**
     * Uses internalGetId, while points uses internalGetLong and ticketCount uses internalGetCount,
     * even though all three are Long fields; keep the helper that matches each field when editing.
     */
    @Deprecated
    public Long getMissionInviteId() {
        return internalGetId(this.missionInviteId);
    }

    @Deprecated
    public void setMissionInviteId(Long missionInviteId) {
        this.missionInviteId = missionInviteId;
    }

    public Long getPoints() {
        return internalGetLong(this.points);
    }

    public void setPoints(Long points) {
        this.points = points;
    }

    public List<NameStringValueResponse> getResults() {
        return internalGetList(this.results);
    }

    public void setResults(List<NameStringValueResponse> results) {
        this.results = results;
    }

    public List<RewardResponse> getRewards() {
        return internalGetList(this.rewards);
    }

    public void setRewards(List<RewardResponse> rewards) {
        this.rewards = rewards;
    }

    public ScoreListResponse getScores() {
        return internalGetCustomObj(this.scores, ScoreListResponse.class);
    }

    public void setScores(ScoreListResponse scores) {
        this.scores = scores;
    }

    public Integer getSecondsBetweenLevels() {
        return internalGetInteger(this.secondsBetweenLevels);
    }

    public void setSecondsBetweenLevels(Integer secondsBetweenLevels) {
        this.secondsBetweenLevels = secondsBetweenLevels;
    }

    public Integer getSecondsBetweenPacks() {
        return internalGetInteger(this.secondsBetweenPacks);
    }

    public void setSecondsBetweenPacks(Integer secondsBetweenPacks) {
        this.secondsBetweenPacks = secondsBetweenPacks;
    }

    public String getSplitReward() {
        return internalGetString(this.splitReward);
    }

    public void setSplitReward(String splitReward) {
        this.splitReward = splitReward;
    }

    public String getSubType() {
        return internalGetString(this.subType);
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public Long getTicketCount() {
        return internalGetCount(this.ticketCount);
    }

    public void setTicketCount(Long ticketCount) {
        this.ticketCount = ticketCount;
    }

    public String getTicketType() {
        return internalGetString(this.ticketType);
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public UserPermissionsListResponse getUserPermissionsList() {
        return internalGetCustomObj(this.userPermissionsList, UserPermissionsListResponse.class);
    }

    public void setUserPermissionsList(UserPermissionsListResponse userPermissionsList) {
        this.userPermissionsList = userPermissionsList;
    }

    public Boolean isAdvancedReporting() {
        return internalGetBoolean(this.advancedReporting);
    }

    public Boolean isFixedReward() {
        return internalGetBoolean(this.fixedReward);
    }

    public void setAdvancedReporting(Boolean advancedReporting) {
        this.advancedReporting = advancedReporting;
    }

    public void setFixedReward(Boolean fixedReward) {
        this.fixedReward = fixedReward;
    }

    @Override
    public String toString() {
        // Lists this class's fields in declaration order, puts a quote after each String field,
        // and ends with the superclass's toString.
        return WrappedAddress.D("")
                + this.advancedReporting + MachTimer.D("") + this.allocateTickets + WrappedAddress.D("") + this.audiences + MachTimer.D("") + this.creatives + WrappedAddress.D("") + this.fixedReward + MachTimer.D("") + this.formatType + '\'' + WrappedAddress.D("") + this.games + MachTimer.D("") + this.inviteStatus + WrappedAddress.D("") + this.invitee + MachTimer.D("") + this.metaData + '\'' + WrappedAddress.D("") + this.missionInvite + MachTimer.D("") + this.missionInviteId + WrappedAddress.D("") + this.points + MachTimer.D("") + this.results + WrappedAddress.D("") + this.rewards + MachTimer.D("") + this.scores + WrappedAddress.D("")
                + this.secondsBetweenLevels + MachTimer.D("") + this.secondsBetweenPacks + WrappedAddress.D("") + this.splitReward + '\'' + MachTimer.D("") + this.ticketCount + WrappedAddress.D("") + this.ticketType + '\'' + MachTimer.D("") + this.userPermissionsList
                + WrappedAddress.D("") + this.subType + '\'' + MachTimer.D("") + super.toString();
    }

    /**
     * Compares the superclass state first, then every field of this class; the lists compare
     * element by element through List.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test, rather than instanceof, means an instance of a subclass never equals
        // a plain MissionResponse, which keeps the check symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        // Returns early when the inherited fields differ, so the field-by-field checks below only
        // run for objects whose shared part already matches.
        if (!super.equals(o)) return false;

        MissionResponse that = (MissionResponse) o;

        if (advancedReporting != null ? !advancedReporting.equals(that.advancedReporting) : that.advancedReporting != null) return false;
        if (allocateTickets != null ? !allocateTickets.equals(that.allocateTickets) : that.allocateTickets != null) return false;
        if (audiences != null ? !audiences.equals(that.audiences) : that.audiences != null) return false;
        if (creatives != null ? !creatives.equals(that.creatives) : that.creatives != null) return false;
        if (fixedReward != null ? !fixedReward.equals(that.fixedReward) : that.fixedReward != null) return false;
        if (formatType != null ? !formatType.equals(that.formatType) : that.formatType != null) return false;
        if (games != null ? !games.equals(that.games) : that.games != null) return false;
        // Enum constants are single instances, so comparing references is enough and also treats
        // two nulls as equal.
        if (inviteStatus != that.inviteStatus) return false;
        if (invitee != null ? !invitee.equals(that.invitee) : that.invitee != null) return false;
        if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null) return false;
        if (missionInvite != null ? !missionInvite.equals(that.missionInvite) : that.missionInvite != null) return false;
        if (missionInviteId != null ? !missionInviteId.equals(that.missionInviteId) : that.missionInviteId != null) return false;
        if (points != null ? !points.equals(that.points) : that.points != null) return false;
        if (results != null ? !results.equals(that.results) : that.results != null) return false;
        if (rewards != null ? !rewards.equals(that.rewards) : that.rewards != null) return false;
        if (scores != null ? !scores.equals(that.scores) : that.scores != null) return false;
        if (secondsBetweenLevels != null ? !secondsBetweenLevels.equals(that.secondsBetweenLevels) : that.secondsBetweenLevels != null)
            return false;
        if (secondsBetweenPacks != null ? !secondsBetweenPacks.equals(that.secondsBetweenPacks) : that.secondsBetweenPacks != null)
            return false;
        if (splitReward != null ? !splitReward.equals(that.splitReward) : that.splitReward != null) return false;
        if (ticketCount != null ? !ticketCount.equals(that.ticketCount) : that.ticketCount != null) return false;
        if (ticketType != null ? !ticketType.equals(that.ticketType) : that.ticketType != null) return false;
        if (userPermissionsList != null ? !userPermissionsList.equals(that.userPermissionsList) : that.userPermissionsList != null)
            return false;
        // The last field decides the result directly; two null subTypes count as equal.
        return subType != null ? subType.equals(that.subType) : that.subType == null;
    }

    /**
     * Built from the same fields equals compares, so objects that are equal always produce equal
     * hashes.
     */
    @Override
    public int hashCode() {
        // Starts from the superclass hash, then for each field multiplies by 31 and adds that
        // field's hash, with 0 for null. For example, from a super hash of 1 and a null
        // advancedReporting, the first step gives 31 * 1 + 0 = 31.
        int result = super.hashCode();
        result = 31 * result + (advancedReporting != null ? advancedReporting.hashCode() : 0);
        result = 31 * result + (allocateTickets != null ? allocateTickets.hashCode() : 0);
        result = 31 * result + (audiences != null ? audiences.hashCode() : 0);
        result = 31 * result + (creatives != null ? creatives.hashCode() : 0);
        result = 31 * result + (fixedReward != null ? fixedReward.hashCode() : 0);
        result = 31 * result + (formatType != null ? formatType.hashCode() : 0);
        result = 31 * result + (games != null ? games.hashCode() : 0);
        // Enum hashCode is based on identity, so this value is stable within one process but can
        // differ between runs; hashes should not be stored or sent elsewhere.
        result = 31 * result + (inviteStatus != null ? inviteStatus.hashCode() : 0);
        result = 31 * result + (invitee != null ? invitee.hashCode() : 0);
        result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
        result = 31 * result + (missionInvite != null ? missionInvite.hashCode() : 0);
        result = 31 * result + (missionInviteId != null ? missionInviteId.hashCode() : 0);
        result = 31 * result + (points != null ? points.hashCode() : 0);
        result = 31 * result + (results != null ? results.hashCode() : 0);
        result = 31 * result + (rewards != null ? rewards.hashCode() : 0);
        result = 31 * result + (scores != null ? scores.hashCode() : 0);
        result = 31 * result + (secondsBetweenLevels != null ? secondsBetweenLevels.hashCode() : 0);
        result = 31 * result + (secondsBetweenPacks != null ? secondsBetweenPacks.hashCode() : 0);
        result = 31 * result + (splitReward != null ? splitReward.hashCode() : 0);
        result = 31 * result + (ticketCount != null ? ticketCount.hashCode() : 0);
        result = 31 * result + (ticketType != null ? ticketType.hashCode() : 0);
        result = 31 * result + (userPermissionsList != null ? userPermissionsList.hashCode() : 0);
        result = 31 * result + (subType != null ? subType.hashCode() : 0);
        return result;
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, matching super(in) being the first call in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        // writeValue keeps null for the boxed fields; a primitive write here would throw a
        // NullPointerException on unboxing when the field is null.
        dest.writeValue(advancedReporting);
        dest.writeValue(allocateTickets);
        // writeTypedList writes the list size and then each element, and pairs with
        // createTypedArrayList in the constructor, which rebuilds the elements through each
        // element type's CREATOR.
        dest.writeTypedList(audiences);
        dest.writeTypedList(creatives);
        dest.writeValue(fixedReward);
        dest.writeString(formatType);
        // writeParcelable also records the object's class name, which readParcelable resolves
        // through the class loader passed in the constructor.
        dest.writeParcelable(games, flags);
        // null becomes -1 because ordinals start at 0, so -1 can never be mistaken for a real
        // constant.
        dest.writeInt(inviteStatus == null ? -1 : inviteStatus.ordinal());
        dest.writeParcelable(invitee, flags);
        dest.writeString(metaData);
        dest.writeParcelable(missionInvite, flags);
        dest.writeValue(missionInviteId);
        dest.writeValue(points);
        dest.writeTypedList(results);
        dest.writeTypedList(rewards);
        dest.writeParcelable(scores, flags);
        dest.writeValue(secondsBetweenLevels);
        dest.writeValue(secondsBetweenPacks);
        dest.writeString(splitReward);
        dest.writeValue(ticketCount);
        dest.writeString(ticketType);
        dest.writeParcelable(userPermissionsList, flags);
        // The last write must stay matched with the last read in the Parcel constructor; new
        // fields belong at the same position in both methods.
        dest.writeString(subType);
    }
}
