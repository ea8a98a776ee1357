package com.belredex.allysian.ui.chat_v3.models;

/**
 * Row data of ChatReactionsTypeAdapter (one reaction type of a message). The adapter does not read
 * any field yet.
 */
public class ChatReactionsTypeAdapterModel {
}
