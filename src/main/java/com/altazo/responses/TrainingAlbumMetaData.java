package com.altazo.responses;

import com.altazo.common.help.TextHelp;

import java.util.List;

/**
 * Metadata of a training tier album, read with Gson. The tier's posts are the albums listed in
 * {@code albumIds}; the tier is placed by {@code rank} when set, else by {@code order}.
 */
public class TrainingAlbumMetaData {

    public String access_filter_operator;
    public boolean access_locked;
    public List<Long> access_tag_ids;
    public String albumIds;
    public int experience;
    public boolean hide_follows;
    public boolean hide_header;
    public boolean hide_title;
    public String image_offset;
    public String image_vrad;
    public boolean is_dark;
    public boolean is_published;
    public Integer order;
    public String price;
    public Integer rank;
    public String visibility_filter_operator;
    /**
     * Starts true, so the tier counts as shown unless the metadata says otherwise.
     */
    public boolean visibility_show = true;
    public List<Long> visibility_tag_ids;

    /**
     * The post album ids, parsed from the comma-separated {@code albumIds} on every call.
     */
    public List<Long> getAlbumIds() {
        return TextHelp.extractCommaSeparatedLongs(this.albumIds);
    }

    public Integer getRank() {
        return rank;
    }

    public boolean isRankSet() {
        return rank != null;
    }

    public boolean isOrderSet() {
        return order != null;
    }

    @Override
    public String toString() {
        return "TrainingAlbumMetaData{" +
                "access_filter_operator='" + access_filter_operator + '\'' +
                ", access_locked=" + access_locked +
                ", access_tag_ids=" + access_tag_ids +
                ", albumIds='" + albumIds + '\'' +
                ", experience=" + experience +
                ", hide_follows=" + hide_follows +
                ", hide_header=" + hide_header +
                ", hide_title=" + hide_title +
                ", image_offset='" + image_offset + '\'' +
                ", image_vrad='" + image_vrad + '\'' +
                ", is_dark=" + is_dark +
                ", is_published=" + is_published +
                ", order=" + order +
                ", price='" + price + '\'' +
                ", rank=" + rank +
                ", visibility_filter_operator='" + visibility_filter_operator + '\'' +
                ", visibility_show=" + visibility_show +
                ", visibility_tag_ids=" + visibility_tag_ids +
                '}';
    }
}
