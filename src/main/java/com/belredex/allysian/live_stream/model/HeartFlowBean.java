package com.belredex.allysian.live_stream.model;

/**
 * Hearts one user sent to a stream (Firebase node HeartFlow, keyed by user id).
 */
public class HeartFlowBean {
    private int flowCount;

    public HeartFlowBean() {
    }

    public int getFlowCount() {
        return flowCount;
    }

    public void setFlowCount(int flowCount) {
        this.flowCount = flowCount;
    }
}
