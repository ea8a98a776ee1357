/*
 * Plays a YouTube video inside a WebView by loading a generated HTML page that runs the IFrame
 * player API. initializeWithUrl stores the listener, enables JavaScript, registers a Bridge under
 * the name YTBridge and loads the page. The page's player callbacks call that bridge, which
 * forwards each event to the listener. Commands go the other way: play, pause, muteVideo and
 * unmuteVideo post a call to a page function onto the UI thread. Commands sent before the player
 * exists do nothing, because each page function first checks that player is set.
 */
package com.belredex.allysian.live_stream.ytPlayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belredex.allysian.live_stream.ytPlayer.model.PlaybackQuality;
import com.belredex.allysian.live_stream.ytPlayer.model.YTParams;

import java.util.Locale;

/**
 * A WebView playing one YouTube video through the YouTube IFrame player API. The player's events
 * reach the {@link YouTubeListener} on the WebView's script thread, so listeners move UI work to
 * the main thread themselves.
 */
public class YoutubePlayerView extends WebView {

    /**
     * Player states, as the IFrame API reports them.
     */
    public enum STATE {
        /**
         * NONE stands for any code that toState does not map.
         */
        UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED, NONE
    }

    public interface YouTubeListener {
        void onReady();

        void onStateChange(STATE state);

        void onPlaybackQualityChange(String arg);

        void onPlaybackRateChange(String arg);

        void onError(String arg);

        void onApiChange(String arg);

        void onCurrentSecond(double second);

        void onDuration(double duration);

        /**
         * Receives every console message the page logs.
         */
        void logs(String log);

        /**
         * "muted" or "unmuted", after muteVideo or unmuteVideo.
         */
        void isMuteState(String state);
    }

    /**
     * Null until initializeWithUrl runs; every bridge method checks it, so events that arrive
     * without a listener are dropped.
     */
    private YouTubeListener youTubeListener;

