/*
 * Reads an optional member of a Gson JsonObject as a given type. It returns null when the member
 * is absent; otherwise it converts through the matching JsonElement getAs method, which throws
 * when the stored value cannot take that type. It also has an XOR string routine with two fixed
 * keys and three methods that pass their argument through.
 */
package com.altazo.sdk.helpers;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class JsonHelp {

    /**
     * Only absence gives null. A member present with a JSON null value reaches getAsString, which
     * JsonNull does not support, so it throws instead; jsonObject itself must be non-null.
     */
    public static String getStringMember(JsonObject jsonObject, String field){
        if (jsonObject.has(field)) {
            return jsonObject.get(field).getAsString();
        }else
            return null;
    }
    public static Long getLongMember(JsonObject jsonObject, String field){
        if (jsonObject.has(field)) {
            return jsonObject.get(field).getAsLong();
        }else
            return null;
    }

    public static Double getDoubleMember(JsonObject jsonObject, String field){
        if (jsonObject.has(field)) {
            return jsonObject.get(field).getAsDouble();
        }else
            return null;
    }

    public static Integer getIntMember(JsonObject jsonObject, String field){
        if (jsonObject.has(field)) {
            return jsonObject.get(field).getAsInt();
        }else
            return null;
    }

    public static Float getFloatMember(JsonObject jsonObject, String field){
        if (jsonObject.has(field)) {
            return jsonObject.get(field).getAsFloat();
        }else
            return null;
    }

    /**
     * A string member is parsed as text, so "true" gives true and any other text, such as "yes",
     * gives false.
     */
    public static Boolean getBoolMember(JsonObject jsonObject, String field){
        if (jsonObject.has(field)) {
            return jsonObject.get(field).getAsBoolean();
        }else
            return null;
    }

    /**
     * Numbers are narrowed without a range check: 300 becomes 44, because only the low eight bits
     * survive.
     */
    public static Byte getByteMember(JsonObject jsonObject, String field){
        if (jsonObject.has(field)) {
            return jsonObject.get(field).getAsByte();
        }else
            return null;
    }

    /**
     * Yields the first character of the member's string form, so "abc" gives 'a'.
     */
    public static Character getCharMember(JsonObject jsonObject, String field){
        if (jsonObject.has(field)) {
            return jsonObject.get(field).getAsCharacter();
        }else
            return null;
    }


    /**
     * A present member of another kind, such as an array or a string, throws IllegalStateException
     * instead of returning null.
     */
    public static JsonObject getJsonObjMember(JsonObject jsonObject, String field){
        if (jsonObject.has(field)) {
            return jsonObject.get(field).getAsJsonObject();
        }else
            return null;
    }


    public static JsonArray getJsonArrayMember(JsonObject jsonObject, String field){
        if (jsonObject.has(field)) {
            return jsonObject.get(field).getAsJsonArray();
        }else
            return null;
    }

    public static JsonPrimitive getJsonPrimMember(JsonObject jsonObject, String field){
        if (jsonObject.has(field)) {
            return jsonObject.get(field).getAsJsonPrimitive();
        }else
            return null;
    }

    /**
     * Returns JsonNull only when the member is present and holds JSON null; a present non-null
     * value throws, and an absent member gives Java null.
     */
    public static JsonNull getJsonNullMember(JsonObject jsonObject, String field){
        if (jsonObject.has(field)) {
            return jsonObject.get(field).getAsJsonNull();
        }else
            return null;
    }

    // Walks from the end, XORing characters alternately with two keys.
    public static String xorDecodeString(String encryptedStringToDecode)
	{
		// Same alternating walk as the log-string routine in AltazoTaskObjects but with its own
		// pair of keys: for length 3, indices 2 and 0 take the first key and index 1 takes the
		// second.
		int txtLen = encryptedStringToDecode.length();

		char[] charArr = new char[txtLen];

		for(int i = txtLen-1; i >= 0; i--)
		{
			charArr[i] = (char)(encryptedStringToDecode.charAt(i) ^ 0x78);
			if(--i >= 0)
			{
				charArr[i] = (char)(encryptedStringToDecode.charAt(i) ^ 0x44);
			}
			else
			{
				break;
			}
		}
        return new String(charArr);
	}

    // Hidden-string accessors: each returns its argument unchanged.

    public static String D(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }
}
