/*
 * Holds up to eight numbered action slots, each an optional ActionsModel, exposed singly through
 * getters and setters or together through getAllNonNullActions. Getters route each slot through
 * the inherited internalGetCustomObj helper, while the list method reads the raw fields. The slots
 * travel through a Parcel after the superclass data in slot order one to eight. equals and
 * hashCode cover the same eight slots plus superclass state.
 */
package com.belredex.allysian.ui.groups.profile.metadata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.data.AltazoDataObject;

import java.util.ArrayList;
import java.util.List;

public class SettingsAction extends AltazoDataObject implements Parcelable{

    /**
     * Slots are independent and any may be null; nothing requires them to be filled from action1
     * upward.
     */
    protected ActionsModel action1;
    protected ActionsModel action2;
    protected ActionsModel action3;
    protected ActionsModel action4;
    protected ActionsModel action5;
    protected ActionsModel action6;
    protected ActionsModel action7;
    protected ActionsModel action8;

    public SettingsAction(){}
    /**
     * Arguments map to the slots by position, so the first argument becomes action1 and the last
     * becomes action8.
     */
    public SettingsAction(ActionsModel action1, ActionsModel action2, ActionsModel action3, ActionsModel action4, ActionsModel action5, ActionsModel action6, ActionsModel action7, ActionsModel action8) {
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.action5 = action5;
        this.action6 = action6;
        this.action7 = action7;
        this.action8 = action8;
    }

    /**
     * This must mirror writeToParcel exactly: superclass first, then slots one to eight, all using
     * ActionsModel's class loader. Reordering either side would shift every later slot.
     */
    protected SettingsAction(Parcel in) {
        super(in);
        action1 = in.readParcelable(ActionsModel.class.getClassLoader());
        action2 = in.readParcelable(ActionsModel.class.getClassLoader());
        action3 = in.readParcelable(ActionsModel.class.getClassLoader());
        action4 = in.readParcelable(ActionsModel.class.getClassLoader());
        action5 = in.readParcelable(ActionsModel.class.getClassLoader());
        action6 = in.readParcelable(ActionsModel.class.getClassLoader());
        action7 = in.readParcelable(ActionsModel.class.getClassLoader());
        action8 = in.readParcelable(ActionsModel.class.getClassLoader());
    }

    /**
     * Android rebuilds instances from a Parcel through this static field; newArray supplies typed
     * arrays.
     */
    public static final Creator<SettingsAction> CREATOR = new Creator<SettingsAction>() {
        @Override
        public SettingsAction createFromParcel(Parcel in) {
            return new SettingsAction(in);
        }

        @Override
        public SettingsAction[] newArray(int size) {
            return new SettingsAction[size];
        }
    };

    public ActionsModel getAction1() {
        // Every getN returns the inherited helper's result for that slot, while every setN stores
        // the reference directly.
        return internalGetCustomObj(action1,ActionsModel.class);
    }

    public void setAction1(ActionsModel action1) {
        this.action1 = action1;
    }

    public ActionsModel getAction2() {
        return internalGetCustomObj(action2,ActionsModel.class);
    }

    public void setAction2(ActionsModel action2) {
        this.action2 = action2;
    }

    public ActionsModel getAction3() {
        return internalGetCustomObj(action3,ActionsModel.class);
    }

    public void setAction3(ActionsModel action3) {
        this.action3 = action3;
    }

    public ActionsModel getAction4() {
        return internalGetCustomObj(action4,ActionsModel.class);
    }

    public void setAction4(ActionsModel action4) {
        this.action4 = action4;
    }

    public ActionsModel getAction5() {
        return internalGetCustomObj(action5,ActionsModel.class);
    }

    public void setAction5(ActionsModel action5) {
        this.action5 = action5;
    }

    public ActionsModel getAction6() {
        return internalGetCustomObj(action6,ActionsModel.class);
    }

    public void setAction6(ActionsModel action6) {
        this.action6 = action6;
    }

    public ActionsModel getAction7() {
        return internalGetCustomObj(action7,ActionsModel.class);
    }

