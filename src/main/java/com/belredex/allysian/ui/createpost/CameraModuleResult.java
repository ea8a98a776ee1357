/*
 * Holds what a camera step returns for a new post: either a captured file with an optional
 * attached file and caption, or a video id. It can be passed across Android components as a
 * Parcelable. Equality and hashing cover only the two files and the caption.
 */
package com.belredex.allysian.ui.createpost;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class CameraModuleResult implements Parcelable {
    private File resultFile;
    private File attachedResultFile;
    private String caption;
    private String videoId;


    public CameraModuleResult() {

    }

    /**
     * Builds a result that carries only a video id; both files and the caption stay null.
     */
    public CameraModuleResult(String id) {
        this.videoId = id;
    }

    public CameraModuleResult(File resultFile, File attachedResultFile, String caption) {
        this.resultFile = resultFile;
        this.attachedResultFile = attachedResultFile;
        this.caption = caption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (two files, then caption, then
     * video id); reordering either side misassigns the values.
     */
    protected CameraModuleResult(Parcel in) {
        resultFile = (File) in.readSerializable();
        attachedResultFile = (File) in.readSerializable();
        caption = in.readString();
        videoId = in.readString();
    }
    public File resultFile() {
        return resultFile;
    }
    public File attachedResultFile() {
        return attachedResultFile;
    }
    public String caption() {
        return caption;
    }

    public String videoId() {
        return videoId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(resultFile);
        dest.writeSerializable(attachedResultFile);
        dest.writeString(caption);
        dest.writeString(videoId);
    }

    public static final Parcelable.Creator<CameraModuleResult> CREATOR = new Parcelable.Creator<CameraModuleResult>() {
        @Override
        public CameraModuleResult createFromParcel(Parcel in) {
            return new CameraModuleResult(in);
        }

        @Override
        public CameraModuleResult[] newArray(int size) {
            return new CameraModuleResult[size];
        }
    };

    /**
     * Mixes the three fields with factor 31, counting null as 0. With both files null and caption
     * "a", the result is 31*(31*0+0)+97 = 97. videoId is left out, matching equals.
     */
    @Override
    public int hashCode() {
        int result = resultFile != null ? resultFile.hashCode() : 0;
        result = 31 * result + (attachedResultFile != null ? attachedResultFile.hashCode() : 0);
        result = 31 * result + (caption != null ? caption.hashCode() : 0);
        return result;
    }

    /**
     * Two results with the same files and caption are equal even if their video ids differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CameraModuleResult result = (CameraModuleResult) o;

        if (resultFile != null ? !resultFile.equals(result.resultFile) : result.resultFile != null)
            return false;
        if (attachedResultFile != null ? !attachedResultFile.equals(result.attachedResultFile) : result.attachedResultFile != null)
            return false;
        return caption != null ? caption.equals(result.caption) : result.caption == null;
    }
}
