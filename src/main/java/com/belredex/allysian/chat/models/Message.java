package com.belredex.allysian.chat.models;

/**
 * A chat message as the chat service sends it: sender, text, type, time in milliseconds, and
 * self = 1 when the signed-in user sent it.
 */
public class Message {

    private String from;
    private String message;
    private int type;
    private long timeInMs;
    private int self;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimeInMs() {
        return timeInMs;
    }

    public void setTimeInMs(long timeInMs) {
        this.timeInMs = timeInMs;
    }

    public int getSelf() {
        return self;
    }

    public void setSelf(int self) {
        this.self = self;
    }
}
