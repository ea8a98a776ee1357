/*
 * Static string utilities used by the SDK. They join collections into comma-separated text, split
 * such text back into typed lists, pretty-print JSON with Gson and format numbers. They also
 * produce Base64-encoded HMAC digests and convert values to strings with null handling. The join
 * and split helpers share the comma separator field, and every typed extract method drops empty
 * tokens and can turn a marker token into a null element. The sha and md5 helpers all delegate to
 * hmacBase64, which calls hmac. The toString overloads pass their text through toString(String).
 */
package com.altazo.sdk.helpers;

import android.text.TextUtils;

import ch.boye.httpclientandroidlib.Consts;
import ch.boye.httpclientandroidlib.androidextra.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.altazo.playfield.networkcore.support.MachTimer;
import com.altazo.sdk.interfaces.IAltazoEnum;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers that have to do with manipulating or verifying Strings.
 *
 */
@SuppressWarnings("unused")
public class StringHelper {

    /**
     * A string that's empty.
     */
    public static final String EMPTY = "";

    /**
     * Single comma used both to build and to split lists. String.split treats its argument as a
     * regex, so changing this to a regex metacharacter would change how splitting behaves.
     */
    private static final String separator = ",";

    /**
     * JCA Mac algorithm names that the digest helpers pass to hmac.
     */
    public static final String HMACSHA256 = "HmacSHA256";
    public static final String HMACSHA384 = "HmacSHA384";
    public static final String HMACSHA512 = "HmacSHA512";
    public static final String HMACMD5 = "HmacMD5";
    public static final String HMACSHA1 = "HmacSHA1";