    public YoutubePlayerView(Context context) {
        super(context);
    }

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sizes the view to the screen's width at 16:9.
     */
    public void setAutoPlayerHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Integer math truncates: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607, from 607.5.
        int height = metrics.widthPixels * 9 / 16;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        } else {
            // Without layout params, for example before the view is added to a parent, only a
            // minimum height is set, and the parent may still make it taller.
            setMinimumHeight(height);
        }
    }

    /**
     * Loads the player for videoId with params; listener hears its events.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initializeWithUrl(String videoId, YTParams params, YouTubeListener listener) {
        this.youTubeListener = listener;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets the page start playback without a tap, which the autoplay player setting needs.
        settings.setMediaPlaybackRequiresUserGesture(false);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (youTubeListener != null) {
                    youTubeListener.logs(consoleMessage.message());
                }
                // Returning super's result keeps WebView's default console handling.
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // A newly added interface is visible only to pages loaded afterwards, so the bridge is
        // swapped in before loadDataWithBaseURL, and removing first makes repeated initialisation
        // start from one fresh Bridge.
        removeJavascriptInterface("YTBridge");
        addJavascriptInterface(new Bridge(), "YTBridge");
        // The https youtube.com base URL gives the page that origin instead of a blank one; null
        // params fall back to a default YTParams.
        loadDataWithBaseURL("https://www.youtube.com", buildPlayerPage(videoId, params != null ? params : new YTParams()),
                "text/html", "utf-8", null);
    }

    public void play() {
        runScript("playVideo()");
    }

    public void pause() {
        runScript("pauseVideo()");
    }

    public void muteVideo() {
        runScript("muteVideo()");
    }

    public void unmuteVideo() {
        runScript("unmuteVideo()");
    }

    private void runScript(String script) {
        // post moves the call to the UI thread, where WebView must be driven, so these commands
        // can also be called from the bridge's thread; the script's return value is ignored.
        post(() -> evaluateJavascript(script, null));
    }

    /**
     * Video ids hold letters, digits, '-' and '_' only; anything else is dropped before the id
     * goes into the page.
     */
    private static String cleanVideoId(String videoId) {
        // Null becomes an empty id. For example, "abc'); x" becomes "abcx". Since the id sits
        // inside single quotes in the page script, stripping quotes and other symbols keeps that
        // script intact.
        return videoId == null ? "" : videoId.replaceAll("[^A-Za-z0-9_-]", "");
    }

    private static String buildPlayerPage(String videoId, YTParams params) {
        // A null quality falls back to auto.
        PlaybackQuality quality = params.getPlaybackQuality() != null ? params.getPlaybackQuality() : PlaybackQuality.auto;
        // %% yields literal percent signs for the CSS and player size. The seven placeholders are
        // filled in order (video id, autoplay, autohide, controls, volume, mute, quality name), so
        // the argument list must follow the template, and the %d slots need integer values or
        // format throws. Locale.US keeps the numbers in ASCII digits. onPlayerReady sets the
        // volume, mutes when mute is 1, applies the quality, reports the duration and then ready,
        // and starts a one-second timer that reports the current time.
        return String.format(Locale.US,
                "<!DOCTYPE html><html><head>"
                        + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                        + "<style>html,body{margin:0;padding:0;height:100%%;background:#000;overflow:hidden}"
                        + "#player{width:100%%;height:100%%}</style></head><body>"
                        + "<div id=\"player\"></div>"
                        + "<script src=\"https://www.youtube.com/iframe_api\"></script>"
                        + "<script>"
                        + "var player;"
                        + "function onYouTubeIframeAPIReady(){"
                        + "player=new YT.Player('player',{width:'100%%',height:'100%%',videoId:'%s',"
                        + "playerVars:{autoplay:%d,autohide:%d,controls:%d,playsinline:1,rel:0,modestbranding:1},"
                        + "events:{onReady:onPlayerReady,"
                        + "onStateChange:function(e){YTBridge.onStateChange(e.data);},"
                        + "onPlaybackQualityChange:function(e){YTBridge.onPlaybackQualityChange(''+e.data);},"
                        + "onPlaybackRateChange:function(e){YTBridge.onPlaybackRateChange(''+e.data);},"
                        + "onError:function(e){YTBridge.onError(''+e.data);},"
                        + "onApiChange:function(e){YTBridge.onApiChange(''+e.data);}}});}"
                        + "function onPlayerReady(e){player.setVolume(%d);if(%d==1){player.mute();}"
                        + "player.setPlaybackQuality('%s');YTBridge.onDuration(player.getDuration());YTBridge.onReady();"
                        + "setInterval(function(){if(player&&player.getCurrentTime){YTBridge.onCurrentSecond(player.getCurrentTime());}},1000);}"
                        + "function playVideo(){if(player){player.playVideo();}}"
                        + "function pauseVideo(){if(player){player.pauseVideo();}}"
                        + "function muteVideo(){if(player){player.mute();YTBridge.isMuteState('muted');}}"
                        + "function unmuteVideo(){if(player){player.unMute();YTBridge.isMuteState('unmuted');}}"
                        + "</script></body></html>",
                cleanVideoId(videoId), params.getAutoplay(), params.getAutohide(), params.getControls(),
                params.getVolume(), params.getMute(), quality.name());
    }

    /**
     * Maps IFrame API state codes, with 4 and any other unlisted code falling to NONE; for
     * example, 5 gives CUED and 4 gives NONE.
     */
    private static STATE toState(int code) {
        switch (code) {
            case -1:
                return STATE.UNSTARTED;
            case 0:
                return STATE.ENDED;
            case 1:
                return STATE.PLAYING;
            case 2:
                return STATE.PAUSED;
            case 3:
                return STATE.BUFFERING;
            case 5:
                return STATE.CUED;
            default:
                return STATE.NONE;
        }
    }

    /**
     * Receives the page's player events.
     */
    public class Bridge {
        /**
         * Only methods with this annotation are reachable from page script, so any new event
         * method needs it too.
         */
        @JavascriptInterface
        public void onReady() {
            if (youTubeListener != null) youTubeListener.onReady();
        }

        @JavascriptInterface
        public void onStateChange(int state) {
            // The page passes e.data as an int, which is converted to a STATE before the listener
            // sees it.
            if (youTubeListener != null) youTubeListener.onStateChange(toState(state));
        }

        @JavascriptInterface
        public void onPlaybackQualityChange(String quality) {
            if (youTubeListener != null) youTubeListener.onPlaybackQualityChange(quality);
        }

        @JavascriptInterface
        public void onPlaybackRateChange(String rate) {
            if (youTubeListener != null) youTubeListener.onPlaybackRateChange(rate);
        }

        @JavascriptInterface
        public void onError(String error) {
            if (youTubeListener != null) youTubeListener.onError(error);
        }

        @JavascriptInterface
        public void onApiChange(String change) {
            if (youTubeListener != null) youTubeListener.onApiChange(change);
        }

        @JavascriptInterface
        public void onCurrentSecond(double second) {
            // Called once a second by the timer that onPlayerReady starts, for as long as the page
            // runs.
            if (youTubeListener != null) youTubeListener.onCurrentSecond(second);
        }

        @JavascriptInterface
        public void onDuration(double duration) {
            if (youTubeListener != null) youTubeListener.onDuration(duration);
        }

        @JavascriptInterface
        public void isMuteState(String state) {
            if (youTubeListener != null) youTubeListener.isMuteState(state);
        }
    }
}
