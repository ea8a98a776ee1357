package ul.helpers.imagepicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked or captured image or video: its media store id (0 when it has none), its file path
 * (null until resolved), its size in pixels and the rotation to show it upright.
 */
public class MediaItem implements Parcelable {

    public int id;
    public String path;
    public int width;
    public int height;
    public int degrees;

    /**
     * An item of the media store; its path is resolved later from the id.
     */
    public MediaItem(int id, int width, int height) {
        this.id = id;
        this.width = width;
        this.height = height;
    }

    /**
     * A file outside the media store, e.g. a camera capture.
     */
    public MediaItem(String path) {
        this.path = path;
    }

    protected MediaItem(Parcel in) {
        id = in.readInt();
        path = in.readString();
        width = in.readInt();
        height = in.readInt();
        degrees = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(degrees);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    @Override
    public String toString() {
        return "MediaItem{id=" + id + ", path=" + path + ", " + width + "x" + height + ", " + degrees + "deg}";
    }
}
