/*
 * Holds three constants, ID, CREATED and UPDATED, plus a trailing NULL sentinel. Its helpers list
 * them, join or parse delimited strings of their names, convert one value null-safely and send
 * them through an Android Parcel. Listing and parsing follow declaration order and drop what they
 * cannot use: NULL from listings and unmatched tokens from parsed strings. A Parcel stores only
 * the ordinal, which createFromParcel maps back by array index.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum CompletableActionApiMap implements IAltazoEnum, Parcelable{
    ID,
    CREATED,
    UPDATED,
    NULL;

    public static List<String> getAllStringValues(){
        List<String> allValues = new ArrayList<String>();
        for(int i=0; i<CompletableActionApiMap.values().length; i++){
            // With NULL last, the lists are exactly [ID, CREATED, UPDATED].
            if(CompletableActionApiMap.values()[i].ordinal() == NULL.ordinal()){
                continue;
            }else{
                allValues.add(CompletableActionApiMap.values()[i].toString());
            }
        }
        return allValues;
    }

    public static List<CompletableActionApiMap> getAllValues(){
        List<CompletableActionApiMap> allValues = new ArrayList<CompletableActionApiMap>();
        for(int i=0; i<CompletableActionApiMap.values().length; i++){
            if(CompletableActionApiMap.values()[i].ordinal() == NULL.ordinal()){
                continue;
            }else{
                allValues.add(CompletableActionApiMap.values()[i]);
            }
        }
        return allValues;
    }

    /**
     * For example, [ID, CREATED] with "," gives "ID,CREATED". A null or empty list returns null.
     */
    public static String separateValues(List<CompletableActionApiMap> values, String delimiter){
        if(values == null || values.size()==0)return null;
        StringBuilder separatedString = new StringBuilder();
        for(CompletableActionApiMap value : values){
            separatedString.append(value.toString());
            separatedString.append(delimiter);
        }
        // Removes the delimiter added after the final name; with " - " as the delimiter, three
        // characters are cut.
        separatedString.setLength(separatedString.length() - delimiter.length());
        return separatedString.toString();
    }

    public static ArrayList<CompletableActionApiMap> separateValuesToList(String values, String delimiter){
        if(TextUtils.isEmpty(values))return null;
        // String.split reads the delimiter as a regular expression.
        String[] valuesArr = values.split(delimiter);
        ArrayList<CompletableActionApiMap> listOfValues = new ArrayList<CompletableActionApiMap>();
        for(String value : valuesArr){
            try{
                // "ID,NULL,BAD" with "," gives [ID, NULL]: NULL is a declared name and parses,
                // while BAD throws and is skipped.
                listOfValues.add(CompletableActionApiMap.valueOf(value));
            }catch(Exception e){

            }
        }
        // Returns null, not an empty list, if nothing matched.
        if(listOfValues.size()==0)return null;
        return listOfValues;
    }

    public static String toStringOrNull(CompletableActionApiMap e){
        if(e == null)return null;
        return e.toString();
    }
    public static CompletableActionApiMap valueOfOrNull(String value){
        try {
            // valueOf throws for a null or unknown name, and either way null comes back.
            return CompletableActionApiMap.valueOf(value);
        }catch (Exception e){
            return null;
        }
    }

    public static Creator<CompletableActionApiMap> CREATOR = new Creator<CompletableActionApiMap>() {
        @Override
        public CompletableActionApiMap createFromParcel(Parcel source) {
            // The int is the ordinal from writeToParcel, so both ends need this constant order.
            return CompletableActionApiMap.values()[source.readInt()];
        }

        @Override
        public CompletableActionApiMap[] newArray(int size) {
            return new CompletableActionApiMap[size];
        }
    };

    /**
     * The default and the null value are both NULL.
     */
    @Override
    public CompletableActionApiMap getDefaultValue(){return NULL;}

    @Override
    public CompletableActionApiMap getNullValue(){return NULL;}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is stored, so reordering constants changes decoding.
        dest.writeInt(this.ordinal());
    }
}
