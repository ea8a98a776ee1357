// Stands in for the RTMP client (JitPack rtmp-rtsp-stream-client-java, not served), plain stand-in: takes the
// encoder settings and the preview/stream calls but opens no camera and sends nothing; a stream start is
// answered with a failed connection.
package com.pedro.rtplibrary.rtmp;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;

import net.ossrs.rtmp.ConnectCheckerRtmp;

public class RtmpCamera1 {

    private final ConnectCheckerRtmp connectChecker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean previewing;
    private boolean frontCamera;

    public RtmpCamera1(SurfaceView surfaceView, ConnectCheckerRtmp connectChecker) {
        this.connectChecker = connectChecker;
    }

    public boolean prepareVideo(int width, int height, int fps, int bitrate, boolean hardwareRotation, int rotation) {
        return true;
    }

    public boolean prepareAudio(int bitrate, int sampleRate, boolean isStereo, boolean echoCanceler,
                                boolean noiseSuppressor) {
        return true;
    }

    public void startPreview() {
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void startStream(String url) {
        handler.post(() -> connectChecker.onConnectionFailedRtmp("RTMP streaming is not available: " + url));
    }

    public void stopStream() {
    }

    public boolean isStreaming() {
        return false;
    }

    public boolean isRecording() {
        return false;
    }

    public void stopRecord() {
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setZoom(MotionEvent event) {
    }
}
