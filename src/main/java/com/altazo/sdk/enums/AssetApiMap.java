/*
 * Enumerates fourteen constants, including a NULL sentinel placed between MIME_TYPE and
 * OWNER_DISPLAY. It supplies helpers to list them, convert them to and from delimited strings of
 * names, convert single values without throwing, and pass them through an Android Parcel. Listing
 * filters NULL by ordinal, so its position in the declarations does not matter there. The Parcel
 * form is only the ordinal, so moving NULL or any other constant changes how stored ints decode.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum AssetApiMap implements IAltazoEnum, Parcelable{
    CAPTION,
    CREATED,
    DISLIKES,
    FILENAME,
    LIKES,
    MEDIA_TYPE,
    MIME_TYPE,
    NULL,
    OWNER_DISPLAY,
    UPDATED,
    ID,
    ALBUM_TITLE,
    APPLICATION_TITLE,
    ASSET_VERSION;

    public static List<String> getAllStringValues(){
        List<String> allValues = new ArrayList<String>();
        for(int i=0; i<AssetApiMap.values().length; i++){
            // The result has thirteen entries, with OWNER_DISPLAY directly after MIME_TYPE.
            if(AssetApiMap.values()[i].ordinal() == NULL.ordinal()){
                continue;
            }else{
                allValues.add(AssetApiMap.values()[i].toString());
            }
        }
        return allValues;
    }

    public static List<AssetApiMap> getAllValues(){
        List<AssetApiMap> allValues = new ArrayList<AssetApiMap>();
        for(int i=0; i<AssetApiMap.values().length; i++){
            if(AssetApiMap.values()[i].ordinal() == NULL.ordinal()){
                continue;
            }else{
                allValues.add(AssetApiMap.values()[i]);
            }
        }
        return allValues;
    }

    /**
     * For example, [ID, CAPTION] with "," gives "ID,CAPTION".
     */
    public static String separateValues(List<AssetApiMap> values, String delimiter){
        if(values == null || values.size()==0)return null;
        StringBuilder separatedString = new StringBuilder();
        for(AssetApiMap value : values){
            separatedString.append(value.toString());
            separatedString.append(delimiter);
        }
        // Removes the last delimiter, so [ASSET_VERSION] with "," goes from "ASSET_VERSION," to
        // "ASSET_VERSION".
        separatedString.setLength(separatedString.length() - delimiter.length());
        return separatedString.toString();
    }

    public static ArrayList<AssetApiMap> separateValuesToList(String values, String delimiter){
        if(TextUtils.isEmpty(values))return null;
        // String.split uses the delimiter as a regular expression.
        String[] valuesArr = values.split(delimiter);
        ArrayList<AssetApiMap> listOfValues = new ArrayList<AssetApiMap>();
        for(String value : valuesArr){
            try{
                // An empty token, as from "ID,,CAPTION", or a misspelled name throws and is
                // ignored.
                listOfValues.add(AssetApiMap.valueOf(value));
            }catch(Exception e){

            }
        }
        // Returns null when no token parsed.
        if(listOfValues.size()==0)return null;
        return listOfValues;
    }

    public static String toStringOrNull(AssetApiMap e){
        if(e == null)return null;
        return e.toString();
    }
    public static AssetApiMap valueOfOrNull(String value){
        try {
            // Returns null for a null or unknown name, since valueOf throws for both.
            return AssetApiMap.valueOf(value);
        }catch (Exception e){
            return null;
        }
    }

    public static Creator<AssetApiMap> CREATOR = new Creator<AssetApiMap>() {
        @Override
        public AssetApiMap createFromParcel(Parcel source) {
            // Expects an ordinal produced by writeToParcel with the same constant order.
            return AssetApiMap.values()[source.readInt()];
        }

        @Override
        public AssetApiMap[] newArray(int size) {
            return new AssetApiMap[size];
        }
    };

    /**
     * The default and the null value are both NULL.
     */
    @Override
    public AssetApiMap getDefaultValue(){return NULL;}

    @Override
    public AssetApiMap getNullValue(){return NULL;}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the position in the declaration list, not the name.
        dest.writeInt(this.ordinal());
    }
}
