package com.altazo.responses;

import com.altazo.common.help.TextHelp;

import java.util.List;

/**
 * Metadata of a training tier post album, read with Gson. Its contents are the albums listed in
 * {@code albumIds}.
 */
public class TrainingTierAlbumMetaData {

    public String access_filter_operator;
    public boolean access_locked;
    public List<Long> access_tag_ids;
    public String albumIds;
    public int experience;
    public String image_offset;
    public boolean is_dark;
    public boolean is_published;
    public String visibility_filter_operator;
    /**
     * Starts true, so the post counts as shown unless the metadata says otherwise.
     */
    public boolean visibility_show = true;
    public List<Long> visibility_tag_ids;

    /**
     * The content album ids, parsed from the comma-separated {@code albumIds} on every call.
     */
    public List<Long> getAlbumIds() {
        return TextHelp.extractCommaSeparatedLongs(this.albumIds);
    }
}
