package com.belredex.allysian.data.enums;

/**
 * Mode of a chat room, as the room's mode string carries it ("GROUP" is upper case, the others
 * lower case).
 */
public enum RoomMode {
    ONE_TO_ONE("one_to_one"),
    GROUP("GROUP"),
    BROADCAST("broadcast"),
    BCC("bcc"),
    ALL("all");

    private final String value;

    RoomMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The mode with this value, compared without case; ONE_TO_ONE when the value is null or
     * unknown.
     */
    public static RoomMode get(String value) {
        if (value != null) {
            for (RoomMode mode : values()) {
                if (mode.value.equalsIgnoreCase(value)) {
                    return mode;
                }
            }
        }
        return ONE_TO_ONE;
    }

    @Override
    public String toString() {
        return value;
    }
}
