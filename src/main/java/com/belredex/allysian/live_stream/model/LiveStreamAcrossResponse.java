package com.belredex.allysian.live_stream.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a stream is live anywhere in the experience (isChildLive).
 */
public class LiveStreamAcrossResponse {
    @SerializedName("status")
    private boolean status;

    public LiveStreamAcrossResponse() {
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
