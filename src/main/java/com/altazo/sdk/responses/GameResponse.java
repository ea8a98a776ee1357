/*
 * Holds one game record from the service: identity, text, dates, media, owner, packs, rules,
 * scores, results and permissions. Gson fills the fields, and Android Parcel and Java
 * serialization carry the same state between components. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them, with the parent's part first. Each getter passes
 * its raw field through one of the parent's internalGet helpers, while each setter stores the
 * value as given. getJsonElementFromGameData reaches through the packs to one play's data.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.PFMessageInputStream;
import com.altazo.playfield.networkcore.support.bluetoothle.BluetoothLESettings;
import com.altazo.sdk.data.PackAndUpGameDataType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameResponse extends PackAndUpGameDataType implements Serializable, Parcelable {
  /**
   * Java deserialization accepts a stream only if its recorded value matches this one, so changing
   * it stops previously serialized instances from loading.
   */
  private static final long serialVersionUID = 2914118153904975825L;
  @Since(3.04)
  protected String appKey;
  @Since(1.5)
  protected String authorOverride;
  @Since(1.5)
  protected String description;
  @Since(1.5)
  protected Long endDate;
  protected Long gameId;
  protected String gameType;
  @Since(1.5)
  protected AssetShortResponse icon;
  @Since(1.5)
  protected AssetShortResponse image;
  protected AccountShortResponse owner;
  protected PackListResponse packs;
  /**
   * Starts as an empty list, so an object built with the no-argument constructor has a list until
   * a setter, Gson or the Parcel constructor replaces it.
   */
  protected List<NameStringValueResponse> results = new ArrayList<NameStringValueResponse>();
  protected RuleListResponse rules;
  protected ScoreListResponse scores;
  @Since(1.5)
  protected String sequenceType;
  @Since(1.5)
  protected Long startDate;
  protected Long ticketsEarned;
  @Since(1.5)
  protected String title;
  @Since(1.5)
  protected Long updatedDate;
  @Since(1.2)
  protected UserPermissionsListResponse userPermissionsList;
  @Since(1.5)
  protected String metaData;

  //region Parcelable

  //================
  //constructors
  //================

  public GameResponse() {
  }

  /**
   * Rebuilds an instance from a Parcel filled by writeToParcel. super(in) consumes the parent's
   * part first, and each field is then read in the order it was written. Adding, removing or
   * reordering a read without the same change in writeToParcel shifts every later field.
   */
  protected GameResponse(Parcel in) {
    super(in);
    appKey = in.readString();
    authorOverride = in.readString();
    description = in.readString();
    // readValue returns null when writeValue stored null, so a missing date survives the round
    // trip as null rather than zero.
    endDate = (Long) in.readValue(Long.class.getClassLoader());
    gameId = (Long) in.readValue(Long.class.getClassLoader());
    gameType = in.readString();
    // readParcelable returns null when writeParcelable was given null.
    icon = in.readParcelable(AssetShortResponse.class.getClassLoader());
    image = in.readParcelable(AssetShortResponse.class.getClassLoader());
    owner = in.readParcelable(AccountShortResponse.class.getClassLoader());
    packs = in.readParcelable(PackListResponse.class.getClassLoader());
    // Pairs with writeTypedList. Each element is rebuilt through NameStringValueResponse.CREATOR,
    // and a list written as null comes back as null rather than empty.
    results = in.createTypedArrayList(NameStringValueResponse.CREATOR);
    rules = in.readParcelable(RuleListResponse.class.getClassLoader());
    scores = in.readParcelable(ScoreListResponse.class.getClassLoader());
    sequenceType = in.readString();
    startDate = (Long) in.readValue(Long.class.getClassLoader());
    ticketsEarned = (Long) in.readValue(Long.class.getClassLoader());
    title = in.readString();
    updatedDate = (Long) in.readValue(Long.class.getClassLoader());
    userPermissionsList = in.readParcelable(UserPermissionsListResponse.class.getClassLoader());
    metaData = in.readString();
  }


  //================
  //public static final Parcelable.Creator CREATOR
  //================

  public static final Creator<GameResponse> CREATOR = new Creator<GameResponse>() {
    // Android calls this to rebuild a GameResponse from a Parcel; it delegates to the Parcel
    // constructor.
    @Override public GameResponse createFromParcel(Parcel in) {
      return new GameResponse(in);
    }

    // Returns an array whose slots are all null, for Android to fill.
    @Override public GameResponse[] newArray(int size) {
      return new GameResponse[size];
    }
  };

  //================
  //Copy Constructor
  //================

  public GameResponse(GameResponse other) {
    // The copy is shallow. Strings and Longs are immutable, but results, icon, image, owner,
    // packs, rules, scores and userPermissionsList are the same objects as in other.
    super(other);

    appKey = other.appKey;
    authorOverride = other.authorOverride;
    description = other.description;
    endDate = other.endDate;
    gameId = other.gameId;
    gameType = other.gameType;
    icon = other.icon;
    image = other.image;
    owner = other.owner;
    packs = other.packs;
    // Shares the same list, so adding or removing an entry through either object shows in both.
    results = other.results;
    rules = other.rules;
    scores = other.scores;
    sequenceType = other.sequenceType;
    startDate = other.startDate;
    ticketsEarned = other.ticketsEarned;
    title = other.title;
    updatedDate = other.updatedDate;
    userPermissionsList = other.userPermissionsList;
    metaData = other.metaData;
  }

  //================
  //public int describeContents
  //================

  @Override public int describeContents() {
    // Zero declares that no file descriptors are written into the Parcel.
    return 0;
  }

  //================
  //public void writeToParcel
  //================

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The parent's part goes first, matching super(in) in the Parcel constructor.
    super.writeToParcel(dest, flags);

    dest.writeString(appKey);
    dest.writeString(authorOverride);
    dest.writeString(description);
    // writeValue is used rather than writeLong because the field is a nullable Long, and
    // writeValue records null as a distinct value.
    dest.writeValue(endDate);
    dest.writeValue(gameId);
    dest.writeString(gameType);
    dest.writeParcelable(icon, flags);
    dest.writeParcelable(image, flags);
    dest.writeParcelable(owner, flags);
    dest.writeParcelable(packs, flags);
    // The list is written with its element count and then each element, and is read back by
    // createTypedArrayList.
    dest.writeTypedList(results);
    dest.writeParcelable(rules, flags);
    dest.writeParcelable(scores, flags);
    dest.writeString(sequenceType);
    dest.writeValue(startDate);
    dest.writeValue(ticketsEarned);
    dest.writeString(title);
    dest.writeValue(updatedDate);
    dest.writeParcelable(userPermissionsList, flags);
    dest.writeString(metaData);
  }

  //endregion

  //================
  //public String toString
  //================

  @Override
  public String toString() {
    // Joins the pieces returned by the D calls with each field value in turn. String fields are
    // followed by a quote character, nested objects and the list use their own toString, and null
    // fields print as "null". The parent's toString comes last.
    return BluetoothLESettings.D("") + appKey
        + '\'' + PFMessageInputStream.D("") + authorOverride + '\''
        + BluetoothLESettings.D("") + description + '\''
        + PFMessageInputStream.D("") + endDate
        + BluetoothLESettings.D("") + gameId
        + PFMessageInputStream.D("") + gameType + '\''
        + BluetoothLESettings.D("") + icon
        + PFMessageInputStream.D("") + image
        + BluetoothLESettings.D("") + owner
        + PFMessageInputStream.D("") + packs
        + BluetoothLESettings.D("") + results
        + PFMessageInputStream.D("") + rules
        + BluetoothLESettings.D("") + scores
        + PFMessageInputStream.D("") + sequenceType + '\''
        + BluetoothLESettings.D("") + startDate
        + PFMessageInputStream.D("") + ticketsEarned
        + BluetoothLESettings.D("") + title + '\''
        + PFMessageInputStream.D("") + updatedDate
        + BluetoothLESettings.D("") + userPermissionsList
        + PFMessageInputStream.D("") + metaData + '\''
        + BluetoothLESettings.D("") + super.toString();
  }

  //region equals / hashcode

  //================
  //public boolean equals
  //================

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires the exact same runtime class, so a subclass instance never equals a plain
    // GameResponse.
    if (o == null || getClass() != o.getClass()) return false;
    // The parent's fields must match before this class's own fields are checked.
    if (!super.equals(o)) return false;

    GameResponse that = (GameResponse) o;

    // Two null values count as equal; a null against a non-null value makes the objects unequal.
    if (appKey != null ? !appKey.equals(that.appKey) : that.appKey != null) return false;
    if (authorOverride != null ? !authorOverride.equals(that.authorOverride) : that.authorOverride != null) {
      return false;
    }
    if (description != null ? !description.equals(that.description) : that.description != null) return false;
    if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
    if (gameId != null ? !gameId.equals(that.gameId) : that.gameId != null) return false;
    if (gameType != null ? !gameType.equals(that.gameType) : that.gameType != null) return false;
    if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
    if (image != null ? !image.equals(that.image) : that.image != null) return false;
    if (owner != null ? !owner.equals(that.owner) : that.owner != null) return false;
    if (packs != null ? !packs.equals(that.packs) : that.packs != null) return false;
    // List.equals compares the results element by element, in order.
    if (results != null ? !results.equals(that.results) : that.results != null) return false;
    if (rules != null ? !rules.equals(that.rules) : that.rules != null) return false;
    if (scores != null ? !scores.equals(that.scores) : that.scores != null) return false;
    if (sequenceType != null ? !sequenceType.equals(that.sequenceType) : that.sequenceType != null) return false;
    if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) return false;
    if (ticketsEarned != null ? !ticketsEarned.equals(that.ticketsEarned) : that.ticketsEarned != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (updatedDate != null ? !updatedDate.equals(that.updatedDate) : that.updatedDate != null) return false;
    if (userPermissionsList != null ? !userPermissionsList.equals(that.userPermissionsList)
        : that.userPermissionsList != null) {
      return false;
    }
    // The last field decides the outcome directly once every earlier field has matched.
    return metaData != null ? metaData.equals(that.metaData) : that.metaData == null;
  }

  //================
  //public int hashCode
  //================

  @Override
  public int hashCode() {
    // Starts from the parent's hash and folds in each field with multiplier 31, using 0 for null.
    // For example, a parent hash of 1 and a null appKey give 31 after the next line. It covers the
    // same fields as equals, so equal objects hash alike.
    int result = super.hashCode();
    result = 31 * result + (appKey != null ? appKey.hashCode() : 0);
    result = 31 * result + (authorOverride != null ? authorOverride.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
    result = 31 * result + (gameId != null ? gameId.hashCode() : 0);
    result = 31 * result + (gameType != null ? gameType.hashCode() : 0);
    result = 31 * result + (icon != null ? icon.hashCode() : 0);
    result = 31 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (owner != null ? owner.hashCode() : 0);
    result = 31 * result + (packs != null ? packs.hashCode() : 0);
    result = 31 * result + (results != null ? results.hashCode() : 0);
    result = 31 * result + (rules != null ? rules.hashCode() : 0);
    result = 31 * result + (scores != null ? scores.hashCode() : 0);
    result = 31 * result + (sequenceType != null ? sequenceType.hashCode() : 0);
    result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
    result = 31 * result + (ticketsEarned != null ? ticketsEarned.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (updatedDate != null ? updatedDate.hashCode() : 0);
    result = 31 * result + (userPermissionsList != null ? userPermissionsList.hashCode() : 0);
    result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
    return result;
  }

  //endregion

  //region Getters and Setters

  public String getAppKey() {
    // The parent's string helper decides what comes back when the field is null.
    return internalGetString(appKey);
  }

  public void setAppKey(String appKey) {
    this.appKey = appKey;
  }

  public String getAuthorOverride() {
    return internalGetString(authorOverride);
  }

  public void setAuthorOverride(String authorOverride) {
    this.authorOverride = authorOverride;
  }

  public String getDescription() {
    return internalGetString(description);
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Long getEndDate() {
    // Dates go through the parent's timestamp helper, which decides how a null date is returned.
    return internalGetTimestamp(endDate);
  }

  public void setEndDate(Long endDate) {
    this.endDate = endDate;
  }

  public Long getGameId() {
    // The id goes through the parent's id helper rather than being returned raw.
    return internalGetId(gameId);
  }

  public void setGameId(Long gameId) {
    this.gameId = gameId;
  }

  public String getGameType() {
    return internalGetString(gameType);
  }

  public void setGameType(String gameType) {
    this.gameType = gameType;
  }

  public AssetShortResponse getIcon() {
    // The class token lets the parent's helper work with the AssetShortResponse type when the
    // field is null.
    return internalGetCustomObj(icon, AssetShortResponse.class);
  }

  public void setIcon(AssetShortResponse icon) {
    this.icon = icon;
  }

  public AssetShortResponse getImage() {
    return internalGetCustomObj(image, AssetShortResponse.class);
  }

  public void setImage(AssetShortResponse image) {
    this.image = image;
  }

  /**
   * Takes the pack at packIndex from getPacks().getItems() and asks it for the JSON stored under
   * key for the play at playIndex. The size check means packIndex 2 needs at least three packs;
   * with only two packs the method returns null. Parse and cast errors from the pack's lookup
   * propagate to the caller.
   */
  public JsonElement getJsonElementFromGameData(String key, int packIndex, int playIndex) throws
      JsonIOException, JsonSyntaxException, ClassCastException {
    List<PackResponse> allPacks = this.getPacks().getItems();
    if (allPacks.size() >= packIndex + 1) {
      PackResponse targetPack = allPacks.get(packIndex);
      JsonElement thisPlayData = targetPack.getJsonElementFromGameData(key, playIndex);
      return thisPlayData;
    }
    return null;
  }


  public String getMetaData() {
    return internalGetString(metaData);
  }

  public void setMetaData(String metaData) {
    this.metaData = metaData;
  }

  public AccountShortResponse getOwner() {
    return internalGetCustomObj(owner, AccountShortResponse.class);
  }

  public void setOwner(AccountShortResponse owner) {
    this.owner = owner;
  }

  public PackListResponse getPacks() {
    return internalGetCustomObj(packs, PackListResponse.class);
  }

  public void setPacks(PackListResponse packs) {
    this.packs = packs;
  }

  public List<NameStringValueResponse> getResults() {
    // The list goes through the parent's list helper, which decides the result when results is
    // null.
    return internalGetList(results);
  }

  public void setResults(List<NameStringValueResponse> results) {
    // Stores the caller's list itself, so later changes the caller makes to it show here.
    this.results = results;
  }


  public RuleListResponse getRules() {
    return internalGetCustomObj(rules, RuleListResponse.class);
  }

  public void setRules(RuleListResponse rules) {
    this.rules = rules;
  }

  public ScoreListResponse getScores() {
    return internalGetCustomObj(scores, ScoreListResponse.class);
  }

  public void setScores(ScoreListResponse scores) {
    this.scores = scores;
  }

  public String getSequenceType() {
    return internalGetString(sequenceType);
  }

  public void setSequenceType(String sequenceType) {
    this.sequenceType = sequenceType;
  }

  public Long getStartDate() {
    return internalGetTimestamp(startDate);
  }

  public void setStartDate(Long startDate) {
    this.startDate = startDate;
  }

  public Long getTicketsEarned() {
    // The count helper handles this field, as it does the paging counts in GameSearchResponse.
    return internalGetCount(ticketsEarned);
  }

  public void setTicketsEarned(Long ticketsEarned) {
    this.ticketsEarned = ticketsEarned;
  }

  public String getTitle() {
    return internalGetString(title);
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public Long getUpdatedDate() {
    return internalGetTimestamp(updatedDate);
  }

  public void setUpdatedDate(Long updatedDate) {
    this.updatedDate = updatedDate;
  }

  public UserPermissionsListResponse getUserPermissionsList() {
    return internalGetCustomObj(userPermissionsList, UserPermissionsListResponse.class);
  }

  public void setUserPermissionsList(UserPermissionsListResponse userPermissionsList) {
    this.userPermissionsList = userPermissionsList;
  }

  //endregion

}
