package com.altazo.responses;

import android.text.TextUtils;
import android.util.Pair;

import com.altazo.sdk.responses.AlbumFullResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Metadata of the album that curates the tag screens. Its JSON is a top-level array of filter
 * tabs; each tab names its own album and the category albums whose audiences are its tags.
 */
public class CuratedAudiencesAlbumMetaData {

    protected List<AudienceFilterTabs> filterTabs;

    public CuratedAudiencesAlbumMetaData(List<AudienceFilterTabs> filterTabs) {
        this.filterTabs = filterTabs;
    }

    /**
     * With {@code includeInactive} the parsed list itself is returned (null when the metadata was
     * empty), so albums set on its tabs later show to everyone holding it. Without it, a new list
     * of the active tabs only.
     */
    public List<AudienceFilterTabs> getFilterTabs(boolean includeInactive) {
        if (includeInactive || filterTabs == null) {
            return filterTabs;
        }
        List<AudienceFilterTabs> activeTabs = new ArrayList<>();
        for (AudienceFilterTabs tab : filterTabs) {
            if (tab.getActive()) {
                activeTabs.add(tab);
            }
        }
        return activeTabs;
    }

    /**
     * One filter tab. {@code albumId} is -1 for a tab without an album of its own;
     * {@code categoryAlbumIds} maps each category title to its album id, in order. The album and
     * the category albums are filled in by the screens after they load them.
     */
    public static class AudienceFilterTabs {

        protected String title;
        protected Boolean active;
        protected Long albumId;
        protected String active_icon_url;
        protected String inactive_icon_url;
        protected Map<String, Long> categoryAlbumIds;

        protected transient AlbumFullResponse album;
        protected transient List<AlbumFullResponse> categoryAlbums;

        public String getTitle() {
            return title;
        }

        /**
         * A tab is active unless its metadata says otherwise.
         */
        public Boolean getActive() {
            return active == null || active;
        }

        public Long getAlbumId() {
            return albumId != null ? albumId : -1L;
        }

        public String getActive_icon_url() {
            return active_icon_url;
        }

        public String getInactive_icon_url() {
            return inactive_icon_url;
        }

        /**
         * The name the active icon is stored under locally: its file name up to the first dot.
         */
        public String getActiveIconTitle() {
            return iconTitle(active_icon_url);
        }

        public String getInactiveIconTitle() {
            return iconTitle(inactive_icon_url);
        }

        /**
         * Category title and album id pairs, in metadata order; empty when there are none.
         */
        public List<Pair<String, Long>> getCategoryAlbumIds() {
            List<Pair<String, Long>> pairs = new ArrayList<>();
            if (categoryAlbumIds != null) {
                for (Map.Entry<String, Long> entry : categoryAlbumIds.entrySet()) {
                    pairs.add(new Pair<>(entry.getKey(), entry.getValue()));
                }
            }
            return pairs;
        }

        public void setAlbum(AlbumFullResponse album) {
            this.album = album;
        }

        public List<AlbumFullResponse> getCategoryAlbums() {
            if (categoryAlbums == null) {
                categoryAlbums = new ArrayList<>();
            }
            return categoryAlbums;
        }

        public void addCategoryAlbum(AlbumFullResponse categoryAlbum) {
            getCategoryAlbums().add(categoryAlbum);
        }

        private static String iconTitle(String url) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            String name = url.substring(url.lastIndexOf('/') + 1);
            int dot = name.indexOf('.');
            return dot > 0 ? name.substring(0, dot) : name;
        }
    }
}
