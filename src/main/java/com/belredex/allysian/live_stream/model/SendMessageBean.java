/*
 * Plain bean for one chat message, with a no-argument constructor and a getter and setter per
 * field; a paid message also carries a PaidChatInfo.
 */
package com.belredex.allysian.live_stream.model;

/**
 * One chat message of a live stream (Firebase node LiveChat, and chat-album notes).
 */
public class SendMessageBean {
    private String imgUrl;
    private String msg;
    private String name;
    private String userID;
    /**
     * 0 when never set.
     */
    private long timeStamp;
    /**
     * Defaults to false when never set.
     */
    private boolean adminStarted;
    /**
     * Null unless a sender sets it, so readers must check it before reading the amount or colours.
     */
    private PaidChatInfo paidChatInfo;

    /**
     * Needed to create an empty message that the setters then fill.
     */
    public SendMessageBean() {
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isAdminStarted() {
        return adminStarted;
    }

    public void setAdminStarted(boolean adminStarted) {
        this.adminStarted = adminStarted;
    }

    public PaidChatInfo getPaidChatInfo() {
        return paidChatInfo;
    }

    public void setPaidChatInfo(PaidChatInfo paidChatInfo) {
        this.paidChatInfo = paidChatInfo;
    }
}