    public void setAction7(ActionsModel action7) {
        this.action7 = action7;
    }

    public ActionsModel getAction8() {
        return internalGetCustomObj(action8,ActionsModel.class);
    }

    public void setAction8(ActionsModel action8) {
        this.action8 = action8;
    }

    @Override
    public String toString() {
        // Prints raw slot fields, including nulls, then the superclass string.
        return "SettingsAction{" +
                "action1=" + action1 +
                ", action2=" + action2 +
                ", action3=" + action3 +
                ", action4=" + action4 +
                ", action5=" + action5 +
                ", action6=" + action6 +
                ", action7=" + action7 +
                ", action8=" + action8 +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first to match the super(in) call in the Parcel constructor. A null
        // slot is written as a null marker and read back as null.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(action1,flags);
        dest.writeParcelable(action2,flags);
        dest.writeParcelable(action3,flags);
        dest.writeParcelable(action4,flags);
        dest.writeParcelable(action5,flags);
        dest.writeParcelable(action6,flags);
        dest.writeParcelable(action7,flags);
        dest.writeParcelable(action8,flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means subclasses never compare equal to a plain SettingsAction.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SettingsAction that = (SettingsAction) o;

        // Each slot is compared null-safely in slot order; the first mismatch returns false.
        if (action1 != null ? !action1.equals(that.action1) : that.action1 != null) return false;
        if (action2 != null ? !action2.equals(that.action2) : that.action2 != null) return false;
        if (action3 != null ? !action3.equals(that.action3) : that.action3 != null) return false;
        if (action4 != null ? !action4.equals(that.action4) : that.action4 != null) return false;
        if (action5 != null ? !action5.equals(that.action5) : that.action5 != null) return false;
        if (action6 != null ? !action6.equals(that.action6) : that.action6 != null) return false;
        if (action7 != null ? !action7.equals(that.action7) : that.action7 != null) return false;
        return action8 != null ? action8.equals(that.action8) : that.action8 == null;

    }

    @Override
    public int hashCode() {
        // For example, if only action1 is set, with hash 5, and the superclass hash is h, the
        // action1 step gives 31h+5. The seven null slots then each multiply by 31 and add 0,
        // giving (31h+5)·31^7 with int overflow wrapping.
        int result = super.hashCode();
        result = 31 * result + (action1 != null ? action1.hashCode() : 0);
        result = 31 * result + (action2 != null ? action2.hashCode() : 0);
        result = 31 * result + (action3 != null ? action3.hashCode() : 0);
        result = 31 * result + (action4 != null ? action4.hashCode() : 0);
        result = 31 * result + (action5 != null ? action5.hashCode() : 0);
        result = 31 * result + (action6 != null ? action6.hashCode() : 0);
        result = 31 * result + (action7 != null ? action7.hashCode() : 0);
        result = 31 * result + (action8 != null ? action8.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a new list in slot order. A slot is kept only if it is non-null and its title is
     * neither null nor empty, as TextUtils.isEmpty checks. The result is an empty list, never
     * null, when no slot qualifies. For example, action1 titled Join, action2 null and action3
     * with an empty title yields a list holding only action1. Elements are the same references
     * held in the fields, not copies, and the getter helper is not applied.
     */
    public List<ActionsModel> getAllNonNullActions(){
        List<ActionsModel> actions = new ArrayList<>();
        if(action1 != null && !TextUtils.isEmpty(action1.title)) actions.add(action1);
        if(action2 != null && !TextUtils.isEmpty(action2.title)) actions.add(action2);
        if(action3 != null && !TextUtils.isEmpty(action3.title)) actions.add(action3);
        if(action4 != null && !TextUtils.isEmpty(action4.title)) actions.add(action4);
        if(action5 != null && !TextUtils.isEmpty(action5.title)) actions.add(action5);
        if(action6 != null && !TextUtils.isEmpty(action6.title)) actions.add(action6);
        if(action7 != null && !TextUtils.isEmpty(action7.title)) actions.add(action7);
        if(action8 != null && !TextUtils.isEmpty(action8.title)) actions.add(action8);
        return actions;
    }

}
