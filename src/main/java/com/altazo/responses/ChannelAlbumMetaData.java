/*
 * Plain public-field holder for an album's channel settings, counters and audience ids. Two
 * helpers split the comma-separated albumIds and assetsOrder strings into Long lists through
 * TextHelp.
 */
package com.altazo.responses;

import com.altazo.common.help.TextHelp;

import java.util.List;

public class ChannelAlbumMetaData {

    public boolean featured;
    public String timestamp;
    public String image_offset;
    public int experience;
    public String tournament_album_id;
    public int cta_id;
    public boolean has_comments;
    public boolean visibility_show;
    public boolean is_mandatory;
    public boolean recently_added;
    public boolean is_used_to_published;
    public String image_vrad;
    public String albumRankType;
    public int rating;
    public boolean hide_title;
    public boolean is_published;
    public String assetsOrder;
    public List<String> badgeTags;
    public String leaderboardCompletedRankType;
    public boolean hide_follows;
    public String leaderboardViewedRankType;
    public long user_id;
    public String albumIds;
    public int image_height;
    public String visibility_filter_operator;
    public boolean hide_header;
    public boolean is_dark;
    public int image_width;
    public int rank;
    public String price;
    public String access_filter_operator;
    public boolean access_locked;
    public int total_contents;
    public int total_likes;
    public int total_comments;
    public long plan_id;
    public int order;
    public List<Long> access_tag_ids;
    public List<Long> visibility_tag_ids;

    //audience type ids
    public Long likingAlbumTypeId;
    public Long sharingAlbumTypeId;
    public Long followingAlbumTypeId;
    public Long commentingAlbumTypeId;
    public Long completedAlbumTypeId;
    public Long albumAudienceId;

    /**
     * Only price ("0.00") and visibility_show (true) get defaults here; every other field keeps
     * Java's default of false, 0 or null.
     */
    public ChannelAlbumMetaData() {
        this.price = "0.00";
        this.visibility_show = true;

    }

    /**
     * Each call parses the current albumIds string again, so the result reflects the field at call
     * time and is not cached.
     */
    public List<Long> getAlbumIdsList()
    {
        return TextHelp.extractCommaSeparatedLongs(this.albumIds);
    }

    public List<Long> getAssetsOrderList()
    {
        return TextHelp.extractCommaSeparatedLongs(this.assetsOrder);
    }
}
