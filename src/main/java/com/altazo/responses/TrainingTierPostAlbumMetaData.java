/*
 * Carries a training album's metadata as public fields, plus two methods that turn comma-separated
 * id strings into lists of Long.
 */
package com.altazo.responses;

import com.altazo.common.help.TextHelp;

import java.util.List;

public class TrainingTierPostAlbumMetaData {

    /**
     * Hands the raw assetIds string to TextHelp on every call. Nothing is cached, so a changed
     * assetIds appears on the next call.
     */
    public List<Long> getAssetIds() {
        return TextHelp.extractCommaSeparatedLongs(assetIds);
    }

    /**
     * Parses assetsOrder the same way. It is kept as a separate string from assetIds.
     */
    public List<Long> getAssetsOrder() {
        return TextHelp.extractCommaSeparatedLongs(assetsOrder);
    }

    public boolean hide_header;
    public boolean hide_follows;
    public int rating;
    public boolean hide_title;
    public int order;
    public String timestamp;
    /**
     * is_published and visibility_show start true. The other boolean flags start false.
     */
    public boolean is_dark = false;
    public boolean is_published = true;
    public boolean is_used_to_publichsed = false;
    public int total_contents;
    public boolean access_locked = false;

    public int image_height;
    public int image_width;
    public long total_likes;
    public long total_comments;
    public String cta_id;
    public String price;
    public String image_vrad;

    public String image_offset;
    public Long likingAlbumTypeId;
    public Long sharingAlbumTypeId;
    public Long commentingAlbumTypeId;
    public Long completedAlbumTypeId;
    public Long followingAlbumTypeId;
    public Long albumAudienceId;
    public String leaderboardViewedRankType;
    public String leaderboardCompletedRankType;
    public String albumRankType;
    public String visibility_filter_operator;
    public boolean visibility_show = true;
    public String access_filter_operator;
    public List<Long> access_tag_ids;
    public List<Long> visibility_tag_ids;
    public List<String> badgeTags;

    /**
     * Raw comma-separated source for getAssetIds. Its format decides the list that method returns.
     */
    public String assetIds;

    public String assetsOrder;

}
