// Stands in for the RTMP client (JitPack rtmp-rtsp-stream-client-java, not served), plain stand-in: thrown when
// a camera cannot be opened.
package com.pedro.encoder.input.video;

public class CameraOpenException extends RuntimeException {

    public CameraOpenException(String message) {
        super(message);
    }
}