    /**
     * Joins array[startIndex, endIndex) with the separator, skipping null elements; a null
     * separator means none. It returns null for a null array and EMPTY when the range is empty or
     * reversed. Indexes are not checked, so they must lie inside the array. For example,
     * ["a","b","c"] with "," from 0 to 3 gives "a,b,c".
     */
    public static String join(Object[] array,
                              String separator, int startIndex, int endIndex) {
        if (array == null) {
            return null;
        }
        if (separator == null) {
            separator = EMPTY;
        }

        // endIndex - startIndex > 0:   Len = NofStrings *(len(firstString) +
        //                                  len(separator))
        //           (Assuming that all Strings are roughly equally long)
        int noOfItems = (endIndex - startIndex);
        if (noOfItems <= 0) {
            return EMPTY;
        }

        // Capacity estimate: the item count times the first item's length (16 if it is null) plus
        // the separator length. Three items starting with "ab" and using "," give 3*(2+1)=9. This
        // only sizes the buffer, so a poor estimate costs a reallocation, not a wrong result.
        int maxLen = noOfItems * ((array[startIndex] == null ? 16 : array[startIndex].toString().length()) +
                separator.length());


        StringBuffer buf = new StringBuffer(maxLen);
        for (int i = startIndex; i < endIndex; i++) {
            if (array[i] != null) {
                // The separator goes before every non-null item except the one at startIndex, so
                // ["a",null,"c"] gives "a,c".
                if (i > startIndex) {
                    buf.append(separator);
                }
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }

    /**
     * Returns null for a null or empty collection. Otherwise it appends each non-null value
     * followed by a comma, then deletes the final character; for example [1.5, 2.0] gives
     * "1.5,2.0".
     */
    public static String commaSeparateDoubles(Collection<Double> data) {

        if (data == null || data.size() == 0)
            return null;

        StringBuilder builder = new StringBuilder();

        for (Double d : data) {
            if (d != null) {
                builder.append(Double.toString(d));
                builder.append(StringHelper.separator);
            }
        }

        return builder.deleteCharAt(builder.length() - 1).toString();
    }

    /**
     * Same trailing-comma scheme for Long values; [3, null, 7] gives "3,7".
     */
    public static String commaSeparateLongs(Collection<Long> data) {

        if (data == null || data.size() == 0)
            return null;

        StringBuilder builder = new StringBuilder();

        for (Long l : data) {
            if (l != null) {
                builder.append(Long.toString(l));
                builder.append(StringHelper.separator);
            }
        }

        return builder.deleteCharAt(builder.length() - 1).toString();
    }

    /**
     * Delegates to join over the whole collection, so null strings are skipped; null or empty
     * input returns null.
     */
    public static String commaSeparateValues(Collection<String> strings) {

        if (strings == null || strings.size() == 0)
            return null;

        return join(strings.toArray(), separator, 0, strings.size());
    }

    /**
     * Splits on commas without trimming and returns null for null or empty input. String.split
     * drops trailing empty tokens, so "a,b," gives [a, b], while "a,,b" keeps an empty middle
     * entry.
     */
    public static ArrayList<String> commaSeparatedValuesToList(String values) {

        if (TextUtils.isEmpty(values))
            return null;

        ArrayList<String> list = new ArrayList<>();

        for (String value : values.split(StringHelper.separator)) {
            list.add(new String(value));
        }

        // A string made only of commas, such as ",,", splits into no tokens, so this returns null
        // rather than an empty list.
        if (list.size() == 0)
            return null;

        return list;
    }

    /**
     * Uses each non-null item's toString joined by commas; null or empty input returns null.
     */
    public static <T extends IAltazoEnum> String commaSeparateEnums(Collection<T> list) {

        if (list == null || list.size() == 0)
            return null;

        StringBuilder builder = new StringBuilder();

        for (T item : list) {
            if (item != null) {
                builder.append(item.toString());
                builder.append(StringHelper.separator);
            }
        }

        return builder.deleteCharAt(builder.length() - 1).toString();
    }

    /**
     * Like commaSeparateValues but with a separator chosen by the caller. A null or empty
     * seperator argument falls back to the comma field.
     */
    public static String separateValues(Collection<String> strings, String seperator) {

        if (strings == null || strings.size() == 0)
            return null;

        return join(strings.toArray(), TextUtils.isEmpty(seperator) ? separator : seperator, 0, strings.size());
    }

    /**
     * Parses the text with Gson and re-serializes it with pretty printing. Null or empty input
     * returns EMPTY, and Gson's parse exception for malformed JSON propagates to the caller.
     */
    public static String formatJsonString(String jsonString) {

        if (TextUtils.isEmpty(jsonString))
            return EMPTY;

        JsonParser parser = new JsonParser();
        JsonElement el = parser.parse(jsonString);
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(el);
    }


    /**
     * Determines whether all of the items in one collection are contained in the
     * other collection.
     *
     * @param subSet   The Set that would be the subset
     * @param superSet The Set that would be the superset.
     * @return Returns true if every item in the first set is contained in the
     * second. Otherwise returns false.
     */
    public static boolean isSubsetOf(Collection<String> subSet, Collection<String> superSet) {
        // Check that every item in the subset is contained in the superset.
        // If there's an item in the subset that's not in the superset, this
        // method should return false.
        for (String item : subSet) {
            // An empty subSet never reaches this check, so the method returns true. A null subSet,
            // or a null superSet with items to check, throws NullPointerException.
            if (!superSet.contains(item)) {
                return false;
            }
        }
        // The test had passed. So, we can return true.
        return true;
    }

    /**
     * Builds a DecimalFormat pattern from strings returned by MachTimer.xorDecode. A base piece is
     * chosen by grouping; then, when digits is positive, a decimal point and one more piece per
     * loop pass are appended. Any currency text is prefixed to the output as given.
     */
    public static String formatNumber(Object number, String currency, boolean grouping, int digits) {
        String format;
        format = MachTimer.xorDecode(grouping ? "" : "");

        if (digits > 0) {
            format += ".";
            // The loop runs while digits >= 0, so digits = 2 appends three pieces.
            while (digits >= 0) {
                format += MachTimer.xorDecode("");
                digits--;
            }
        }
        DecimalFormat dollarFormat = new DecimalFormat(format);
        try {
            String output;
            if (!TextUtils.isEmpty(currency)) {
                output = currency + dollarFormat.format(number);
            } else {
                output = dollarFormat.format(number);
            }
            return output;
        } catch (IllegalArgumentException ex) {
            // DecimalFormat.format throws IllegalArgumentException for an argument that is not a
            // number, such as a String; that case returns EMPTY instead of throwing.
            return EMPTY;
        }
    }

    /**
     * Splits a string using comma separator
     *
     * @param values Values to split
     * @return List of values correctly split
     */
    public static ArrayList<String> extractCommaSeparatedStrings(String values) {
        // Passes allowsNulls as false, so marker tokens stay in the list as trimmed strings.
        return extractCommaSeparatedStrings(values, false);
    }

    /**
     * Splits a string using comma separator
     *
     * @param values      Values to split
     * @param allowsNulls Set to true to allow nulls in string set, set to false to reject nulls
     * @return List of values correctly split
     */
    public static ArrayList<String> extractCommaSeparatedStrings(String values, boolean allowsNulls) {

        // Always returns a list, empty for null or empty input, never null, unlike
        // commaSeparatedValuesToList.
        ArrayList<String> stringList = new ArrayList<>();

        if (!TextUtils.isEmpty(values)) {

            String[] stringValues = values.split(StringHelper.separator);

            for (String string : stringValues) {

                // Empty tokens from adjacent commas are skipped. A token of spaces only is not
                // empty here, so it is added trimmed to ""; "a, ,b" gives [a, "", b].
                if (!TextUtils.isEmpty(string)) {

                    // With allowsNulls, a token equal to the decoded marker, ignoring case,
                    // becomes a null element. The comparison uses the untrimmed token, so
                    // surrounding spaces prevent a match.
                    if (allowsNulls && MachTimer.xorDecode("").equalsIgnoreCase(string)) {
                        stringList.add(null);
                    } else {
                        // Add the values without extra spaces:
                        stringList.add(string.trim());
                    }
                }
            }

        }

        return stringList;

    }

    public static ArrayList<Double> extractCommaSeparatedDoubles(String values) {
        return extractCommaSeparatedDoubles(values, false);
    }

    /**
     * Each non-empty token is parsed with Double.parseDouble, which trims surrounding whitespace
     * itself. A token that fails to parse is dropped, unless allowsNulls is set and it matches the
     * decoded marker, in which case null is added. For example, "1.5,x,2" gives [1.5, 2.0].
     */
    public static ArrayList<Double> extractCommaSeparatedDoubles(String values, boolean allowsNulls) {

        ArrayList<Double> doubleList = new ArrayList<>();

        if (!TextUtils.isEmpty(values)) {

            String[] doubleValues = values.split(StringHelper.separator);


            for (String number : doubleValues) {
                if (!TextUtils.isEmpty(number)) {
                    try {
                        doubleList.add(Double.parseDouble(number));
                    } catch (Exception e) {
                        if (allowsNulls && MachTimer.xorDecode("").equalsIgnoreCase(number)) {
                            doubleList.add(null);
                        }
                    }
                }
            }

        }

        return doubleList;

    }

    public static ArrayList<Long> extractCommaSeparatedLongs(String values) {
        return extractCommaSeparatedLongs(values, false);
    }

    /**
     * Same scheme as the Double version but with Long.parseLong, which rejects surrounding spaces
     * and decimals. So "1, 2" gives [1] because " 2" fails, and "1.0" is dropped.
     */
    public static ArrayList<Long> extractCommaSeparatedLongs(String values, boolean allowsNulls) {

        ArrayList<Long> doubleList = new ArrayList<>();

        if (!TextUtils.isEmpty(values)) {

            String[] doubleValues = values.split(StringHelper.separator);

            for (String number : doubleValues) {
                if (!TextUtils.isEmpty(number)) {
                    try {
                        doubleList.add(Long.parseLong(number));
                    } catch (Exception e) {
                        if (allowsNulls && MachTimer.xorDecode("").equalsIgnoreCase(number)) {
                            doubleList.add(null);
                        }
                    }
                }
            }

        }
        return doubleList;
    }

    public static ArrayList<Integer> extractCommaSeparatedIntegers(String values) {
        return extractCommaSeparatedIntegers(values, false);
    }

    /**
     * Integer.parseInt rejects values outside the int range, so "1,3000000000" gives [1]. Such
     * tokens are dropped like any other token that fails to parse.
     */
    public static ArrayList<Integer> extractCommaSeparatedIntegers(String values, boolean allowsNulls) {

        ArrayList<Integer> integerList = new ArrayList<>();

        if (!TextUtils.isEmpty(values)) {

            String[] integerValues = values.split(StringHelper.separator);

            for (String stringValue : integerValues) {
                if (!TextUtils.isEmpty(stringValue)) {
                    try {
                        integerList.add(Integer.parseInt(stringValue));
                    } catch (Exception e) {
                        if (allowsNulls && MachTimer.xorDecode("").equalsIgnoreCase(stringValue)) {
                            integerList.add(null);
                        }
                    }
                }
            }

        }

        return integerList;
    }

    public static ArrayList<Float> extractCommaSeparatedFloats(String values) {
        return extractCommaSeparatedFloats(values, false);
    }

    /**
     * Float.parseFloat, like parseDouble, accepts surrounding spaces, so "1.5, 2" gives [1.5,
     * 2.0].
     */
    public static ArrayList<Float> extractCommaSeparatedFloats(String values, boolean allowsNulls) {

        ArrayList<Float> floatList = new ArrayList<>();

        if (!TextUtils.isEmpty(values)) {

            String[] floatValues = values.split(StringHelper.separator);

            for (String stringValue : floatValues) {
                if (!TextUtils.isEmpty(stringValue)) {
                    try {
                        floatList.add(Float.parseFloat(stringValue));
                    } catch (Exception e) {
                        if (allowsNulls && MachTimer.xorDecode("").equalsIgnoreCase(stringValue)) {
                            floatList.add(null);
                        }
                    }
                }
            }

        }

        return floatList;
    }

    /**
     * Substring test that accepts nulls: false if either argument is null, true for an empty
     * subItem on a non-null source.
     */
    public static boolean contains(String source, String subItem) {
        return source != null && subItem != null && source.indexOf(subItem) >= 0;
    }

    /**
     * HMAC-SHA1 of message under key, returned as Base64 without line breaks.
     */
    @Deprecated
    public static String sha1(String key, String message)
            throws NoSuchAlgorithmException,
            InvalidKeyException {

        return hmacBase64(HMACSHA1, key, message);

    }

    /**
     * Generates a HMAC-SHA256 cipher
     *
     * @param key     HMAC Key
     * @param message Object to hash
     * @return Base64 string of the cipher
     * @throws java.security.InvalidKeyException
     * @throws java.security.NoSuchAlgorithmException
     */
    public static String sha256(String key, String message) throws InvalidKeyException, NoSuchAlgorithmException {

        return hmacBase64(HMACSHA256, key, message);
    }

    /**
     * HMAC-SHA384 counterpart of sha256.
     */
    public static String sha384(String key, String message) throws InvalidKeyException, NoSuchAlgorithmException {

        return hmacBase64(HMACSHA384, key, message);
    }

    /**
     * HMAC-SHA512 counterpart of sha256.
     */
    public static String sha512(String key, String message) throws InvalidKeyException, NoSuchAlgorithmException {

        return hmacBase64(HMACSHA512, key, message);
    }

    /**
     * HMAC using MD5 as the hash, not a plain MD5 digest, so a key is required.
     */
    public static String md5(String key, String message) throws InvalidKeyException, NoSuchAlgorithmException {

        return hmacBase64(HMACMD5, key, message);
    }

    /**
     * UTF-8 encodes key and message, computes the HMAC, and Base64-encodes it with NO_WRAP so the
     * result has no line breaks. A null key or message throws NullPointerException.
     */
    public static String hmacBase64(String algorithm, String key, String toEncode) throws NoSuchAlgorithmException, InvalidKeyException {

        byte[] hmacCipher = hmac(algorithm, key.getBytes(Consts.UTF_8), toEncode.getBytes(Consts.UTF_8));
        return new String(Base64.encode(hmacCipher, Base64.NO_WRAP));
    }

    /**
     * Generic HMAC cipher utility to allow all the different hashing algorithms to work off of the same code.
     *
     * @param algorithm The algorithm to use for hashing
     * @param key       The key in byte array
     * @param message   The message in byte array
     * @return byte array containing the cipher
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.InvalidKeyException
     */
    public static byte[] hmac(String algorithm, byte[] key, byte[] message)
            throws NoSuchAlgorithmException, InvalidKeyException {

        // A new Mac is obtained on every call, so no Mac state is shared between calls.
        // getInstance throws NoSuchAlgorithmException for a name no provider supports.
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key, algorithm));
        return mac.doFinal(message);
    }

