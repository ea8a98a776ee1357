package ul.media.audio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audio item of a post: where the audio is stored, what to show with it (titles, cover image)
 * and which post content it belongs to.
 */
public class AudioModel implements Parcelable {

    /** Storage key of the audio file, or its full URL. */
    public String audioPath;
    public String titlePost;
    public String subtitlePost;
    public String imgPath;
    public String imgName;
    public String hyperLinkTitle;
    public String postId;
    public String contentId;
    /** Whether the user already listened to the end. */
    public boolean completed;

    public AudioModel() {
    }

    protected AudioModel(Parcel in) {
        audioPath = in.readString();
        titlePost = in.readString();
        subtitlePost = in.readString();
        imgPath = in.readString();
        imgName = in.readString();
        hyperLinkTitle = in.readString();
        postId = in.readString();
        contentId = in.readString();
        completed = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(audioPath);
        dest.writeString(titlePost);
        dest.writeString(subtitlePost);
        dest.writeString(imgPath);
        dest.writeString(imgName);
        dest.writeString(hyperLinkTitle);
        dest.writeString(postId);
        dest.writeString(contentId);
        dest.writeByte((byte) (completed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AudioModel> CREATOR = new Creator<AudioModel>() {
        @Override
        public AudioModel createFromParcel(Parcel in) {
            return new AudioModel(in);
        }

        @Override
        public AudioModel[] newArray(int size) {
            return new AudioModel[size];
        }
    };
}
