// Stands in for the RTMP client (JitPack rtmp-rtsp-stream-client-java, not served), plain stand-in: the
// connection callbacks of an RTMP stream.
package net.ossrs.rtmp;

public interface ConnectCheckerRtmp {

    void onConnectionSuccessRtmp();

    void onConnectionFailedRtmp(String reason);

    void onDisconnectRtmp();

    void onAuthErrorRtmp();

    void onAuthSuccessRtmp();
}
