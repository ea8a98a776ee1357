package com.belredex.allysian.ui.chat_v3.models;

/**
 * Row data of ChatReactionsUserAdapter (one user who reacted to a message). The adapter does not
 * read any field yet.
 */
public class ChatReactionsUserAdapterModel {
}
