/*
 * Holds the display settings of one tournament stage and carries them between Android components
 * as a Parcelable. The settings are a mix of nullable colour and text strings, boxed flags, asset
 * references, a prize list and an order number. Values enter raw through the setters, the copy
 * constructor or the Parcel constructor. Getters transform them on every read, through the
 * AltazoDataObject helpers or AltazoManager.processColor. writeToParcel and the Parcel constructor
 * walk the fields in one shared sequence after the superclass's own portion, and that sequence has
 * to stay identical in both. equals, hashCode and toString work on the raw fields plus the
 * superclass state, not on getter output.
 */
package com.altazo.responses;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belredex.allysian.altazo.AltazoManager;
import com.altazo.sdk.data.AltazoDataObject;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.AssetShortResponse;
import com.altazo.sdk.responses.GameLevelResponse;

import java.util.List;

/**
 * Extends AltazoDataObject, whose constructors, writeToParcel, equals, hashCode and toString are
 * each called first or folded in by the matching members here, and whose internalGet helpers back
 * every non-colour property getter; the Parcelable side also needs the public static CREATOR
 * further down.
 */
public class TournamentStageResponse extends AltazoDataObject implements Parcelable {

    /**
     * Used only by Java serialization to check that a stream matches this class; changing it makes
     * streams written under the old value fail to read back. The Parcel path in this class never
     * reads or writes it.
     */
    private static final long serialVersionUID = -4335674236290419655L;

    /**
     * Top-level CTA button settings: the two colour strings are read back through processColor and
     * the label through internalGetString. None of the three has an enabled flag, unlike the
     * Title3 CTA group further down.
     */
    protected String CTABtnColor;
    protected String CTABtnText;
    protected String CTABtnTextColor;
    /**
     * Flags are boxed Booleans so that an unset flag stays null instead of defaulting to false.
     * writeValue and readValue carry that null through a Parcel round trip, and equals treats
     * null, true and false as three distinct states, so an unset flag never equals an explicit
     * false.
     */
    protected Boolean communityActionsCommentEnabled;
    protected Boolean communityActionsCommentPreviewEnabled;
    protected String communityActionsCommentPreviewFontColor;
    /**
     * Sits beside the individual Like, Share, Comment and LikesReceived flags, but each of them is
     * stored and read on its own; nothing in this class derives one flag from another or clears
     * the others when this one is false.
     */
    protected Boolean communityActionsEnabled;
    protected Boolean communityActionsLikeEnabled;
    protected Boolean communityActionsLikesReceivedEnabled;
    protected String communityActionsLikesReceivedFontColor;
    protected Boolean communityActionsShareEnabled;
    /**
     * The displayRoundCover fields are read independently: a flag, a short asset, three further
     * flags, a type string and a video id. None of their getters consults another field of the
     * set.
     */
    protected Boolean displayRoundCover;
    /**
     * Every asset field except roundCoverAsset is an AssetShortResponse. Each is parcelled with
     * writeParcelable, which records the concrete class name, so that readParcelable can locate
     * its CREATOR through the class loader handed to it.
     */
    protected AssetShortResponse displayRoundCoverAsset;
    protected Boolean displayRoundCoverAudioStart;
    protected Boolean displayRoundCoverControlsVisible;
    protected Boolean displayRoundCoverRepeat;
    protected String displayRoundCoverType;
    protected String displayRoundVideoId;
    /**
     * Prefix used by processGroupName; when the getter yields null or an empty string there, the
     * level's own name is used instead.
     */
    protected String groupTitle;
    /**
     * Plain string with no special role in equals or hashCode: two stages with the same key still
     * differ if any other field differs.
     */
    protected String key;
    /**
     * Head of the leaderboardView1 settings. The Title1, Title2, Title2Groups and Title3
     * sub-groups below carry their own colours and assets, and no getter in this class falls back
     * from a sub-group to these top-level values or the reverse.
     */
    protected String leaderboardView1;
    protected String leaderboardView1BackgroundColor;
    protected String leaderboardView1FontColor;
    protected String leaderboardView1SegmentedControllerTitle1;
    protected String leaderboardView1SegmentedControllerTitle2;
    protected String leaderboardView1SegmentedControllerTitle3;
    protected AssetShortResponse leaderboardView1SponsorAsset;
    protected String leaderboardView1Title1WidgetBackgroundColor1;
    protected String leaderboardView1Title1WidgetBackgroundColor2;
    protected String leaderboardView1Title1WidgetHeaderTitleColor;
    protected AssetShortResponse leaderboardView1Title1WidgetPodiumAsset;
    protected AssetShortResponse leaderboardView1Title1WidgetSponsorAsset;
    /**
     * The GroupsDetail variant has three ranking colour fields, for non-self rows, self rows and
     * vote text, that the widget variants lack. Otherwise the Title1 and Title2 variants repeat
     * one pattern: two background colours, a header colour, a podium asset and a sponsor asset.
     */
    protected String leaderboardView1Title2GroupsDetailBackgroundColor1;
    protected String leaderboardView1Title2GroupsDetailBackgroundColor2;
    protected String leaderboardView1Title2GroupsDetailHeaderTitleColor;
    protected AssetShortResponse leaderboardView1Title2GroupsDetailPodiumAsset;
    protected String leaderboardView1Title2GroupsDetailRankingNonSelfRowColor;
    protected String leaderboardView1Title2GroupsDetailRankingSelfRowColor;
    protected String leaderboardView1Title2GroupsDetailRankingVotesFontColor;
    protected AssetShortResponse leaderboardView1Title2GroupsDetailSponsorAsset;
    protected String leaderboardView1Title2GroupsWidgetBackgroundColor1;
    protected String leaderboardView1Title2GroupsWidgetBackgroundColor2;
    protected String leaderboardView1Title2GroupsWidgetHeaderTitleColor;
    protected AssetShortResponse leaderboardView1Title2GroupsWidgetPodiumAsset;
    protected AssetShortResponse leaderboardView1Title2GroupsWidgetSponsorAsset;
    protected String leaderboardView1Title2WidgetBackgroundColor1;
    protected String leaderboardView1Title2WidgetBackgroundColor2;
    protected String leaderboardView1Title2WidgetHeaderTitleColor;
    protected AssetShortResponse leaderboardView1Title2WidgetPodiumAsset;
    protected AssetShortResponse leaderboardView1Title2WidgetSponsorAsset;
    /**
     * Title3 repeats the comment, like, likes-received and share flags of the top-level
     * communityActions group under its own names, but has no comment preview fields. It adds CTA,
     * terms and round cover settings, and its getters read only the Title3 fields.
     */
    protected String leaderboardView1Title3CommunityActionsCTABtnColor;
    protected Boolean leaderboardView1Title3CommunityActionsCTABtnEnabled;
    protected String leaderboardView1Title3CommunityActionsCTABtnText;
    protected String leaderboardView1Title3CommunityActionsCTABtnTextColor;
    protected Boolean leaderboardView1Title3CommunityActionsCommentEnabled;
    protected Boolean leaderboardView1Title3CommunityActionsEnabled;
    protected Boolean leaderboardView1Title3CommunityActionsLikeEnabled;
    protected Boolean leaderboardView1Title3CommunityActionsLikesReceivedEnabled;
    protected String leaderboardView1Title3CommunityActionsLikesReceivedFontColor;
    protected Boolean leaderboardView1Title3CommunityActionsShareEnabled;
    protected Boolean leaderboardView1Title3CommunityActionsTermsConditionsEnabled;
    protected String leaderboardView1Title3CommunityActionsTermsConditionsText;
    protected Boolean leaderboardView1Title3DisplayRoundCover;
    protected AssetShortResponse leaderboardView1Title3DisplayRoundCoverAsset;
    protected String leaderboardView1Title3DisplayRoundCoverType;
    protected AssetShortResponse leaderboardView1ZeroStateAsset;
    protected String leaderboardViewTitle;
    protected String prizeTitle;
    protected String prizeTitleFontColor;
    /**
     * Prize entries. They are written with writeTypedList and rebuilt with
     * createTypedArrayList(PrizeResponse.CREATOR), so a null list comes back null, and a non-null
     * one comes back as a new ArrayList rather than the object that was written.
     */
    protected List<PrizeResponse> prizes;
    /**
     * The only AssetResponse field. It is read with AssetResponse's class loader and its getter
     * passes AssetResponse.class, so changing its type means updating the field, getter, setter
     * and Parcel constructor together.
     */
    protected AssetResponse roundCoverAsset;
    protected AssetShortResponse roundHeaderIconLeftAsset;
    protected AssetShortResponse roundHeaderIconRightAsset;
    protected String roundHeaderTitle;
    protected String roundHeaderTitleColor;
    /**
     * Boxed so that an unset order is null in storage. The getter supplies 0 as a second argument,
     * while the raw null is what equals, hashCode, toString and the parcel see.
     */
    protected Integer roundOrder;
    protected String roundSubTitle;
    protected String roundSubTitleColor;
    protected String roundTitle;
    protected AssetShortResponse sponsorAsset;
    protected AssetShortResponse tieBreakerIcon;
    /**
     * tieBreakerText and tieBreakerTextColor are the only string fields whose getters pass a
     * literal second argument to internalGetString; every other text getter passes the field
     * alone.
     */
    protected String tieBreakerText;
    protected String tieBreakerTextColor;
    /**
     * Timer box and font colours are independent strings; neither getter looks at the other field.
     */
    protected String timerBoxColor;
    protected String timerFontColor;
    /**
     * Top-level widget background pair, separate from the numbered background pairs inside each
     * leaderboardView1 sub-group.
     */
    protected String widgetBackgroundColor1;
    protected String widgetBackgroundColor2;

    /**
     * Leaves every field of this class null, and the base class's no-argument constructor runs
     * implicitly; values arrive afterwards through the setters.
     */
    public TournamentStageResponse() {
    }

