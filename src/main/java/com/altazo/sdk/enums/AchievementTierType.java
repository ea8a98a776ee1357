/*
 * Holds four tier constants and a trailing NULL sentinel, with helpers to list them, join them
 * into or parse them from a delimited string of names, convert single values null-safely, and send
 * them through an Android Parcel. Both list helpers walk values() in declaration order and omit
 * NULL. The delimited-string helpers return null instead of an empty result. A Parcel carries just
 * the ordinal, which createFromParcel turns back into a constant by array index.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum AchievementTierType implements IAltazoEnum, Parcelable{
    ACCUMULATIVE,
    CONSECUTIVE,
    CONSECUTIVE_WEEKLY,
    CONSECUTIVE_MONTHLY,
    NULL;

    public static List<String> getAllStringValues(){
        List<String> allValues = new ArrayList<String>();
        for(int i=0; i<AchievementTierType.values().length; i++){
            // NULL is declared last, so this yields the first four constants, ACCUMULATIVE through
            // CONSECUTIVE_MONTHLY, in order.
            if(AchievementTierType.values()[i].ordinal() == NULL.ordinal()){
                continue;
            }else{
                allValues.add(AchievementTierType.values()[i].toString());
            }
        }
        return allValues;
    }

    public static List<AchievementTierType> getAllValues(){
        List<AchievementTierType> allValues = new ArrayList<AchievementTierType>();
        for(int i=0; i<AchievementTierType.values().length; i++){
            if(AchievementTierType.values()[i].ordinal() == NULL.ordinal()){
                continue;
            }else{
                allValues.add(AchievementTierType.values()[i]);
            }
        }
        return allValues;
    }

    /**
     * For example, [ACCUMULATIVE, CONSECUTIVE] with ";" gives "ACCUMULATIVE;CONSECUTIVE".
     */
    public static String separateValues(List<AchievementTierType> values, String delimiter){
        if(values == null || values.size()==0)return null;
        StringBuilder separatedString = new StringBuilder();
        for(AchievementTierType value : values){
            separatedString.append(value.toString());
            separatedString.append(delimiter);
        }
        // Removes the trailing delimiter, so [CONSECUTIVE] with ";" becomes "CONSECUTIVE;" and
        // then "CONSECUTIVE".
        separatedString.setLength(separatedString.length() - delimiter.length());
        return separatedString.toString();
    }

    public static ArrayList<AchievementTierType> separateValuesToList(String values, String delimiter){
        if(TextUtils.isEmpty(values))return null;
        // String.split treats the delimiter as a regular expression, and each token is then
        // matched against the exact constant names.
        String[] valuesArr = values.split(delimiter);
        ArrayList<AchievementTierType> listOfValues = new ArrayList<AchievementTierType>();
        for(String value : valuesArr){
            try{
                // A token that is not an exact constant name, such as "consecutive" or "
                // CONSECUTIVE" with a leading space, throws here and is left out of the list.
                listOfValues.add(AchievementTierType.valueOf(value));
            }catch(Exception e){

            }
        }
        // Returns null, not an empty list, when no token named a constant.
        if(listOfValues.size()==0)return null;
        return listOfValues;
    }

    public static String toStringOrNull(AchievementTierType e){
        if(e == null)return null;
        return e.toString();
    }

    /**
     * Returns null both for a null argument and for a name with no matching constant, since
     * valueOf throws in each case.
     */
    public static AchievementTierType valueOfOrNull(String value){
        try {
            return AchievementTierType.valueOf(value);
        }catch (Exception e){
            return null;
        }
    }

    public static Creator<AchievementTierType> CREATOR = new Creator<AchievementTierType>() {
        @Override
        public AchievementTierType createFromParcel(Parcel source) {
            // Reads back the ordinal stored by writeToParcel, so sender and receiver need the same
            // constant order for the index to land on the same constant.
            return AchievementTierType.values()[source.readInt()];
        }

        @Override
        public AchievementTierType[] newArray(int size) {
            return new AchievementTierType[size];
        }
    };

    /**
     * The default and the null value are both NULL.
     */
    @Override
    public AchievementTierType getDefaultValue(){return NULL;}

    @Override
    public AchievementTierType getNullValue(){return NULL;}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Inserting or reordering constants shifts these ordinals and changes what an existing int
        // decodes to.
        dest.writeInt(this.ordinal());
    }
}
