/*
 * Declares thirteen constants, one of them a NULL sentinel, with helpers that turn them into
 * strings and back and carry them across an Android Parcel. The list helpers walk values() in
 * declaration order and leave out NULL. separateValues and separateValuesToList convert between a
 * list of constants and one delimited string of their names. toStringOrNull and valueOfOrNull do
 * the same for a single value and turn null or an unknown name into null. A Parcel holds only the
 * ordinal, so writer and reader must share this exact declaration order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum AchievementApiMap implements IAltazoEnum, Parcelable{
    ACHIEVEMENT_TYPE,
    ACTIVE,
    APPLICATION_ID,
    APPLICATION_NAME,
    BILLABLE_ID,
    CREATED,
    DELETED,
    DESCRIPTION,
    NULL,
    RANK_TYPE,
    SEARCH_TAGS,
    TITLE,
    UPDATED;

    public static List<String> getAllStringValues(){
        List<String> allValues = new ArrayList<String>();
        for(int i=0; i<AchievementApiMap.values().length; i++){
            // NULL is matched by ordinal, so it is skipped even though it is declared in the
            // middle. The result holds the other twelve names in declaration order, with RANK_TYPE
            // right after DESCRIPTION.
            if(AchievementApiMap.values()[i].ordinal() == NULL.ordinal()){
                continue;
            }else{
                allValues.add(AchievementApiMap.values()[i].toString());
            }
        }
        return allValues;
    }

    public static List<AchievementApiMap> getAllValues(){
        List<AchievementApiMap> allValues = new ArrayList<AchievementApiMap>();
        for(int i=0; i<AchievementApiMap.values().length; i++){
            if(AchievementApiMap.values()[i].ordinal() == NULL.ordinal()){
                continue;
            }else{
                allValues.add(AchievementApiMap.values()[i]);
            }
        }
        return allValues;
    }

    /**
     * For example, [ACTIVE, TITLE] with "," gives "ACTIVE,TITLE". The trailing delimiter is
     * trimmed. A null or empty list gives null, not "".
     */
    public static String separateValues(List<AchievementApiMap> values, String delimiter){
        if(values == null || values.size()==0)return null;
        StringBuilder separatedString = new StringBuilder();
        for(AchievementApiMap value : values){
            separatedString.append(value.toString());
            separatedString.append(delimiter);
        }
        // Drops the delimiter added after the last name: [CREATED] with ", " builds "CREATED, " of
        // length 9, and 9 - 2 leaves "CREATED".
        separatedString.setLength(separatedString.length() - delimiter.length());
        return separatedString.toString();
    }

    public static ArrayList<AchievementApiMap> separateValuesToList(String values, String delimiter){
        if(TextUtils.isEmpty(values))return null;
        // String.split reads the delimiter as a regular expression, not as literal text.
        String[] valuesArr = values.split(delimiter);
        ArrayList<AchievementApiMap> listOfValues = new ArrayList<AchievementApiMap>();
        for(String value : valuesArr){
            try{
                // valueOf needs the exact constant name, so with "," the input "TITLE,title,NULL"
                // gives [TITLE, NULL]. The lowercase token throws and is skipped, while the
                // sentinel name parses like any other.
                listOfValues.add(AchievementApiMap.valueOf(value));
            }catch(Exception e){

            }
        }
        // If every token was skipped, the caller gets null, not an empty list.
        if(listOfValues.size()==0)return null;
        return listOfValues;
    }

    public static String toStringOrNull(AchievementApiMap e){
        if(e == null)return null;
        return e.toString();
    }
    public static AchievementApiMap valueOfOrNull(String value){
        try {
            // Enum.valueOf throws for a null or unknown name, and both cases return null.
            return AchievementApiMap.valueOf(value);
        }catch (Exception e){
            return null;
        }
    }

    public static Creator<AchievementApiMap> CREATOR = new Creator<AchievementApiMap>() {
        @Override
        public AchievementApiMap createFromParcel(Parcel source) {
            // The int must be an ordinal written by writeToParcel, and values() maps it back to
            // the same constant only while the declaration order is unchanged.
            return AchievementApiMap.values()[source.readInt()];
        }

        @Override
        public AchievementApiMap[] newArray(int size) {
            return new AchievementApiMap[size];
        }
    };

    /**
     * The default and the null value are both NULL here.
     */
    @Override
    public AchievementApiMap getDefaultValue(){return NULL;}

    @Override
    public AchievementApiMap getNullValue(){return NULL;}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
