package com.belredex.allysian.live_stream.model;

/**
 * A block one viewer of a stream set on another (Firebase node BlockUser): blockBy no longer sees blockTo's chat, hearts and paid chats.
 */
public class BlockUserBean {
    private String blockBy;
    private String blockTo;
    private long timeStamp;

    public BlockUserBean() {
    }

    public String getBlockBy() {
        return blockBy;
    }

    public void setBlockBy(String blockBy) {
        this.blockBy = blockBy;
    }

    public String getBlockTo() {
        return blockTo;
    }

    public void setBlockTo(String blockTo) {
        this.blockTo = blockTo;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
