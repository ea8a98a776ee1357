package ul.media.youtube.helpers;

/**
 * Told when a YouTube video shown by YoutubeHelper has played to its end, and when its player
 * enters or leaves full screen.
 */
public interface OnCompleteListener {

    /**
     * @param index   position of the player among the ones the helper made for this screen
     * @param videoId the YouTube video id as given to YoutubeHelper.getYoutubeView
     */
    void onYoutubeComplete(int index, String videoId);

    void onFullscreen(boolean isFullscreen);
}
