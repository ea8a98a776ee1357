/*
 * Holds one post content item's metadata as public fields, with a nested type for image sizes at
 * four scales.
 */
package com.altazo.responses;

import com.belredex.allysian.data.entities.LinkTo;

import java.util.List;

public class TrainingTierPostContentMetaData {
    /**
     * Typed as PostContentAlbumMetaData.DimensionsMetaData, not the DimensionsMetaData nested
     * below. The two types cannot stand in for each other without changing this declaration.
     */
    public PostContentAlbumMetaData.DimensionsMetaData dimensions;
    public String file_path;
    public String file_name;
    public String file_name_large;
    public String file_name_med;
    public String file_name_small;
    public long like_count;
    public String text;
    public String summary;
    public String cta;
    public String hashkey;
    public LinkTo linkto;
    public int content_type_id;
    public int order;
    public int percent_complete;
    public String visibility_filter_operator;
    public boolean liked;
    /**
     * Tag ids here are strings, unlike the Long lists in the album and category metadata.
     */
    public List<String> visibility_tag_ids;
    public boolean visibility_show = true;
    public boolean active;

    /**
     * Holds width and height pairs for the large, med, origin and small variants. Each is 0 until
     * set.
     */
    public static class DimensionsMetaData {
        public int width_large;
        public int height_large;

        public int width_med;
        public int height_med;

        public int width_origin;
        public int height_origin;

        public int width_small;
        public int height_small;

    }
}