    /**
     * Returns "true" or "false", or null for null.
     */
    public static String toString(Boolean value) {
        if (value != null) {
            return toString(Boolean.toString(value));
        }
        return null;
    }

    /**
     * A null value falls back to ifNull, so the result is never null.
     */
    public static String toString(Boolean value, boolean ifNull) {
        if (value != null) {
            return toString(Boolean.toString(value));
        }
        return toString(Boolean.toString(ifNull));
    }

    /**
     * NaN and both infinities are treated like null, so 1.0/0 gives null. Double.equals compares
     * bit patterns, which is why the NaN check works where == would not.
     */
    public static String toString(Double value) {
        if (value != null && !value.equals(Double.NaN) && !value.equals(Double.POSITIVE_INFINITY) && !value.equals(Double.NEGATIVE_INFINITY)) {
            return toString(Double.toString(value));
        }
        return null;
    }

    /**
     * Null or non-finite values fall back to ifNull. ifNull itself is not checked, so passing NaN
     * yields "NaN".
     */
    public static String toString(Double value, double ifNull) {
        if (value != null && !value.equals(Double.NaN) && !value.equals(Double.POSITIVE_INFINITY) && !value.equals(Double.NEGATIVE_INFINITY)) {
            return toString(Double.toString(value));
        }
        return toString(Double.toString(ifNull));
    }

