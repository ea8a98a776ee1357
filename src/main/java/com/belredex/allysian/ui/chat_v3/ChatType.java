package com.belredex.allysian.ui.chat_v3;

/**
 * The chat list filters of MainChatV3Activity's tabs: each maps to an ownership filter and a set
 * of chat album types.
 */
public enum ChatType {
    ALL,
    AUTHORED,
    SINGLE,
    GROUP,
    BROADCAST,
    SMART
}
