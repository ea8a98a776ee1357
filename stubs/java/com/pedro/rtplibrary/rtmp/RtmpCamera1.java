// Stands in for the RTMP client (JitPack rtmp-rtsp-stream-client-java, not served), plain stand-in: takes the
// encoder settings and the preview/stream calls but opens no camera and sends nothing. A stream start connects
// when the address is one the stand-in backend's ingest handed out (asked over loopback HTTP: the rtmp:// address
// as http://), and is reported as started; any other address is answered with a failed connection.
package com.pedro.rtplibrary.rtmp;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;

import net.ossrs.rtmp.ConnectCheckerRtmp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class RtmpCamera1 {

    private final ConnectCheckerRtmp connectChecker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean previewing;
    private boolean frontCamera;
    private boolean streaming;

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
        new Thread(() -> {
            boolean connected = false;
            try {
                URL ingest = new URL(url.replaceFirst("^rtmp:", "http:"));
                if ("localhost".equals(ingest.getHost()) || "127.0.0.1".equals(ingest.getHost())) {
                    HttpURLConnection connection = (HttpURLConnection) ingest.openConnection();
                    connection.setRequestMethod("POST");
                    connected = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                    connection.disconnect();
                }
            } catch (IOException e) {
                // no ingest server at this address
            }
            boolean started = connected;
            handler.post(() -> {
                streaming = started;
                if (started) {
                    connectChecker.onConnectionSuccessRtmp();
                } else {
                    connectChecker.onConnectionFailedRtmp("RTMP streaming is not available: " + url);
                }
            });
        }).start();
    }

    public void stopStream() {
        streaming = false;
    }

    public boolean isStreaming() {
        return streaming;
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