    /**
     * Shallow copy: super(other) copies the base state first, then each field is assigned by
     * reference. Strings and boxed values cannot change, but the prizes list and the asset objects
     * end up shared between the two instances. A null other throws NullPointerException no later
     * than the first field read. A field added to the class has to be added here as well, or
     * copies leave it null.
     */
    public TournamentStageResponse(TournamentStageResponse other) {
        super(other);
        this.CTABtnColor = other.CTABtnColor;
        this.CTABtnText = other.CTABtnText;
        this.CTABtnTextColor = other.CTABtnTextColor;
        this.communityActionsCommentEnabled = other.communityActionsCommentEnabled;
        this.communityActionsCommentPreviewEnabled = other.communityActionsCommentPreviewEnabled;
        this.communityActionsCommentPreviewFontColor = other.communityActionsCommentPreviewFontColor;
        this.communityActionsEnabled = other.communityActionsEnabled;
        this.communityActionsLikeEnabled = other.communityActionsLikeEnabled;
        this.communityActionsLikesReceivedEnabled = other.communityActionsLikesReceivedEnabled;
        this.communityActionsLikesReceivedFontColor = other.communityActionsLikesReceivedFontColor;
        this.communityActionsShareEnabled = other.communityActionsShareEnabled;
        this.displayRoundCover = other.displayRoundCover;
        this.displayRoundCoverAsset = other.displayRoundCoverAsset;
        this.displayRoundCoverAudioStart = other.displayRoundCoverAudioStart;
        this.displayRoundCoverControlsVisible = other.displayRoundCoverControlsVisible;
        this.displayRoundCoverRepeat = other.displayRoundCoverRepeat;
        this.displayRoundCoverType = other.displayRoundCoverType;
        this.displayRoundVideoId = other.displayRoundVideoId;
        this.groupTitle = other.groupTitle;
        this.key = other.key;
        this.leaderboardView1 = other.leaderboardView1;
        this.leaderboardView1BackgroundColor = other.leaderboardView1BackgroundColor;
        this.leaderboardView1FontColor = other.leaderboardView1FontColor;
        this.leaderboardView1SegmentedControllerTitle1 = other.leaderboardView1SegmentedControllerTitle1;
        this.leaderboardView1SegmentedControllerTitle2 = other.leaderboardView1SegmentedControllerTitle2;
        this.leaderboardView1SegmentedControllerTitle3 = other.leaderboardView1SegmentedControllerTitle3;
        this.leaderboardView1SponsorAsset = other.leaderboardView1SponsorAsset;
        this.leaderboardView1Title1WidgetBackgroundColor1 = other.leaderboardView1Title1WidgetBackgroundColor1;
        this.leaderboardView1Title1WidgetBackgroundColor2 = other.leaderboardView1Title1WidgetBackgroundColor2;
        this.leaderboardView1Title1WidgetHeaderTitleColor = other.leaderboardView1Title1WidgetHeaderTitleColor;
        this.leaderboardView1Title1WidgetPodiumAsset = other.leaderboardView1Title1WidgetPodiumAsset;
        this.leaderboardView1Title1WidgetSponsorAsset = other.leaderboardView1Title1WidgetSponsorAsset;
        this.leaderboardView1Title2GroupsDetailBackgroundColor1 = other.leaderboardView1Title2GroupsDetailBackgroundColor1;
        this.leaderboardView1Title2GroupsDetailBackgroundColor2 = other.leaderboardView1Title2GroupsDetailBackgroundColor2;
        this.leaderboardView1Title2GroupsDetailHeaderTitleColor = other.leaderboardView1Title2GroupsDetailHeaderTitleColor;
        this.leaderboardView1Title2GroupsDetailPodiumAsset = other.leaderboardView1Title2GroupsDetailPodiumAsset;
        this.leaderboardView1Title2GroupsDetailRankingNonSelfRowColor = other.leaderboardView1Title2GroupsDetailRankingNonSelfRowColor;
        this.leaderboardView1Title2GroupsDetailRankingSelfRowColor = other.leaderboardView1Title2GroupsDetailRankingSelfRowColor;
        this.leaderboardView1Title2GroupsDetailRankingVotesFontColor = other.leaderboardView1Title2GroupsDetailRankingVotesFontColor;
        this.leaderboardView1Title2GroupsDetailSponsorAsset = other.leaderboardView1Title2GroupsDetailSponsorAsset;
        this.leaderboardView1Title2GroupsWidgetBackgroundColor1 = other.leaderboardView1Title2GroupsWidgetBackgroundColor1;
        this.leaderboardView1Title2GroupsWidgetBackgroundColor2 = other.leaderboardView1Title2GroupsWidgetBackgroundColor2;
        this.leaderboardView1Title2GroupsWidgetHeaderTitleColor = other.leaderboardView1Title2GroupsWidgetHeaderTitleColor;
        this.leaderboardView1Title2GroupsWidgetPodiumAsset = other.leaderboardView1Title2GroupsWidgetPodiumAsset;
        this.leaderboardView1Title2GroupsWidgetSponsorAsset = other.leaderboardView1Title2GroupsWidgetSponsorAsset;
        this.leaderboardView1Title2WidgetBackgroundColor1 = other.leaderboardView1Title2WidgetBackgroundColor1;
        this.leaderboardView1Title2WidgetBackgroundColor2 = other.leaderboardView1Title2WidgetBackgroundColor2;
        this.leaderboardView1Title2WidgetHeaderTitleColor = other.leaderboardView1Title2WidgetHeaderTitleColor;
        this.leaderboardView1Title2WidgetPodiumAsset = other.leaderboardView1Title2WidgetPodiumAsset;
        this.leaderboardView1Title2WidgetSponsorAsset = other.leaderboardView1Title2WidgetSponsorAsset;
        this.leaderboardView1Title3CommunityActionsCTABtnColor = other.leaderboardView1Title3CommunityActionsCTABtnColor;
        this.leaderboardView1Title3CommunityActionsCTABtnEnabled = other.leaderboardView1Title3CommunityActionsCTABtnEnabled;
        this.leaderboardView1Title3CommunityActionsCTABtnText = other.leaderboardView1Title3CommunityActionsCTABtnText;
        this.leaderboardView1Title3CommunityActionsCTABtnTextColor = other.leaderboardView1Title3CommunityActionsCTABtnTextColor;
        this.leaderboardView1Title3CommunityActionsCommentEnabled = other.leaderboardView1Title3CommunityActionsCommentEnabled;
        this.leaderboardView1Title3CommunityActionsEnabled = other.leaderboardView1Title3CommunityActionsEnabled;
        this.leaderboardView1Title3CommunityActionsLikeEnabled = other.leaderboardView1Title3CommunityActionsLikeEnabled;
        this.leaderboardView1Title3CommunityActionsLikesReceivedEnabled = other.leaderboardView1Title3CommunityActionsLikesReceivedEnabled;
        this.leaderboardView1Title3CommunityActionsLikesReceivedFontColor = other.leaderboardView1Title3CommunityActionsLikesReceivedFontColor;
        this.leaderboardView1Title3CommunityActionsShareEnabled = other.leaderboardView1Title3CommunityActionsShareEnabled;
        this.leaderboardView1Title3CommunityActionsTermsConditionsEnabled = other.leaderboardView1Title3CommunityActionsTermsConditionsEnabled;
        this.leaderboardView1Title3CommunityActionsTermsConditionsText = other.leaderboardView1Title3CommunityActionsTermsConditionsText;
        this.leaderboardView1Title3DisplayRoundCover = other.leaderboardView1Title3DisplayRoundCover;
        this.leaderboardView1Title3DisplayRoundCoverAsset = other.leaderboardView1Title3DisplayRoundCoverAsset;
        this.leaderboardView1Title3DisplayRoundCoverType = other.leaderboardView1Title3DisplayRoundCoverType;
        this.leaderboardView1ZeroStateAsset = other.leaderboardView1ZeroStateAsset;
        this.leaderboardViewTitle = other.leaderboardViewTitle;
        this.prizeTitle = other.prizeTitle;
        this.prizeTitleFontColor = other.prizeTitleFontColor;
        // After this line both instances reference one List object, so elements added or removed
        // through that object are seen by the copy and the original alike.
        this.prizes = other.prizes;
        this.roundCoverAsset = other.roundCoverAsset;
        this.roundHeaderIconLeftAsset = other.roundHeaderIconLeftAsset;
        this.roundHeaderIconRightAsset = other.roundHeaderIconRightAsset;
        this.roundHeaderTitle = other.roundHeaderTitle;
        this.roundHeaderTitleColor = other.roundHeaderTitleColor;
        this.roundOrder = other.roundOrder;
        this.roundSubTitle = other.roundSubTitle;
        this.roundSubTitleColor = other.roundSubTitleColor;
        this.roundTitle = other.roundTitle;
        // Asset references are shared the same way; if an asset object is changed later, both
        // instances see the change.
        this.sponsorAsset = other.sponsorAsset;
        this.tieBreakerIcon = other.tieBreakerIcon;
        this.tieBreakerText = other.tieBreakerText;
        this.tieBreakerTextColor = other.tieBreakerTextColor;
        this.timerBoxColor = other.timerBoxColor;
        this.timerFontColor = other.timerFontColor;
        this.widgetBackgroundColor1 = other.widgetBackgroundColor1;
        this.widgetBackgroundColor2 = other.widgetBackgroundColor2;
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. super(in) consumes the base
     * class's portion first, then each field is read in exactly the order writeToParcel writes it.
     * A Parcel carries no field names, so moving one read without moving the matching write shifts
     * every later field onto the wrong data. Protected so that subclasses and CREATOR can chain to
     * it.
     */
    protected TournamentStageResponse(Parcel in) {
        super(in);
        // readString returns null where writeString wrote null, so string fields need no separate
        // presence marker.
        CTABtnColor = in.readString();
        CTABtnText = in.readString();
        CTABtnTextColor = in.readString();
        // readValue reads the type tag written by writeValue and returns a Boolean or null. The
        // cast throws ClassCastException if the reads have drifted out of step with the writes and
        // a value of another type sits at this position.
        communityActionsCommentEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        communityActionsCommentPreviewEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        communityActionsCommentPreviewFontColor = in.readString();
        communityActionsEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        communityActionsLikeEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        communityActionsLikesReceivedEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        communityActionsLikesReceivedFontColor = in.readString();
        communityActionsShareEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        displayRoundCover = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readParcelable reads the class name stored by writeParcelable, finds that class's
        // CREATOR through the loader given here, and returns null where null was written.
        displayRoundCoverAsset = in.readParcelable(AssetShortResponse.class.getClassLoader());
        displayRoundCoverAudioStart = (Boolean) in.readValue(Boolean.class.getClassLoader());
        displayRoundCoverControlsVisible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        displayRoundCoverRepeat = (Boolean) in.readValue(Boolean.class.getClassLoader());
        displayRoundCoverType = in.readString();
        displayRoundVideoId = in.readString();
        groupTitle = in.readString();
        key = in.readString();
        leaderboardView1 = in.readString();
        leaderboardView1BackgroundColor = in.readString();
        leaderboardView1FontColor = in.readString();
        leaderboardView1SegmentedControllerTitle1 = in.readString();
        leaderboardView1SegmentedControllerTitle2 = in.readString();
        leaderboardView1SegmentedControllerTitle3 = in.readString();
        leaderboardView1SponsorAsset = in.readParcelable(AssetShortResponse.class.getClassLoader());
        leaderboardView1Title1WidgetBackgroundColor1 = in.readString();
        leaderboardView1Title1WidgetBackgroundColor2 = in.readString();
        leaderboardView1Title1WidgetHeaderTitleColor = in.readString();
        leaderboardView1Title1WidgetPodiumAsset = in.readParcelable(AssetShortResponse.class.getClassLoader());
        leaderboardView1Title1WidgetSponsorAsset = in.readParcelable(AssetShortResponse.class.getClassLoader());
        leaderboardView1Title2GroupsDetailBackgroundColor1 = in.readString();
        leaderboardView1Title2GroupsDetailBackgroundColor2 = in.readString();
        leaderboardView1Title2GroupsDetailHeaderTitleColor = in.readString();
        leaderboardView1Title2GroupsDetailPodiumAsset = in.readParcelable(AssetShortResponse.class.getClassLoader());
        leaderboardView1Title2GroupsDetailRankingNonSelfRowColor = in.readString();
        leaderboardView1Title2GroupsDetailRankingSelfRowColor = in.readString();
        leaderboardView1Title2GroupsDetailRankingVotesFontColor = in.readString();
        leaderboardView1Title2GroupsDetailSponsorAsset = in.readParcelable(AssetShortResponse.class.getClassLoader());
        leaderboardView1Title2GroupsWidgetBackgroundColor1 = in.readString();
        leaderboardView1Title2GroupsWidgetBackgroundColor2 = in.readString();
        leaderboardView1Title2GroupsWidgetHeaderTitleColor = in.readString();
        leaderboardView1Title2GroupsWidgetPodiumAsset = in.readParcelable(AssetShortResponse.class.getClassLoader());
        leaderboardView1Title2GroupsWidgetSponsorAsset = in.readParcelable(AssetShortResponse.class.getClassLoader());
        leaderboardView1Title2WidgetBackgroundColor1 = in.readString();
        leaderboardView1Title2WidgetBackgroundColor2 = in.readString();
        leaderboardView1Title2WidgetHeaderTitleColor = in.readString();
        leaderboardView1Title2WidgetPodiumAsset = in.readParcelable(AssetShortResponse.class.getClassLoader());
        leaderboardView1Title2WidgetSponsorAsset = in.readParcelable(AssetShortResponse.class.getClassLoader());
        leaderboardView1Title3CommunityActionsCTABtnColor = in.readString();
        // This flag sits between two strings of the Title3 CTA group; writeToParcel writes it in
        // the same spot, and both methods have to be edited together if it moves.
        leaderboardView1Title3CommunityActionsCTABtnEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        leaderboardView1Title3CommunityActionsCTABtnText = in.readString();
        leaderboardView1Title3CommunityActionsCTABtnTextColor = in.readString();
        leaderboardView1Title3CommunityActionsCommentEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        leaderboardView1Title3CommunityActionsEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        leaderboardView1Title3CommunityActionsLikeEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        leaderboardView1Title3CommunityActionsLikesReceivedEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        leaderboardView1Title3CommunityActionsLikesReceivedFontColor = in.readString();
        leaderboardView1Title3CommunityActionsShareEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        leaderboardView1Title3CommunityActionsTermsConditionsEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        leaderboardView1Title3CommunityActionsTermsConditionsText = in.readString();
        leaderboardView1Title3DisplayRoundCover = (Boolean) in.readValue(Boolean.class.getClassLoader());
        leaderboardView1Title3DisplayRoundCoverAsset = in.readParcelable(AssetShortResponse.class.getClassLoader());
        leaderboardView1Title3DisplayRoundCoverType = in.readString();
        leaderboardView1ZeroStateAsset = in.readParcelable(AssetShortResponse.class.getClassLoader());
        leaderboardViewTitle = in.readString();
        prizeTitle = in.readString();
        prizeTitleFontColor = in.readString();
        // createTypedArrayList reads the element count written by writeTypedList. A count of -1
        // yields null. Any other count builds a new ArrayList whose entries come from
        // PrizeResponse.CREATOR, and an entry written as absent becomes null.
        prizes = in.createTypedArrayList(PrizeResponse.CREATOR);
        // Read with AssetResponse's loader, not AssetShortResponse's, to match the field's
        // declared type.
        roundCoverAsset = in.readParcelable(AssetResponse.class.getClassLoader());
        roundHeaderIconLeftAsset = in.readParcelable(AssetShortResponse.class.getClassLoader());
        roundHeaderIconRightAsset = in.readParcelable(AssetShortResponse.class.getClassLoader());
        roundHeaderTitle = in.readString();
        roundHeaderTitleColor = in.readString();
        // Read with the same tag-based readValue as the flags, so a null order survives the round
        // trip as null.
        roundOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        roundSubTitle = in.readString();
        roundSubTitleColor = in.readString();
        roundTitle = in.readString();
        sponsorAsset = in.readParcelable(AssetShortResponse.class.getClassLoader());
        tieBreakerIcon = in.readParcelable(AssetShortResponse.class.getClassLoader());
        tieBreakerText = in.readString();
        tieBreakerTextColor = in.readString();
        timerBoxColor = in.readString();
        timerFontColor = in.readString();
        widgetBackgroundColor1 = in.readString();
        // Last read because widgetBackgroundColor2 is the last write; a new field goes at the end
        // of both methods, or at the same position in each.
        widgetBackgroundColor2 = in.readString();
    }

    /**
     * Android looks this public static field up by name when it unparcels the class; without it
     * the framework cannot rebuild instances. createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<TournamentStageResponse> CREATOR = new Creator<TournamentStageResponse>() {
        @Override
        public TournamentStageResponse createFromParcel(Parcel in) {
            // Assumes the parcel's read position is at data written by this class's writeToParcel;
            // otherwise every field read drifts.
            return new TournamentStageResponse(in);
        }

        @Override
        public TournamentStageResponse[] newArray(int size) {
            // Returns an array filled with nulls; the framework fills the slots itself when it
            // reads arrays of this type.
            return new TournamentStageResponse[size];
        }
    };

    /**
     * Color getters pass the stored string through AltazoManager.processColor on every call, so
     * the result can differ from what the setter stored. equals, hashCode, toString and the parcel
     * all use the stored string instead.
     */
    public String getCTABtnColor() {
        // A null field reaches processColor as null; the result for that case is decided inside
        // AltazoManager, not here.
        return AltazoManager.processColor(CTABtnColor);
    }

    public void setCTABtnColor(String CTABtnColor) {
        // Stores exactly the string passed, including null. Two instances set with strings that
        // processColor turns into the same output still differ in equals and hashCode.
        this.CTABtnColor = CTABtnColor;
    }

    public String getCTABtnText() {
        // Text is read through the base helper internalGetString rather than processColor, so the
        // handling of null and empty values comes from AltazoDataObject.
        return internalGetString(CTABtnText);
    }

    public void setCTABtnText(String CTABtnText) {
        // Stores the label as given; it reaches toString and the parcel unchanged.
        this.CTABtnText = CTABtnText;
    }

    public String getCTABtnTextColor() {
        // Processed independently of getCTABtnColor; nothing here checks the text colour against
        // the button colour.
        return AltazoManager.processColor(CTABtnTextColor);
    }

    public void setCTABtnTextColor(String CTABtnTextColor) {
        this.CTABtnTextColor = CTABtnTextColor;
    }

    public Boolean getCommunityActionsCommentEnabled() {
        // Boolean getters return the boxed type from internalGetBoolean. Code that unboxes the
        // result directly, as in if (getX()), depends on that helper never handing back null for
        // an unset field.
        return internalGetBoolean(communityActionsCommentEnabled);
    }

    public void setCommunityActionsCommentEnabled(Boolean communityActionsCommentEnabled) {
        // Accepts null, which returns the flag to the unset state that writeValue keeps across a
        // Parcel round trip.
        this.communityActionsCommentEnabled = communityActionsCommentEnabled;
    }

    public Boolean getCommunityActionsCommentPreviewEnabled() {
        // Not tied to communityActionsCommentEnabled: the preview flag can be true while the
        // comment flag is false, and each needs its own setter call.
        return internalGetBoolean(communityActionsCommentPreviewEnabled);
    }

    public void setCommunityActionsCommentPreviewEnabled(Boolean communityActionsCommentPreviewEnabled) {
        this.communityActionsCommentPreviewEnabled = communityActionsCommentPreviewEnabled;
    }

    public String getCommunityActionsCommentPreviewFontColor() {
        return AltazoManager.processColor(communityActionsCommentPreviewFontColor);
    }

    public void setCommunityActionsCommentPreviewFontColor(String communityActionsCommentPreviewFontColor) {
        this.communityActionsCommentPreviewFontColor = communityActionsCommentPreviewFontColor;
    }

    public Boolean getCommunityActionsEnabled() {
        return internalGetBoolean(communityActionsEnabled);
    }

    public void setCommunityActionsEnabled(Boolean communityActionsEnabled) {
        this.communityActionsEnabled = communityActionsEnabled;
    }

    public Boolean getCommunityActionsLikeEnabled() {
        return internalGetBoolean(communityActionsLikeEnabled);
    }

    public void setCommunityActionsLikeEnabled(Boolean communityActionsLikeEnabled) {
        this.communityActionsLikeEnabled = communityActionsLikeEnabled;
    }

    public Boolean getCommunityActionsLikesReceivedEnabled() {
        return internalGetBoolean(communityActionsLikesReceivedEnabled);
    }

    public void setCommunityActionsLikesReceivedEnabled(Boolean communityActionsLikesReceivedEnabled) {
        this.communityActionsLikesReceivedEnabled = communityActionsLikesReceivedEnabled;
    }

    public String getCommunityActionsLikesReceivedFontColor() {
        return AltazoManager.processColor(communityActionsLikesReceivedFontColor);
    }

    public void setCommunityActionsLikesReceivedFontColor(String communityActionsLikesReceivedFontColor) {
        this.communityActionsLikesReceivedFontColor = communityActionsLikesReceivedFontColor;
    }

    public Boolean getCommunityActionsShareEnabled() {
        return internalGetBoolean(communityActionsShareEnabled);
    }

    public void setCommunityActionsShareEnabled(Boolean communityActionsShareEnabled) {
        this.communityActionsShareEnabled = communityActionsShareEnabled;
    }

    public Boolean getDisplayRoundCover() {
        // Independent of displayRoundCoverAsset: the flag can be true while the asset is null, and
        // this getter does not look at the asset.
        return internalGetBoolean(displayRoundCover);
    }

    public void setDisplayRoundCover(Boolean displayRoundCover) {
        this.displayRoundCover = displayRoundCover;
    }

    public AssetShortResponse getDisplayRoundCoverAsset() {
        // Each asset getter passes its field, which may be null, to internalGetCustomObj together
        // with the class literal of that field's declared type.
        return internalGetCustomObj(displayRoundCoverAsset, AssetShortResponse.class);
    }

    public void setDisplayRoundCoverAsset(AssetShortResponse displayRoundCoverAsset) {
        // Keeps the caller's object itself, so later changes to it through the caller's reference
        // show up in this instance and in any instance copied from it.
        this.displayRoundCoverAsset = displayRoundCoverAsset;
    }

    public Boolean getDisplayRoundCoverAudioStart() {
        // AudioStart, ControlsVisible and Repeat are stored and read separately, and none of their
        // getters checks displayRoundCover first.
        return internalGetBoolean(displayRoundCoverAudioStart);
    }

    public void setDisplayRoundCoverAudioStart(Boolean displayRoundCoverAudioStart) {
        this.displayRoundCoverAudioStart = displayRoundCoverAudioStart;
    }

    public Boolean getDisplayRoundCoverControlsVisible() {
        return internalGetBoolean(displayRoundCoverControlsVisible);
    }

    public void setDisplayRoundCoverControlsVisible(Boolean displayRoundCoverControlsVisible) {
        this.displayRoundCoverControlsVisible = displayRoundCoverControlsVisible;
    }

    public Boolean getDisplayRoundCoverRepeat() {
        return internalGetBoolean(displayRoundCoverRepeat);
    }

    public void setDisplayRoundCoverRepeat(Boolean displayRoundCoverRepeat) {
        this.displayRoundCoverRepeat = displayRoundCoverRepeat;
    }

    public String getDisplayRoundCoverType() {
        // Free text; nothing in this class checks it against a fixed set of values.
        return internalGetString(displayRoundCoverType);
    }

    public void setDisplayRoundCoverType(String displayRoundCoverType) {
        this.displayRoundCoverType = displayRoundCoverType;
    }

    public String getDisplayRoundVideoId() {
        // Stored apart from displayRoundCoverAsset; neither getter derives one from the other.
        return internalGetString(displayRoundVideoId);
    }

    public void setDisplayRoundVideoId(String displayRoundVideoId) {
        this.displayRoundVideoId = displayRoundVideoId;
    }

    public String getGroupTitle() {
        // processGroupName reads through this getter rather than the raw field, so what
        // internalGetString returns for the stored value decides between its two naming forms.
        return internalGetString(groupTitle);
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getKey() {
        return internalGetString(key);
    }

    public void setKey(String key) {
        // Changing the key of an instance already held in a HashSet or used as a HashMap key
        // changes its hashCode and leaves it unreachable there; the same holds for every setter in
        // this class.
        this.key = key;
    }

    public String getLeaderboardView1() {
        return internalGetString(leaderboardView1);
    }

    public void setLeaderboardView1(String leaderboardView1) {
        this.leaderboardView1 = leaderboardView1;
    }

    public String getLeaderboardView1BackgroundColor() {
        return AltazoManager.processColor(leaderboardView1BackgroundColor);
    }

    public void setLeaderboardView1BackgroundColor(String leaderboardView1BackgroundColor) {
        this.leaderboardView1BackgroundColor = leaderboardView1BackgroundColor;
    }

    public String getLeaderboardView1FontColor() {
        return AltazoManager.processColor(leaderboardView1FontColor);
    }

    public void setLeaderboardView1FontColor(String leaderboardView1FontColor) {
        this.leaderboardView1FontColor = leaderboardView1FontColor;
    }

    public String getLeaderboardView1SegmentedControllerTitle1() {
        // Three titles stored as separate fields with no list form; code that walks them has to
        // call the three getters in turn.
        return internalGetString(leaderboardView1SegmentedControllerTitle1);
    }

    public void setLeaderboardView1SegmentedControllerTitle1(String leaderboardView1SegmentedControllerTitle1) {
        this.leaderboardView1SegmentedControllerTitle1 = leaderboardView1SegmentedControllerTitle1;
    }

    public String getLeaderboardView1SegmentedControllerTitle2() {
        return internalGetString(leaderboardView1SegmentedControllerTitle2);
    }

    public void setLeaderboardView1SegmentedControllerTitle2(String leaderboardView1SegmentedControllerTitle2) {
        this.leaderboardView1SegmentedControllerTitle2 = leaderboardView1SegmentedControllerTitle2;
    }

    public String getLeaderboardView1SegmentedControllerTitle3() {
        return internalGetString(leaderboardView1SegmentedControllerTitle3);
    }

    public void setLeaderboardView1SegmentedControllerTitle3(String leaderboardView1SegmentedControllerTitle3) {
        this.leaderboardView1SegmentedControllerTitle3 = leaderboardView1SegmentedControllerTitle3;
    }

    public AssetShortResponse getLeaderboardView1SponsorAsset() {
        return internalGetCustomObj(leaderboardView1SponsorAsset, AssetShortResponse.class);
    }

    public void setLeaderboardView1SponsorAsset(AssetShortResponse leaderboardView1SponsorAsset) {
        this.leaderboardView1SponsorAsset = leaderboardView1SponsorAsset;
    }

    public String getLeaderboardView1Title1WidgetBackgroundColor1() {
        // Background colours come in numbered pairs. Each is processed on its own, and either may
        // be null while the other is set.
        return AltazoManager.processColor(leaderboardView1Title1WidgetBackgroundColor1);
    }

    public void setLeaderboardView1Title1WidgetBackgroundColor1(String leaderboardView1Title1WidgetBackgroundColor1) {
        this.leaderboardView1Title1WidgetBackgroundColor1 = leaderboardView1Title1WidgetBackgroundColor1;
    }

    public String getLeaderboardView1Title1WidgetBackgroundColor2() {
        return AltazoManager.processColor(leaderboardView1Title1WidgetBackgroundColor2);
    }

    public void setLeaderboardView1Title1WidgetBackgroundColor2(String leaderboardView1Title1WidgetBackgroundColor2) {
        this.leaderboardView1Title1WidgetBackgroundColor2 = leaderboardView1Title1WidgetBackgroundColor2;
    }

    public String getLeaderboardView1Title1WidgetHeaderTitleColor() {
        return AltazoManager.processColor(leaderboardView1Title1WidgetHeaderTitleColor);
    }

    public void setLeaderboardView1Title1WidgetHeaderTitleColor(String leaderboardView1Title1WidgetHeaderTitleColor) {
        this.leaderboardView1Title1WidgetHeaderTitleColor = leaderboardView1Title1WidgetHeaderTitleColor;
    }

    public AssetShortResponse getLeaderboardView1Title1WidgetPodiumAsset() {
        // The podium and sponsor assets of the Title1 widget are separate fields; setting one does
        // not fill the other.
        return internalGetCustomObj(leaderboardView1Title1WidgetPodiumAsset, AssetShortResponse.class);
    }

    public void setLeaderboardView1Title1WidgetPodiumAsset(AssetShortResponse leaderboardView1Title1WidgetPodiumAsset) {
        this.leaderboardView1Title1WidgetPodiumAsset = leaderboardView1Title1WidgetPodiumAsset;
    }

    public AssetShortResponse getLeaderboardView1Title1WidgetSponsorAsset() {
        return internalGetCustomObj(leaderboardView1Title1WidgetSponsorAsset, AssetShortResponse.class);
    }

    public void setLeaderboardView1Title1WidgetSponsorAsset(AssetShortResponse leaderboardView1Title1WidgetSponsorAsset) {
        this.leaderboardView1Title1WidgetSponsorAsset = leaderboardView1Title1WidgetSponsorAsset;
    }

    public String getLeaderboardView1Title2GroupsDetailBackgroundColor1() {
        return AltazoManager.processColor(leaderboardView1Title2GroupsDetailBackgroundColor1);
    }

    public void setLeaderboardView1Title2GroupsDetailBackgroundColor1(String leaderboardView1Title2GroupsDetailBackgroundColor1) {
        this.leaderboardView1Title2GroupsDetailBackgroundColor1 = leaderboardView1Title2GroupsDetailBackgroundColor1;
    }

    public String getLeaderboardView1Title2GroupsDetailBackgroundColor2() {
        return AltazoManager.processColor(leaderboardView1Title2GroupsDetailBackgroundColor2);
    }

    public void setLeaderboardView1Title2GroupsDetailBackgroundColor2(String leaderboardView1Title2GroupsDetailBackgroundColor2) {
        this.leaderboardView1Title2GroupsDetailBackgroundColor2 = leaderboardView1Title2GroupsDetailBackgroundColor2;
    }

    public String getLeaderboardView1Title2GroupsDetailHeaderTitleColor() {
        return AltazoManager.processColor(leaderboardView1Title2GroupsDetailHeaderTitleColor);
    }

    public void setLeaderboardView1Title2GroupsDetailHeaderTitleColor(String leaderboardView1Title2GroupsDetailHeaderTitleColor) {
        this.leaderboardView1Title2GroupsDetailHeaderTitleColor = leaderboardView1Title2GroupsDetailHeaderTitleColor;
    }

    public AssetShortResponse getLeaderboardView1Title2GroupsDetailPodiumAsset() {
        return internalGetCustomObj(leaderboardView1Title2GroupsDetailPodiumAsset, AssetShortResponse.class);
    }

    public void setLeaderboardView1Title2GroupsDetailPodiumAsset(AssetShortResponse leaderboardView1Title2GroupsDetailPodiumAsset) {
        this.leaderboardView1Title2GroupsDetailPodiumAsset = leaderboardView1Title2GroupsDetailPodiumAsset;
    }

    public String getLeaderboardView1Title2GroupsDetailRankingNonSelfRowColor() {
        // Non-self and self row colours are separate fields; neither getter falls back to the
        // other when its own field is null.
        return AltazoManager.processColor(leaderboardView1Title2GroupsDetailRankingNonSelfRowColor);
    }

    public void setLeaderboardView1Title2GroupsDetailRankingNonSelfRowColor(String leaderboardView1Title2GroupsDetailRankingNonSelfRowColor) {
        this.leaderboardView1Title2GroupsDetailRankingNonSelfRowColor = leaderboardView1Title2GroupsDetailRankingNonSelfRowColor;
    }

    public String getLeaderboardView1Title2GroupsDetailRankingSelfRowColor() {
        return AltazoManager.processColor(leaderboardView1Title2GroupsDetailRankingSelfRowColor);
    }

    public void setLeaderboardView1Title2GroupsDetailRankingSelfRowColor(String leaderboardView1Title2GroupsDetailRankingSelfRowColor) {
        this.leaderboardView1Title2GroupsDetailRankingSelfRowColor = leaderboardView1Title2GroupsDetailRankingSelfRowColor;
    }

    public String getLeaderboardView1Title2GroupsDetailRankingVotesFontColor() {
        return AltazoManager.processColor(leaderboardView1Title2GroupsDetailRankingVotesFontColor);
    }

    public void setLeaderboardView1Title2GroupsDetailRankingVotesFontColor(String leaderboardView1Title2GroupsDetailRankingVotesFontColor) {
        this.leaderboardView1Title2GroupsDetailRankingVotesFontColor = leaderboardView1Title2GroupsDetailRankingVotesFontColor;
    }

    public AssetShortResponse getLeaderboardView1Title2GroupsDetailSponsorAsset() {
        return internalGetCustomObj(leaderboardView1Title2GroupsDetailSponsorAsset, AssetShortResponse.class);
    }

    public void setLeaderboardView1Title2GroupsDetailSponsorAsset(AssetShortResponse leaderboardView1Title2GroupsDetailSponsorAsset) {
        this.leaderboardView1Title2GroupsDetailSponsorAsset = leaderboardView1Title2GroupsDetailSponsorAsset;
    }

    public String getLeaderboardView1Title2GroupsWidgetBackgroundColor1() {
        // The Groups widget colours are separate from the Groups detail colours above, so setting
        // one leaves the matching detail colour untouched.
        return AltazoManager.processColor(leaderboardView1Title2GroupsWidgetBackgroundColor1);
    }

    public void setLeaderboardView1Title2GroupsWidgetBackgroundColor1(String leaderboardView1Title2GroupsWidgetBackgroundColor1) {
        this.leaderboardView1Title2GroupsWidgetBackgroundColor1 = leaderboardView1Title2GroupsWidgetBackgroundColor1;
    }

    public String getLeaderboardView1Title2GroupsWidgetBackgroundColor2() {
        return AltazoManager.processColor(leaderboardView1Title2GroupsWidgetBackgroundColor2);
    }

    public void setLeaderboardView1Title2GroupsWidgetBackgroundColor2(String leaderboardView1Title2GroupsWidgetBackgroundColor2) {
        this.leaderboardView1Title2GroupsWidgetBackgroundColor2 = leaderboardView1Title2GroupsWidgetBackgroundColor2;
    }

    public String getLeaderboardView1Title2GroupsWidgetHeaderTitleColor() {
        return AltazoManager.processColor(leaderboardView1Title2GroupsWidgetHeaderTitleColor);
    }

    public void setLeaderboardView1Title2GroupsWidgetHeaderTitleColor(String leaderboardView1Title2GroupsWidgetHeaderTitleColor) {
        this.leaderboardView1Title2GroupsWidgetHeaderTitleColor = leaderboardView1Title2GroupsWidgetHeaderTitleColor;
    }

    public AssetShortResponse getLeaderboardView1Title2GroupsWidgetPodiumAsset() {
        return internalGetCustomObj(leaderboardView1Title2GroupsWidgetPodiumAsset, AssetShortResponse.class);
    }

    public void setLeaderboardView1Title2GroupsWidgetPodiumAsset(AssetShortResponse leaderboardView1Title2GroupsWidgetPodiumAsset) {
        this.leaderboardView1Title2GroupsWidgetPodiumAsset = leaderboardView1Title2GroupsWidgetPodiumAsset;
    }

    public AssetShortResponse getLeaderboardView1Title2GroupsWidgetSponsorAsset() {
        return internalGetCustomObj(leaderboardView1Title2GroupsWidgetSponsorAsset, AssetShortResponse.class);
    }

    public void setLeaderboardView1Title2GroupsWidgetSponsorAsset(AssetShortResponse leaderboardView1Title2GroupsWidgetSponsorAsset) {
        this.leaderboardView1Title2GroupsWidgetSponsorAsset = leaderboardView1Title2GroupsWidgetSponsorAsset;
    }

    public String getLeaderboardView1Title2WidgetBackgroundColor1() {
        // The plain Title2 widget pair is separate again from the Groups widget pair, giving three
        // independent background pairs under Title2.
        return AltazoManager.processColor(leaderboardView1Title2WidgetBackgroundColor1);
    }

    public void setLeaderboardView1Title2WidgetBackgroundColor1(String leaderboardView1Title2WidgetBackgroundColor1) {
        this.leaderboardView1Title2WidgetBackgroundColor1 = leaderboardView1Title2WidgetBackgroundColor1;
    }

    public String getLeaderboardView1Title2WidgetBackgroundColor2() {
        return AltazoManager.processColor(leaderboardView1Title2WidgetBackgroundColor2);
    }

    public void setLeaderboardView1Title2WidgetBackgroundColor2(String leaderboardView1Title2WidgetBackgroundColor2) {
        this.leaderboardView1Title2WidgetBackgroundColor2 = leaderboardView1Title2WidgetBackgroundColor2;
    }

    public String getLeaderboardView1Title2WidgetHeaderTitleColor() {
        return AltazoManager.processColor(leaderboardView1Title2WidgetHeaderTitleColor);
    }

    public void setLeaderboardView1Title2WidgetHeaderTitleColor(String leaderboardView1Title2WidgetHeaderTitleColor) {
        this.leaderboardView1Title2WidgetHeaderTitleColor = leaderboardView1Title2WidgetHeaderTitleColor;
    }

    public AssetShortResponse getLeaderboardView1Title2WidgetPodiumAsset() {
        return internalGetCustomObj(leaderboardView1Title2WidgetPodiumAsset, AssetShortResponse.class);
    }

    public void setLeaderboardView1Title2WidgetPodiumAsset(AssetShortResponse leaderboardView1Title2WidgetPodiumAsset) {
        this.leaderboardView1Title2WidgetPodiumAsset = leaderboardView1Title2WidgetPodiumAsset;
    }

    public AssetShortResponse getLeaderboardView1Title2WidgetSponsorAsset() {
        return internalGetCustomObj(leaderboardView1Title2WidgetSponsorAsset, AssetShortResponse.class);
    }

    public void setLeaderboardView1Title2WidgetSponsorAsset(AssetShortResponse leaderboardView1Title2WidgetSponsorAsset) {
        this.leaderboardView1Title2WidgetSponsorAsset = leaderboardView1Title2WidgetSponsorAsset;
    }

    public String getLeaderboardView1Title3CommunityActionsCTABtnColor() {
        // Title3 has its own CTA colour, text and text colour; none of them falls back to the
        // top-level CTABtn fields.
        return AltazoManager.processColor(leaderboardView1Title3CommunityActionsCTABtnColor);
    }

    public void setLeaderboardView1Title3CommunityActionsCTABtnColor(String leaderboardView1Title3CommunityActionsCTABtnColor) {
        this.leaderboardView1Title3CommunityActionsCTABtnColor = leaderboardView1Title3CommunityActionsCTABtnColor;
    }

    public Boolean getLeaderboardView1Title3CommunityActionsCTABtnEnabled() {
        // The enabled flag exists only for the Title3 CTA; the top-level CTABtn fields have no
        // matching flag.
        return internalGetBoolean(leaderboardView1Title3CommunityActionsCTABtnEnabled);
    }

    public void setLeaderboardView1Title3CommunityActionsCTABtnEnabled(Boolean leaderboardView1Title3CommunityActionsCTABtnEnabled) {
        this.leaderboardView1Title3CommunityActionsCTABtnEnabled = leaderboardView1Title3CommunityActionsCTABtnEnabled;
    }

    public String getLeaderboardView1Title3CommunityActionsCTABtnText() {
        return internalGetString(leaderboardView1Title3CommunityActionsCTABtnText);
    }

    public void setLeaderboardView1Title3CommunityActionsCTABtnText(String leaderboardView1Title3CommunityActionsCTABtnText) {
        this.leaderboardView1Title3CommunityActionsCTABtnText = leaderboardView1Title3CommunityActionsCTABtnText;
    }

    public String getLeaderboardView1Title3CommunityActionsCTABtnTextColor() {
        return AltazoManager.processColor(leaderboardView1Title3CommunityActionsCTABtnTextColor);
    }

    public void setLeaderboardView1Title3CommunityActionsCTABtnTextColor(String leaderboardView1Title3CommunityActionsCTABtnTextColor) {
        this.leaderboardView1Title3CommunityActionsCTABtnTextColor = leaderboardView1Title3CommunityActionsCTABtnTextColor;
    }

    public Boolean getLeaderboardView1Title3CommunityActionsCommentEnabled() {
        return internalGetBoolean(leaderboardView1Title3CommunityActionsCommentEnabled);
    }

    public void setLeaderboardView1Title3CommunityActionsCommentEnabled(Boolean leaderboardView1Title3CommunityActionsCommentEnabled) {
        this.leaderboardView1Title3CommunityActionsCommentEnabled = leaderboardView1Title3CommunityActionsCommentEnabled;
    }

    public Boolean getLeaderboardView1Title3CommunityActionsEnabled() {
        return internalGetBoolean(leaderboardView1Title3CommunityActionsEnabled);
    }

    public void setLeaderboardView1Title3CommunityActionsEnabled(Boolean leaderboardView1Title3CommunityActionsEnabled) {
        this.leaderboardView1Title3CommunityActionsEnabled = leaderboardView1Title3CommunityActionsEnabled;
    }

    public Boolean getLeaderboardView1Title3CommunityActionsLikeEnabled() {
        return internalGetBoolean(leaderboardView1Title3CommunityActionsLikeEnabled);
    }

    public void setLeaderboardView1Title3CommunityActionsLikeEnabled(Boolean leaderboardView1Title3CommunityActionsLikeEnabled) {
        this.leaderboardView1Title3CommunityActionsLikeEnabled = leaderboardView1Title3CommunityActionsLikeEnabled;
    }

    public Boolean getLeaderboardView1Title3CommunityActionsLikesReceivedEnabled() {
        return internalGetBoolean(leaderboardView1Title3CommunityActionsLikesReceivedEnabled);
    }

    public void setLeaderboardView1Title3CommunityActionsLikesReceivedEnabled(Boolean leaderboardView1Title3CommunityActionsLikesReceivedEnabled) {
        this.leaderboardView1Title3CommunityActionsLikesReceivedEnabled = leaderboardView1Title3CommunityActionsLikesReceivedEnabled;
    }

    public String getLeaderboardView1Title3CommunityActionsLikesReceivedFontColor() {
        return AltazoManager.processColor(leaderboardView1Title3CommunityActionsLikesReceivedFontColor);
    }

    public void setLeaderboardView1Title3CommunityActionsLikesReceivedFontColor(String leaderboardView1Title3CommunityActionsLikesReceivedFontColor) {
        this.leaderboardView1Title3CommunityActionsLikesReceivedFontColor = leaderboardView1Title3CommunityActionsLikesReceivedFontColor;
    }

    public Boolean getLeaderboardView1Title3CommunityActionsShareEnabled() {
        return internalGetBoolean(leaderboardView1Title3CommunityActionsShareEnabled);
    }

    public void setLeaderboardView1Title3CommunityActionsShareEnabled(Boolean leaderboardView1Title3CommunityActionsShareEnabled) {
        this.leaderboardView1Title3CommunityActionsShareEnabled = leaderboardView1Title3CommunityActionsShareEnabled;
    }

    public Boolean getLeaderboardView1Title3CommunityActionsTermsConditionsEnabled() {
        // The terms flag and the terms text are independent; the text can be set while the flag is
        // false or null.
        return internalGetBoolean(leaderboardView1Title3CommunityActionsTermsConditionsEnabled);
    }

    public void setLeaderboardView1Title3CommunityActionsTermsConditionsEnabled(Boolean leaderboardView1Title3CommunityActionsTermsConditionsEnabled) {
        this.leaderboardView1Title3CommunityActionsTermsConditionsEnabled = leaderboardView1Title3CommunityActionsTermsConditionsEnabled;
    }

    public String getLeaderboardView1Title3CommunityActionsTermsConditionsText() {
        return internalGetString(leaderboardView1Title3CommunityActionsTermsConditionsText);
    }

    public void setLeaderboardView1Title3CommunityActionsTermsConditionsText(String leaderboardView1Title3CommunityActionsTermsConditionsText) {
        this.leaderboardView1Title3CommunityActionsTermsConditionsText = leaderboardView1Title3CommunityActionsTermsConditionsText;
    }

    public Boolean getLeaderboardView1Title3DisplayRoundCover() {
        // Separate from the top-level displayRoundCover; setting one leaves the other as it was.
        return internalGetBoolean(leaderboardView1Title3DisplayRoundCover);
    }

    public void setLeaderboardView1Title3DisplayRoundCover(Boolean leaderboardView1Title3DisplayRoundCover) {
        this.leaderboardView1Title3DisplayRoundCover = leaderboardView1Title3DisplayRoundCover;
    }

    public AssetShortResponse getLeaderboardView1Title3DisplayRoundCoverAsset() {
        return internalGetCustomObj(leaderboardView1Title3DisplayRoundCoverAsset, AssetShortResponse.class);
    }

    public void setLeaderboardView1Title3DisplayRoundCoverAsset(AssetShortResponse leaderboardView1Title3DisplayRoundCoverAsset) {
        this.leaderboardView1Title3DisplayRoundCoverAsset = leaderboardView1Title3DisplayRoundCoverAsset;
    }

    public String getLeaderboardView1Title3DisplayRoundCoverType() {
        // Gets the same free-text treatment as displayRoundCoverType, but is a separate field.
        return internalGetString(leaderboardView1Title3DisplayRoundCoverType);
    }

    public void setLeaderboardView1Title3DisplayRoundCoverType(String leaderboardView1Title3DisplayRoundCoverType) {
        this.leaderboardView1Title3DisplayRoundCoverType = leaderboardView1Title3DisplayRoundCoverType;
    }

    public AssetShortResponse getLeaderboardView1ZeroStateAsset() {
        return internalGetCustomObj(leaderboardView1ZeroStateAsset, AssetShortResponse.class);
    }

    public void setLeaderboardView1ZeroStateAsset(AssetShortResponse leaderboardView1ZeroStateAsset) {
        this.leaderboardView1ZeroStateAsset = leaderboardView1ZeroStateAsset;
    }

    public String getLeaderboardViewTitle() {
        return internalGetString(leaderboardViewTitle);
    }

    public void setLeaderboardViewTitle(String leaderboardViewTitle) {
        this.leaderboardViewTitle = leaderboardViewTitle;
    }

    public String getPrizeTitle() {
        // Heading text stored apart from the prizes list; an empty or null list does not clear it.
        return internalGetString(prizeTitle);
    }

    public void setPrizeTitle(String prizeTitle) {
        this.prizeTitle = prizeTitle;
    }

    public String getPrizeTitleFontColor() {
        return AltazoManager.processColor(prizeTitleFontColor);
    }

    public void setPrizeTitleFontColor(String prizeTitleFontColor) {
        this.prizeTitleFontColor = prizeTitleFontColor;
    }

    public List<PrizeResponse> getPrizes() {
        // A null list, whether set directly or restored from a parcel that carried a null list, is
        // handed to internalGetList as null.
        return internalGetList(prizes);
    }

    public void setPrizes(List<PrizeResponse> prizes) {
        // Stores the caller's list object itself, so later additions through the caller's
        // reference also change this instance's equals, hashCode and parcel output.
        this.prizes = prizes;
    }

    public AssetResponse getRoundCoverAsset() {
        // Passes AssetResponse.class, matching this field's declared type rather than
        // AssetShortResponse.
        return internalGetCustomObj(roundCoverAsset, AssetResponse.class);
    }

    public void setRoundCoverAsset(AssetResponse roundCoverAsset) {
        this.roundCoverAsset = roundCoverAsset;
    }

    public AssetShortResponse getRoundHeaderIconLeftAsset() {
        // The left and right header icons are separate fields; either may be set alone.
        return internalGetCustomObj(roundHeaderIconLeftAsset, AssetShortResponse.class);
    }

    public void setRoundHeaderIconLeftAsset(AssetShortResponse roundHeaderIconLeftAsset) {
        this.roundHeaderIconLeftAsset = roundHeaderIconLeftAsset;
    }

    public AssetShortResponse getRoundHeaderIconRightAsset() {
        return internalGetCustomObj(roundHeaderIconRightAsset, AssetShortResponse.class);
    }

    public void setRoundHeaderIconRightAsset(AssetShortResponse roundHeaderIconRightAsset) {
        this.roundHeaderIconRightAsset = roundHeaderIconRightAsset;
    }

    public String getRoundHeaderTitle() {
        return internalGetString(roundHeaderTitle);
    }

    public void setRoundHeaderTitle(String roundHeaderTitle) {
        this.roundHeaderTitle = roundHeaderTitle;
    }

    public String getRoundHeaderTitleColor() {
        return AltazoManager.processColor(roundHeaderTitleColor);
    }

    public void setRoundHeaderTitleColor(String roundHeaderTitleColor) {
        this.roundHeaderTitleColor = roundHeaderTitleColor;
    }

    public Integer getRoundOrder() {
        // Passes 0 as the second argument to internalGetInteger, but the field itself stays null.
        // A stage with a null order and one with order 0 are therefore never equal, whatever both
        // getters return.
        return internalGetInteger(roundOrder, 0);
    }

    public void setRoundOrder(Integer roundOrder) {
        // Accepts any Integer, including negatives and null; no range check is made.
        this.roundOrder = roundOrder;
    }

    public String getRoundSubTitle() {
        return internalGetString(roundSubTitle);
    }

    public void setRoundSubTitle(String roundSubTitle) {
        this.roundSubTitle = roundSubTitle;
    }

    public String getRoundSubTitleColor() {
        return AltazoManager.processColor(roundSubTitleColor);
    }

    public void setRoundSubTitleColor(String roundSubTitleColor) {
        this.roundSubTitleColor = roundSubTitleColor;
    }

    public String getRoundTitle() {
        // roundTitle, roundSubTitle and roundHeaderTitle are three distinct strings; none is
        // derived from another here.
        return internalGetString(roundTitle);
    }

    public void setRoundTitle(String roundTitle) {
        this.roundTitle = roundTitle;
    }

    public AssetShortResponse getSponsorAsset() {
        // Top-level sponsor asset; the leaderboard sponsor assets are separate fields and are not
        // derived from this one.
        return internalGetCustomObj(sponsorAsset, AssetShortResponse.class);
    }

    public void setSponsorAsset(AssetShortResponse sponsorAsset) {
        this.sponsorAsset = sponsorAsset;
    }

    public AssetShortResponse getTieBreakerIcon() {
        return internalGetCustomObj(tieBreakerIcon, AssetShortResponse.class);
    }

    public void setTieBreakerIcon(AssetShortResponse tieBreakerIcon) {
        this.tieBreakerIcon = tieBreakerIcon;
    }

    public String getTieBreakerText() {
        // Passes a literal as internalGetString's second argument. Because equals, hashCode,
        // toString and the parcel use the raw field, an instance with a null tieBreakerText still
        // prints and compares as null, whatever this getter returns.
        return internalGetString(tieBreakerText, "Break the Tie!");
    }

    public void setTieBreakerText(String tieBreakerText) {
        this.tieBreakerText = tieBreakerText;
    }

    public String getTieBreakerTextColor() {
        // Two nested steps: internalGetString with the literal colour runs first, then
        // processColor receives its result, so the literal also passes through processColor. With
        // the nesting reversed, processColor would receive the raw, possibly null, field.
        return AltazoManager.processColor(internalGetString(tieBreakerTextColor, "#FFFFFF"));
    }

    public void setTieBreakerTextColor(String tieBreakerTextColor) {
        this.tieBreakerTextColor = tieBreakerTextColor;
    }

    public String getTimerBoxColor() {
        return AltazoManager.processColor(timerBoxColor);
    }

    public void setTimerBoxColor(String timerBoxColor) {
        this.timerBoxColor = timerBoxColor;
    }

    public String getTimerFontColor() {
        return AltazoManager.processColor(timerFontColor);
    }

    public void setTimerFontColor(String timerFontColor) {
        this.timerFontColor = timerFontColor;
    }

    public String getWidgetBackgroundColor1() {
        return AltazoManager.processColor(widgetBackgroundColor1);
    }

    public void setWidgetBackgroundColor1(String widgetBackgroundColor1) {
        this.widgetBackgroundColor1 = widgetBackgroundColor1;
    }

    public String getWidgetBackgroundColor2() {
        return AltazoManager.processColor(widgetBackgroundColor2);
    }

    public void setWidgetBackgroundColor2(String widgetBackgroundColor2) {
        this.widgetBackgroundColor2 = widgetBackgroundColor2;
    }

    // Uses "<groupTitle> <levelNumber>" when a group title is set, otherwise the level's own name.
    public String processGroupName(GameLevelResponse league) {
        // The local variable shadows the field and holds the getter's result, not the raw string.
        // league must not be null, and its getLevelNumber() must return a non-null object, because
        // toString() is called on it in the title branch.
        String groupTitle = getGroupTitle();
        // Example: a title of Group and a level number of 3 give "Group 3", while a null or empty
        // title returns league.getName() as it is. TextUtils.isEmpty tests only for null or zero
        // length, so any non-empty string the getter returns, even whitespace, takes the title
        // branch.
        return !TextUtils.isEmpty(groupTitle) ? groupTitle + " " + league.getLevelNumber().toString() : league.getName();
    }

    @Override
    public String toString() {
        // Prints the raw fields, strings in single quotes and objects through their own toString,
        // then appends super.toString() after "} ". A null string prints as 'null' in quotes,
        // which looks the same as the literal text null.
        return "TournamentStageResponse{" +
                "CTABtnColor='" + CTABtnColor + '\'' +
                ", CTABtnText='" + CTABtnText + '\'' +
                ", CTABtnTextColor='" + CTABtnTextColor + '\'' +
                ", communityActionsCommentEnabled=" + communityActionsCommentEnabled +
                ", communityActionsCommentPreviewEnabled=" + communityActionsCommentPreviewEnabled +
                ", communityActionsCommentPreviewFontColor='" + communityActionsCommentPreviewFontColor + '\'' +
                ", communityActionsEnabled=" + communityActionsEnabled +
                ", communityActionsLikeEnabled=" + communityActionsLikeEnabled +
                ", communityActionsLikesReceivedEnabled=" + communityActionsLikesReceivedEnabled +
                ", communityActionsLikesReceivedFontColor='" + communityActionsLikesReceivedFontColor + '\'' +
                ", communityActionsShareEnabled=" + communityActionsShareEnabled +
                ", displayRoundCover=" + displayRoundCover +
                ", displayRoundCoverAsset=" + displayRoundCoverAsset +
                ", displayRoundCoverAudioStart=" + displayRoundCoverAudioStart +
                ", displayRoundCoverControlsVisible=" + displayRoundCoverControlsVisible +
                ", displayRoundCoverRepeat=" + displayRoundCoverRepeat +
                ", displayRoundCoverType='" + displayRoundCoverType + '\'' +
                ", displayRoundVideoId='" + displayRoundVideoId + '\'' +
                ", groupTitle='" + groupTitle + '\'' +
                ", key='" + key + '\'' +
                ", leaderboardView1='" + leaderboardView1 + '\'' +
                ", leaderboardView1BackgroundColor='" + leaderboardView1BackgroundColor + '\'' +
                ", leaderboardView1FontColor='" + leaderboardView1FontColor + '\'' +
                ", leaderboardView1SegmentedControllerTitle1='" + leaderboardView1SegmentedControllerTitle1 + '\'' +
                ", leaderboardView1SegmentedControllerTitle2='" + leaderboardView1SegmentedControllerTitle2 + '\'' +
                ", leaderboardView1SegmentedControllerTitle3='" + leaderboardView1SegmentedControllerTitle3 + '\'' +
                ", leaderboardView1SponsorAsset=" + leaderboardView1SponsorAsset +
                ", leaderboardView1Title1WidgetBackgroundColor1='" + leaderboardView1Title1WidgetBackgroundColor1 + '\'' +
                ", leaderboardView1Title1WidgetBackgroundColor2='" + leaderboardView1Title1WidgetBackgroundColor2 + '\'' +
                ", leaderboardView1Title1WidgetHeaderTitleColor='" + leaderboardView1Title1WidgetHeaderTitleColor + '\'' +
                ", leaderboardView1Title1WidgetPodiumAsset=" + leaderboardView1Title1WidgetPodiumAsset +
                ", leaderboardView1Title1WidgetSponsorAsset=" + leaderboardView1Title1WidgetSponsorAsset +
                ", leaderboardView1Title2GroupsDetailBackgroundColor1='" + leaderboardView1Title2GroupsDetailBackgroundColor1 + '\'' +
                ", leaderboardView1Title2GroupsDetailBackgroundColor2='" + leaderboardView1Title2GroupsDetailBackgroundColor2 + '\'' +
                ", leaderboardView1Title2GroupsDetailHeaderTitleColor='" + leaderboardView1Title2GroupsDetailHeaderTitleColor + '\'' +
                ", leaderboardView1Title2GroupsDetailPodiumAsset=" + leaderboardView1Title2GroupsDetailPodiumAsset +
                ", leaderboardView1Title2GroupsDetailRankingNonSelfRowColor='" + leaderboardView1Title2GroupsDetailRankingNonSelfRowColor + '\'' +
                ", leaderboardView1Title2GroupsDetailRankingSelfRowColor='" + leaderboardView1Title2GroupsDetailRankingSelfRowColor + '\'' +
                ", leaderboardView1Title2GroupsDetailRankingVotesFontColor='" + leaderboardView1Title2GroupsDetailRankingVotesFontColor + '\'' +
                ", leaderboardView1Title2GroupsDetailSponsorAsset=" + leaderboardView1Title2GroupsDetailSponsorAsset +
                ", leaderboardView1Title2GroupsWidgetBackgroundColor1='" + leaderboardView1Title2GroupsWidgetBackgroundColor1 + '\'' +
                ", leaderboardView1Title2GroupsWidgetBackgroundColor2='" + leaderboardView1Title2GroupsWidgetBackgroundColor2 + '\'' +
                ", leaderboardView1Title2GroupsWidgetHeaderTitleColor='" + leaderboardView1Title2GroupsWidgetHeaderTitleColor + '\'' +
                ", leaderboardView1Title2GroupsWidgetPodiumAsset=" + leaderboardView1Title2GroupsWidgetPodiumAsset +
                ", leaderboardView1Title2GroupsWidgetSponsorAsset=" + leaderboardView1Title2GroupsWidgetSponsorAsset +
                ", leaderboardView1Title2WidgetBackgroundColor1='" + leaderboardView1Title2WidgetBackgroundColor1 + '\'' +
                ", leaderboardView1Title2WidgetBackgroundColor2='" + leaderboardView1Title2WidgetBackgroundColor2 + '\'' +
                ", leaderboardView1Title2WidgetHeaderTitleColor='" + leaderboardView1Title2WidgetHeaderTitleColor + '\'' +
                ", leaderboardView1Title2WidgetPodiumAsset=" + leaderboardView1Title2WidgetPodiumAsset +
                ", leaderboardView1Title2WidgetSponsorAsset=" + leaderboardView1Title2WidgetSponsorAsset +
                ", leaderboardView1Title3CommunityActionsCTABtnColor='" + leaderboardView1Title3CommunityActionsCTABtnColor + '\'' +
                ", leaderboardView1Title3CommunityActionsCTABtnEnabled=" + leaderboardView1Title3CommunityActionsCTABtnEnabled +
                ", leaderboardView1Title3CommunityActionsCTABtnText='" + leaderboardView1Title3CommunityActionsCTABtnText + '\'' +
                ", leaderboardView1Title3CommunityActionsCTABtnTextColor='" + leaderboardView1Title3CommunityActionsCTABtnTextColor + '\'' +
                ", leaderboardView1Title3CommunityActionsCommentEnabled=" + leaderboardView1Title3CommunityActionsCommentEnabled +
                ", leaderboardView1Title3CommunityActionsEnabled=" + leaderboardView1Title3CommunityActionsEnabled +
                ", leaderboardView1Title3CommunityActionsLikeEnabled=" + leaderboardView1Title3CommunityActionsLikeEnabled +
                ", leaderboardView1Title3CommunityActionsLikesReceivedEnabled=" + leaderboardView1Title3CommunityActionsLikesReceivedEnabled +
                ", leaderboardView1Title3CommunityActionsLikesReceivedFontColor='" + leaderboardView1Title3CommunityActionsLikesReceivedFontColor + '\'' +
                ", leaderboardView1Title3CommunityActionsShareEnabled=" + leaderboardView1Title3CommunityActionsShareEnabled +
                ", leaderboardView1Title3CommunityActionsTermsConditionsEnabled=" + leaderboardView1Title3CommunityActionsTermsConditionsEnabled +
                ", leaderboardView1Title3CommunityActionsTermsConditionsText='" + leaderboardView1Title3CommunityActionsTermsConditionsText + '\'' +
                ", leaderboardView1Title3DisplayRoundCover=" + leaderboardView1Title3DisplayRoundCover +
                ", leaderboardView1Title3DisplayRoundCoverAsset=" + leaderboardView1Title3DisplayRoundCoverAsset +
                ", leaderboardView1Title3DisplayRoundCoverType='" + leaderboardView1Title3DisplayRoundCoverType + '\'' +
                ", leaderboardView1ZeroStateAsset=" + leaderboardView1ZeroStateAsset +
                ", leaderboardViewTitle='" + leaderboardViewTitle + '\'' +
                ", prizeTitle='" + prizeTitle + '\'' +
                ", prizeTitleFontColor='" + prizeTitleFontColor + '\'' +
                ", prizes=" + prizes +
                ", roundCoverAsset=" + roundCoverAsset +
                ", roundHeaderIconLeftAsset=" + roundHeaderIconLeftAsset +
                ", roundHeaderIconRightAsset=" + roundHeaderIconRightAsset +
                ", roundHeaderTitle='" + roundHeaderTitle + '\'' +
                ", roundHeaderTitleColor='" + roundHeaderTitleColor + '\'' +
                ", roundOrder=" + roundOrder +
                ", roundSubTitle='" + roundSubTitle + '\'' +
                ", roundSubTitleColor='" + roundSubTitleColor + '\'' +
                ", roundTitle='" + roundTitle + '\'' +
                ", sponsorAsset=" + sponsorAsset +
                ", tieBreakerIcon=" + tieBreakerIcon +
                ", tieBreakerText='" + tieBreakerText + '\'' +
                ", tieBreakerTextColor='" + tieBreakerTextColor + '\'' +
                ", timerBoxColor='" + timerBoxColor + '\'' +
                ", timerFontColor='" + timerFontColor + '\'' +
                ", widgetBackgroundColor1='" + widgetBackgroundColor1 + '\'' +
                ", widgetBackgroundColor2='" + widgetBackgroundColor2 + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-cut first. The getClass comparison is used rather than instanceof, so a
        // subclass instance never equals a plain TournamentStageResponse even with identical
        // fields, which keeps equals symmetric across the hierarchy.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base-class state is compared before any field here; a difference there ends the check.
        if (!super.equals(o)) return false;

        // The cast cannot fail once the class check above has passed.
        TournamentStageResponse that = (TournamentStageResponse) o;

        // Each line uses the same null-aware test: a non-null field decides through its own
        // equals, and a null field matches only a null field. Example: null against "x" returns
        // false, and null against null moves on to the next field.
        if (CTABtnColor != null ? !CTABtnColor.equals(that.CTABtnColor) : that.CTABtnColor != null) return false;
        if (CTABtnText != null ? !CTABtnText.equals(that.CTABtnText) : that.CTABtnText != null) return false;
        if (CTABtnTextColor != null ? !CTABtnTextColor.equals(that.CTABtnTextColor) : that.CTABtnTextColor != null)
            return false;
        if (communityActionsCommentEnabled != null ? !communityActionsCommentEnabled.equals(that.communityActionsCommentEnabled) : that.communityActionsCommentEnabled != null)
            return false;
        if (communityActionsCommentPreviewEnabled != null ? !communityActionsCommentPreviewEnabled.equals(that.communityActionsCommentPreviewEnabled) : that.communityActionsCommentPreviewEnabled != null)
            return false;
        if (communityActionsCommentPreviewFontColor != null ? !communityActionsCommentPreviewFontColor.equals(that.communityActionsCommentPreviewFontColor) : that.communityActionsCommentPreviewFontColor != null)
            return false;
        if (communityActionsEnabled != null ? !communityActionsEnabled.equals(that.communityActionsEnabled) : that.communityActionsEnabled != null)
            return false;
        if (communityActionsLikeEnabled != null ? !communityActionsLikeEnabled.equals(that.communityActionsLikeEnabled) : that.communityActionsLikeEnabled != null)
            return false;
        if (communityActionsLikesReceivedEnabled != null ? !communityActionsLikesReceivedEnabled.equals(that.communityActionsLikesReceivedEnabled) : that.communityActionsLikesReceivedEnabled != null)
            return false;
        if (communityActionsLikesReceivedFontColor != null ? !communityActionsLikesReceivedFontColor.equals(that.communityActionsLikesReceivedFontColor) : that.communityActionsLikesReceivedFontColor != null)
            return false;
        if (communityActionsShareEnabled != null ? !communityActionsShareEnabled.equals(that.communityActionsShareEnabled) : that.communityActionsShareEnabled != null)
            return false;
        if (displayRoundCover != null ? !displayRoundCover.equals(that.displayRoundCover) : that.displayRoundCover != null)
            return false;
        // Asset fields are compared through their own classes' equals, so what counts as the same
        // asset is defined by AssetShortResponse and AssetResponse.
        if (displayRoundCoverAsset != null ? !displayRoundCoverAsset.equals(that.displayRoundCoverAsset) : that.displayRoundCoverAsset != null)
            return false;
        if (displayRoundCoverAudioStart != null ? !displayRoundCoverAudioStart.equals(that.displayRoundCoverAudioStart) : that.displayRoundCoverAudioStart != null)
            return false;
        if (displayRoundCoverControlsVisible != null ? !displayRoundCoverControlsVisible.equals(that.displayRoundCoverControlsVisible) : that.displayRoundCoverControlsVisible != null)
            return false;
        if (displayRoundCoverRepeat != null ? !displayRoundCoverRepeat.equals(that.displayRoundCoverRepeat) : that.displayRoundCoverRepeat != null)
            return false;
        if (displayRoundCoverType != null ? !displayRoundCoverType.equals(that.displayRoundCoverType) : that.displayRoundCoverType != null)
            return false;
        if (displayRoundVideoId != null ? !displayRoundVideoId.equals(that.displayRoundVideoId) : that.displayRoundVideoId != null)
            return false;
        if (groupTitle != null ? !groupTitle.equals(that.groupTitle) : that.groupTitle != null) return false;
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        if (leaderboardView1 != null ? !leaderboardView1.equals(that.leaderboardView1) : that.leaderboardView1 != null)
            return false;
        if (leaderboardView1BackgroundColor != null ? !leaderboardView1BackgroundColor.equals(that.leaderboardView1BackgroundColor) : that.leaderboardView1BackgroundColor != null)
            return false;
        if (leaderboardView1FontColor != null ? !leaderboardView1FontColor.equals(that.leaderboardView1FontColor) : that.leaderboardView1FontColor != null)
            return false;
        if (leaderboardView1SegmentedControllerTitle1 != null ? !leaderboardView1SegmentedControllerTitle1.equals(that.leaderboardView1SegmentedControllerTitle1) : that.leaderboardView1SegmentedControllerTitle1 != null)
            return false;
        if (leaderboardView1SegmentedControllerTitle2 != null ? !leaderboardView1SegmentedControllerTitle2.equals(that.leaderboardView1SegmentedControllerTitle2) : that.leaderboardView1SegmentedControllerTitle2 != null)
            return false;
        if (leaderboardView1SegmentedControllerTitle3 != null ? !leaderboardView1SegmentedControllerTitle3.equals(that.leaderboardView1SegmentedControllerTitle3) : that.leaderboardView1SegmentedControllerTitle3 != null)
            return false;
        if (leaderboardView1SponsorAsset != null ? !leaderboardView1SponsorAsset.equals(that.leaderboardView1SponsorAsset) : that.leaderboardView1SponsorAsset != null)
            return false;
        if (leaderboardView1Title1WidgetBackgroundColor1 != null ? !leaderboardView1Title1WidgetBackgroundColor1.equals(that.leaderboardView1Title1WidgetBackgroundColor1) : that.leaderboardView1Title1WidgetBackgroundColor1 != null)
            return false;
        if (leaderboardView1Title1WidgetBackgroundColor2 != null ? !leaderboardView1Title1WidgetBackgroundColor2.equals(that.leaderboardView1Title1WidgetBackgroundColor2) : that.leaderboardView1Title1WidgetBackgroundColor2 != null)
            return false;
        if (leaderboardView1Title1WidgetHeaderTitleColor != null ? !leaderboardView1Title1WidgetHeaderTitleColor.equals(that.leaderboardView1Title1WidgetHeaderTitleColor) : that.leaderboardView1Title1WidgetHeaderTitleColor != null)
            return false;
        if (leaderboardView1Title1WidgetPodiumAsset != null ? !leaderboardView1Title1WidgetPodiumAsset.equals(that.leaderboardView1Title1WidgetPodiumAsset) : that.leaderboardView1Title1WidgetPodiumAsset != null)
            return false;
        if (leaderboardView1Title1WidgetSponsorAsset != null ? !leaderboardView1Title1WidgetSponsorAsset.equals(that.leaderboardView1Title1WidgetSponsorAsset) : that.leaderboardView1Title1WidgetSponsorAsset != null)
            return false;
        if (leaderboardView1Title2GroupsDetailBackgroundColor1 != null ? !leaderboardView1Title2GroupsDetailBackgroundColor1.equals(that.leaderboardView1Title2GroupsDetailBackgroundColor1) : that.leaderboardView1Title2GroupsDetailBackgroundColor1 != null)
            return false;
        if (leaderboardView1Title2GroupsDetailBackgroundColor2 != null ? !leaderboardView1Title2GroupsDetailBackgroundColor2.equals(that.leaderboardView1Title2GroupsDetailBackgroundColor2) : that.leaderboardView1Title2GroupsDetailBackgroundColor2 != null)
            return false;
        if (leaderboardView1Title2GroupsDetailHeaderTitleColor != null ? !leaderboardView1Title2GroupsDetailHeaderTitleColor.equals(that.leaderboardView1Title2GroupsDetailHeaderTitleColor) : that.leaderboardView1Title2GroupsDetailHeaderTitleColor != null)
            return false;
        if (leaderboardView1Title2GroupsDetailPodiumAsset != null ? !leaderboardView1Title2GroupsDetailPodiumAsset.equals(that.leaderboardView1Title2GroupsDetailPodiumAsset) : that.leaderboardView1Title2GroupsDetailPodiumAsset != null)
            return false;
        if (leaderboardView1Title2GroupsDetailRankingNonSelfRowColor != null ? !leaderboardView1Title2GroupsDetailRankingNonSelfRowColor.equals(that.leaderboardView1Title2GroupsDetailRankingNonSelfRowColor) : that.leaderboardView1Title2GroupsDetailRankingNonSelfRowColor != null)
            return false;
        if (leaderboardView1Title2GroupsDetailRankingSelfRowColor != null ? !leaderboardView1Title2GroupsDetailRankingSelfRowColor.equals(that.leaderboardView1Title2GroupsDetailRankingSelfRowColor) : that.leaderboardView1Title2GroupsDetailRankingSelfRowColor != null)
            return false;
        if (leaderboardView1Title2GroupsDetailRankingVotesFontColor != null ? !leaderboardView1Title2GroupsDetailRankingVotesFontColor.equals(that.leaderboardView1Title2GroupsDetailRankingVotesFontColor) : that.leaderboardView1Title2GroupsDetailRankingVotesFontColor != null)
            return false;
        if (leaderboardView1Title2GroupsDetailSponsorAsset != null ? !leaderboardView1Title2GroupsDetailSponsorAsset.equals(that.leaderboardView1Title2GroupsDetailSponsorAsset) : that.leaderboardView1Title2GroupsDetailSponsorAsset != null)
            return false;
        if (leaderboardView1Title2GroupsWidgetBackgroundColor1 != null ? !leaderboardView1Title2GroupsWidgetBackgroundColor1.equals(that.leaderboardView1Title2GroupsWidgetBackgroundColor1) : that.leaderboardView1Title2GroupsWidgetBackgroundColor1 != null)
            return false;
        if (leaderboardView1Title2GroupsWidgetBackgroundColor2 != null ? !leaderboardView1Title2GroupsWidgetBackgroundColor2.equals(that.leaderboardView1Title2GroupsWidgetBackgroundColor2) : that.leaderboardView1Title2GroupsWidgetBackgroundColor2 != null)
            return false;
        if (leaderboardView1Title2GroupsWidgetHeaderTitleColor != null ? !leaderboardView1Title2GroupsWidgetHeaderTitleColor.equals(that.leaderboardView1Title2GroupsWidgetHeaderTitleColor) : that.leaderboardView1Title2GroupsWidgetHeaderTitleColor != null)
            return false;
        if (leaderboardView1Title2GroupsWidgetPodiumAsset != null ? !leaderboardView1Title2GroupsWidgetPodiumAsset.equals(that.leaderboardView1Title2GroupsWidgetPodiumAsset) : that.leaderboardView1Title2GroupsWidgetPodiumAsset != null)
            return false;
        if (leaderboardView1Title2GroupsWidgetSponsorAsset != null ? !leaderboardView1Title2GroupsWidgetSponsorAsset.equals(that.leaderboardView1Title2GroupsWidgetSponsorAsset) : that.leaderboardView1Title2GroupsWidgetSponsorAsset != null)
            return false;
        if (leaderboardView1Title2WidgetBackgroundColor1 != null ? !leaderboardView1Title2WidgetBackgroundColor1.equals(that.leaderboardView1Title2WidgetBackgroundColor1) : that.leaderboardView1Title2WidgetBackgroundColor1 != null)
            return false;
        if (leaderboardView1Title2WidgetBackgroundColor2 != null ? !leaderboardView1Title2WidgetBackgroundColor2.equals(that.leaderboardView1Title2WidgetBackgroundColor2) : that.leaderboardView1Title2WidgetBackgroundColor2 != null)
            return false;
        if (leaderboardView1Title2WidgetHeaderTitleColor != null ? !leaderboardView1Title2WidgetHeaderTitleColor.equals(that.leaderboardView1Title2WidgetHeaderTitleColor) : that.leaderboardView1Title2WidgetHeaderTitleColor != null)
            return false;
        if (leaderboardView1Title2WidgetPodiumAsset != null ? !leaderboardView1Title2WidgetPodiumAsset.equals(that.leaderboardView1Title2WidgetPodiumAsset) : that.leaderboardView1Title2WidgetPodiumAsset != null)
            return false;
        if (leaderboardView1Title2WidgetSponsorAsset != null ? !leaderboardView1Title2WidgetSponsorAsset.equals(that.leaderboardView1Title2WidgetSponsorAsset) : that.leaderboardView1Title2WidgetSponsorAsset != null)
            return false;
        if (leaderboardView1Title3CommunityActionsCTABtnColor != null ? !leaderboardView1Title3CommunityActionsCTABtnColor.equals(that.leaderboardView1Title3CommunityActionsCTABtnColor) : that.leaderboardView1Title3CommunityActionsCTABtnColor != null)
            return false;
        if (leaderboardView1Title3CommunityActionsCTABtnEnabled != null ? !leaderboardView1Title3CommunityActionsCTABtnEnabled.equals(that.leaderboardView1Title3CommunityActionsCTABtnEnabled) : that.leaderboardView1Title3CommunityActionsCTABtnEnabled != null)
            return false;
        if (leaderboardView1Title3CommunityActionsCTABtnText != null ? !leaderboardView1Title3CommunityActionsCTABtnText.equals(that.leaderboardView1Title3CommunityActionsCTABtnText) : that.leaderboardView1Title3CommunityActionsCTABtnText != null)
            return false;
        if (leaderboardView1Title3CommunityActionsCTABtnTextColor != null ? !leaderboardView1Title3CommunityActionsCTABtnTextColor.equals(that.leaderboardView1Title3CommunityActionsCTABtnTextColor) : that.leaderboardView1Title3CommunityActionsCTABtnTextColor != null)
            return false;
        if (leaderboardView1Title3CommunityActionsCommentEnabled != null ? !leaderboardView1Title3CommunityActionsCommentEnabled.equals(that.leaderboardView1Title3CommunityActionsCommentEnabled) : that.leaderboardView1Title3CommunityActionsCommentEnabled != null)
            return false;
        if (leaderboardView1Title3CommunityActionsEnabled != null ? !leaderboardView1Title3CommunityActionsEnabled.equals(that.leaderboardView1Title3CommunityActionsEnabled) : that.leaderboardView1Title3CommunityActionsEnabled != null)
            return false;
        if (leaderboardView1Title3CommunityActionsLikeEnabled != null ? !leaderboardView1Title3CommunityActionsLikeEnabled.equals(that.leaderboardView1Title3CommunityActionsLikeEnabled) : that.leaderboardView1Title3CommunityActionsLikeEnabled != null)
            return false;
        if (leaderboardView1Title3CommunityActionsLikesReceivedEnabled != null ? !leaderboardView1Title3CommunityActionsLikesReceivedEnabled.equals(that.leaderboardView1Title3CommunityActionsLikesReceivedEnabled) : that.leaderboardView1Title3CommunityActionsLikesReceivedEnabled != null)
            return false;
        if (leaderboardView1Title3CommunityActionsLikesReceivedFontColor != null ? !leaderboardView1Title3CommunityActionsLikesReceivedFontColor.equals(that.leaderboardView1Title3CommunityActionsLikesReceivedFontColor) : that.leaderboardView1Title3CommunityActionsLikesReceivedFontColor != null)
            return false;
        if (leaderboardView1Title3CommunityActionsShareEnabled != null ? !leaderboardView1Title3CommunityActionsShareEnabled.equals(that.leaderboardView1Title3CommunityActionsShareEnabled) : that.leaderboardView1Title3CommunityActionsShareEnabled != null)
            return false;
        if (leaderboardView1Title3CommunityActionsTermsConditionsEnabled != null ? !leaderboardView1Title3CommunityActionsTermsConditionsEnabled.equals(that.leaderboardView1Title3CommunityActionsTermsConditionsEnabled) : that.leaderboardView1Title3CommunityActionsTermsConditionsEnabled != null)
            return false;
        if (leaderboardView1Title3CommunityActionsTermsConditionsText != null ? !leaderboardView1Title3CommunityActionsTermsConditionsText.equals(that.leaderboardView1Title3CommunityActionsTermsConditionsText) : that.leaderboardView1Title3CommunityActionsTermsConditionsText != null)
            return false;
        if (leaderboardView1Title3DisplayRoundCover != null ? !leaderboardView1Title3DisplayRoundCover.equals(that.leaderboardView1Title3DisplayRoundCover) : that.leaderboardView1Title3DisplayRoundCover != null)
            return false;
        if (leaderboardView1Title3DisplayRoundCoverAsset != null ? !leaderboardView1Title3DisplayRoundCoverAsset.equals(that.leaderboardView1Title3DisplayRoundCoverAsset) : that.leaderboardView1Title3DisplayRoundCoverAsset != null)
            return false;
        if (leaderboardView1Title3DisplayRoundCoverType != null ? !leaderboardView1Title3DisplayRoundCoverType.equals(that.leaderboardView1Title3DisplayRoundCoverType) : that.leaderboardView1Title3DisplayRoundCoverType != null)
            return false;
        if (leaderboardView1ZeroStateAsset != null ? !leaderboardView1ZeroStateAsset.equals(that.leaderboardView1ZeroStateAsset) : that.leaderboardView1ZeroStateAsset != null)
            return false;
        if (leaderboardViewTitle != null ? !leaderboardViewTitle.equals(that.leaderboardViewTitle) : that.leaderboardViewTitle != null)
            return false;
        if (prizeTitle != null ? !prizeTitle.equals(that.prizeTitle) : that.prizeTitle != null) return false;
        if (prizeTitleFontColor != null ? !prizeTitleFontColor.equals(that.prizeTitleFontColor) : that.prizeTitleFontColor != null)
            return false;
        // List.equals compares size and then elements pairwise in order, so the same prizes in
        // another order make two stages unequal.
        if (prizes != null ? !prizes.equals(that.prizes) : that.prizes != null) return false;
        if (roundCoverAsset != null ? !roundCoverAsset.equals(that.roundCoverAsset) : that.roundCoverAsset != null)
            return false;
        if (roundHeaderIconLeftAsset != null ? !roundHeaderIconLeftAsset.equals(that.roundHeaderIconLeftAsset) : that.roundHeaderIconLeftAsset != null)
            return false;
        if (roundHeaderIconRightAsset != null ? !roundHeaderIconRightAsset.equals(that.roundHeaderIconRightAsset) : that.roundHeaderIconRightAsset != null)
            return false;
        if (roundHeaderTitle != null ? !roundHeaderTitle.equals(that.roundHeaderTitle) : that.roundHeaderTitle != null)
            return false;
        if (roundHeaderTitleColor != null ? !roundHeaderTitleColor.equals(that.roundHeaderTitleColor) : that.roundHeaderTitleColor != null)
            return false;
        if (roundOrder != null ? !roundOrder.equals(that.roundOrder) : that.roundOrder != null) return false;
        if (roundSubTitle != null ? !roundSubTitle.equals(that.roundSubTitle) : that.roundSubTitle != null)
            return false;
        if (roundSubTitleColor != null ? !roundSubTitleColor.equals(that.roundSubTitleColor) : that.roundSubTitleColor != null)
            return false;
        if (roundTitle != null ? !roundTitle.equals(that.roundTitle) : that.roundTitle != null) return false;
        if (sponsorAsset != null ? !sponsorAsset.equals(that.sponsorAsset) : that.sponsorAsset != null)
            return false;
        if (tieBreakerIcon != null ? !tieBreakerIcon.equals(that.tieBreakerIcon) : that.tieBreakerIcon != null)
            return false;
        if (tieBreakerText != null ? !tieBreakerText.equals(that.tieBreakerText) : that.tieBreakerText != null)
            return false;
        if (tieBreakerTextColor != null ? !tieBreakerTextColor.equals(that.tieBreakerTextColor) : that.tieBreakerTextColor != null)
            return false;
        if (timerBoxColor != null ? !timerBoxColor.equals(that.timerBoxColor) : that.timerBoxColor != null)
            return false;
        if (timerFontColor != null ? !timerFontColor.equals(that.timerFontColor) : that.timerFontColor != null)
            return false;
        if (widgetBackgroundColor1 != null ? !widgetBackgroundColor1.equals(that.widgetBackgroundColor1) : that.widgetBackgroundColor1 != null)
            return false;
        // Field order here follows declaration order; it only decides which mismatch ends the
        // method first, not the outcome.
        return widgetBackgroundColor2 != null ? widgetBackgroundColor2.equals(that.widgetBackgroundColor2) : that.widgetBackgroundColor2 == null;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, matching super(in) at the start of the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(CTABtnColor);
        dest.writeString(CTABtnText);
        dest.writeString(CTABtnTextColor);
        // writeValue stores a type tag with each Boolean, and a null tag when the flag is unset,
        // which is how the reader tells null from false.
        dest.writeValue(communityActionsCommentEnabled);
        dest.writeValue(communityActionsCommentPreviewEnabled);
        dest.writeString(communityActionsCommentPreviewFontColor);
        dest.writeValue(communityActionsEnabled);
        dest.writeValue(communityActionsLikeEnabled);
        dest.writeValue(communityActionsLikesReceivedEnabled);
        dest.writeString(communityActionsLikesReceivedFontColor);
        dest.writeValue(communityActionsShareEnabled);
        dest.writeValue(displayRoundCover);
        // writeParcelable writes a null marker for a null asset; otherwise it writes the class
        // name followed by the asset's own writeToParcel output, passing the same flags down.
        dest.writeParcelable(displayRoundCoverAsset, flags);
        dest.writeValue(displayRoundCoverAudioStart);
        dest.writeValue(displayRoundCoverControlsVisible);
        dest.writeValue(displayRoundCoverRepeat);
        dest.writeString(displayRoundCoverType);
        dest.writeString(displayRoundVideoId);
        dest.writeString(groupTitle);
        dest.writeString(key);
        dest.writeString(leaderboardView1);
        dest.writeString(leaderboardView1BackgroundColor);
        dest.writeString(leaderboardView1FontColor);
        dest.writeString(leaderboardView1SegmentedControllerTitle1);
        dest.writeString(leaderboardView1SegmentedControllerTitle2);
        dest.writeString(leaderboardView1SegmentedControllerTitle3);
        dest.writeParcelable(leaderboardView1SponsorAsset, flags);
        dest.writeString(leaderboardView1Title1WidgetBackgroundColor1);
        dest.writeString(leaderboardView1Title1WidgetBackgroundColor2);
        dest.writeString(leaderboardView1Title1WidgetHeaderTitleColor);
        dest.writeParcelable(leaderboardView1Title1WidgetPodiumAsset, flags);
        dest.writeParcelable(leaderboardView1Title1WidgetSponsorAsset, flags);
        dest.writeString(leaderboardView1Title2GroupsDetailBackgroundColor1);
        dest.writeString(leaderboardView1Title2GroupsDetailBackgroundColor2);
        dest.writeString(leaderboardView1Title2GroupsDetailHeaderTitleColor);
        dest.writeParcelable(leaderboardView1Title2GroupsDetailPodiumAsset, flags);
        dest.writeString(leaderboardView1Title2GroupsDetailRankingNonSelfRowColor);
        dest.writeString(leaderboardView1Title2GroupsDetailRankingSelfRowColor);
        dest.writeString(leaderboardView1Title2GroupsDetailRankingVotesFontColor);
        dest.writeParcelable(leaderboardView1Title2GroupsDetailSponsorAsset, flags);
        dest.writeString(leaderboardView1Title2GroupsWidgetBackgroundColor1);
        dest.writeString(leaderboardView1Title2GroupsWidgetBackgroundColor2);
        dest.writeString(leaderboardView1Title2GroupsWidgetHeaderTitleColor);
        dest.writeParcelable(leaderboardView1Title2GroupsWidgetPodiumAsset, flags);
        dest.writeParcelable(leaderboardView1Title2GroupsWidgetSponsorAsset, flags);
        dest.writeString(leaderboardView1Title2WidgetBackgroundColor1);
        dest.writeString(leaderboardView1Title2WidgetBackgroundColor2);
        dest.writeString(leaderboardView1Title2WidgetHeaderTitleColor);
        dest.writeParcelable(leaderboardView1Title2WidgetPodiumAsset, flags);
        dest.writeParcelable(leaderboardView1Title2WidgetSponsorAsset, flags);
        dest.writeString(leaderboardView1Title3CommunityActionsCTABtnColor);
        dest.writeValue(leaderboardView1Title3CommunityActionsCTABtnEnabled);
        dest.writeString(leaderboardView1Title3CommunityActionsCTABtnText);
        dest.writeString(leaderboardView1Title3CommunityActionsCTABtnTextColor);
        dest.writeValue(leaderboardView1Title3CommunityActionsCommentEnabled);
        dest.writeValue(leaderboardView1Title3CommunityActionsEnabled);
        dest.writeValue(leaderboardView1Title3CommunityActionsLikeEnabled);
        dest.writeValue(leaderboardView1Title3CommunityActionsLikesReceivedEnabled);
        dest.writeString(leaderboardView1Title3CommunityActionsLikesReceivedFontColor);
        dest.writeValue(leaderboardView1Title3CommunityActionsShareEnabled);
        dest.writeValue(leaderboardView1Title3CommunityActionsTermsConditionsEnabled);
        dest.writeString(leaderboardView1Title3CommunityActionsTermsConditionsText);
        dest.writeValue(leaderboardView1Title3DisplayRoundCover);
        dest.writeParcelable(leaderboardView1Title3DisplayRoundCoverAsset, flags);
        dest.writeString(leaderboardView1Title3DisplayRoundCoverType);
        dest.writeParcelable(leaderboardView1ZeroStateAsset, flags);
        dest.writeString(leaderboardViewTitle);
        dest.writeString(prizeTitle);
        dest.writeString(prizeTitleFontColor);
        // writeTypedList writes -1 for a null list, otherwise the size and then each element
        // behind a presence marker. It does not record the element class, which is why the reader
        // names PrizeResponse.CREATOR explicitly.
        dest.writeTypedList(prizes);
        // The AssetResponse field goes through the same writeParcelable path as the short assets;
        // only its reader side names a different class loader.
        dest.writeParcelable(roundCoverAsset, flags);
        dest.writeParcelable(roundHeaderIconLeftAsset, flags);
        dest.writeParcelable(roundHeaderIconRightAsset, flags);
        dest.writeString(roundHeaderTitle);
        dest.writeString(roundHeaderTitleColor);
        // Written through writeValue like the flags, with an Integer tag instead of a Boolean one.
        dest.writeValue(roundOrder);
        dest.writeString(roundSubTitle);
        dest.writeString(roundSubTitleColor);
        dest.writeString(roundTitle);
        dest.writeParcelable(sponsorAsset, flags);
        dest.writeParcelable(tieBreakerIcon, flags);
        dest.writeString(tieBreakerText);
        dest.writeString(tieBreakerTextColor);
        dest.writeString(timerBoxColor);
        dest.writeString(timerFontColor);
        dest.writeString(widgetBackgroundColor1);
        // Last write; it pairs with the last read in the Parcel constructor, and a new field
        // appended here must be appended there too.
        dest.writeString(widgetBackgroundColor2);
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened form carries no file descriptors; the nested assets and
        // prizes are flattened into the same parcel.
        return 0;
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds in every field of this class in declaration order
        // with the multiply-by-31 step. A null field adds 0 but still multiplies the running
        // value. It covers the same fields as equals, so equal instances get equal hashes.
        int result = super.hashCode();
        // Example: with a base hash of 0 and CTABtnColor "a", whose String hash is 97, this step
        // gives 31*0+97 = 97; a null CTABtnText then gives 31*97+0 = 3007.
        result = 31 * result + (CTABtnColor != null ? CTABtnColor.hashCode() : 0);
        result = 31 * result + (CTABtnText != null ? CTABtnText.hashCode() : 0);
        result = 31 * result + (CTABtnTextColor != null ? CTABtnTextColor.hashCode() : 0);
        // Boolean.hashCode is 1231 for true and 1237 for false, so the three flag states add 1231,
        // 1237 or 0 at each step.
        result = 31 * result + (communityActionsCommentEnabled != null ? communityActionsCommentEnabled.hashCode() : 0);
        result = 31 * result + (communityActionsCommentPreviewEnabled != null ? communityActionsCommentPreviewEnabled.hashCode() : 0);
        result = 31 * result + (communityActionsCommentPreviewFontColor != null ? communityActionsCommentPreviewFontColor.hashCode() : 0);
        result = 31 * result + (communityActionsEnabled != null ? communityActionsEnabled.hashCode() : 0);
        result = 31 * result + (communityActionsLikeEnabled != null ? communityActionsLikeEnabled.hashCode() : 0);
        result = 31 * result + (communityActionsLikesReceivedEnabled != null ? communityActionsLikesReceivedEnabled.hashCode() : 0);
        result = 31 * result + (communityActionsLikesReceivedFontColor != null ? communityActionsLikesReceivedFontColor.hashCode() : 0);
        result = 31 * result + (communityActionsShareEnabled != null ? communityActionsShareEnabled.hashCode() : 0);
        result = 31 * result + (displayRoundCover != null ? displayRoundCover.hashCode() : 0);
        // Asset hashes come from the asset classes, so this method stays consistent with equals
        // only as long as those classes keep their own hashCode and equals consistent.
        result = 31 * result + (displayRoundCoverAsset != null ? displayRoundCoverAsset.hashCode() : 0);
        result = 31 * result + (displayRoundCoverAudioStart != null ? displayRoundCoverAudioStart.hashCode() : 0);
        result = 31 * result + (displayRoundCoverControlsVisible != null ? displayRoundCoverControlsVisible.hashCode() : 0);
        result = 31 * result + (displayRoundCoverRepeat != null ? displayRoundCoverRepeat.hashCode() : 0);
        result = 31 * result + (displayRoundCoverType != null ? displayRoundCoverType.hashCode() : 0);
        result = 31 * result + (displayRoundVideoId != null ? displayRoundVideoId.hashCode() : 0);
        result = 31 * result + (groupTitle != null ? groupTitle.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (leaderboardView1 != null ? leaderboardView1.hashCode() : 0);
        result = 31 * result + (leaderboardView1BackgroundColor != null ? leaderboardView1BackgroundColor.hashCode() : 0);
        result = 31 * result + (leaderboardView1FontColor != null ? leaderboardView1FontColor.hashCode() : 0);
        result = 31 * result + (leaderboardView1SegmentedControllerTitle1 != null ? leaderboardView1SegmentedControllerTitle1.hashCode() : 0);
        result = 31 * result + (leaderboardView1SegmentedControllerTitle2 != null ? leaderboardView1SegmentedControllerTitle2.hashCode() : 0);
        result = 31 * result + (leaderboardView1SegmentedControllerTitle3 != null ? leaderboardView1SegmentedControllerTitle3.hashCode() : 0);
        result = 31 * result + (leaderboardView1SponsorAsset != null ? leaderboardView1SponsorAsset.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title1WidgetBackgroundColor1 != null ? leaderboardView1Title1WidgetBackgroundColor1.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title1WidgetBackgroundColor2 != null ? leaderboardView1Title1WidgetBackgroundColor2.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title1WidgetHeaderTitleColor != null ? leaderboardView1Title1WidgetHeaderTitleColor.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title1WidgetPodiumAsset != null ? leaderboardView1Title1WidgetPodiumAsset.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title1WidgetSponsorAsset != null ? leaderboardView1Title1WidgetSponsorAsset.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title2GroupsDetailBackgroundColor1 != null ? leaderboardView1Title2GroupsDetailBackgroundColor1.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title2GroupsDetailBackgroundColor2 != null ? leaderboardView1Title2GroupsDetailBackgroundColor2.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title2GroupsDetailHeaderTitleColor != null ? leaderboardView1Title2GroupsDetailHeaderTitleColor.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title2GroupsDetailPodiumAsset != null ? leaderboardView1Title2GroupsDetailPodiumAsset.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title2GroupsDetailRankingNonSelfRowColor != null ? leaderboardView1Title2GroupsDetailRankingNonSelfRowColor.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title2GroupsDetailRankingSelfRowColor != null ? leaderboardView1Title2GroupsDetailRankingSelfRowColor.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title2GroupsDetailRankingVotesFontColor != null ? leaderboardView1Title2GroupsDetailRankingVotesFontColor.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title2GroupsDetailSponsorAsset != null ? leaderboardView1Title2GroupsDetailSponsorAsset.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title2GroupsWidgetBackgroundColor1 != null ? leaderboardView1Title2GroupsWidgetBackgroundColor1.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title2GroupsWidgetBackgroundColor2 != null ? leaderboardView1Title2GroupsWidgetBackgroundColor2.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title2GroupsWidgetHeaderTitleColor != null ? leaderboardView1Title2GroupsWidgetHeaderTitleColor.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title2GroupsWidgetPodiumAsset != null ? leaderboardView1Title2GroupsWidgetPodiumAsset.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title2GroupsWidgetSponsorAsset != null ? leaderboardView1Title2GroupsWidgetSponsorAsset.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title2WidgetBackgroundColor1 != null ? leaderboardView1Title2WidgetBackgroundColor1.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title2WidgetBackgroundColor2 != null ? leaderboardView1Title2WidgetBackgroundColor2.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title2WidgetHeaderTitleColor != null ? leaderboardView1Title2WidgetHeaderTitleColor.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title2WidgetPodiumAsset != null ? leaderboardView1Title2WidgetPodiumAsset.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title2WidgetSponsorAsset != null ? leaderboardView1Title2WidgetSponsorAsset.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title3CommunityActionsCTABtnColor != null ? leaderboardView1Title3CommunityActionsCTABtnColor.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title3CommunityActionsCTABtnEnabled != null ? leaderboardView1Title3CommunityActionsCTABtnEnabled.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title3CommunityActionsCTABtnText != null ? leaderboardView1Title3CommunityActionsCTABtnText.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title3CommunityActionsCTABtnTextColor != null ? leaderboardView1Title3CommunityActionsCTABtnTextColor.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title3CommunityActionsCommentEnabled != null ? leaderboardView1Title3CommunityActionsCommentEnabled.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title3CommunityActionsEnabled != null ? leaderboardView1Title3CommunityActionsEnabled.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title3CommunityActionsLikeEnabled != null ? leaderboardView1Title3CommunityActionsLikeEnabled.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title3CommunityActionsLikesReceivedEnabled != null ? leaderboardView1Title3CommunityActionsLikesReceivedEnabled.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title3CommunityActionsLikesReceivedFontColor != null ? leaderboardView1Title3CommunityActionsLikesReceivedFontColor.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title3CommunityActionsShareEnabled != null ? leaderboardView1Title3CommunityActionsShareEnabled.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title3CommunityActionsTermsConditionsEnabled != null ? leaderboardView1Title3CommunityActionsTermsConditionsEnabled.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title3CommunityActionsTermsConditionsText != null ? leaderboardView1Title3CommunityActionsTermsConditionsText.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title3DisplayRoundCover != null ? leaderboardView1Title3DisplayRoundCover.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title3DisplayRoundCoverAsset != null ? leaderboardView1Title3DisplayRoundCoverAsset.hashCode() : 0);
        result = 31 * result + (leaderboardView1Title3DisplayRoundCoverType != null ? leaderboardView1Title3DisplayRoundCoverType.hashCode() : 0);
        result = 31 * result + (leaderboardView1ZeroStateAsset != null ? leaderboardView1ZeroStateAsset.hashCode() : 0);
        result = 31 * result + (leaderboardViewTitle != null ? leaderboardViewTitle.hashCode() : 0);
        result = 31 * result + (prizeTitle != null ? prizeTitle.hashCode() : 0);
        result = 31 * result + (prizeTitleFontColor != null ? prizeTitleFontColor.hashCode() : 0);
        // List.hashCode combines element hashes in order, consistent with the order-sensitive
        // comparison in equals.
        result = 31 * result + (prizes != null ? prizes.hashCode() : 0);
        result = 31 * result + (roundCoverAsset != null ? roundCoverAsset.hashCode() : 0);
        result = 31 * result + (roundHeaderIconLeftAsset != null ? roundHeaderIconLeftAsset.hashCode() : 0);
        result = 31 * result + (roundHeaderIconRightAsset != null ? roundHeaderIconRightAsset.hashCode() : 0);
        result = 31 * result + (roundHeaderTitle != null ? roundHeaderTitle.hashCode() : 0);
        result = 31 * result + (roundHeaderTitleColor != null ? roundHeaderTitleColor.hashCode() : 0);
        // Integer.hashCode is the value itself, so an order of 0 and a null order both add 0 here
        // even though equals tells them apart; unequal objects may share a hash.
        result = 31 * result + (roundOrder != null ? roundOrder.hashCode() : 0);
        result = 31 * result + (roundSubTitle != null ? roundSubTitle.hashCode() : 0);
        result = 31 * result + (roundSubTitleColor != null ? roundSubTitleColor.hashCode() : 0);
        result = 31 * result + (roundTitle != null ? roundTitle.hashCode() : 0);
        result = 31 * result + (sponsorAsset != null ? sponsorAsset.hashCode() : 0);
        result = 31 * result + (tieBreakerIcon != null ? tieBreakerIcon.hashCode() : 0);
        result = 31 * result + (tieBreakerText != null ? tieBreakerText.hashCode() : 0);
        result = 31 * result + (tieBreakerTextColor != null ? tieBreakerTextColor.hashCode() : 0);
        result = 31 * result + (timerBoxColor != null ? timerBoxColor.hashCode() : 0);
        result = 31 * result + (timerFontColor != null ? timerFontColor.hashCode() : 0);
        result = 31 * result + (widgetBackgroundColor1 != null ? widgetBackgroundColor1.hashCode() : 0);
        result = 31 * result + (widgetBackgroundColor2 != null ? widgetBackgroundColor2.hashCode() : 0);
        // int arithmetic wraps on overflow, which leaves the result deterministic for the same
        // field values.
        return result;
    }
}