    /**
     * Float counterpart with the same filtering of NaN and infinities.
     */
    public static String toString(Float value) {
        if (value != null && !value.equals(Float.NaN) && !value.equals(Float.POSITIVE_INFINITY) && !value.equals(Float.NEGATIVE_INFINITY)) {
            return toString(Float.toString(value));
        }
        return null;
    }

    public static String toString(Float value, float ifNull) {
        if (value != null && !value.equals(Float.NaN) && !value.equals(Float.POSITIVE_INFINITY) && !value.equals(Float.NEGATIVE_INFINITY)) {
            return toString(Float.toString(value));
        }
        return toString(Float.toString(ifNull));
    }

    /**
     * The Integer and Long overloads follow the Boolean pattern: the one-argument form returns
     * null for null, and the two-argument form falls back to ifNull.
     */
    public static String toString(Integer value) {
        if (value != null) {
            return toString(Integer.toString(value));
        }
        return null;
    }

    public static String toString(Integer value, int ifNull) {
        if (value != null) {
            return toString(Integer.toString(value));
        }
        return toString(Integer.toString(ifNull));
    }

    public static String toString(Long value) {
        if (value != null) {
            return toString(Long.toString(value));
        }
        return null;
    }

    public static String toString(Long value, long ifNull) {
        if (value != null) {
            return toString(Long.toString(value));
        }
        return toString(Long.toString(ifNull));
    }

