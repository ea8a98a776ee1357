/*
 * Value object for one gallery entry, a path plus a video flag, with equality and hashing over
 * both fields so the same path as photo and as video stays two distinct entries in sets and maps.
 */
package com.belredex.allysian.data.entities;

public class GalleryItemData {
    public String path;
    public boolean isVideo;

    public GalleryItemData(String path, boolean isVideo) {
        this.path = path;
        this.isVideo = isVideo;
    }

    public GalleryItemData(GalleryItemData other){
        this.path = other.path;
        this.isVideo = other.isVideo;
    }

    @Override
    public int hashCode() {
        // A null path contributes 0, matching equals treating two null paths as equal.
        int result = path != null ? path.hashCode() : 0;
        result = 31 * result + (isVideo ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GalleryItemData that = (GalleryItemData) o;

        if (isVideo != that.isVideo) return false;
        return path != null ? path.equals(that.path) : that.path == null;
    }
}
