/*
 * Lists fourteen named constants plus a final NULL sentinel and provides conversions for them. It
 * can list them without NULL, join them to or parse them from a delimited string of names, convert
 * single values null-safely and move them through a Parcel by ordinal. Parsing drops names it
 * cannot match, and both delimited-string helpers return null instead of an empty result.
 * getDefaultValue returns ALBUM_CREATED while getNullValue returns NULL, so the two are not
 * interchangeable.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum AlbumApiMap implements IAltazoEnum, Parcelable{
    ALBUM_ID,
    ALBUM_CREATED,
    ALBUM_DESCRIPTION,
    ALBUM_DISLIKES,
    ALBUM_DISTANCE,
    ALBUM_END_DATE,
    ALBUM_LIKES,
    ALBUM_NOTES,
    ALBUM_FLAGS,
    TRENDING,
    ALBUM_START_DATE,
    ALBUM_TITLE,
    ALBUM_TYPE,
    ALBUM_UPDATED,
    NULL;

    public static List<String> getAllStringValues(){
        List<String> allValues = new ArrayList<String>();
        for(int i=0; i< AlbumApiMap.values().length; i++){
            // The ordinal test skips only NULL, leaving the fourteen other constants, from
            // ALBUM_ID to ALBUM_UPDATED, in declaration order.
            if(AlbumApiMap.values()[i].ordinal() == NULL.ordinal()){
                continue;
            }else{
                allValues.add(AlbumApiMap.values()[i].toString());
            }
        }
        return allValues;
    }

    public static List<AlbumApiMap> getAllValues(){
        List<AlbumApiMap> allValues = new ArrayList<AlbumApiMap>();
        for(int i=0; i< AlbumApiMap.values().length; i++){
            if(AlbumApiMap.values()[i].ordinal() == NULL.ordinal()){
                continue;
            }else{
                allValues.add(AlbumApiMap.values()[i]);
            }
        }
        return allValues;
    }

    /**
     * For example, [ALBUM_ID, TRENDING] with "," gives "ALBUM_ID,TRENDING".
     */
    public static String separateValues(List<AlbumApiMap> values, String delimiter){
        if(values == null || values.size()==0)return null;
        StringBuilder separatedString = new StringBuilder();
        for(AlbumApiMap value : values){
            separatedString.append(value.toString());
            separatedString.append(delimiter);
        }
        // Trims the trailing delimiter; with " | " the built string ends in three extra
        // characters, which this removes.
        separatedString.setLength(separatedString.length() - delimiter.length());
        return separatedString.toString();
    }

    public static ArrayList<AlbumApiMap> separateValuesToList(String values, String delimiter){
        if(TextUtils.isEmpty(values))return null;
        // String.split treats the delimiter as a regular expression.
        String[] valuesArr = values.split(delimiter);
        ArrayList<AlbumApiMap> listOfValues = new ArrayList<AlbumApiMap>();
        for(String value : valuesArr){
            try{
                // Unknown or differently cased names throw and are skipped, so "TRENDING,likes"
                // with "," gives [TRENDING].
                listOfValues.add(AlbumApiMap.valueOf(value));
            }catch(Exception e){

            }
        }
        // Returns null, not an empty list, if no token matched.
        if(listOfValues.size()==0)return null;
        return listOfValues;
    }

    public static String toStringOrNull(AlbumApiMap e){
        if(e == null)return null;
        return e.toString();
    }
    public static AlbumApiMap valueOfOrNull(String value){
        try {
            // Returns null for a null name as well as an unknown one, because valueOf throws for
            // both.
            return AlbumApiMap.valueOf(value);
        }catch (Exception e){
            return null;
        }
    }

    public static Creator<AlbumApiMap> CREATOR = new Creator<AlbumApiMap>() {
        @Override
        public AlbumApiMap createFromParcel(Parcel source) {
            // Maps the ordinal from writeToParcel back by index, which holds only while both sides
            // share this declaration order.
            return AlbumApiMap.values()[source.readInt()];
        }

        @Override
        public AlbumApiMap[] newArray(int size) {
            return new AlbumApiMap[size];
        }
    };

    @Override
    public AlbumApiMap getDefaultValue(){return ALBUM_CREATED;}

    @Override
    public AlbumApiMap getNullValue(){return NULL;}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, so adding or moving constants changes how stored ints
        // decode.
        dest.writeInt(this.ordinal());
    }
}
