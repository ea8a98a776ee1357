/*
 * Holds four status constants, NONE, SEEN, ATTEMPTED and COMPLETED, and a trailing NULL sentinel.
 * It carries the same listing, delimited-string, null-safe conversion and Parcel-by-ordinal
 * helpers. NONE is the default value and stays separate from NULL, which is the null value, so a
 * default of NONE does not compare equal to getNullValue.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum CompletableActionType implements IAltazoEnum, Parcelable{
    NONE,
    SEEN,
    ATTEMPTED,
    COMPLETED,
    NULL;

    public static List<String> getAllStringValues(){
        List<String> allValues = new ArrayList<String>();
        for(int i=0; i<CompletableActionType.values().length; i++){
            // With NULL last, the result is [NONE, SEEN, ATTEMPTED, COMPLETED].
            if(CompletableActionType.values()[i].ordinal() == NULL.ordinal()){
                continue;
            }else{
                allValues.add(CompletableActionType.values()[i].toString());
            }
        }
        return allValues;
    }

    public static List<CompletableActionType> getAllValues(){
        List<CompletableActionType> allValues = new ArrayList<CompletableActionType>();
        for(int i=0; i<CompletableActionType.values().length; i++){
            if(CompletableActionType.values()[i].ordinal() == NULL.ordinal()){
                continue;
            }else{
                allValues.add(CompletableActionType.values()[i]);
            }
        }
        return allValues;
    }

    /**
     * For example, [SEEN, COMPLETED] with "," gives "SEEN,COMPLETED".
     */
    public static String separateValues(List<CompletableActionType> values, String delimiter){
        if(values == null || values.size()==0)return null;
        StringBuilder separatedString = new StringBuilder();
        for(CompletableActionType value : values){
            separatedString.append(value.toString());
            separatedString.append(delimiter);
        }
        // Cuts the trailing delimiter, so [NONE] with "," goes from "NONE," to "NONE".
        separatedString.setLength(separatedString.length() - delimiter.length());
        return separatedString.toString();
    }

    public static ArrayList<CompletableActionType> separateValuesToList(String values, String delimiter){
        if(TextUtils.isEmpty(values))return null;
        // String.split treats the delimiter as a regular expression.
        String[] valuesArr = values.split(delimiter);
        ArrayList<CompletableActionType> listOfValues = new ArrayList<CompletableActionType>();
        for(String value : valuesArr){
            try{
                // Names must match exactly, so "completed" throws and is skipped while "COMPLETED"
                // is kept.
                listOfValues.add(CompletableActionType.valueOf(value));
            }catch(Exception e){

            }
        }
        // Returns null, not an empty list, when no token matched.
        if(listOfValues.size()==0)return null;
        return listOfValues;
    }

    public static String toStringOrNull(CompletableActionType e){
        if(e == null)return null;
        return e.toString();
    }
    public static CompletableActionType valueOfOrNull(String value){
        try {
            // Returns null for a null or unknown name, since valueOf throws for both.
            return CompletableActionType.valueOf(value);
        }catch (Exception e){
            return null;
        }
    }

    public static Creator<CompletableActionType> CREATOR = new Creator<CompletableActionType>() {
        @Override
        public CompletableActionType createFromParcel(Parcel source) {
            // Reads the ordinal written by writeToParcel and indexes values(), which needs the
            // same declaration order on both sides.
            return CompletableActionType.values()[source.readInt()];
        }

        @Override
        public CompletableActionType[] newArray(int size) {
            return new CompletableActionType[size];
        }
    };

    /**
     * The default is NONE, a real status, while the null value is NULL.
     */
    @Override
    public CompletableActionType getDefaultValue(){return NONE;}

    @Override
    public CompletableActionType getNullValue(){return NULL;}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering or inserting constants shifts the ordinals written here.
        dest.writeInt(this.ordinal());
    }
}
