package ul.media.video.helpers;

/**
 * Told when a video shown by VideoHelper has played to its end.
 */
public interface OnCompleteListener {

    /**
     * @param index    position of the video among the ones the helper made for this screen
     * @param fileName the video's file name as given to VideoHelper.getVideoView
     */
    void onVideoComplete(int index, String fileName);
}
