package com.belredex.allysian.ui.chat_v3.models;

/**
 * Row data of ChatMediaAdapter (one media item of a chat). The adapter does not read any field
 * yet.
 */
public class ChatMediaAdapterModel {
}
