package com.belredex.allysian.data.enums;

/**
 * Type of a legacy chat message, as the numeric type field of the message carries it.
 */
public enum ChatMessageType {
    TEXT(0),
    PHOTO(1);

    private final int value;

    ChatMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