    /**
     * Maps both null and "" to null so callers treat absent and empty text alike; text of only
     * spaces is returned unchanged.
     */
    public static String toString(String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * Returns ifNull when value is null or empty.
     */
    public static String toString(String value, String ifNull) {
        return TextUtils.isEmpty(value) ? ifNull : value;
    }

    /**
     * Walks from the last character toward the first, XORing characters alternately with 0x7C and
     * 0x37, starting with 0x7C at the end; the output has the same length. For three characters,
     * indices 2 and 0 use 0x7C and index 1 uses 0x37. A null argument throws NullPointerException.
     */
    public static String decodeString(String toBeDecoded) {
        int length = toBeDecoded.length();
        char[] out = new char[length];
        for (int x = length - 1; x >= 0; ) {
            char ch = toBeDecoded.charAt(x);
            out[x] = (char) (ch ^ 0x7C);
            x--;
            if (x >= 0) {
                ch = toBeDecoded.charAt(x);
                out[x] = (char) (ch ^ 0x37);
                x--;
            } else {
                // Reached only for odd lengths, once index 0 has been XORed with 0x7C.
                break;
            }
        }
        return new String(out);
    }

    // Hidden-string accessors: each returns its argument unchanged.

    public static String D(String value) {
        return value;
    }
}
