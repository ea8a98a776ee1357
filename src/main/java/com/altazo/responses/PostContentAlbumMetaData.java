/*
 * Plain public-field holder for one piece of album post content: file names at three sizes, text,
 * like state, visibility rules, ordering, a link target and image dimensions. It has no behaviour
 * and no parcel support.
 */
package com.altazo.responses;

import com.belredex.allysian.data.entities.LinkTo;

import java.util.List;

public class PostContentAlbumMetaData {
    public boolean active;
    public String cta;
    public String file_path;
    public String file_name_large;
    public String file_name_med;
    public String file_name_small;
    public String summary;
    public String text;
    public DimensionsMetaData dimensions;
    public String file_name;
    public long like_count;
    public boolean liked;
    public String visibility_filter_operator;
    public List<String> visibility_tag_ids;
    /**
     * The only field with a non-default initializer, so a new instance is shown unless something
     * sets it to false.
     */
    public boolean visibility_show = true;
    public int order;
    public int content_type_id;
    public LinkTo linkto;
    public int percent_complete;
    public String hashkey;

    /**
     * Pixel sizes for each stored rendition: large, med, small and origin, each as a height and a
     * width.
     */
    public static class DimensionsMetaData {
        public int height_large;
        public int height_med;
        public int height_origin;
        public int height_small;
        public int width_large;
        public int width_med;
        public int width_origin;
        public int width_small;
    }
}
