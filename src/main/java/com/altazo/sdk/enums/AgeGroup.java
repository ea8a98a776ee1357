/*
 * Splits ages into six inclusive year ranges, each with a readable label, plus a NULL sentinel
 * whose bounds are null. getAgeGroupGivenAge maps an age to its range, and the birthday methods
 * turn a range's bounds into dates counted back from today. The rest is the shared toolkit:
 * listing without NULL, joining to and parsing from delimited name strings, null-safe single-value
 * conversion and Parcel transport by ordinal. The default value is a real range, AGE_18_22, while
 * getNullValue gives NULL.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public enum AgeGroup implements IAltazoEnum, Parcelable{
    AGE_0_13(0, 13, "Ages 0-13"),
    AGE_14_17(14,17, "Ages 14-17"),
    AGE_18_22(18,22, "Ages 18-22"),
    AGE_23_30(23,30,"Ages 23-30"),
    AGE_31_54(31,54, "Ages 31-54"),
    AGE_55_PLUS(55, Integer.MAX_VALUE, "Ages 55+"),
    NULL(null, null, "NULL");

    /**
     * Inclusive lower bound in years; it is null only for NULL.
     */
    private Integer minValue;
    /**
     * Inclusive upper bound in years. AGE_55_PLUS uses Integer.MAX_VALUE as an open top, and NULL
     * holds null.
     */
    private Integer maxValue;
    /**
     * Display label such as "Ages 23-30", returned by getReadableString; toString still gives the
     * constant name.
     */
    private String readableString;

    AgeGroup(Integer min, Integer max, String rs){
        minValue = min;
        maxValue = max;
        readableString = rs;
    }

    /**
     * Tests the bounded ranges from youngest up with both ends inclusive, so 17 gives AGE_14_17
     * and 18 gives AGE_18_22. Any age that none of these branches match, such as 60, falls to
     * AGE_55_PLUS, and NULL is never returned.
     */
    public static AgeGroup getAgeGroupGivenAge(int age){
        if(age >= AGE_0_13.minValue && age <= AGE_0_13.maxValue){
            return AGE_0_13;
        }else if(age >= AGE_14_17.minValue && age <=AGE_14_17.maxValue){
            return AGE_14_17;
        }else if(age >= AGE_18_22.minValue && age <=AGE_18_22.maxValue){
            return AGE_18_22;
        }else if(age >= AGE_23_30.minValue && age <=AGE_23_30.maxValue){
            return AGE_23_30;
        }else if(age >= AGE_31_54.minValue && age <=AGE_31_54.maxValue){
            return AGE_31_54;
        }else {
            return AGE_55_PLUS;
        }
    }

    public static List<String> getAllStringValues(){
        List<String> allValues = new ArrayList<String>();
        for(int i=0; i<values().length; i++){
            // NULL is last, so the result is the six age ranges in ascending order.
            if(values()[i].ordinal() == NULL.ordinal()){
                continue;
            }else{
                allValues.add(values()[i].toString());
            }
        }
        return allValues;
    }

    public static List<AgeGroup> getAllValues(){
        List<AgeGroup> allValues = new ArrayList<AgeGroup>();
        for(int i=0; i<values().length; i++){
            if(values()[i].ordinal() == NULL.ordinal()){
                continue;
            }else{
                allValues.add(values()[i]);
            }
        }
        return allValues;
    }

    public static String separateValues(List<AgeGroup> values, String delimiter){
        if(values == null || values.size()==0)return null;
        StringBuilder separatedString = new StringBuilder();
        for(AgeGroup value : values){
            separatedString.append(value.toString());
            separatedString.append(delimiter);
        }
        // Strips the delimiter added after the last name: [AGE_0_13, AGE_55_PLUS] with "," becomes
        // "AGE_0_13,AGE_55_PLUS".
        separatedString.setLength(separatedString.length() - delimiter.length());
        return separatedString.toString();
    }

    public static ArrayList<AgeGroup> separateValuesToList(String values, String delimiter){
        if(TextUtils.isEmpty(values))return null;
        // String.split takes the delimiter as a regular expression.
        String[] valuesArr = values.split(delimiter);
        ArrayList<AgeGroup> listOfValues = new ArrayList<AgeGroup>();
        for(String value : valuesArr){
            try{
                // Tokens must equal a constant name such as "AGE_14_17". A readable label like
                // "Ages 14-17" throws and is dropped.
                listOfValues.add(AgeGroup.valueOf(value));
            }catch(Exception e){

            }
        }
        // Returns null rather than an empty list when nothing parsed.
        if(listOfValues.size()==0)return null;
        return listOfValues;
    }

    public static String toStringOrNull(AgeGroup e){
        if(e == null)return null;
        return e.toString();
    }
    public static AgeGroup valueOfOrNull(String value){
        try {
            // A null or unknown name makes valueOf throw, which gives null.
            return AgeGroup.valueOf(value);
        }catch (Exception e){
            return null;
        }
    }

    public static Creator<AgeGroup> CREATOR = new Creator<AgeGroup>() {
        @Override
        public AgeGroup createFromParcel(Parcel source) {
            // The index is the ordinal from writeToParcel, so both ends need the same constant
            // order.
            return AgeGroup.values()[source.readInt()];
        }

        @Override
        public AgeGroup[] newArray(int size) {
            return new AgeGroup[size];
        }
    };

    /**
     * A caller asking for a default gets AGE_18_22, which differs from the null value NULL.
     */
    @Override
    public AgeGroup getDefaultValue(){return AGE_18_22;}

    @Override
    public AgeGroup getNullValue(){return NULL;}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    public Date getMaxBirthdayDate() {
        Calendar maxBdCal =  Calendar.getInstance();
        // Clears the time to midnight before going back maxValue years. For AGE_31_54 the result
        // is today's date 54 years earlier at 00:00:00.000.
        maxBdCal.set(Calendar.HOUR_OF_DAY, 0);
        maxBdCal.set(Calendar.MINUTE, 0);
        maxBdCal.set(Calendar.SECOND,0);
        maxBdCal.set(Calendar.MILLISECOND, 0);
        maxBdCal.add(Calendar.YEAR, -maxValue);
        return maxBdCal.getTime();
    }

    public Integer getMaxValue() {
        return maxValue;
    }

    public Date getMinBirthdayDate() {
        Calendar minBdCal =  Calendar.getInstance();
        // Sets the time to 23:59:59 and then goes back minValue years. For AGE_31_54 that is
        // today's date 31 years earlier at 23:59:59.
        minBdCal.set(Calendar.HOUR_OF_DAY, 23);
        minBdCal.set(Calendar.MINUTE, 59);
        minBdCal.set(Calendar.SECOND,59);
        minBdCal.add(Calendar.YEAR, -minValue);
        return minBdCal.getTime();
    }

    public Integer getMinValue() {
        return minValue;
    }

    public String getReadableString() {
        return readableString;
    }
}
