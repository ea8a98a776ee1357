package com.altazo.sdk.api;

public class AltazoBaseObject {
    protected String TAG = AltazoBaseObject.class.getSimpleName();

    // Walks the string from the end, XOR-ing characters alternately with two fixed keys.
    public static String xorDecode(String encoded) {
        int length = encoded.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            int j = i - 1;
            chars[i] = (char) (encoded.charAt(i) ^ 0x30);
            if (j < 0) {
                break;
            }
            i = j - 1;
            chars[j] = (char) (encoded.charAt(j) ^ 0x73);
        }
        return new String(chars);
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
