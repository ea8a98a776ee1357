/*
 * Bundles five optional settings sections into one value object that can be compared, hashed and
 * passed between Android components as a Parcel. Getters pass each field and its class through the
 * inherited internalGetCustomObj helper, while setters store the reference as given. Parcel
 * reading and writing list the sections in one fixed order after the superclass's own data, so the
 * two must change together or fields land in the wrong slots.
 */
package com.belredex.allysian.ui.groups.profile.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;

public class Settings extends AltazoDataObject implements Parcelable {

    /**
     * Any section may be null, and the no-arg constructor leaves all five null. Null survives
     * parcelling, prints as null in toString, and counts as a distinct value in equals and
     * hashCode.
     */
    protected ActionItem actions;
    protected ContestItem contests;
    protected AdsItem advertisements;
    protected RecognitionWidgetItem recognitionWidget;
    protected TrophyCaseItem trophyCase;

    public Settings(){}
    public Settings(ActionItem actions, ContestItem contests, AdsItem advertisements, RecognitionWidgetItem recognitionWidget, TrophyCaseItem trophyCase) {
        this.actions = actions;
        this.contests = contests;
        this.advertisements = advertisements;
        this.recognitionWidget = recognitionWidget;
        this.trophyCase = trophyCase;
    }

    /**
     * Reads superclass data first, then the sections in exactly the order writeToParcel wrote
     * them. Each read uses its own type's class loader so that type's CREATOR can be found.
     */
    protected Settings(Parcel in) {
        super(in);
        actions = in.readParcelable(ActionItem.class.getClassLoader());
        contests = in.readParcelable(ContestItem.class.getClassLoader());
        advertisements = in.readParcelable(AdsItem.class.getClassLoader());
        recognitionWidget = in.readParcelable(RecognitionWidgetItem.class.getClassLoader());
        trophyCase = in.readParcelable(TrophyCaseItem.class.getClassLoader());
    }

    public ActionItem getActions() {
        // The result is whatever the inherited helper yields for this field and class; only
        // setActions writes the field directly.
        return internalGetCustomObj(actions,ActionItem.class);
    }

    public void setActions(ActionItem actions) {
        this.actions = actions;
    }

    public AdsItem getAdvertisements() {
        return internalGetCustomObj(advertisements,AdsItem.class);
    }

    public void setAdvertisements(AdsItem advertisements) {
        this.advertisements = advertisements;
    }

    public ContestItem getContests() {
        return internalGetCustomObj(contests,ContestItem.class);
    }

    public void setContests(ContestItem contests) {
        this.contests = contests;
    }

    public RecognitionWidgetItem getRecognitionWidget() {
        return internalGetCustomObj(recognitionWidget, RecognitionWidgetItem.class);
    }

    public void setRecognitionWidget(RecognitionWidgetItem recognitionWidget) {
        this.recognitionWidget = recognitionWidget;
    }

    public TrophyCaseItem getTrophyCase() {
        return internalGetCustomObj(trophyCase,TrophyCaseItem.class);
    }

    public void setTrophyCase(TrophyCaseItem trophyCase) {
        this.trophyCase = trophyCase;
    }

    @Override
    public String toString() {
        // Prints the raw fields rather than getter results, then appends the superclass's string.
        return "Settings{" +
                "actions=" + actions +
                ", contests=" + contests +
                ", advertisements=" + advertisements +
                ", recognitionWidget=" + recognitionWidget +
                ", trophyCase=" + trophyCase +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state is written first because the Parcel constructor calls super(in) before
        // reading any section.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(actions,flags);
        dest.writeParcelable(contests,flags);
        dest.writeParcelable(advertisements,flags);
        dest.writeParcelable(recognitionWidget,flags);
        dest.writeParcelable(trophyCase,flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a plain Settings, even when
        // every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        Settings settings = (Settings) o;

        // Each section comparison is null-safe: two nulls match, and null against non-null fails.
        if (actions != null ? !actions.equals(settings.actions) : settings.actions != null)
            return false;
        if (contests != null ? !contests.equals(settings.contests) : settings.contests != null)
            return false;
        if (advertisements != null ? !advertisements.equals(settings.advertisements) : settings.advertisements != null)
            return false;
        if (recognitionWidget != null ? !recognitionWidget.equals(settings.recognitionWidget) : settings.recognitionWidget != null)
            return false;
        return trophyCase != null ? trophyCase.equals(settings.trophyCase) : settings.trophyCase == null;

    }

    @Override
    public int hashCode() {
        // For example, with every section null each step adds 0, so the result is the superclass
        // hash times 31^5 (28629151), with int overflow wrapping.
        int result = super.hashCode();
        result = 31 * result + (actions != null ? actions.hashCode() : 0);
        result = 31 * result + (contests != null ? contests.hashCode() : 0);
        result = 31 * result + (advertisements != null ? advertisements.hashCode() : 0);
        result = 31 * result + (recognitionWidget != null ? recognitionWidget.hashCode() : 0);
        result = 31 * result + (trophyCase != null ? trophyCase.hashCode() : 0);
        return result;
    }

    /**
     * Android rebuilds instances from a Parcel through this static field; newArray supplies typed
     * arrays of the requested size.
     */
    public static final Creator<Settings> CREATOR = new Creator<Settings>() {
        @Override
        public Settings createFromParcel(Parcel in) {
            return new Settings(in);
        }

        @Override
        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
